/*
 * Shows a five-column grid of chat emoticons and, when one is tapped, appends its bracketed text
 * code to the chat activity's input field. The list of code-and-drawable pairs is built on the
 * first call to initViews and stored in the static CommonUtils.chatEmotions, so every later
 * instance reuses that same list instead of rebuilding it. Taps go through the listener field,
 * which must hold the hosting ChatActivity, because the click handler casts it to that type to
 * reach the input field.
 */
package app.message.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.message.ChatEmotionAdapter;
import com.pelvavik.baogu.entity.ChatEmotionBean;
import com.pelvavik.baogu.new_activity.ChatActivity;

import app.ui.base.BaseFragment;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

//表情
public class ChatEmotionsFragment extends BaseFragment {
    public ChatEmotionAdapter emotionAdapter;
    /**
     * Only tested for null and then cast to ChatActivity; taps do nothing while it is unset, and
     * any other implementation would fail the cast.
     */
    public EmotionSelectListener listener;

    public interface EmotionSelectListener {
    }

    @Override
    public void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // A null shared list means no instance has built it yet; once it is set, this branch is
        // skipped, so the 24 entries are never added twice.
        List<ChatEmotionBean> dataList = CommonUtils.chatEmotions;
        if (dataList == null) {
            dataList = new ArrayList<>();
            // The list is published before it is filled, so the addEmotion calls that pass
            // CommonUtils.chatEmotions write into the same list object as dataList.
            CommonUtils.chatEmotions = dataList;
            // Insertion order is grid order: 24 entries, index 0 to 23, so with 5 columns the
            // entry at index 5 starts the second row and the last row holds 4 entries.
            dataList.add(new ChatEmotionBean("[不甘]", R.mipmap.chat_emotion_0));
            addEmotion("[吃惊]", R.mipmap.chat_emotion_1, CommonUtils.chatEmotions);
            addEmotion("[大笑]", R.mipmap.chat_emotion_2, CommonUtils.chatEmotions);
            addEmotion("[尬笑]", R.mipmap.chat_emotion_3, CommonUtils.chatEmotions);
            addEmotion("[谷神]", R.mipmap.chat_emotion_4, CommonUtils.chatEmotions);
            addEmotion("[哼]", R.mipmap.chat_emotion_5, CommonUtils.chatEmotions);
            addEmotion("[哭哭]", R.mipmap.chat_emotion_6, CommonUtils.chatEmotions);
            addEmotion("[流口水]", R.mipmap.chat_emotion_7, CommonUtils.chatEmotions);
            addEmotion("[没PE]", R.mipmap.chat_emotion_8, CommonUtils.chatEmotions);
            addEmotion("[眯眯眼]", R.mipmap.chat_emotion_9, CommonUtils.chatEmotions);
            addEmotion("[哦呵呵呵]", R.mipmap.chat_emotion_10, CommonUtils.chatEmotions);
            addEmotion("[求卖]", R.mipmap.chat_emotion_11, CommonUtils.chatEmotions);
            addEmotion("[求买]", R.mipmap.chat_emotion_12, CommonUtils.chatEmotions);
            addEmotion("[三无]", R.mipmap.chat_emotion_13, CommonUtils.chatEmotions);
            addEmotion("[愤怒]", R.mipmap.chat_emotion_14, CommonUtils.chatEmotions);
            addEmotion("[无语]", R.mipmap.chat_emotion_15, CommonUtils.chatEmotions);
            addEmotion("[醒目]", R.mipmap.chat_emotion_16, CommonUtils.chatEmotions);
            addEmotion("[羞涩]", R.mipmap.chat_emotion_17, CommonUtils.chatEmotions);
            addEmotion("[许愿]", R.mipmap.chat_emotion_18, CommonUtils.chatEmotions);
            addEmotion("[牙白]", R.mipmap.chat_emotion_19, CommonUtils.chatEmotions);
            addEmotion("[颜艺]", R.mipmap.chat_emotion_20, CommonUtils.chatEmotions);
            addEmotion("[一本正经]", R.mipmap.chat_emotion_21, CommonUtils.chatEmotions);
            addEmotion("[阴谋]", R.mipmap.chat_emotion_22, CommonUtils.chatEmotions);
            addEmotion("[赞]", R.mipmap.chat_emotion_23, CommonUtils.chatEmotions);
        }
        // The adapter is given the shared list itself, so the click position below indexes
        // straight into it.
        emotionAdapter = new ChatEmotionAdapter(dataList);
        emotionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChatEmotionBean bean = emotionAdapter.getData().get(position);
                if (bean != null && listener != null) {
                    ChatActivity parent = (ChatActivity) listener;
                    // The text code, such as "[赞]", is added at the end of the existing text
                    // rather than at the cursor; the image is resolved from that code elsewhere.
                    parent.inputEdit.append(bean.getDescribe());
                }
            }
        });
        recyclerView.setAdapter(emotionAdapter);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_emotions, container, false);
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // No presenter of its own; the fragment only builds views and forwards taps.
        return null;
    }

    /**
     * Wraps one code and drawable id in a bean and appends it to the given list; the order of
     * calls sets the grid order.
     */
    private void addEmotion(String describe, int resId, List<ChatEmotionBean> emotionList) {
        ChatEmotionBean emotionBean = new ChatEmotionBean(describe, resId);
        emotionList.add(emotionBean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
}
