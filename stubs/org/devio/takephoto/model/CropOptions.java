// Stand-in for the unserved TakePhoto library (org.devio.takephoto): the aspect ratio a picked picture is cropped to.
package org.devio.takephoto.model;

import java.io.Serializable;

public class CropOptions implements Serializable {
    /**
     * Lacks the output width and height that TakePhoto's CropOptions also carries.
     */
    private int aspectX, aspectY;
    private boolean withOwnCrop;

    public int getAspectX() { return aspectX; }
    public int getAspectY() { return aspectY; }
    public boolean isWithOwnCrop() { return withOwnCrop; }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) { options.aspectX = aspectX; return this; }
        public Builder setAspectY(int aspectY) { options.aspectY = aspectY; return this; }
        public Builder setWithOwnCrop(boolean withOwnCrop) { options.withOwnCrop = withOwnCrop; return this; }
        public CropOptions create() { return options; }
    }
}
