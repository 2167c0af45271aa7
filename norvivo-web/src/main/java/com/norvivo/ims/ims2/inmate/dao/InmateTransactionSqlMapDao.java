/*
 * Implements IInmateTransactionDao on CoreSqlMapDao. Single lookups by the four-part key and
 * criteria searches both run the getInmateTransaction statement. Saving treats a null rnum as a
 * new record: it draws the rnum from getInmateTransactionSeq before inserting, and otherwise
 * updates. Each facility list comes from a parameterless query copied into an ArrayList.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionInfo;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionList;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InmateTransactionSqlMapDao extends CoreSqlMapDao implements IInmateTransactionDao {

    public InmateTransactionSqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }
    
    public InmateTransactionInfo getInmateTransaction(Integer sysId, String rnum, Date tdate, String transcode) throws DaoException {
        InmateTransactionSearch search = new InmateTransactionSearch();
        search.setSysId(sysId);
        search.setRnum(rnum);
        // The Date goes through StandardCalendar.getInstance because the search object's setter
        // takes a StandardCalendar.
        search.setTdate(StandardCalendar.getInstance(tdate));
        search.setTranscode(transcode);
        
        InmateTransactionInfo info = (InmateTransactionInfo)this.queryForObject("getInmateTransaction", search);
        
        return info;
    }
    
    public InmateTransactionList searchInmateTransaction(InmateTransactionSearch search) throws DaoException {
        InmateTransactionList list = new InmateTransactionList();
        
        // Runs the same statement as the single lookup, but with the caller's criteria, and
        // collects every match.
        List theList = this.queryForList("getInmateTransaction", search);
        
        list.addAll(theList);
        
        return list;
    }
    
    public InmateTransactionInfo saveInmateTransaction(InmateTransactionInfo info) throws DaoException {

        // A null rnum marks an unsaved transaction. After insert the object carries the sequence
        // value, so saving the same object again takes the update path.
        if (info.getRnum() == null) {
            insertInmateTransaction(info);
        } else {
            updateInmateTransaction(info);
        }

        return(info);
    }
    
    private void updateInmateTransaction(InmateTransactionInfo info) throws DaoException {
        this.update("updateInmateTransaction", info);
    }
    
    private Integer insertInmateTransaction(InmateTransactionInfo info) throws DaoException {
        // The sequence value is fetched first and stored as the rnum string, e.g. 1042 becomes
        // "1042". The insert statement then writes it, and the caller's object keeps it.
        Integer id = (Integer)this.queryForObject("getInmateTransactionSeq", null);
        info.setRnum(id.toString());
        this.insert("insertInmateTransaction", info);
        
        return id;
    }
    
    public ArrayList getWesternUnionFacilities() throws DaoException {
        ArrayList facilities = new ArrayList();
        
		// No parameter object is passed; the rows are copied into an ArrayList to match the
		// declared return type, and the Wachovia method below works the same way.
		List theList = this.queryForList("getWesternUnionFacilitiesMap", null);
		facilities.addAll(theList);
        
        return facilities;
    }
    
    public ArrayList getWachoviaFacilities() throws DaoException {
        ArrayList facilities = new ArrayList();
        
        List theList = this.queryForList("getWachoviaFacilitiesMap", null);
        facilities.addAll(theList);
        
        return facilities;
    }
}
