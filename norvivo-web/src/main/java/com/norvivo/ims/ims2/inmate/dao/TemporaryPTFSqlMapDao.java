/*
 * Stores temporary PTF records in two forms, valid and invalid, by running named iBatis statements
 * through the helpers inherited from CoreSqlMapDao. saveTemporaryPTFs first deletes the list's
 * removed objects. It then passes each remaining entry to saveTemporaryPTF, which chooses the
 * invalid or valid statements by isValid and rereads the stored row by its sequence. A valid entry
 * without a reference number is inserted only after a reference number is drawn and setBatchData
 * fills in batch data. That batch data reuses an available batch for the transaction and facility,
 * or draws a new batch sequence.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFInfo;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFList;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The Temporary PTF sqlMap dao class. Reads, saves and deletes valid and invalid
 * temporary PTF records through the iBatis framework.
 */
public class TemporaryPTFSqlMapDao extends CoreSqlMapDao implements ITemporaryPTFDao {

    /**
     * The DaoManager goes to CoreSqlMapDao, which supplies the queryForObject, queryForList,
     * insert, update and delete helpers used below.
     */
    public TemporaryPTFSqlMapDao(final DaoManager daoManager) {
        super(daoManager);
    }

    public TemporaryPTFInfo getTemporaryPTF(final Integer tptfSequence) throws DaoException {
        // The sequence is wrapped in a TemporaryPTFSearch because the statement takes the search
        // object as its parameter.
        final TemporaryPTFSearch search = new TemporaryPTFSearch();
        search.setTptfSequence(tptfSequence);
        return (TemporaryPTFInfo)queryForObject("getTemporaryPTF", search);
    }
    
    /*
     * @see com.norvivo.ims.ims2.inmate.dao.ITemporaryPTFDao#getInvalidTemporaryPTF(java.lang.Integer)
     */
    public TemporaryPTFInfo getInvalidTemporaryPTF(final Integer tptfSequence) throws DaoException {
        final TemporaryPTFSearch search = new TemporaryPTFSearch();
        // The key is set as tptfSequence on the search, even though saveTemporaryPTF passes an
        // invalid-record sequence here.
        search.setTptfSequence(tptfSequence);
        return (TemporaryPTFInfo)queryForObject("getInvalidTemporaryPTF", search);
    }
    
    /*
     * @see com.norvivo.ims.ims2.inmate.dao.ITemporaryPTFDao#searchInvalidTemporaryPTF(com.norvivo.ims.ims2.inmate.info.TemporaryPTFSearch)
     */
    public TemporaryPTFList searchInvalidTemporaryPTF(final TemporaryPTFSearch search) throws DaoException {
        final TemporaryPTFList list = new TemporaryPTFList();
        // Reuses the single-row invalid statement in list form, so the search fields act as
        // filters and every matching row is copied into a new list.
        list.addAll(queryForList("getInvalidTemporaryPTF", search));
        return list;
    }
    
    /*
     * @see com.norvivo.ims.ims2.inmate.dao.ITemporaryPTFDao#saveTemporaryPTFs(com.norvivo.ims.ims2.inmate.info.TemporaryPTFList)
     */
    public TemporaryPTFList saveTemporaryPTFs(final TemporaryPTFList infos) throws DaoException {
        // A null or empty input returns this empty list; entries that save as invalid are stored
        // but not added to it.
        final TemporaryPTFList savedInfos = new TemporaryPTFList();

        // Delete objects first
        List removedTPTFList = infos != null ? infos.getRemovedObjects() : null;
        // Removals run before any insert or update in the same call.
        if(removedTPTFList != null && removedTPTFList.size() > 0) {
            for (Iterator it = removedTPTFList.iterator(); it.hasNext();) {
				TemporaryPTFInfo removedTPF = (TemporaryPTFInfo) it.next();
				// A removed entry may have an invalid copy, a valid row or both, and each is
				// deleted only when its sequence is set and positive; for example, invalid
				// sequence 7 with a null tptf sequence deletes just the invalid row.
				if(removedTPF.getInvalidTPTFSequence() != null && removedTPF.getInvalidTPTFSequence().intValue() > 0) {
					delete("deleteInvalidTemporaryPTF", removedTPF);
				}
				
				if(removedTPF.getTptfSequence() != null && removedTPF.getTptfSequence().intValue() > 0) {
					delete("deleteTemporaryPTF", removedTPF);
				}
			}
        }
        
        // insert or update
        if (infos != null && infos.size() > 0) {
            for (int i=0; i < infos.size(); i++) {
                // Entries are saved in list order, and saveTemporaryPTF may set sequences and
                // reference numbers on each entry in place.
                TemporaryPTFInfo temp = (TemporaryPTFInfo)infos.get(i);
                final TemporaryPTFInfo savedInfo = saveTemporaryPTF(temp);
                if(savedInfo != null && savedInfo.isValid()) {
                    savedInfos.add(savedInfo);
                }
            }
            return savedInfos;
        }
        return savedInfos;
    }

    /*
     * @see com.norvivo.ims.ims2.inmate.dao.ITemporaryPTFDao#saveTemporaryPTF(com.norvivo.ims.ims2.inmate.info.TemporaryPTFInfo)
     */
    public TemporaryPTFInfo saveTemporaryPTF(final TemporaryPTFInfo info) throws DaoException {
    	
    	// no record to store if transaction amount is 0.
    	if (info.getTransactionAmount().doubleValue() == 0) {
    		// A zero amount returns the argument with nothing written; a null amount throws
    		// NullPointerException at the check above.
    		return info;
    	}
    	
    	// save invalid record
        if(!info.isValid()) {
        	// insert a new invalid record
            if(info.getInvalidTPTFSequence() == null) {
                // The new invalid key is set before the insert so the reread below can find the
                // row by it.
                info.setInvalidTPTFSequence(getInvalidTemporaryPTFSequence());
                insert("insertInvalidTemporaryPTF", info);
            }
            // update the existing invalid record
            else {
                update("updateInvalidTemporaryPTF", info);
            }
            // The caller gets the reread row, not the argument.
            return getInvalidTemporaryPTF(info.getInvalidTPTFSequence());
        }
        // save valid record
        else {
            // the record is valid now, so drop its invalid copy
            if(info.getInvalidTPTFSequence() != null) delete("deleteInvalidTemporaryPTF", info);
            
            // assign a new sequence when no matching record exists yet
            final Integer count = (Integer) queryForObject("getTemporaryPTFCount", info);
            // A new sequence is drawn only when the count finds no matching row and the entry has
            // none; with a matching row and no sequence, none is assigned here.
            if (count.intValue() ==0 && info.getTptfSequence() == null ) {
            	Integer tptfSequence =  (Integer) queryForObject("getTemporaryPTFSequence", info);
            	info.setTptfSequence(tptfSequence);
            }
            
            // A missing reference number means the entry has never been inserted;
            // insertTemporaryPTF assigns one, so later saves of the same entry take the update
            // branch.
            if(info.getReferenceNumber() == null) {
            	insertTemporaryPTF(info);
            }
            else {
            	updateTemporaryPTF(info);
            }
            
            return getTemporaryPTF(info.getTptfSequence());
        }
    }

    /*
     * @see com.norvivo.ims.ims2.inmate.dao.ITemporaryPTFDao#deleteTemporaryPTF(com.norvivo.ims.ims2.inmate.info.TemporaryPTFInfo)
     */
    public void deleteTemporaryPTF(final TemporaryPTFInfo info) {
        // Deletes only through the valid-record statement, unlike the removal loop in
        // saveTemporaryPTFs, which also deletes the invalid copy.
        delete("deleteTemporaryPTF", info);
    }
    
    private void setBatchData(final TemporaryPTFInfo info) {
        // With no batch number, the entry takes an available batch for its transaction and
        // facility codes. On a hit, the row's number and description are copied and the method
        // returns. On a miss, a new batch sequence is drawn and the description is cleared so it
        // is built below.
        if(info.getBatchNumber() == null) {
        	HashMap parms = new HashMap();
        	parms.put("transactionCode", info.getTransactionCode());
        	parms.put("facilityCode", info.getFacilityCode());
        	HashMap batchData = (HashMap) queryForObject("getAvailableBatch", parms);
        	
        	if( batchData != null ){
        		// The row map yields the batch number as a BigDecimal, which is narrowed to Long.
        		BigDecimal bi = (BigDecimal) batchData.get("BATCH_NUM");
        		info.setBatchNumber(new Long(bi.longValue()));
        		info.setBatchDescription((String) batchData.get("BATCH_DESC"));
        		return;
        	}
        	else{
        		info.setBatchNumber( new Long(getBatchSequence().longValue()));
        		info.setBatchDescription(null);
        	}
        }
        if(info.getBatchDescription() == null) {
            // The description is the batch number, a space, the trimmed facility code, a label and
            // the current date-time; batch 42, facility "ABC " and code XX give "42 ABC -
            // Transaction Type XX - " followed by the timestamp.
            final StringBuffer batchDescription = new StringBuffer();
            batchDescription.append(info.getBatchNumber().toString());
            batchDescription.append(" ");
            batchDescription.append(info.getFacilityCode().trim());
            final StandardCalendar batchDate = new StandardCalendar();
            // WI and WU get fixed lockbox deposit labels, and any other code is written into the
            // label itself.
            if("WI".equals(info.getTransactionCode())) {
                batchDescription.append(" - WACHOVIA LOCKBOX DEPOSIT - ");
            }
            else if("WU".equals(info.getTransactionCode())) {
                batchDescription.append(" - WESTERN UNION LOCKBOX DEPOSIT - ");
            }
            else{
                batchDescription.append(" - Transaction Type ");
                batchDescription.append(info.getTransactionCode());
                batchDescription.append(" - ");
            }
            batchDescription.append(batchDate.getDateTimeAsString());
            info.setBatchDescription(batchDescription.toString());
        }
        
    }

    private void insertTemporaryPTF(final TemporaryPTFInfo info) throws DaoException {
        // The reference number is stored as a string and set before batch data and the insert, so
        // every inserted valid row carries one.
        info.setReferenceNumber(getRnumSequence().toString());
        this.setBatchData(info);
        insert("insertTemporaryPTF", info);
    }

    private void updateTemporaryPTF(final TemporaryPTFInfo info) throws DaoException {
        // Unlike insert, no reference number or batch data is assigned here.
        update("updateTemporaryPTF", info);
    }
    
    /*
     * @see com.norvivo.ims.ims2.inmate.dao.ITemporaryPTFDao#getBatchSequence()
     */
    public Integer getBatchSequence() throws DaoException {
        return (Integer)queryForObject("getBatchSequence", null);
    }

    public Integer getRnumSequence() throws DaoException {
        return (Integer)queryForObject("getRnumSequence", null);
    }
    
    /**
     * Supplies the keys for new invalid records in saveTemporaryPTF.
     */
    private Integer getInvalidTemporaryPTFSequence() throws DaoException {
        return (Integer)queryForObject("getInvalidTemporaryPTFSequence", null);
    }

}
