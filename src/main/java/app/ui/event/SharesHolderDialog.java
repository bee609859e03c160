/*
 * Bottom-sheet list of a company's share holders, loaded page by page through the
 * ShareUserPresenter's share repository. onCreate takes the company id from the arguments,
 * initViews sets up the list and requests page 1, showHolders appends each page that arrives, and
 * the load-more listener asks for the next page until the known total is reached. Tapping a row
 * opens that member's profile. The row's button shows the follow at once, and toggleLoading
 * reverts it if the follow fails.
 */
package app.ui.event;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.shares.SharesHolderForDialogAdapter;
import com.pelvavik.baogu.entity.SharesHolderBean;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;

import app.mvp.base.BaseDialogFragment;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.SharesLoadingRelay;
import app.presenter.SharesHolderCallback;
import app.presenter.ShareUserPresenter;
import app.view.callback.SharesHolderView;

public class SharesHolderDialog extends BaseDialogFragment implements SharesHolderView {

    public SharesHolderForDialogAdapter holderAdapter;
    public String   companyId;
    /**
     * page is the last page requested, starting at 1. totalPages stays 0 until a response reports
     * it, and 0 stops further loading.
     */
    public int      page = 1;
    public int      pageSize = 20;
    public int      totalPages = 0;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shares_holder, container, false);
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // Other methods cast presenter to ShareUserPresenter, so this type must stay in step with
        // those casts.
        return new ShareUserPresenter(getActivity());
    }

    @Override
    public void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        holderAdapter = new SharesHolderForDialogAdapter();
        holderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_state:
                        SharesHolderBean.SharesHolderInfo info = holderAdapter.getItem(position);
                        // Only a row with ifFollow 2 can be followed. It is switched to 1 before
                        // the request so the button updates at once; any other value only shows
                        // the already-followed toast.
                        if (info != null && info.getIfFollow() == 2) {
                            info.setIfFollow(1);
                            holderAdapter.notifyDataSetChanged();
                            ShareUserPresenter userPresenter = (ShareUserPresenter) presenter;
                            userPresenter.accountRepo.followUser(userPresenter, new SharesLoadingRelay(userPresenter),
                                    info.getMemberId(), String.valueOf(1), String.valueOf(position));
                        } else {
                            ToastUtils.show(R.string.common_has_follow_before);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        holderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPages 3, loads ask for pages 2 and 3, and the next call ends loading;
                // loadMoreEnd(true) also covers a total that is still unknown.
                if (totalPages == 0 || page >= totalPages) {
                    holderAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    // page is raised before the request is sent, so it names the page being
                    // fetched.
                    page ++;
                    ShareUserPresenter userPresenter = (ShareUserPresenter) presenter;
                    userPresenter.shareRepo.loadHolderList(companyId, page, pageSize, userPresenter,
                            new SharesHolderCallback(userPresenter));
                }
            }
        });
        holderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is skipped; otherwise the member's profile opens, keyed by memberId.
                SharesHolderBean.SharesHolderInfo info = holderAdapter.getItem(position);
                if (info != null) {
                    Intent intent=new Intent(getActivity(),PersonalInformationActivity.class);
                    intent.putExtra("memberId",info.getMemberId());
                    startActivity(intent);
                }

            }
        });
        recyclerView.setAdapter(holderAdapter);

        // First page request; companyId is whatever onCreate read, or null without arguments.
        ShareUserPresenter userPresenter = (ShareUserPresenter) presenter;
        userPresenter.shareRepo.loadHolderList(companyId, page, pageSize, userPresenter,
                new SharesHolderCallback(userPresenter));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            companyId = getArguments().getString("companyId");
        }
    }

    @Override
    public void toggleLoading(boolean show, String msg, String... permissions) {
        // Carries follow results: show true means success. On failure permissions[0] holds the row
        // position sent with followMember, which must parse as an int. That row is set back to 2.
        if (show) {
            ToastUtils.show(R.string.common_follow_successful);
        } else {
            if (permissions != null && permissions.length > 0) {
                int position = Integer.parseInt(permissions[0]);
                SharesHolderBean.SharesHolderInfo info = holderAdapter.getItem(position);
                if (info != null) {
                    // Reverts the change made on the button click, so the follow button can be
                    // tapped again.
                    info.setIfFollow(2);
                    holderAdapter.notifyDataSetChanged();
                }
            }
            // The message is shown whether or not a row was reverted.
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if ( dialog != null )
        {
            Window window = dialog.getWindow ();

            if ( window!=null ) {
                window.setBackgroundDrawableResource(android.R.color.transparent);

                WindowManager.LayoutParams startLayout = window.getAttributes ();

                startLayout.windowAnimations = R.style.DialogBottomAnimation;
                startLayout.width            = WindowManager.LayoutParams.MATCH_PARENT;
                // The height is fixed from dp_340 rather than wrapping its content, so the list
                // scrolls inside a sheet of constant size.
                startLayout.height           = getResources().getDimensionPixelSize(R.dimen.dp_340);
                startLayout.gravity          = Gravity.BOTTOM;

                window.setAttributes (startLayout);
            }
        }
    }

    @Override
    public void showHolders(SharesHolderBean holderBean) {
        if (holderBean != null) {
            // totalPages is refreshed from every response, so a changed total takes effect at the
            // next load-more check.
            totalPages = holderBean.getTotalPage();
            // An empty page ends loading without adding rows. A null bean is ignored and leaves
            // the load-more state unchanged.
            if (holderBean.getList() == null || holderBean.getList().isEmpty()) {
                holderAdapter.getLoadMoreModule().loadMoreEnd(true);
                return;
            }
            // Rows are appended, so the order of pages follows the order in which responses
            // arrive.
            holderAdapter.getLoadMoreModule().loadMoreComplete();
            holderAdapter.addData(holderBean.getList());
        }
    }
}
