/*
 * iBATIS type-handler base that maps Java Booleans to two database strings, which subclasses
 * supply through getTrueValue and getFalseValue. Reads compare ignoring case and turn SQL NULL
 * into null; writes bind the matching string, or a VARCHAR null.
 */
package com.norvivo.core.common.dao.ibatis;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.sql.SQLException;

public abstract class AbstractBoolTypeHandler implements TypeHandlerCallback {

	protected abstract String getTrueValue();
	protected abstract String getFalseValue();

	public Object getResult(ResultGetter getter) throws SQLException {
		String s = getter.getString();
		if (getter.wasNull()) {
			return null;
		} else if (getTrueValue().equalsIgnoreCase(s)) {
		    return new Boolean(true);
		} else if (getFalseValue().equalsIgnoreCase(s)) {
		    return new Boolean(false);
		} else {
		    // Any other non-null text, for example a third code, fails the read instead of
		    // defaulting to false.
		    throw new SQLException( "Unexpected value " + s + " found where " + getTrueValue() + " or " + getFalseValue() + " was expected." );
		}
	}

	public void setParameter(ParameterSetter setter, Object parameter) throws SQLException {
		if (parameter == null) {
			setter.setNull(java.sql.Types.VARCHAR);
		} else {
		    // A parameter that is not a Boolean fails here with ClassCastException.
		    boolean b = ((Boolean)parameter).booleanValue();
		    if ( b ) {
		        setter.setString(getTrueValue());
		    } else {
		        setter.setString(getFalseValue());
		    }
		}
	}

	/**
	 * Unlike getResult, unmatched or null text yields null instead of an exception.
	 */
	public Object valueOf(String s) {
	    if (getTrueValue().equalsIgnoreCase(s)) {
		    return new Boolean(true);
		} else if (getFalseValue().equalsIgnoreCase(s)) {
		    return new Boolean(false);
		} else {
		    return null;
		}
	}
}
