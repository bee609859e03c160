package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Shared helper that opens the system file picker for a web page's file input. The chrome client
 * sets context before each chooseFile call.
 */
public class FileChooserHelper {

    public static FileChooserHelper instance;

    public Context context;

    /**
     * Opens the system chooser for one openable file of any type.
     */
    public void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        Intent chooser = Intent.createChooser(intent, "File Chooser");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
