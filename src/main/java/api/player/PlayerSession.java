package api.player;

import com.pelvavik.baogu.utils.MyApplication;

/**
 * The logged-in player as the requests of one holder see it, taken when the holder is built.
 */
public class PlayerSession {
    public String playerId = MyApplication.imageCacheName;
}
