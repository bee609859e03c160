/*
 * Turns emotion text codes in a message into inline images. The constructor pairs the resource
 * string array with EMOTION_ICONS by index and compiles one regex that matches any of the texts.
 * replaceEmotions then places an ImageSpan over each match.
 */
package app.database;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.pelvavik.baogu.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionSpanner {
  public Context context;

  public HashMap<String, Integer> emotionMap;

  public Pattern pattern;

  public String[] texts;

  public static final int[] EMOTION_ICONS = {
      R.mipmap.chat_emotion_0,
      R.mipmap.chat_emotion_1,
      R.mipmap.chat_emotion_2,
      R.mipmap.chat_emotion_3,
      R.mipmap.chat_emotion_4,
      R.mipmap.chat_emotion_5,
      R.mipmap.chat_emotion_6,
      R.mipmap.chat_emotion_7,
      R.mipmap.chat_emotion_8,
      R.mipmap.chat_emotion_9,
      R.mipmap.chat_emotion_10,
      R.mipmap.chat_emotion_11,
      R.mipmap.chat_emotion_12,
      R.mipmap.chat_emotion_13,
      R.mipmap.chat_emotion_14,
      R.mipmap.chat_emotion_15,
      R.mipmap.chat_emotion_16,
      R.mipmap.chat_emotion_17,
      R.mipmap.chat_emotion_18,
      R.mipmap.chat_emotion_19,
      R.mipmap.chat_emotion_20,
      R.mipmap.chat_emotion_21,
      R.mipmap.chat_emotion_22,
      R.mipmap.chat_emotion_23,
  };

  public EmotionSpanner(Context context) {
    this.context = context;
    this.texts = context.getResources().getStringArray(R.array.local_chat_emotion_text);
    // Texts and icons are paired by position, so the two lists must be the same length.
    if (EMOTION_ICONS.length != texts.length) {
      throw new IllegalStateException("Smiley resource ID/text mismatch");
    }
    emotionMap = new HashMap<String, Integer>(texts.length);
    for (int i = 0; i < texts.length; i++) {
      // A text that appears twice keeps the icon of its later position.
      emotionMap.put(texts[i], EMOTION_ICONS[i]);
    }
    // Smiley pattern - escape text to use in regex, add each to a group, then
    // join the groups with OR.
    StringBuilder patternString = new StringBuilder(texts.length * 3);
    patternString.append('(');
    for (String s : texts) {
      patternString.append(Pattern.quote(s)).append('|');
    }
    // Example: texts "[a]" and "[b]" build (\Q[a]\E|\Q[b]\E|, and the trailing '|' becomes ')'.
    // Alternatives are tried in order, so when one text is a prefix of another, the earlier one
    // wins.
    patternString.replace(patternString.length() - 1, patternString.length(), ")");
    pattern = Pattern.compile(patternString.toString());
  }

  public CharSequence replaceEmotions(CharSequence text) {
    SpannableStringBuilder builder = new SpannableStringBuilder(text);
    Matcher matcher = pattern.matcher(text);
    while (matcher.find()) {
      // Every match is one of the texts, so the lookup always finds an icon. The characters stay
      // in the text, and the span only draws the image over them.
      int resId = emotionMap.get(matcher.group()).intValue();
      builder.setSpan(new ImageSpan(context, resId),
          matcher.start(), matcher.end(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return builder;
  }
}
