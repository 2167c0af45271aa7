/*
 * Passes CLOB values through unchanged in both directions. Parameters must already be
 * oracle.sql.CLOB objects or the cast fails, and results come back as the driver's java.sql.Clob
 * instead of text.
 */
package com.norvivo.core.common.dao.ibatis;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.engine.type.ClobTypeHandlerCallback;

import java.sql.Clob;
import java.sql.SQLException;

import oracle.sql.CLOB;

public class ClobTypeHandler extends ClobTypeHandlerCallback {
    
  public void setParameter(ParameterSetter setter, Object parameter) throws SQLException{
      setter.setClob((CLOB)parameter);
      
  }

  public  Object getResult(ResultGetter getter) throws SQLException {
      Clob clob =getter.getClob();
      
      return clob;
  }        

}
