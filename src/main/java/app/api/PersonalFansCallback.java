/*
 * Single-method listener that hands one PersonalFansBean to its receiver.
 */
package app.api;

import com.pelvavik.baogu.entity.PersonalFansBean;

public interface PersonalFansCallback {

    void onPersonalFans(PersonalFansBean bean);
}
