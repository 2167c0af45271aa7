/*
 * Maps Oracle CLOB columns to raw byte arrays. getResult copies the CLOB's ASCII stream into an
 * array sized from its length. setParameter copies the given bytes into a temporary CLOB from
 * getCLOB that lasts for the database session. Both directions need Oracle driver objects and
 * otherwise throw UnsupportedOperationException; a null column yields null, while a null parameter
 * becomes an empty LOB.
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

public class OracleClobToBytesTypeHandler implements TypeHandlerCallback {
    public Object getResult(ResultGetter getter) throws SQLException {  
        if (getter.getResultSet() instanceof OracleResultSet) {  
            Clob clobValue = getter.getClob();  
            if (clobValue != null) {  
                try {  
                    // Casting the length to int assumes the CLOB holds fewer than 2^31 characters,
                    // each ASCII character taking one byte.
                    int size = (int) clobValue.length() ;
                    InputStream asciiChar_stream = clobValue.getAsciiStream();
                    byte[] asciiChar_array = new byte[size];
                    int offset = 0;
                    // Loops because one read can return only part of the data; offset advances by
                    // each count until size bytes arrive or read returns -1.
                    while (offset < size) {
                        int count = asciiChar_stream.read(asciiChar_array, offset, size - offset);
                        if (count < 0) break;
                        offset += count;
                    }
                    asciiChar_stream.close();
                    return asciiChar_array;
                } catch (Exception e) {
                    throw new SQLException(e.getMessage());
                }
            } else {  
                return (byte[])null;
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
                    // A parameter that is not a byte array fails the cast and reaches the caller
                    // as an SQLException.
                    byte[] data = (byte[]) parameter;
                    setter.setClob(getCLOB(data, setter.getPreparedStatement().getConnection()));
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
        	// Converts text with the platform default charset; null stays null.
        	if( s != null) return s.getBytes();
        	else return (byte[])null;
        } catch (Exception e) {  
            throw new RuntimeException("Error creating byte array.  Cause: " + e);  
        }   
    }

    /**
     * Builds the CLOB in a fixed order: create it, open it read-write, write the bytes, flush and
     * close the stream, then close the LOB.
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
    // A driver SQLException is rethrown as is, while any other failure is wrapped. Both paths
    // first free the temporary CLOB.
    throw sqlexp;
    } catch(Exception exp) {
    if (tempClob != null) tempClob.freeTemporary();
    throw new SQLException(exp.getMessage());
    }
    return tempClob;
    }
    
}
