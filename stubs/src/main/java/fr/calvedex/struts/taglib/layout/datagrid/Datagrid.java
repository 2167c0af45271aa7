/*
 * Stand-in for the Struts-Layout datagrid API (outside library, not served): only the members
 * this project calls.
 */
package fr.calvedex.struts.taglib.layout.datagrid;

import java.util.Collection;

/**
 * An editable grid of beans of one class, bound to a form property. Each row carries a state
 * that the page posts back: selected, modified, added or removed.
 */
public interface Datagrid {

	void setDataClass(Class dataClass);

	void setData(Collection data);

	/** @return the rows whose state is selected. */
	Collection getSelectedData();

	/** @return the rows that were changed through the grid. */
	Collection getModifiedData();

	/** @return the rows that were added through the grid. */
	Collection getAddedData();

	/** @return the rows that were removed through the grid. */
	Collection getDeletedData();
}
