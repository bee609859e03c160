/*
 * Shows a member's sign-in grid and three fiscal-season reward slots. initView builds a
 * three-column grid whose header holds the slots, a progress bar, counters and a sup-sign button,
 * then starts the fiscal-season load and the member sign load. showMemberSign fills the grid, may
 * show a prize dialog and requests sup-sign info, which showSupSign keeps on the button's tag for
 * onClick. showFiscalSigns styles each slot and gives unclaimed ones a FiscalGiftClickListener
 * that posts a claim. showMessage reads that claim's extras (signId, gift type, count, slot) and,
 * on success, restyles the slot as claimed.
 */
package app.market.chairman;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.MemberClockInAdapter;
import com.pelvavik.baogu.entity.MemberFiscalSignInfo;
import com.pelvavik.baogu.entity.MemberSignBean;
import com.pelvavik.baogu.entity.SupSignInfo;

import app.api.MemberApi;
import app.api.MemberSignCallback;
import app.api.SupSignCallback;
import app.business.sign.MemberSignView;
import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.base.BaseFragment;
import app.network.ResponseHandler;
import app.presenter.FiscalGiftCallback;
import app.presenter.ListenerHolder;
import app.presenter.MemberSignPresenter;
import app.presenter.MemberSignRelay;
import app.ui.event.SignPrizeDialog;
import app.ui.event.SupSignDialog;
import app.util.CommonUtils;

import okhttp3.FormBody;

import java.util.List;
import java.util.Locale;

/**
 * 主席签到
 */
public class MemberClockInFragment extends BaseFragment implements MemberSignView, View.OnClickListener {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public MemberClockInAdapter adapter;


    /**
     * Header views, indexed as season slots 0 to 2 by showFiscalSigns and showMessage.
     */
    public TextView fiscalClockInText, season1KamiCountText, season2KamiCountText, season3KamiCountText;
    public ImageView season1KamiImage, season2KamiImage, season3KamiImage;
    public LinearLayout season1KamiLayout, season2KamiLayout, season3KamiLayout;
    public ProgressBar clockInProgress;
    public TextView fiscalText, clockInCountText;
    /**
     * Its tag holds the SupSignInfo stored by showSupSign; onClick treats a missing tag as data
     * still loading.
     */
    public TextView supSignButton;


    @Override
    public AbstractMvpPresenter createPresenter() {
        return new MemberSignPresenter(getActivity());
    }

    @Override
    public void initView(View contentView) {
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.srl_refresh);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
        adapter = new MemberClockInAdapter();
        recyclerView.setAdapter(adapter);
        // The decoration and span lookup both receive this fragment; the grid itself has three
        // spans per row.
        recyclerView.addItemDecoration(new ClockInItemDecoration(this));
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new ClockInSpanSizeLookup(this));
        recyclerView.setLayoutManager(manager);

        // Inflated without a parent and then added as the adapter's header, so these views scroll
        // with the list.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_clock_in_head, null, false);
        fiscalClockInText = (TextView) v.findViewById(R.id.tv_fiscal_clock_in);
        season1KamiCountText = (TextView) v.findViewById(R.id.tv_season_1_kami_count);
        season2KamiCountText = (TextView) v.findViewById(R.id.tv_season_2_kami_count);
        season3KamiCountText = (TextView) v.findViewById(R.id.tv_season_3_kami_count);
        season1KamiImage = (ImageView) v.findViewById(R.id.iv_season_1_kami);
        season2KamiImage = (ImageView) v.findViewById(R.id.iv_season_2_kami);
        season3KamiImage = (ImageView) v.findViewById(R.id.iv_season_3_kami);
        season1KamiLayout = (LinearLayout) v.findViewById(R.id.lin_season_1_kami);
        season2KamiLayout = (LinearLayout) v.findViewById(R.id.lin_season_2_kami);
        season3KamiLayout = (LinearLayout) v.findViewById(R.id.lin_season_3_kami);

        clockInProgress = (ProgressBar) v.findViewById(R.id.progress_clock_in);
        fiscalText = (TextView) v.findViewById(R.id.tv_fiscal);
        clockInCountText = (TextView) v.findViewById(R.id.tv_clock_in_count);
        supSignButton = (TextView) v.findViewById(R.id.btn_supSign);
        supSignButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new MemberSignRefreshListener(this));

        adapter.addHeaderView(v);

        ((MemberSignPresenter) presenter).loadFiscalSign();
        // A second load starts here next to the fiscal-season one: the member sign record, fetched
        // by GET with a callback built from the presenter's memberRepo and a MemberSignRelay.
        MemberSignPresenter memberSignPresenter = (MemberSignPresenter) presenter;
        MemberApi api = memberSignPresenter.memberRepo;
        MemberSignRelay callback = new MemberSignRelay(memberSignPresenter);
        CommonUtils.doGet("https://api.service.example/api/member/rest/biz/getMemberSign",
                new MemberSignCallback(api, memberSignPresenter, callback));
    }

    @Override
    public View crateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business_clock_in, container, false);
    }

    @Override
    public void showMemberSign(MemberSignBean data) {
        // The refresh ends even when data is null; in that case no view changes.
        refreshLayout.setRefreshing(false);
        if (data != null) {
            if (data.getSignModelList() != null) {
                adapter.setNewData(data.getSignModelList());
            }
            // A non-null sign model opens the prize dialog with its gift type, count and discount.
            if (data.getSignModel() != null) {
                MemberSignBean.MemberSignListInfo info = data.getSignModel();
                SignPrizeDialog signPrizeDialog = SignPrizeDialog.newInstance(info.getGiftType(), info.getGiftNum(), info.getDiscount());
                signPrizeDialog.show(getChildFragmentManager(), SignPrizeDialog.class.getSimpleName());
            }
            fiscalText.setText(String.format(Locale.getDefault(), "S%d财季已累计签到", data.getFiscalNumber()));
            clockInCountText.setText(String.valueOf(data.getSignDays()));
            // When signed days equal total days, the season slots are reloaded so the header
            // reflects the completed season.
            if (data.getTotalDays() == data.getSignDays()) {
                ((MemberSignPresenter) presenter).loadFiscalSign();
            }
            // Requests sup-sign info for this record's id; until showSupSign stores a result, the
            // button only shows the loading toast.
            MemberSignPresenter memberSignPresenter = (MemberSignPresenter) presenter;
            String id = data.getId();
            MemberApi api = memberSignPresenter.memberRepo;
            ListenerHolder callback = new ListenerHolder(memberSignPresenter);
            CommonUtils.doGet(String.format(Locale.getDefault(),
                    "https://api.service.example/api/member/rest/biz/getSupSignInfo?signId=%s", id),
                    new SupSignCallback(api, memberSignPresenter, id, callback));
        }
    }

    @Override
    public void showFiscalSigns(List<MemberFiscalSignInfo> lists) {
        refreshLayout.setRefreshing(false);
        // Only a list of exactly three entries is drawn, one per slot; any other size leaves the
        // header unchanged apart from ending the refresh.
        if (lists == null || lists.size() != 3) return;
        TextView[] textViews = {season1KamiCountText, season2KamiCountText, season3KamiCountText};
        ImageView[] imageViews = {season1KamiImage, season2KamiImage, season3KamiImage};
        LinearLayout[] linearLayouts = {season1KamiLayout, season2KamiLayout, season3KamiLayout};
        int clockInCount = 0;
        for (int i = 0; i < lists.size(); i++) {
            MemberFiscalSignInfo info = lists.get(i);
            // A null entry is skipped but keeps its index, so later entries still land in their
            // own slot.
            if (info == null) continue;
            textViews[i].setText(String.format(Locale.getDefault(), "x%d", info.getKamiNum()));
            // A non-empty id marks the season as signed and adds to clockInCount; unsigned slots
            // keep their layout defaults.
            if (!TextUtils.isEmpty(info.getId())) {//已签到
                clockInCount++;
                //已领取
                if (info.getRecType() == 1) {
                    // Claimed slots get the grey background, disabled icon and grey count with no
                    // click listener, the same look showMessage applies after a claim.
                    linearLayouts[i].setBackgroundResource(R.drawable.bg_rect_color_d8e2eb_stroke_ffffff_corner_8_shape);
                    imageViews[i].setImageResource(R.mipmap.icon_kami_disable);
                    textViews[i].setTextColor(getContext().getColor(R.color.color8595A4));
                } else {//未领取
                    linearLayouts[i].setBackgroundResource(R.drawable.bg_rect_color_e1d08c_stroke_ffffff_corner_8_shape);
                    // The tag lets showMessage find and update this entry later; every slot's
                    // claim carries gift type 4.
                    linearLayouts[i].setTag(info);
                    linearLayouts[i].setOnClickListener(new FiscalGiftClickListener(this, info.getId(), 4, info.getKamiNum(), i));
                }
            }
        }
        fiscalClockInText.setText(String.format(Locale.getDefault(), "连续签到%d个财季", clockInCount));
        // Progress follows the signed count: for example, two signed seasons give the heading
        // count 2 and progress 80. Three entries can only yield 0 to 3, so no default branch is
        // reached.
        switch (clockInCount) {
            case 0:
                clockInProgress.setProgress(10);
                break;
            case 1:
                clockInProgress.setProgress(45);
                break;
            case 2:
                clockInProgress.setProgress(80);
                break;
            case 3:
                clockInProgress.setProgress(100);
                break;
        }
    }

    /**
     * Click handler for an unclaimed season slot; it keeps what the claim request and the later
     * restyle of that slot need.
     */
    public static class FiscalGiftClickListener implements View.OnClickListener {
        public MemberClockInFragment fragment;
        public String signId;
        public int giftType, giftNum, position;

        public FiscalGiftClickListener(MemberClockInFragment fragment, String signId, int giftType, int giftNum, int position) {
            this.fragment = fragment;
            this.signId = signId;
            this.giftType = giftType;
            this.giftNum = giftNum;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            MemberSignPresenter memberSignPresenter = (MemberSignPresenter) fragment.presenter;
            FiscalGiftCallback callback = new FiscalGiftCallback(memberSignPresenter);
            // The order must match showMessage, which reads extras 0 to 3 as signId, gift type,
            // gift count and slot; only signId goes into the form body.
            String[] extras = {signId, String.valueOf(giftType), String.valueOf(giftNum), String.valueOf(position)};
            FormBody body = new FormBody.Builder().add("signId", extras[0]).build();
            CommonUtils.doPost("https://api.service.example/api/member/rest/biz/recSignFiscalGift", body,
                    new ResponseHandler(memberSignPresenter, callback, extras));
        }
    }

    @Override
    public void showMessage(boolean success, String error, String... extras) {
        //signId, giftType, giftNum, position
        String signId = extras[0];
        int giftType = CommonUtils.parseIntSafe(extras[1]);
        int giftNum = CommonUtils.parseIntSafe(extras[2]);
        int position = CommonUtils.parseIntSafe(extras[3]);
        if (success) {
            LinearLayout lin = null;
            TextView tv = null;
            ImageView im = null;
            // The position picks that slot's views; a value outside 0 to 2 leaves lin null, so
            // nothing changes.
            switch (position) {
                case 0:
                    lin = season1KamiLayout;
                    tv = season1KamiCountText;
                    im = season1KamiImage;
                    break;
                case 1:
                    lin = season2KamiLayout;
                    tv = season2KamiCountText;
                    im = season2KamiImage;
                    break;
                case 2:
                    lin = season3KamiLayout;
                    tv = season3KamiCountText;
                    im = season3KamiImage;
                    break;
            }
            // Only a slot whose tag holds its MemberFiscalSignInfo is updated, and showFiscalSigns
            // sets that tag only on unclaimed slots.
            if (lin != null && lin.getTag() instanceof MemberFiscalSignInfo) {
                MemberFiscalSignInfo info = (MemberFiscalSignInfo) lin.getTag();
                info.setRecType(1);
                lin.setTag(info);
                // Removing the listener blocks a second claim; the styling matches the claimed
                // branch of showFiscalSigns, and the prize dialog gets discount 0.0.
                lin.setOnClickListener(null);
                lin.setBackgroundResource(R.drawable.bg_rect_color_d8e2eb_stroke_ffffff_corner_8_shape);
                im.setImageResource(R.mipmap.icon_kami_disable);
                tv.setTextColor(getContext().getColor(R.color.color8595A4));
                SignPrizeDialog signPrizeDialog = SignPrizeDialog.newInstance(giftType, giftNum, 0.0);
                signPrizeDialog.show(getChildFragmentManager(), SignPrizeDialog.class.getSimpleName());
            }
        } else {
            ToastUtils.show("领取失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_supSign:
                // The tag stays null until showSupSign stores data, so an early tap shows the
                // loading toast.
                if (supSignButton.getTag() instanceof SupSignInfo) {
                    SupSignInfo info = (SupSignInfo) supSignButton.getTag();
                    // Zero or negative remaining days stop here; otherwise the dialog receives
                    // signId, amount and day count as arguments.
                    if (info.getSupSignDays() <= 0) {
                        ToastUtils.show("剩余可补签天数为0");
                    } else {
                        String signId = info.getSignId();
                        double amount = info.getAmount();
                        int supSignDays = info.getSupSignDays();
                        SupSignDialog supSignDialog = new SupSignDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("signId", signId);
                        bundle.putDouble("amount", amount);
                        bundle.putInt("supSignDays", supSignDays);
                        supSignDialog.setArguments(bundle);
                        // The dialog's callback is a SupSignListener that holds this fragment.
                        supSignDialog.callback = new SupSignListener(this);
                        supSignDialog.show(getChildFragmentManager(), SupSignDialog.class.getSimpleName());
                    }
                } else {
                    ToastUtils.show(R.string.common_data_loading);
                }
                break;
        }
    }

    @Override
    public void showSupSign(SupSignInfo data) {
        // A null result keeps any earlier tag, so the button keeps its last known info.
        if (data != null) {
            supSignButton.setTag(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * The sup-sign dialog's callback: after a sup-sign it updates this fragment's list and button.
     */
    public static class SupSignListener implements SupSignDialog.SupSignCallback {
        /**
         * The fragment this listener reports to, also returned by getFragment.
         */
        public final MemberClockInFragment fragment;

        public SupSignListener(MemberClockInFragment fragment) {
            this.fragment = fragment;
        }

        public MemberClockInFragment getFragment() {
            return fragment;
        }
    }
}
