package app.api;

/**
 * Receives a label's products; null after a failed request.
 */
public interface LabelProductListener{
    void onLabelProduct(com.pelvavik.baogu.entity.LabelProductBean bean);

}
