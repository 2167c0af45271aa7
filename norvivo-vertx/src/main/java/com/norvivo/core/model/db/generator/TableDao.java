/*
 * Base for reading table metadata for code generation. A subclass is built from connection
 * settings, given directly or read from a properties file, and init stores them, derives dbName
 * from the URL and loads the driver. getTable then uses getConnection to describe a table. For
 * each column, getClassNameByComment and getSetNameByComment read "(Class:...)" and "(Set:...)"
 * tags from its comment to choose a Java type and a set name.
 */
package com.norvivo.core.model.db.generator;

import com.norvivo.core.model.db.generator.type.AbstractDataType;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public abstract class TableDao {
    private String driverClass;
    private String url;
    private String username;
    private String password;
    protected String dbName;

    /**
     * DB构造
     *
     * @param file      配置文件
     * @param driverKey 驱动key
     * @param urlKey    Url的Key
     * @param userKey   Name的Key
     * @param pwdKey    pwdKey的Key
     */
    public TableDao(String file, String driverKey, String urlKey, String userKey, String pwdKey) {
        // Declared outside the try so the finally block can close the stream whether or not
        // loading succeeded.
        FileInputStream in = null;

        try {
            in = new FileInputStream(file);

            Properties properties = new Properties();
            properties.load(in);

            // Any failure before init, such as a missing key (trim on null) or an unreadable file,
            // is printed and swallowed, leaving the instance without settings or dbName.
            String driverClass = properties.getProperty(driverKey).trim();
            String url = properties.getProperty(urlKey).trim();
            String username = properties.getProperty(userKey).trim();
            String password = properties.getProperty(pwdKey).trim();

            this.init(driverClass, url, username, password);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (IOException ee) {
                ee.printStackTrace();
            }
        }
    }

    public TableDao(String driverClass, String url, String username, String password) {
        this.init(driverClass, url, username, password);
    }

    private void init(String driverClass, String url, String username, String password) {
        this.driverClass = driverClass;
        this.url = url;
        this.username = username;
        this.password = password;

        // 数据库名取url中最后一个"/"与"?"之间的部分
        int endIndex = url.indexOf("?");
        endIndex = endIndex > -1 ? endIndex : url.length();
        int startIndex = url.lastIndexOf("/", endIndex);
        // When nothing lies between the slash and endIndex, everything after the slash is taken
        // instead.
        if (endIndex > startIndex + 1) {
            this.dbName = url.substring(startIndex + 1, endIndex);
        } else {
            this.dbName = url.substring(startIndex + 1);
        }

        try {
            // Loads the driver class for DriverManager; a missing class is only printed.
            Class.forName(driverClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses turn a raw column type into the name that getClassNameByComment uses as the
     * typeMap key.
     */
    public abstract String toType(String type);

    public abstract TableInfo getTable(String tableName);

    /**
     * 获取连接
     *
     * @return
     * @throws SQLException
     */
    public Connection getConnection() throws SQLException {
        // Opens a new connection on every call; the caller must close it.
        return DriverManager.getConnection(this.url, this.username, this.password);
    }

    /**
     * 获取自定义的类名：通过注释(Class:)来声明
     *
     * @param field 字段信息
     * @return
     */
    public FieldClassInfo getClassNameByComment(TableField field) {
        // For example, comment "ids (Class:List<Integer>)" gives full name List<Integer>, short
        // name List, and whichever of List and Integer shortNameClassMap knows.
        FieldClassInfo classInfo = new FieldClassInfo();

        String comment = field.getComment();
        if (null != comment) {
            String tag = "(Class:";
            int startIndex = comment.indexOf(tag);
            if (startIndex > -1) {
                startIndex += tag.length();
                int endIndex = comment.indexOf(")", startIndex);
                if (endIndex > startIndex) {
                    setClassInfo(comment.substring(startIndex, endIndex).trim(), classInfo);
                }
            }
        }

        // A declared class name wins over the column type as the typeMap key; with no match,
        // column types in DbConfig.stringTypes get the JSON string type and all others the JSON
        // bytes type.
        String type = null == classInfo.getFullName() ? field.getType() : classInfo.getFullName();
        AbstractDataType dataType = DbConfig.typeMap.get(type);
        dataType = null == dataType ? (DbConfig.stringTypes.contains(field.getType()) ? DbConfig.jsonStringDataType : DbConfig.jsonBytesDataType) : dataType;
        classInfo.setDataType(dataType);
        // Without a declared class, the name and the import both come from the chosen type's Java
        // class.
        if (null == classInfo.getFullName()) {
            classInfo.setFullName(dataType.getType().getSimpleName());
            classInfo.getClasses().add(dataType.getType());
        }
        return classInfo;
    }

    private void setClassInfo(String fullName, FieldClassInfo classInfo) {
        classInfo.setFullName(fullName);
        int index = fullName.indexOf("<");
        String shortName;
        if (index > 0) {
            shortName = fullName.substring(0, index);
        } else {
            shortName = fullName;
        }
        classInfo.setShortName(shortName);
        setClassInfo(classInfo.getClasses(), fullName);
    }

    public void setClassInfo(Set<Class<?>> set, String txt) {
        // Only pieces found in DbConfig.shortNameClassMap are added, so unknown names are skipped
        // rather than imported.
        Set<Character> characters = new HashSet<>(Arrays.asList('<', '>', ','));

        int lastIndex = 0;
        List<String> items = new ArrayList<>();
        int len = txt.length();
        // For example, "Map<String,List<Integer>>" yields Map, String, List, Integer and an empty
        // piece; text after the last delimiter is not collected, so a name without delimiters is
        // added whole below.
        for (int i = 0; i < len; i++) {
            Character c = txt.charAt(i);
            if (characters.contains(c)) {
                items.add(txt.substring(lastIndex, i));
                lastIndex = i + 1;
            }
        }
        if (items.isEmpty()) {
            items.add(txt);
        }

        Class<?> aClass;
        for (String item : items) {
            aClass = DbConfig.shortNameClassMap.get(item.trim());
            if (null != aClass) {
                set.add(aClass);
            }
        }
    }

    /**
     * 获取关联的set名称
     *
     * @param field 字段信息
     * @return
     */
    public String getSetNameByComment(TableField field) {
        // Parses like the class tag but returns the text untrimmed: "(Set:tagIds)" gives tagIds,
        // while no tag, no ")" or an empty value gives null.
        String comment = field.getComment();
        if (null != comment) {
            String tag = "(Set:";
            int startIndex = comment.indexOf(tag);
            if (startIndex > -1) {
                startIndex += tag.length();
                int endIndex = comment.indexOf(")", startIndex);
                if (endIndex > startIndex) {
                    return comment.substring(startIndex, endIndex);
                }
            }
        }
        return null;
    }
}
