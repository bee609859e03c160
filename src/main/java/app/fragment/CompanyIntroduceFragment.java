/*
 * Shows a company's description text. The company id comes from the fragment arguments in
 * onCreate, or later from showIntroduction. Each non-empty id asks the presenter to load the
 * company details. The presenter answers through showCompanyInfo or showCompanyInfoError, and both
 * post their UI work to the main thread. showCompanyInfo writes to the text view that initView
 * looks up.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CompanyInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.CancellableFragment;
import app.presenter.CompanyDetailPresenter;
import app.view.callback.CompanyInfoView;

public class CompanyIntroduceFragment extends CancellableFragment implements CompanyInfoView {

    public TextView introduceView;
    public String companyId;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_company_introduce, container, false);
    }

    @Override
    public void initView(View rootView) {
        introduceView = rootView.findViewById(R.id.tv_collect_company_introduce);
        // The text view is looked up before any load starts, so a reply has a view to fill. An
        // empty or absent id starts no request.
        if (!TextUtils.isEmpty(companyId)) {
            ((CompanyDetailPresenter) this.presenter).loadCompanyDetail(companyId);
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new CompanyDetailPresenter(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            companyId = getArguments().getString("companyId");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showIntroduction(String companyId) {
        // Calls made before the fragment is attached are ignored. The id is not stored either, so
        // a later initView will not load it.
        if (!isAdded()) {
            return;
        }
        this.companyId = companyId;
        if (!TextUtils.isEmpty(companyId)) {
            ((CompanyDetailPresenter) this.presenter).loadCompanyDetail(companyId);
        }
    }

    /**
     * The id is stored in the arguments Bundle under the key that onCreate reads back, so it
     * survives when the fragment is recreated.
     */
    public static CompanyIntroduceFragment newInstance(String companyId) {
        CompanyIntroduceFragment fragment = new CompanyIntroduceFragment();
        Bundle args = new Bundle();
        args.putString("companyId", companyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showCompanyInfo(final CompanyInfo companyInfo) {
        // The text is set inside runOnUiThread, so the view is touched on the main thread
        // whichever thread the presenter reports from.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                introduceView.setText(companyInfo.getDescription());
            }
        });
    }

    @Override
    public void showCompanyInfoError(final String errorTip) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(errorTip);
            }
        });
    }
}
