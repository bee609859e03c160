/*
 * Callback interface that receives one rank data info object.
 */
package app.api;

import com.pelvavik.baogu.entity.RankDataInfo;

public interface RankDataInfoListener {
    void onResult(RankDataInfo info);
}
