/*
 * Picks a company from the create-product screen's company list. The tapped position indexes
 * activity.companies, and that entry's id and head are passed to activity.setCompany.
 */
package app.ui.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.activity.CreateProductActivity;
import com.pelvavik.baogu.entity.CompanyTiny;

public class CreateProductCompanyClickListener implements OnItemClickListener {

    public final CreateProductActivity activity;

    public CreateProductCompanyClickListener(CreateProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CompanyTiny company1 = activity.companies.get(position);
        activity.setCompany(company1.getId(), company1.getHead());
    }
}
