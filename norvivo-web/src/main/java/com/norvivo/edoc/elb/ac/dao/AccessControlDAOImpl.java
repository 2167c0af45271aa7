/*
 * Reads and writes access-control configurations, badges, log entries and persons by running named
 * statements of the ELB_ACCESS_CNTRL map through the insert, update and query helpers it inherits.
 * Searches copy the query results into typed list objects, and a configuration search also loads
 * the matching organizations in one batch and sorts by organization name. Save methods choose
 * insert or update from the record's id. Insert helpers first fetch a new id from a ...Seq
 * statement, write it onto the record and clear it again if the insert throws. saveBadgeList
 * deletes the badges marked removed before it updates or inserts the rest.
 */
package com.norvivo.edoc.elb.ac.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.edoc.elb.ac.info.ACBadge;
import com.norvivo.edoc.elb.ac.info.ACBadgeList;
import com.norvivo.edoc.elb.ac.info.ACBadgeSearch;
import com.norvivo.edoc.elb.ac.info.ACConfiguration;
import com.norvivo.edoc.elb.ac.info.ACConfigurationList;
import com.norvivo.edoc.elb.ac.info.ACConfigurationSearch;
import com.norvivo.edoc.elb.ac.info.ACLogEntry;
import com.norvivo.edoc.elb.ac.info.ACLogEntryList;
import com.norvivo.edoc.elb.ac.info.ACLogEntrySearch;
import com.norvivo.edoc.elb.ac.info.ACPerson;
import com.norvivo.edoc.elb.ac.info.ACPersonList;
import com.norvivo.edoc.elb.ac.info.ACPersonSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;

/**
 * SQL map implementation of the Access Control DAO.
 */
@SuppressWarnings("unchecked")
public class AccessControlDAOImpl extends CoreSqlMapDao implements AccessControlDAO {
    /**
     * @param daoManager The Dao Manager instance that will be used by the concrete Dao
     */
    public AccessControlDAOImpl(DaoManager daoManager) {
        // The DaoManager goes to CoreSqlMapDao, whose inherited helpers run every statement in
        // this class.
        super(daoManager);
    }

    @Override
    public void insertConfig(ACConfiguration record) {
        // Unlike badges, log entries and persons, no id is fetched or written back here, so the
        // record goes to insertConfig with whatever key it already carries.
        insert("ELB_ACCESS_CNTRL.insertConfig", record);
    }

    @Override
    public int updateConfig(ACConfiguration record) {
        // The affected-row count is returned, so a caller can see 0 when no configuration row
        // matched.
        int rows = update("ELB_ACCESS_CNTRL.updateConfig", record);
        return rows;
    }

    @Override
    public ACConfigurationList searchConfig(ACConfigurationSearch search) {
        ACConfigurationList returnList = new ACConfigurationList();
        // The same getConfig statement serves both this search and the single lookup in getConfig.
        returnList.addAll(queryForList("ELB_ACCESS_CNTRL.getConfig", search));
        if (returnList.size() > 0) {
            //Load the Organization.
            OrganizationServiceHelper orgSH =
                new OrganizationServiceHelper();
            CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
            // The organization ids of all loaded configurations go into one party search, so one
            // call to the helper loads every needed organization.
            orgSearch.getPartySearch().setPartyIdList(returnList.getOrganizationIdList());
            try {
                CoreOrganizationList orgList = orgSH.searchForOrganization(orgSearch);
                ACConfiguration config = null;
                for (Iterator it = returnList.iterator(); it.hasNext();) {
                    config = (ACConfiguration)it.next();
                    // Each configuration is matched to an organization whose party id equals its
                    // organizationId.
                    config.setCoreOrg(orgList.findByPartyId(config.getOrganizationId()));
                }
            } catch (Exception e) {
                // Any failure from the organization lookup is rethrown as a DaoException, so
                // callers handle only DAO errors.
                throw new DaoException(e);
            }
        }
        // Sorting runs even when the list is empty; a configuration whose organization was not
        // found has no coreOrg, so it is placed after those that have one.
        Collections.sort(returnList, new BeanComparator("coreOrg", new NullComparator(new BeanComparator("name"), true)));
        return returnList;
    }

    @Override
    public ACConfiguration getConfig(Long configurationId) {
        ACConfigurationSearch key = new ACConfigurationSearch();
        key.setConfigurationId(configurationId);
        // Only the id is set on the search, and unlike searchConfig this lookup does not attach
        // coreOrg.
        return (ACConfiguration)queryForObject("ELB_ACCESS_CNTRL.getConfig", key);
    }

    @Override
    public void saveBadgeList(Long configurationId, ACBadgeList list) {
        // A null list saves nothing, not even deletions.
        if (list == null) return;
        ACBadge info = null;
        List deletList = list.getRemovedObjects();
        if (deletList != null && deletList.size() > 0) {
            for (Iterator it = deletList.iterator(); it.hasNext();) {
                info = (ACBadge)it.next();
                // A removed badge with a null or non-positive id is skipped, because such a badge
                // was never inserted.
                if (info.getBadgeId() != null && info.getBadgeId() > 0) {
                    deleteBadgeByPrimaryKey(info);
                }
            }
        }
        // An empty list can still carry removed badges, so this return comes only after the
        // deletions.
        if (list != null && list.size() < 1) {
            return;
        }
        for (Iterator it = list.iterator(); it.hasNext();) {
            info = (ACBadge)it.next();
            // A positive id means the badge is stored and is updated; a null id, or an id such as
            // 0, sends it down the insert path.
            if (info.getBadgeId() != null && info.getBadgeId() > 0) {
                updateBadge(info);
            } else {
                // Only new badges get the configuration id, while existing badges keep the one
                // they already have.
                info.setConfigurationId(configurationId);
                insertBadge(info);
            }
        }
    }

    private Long insertBadge(ACBadge record) {
        // The id is fetched before the insert so the insertBadge statement can store it with the
        // row.
        Long id = (Long)queryForObject("ELB_ACCESS_CNTRL.getACBadgeSeq", null);
        record.setBadgeId(id);
        try {
            insert("ELB_ACCESS_CNTRL.insertBadge", record);
            return id;
        } catch (DaoException daox) {
            // Clearing the id makes a later saveBadgeList see the badge as new and try the insert
            // again.
            record.setBadgeId(null);
            throw daox;
        }
    }

    private void deleteBadgeByPrimaryKey(ACBadge record) {
        insert("ELB_ACCESS_CNTRL.deleteBadge", record);
    }

    private int updateBadge(ACBadge record) {
        int rows = update("ELB_ACCESS_CNTRL.updateBadge", record);
        return rows;
    }

    @Override
    public ACBadgeList searchBadge(ACBadgeSearch search) {
        ACBadgeList returnList = new ACBadgeList();
        // The flag selects getBadgeWithEntries, which is used instead of getBadge when the caller
        // wants each badge's assigned log entries.
        if (search.isIncludeAssignedLogEntryList()) {
            returnList.addAll(queryForList("ELB_ACCESS_CNTRL.getBadgeWithEntries", search));
        } else {
            returnList.addAll(queryForList("ELB_ACCESS_CNTRL.getBadge", search));
        }
        return returnList;
    }

    @Override
    public ACBadge getBadge(Long badgeId) {
        ACBadge key = new ACBadge();
        key.setBadgeId(badgeId);
        // The key is an ACBadge with only badgeId set, not an ACBadgeSearch.
        return (ACBadge)queryForObject("ELB_ACCESS_CNTRL.getBadge", key);
    }

    @Override
    public ACLogEntry saveLogEntry(ACLogEntry record) {
        // Only a null id leads to an insert here, so an id of 0 is sent to updateLogEntry, unlike
        // the positive-id test used for badges.
        if (record.getEntryId() == null) {
            record.setEntryId(insertLogEntry(record));
        } else {
            updateLogEntry(record);
        }
        return record;
    }

    private Long insertLogEntry(ACLogEntry record) {
        Long id = (Long)queryForObject("ELB_ACCESS_CNTRL.getACLogEntrySeq", null);
        record.setEntryId(id);
        try {
            insert("ELB_ACCESS_CNTRL.insertLogEntry", record);
            return id;
        } catch (DaoException daox) {
            // Resetting the id to null lets a retried saveLogEntry choose the insert path again.
            record.setEntryId(null);
            throw daox;
        }
    }

    private int updateLogEntry(ACLogEntry record) {
        int rows = update("ELB_ACCESS_CNTRL.updateLogEntry", record);
        return rows;
    }

    @Override
    public ACLogEntryList searchLogEntry(ACLogEntrySearch search) {
        ACLogEntryList returnList = new ACLogEntryList();
        returnList.addAll(queryForList("ELB_ACCESS_CNTRL.getLogEntry", search));
        return returnList;
    }

    @Override
    public ACLogEntry getLogEntry(Long entryId) {
        ACLogEntrySearch search = new ACLogEntrySearch();
        search.setEntryId(entryId);
        return (ACLogEntry)queryForObject("ELB_ACCESS_CNTRL.getLogEntry", search);
    }

    @Override
    public ACPersonList searchPerson(ACPersonSearch search) {
        ACPersonList returnList = new ACPersonList();
        returnList.addAll(queryForList("ELB_ACCESS_CNTRL.getPerson", search));
        return returnList;
    }

    @Override
    public ACPerson getPerson(Long personId) {
        ACPersonSearch search = new ACPersonSearch();
        search.setPersonId(personId);
        return (ACPerson)queryForObject("ELB_ACCESS_CNTRL.getPerson", search);
    }

    @Override
    public ACPerson savePerson(ACPerson record) {
        // A null personId leads to an insert, and any other value, 0 included, leads to an update.
        if (record.getPersonId() == null) {
            record.setPersonId(insertPerson(record));
        } else {
            updatePerson(record);
        }
        return record;
    }

    private Long insertPerson(ACPerson record) {
        Long id = (Long)queryForObject("ELB_ACCESS_CNTRL.getACPersonSeq", null);
        record.setPersonId(id);
        // The person number is the text of the new id, so id 42 gives personNbr "42".
        record.setPersonNbr(id.toString());
        try {
            insert("ELB_ACCESS_CNTRL.insertPerson", record);
            return id;
        } catch (DaoException daox) {
            record.setPersonId(null);
            // Both values derived from the id are cleared, so a failed insert leaves the record as
            // it was before the save.
            record.setPersonNbr(null);
            throw daox;
        }
    }

    private int updatePerson(ACPerson record) {
        int rows = update("ELB_ACCESS_CNTRL.updatePerson", record);
        return rows;
    }
}
