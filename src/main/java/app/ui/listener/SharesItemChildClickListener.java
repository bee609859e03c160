/*
 * Handles taps on child views of a product card in SharesMainActivity's text list. Depending on
 * the view id, it opens the product detail or a member profile for a result, sends a like or
 * follow request through CompanyPresenter's APIs, opens the more-actions dialog with share data,
 * or collapses expanded text. Each network request carries the list position as a string.
 */
package app.ui.listener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SharesProductForTextBean;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.common.ImageUtils;
import app.dialog.product.ProductMoreDialog;
import app.presenter.CompanyPresenter;
import app.presenter.FollowMemberCallback;
import app.presenter.SharesProductLikeCallback;
import app.util.CommonUtils;

import java.util.Locale;

public class SharesItemChildClickListener implements OnItemChildClickListener {
    public final SharesMainActivity activity;

    public SharesItemChildClickListener(SharesMainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        SharesProductForTextBean.SharesProductInfo bean = activity.productTextAdapter.getItem(position);
        // A null item, such as one for a position outside the data, ends handling before any
        // branch runs.
        if (bean == null) return;
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_follow_product_comment:
            case R.id.rv_product_content_explan:
            case R.id.rv_product_content_norm:
                intent = new Intent(activity.getApplicationContext(), ProductDetailActivity.class);
                intent.putExtra("productId", bean.getId());
                // All three views open the same detail screen; only the comment row asks it to
                // show comments.
                intent.putExtra("showComment", view.getId() == R.id.rl_follow_product_comment);
                intent.putExtra("position", position);
                // Both this branch and the profile branch below return their results under the
                // same request code 1005, each carrying the position of the tapped item.
                activity.startActivityForResult(intent, 1005, null);
                break;
            case R.id.rl_follow_product_like:
                CompanyPresenter likePresenter = (CompanyPresenter) activity.presenter;
                // Unlike the follow branch, nothing in the list changes locally here; only the
                // request is sent.
                likePresenter.photoAlbumApi.setThumbs(likePresenter, new SharesProductLikeCallback(likePresenter), bean.getId(), String.valueOf(position));
                break;
            case R.id.iv_more:
                // The share thumbnail and URL come from the activity's header image, not from the
                // product card; buffer stays null if capture fails.
                byte[] buffer = null;
                Bitmap bitmap = ImageUtils.captureView(activity.headImage);
                if (bitmap != null) {
                    buffer = CommonUtils.bitmapToJpegBytes(bitmap);
                }
                StringBuilder url = new StringBuilder();
                if (activity.headImage.getTag() != null) {
                    url.append(activity.headImage.getTag().toString());
                }
                // Title and summary use the same text, built from the member name and the company
                // name.
                String title = String.format(Locale.getDefault(), "%s为%s发布了一条产品", bean.getMemberName(), bean.getCompanyName());
                String content = String.format(Locale.getDefault(), "%s为%s发布了一条产品", bean.getMemberName(), bean.getCompanyName());
                ProductMoreDialog.newInstance(bean.getId(), bean.getMemberId(), false, buffer, url.toString(), title, content)
                        .show(activity.getSupportFragmentManager(), ProductMoreDialog.class.getSimpleName());
                break;
            case R.id.tv_fold_content:
                // Collapsing hides the expanded text and the fold bar and shows the short text.
                // getViewByPosition may return null for rows not currently bound, so each view is
                // checked.
                View expandView = adapter.getViewByPosition(position, R.id.rv_product_content_explan);
                if (expandView != null) {
                    expandView.setVisibility(View.GONE);
                }
                View normView = adapter.getViewByPosition(position, R.id.rv_product_content_norm);
                if (normView != null) {
                    normView.setVisibility(View.VISIBLE);
                }
                View foldView = adapter.getViewByPosition(position, R.id.rl_fold_view);
                if (foldView != null) {
                    foldView.setVisibility(View.GONE);
                }
                break;
            case R.id.follow_player_follow:
                SharesProductForTextBean.SharesProductInfo resultItem;
                // Every card by the same member gets follow state 2 before the request, so all of
                // that member's posts update at once. An empty member id matches no card, but the
                // follow request is still sent.
                for (int i = 0; i < activity.productTextAdapter.getData().size(); i++) {
                    resultItem = activity.productTextAdapter.getData().get(i);
                    if (!TextUtils.isEmpty(bean.getMemberId()) && bean.getMemberId().equals(resultItem.getMemberId()))
                        resultItem.setFollowState(2);
                }
                activity.productTextAdapter.notifyDataSetChanged();
                CompanyPresenter followPresenter = (CompanyPresenter) activity.presenter;
                followPresenter.productApi.followUser(followPresenter, new FollowMemberCallback(followPresenter), bean.getMemberId(), String.valueOf(1), String.valueOf(position));
                break;
            case R.id.iv_head_frame:
                intent = new Intent(activity.getApplicationContext(), PersonalInformationActivity.class);
                intent.putExtra("memberId", bean.getMemberId());
                intent.putExtra("position", position);
                activity.startActivityForResult(intent, 1005, null);
                break;
            // Any other clickable child id reaches this point and throws, so each new clickable
            // view in the card layout needs its own case.
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }
}
