package com.norvivo.hr.form;

import com.norvivo.core.common.struts.CoreActionForm;

import java.util.ArrayList;

/**
 * Struts form holding the data-file request screen's choices and the option lists that populate
 * it.
 */
public class DataFileForm extends CoreActionForm{
	
	/**
	 * File group values the form can carry in fileGroup.
	 */
	public static final String FILE_GROUP_PAY = "Payroll";
	public static final String FILE_GROUP_INS = "Insurance";
	public static final String FILE_GROUP_EMP = "Employment";
	
	
	private String fileGroup;
	/**
	 * Initialised to an empty string, so the getter returns "" rather than null before any
	 * selection is made.
	 */
	private String m_selectedEnvironment;
	private String m_requestedFile;
	private ArrayList environmentOptions;
	private ArrayList requestedFileOptions;
	
	/**
	 * Option lists start empty so pages can iterate them without null checks. fileGroup is not
	 * initialised and stays null until set.
	 */
	private void initFields(){

		m_selectedEnvironment = "";
		m_requestedFile = "";
		environmentOptions = new ArrayList();
		requestedFileOptions = new ArrayList();
	}
	
	/**
	 * Empty override: values are kept between requests and are not cleared by reset().
	 */
	@Override
	public void reset(){
	}
    
    /**
     * @param selectedEnvironment The selectedEnvironment to set.
     */
    public void setSelectedEnvironment(String selectedEnvironment) {
        m_selectedEnvironment = selectedEnvironment;
    }
    /**
     * @return Returns the selectedEnvironment.
     */
    public String getSelectedEnvironment() {
        return m_selectedEnvironment;
    }
    /**
     * @param requestedFile The requestedFile to set.
     */
    public void setRequestedFile(String requestedFile) {
        m_requestedFile = requestedFile;
    }
    /**
     * @return Returns the requestedFile.
     */
    public String getRequestedFile() {
        return m_requestedFile;
    }
    /**
     * @param environmentOptions The environmentOptions to set.
     */
    public void setEnvironmentOptions(ArrayList environmentOptions) {
        this.environmentOptions = environmentOptions;
    }
    /**
     * @return Returns the environmentOptions.
     */
    public ArrayList getEnvironmentOptions() {
        return environmentOptions;
    }
    /**
     * @param requestedFileOptions The requestedFileOptions to set.
     */
    public void setRequestedFileOptions(ArrayList requestedFileOptions) {
        this.requestedFileOptions = requestedFileOptions;
    }
    /**
     * @return Returns the requestedFileOptions.
     */
    public ArrayList getRequestedFileOptions() {
        return requestedFileOptions;
    }
    
    
    
	/**
	 * @param fileGroup The fileGroup to set.
	 */
	public void setFileGroup(String fileGroup) {
		this.fileGroup = fileGroup;
	}
	/**
	 * @return Returns the fileGroup.
	 */
	public String getFileGroup() {
		return fileGroup;
	}
	
	
	/** 
	 * Constructs a new <code>DataFileForm</code>.
	 */
	public DataFileForm(){
		super();
		initFields();
	}
}
