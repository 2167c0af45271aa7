/*
 * Exposes inmate operations as Axis2 web-service methods that each take a facility code and
 * delegate to an InmateServiceHelper for that facility. One helper is cached in an instance field
 * and replaced when a call names a different facility, so consecutive calls for the same facility
 * reuse it. Inmate records cross the service boundary as InmateWSInfo and are copied property by
 * property with BeanUtils in both directions; the other record types pass through as they are.
 * Every method catches any exception and rethrows it as an AxisFault with an operation-specific
 * message and the original as cause. The list methods save elements one at a time through the
 * single-item methods.
 */
package com.norvivo.ims.kims.inmate.ws;

import com.norvivo.core.common.services.CoreWebService;
import com.norvivo.ims.kims.inmate.info.Inmate;
import com.norvivo.ims.kims.inmate.info.InmateAuthorizedVisitorInfo;
import com.norvivo.ims.kims.inmate.info.InmateList;
import com.norvivo.ims.kims.inmate.info.InmateMasterInfo;
import com.norvivo.ims.kims.inmate.info.InmateSearch;
import com.norvivo.ims.kims.inmate.info.InmateVisitationHistoryInfo;
import com.norvivo.ims.kims.inmate.info.LedgerEntryInfo;
import com.norvivo.ims.kims.inmate.sh.InmateServiceHelper;
import com.norvivo.ims.kims.inmate.ws.info.InmateWSInfo;

import java.util.Iterator;

import org.apache.axis2.AxisFault;
import org.apache.commons.beanutils.BeanUtils;

/**
 * The <code> InmateWebService </code> is the web service that interfaces with the Inmate Service Helper.
 * This is an inbound Web Service...
 * Inmate objects are copied to and from InmateWSInfo objects for the client.
 */

public class InmateWebService extends CoreWebService{
    /**
     * Last helper created; its facility decides whether getInmateHelper reuses it.
     */
    private InmateServiceHelper m_inmateHelper;

    /**
     * Returns the cached helper if its facility equals the requested one, otherwise builds and
     * caches a new helper; for example, calls for A, A, B create two helpers, with the second
     * replacing the first.
     */
    private InmateServiceHelper getInmateHelper(String facility) {
    	if (m_inmateHelper == null || !m_inmateHelper.getFacility().equals(facility))
            m_inmateHelper = new InmateServiceHelper(facility);



        return m_inmateHelper;
    }


    public InmateWSInfo getInmate(String facility, String inmateNumber) throws AxisFault {
        
        Inmate info;
        
        try {
            info = getInmateHelper(facility).getInmate(inmateNumber);
            InmateWSInfo wsInfo = new InmateWSInfo();
            // copyProperties(dest, orig) copies each same-named property from the domain Inmate to
            // the client object; properties not readable on the source or not writable on the
            // target are not carried over.
            BeanUtils.copyProperties(wsInfo,info);
            return wsInfo;
        }catch(Exception e){
            throw new AxisFault("Error getting Inmate",e);
        }
    }

    public InmateWSInfo[] searchInmates(String facility, InmateSearch inmateSearch) throws AxisFault {
        InmateList list;

        try {
            list = getInmateHelper(facility).searchInmates(inmateSearch);
            
            // The array is sized from the list up front and filled in iterator order using counter
            // i; an empty search result gives an empty array, not null.
            InmateWSInfo[] wsInfos = new InmateWSInfo[list.size()];
            Inmate info;
            int i = 0;
            
            for(Iterator it = list.iterator();it.hasNext();){
                info = (Inmate)it.next();
                InmateWSInfo wsInfo = new InmateWSInfo();
                BeanUtils.copyProperties(wsInfo, info);
                wsInfos[i] = wsInfo;
                i++;
            }
            
            return wsInfos;
        } catch (Exception e) {
            throw new AxisFault("Error searching Imate", e);
        } 
    }


    /** (Save/Add/Update) */
    public InmateWSInfo saveInmate(String facility, InmateWSInfo inmate)
      throws AxisFault {
     
        try {
            Inmate info = new Inmate();
            // Converts the client bean into the domain Inmate before saving, because the helper
            // accepts only Inmate.
            BeanUtils.copyProperties(info, inmate);
            
            info = getInmateHelper(facility).saveInmate(info);
            InmateWSInfo wsSavedInfo = new InmateWSInfo();
            // Copies back from the object the save returned, not the one sent, so values the
            // handler set during saving reach the client.
            BeanUtils.copyProperties(wsSavedInfo, info);
            return wsSavedInfo;
        } catch (Exception e) {
            throw new AxisFault("Error saving Inmate", e);
        }
    }
    
	public InmateWSInfo[] saveInmateList(String facility, InmateWSInfo[] inmateList) throws AxisFault{
    	try{
    		// Results keep the input order; a null array fails at .length inside the try and so
    		// also becomes an AxisFault.
    		InmateWSInfo[] savedInfos  = new InmateWSInfo[inmateList.length];
    		for(int i=0;i<inmateList.length;i++){
    			// A failed element stops the loop, and its AxisFault is wrapped again in the outer
    			// one; elements saved earlier are not undone by this method.
    			savedInfos[i]  = saveInmate(facility, inmateList[i]);
    		}
    		return savedInfos;
    	}catch(Exception e){
        	throw new AxisFault("Error saving Inmates",e);
        }
    }

    public Double getInmateBalance(String facility, String inmateNumber) throws AxisFault{
        try{
            return getInmateHelper(facility).getInmateBalance(inmateNumber);
        }catch(Exception e){
            throw new AxisFault("Error getting Inmate Balance",e);
        }
    }

    public Integer updateInmateBalance(String facility, String inmateNumber, Double balance) throws AxisFault{
        try{
            return getInmateHelper(facility).updateInmateBalance(inmateNumber, balance);
        }catch(Exception e){
            throw new AxisFault("Error saving Inmate Balance",e);
        }
    }

    public LedgerEntryInfo saveLedgerEntry(String facility, LedgerEntryInfo ledgerEntry) throws AxisFault{
        try{
            return getInmateHelper(facility).saveLedgerEntry(ledgerEntry);
        }catch(Exception e){
            throw new AxisFault("Error saving Ledger Entry",e);
        }
    }
    
    /**
     * Same pattern as saveInmateList: each entry goes through saveLedgerEntry in input order, so
     * one failure aborts the rest and is wrapped twice.
     */
    public LedgerEntryInfo[] saveLedgerEntryList(String facility, LedgerEntryInfo[] ledgerEntries) throws AxisFault{
        try{
        	LedgerEntryInfo[] savedInfos = new LedgerEntryInfo[ledgerEntries.length];
        	for(int i=0;i<ledgerEntries.length;i++){
        		savedInfos[i] = saveLedgerEntry(facility, ledgerEntries[i]);
        	}
        	
            return savedInfos;
        }catch(Exception e){
            throw new AxisFault("Error saving Ledger Entries",e);
        }
    }

    public InmateVisitationHistoryInfo saveInmateVisitationHistory(String facility, InmateVisitationHistoryInfo inmateVisitationHistory) throws AxisFault{
        try{
            return getInmateHelper(facility).saveInmateVisitationHistory(inmateVisitationHistory);
        }catch(Exception e){
            throw new AxisFault("Error saving Inmate Visitation history",e);
        }
    }

	/**
	 * Saves entries one by one through saveInmateVisitationHistory; each saved result sits at the
	 * same index as its input.
	 */
	public InmateVisitationHistoryInfo[] saveInmateVisitationHistoryList(String facility, InmateVisitationHistoryInfo[] inmateVisitationHistoryList) throws AxisFault{
       try{
    	   InmateVisitationHistoryInfo[] savedInfos = new InmateVisitationHistoryInfo[inmateVisitationHistoryList.length];
    	   for(int i=0;i<inmateVisitationHistoryList.length;i++){
    		   savedInfos[i] = saveInmateVisitationHistory(facility, inmateVisitationHistoryList[i]);
    	   }
    	   return savedInfos;
       }catch(Exception e){
       	throw new AxisFault("Error saving Inmate Visitation history list",e);
       }
   }
	
    public InmateAuthorizedVisitorInfo saveInmateAuthorizedVisitor(String facility, InmateAuthorizedVisitorInfo inmateAuthorizedVisitor) throws AxisFault{
        try{
            return getInmateHelper(facility).saveInmateAuthorizedVisitor(inmateAuthorizedVisitor);
        }catch(Exception e){
            throw new AxisFault("Error saving Inmate Authorized Visitor",e);
        }
    }
    
   /**
    * As with the other list methods, a null list or any failing element ends in an AxisFault, and
    * earlier elements remain saved.
    */
   public InmateAuthorizedVisitorInfo[] saveInmateAuthorizedVisitorList(String facility, InmateAuthorizedVisitorInfo[] inmateAuthorizedVisitorList) throws AxisFault{  	
        try{
        	InmateAuthorizedVisitorInfo[] savedInfos = new InmateAuthorizedVisitorInfo[inmateAuthorizedVisitorList.length];
        	for(int i=0;i<inmateAuthorizedVisitorList.length;i++){
        		savedInfos[i] = saveInmateAuthorizedVisitor(facility, inmateAuthorizedVisitorList[i]);
        	}
        	return savedInfos;
        }catch(Exception e){
            throw new AxisFault("Error saving Inmate Authorized Visitor list",e);
        }
    }

    public InmateMasterInfo getInmateMaster(String facility, String inmateNumber) throws AxisFault{
        try{
            return getInmateHelper(facility).getInmateMaster(inmateNumber);
        }catch(Exception e){
            throw new AxisFault("Error getting Inmate Master",e);
        }
    }


    public InmateMasterInfo saveInmateMaster(String facility, InmateMasterInfo inmateMaster) throws AxisFault{
        try{            
            return getInmateHelper(facility).saveInmateMaster(inmateMaster);
        }catch(Exception e){
            throw new AxisFault("Error saving Inmate Master",e);
        }
    }
    
	/**
	 * Each master record is saved through saveInmateMaster, and the returned record, not the
	 * input, is placed at the same index.
	 */
	public InmateMasterInfo[] saveInmateMasterList(String facility, InmateMasterInfo[] inmateMasterList) throws AxisFault{
		try{
			InmateMasterInfo[] savedInfos = new InmateMasterInfo[inmateMasterList.length];
			for(int i=0;i<inmateMasterList.length;i++){
				savedInfos[i] = saveInmateMaster(facility, inmateMasterList[i]);
			}
			return savedInfos;
		}catch(Exception e){
			throw new AxisFault("Error saving Inmate Master List",e);
		}
	}
}
