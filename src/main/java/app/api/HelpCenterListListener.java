package app.api;

import com.pelvavik.baogu.entity.HelpCenterListInfo;

import java.util.List;

/**
 * Receives the help-centre entries from HelpCenterCallback; null after a failure.
 */
public interface HelpCenterListListener {
    void onHelpCenterList(List<HelpCenterListInfo> list);
}
