/*
 * Opens the product's more-options dialog when a share tap happens and the adapter has a listener,
 * which must be a ProductMainFragment because it is cast to one. The tapped row's head image is
 * captured and turned into bytes. Those bytes go to the dialog along with the product and member
 * ids, the member's head image URL, and a title and description built from the member and company
 * names.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.FollowWithInterestAdapter;
import com.pelvavik.baogu.entity.RecommendProductBean;

import app.common.ImageUtils;
import app.dialog.product.ProductMoreDialog;
import app.home.listeners.ProductMainFragment;
import app.util.CommonUtils;

import java.util.Locale;

public class ShareClickListener implements View.OnClickListener {
  public final FollowWithInterestAdapter adapter;
  public final BaseViewHolder holder;
  public final RecommendProductBean bean;

  public ShareClickListener(FollowWithInterestAdapter adapter, BaseViewHolder holder,
                            RecommendProductBean bean) {
    this.adapter = adapter;
    this.holder = holder;
    this.bean = bean;
  }

  @Override
  public void onClick(View v) {
    if (adapter.listener != null){
      // A failed capture gives null, and the dialog then receives null bytes instead of an image.
      Bitmap headBitmap = ImageUtils.captureView((ImageView) holder.getView(R.id.iv_follow_player_head));
      RecommendProductBean bean = this.bean;
      Fragment fragment = (ProductMainFragment) adapter.listener;
      byte[] headBytes;
      if (headBitmap != null) {
        headBytes = CommonUtils.bitmapToBytes(headBitmap);
        // The bitmap is recycled right after its bytes are taken, so it must not be touched
        // afterwards.
        headBitmap.recycle();
      } else {
        headBytes = null;
      }
      // Title and description use the same pattern, member name first and company name second,
      // formatted in the device locale.
      String title = String.format(Locale.getDefault(), "%s\u4e3a%s\u53d1\u5e03\u4e86\u4e00\u6761\u4ea7\u54c1",
          bean.getMemberName(), bean.getCompanyName());
      String description = String.format(Locale.getDefault(), "%s\u4e3a%s\u53d1\u5e03\u4e86\u4e00\u6761\u4ea7\u54c1",
          bean.getMemberName(), bean.getCompanyName());
      androidx.fragment.app.DialogFragment dialog = ProductMoreDialog.newInstance(bean.getId(), bean.getMemberId(), false, headBytes,
          "http://cdn.example/" + bean.getMemberHeadImg(), title, description);
      // The dialog is passed to show() only while the fragment still has a FragmentManager. A detached
      // fragment drops the tap.
      if (fragment.getFragmentManager() != null) {
        dialog.show(fragment.getFragmentManager(), ProductMoreDialog.class.getSimpleName());
      }
    }
  }
}
