package app.api;

/**
 * Receives a label's details; null after a failed request.
 */
public interface LabelDetailListener {
    void onResult(com.pelvavik.baogu.entity.LabelDetailInfo info);
}
