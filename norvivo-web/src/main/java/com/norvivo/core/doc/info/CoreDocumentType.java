package com.norvivo.core.doc.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Extended Document Type
 */
public class CoreDocumentType extends CoreInfo {

	/**
	 * May be null. CoreDocument.getDocumentType compares this with equals against the document's
	 * documentTypeId to decide whether to reload.
	 */
	private Integer documentTypeId;
	private String description;
	private String dispayDescription;
	private int sequence;
	private String status;
	/**
	 * Kept as a plain string. Nothing here compiles or checks the pattern.
	 */
	private String vfsUriReqexPattern;

	public CoreDocumentType(){
	    this.initDefaults();
	}
	
	/**
	 * New instances start with sequence 1 and status ACTIVE. Any value set later through the
	 * setters replaces these defaults.
	 */
	private void initDefaults(){
	    this.sequence = 1;
	    this.status = "ACTIVE";
	}
	
	/**
	 * Set the document type ID
	 * @param documentTypeId
	 */
	public void setDocumentTypeId(Integer documentTypeId){
	    this.documentTypeId = documentTypeId;
	}
	
	/**
	 * Get the document type ID
	 * @return
	 */
	public Integer getDocumentTypeId(){
	    return this.documentTypeId;
	}
	
	/**
	 * Set the description.  This should always be the key to find the document type
	 * @param description
	 */
	public void setDescription(String description){
	    this.description = description;
	}
	
	/**
	 * Get the description
	 * @return
	 */
	public String getDescription(){
	    return this.description;
	}
	
	/**
	 * Set the display description
	 * @param dispayDescription
	 */
	public void setDispayDescription(String dispayDescription){
	    this.dispayDescription = dispayDescription;
	}
	
	/**
	 * Get the display description
	 * @return
	 */
	public String getDispayDescription(){
	    return this.dispayDescription;
	}
	
	/**
	 * Set the sequence for display purposes
	 * @param sequence
	 */
	public void setSequence(int sequence){
	    this.sequence = sequence;
	}
	
	/**
	 * Get the sequence for display purposes
	 * @return
	 */
	public int getSequence(){
	    return this.sequence;
	}
	
	/**
	 * Set the status
	 * @param status
	 */
	public void setStatus(String status){
	    this.status = status;
	}
	
	/**
	 * Get the status
	 * @return
	 */
	public String getStatus(){
	    return this.status;
	}
	
	/**
	 * Set a reqex pattern for the vfsURI
	 * @param vfsUriReqexPattern
	 */
	public void setVfsUriReqexPattern(String vfsUriReqexPattern){
	    this.vfsUriReqexPattern = vfsUriReqexPattern;
	}
	
	/**
	 * Get the reqex pattern for the vfsURI
	 * @return
	 */
	public String getVfsUriReqexPattern(){
	    return this.vfsUriReqexPattern;
	}
}//end CoreDocumentType
