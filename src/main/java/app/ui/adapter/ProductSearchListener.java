/*
 * On tap, opens SearchActivity with this tag's text under the "tagContent" extra, started from the
 * adapter's context.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.SearchActivity;
import com.pelvavik.baogu.adapter.ProductAdapter;

public class ProductSearchListener implements View.OnClickListener{
    private final ProductAdapter adapter;
    private final String tagContent;
    /**
     * One instance is made per tag, so each tag view searches for its own text.
     */
    public ProductSearchListener(ProductAdapter adapter, String tagContent) {
        this.adapter = adapter;
        this.tagContent = tagContent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(), SearchActivity.class);
        intent.putExtra("tagContent", tagContent);
        adapter.getContext().startActivity(intent);
    }

}
