package app.client.module.ui;

import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.activity.AssetsDetailActivity;
import com.pelvavik.baogu.entity.AssetsDetail;

import java.util.List;

/**
 * The activity argument is unused. The subclass only captures List<AssetsDetail> for Gson.
 */
public class AssetsDetailListType extends TypeToken<List<AssetsDetail>> {

    public AssetsDetailListType(AssetsDetailActivity activity) {
    }
}
