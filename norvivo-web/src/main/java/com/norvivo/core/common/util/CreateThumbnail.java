package com.norvivo.core.common.util;

import java.awt.Image;

/**
 * Scales an image down to a thumbnail whose width (direction HORIZONTAL) or height
 * (direction VERTICAL) is the given size, keeping the proportions.
 */
public class CreateThumbnail {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Image image;

    public CreateThumbnail(Image image) {
        this.image = image;
    }

    /**
     * @param size the size of the scaled side, in pixels.
     * @param direction HORIZONTAL to scale the width to size, VERTICAL for the height.
     * @return the scaled image, or null when the image has no size (not loaded or not an
     *         image).
     */
    public Image getThumbnail(int size, int direction) {
        // getWidth(null) is -1 while an image is still loading, so an image that is not loaded yet
        // gives null.
        if (image == null || image.getWidth(null) <= 0 || image.getHeight(null) <= 0) {
            return null;
        }
        if (direction == VERTICAL) {
            // -1 keeps the proportions, e.g. 400x300 with VERTICAL 150 gives 200x150. Any
            // direction other than VERTICAL scales the width.
            return image.getScaledInstance(-1, size, Image.SCALE_SMOOTH);
        }
        return image.getScaledInstance(size, -1, Image.SCALE_SMOOTH);
    }
}
