/*
 * Every callback is empty: getResult and valueOf return null whatever the column or text holds,
 * and setParameter binds nothing to the statement.
 */
package com.norvivo.core.common.dao.ibatis;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.sql.SQLException;

public class OracleXMLTypeToBytesTypeHandler implements TypeHandlerCallback {
    public Object getResult(ResultGetter getter) throws SQLException {  
    	return null;
    }  
  
    public void setParameter(ParameterSetter setter, Object parameter) throws SQLException {  
    }  
  
    public Object valueOf(String s) {  
    	return null;
    }
}
