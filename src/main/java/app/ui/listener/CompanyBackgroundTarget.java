package app.ui.listener;

import android.graphics.drawable.Drawable;

import com.pelvavik.baogu.new_activity.CompanyActivity;

public class CompanyBackgroundTarget extends e.g.a.p.j.g_2 {

    public final CompanyActivity activity;

    public CompanyBackgroundTarget(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object resource, e.g.a.p.k.b_2 transition) {
        activity.companyBgImage.setBackground((Drawable) resource);
    }
}
