/*
 * Gives the touched view focus in touch mode and returns false, so the view still handles the
 * touch; the activity argument is not kept.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.pelvavik.baogu.activity.CreateCompanyActivity;

public class FocusOnTouchListener implements View.OnTouchListener {

  public FocusOnTouchListener(CreateCompanyActivity activity) {
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    v.requestFocusFromTouch();
    return false;
  }
}
