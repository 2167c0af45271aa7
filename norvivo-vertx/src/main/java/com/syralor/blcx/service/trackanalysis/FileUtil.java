/*
 * Reads a UTF-8 file as lines and writes a string to a file in a named charset.
 */
package com.syralor.blcx.service.trackanalysis;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    /**
     * 按行读取 UTF-8 文本文件
     */
    public static List<String> readLines(String file) {
        try {
            return Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A read failure prints the stack trace and returns an empty list, which looks the same as
        // an empty file.
        return new ArrayList<>();
    }

    /**
     * 写入文本文件（覆盖）
     */
    public static void writeFile(String file, String content, String charset) throws IOException {
        // An unknown charset name throws, and an existing file is truncated before writing.
        Files.write(Paths.get(file), content.getBytes(Charset.forName(charset)));
    }
}
