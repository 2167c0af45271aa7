/*
 * A list that accepts only EmployeeInfo objects: add throws IllegalArgumentException for anything
 * else, null included, before deferring to CoreList.
 */
package com.norvivo.hr.pes.succession.info;

import com.norvivo.core.common.info.CoreList;

public class EmployeeInfoList extends CoreList {

	private static final long serialVersionUID = -8416197721296795584L;

	public EmployeeInfoList() {
        super();
    }
    
    @Override
    public boolean add(Object object) {
        if (!(object instanceof EmployeeInfo)) {
            throw new IllegalArgumentException("EmployeeInfoList only deals with EmployeeInfo objects");
        }
        return super.add(object);
    }

}
