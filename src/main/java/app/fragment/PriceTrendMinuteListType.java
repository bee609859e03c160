/*
 * Gson type token that lets the handler parse a JSON array into List<PriceTrendMinute>.
 */
package app.fragment;

import com.pelvavik.baogu.entity.PriceTrendMinute;

import java.util.List;

public class PriceTrendMinuteListType extends com.google.gson.reflect.TypeToken<List<PriceTrendMinute>> {
    public PriceTrendMinuteListType(CompanyDataFragment fragment) {
    }
}
