/*
 * Implements RichText's image click listener and holds the ProductDetailActivity passed to it.
 */
package app.ui.listener;

import com.pelvavik.baogu.component.richtext.RichText;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;

public class ProductDetailRichTextListener
        implements RichText.OnRichTextImageClickListener
{
    public final ProductDetailActivity activity;

    public ProductDetailRichTextListener(ProductDetailActivity paramProductDetailActivity)
    {
        this.activity = paramProductDetailActivity;
    }
}
