/*
 * Binds Java String parameters as Oracle CLOBs; reading keeps the inherited
 * ClobTypeHandlerCallback behaviour.
 */
package com.norvivo.core.common.dao.ibatis;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.engine.type.ClobTypeHandlerCallback;

import java.sql.Clob;
import java.sql.SQLException;

import oracle.jdbc.OracleConnection;
import oracle.sql.CLOB;

public class ClobStringTypeHandler extends ClobTypeHandlerCallback {
  public void setParameter(ParameterSetter setter, Object parameter) throws SQLException {
      String s = (String)parameter;
      if (s != null) {
        // An empty string is bound as an empty CLOB object.
        if (s.length() ==0) {
          setter.setClob(CLOB.getEmptyCLOB());
        } else {
         // The CLOB is built from the string's bytes in the platform default charset. The
         // statement's connection must be an OracleConnection, or the cast fails.
         Clob value = new CLOB((OracleConnection)setter.getPreparedStatement().getConnection(),s.getBytes());                 
         setter.setClob(value);
        }
      } else {
        // Null is bound through setString, not as a CLOB.
        setter.setString(null);
      }
  }  
  
}
