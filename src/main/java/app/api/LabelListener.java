package app.api;

public interface LabelListener {
    void onResult(com.pelvavik.baogu.entity.MarketMainSharePlateBean bean);
}
