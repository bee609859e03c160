/*
 * Callback interface that receives a list of rank rows as multi-type entities.
 */
package app.api;

import com.pelvavik.baogu.entity.QuickMultipleEntity;
import java.util.List;

public interface SharesRankListener {
    void onQuickItems(List<QuickMultipleEntity> data);
}
