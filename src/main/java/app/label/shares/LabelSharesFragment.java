/*
 * Shows a label's stocks in three paged ranking lists, one per tab of a radio group, and fetches
 * their pages by sort code. Sort 1 feeds the first list, 2 or 3 the second (two orders of the same
 * tab) and 4 the third. Each list has its own page and max-page counters, which its load-more
 * listener and RadioGroupChangeListener read and reset through the public fields. Requests go
 * through the host LabelDetailActivity's presenter, since the fragment creates none of its own.
 */
package app.label.shares;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.label.LabelSharesAdapter;
import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.new_activity.LabelDetailActivity;

import app.api.LabelRankCallback;
import app.presenter.LabelDetailPresenter;
import app.presenter.LabelShareRankRelay;
import app.util.CommonUtils;
import app.ui.base.BaseFragment;
import app.mvp.presenter.AbstractMvpPresenter;

import java.util.ArrayList;
import java.util.Locale;

/** 标签内股票 */
public class LabelSharesFragment extends BaseFragment {

    public RecyclerView firstList;
    public RecyclerView secondList;
    public RecyclerView thirdList;
    public FlowRadioGroup radioGroup;

    public LabelSharesAdapter firstAdapter;
    public LabelSharesAdapter secondAdapter;
    public LabelSharesAdapter thirdAdapter;

    /**
     * Shared page size; each list pages separately, starting at page 1 with a max of 0, which its
     * load-more listener treats as nothing more to load.
     */
    public int pageSize = 10;
    public int firstPage = 1;
    public int firstMaxPage = 0;
    public int secondPage = 1;
    public int secondMaxPage = 0;
    public int thirdPage = 1;
    public int thirdMaxPage = 0;

    /** 标签id */
    public String labelId;

    /**
     * -1 matches no button, so the first change callback switches lists instead of reloading.
     */
    public int checkedId = -1;

    @Override
    public void initViews(View view) {
        radioGroup = view.findViewById(R.id.rg);
        radioGroup.setOnlyForChange(false);
        for (int i = 0; i < radioGroup.getRadioButtonCount(); i++) {
            RadioButton rb = radioGroup.radioButtons.get(i);
            if (rb.getId() == R.id.rb_2) {
                // rb_2's tag starts at "2", the same sort its list is first loaded with, and its
                // arrow becomes the right-hand compound drawable with bounds from dimen dp_14.
                rb.setTag(String.valueOf(2));
                Drawable drawableLeft = activity.getDrawable(R.drawable.rb_multiple_order_up);
                if (drawableLeft != null) {
                    //设置图片的大小
                    drawableLeft.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_14),
                            getResources().getDimensionPixelSize(R.dimen.dp_14));
                    //设置图片在哪个位置（左上右下）
                    rb.setCompoundDrawables(null, null, drawableLeft, null);
                }
            }
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroupChangeListener(this));

        firstList = view.findViewById(R.id.rv_1);
        firstList.setLayoutManager(new LinearLayoutManager(getContext()));
        firstAdapter = new LabelSharesAdapter(new ArrayList<>());
        firstAdapter.setEmptyView(R.layout.empty_view_text);
        // Each list gets its own click and load-more listener holding this fragment, since those
        // read its adapter and counters.
        firstAdapter.setOnItemClickListener(new FirstSharesClickListener(this));
        firstAdapter.getLoadMoreModule().setOnLoadMoreListener(new FirstSharesLoadMoreListener(this));
        firstList.setAdapter(firstAdapter);

        secondList = view.findViewById(R.id.rv_2);
        secondList.setLayoutManager(new LinearLayoutManager(getContext()));
        secondAdapter = new LabelSharesAdapter(new ArrayList<>());
        secondAdapter.setEmptyView(R.layout.empty_view_text);
        secondAdapter.setOnItemClickListener(new SecondSharesClickListener(this));
        secondAdapter.getLoadMoreModule().setOnLoadMoreListener(new SecondSharesLoadMoreListener(this));
        secondList.setAdapter(secondAdapter);

        thirdList = view.findViewById(R.id.rv_3);
        thirdList.setLayoutManager(new LinearLayoutManager(getContext()));
        thirdAdapter = new LabelSharesAdapter(new ArrayList<>());
        thirdAdapter.setEmptyView(R.layout.empty_view_text);
        thirdAdapter.setOnItemClickListener(new ThirdSharesClickListener(this));
        thirdAdapter.getLoadMoreModule().setOnLoadMoreListener(new ThirdSharesLoadMoreListener(this));
        thirdList.setAdapter(thirdAdapter);

        // One request per list: sort 1, sort 2 as the second list's starting order, and 4.
        loadShares(1);
        loadShares(2);
        loadShares(4);
    }

    /**
     * Picks the page counter for the sort: 2 and 3 share secondPage, 1 uses firstPage, 4 uses
     * thirdPage, and any other sort sends page 0. Nothing is sent unless the host is a
     * LabelDetailActivity; the sort goes to both the relay and LabelRankCallback, together with
     * the presenter's follow model.
     */
    public final void loadShares(int sort) {
        int currentPage = 0;
        switch (sort) {
            case 2:
            case 3:
                currentPage = secondPage;
                break;
            case 1:
                currentPage = firstPage;
                break;
            case 4:
                currentPage = thirdPage;
                break;
        }
        Activity activity = getActivity();
        if (activity instanceof LabelDetailActivity) {
            LabelDetailPresenter presenter = (LabelDetailPresenter) ((LabelDetailActivity) activity).presenter;
            LabelShareRankRelay callback = new LabelShareRankRelay(presenter, sort);
            // The label id is percent-encoded for the query, and Locale.ROOT keeps the numbers in
            // ASCII digits.
            CommonUtils.httpGet(String.format(Locale.ROOT,
                    "http://rest.service.example/api/shares/rest/sharesUser/getLabelSharesMarketRank?labelId=%s&type=%d&currPage=%d&pageSize=%d",
                    Uri.encode(labelId), sort, currentPage, pageSize),
                    new LabelRankCallback(presenter.followModel, presenter, sort, callback));
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_label_shares, container, false);
    }

    /**
     * No presenter here; loadShares borrows the host activity's.
     */
    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments labelId stays null.
        if (getArguments() != null) {
            labelId = getArguments().getString("labelId");
        }
    }
}
