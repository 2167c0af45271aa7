/*
 * Keeps a list that accepts only TemporaryPTFInfo rows, and offers filtered and sorted sub-lists,
 * first-match lookups, and valid and invalid counts. The counts and validateAll call isValid on
 * each row. For rows not yet validated this may run the booking search, after which each row
 * caches its result and message. Lookups scan in list order and return the first matching row, or
 * null.
 */
package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.BeanComparator;

public class TemporaryPTFList extends CoreList {

	/**
	 * The key string is the fully qualified class name, which suits storing the list under one
	 * fixed session key.
	 */
	public static String getSessionKey() {
		return TemporaryPTFList.class.getName();
	}

	@Override
	public boolean add(Object object) {
		// Rejects any other type with IllegalArgumentException, so the casts in the other methods
		// hold.
		if (!(object instanceof TemporaryPTFInfo)) {
			throw new IllegalArgumentException("TemporaryPTFList only deals with TemporaryPTFInfo objects");
		}
		return super.add(object);
	}

	/**
	 * Maps facility code to batch description. When several rows share a facility, the first row
	 * with a non-null description wins.
	 */
	public HashMap getBatchDescMapByFacility() {
		HashMap returnMap = new HashMap();
		for (Iterator it = iterator(); it.hasNext();) {
			TemporaryPTFInfo info = (TemporaryPTFInfo) it.next();
			if (info.getFacilityCode() != null && !returnMap.containsKey(info.getFacilityCode()) && info.getBatchDescription() != null) {
				returnMap.put(info.getFacilityCode(), info.getBatchDescription());
			}
		}
		return returnMap;
	}

	/**
	 * Keeps rows with a positive tptfSequence and sorts them ascending by that property, which
	 * BeanComparator reads through its getter.
	 */
	public TemporaryPTFList getTransInTPTF() {
		TemporaryPTFList returnList = new TemporaryPTFList();
		TemporaryPTFInfo info = null;
		for(Iterator it = iterator(); it.hasNext();) {
			info = (TemporaryPTFInfo) it.next();
			if(info.getTptfSequence() != null && info.getTptfSequence().intValue() > 0) {
				returnList.add(info);
			}
		}
		Collections.sort(returnList, new BeanComparator("tptfSequence"));
		return returnList;
	}	

	/**
	 * Same filter and sort as above, using invalidTPTFSequence.
	 */
	public TemporaryPTFList getTransInInvalidTPTF() {
		TemporaryPTFList returnList = new TemporaryPTFList();
		TemporaryPTFInfo info = null;
		for(Iterator it = iterator(); it.hasNext();) {
			info = (TemporaryPTFInfo) it.next();
			if(info.getInvalidTPTFSequence() != null && info.getInvalidTPTFSequence().intValue() > 0) {
				returnList.add(info);
			}
		}
		Collections.sort(returnList, new BeanComparator("invalidTPTFSequence"));
		return returnList;
	}	
	
	/**
	 * Case-insensitive match on facility code; the first matching row in list order is returned.
	 */
	public TemporaryPTFInfo findByFacilityCode(String facilityCode) {
		for (Iterator it = iterator(); it.hasNext();) {
			TemporaryPTFInfo info = (TemporaryPTFInfo) it.next();
			if (info.getFacilityCode().equalsIgnoreCase(facilityCode)) {
				return info;
			}
		}
		return null;
	}  

	public TemporaryPTFInfo findBySysId(Long sysId) {
		for (Iterator it = iterator(); it.hasNext();) {
			TemporaryPTFInfo info = (TemporaryPTFInfo) it.next();
			if (info.getSysId().equals(sysId)) {
				return info;
			}
		}
		return null;
	}

	public TemporaryPTFInfo findByBatchNumber(Long batchNumber) {
		for (Iterator it = iterator(); it.hasNext();) {
			TemporaryPTFInfo info = (TemporaryPTFInfo) it.next();
			if (info.getBatchNumber().equals(batchNumber)) {
				return info;
			}
		}
		return null;
	}

	public TemporaryPTFInfo findByTPTFSequence(Integer tptfSequence) {
		for (Iterator it = iterator(); it.hasNext();) {
			TemporaryPTFInfo info = (TemporaryPTFInfo) it.next();
			if (info.getTptfSequence().equals(tptfSequence)) {
				return info;
			}
		}
		return null;
	}

	public TemporaryPTFInfo findByInvalidTPTFSequence(Integer sequence) {
		for (Iterator it = iterator(); it.hasNext();) {
			TemporaryPTFInfo info = (TemporaryPTFInfo) it.next();
			if (info.getInvalidTPTFSequence().equals(sequence)) {
				return info;
			}
		}
		return null;
	}

	public TemporaryPTFInfo findByTransactionCode(String transactionCode) {
		for (Iterator it = iterator(); it.hasNext();) {
			TemporaryPTFInfo info = (TemporaryPTFInfo) it.next();
			if (info.getTransactionCode().equalsIgnoreCase(transactionCode)) {
				return info;
			}
		}
		return null;
	}

	public TemporaryPTFInfo findByVerifiedStatus(String verifiedStatus) {
		for (Iterator it = iterator(); it.hasNext();) {
			TemporaryPTFInfo info = (TemporaryPTFInfo) it.next();
			if (info.getVerifiedStatus().equalsIgnoreCase(verifiedStatus)) {
				return info;
			}
		}
		return null;
	}
  
	/**
	 * Each isValid call validates rows that are still pending, so the first count may query
	 * bookings; later calls read cached results.
	 */
	public int getNbrInvalidTransactions() {
		int nbrTrans = 0;
		for( Iterator it = iterator(); it.hasNext(); ) {
			TemporaryPTFInfo info = ( TemporaryPTFInfo )it.next();
			if( !info.isValid() ) {
				nbrTrans ++;
			}
		}
		return nbrTrans;
	}
  
	public int getNbrValidTransactions() {
		int nbrTrans = 0;
		for( Iterator it = iterator(); it.hasNext(); ) {
			TemporaryPTFInfo info = ( TemporaryPTFInfo )it.next();
			if( info.isValid() ) {
				nbrTrans ++;
			}
		}
		return nbrTrans;
	}


	public TemporaryPTFInfo findByTransactionDate(StandardCalendar transactionDate) {
		for (Iterator it = iterator(); it.hasNext();) {
			TemporaryPTFInfo info = (TemporaryPTFInfo) it.next();
			if (info.getTransactionDate().equals(transactionDate)) {
				return info;
			}
		}
		return null;
	}

	/**
	 * Called for its side effect: every row computes and caches its valid flag and validation
	 * message.
	 */
	public void validateAll() {
		TemporaryPTFInfo info = null;
		for (Iterator it = iterator(); it.hasNext();) {
			info = (TemporaryPTFInfo) it.next();
			info.isValid();
		}
	}  
	
}
