/*
 * Handles child-view clicks on recruit-list rows. Each click first records the row in
 * fragment.selectedPosition. The not-finished tag then posts a form to the release-recruit
 * endpoint through CommonUtils.post; RecruitReleaseCallback passes the reply on to the fragment's
 * handler. Any other child view opens the company.
 */
package app.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Task;

import api.player.AppContextHolder;
import api.player.RecruitReleaseCallback;
import app.util.CommonUtils;

public class RecruitTaskChildClickListener implements OnItemChildClickListener {
    public final ManageFragment fragment;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes recruitList directly, so that list must hold the adapter's rows in the
        // same order.
        Task task = fragment.recruitList.get(position);
        int companyId = task.getCompanyId();
        int canRecruit = task.getCanRecruit();
        // Set on every click, including ones that only open the company.
        fragment.selectedPosition = position;
        if (view.getId() == R.id.tv_status_not_finish) {
            AppContextHolder playerData = fragment.playerData;
            okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
            // The playerId field is filled from the holder's appToken.
            formBuilder.add("playerId", String.valueOf(playerData.appToken));
            // The task's canRecruit count goes in as text, e.g. 3 becomes "3".
            formBuilder.add("playerNumber", String.valueOf(canRecruit));
            formBuilder.add("companyId", String.valueOf(companyId));
            CommonUtils.post("https://rest.service.example/service/job/release-recruit-info", formBuilder.build(),
                    new RecruitReleaseCallback(playerData, fragment.handler));
        } else {
            ManageFragment.openCompany(fragment, companyId);
        }
    }

    public RecruitTaskChildClickListener(ManageFragment fragment) {
        this.fragment = fragment;
    }
}
