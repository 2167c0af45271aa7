package com.norvivo.core.doc.bh;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.doc.info.IQuestionnaire;
import com.correctionscorp.core.questionnaire.QuestionnaireResultDocument;
import com.correctionscorp.core.questionnaire.QuestionnaireResultType;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;
import org.apache.xmlbeans.XmlOptions;

public class QuestionnaireService implements ISessionObject {

	private IQuestionnaire questionnaire;
	/** The parent name drilled down to the case questionnaire definition */
	private String questionnaireContext;
	
	/** controls if the questionnaire is auto saved upon changing pages */
	private boolean autoSave;
	/** controls if the instance is known to be read only */
	private boolean readOnly;
	
	/**
	 * Provide initialization for instance.
	 */
	private void init(){
		// A new instance starts with autoSave on and readOnly off.
		autoSave = true;
		readOnly = false;
	}
	
	/**
	 * @param questionnaireContext The context of the questionnaire that is used to build the file URIs
	 */
	public void setQuestionnaireContext(String questionnaireContext){
		this.questionnaireContext = questionnaireContext;
	}
	
	private String getQuestionnaireContext(){
		return questionnaireContext;
	}
	
	/**
	 * @param questionnaire Set the questionnaire instance (null if nothing is currently selected for display)
	 */
	public void setQuestionnaire(IQuestionnaire questionnaire){
		if (questionnaire != null){
			// The context is taken from the questionnaire so file URIs follow the selected one.
			// Setting null keeps the previous context.
			setQuestionnaireContext(questionnaire.getQuestionnaireContext());
		}
		this.questionnaire = questionnaire;
	}
	
	public IQuestionnaire getQuestionnaire(){
		return questionnaire;
	}
	
	/**
	 * Define the context of all file based questionnaire files.
	 * @return Base URI files artifacts are store in
	 */
	private String getBaseURI(){
		//TODO: externalize to property file or other
		return "file:///opt/applications/ccanet/questionnaire/";
	}
	
	private String getContextURI(){
		// The context is appended right after the base URI with no separator, so it must end with
		// "/" for the file names to land inside it.
		StringBuffer sb = new StringBuffer(getBaseURI());
		sb.append(getQuestionnaireContext());
		return sb.toString();
	}
	
	private String getDefinitionInstanceURI(){
		StringBuffer sb = new StringBuffer(getContextURI());
		sb.append("definitionInstance.xml");
		return sb.toString();	
	}
	
	private String getResultInstanceURI(){
		StringBuffer sb = new StringBuffer(getContextURI());
		sb.append("resultInstance.xml");
		return sb.toString();	
	}
	
	private String getCustomBindingsURI(){
		StringBuffer sb = new StringBuffer(getContextURI());
		sb.append("customBindings.xml");
		return sb.toString();	
	}
	
	/**
	 * @return the inputstream to the actual definition instance XML being used
	 * @throws ApplicationException
	 */
	public InputStream getDefinitionInstanceIS() throws ApplicationException {
		try {
			// Each call opens a new stream, and the caller must close it.
			FileObject theFile = CoreVFSUtil.resolveFile(getDefinitionInstanceURI(), null);
			return theFile.getContent().getInputStream();
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * @return the XML string of the actual definition instance being used
	 * @throws ApplicationException
	 */
	public String getDefinitionInstance() throws ApplicationException {
		try {
			// The stream is read using the platform default charset.
			InputStream is = getDefinitionInstanceIS();
			try {
				return IOUtils.toString(is);
			} finally {
				IOUtils.closeQuietly(is);
			}
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * @return the inputstream to the actual result instance XML being used
	 * @throws ApplicationException
	 */
	public InputStream getResultInstanceIS() throws ApplicationException {
		try {
			QuestionnaireResultType qRes = null;
			// A stored result on the questionnaire takes priority over the result file on disk.
			if(getQuestionnaire() != null){
				qRes = getQuestionnaire().getQuestionnaireResult();
			}
			if(qRes == null){
				FileObject theFile = CoreVFSUtil.resolveFile(getResultInstanceURI(), null);
				return theFile.getContent().getInputStream();
			} else {
				//TODO: Will most likely need a way to show "Schema" problem so it can be corrected by user
				XmlOptions xmlOpts = new XmlOptions();
				// SaveOuter keeps the root element so the text is a complete document.
				xmlOpts.setSaveOuter();
				String theXMLString = qRes.xmlText(xmlOpts);
				
				//TODO: need a better method then this
				//Fix namespace identifiers for viewing purposes (This should be in string form at last resort)
				theXMLString = StringUtils.replace(theXMLString, "ccaQue:", "");
				
				return IOUtils.toInputStream(theXMLString);								
			}
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * @return the XML string of the actual result instance being used
	 * @throws ApplicationException
	 */
	public String getResultInstance() throws ApplicationException {
		try {
			InputStream is = getResultInstanceIS();
			try {
				return IOUtils.toString(is);
			} finally {
				IOUtils.closeQuietly(is);
			}
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * @return the inputstream to the actual custom bindings instance XML being used
	 * @throws ApplicationException
	 */
	public InputStream getCustomBindingsIS() throws ApplicationException {
		try {
			FileObject theFile = CoreVFSUtil.resolveFile(getCustomBindingsURI(), null);
			return theFile.getContent().getInputStream();
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * @return the XML string of the actual custom bindings instance being used
	 * @throws ApplicationException
	 */
	public String getCustomBindings() throws ApplicationException {
		try {
			InputStream is = getCustomBindingsIS();
			try {
				return IOUtils.toString(is);
			} finally {
				IOUtils.closeQuietly(is);
			}
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * @param theData The XML result data to persist
	 * @throws ApplicationException
	 */
	public void saveResultInstance(InputStream theData) throws ApplicationException {
		try {
			// With no questionnaire selected the input is ignored and nothing is saved.
			if(getQuestionnaire() != null)
			{
				XmlOptions xmlOpts = new XmlOptions();
				// SaveInner leaves the outer element out when this result is written back.
				xmlOpts.setSaveInner();
				
				//Removes the prefixes from the instance returned from the client.  
				//Use in conjunction with the prefix fix in getResultInstanceIS
				Map ns = new HashMap();
				// Elements with no namespace are loaded into the questionnaire namespace. This
				// undoes the prefix removal done in getResultInstanceIS.
				ns.put("","http://www.correctionscorp.com/core/questionnaire");
				xmlOpts.setLoadSubstituteNamespaces(ns);
				
				QuestionnaireResultDocument queResDoc = QuestionnaireResultDocument.Factory.parse(theData, xmlOpts);
				// The parsed result replaces the questionnaire's result before save() persists it.
				getQuestionnaire().setQuestionnaireResult(queResDoc.getQuestionnaireResult());
				getQuestionnaire().save();
			}
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	public void setAutoSave(boolean autoSave){
		this.autoSave = autoSave;
	}
	
	public boolean isAutoSave(){
		return this.autoSave;
	}
	
	public void setReadOnly(boolean readOnly){
		this.readOnly = readOnly;
	}
	
	public boolean isReadOnly(){
		return this.readOnly;
	}
	
	/**
	 * Constructor for Questionnaire Service.
	 */
	public QuestionnaireService()
	{
		super();
		init();
	}
	
}
