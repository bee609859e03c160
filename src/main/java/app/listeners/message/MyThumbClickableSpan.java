/*
 * A span for like text in the message list: tapping it opens ProductDetailActivity for the liked
 * item's product, using the adapter's context, while updateDrawState gives the text a fixed opaque
 * colour with no underline or shadow.
 */
package app.listeners.message;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelvavik.baogu.adapter.message.MyThumbAdapter;
import com.pelvavik.baogu.entity.MyThumbBean;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;

/**
 * 我的消息-我的点赞文本点击事件.
 */

public class MyThumbClickableSpan extends ClickableSpan {

    private final MyThumbAdapter adapter;
    private final MyThumbBean.MyThumbInfo info;

    public MyThumbClickableSpan(MyThumbAdapter adapter, MyThumbBean.MyThumbInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(), ProductDetailActivity.class);
        intent.putExtra("productId", info.getProductId());
        adapter.getContext().startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link colour and underline first, and the lines below override
        // both.
        super.updateDrawState(ds);
        ds.setColor(0xff4f7def);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
