package app.fragment;

import com.pelvavik.baogu.entity.PriceTrendMinute;

import java.util.List;

/**
 * CompanyDataFragment reads its b field when parsing minute trend replies.
 */
public class PriceTrendMinuteListType extends e.m.b.f0.a_2<List<PriceTrendMinute>> {
    public PriceTrendMinuteListType(CompanyDataFragment fragment) {
    }
}
