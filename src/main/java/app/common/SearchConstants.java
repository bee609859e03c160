/*
 * Search history key, suffixed with the application's image cache name.
 */
package app.common;

import com.pelvavik.baogu.utils.MyApplication;

public class SearchConstants {


    public final static String searchRecordKey = "search_record" + MyApplication.imageCacheName;
}
