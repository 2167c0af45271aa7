/*
 * Finds the package and simple name of a compiled class by running javap -package on a file and
 * parsing the first output line that contains "class ". analysis fills the two fields, which the
 * getters and getClassPath then read. The fields are not reset between calls, so a failed parse
 * keeps earlier values or leaves them null.
 */
package com.norvivo.core.service.util;

import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class ClassFileAnalysis {


    private static final String shell = "javap -package %s";
    private static final String classTag = "class ";
    private static final String emptyTag = " ";
    private static final String dianTag = ".";
    private String className;
    private String packageName;

    public void analysis(String file){
        try {
            // exec(String) splits the command on whitespace, so a file path containing spaces
            // reaches javap as several arguments.
            Process process = Runtime.getRuntime().exec(String.format(shell, file));
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line;
            int index;
            while ((line = input.readLine()) != null){
                line = line.trim();
                index = line.indexOf(classTag);
                if(index > -1){
                    // Example: "public class com.example.Foo {" becomes "com.example.Foo {", is
                    // cut at the space to "com.example.Foo", and splits at the last dot into
                    // className "Foo" and packageName "com.example".
                    line = line.substring(index + classTag.length()).trim();
                    index = line.indexOf(emptyTag);
                    if(index > 0){
                        line = line.substring(0, index);
                        index = line.lastIndexOf(dianTag);
                        // A class in the default package, with no dot, or a name ending in a dot
                        // leaves both fields unchanged.
                        if(index > -1 && index < line.length() - 1){
                            className = line.substring(index + 1);
                            packageName = line.substring(0, index);
                        }
                    }
                    // Stops at the first matching line even when parsing failed, so later lines
                    // are never tried; javap, whose further output is left unread, is ended.
                    process.destroy();
                    return;
                }
            }
            process.waitFor();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getClassName() {
        return className;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Builds a slash path from the parsed fields, e.g. com.example and Foo give
     * "com/example/Foo.class". Before a successful parse, packageName is null and this throws
     * NullPointerException.
     */
    public String getClassPath(){
        return packageName.replace(".","/") + "/" + className + ".class";
    }

    /**
     * Runs analysis on a fixed local path and prints both parsed fields.
     */
    public static void main(String[] args) {
        ClassFileAnalysis classFile = new ClassFileAnalysis();
        classFile.analysis("E:\\blcx_git3\\server\\file-uploads\\3245434");
        System.out.println("getClassName=" + classFile.getClassName());
        System.out.println("getPackageName=" + classFile.getPackageName());
    }

}
