/*
 * Maps each emoticon code from a string array resource to an icon resource by index. It then
 * compiles one regex alternation of all codes, so applyEmoticons finds every code in a single scan
 * and overlays each with an ImageSpan. The constructor fails fast when the array and icon table
 * lengths differ.
 */
package app.common;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.pelvavik.baogu.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts emoticon text codes in strings to ImageSpan icons using a regex match.
 */
public class EmoticonParser {

    public String[] emoticonTexts;
    public HashMap<String, Integer> emoticonMap;
    public Context context;
    public Pattern pattern;

    public static final int[] emoticonIcons = new int[]{R.mipmap.emotion_small_angry, R.mipmap.emotion_small_raise, R.mipmap.emotion_small_kowtow, R.mipmap.emotion_small_happy, R.mipmap.emotion_small_call, R.mipmap.emotion_small_sorry};

    public EmoticonParser(Context context) {
        this.context = context;
        this.emoticonTexts = context.getResources().getStringArray(R.array.local_emotion_text);
        if (emoticonIcons.length != emoticonTexts.length) {
            throw new IllegalStateException("Smiley resource ID/text mismatch");
        }
        emoticonMap = new HashMap<String, Integer>(emoticonTexts.length);
        for (int i = 0; i < emoticonTexts.length; i++) {
            emoticonMap.put(emoticonTexts[i], emoticonIcons[i]);
        }
        // Builds (a|b|c) from the quoted codes and turns the trailing bar into the closing
        // parenthesis. The length check guarantees six codes, so the bar exists. Alternatives are
        // tried in array order, so an earlier code that is a prefix of a later one wins.
        StringBuilder patternStr = new StringBuilder(emoticonTexts.length * 3);
        patternStr.append('(');
        for (String emoticonText : emoticonTexts) {
            patternStr.append(Pattern.quote(emoticonText));
            patternStr.append('|');
        }
        patternStr.replace(patternStr.length() - 1, patternStr.length(), ")");
        pattern = Pattern.compile(patternStr.toString());
    }

    public CharSequence applyEmoticons(CharSequence source) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(source);
        Matcher matcher = pattern.matcher(source);
        while (matcher.find()) {
            // The matched group is always a map key because the pattern is built from the same
            // literally quoted codes, so unboxing never meets null.
            int icon = emoticonMap.get(matcher.group());
            spannable.setSpan(new ImageSpan(context, icon), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
