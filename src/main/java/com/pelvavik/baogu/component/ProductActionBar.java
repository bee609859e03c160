/*
 * An action bar for a product page shows a back button, a nickname and an avatar, plus follow or
 * edit actions depending on the three flags passed to updateVisibility. Child views are looked up
 * in onFinishInflate, so every setter, getter and updateVisibility must run after inflation has
 * finished.
 */
package com.pelvavik.baogu.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import com.bumptech.glide.Glide;
import app.common.ImageUtils;

public class ProductActionBar extends LinearLayout {
    public Context context;

    public TextView nicknameView;

    public TextView followView;

    public ImageView backView;

    public ImageView playerHeadView;

    public ImageView editView;

    public LinearLayout infoLayout;

    public View lineView;

    /**
     * Applies a three-flag table. Without a player, the info block, edit and follow are all gone.
     * If the item is the viewer's own, edit shows and follow hides. Otherwise edit hides and
     * follow shows only while not yet followed, so (true, false, false) gives info and follow
     * visible and edit gone.
     */
    public void updateVisibility(boolean isHasPlayer, boolean isMyCommodity, boolean hasFollowed) {
        if (isHasPlayer) {
            infoLayout.setVisibility(View.VISIBLE);
            if (isMyCommodity) {
                followView.setVisibility(View.GONE);
                editView.setVisibility(View.VISIBLE);
            } else {
                if (hasFollowed) {
                    followView.setVisibility(View.GONE);
                } else {
                    followView.setVisibility(View.VISIBLE);
                }
                editView.setVisibility(View.GONE);
            }
        } else {
            infoLayout.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
            followView.setVisibility(View.GONE);
        }
    }

    public ProductActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.actionbar_product, this, true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nicknameView = findViewById(R.id.actionbar_nickname);
        followView = findViewById(R.id.actionbar_follow);
        backView = findViewById(R.id.iv_back);

        playerHeadView = findViewById(R.id.actionbar_player_head);
        editView = findViewById(R.id.actionbar_edit);
        lineView = findViewById(R.id.view_line);
        infoLayout = findViewById(R.id.actionbar_ll_info);
        // The default back action finishes the host, so the context must be an Activity.
        // setOnBackClickListener replaces this default.
        setOnBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }

    public void setNickname(String name) {
        nicknameView.setText(name);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setOnEditClickListener(OnClickListener listener) {
        editView.setOnClickListener(listener);
    }

    public void setOnFollowClickListener(OnClickListener listener) {
        followView.setOnClickListener(listener);
    }

    public void setOnInfoClickListener(OnClickListener listener) {
        infoLayout.setOnClickListener(listener);
    }

    /**
     * Loads the avatar through ImageUtils.toCdnUrl, center-cropped, and shows load_error if the
     * load fails. Glide is bound to the stored context, so the request follows that context's
     * lifecycle.
     */
    public void setPlayerHeadImg(String url) {
        Glide.with(context).load(ImageUtils.toCdnUrl(url)).error(R.mipmap.load_error).centerCrop().into(playerHeadView);
    }

    public ImageView getPlayerImage() {
        return playerHeadView;
    }
}
