package com.norvivo.ims.kims.inmate.ws.info;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.ims.kims.inmate.info.InmateAuthorizedVisitorInfo;
import com.norvivo.ims.kims.inmate.info.InmateMasterInfo;
import com.norvivo.ims.kims.inmate.info.InmatePayInfo;
import com.norvivo.ims.kims.inmate.info.InmateRelocationInfo;
import com.norvivo.ims.kims.inmate.info.InmateSalesInfo;
import com.norvivo.ims.kims.inmate.info.InmateVisitationHistoryInfo;
import com.norvivo.ims.kims.inmate.info.InmateWorkInfo;
import com.norvivo.ims.kims.inmate.info.LedgerEntryInfo;

/**
 * Carries one inmate's master record and related lists as a session object. Building an instance
 * also makes sure converters exist for the data types it holds.
 */
public class InmateWSInfo implements ISessionObject
{
    /** Inmate number for this info object */
    private String inmateNumber;
    
    /** Master inmate information maintained by or collected by the KIMS system */
    private InmateMasterInfo inmateMasterInfo;
    
    /** List of payment information for the inmate */
    private InmatePayInfo[] inmatePayList;

    /** List of authorized visitors information for the inmate */
    private InmateAuthorizedVisitorInfo[] inmateAuthorizedVisitorList;
    
    /** List of relocation information for the inmate */
    private InmateRelocationInfo[] inmateRelocationList;
    
    /** List of sales information for the inmate */
    private InmateSalesInfo[] inmateSalesList;

    /** List of ledger transactions history information for the inmate */
    private LedgerEntryInfo[] ledgerEntryList;
    
    /** List of visitation history information for the inmate */
    private InmateVisitationHistoryInfo[] inmateVisitationHistoryList;
    
    /** List of work/education information for the inmate */
    private InmateWorkInfo[] inmateWorkList;

    /**
     * Create an instance of the InmateWSInfo
     */
    public InmateWSInfo()
    {
        // Runs on every construction, so converters are in place before the first instance is
        // converted, whichever code creates it.
        register();
    }

    /**
     * Set the inmate number to the specified value
     * @param newValue Inmate number value desired to reset to
     */
    public void setInmateNumber(String newValue)
    {
        // Stored as given; null is accepted and nothing checks its format.
        inmateNumber = newValue;
    }
    
    /**
     * Get the inmate number
     * @return Inmate number for the instance
     */
    public String getInmateNumber()
    {
        return inmateNumber;
    }

    /**
     * Get the master inmate information
     * @return info for inmate master information
     */
    public InmateMasterInfo getInmateMaster()
    {
        return inmateMasterInfo;
    }
    
    /**
     * Set the InmateMaster to the correct value
     * @param inmateMaster InmateMaster to reset to contain
     */
    public void setInmateMaster(InmateMasterInfo inmateMaster)
    {
        // Keeps the caller's reference, so later changes to that object show through this getter.
        inmateMasterInfo = inmateMaster;
    }

    /**
     * Get the payment list for the inmate
     * @return array of <code>InmatePayInfo</code> for the inmate
     */
    public InmatePayInfo[] getInmatePayList()
    {
        return inmatePayList;
    }

    /**
     * Set the payment list for the inmate to the specified value
     * @param payList list to set the payment list to contain
     */
    public void setInmatePayList(InmatePayInfo[] payList)
    {
        // Keeps the array reference itself. Later writes to the caller's array are visible here,
        // and null stays null rather than becoming an empty array.
        inmatePayList = payList;
    }

    /**
     * Get the inmate authorized visitors information
     * @return info for inmate authorized visitors information
     */
    public InmateAuthorizedVisitorInfo[] getInmateAuthorizedVisitorList()
    {
        // Returns the stored array directly, so a caller that changes its elements changes this
        // object's state.
        return this.inmateAuthorizedVisitorList;
    }

    /**
     * Set the list for the inmate authorized visitors
     * @param inmateAuthorizedVisitorList list to reset to contain
     */
    public void setInmateAuthorizedVisitorList(InmateAuthorizedVisitorInfo[] inmateAuthorizedVisitorList)
    {
        // Array reference stored as passed; null is allowed.
        this.inmateAuthorizedVisitorList = inmateAuthorizedVisitorList;
    }

    /**
     * Get the inmate relocation information
     * @return info for inmate relocation information
     */
    public InmateRelocationInfo[] getInmateRelocationList()
    {
        return inmateRelocationList;
    }

    /**
     * Set the list for the inmate relocation
     * @param inmateRelocationList list to reset to contain
     */
    public void setInmateRelocationList(InmateRelocationInfo[] inmateRelocationList)
    {
        // Array reference stored as passed; null is allowed.
        this.inmateRelocationList = inmateRelocationList;
    }

    /**
     * Get the inmate sales information
     * @return info for inmate sales information
     */
    public InmateSalesInfo[] getInmateSalesList()
    {
        return inmateSalesList;
    }

    /**
     * Set the list for the inmate sales
     * @param inmateSalesList list to reset to contain
     */
    public void setInmateSalesList(InmateSalesInfo[] inmateSalesList)
    {
        // Array reference stored as passed; null is allowed.
        this.inmateSalesList = inmateSalesList;
    }

    /**
     * Get the inmate transaction history information
     * @return array of <code>LedgerEntryInfo</code> for the inmate
     */
    public LedgerEntryInfo[] getLedgerEntryList()
    {
        return ledgerEntryList;
    }

    /**
     * Set the transaction history list for the inmate to the specified value
     * @param ledgerEntryList list to set the ledger entry list to contain
     */
    public void setLedgerEntryList(LedgerEntryInfo[] ledgerEntryList)
    {
        // Array reference stored as passed; null is allowed.
        this.ledgerEntryList = ledgerEntryList;
    }

    /**
     * Get the inmate visitation history information
     * @return info for inmate visitation history information
     */
    public InmateVisitationHistoryInfo[] getInmateVisitationHistoryList()
    {
        return inmateVisitationHistoryList;
    }

    /**
     * Set the list for the visitation history
     * @param inmateVisitationHistoryList list to reset to contain
     */
    public void setInmateVisitationHistoryList(InmateVisitationHistoryInfo[] inmateVisitationHistoryList)
    {
        // Array reference stored as passed; null is allowed.
        this.inmateVisitationHistoryList = inmateVisitationHistoryList;
    }

    /**
     * Get the inmate work/educational information
     * @return info for inmate work/educational information
     */
    public InmateWorkInfo[] getInmateWorkList()
    {
        return inmateWorkList;
    }

    /**
     * Set the list for the inmate work/education
     * @param inmateWorkList list to reset to contain
     */
    public void setInmateWorkList(InmateWorkInfo[] inmateWorkList)
    {
        // Array reference stored as passed; null is allowed.
        this.inmateWorkList = inmateWorkList;
    }

    /**
     * Register converters for the datasets used in this Info, where none are registered yet
     */
    public void register()
    {
        // Checking lookup first keeps any converter already registered for a type rather than
        // replacing it. Repeat constructions therefore only register a type once.
        if (CoreConvertUtils.lookup(InmateMasterInfo.class) == null)
            CoreConvertUtils.register(new CoreConverter(), InmateMasterInfo.class);
        
        // Converters are keyed by the array class, not the element class, so this covers the whole
        // pay list field.
        if (CoreConvertUtils.lookup(InmatePayInfo[].class) == null)
            CoreConvertUtils.register(new CoreConverter(), InmatePayInfo[].class);
        
        if (CoreConvertUtils.lookup(InmateAuthorizedVisitorInfo[].class) == null)
            CoreConvertUtils.register(new CoreConverter(), InmateAuthorizedVisitorInfo[].class);
        
        if (CoreConvertUtils.lookup(InmateRelocationInfo[].class) == null)
            CoreConvertUtils.register(new CoreConverter(), InmateRelocationInfo[].class);

        if (CoreConvertUtils.lookup(InmateSalesInfo[].class) == null)
            CoreConvertUtils.register(new CoreConverter(), InmateSalesInfo[].class);

        if (CoreConvertUtils.lookup(LedgerEntryInfo[].class) == null)
            CoreConvertUtils.register(new CoreConverter(), LedgerEntryInfo[].class);

        // Each check stands alone, so the order of these blocks does not matter.
        if (CoreConvertUtils.lookup(InmateWorkInfo[].class) == null)
            CoreConvertUtils.register(new CoreConverter(), InmateWorkInfo[].class);
    }
}
