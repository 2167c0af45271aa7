package com.norvivo.core.common.util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * File helpers of the jobs.
 */
public class FileUtils {
    private static Log m_logger = LogFactory.getLog(FileUtils.class);

    /**
     * Moves a file, making the target folder when missing; a rename that fails (e.g. to
     * another file system) falls back to copy and delete.
     *
     * @return true when the file is at the target and gone from the source.
     */
    public static boolean move(File source, File target) {
        if (source == null || target == null || !source.exists()) {
            return false;
        }
        File folder = target.getAbsoluteFile().getParentFile();
        if (folder != null && !folder.exists()) {
            // The mkdirs result is not checked; a folder that cannot be made shows up as the
            // rename and the copy failing.
            folder.mkdirs();
        }
        // renameTo can fail, for instance across file systems, and the copy below then takes over.
        if (source.renameTo(target)) {
            return true;
        }
        try {
            org.apache.commons.io.FileUtils.copyFile(source, target);
            // If the copy succeeds but the delete fails, false is returned while the file sits in
            // both places.
            return source.delete();
        } catch (IOException e) {
            m_logger.error("Unable to move " + source + " to " + target, e);
            return false;
        }
    }
}
