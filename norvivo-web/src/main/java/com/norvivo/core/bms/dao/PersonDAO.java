/*
 * Lookup contract for BMS person records: a criteria search that returns a list, and a fetch by
 * BMSID.
 */
package com.norvivo.core.bms.dao;

import com.norvivo.core.bms.info.Person;
import com.norvivo.core.bms.info.PersonSearch;

import java.util.List;

public interface PersonDAO extends BmsDao {

	public List searchPerson (PersonSearch searchCriteria);
	public Person getPerson (String BMSID);
		
}
