/*
 * Receives one PersonalLabelBean through its single method onLabelLoaded.
 */
package app.api;

import com.pelvavik.baogu.entity.PersonalLabelBean;

public interface PersonalLabelListener {

    void onLabelLoaded(PersonalLabelBean bean);
}
