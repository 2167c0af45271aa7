/*
 * Saves a pre-booking record and its child rows (charges, aliases, SMT entries and an extended
 * record) through named SqlMap statements, and reads them back. savePreBook settles on a pre-book
 * id, either carried by the object or found by matching identifying fields, then updates or
 * inserts the header. updatePreBookDetails then stamps that id on every child before saving it.
 * Aliases and SMT entries choose update or insert by their own key, while charges and both
 * extended records first look up an existing row. A charge's extended record is keyed by the
 * charge id, so the charge must be written before its extension.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookAliasInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookAliasList;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookChargeExtInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookChargeInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookChargeList;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookChargeSearch;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookExtInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookSMTInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookSMTList;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Implements IPreBookDao. Makes calls to SqlMap methods to perform database operations on PreBook db objects.
 */
public class PreBookSqlMapDao extends CoreSqlMapDao implements IPreBookDao {
	
	/**
	 * Constructor
	 * @param daoManager DaoManager
	 */
	public PreBookSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}
	
	/**
	 * Retrieves a PreBookInfo object identified by the given key, with its charges
	 * @param id Integer
	 */
	@Override
	public PreBookInfo getPreBook(Integer id) throws DaoException {
		// One parameter map keyed "preBookId" drives both the header query and the charges query.
		// Charges are attached only when the header exists, so a missing pre-book gives null
		// rather than an empty record. Aliases, SMT entries and the extended record are not loaded
		// here.
		Map parms = new HashMap();
	    parms.put("preBookId", id);
		
	    PreBookInfo info = (PreBookInfo)queryForObject("getPreBook",parms);
	    if (info != null) {
	    	info.setPreBookCharges(new PreBookChargeList());
	    	info.getPreBookCharges().addAll(queryForList("getPreBookCharges", parms));
	    }
		return info;
	}
	
	/**
	 * Looks up a single charge by its own id; savePreBookCharge calls it to return the stored
	 * state after a save.
	 */
	public PreBookChargeInfo getPreBookCharge(Integer id) throws DaoException {
		Map parms = new HashMap();
	    parms.put("preBookChargeId", id);
		
	    return (PreBookChargeInfo)queryForObject("getPreBookCharge",parms);
	}
	
	@Override
	public Integer findPreBookId(PreBookSearch pbs) throws DaoException {
		// A null search returns null without running the query.
		if (pbs != null) {
		    return (Integer)queryForObject("getPreBookId",pbs);
		}
		return null;
	}
	
	/**
	 * Save method. Based on the data if it is new or existing
	 * @param info PreBookInfo
	 */
	@Override
	public PreBookInfo savePreBook(PreBookInfo info) throws DaoException {
		// The lookup only runs when the object has no id. trimToNull turns blank or
		// whitespace-only fields into null, so they do not act as match values.
		Integer prebookId = info.getPreBookId(); 
		
		if (info.getPreBookId() == null) {
			
			PreBookSearch pbs = new PreBookSearch();
			pbs.setLastName(StringUtils.trimToNull(info.getLastName()));
			pbs.setFirstName(StringUtils.trimToNull(info.getFirstName()));
			pbs.setMiddle(StringUtils.trimToNull(info.getMiddle()));
			pbs.setJLocat(StringUtils.trimToNull(info.getJlocat()));
			pbs.setSsNumber(StringUtils.trimToNull(info.getSsNumber()));
			pbs.setCustomerId(StringUtils.trimToNull(info.getCID()));
			
			// First search including the customer id. If no record matches,
			// retry the search without the customer id.
			prebookId = (Integer)queryForObject("getPreBookId",pbs);
			if (prebookId == null) {
				pbs.setCustomerId(null);
				prebookId = (Integer)queryForObject("getPreBookId",pbs);
			}
		}
		
		// Any id that is null or not positive leads to an insert. An id of 0 skips the lookup
		// above (it is not null) and then also inserts.
		info.setPreBookId(prebookId);  
		if (info.getPreBookId() != null && info.getPreBookId().intValue() > 0) { // update
			update(info);	
		} else {  // insert
			info.setPreBookId(insert(info));			
		}
		// The caller gets a fresh read with charges attached, not the instance that was passed in.
		return getPreBook(info.getPreBookId());
	}

	/**
	 * The report date is always set to the current time on insert, and never on update. The new id
	 * is read back from info after the insert statement runs, and updatePreBookDetails copies that
	 * same value onto the children.
	 */
	private Integer insert(PreBookInfo info) throws  DaoException {
		// prebook set reportDate to today's date
		StandardCalendar cal = StandardCalendar.getInstance(new Date());
		info.setReportDate(cal);
		insert("insertPreBook", info);		
		updatePreBookDetails(info);
		return info.getPreBookId();
	}
	
	/**
	 * The header is updated before the children are saved, and the children receive the id already
	 * on info.
	 */
	private void update(PreBookInfo info) throws  DaoException {
		update("updatePreBook", info);
		updatePreBookDetails(info);
	}

	/**
	 * Null or empty child lists are skipped. Each child gets the parent id before its save, so
	 * children built without a parent id end up linked to this pre-book.
	 */
	private void updatePreBookDetails(PreBookInfo info) throws  DaoException {
		Integer id = info.getPreBookId();
		PreBookChargeList chargeList = info.getPreBookCharges();
		if (chargeList != null && chargeList.size() > 0) {
			PreBookChargeInfo charge = null;
			Iterator it = chargeList.iterator();
			while (it.hasNext()) {
				charge = (PreBookChargeInfo)it.next();
				charge.setPreBookId(id);
				savePreBookCharge(charge);
			}
		}
		PreBookAliasList aliasList = info.getPreBookAliases();
		if (aliasList != null && aliasList.size() > 0) {
			PreBookAliasInfo alias = null;
			Iterator it = aliasList.iterator();
			while (it.hasNext()) {
				alias = (PreBookAliasInfo)it.next();
				alias.setPreBookId(id);
				savePreBookAlias(alias);
			}
		}
		PreBookSMTList smtList = info.getPreBookSMTs();
		if (smtList != null && smtList.size() > 0) {
			PreBookSMTInfo smt = null;
			Iterator it = smtList.iterator();
			while (it.hasNext()) {
				smt = (PreBookSMTInfo)it.next();
				smt.setPreBookId(id);
				savePreBookSMT(smt);
			}
		}
		if (info.getPreBookExt() != null) {
			info.getPreBookId();
			// The extended record is matched by pre-book id in savePreBookExt, so this assignment
			// decides whether a row already exists for it.
			info.getPreBookExt().setPreBookId(id);
			savePreBookExt(info.getPreBookExt());
		}
	}

	
	@Override
	public PreBookChargeInfo savePreBookCharge(PreBookChargeInfo info) {
		
		// A positive charge id means update. Otherwise an existing charge with the same pre-book
		// id and charge code is reused. For example, saving code X twice for pre-book 7 updates
		// the first row instead of adding a second one.
		if (info.getPreBookChargeId() != null && info.getPreBookChargeId().intValue() > 0) { // update
			update(info);	
		} else {  // insert
			PreBookChargeSearch pbcs = new PreBookChargeSearch();
			pbcs.setPreBookId(info.getPreBookId());
			pbcs.setChargeCode(info.getChargeCode());
			
			Integer prebookcId = (Integer)queryForObject("findPreBookCharge",pbcs);
			
			if (prebookcId == null) {
				info.setPreBookChargeId(insert(info));
			} else {
				//  update instead
				info.setPreBookChargeId(prebookcId);
				update(info);
			}
		}
		return getPreBookCharge(info.getPreBookChargeId());
	}

	/**
	 * The extended record receives the charge id produced by the insert and is saved only after
	 * the charge exists.
	 */
	private Integer insert(PreBookChargeInfo info) throws  DaoException {
		insert("insertPreBookCharge", info);		
		if (info.getPreBookChargeExtInfo() != null) {
			info.getPreBookChargeExtInfo().setPreBookCID(info.getPreBookChargeId());
			savePreBookChargeExt(info.getPreBookChargeExtInfo());
		}
		return info.getPreBookChargeId();
	}
	
	/**
	 * The charge id is copied onto the extended record only when it has none, so an extension that
	 * already has an id keeps it.
	 */
	private void update(PreBookChargeInfo info) throws  DaoException {
		update("updatePreBookCharge", info);		
		PreBookChargeExtInfo preBookChargeExtInfo = info.getPreBookChargeExtInfo();
		if (preBookChargeExtInfo != null) {
			// if prebook charge is inserted 
			if (preBookChargeExtInfo.getPreBookCID() == null) {
				preBookChargeExtInfo.setPreBookCID(info.getPreBookChargeId());				
			}
			savePreBookChargeExt(preBookChargeExtInfo);
		}
	}

	/**
	 * A positive XKey means update; a null, zero or negative key means insert.
	 */
	private void savePreBookAlias(PreBookAliasInfo info) {
		if (info.getXKey() != null && info.getXKey().intValue() > 0) { // update
			update(info);	
		} else {  // insert
			insert(info);			
		}
	}
	
	private Integer insert(PreBookAliasInfo preBookAliasInfo) {
		insert("insertPreBookAlias", preBookAliasInfo);		
		return preBookAliasInfo.getXKey();
	}

	private void update(PreBookAliasInfo preBookAliasInfo) {
		update("updatePreBookAlias", preBookAliasInfo);
	}

	
	public PreBookExtInfo getPreBookExt(Integer id) throws  DaoException {
		Map parms = new HashMap();
		parms.put("preBookId", id);

		return (PreBookExtInfo) queryForObject("getPreBookExtended", parms);
	}

	/**
	 * Existence is decided by reading the extended row for the object's pre-book id, not by any
	 * key on the object itself.
	 */
	private void savePreBookExt(PreBookExtInfo info) {
		PreBookExtInfo tempInfo = getPreBookExt(info.getPreBookId());
		if (tempInfo == null) {
			insert(info);
		} else {
			update(info);
		}
	}
	
	private void insert(PreBookExtInfo preBookExtInfo) {
		insert("insertPreBookExt", preBookExtInfo);		
	}

	private void update(PreBookExtInfo preBookExtInfo) {
		update("updatePreBookExtended", preBookExtInfo);
	}
	
	/**
	 * The same lookup-then-write rule as savePreBookExt, matched on the charge id held in
	 * preBookCID.
	 */
	private void savePreBookChargeExt(PreBookChargeExtInfo info) {
		PreBookChargeExtInfo tempInfo = getPreBookChargeExt(info.
				getPreBookCID());
		if (tempInfo == null) {
			insert(info);
		} else {
			update(info);
		}
	}

	public PreBookChargeExtInfo getPreBookChargeExt(Integer id) throws
	DaoException {
		Map parms = new HashMap();
		parms.put("preBookCID", id);

		PreBookChargeExtInfo info = (PreBookChargeExtInfo) queryForObject(
				"getPreBookChargeExt", parms);
		return info;
	}
	
	private void insert(PreBookChargeExtInfo preBookChargeExtInfo) {
		insert("insertPreBookChargeExt", preBookChargeExtInfo);		
	}

	private void update(PreBookChargeExtInfo preBookChargeExtInfo) {
		update("updatePreBookChargesExt", preBookChargeExtInfo);
	}
	
	/**
	 * A positive IKey means update; otherwise the entry is inserted.
	 */
	private void savePreBookSMT(PreBookSMTInfo preBookSMTInfo) {
		if (preBookSMTInfo.getIKey() != null && preBookSMTInfo.getIKey().intValue() > 0) { // update
			update(preBookSMTInfo);	
		} else {  // insert
			insert(preBookSMTInfo);
		}
		
	}
	
	private Integer insert(PreBookSMTInfo preBookSMTInfo) {
		insert("insertPreBookSMT", preBookSMTInfo);		
		return preBookSMTInfo.getIKey();
	}

	private void update(PreBookSMTInfo preBookSMTInfo) {
		update("updatePreBookSMT", preBookSMTInfo);
	}
	
}
