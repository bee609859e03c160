package app.support;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

/**
 * Small shared steps: percent texts, label and layout text colours, wrapped list items.
 */
public class ListUtils {

    /** value * factor appended to builder, then suffix: 0.125, 100, "%" gives "12.5%". */
    public static String formatPercent(double value, double factor, StringBuilder builder, String suffix) {
        return builder.append(BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(factor)).stripTrailingZeros().toPlainString()).append(suffix).toString();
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

    /** The item at index, wrapping round the list's size. */
    public static String getItem(List<String> list, int index) {
        return list.get(index % list.size());
    }
}
