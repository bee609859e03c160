package app.api;

import com.pelvavik.baogu.entity.LabelShareRankBeanInfo;

/**
 * Receives one label's share rank from LabelRankCallback, or null.
 */
public interface LabelRankListener {
    void onLabelShareRankLoaded(LabelShareRankBeanInfo beanInfo);
}
