package com.norvivo.ims.connectr;

/**
 * Holds a translation table name with an input code and its translated output.
 */
public class TranslationTableLookUp {
	
	
	/**
	 * Name of the translation table the lookup is made against.
	 */
	private String tableName;

	/**
	 * Input value passed to the translation engine.
	 */
	private String tableInput1;
	
	/**
	 * Translated result for tableInput1 in tableName.
	 */
	private String tableOutput;
	

	/**
	 * Set the Table Name.
	 * 
	 * @param tableName - 
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * Retrieve the Table Name.
	 * 
	 * @return String - table name
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * Set input code 1 - this is the code passed to the translation engine.
	 * 
	 * @param tableInput1
	 */
	public void setTableInput1(String tableInput1) {
		this.tableInput1 = tableInput1;
	}

	/**
	 * Retrieve input code 1 - this is the code passed to the translation engine.
	 * 
	 * @return String
	 */
	public String getTableInput1() {
		return tableInput1;
	}

	/**
	 * Set the output - this is the translated value.
	 * 
	 * @param tableOutput
	 */
	public void setTableOutput(String tableOutput) {
		this.tableOutput = tableOutput;
	}

	/**
	 * Retrieve the  output - this is the translated value.
	 * 
	 * @return String
	 */
	public String getTableOutput() {
		return tableOutput;
	}

	
	
}
