/*
 * Checks that Image.getThumbnail scales a generated JPEG while keeping its proportions. By default
 * it scales along the width, and along the height once the direction is set to 1.
 */
package com.norvivo.core.image;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The thumbnail the file library and the photo downloads show. */
public class ImageTest {

    @Test
    public void thumbnailKeepsTheProportions() throws Exception {
        Image image = new Image();
        image.setImageObject(jpeg(300, 150));
        BufferedImage byWidth = ImageIO.read(new ByteArrayInputStream(image.getThumbnail()));
        assertEquals(75, byWidth.getWidth());
        // With the default width of 75, the height is 150 × 75 / 300 = 37.5, so a delta of 1
        // accepts either rounding.
        assertEquals(38, byWidth.getHeight(), 1);

        image = new Image();
        image.setImageObject(jpeg(300, 150));
        image.setThumbnailSize(50);
        image.setThumbnailDirection(1);
        BufferedImage byHeight = ImageIO.read(new ByteArrayInputStream(image.getThumbnail()));
        assertEquals(50, byHeight.getHeight());
        // A height of 50 out of 150 scales the 300 width by a third, to 100.
        assertEquals(100, byHeight.getWidth());
    }

    private static byte[] jpeg(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpeg", out);
        return out.toByteArray();
    }
}
