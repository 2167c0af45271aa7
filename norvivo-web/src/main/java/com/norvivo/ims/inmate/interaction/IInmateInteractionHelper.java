/*
 * Declares what an inmate interaction helper offers: creating or loading an interaction, changing
 * its status, saving, deleting and exporting it as PDF. It also gives access to the interaction,
 * its inmate, child interactions, structure and audit trail. Finally it supplies values the UI
 * shows, such as the view URL and the secure facility and agency names.
 */
package com.norvivo.ims.inmate.interaction;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.InteractionAuditList;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionTypeConfig;
import com.norvivo.ims.common.info.ItemStructureInfo;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.io.InputStream;

import org.apache.commons.vfs.FileObject;

public interface IInmateInteractionHelper {

	/**
	 * This overload identifies the type configuration and the parent by id, while the next takes a
	 * structure and the parent interaction object.
	 */
	void createNew(final StandardCalendar interactionTimestamp, final Integer configId, Long interactionParentId) throws ApplicationException;

	void createNew(StandardCalendar interactionTimestamp, ItemStructureInfo theStructure, IInteraction parentInteraction) throws ApplicationException;

	void load(final Long interactionId) throws ApplicationException;

	String getStatus();

	void setStatus(String newStatus) throws ApplicationException;

	/**
	 * Adds a saveNow flag so the caller chooses whether the status change is persisted
	 * immediately.
	 */
	void setStatus(final String newStatus, boolean saveNow) throws ApplicationException;

	void resetUI();

	void save() throws ApplicationException;

	void delete() throws ApplicationException;

	void saveAsPDF() throws ApplicationException;

	/**
	 * Returns the exported PDF as a VFS file object; isPDFExist reports whether one is present.
	 */
	FileObject getPDFFileObject() throws ApplicationException;

	boolean isPDFExist() throws ApplicationException;

	void setInteractionTypeConfig(InteractionTypeConfig interactionTypeConfig);

    /* Attributes */

	void setCurrentUser(UserProfileInfo theUser);

	/**
	 * The inmate set here is the one returned by getInmate.
	 */
	void setInmate(InmateInfo theInmate);

	InmateInfo getInmate();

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

	void addInteractionAudit(String activityAuditActivity) throws ApplicationException;

	InteractionAuditList getInteractionAuditList() throws ApplicationException;

	/**
	 * Audit entries are exposed both as a list and as an XML input stream.
	 */
	InputStream getActivityAuditXmlIS() throws ApplicationException;


	/* UI Stuff */

    String getViewUrl();

	String getSecureFacilityId() throws ApplicationException;

	String getSecureFacilityName() throws ApplicationException;

	String getSecureAgencyName() throws ApplicationException;




}
