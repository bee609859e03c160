package app.main.core.picker.model;

/**
 * One picture being edited, by its file path.
 */
public class ImageItem {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
