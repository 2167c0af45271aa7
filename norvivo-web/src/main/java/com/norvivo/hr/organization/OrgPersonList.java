/*
 * Overrides add so that any argument that is not an OrgPerson, including null, is refused with
 * IllegalArgumentException before it reaches the inherited list.
 */
package com.norvivo.hr.organization;

import com.norvivo.core.erp.hr.info.EmployeeMasterList;

/**
 * Employee list that accepts only OrgPerson objects.
 */
@SuppressWarnings({ "unchecked", "serial" })
public class OrgPersonList extends EmployeeMasterList {

	@Override
	public boolean add(Object object) {
		if (!(object instanceof OrgPerson))
			throw new IllegalArgumentException(
					"OrgPersonList only deals with OrgPerson objects");

		return super.add(object);

	}

}
