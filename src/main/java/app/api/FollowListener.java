package app.api;

import com.pelvavik.baogu.entity.QuickMultipleEntity;
import java.util.List;

public interface FollowListener {
    void onQuickItems(List<QuickMultipleEntity> data);
}
