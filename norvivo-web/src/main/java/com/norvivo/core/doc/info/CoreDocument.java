package com.norvivo.core.doc.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.doc.bh.DocumentService;

import org.apache.commons.lang.StringUtils;

/**
 * Enhanced document data transfer Object
 */
public class CoreDocument extends CoreInfo{

	private Long documentId;
	private String documentStatus;
	private Integer documentTypeId;
	private CoreDocumentType documentType;
	private String documentURI;
	private byte[] documentXML;

	public CoreDocument(){

	}
	
	/**
	 * Setter for documentId
	 * @param documentId
	 */
	public void setDocumentId(Long documentId){
	    this.documentId = documentId;
	}
	
	/**
	 * Getter for documentId
	 * @return
	 */
	public Long getDocumentId(){
	    return this.documentId;
	}
	
	/**
	 * Setter for documentTypeId
	 * @param documentTypeId
	 */
	public void setDocumentTypeId(Integer documentTypeId){
	    this.documentTypeId = documentTypeId;
	}
	
	/**
	 * Getter for documentTypeId
	 * @return
	 */
	public Integer getDocumentTypeId(){
	    return this.documentTypeId;
	}
	
	/**
	 * Setter for documentURI
	 * @param documentURI
	 */
	public void setDocumentURI(String documentURI){
	    this.documentURI = documentURI;
	}
	
	/**
	 * Getter for documentURI
	 * @return
	 */
	public String getDocumentURI(){
	    return this.documentURI;
	}
	
	/**
	 * To determine if a document was modified or not.
	 * Lazy instantiates the blob so the xml must be read first
	 * @return
	 */
	public boolean isDocumentXMLModified(){
	    // This only reports whether bytes are held in memory, and loading through getDocumentXML
	    // counts as held.
	    if (this.documentXML == null) return false;
	    return true;
	}
	
	/**
	 * Setter for documentXML
	 * @param documentXML
	 */
	public void setDocumentXML(byte[] documentXML){
	    this.documentXML = documentXML;
	}
	
	/**
	 * Getter for documentXML.
	 * This is a lazy instantiated service call
	 * You can provide the XML.  If that is not present it uses the documentURI to load it
	 * @return
	 */
	public byte[] getDocumentXML() throws ApplicationException{
	    // Loads only for a stored document: the id must be non-null and above zero and the URI
	    // non-blank after trimming. Otherwise this returns whatever was set, possibly null.
	    if (this.documentXML == null && this.getDocumentId() != null  && this.getDocumentId() > 0 && StringUtils.trimToNull(this.getDocumentURI()) != null){
	        DocumentService docSVC = new DocumentService();
	        // The loaded bytes are kept, so later calls skip the service and isDocumentXMLModified
	        // returns true.
	        this.documentXML = docSVC.getDocumentXML(this.getDocumentURI());
	    }
	    return this.documentXML;
	}
	
	
	/**
	 * Setter for documentStatus
	 * @param documentStatus
	 */
	public void setDocumentStatus(String documentStatus){
	    this.documentStatus = documentStatus;
	}
	
	/**
	 * Getter for documentStatus
	 * @return
	 */
	public String getDocumentStatus(){
	    return this.documentStatus;
	}
	
	/**
	 * Getter for the document type
	 * The documentTypeId is required.  This is a lazy initialization service call
	 * @return
	 */
	public CoreDocumentType getDocumentType() throws ApplicationException{
	    // Reloads when nothing is cached or the cached type's id no longer equals documentTypeId,
	    // so a new id from setDocumentTypeId takes effect here.
	    if (this.documentType == null || !this.documentType.getDocumentTypeId().equals(this.getDocumentTypeId())){
	        DocumentService docSVC = new DocumentService();
	        this.documentType = docSVC.getDocumentTypeById(this.getDocumentTypeId());
	    }
	    return this.documentType;
	}
	
	/**
	 * Set the document type by the description.  This will set the documentTypeId
	 * The description has to be exact or this will break.  If there is an error it is thrown to the caller
	 * @param docDesc
	 */
	public void setDocumentTypeByDesc(String docDesc) throws ApplicationException{
	    DocumentService docSVC = new DocumentService();
	    // Only the id is stored. getDocumentType fetches the matching type object on its next call
	    // when this id differs from the cached one.
	    this.setDocumentTypeId(docSVC.getDocumentTypeByDesc(docDesc).getDocumentTypeId());
	}
}//end CoreDocument
