/*
 * Declares the data access contract for stored documents, keyed by their URI, and for document
 * types, looked up by description or id. Every method reports storage failures as DaoException.
 */
package com.norvivo.core.doc.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.doc.info.CoreDocument;
import com.norvivo.core.doc.info.CoreDocumentType;
import com.norvivo.core.doc.info.CoreDocumentTypeList;
import com.ibatis.dao.client.DaoException;

import java.util.List;

public interface DocumentDao extends ICoreDao {

    public CoreDocument getDocument(String uri) throws DaoException;

    public byte[] getDocumentXML(String uri) throws DaoException;

    /**
     * Returns a CoreDocument so callers can read values set during the save, such as a newly
     * assigned id.
     */
    public CoreDocument saveDocument(CoreDocument theDoc) throws DaoException;

    public void deleteDocument(CoreDocument theDoc) throws DaoException;

    public List<String> searchUniqueURIs(String searchURI) throws DaoException;

    public CoreDocumentTypeList searchDocumentType() throws DaoException;

    public CoreDocumentType getDocumentTypeByDesc(String desc) throws DaoException;

    public CoreDocumentType getDocumentTypeById(Integer id) throws DaoException;
}
