package app.api;

import com.pelvavik.baogu.entity.MyThumbBean;

/**
 * Receives the player's thumbs page from MyThumbCallback; null after a failure.
 */
public interface MyThumbListener {
    void onMyThumbs(MyThumbBean thumb);
}
