/*
 * Single-method listener that hands a list of SpinnerData onward.
 */
package app.api;

import com.pelvavik.baogu.entity.SpinnerData;

import java.util.List;

public interface SpinnerListCallback {

    void onSpinnerList(List<SpinnerData> list);
}
