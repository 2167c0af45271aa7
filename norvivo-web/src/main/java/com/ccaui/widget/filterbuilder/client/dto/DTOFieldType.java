/*
 * Serializable holder of one field's settings, with plain getters and setters and no logic. Only
 * the lookup name, type, title, hidden flag, legal values and format can be read back. The other
 * properties have setters only.
 */
package com.ccaui.widget.filterbuilder.client.dto;

import java.io.Serializable;
import java.util.Map;

/**
 * Describes one field of a filter-builder domain: its lookup name, data type, title, legal
 * values, display format and how the grid may show, edit, save and sort it.
 */
public class DTOFieldType implements Serializable {

	/**
	 * The name under which the field is looked up, kept exactly as given.
	 */
	private String fieldLookUpName;
	private String fieldType;
	private String title;
	/**
	 * The flags are Boolean objects, so each stays null until set; a caller unboxing isHidden must
	 * handle null.
	 */
	private Boolean hidden;
	private Boolean primaryKey;
	private Boolean required;
	/**
	 * Raw map with no fixed key or value types; the setter stores the reference it is given, so
	 * later changes to that map show here.
	 */
	private Map legalValues;
	/**
	 * Integer, so an unset length is null rather than 0.
	 */
	private Integer length;
	private Boolean canEdit;
	private Boolean canSave;
	private Boolean canSortClientOnly;
	private Boolean cellClickSelect;
	private Boolean detail;
	private Boolean ignore;
	/**
	 * Class names are held as strings, not as Class objects.
	 */
	private String javaClass;
	private String javaCollectionClass;
	private Boolean showFileInLine;
	/**
	 * Display format string, returned exactly as it was set.
	 */
	private String fieldFormat;

	public String getFieldLookUpName() {
		return fieldLookUpName;
	}

	public void setFieldLookUpName(String fieldLookUpName) {
		this.fieldLookUpName = fieldLookUpName;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Boolean isHidden() {
		return hidden;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	public void setPrimaryKey(Boolean primaryKey) {
		this.primaryKey = primaryKey;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public Map getLegalValues() {
		return legalValues;
	}

	public void setLegalValues(Map legalValues) {
		this.legalValues = legalValues;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	public void setCanEdit(Boolean canEdit) {
		this.canEdit = canEdit;
	}

	public void setCanSave(Boolean canSave) {
		this.canSave = canSave;
	}

	public void setCanSortClientOnly(Boolean canSortClientOnly) {
		this.canSortClientOnly = canSortClientOnly;
	}

	public void setCellClickSelect(Boolean cellClickSelect) {
		this.cellClickSelect = cellClickSelect;
	}

	public void setDetail(Boolean detail) {
		this.detail = detail;
	}

	public void setIgnore(Boolean ignore) {
		this.ignore = ignore;
	}

	public void setJavaClass(String javaClass) {
		this.javaClass = javaClass;
	}

	public void setJavaCollectionClass(String javaCollectionClass) {
		this.javaCollectionClass = javaCollectionClass;
	}

	public void setShowFileInLine(Boolean showFileInLine) {
		this.showFileInLine = showFileInLine;
	}

	public String getFieldFormat() {
		return fieldFormat;
	}

	public void setFieldFormat(String fieldFormat) {
		this.fieldFormat = fieldFormat;
	}
}
