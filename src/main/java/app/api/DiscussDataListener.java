package app.api;

import com.pelvavik.baogu.entity.DiscussDataInfo;
import java.util.List;

/**
 * Receives the discussion list, or null after a failure.
 */
public interface DiscussDataListener {
    void onDiscussLoaded(List<DiscussDataInfo> dataList);
}
