package app.api;

import com.pelvavik.baogu.entity.CompanyDetailInfo;

public interface MarkerInterface {
    void onCompanyDetail(CompanyDetailInfo info);
}
