package app.common;

/**
 * Empty marker type; ImageTypeTask casts it to ImageRequestHolder.TypeCallback.
 */
public interface ImageTypeCallback {
}
