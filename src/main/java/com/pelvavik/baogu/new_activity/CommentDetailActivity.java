/*
 * Shows one product's comments in a pull-to-refresh list that loads ten per page, with an input
 * bar and emoticon row for posting. Requests go through CommentListPresenter, and results come
 * back through the CommentView methods, which apply list changes on the UI thread. The page field
 * carries the next page to request between showCommentList and the load-more and refresh handlers.
 * On send, replyMode picks a product comment, a reply to replyToFirstLevel or a reply to
 * replyToSecondLevel. Leaving by back hands the list currently shown to the caller.
 */
package com.pelvavik.baogu.new_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.CommentFirstLevelAdapter;
import com.pelvavik.baogu.adapter.EmotionAdapter;
import com.pelvavik.baogu.component.CommentDetailActionBar;
import com.pelvavik.baogu.component.MentionEditText;
import com.pelvavik.baogu.entity.ChatEmotionBean;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.CommentFirstLevelBeans;
import com.pelvavik.baogu.entity.CommentReplyRequestBean;
import com.pelvavik.baogu.entity.CommentSecondLevelBean;
import com.pelvavik.baogu.entity.ProductReplyRequestBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.listeners.BaseActivity;
import app.dialog.comment.CommentMoreDialog;
import app.json.JsonUtils;
import app.presenter.ReplyCommentCallback;
import app.presenter.CommentListPresenter;
import app.presenter.ProductCommentCallback;
import app.presenter.SubCommentCallback;
import app.util.CommonUtils;
import app.view.callback.CommentView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommentDetailActivity extends BaseActivity implements CommentView, CommentFirstLevelAdapter.ReplyListener, View.OnClickListener {

    /**
     * The comment input's mention listener; keeps this screen, whose input and reply mode it
     * changes.
     */
    public static class MentionListener implements MentionEditText.MentionInputListener {
        public final CommentDetailActivity owner;

        public MentionListener(CommentDetailActivity owner) {
            this.owner = owner;
        }

        public CommentDetailActivity getOwner() {
            return owner;
        }
    }

    /**
     * Taken from the "productId" intent extra, and sent with every page request and product
     * comment.
     */
    public String productId;

    public RecyclerView emoticonRecycler;
    public EmotionAdapter emotionAdapter;
    public LinearLayout replyLayout;
    public MentionEditText commentEdit;
    public TextView sendButton;


    public SwipeRefreshLayout refreshLayout;
    public RecyclerView commentRecycler;
    public CommentFirstLevelAdapter commentAdapter;
    /**
     * The next page to request. showCommentList sets it to 0 once the last page has arrived, and
     * refresh or a successful delete resets it to 1.
     */
    public int page = 1;

    //评论模式 0 商品评论，1 一级评论，2 二级评论
    public int replyMode = 0;
    /**
     * Must be set before sending in mode 1, whose mention prefix and parent id come from it. Mode
     * 2 hands it to the sub-comment callback along with replyToSecondLevel, which mode 2 needs
     * set.
     */
    public CommentFirstLevelBean replyToFirstLevel;
    public CommentSecondLevelBean replyToSecondLevel;

    /**
     * On each layout pass this estimates the keyboard height from the visible frame and moves the
     * reply bar above it, or back to its place.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect mRect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(mRect);
            // Example: a 2000 px screen with the visible bottom at 1200 gives 2000 - (1200 - 80) =
            // 880; that exceeds 2000 / 3 = 666, so the keyboard counts as open.
            int keyHeight = CommonUtils.getScreenHeight(getApplicationContext()) - (mRect.bottom - 80);
            boolean keyboard = (keyHeight > (CommonUtils.getScreenHeight(getApplicationContext()) / 3));
            // While the keyboard is open the bar jumps up by keyHeight at once (duration 0); when
            // it closes, the bar animates back to 0 with the default duration.
            ViewPropertyAnimator animate = keyboard ?
                    replyLayout.animate().translationY(-keyHeight).setDuration(0) :
                    replyLayout.animate().translationY(0);
            animate.start();
        }
    };

    @Override
    public AbstractMvpPresenter createPresenter() {
        // BaseActivity keeps this presenter in presenter; the handlers below cast it back to
        // CommentListPresenter.
        return new CommentListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen slides in from the bottom; finish plays the matching exit animation.
        overridePendingTransition(R.anim.activity_comment_bottom, R.anim.activity_comment_bottom_no);
        setContentView(R.layout.activity_comment_detail_new);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        productId = getIntent().getStringExtra("productId");
        CommentDetailActionBar actionBar = findViewById(R.id.bar_comment_detail);
        actionBar.setOnBackClickListener(this);
        emoticonRecycler = findViewById(R.id.rv_emoticon);
        replyLayout = findViewById(R.id.ll_replay);
        commentEdit = findViewById(R.id.et_comment);
        sendButton = findViewById(R.id.iv_send_comment);
        sendButton.setOnClickListener(this);

        // The emoticon list is kept in a static on CommonUtils, so it is built once and shared by
        // later openings of this screen.
        List<ChatEmotionBean> emotions = CommonUtils.commentEmotions;
        if (emotions == null) {
            emotions = CommonUtils.commentEmotions = new ArrayList<>();
            emotions.add(new ChatEmotionBean("[一路飙升]", R.mipmap.emotion_small_raise));
            emotions.add(new ChatEmotionBean("[生气]", R.mipmap.emotion_small_angry));
            emotions.add(new ChatEmotionBean("[磕头]", R.mipmap.emotion_small_kowtow));
            emotions.add(new ChatEmotionBean("[开心]", R.mipmap.emotion_small_happy));
            emotions.add(new ChatEmotionBean("[打call]", R.mipmap.emotion_small_call));
            emotions.add(new ChatEmotionBean("[委屈]", R.mipmap.emotion_small_grievance));
        }
        emotionAdapter = new EmotionAdapter(R.layout.item_product_comment_emotion, emotions);
        LinearLayoutManager emotionManager = new LinearLayoutManager(this);
        emotionManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        emoticonRecycler.setLayoutManager(emotionManager);
        emoticonRecycler.setAdapter(emotionAdapter);
        // Tapping an emoticon appends its bracketed text, such as "[开心]", at the end of the input,
        // whatever the cursor position.
        emotionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                ChatEmotionBean item = (ChatEmotionBean) adapter.getData().get(position);
                commentEdit.append(item.getDescribe());
            }
        });
        // The listener stays registered on the reply bar's tree for the whole life of the screen.
        replyLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        //显示软键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentEdit, InputMethodManager.SHOW_IMPLICIT);
        commentEdit.setOnMentionInputListener(new MentionListener(this));

        refreshLayout = findViewById(R.id.srl_comment_list);
        commentRecycler = findViewById(R.id.rv_comment_list);
        List<CommentFirstLevelBean> data = new ArrayList<>();
        commentAdapter = new CommentFirstLevelAdapter(R.layout.item_comment_first_level, data);
        // A long press on a row, or on one of its child views, opens the same more-actions dialog
        // with that comment's product id, comment id and member id.
        commentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CommentFirstLevelBean item = commentAdapter.getItem(position);
                if (null != item) {
                    String productId = item.getProductId();
                    String comment = item.getId();
                    String uploaderId = item.getMemberId();
                    CommentMoreDialog newInstance = CommentMoreDialog.newInstance(productId, comment, uploaderId);
                    newInstance.show(getSupportFragmentManager(), CommentMoreDialog.class.getSimpleName());
                }
                // Returns false here but true in the child handler, so only the child long press
                // reports itself as consumed.
                return false;
            }
        });
        commentAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                CommentFirstLevelBean item = commentAdapter.getItem(position);
                if (null != item) {
                    String productId = item.getProductId();
                    String comment = item.getId();
                    String uploaderId = item.getMemberId();
                    CommentMoreDialog newInstance = CommentMoreDialog.newInstance(productId, comment, uploaderId);
                    newInstance.show(getSupportFragmentManager(), CommentMoreDialog.class.getSimpleName());
                }
                return true;
            }
        });
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page 0 means the last page has been shown, so load-more is ended and no request
                // is sent.
                if (page == 0) {
                    commentAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    ((CommentListPresenter) presenter).loadComments(page, 10,
                            productId, false);
                }
            }
        });
        // Child taps are not handled here; replies reach this screen through the adapter's
        // listener, set just below.
        commentAdapter.setOnItemChildClickListener(null);
        commentAdapter.listener = this;
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentRecycler.setAdapter(commentAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 and load-more reset, so that paging can resume after the refresh;
                // the true flag tells showCommentList to replace the list rather than append.
                page = 1;
                commentAdapter.getLoadMoreModule().loadMoreComplete();
                ((CommentListPresenter) presenter).loadComments(page, 10, productId, true);
            }
        });

        ((CommentListPresenter) presenter).loadComments(page, 10, productId, false);
    }


    @Override
    public void onClick(View v) {
        // tv_down goes back through onBackPressed, so the comments are still returned;
        // iv_send_comment sends by replyMode.
        switch (v.getId()) {
            case R.id.tv_down:
                onBackPressed();
                break;
            case R.id.iv_send_comment:
                switch (replyMode) {
                    case 0:
                        // Mode 0 posts a new product comment as JSON, with empty image and size
                        // lists.
                        String productContent = commentEdit.getText().toString().trim();
                        if (!TextUtils.isEmpty(productContent)) {
                            ProductReplyRequestBean mProductReplyRequestBean = new ProductReplyRequestBean();
                            mProductReplyRequestBean.setContent(productContent);
                            mProductReplyRequestBean.setImages(new ArrayList<>());
                            mProductReplyRequestBean.setSizes(new ArrayList<>());
                            mProductReplyRequestBean.setProductId(productId);
                            CommentListPresenter commentPresenter = (CommentListPresenter) presenter;
                            ProductCommentCallback callback = new ProductCommentCallback(commentPresenter);
                            String json = JsonUtils.getInstance().toJson(mProductReplyRequestBean);
                            CommonUtils.postJson("http://server.example/api/product/rest/product/comment",
                                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), callback);
                        } else {
                            showCommentTip("请输入回复内容");
                            return;
                        }
                        break;
                    case 1:
                        // Every "@name " of the first-level author is removed from the trimmed
                        // text. For example, "@X hi" becomes "hi" when the name is X.
                        String firstLevelReplyContent = commentEdit.getText().toString().trim().replace("@" + replyToFirstLevel.getMemberName() + " ", "");
                        if (!TextUtils.isEmpty(firstLevelReplyContent)) {
                            CommentReplyRequestBean mReplyRequestBean = new CommentReplyRequestBean();
                            mReplyRequestBean.setParentId(replyToFirstLevel.getId());
                            mReplyRequestBean.setContent(firstLevelReplyContent);
                            mReplyRequestBean.setImages(new ArrayList<>());
                            mReplyRequestBean.setSizes(new ArrayList<>());
                            CommentListPresenter commentPresenter = (CommentListPresenter) presenter;
                            CommentFirstLevelBean firstLevel = replyToFirstLevel;
                            mReplyRequestBean.setParentId(firstLevel.getId());
                            // The reply goes through the presenter's repository;
                            // ReplyCommentCallback gets the parent comment so the result can be
                            // tied to it.
                            commentPresenter.commentRepo.replyComment(mReplyRequestBean,
                                    new ReplyCommentCallback(commentPresenter, firstLevel));
                        } else {
                            showCommentTip("请输入回复内容");
                            return;
                        }
                        break;
                    case 2:
                        // Mode 2 strips the mention of the second-level author and uses that
                        // comment's id as the parent.
                        String content = commentEdit.getText().toString().trim().replace("@" + replyToSecondLevel.getMemberName() + " ", "");
                        if (!TextUtils.isEmpty(content)) {
                            CommentReplyRequestBean mReplyRequestBean = new CommentReplyRequestBean();
                            mReplyRequestBean.setParentId(replyToSecondLevel.getId());
                            mReplyRequestBean.setContent(content);
                            mReplyRequestBean.setImages(new ArrayList<>());
                            mReplyRequestBean.setSizes(new ArrayList<>());
                            CommentListPresenter commentPresenter = (CommentListPresenter) presenter;
                            CommentFirstLevelBean firstLevel = replyToFirstLevel;
                            CommentSecondLevelBean secondLevel = replyToSecondLevel;
                            // SubCommentCallback gets both the replied-to comment and
                            // replyToFirstLevel.
                            mReplyRequestBean.setParentId(secondLevel.getId());
                            commentPresenter.commentRepo.replyComment(mReplyRequestBean,
                                    new SubCommentCallback(commentPresenter, secondLevel, firstLevel));
                        } else {
                            showCommentTip("请输入回复内容");
                            return;
                        }
                        break;
                }
                // This is reached only after a request was sent: empty input returns early above
                // and keeps the text and the keyboard. replyMode is not reset here.
                commentEdit.setText("");
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != inputMethodManager) {
                    inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
        }
    }

    @Override
    public void finish() {
        // The exit animation is applied right after finish, mirroring the slide-in used in
        // onCreate.
        super.finish();
        overridePendingTransition(R.anim.activity_comment_bottom_no, R.anim.activity_comment_out_bottom);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showCommentList(CommentFirstLevelBeans beans, boolean isRefresh) {
        // Presenter callbacks may arrive off the main thread, so every change to the adapter and
        // the refresh state is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    refreshLayout.setRefreshing(false);
                } else {
                    commentAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // This compares the requested page, not currPage, with the total. Example with 3
                // pages: after page 1, page becomes 2; after page 2, it becomes 3; after page 3, 3
                // < 3 fails and page becomes 0, so the next load-more ends.
                if (page < beans.getTotalPage()) {
                    page = beans.getCurrPage() + 1;
                } else {
                    page = 0;
                }
                // An empty page ends load-more. A refresh that returns no items also clears the
                // current list.
                if (null != beans.getList() && beans.getList().size() > 0) {
                    if (isRefresh) {
                        commentAdapter.replaceData(beans.getList());
                    } else {
                        //去掉已在列表中的评论后再追加
                        List<CommentFirstLevelBean> newList = beans.getList();
                        // Incoming comments whose id matches one already in the adapter are
                        // collected first and removed afterwards, which avoids changing newList
                        // while iterating over it.
                        List<CommentFirstLevelBean> duplicates = new ArrayList<>();
                        for (CommentFirstLevelBean bean : newList) {
                            for (CommentFirstLevelBean existing : commentAdapter.getData()) {
                                if (existing.getId().equals(bean.getId())) {
                                    duplicates.add(bean);
                                    break;
                                }
                            }
                        }
                        for (int i = 0; i < duplicates.size(); i++) {
                            newList.remove(duplicates.get(i));
                        }
                        // Only comments not yet shown are appended; if every one was a duplicate,
                        // nothing is added.
                        commentAdapter.addData(newList);
                    }
                } else {
                    if (isRefresh) {
                        commentAdapter.replaceData(new ArrayList<CommentFirstLevelBean>());
                    }
                    commentAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void showCommentError(String e) {
        ToastUtils.show(e);
    }

    @Override
    public void showCommentEmpty(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showCommentMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showCommentLiked(final CommentFirstLevelBean comment) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The comment is put at the top of the list, and the whole list is redrawn.
                commentAdapter.getData().add(0, comment);
                commentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showCommentDeleted(final CommentFirstLevelBean comment) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The argument is not used: the list is only redrawn from the adapter's current
                // data.
                commentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showCommentReplied(final CommentFirstLevelBean comment) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same as above: this only redraws the adapter's current data.
                commentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showFirstLevelComment(final CommentFirstLevelBean comment) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same as above: this only redraws the adapter's current data.
                commentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showSecondLevelComment(CommentFirstLevelBean parent, final CommentSecondLevelBean comment) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same as above: this only redraws the adapter's current data.
                commentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showCommentTip(String tip) {
        ToastUtils.show(tip);
    }

    @Override
    public void showCommentWarning(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void toggleLoading(boolean success, String message, String... params) {
        if (success) {
            // On success the list is reloaded from page 1 as a refresh, replacing what is shown;
            // on failure only the message is shown.
            ToastUtils.show("删除成功");
            page = 1;
            commentAdapter.getLoadMoreModule().loadMoreComplete();
            ((CommentListPresenter) presenter).loadComments(page, 10, productId, true);
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // The adapter's data is copied into a new ArrayList extra, so every comment bean must be
        // serializable for the intent to carry it.
        ArrayList<CommentFirstLevelBean> data = new ArrayList<>(commentAdapter.getData());
        intent.putExtra("comments", data);
        // setResult must come before super.onBackPressed, which finishes the screen, so the caller
        // gets code 8888 with the comments.
        setResult(8888, intent);
        super.onBackPressed();
    }
}
