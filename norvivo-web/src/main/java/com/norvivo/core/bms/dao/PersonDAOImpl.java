/*
 * Serves both PersonDAO lookups from the one iBATIS statement "Persons.getPerson", through the
 * CoreSqlMapDao helpers and the DaoManager given at construction.
 */
package com.norvivo.core.bms.dao;

import com.norvivo.core.bms.info.Person;
import com.norvivo.core.bms.info.PersonSearch;
import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.ibatis.dao.client.DaoManager;

import java.util.List;

public class PersonDAOImpl extends CoreSqlMapDao implements PersonDAO {
	
	public PersonDAOImpl(DaoManager daoManager) {
		super(daoManager);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norvivo.core.bms.dao.PersonDAO#searchPerson(PersonSearch)
	 */	
	public List searchPerson(PersonSearch searchCriteria) {

		return this.queryForList("Persons.getPerson", searchCriteria);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norvivo.core.bms.dao.PersonDAO#getPerson(String)
	 */	
	public Person getPerson(String personBMSID) {

		PersonSearch searchCriteria = new PersonSearch();
		searchCriteria.setBMSID(personBMSID);
		
		// Builds criteria holding only the BMSID, asks for a single object and casts it to Person.
		return (Person)this.queryForObject("Persons.getPerson", searchCriteria);
	}
}
