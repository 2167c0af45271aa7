/*
 * Declares a helper that works on one employee interaction held as instance state. Context is
 * supplied through setters for the type config, current user and employee. The instance is then
 * populated by createNew or load. Getters such as getInteractionId, getStatus and getEmployee take
 * no id, so they read whatever that state holds. The remaining methods change status, save,
 * delete, record audits or produce a PDF. Most operations declare ApplicationException, while the
 * plain getters and context setters declare none.
 */
package com.norvivo.core.erp.hr.interaction;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.structure.info.ItemStructureInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.interaction.info.IInteraction;
import com.norvivo.core.erp.hr.interaction.info.InteractionAuditList;
import com.norvivo.core.erp.hr.interaction.info.InteractionList;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfig;
import com.norvivo.core.security.info.UserProfileInfo;

import java.io.InputStream;

import org.apache.commons.vfs.FileObject;

public interface IEmployeeInteractionHelper {

	/**
	 * There are two ways to start a new interaction: from a type id with a parent interaction id,
	 * or from a form structure plus an IInteraction form object.
	 */
	void createNew(StandardCalendar interactionDateTime, Integer interactionTypeId, Long parentInteractionId) throws ApplicationException;

	void createNew(StandardCalendar interactionDateTime, ItemStructureInfo formStructure, IInteraction interactionForm) throws ApplicationException;

	void load(Long interactionId) throws ApplicationException;

	String getStatus();

	void setStatus(String interactionStatus) throws ApplicationException;

	/**
	 * This overload takes a flag saying whether the status change should also add an audit trail
	 * entry.
	 */
	void setStatus(String interactionStatus, boolean addAuditTrail)
			throws ApplicationException;

	void save() throws ApplicationException;

	void delete() throws ApplicationException;

	void saveAsPDF() throws ApplicationException;

	/**
	 * The PDF is exposed as a Commons VFS FileObject rather than a java.io.File, so callers use
	 * the VFS API to read or test it.
	 */
	FileObject getPDFFileObject() throws ApplicationException;

	boolean isPDFExist() throws ApplicationException;

	void setInteractionTypeConfig(InteractionTypeConfig interactionTypeConfig);

	void setCurrentUser(UserProfileInfo currentUser);

	void setEmployee(EmployeeMaster employee);

	EmployeeMaster getEmployee();

	Long getInteractionId();
	
	String getInteractionReference();

	Long getInteractionParentId();

	String getInteractionTypeDesc();

	String getInteractionStatus();

	String getInteractionSummary() throws ApplicationException;

	IInteraction getInteraction();

	StandardCalendar getInteractionTimestamp();

	InteractionList getChildInteractions() throws ApplicationException;

	ItemStructureInfo getInteractionStructure() throws ApplicationException;

	void addInteractionAudit(String activityType) throws ApplicationException;

	InteractionAuditList getInteractionAuditList() throws ApplicationException;

	/**
	 * Returns an open InputStream over audit data as XML; the caller reads it and should close it.
	 */
	InputStream getActivityAuditXmlIS() throws ApplicationException;

	String getViewUrl();

}
