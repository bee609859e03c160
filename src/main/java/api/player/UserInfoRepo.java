package api.player;

import android.content.Context;

import com.pelvavik.baogu.utils.MyApplication;

/**
 * The context and the logged-in player id that the requests built with this holder send.
 */
public class UserInfoRepo {
    public Context context = MyApplication.context;
    public String playerId = MyApplication.imageCacheName;
}
