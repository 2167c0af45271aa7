package com.norvivo.core.common.util;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * JPEG image helpers.
 */
public class ImageUtil {

    /**
     * Scales a JPEG image to the given width, keeping the proportions, and encodes it again as
     * JPEG.
     *
     * @param imageBytes the JPEG image.
     * @param newWidth the width of the result, in pixels.
     * @param quality the JPEG quality, from 0.0 to 1.0 (best).
     * @return the scaled JPEG image.
     * @throws IOException when the bytes are no readable image.
     */
    public static byte[] resize(byte[] imageBytes, int newWidth, float quality) throws IOException {
        BufferedImage source = ImageIO.read(new ByteArrayInputStream(imageBytes));
        if (source == null) {
            throw new IOException("Not a readable image");
        }
        // The height keeps the ratio, rounded and at least 1, e.g. 1200x800 scaled to 300 gives
        // 300x200. newWidth must be positive or BufferedImage throws.
        int newHeight = Math.max(1, (int) Math.round((double) source.getHeight() * newWidth / source.getWidth()));
        // TYPE_INT_RGB has no alpha, so transparent pixels end up over the black background of the
        // new image.
        BufferedImage target = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = target.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, 0, 0, newWidth, newHeight, null);
        g.dispose();

        Iterator writers = ImageIO.getImageWritersByFormatName("jpeg");
        // next() throws NoSuchElementException when no JPEG writer is installed.
        ImageWriter writer = (ImageWriter) writers.next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        // The quality can only be set in explicit mode; otherwise setCompressionQuality throws an
        // IllegalStateException.
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(quality);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageOutputStream ios = ImageIO.createImageOutputStream(out);
        try {
            writer.setOutput(ios);
            writer.write(null, new IIOImage(target, null, null), param);
        } finally {
            // Closing the stream flushes it into out before toByteArray reads it.
            ios.close();
            writer.dispose();
        }
        return out.toByteArray();
    }
}
