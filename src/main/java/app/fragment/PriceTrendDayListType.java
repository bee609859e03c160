/*
 * Gson type token for List<PriceTrendDay>; the fragment argument is not stored.
 */
package app.fragment;

import com.pelvavik.baogu.entity.PriceTrendDay;

import java.util.List;

public class PriceTrendDayListType extends com.google.gson.reflect.TypeToken<List<PriceTrendDay>> {
    public PriceTrendDayListType(CompanyDataFragment fragment) {
    }
}
