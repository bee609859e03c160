package app.fragment;

import com.pelvavik.baogu.entity.PriceTrendDay;

import java.util.List;

/**
 * CompanyDataFragment reads its b field when parsing day trend replies.
 */
public class PriceTrendDayListType extends e.m.b.f0.a_2<List<PriceTrendDay>> {
    public PriceTrendDayListType(CompanyDataFragment fragment) {
    }
}
