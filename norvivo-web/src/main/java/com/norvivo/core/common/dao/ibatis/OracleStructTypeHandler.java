/*
 * Passes Oracle STRUCT objects between iBATIS and the database unchanged. Each direction works
 * only when the result set or statement is an Oracle driver object; otherwise
 * UnsupportedOperationException is thrown.
 */
package com.norvivo.core.common.dao.ibatis;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.sql.SQLException;

import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.STRUCT;

public class OracleStructTypeHandler implements TypeHandlerCallback {
    public Object getResult(ResultGetter getter) throws SQLException {  
        if (getter.getResultSet() instanceof OracleResultSet) {
            // A column whose object is not a STRUCT fails with ClassCastException, which is not
            // wrapped.
            STRUCT struct = (STRUCT) getter.getObject();  
            if (struct != null) {
                return struct;
            } else {
                return null;
            }  
        } else {  
            throw new UnsupportedOperationException("STRUCT mapping only supported "  
                                                    + "for Oracle RDBMS");  
        }  
    }  
  
    public void setParameter(ParameterSetter setter, Object parameter) throws SQLException {  
        if (setter.getPreparedStatement() instanceof OraclePreparedStatement) {  
            if (parameter == null) {  
                // A null parameter goes to setObject as null.
                setter.setObject((STRUCT)null);
            } else {  
                try {
                    // A non-STRUCT parameter fails this cast and is reported as an SQLException.
                    STRUCT data = (STRUCT) parameter;
                    setter.setObject(data);
                } catch (Exception e) {  
                    throw new SQLException(e.getMessage());  
                }  
            }  
        } else {  
            throw new UnsupportedOperationException("STRUCT mapping only supported "  
                                                    + "for Oracle RDBMS");  
        }  
    }  
  
    /**
     * Returns the text itself, not a STRUCT.
     */
    public Object valueOf(String s) {  
        return s;
    }
}
