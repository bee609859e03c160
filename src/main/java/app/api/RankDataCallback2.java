package app.api;

import com.pelvavik.baogu.entity.RankDataInfo;

public interface RankDataCallback2 {
    void onResult(RankDataInfo info);
}
