/*
 * Delivers a page of mixed list rows together with the total page count.
 */
package app.api;

import com.pelvavik.baogu.entity.QuickMultipleEntity;

import java.util.List;

public interface QuickMultipleListCallback {

    void onQuickMultipleList(int totalPage, List<QuickMultipleEntity> list);
}
