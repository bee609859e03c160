/*
 * Provides a text field that colors bracketed emoticon tags and @-mentions and treats each colored
 * run as one unit. After every text change, onTextChanged rescans the whole text and rebuilds both
 * the ForegroundColorSpans and mentionSpans. onSelectionChanged moves the cursor or selection out
 * of any run. MentionInputConnection makes the first delete at a run's end select the run and the
 * second delete remove it, with isDeletingMention and activeMention carrying the state between
 * those calls. The text watcher removes a typed "@" through the owning CommentDetailActivity.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatEditText;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.new_activity.CommentDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MentionEditText extends AppCompatEditText {

    /**
     * Set after the first delete has selected a run, so the next delete goes through. Cleared by
     * any text change or by a cursor landing at a run's end.
     */
    public boolean isDeletingMention;
    public MentionInputListener mentionListener;
    public int mentionColor;
    /**
     * Keys are compared with a single typed character in MentionTextWatcher. Of the seven keys,
     * only "@" is one character long, so it is the only one that can match there.
     */
    public Map<String, Pattern> mentionPatterns = new HashMap<>();
    /**
     * TextView's constructor can call onTextChanged and onSelectionChanged before these field
     * initializers run, which is why those methods check mentionSpans for null.
     */
    public List<MentionSpan> mentionSpans = new ArrayList<>();
    public static final int NO_INDEX = 0;
    public Runnable selectEndRunnable;
    public MentionSpan activeMention;

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The brackets are escaped, so each tag matches literally, e.g. the four characters
        // "[开心]".
        mentionPatterns.put("生气", Pattern.compile("\\[生气\\]"));
        mentionPatterns.put("一路飙升", Pattern.compile("\\[一路飙升\\]"));
        mentionPatterns.put("磕头", Pattern.compile("\\[磕头\\]"));
        mentionPatterns.put("开心", Pattern.compile("\\[开心\\]"));
        mentionPatterns.put("打call", Pattern.compile("\\[打call\\]"));
        mentionPatterns.put("委屈", Pattern.compile("\\[委屈\\]"));
        // Matches "@" followed by CJK ideographs, word characters or hyphens. In "@张三 hi" only
        // "@张三" is colored.
        mentionPatterns.put("@", Pattern.compile("@[\\u4e00-\\u9fa5\\w\\-]+"));
        mentionColor = getContext().getResources().getColor(R.color.colorFDC10A);
        addTextChangedListener(new MentionTextWatcher());
    }

    public void setOnMentionInputListener(MentionInputListener listener) {
        mentionListener = listener;
    }

    public interface MentionInputListener {
    }

    public class MentionSpan {
        public int start;
        public int end;

        public MentionSpan(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Returns the first run in list order that covers the whole range, with both edges inclusive.
     * A cursor exactly at a run's start or end counts as inside it.
     */
    public final MentionSpan findMentionAt(int selStart, int selEnd) {
        if (mentionSpans == null)
            return null;
        for (MentionSpan mentionSpan : mentionSpans) {
            if (mentionSpan.start <= selStart && mentionSpan.end >= selEnd) {
                return mentionSpan;
            }
        }
        return null;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // Don't mess with selection if the active mention is being "edited". This is a result of us
        // calling "setSelection" below.
        if (activeMention != null && ((activeMention.start == selStart && activeMention.end == selEnd) || (activeMention.start == selEnd && activeMention.end == selStart))) {
            return;
        }

        // A selection ending at the end of a mention resets the delete state
        MentionSpan mentionSpan = this.findMentionAt(selStart, selEnd);
        if (mentionSpan != null && mentionSpan.end == selEnd) {
            isDeletingMention = false;
        }

        // Ensure that we don't select part of a mention
        MentionSpan activeSpan = null;
        if(mentionSpans != null){
            for (MentionSpan span : mentionSpans
            ) {
                // Only ends strictly inside a run count, so a cursor at either boundary is left
                // alone.
                if ((selStart > span.start && selStart < span.end) || (selEnd > span.start && selEnd < span.end)) {
                    activeSpan = span;
                    break;
                }
            }
        }
        if (activeSpan == null)
            return;

        // When selStart and selEnd are different we can be selecting single or multiple characters
        if (selStart != selEnd) {
            // An end that falls inside the run is widened to the run's edge on that side. Each
            // setSelection calls this method again, where the new range is checked once more.
            if (selEnd < activeSpan.end) {
                setSelection(selStart, activeSpan.end);
            }
            if (selStart > activeSpan.start) {
                setSelection(activeSpan.start, selEnd);
            }
            return;
        }

        // When we're dealing with a cursor we have to determine which end of the mention should become
        // the cursor point.
        int startDist = (selStart - activeSpan.start);
        int endDist = (activeSpan.end - selStart);
        int newPoint = startDist - endDist >= 0 ? activeSpan.end : activeSpan.start;
        setSelection(newPoint);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        // Any edit cancels a half-finished two-step delete.
        isDeletingMention = false;

        if (mentionSpans != null) {
            // The list is rebuilt from scratch on every change, so stored offsets always match the
            // current text.
            mentionSpans.clear();
        }
        Editable editable = getText();
         if (editable != null && !TextUtils.isEmpty(editable.toString())) {
            ForegroundColorSpan[] currentMentions = editable.getSpans(0, editable.length(), ForegroundColorSpan.class);
            // We have to remove old mention spans to avoid nesting them
            for (ForegroundColorSpan foregroundColorSpan : currentMentions) {
                editable.removeSpan(foregroundColorSpan);
            }

            String editStr = editable.toString();
            for (Map.Entry<String, Pattern> patternEntry : mentionPatterns.entrySet()) {

                Matcher patternMatcher = patternEntry.getValue().matcher(editStr);
                int end = -1;
                while (patternMatcher.find()) {
                    String mentionString = patternMatcher.group();

                    // Search on from the end of the previous match
                    int indexOfMention;
                    // The position is found with indexOf, starting from the previous match's end.
                    // In "[开心]x[开心]" the second search starts at 4 and finds 5.
                    if (end != -1) {
                        indexOfMention = editStr.indexOf(mentionString, end);
                    } else {
                        indexOfMention = editStr.indexOf(mentionString);
                    }

                    end = indexOfMention + mentionString.length();

                    // EXCLUSIVE_EXCLUSIVE keeps text typed at a run's edges out of this span. The
                    // next rescan recolors everything anyway.
                    editable.setSpan(new ForegroundColorSpan(mentionColor), indexOfMention, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mentionSpans.add(new MentionSpan(indexOfMention, end));
                }
                
            }
        }

        // Blank text resets the owner's replyMode to 0. The listener must be a
        // CommentDetailActivity.MentionListener.
        if (TextUtils.isEmpty(text.toString().trim())){
            if (mentionListener != null){
                ((CommentDetailActivity.MentionListener)mentionListener).getOwner().replyMode = 0;
            }
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // Wrapping the connection makes soft-keyboard deletes pass through MentionInputConnection.
        return new MentionInputConnection(inputConnection, true, this);
    }

    public void setMentionTextColor(@ColorInt int color) {
        mentionColor = color;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        // One Runnable is created lazily and reused for every setText.
        if (selectEndRunnable == null) {
            selectEndRunnable = new Runnable() {
                @Override
                public void run() {
                    MentionEditText.this.setSelection(getText().length());
                }
            };
        }

        // Posting moves the cursor to the end on a later pass of the UI thread, after setText and
        // its listeners have finished.
        post(selectEndRunnable);
    }

    public class MentionInputConnection extends InputConnectionWrapper {

        public EditText editText;

        public MentionInputConnection(InputConnection target, boolean mutable, MentionEditText mEditText) {
            super(target, mutable);
            this.editText = mEditText;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {

            // Only the key-down of DEL is intercepted. Key-up and all other keys pass straight
            // through.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                int selStart = editText.getSelectionStart();
                int selEnd = editText.getSelectionEnd();

                MentionSpan mentionSpan = findMentionAt(selStart, selEnd);

                // With no run at the cursor, the delete proceeds normally and any pending two-step
                // state is dropped.
                if (mentionSpan == null) {
                    isDeletingMention = false;
                    return super.sendKeyEvent(event);
                }

                // The second press deletes the selected run. A cursor at a run's start deletes the
                // character before the run instead.
                if (isDeletingMention || selStart == mentionSpan.start) {
                    isDeletingMention = false;
                    return super.sendKeyEvent(event);
                }
                // The first press selects the whole run, anchored at its end, and consumes the
                // key. activeMention lets onSelectionChanged skip this selection.
                isDeletingMention = true;

                activeMention = mentionSpan;
                setSelection(mentionSpan.end, mentionSpan.start);
                return true;
            } else {
                return super.sendKeyEvent(event);
            }
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Soft keyboards often delete one character with deleteSurroundingText(1, 0) instead
            // of key events. Turning that call into DEL key events sends it through the two-step
            // logic. The method returns true only if both the down and up events are handled.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    public class MentionTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Reacts only to inserts of exactly one character, as in typing. Pasting several
            // characters skips this check.
            if (count == 1 && !TextUtils.isEmpty(charSequence)) {
                    char inputCharacter = charSequence.toString().charAt(start);

                for (Map.Entry<String, Pattern> patternEntry : mentionPatterns.entrySet()) {
                    if (patternEntry.getKey().equals(String.valueOf(inputCharacter))) {
                        if (mentionListener != null) {
                            String key = patternEntry.getKey();
                            CommentDetailActivity.MentionListener listener = (CommentDetailActivity.MentionListener) mentionListener;
                            // Mentioning friends is not supported: drop the last typed "@"
                            if (key.equals("@")) {
                                ToastUtils.show("暂不支持@好友");
                                String content = listener.getOwner().commentEdit.getEditableText().toString();
                                // This removes the typed "@" at the insertion position. For "a@b",
                                // atIndex 1 gives "a" + "b" = "ab". setText runs this watcher again, with
                                // count equal to the new length.
                                int atIndex = content.lastIndexOf("@", start);
                                int afterAt = atIndex + 1;
                                content.replaceAll(content.substring(atIndex, afterAt), " ");
                                String withoutAt = content.substring(0, atIndex) + content.substring(afterAt, content.length());
                                // setText also posts selectEndRunnable, so afterwards the cursor
                                // sits at the end of the text rather than where the "@" was.
                                listener.getOwner().commentEdit.setText(withoutAt);
                            }
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
