package com.norvivo.core.doc.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.doc.dao.DocumentDao;
import com.norvivo.core.doc.info.CoreDocument;
import com.norvivo.core.doc.info.CoreDocumentType;
import com.norvivo.core.doc.info.CoreDocumentTypeList;
import com.ibatis.dao.client.DaoManager;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;

/**
 * 
 * Abstraction layer to retrieve / manipulate Documents from the CORE repository
 *
 */
public class DocumentService {

	private DocumentDao documentDao;
	private DaoManager daoManager;

	/**
	 * Initialize the service instance with the DAO manager.
	 */
	private void init(){
		// Called from the constructor, so daoManager is set before any DAO lookup.
		daoManager = CoreDaoConfig.getDaomanager();
	}
	
	/**
	 * @return the document DAO interface
	 * @throws ApplicationException
	 */
	private DocumentDao getDocumentDao() throws ApplicationException {
		// The DAO is looked up once under the "core" name and cached for later calls.
		if (documentDao == null){
			documentDao = (DocumentDao)daoManager.getDao(DocumentDao.class, "core");
		}
		return documentDao;
	}

	/**
	 * @param uri The document unique identifier
	 * @return the document instance or null if it doesn't exist
	 * @throws ApplicationException
	 */
	public CoreDocument getDocument(String uri) throws ApplicationException{
		// Any failure, checked or unchecked, reaches callers wrapped in ApplicationException.
		try {
			return getDocumentDao().getDocument(uri);
		} catch (Exception e){
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * @param uri The document unique identifier
	 * @return the document xml representation given the URI or null if it doesn't exist
	 * @throws ApplicationException
	 */
	public byte[] getDocumentXML(String uri) throws ApplicationException{
		try {
			return getDocumentDao().getDocumentXML(uri);
		} catch (Exception e){
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * @param theDoc The document that will be insert/updated into the persistence store
	 * @throws ApplicationException
	 */
	public void saveDocument(CoreDocument theDoc) throws ApplicationException{
		try {
			getDocumentDao().saveDocument(theDoc);
		} catch (Exception e){
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * @param theDoc The document that will be deleted
	 * @throws ApplicationException
	 */
	public void deleteDocument(CoreDocument theDoc) throws ApplicationException{
		try {
			getDocumentDao().deleteDocument(theDoc);
		} catch (Exception e){
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * @param searchURI The document unique URI String or part of a URI epxression
	 * @return a list of strings that represent the unique URIs match
	 * @throws ApplicationException
	 */
	public List<String> searchUniqueURIs(String searchURI) throws ApplicationException{
		try {
			return getDocumentDao().searchUniqueURIs(searchURI);
		} catch (Exception e){
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Find the base UNIQUE URI for this file object, remove all parameters and URI scheme prefix and
	 * build a URI for the representation of this file. Strip off the file extension and return.	 
	 * @param aFileObject A file object
	 * @return string representation of URI (Output File Object URI: file:///tmp/vfs/MyGroup/MyFile.htm  Parse URI: /tmp/vfs/MyGroup/MyFile)
	 */
	public String getCoreDocumentURI(FileObject aFileObject){
		
		String docURI = aFileObject.getName().getPath();
		// Drops the final "." plus extension, e.g. "/tmp/vfs/MyGroup/MyFile.htm" becomes
		// "/tmp/vfs/MyGroup/MyFile". If the text before the extension already ends in the suffix,
		// only the last occurrence is cut.
		docURI = StringUtils.substringBeforeLast(docURI, "."+aFileObject.getName().getExtension());
		return docURI;
	}
	
	/**
	 * @param aFileObject The vfs file obj that was used to obtain the document
	 * @return a document type instance or null
	 * @throws ApplicationException
	 */
	public CoreDocumentType findDocumentTypeMatch(FileObject aFileObject) throws ApplicationException{
		try {
			// Types are checked in the order the DAO returns them, and the first whose pattern
			// matches wins.
			CoreDocumentTypeList documentTypeList = getDocumentDao().searchDocumentType();
			for (Iterator it = documentTypeList.iterator(); it.hasNext();){
				CoreDocumentType docType = (CoreDocumentType)it.next();
				// Pattern.matches needs the whole URL string to match, not just a part of it.
				if (Pattern.matches(docType.getVfsUriReqexPattern(), aFileObject.getURL().toString())){
					return docType;
				}
			}
		} catch (Exception e){
			// A bad regex or URL error is wrapped here too, so the null return means only that no
			// type matched.
			throw new ApplicationException(e);
		}
		//not found
		return null;
	}
	
	public CoreDocumentType getDocumentTypeByDesc(String desc) throws ApplicationException{
		try {
			return getDocumentDao().getDocumentTypeByDesc(desc);
		} catch (Exception e){
			throw new ApplicationException(e);
		}
	}
	
	public CoreDocumentType getDocumentTypeById(Integer id) throws ApplicationException{
		try {
			return getDocumentDao().getDocumentTypeById(id);
		} catch (Exception e){
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Constructor for DocumentService.
	 */
	public DocumentService(){
		super();
		init();
	}

}
