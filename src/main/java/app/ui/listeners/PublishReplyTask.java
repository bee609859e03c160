/*
 * Runs after a reply to a product is published. It closes the loading dialog, fills the shared
 * response bean with the text, picture keys, sizes, the current time and type 0, and posts the
 * bean on the event bus. With pictures attached, an ExaminingDialog counts down, and its timeout
 * shows the success toast and finishes the screen. Without pictures, the toast appears at once and
 * the screen finishes after the post.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelvavik.baogu.activity.CommentReplyActivity;
import com.pelvavik.baogu.component.ExaminingDialog;
import com.pelvavik.baogu.entity.PictureProgress;
import com.pelvavik.baogu.respondBeans.CommentReplyProductRespond;

import java.util.ArrayList;

import app.common.DateUtils;
import app.util.CommonUtils;

public class PublishReplyTask implements Runnable {

    public final CommentReplyActivity activity;

    public final CommentReplyProductRespond respond;

    public PublishReplyTask(CommentReplyActivity activity, CommentReplyProductRespond respond) {
        this.activity = activity;
        this.respond = respond;
    }

    @Override
    public void run() {
        if (activity.pictures != null && activity.pictures.size() > 0) {
            CommentReplyActivity.dismissLoading(activity);
            ExaminingDialog dialog = new ExaminingDialog(activity.context);
            dialog.startCountdown(new ExaminingDialog.TimeoutListener() {
                @Override
                public void timeout() {
                    Toast.makeText(activity.getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            });
            dialog.show();
        } else {
            CommentReplyActivity.dismissLoading(activity);
            Toast.makeText(activity.getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
        }
        // Text that is empty after trimming is stored as ""; any other text is stored untrimmed.
        respond.setContent(TextUtils.isEmpty(activity.commentEditText.getText().toString().trim())
                ? "" : activity.commentEditText.getText().toString());
        ArrayList<String> pictureKeys = new ArrayList<>();
        ArrayList<String> widthArray = new ArrayList<>();
        ArrayList<String> heightArray = new ArrayList<>();
        for (PictureProgress picture : activity.pictures) {
            pictureKeys.add(picture.getPicName());
            widthArray.add(picture.getWidth());
            heightArray.add(picture.getHeight());
        }
        // All three lists are filled in one loop, so position i in each joined value describes the
        // same picture.
        respond.setPicture(CommonUtils.joinWithHash(pictureKeys));
        respond.setWidth(CommonUtils.joinWithHash(widthArray));
        respond.setHeight(CommonUtils.joinWithHash(heightArray));
        respond.setCommentDate(DateUtils.now());
        respond.setType(0);
        app.event.EventBusUtils.post(respond);
        // In the picture case the screen is closed by the dialog's timeout instead, so finishing
        // here only when no pictures were attached avoids closing the screen twice.
        if (activity.pictures == null || activity.pictures.size() == 0) {
            activity.finish();
        }
    }
}
