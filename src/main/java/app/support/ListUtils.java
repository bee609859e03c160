package app.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import okhttp3.FormBody;

import org.devio.takephoto.model.CropOptions;

/**
 * Small shared steps: form bodies, bundles, string builders, percent texts, colours, crop options.
 */
public class ListUtils {

    /** Adds name1=value1 and name2=value2 to the builder and builds the body. */
    public static FormBody buildForm(String value1, FormBody.Builder builder, String name1, int value2, String name2) {
        return builder.add(name1, value1).add(name2, String.valueOf(value2)).build();
    }

    public static FormBody.Builder newFormBuilder(String name, String value) {
        return new FormBody.Builder().add(name, value);
    }

    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static Bundle bundleOf(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start, String next) {
        return new StringBuilder(start).append(next);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static void appendValue(StringBuilder builder, String value, char close, String next) {
        builder.append(value).append(close).append(next);
    }

    public static String appendInt(StringBuilder builder, int value, char close) {
        return builder.append(value).append(close).toString();
    }

    /** value * factor appended to builder, then suffix: 0.125, 100, "%" gives "12.5%". */
    public static String formatPercent(double value, double factor, StringBuilder builder, String suffix) {
        return builder.append(BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(factor)).stripTrailingZeros().toPlainString()).append(suffix).toString();
    }

    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(context.getResources().getColor(colorRes));
    }

    /** A label's font colour: an empty one keeps the view's own, any other must be one Color.parseColor accepts. */
    public static void setTextColor(TextView view, String colour) {
        if (!TextUtils.isEmpty(colour)) {
            view.setTextColor(Color.parseColor(colour));
        }
    }

    /** The text colour the view had from its layout, kept under its id on the first call, so a recycled row can be given it back. */
    public static ColorStateList layoutTextColor(TextView view) {
        Object saved = view.getTag(view.getId());
        if (!(saved instanceof ColorStateList)) {
            saved = view.getTextColors();
            view.setTag(view.getId(), saved);
        }
        return (ColorStateList) saved;
    }

    public static void setBorderColor(Context context, int colorRes, CircleImageView view) {
        view.setBorderColor(context.getResources().getColor(colorRes));
    }

    public static CropOptions createCropOptions(int aspectX, int aspectY, boolean withOwnCrop) {
        return new CropOptions.Builder().setAspectX(aspectX).setAspectY(aspectY).setWithOwnCrop(withOwnCrop).create();
    }

    /** The item at index, wrapping round the list's size. */
    public static String getItem(List<String> list, int index) {
        return list.get(index % list.size());
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
