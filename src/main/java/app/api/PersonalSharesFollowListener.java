/*
 * Single-method callback that receives a loaded PersonalSharesFollowBean result.
 */
package app.api;

import com.pelvavik.baogu.entity.PersonalSharesFollowBean;

public interface PersonalSharesFollowListener {
    void onPersonalSharesFollowLoaded(PersonalSharesFollowBean resultBean);
}
