package app.main.core.picker.model;

/**
 * What a touch on the image editor does: nothing, crop (free or fixed ratio), mosaic or doodle.
 */
public enum EditMode {
    NONE, CLIP, CLIP_1, MOSAIC, DOODLE
}
