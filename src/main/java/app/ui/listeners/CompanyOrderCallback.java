/*
 * A Gson TypeToken subclass that captures the List<CompanyOrder> type; its constructor does
 * nothing with the activity argument.
 */
package app.ui.listeners;

import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.entity.CompanyOrder;

import java.util.List;

public class CompanyOrderCallback extends com.google.gson.reflect.TypeToken<List<CompanyOrder>> {

    public CompanyOrderCallback(CompanyActivity activity) {
    }
}
