/*
 * Maps Oracle CLOB columns to Java Strings. getResult copies the CLOB's ASCII stream into a byte
 * array and decodes it with the platform default charset. setParameter encodes the string the same
 * way and copies it into a session-duration temporary CLOB built by getCLOB. Both directions
 * require Oracle driver objects and otherwise throw UnsupportedOperationException; a null column
 * reads as null.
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

public class OracleClob2StringTypeHandler implements TypeHandlerCallback {
    public Object getResult(ResultGetter getter) throws SQLException {  
        if (getter.getResultSet() instanceof OracleResultSet) {  
            Clob clobValue = getter.getClob();  
            if (clobValue != null) {  
                try {  
                    // The array is sized from the CLOB's character count at one byte per ASCII
                    // character, so the CLOB must fit in an int.
                    int size = (int) clobValue.length() ;
                    InputStream asciiChar_stream = clobValue.getAsciiStream();
                    byte[] asciiChar_array = new byte[size];
                    int off = 0;
                    // read may return fewer bytes than asked, so the loop repeats until the array
                    // is full or the stream reports -1. off counts the bytes actually read: reads
                    // of 6 then 4 for size 10 leave off at 10.
                    while (off < size) {
                        int n = asciiChar_stream.read(asciiChar_array, off, size - off);
                        if (n < 0) break;
                        off += n;
                    }
                    asciiChar_stream.close();
                    return new String(asciiChar_array, 0, off);
                } catch (Exception e) {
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
                // A null parameter stores an empty LOB rather than SQL NULL.
                setter.setClob(CLOB.empty_lob());  
            } else {  
                try {  
                    String data = (String) parameter;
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
        	if( s != null) return s;
        	else return (String)null;
        } catch (Exception e) {  
            throw new RuntimeException("Error creating String.  Cause: " + e);  
        }   
    }

    /**
     * Creates a cached temporary CLOB that lasts for the session, writes the bytes through its
     * ASCII stream, and closes it before returning it. If a step fails, the partly built CLOB is
     * freed.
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
    // tempClob is still null if createTemporary itself threw.
    if (tempClob != null) tempClob.freeTemporary();
    throw sqlexp;
    } catch(Exception exp) {
    if (tempClob != null) tempClob.freeTemporary();
    throw new SQLException(exp.getMessage());
    }
    return tempClob;
    }
    
}
