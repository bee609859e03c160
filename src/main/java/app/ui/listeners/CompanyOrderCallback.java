package app.ui.listeners;

import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.entity.CompanyOrder;

import java.util.List;

/**
 * Binds the type argument List<CompanyOrder>. The constructor stores nothing.
 */
public class CompanyOrderCallback extends e.m.b.f0.a_2<List<CompanyOrder>> {

    public CompanyOrderCallback(CompanyActivity activity) {
    }
}
