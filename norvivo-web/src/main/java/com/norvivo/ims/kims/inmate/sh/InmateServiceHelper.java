/*
 * Forwards inmate, balance, ledger, visitation, authorized-visitor and master-record requests for
 * one facility to an InmateBusinessHandler and returns its results unchanged. The facility is
 * fixed at construction. Each public operation first gets the handler through the lazy getter,
 * which builds one on first use and rebuilds it whenever the cached handler reports a facility
 * other than this helper's. No method here adds checks or catches exceptions, so SystemException
 * and ApplicationException from the handler reach the caller as thrown.
 */
package com.norvivo.ims.kims.inmate.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.ims.kims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.kims.inmate.info.Inmate;
import com.norvivo.ims.kims.inmate.info.InmateAuthorizedVisitorInfo;
import com.norvivo.ims.kims.inmate.info.InmateList;
import com.norvivo.ims.kims.inmate.info.InmateMasterInfo;
import com.norvivo.ims.kims.inmate.info.InmateSearch;
import com.norvivo.ims.kims.inmate.info.InmateVisitationHistoryInfo;
import com.norvivo.ims.kims.inmate.info.LedgerEntryInfo;

/**
 * The <code>InmateServiceHelper</code>
 * Service Helper class that interfaces with the Inmate Business Handler.
 * The business handler is created per facility and recreated when the facility changes.
 */

public class InmateServiceHelper {
	
	/**
	 * Cached handler, null until the first operation; only getInmateBusinessHandler assigns it.
	 */
	private InmateBusinessHandler inmateBusinessHandler;
	/**
	 * Facility code given to the constructor; no method here changes it, and it is passed to every
	 * handler this helper creates.
	 */
	private String m_facility;
	
	public InmateServiceHelper(String facility){
		this.m_facility = facility;
	}
	
    /**
     * Returns the cached handler, creating it when none exists yet or when its getFacility() no
     * longer equals this helper's facility, so callers always work against a handler built for
     * m_facility. Any exception from the handler's constructor propagates to the caller.
     */
    private InmateBusinessHandler getInmateBusinessHandler() throws SystemException,ApplicationException{
    	if(inmateBusinessHandler==null || !inmateBusinessHandler.getFacility().equals(getFacility()))
    		inmateBusinessHandler = new InmateBusinessHandler(getFacility());    		
            return inmateBusinessHandler;    	
    }
    
    public Inmate saveInmate(Inmate info) throws SystemException,ApplicationException{
        return getInmateBusinessHandler().saveInmate(info);
    }
    
    public Inmate getInmate(String inmateNumber) throws SystemException,ApplicationException{
        return getInmateBusinessHandler().getInmate(inmateNumber);
    }
    
    /**
     *(Search) // InmateSearch represents core search screen fields
     */
    public InmateList searchInmates (InmateSearch inmateSearchInfo) throws SystemException,ApplicationException {
        return getInmateBusinessHandler().searchInmates(inmateSearchInfo);
    }
    
    public void removeInmate(Inmate info) throws SystemException,ApplicationException {
    	getInmateBusinessHandler().removeInmate(info);
    }
    
    /**
     * The balance is the handler's Double, returned without conversion.
     */
    public Double getInmateBalance(String inmateNumber) throws SystemException,ApplicationException{
    	return getInmateBusinessHandler().getInmateBalance(inmateNumber);
    }
    
    /**
     * The Integer result is whatever the handler returns for the update; this method does not
     * interpret it.
     */
    public Integer updateInmateBalance(String inmateNumber, Double inmateBalance) throws SystemException,ApplicationException{
    	return getInmateBusinessHandler().updateInmateBalance(inmateNumber, inmateBalance);
    }
     
    public LedgerEntryInfo saveLedgerEntry(LedgerEntryInfo ledgerEntry) throws SystemException,ApplicationException{
    	return getInmateBusinessHandler().saveLedgerEntry(ledgerEntry);
    }
    
     public InmateVisitationHistoryInfo saveInmateVisitationHistory(InmateVisitationHistoryInfo inmateVisitationHistory) throws SystemException,ApplicationException{
    	return getInmateBusinessHandler().saveInmateVisitationHistory(inmateVisitationHistory);
    }
          
    public InmateAuthorizedVisitorInfo saveInmateAuthorizedVisitor(InmateAuthorizedVisitorInfo inmateAuthorizedVisitor) throws SystemException,ApplicationException{
    	return getInmateBusinessHandler().saveInmateAuthorizedVisitor(inmateAuthorizedVisitor);
    }
    
    public InmateMasterInfo getInmateMaster(String inmateNumber) throws SystemException,ApplicationException{
    	return getInmateBusinessHandler().getInmateMaster(inmateNumber);
    }    
        
    public InmateMasterInfo saveInmateMaster(InmateMasterInfo inmateMaster) throws SystemException,ApplicationException{
    	return getInmateBusinessHandler().saveInmateMaster(inmateMaster);
    }
    
    // No validation is performed; always returns null
    public Status validateInfo(IInfo aInfo)
    {
        Status status = new Status();
        return null;
    }
    

	/**
	 * InmateWebService reads this to decide whether its cached helper still matches the requested
	 * facility.
	 */
	public String getFacility() {
		return m_facility;
	}

}
