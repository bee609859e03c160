/*
 * Shows a bottom-anchored input sheet that posts one of two things, chosen by the
 * formCommentDetail extra: a new product comment with up to 9 uploaded pictures, or a text-only
 * reply inside a comment thread. Images picked in Matisse return through onActivityResult. Each
 * one gets a PictureProgress in pictures and an OssUploader at the same index in uploaders, and
 * uploadPicture starts the upload and refreshes the strip as progress arrives. onClick posts the
 * form only once there is something to send and allPicturesUploaded holds. The layout listener
 * keeps the input row above the soft keyboard.
 */
package com.pelvavik.baogu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.PicCreateProductAdapter;
import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.entity.PictureProgress;
import com.pelvavik.baogu.utils.MyApplication;
import com.zhihu.matisse.ui.MatisseActivity;

import app.ui.listeners.ReplyItemClickListener;
import app.ui.listeners.ReplyTextWatcher;
import api.player.PlayerProductApi;
import app.client.core.presenter.CommentCallback;
import app.client.core.presenter.CommentReplyCallback;
import app.presenter.CommentReplyHolder;
import app.oss.OssUploader;
import app.common.GlideImageLoader;
import app.common.ImageUtils;
import app.view.callback.CommentReplyView;
import app.util.CommonUtils;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import okhttp3.FormBody;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CommentReplyActivity extends Activity implements View.OnClickListener, CommentReplyView {

    public Context context;
    /**
     * Backing list of the picture adapter. It is created only outside comment-detail mode, so it
     * stays null for replies, and onClick checks for null before using it.
     */
    public List<PictureProgress> pictures;
    public PicCreateProductAdapter pictureAdapter;
    public LinearLayout commentReplyLayout;
    public EditText commentEditText;
    public RecyclerView pictureRecycler;
    public TextView sendButton;
    public ImageView cameraImage;
    public TextView pictureCountText;
    public LoadingDialog loadingDialog;

    public static final int initialValue = 0;

    public int productId;
    public String productPlayerId;
    public boolean isFromCommentDetail;
    public LinearLayout productOnlyLayout;
    public TextView preserveText;

    public CommentReplyHolder presenter;
    public String commentId;
    public int commentReplyId;
    public String commentReplyName;

    /**
     * Holds one uploader per picture, kept aligned with pictures: the uploader at index i uploads
     * the item at index i, and uploadPicture relies on that pairing.
     */
    public List<OssUploader> uploaders;

    /**
     * Measures the keyboard as the screen height minus the bottom of the visible frame. Example: a
     * screen of 1920 with a visible bottom of 1100 gives 820, which is above 1920/3 = 640, so the
     * row moves up 820 px. A bottom of 1800 gives 120, which is under the threshold, so the row
     * goes back to 0.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            //获取当前窗口可视区域高度
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            //获取屏幕高度
            int screenHeight = CommonUtils.getScreenHeight(getApplicationContext());
            //获取键盘高度
            int keyboardHeight = screenHeight - rect.bottom;
            //当键盘弹起时，屏幕高度rect.bottom会变小
            boolean iskeyboardShowing = keyboardHeight > screenHeight / 3;
            //键盘是否已弹出
            if (iskeyboardShowing) {
                // A zero duration makes the lift immediate; the return path below keeps the
                // default animation duration.
                commentReplyLayout.animate().translationY(-keyboardHeight).setDuration(0).start();
            } else {
                commentReplyLayout.animate().translationY(0).start();
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply);
        context = this;
        presenter = new CommentReplyHolder(this, this);


        // Turns the window into a full-width sheet pinned to the bottom whose height wraps its
        // content; touching outside it finishes the activity.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setFinishOnTouchOutside(true);

        commentReplyLayout = findViewById(R.id.ll_comment_reply);
        commentEditText = findViewById(R.id.et_comment_reply);
        pictureRecycler = findViewById(R.id.rv_product_picture);
        sendButton = findViewById(R.id.tv_product_comment_sent);
        sendButton.setOnClickListener(this);
        cameraImage = findViewById(R.id.iv_comment_image);
        productOnlyLayout = findViewById(R.id.ll_product_only);
        preserveText = findViewById(R.id.tv_product_preserves);
        pictureCountText = findViewById(R.id.tv_picture_number_last);


        // The edit text is made focusable and focused first, so showSoftInput has a focused view
        // to open the keyboard for.
        commentEditText.setFocusable(true);
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();
        commentReplyLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentEditText, InputMethodManager.SHOW_IMPLICIT);


        cameraImage.setOnClickListener(this);
        commentEditText.addTextChangedListener(new ReplyTextWatcher(this));

        // Absent extras fall back to 0, false or null. In reply mode, commentId and commentReplyId
        // are sent with the reply, and commentReplyName is only displayed.
        productId = getIntent().getIntExtra("productId", 0);
        productPlayerId = getIntent().getStringExtra("productPlayerId");
        commentId = getIntent().getStringExtra("commentId");
        commentReplyId = getIntent().getIntExtra("commentReplyId", 0);
        commentReplyName = getIntent().getStringExtra("commentReplyName");
        isFromCommentDetail = getIntent().getBooleanExtra("formCommentDetail", false);
        if (!isFromCommentDetail) {
            // The picture controls appear only when productPlayerId is non-empty and equals
            // MyApplication.imageCacheName; otherwise the comment is text-only, although the
            // picture list is still created.
            productOnlyLayout.setVisibility(!TextUtils.isEmpty(productPlayerId) && productPlayerId.equals(MyApplication.imageCacheName) ? View.VISIBLE : View.GONE);
            cameraImage.setVisibility(!TextUtils.isEmpty(productPlayerId) && productPlayerId.equals(MyApplication.imageCacheName) ? View.VISIBLE : View.GONE);
            pictureCountText.setVisibility(!TextUtils.isEmpty(productPlayerId) && productPlayerId.equals(MyApplication.imageCacheName) ? View.VISIBLE : View.GONE);
            pictures = new ArrayList<>();
            pictureAdapter = new PicCreateProductAdapter(R.layout.item_pic_create_product, pictures);
            // Pictures scroll in a horizontal strip, and child clicks inside the items go to
            // ReplyItemClickListener.
            pictureRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            pictureRecycler.setAdapter(pictureAdapter);
            pictureAdapter.setOnItemChildClickListener(new ReplyItemClickListener(this));
        } else {
            productOnlyLayout.setVisibility(View.GONE);
            cameraImage.setVisibility(View.GONE);
            productOnlyLayout.setVisibility(View.VISIBLE);
            // Shows the reply target as @name, or an empty label when no name was passed.
            preserveText.setText(TextUtils.isEmpty(commentReplyName) ? "" : "@" + commentReplyName);
        }

        uploaders = new ArrayList<>();

    }

    /**
     * Closes the loading dialog only if one exists and is still showing; onClick creates the
     * dialog only for posts without pictures.
     */
    public static void dismissLoading(CommentReplyActivity activity) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    /**
     * Starts the upload of pictures[position] with the uploader at the same index, then attaches a
     * listener that stores each progress value on that item. The list refresh and send-button
     * state are posted to the UI thread. The button is enabled and switches to the highlighted
     * colour only when every item reports at least 100.
     */
    public final void uploadPicture(int position) {
        final PictureProgress item = pictures.get(position);
        final OssUploader ossUploader = uploaders.get(position);
        ossUploader.upload(item.getPicName(), item.getPicPath());
        ossUploader.progressListener = new OssUploader.ProgressListener() {
            @Override
            public void onProgress(int currentSize) {
                item.setProgress(currentSize);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pictureAdapter.notifyDataSetChanged();
                        // 所有图片上传完成后，可用发表按钮
                        sendButton.setEnabled(allPicturesUploaded());
                        sendButton.setBackgroundColor(getResources().getColor(allPicturesUploaded() ? R.color.colorFEDE60 : R.color.colorFFFFF7E5));
                    }
                });
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 111 is the request code that onClick uses when launching the picker.
            if (requestCode == 111) {
                List<String> paths = data.getStringArrayListExtra("extra_result_selection_path");

                for (int i = 0; i < paths.size(); i++) {
                    String path = paths.get(i);
                    // The extension keeps its dot, so a path ending in photo.jpg gives .jpg, which
                    // is appended to a generated name under android/comment/.
                    String extension = path.substring(path.lastIndexOf("."));
                    String fileName = "android/comment/" + CommonUtils.generateFileName(extension);
                    // The size key is split on #, with the first part as width and the second as
                    // height; for example, 1080#1920 gives width 1080 and height 1920.
                    String sizeString = ImageUtils.getImageSizeKey(path);
                    String width = sizeString.split("#")[0];
                    String height = sizeString.split("#")[1];

                    PictureProgress progressItem = new PictureProgress();
                    progressItem.setPicPath(path);
                    progressItem.setPicName(fileName);
                    progressItem.setProgress(0);
                    progressItem.setWidth(width);
                    progressItem.setHeight(height);
                    // addData appends to pictures, so the index read next belongs to the new item.
                    // Adding its uploader right after keeps both lists aligned before
                    // uploadPicture looks them up by that index.
                    pictureAdapter.addData(progressItem);

                    int lastItemIndex = pictures.size() - 1;
                    OssUploader productUploader = new OssUploader(this);
                    uploaders.add(productUploader);
                    uploadPicture(lastItemIndex);
                }

                // Remaining slots are 9 minus the current count, so 3 pictures give 6. At 9 or
                // more, the counter is hidden and the adapter's footer views are removed.
                pictureCountText.setText("还能添加" + (9 - pictures.size()) + "张图片");
                if (pictures.size() >= 9) {
                    pictureCountText.setVisibility(View.INVISIBLE);
                    pictureAdapter.removeAllFooterView();
                }

            }
        }

    }


    /**
     * Returns true when no picture is below 100. An empty list counts as uploaded, which lets
     * text-only comments through. pictures must not be null here.
     */
    public final boolean allPicturesUploaded() {
        if (pictures.size() > 0) {
            for (PictureProgress item : pictures) {
                if (item.getProgress() < 100) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_product_comment_sent: {
                String commentText = commentEditText.getText().toString();
                // The checks run in order: nothing to send, then uploads still running, then
                // posting. A null pictures list (reply mode) counts as having no pictures.
                if (TextUtils.isEmpty(commentText) && (pictures == null || pictures.size() == 0)) {
                    Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                } else if (pictures != null && !allPicturesUploaded()) {
                    Toast.makeText(this, "图片上传中，请稍候", Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<String> pictureList = new ArrayList<>();
                    ArrayList<String> widthList = new ArrayList<>();
                    ArrayList<String> heightList = new ArrayList<>();
                    if (pictures != null && pictures.size() > 0) {
                        for (PictureProgress item : pictures) {
                            pictureList.add(item.getPicName());
                            widthList.add(item.getWidth());
                            heightList.add(item.getHeight());
                        }
                    }
                    // The loading dialog is shown only when no pictures are attached.
                    if (pictures == null || pictures.size() == 0) {
                        loadingDialog = new LoadingDialog(this);
                        loadingDialog.messageText.setText("正在提交评论..");
                        loadingDialog.show();
                    }

                    // Reply mode sends the text with commentId and commentReplyId, takes playerId
                    // from MyApplication.imageCacheName and sends no picture fields. Comment mode
                    // joins picture names, widths and heights with joinWithHash in matching order
                    // and takes playerId from the presenter's model.
                    if (isFromCommentDetail) {
                        CommentReplyCallback replyCallback = new CommentReplyCallback(presenter, productId);
                        FormBody.Builder formBuilder = new FormBody.Builder();
                        formBuilder.add("playerId", String.valueOf(MyApplication.imageCacheName));
                        formBuilder.add("productId", String.valueOf(productId));
                        formBuilder.add("content", commentText);
                        formBuilder.add("commentId", String.valueOf(commentId));
                        formBuilder.add("commentReplyId", String.valueOf(commentReplyId));
                        CommonUtils.postForm("http://api.example/service/player/playerCommentReply", formBuilder.build(), replyCallback);
                    } else {
                        String picture = CommonUtils.joinWithHash(pictureList);
                        String width = CommonUtils.joinWithHash(widthList);
                        String height = CommonUtils.joinWithHash(heightList);
                        PlayerProductApi model = presenter.model;
                        CommentCallback commentCallback = new CommentCallback(presenter, productId);
                        FormBody.Builder formBuilder = new FormBody.Builder();
                        formBuilder.add("playerId", String.valueOf(model.playerId));
                        formBuilder.add("productId", String.valueOf(productId));
                        formBuilder.add("content", commentText);
                        formBuilder.add("picture", picture);
                        formBuilder.add("height", height);
                        formBuilder.add("width", width);
                        CommonUtils.postForm("http://api.example/service/player/player-comment", formBuilder.build(), commentCallback);
                    }
                }
            }
            break;
            case R.id.iv_comment_image: {
                WeakReference<Activity> mContext = new WeakReference<>(CommentReplyActivity.this);
                WeakReference<Fragment> mFragment = new WeakReference<>(null);

                // 图片选择参数
                Set<com.zhihu.matisse.MimeType> mimeTypes = com.zhihu.matisse.MimeType.ofImage();
                // Resets the shared SelectionSpec before configuring it, because MatisseActivity
                // reads its settings from this singleton instance.
                SelectionSpec.getCleanInstance();
                SelectionSpec spec = SelectionSpec.getInstance();
                spec.mimeTypeSet = mimeTypes;
                spec.mediaTypeExclusive = true;
                spec.orientation = -1;
                spec.showSingleMediaType = true;
                spec.countable = true;
                // Only free slots may be picked: with 7 pictures the picker allows 2, and with 9
                // the toast shows and the picker is not opened.
                int maxSelectable = 9 - pictures.size();
                if (maxSelectable < 1) {
                    Toast.makeText(this, "最多只能添加9张图片", Toast.LENGTH_SHORT).show();
                    break;
                }
                spec.maxSelectable = maxSelectable;
                spec.orientation = -1;
                spec.thumbnailScale = 0.8f;
                spec.themeId = R.style.Matisse_Zhihu;
                spec.imageEngine = new GlideImageLoader();

                // mFragment always holds null, so the picker is started from this activity, and
                // its result comes back to onActivityResult with code 111.
                Activity activity = mContext.get();
                if (activity != null) {
                    Intent intent = new Intent(activity, MatisseActivity.class);
                    Fragment fragment = mFragment.get();
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, 111);
                    } else {
                        activity.startActivityForResult(intent, 111);
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
