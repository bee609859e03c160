package app.common;

/**
 * Empty marker type; ImageTypeTask casts it to HtmlImageGetter.ImageRequestHolder.
 */
public interface ImageTypeCallback {
}
