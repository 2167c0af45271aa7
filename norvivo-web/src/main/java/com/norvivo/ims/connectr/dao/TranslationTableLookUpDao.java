/*
 * Declares the two translation-table reads the business handler calls: a single value for a table
 * name and first input, and a table's full definition.
 */
package com.norvivo.ims.connectr.dao;

import com.norvivo.ims.connectr.info.TranslationTableDefinition;
import com.ibatis.dao.client.DaoException;

public interface TranslationTableLookUpDao {

	public static final String CONTEXT_ID_CONNECTR = "connectr";

	public String getTranslationTableValues(String tableName,
			String tableInput1) throws DaoException;

	public TranslationTableDefinition getTranslationTableDefinition(
			String tableName) throws DaoException;
}
