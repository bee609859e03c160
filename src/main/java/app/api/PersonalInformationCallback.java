/*
 * Single-method listener that delivers one PersonalInformationInfo to its receiver.
 */
package app.api;

import com.pelvavik.baogu.entity.PersonalInformationInfo;

public interface PersonalInformationCallback {

    void onPersonalInformation(PersonalInformationInfo info);
}
