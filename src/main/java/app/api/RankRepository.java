/*
 * Requests paged leaderboards and flattens each reply into a list of QuickMultipleEntity for the
 * caller. Each public method posts a form with a type value, currPage and pageSize to one shared
 * endpoint through CommonUtils.postBodyRequest, and an anonymous ResponseHandler parses the JSON
 * it gets back. On page 1 the list starts with a PreFiscalInfo header, and the two member boards
 * also swap entries ranked 3 or better for copies whose getItemType returns 4. The catch blocks,
 * the non-200 branch and showToast all report totalPage 0 and a null list.
 */
package app.api;

import android.util.SparseArray;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.PreFiscalInfo;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankCompanyIncomeInfo;
import com.pelvavik.baogu.entity.RankCompanyPriceInfo;
import com.pelvavik.baogu.entity.RankMemberIncomeInfo;
import com.pelvavik.baogu.entity.RankMemberIncomeRateInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.util.CommonUtils;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 榜单相关请求
 */
public class RankRepository {

    //获取公司市值榜数据
    public void loadCompanyPriceRank(int page, int size
            , AbstractMvpPresenter<? extends AppMvpView> mvpPresenter
            , QuickMultipleListCallback quickMultipleListCallback) {
        // Only the type value differs among the four methods' forms; currPage and pageSize go out
        // as decimal strings.
        okhttp3.FormBody.Builder requestBodyBuilder = new okhttp3.FormBody.Builder().add("type", "11");
        // Pages count from 1: the handler adds the header only when page equals 1, so a caller
        // starting at 0 would never get it.
        requestBodyBuilder.add("currPage", String.valueOf(page));
        requestBodyBuilder.add("pageSize", String.valueOf(size));
        // The anonymous handler captures page and the callback, so the parsing below knows which
        // page the reply belongs to and whom to report to.
        CommonUtils.postBodyRequest("http://server.example/api/wallet/rest/rankList/rankList", requestBodyBuilder.build(), new ResponseHandler(mvpPresenter) {

            //获取的json数据
            @Override
            public void onSuccessData(String data) {
                try {
                    //将json数据转换为json对象
                    JSONObject jsonObject = new JSONObject(data);
                    // getString throws JSONException when preCompPriceList is missing, which sends
                    // control to the catch and reports (0, null).
                    List<RankCompanyPriceInfo> companyPriceInfos = new Gson().fromJson(jsonObject.getString("preCompPriceList"),
                            new TypeToken<List<RankCompanyPriceInfo>>() {
                            }.getType());
                    List<QuickMultipleEntity> items = new ArrayList<>();
                    // Page 1 puts the PreFiscalInfo header first; with 20 company rows the list
                    // holds 21 items, header at index 0, while page 2 holds just the 20 rows.
                    if (page == 1) {
                        PreFiscalInfo preFiscalInfo = new Gson().fromJson(jsonObject.getString("preFiscal"),
                                new TypeToken<PreFiscalInfo>() {
                                }.getType());
                        items.add(preFiscalInfo);
                    }
                    // Rows are appended after the optional header, keeping the server's order.
                    items.addAll(companyPriceInfos);
                    //总页数
                    int totalPage = jsonObject.optInt("totalPage");
                    // optInt yields 0 when totalPage is absent or not a number, unlike getString
                    // above, so a missing count still delivers the list.
                    quickMultipleListCallback.onQuickMultipleList(totalPage, items);
                } catch (JSONException e) {
                    // Parse errors report the same (0, null) as showToast, so the caller handles
                    // both failures alike.
                    e.printStackTrace();
                    //解析失败
                    quickMultipleListCallback.onQuickMultipleList(0, null);
                }
            }

            //显示错误消息
            @Override
            public void showToast(String message) {
                // The message is toasted, then (0, null) is reported so the callback hears back on
                // this path too.
                ToastUtils.show(message);
                quickMultipleListCallback.onQuickMultipleList(0, null);
            }


        });
    }

    //获取公司流水榜数据
    public void loadCompanyIncomeRank(int page, int size
            , AbstractMvpPresenter<? extends AppMvpView> mvpPresenter
            , QuickMultipleListCallback quickMultipleListCallback) {

        // Same form as the market-value board with a different type value; the reply is read from
        // preCompIncomeList instead.
        okhttp3.FormBody.Builder requestBodyBuilder = new okhttp3.FormBody.Builder().add("type", "7");
        requestBodyBuilder.add("currPage", String.valueOf(page));
        requestBodyBuilder.add("pageSize", String.valueOf(size));
        CommonUtils.postBodyRequest("http://server.example/api/wallet/rest/rankList/rankList", requestBodyBuilder.build(), new ResponseHandler(mvpPresenter) {

            //获取的json数据
            @Override
            public void onSuccessData(String data) {
                try {
                    //将json数据转换为json对象
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing preCompIncomeList key throws JSONException and ends in the (0,
                    // null) callback below.
                    List<RankCompanyIncomeInfo> companyIncomeInfos = new Gson().fromJson(jsonObject.getString("preCompIncomeList"),
                            new TypeToken<List<RankCompanyIncomeInfo>>() {
                            }.getType());
                    List<QuickMultipleEntity> items = new ArrayList<>();
                    // The header is read from preFiscal only on page 1; later pages skip that key,
                    // so its absence there cannot fail them.
                    if (page == 1) {
                        PreFiscalInfo preFiscalInfo = new Gson().fromJson(jsonObject.getString("preFiscal"),
                                new TypeToken<PreFiscalInfo>() {
                                }.getType());
                        items.add(preFiscalInfo);
                    }
                    items.addAll(companyIncomeInfos);
                    //总页数
                    int totalPage = jsonObject.optInt("totalPage");
                    // totalPage comes from optInt, so a missing value reports 0 pages alongside a
                    // non-null list.
                    quickMultipleListCallback.onQuickMultipleList(totalPage, items);
                } catch (JSONException e) {
                    // Parse failure reports (0, null), matching showToast.
                    e.printStackTrace();
                    //解析失败
                    quickMultipleListCallback.onQuickMultipleList(0, null);
                }
            }

            //显示错误消息
            @Override
            public void showToast(String message) {
                ToastUtils.show(message);
                // Error path: toast first, then the same (0, null) report as a parse failure.
                quickMultipleListCallback.onQuickMultipleList(0, null);
            }
        });
    }

    //获取用户流水榜数据
    public void loadMemberIncomeRank(int page, int size
            , AbstractMvpPresenter<? extends AppMvpView> mvpPresenter
            , QuickMultipleListCallback quickMultipleListCallback) {
        // Member income board: same form shape, with rows read from preMemIncomeList.
        okhttp3.FormBody.Builder requestBodyBuilder = new okhttp3.FormBody.Builder().add("type", "8");
        requestBodyBuilder.add("currPage", String.valueOf(page));
        requestBodyBuilder.add("pageSize", String.valueOf(size));
        CommonUtils.postBodyRequest("http://server.example/api/wallet/rest/rankList/rankList", requestBodyBuilder.build(), new ResponseHandler(mvpPresenter) {

            //获取的json数据
            @Override
            public void onSuccessData(String data) {
                try {
                    //将json数据转换为json对象
                    JSONObject jsonObject = new JSONObject(data);
                    List<RankMemberIncomeInfo> rankMemberIncomeInfos = new Gson().fromJson(jsonObject.getString("preMemIncomeList"),
                            new TypeToken<List<RankMemberIncomeInfo>>() {
                            }.getType());
                    List<QuickMultipleEntity> items = new ArrayList<>();
                    if (page == 1) {
                        //第一页的时候改变前三名的item类型
                        SparseArray<RankMemberIncomeInfo> rankIncomeInfoSparseArray = new SparseArray<>();
                        for (int i = 0; i < rankMemberIncomeInfos.size(); i++) {
                            RankMemberIncomeInfo topRank = rankMemberIncomeInfos.get(i);
                            // The test reads the rank field, not the position, so every entry with
                            // rank 3 or less is swapped; ranks 1, 2, 3, 3, 4 swap four entries,
                            // and a rank of 0 would also match.
                            if (topRank.getRank() <= 3) {
                                // The anonymous subclass differs only in getItemType returning 4,
                                // which gives these rows their own item type.
                                RankMemberIncomeInfo topRankIncomeInfo = new RankMemberIncomeInfo() {
                                    @Override
                                    public int getItemType() {
                                        return 4;
                                    }
                                };
                                // Each field is copied by hand onto the new instance; a field left
                                // out here keeps its default on the copy, so new fields of
                                // RankMemberIncomeInfo need a line here too.
                                topRankIncomeInfo.setFollow(topRank.getFollow());
                                topRankIncomeInfo.setHead(topRank.getHead());
                                topRankIncomeInfo.setIncome(topRank.getIncome());
                                topRankIncomeInfo.setMemberId(topRank.getMemberId());
                                topRankIncomeInfo.setName(topRank.getName());
                                topRankIncomeInfo.setUpDownQuota(topRank.getUpDownQuota());
                                topRankIncomeInfo.setRank(topRank.getRank());
                                topRankIncomeInfo.setHeadCode(topRank.getHeadCode());
                                // Keys arrive in ascending order because i only grows, which suits
                                // SparseArray.append.
                                rankIncomeInfoSparseArray.append(i, topRankIncomeInfo);
                            }

                        }
                        // keyAt returns the original list index and set replaces in place, so size
                        // and order stay the same; with ranks 1, 2, 3 at indices 0 to 2, those
                        // three slots become copies and index 3 onward is untouched.
                        for (int i = 0; i < rankIncomeInfoSparseArray.size(); i++) {
                            int key = rankIncomeInfoSparseArray.keyAt(i);
                            rankMemberIncomeInfos.set(key, rankIncomeInfoSparseArray.get(key));
                        }
                        //第一页添加头部
                        PreFiscalInfo preFiscalInfo = new Gson().fromJson(jsonObject.getString("preFiscal"),
                                new TypeToken<PreFiscalInfo>() {
                                }.getType());
                        // The header goes into items, not the rank list, so the indices used above
                        // stay valid and the header ends up at index 0.
                        items.add(preFiscalInfo);
                    }
                    // Appended rows include the swapped copies on page 1.
                    items.addAll(rankMemberIncomeInfos);
                    //总页数
                    int totalPage = jsonObject.optInt("totalPage");
                    // Reports the page count from optInt with the assembled list.
                    quickMultipleListCallback.onQuickMultipleList(totalPage, items);
                } catch (JSONException e) {
                    // Any JSONException, including a missing preFiscal on page 1, reports (0,
                    // null).
                    e.printStackTrace();
                    //解析失败
                    quickMultipleListCallback.onQuickMultipleList(0, null);
                }
            }

            //显示错误消息
            @Override
            public void showToast(String message) {
                ToastUtils.show(message);
                // Toast first, then (0, null), as on the other boards.
                quickMultipleListCallback.onQuickMultipleList(0, null);
            }
        });
    }


    //用户收益率榜单数据
    public void loadMemberRoeRank(int page, int size
            , AbstractMvpPresenter<? extends AppMvpView> mvpPresenter
            , QuickMultipleListCallback quickMultipleListCallback) {
        // Member return-rate board: same form shape, with rows read from preMemRoeList.
        okhttp3.FormBody.Builder requestBodyBuilder = new okhttp3.FormBody.Builder().add("type", "9");
        requestBodyBuilder.add("currPage", String.valueOf(page));
        requestBodyBuilder.add("pageSize", String.valueOf(size));
        // This request's handler overrides onResponse as well as onSuccessData, reading the status
        // envelope itself in onResponse.
        CommonUtils.postBodyRequest("http://server.example/api/wallet/rest/rankList/rankList", requestBodyBuilder.build(), new ResponseHandler(mvpPresenter) {

            //获取的json数据
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // Since this override does not call super, the base class's onResponse does not
                // run for this request; the body is read here once, as an OkHttp response body can
                // be consumed only once.
                String data = response.body().string();
                try {
                    //将json数据转换为json对象
                    JSONObject jsonObjectData = new JSONObject(data);
                    //code等于200代表数据请求成功
                    if (jsonObjectData.getInt("code") == 200) {
                        // data holds the board object; getString returns its JSON text, which is
                        // parsed again into the object the rest of the branch reads.
                        JSONObject jsonObject = new JSONObject(jsonObjectData.getString("data"));
                        List<RankMemberIncomeRateInfo> rankMemberIncomeRateInfos = new Gson().fromJson(jsonObject.getString("preMemRoeList"),
                                new TypeToken<List<RankMemberIncomeRateInfo>>() {
                                }.getType());
                        List<QuickMultipleEntity> items = new ArrayList<>();
                        if (page == 1) {
                            //第一页的时候改变前三名的item类型
                            SparseArray<RankMemberIncomeRateInfo> rankIncomeInfoSparseArray = new SparseArray<>();
                            // Same top-three swap as the income board, with roe copied in place of
                            // income.
                            for (int i = 0; i < rankMemberIncomeRateInfos.size(); i++) {
                                RankMemberIncomeRateInfo topRank = rankMemberIncomeRateInfos.get(i);
                                // Rank field test again: any entry with rank 3 or less is swapped,
                                // whatever its position.
                                if (topRank.getRank() <= 3) {
                                    RankMemberIncomeRateInfo topRankIncomeRateInfo = new RankMemberIncomeRateInfo() {
                                        @Override
                                        public int getItemType() {
                                            return 4;
                                        }
                                    };
                                    // Fields are copied by hand; a RankMemberIncomeRateInfo field
                                    // missing from this list keeps its default on the copy.
                                    topRankIncomeRateInfo.setFollow(topRank.getFollow());
                                    topRankIncomeRateInfo.setHead(topRank.getHead());
                                    topRankIncomeRateInfo.setRoe(topRank.getRoe());
                                    topRankIncomeRateInfo.setMemberId(topRank.getMemberId());
                                    topRankIncomeRateInfo.setName(topRank.getName());
                                    topRankIncomeRateInfo.setUpDownQuota(topRank.getUpDownQuota());
                                    topRankIncomeRateInfo.setRank(topRank.getRank());
                                    topRankIncomeRateInfo.setHeadCode(topRank.getHeadCode());
                                    rankIncomeInfoSparseArray.append(i, topRankIncomeRateInfo);
                                }

                            }
                            // Writes the copies back at their original indices, keeping list size
                            // and order.
                            for (int i = 0; i < rankIncomeInfoSparseArray.size(); i++) {
                                int key = rankIncomeInfoSparseArray.keyAt(i);
                                rankMemberIncomeRateInfos.set(key, rankIncomeInfoSparseArray.get(key));
                            }
                            //第一页添加头部
                            PreFiscalInfo preFiscalInfo = new Gson().fromJson(jsonObject.getString("preFiscal"),
                                    new TypeToken<PreFiscalInfo>() {
                                    }.getType());
                            // Header at items index 0, ahead of the rows appended next.
                            items.add(preFiscalInfo);
                        }
                        items.addAll(rankMemberIncomeRateInfos);
                        //总页数
                        int totalPage = jsonObject.optInt("totalPage");
                        quickMultipleListCallback.onQuickMultipleList(totalPage, items);
                        // Returning here skips the shared failure call below, so a success reports
                        // exactly once.
                        return;
                    }
                } catch (JSONException e) {
                    // JSON errors are printed and fall through to the same (0, null) report as a
                    // non-200 code.
                    e.printStackTrace();
                }
                //请求或解析失败
                quickMultipleListCallback.onQuickMultipleList(0, null);
            }

            //显示错误消息
            @Override
            public void showToast(String message) {
                ToastUtils.show(message);
                // Toast, then (0, null), as on the other boards.
                quickMultipleListCallback.onQuickMultipleList(0, null);
            }

            //获取的json数据
            @Override
            public void onSuccessData(String data) {
                // Parses an already-unwrapped data object with the same steps as the 200 branch of
                // onResponse: rows from preMemRoeList, then the top-three swap and header on page
                // 1.
                try {
                    //将json数据转换为json对象
                    JSONObject jsonObject = new JSONObject(data);
                    List<RankMemberIncomeRateInfo> rankMemberIncomeRateInfos = new Gson().fromJson(jsonObject.getString("preMemRoeList"),
                            new TypeToken<List<RankMemberIncomeRateInfo>>() {
                            }.getType());
                    List<QuickMultipleEntity> items = new ArrayList<>();
                    if (page == 1) {
                        //第一页的时候改变前三名的item类型
                        SparseArray<RankMemberIncomeRateInfo> rankIncomeInfoSparseArray = new SparseArray<>();
                        for (int i = 0; i < rankMemberIncomeRateInfos.size(); i++) {
                            RankMemberIncomeRateInfo topRank = rankMemberIncomeRateInfos.get(i);
                            // Same rank-3-or-less test and hand copy as in onResponse.
                            if (topRank.getRank() <= 3) {
                                RankMemberIncomeRateInfo topRankIncomeRateInfo = new RankMemberIncomeRateInfo() {
                                    @Override
                                    public int getItemType() {
                                        return 4;
                                    }
                                };
                                topRankIncomeRateInfo.setFollow(topRank.getFollow());
                                topRankIncomeRateInfo.setHead(topRank.getHead());
                                topRankIncomeRateInfo.setRoe(topRank.getRoe());
                                topRankIncomeRateInfo.setMemberId(topRank.getMemberId());
                                topRankIncomeRateInfo.setName(topRank.getName());
                                topRankIncomeRateInfo.setUpDownQuota(topRank.getUpDownQuota());
                                topRankIncomeRateInfo.setRank(topRank.getRank());
                                topRankIncomeRateInfo.setHeadCode(topRank.getHeadCode());
                                rankIncomeInfoSparseArray.append(i, topRankIncomeRateInfo);
                            }

                        }
                        for (int i = 0; i < rankIncomeInfoSparseArray.size(); i++) {
                            int key = rankIncomeInfoSparseArray.keyAt(i);
                            rankMemberIncomeRateInfos.set(key, rankIncomeInfoSparseArray.get(key));
                        }
                        //第一页添加头部
                        PreFiscalInfo preFiscalInfo = new Gson().fromJson(jsonObject.getString("preFiscal"),
                                new TypeToken<PreFiscalInfo>() {
                                }.getType());
                        items.add(preFiscalInfo);
                    }
                    items.addAll(rankMemberIncomeRateInfos);
                    //总页数
                    int totalPage = jsonObject.optInt("totalPage");
                    // optInt gives 0 for a missing totalPage, as in the other handlers.
                    quickMultipleListCallback.onQuickMultipleList(totalPage, items);
                } catch (JSONException e) {
                    // Parse failure reports (0, null).
                    e.printStackTrace();
                    //解析失败
                    quickMultipleListCallback.onQuickMultipleList(0, null);
                }
            }
        });
    }


}
