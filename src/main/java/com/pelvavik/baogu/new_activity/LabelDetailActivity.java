/*
 * Shows one label's detail screen. The header shows the name, average price, change amount, change
 * ratio and follow state. Below it are three tabs in a ViewPager2 with swiping turned off. The
 * pages are two LabelProductFragment lists (types 1 and 2) and one LabelSharesFragment holding
 * three paged lists. onCreate requests the detail. The presenter then calls back into
 * showLabelDetail, showLabelProducts, showLabelShareRank and the toggle methods. The follow button
 * flips its state at once and toggleLoading reverts it on failure. A floating create button lives
 * from onResume to onStop. Returning from the create screen with result 1111 reloads both product
 * lists.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyTabSelector;
import com.pelvavik.baogu.entity.LabelDetailInfo;
import com.pelvavik.baogu.entity.LabelProductBean;
import com.pelvavik.baogu.entity.LabelShareRankBeanInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.listeners.BaseActivity;
import app.ui.adapter.PagerFragmentAdapter;
import app.ui.event.FloatingView2;
import app.label.shares.LabelProductFragment;
import app.label.shares.LabelSharesFragment;
import app.api.LabelDetailCallback;
import app.ui.listener.LabelTabSelectorListener;
import app.ui.listener.LabelPageChangeListener;
import app.presenter.LabelDetailPresenter;
import app.main.core.presenter.FollowLabelCallback;
import app.presenter.UiResultCallback;
import app.view.callback.LabelView;
import app.util.CommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LabelDetailActivity extends BaseActivity implements LabelView, View.OnClickListener, MyTabSelector.TabSelectorClickListener {
    /**
     * Read from the intent extra "labelId" and passed to every fragment and request. The switch in
     * onCreate dereferences it, so the extra must be present.
     */
    public String labelId;
    public TextView nameView, priceView, priceFloatView, priceRateView;
    public ImageView floatIcon, concernButton;
    /**
     * The LabelSharesFragment at page index 2. showLabelShareRank fills its three adapters.
     */
    public LabelSharesFragment productFragment;
    /**
     * Null until the detail response arrives. Follow clicks, the create button, follow result
     * toasts and the back result all depend on it.
     */
    public LabelDetailInfo labelInfo;
    /**
     * Both are LabelProductFragment: shareFragment is page 0 with type 1, and rankFragment is page
     * 1 with type 2.
     */
    public LabelProductFragment shareFragment, rankFragment;
    /**
     * onTabClick acts only while this is false, and holds it true while doing so. A call while it
     * is true just sets it to true.
     */
    public boolean switchTab = false;
    public MyTabSelector tabSelector;
    public ViewPager2 viewPager;
    public FloatingView2 createButton;
    /**
     * Groups thousands and keeps two decimals; for example, 1234.5 becomes "1,234.50" and 0
     * becomes "0.00".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_detail);
        labelId = getIntent().getStringExtra("labelId");
        findViewById(R.id.iv_back).setOnClickListener(this);
        ImageView bg = findViewById(R.id.iv_bg);
        // Used for any labelId other than "1" to "5". The ids in the switch do not map to the
        // same-numbered resource; for example, "2" maps to _2 but "3" maps to _1.
        int backgroundRes = R.mipmap.bg_label_detail_4;
        switch (labelId) {
            case "1":
                backgroundRes = R.mipmap.bg_label_detail_0;
                break;
            case "2":
                backgroundRes = R.mipmap.bg_label_detail_2;
                break;
            case "3":
                backgroundRes = R.mipmap.bg_label_detail_1;
                break;
            case "4":
                backgroundRes = R.mipmap.bg_label_detail_3;
                break;
            case "5":
                backgroundRes = R.mipmap.bg_label_detail_5;
                break;
        }
        bg.setImageResource(backgroundRes);
        nameView = findViewById(R.id.tv_name);
        nameView.setSelected(true);
        priceView = findViewById(R.id.tv_price);
        priceFloatView = findViewById(R.id.tv_price_float);
        priceRateView = findViewById(R.id.tv_price_float_rate);
        floatIcon = findViewById(R.id.iv_float);
        concernButton = findViewById(R.id.btn_concern);
        tabSelector = findViewById(R.id.selector);
        tabSelector.setCustomStyle(new LabelTabSelectorListener(this));
        tabSelector.setTabArray(getResources().getStringArray(R.array.label_detail_type));
        tabSelector.setOnTabClickListener(this);
        viewPager = findViewById(R.id.vp);
        // With swiping disabled, pages change only through setCurrentItem, which onTabClick calls.
        viewPager.setUserInputEnabled(false);
        List<Fragment> fragments = new ArrayList<>();
        shareFragment = new LabelProductFragment();
        Bundle shareArgs = new Bundle();
        shareArgs.putString("labelId", labelId);
        shareArgs.putInt("type", 1);
        shareFragment.setArguments(shareArgs);
        rankFragment = new LabelProductFragment();
        Bundle rankArgs = new Bundle();
        rankArgs.putString("labelId", labelId);
        rankArgs.putInt("type", 2);
        rankFragment.setArguments(rankArgs);
        productFragment = new LabelSharesFragment();
        Bundle productArgs = new Bundle();
        productArgs.putString("labelId", labelId);
        productFragment.setArguments(productArgs);
        fragments.add(shareFragment);
        fragments.add(rankFragment);
        fragments.add(productFragment);
        viewPager.setAdapter(new PagerFragmentAdapter(this, fragments));
        viewPager.setCurrentItem(0);
        viewPager.registerOnPageChangeCallback(new LabelPageChangeListener(this));
        LabelDetailPresenter presenter = (LabelDetailPresenter) this.presenter;
        // The label id is inserted as-is through %s, without URL encoding.
        CommonUtils.getRequest(String.format(Locale.getDefault(),
                "http://rest.backend.example/api/company/rest/company/getDetailsByLabelId?labelId=%s", labelId),
                new LabelDetailCallback(presenter.detailModel, presenter, new UiResultCallback(presenter)));
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new LabelDetailPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_concern:
                // The follow button gets its listener only in showLabelDetail, but this check also
                // covers a detail response that carried no data.
                if (labelInfo == null) {
                    return;
                }
                // A value of 1 means followed and 2 means not followed, so 2 becomes 1 and any
                // other value, including 0, becomes 2. The icon and the request both use the new
                // value.
                labelInfo.setIfFollow(labelInfo.getIfFollow() == 2 ? 1 : 2);
                concernButton.setImageResource(labelInfo.getIfFollow() == 2 ? R.mipmap.btn_label_concern : R.mipmap.btn_label_concerned);
                LabelDetailPresenter presenter = (LabelDetailPresenter) this.presenter;
                // Sends the new follow value as a string along with a constant "0". The result
                // comes back through toggleLoading.
                presenter.detailModel.labelFollow(presenter, new FollowLabelCallback(presenter), labelId, String.valueOf(this.labelInfo.getIfFollow()), String.valueOf(0));
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showLabelDetail(LabelDetailInfo detailInfo) {
        this.labelInfo = detailInfo;
        // A null response clears labelInfo and leaves the header and follow button as they were.
        if (labelInfo != null) {
            nameView.setText(detailInfo.getName());
            priceView.setText(decimalFormat.format(detailInfo.getLabelAvgPrice()));
            // Only the size of the change is shown; the direction comes from the ratio's sign and
            // the arrow icon.
            priceFloatView.setText(decimalFormat.format(Math.abs(detailInfo.getLabelUpDownQuota())));
            // The ratio is a fraction scaled to percent. For example, -0.0123 gives "-1.23%" and 0
            // gives "0.00%" with no sign. A tiny positive ratio such as 0.00001 still gets "+" and
            // shows "+0.00%".
            priceRateView.setText((detailInfo.getLabelCurrRatio() == 0 ? "" : detailInfo.getLabelCurrRatio() > 0 ? "+" : "-") + decimalFormat.format(Math.abs(detailInfo.getLabelCurrRatio() * 100)) + "%");
            // A zero ratio uses a transparent color, so no arrow is shown.
            floatIcon.setImageResource(detailInfo.getLabelCurrRatio() == 0 ? R.color.transparent : detailInfo.getLabelCurrRatio() > 0 ? R.mipmap.label_up : R.mipmap.label_down);
            concernButton.setImageResource(detailInfo.getIfFollow() == 1 ? R.mipmap.btn_label_concerned : R.mipmap.btn_label_concern);
            concernButton.setOnClickListener(this);
        }
    }

    @Override
    public void toggleLoading(boolean isSuccessful, String message, String... params) {
        // Handles the follow request's result. Without labelInfo there is no state to confirm or
        // roll back.
        if (labelInfo == null) {
            return;
        }
        if (isSuccessful) {
            // The state was already flipped before the request, so 2 here means the user has just
            // unfollowed.
            ToastUtils.show(labelInfo.getIfFollow() == 2 ? R.string.common_follow_cancel_successful : R.string.common_follow_successful);
        } else {
            ToastUtils.show(message);
            // 失败恢复图标状态
            labelInfo.setIfFollow(labelInfo.getIfFollow() == 2 ? 1 : 2);
            concernButton.setImageResource(labelInfo.getIfFollow() == 2 ? R.mipmap.btn_label_concern : R.mipmap.btn_label_concerned);
        }
    }

    @Override
    public void showLabelProducts(LabelProductBean bean, int type) {
        if (bean != null) {
            // Type 1 goes to page 0; every other type goes to page 1.
            if (type == 1) {
                shareFragment.totalPages = bean.getTotalPage();
                shareFragment.showList(bean.getList());
            } else {
                rankFragment.totalPages = bean.getTotalPage();
                rankFragment.showList(bean.getList());
            }
        }
    }

    @Override
    public void showLabelShareRank(LabelShareRankBeanInfo bean, int type) {
        if (bean == null) {
            return;
        }
        // Types 1, 2–3 and 4 map to the first, second and third lists; other types are ignored.
        // The page count is stored before the adapter check, so it is kept even when the adapter
        // does not exist yet. Page 1 replaces the list, later pages append, and an empty or null
        // list ends load-more.
        switch (type) {
            case 1:
                productFragment.firstMaxPage = bean.getTotalPage();
                if (productFragment.firstAdapter == null) {
                    return;
                }
                List<LabelShareRankBeanInfo.LabelSharesInfo> labelSharesInfoList1 = bean.getList();
                if (labelSharesInfoList1 != null && !labelSharesInfoList1.isEmpty()) {
                    productFragment.firstAdapter.getLoadMoreModule().loadMoreComplete();
                    if (productFragment.firstPage == 1) {
                        productFragment.firstAdapter.setNewData(labelSharesInfoList1);
                    } else {
                        productFragment.firstAdapter.addData(labelSharesInfoList1);
                    }
                } else {
                    productFragment.firstAdapter.getLoadMoreModule().loadMoreEnd();
                }
                break;
            case 2:
            case 3:
                productFragment.secondMaxPage = bean.getTotalPage();
                if (productFragment.secondAdapter == null) {
                    return;
                }
                List<LabelShareRankBeanInfo.LabelSharesInfo> labelSharesInfoList2 = bean.getList();
                if (labelSharesInfoList2 != null && !labelSharesInfoList2.isEmpty()) {
                    productFragment.secondAdapter.getLoadMoreModule().loadMoreComplete();
                    if (productFragment.secondPage == 1) {
                        productFragment.secondAdapter.setNewData(labelSharesInfoList2);
                    } else {
                        productFragment.secondAdapter.addData(labelSharesInfoList2);
                    }
                } else {
                    productFragment.secondAdapter.getLoadMoreModule().loadMoreEnd();
                }
                break;
            case 4:
                productFragment.thirdMaxPage = bean.getTotalPage();
                if (productFragment.thirdAdapter == null) {
                    return;
                }
                List<LabelShareRankBeanInfo.LabelSharesInfo> labelSharesInfoList3 = bean.getList();
                if (labelSharesInfoList3 != null && !labelSharesInfoList3.isEmpty()) {
                    productFragment.thirdAdapter.getLoadMoreModule().loadMoreComplete();
                    if (productFragment.thirdPage == 1) {
                        productFragment.thirdAdapter.setNewData(labelSharesInfoList3);
                    } else {
                        productFragment.thirdAdapter.addData(labelSharesInfoList3);
                    }
                } else {
                    productFragment.thirdAdapter.getLoadMoreModule().loadMoreEnd();
                }
                break;
        }
    }

    @Override
    public void toggleDialog(boolean isSuccessful, String message, String... params) {
        if (isSuccessful) {
            ToastUtils.show(R.string.common_follow_successful);
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void toggleProgress(boolean isSuccessful, String message, String... params) {
        if (isSuccessful) {
            ToastUtils.show(R.string.common_like_successful);
            int contentId = CommonUtils.parseIntSafe(params[0]);
            double totalGold = CommonUtils.parseDoubleSafe(params[1]);
            int dataType = CommonUtils.parseIntSafe(params[2]);
            LabelProductFragment fragment = (dataType == 1 ? shareFragment : rankFragment);
            fragment.updateThumbsAndGold(contentId, totalGold);
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created once per visible period. onStop removes and nulls it only when it is attached,
        // so the next onResume builds a fresh one.
        if (createButton == null) {
            createButton = new FloatingView2(this);
            createButton.addToWindow();
            createButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before the detail arrives do nothing, because the create screen needs
                    // the label info.
                    if (labelInfo == null) {
                        return;
                    }
                    Intent intent = new Intent(getApplicationContext(), CreateProductActivity.class);
                    intent.putExtra("labelDetailInfo", labelInfo);
                    // The 1111 request code is matched in onActivityResult, which also requires a
                    // 1111 result code before reloading.
                    startActivityForResult(intent, 1111, null);
                }
            });
            CommonUtils.loadResourceImageSimple(R.mipmap.btn_create_product, createButton.imageView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (createButton != null && createButton.attached) {
            createButton.removeFromWindow();
            createButton = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only pages 0 and 1 are reloaded; the shares page is left as it is.
        if (requestCode == 1111 && resultCode == 1111) {
            if (shareFragment != null) {
                shareFragment.loadProducts();
            }
            if (rankFragment != null) {
                rankFragment.loadProducts();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // Returns the possibly changed follow state to the caller under result code 8888. If the
        // detail never loaded, this is null.
        intent.putExtra("labelDetailInfo", labelInfo);
        setResult(8888, intent);
        super.onBackPressed();
    }

    @Override
    public void onTabClick(View view, int position) {
        if (viewPager == null || switchTab) {
            switchTab = true;
            return;
        }
        switchTab = true;
        viewPager.setCurrentItem(position);
        switchTab = false;
    }
}
