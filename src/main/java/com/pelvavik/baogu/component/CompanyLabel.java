package com.pelvavik.baogu.component;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import com.pelvavik.baogu.R;

import app.common.ImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import e.g.a.m.l_2;
import com.bumptech.glide.request.RequestOptions;
import e.g.a.r.j_2;

import java.util.Objects;

//公司标签
public class CompanyLabel extends RelativeLayout {

    public ImageView headImage;

    public RelativeLayout labelLayout;

    /**
     * Inflates view_company_label into this layout, so headImage and labelLayout are set once the
     * constructor returns.
     */
    public CompanyLabel(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.view_company_label, this);
        headImage = (ImageView) findViewById(R.id.companyLabel_head);
        labelLayout = (RelativeLayout) findViewById(R.id.companyLabel_rl);
    }


    public void setHeadImg(String url) {
        // The corner radius is dp_3 in pixels, so it scales with screen density.
        int radius = getResources().getDimensionPixelSize(R.dimen.dp_3);
        //按所在的 Fragment / Activity 取得图片请求管理器
        l_2 retriever = Glide.c(getContext());
        Objects.requireNonNull(retriever);
        RequestManager requestManager;
        if (!j_2.g()) {
            Objects.requireNonNull(getContext(), "Unable to obtain a request manager for a view without a Context");
            Activity activity = l_2.a(getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    // The map is cleared before it is filled and again after the lookup, so no
                    // view or fragment stays in it between calls.
                    retriever.g.clear();
                    l_2.c(fragmentActivity.getSupportFragmentManager().getFragments(), retriever.g);
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // Walks up from this view toward the content view; the first ancestor found in
                    // the map gives the fragment.
                    for (View current = this; !current.equals(content); current = (View) current.getParent()) {
                        fragment = retriever.g.getOrDefault(current, null);
                        // Stops when the parent is not a View, so the cast in the loop step cannot
                        // fail at the top of the tree or on a detached view.
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.g.clear();
                    if (fragment != null) {
                        // A fragment that is found but not attached throws here.
                        Objects.requireNonNull(fragment.getContext(),
                                "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        if (j_2.g()) {
                            requestManager = retriever.f(fragment.getContext().getApplicationContext());
                        } else {
                            androidx.fragment.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.k(fragment.getContext(), childFragmentManager, fragment, fragment.isVisible());
                        }
                    } else {
                        requestManager = retriever.g(fragmentActivity);
                    }
                } else {
                    // The same walk as above, using platform fragments and the h map, for
                    // activities that are not FragmentActivity.
                    retriever.h.clear();
                    retriever.b(activity.getFragmentManager(), retriever.h);
                    View content = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    for (View current = this; !current.equals(content); current = (View) current.getParent()) {
                        fragment = retriever.h.getOrDefault(current, null);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.h.clear();
                    if (fragment == null) {
                        requestManager = retriever.e(activity);
                    } else {
                        // A platform fragment with no activity cannot take a load, so this throws.
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!j_2.g()) {
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                // With no Activity from the context, the request is tied to the application
                // context.
                requestManager = retriever.f(getContext().getApplicationContext());
            }
        } else {
            requestManager = retriever.f(getContext().getApplicationContext());
        }
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestManager.load(ImageUtils.toCdnUrl(url)).placeholder(R.mipmap.placeholder_company_head)).error(R.mipmap.load_error))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(headImage);

    }

    public void setOnLabelClickListener(OnClickListener listener) {
        labelLayout.setOnClickListener(listener);
    }
}
