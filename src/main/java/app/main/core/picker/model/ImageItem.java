package app.main.core.picker.model;

/**
 * One picked image, by its file path.
 */
public class ImageItem {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
