/*
 * Switches the collect screen's tab when a radio button is checked. Each case chooses what to
 * fetch, starts that request and swaps the RecyclerView's adapter. The collecting tabs store a
 * code in activity.filterNationality and ask collectPresenter.requestCompanyCollecting for data.
 * The checking and listed tabs post a form holding the player id directly and pass the reply to a
 * callback built with the presenter and the activity's message handler. The adapter is set at
 * once, before the asynchronous reply comes back.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.widget.RadioGroup;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CollectActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.api.player.CompanyCheckingCallback;
import api.player.CompanyCollectHelper;
import app.api.player.ListedStockCallback;
import app.util.CommonUtils;

import java.util.ArrayList;

public class CollectTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final CollectActivity activity;

    public CollectTabCheckListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that matches no case leaves the filter, the request and the adapter unchanged.
        switch (checkedId) {
            case R.id.rb_my_collecting:
                // The own-collection tab passes MyApplication.imageCacheName as the first
                // argument, where the filter tabs below pass an empty string. It also stores "0",
                // the same code as rb_all.
                activity.filterNationality = "0";
                activity.collectPresenter.requestCompanyCollecting(MyApplication.imageCacheName, activity.messageHandler);
                activity.recyclerView.setAdapter(activity.collectingAdapter);
                break;
            case R.id.rb_my_checking: {
                CompanyCollectHelper presenter = activity.collectPresenter;
                Handler handler = activity.messageHandler;
                // The player id is turned into text because the form builder only accepts strings.
                String playerId = String.valueOf(presenter.playerId);
                // 表单字段名与值按表单编码规则转义
                CommonUtils.post("http://api.service-host.example/service/company/company-checking",
                        new okhttp3.FormBody.Builder().add("playerId", playerId).build(),
                        new CompanyCheckingCallback(presenter, handler));
                activity.recyclerView.setAdapter(activity.checkingCompanyAdapter);
                break;
            }
            case R.id.rb_my_listed: {
                CompanyCollectHelper presenter = activity.collectPresenter;
                Handler handler = activity.messageHandler;
                String playerId = String.valueOf(presenter.playerId);
                CommonUtils.post("http://api.service-host.example/service/company/listed-stock",
                        new okhttp3.FormBody.Builder().add("playerId", playerId).build(),
                        new ListedStockCallback(presenter, handler));
                activity.recyclerView.setAdapter(activity.listedStockAdapter);
                break;
            }
            // The filter tabs send the same request and differ only in the code they store: "0"
            // here, "10" to "13" for the next four, and "00" for rb_other.
            case R.id.rb_all:
                activity.filterNationality = "0";
                activity.collectPresenter.requestCompanyCollecting("", activity.messageHandler);
                activity.recyclerView.setAdapter(activity.collectingAdapter);
                break;
            case R.id.rb_china:
                activity.filterNationality = "10";
                activity.collectPresenter.requestCompanyCollecting("", activity.messageHandler);
                activity.recyclerView.setAdapter(activity.collectingAdapter);
                break;
            case R.id.rb_japan:
                activity.filterNationality = "11";
                activity.collectPresenter.requestCompanyCollecting("", activity.messageHandler);
                activity.recyclerView.setAdapter(activity.collectingAdapter);
                break;
            case R.id.rb_usa:
                activity.filterNationality = "12";
                activity.collectPresenter.requestCompanyCollecting("", activity.messageHandler);
                activity.recyclerView.setAdapter(activity.collectingAdapter);
                break;
            case R.id.rb_korea:
                activity.filterNationality = "13";
                activity.collectPresenter.requestCompanyCollecting("", activity.messageHandler);
                activity.recyclerView.setAdapter(activity.collectingAdapter);
                break;
            case R.id.rb_other:
                activity.filterNationality = "00";
                activity.collectPresenter.requestCompanyCollecting("", activity.messageHandler);
                activity.recyclerView.setAdapter(activity.collectingAdapter);
                break;
        }
    }
}
