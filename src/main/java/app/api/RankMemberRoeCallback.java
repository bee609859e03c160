/*
 * Turns a member ranking response whose rows carry a roe value into rows for a multi-type list.
 * Gson parses "curMemRoeList". When listType is 1, rows ranked 3 or better become type-4 copies,
 * and an optional type-1 row and the parsed "preFiscal" object lead the list. The rows and
 * "totalPage" reach a RankListCallback. A JSON error or a server error message gives onResult(0,
 * null).
 */
package app.api;

import android.util.SparseArray;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.PreFiscalInfo;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankMemberIncomeRateInfo;
import com.pelvavik.baogu.utils.MyApplication;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RankMemberRoeCallback extends ResponseHandler {
    /**
     * Only the value 1 adds the leading rows and the type-4 copies. Any other value passes the
     * parsed list through unchanged.
     */
    public final int listType;
    public final RankListCallback callback;

    public RankMemberRoeCallback(RankApi apiRank, AbstractMvpPresenter presenter, int listType, RankListCallback callback) {
        super(presenter);
        this.listType = listType;
        this.callback = callback;
    }

    @Override
    public void onSuccessData(String responseString){
        try {
            JSONObject json = new JSONObject(responseString);
            Gson gson = new Gson();

            // A missing "curMemRoeList" key makes getString throw JSONException, which the catch
            // below reports as onResult(0, null).
            List<RankMemberIncomeRateInfo> temp = gson.fromJson(
                    json.getString("curMemRoeList"),
                    new TypeToken<List<RankMemberIncomeRateInfo>>(){}.getType());
            List<QuickMultipleEntity> data = new ArrayList<>();
            // optInt gives 0 when "totalPage" is missing or not numeric.
            int totalPage = json.optInt("totalPage");

            if(listType == 1) {
                PreFiscalInfo info = new Gson().fromJson(
                        json.getString("preFiscal"),
                        new TypeToken<PreFiscalInfo>(){}.getType());

                SparseArray<RankMemberIncomeRateInfo> infoMap = new SparseArray<>();

                // Entries ranked 1 to 3 are replaced by copies with item type 4
                for (int i = 0; i < temp.size(); i++) {
                    RankMemberIncomeRateInfo strResult = temp.get(i);

                    // Any rank of 3 or less qualifies, zero and negative values included.
                    if (strResult.getRank() <= 3) {
                        // Only getItemType is overridden, so each field must be copied below or it
                        // keeps its default; roe replaces the income field copied in the income
                        // variant.
                        RankMemberIncomeRateInfo researchCenterInfo = new RankMemberIncomeRateInfo() {
                            @Override
                            public int getItemType() {
                                return 4;
                            }
                        };

                        researchCenterInfo.setFollow(strResult.getFollow());
                        researchCenterInfo.setHead(strResult.getHead());
                        researchCenterInfo.setRoe(strResult.getRoe());
                        researchCenterInfo.setMemberId(strResult.getMemberId());
                        researchCenterInfo.setName(strResult.getName());
                        researchCenterInfo.setUpDownQuota(strResult.getUpDownQuota());
                        researchCenterInfo.setRank(strResult.getRank());
                        researchCenterInfo.setHeadCode(strResult.getHeadCode());
                        infoMap.append(i, researchCenterInfo);
                    }
                }

                // For example, ranks [2, 5, 1] give keys 0 and 2. Positions 0 and 2 get type-4
                // copies, and rank 5 stays as parsed.
                for (int i = 0; i < infoMap.size(); i++) {
                    int index = infoMap.keyAt(i);
                    temp.set(index, infoMap.get(index));
                }

                // The data-less type-1 row is skipped only when isReadMessageForRanking equals 1.
                if(MyApplication.isReadMessageForRanking != 1){
                    data.add(new QuickMultipleEntity() {
                        @Override
                        public int getItemType() {
                            return 1;
                        }
                    });
                }
                data.add(info);
            }

            // For example, with listType 1, the flag set to 1 and three rows, data holds preFiscal
            // then the three rows: four entries.
            data.addAll(temp);
            callback.onResult(totalPage, data);
        } catch (JSONException exception){
            exception.printStackTrace();
            callback.onResult(0, null);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        callback.onResult(0, null);
    }
}
