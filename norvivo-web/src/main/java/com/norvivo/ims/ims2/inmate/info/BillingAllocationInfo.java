/*
 * A mutable billing allocation record holding agency and facility codes, an invoice number, five
 * calendar dates, two Long keys, deduction days and an inmate type. Every construction makes sure
 * that CoreConvertUtils has a CoreConverter registered for BillingAllocationInfo arrays, so the
 * conversion utilities can handle those values. Every other member is a plain getter or setter.
 * BillingAllocationList collects these records and finds them by facility code or agency id.
 */
package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;

public class BillingAllocationInfo extends CoreInfo{
    
    private String agencyId;
    private String facilityCode;
    private String invoiceNo;
    private StandardCalendar releaseDate;
    private StandardCalendar lastBillDate;
    private StandardCalendar startBillDate;
    private StandardCalendar comitDate;
    private StandardCalendar endBillDate;
    /**
     * sysId and bkey are boxed Longs, so they stay null until they are set, rather than defaulting
     * to zero.
     */
    private Long sysId;
    private Long bkey;
    /**
     * Also boxed, so a null here means the value was never set, which is different from zero days.
     */
    private Integer deductionDays; 
    private String inmateType;

    /**
     * Constructor
     */
    public BillingAllocationInfo() {
        // Runs before any field is set, so the array converter is in place whenever an instance
        // exists.
        register();
    }
    
    public void setAgencyId(String agencyId){
        this.agencyId = agencyId;
    }
    
    public String getAgencyId() {
        return agencyId;
    }
    
    public void setFacilityCode(String facilityCode) {
        this.facilityCode = facilityCode;
    }

    public String getFacilityCode() {
        return facilityCode;
    }

    public void setInvoiceNo(String invoiceNo){
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setReleaseDate(StandardCalendar releaseDate) {
        this.releaseDate = releaseDate;
    }

    public StandardCalendar getReleaseDate() {
        return releaseDate;
    }

    public void setLastBillDate(StandardCalendar lastBillDate){
        this.lastBillDate = lastBillDate;
    }
    
    public StandardCalendar getLastBillDate() {
        return lastBillDate;
    }

    public void setStartBillDate(StandardCalendar startBillDate) {
        this.startBillDate = startBillDate;
    }

    public StandardCalendar getStartBillDate() {
        return startBillDate;
    }

    public void setComitDate(StandardCalendar comitDate) {
        this.comitDate = comitDate;
    }

    public StandardCalendar getComitDate() {
        return comitDate;
    }

    public void setEndBillDate(StandardCalendar endBillDate) {
        this.endBillDate = endBillDate;
    }

    public StandardCalendar getEndBillDate() {
        return endBillDate;
    } 

    public void setSysId(Long sysId) {
        this.sysId = sysId;
    }

    public Long getSysId() {
        return sysId;
    }

    public void setBkey(Long bkey) {
        this.bkey = bkey;
    }

    public Long getBkey() {
        return bkey;
    }
    
    public void setDeductionDays(Integer deductionDays){
        this.deductionDays = deductionDays;
    }
    
    public Integer getDeductionDays() {
        return deductionDays;
    }
    
    public void setInmateType( String inmateType ) {
    	this.inmateType = inmateType;
    }
    
    public String getInmateType() {
    	return inmateType;
    }

    /**
     * Register the converter
     */
    private void register() {
        // Checking first means only the first construction registers a converter. Later instances
        // find it already present and skip registering, rather than replacing it each time.
        if (CoreConvertUtils.lookup(BillingAllocationInfo[].class) == null) {
            CoreConvertUtils.register(new CoreConverter(), BillingAllocationInfo[].class);
        }
    }
}
