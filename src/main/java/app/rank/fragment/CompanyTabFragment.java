/*
 * Hosts a four-page ranking screen in which a tab strip drives a ViewPager2 holding profit, value,
 * price and rise/fall rank fragments, with swiping turned off so only tab clicks change pages.
 * Arguments read in onCreate give the company id passed to the profit and price pages and a flag
 * that picks the starting tab. After setup, a delayed task selects a tab from that flag. Clicking
 * a checkbox tab either toggles it or pushes its checked state into the FloatRankFragment and
 * reloads that page from page 1.
 */
package app.rank.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.DrawableCheckBox;
import com.pelvavik.baogu.component.MyTabHostViewGroup;
import com.pelvavik.baogu.entity.QuickMultipleEntity;

import app.ui.adapter.PagerFragmentAdapter;
import app.ui.base.BaseListFragment;
import app.presenter.FloatRankPresenter;

import java.util.ArrayList;
import java.util.List;

public class CompanyTabFragment extends BaseListFragment<QuickMultipleEntity>
        implements MyTabHostViewGroup.TabClickListener {
    public MyTabHostViewGroup tabHost;
    public ViewPager2 viewPager;
    public String companyId;
    public int initialTab;
    public FloatRankFragment priceFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments companyId stays null and initialTab stays 0; a missing "flag" key also
        // gives 0.
        if(getArguments()!=null) {
            companyId = getArguments().getString("companyId");
            initialTab= getArguments().getInt("flag");
        }
    }
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_company, container, false);
    }

    @Override
    public void initViews(View view) {
        tabHost=view.findViewById(R.id.th);
        tabHost.setOnTabClickListener(this);
        tabHost.setOnTabStyleExtraSetting(new MyTabHostViewGroup.TabStyleExtraSetting<TextView>(){
        });
        tabHost.setTabArray(getResources().getStringArray(R.array.rank_company_tabs));
        viewPager=view.findViewById(R.id.vp);
        viewPager.setUserInputEnabled(false);//禁止滚动
        ArrayList<Fragment> fragments=new ArrayList<>();

        String companyId=this.companyId;
        Fragment fragment = new RankCompanyProfitFragment();
        Bundle bundle=new Bundle();
        bundle.putString("companyId",companyId);

        fragment.setArguments(bundle);
        fragments.add(fragment);

        Fragment valueFragment = new RankCompanyValueFragment();
        // The value page gets an empty bundle with no company id, unlike the profit and price
        // pages.
        valueFragment.setArguments(new Bundle());
        fragments.add(valueFragment);

        companyId=this.companyId;
        fragment = new  PriceRankFragment();
        bundle=new Bundle();
        bundle.putString("companyId",companyId);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        // Kept in a field so onTabClick can change its direction and reload it later; isRise true
        // starts it on the rise list.
        priceFragment = new FloatRankFragment();
        bundle=new Bundle();
        bundle.putBoolean("isRise",true);
        priceFragment.setArguments(bundle);
        fragments.add(priceFragment);

        PagerFragmentAdapter pagerAdapter=new PagerFragmentAdapter(CompanyTabFragment.this,fragments);
        viewPager.setAdapter(pagerAdapter);

        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            // Counts the runs of this task; because the same Runnable is reposted, the count
            // carries over between the two case 2 runs.
            int clicks;

            @Override
            public void run() {
                // Flag 0 selects tab 1 and flag 1 selects tab 3. Flag 2 selects tab 3 twice, 500
                // ms apart. Any other flag selects nothing.
                switch (initialTab){
                    case 0:
                        tabHost.setIndex(1);
                        break;
                    case 1:
                        tabHost.setIndex(3);
                        break;
                    case 2:
                        // The first click unticks the tab (fall); a second click on the now
                        // selected tab applies the fall order and reloads it once.
                        tabHost.setIndex(3);
                        // On the first run clicks becomes 1, which is below 2, so the task reposts
                        // itself. On the second run clicks becomes 2 and it stops.
                        if (++clicks < 2) {
                            handler.postDelayed(this, 500);
                        }
                        break;
                    default:
                        break;
                }
            }
        }, 500);
    }

    /**
     * List results are not used here; each child page loads and shows its own data.
     */
    @Override
    public void showList(List<QuickMultipleEntity> rankCompanyPriceInfoList) {

    }

    @Override
    public void onTabClick(View view, int index) {
        viewPager.setCurrentItem(index);

        // After opening with flag 1, the first tab click only switches the page. Setting
        // initialTab to -1 sends every later click on to the checkbox logic.
        if(initialTab==1){
            initialTab=-1;
            return;
        }

        if(view instanceof DrawableCheckBox){
            DrawableCheckBox checkBox= (DrawableCheckBox) view;
            // A clicked index that differs from the tab host's current index only toggles the
            // checkbox. An equal index applies the checked state to the fourth page and reloads
            // it.
            if(tabHost.getIndex()!=index){
                checkBox.toggle();
            }else {
                //刷新第四个fragment

                if(priceFragment!=null){
                    priceFragment.isRise=checkBox.isChecked();
                    // The reload runs only while that fragment is added. Resetting pageNumber to 1
                    // makes showQuickPage replace the rows instead of appending them. Type 2 asks
                    // for the rise list and type 3 for the fall list.
                    if(priceFragment.isAdded()){
                        priceFragment.pageNumber = 1;
                        ((FloatRankPresenter) priceFragment.presenter)
                                .loadRank(priceFragment.isRise?2:3,
                                        1,priceFragment.sortType);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestResult(String action, boolean isSusscess, String msg, String... accept) {

    }
}
