package com.norvivo.core.common.dao.ibatis;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.sql.Types;

/**
 * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback
 */
public class StringToUrlTypeHandler implements TypeHandlerCallback {

    /**
     * Creates a URL from String in database
     * 
     * @param getter String
     * @return URL or null
     * @throws SQLException if the String is not a valid URL
     * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#getResult(ResultGetter)
     */
    public Object getResult(ResultGetter getter) throws SQLException {
    	String strUrl = getter.getString();
		// A NULL column returns null rather than being passed to the URL constructor.
		if (getter.wasNull()) {
			return null;
		}
        try {
            return new URL(strUrl);
        } catch (MalformedURLException murle) {
            // A malformed stored value fails the read instead of yielding null, unlike valueOf.
            throw new SQLException("An error occurred while trying to create the URL.", murle);
        }
    }

    /**
     * Sets the String to be inserted as a URL String
     *
     * @param url URL to be inserted
     * @param setter
     * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#setParameter(ParameterSetter, Object)
     */
    public void setParameter(ParameterSetter setter, Object url) throws SQLException {
        if (url == null) {
            setter.setNull(Types.VARCHAR);
        } else {
            // toString() is used, so any object, not only a URL, is written as text.
            setter.setString(url.toString());
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param urlString URL String
     * @return Object the created URL
     * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#valueOf(java.lang.String)
     */
    public Object valueOf(String urlString) {
        if (urlString == null) {
            return null;
        } else {
            try {
                return new URL(urlString);
            } catch (MalformedURLException murle) {
                // A malformed string gives null here rather than an exception.
                return null;
            }
        }
    }
}
