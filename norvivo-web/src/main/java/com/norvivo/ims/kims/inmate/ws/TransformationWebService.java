/*
 * Turns IMS2 inmate transactions into ledger entries using the shared IMS2TransactionConverter
 * instance. The batch method converts each transaction through the single-item method and flattens
 * all resulting entries into one array, in input order. The single-item method trims each entry's
 * inmate number before returning the entries.
 */
package com.norvivo.ims.kims.inmate.ws;

import com.norvivo.core.common.services.CoreWebService;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionInfo;
import com.norvivo.ims.kims.inmate.bh.IMS2TransactionConverter;
import com.norvivo.ims.kims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.kims.inmate.info.LedgerEntryInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.axis2.AxisFault;

/**
 * The <code> TransformationWebService </code> is the web service that converts IMS2 inmate transactions into ledger entries.
 * This is an inbound Web Service...
 */
public class TransformationWebService  extends CoreWebService {
	
    public LedgerEntryInfo[] convertIMS2Transactions(InmateTransactionInfo[] itInfos) throws AxisFault {
         List returnInfos = new ArrayList();
         LedgerEntryInfo[] ledgerEntries = null;
         
         for(int i=0; i<itInfos.length; i++){
            // A transaction that yields no entries returns null and is skipped; for example,
            // inputs producing 2 entries and then none give an array of 2.
            ledgerEntries = convertIMS2Transaction(itInfos[i]);
            if(ledgerEntries!=null){
                for(int j=0;j<ledgerEntries.length;j++){
                    returnInfos.add(ledgerEntries[j]);
                }
            }
         }
        
         return (LedgerEntryInfo[])returnInfos.toArray(new LedgerEntryInfo[returnInfos.size()]);
    }
    
	public LedgerEntryInfo[] convertIMS2Transaction(InmateTransactionInfo itInfo) throws AxisFault {
        
	    LedgerEntryInfo[] ledgerEntryArray = null;
        IMS2TransactionConverter iC = IMS2TransactionConverter.getInstance();
        InmateBusinessHandler kbh = null;
        
        List cTranList =  iC.convertTransaction(itInfo);
        
        // A null or empty conversion result leaves ledgerEntryArray null, which the batch method
        // treats as no entries.
        if (cTranList != null && cTranList.size() > 0) {
	        Iterator cTranListIterator = cTranList.iterator();
	        LedgerEntryInfo lei = null;
	        try {
		        while (cTranListIterator.hasNext()) {
		            lei = (LedgerEntryInfo) cTranListIterator.next();
		            // Trims in place on the list's own objects, so the array built below holds the
		            // trimmed numbers; a null inmate number throws here and becomes an AxisFault.
		            lei.setInmateNumber(lei.getInmateNumber().trim());
		        }
				ledgerEntryArray =  (LedgerEntryInfo[]) cTranList.toArray(new LedgerEntryInfo[cTranList.size()]);
				
			} catch(Exception e) {
		        throw new AxisFault("Error converting Transaction Entry: ",e);
		    }
			        
        }
        
        return ledgerEntryArray;
        
	}
}
