/*
 * Callback contract that receives a loaded PersonalShareBean through a single method.
 */
package app.api;

import com.pelvavik.baogu.entity.PersonalShareBean;

public interface PersonalShareListener {
    void onPersonalShareLoaded(PersonalShareBean personalShareBean);
}
