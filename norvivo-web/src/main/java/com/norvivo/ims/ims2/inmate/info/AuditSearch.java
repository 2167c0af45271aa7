package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Audit search criteria, with paging driven by the last record id.
 */
public class AuditSearch extends CoreSearchInfo{
    
    /**
     * The logical table name
     */
    private String tableName;
    
    /**
     * The last record id
     */    
    private Integer lastSysId;
    
    /**
     * The JLocat 
     */
    private String JLocat;
    
    /**
     * Constructor
     */
    public AuditSearch() {
        // At most 500 rows are returned by default; callers can raise or lower this through
        // setMaxResults.
        setMaxResults(new Integer(500));
    }
    
    /**
     * @param tableName The tableName to set.
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
  
    /**
     * @return Returns the tableName.
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * @param lastSysId The lastSysId to set.
     */
    public void setLastSysId(Integer lastSysId) {
        this.lastSysId = lastSysId;
    }
    
    /**
     * @return Returns the lastSysId.
     */
    public Integer getLastSysId() {
        return lastSysId;
    }
    
    /**
     * @param jLocat The JLocat to set.
     */
    public void setJLocat(String jLocat) {
        JLocat = jLocat;
    }
    
    /**
     * @return Returns the JLocat.
     */
    public String getJLocat() {
        return JLocat;
    }

}
