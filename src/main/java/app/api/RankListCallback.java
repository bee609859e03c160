/*
 * Declares a listener that receives a total page count and a list of QuickMultipleEntity rows.
 */
package app.api;

import com.pelvavik.baogu.entity.QuickMultipleEntity;

import java.util.List;

public interface RankListCallback {
    void onResult(int totalPage, List<QuickMultipleEntity> data);
}
