/*
 * Stand-in for the Struts-Layout datagrid implementation (outside library, not served): only the
 * members this project calls. The page posts cells as "property[index]" and row states as
 * "dataState[index]" (selected, removed, or empty); both arrive through set(String, int, Object).
 * Selection is kept apart from the change state (modified, added, removed) of a row. The grid is
 * a DynaBean, so that Struts fills it from request parameters such as "grid.name[2]": every
 * property of the data class, and dataState, is an indexed String property; "data" is the rows.
 */
package fr.calvedex.struts.taglib.layout.datagrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import java.beans.PropertyDescriptor;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaClass;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.beanutils.PropertyUtils;

public class DatagridImpl implements Datagrid, DynaBean {
	public static final String STATE_SELECTED = "selected";
	public static final String STATE_MODIFIED = "modified";
	public static final String STATE_ADDED = "added";
	public static final String STATE_REMOVED = "removed";

	private Class dataClass;
	private final List rows = new ArrayList();
	private final List states = new ArrayList();
	private final List selected = new ArrayList();

	public void setDataClass(Class dataClass) {
		this.dataClass = dataClass;
	}

	/**
	 * Points the grid at its rows. A row posted as removed keeps that mark when it is among the new
	 * rows, so that an action may set the grid's list again before reading the removed rows.
	 */
	public void setData(Collection data) {
		Collection removed = rowsIn(STATE_REMOVED);
		rows.clear();
		states.clear();
		selected.clear();
		if (data != null) {
			for (Object row : data) {
				rows.add(row);
				states.add(containsSame(removed, row) ? STATE_REMOVED : null);
				selected.add(Boolean.FALSE);
			}
		}
	}

	private static boolean containsSame(Collection rows, Object row) {
		for (Object o : rows) {
			if (o == row) {
				return true;
			}
		}
		return false;
	}

	public Collection getData() {
		return rows;
	}

	public Collection getSelectedData() {
		List out = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			if (Boolean.TRUE.equals(selected.get(i))) {
				out.add(rows.get(i));
			}
		}
		return out;
	}

	/** @return the rows edited through the grid */
	public Collection getModifiedData() {
		return rowsIn(STATE_MODIFIED);
	}

	/** @return the rows added through the grid */
	public Collection getAddedData() {
		return rowsIn(STATE_ADDED);
	}

	/** @return the rows removed through the grid */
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
			return Boolean.TRUE.equals(selected.get(index)) ? STATE_SELECTED : states.get(index);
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
			selected.set(index, Boolean.valueOf(STATE_SELECTED.equals(value)));
			if (STATE_REMOVED.equals(value)) {
				states.set(index, STATE_REMOVED);
			}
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
		if (state == null) {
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
			selected.add(Boolean.FALSE);
		}
		return rows.get(index);
	}

	/** @return the rows for "data", else the values of one column */
	public Object get(String propertyName) {
		if ("data".equals(propertyName)) {
			return rows;
		}
		List values = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			values.add(get(propertyName, i));
		}
		return values;
	}

	public void set(String propertyName, Object value) {
		if ("data".equals(propertyName)) {
			setData((Collection) value);
			return;
		}
		throw new UnsupportedOperationException("A datagrid column is set cell by cell: " + propertyName);
	}

	public boolean contains(String propertyName, String key) {
		throw new IllegalArgumentException("A datagrid has no mapped property: " + propertyName);
	}

	public Object get(String propertyName, String key) {
		throw new IllegalArgumentException("A datagrid has no mapped property: " + propertyName);
	}

	public void set(String propertyName, String key, Object value) {
		throw new IllegalArgumentException("A datagrid has no mapped property: " + propertyName);
	}

	public void remove(String propertyName, String key) {
		throw new IllegalArgumentException("A datagrid has no mapped property: " + propertyName);
	}

	public DynaClass getDynaClass() {
		return new DynaClass() {
			public String getName() {
				return dataClass == null ? DatagridImpl.class.getName() : dataClass.getName();
			}

			public DynaProperty getDynaProperty(String name) {
				if ("data".equals(name)) {
					return new DynaProperty(name, List.class);
				}
				if ("dataState".equals(name)) {
					return new DynaProperty(name, String[].class);
				}
				if (dataClass != null) {
					PropertyDescriptor[] descriptors = PropertyUtils.getPropertyDescriptors(dataClass);
					for (int i = 0; i < descriptors.length; i++) {
						if (descriptors[i].getName().equals(name)) {
							return new DynaProperty(name, String[].class);
						}
					}
				}
				return null;
			}

			public DynaProperty[] getDynaProperties() {
				List properties = new ArrayList();
				properties.add(new DynaProperty("data", List.class));
				properties.add(new DynaProperty("dataState", String[].class));
				if (dataClass != null) {
					PropertyDescriptor[] descriptors = PropertyUtils.getPropertyDescriptors(dataClass);
					for (int i = 0; i < descriptors.length; i++) {
						if (!"class".equals(descriptors[i].getName())) {
							properties.add(new DynaProperty(descriptors[i].getName(), String[].class));
						}
					}
				}
				return (DynaProperty[]) properties.toArray(new DynaProperty[properties.size()]);
			}

			public DynaBean newInstance() {
				DatagridImpl grid = new DatagridImpl();
				grid.setDataClass(dataClass);
				return grid;
			}
		};
	}
}
