/*
 * Receives follow, share and detail clicks on a collected-company item, each with the clicked view
 * and its bean.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.entity.CollectCompanyBean;

public interface CollectCompanyCallback {

    void onFollowClick(View v, CollectCompanyBean bean);

    void onShareClick(View v, CollectCompanyBean bean);

    void onDetailClick(View v, CollectCompanyBean bean);
}
