/*
 * Captures List<PriceTrendSeason> as a Gson type; the constructor stores nothing from its fragment
 * argument.
 */
package app.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.entity.PriceTrendSeason;

import java.util.List;

// 趋势图列表类型令牌
public class PriceTrendListToken extends TypeToken<List<PriceTrendSeason>> {


    public PriceTrendListToken(CompanyDataFragment fragment) {

    }
}
