/*
 * Holds one inmate's number and lazily loads, then caches, that inmate's master record and eight
 * kinds of related lists through DAOs obtained from the shared iBATIS DaoManager. Each list getter
 * copies the held number into the caller's search object, queries its DAO only when its cached
 * field is null, and returns the cached value afterward. Callers set the number first and call
 * init() to drop every cache, for example after switching inmates. Each setter replaces or clears
 * one cache.
 */
package com.norvivo.ims.kims.inmate;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.ims.kims.inmate.dao.IAdmittanceLogDao;
import com.norvivo.ims.kims.inmate.dao.IInmateAuthorizedVisitorDao;
import com.norvivo.ims.kims.inmate.dao.IInmateMasterDao;
import com.norvivo.ims.kims.inmate.dao.IInmatePayDao;
import com.norvivo.ims.kims.inmate.dao.IInmateRelocationDao;
import com.norvivo.ims.kims.inmate.dao.IInmateSalesDao;
import com.norvivo.ims.kims.inmate.dao.IInmateVisitationHistoryDao;
import com.norvivo.ims.kims.inmate.dao.IInmateWorkDao;
import com.norvivo.ims.kims.inmate.dao.ILedgerEntryDao;
import com.norvivo.ims.kims.inmate.info.AdmittanceLogList;
import com.norvivo.ims.kims.inmate.info.AdmittanceLogSearch;
import com.norvivo.ims.kims.inmate.info.InmateAuthorizedVisitorList;
import com.norvivo.ims.kims.inmate.info.InmateAuthorizedVisitorSearch;
import com.norvivo.ims.kims.inmate.info.InmateMasterInfo;
import com.norvivo.ims.kims.inmate.info.InmatePayList;
import com.norvivo.ims.kims.inmate.info.InmatePaySearch;
import com.norvivo.ims.kims.inmate.info.InmateRelocationList;
import com.norvivo.ims.kims.inmate.info.InmateRelocationSearch;
import com.norvivo.ims.kims.inmate.info.InmateSalesList;
import com.norvivo.ims.kims.inmate.info.InmateSalesSearch;
import com.norvivo.ims.kims.inmate.info.InmateVisitationHistoryList;
import com.norvivo.ims.kims.inmate.info.InmateVisitationHistorySearch;
import com.norvivo.ims.kims.inmate.info.InmateWorkList;
import com.norvivo.ims.kims.inmate.info.InmateWorkSearch;
import com.norvivo.ims.kims.inmate.info.LedgerEntryList;
import com.norvivo.ims.kims.inmate.info.LedgerEntrySearch;
import com.ibatis.dao.client.DaoManager;

public class InmateProxy {
	/**
	 * Cached master record; null means not yet loaded, so getInmate will query for it.
	 */
	private InmateMasterInfo inmateMasterInfo;
	/**
	 * Key used by every lookup; the list getters treat an empty string as no inmate selected.
	 */
	private String inmateNumber;
	
    /**
     * Each list field below is a cache filled by its getter on first use and kept until init() or
     * its setter replaces it.
     */
    private InmatePayList inmatePayList;
    private InmateAuthorizedVisitorList inmateAuthorizedVisitorList;
    private InmateRelocationList inmateRelocationList;
    private InmateSalesList inmateSalesList;
    private LedgerEntryList ledgerEntryList;
    private InmateVisitationHistoryList inmateVisitationHistoryList;
    private AdmittanceLogList admittanceLogList;
    private InmateWorkList inmateWorkList;
	
	/**
	 * Package-visible handle taken from CoreDaoConfig at construction; every DAO lookup in this
	 * class goes through it.
	 */
	DaoManager daoManager;
	/**
	 * The explicit nulls match Java's defaults; a new proxy starts with no inmate number and no
	 * cached data.
	 */
	public InmateProxy(){
		initDaoManager();
		inmateMasterInfo = null;
	    inmatePayList = null;
	    inmateAuthorizedVisitorList = null;
	    inmateRelocationList = null;
	    inmateSalesList = null;
	    ledgerEntryList = null;
	    inmateVisitationHistoryList = null;
	    admittanceLogList = null;
	    inmateWorkList = null;

	}
	private void initDaoManager(){
		this.daoManager = CoreDaoConfig.getDaomanager();
	}
	
	/**
	 * Resets all nine caches but keeps inmateNumber and daoManager, so the next getters query
	 * again with the current number.
	 */
	public void init(){
		inmatePayList = null;
		inmateMasterInfo = null;
		inmateAuthorizedVisitorList = null;
		inmateRelocationList = null;
		inmateSalesList = null;
	    ledgerEntryList = null;
	    inmateVisitationHistoryList = null;
	    admittanceLogList = null;
	    inmateWorkList = null;

	}
		
	/**
	 * Changing the number does not clear the caches; call init() afterward, or getters keep
	 * returning the previous inmate's data.
	 */
	public void setInmateNumber(String inmateNumber){
		this.inmateNumber = inmateNumber;
	}

	public String getInmateNumber(){
		return this.inmateNumber;
	}
	
	/**
	 * Queries by inmateNumber without the empty-string check the list getters use. A null result
	 * is not cached, so a later call queries again.
	 */
	public InmateMasterInfo getInmate(){
		if(inmateMasterInfo == null){
			IInmateMasterDao dao = 
					(IInmateMasterDao)daoManager.getDao(IInmateMasterDao.class);
			inmateMasterInfo = dao.getInmateMaster(inmateNumber);
			
		}
		return this.inmateMasterInfo;
	}
    
    public InmatePayList getPayList(InmatePaySearch aSearch){
        // Needs a non-null inmateNumber, since equals is called on it. With an empty number,
        // aSearch is left untouched and the current cache, possibly null, is returned.
        if (!inmateNumber.equals("")) {
            aSearch.setInmateNumber(inmateNumber);
		    // The cache ignores the rest of aSearch: if a first call loads the list, a second call
		    // with different criteria still gets that first list, and the DAO is not called again
		    // until init() or setPayList(null).
		    if(inmatePayList == null){
				IInmatePayDao dao = 
					(IInmatePayDao)daoManager.getDao(IInmatePayDao.class);
			    inmatePayList = dao.searchInmatePay(aSearch);
		    }
        }
		return this.inmatePayList;
    }
    
    /**
     * Lets a caller preload the cache, or pass null so the next getPayList call searches again.
     */
    public void setPayList(InmatePayList payList){
    	this.inmatePayList = payList;
    }
    
    /******** Authorized visitor list **********/
    public InmateAuthorizedVisitorList getInmateAuthorizedVisitorList(InmateAuthorizedVisitorSearch aSearch){
        if (!inmateNumber.equals("")) {
            // The authorized visitor search takes the inmate number in its identify-number field
            // rather than an inmate-number field.
            aSearch.setIdentifyNumber(inmateNumber);
            if(inmateAuthorizedVisitorList == null){
            	IInmateAuthorizedVisitorDao dao = 
					(IInmateAuthorizedVisitorDao)daoManager.getDao(IInmateAuthorizedVisitorDao.class);
            	inmateAuthorizedVisitorList = dao.searchInmateAuthorizedVisitor(aSearch);
            }
        }
        return this.inmateAuthorizedVisitorList;
    }
    
    public void setInmateAuthorizedVisitorList(InmateAuthorizedVisitorList inmateAuthorizedVisitorList){
    	this.inmateAuthorizedVisitorList = inmateAuthorizedVisitorList;
    }
    
    /******** Inmate relocation list **********/
    public InmateRelocationList getInmateRelocationList(InmateRelocationSearch aSearch){
        if (!inmateNumber.equals("")) {
            aSearch.setInmateNumber(inmateNumber);
            if(inmateRelocationList == null){
            	IInmateRelocationDao dao = 
					(IInmateRelocationDao)daoManager.getDao(IInmateRelocationDao.class);
            	inmateRelocationList = dao.searchInmateRelocation(aSearch);
            }
        }
        return this.inmateRelocationList;
    }
    
    public void setInmateRelocationList(InmateRelocationList inmateRelocationList){
    	this.inmateRelocationList = inmateRelocationList;
    }
    
    /******** Inmate sales list **********/
    public InmateSalesList getInmateSalesList(InmateSalesSearch aSearch){
        if (!inmateNumber.equals("")) {
            aSearch.setInmateNumber(inmateNumber);
            if(inmateSalesList == null){
            	IInmateSalesDao dao = 
					(IInmateSalesDao)daoManager.getDao(IInmateSalesDao.class);
            	inmateSalesList = dao.searchInmateSales(aSearch);
            }
        }
        return this.inmateSalesList;
    }
    
    public void setInmateSalesList(InmateSalesList inmateSalesList){
    	this.inmateSalesList = inmateSalesList;
    }
    
    
    /******** Ledger Entry list **********/
    public LedgerEntryList getLedgerEntryList(LedgerEntrySearch aSearch){
        if (!inmateNumber.equals("")) {
            aSearch.setInmateNumber(inmateNumber);
            if(ledgerEntryList == null){
				ILedgerEntryDao dao = 
					(ILedgerEntryDao)daoManager.getDao(ILedgerEntryDao.class);
			    ledgerEntryList = dao.searchLedgerEntry(aSearch);
		    }
        }
        return this.ledgerEntryList;
    }
    
    public void setLedgerEntryList(LedgerEntryList ledgerEntryList){
    	this.ledgerEntryList = ledgerEntryList;
    }
    
    /******** Inmate Visitation history **********/
    public InmateVisitationHistoryList getInmateVisitationHistoryList(InmateVisitationHistorySearch aSearch){
        if (!inmateNumber.equals("")) {
            // Here the number goes in the inmate-visited criterion.
            aSearch.setInmateVisited(inmateNumber);
            if(inmateVisitationHistoryList == null){
            	IInmateVisitationHistoryDao dao = 
					(IInmateVisitationHistoryDao)daoManager.getDao(IInmateVisitationHistoryDao.class);
            	inmateVisitationHistoryList = dao.searchInmateVisitationHistory(aSearch);
            }
        }
        return this.inmateVisitationHistoryList;
    }
    
    public void setInmateVisitationHistoryList(InmateVisitationHistoryList inmateVisitationHistoryList){
    	this.inmateVisitationHistoryList = inmateVisitationHistoryList;
    }
    
    /******** Admittance log **********/
    public AdmittanceLogList getAdmittanceLogList(AdmittanceLogSearch aSearch){
        if (!inmateNumber.equals("")) {
            // The admittance log search keys on an inmate id field; the same inmate number is used
            // for it.
            aSearch.setInmateId(inmateNumber);
            if(admittanceLogList == null){
            	IAdmittanceLogDao dao = 
					(IAdmittanceLogDao)daoManager.getDao(IAdmittanceLogDao.class);
            	admittanceLogList = dao.searchAdmittanceLog(aSearch);
            }
        }
        return this.admittanceLogList;
    }
    
    public void setAdmittanceLogList(AdmittanceLogList admittanceLogList){
    	this.admittanceLogList = admittanceLogList;
    }

	/******** Inmate work **********/
	public InmateWorkList getInmateWorkList(InmateWorkSearch aSearch){
	    if (!inmateNumber.equals("")) {
	        // Work records are matched on the inmate-in-position criterion.
	        aSearch.setInmateInPosition(inmateNumber);
	        if(inmateWorkList == null){
	        	IInmateWorkDao dao = 
					(IInmateWorkDao)daoManager.getDao(IInmateWorkDao.class);
	        	inmateWorkList = dao.searchInmateWork(aSearch);
	        }
	    }
	    return this.inmateWorkList;
	}
	
	/**
	 * As with the other setters, null forces a fresh search on the next getInmateWorkList call.
	 */
	public void setInmateWorkList(InmateWorkList inmateWorkList){
		this.inmateWorkList = inmateWorkList;
	}
}
