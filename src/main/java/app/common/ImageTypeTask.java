/*
 * Reads the first bytes behind an image URL and calls the image "gif" when they start with the
 * ASCII GIF signature, or "others" when they don't. The type goes to an ImageLoadTask that runs on
 * the UI thread of the holder's Activity. Any exception is printed and the run ends.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.richtext.ImageLoadTask;
import app.richtext.HtmlImageGetter;
import app.util.CommonUtils;

public final class ImageTypeTask implements Runnable {
	
	public final String url;
	public final ImageTypeCallback listener;
	
	public ImageTypeTask(String url, ImageTypeCallback listener) {
		this.url = url;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			byte[] bytes = CommonUtils.readHeaderBytes(url);
			// No bytes, or fewer than 10, means no type is reported.
			if (bytes == null || bytes.length < 10) {
				return;
			}

			StringBuilder builder = new StringBuilder();

			if ((bytes[0] == 'G') && (bytes[1] == 'I') && (bytes[2] == 'F')) {
				builder.append("gif");
			} else {
				builder.append("others");
			}

			System.out.println("image type is " + builder.toString());

			if (listener != null) {
				String type = builder.toString();
				// The listener must be an HtmlImageGetter.ImageRequestHolder; any other type
				// throws, and the catch below handles it.
				HtmlImageGetter.ImageRequestHolder callback = (HtmlImageGetter.ImageRequestHolder) listener;
				if (!TextUtils.isEmpty(type)) {
					// the result is handed to the UI thread of the holder's activity
					Context context = callback.getter.context;
					// With a context that is not an Activity, nothing is posted.
					if (context instanceof Activity) {
						Activity activity = (Activity) context;
						activity.runOnUiThread(new ImageLoadTask(callback, activity, type));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
