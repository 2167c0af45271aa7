/*
 * Holds one translation table's settings and, optionally, its entries as a
 * TranslationTableValueList, filled in through setters. Every accessor just stores or returns its
 * field with no checks, so unset int fields read as 0 and unset object fields as null.
 */
package com.norvivo.ims.connectr.info;

import com.norvivo.core.common.info.CoreInfo;

public class TranslationTableDefinition extends CoreInfo {

	private int tableId;

	private String tableName;

	private String tableDescription;

	private String defaultValue;

	/**
	 * Kept as a raw string; this class interprets none of its values.
	 */
	private String createExceptionOnDefaultFlag;

	/**
	 * Not checked against the entries in valueList; nothing here ties it to how many of an entry's
	 * three inputs are filled.
	 */
	private int numberOfInputs;

	private String verifyAgainst;

	private String activeFlag;

	/**
	 * Stays null unless setValueList is called, so callers must check before iterating.
	 */
	private TranslationTableValueList valueList;

	public void setTableId(int tableId) {
		this.tableId = tableId;
	}

	public int getTableId() {
		return tableId;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableDescription(String tableDescription) {
		this.tableDescription = tableDescription;
	}

	public String getTableDescription() {
		return tableDescription;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setCreateExceptionOnDefaultFlag(
			String createExceptionOnDefaultFlag) {
		this.createExceptionOnDefaultFlag = createExceptionOnDefaultFlag;
	}

	public String getCreateExceptionOnDefaultFlag() {
		return createExceptionOnDefaultFlag;
	}

	public void setNumberOfInputs(int numberOfInputs) {
		this.numberOfInputs = numberOfInputs;
	}

	public int getNumberOfInputs() {
		return numberOfInputs;
	}

	public void setVerifyAgainst(String verifyAgainst) {
		this.verifyAgainst = verifyAgainst;
	}

	public String getVerifyAgainst() {
		return verifyAgainst;
	}

	public void setActiveFlag(String activeFlag) {
		this.activeFlag = activeFlag;
	}

	public String getActiveFlag() {
		return activeFlag;
	}

	public void setValueList(TranslationTableValueList valueList) {
		this.valueList = valueList;
	}

	public TranslationTableValueList getValueList() {
		return valueList;
	}

}
