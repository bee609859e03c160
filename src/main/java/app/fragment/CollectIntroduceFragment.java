/*
 * Shows a collector's homepage introduction. onCreateView inflates the layout once, keeps it in
 * rootView, and looks up the head image, name, origin, description and role views. showHomepage is
 * the CompanyCollectActivity.HomepageListener callback and fills those views from a
 * CollectHomepage. It writes straight into the view fields, so onCreateView must have run before
 * it is called.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CompanyCollectActivity;
import com.pelvavik.baogu.entity.CollectHomepage;

import app.util.CommonUtils;

/**
 * 收藏家主页介绍page
 */
public class CollectIntroduceFragment extends Fragment implements CompanyCollectActivity.HomepageListener {

    public TextView nameText;
    public ImageView roleProvenanceIcon;
    public TextView roleProvenanceText;
    public ImageView roleNationalityIcon;
    public TextView roleNationalityText;
    public TextView originText;
    public TextView descriptionText;
    public SimpleDraweeView headImage;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls. The lookups below repeat each
        // time and find the same views again.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collect_introduce, container, false);
        }
        headImage = rootView.findViewById(R.id.sdv_head_img);
        nameText = rootView.findViewById(R.id.tv_name);
        roleProvenanceText = rootView.findViewById(R.id.tv_roleProvenance);
        roleNationalityText = rootView.findViewById(R.id.tv_roleNationality);
        originText = rootView.findViewById(R.id.tv_origin);
        descriptionText = rootView.findViewById(R.id.tv_description);

        roleProvenanceIcon = rootView.findViewById(R.id.iv_roleProvenance);
        roleNationalityIcon = rootView.findViewById(R.id.iv_roleNationality);
        return rootView;
    }

    @Override
    public void showHomepage(CollectHomepage homepage) {
        CommonUtils.loadCompanyHeadImage(homepage.getHeadAddress(), headImage);
        nameText.setText(homepage.getName());
        descriptionText.setText(CommonUtils.brToNewline(homepage.getDescribe()));
        // For input type 1, any code other than the four listed (for example "14") shows the
        // default label. For other input types, the origin string is shown exactly as received.
        String origin = "";
        // Input type 1 stores the origin as a code that maps to a country name
        if(homepage.getInputType() == 1){
            switch (homepage.getOrigin()){
                case "10":
                    origin = "中国";
                    break;
                case "11":
                    origin = "日本";
                    break;
                case "13":
                    origin = "韩国";
                    break;
                case "12":
                    origin = "美国";
                    break;
                default:
                    origin = "其他";
                    break;
            }
        } else {
            origin = homepage.getOrigin();
        }
        originText.setText(origin);

        // A missing provenance hides all four role views, including the nationality pair even when
        // a nationality is present. Otherwise both role texts are set from the homepage.
        if(homepage.getRoleProvenance() == null) {
            roleProvenanceIcon.setVisibility(View.GONE);
            roleProvenanceText.setVisibility(View.GONE);
            roleNationalityIcon.setVisibility(View.GONE);
            roleNationalityText.setVisibility(View.GONE);
        } else {
            roleProvenanceText.setText(homepage.getRoleProvenance());
            roleNationalityText.setText(homepage.getRoleNationality());
        }
    }
}
