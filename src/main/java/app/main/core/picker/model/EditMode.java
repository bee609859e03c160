package app.main.core.picker.model;

/**
 * What a touch on the image edit view does: nothing, free crop, square crop, mosaic or doodle.
 */
public enum EditMode {
    NONE, CLIP, CLIP_1, MOSAIC, DOODLE
}
