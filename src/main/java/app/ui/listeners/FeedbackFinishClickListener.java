/*
 * Checks the feedback form in order: type and classify chosen, content not empty, every picture
 * fully uploaded. Each failed check shows a toast and returns before anything is sent. When all
 * pass, the form becomes a FeedbackInfo that is posted as JSON, and the reply body goes to the
 * activity's submitHandler as the object of a Message.
 */
package app.ui.listeners;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.activity.FeedbackActivity;
import com.pelvavik.baogu.entity.FeedbackInfo;
import com.pelvavik.baogu.entity.PictureProgress;

import java.io.IOException;

import app.util.CommonUtils;
import app.json.JsonUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The action bar's finish button: checks the form and sends the feedback; the reply goes to the
 * screen's submitHandler.
 */
public class FeedbackFinishClickListener implements View.OnClickListener {

    public final FeedbackActivity activity;

    public FeedbackFinishClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.detailEdit.getText().toString().trim();
        // -1 marks a type or classify that has not been chosen.
        if (activity.getTypeValue() == -1 || activity.getClassifyValue() == -1) {
            ToastUtils.show("请选择反馈类型和分类");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入反馈内容");
            return;
        }
        StringBuilder picture = new StringBuilder();
        for (PictureProgress progress : activity.pictures) {
            // A picture below 100 is still uploading, and one such picture stops the whole submit.
            if (progress.getProgress() < 100) {
                ToastUtils.show("图片正在上传，请稍后");
                return;
            }
            // Joins names with commas and no leading comma, so a.jpg and b.jpg give "a.jpg,b.jpg".
            // With no pictures the result is empty.
            picture.append(picture.length() > 0 ? "," : "").append(progress.getPicName());
        }
        FeedbackInfo info = new FeedbackInfo();
        info.setFeedbackType(activity.getTypeValue());
        info.setClassify(activity.getClassifyValue());
        info.setFeedbackContent(content);
        // Phone and QQ are not checked, so they are sent trimmed and may be empty.
        info.setPhone(activity.telEdit.getText().toString().trim());
        info.setQq(activity.qqEdit.getText().toString().trim());
        info.setPicture(picture.toString());
        String json = JsonUtils.getInstance().toJson(info);
        CommonUtils.postRequest("https://rest.backend.example/api/member/rest/biz/getFeedback",
                RequestBody.create(json, MediaType.parse("application/json; charset=utf-8")), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On failure only a toast is shown, and nothing reaches submitHandler.
                        ToastUtils.show("出现异常，请重试");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Message message = Message.obtain();
                        // The body is read to a string here, since the response cannot be handed
                        // on to be read later.
                        message.obj = response.body().string();
                        activity.submitHandler.sendMessage(message);
                    }
                });
    }
}
