/*
 * Checks the window's visible frame height on each global layout. A drop of more than 200 pixels
 * is treated as the keyboard opening, which unchecks the chat activity's emotion checkbox when a
 * listener is set. A rise of more than 200 pixels only moves the baseline.
 */
package app.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.listener.ChatActivityListener;

public class KeyboardHeightWatcher {
	
	public View decorView;
	
	/**
	 * Baseline height in pixels. It changes only on the first layout when it is zero, or after a
	 * change larger than 200.
	 */
	public int previousHeight;
	
	public interface KeyboardListener {
	}
	
	public KeyboardListener listener;
	
	public KeyboardHeightWatcher(Activity activity) {
		decorView = activity.getWindow().getDecorView();
		Rect rect = new Rect();
		decorView.getWindowVisibleDisplayFrame(rect);
		previousHeight = rect.height();
		
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect rect = new Rect();
				decorView.getWindowVisibleDisplayFrame(rect);
				int currentHeight = rect.height();
				System.out.println(currentHeight + "");
				
				if (previousHeight == 0) { //first time, setup initial previousHeight value
					previousHeight = currentHeight;
					return;
				}
				
				if ((previousHeight == currentHeight)) {
					return;
				}
				
				// Going from 1800 to 1000 is a drop of 800, so the checkbox is unchecked and the
				// baseline becomes 1000. A change of 100 returns early without moving the
				// baseline, so small changes add up against the old value.
				if ((previousHeight - currentHeight) > 200) {
					if (listener != null) {
						((ChatActivityListener) listener).activity.emotionCheckBox.setChecked(false);
					}
				}else if ((currentHeight - previousHeight) > 200) {
					// keyboard hidden: nothing is notified
				}else {
					return;
				}
				
				previousHeight = currentHeight;
			}
		});
	}
}
