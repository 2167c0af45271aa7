/*
 * Stores lists as JSON files under the root data directory, which the static block creates when
 * the class loads. readFile parses a file into a list of the requested element type, and writeFile
 * serialises any collection back to a file. Both methods build the full path by appending the
 * filename directly to the base path, with no separator added.
 */
package com.norvivo.actuator.domain.file;

import com.norvivo.actuator.config.path.DirManager;
import com.norvivo.core.service.json.JsonHelper;
import com.norvivo.core.service.util.FileUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileDataManager {

    private static final Logger logger = LoggerFactory.getLogger(FileDataManager.class);

    /**
     * Set once in the static block and used as the prefix for every read and write path.
     */
    private static final String dataBasePath;

    static {
        // Creates the directory tree if it is missing, so later writes have a parent directory.
        dataBasePath = DirManager.ROOT_DATA.path();
        File file = new File(dataBasePath);
        if(!file.exists()) {
            file.mkdirs();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> readFile(String filename, TypeReference<List<T>> typeReference) {
        String path = dataBasePath + filename;
        File file = new File(path);
        if (file.exists()) {
            List<T> list = null;
            String json = FileUtils.readFile(path);
            try {
                // If the JSON is malformed, the error is logged and null is returned, so callers
                // must tell null (bad content) apart from an empty list (missing file).
                list = JsonHelper.readValue(json, typeReference);
            } catch (JsonProcessingException e) {
                logger.error("", e);
            }
            return list;
        } else {
            // This is the raw empty list, which is why the method suppresses the unchecked
            // warning; it is immutable, so callers must not add to it.
            return Collections.EMPTY_LIST;
        }
    }

    public static boolean writeFile(Collection<?> list, String filename) {
        boolean flag = false;
        try {
            String json = JsonHelper.toJson(list);
            // Returns false both when serialisation throws and when FileUtils reports a failed
            // write.
            flag = FileUtils.writeFile(dataBasePath + filename, json, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            logger.error("", e);
        }
        return flag;
    }
}
