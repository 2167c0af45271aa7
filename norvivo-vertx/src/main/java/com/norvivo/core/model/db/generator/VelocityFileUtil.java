/*
 * Renders a Velocity template from the classpath with a given context and writes the result as a
 * file, creating the directory when needed. toFile builds and initialises a fresh engine on each
 * call, merges the template into a string and passes it to make. make encodes the text and writes
 * it to dir/fileName.
 */
package com.norvivo.core.model.db.generator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

/**
 * Velocity模板文件生成工具类
 */
public class VelocityFileUtil {
    /**
     * 创建文件
     * @param ctx
     * @param file
     * @param dir
     * @param fileName
     */
    public static void toFile(VelocityContext ctx, String file, String dir, String fileName) {
        // Properties are set before init so the classpath loader and UTF-8 encodings take effect;
        // the template name is therefore a classpath resource path.
        VelocityEngine ve = new VelocityEngine();
        ve.setProperty("resource.loader", "classpath");
        ve.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
        ve.setProperty("input.encoding", "UTF-8");
        ve.setProperty("output.encoding", "UTF-8");
        ve.init();
        Template t = ve.getTemplate(file);
        StringWriter sw = new StringWriter();
        t.merge(ctx, sw);
        make(dir, fileName, sw.toString());
    }

    /**
     * 创建文件
     * @param dir
     * @param fileName
     * @param txt
     */
    public static void make(String dir, String fileName, String txt) {
        make(dir, fileName, txt, StandardCharsets.UTF_8.name());
    }

    /**
     * 创建文件
     * @param dir
     * @param fileName
     * @param txt
     * @param charset
     */
    public static void make(String dir, String fileName, String txt, String charset) {
        // Null or empty text returns before any directory or file is created, so a template that
        // renders nothing leaves no file.
        if(txt == null || txt.length() <= 0){
            return;
        }

        File fileDir = new File(dir);
        boolean flag = false;
        // A missing directory is created along with its parents; an existing path that is not a
        // directory only prints an error, and nothing is written.
        if(!fileDir.exists()){
            fileDir.mkdirs();
            flag = true;
        }else if(fileDir.isDirectory()){
            flag = true;
            if(fileDir.isDirectory()){
                flag = true;
            }
        }else{
            System.err.println(fileDir.getPath() + " 不是目录");
        }
        if(flag){
            FileOutputStream of = null;
            try {
                // A null charset falls back to the platform default encoding, and FileOutputStream
                // replaces any existing file of that name.
                byte[] data = charset != null ? txt.getBytes(charset) : txt.getBytes();
                of = new FileOutputStream(dir + "/" + fileName);
                of.write(data);
                of.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                if(of != null){
                    try {
                        of.close();
                    } catch (IOException ee) {
                        ee.printStackTrace();
                    }
                }
            }
        }
    }
}
