/*
 * Declares the fetch-by-id, save, search and delete operations that a context group authorization
 * handler must offer, each reporting failure as ApplicationException.
 */
package com.norvivo.hr.pes.succession.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.succession.info.CorContextGroupAuthorizationInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupAuthorizationList;
import com.norvivo.hr.pes.succession.info.CorContextGroupAuthorizationSearch;

/**
 * Implemented by CoreContextGroupAuthorizationBusinessHandler, which forwards each of these
 * methods to its DAO.
 */
public interface ICoreContextGroupAuthorizationBusinessHandler {

    public CorContextGroupAuthorizationInfo getContextGroup(Integer id) throws ApplicationException;

    public CorContextGroupAuthorizationInfo saveContextGroup(CorContextGroupAuthorizationInfo corContextGroupAuthorizationFullInfo) throws ApplicationException;

    public CorContextGroupAuthorizationList searchContextGroup(CorContextGroupAuthorizationSearch search) throws ApplicationException;

    public void deleteContextGroup(Integer id) throws ApplicationException;

}
