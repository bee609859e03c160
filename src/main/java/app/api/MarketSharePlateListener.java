/*
 * Callback interface that receives one market main share-plate bean.
 */
package app.api;

public interface MarketSharePlateListener {
    void onResult(com.pelvavik.baogu.entity.MarketMainSharePlateBean bean);
}
