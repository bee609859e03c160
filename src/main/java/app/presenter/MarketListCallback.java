package app.presenter;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SelectMarketBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class MarketListCallback implements l.f_2 {

    public final HomePresenter2 presenter;

    public MarketListCallback(HomePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(l.e_2 call, l.g0 response) {
        try {
            String result = response.h.string();
            JSONObject jsonObject = new JSONObject(result);
            String message;
            if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                if (jsonObject.has("data")) {
                    String data = jsonObject.getString("data");
                    e.m.b.k_2 gsonParser = new e.m.b.k_2();
                    Type type = new e.m.b.f0.a_2<ArrayList<SelectMarketBean>>() {
                    }.b;
                    ArrayList<SelectMarketBean> mSelectMarketBeanList = (ArrayList<SelectMarketBean>) gsonParser.c(data, type);
                    if (mSelectMarketBeanList != null && mSelectMarketBeanList.size() > 0) {
                        SelectMarketBean selectMarketBean = new SelectMarketBean();
                        selectMarketBean.setType(3);
                        mSelectMarketBeanList.add(selectMarketBean);
                        presenter.getView().showMarkets(mSelectMarketBeanList);
                    }
                } else {
                    message = "未查到板块信息";
                    presenter.getView().showMarketError(message);
                }
            } else {
                message = jsonObject.getString("msg");
                presenter.getView().showMarketError(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(l.e_2 call, IOException e) {
        presenter.getView().showMarketError(presenter.context.getResources().getString(R.string.network_error));
    }

}
