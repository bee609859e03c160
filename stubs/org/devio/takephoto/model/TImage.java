// Stand-in for the unserved TakePhoto library (org.devio.takephoto): a picture file produced by a take.
package org.devio.takephoto.model;

public class TImage {
    private final String originalPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getOriginalPath() { return originalPath; }
}
