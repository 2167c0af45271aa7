/*
 * Reads and writes facility par level rows through named iBATIS SQL map statements, with each
 * method running one or two statements. Saving first takes an id from a sequence query and then
 * inserts the row. The facility-wide update writes a history row from the given info before it
 * runs the update. The read methods copy the query result into a new FacilityParLevelList.
 */
package com.norvivo.inv.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.inv.info.FacilityParLevelInfo;
import com.norvivo.inv.info.FacilityParLevelList;
import com.norvivo.inv.info.FacilityParLevelSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class FacilityParLevelSqlMapDao extends CoreSqlMapDao implements IFacilityParLevelDao {
    
    public FacilityParLevelSqlMapDao( DaoManager daoManager ) {
        super( daoManager );
    }

    /* (non-Javadoc)
     * @see com.norvivo.inv.dao.IFacilityParLevelDao#saveFacilityParLevel(com.norvivo.inv.info.FacilityParLevelInfo)
     */
    public FacilityParLevelInfo saveFacilityParLevel(FacilityParLevelInfo info) throws DaoException{
        Integer id = 0;
        
        // The next value of the par level sequence becomes the new id, so no two saves get the
        // same id.
        id = (Integer)queryForObject("getFacilityParLevelSeq",info);
        // An empty result is treated as zero.
        if(id == null) {
            id = new Integer("0");
        }
        // By this point id cannot be null, so every call sets the id and inserts; an empty
        // sequence result therefore gives a row with id 0.
        if (id != null) {
            info.setId(id.intValue());
            insert("insertFacilityParLevel", info);
            
        }
                
        // Returns the same info object with its new id; the value returned by the insert is not
        // used.
        return info;
        
    }
    
    /* This method records the par history and then updates
     * all par levels for the facility.
     * @see com.norvivo.inv.dao.IFacilityParLevelDao#updateAllParLevelForFacility(com.norvivo.inv.info.FacilityParLevelInfo)
     * 
     */
    public FacilityParLevelInfo updateAllParLevelForFacility(FacilityParLevelInfo info ) throws DaoException{
       // The history insert runs first, so if it throws DaoException the par levels are left
       // unchanged.
       insert("insertParHistoryTable", info);
       update("updateAllParLevelForFacility", info);
        // Returns the argument unchanged; the update count is not used.
        return info;
        
    }

    /* (non-Javadoc)
     * @see com.norvivo.inv.dao.IFacilityParLevelDao#getFacilityParLevel(com.norvivo.inv.info.FacilityParLevelSearch)
     */
    public FacilityParLevelList getFacilityParLevel( FacilityParLevelSearch search ) throws DaoException {
        FacilityParLevelList facilityParLevelList = new FacilityParLevelList();
        // The search object is the statement parameter; no matching rows gives an empty list, not
        // null.
        facilityParLevelList.addAll( queryForList("getFacilityParLevel", search) );

        return facilityParLevelList;
    }
    
    /* (non-Javadoc)
     * @see com.norvivo.inv.dao.IFacilityParLevelDao#getItemsBelowParLevel(com.norvivo.inv.info.FacilityParLevelSearch)
     */
    public FacilityParLevelList getItemsBelowParLevel( FacilityParLevelSearch search ) throws DaoException {
        FacilityParLevelList facilityParLevelList = new FacilityParLevelList();
        facilityParLevelList.addAll( queryForList("getItemsBelowParLevel", search) );

        return facilityParLevelList;
    }
    

    /**
     * Uses the same pattern as the other reads, with the getOverUnderParItems statement.
     */
    public FacilityParLevelList getOverUnderParItems( FacilityParLevelSearch search ) throws DaoException {
        FacilityParLevelList facilityParLevelList = new FacilityParLevelList();
        facilityParLevelList.addAll( queryForList("getOverUnderParItems", search) );
        return facilityParLevelList;
    }
}
