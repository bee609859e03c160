package app.api;

import com.pelvavik.baogu.entity.BusinessChairmanStaffInfo;

import java.util.List;

/**
 * Receives the chairman's staff list from StaffCallback; null after a failure.
 */
public interface ChairmanStaffCallback {
    void onStaffLoaded(List<BusinessChairmanStaffInfo> staff);
}
