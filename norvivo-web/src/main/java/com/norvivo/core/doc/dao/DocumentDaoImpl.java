/*
 * Implements the document data access contract by mapping each call onto a named SQL map statement
 * in the CORE_DOCUMENT namespace. Parameters go in a HashMap keyed by the names those statements
 * expect. Saving chooses insert or update by whether the document already has an id, and a new id
 * comes from a sequence query run before the insert. The three type lookups share one statement
 * and differ only in which key, if any, they supply.
 */
package com.norvivo.core.doc.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.doc.info.CoreDocument;
import com.norvivo.core.doc.info.CoreDocumentType;
import com.norvivo.core.doc.info.CoreDocumentTypeList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.List;

public class DocumentDaoImpl extends CoreSqlMapDao implements DocumentDao {

    public DocumentDaoImpl(DaoManager daoManager) {
        super(daoManager);
    }

    public CoreDocument getDocument(String uri) throws DaoException {
        HashMap parms = new HashMap();
        parms.put("documentURI", uri);
        return (CoreDocument)queryForObject("CORE_DOCUMENT.getDocument", parms);
    }

    public byte[] getDocumentXML(String uri) throws DaoException {
        HashMap parms = new HashMap();
        parms.put("documentURI", uri);
        return (byte[])queryForObject("CORE_DOCUMENT.getDocumentXML", parms);
    }

    public CoreDocument saveDocument(CoreDocument theDoc) throws DaoException {
        //no ID yet means a new document, otherwise update the existing one
        if (theDoc.getDocumentId() == null) {
            insertDocument(theDoc);
        }
        else {
            updateDocument(theDoc);
        }
        return theDoc;
    }

    /**
     * Reads the next sequence value and stores it on the document before inserting, so the insert
     * statement finds the id on the object it is given; in the reverse order the document would
     * reach the insert without its id.
     */
    private Long insertDocument(CoreDocument theDoc) {
        Long id = (Long)queryForObject("CORE_DOCUMENT.getDocumentSeq", null);
        theDoc.setDocumentId(id);
        insert("CORE_DOCUMENT.insertDocument", theDoc);
        return id;
    }

    /**
     * Returns the affected row count from the update statement, which saveDocument does not use.
     */
    private int updateDocument(CoreDocument theDoc) {
        return update("CORE_DOCUMENT.updateDocument", theDoc);
    }


    public void deleteDocument(CoreDocument theDoc) throws DaoException {
    }

    @Override
    public List<String> searchUniqueURIs(String searchURI) throws DaoException {
        HashMap parms = new HashMap();
        parms.put("searchURI", searchURI);
        return (List<String>)queryForList("CORE_DOCUMENT.searchUniqueURIs",parms);
    }

    @Override
    public CoreDocumentTypeList searchDocumentType() throws DaoException {
        CoreDocumentTypeList returnList = new CoreDocumentTypeList();
        // Passing null gives the shared getDocumentType statement neither a description nor a
        // documentTypeId key, and its rows come back as a list rather than as one object.
        returnList.addAll(queryForList("CORE_DOCUMENT.getDocumentType", null));
        return returnList;
    }

    @Override
    public CoreDocumentType getDocumentTypeByDesc(String desc) throws DaoException {
        HashMap parms = new HashMap();
        parms.put("description", desc);
        return (CoreDocumentType)queryForObject("CORE_DOCUMENT.getDocumentType", parms);
    }

    @Override
    public CoreDocumentType getDocumentTypeById(Integer id) throws DaoException {
        HashMap parms = new HashMap();
        parms.put("documentTypeId", id);
        return (CoreDocumentType)queryForObject("CORE_DOCUMENT.getDocumentType", parms);
    }
}
