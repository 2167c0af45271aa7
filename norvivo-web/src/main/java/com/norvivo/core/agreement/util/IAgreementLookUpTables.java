package com.norvivo.core.agreement.util;

/** 
 * This represents the lookup tables associated with the agreement.
 */
public interface IAgreementLookUpTables{
    /**
     * Table name used by the status lookup list.
     */
    public String CORE_AGREEMENT_STATUS = "COR_AGREEMENT_STATUS";
}
