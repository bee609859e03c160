/*
 * Passes file chooser requests from the web view to a shared FileChooserHelper. onShowFileChooser
 * keeps the page's result callback in mUploadCallbackAboveL. It then creates the helper instance
 * on first use, points it at this client's context and starts the file choice. Returning true
 * tells the web view that the request is being handled.
 */
package app.webview;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;

import com.pelvavik.baogu.component.x5webview.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class FileChooserChromeClient extends WebChromeClient {

    public static final String TAG = "a";
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    public Context context;
    public X5WebView webView;

    public FileChooserChromeClient(Context context, X5WebView webView) {
        super();
        this.context = context;
        this.webView = webView;
    }

    @Override
    public boolean onShowFileChooser(
            WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {

        mUploadCallbackAboveL = filePathCallback;
        Log.w(TAG, "mUploadCallbackAboveL.toString()=" + mUploadCallbackAboveL.toString());
        Context context = this.context;
        if(FileChooserHelper.instance ==null){
            FileChooserHelper.instance = new FileChooserHelper();
        }
        // The helper's context is replaced on every request, so the helper always works with the
        // context of the client that asked last.
        FileChooserHelper.instance.context = context;
        FileChooserHelper.instance.chooseFile();
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
    }
}
