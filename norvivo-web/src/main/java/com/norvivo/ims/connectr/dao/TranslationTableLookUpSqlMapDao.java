/*
 * Implements the translation lookups by running named SQL map statements through the inherited
 * queryForObject, casting each single result to the expected type.
 */
package com.norvivo.ims.connectr.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.connectr.TranslationTableLookUp;
import com.norvivo.ims.connectr.info.TranslationTableDefinition;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class TranslationTableLookUpSqlMapDao extends CoreSqlMapDao implements
TranslationTableLookUpDao {

	public TranslationTableLookUpSqlMapDao(DaoManager daoManager) {
		super(daoManager);

	}

	public String getTranslationTableValues(String tableName,
			String tableInput1) throws DaoException {
		// The statement receives a bean carrying the table name and first input, so its parameters
		// are read from those two properties.
		TranslationTableLookUp lookUp = new TranslationTableLookUp();
		lookUp.setTableName(tableName);
		lookUp.setTableInput1(tableInput1);
		String value = (String) this.queryForObject(
				"connectr.getTranslationValue", lookUp);
		return value;

	}

	public TranslationTableDefinition getTranslationTableDefinition(
			String tableName) throws DaoException {
		// Unlike the value lookup, the definition query takes a map keyed by tableName instead of
		// a bean.
		java.util.HashMap parms = new java.util.HashMap();
		parms.put("tableName", tableName);
		return (TranslationTableDefinition) this.queryForObject(
				"connectr.getTranslationTableDefinition", parms);
	}
}
