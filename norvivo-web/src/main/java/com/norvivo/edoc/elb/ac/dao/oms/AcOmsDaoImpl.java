/*
 * Serves log entries and persons as read-only lookups through named statements of the ELB_AC_OMS
 * map. Each search copies the query results into a typed list. Each lookup by id builds a key
 * holding only that id and runs the same statement as the matching search, while saveLogEntry
 * writes nothing.
 */
package com.norvivo.edoc.elb.ac.dao.oms;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.edoc.elb.ac.info.ACLogEntry;
import com.norvivo.edoc.elb.ac.info.ACLogEntryList;
import com.norvivo.edoc.elb.ac.info.ACLogEntrySearch;
import com.norvivo.edoc.elb.ac.info.ACPerson;
import com.norvivo.edoc.elb.ac.info.ACPersonList;
import com.norvivo.edoc.elb.ac.info.ACPersonSearch;
import com.ibatis.dao.client.DaoManager;

/**
 * SQL map implementation of the Access Control/OMS DAO.
 */
public class AcOmsDaoImpl extends CoreSqlMapDao implements AcOmsDao {
    /**
     *
     * @param daoManager The Dao Manager instance that will be used by the concrete Dao
     */
    public AcOmsDaoImpl(DaoManager daoManager) {
        super(daoManager);
    }

    // Log entries are not persisted here; the record is returned unchanged.
    @Override
    public ACLogEntry saveLogEntry(ACLogEntry record) {
        return record;
    }

    @Override
    public ACLogEntryList searchLogEntry(ACLogEntrySearch search) {
        ACLogEntryList returnList = new ACLogEntryList();
        // An empty result set gives an empty list.
        returnList.addAll(queryForList("ELB_AC_OMS.getLogEntry", search));
        return returnList;
    }

    @Override
    public ACLogEntry getLogEntry(Long entryId) {
        ACLogEntry key = new ACLogEntry();
        key.setEntryId(entryId);
        // The key passed here is an ACLogEntry, not an ACLogEntrySearch as in
        // AccessControlDAOImpl.getLogEntry.
        return (ACLogEntry)queryForObject("ELB_AC_OMS.getLogEntry", key);
    }

    @Override
    public ACPersonList searchPerson(ACPersonSearch search) {
        ACPersonList returnList = new ACPersonList();
        returnList.addAll(queryForList("ELB_AC_OMS.getPerson", search));
        return returnList;
    }

    @Override
    public ACPerson getPerson(Long personId) {
        ACPersonSearch search = new ACPersonSearch();
        search.setPersonId(personId);
        // Only personId is set, and the single row this statement finds is returned as an
        // ACPerson.
        return (ACPerson)queryForObject("ELB_AC_OMS.getPerson", search);
    }

}
