/*
 * Receives Getui push callbacks and turns transparent message payloads into screen navigation; the
 * other callbacks only log or do nothing. onReceiveMessageData decodes the payload bytes as JSON,
 * reads msgCode and a nested params object, and picks one activity per code group, starting it
 * from the application context in a new task. Codes 0304 and 0501 carry extra data into the
 * started activity, while an unknown or missing code starts nothing. A JSON parse failure is
 * caught and printed, so a malformed message is dropped instead of crashing the service.
 */
package com.pelvavik.baogu.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pelvavik.baogu.activity.AssetsActivity;
import com.pelvavik.baogu.activity.StaticWebActivity;
import com.pelvavik.baogu.new_activity.CollectActivity;
import com.pelvavik.baogu.new_activity.NoticeActivity;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class GeTuiIntentService extends GTIntentService {
    /**
     * The reported service process id is ignored.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveMessageData(Context context, final GTTransmitMessage m) {
        final byte[] payload = m.getPayload();
        if (payload == null) {
            Logger.i("receiver payload = null");
        } else {
            // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            Logger.i("onReceiveMessageData -> " + "\nappid = " + m.getAppid() + "\ntaskid = " + m.getTaskId() + "\nmessageid = " + m.getMessageId() + "\npkg = " + m.getPkgName()
                    + "\ncid = " + m.getClientId() + "\nreceiver payload = " + data);
            try {
                JSONObject json = new JSONObject(data);
                // optString gives an empty string for a missing msgCode, which matches no case
                // below, so such a message opens nothing.
                final String msgCode = json.optString("msgCode");
                // params must hold JSON object text. A missing params yields an empty string,
                // which is treated as an empty object.
                String paramsText = json.optString("params");
                // If params holds text that is not a JSON object this throws, and the message is
                // dropped even for codes that never read params.
                JSONObject msgParams = TextUtils.isEmpty(paramsText) ? new JSONObject() : new JSONObject(paramsText);
                // Codes are grouped by target screen; for example 0102 and 0103 both open the
                // notice screen with no extras.
                switch (msgCode) {
                    case "0101":
                    case "0102":
                    case "0201":
                    case "0202":
                    case "0103":
                        Intent i1 = new Intent(getApplicationContext(), NoticeActivity.class);
                        // The flag is required because startActivity is called on the application
                        // context, not on an activity.
                        i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(i1);
                        break;
                    case "0301":
                    case "0302":
                    case "0303":
                        Intent i2 = new Intent(getApplicationContext(), CollectActivity.class);
                        i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(i2);
                        break;
                    case "0304":
                        Intent i = new Intent(getApplicationContext(), SharesMainActivity.class);
                        // A missing companyId is passed on as an empty string.
                        i.putExtra("companyId", msgParams.optString("companyId"));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(i);
                        break;
                    case "0401":
                    case "0402":
                    case "0403":
                        Intent i3 = new Intent(getApplicationContext(), AssetsActivity.class);
                        i3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(i3);
                        break;
                    // For 0501 the params object must itself hold a params field with JSON array
                    // text, such as [{"type":"2","value":"42"}], which opens the shares screen
                    // with companyId 42.
                    case "0501":
                        if (!TextUtils.isEmpty(msgParams.optString("params"))) {
                            JSONArray jsonArray = new JSONArray(msgParams.optString("params"));
                            int length = jsonArray.length();
                            String key = "";
                            String value = "";
                            // Only the first array element is read; an empty array leaves key
                            // empty, which falls through to the notice screen.
                            if (length > 0) {
                                JSONObject jsonObject = jsonArray.optJSONObject(0);
                                key = jsonObject.optString("type");
                                value = jsonObject.optString("value");
                            }
                            Intent i5;
                            // Each type passes value under a different extra name, so the target
                            // screen finds it only under productId, companyId, jumpAddress or
                            // memberId respectively.
                            switch (key) {
                                case "1"://商品
                                    i5 = new Intent(getApplicationContext(), ProductDetailActivity.class);
                                    i5.putExtra("productId", value);
                                    break;
                                case "2"://股票
                                    i5 = new Intent(getApplicationContext(), SharesMainActivity.class);
                                    i5.putExtra("companyId", value);
                                    break;
                                case "3"://跳转到H5页面
                                    i5 = new Intent(getApplicationContext(), StaticWebActivity.class);
                                    i5.putExtra("jumpAddress", value);
                                    break;
                                case "4"://玩家ID
                                    i5 = new Intent(getApplicationContext(), PersonalInformationActivity.class);
                                    i5.putExtra("memberId", value);
                                    break;
                                // Any other type, including an empty one, opens the notice screen
                                // without extras.
                                default:
                                    i5 = new Intent(getApplicationContext(), NoticeActivity.class);
                                    break;
                            }
                            i5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(i5);
                        } else {
                            Intent i5 = new Intent(getApplicationContext(), NoticeActivity.class);
                            i5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(i5);
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is only logged; it is not stored or sent anywhere from here.
        Logger.d("onReceiveClientId -> " + "clientid = " + clientid);
    }

    /**
     * Online and offline changes are ignored.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        // Command results are logged with their action and nothing else happens.
        Logger.i("onReceiveCommandResult -> " + "\nappid = " + cmdMessage.getAppid() + "\npkg = " + cmdMessage.getPkgName() + "\ncid = " + cmdMessage.getClientId() + "\naction = "
                + cmdMessage.getAction());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // Notification messages are only logged on arrival; navigation happens solely for transmit
        // messages above.
        Logger.i("onNotificationMessageArrived -> " + "\nappid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName()
                + "\ncid = " + msg.getClientId() + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // A click on a notification is logged but opens no screen from this method.
        Logger.i("onNotificationMessageClicked -> " + "\nappid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId() + "\npkg = "
                + msg.getPkgName() + "\ncid = " + msg.getClientId() + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }


}
