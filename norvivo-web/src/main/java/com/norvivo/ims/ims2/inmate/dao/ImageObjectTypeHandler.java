package com.norvivo.ims.ims2.inmate.dao;

import com.ibatis.common.beans.ClassInfo;
import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;
import com.norvivo.core.image.Image;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * Reads the image data column for Image.imageObject. Image has two setters of that name (byte[] and
 * InputStream) and iBATIS keeps whichever the JVM lists last, so the value is handed over in the
 * type of the setter iBATIS will call.
 */
public class ImageObjectTypeHandler implements TypeHandlerCallback {

    public Object getResult(ResultGetter getter) throws SQLException {
        // A NULL column maps to a null property without looking up Image's setter.
        byte[] bytes = getter.getBytes();
        if (bytes == null) {
            return null;
        }
        // The setter type is looked up for every row, and the stream reads straight from the
        // fetched array.
        if (InputStream.class.equals(ClassInfo.getInstance(Image.class).getSetterType("imageObject"))) {
            return new ByteArrayInputStream(bytes);
        }
        return bytes;
    }

    public void setParameter(ParameterSetter setter, Object parameter) throws SQLException {
        // The parameter must be a byte[] or null; an InputStream value fails this cast.
        setter.setBytes((byte[]) parameter);
    }

    public Object valueOf(String s) {
        // Uses the platform default charset and throws on a null string.
        return s.getBytes();
    }
}
