/*
 * Opens the product a notice refers to when a row in the notice list is tapped. Only notices with
 * code "0103" do anything. Their params hold a JSON object, and its productId is handed to the
 * product detail screen. Empty params, unparsable JSON or a missing or blank productId mean
 * nothing opens.
 */
package app.ui.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.NoticeBean;
import com.pelvavik.baogu.new_activity.NoticeActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeItemClickListener implements OnItemClickListener {
    public final NoticeActivity activity;

    public NoticeItemClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item is read from the activity's own adapter rather than the adapter passed in.
        NoticeBean.NoticeInfo item = activity.adapter.getItem(position);
        if (item != null) {
            String code = item.getCode();
            switch (code) {
                // 打开产品详情
                case "0103":
                    if (!TextUtils.isEmpty(item.getParams())) {
                        String productId = null;
                        try {
                            // optString returns an empty string when the key is absent, which the
                            // isEmpty check below treats like a parse failure.
                            productId = new JSONObject(item.getParams()).optString("productId");
                        } catch (JSONException e) {
                            // On a parse error productId stays null, so no screen is opened.
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(productId)) {
                            Intent intent = new Intent(activity.getApplicationContext(), ProductDetailActivity.class);
                            intent.putExtra("productId", productId);
                            // The null second argument passes no launch options bundle.
                            activity.startActivity(intent, null);
                        }
                    }
                    break;
            }
        }
    }
}
