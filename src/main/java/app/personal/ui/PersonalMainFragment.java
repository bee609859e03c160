/*
 * Builds the profile tab. initView binds the labels and makes this fragment the click listener for
 * every row. onResume refreshes the header from MyApplication static fields and issues three
 * requests, one after another, that do not depend on each other. The view callbacks showSpinner,
 * showBalance and showMemberShares write the answers into the labels. The five ACGN codes tie
 * these together: onResume asks for all five, showSpinner routes each returned code to one label,
 * and onClick passes four of them to MyExchangeActivity. None of these methods checks the label
 * fields for null, so initView must have bound them first.
 */
package app.personal.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.AssetsActivity;
import com.pelvavik.baogu.activity.SettingActivity;
import com.pelvavik.baogu.activity.StaticWebActivity;
import com.pelvavik.baogu.entity.MemberSharesBean;
import com.pelvavik.baogu.entity.SpinnerData;
import com.pelvavik.baogu.new_activity.ClockInActivity;
import com.pelvavik.baogu.new_activity.HelpCenterActivity;
import com.pelvavik.baogu.new_activity.MyExchangeActivity;
import com.pelvavik.baogu.new_activity.MyExchangeForKamiActivity;
import com.pelvavik.baogu.new_activity.MyMessageActivity;
import com.pelvavik.baogu.new_activity.NoticeActivity;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.PersonalSharesActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.api.MemberSharesCallback;
import app.api.SharesApi;
import app.common.DatabaseHelper;
import app.member.shares.MemberSharesView;
import app.ui.base.BaseFragment;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.PersonalBalanceCallback;
import app.presenter.SharesCallback;
import app.presenter.PersonalCardCountCallback;
import app.presenter.PersonalMainPresenter;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Profile tab. It shows the member's name, avatar, frame, balance, share counts and coupon counts,
 * and routes each tapped row to its screen. The presenter is always a PersonalMainPresenter, and
 * onResume relies on that when it casts.
 */
public class PersonalMainFragment extends BaseFragment implements MemberSharesView, View.OnClickListener {
    /**
     * Header views, rewritten from static application state on every onResume.
     */
    public TextView nameView;
    public SimpleDraweeView headView;
    public ImageView headFrameView;
    /**
     * Written only by showBalance.
     */
    public TextView assetsView;
    /**
     * The three share-count labels are written only by showMemberShares, and the five coupon-count
     * labels below them only by showSpinner.
     */
    public TextView myShareCountView;
    public TextView myJobCountView;
    public TextView myManagerCountView;
    public TextView createCountView;
    public TextView informationCountView;
    public TextView titleCountView;
    public TextView discountCountView;
    public TextView kamiCountView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the base fragment returns the inflated view itself;
        // passing container still lets the root's layout params resolve.
        return inflater.inflate(R.layout.fragment_personal_main, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * onResume casts this presenter to PersonalMainPresenter three times, so returning another type
     * here would throw a ClassCastException there.
     */
    @Override
    public AbstractMvpPresenter createPresenter() {
        return new PersonalMainPresenter(getActivity());
    }

    @Override
    public void initView(View view) {
        nameView = view.findViewById(R.id.tv_name);
        headView = view.findViewById(R.id.sdv_head);
        headFrameView = view.findViewById(R.id.iv_head_frame);
        view.findViewById(R.id.rl_get_novice).setOnClickListener(this);
        view.findViewById(R.id.rl_title).setOnClickListener(this);
        view.findViewById(R.id.rl_assets).setOnClickListener(this);
        view.findViewById(R.id.btn_my_order).setOnClickListener(this);
        view.findViewById(R.id.btn_my_message).setOnClickListener(this);
        view.findViewById(R.id.btn_my_notice).setOnClickListener(this);
        view.findViewById(R.id.btn_clock_in).setOnClickListener(this);

        assetsView = view.findViewById(R.id.tv_assets);
        myShareCountView = view.findViewById(R.id.tv_my_share_count);
        myJobCountView = view.findViewById(R.id.tv_my_job_count);
        myManagerCountView = view.findViewById(R.id.tv_my_manager_count);
        createCountView = view.findViewById(R.id.tv_create_count);
        informationCountView = view.findViewById(R.id.tv_information_count);
        titleCountView = view.findViewById(R.id.tv_title_count);
        discountCountView = view.findViewById(R.id.tv_discount_count);
        kamiCountView = view.findViewById(R.id.tv_kami_count);

        view.findViewById(R.id.rl_my_share).setOnClickListener(this);
        view.findViewById(R.id.rl_my_job).setOnClickListener(this);
        view.findViewById(R.id.rl_my_manager).setOnClickListener(this);
        view.findViewById(R.id.rl_coupon_create).setOnClickListener(this);
        view.findViewById(R.id.rl_coupon_title_modify).setOnClickListener(this);
        view.findViewById(R.id.rl_coupon_information_modify).setOnClickListener(this);
        view.findViewById(R.id.rl_discount).setOnClickListener(this);
        view.findViewById(R.id.rl_kami).setOnClickListener(this);
        view.findViewById(R.id.rl_setting).setOnClickListener(this);
        view.findViewById(R.id.rl_help).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name, avatar and frame are read again on every resume, so changes made elsewhere
        // while this tab was paused show when it returns.
        nameView.setText(MyApplication.sourceName);
        CommonUtils.loadImageWithOptionalPrefix(MyApplication.channelName, headView, true);
        headFrameView.setImageResource(CommonUtils.getAvatarFrameRes(MyApplication.versionName));
        // The order of these codes does not affect display, because showSpinner matches each
        // result by its text, not by its index.
        ArrayList<String> codes = new ArrayList<>();
        codes.add("ACGN00001");
        codes.add("ACGN00003");
        codes.add("ACGN00002");
        codes.add("ACGN00004");
        codes.add("ACGN00005");
        // All three casts depend on createPresenter returning a PersonalMainPresenter. Each
        // request gets its own callback object wrapping the same presenter.
        PersonalMainPresenter spinnerPresenter = (PersonalMainPresenter) presenter;
        spinnerPresenter.model.queryExchangeNum(codes, spinnerPresenter, new PersonalCardCountCallback(spinnerPresenter));
        PersonalMainPresenter userPresenter = (PersonalMainPresenter) presenter;
        userPresenter.model.getUserAssets("", userPresenter, new PersonalBalanceCallback(userPresenter));
        PersonalMainPresenter personalMainPresenter = (PersonalMainPresenter) presenter;
        // The shares request needs the presenter's SharesApi together with a SharesCallback, and
        // both are handed to MemberSharesCallback.
        SharesApi sharesApi = personalMainPresenter.sharesApi;
        SharesCallback sharesCallback = new SharesCallback(personalMainPresenter);
        // The member id is empty here, so the URL without a query is requested.
        CommonUtils.request(TextUtils.isEmpty("")
                        ? "http://rest.app.example/api/shares/rest/sharesUser/getMemberSharesNum"
                        : String.format(Locale.getDefault(),
                        "http://rest.app.example/api/shares/rest/sharesUser/getMemberSharesNum?memberId=%s", ""),
                new MemberSharesCallback(sharesApi, personalMainPresenter, sharesCallback));
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_get_novice:
                intent = new Intent(getContext(), StaticWebActivity.class);
                intent.putExtra("type", 0);
                // The invite page depends on the server profile stored in the local database.
                SQLiteDatabase database = new DatabaseHelper(getActivity(), "baogu.db", null, 5)
                        .getReadableDatabase("YOUR_DB_PASSWORD");
                Cursor cursor = database.rawQuery("select profile from profile_info limit 1", new String[0]);
                // With no row in profile_info the profile defaults to prod. Any other stored
                // value, for example a test profile name, selects the preview invite page.
                String profile = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("profile")) : "prod";
                // The cursor is closed before the database it came from.
                cursor.close();
                database.close();
                intent.putExtra("jumpAddress", "prod".equals(profile)
                        ? "http://h5.app.example/invite" : "http://h5.prev.app.example/invite");
                break;
            case R.id.rl_assets:
            case R.id.btn_my_order:
                intent = new Intent(getContext(), AssetsActivity.class);
                break;
            case R.id.rl_title:
                intent = new Intent(getContext(), PersonalInformationActivity.class);
                // The memberId extra comes from MyApplication.imageCacheName.
                // PersonalProductCollectionFragment treats that same value as the current member
                // when it decides ownership.
                intent.putExtra("memberId", MyApplication.imageCacheName);
                break;
            case R.id.rl_my_share:
                intent = new Intent(getContext(), PersonalSharesActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("memberId", MyApplication.imageCacheName);
                break;
            case R.id.rl_my_job:
                intent = new Intent(getContext(), PersonalSharesActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("memberId", MyApplication.imageCacheName);
                break;
            case R.id.rl_my_manager:
                intent = new Intent(getContext(), PersonalSharesActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("memberId", MyApplication.imageCacheName);
                break;
            case R.id.btn_my_message:
                intent = new Intent(getContext(), MyMessageActivity.class);
                break;
            case R.id.btn_my_notice:
                intent = new Intent(getContext(), NoticeActivity.class);
                break;
            case R.id.rl_coupon_title_modify:
                // Each coupon row sends the same code that showSpinner uses for that row's label.
                // For example, the title row sends ACGN00003, whose count goes to titleCountView.
                intent = new Intent(getContext(), MyExchangeActivity.class);
                intent.putExtra("code", "ACGN00003");
                break;
            case R.id.rl_coupon_information_modify:
                intent = new Intent(getContext(), MyExchangeActivity.class);
                intent.putExtra("code", "ACGN00002");
                break;
            case R.id.rl_discount:
                intent = new Intent(getContext(), MyExchangeActivity.class);
                intent.putExtra("code", "ACGN00004");
                break;
            case R.id.rl_kami:
                // The kami row sends no code. Its count still comes from ACGN00005 in showSpinner.
                intent = new Intent(getContext(), MyExchangeForKamiActivity.class);
                break;
            case R.id.rl_coupon_create:
                intent = new Intent(getContext(), MyExchangeActivity.class);
                intent.putExtra("code", "ACGN00001");
                break;
            case R.id.btn_clock_in:
                intent = new Intent(getContext(), ClockInActivity.class);
                break;
            case R.id.rl_setting:
                intent = new Intent(getContext(), SettingActivity.class);
                break;
            case R.id.rl_help:
                intent = new Intent(getContext(), HelpCenterActivity.class);
                break;
            default:
                break;
        }
        // An id with no case falls through to default and leaves intent null, so nothing starts.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void showSpinner(List<SpinnerData> result) {
        if (result != null) {
            for (SpinnerData spinnerData : result) {
                switch (spinnerData.getText()) {
                    case "ACGN00001":
                        createCountView.setText(String.format(Locale.getDefault(), "x%s", spinnerData.getValue()));
                        break;
                    case "ACGN00002":
                        informationCountView.setText(String.format(Locale.getDefault(), "x%s", spinnerData.getValue()));
                        break;
                    case "ACGN00003":
                        titleCountView.setText(String.format(Locale.getDefault(), "x%s", spinnerData.getValue()));
                        break;
                    case "ACGN00004":
                        discountCountView.setText(String.format(Locale.getDefault(), "x%s", spinnerData.getValue()));
                        break;
                    case "ACGN00005":
                        kamiCountView.setText(String.format(Locale.getDefault(), "x%s", spinnerData.getValue()));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void showBalance(double balance) {
        // Formatting is left entirely to CommonUtils.formatMoney; this method adds no rounding of
        // its own.
        assetsView.setText(CommonUtils.formatMoney(balance));
    }

    @Override
    public void showMemberShares(MemberSharesBean result) {
        // A null result keeps the previous counts. The own, do-work and manager numbers go to the
        // share, job and manager rows, which open PersonalSharesActivity with type 0, 1 and 2.
        if (result != null) {
            myShareCountView.setText(String.valueOf(result.getOwnShareNum()));
            myJobCountView.setText(String.valueOf(result.getDoWorkShareNum()));
            myManagerCountView.setText(String.valueOf(result.getManagerShareNum()));
        }
    }
}
