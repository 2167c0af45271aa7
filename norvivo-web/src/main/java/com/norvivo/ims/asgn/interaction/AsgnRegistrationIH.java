/*
 * Manages an inmate's event registrations and the single summary PDF shared by all registrations
 * under the same parent interaction. Event type options are searched once per helper, using
 * assignable categories, the facility, global types and the timestamp. They are then expanded with
 * the sibling registrations into "register for" options, which are cached until setPropertiesOnNew
 * clears them. A chosen code is handed to EventService to fill in the registration. The summary
 * PDF is rebuilt from the siblings on saveAsPDF and on delete, and it is deleted when the last
 * registration is removed.
 */
package com.norvivo.ims.asgn.interaction;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.ims.asgn.report.RegistrationSummaryDS;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.EventRegistration;
import com.norvivo.ims.event.info.EventRegistrationSearch;
import com.norvivo.ims.event.info.EventType;
import com.norvivo.ims.event.info.EventTypeList;
import com.norvivo.ims.event.info.EventTypeSearch;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.interaction.InmateInteractionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.vfs.FileObject;

public class AsgnRegistrationIH extends InmateInteractionHelper{
	/**
	 * Filled once on first use and kept for the life of this helper.
	 */
	private EventTypeList eventTypeOpts;
	/**
	 * Cleared in setPropertiesOnNew so a new registration builds its options again from current
	 * siblings.
	 */
	private ArrayList eventTypeRoleOpts;
	
	@Override
	protected void setPropertiesOnNew() throws ApplicationException {
		EventRegistration theInt = (EventRegistration)interaction;
		// A new registration's start date defaults to the interaction's timestamp.
		theInt.setStartDate(theInt.getInteractionTimestamp());
		eventTypeRoleOpts = null;
	}
	
	private EventTypeList getEventTypeOpts() throws ApplicationException {
		if (eventTypeOpts == null) {
			EventService eventService = new EventService(getCurrentUser());
			EventTypeSearch ets = new EventTypeSearch();
			ets.setCategoryDescList(eventService.getAssignableCategoryDescList());
			ets.setFacilityId(getInteraction().getFacilityId());
			ets.setIncludeGlobalTypes(true);
			ets.setEffectiveAsOfDate(getInteractionTimestamp());
			eventTypeOpts = eventService.searchEventTypes(ets);
		}
		return eventTypeOpts;
	}
	/**
	 * EventService appends options for each event type into the one shared list, using the sibling
	 * registrations and the interaction timestamp.
	 */
	public ArrayList getRegisterForOpts() throws ApplicationException {
		if (eventTypeRoleOpts == null) {
			EventService eventSVC = new EventService(getCurrentUser());
			eventTypeRoleOpts = new ArrayList();
			InteractionList sibList = getSiblings();
			Iterator it = getEventTypeOpts().iterator();
			while (it.hasNext()) {
				EventType evtType = (EventType)it.next();
				eventSVC.getRegisterForOpts(evtType, eventTypeRoleOpts, sibList, getInteractionTimestamp());
			}
		}
		return eventTypeRoleOpts;
	}
	public String getRegisterForCode() {
		return null;
	}
	/**
	 * The chosen code is applied directly to the current registration through EventService rather
	 * than being stored on this helper.
	 */
	public void setRegisterForCode(String registerForCode) throws ApplicationException {
		EventService eventService = new EventService(getCurrentUser());
		eventService.populateRegistrationFromCode(null, registerForCode, (EventRegistration)getInteraction());
	}
	
	/**
	 * Finds registrations for the same inmate and parent interaction, limited by the class-only
	 * flag to the EventRegistration class name. They are sorted by timestamp, with null timestamps
	 * last.
	 */
	public InteractionList getSiblings() throws ApplicationException {
		EventRegistrationSearch sibSearch = new EventRegistrationSearch();
        sibSearch.setInmateId(getInmateId());
        sibSearch.setParentInteractionId(getInteractionParentId());
        sibSearch.setInteractionClass(EventRegistration.class.getName());
        sibSearch.setInteractionClassOnly(true);
        InteractionList sibList = getIntService().searchInteractions(sibSearch);
        Collections.sort(sibList, new BeanComparator("interactionTimestamp", new NullComparator(true)));
        return(sibList);	
	}
	@Override
	protected void preDelete() throws ApplicationException {
		try {
			InteractionList asgnList = getSiblings();
			// Removing the registration being deleted relies on the list finding it among the
			// search results.
			asgnList.remove(getInteraction());
			FileObject theFile = this.getPDFFileObject();
			// With no registrations left the shared PDF is deleted; otherwise it is rebuilt from
			// the remaining ones, so deleting one of three leaves a two-entry summary.
			if (asgnList.size() == 0) {
				theFile.delete();
			}
			else {
				this.saveRegistrationSummaryPDF(theFile, asgnList);
			}
		}
		catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	@Override
	public FileObject getPDFFileObject() throws ApplicationException 
	{
		try {
			StringBuffer fileBase = new StringBuffer(new InmateBusinessHandler().prependInmateVFSRootUri(getInteraction().getInteractionReferenceBase()));
    		// The fixed file name makes every registration under the same reference base share one
    		// summary PDF.
    		fileBase.append("/Registration_Summary");
    		fileBase.append(".pdf");
    		return CoreVFSUtil.resolveFile(fileBase.toString(), "vsf.auth.ccasecure");
		}
		catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	@Override
	public void saveAsPDF() throws ApplicationException {
		this.saveRegistrationSummaryPDF(this.getPDFFileObject(), this.getSiblings());
	}
	/**
	 * Creates the file if missing, then fills the compiled report with a data source over the
	 * given list and the inmate. Any failure is wrapped in ApplicationException.
	 */
	private void saveRegistrationSummaryPDF(FileObject thePDFFile, InteractionList theList) throws ApplicationException{
		try {
    		if (!thePDFFile.exists()) {
    			thePDFFile.createFile();
    		}

    		File reportFile = new java.io.File(getPDFTransformURI());
    		JasperReport jasperReport = (JasperReport)JRLoader.loadObject(reportFile.getPath());
            HashMap parameters = new HashMap();
            
    		RegistrationSummaryDS jasperDS = new RegistrationSummaryDS(theList, getInmate());

    		JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, jasperDS);

    		writePDF(jasperPrint, thePDFFile);
		}
		catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

    @Override
	protected void preSave() throws ApplicationException {
    	super.preSave();
    	EventRegistration theInt = (EventRegistration)interaction;

    	if ((theInt.getStartDate() != null) && (theInt.getEndDate() != null)) {
			if (theInt.getStartDate().getTimeInMillis() > theInt.getEndDate().getTimeInMillis()) {
				throw new ApplicationException( "Registered 'End Date' must be AFTER 'Start Date'." );
			}
    	}
    	if ((theInt.getEndDate() != null) && ("OPEN".equals(theInt.getInteractionStatus()))) {
    		throw new ApplicationException("Registrations with an 'End Date' cannot have a status of 'OPEN'.");
    	}
    	if ((theInt.getEndDate() == null) && (!"OPEN".equals(theInt.getInteractionStatus()))) {
    		throw new ApplicationException("Registrations without an 'End Date' must have a status of 'OPEN'.");
    	}
	}	
}
