/*
 * Calls the app's own presenters, helpers and callbacks directly against the backend the rule
 * starts, with no screen shown. The player logs in, creates a company, lists their companies and
 * then reads the new company's detail. Every result lands in one answers list, whether it comes
 * from a callback or from a view proxy built by record. next hands these results out in arrival
 * order, so each request is followed by its next() before the following request is sent.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import com.pelvavik.baogu.entity.CollectCompanyBean;
import com.pelvavik.baogu.entity.CollectCompanyListBean;
import com.pelvavik.baogu.entity.CompanyDetailInfo;
import com.pelvavik.baogu.entity.CreateCompanyRespondBean;
import com.pelvavik.baogu.entity.LoginInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.api.CollectCompanyListHelper;
import app.api.CompanyDetailCallback;
import app.json.JsonUtils;
import app.presenter.AreaPresenter;
import app.presenter.CompanyDetailRelay;
import app.presenter.CompanyPresenter;
import app.presenter.PublishResponseCallback;
import app.util.CommonUtils;
import app.view.callback.AreaListView;
import app.view.callback.CompanySharesView;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's own request classes against the backend stand-in: login by phone and SMS code, then a company made and read back. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** What the callbacks and views were handed, in order (null for a failure). */
    private final List<Object> answers = Collections.synchronizedList(new ArrayList<>());
    /**
     * Both views are recording proxies, so whatever the presenters show on them lands in the same
     * answers queue as the direct callbacks.
     */
    private final AreaListView areaView = record(AreaListView.class);
    private final CompanySharesView sharesView = record(CompanySharesView.class);

    @Test
    public void loginThenCreateCompanyAndReadItBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoginInfo me = Player.logIn(backend, activity, "13800138000");
        assertNotNull(me.getToken());

        // as CreateTicketConfirmListener posts the company of CreateCompanyActivity
        AreaPresenter area = new AreaPresenter(activity);
        area.attachView(areaView);
        CreateCompanyRespondBean bean = new CreateCompanyRespondBean();
        bean.setName("晨星工作室");
        bean.setNationality(1);
        bean.setRoleNationality("中国");
        bean.setRoleProvenance("原创");
        bean.setDescription("一家做独立游戏和原创动画的小工作室。");
        bean.setHeadImg("android/company-head-icon/a.png");
        bean.setBackgroundImg("android/company-background/a.png");
        CommonUtils.post("http://rest.service.example/api/company/rest/company/createCompany",
                RequestBody.create(MediaType.get("application/json; charset=utf-8"), JsonUtils.getInstance().toJson(bean)),
                new PublishResponseCallback(area));
        // PublishResponseCallback is handed the presenter, not the list, so this message reaches
        // answers through areaView.
        assertEquals("发布成功", next());

        // the player's own companies, then the company's detail as SharesMainActivity asks for it
        new CollectCompanyListHelper().getCollectList(2, 0, 1, 10, area, answers::add);
        CollectCompanyListBean mine = (CollectCompanyListBean) next();
        // The player is new, so the only company listed is the one just created.
        assertEquals(1, mine.getList().size());
        CollectCompanyBean made = mine.getList().get(0);
        assertEquals("晨星工作室", made.getName());
        CompanyPresenter shares = new CompanyPresenter(activity);
        shares.attachView(sharesView);
        CommonUtils.getRequest(String.format(Locale.getDefault(),
                        "http://api.example/api/company/rest/company/getCompanyDetailById?companyId=%s", Uri.encode(made.getId())),
                new CompanyDetailCallback(shares.companyApi, shares, new CompanyDetailRelay(shares)));
        CompanyDetailInfo detail = (CompanyDetailInfo) next();
        assertEquals("晨星工作室", detail.getName());
        assertEquals("一家做独立游戏和原创动画的小工作室。", detail.getDescription());
        // The company's founder is the player who logged in.
        assertEquals(me.getId(), detail.getFounderId());
    }

    /** The next answer, while the main looper runs (the callbacks come back through runOnUiThread). */
    private Object next() throws InterruptedException {
        // Post-increment hands out answers by index: the first call takes index 0 once the list
        // has one entry, the second takes index 1, and so on, so no answer is skipped or read
        // twice.
        int seen = taken++;
        assertTrue("no answer within 15 s", Screens.runUntil(() -> answers.size() > seen, 15_000));
        return answers.get(seen);
    }

    /**
     * How many answers next has handed out so far.
     */
    private int taken;

    /** A view that records the first argument of each call (the shown data or message). */
    private <T> T record(Class<T> view) {
        return view.cast(Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // Object's methods are answered here and not recorded: equals compares identity,
                // hashCode is 0 and toString gives "view", so logging or comparing a view adds
                // nothing to answers.
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "view";
            }
            // A call with no arguments is recorded by its method name, so it still takes one place
            // in the order.
            answers.add(args == null ? method.getName() : args[0]);
            return null;
        }));
    }
}
