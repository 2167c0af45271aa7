/*
 * Declares one lookup that fetches a single employee job record by its composite key.
 */
package com.norvivo.core.erp.hr.dao;

import com.norvivo.core.erp.hr.info.EmployeeJob;
import com.norvivo.core.erp.hr.info.EmployeeJobKey;

public interface EmployeeJobDAO {
  
	public EmployeeJob selectByPrimaryKey(EmployeeJobKey key);
  
}
