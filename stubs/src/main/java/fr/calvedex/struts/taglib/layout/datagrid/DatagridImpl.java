/*
 * Stand-in for the Struts-Layout datagrid implementation (outside library, not served): only the
 * members this project calls. The page posts cells as "property[index]" and row states as
 * "dataState[index]"; both arrive through set(String, int, Object).
 */
package fr.calvedex.struts.taglib.layout.datagrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

public class DatagridImpl implements Datagrid {
	public static final String STATE_SELECTED = "selected";
	public static final String STATE_MODIFIED = "modified";
	public static final String STATE_ADDED = "added";
	public static final String STATE_REMOVED = "removed";

	private Class dataClass;
	private final List rows = new ArrayList();
	private final List states = new ArrayList();

	public void setDataClass(Class dataClass) {
		this.dataClass = dataClass;
	}

	public Class getDataClass() {
		return dataClass;
	}

	public void setData(Collection data) {
		rows.clear();
		states.clear();
		if (data != null) {
			for (Object row : data) {
				rows.add(row);
				states.add(null);
			}
		}
	}

	public Collection getData() {
		return rows;
	}

	public Collection getSelectedData() {
		return rowsIn(STATE_SELECTED);
	}

	public Collection getModifiedData() {
		return rowsIn(STATE_MODIFIED);
	}

	public Collection getAddedData() {
		return rowsIn(STATE_ADDED);
	}

	public Collection getDeletedData() {
		return rowsIn(STATE_REMOVED);
	}

	private Collection rowsIn(String state) {
		List out = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			if (state.equals(states.get(i))) {
				out.add(rows.get(i));
			}
		}
		return out;
	}

	/**
	 * Reads a cell. An index past the last row throws IndexOutOfBoundsException.
	 */
	public Object get(String propertyName, int index) {
		if ("dataState".equals(propertyName)) {
			return states.get(index);
		}
		Object row = rows.get(index);
		try {
			return PropertyUtils.getProperty(row, propertyName);
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot read " + propertyName + " of row " + index, e);
		}
	}

	/**
	 * Writes a cell, converting the posted text to the property's type, and marks the row modified.
	 * "dataState" sets the row state itself.
	 */
	public void set(String propertyName, int index, Object value) {
		if ("dataState".equals(propertyName)) {
			getRow(index);
			states.set(index, value == null || "".equals(value) ? null : value.toString());
			return;
		}
		Object row = getModifiedObject(index);
		try {
			BeanUtils.setProperty(row, propertyName, value);
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot set " + propertyName + " of row " + index, e);
		}
	}

	/**
	 * @return the row at index, marked modified; rows past the end are created from the data class
	 *         and marked added.
	 */
	protected Object getModifiedObject(int index) {
		Object row = getRow(index);
		Object state = states.get(index);
		if (state == null || STATE_SELECTED.equals(state)) {
			states.set(index, STATE_MODIFIED);
		}
		return row;
	}

	private Object getRow(int index) {
		while (rows.size() <= index) {
			try {
				rows.add(dataClass.newInstance());
			} catch (Exception e) {
				throw new IllegalStateException("Cannot create a row of " + dataClass, e);
			}
			states.add(STATE_ADDED);
		}
		return rows.get(index);
	}

	public int size() {
		return rows.size();
	}
}
