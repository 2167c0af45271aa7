package com.norvivo.ims.inmate.bh;

import com.norvivo.core.common.services.IBusinessHandler;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.inmate.info.InmateList;
import com.norvivo.ims.inmate.info.InmateSearch;

/**
 * Manages inmate information. 
 */
public interface IInmateBusinessHandler extends IBusinessHandler
{
    /**
     * Returns an inmate info object for a requested inmate ID.
     */
    public InmateInfo getInmateInfo( String inmateId, boolean readOnlyFg ) throws SystemException, ApplicationException;

    /**
     * Searches inmate info objects for ones meeting the specified
     * search criteria.
     */
    public InmateList searchInmateInfo( InmateSearch inmateSearch, boolean fullInfoFg ) 
        throws SystemException, ApplicationException;
}
