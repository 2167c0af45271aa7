/*
 * Changes how datagrid cells are set so null values are written onto the row's modified object by
 * bean property name. The dataState property and non-null values go to the parent unchanged.
 */
package fr.calvedex.struts.taglib.layout.datagrid;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CoreDatagridImpl extends DatagridImpl {
	private transient Log LOG = LogFactory.getLog(CoreDatagridImpl.class);

	public static Datagrid getInstance() {
		return new CoreDatagridImpl();
	}

	public void set (String in_propertyName, int in_index, Object in_value) {
		if ("dataState".equals(in_propertyName)) {
			super.set(in_propertyName, in_index, in_value);
		} else{
			if (in_value == null) {
				try {
					// Nothing to do when the property is already null.
					if (get(in_propertyName, in_index) == null) {
						return;
					}
				} catch (IndexOutOfBoundsException e) {
					// An index the grid does not hold yet is left to the parent's set.
					super.set(in_propertyName, in_index, in_value);
					return;
				}
				Object modifiedObject = getModifiedObject(in_index);
				try {
					// A failure here is logged and swallowed, so the caller sees no error.
					PropertyUtils.setProperty(modifiedObject, in_propertyName, in_value);
				} catch (Exception e) {
					LOG.error("Could not set new object property value", e);
				}
			}
			else {
				super.set(in_propertyName, in_index, in_value);
			}
		}
	}
}
