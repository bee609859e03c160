/*
 * Shows a label's products as a paged, pull-to-refresh list and keeps each row in step with likes,
 * follows and comments made here or on the screens it opens. Requests go to the products endpoint
 * for the label and sort type taken from the fragment arguments, through the host
 * LabelDetailActivity's presenter and its models. showList applies a page of results, replacing
 * the list on page 1 and appending otherwise. Row taps either change rows in place and send a
 * follow or like request, or open detail and profile screens under request code 1003, whose
 * results onActivityResult merges back into the rows.
 */
package app.label.shares;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.label.LabelProductAdapter;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.LabelProductBean;
import com.pelvavik.baogu.entity.ProductDetailInfo;
import com.pelvavik.baogu.new_activity.LabelDetailActivity;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;

import app.api.LabelProductCallback;
import app.common.ImageUtils;
import app.dialog.product.ProductMoreDialog;
import app.ui.base.BaseListFragment;
import app.presenter.LabelDetailPresenter;
import app.presenter.LabelProductFollowCallback;
import app.presenter.LabelProductQueryCallback;
import app.presenter.LabelProductLikeCallback;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LabelProductFragment extends BaseListFragment<LabelProductBean.LabelProductInfo> {

    /** 标签id */
    public String labelId;
    /**
     * Sort type from the "type" argument, sent as sortType in the query and handed to the query
     * and like callbacks.
     */
    public int productType;

    public LabelProductAdapter productAdapter;

    public SwipeRefreshLayout refreshLayout;

    /**
     * Fetches page pageNumber of pageSize items for this label; nothing is requested unless the
     * host is a LabelDetailActivity, whose presenter supplies the like model and receives the
     * result.
     */
    public void loadProducts() {
        Activity activity = getActivity();
        if (activity instanceof LabelDetailActivity) {
            LabelDetailPresenter presenter = (LabelDetailPresenter) ((LabelDetailActivity) activity).presenter;
            LabelProductQueryCallback callback = new LabelProductQueryCallback(presenter, productType);
            // The label id is percent-encoded so characters such as & or spaces can't split the
            // query; Locale.ROOT keeps the %d numbers in ASCII digits whatever the device locale.
            CommonUtils.httpGet(String.format(Locale.ROOT,
                    "http://rest.service.example/api/product/rest/product/queryLableProducts?currPage=%d&pageSize=%d&labelId=%s&sortType=%d",
                    pageNumber, pageSize, Uri.encode(labelId), productType),
                    new LabelProductCallback(presenter.likeModel, presenter, callback));
        }
    }

    @Override
    public void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        productAdapter = new LabelProductAdapter();
        productAdapter.setEmptyView(R.layout.empty_view_text);
        productAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // A total of 0 pages ends paging at once; with 3 pages, page 3 ends it and page 2
            // moves to 3 and fetches.
            if (totalPages == 0 || pageNumber >= totalPages) {
                productAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                pageNumber++;
                LabelProductFragment.this.loadProducts();
            }

        });
        productAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LabelProductBean.LabelProductInfo item = productAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    //关注
                    case R.id.follow_player_follow:
                        // Every row by the same member gets follow state 2 before the request goes
                        // out, so several posts by one author change together; the full refresh is
                        // needed because those rows can sit anywhere in the list.
                        for (LabelProductBean.LabelProductInfo info : productAdapter.getData()) {
                            if (!TextUtils.isEmpty(info.getMemberId()) && info.getMemberId().equals(item.getMemberId())) {
                                info.setFollowState(2);
                            }
                        }
                        productAdapter.notifyDataSetChanged();
                        if (getActivity() instanceof LabelDetailActivity) {
                            LabelDetailPresenter presenter = (LabelDetailPresenter) ((LabelDetailActivity) getActivity()).presenter;
                            presenter.walletModel.followUser(presenter, new LabelProductFollowCallback(presenter),
                                    item.getMemberId(), "1", String.valueOf(position));
                        }
                        break;

                    //点赞
                    case R.id.rl_follow_product_like:
                        if (getActivity() instanceof LabelDetailActivity) {
                            LabelDetailPresenter presenter = (LabelDetailPresenter) ((LabelDetailActivity) getActivity()).presenter;
                            // Sends the like for this product id with the row position as a
                            // string; updateThumbsAndGold is the method that advances a row's
                            // counts by position.
                            presenter.likeModel.setThumbs(presenter, new LabelProductLikeCallback(presenter, productType),
                                    item.getId(), String.valueOf(position));
                        }
                        break;

                    //进入详情
                    case R.id.rv_product_content_norm:
                    case R.id.rv_product_content_explan:
                    case R.id.rl_follow_product_comment:
                        // All three content areas open the same detail screen; showComment is true
                        // only for the comment button, and the position lets the returned result
                        // find the row.
                        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                        intent.putExtra("productId", item.getId());
                        intent.putExtra("showComment", view.getId() == R.id.rl_follow_product_comment);
                        intent.putExtra("position", position);
                        if (getActivity() != null) {
                            // Launched through the host activity with request code 1003, the code
                            // onActivityResult checks; with no activity attached the tap does
                            // nothing.
                            getActivity().startActivityForResult(intent, 1003, null);
                        }
                        break;

                    //更多
                    case R.id.iv_more:
                        // If the row's head view can't be found, no dialog opens.
                        SimpleDraweeView headView = (SimpleDraweeView) productAdapter.getViewByPosition(position, R.id.sdv_head);
                        if (headView != null) {
                            Bitmap headBitmap = ImageUtils.captureView(headView);
                            // The captured avatar goes to the dialog as JPEG bytes, or null when
                            // the capture gives no bitmap, so the dialog must accept a missing
                            // image.
                            byte[] datas;
                            if (headBitmap != null) {
                                datas = CommonUtils.bitmapToJpegBytes(headBitmap);
                            } else {
                                datas = null;
                            }
                            // The avatar URL is read from the view's tag; an untagged view yields
                            // an empty string.
                            StringBuilder imageUrl = new StringBuilder();
                            if (headView.getTag() != null) {
                                imageUrl.append(headView.getTag().toString());
                            }

                            // Title and content are built from the same format, so both carry the
                            // member and company names.
                            String title = String.format(Locale.getDefault(), "%s为%s发布了一条产品"
                                    , item.getMemberName(), item.getCompanyName());
                            String content = String.format(Locale.getDefault(), "%s为%s发布了一条产品"
                                    , item.getMemberName(), item.getCompanyName());
                            ProductMoreDialog dialog = ProductMoreDialog.newInstance(item.getId(),
                                    item.getMemberId(), false, datas,
                                    imageUrl.toString(), title, content);
                            dialog.show(getFragmentManager(), ProductMoreDialog.class.getSimpleName());
                        }
                        break;

                    //折叠内容
                    case R.id.tv_fold_content:
                        // Collapsing works on the bound views only: the expanded text and fold bar
                        // are hidden and the normal text shown, each missing view being skipped on
                        // its own.
                        View explanView = adapter.getViewByPosition(position, R.id.rv_product_content_explan);
                        if (explanView != null) {
                            explanView.setVisibility(View.GONE);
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

                    case R.id.iv_head_frame:
                        // Opens the member's profile with the row position, under the same request
                        // code 1003 as the detail screen.
                        Intent intentHead = new Intent(getContext(), PersonalInformationActivity.class);
                        intentHead.putExtra("memberId", item.getMemberId());
                        intentHead.putExtra("position", position);
                        //跳转个人信息页面
                        if (getActivity() != null) {
                            getActivity().startActivityForResult(intentHead, 1003, null);
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(productAdapter);

        refreshLayout = view.findViewById(R.id.srl_refresh);
        // Resetting to page 1 makes the next showList replace the data instead of appending.
        refreshLayout.setOnRefreshListener(() -> {
            pageNumber = 1;
            loadProducts();
        });

        loadProducts();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_label_product_new, container, false);
    }

    /**
     * Stops the refresh spinner for every result. An empty page on page 1 clears the list so the
     * empty view shows, and on any page ends paging; a non-empty page completes the load-more
     * step, replacing data on page 1 and appending otherwise, e.g. 10 items on page 2 follow the
     * first 10.
     */
    @Override
    public void showList(List<LabelProductBean.LabelProductInfo> list) {
        refreshLayout.setRefreshing(false);
        if (list == null || list.isEmpty()) {
            if (pageNumber == 1) {
                productAdapter.setNewData(new ArrayList<>());
            }
            productAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            productAdapter.getLoadMoreModule().loadMoreComplete();
            if (pageNumber == 1) {
                productAdapter.setNewData(list);
            } else {
                productAdapter.addData(list);
            }
        }
    }

    /** 更新点赞数和打赏数 */
    public void updateThumbsAndGold(int position, double gold) {
        // Marks the row with thumbs state 2, adds one like and adds gold to its total; a missing
        // adapter or item leaves everything unchanged. The payload 10000 is handed to the
        // adapter's partial bind instead of a full rebind.
        if (productAdapter == null) {
            return;
        }
        LabelProductBean.LabelProductInfo item = productAdapter.getItem(position);
        if (item == null) {
            return;
        }
        item.setThumbsState(2);
        item.setThumbs(item.getThumbs() + 1);
        item.setGold(item.getGold() + gold);
        productAdapter.notifyItemChanged(position, 10000);
    }

    /**
     * Merges results of screens opened with request code 1003: result code 6666 carries the detail
     * screen's product state and comment list, while 3333 carries only a follow flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1003 && resultCode == 6666 && data != null) {
            int position = data.getIntExtra("position", -1);
            ArrayList<CommentFirstLevelBean> comments = (ArrayList<CommentFirstLevelBean>) data.getSerializableExtra("comments");
            ProductDetailInfo productInfo = (ProductDetailInfo) data.getSerializableExtra("productInfo");
            // The position is taken modulo the row count; -1 (no extra) stays -1 because Java's
            // remainder keeps the sign, so the index >= 0 checks skip it, while e.g. position 5
            // with 12 rows gives 5.
            int index = position % productAdapter.getItemCount();

            if (index >= 0 && productInfo != null) {
                LabelProductBean.LabelProductInfo item = productAdapter.getItem(index);
                if (item != null) {
                    // A thumb type of 1 maps to thumbs state 2, any other value to 1; likes and
                    // gold are copied as returned.
                    item.setThumbsState(productInfo.getThumbType() == 1 ? 2 : 1);
                    item.setThumbs(productInfo.getThumbs());
                    item.setGold(productInfo.getGold());
                    productAdapter.notifyItemChanged(index);
                }
            }
            if (index >= 0 && comments != null) {
                LabelProductBean.LabelProductInfo item = productAdapter.getItem(index);
                if (item != null) {

                    // The comment count becomes the size of the returned list, and each
                    // first-level comment is converted into the row's own comment type.
                    item.setComments(comments.size());
                    ArrayList<LabelProductBean.LabelProductInfo.CommentInfo> newComment = new ArrayList<>();
                    for (CommentFirstLevelBean bean : comments) {
                        newComment.add(new LabelProductBean.LabelProductInfo.CommentInfo(bean));
                    }
                    item.setCommentList(newComment);
                    productAdapter.notifyItemChanged(index);
                }
            }
            if (index >= 0 && productInfo != null) {
                LabelProductBean.LabelProductInfo item = productAdapter.getItem(index);
                if (item != null) {
                    // The returned follow state is copied to every row by the same member; nothing
                    // is matched when this row has no member id.
                    String memberId = item.getMemberId();
                    if (!TextUtils.isEmpty(memberId)) {
                        for (LabelProductBean.LabelProductInfo i : productAdapter.getData()) {
                            if (memberId.equals(i.getMemberId())) {
                                i.setFollowState(productInfo.getFollowState());
                            }
                        }
                    }
                    productAdapter.notifyDataSetChanged();
                }
            }
        }
        if (requestCode == 1003 && resultCode == 3333 && data != null) {
            int position = data.getIntExtra("position", -1);
            int ifFollow = data.getIntExtra("ifFollow", 0);
            // Only positive flags count: ifFollow 2 maps to follow state 1 and any other positive
            // value to 2, on every row by that member. This branch uses the position directly,
            // with no modulo.
            if (position >= 0 && ifFollow > 0) {
                LabelProductBean.LabelProductInfo item = productAdapter.getItem(position);
                if (item != null) {
                    String memberId = item.getMemberId();
                    if (!TextUtils.isEmpty(memberId)) {
                        for (LabelProductBean.LabelProductInfo info : productAdapter.getData()) {
                            if (memberId.equals(info.getMemberId())) {
                                info.setFollowState(ifFollow == 2 ? 1 : 2);
                            }
                        }
                    }
                    productAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments labelId stays null and productType 0.
        if (getArguments() != null) {
            labelId = getArguments().getString("labelId");
            productType = getArguments().getInt("type");
        }
    }
}
