/*
 * Shows the market screen's top bar, with either a single search box or a rank icon plus a search
 * icon. The constructor inflates the layout and reads three XML attributes, and onFinishInflate
 * then looks up the views, applies those values and wires the clicks. The clicks start the search
 * or ranking activity through the stored context. Every view field stays null until
 * onFinishInflate has run, so the getters, setSearchBarAlpha and setTitleText depend on it.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.RankingListActivity;
import com.pelvavik.baogu.activity.SearchActivity;

public class MarketSearchActionBar extends LinearLayout {

    /**
     * Kept for starting activities from the click handlers and for resolving colors in
     * setSearchBarAlpha.
     */
    public Context context;
    public TextView titleView;
    public LinearLayout searchLayout;
    public ImageView searchHintIcon;
    public TextView searchHintText;
    public String titleString;
    public String leftTitleString;
    public TextView leftTitleView;
    public RelativeLayout searchBarLayout;
    public LinearLayout newSearchLayout;
    public ImageView rankIcon;
    public ImageView searchIcon;
    public View rootView;

    /**
     * Decides which search layout is visible. The default, false, shows the single search box
     * ll_search.
     */
    public boolean showNewSearch = false;

    public MarketSearchActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With attachToRoot true the layout's children go straight into this LinearLayout, and
        // inflate returns the root, so rootView is this bar itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.actionbar_search_mark, this, true);
        // The values are only stored here, because the target views are not looked up until
        // onFinishInflate.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.searchActionBarAttrs);
        // Recycle only after all three reads.
        titleString = array.getString(R.styleable.searchActionBarAttrs_searchTitle);
        showNewSearch = array.getBoolean(R.styleable.searchActionBarAttrs_showNewSearch, false);
        leftTitleString = array.getString(R.styleable.searchActionBarAttrs_leftTitle);
        array.recycle();
    }

    public LinearLayout getLl_search() {
        return searchLayout;
    }

    public TextView getTvTitle() {
        return titleView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.tv_actionbar_title);
        leftTitleView = (TextView) findViewById(R.id.tv_actionbar_left_title);
        searchLayout =  (LinearLayout) findViewById(R.id.ll_search);
        searchHintIcon = (ImageView) findViewById(R.id.iv_search);
        searchHintText = (TextView) findViewById(R.id.tv_search);
        searchBarLayout = (RelativeLayout) findViewById(R.id.rl_search_bar);
        newSearchLayout = (LinearLayout) findViewById(R.id.ll_new_search);
        rankIcon = (ImageView) findViewById(R.id.iv_icon_rank);
        searchIcon = (ImageView) findViewById(R.id.iv_icon_search);
        titleView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // An absent searchTitle attribute gives null, which TextView shows as empty text.
        setTitleText(titleString);
        // The left title is only replaced when the attribute is given, so otherwise the layout's
        // own text stays.
        if (!TextUtils.isEmpty(leftTitleString))
            leftTitleView.setText(leftTitleString);

        searchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchActivity.class);
                context.startActivity(intent);
            }
        });
        // Exactly one of the two search layouts is visible. The old box and the new icon pair both
        // lead to SearchActivity.
        newSearchLayout.setVisibility(showNewSearch ? VISIBLE : GONE);
        searchLayout.setVisibility(showNewSearch ? GONE : VISIBLE);

        rankIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RankingListActivity.class);
                context.startActivity(intent);
            }
        });

        searchIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchActivity.class);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Sets the listener on the whole rl_search_bar container, separately from the search and rank
     * clicks wired in onFinishInflate.
     */
    public void setBarOnclikListen(OnClickListener onclikListen){
        searchBarLayout.setOnClickListener(onclikListen);
    }

    /**
     * Switches the texts and icons to their white variants and dims the search box background to
     * alpha 80 of 255. It then sets the bar's white background to the given alpha, which is
     * truncated to int and should be 0 to 255 (127.6 becomes 127). mutate keeps the alpha change
     * from reaching other views that share the same drawable state.
     */
    public void setSearchBarAlpha(float alpha) {
        rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
        titleView.setTextColor(context.getResources().getColor(R.color.colorFFFFFF));
        leftTitleView.setTextColor(context.getResources().getColor(R.color.colorFFFFFF));
        searchHintIcon.setImageResource(R.mipmap.search3);
        searchHintText.setTextColor(context.getResources().getColor(R.color.colorFFFFFF));
        searchLayout.getBackground().mutate().setAlpha(80);

        rankIcon.setImageResource(R.mipmap.icon_rank_white);
        searchIcon.setImageResource(R.mipmap.icon_search_white);
        rootView.getBackground().mutate().setAlpha((int) alpha);
    }
    public void setTitleText(String title) {
        titleView.setText(title);
    }

}
