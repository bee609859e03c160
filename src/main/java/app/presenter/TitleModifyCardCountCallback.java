/*
 * Parses an integer from the first spinner item and sets it on BusinessChairmanPresenter's view as
 * the status for the key given at construction, on the UI thread.
 */
package app.presenter;

import app.api.SpinnerListCallback;
import com.pelvavik.baogu.entity.SpinnerData;

import java.util.List;

public class TitleModifyCardCountCallback implements SpinnerListCallback {

    public final BusinessChairmanPresenter presenterRef;
    public final String key;

    public TitleModifyCardCountCallback(BusinessChairmanPresenter presenter, String key) {
        presenterRef = presenter;
        this.key = key;
    }

    @Override
    public void onSpinnerList(List<SpinnerData> items) {
        // A null or empty list leaves the status unchanged.
        if (items != null && !items.isEmpty()) {
            // 取第一项的值
            final int value = Integer.parseInt(items.get(0).getValue());
            // The value is parsed before this check, so a non-numeric item throws
            // NumberFormatException even when no activity exists.
            if (presenterRef.getActivity() != null) {
                presenterRef.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (presenterRef.isViewAttached()) {
                            presenterRef.getView().setStatus(key, value);
                        }
                    }
                });
            }
        }
    }
}
