/*
 * Holds one translation entry: up to three input keys, the output they map to, and ids for the
 * entry and its table.
 */
package com.norvivo.ims.connectr.info;

import com.norvivo.core.common.info.CoreInfo;

public class TranslationTableValue extends CoreInfo {

	private int tableEntryId;

	private int tableId;

	/**
	 * The three inputs are matched together by TranslationTableValueList.findByTableInput, where a
	 * null here only matches a null argument.
	 */
	private String tableInput1;

	private String tableInput2;

	private String tableInput3;

	/**
	 * getListByOutput calls equals on this value, so it must be non-null for any entry in a list
	 * that is searched by output.
	 */
	private String tableOutput;

	public void setTableEntryId(int tableEntryId) {
		this.tableEntryId = tableEntryId;
	}

	public int getTableEntryId() {
		return tableEntryId;
	}

	public void setTableId(int tableId) {
		this.tableId = tableId;
	}

	public int getTableId() {
		return tableId;
	}

	public void setTableInput1(String tableInput1) {
		this.tableInput1 = tableInput1;
	}

	public String getTableInput1() {
		return tableInput1;
	}

	public void setTableInput2(String tableInput2) {
		this.tableInput2 = tableInput2;
	}

	public String getTableInput2() {
		return tableInput2;
	}

	public void setTableInput3(String tableInput3) {
		this.tableInput3 = tableInput3;
	}

	public String getTableInput3() {
		return tableInput3;
	}

	public void setTableOutput(String tableOutput) {
		this.tableOutput = tableOutput;
	}

	public String getTableOutput() {
		return tableOutput;
	}
}
