/*
 * Opens SharesMainActivity for the company whose id is stored as a tag under key_company_id on the
 * fragment's rl_company view, passing it as the "companyId" extra. A click does nothing when that
 * tag is missing or its text is empty.
 */
package app.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.fragment.MagicCircleFragment;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class CompanyShareClickListener implements View.OnClickListener {

    public final MagicCircleFragment fragment;

    public CompanyShareClickListener(MagicCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.rl_company.getTag(R.id.key_company_id) != null
                && !TextUtils.isEmpty(fragment.rl_company.getTag(R.id.key_company_id).toString())) {

            String companyId = fragment.rl_company.getTag(R.id.key_company_id).toString();

            Intent intent = new Intent(fragment.getActivity(), SharesMainActivity.class);
            intent.putExtra("companyId", companyId);
            fragment.startActivity(intent);
        }
    }
}
