package api.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.utils.MyApplication;

import java.io.IOException;
import java.util.ArrayList;

import app.list.ListUtils;
import app.util.CommonUtils;

public class CompanyCollectHelper {
    public Context context = MyApplication.context;
    public String appToken = MyApplication.imageCacheName;

    public void requestCompanyCollecting(String playerId, Handler handler) {
        ArrayList<String> keyList = new ArrayList<>();
        ArrayList<String> valueList = new ArrayList<>();
        String temp = String.valueOf(playerId);
        l.w.b_2 companion = l.w.k;
        keyList.add(l.w.b_2.a(companion, "playerId", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        valueList.add(l.w.b_2.a(companion, temp, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));

        CommonUtils.postBodyRequest("http://rest.example/service/company/collecting",
                new l.t(keyList, valueList), new l.f_2() {
            @Override
            public void a(l.e_2 call, l.g0 response) throws IOException {
                String respString = response.h.string();

                Message msg = Message.obtain();
                msg.what = 3504;
                msg.obj = respString;
                handler.sendMessage(msg);
            }

            @Override
            public void b(l.e_2 call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public void requestCollectMainPage(int companyId, Handler handler) {
        l.t.a_2 bodyBuilder = new l.t.a_2();

        CommonUtils.postBodyRequest("http://rest.example/service/company/collect-main-page-info",
                ListUtils.appendParams(appToken, bodyBuilder, "playerId",
                        companyId, "companyId"),
                new l.f_2() {
                    @Override
                    public void a(l.e_2 call, l.g0 response) throws IOException {
                        String respString = response.h.string();

                        Message msg = Message.obtain();
                        msg.what = 3501;
                        msg.obj = respString;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void b(l.e_2 call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    public void requestCollectInfo(int companyId, Handler handler) {
        l.t.a_2 bodyBuilder = new l.t.a_2();

        CommonUtils.postBodyRequest("http://rest.example/service/company/get-collect",
                ListUtils.appendParams(appToken, bodyBuilder, "playerId",
                        companyId, "companyId"),
                new l.f_2() {
                    @Override
                    public void a(l.e_2 call, l.g0 response) throws IOException {
                        String respString = response.h.string();

                        Message msg = Message.obtain();
                        msg.what = 3502;
                        msg.obj = respString;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void b(l.e_2 call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }
}
