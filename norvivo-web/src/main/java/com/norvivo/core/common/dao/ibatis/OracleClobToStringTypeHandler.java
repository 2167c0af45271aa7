/*
 * Maps Oracle CLOB columns to Java Strings through byte arrays in the platform default charset.
 * Reading copies the CLOB's ASCII stream into a buffer and decodes the bytes actually read.
 * Writing encodes the string and fills a session-lasting temporary CLOB made by getCLOB.
 * Non-Oracle result sets or statements raise UnsupportedOperationException, a null column gives
 * null, and a null parameter is bound as an empty LOB.
 */
package com.norvivo.core.common.dao.ibatis;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

public class OracleClobToStringTypeHandler implements TypeHandlerCallback {
    public Object getResult(ResultGetter getter) throws SQLException {  
        if (getter.getResultSet() instanceof OracleResultSet) {  
            Clob clobValue = getter.getClob();  
            if (clobValue != null) {  
                try {  
                    int size = (int) clobValue.length() ;
                    InputStream asciiChar_stream = clobValue.getAsciiStream();
                    byte[] asciiChar_array = new byte[size];
                    int offset = 0;
                    int count;
                    // Stops when the buffer is full or a read returns 0 or -1, and offset then
                    // holds the bytes read. A 5-character CLOB read as 3 then 2 bytes ends at
                    // offset 5, and only those bytes are decoded.
                    while (offset < size && (count = asciiChar_stream.read(asciiChar_array, offset, size - offset)) > 0) {
                        offset += count;
                    }
                    asciiChar_stream.close();
                    return new String(asciiChar_array, 0, offset);
                } catch (Exception e) {
                    // Any stream or decoding failure surfaces as an SQLException carrying only the
                    // message.
                    throw new SQLException(e.getMessage());
                }
            } else {  
                return (String)null;
            }  
        } else {  
            throw new UnsupportedOperationException("CLOB mapping only supported "  
                                                    + "for Oracle RDBMS");  
        }  
    }  
  
    public void setParameter(ParameterSetter setter, Object parameter) throws SQLException {  
        if (setter.getPreparedStatement() instanceof OraclePreparedStatement) {  
            OraclePreparedStatement ops = (OraclePreparedStatement) setter.getPreparedStatement();  
            if (parameter == null) {  
                setter.setClob(CLOB.empty_lob());  
            } else {  
                try {  
                    String data = (String) parameter;
                    // A non-String parameter fails the cast and is reported as an SQLException.
                    setter.setClob(getCLOB(data.getBytes(), setter.getPreparedStatement().getConnection()));
                } catch (Exception e) {  
                    throw new SQLException(e.getMessage());  
                }  
            }  
        } else {  
            throw new UnsupportedOperationException("CLOB mapping only supported "  
                                                    + "for Oracle RDBMS");  
        }  
    }  
  
    public Object valueOf(String s) {  
        try {
        	// Strings pass through unchanged; null returns null.
        	if( s != null) return s;
        	else return (String)null;
        } catch (Exception e) {  
            throw new RuntimeException("Error creating String.  Cause: " + e);  
        }   
    }

    /**
     * The temporary CLOB is created with caching enabled and session duration. It is written
     * through its ASCII stream and closed before the caller binds it.
     */
    private CLOB getCLOB(byte[] data, Connection conn) throws SQLException {
    CLOB tempClob = null;
    try {
    tempClob = CLOB.createTemporary(conn, true, CLOB.DURATION_SESSION);
    // Opening the temporary clob in readwrite mode to enable writing
    tempClob.open(CLOB.MODE_READWRITE);
    // Get the output stream to write
    OutputStream tempClobWriter = tempClob.getAsciiOutputStream();
    // Write the data into the temporary CLOB
    tempClobWriter.write(data);
    tempClobWriter.flush();
    tempClobWriter.close();
    tempClob.close();
    } catch(SQLException sqlexp) {
    // An exception from createTemporary leaves tempClob null.
    if (tempClob != null) tempClob.freeTemporary();
    // The temporary CLOB is freed on either failure path. The SQLException then goes out
    // unchanged, while other exceptions are wrapped.
    throw sqlexp;
    } catch(Exception exp) {
    if (tempClob != null) tempClob.freeTemporary();
    throw new SQLException(exp.getMessage());
    }
    return tempClob;
    }
    
}
