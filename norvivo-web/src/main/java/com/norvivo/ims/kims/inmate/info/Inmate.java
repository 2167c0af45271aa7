/*
 * Gathers one inmate's record: a number, a master info object, and lists of pay, authorized
 * visitors, relocations, sales, ledger entries, visitation history and work. It implements
 * Validatable and ISessionObject so it can go through validation and be held as a session object,
 * and validate returns a new Status whatever the input. The constructor calls register, which
 * makes sure CoreConvertUtils has a CoreConverter for the master info class and for each of the
 * seven list classes, registering only those not yet found. Fields start null and are filled only
 * through the setters.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.validators.Validatable;

public class Inmate  implements Validatable, ISessionObject {
	
    /**
     * InmateList.findByInamteNumber compares this value with equals, so it must be set before that
     * search; a null number there throws NullPointerException.
     */
    private String inmateNumber;
    /**
     * Exposed as getInmateMaster and setInmateMaster, not under the field's own name, which
     * matters to anything that binds by JavaBeans property name.
     */
    private InmateMasterInfo inmateMasterInfo;
    private InmatePayList inmatePayList;
    private InmateAuthorizedVisitorList inmateAuthorizedVisitorList;
    private InmateRelocationList inmateRelocationList;
    private InmateSalesList inmateSalesList;
    private LedgerEntryList ledgerEntryList;
    private InmateVisitationHistoryList inmateVisitationHistoryList;
    private InmateWorkList inmateWorkList;
	
    /**
     * Running register on every construction costs only lookups after the first, since each class
     * is looked up before a converter is made.
     */
    public Inmate() {
        register();
    }

    public void setInmateNumber(String inmateNumber) {
        this.inmateNumber = inmateNumber;
    }	
	public String getInmateNumber() {
		return this.inmateNumber;
	}

	public InmateMasterInfo getInmateMaster() {
		return this.inmateMasterInfo;
	}
	public void setInmateMaster(InmateMasterInfo inmateMaster) {
		this.inmateMasterInfo = inmateMaster;
	}
	public InmatePayList getInmatePayList() {
		return this.inmatePayList;
	}
	public void setInmatePayList(InmatePayList payList) {
		this.inmatePayList = payList;
	}
	public InmateAuthorizedVisitorList getInmateAuthorizedVisitorList() {
		return inmateAuthorizedVisitorList;
	}
	public void setInmateAuthorizedVisitorList(InmateAuthorizedVisitorList inmateAuthorizedVisitorList) {
		this.inmateAuthorizedVisitorList = inmateAuthorizedVisitorList;
	}
	public InmateRelocationList getInmateRelocationList() {
		return inmateRelocationList;
	}
	public void setInmateRelocationList(InmateRelocationList inmateRelocationList) {
		this.inmateRelocationList = inmateRelocationList;
	}
	public InmateSalesList getInmateSalesList() {
		return inmateSalesList;
	}
	public void setInmateSalesList(InmateSalesList inmateSalesList) {
		this.inmateSalesList = inmateSalesList;
	}
	public LedgerEntryList getLedgerEntryList() {
		return ledgerEntryList;
	}
	public void setLedgerEntryList(LedgerEntryList ledgerEntryList) {
		this.ledgerEntryList = ledgerEntryList;
	}
	public InmateVisitationHistoryList getInmateVisitationHistoryList() {
		return inmateVisitationHistoryList;
	}
	public void setInmateVisitationHistoryList(InmateVisitationHistoryList inmateVisitationHistoryList) {
		this.inmateVisitationHistoryList = inmateVisitationHistoryList;
	}	
	public InmateWorkList getInmateWorkList() {
		return inmateWorkList;
	}
	public void setInmateWorkList(InmateWorkList inmateWorkList) {
		this.inmateWorkList = inmateWorkList;
	}

	/**
	 * Returns a fresh Status from its no-argument constructor, ignoring both the argument and this
	 * object's fields.
	 */
	@Override
	public Status validate(Validatable validatable) {
		return new Status();
	}	
    
	/**
	 * Each of the eight blocks calls lookup for one class and registers a new CoreConverter only
	 * when lookup returns null, so converters already present are kept and repeated calls add
	 * nothing. Unlike the info classes in this package, it registers the classes themselves rather
	 * than array types. It is public, so callers can run it outside the constructor.
	 */
	public void register(){
        if (CoreConvertUtils.lookup(InmateMasterInfo.class) == null) {
        	CoreConverter converter = new CoreConverter();
        	CoreConvertUtils.register(converter, InmateMasterInfo.class);
        }
       	if (CoreConvertUtils.lookup(InmatePayList.class) == null) {
       		CoreConverter converter = new CoreConverter();
       		CoreConvertUtils.register(converter, InmatePayList.class);
       	}   
       	if (CoreConvertUtils.lookup(InmateAuthorizedVisitorList.class) == null) {
       		CoreConverter converter = new CoreConverter();
       		CoreConvertUtils.register(converter, InmateAuthorizedVisitorList.class);
       	} 
       	if (CoreConvertUtils.lookup(InmateRelocationList.class) == null) {
       		CoreConverter converter = new CoreConverter();
       		CoreConvertUtils.register(converter, InmateRelocationList.class);
       	}  
       	if (CoreConvertUtils.lookup(InmateSalesList.class) == null) {
       		CoreConverter converter = new CoreConverter();
       		CoreConvertUtils.register(converter, InmateSalesList.class);
       	}  
       	if (CoreConvertUtils.lookup(LedgerEntryList.class) == null) {
       		CoreConverter converter = new CoreConverter();
       		CoreConvertUtils.register(converter, LedgerEntryList.class);
       	}    
       	if (CoreConvertUtils.lookup(InmateVisitationHistoryList.class) == null) {
       		CoreConverter converter = new CoreConverter();
       		CoreConvertUtils.register(converter, InmateVisitationHistoryList.class);
       	}    
       	if (CoreConvertUtils.lookup(InmateWorkList.class) == null) {
       		CoreConverter converter = new CoreConverter();
       		CoreConvertUtils.register(converter, InmateWorkList.class);
       	}           	
    }	

}
