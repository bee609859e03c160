/*
 * Shows a paged list of one member's products and handles taps on each card's parts. The fragment
 * has no presenter of its own. Loading, liking and following reach the host activity's presenter
 * by casting it to MemberProductPresenter, and these actions do nothing when the host is not a
 * PersonalInformationActivity. The paging fields page, pageSize and pageCount come from
 * PagedListFragment: a pull to refresh resets page to 1, and load-more advances it until it
 * reaches pageCount. Detail and profile screens are opened through the activity with request code
 * 10001. When onActivityResult receives a result, it copies like, comment and follow changes back
 * into the adapter's items by position.
 */
package app.personal.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.personal.PersonalProductCollectionAdapter;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.MemberProductBean;
import com.pelvavik.baogu.entity.ProductDetailInfo;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.common.ImageUtils;
import app.dialog.product.ProductMoreDialog;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.MemberProductPresenter;
import app.presenter.MemberProductResultRelay;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Locale;

public class PersonalProductCollectionFragment extends PagedListFragment<MemberProductBean.ProductEntity> {

    /**
     * 用户id.
     */
    public String memberId;

    /**
     * Holds the list of items. Every position-based lookup below indexes into its data, so a
     * stored position only fits until that list changes.
     */
    public PersonalProductCollectionAdapter collectionAdapter;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them. Arguments
     * are read in onCreate instead.
     */
    public PersonalProductCollectionFragment() {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_prodcut_collection, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // memberId stays null when there are no arguments. The more dialog then treats the list as
        // the current member's own.
        if (getArguments() != null) {
            memberId = getArguments().getString("memberId");
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // Returns no presenter on purpose; every server call goes through the host activity's
        // presenter instead.
        return null;
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        collectionAdapter = new PersonalProductCollectionAdapter();
        // The empty view is inflated with no parent, so only setEmptyView attaches it to the list.
        TextView emptyView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_text, null);
        if (emptyView != null) {
            emptyView.setText("暂无产品");
            collectionAdapter.setEmptyView(emptyView);
        }
        collectionAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Load-more stops when pageCount is 0 or the current page is already the last one. For
            // example, page 3 with pageCount 3 ends the list, while page 2 with pageCount 3
            // requests page 3.
            if (pageCount == 0 || page >= pageCount) {
                collectionAdapter.getLoadMoreModule().loadMoreEnd();
                return;
            }
            page += 1;
            loadProducts();
        });
        collectionAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            MemberProductBean.ProductEntity item = collectionAdapter.getItem(position);
            // Click events can arrive for a position with no item; those are dropped before any id
            // is checked.
            if (item == null) {
                return;
            }
            Intent intent;
            switch (view1.getId()) {
                case R.id.rl_follow_product_like: //点赞
                    // The like is sent with the row position as well as the product id.
                    if (getActivity() instanceof PersonalInformationActivity) {
                        ((MemberProductPresenter) (((PersonalInformationActivity) getActivity())).presenter)
                                .loadMemberSign(item.getId(), position);
                    }
                    break;
                case R.id.sdv_head:
                    // The profile screen is started from the activity, not the fragment, so the
                    // request code 10001 and the tapped position travel with the activity's
                    // result.
                    intent = new Intent(getContext(), PersonalInformationActivity.class);
                    intent.putExtra("memberId", item.getMemberId());
                    intent.putExtra("position", position);
                    if (getActivity() != null) {
                        getActivity().startActivityForResult(intent, 10001, null);
                    }
                    break;
                case R.id.rl_follow_product_comment: //评论
                case R.id.rv_product_content_norm:
                case R.id.rv_product_content_explan:
                    intent = new Intent(getContext(), ProductDetailActivity.class);
                    intent.putExtra("productId", item.getId());
                    // showComment is true only for the comment row. Tapping either content view
                    // opens the detail screen without it.
                    intent.putExtra("showComment", view1.getId() == R.id.rl_follow_product_comment);
                    intent.putExtra("position", position);
                    if (getActivity() != null) {
                        getActivity().startActivityForResult(intent, 10001, null);
                    }
                    break;
                case R.id.tv_fold_content:
                    // Expands folded text by showing the norm view and hiding the explained view
                    // and the fold bar. The visible views are changed in place, the item data is
                    // not touched, and rows that are not laid out return null and are skipped.
                    View normView = adapter.getViewByPosition(position, R.id.rv_product_content_norm);
                    if (normView != null) {
                        normView.setVisibility(View.VISIBLE);
                    }
                    View explanView = adapter.getViewByPosition(position, R.id.rv_product_content_explan);
                    if (explanView != null) {
                        explanView.setVisibility(View.GONE);
                    }
                    View foldView = adapter.getViewByPosition(position, R.id.rl_fold_view);
                    if (foldView != null) {
                        foldView.setVisibility(View.GONE);
                    }
                    break;
                case R.id.follow_player_follow:
                    // Every item by the same author gets follow state 2 before the request is
                    // sent, so all of that author's cards update at once. Items with an empty
                    // memberId are skipped.
                    for (MemberProductBean.ProductEntity productEntity : collectionAdapter.getData()) {
                        if (!TextUtils.isEmpty(productEntity.getMemberId())) {
                            if (productEntity.getMemberId().equals(item.getMemberId())) {
                                productEntity.setFollowState(2);
                            }
                        }
                    }
                    collectionAdapter.notifyDataSetChanged();
                    if (getActivity() instanceof PersonalInformationActivity) {
                        MemberProductPresenter productPresenter =
                                (MemberProductPresenter) (((PersonalInformationActivity) getActivity())).presenter;
                        productPresenter.accountRepo.followUser(productPresenter,
                                new MemberProductResultRelay(productPresenter), item.getMemberId(),
                                String.valueOf(1), String.valueOf(-1));
                    }
                    break;
                case R.id.iv_more:
                    // The share menu opens only when the avatar view of that row is laid out. Its
                    // bitmap becomes JPEG bytes, or stays null when the capture fails, and its tag
                    // text is passed along as well.
                    SimpleDraweeView draweeView = (SimpleDraweeView) collectionAdapter.getViewByPosition(position, R.id.sdv_head);
                    if (draweeView != null) {
                        Bitmap bitmap = ImageUtils.captureView(draweeView);
                        byte[] headArr = null;
                        if (bitmap != null) {
                            headArr = CommonUtils.bitmapToJpegBytes(bitmap);
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        if (draweeView.getTag() != null) {
                            stringBuilder.append(draweeView.getTag().toString());
                        }
                        // The title and info strings use the same format: member name first, then
                        // company name.
                        String title = String.format(Locale.getDefault(), "%s为%s发布了一条产品", item.getMemberName(), item.getCompanyName());
                        String info = String.format(Locale.getDefault(), "%s为%s发布了一条产品", item.getMemberName(), item.getCompanyName());
                        // The list counts as the current member's own when memberId is empty or
                        // equals MyApplication.imageCacheName.
                        boolean isMe = TextUtils.isEmpty(memberId) || memberId.equals(MyApplication.imageCacheName);
                        ProductMoreDialog dialog = ProductMoreDialog.newInstance(item.getId(), item.getMemberId(), isMe, headArr, stringBuilder.toString(), title, info);
                        dialog.callback = new ProductMoreDialog.ProductCallback() {
                            @Override
                            public void onCollectChanged(int collectState) {
                                // Any change of collect state, whatever its value, removes the row
                                // at the position captured when the menu opened, just as a delete
                                // does.
                                collectionAdapter.remove(position);
                            }

                            @Override
                            public void onDeleted() {
                                collectionAdapter.remove(position);
                            }
                        };
                        dialog.show(getChildFragmentManager(), ProductMoreDialog.class.getSimpleName());
                    }
                    break;
                default:
                    break;
            }
        });
        recyclerView.setAdapter(collectionAdapter);

        refreshLayout = view.findViewById(R.id.rf_list);
        refreshLayout.setOnRefreshListener(() -> {
            // A refresh always restarts from the first page.
            page = 1;
            loadProducts();
        });
        // The first page is requested as soon as the views are ready.
        loadProducts();
    }

    /**
     * 接口调用.
     */
    public final void loadProducts() {
        // Sends page, pageSize, the constant 3 and memberId to the host presenter. Under any other
        // host activity nothing is requested.
        if (getActivity() instanceof PersonalInformationActivity) {
            ((MemberProductPresenter) (((PersonalInformationActivity) getActivity())).presenter)
                    .loadMemberProducts(page, pageSize, 3, memberId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 6666 carries a position and, optionally, productInfo and comments. Each part is
        // applied only when the position is not negative and the adapter still has an item there.
        if (requestCode == 10001 && resultCode == 6666) {
            if (data != null) {
                int position = data.getIntExtra("position", -1);
                ArrayList<CommentFirstLevelBean> comment1;
                ProductDetailInfo info = (ProductDetailInfo) data.getSerializableExtra("productInfo");

                //更改点赞状态
                if (position >= 0 && info != null) {
                    MemberProductBean.ProductEntity entity = collectionAdapter.getItem(position);
                    if (entity != null) {
                        // Thumb type 1 maps to state 2 and any other value maps to 1. For example,
                        // thumbType 1 gives 2 and 0 gives 1.
                        entity.setThumbsState(info.getThumbType() == 1 ? 2 : 1);
                        entity.setThumbs(info.getThumbs());
                        entity.setGold(info.getGold());
                        collectionAdapter.notifyItemChanged(position);
                    }
                }

                //列表添加评论.
                comment1 = (ArrayList<CommentFirstLevelBean>) data.getSerializableExtra("comments");
                if (position >= 0 && comment1 != null) {
                    MemberProductBean.ProductEntity entity = collectionAdapter.getItem(position);
                    if (entity != null) {
                        // The count becomes the size of the returned list. The old comment list is
                        // replaced whole, not merged.
                        entity.setComments(comment1.size());
                        ArrayList<MemberProductBean.ProductEntity.CommentListEntity> list = new ArrayList<>();
                        for (CommentFirstLevelBean bean : comment1) {
                            list.add(new MemberProductBean.ProductEntity.CommentListEntity(bean));
                        }
                        entity.setCommentList(list);
                        collectionAdapter.notifyDataSetChanged();
                    }
                }
                // The returned follow state is copied to every card by the same author, not only
                // to the tapped one.
                if (position >= 0 && info != null) {
                    MemberProductBean.ProductEntity entity = collectionAdapter.getItem(position);
                    if (entity != null) {
                        String memberId = entity.getMemberId();
                        if (!TextUtils.isEmpty(memberId)) {
                            for (MemberProductBean.ProductEntity productEntity : collectionAdapter.getData()) {
                                if (memberId.equals(productEntity.getMemberId())) {
                                    productEntity.setFollowState(info.getFollowState());
                                }
                            }
                        }
                        collectionAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // For result 3333, ifFollow 2 sets state 1 and 1 sets state 2. A value of 0, which is also
        // the default when the extra is missing, changes nothing.
        if (requestCode == 1001 && resultCode == 3333) {
            if (data != null) {
                int position = data.getIntExtra("position", -1);
                int ifFollow = data.getIntExtra("ifFollow", 0);
                if (position >= 0 && ifFollow > 0) {
                    MemberProductBean.ProductEntity entity = collectionAdapter.getItem(position);
                    if (entity != null) {
                        String memberId = entity.getMemberId();
                        if (!TextUtils.isEmpty(memberId)) {
                            for (MemberProductBean.ProductEntity productEntity : collectionAdapter.getData()) {
                                if (memberId.equals(productEntity.getMemberId())) {
                                    productEntity.setFollowState(ifFollow == 2 ? 1 : 2);
                                }
                            }
                        }
                        collectionAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
