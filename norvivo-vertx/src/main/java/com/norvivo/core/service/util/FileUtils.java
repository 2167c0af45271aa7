/*
 * Static helpers for the local file system: recursive collection of files filtered by name suffix,
 * whole-file reads as bytes, text or lines, directory listings, writing bytes or encoded text, and
 * channel-based copying. The read and copy helpers report failure by logging or printing and then
 * returning null, false, an empty value or what was read so far. The two write helpers rethrow.
 */
package com.norvivo.core.service.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

public class FileUtils {

    /**
     * 获取指定路径下的所有文件
     * @param filePath
     * @param suffix
     * @return
     */
    public static List<File> getAllFile(String filePath, String suffix) {
        List<File> files = new ArrayList<>();
        // A null suffix keeps every file. Otherwise matching is a case-sensitive endsWith on the
        // name, so ".java" matches "A.java" but not "A.JAVA". A path that is not an existing
        // directory gives an empty list.
        getAllFile(files, new File(filePath), suffix);
        return files;
    }

    private static void getAllFile(List<File> files, File directory, String suffix) {
        if (directory.exists() && directory.isDirectory()) {
            File[] list = directory.listFiles();
            // Depth-first: a subdirectory's files are added where that subdirectory appears in the
            // listing, and File.listFiles does not promise any order.
            for (int i = 0, len = list.length; i < len; i++) {
                if (list[i].isDirectory()) {
                    getAllFile(files, list[i], suffix);
                } else {
                    if (null == suffix) {
                        files.add(list[i]);
                    } else if (list[i].getName().endsWith(suffix)) {
                        files.add(list[i]);
                    }
                }
            }
        }
    }

    /**
     * Copies the file in 1 KB chunks into memory and returns the whole content. The result is null
     * when the file is missing or any read error occurs, because buffer is only set after the
     * loop; an empty file gives an empty array.
     */
    public static byte[] readFileByte(File file) {

        byte[] buffer = null;

        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        try {
            if (!file.exists()) {
                return null;
            }
            fis = new FileInputStream(file);
            bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            buffer = bos.toByteArray();
        } catch (FileNotFoundException ex) {
            LoggerFactory.getLogger(FileUtils.class).error("", ex);
        } catch (IOException ex) {
            LoggerFactory.getLogger(FileUtils.class).error("", ex);
        } finally {
            try {
                if (null != bos) {
                    bos.close();
                }
            } catch (IOException ex) {
                LoggerFactory.getLogger(FileUtils.class).error("", ex);
            } finally {
                // The nested finally closes fis even when closing bos threw.
                try {
                    if (null != fis) {
                        fis.close();
                    }
                } catch (IOException ex) {
                    LoggerFactory.getLogger(FileUtils.class).error("", ex);
                }
            }

        }
        return buffer;
    }

    public static byte[] readFileByte(String filePath) {
        return readFileByte(new File(filePath));
    }

    public static String readFile(String filePath) {
        return readFile(new File(filePath));
    }

    /**
     * 读取文件内容
     * @param file
     * @return
     */
    public static String readFile(File file) {

        // Decodes as UTF-8 and appends "\n" after every line, so "\r\n" endings become "\n" and a
        // file without a final newline gains one: "a\r\nb" yields "a\nb\n". A missing file prints
        // a message and returns "". A read error returns the text read so far.
        StringBuilder sb = new StringBuilder();
        if (file.isFile() && file.exists()) {
            //判断文件是否存在
            InputStreamReader isr = null;
            BufferedReader br = null;
            try {
                isr = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
                br = new BufferedReader(isr);
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (isr != null) {
                        isr.close();
                    }
                    if (br != null) {
                        br.close();
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        } else {
            System.out.println("文件不存在!");
        }
        return sb.toString();
    }

    /**
     * 读取文件,并按行返回
     * @param filePath
     * @return
     */
    public static List<String> readLines(String filePath) {
        // Returns lines without their terminators, decoded as UTF-8. A missing path prints a
        // message and returns an empty list.
        List<String> list = new ArrayList<>();
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            //判断文件是否存在
            InputStreamReader isr = null;
            BufferedReader br = null;
            try {
                isr = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
                br = new BufferedReader(isr);
                String line = null;
                while ((line = br.readLine()) != null) {
                    list.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (isr != null) {
                        isr.close();
                    }
                    if (br != null) {
                        br.close();
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        } else {
            System.out.println("文件[" + filePath + "]不存在!");
        }
        return list;
    }

    /**
     * 列出文件夹
     * @param path
     * @param basePath
     * @return
     */
    public static List<String> listFileDirectory(String path, String basePath) {
        // Lists only direct subdirectories, not files. With basePath null it gives bare names;
        // otherwise it gives paths relative to basePath through getRelativePath.
        File file = new File(path);
        List<String> fileDirectoryList = new ArrayList<>();
        if (file.exists() && file.isDirectory()) {
            for (File listFile : file.listFiles()) {
                if (listFile.isDirectory()) {
                    if (basePath == null) {
                        fileDirectoryList.add(listFile.getName());
                    } else {
                        fileDirectoryList.add(getRelativePath(basePath, listFile.getPath()));
                    }
                }
            }
        }
        return fileDirectoryList;
    }

    /**
     * 列出文件夹下所有的文件
     * @param file
     * @param fileList
     */
    public static void listFileRecusively(File file, List<String> fileList) {
        // Appends to the caller's list only file names, without paths, so same-named files in
        // different folders appear more than once and directories never appear.
        if (file.exists() && file.isDirectory()) {
            for (File listFile : file.listFiles()) {
                if (listFile.isDirectory()) {
                    listFileRecusively(listFile, fileList);
                } else {
                    fileList.add(listFile.getName());
                }
            }
        }
    }

    public static String getRelativePath(String basePath, String path) {
        // Relativizes the two file URIs. An existing directory's URI ends in "/", so base /data
        // and existing directory /data/a/b give "a/b/". A path outside basePath is returned
        // unchanged as its absolute path.
        return new File(basePath).toURI().relativize(new File(path).toURI()).getPath();
    }

    /**
     * 将内容写入到文件
     *
     * @param fileName 文件名
     * @param content  文件内容
     * @return 写文件是否成功
     */
    public static boolean writeFile(String fileName, String content, String charset) throws Exception {
        // Encodes content before opening the file, so an unknown charset fails without creating or
        // truncating the file. The file is overwritten, not appended to. Failures are rethrown, so
        // whenever the method returns normally the result is true.
        FileOutputStream of = null;
        boolean flag = false;
        try {
            byte[] data = content.getBytes(charset);
            of = new FileOutputStream(fileName);
            of.write(data);
            of.flush();
            flag = true;
        } catch (Exception e1) {
            throw e1;
        } finally {
            if (of != null) {
                try {
                    of.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return flag;
    }

    /**
     * 将内容写入到文件
     *
     * @param filePath 文件名
     * @param data     文件内容
     * @return 写文件是否成功
     */
    public static boolean writeFile(String filePath, byte[] data) throws Exception {
        // Overwrites filePath with the bytes. As with the text variant, errors propagate, so a
        // normal return always yields true.
        FileOutputStream of = null;
        boolean flag = false;
        try {
            of = new FileOutputStream(filePath);
            of.write(data);
            of.flush();
            flag = true;
        } catch (Exception e1) {
            throw e1;
        } finally {
            if (of != null) {
                try {
                    of.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return flag;
    }

    /**
     * 文件的拷贝
     * @param source
     * @param dest
     * @return
     */
    public static boolean copyFile(File source, File dest) {

        FileInputStream fileInputStream = null;
        FileChannel inputChannel = null;
        FileOutputStream fileOutputStream = null;
        FileChannel outputChannel = null;
        boolean flag = false;
        try {
            fileInputStream = new FileInputStream(source);
            inputChannel = fileInputStream.getChannel();
            fileOutputStream = new FileOutputStream(dest);
            outputChannel = fileOutputStream.getChannel();
            // Copies source's whole size starting at position 0. dest is created or truncated when
            // its stream opens, and any exception is printed and yields false.
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing each stream also closes the channel obtained from it.
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }
}
