/*
 * Converts an incident report between the view bean used by the screens and an XMLBeans document,
 * and renders either one as an output file. transformViewBeanToXMLBean walks the view bean section
 * by section and hands people, signatures, locations and dates to private helpers.
 * loadXMLDataToViewBean reverses most of that mapping into a bean the caller supplies. Both
 * directions keep the same conventions: a date travels as a single NIEM date representation, an
 * absent optional section is an absent element, and signature identifications are tagged by
 * category text. getSelectedFormName turns a form code into a base file name, which
 * transformIncidentXMLToFile uses to write XML or an FOP-rendered PDF and
 * transformIncidentInfoToJasperFile uses to name a filled Jasper print.
 */
package com.norvivo.edoc.policy51.bh;

import com.norvivo.core.common.fop.FopServiceProxy;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.party.info.CorePartyLocation;
import com.norvivo.edoc.policy51.AdministrativeReview;
import com.norvivo.edoc.policy51.ContractAgencyNotification;
import com.norvivo.edoc.policy51.DeathOfInmate;
import com.norvivo.edoc.policy51.DisciplinaryAction;
import com.norvivo.edoc.policy51.FSCNotification;
import com.norvivo.edoc.policy51.FacilityNotification;
import com.norvivo.edoc.policy51.GangAffiliation;
import com.norvivo.edoc.policy51.IncidentDebriefing;
import com.norvivo.edoc.policy51.IncidentInvestigation;
import com.norvivo.edoc.policy51.IncidentReport;
import com.norvivo.edoc.policy51.InvolvedPerson;
import com.norvivo.edoc.policy51.InvolvedPersonList;
import com.norvivo.edoc.policy51.NotificationToAdministration;
import com.norvivo.edoc.policy51.OutsideAgencyNotification;
import com.norvivo.edoc.policy51.PREAChecklist;
import com.norvivo.edoc.policy51.Person;
import com.norvivo.edoc.policy51.PersonList;
import com.norvivo.edoc.policy51.PrisonRape;
import com.norvivo.edoc.policy51.Signature;
import com.norvivo.edoc.policy51.SignatureList;
import com.norvivo.edoc.policy51.UseOfForce;
import com.norvivo.edoc.policy51.Weapon;
import com.norvivo.edoc.policy51.WitnessStatements;
import com.norvivo.edoc.policy51.info.IncidentCategoryType;
import com.norvivo.edoc.policy51.reports.IncidentDebriefingDS;
import com.norvivo.edoc.policy51.reports.InvolvedPersonDS;
import com.norvivo.edoc.policy51.reports.PREAChecklistDS;
import com.norvivo.edoc.policy51.reports.PersonDS;
import com.norvivo.edoc.policy51.reports.SignatureDS;
import com.norvivo.edoc.policy51.reports.okdoc.AttachmentGDS;
import com.norvivo.edoc.policy51.reports.okdoc.AttachmentHDS;
import com.norvivo.edoc.policy51.reports.okdoc.PreliminaryReviewDS;
import com.norvivo.edoc.policy51.reports.okdoc.SeriousIncidentReviewDS;
import com.correctionscorp.edoc.policy51.incidentReport.x10.AdministrativeReviewType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.DeathOfInmateType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.DisciplinaryActionType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.GangAffiliationType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.IncidentContractAgencyNotificationType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.IncidentDebriefingType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.IncidentFSCNotificationType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.IncidentFacilityNotificationType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.IncidentInvestigationType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.IncidentInvolvedPersonType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.IncidentMedicalPersonType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.IncidentOutsideAgencyNotificationType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.IncidentPersonType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.IncidentReportDocument;
import com.correctionscorp.edoc.policy51.incidentReport.x10.IncidentReportType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.IncidentStatementType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.IncidentWeaponType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.InjuryType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.NotificationToAdministrationType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.PREAChecklistType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.PrisonRapeType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.SignatureType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.UseOfForceType;

import gov.niem.niem.niemCore.x20.DateType;
import gov.niem.niem.niemCore.x20.IdentificationType;
import gov.niem.niem.niemCore.x20.LocationType;
import gov.niem.niem.niemCore.x20.OrganizationType;
import gov.niem.niem.niemCore.x20.PersonNameType;
import gov.niem.niem.proxy.xsd.x20.Date;
import gov.niem.niem.proxy.xsd.x20.DateTime;

import java.io.File;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Holds no fields, so every method works only on its arguments and one instance can serve any
 * number of calls. Writing starts at transformViewBeanToXMLBean and reading at
 * loadXMLDataToViewBean, and the two must agree on which elements are present. Many loaders read
 * elements without checks because the writer always adds them, so dropping an unconditional add
 * call on the write side can make later loads throw NullPointerException.
 */
public class IncidentReportTransformer {
	/**
	 * Builds the XML document from the view bean, section by section. Optional sections
	 * (notification, force, rape, checklist, investigation, review, debriefing) are written only
	 * when their view object is non-null. Any failure is wrapped in ApplicationException, so
	 * callers see a single exception type.
	 */
	public IncidentReportDocument transformViewBeanToXMLBean(IncidentReport viewBean) throws ApplicationException {
		// Pretty-print with zero indent and zero offset puts each element on its own line without
		// leading whitespace.
		XmlOptions xmlOpts = new XmlOptions();
		xmlOpts.setSavePrettyPrint();
		xmlOpts.setSavePrettyPrintIndent(0);
		xmlOpts.setSavePrettyPrintOffset(0);

		// A new document is created on every call and handed back to the caller, so nothing
		// carries over between reports. The XmlOptions are given at creation;
		// transformIncidentXMLToFile later calls save without passing options of its own.
		IncidentReportDocument xmlBean = IncidentReportDocument.Factory.newInstance(xmlOpts);

		try {
			// addNewIncidentReport creates the one report element, and every section below is
			// added under this object, so all of them share ccaIncidentRptType as their parent.
			IncidentReportType ccaIncidentRptType = xmlBean.addNewIncidentReport();
			// The facility view object used on the next statement must be non-null, because
			// setXMLData calls getPartyName and getPartyId on it directly. A null there raises
			// NullPointerException, which the catch at the end wraps in ApplicationException.
			ccaIncidentRptType.addNewIncidentReportNumber().setStringValue(viewBean.getIncidentNumber());
			// ----------Incident Facility-----------
			setXMLData(ccaIncidentRptType.addNewIncidentFacility(), viewBean.getFacility());
			ccaIncidentRptType.setIncidentDateTime(getXMLDateType(viewBean.getIncidentDateTime()));
			// ----------Incident Location---------------
			setXMLData(ccaIncidentRptType.addNewIncidentLocation(), viewBean.getIncidentLocation(),
					viewBean.getDetailedLocation());
			ccaIncidentRptType.addNewFacilityDamageText().setStringValue(viewBean.getFacilityDamage());

			// ----------Incident Category---------------
			IncidentCategoryType catType = null;

			// Each entry in the category list becomes its own IncidentCategory element holding a
			// description, a priority code and a severity code, and an empty list writes none.
			// Every entry must be the view's IncidentCategoryType: the cast throws
			// ClassCastException otherwise, which also ends up wrapped in ApplicationException.
			for (Iterator it = viewBean.getCategoryTypeList().iterator(); it.hasNext();) {
				catType = (IncidentCategoryType) it.next();

				// The XML category type is written with its full package name because the view's
				// IncidentCategoryType is the imported one, and the two share a simple name.
				com.correctionscorp.edoc.policy51.incidentReport.x10.IncidentCategoryType xmlCat = ccaIncidentRptType.addNewIncidentCategory();

				xmlCat.addNewIncidentCategoryDescription().setStringValue(catType.getDescription());
				xmlCat.addNewIncidentPriorityCode().setStringValue(catType.getPriorityCode());
				xmlCat.addNewIncidentSeverityCode().setStringValue(catType.getSeverityCode());
			}

			ccaIncidentRptType.addNewUnlistedPriority().setStringValue(viewBean.getOtherPriority());
			ccaIncidentRptType.addNewIncidentDescription().setStringValue(viewBean.getIncidentDescription());

			// Report-level indicators are XML strings rather than booleans, so whatever text the
			// view holds is copied as it is. Among the report's own fields, only the
			// referred-for-investigation flag written at the end uses a boolean value.
			ccaIncidentRptType.addNewInmateInvolvedIndicator().setStringValue(viewBean.getInmateInvolvedIndicator());
			// Report-level signatures go through the same helper as each section's signatures, so
			// every SignatureType in the document has the same shape and loadSignatureList can
			// read any of them.
			ccaIncidentRptType.setSignatureArray(transformSignatureListToXML(viewBean.getSignatureList()));
			ccaIncidentRptType.addNewMedicalPersonnelInvolvedIndicator()
							  .setStringValue(viewBean.getMedicalPersonnelInvolvedIndicator());
			
			ccaIncidentRptType.addNewExplainNoMedical().setStringValue(viewBean.getExplainNoMedical());
			ccaIncidentRptType.addNewWeaponsInvolvedIndicator()
							  .setStringValue(viewBean.getWeaponsInvolvedIndicator());
			
			// Counts are written only when present; BigInteger.valueOf needs a non-null long, and
			// an absent element is read back as "not set".
			if (viewBean.getWeaponsDiscoveredNbr() != null) {
				ccaIncidentRptType.addNewWeaponsNumberDiscovered()
								  .setBigIntegerValue(BigInteger.valueOf(viewBean.getWeaponsDiscoveredNbr()));
			}

			ccaIncidentRptType.addNewDisciplinaryActionInvolvedIndicator()
							  .setStringValue(viewBean.getDisciplinaryActionInvolvedIndicator());
			ccaIncidentRptType.addNewCollectedByPerson().setStringValue(viewBean.getCollector());
			ccaIncidentRptType.addNewVideoTapedIndicator().setStringValue(viewBean.getVideoTapedIndicator());
			ccaIncidentRptType.addNewVideoCameraOperator().setStringValue(viewBean.getVideoOperator());
			ccaIncidentRptType.addNewExplainNoVideoTape().setStringValue(viewBean.getExplainNoVideoTape());
			ccaIncidentRptType.addNewPhotoIndicator().setStringValue(viewBean.getPhotosIndicator());
			ccaIncidentRptType.addNewPhotoTaker().setStringValue(viewBean.getPhotoTaker());
			
			// Same presence rule as the weapons count. When the view has no photo count, no
			// element is written, and the loader then leaves the bean's count unchanged.
			if (viewBean.getNumberPhotos() != null) {
				ccaIncidentRptType.addNewNumberPhotos()
								  .setBigIntegerValue(BigInteger.valueOf(viewBean.getNumberPhotos()));
			}

			ccaIncidentRptType.addNewEvidenceInvolvedIndicator().setStringValue(viewBean.getEvidenceInvolvedIndicator());
			ccaIncidentRptType.addNewCustodyMaintained().setStringValue(viewBean.getCustodyMaintained());
			ccaIncidentRptType.addNewEvidenceDescription().setStringValue(viewBean.getEvidenceDescription());
			ccaIncidentRptType.addNewEvidenceCurrentLocation().setStringValue(viewBean.getCurrentLocation());
			ccaIncidentRptType.addNewEvidenceDiscoverer().setStringValue(viewBean.getEvidenceDiscoverer());
			ccaIncidentRptType.addNewCriminalCharges().setStringValue(viewBean.getCriminalCharges());
			// Involved persons keep their list order. loadXMLDataToViewBean reads them back in
			// document order and appends each one to the bean's involved person list.
			ccaIncidentRptType.setIncidentInvolvedPersonArray(transformInvolvedPersonListToXML(viewBean.getInvolvedPersonList()));

			Person viewMedicalPerson = null;

			// A medical person's job title is written in a separate element next to the person
			// part, even though transformPersonViewToXML also adds the person's own title when it
			// is non-null. loadXMLDataMedicalPerson reads this outer title without a check, so it
			// must always be added.
			for (Iterator it = viewBean.getInvolvedMedicalPersonList().iterator(); it.hasNext();) {
				viewMedicalPerson = (Person) it.next();

				IncidentMedicalPersonType incidentMedicalPersonXML = ccaIncidentRptType.addNewIncidentMedicalPerson();

				incidentMedicalPersonXML.setIncidentPerson(transformPersonViewToXML(viewMedicalPerson));
				incidentMedicalPersonXML.addNewIncidentPersonJobTitleText()
										.setStringValue(viewMedicalPerson.getEmployeeTitle());
			}

			Weapon involvedWeapon = null;

			// Each weapon becomes one element with a description and a location. Both are always
			// added because the loader reads them without isSet checks.
			for (Iterator it = viewBean.getInvolvedWeaponList().iterator(); it.hasNext();) {
				involvedWeapon = (Weapon) it.next();

				IncidentWeaponType incidentWeaponXML = ccaIncidentRptType.addNewIncidentWeapon();

				incidentWeaponXML.addNewWeaponDescription().setStringValue(involvedWeapon.getWeaponDescription());
				incidentWeaponXML.addNewWeaponLocation().setStringValue(involvedWeapon.getWeaponLocation());
			}

			ccaIncidentRptType.addNewCellPhonesIndicator().setStringValue(viewBean.getCellPhoneIndicator());

			// intValue() narrows the count before widening it again, so a count beyond the int
			// range would be truncated.
			if (viewBean.getCellPhonesDiscoveredNbr() != null) {
				// For example, a count of 4294967297 (two to the 32nd plus one) becomes 1 after
				// intValue, and 1 is what gets written.
				ccaIncidentRptType.addNewCellPhonesNumberDiscovered()
								  .setBigIntegerValue(BigInteger.valueOf(viewBean.getCellPhonesDiscoveredNbr()
																				 .intValue()));
			}

			DisciplinaryAction disciplinedAct = null;

			// The disciplined subject is written through the full involved-person mapping.
			// loadXMLDataDisciplinary reads back only its person part, so the role, injury and
			// attachment values written here do not return to the view.
			for (Iterator it = viewBean.getDisciplinaryActionList().iterator(); it.hasNext();) {
				disciplinedAct = (DisciplinaryAction) it.next();

				DisciplinaryActionType disciplinedPersonXML = ccaIncidentRptType.addNewDisciplinaryAction();

				// getDisciplinedSubject must be non-null, because the involved-person mapping
				// starts by reading the subject's system id.
				disciplinedPersonXML.setDisciplinedIndividual(transformInvolvedPersonViewToXML(disciplinedAct.getDisciplinedSubject()));
				disciplinedPersonXML.addNewSegregationOrPHDIndicator()
									.setStringValue(disciplinedAct.getSegregationOrPHDIndicator());
				disciplinedPersonXML.addNewPropertyInventoryIndicator()
									.setStringValue(disciplinedAct.getPropertyInventory());
				disciplinedPersonXML.addNewExplainNoPropertyInventory()
									.setStringValue(disciplinedAct.getExplainNoPropertyInventory());
			}

			FacilityNotification facilityNotification = null;

			// Facility notifications hold four text fields, including the ADO indicator.
			// Notification times are kept as plain text, not as NIEM dates. The loader reads all
			// four fields without checks, so each element added here is required when the document
			// is read back.
			for (Iterator it = viewBean.getFacilityNotificationList().iterator(); it.hasNext();) {
				facilityNotification = (FacilityNotification) it.next();

				IncidentFacilityNotificationType incidentFacilityNotificationXML = ccaIncidentRptType.addNewIncidentFacilityNotification();

				incidentFacilityNotificationXML.addNewFacilityPersonNotified()
											   .setStringValue(facilityNotification.getFacilityPersonNotified());
				incidentFacilityNotificationXML.addNewFacilityPersonTimeNotified()
											   .setStringValue(facilityNotification.getFacilityPersonTimeNotified());
				incidentFacilityNotificationXML.addNewFacilityPersonNotifiedBy()
											   .setStringValue(facilityNotification.getFacilityPersonNotifiedBy());
				incidentFacilityNotificationXML.addNewFacilityPersonADOIndicator()
                                               .setStringValue(facilityNotification.getFaciltyPersonNotifiedADO());
			}
			
			FSCNotification fscNotification = null;

			// Same pattern as the facility notifications, with three text fields and no ADO
			// indicator. The loader likewise reads each field unguarded.
			for (Iterator it = viewBean.getFscNotificationList().iterator(); it.hasNext();) {
				fscNotification = (FSCNotification) it.next();

				IncidentFSCNotificationType incidentFSCNotificationXML = ccaIncidentRptType.addNewIncidentFSCNotification();

				incidentFSCNotificationXML.addNewFSCPersonNotified()
											   .setStringValue(fscNotification.getFscPersonNotified());
				incidentFSCNotificationXML.addNewFSCPersonTimeNotified()
											   .setStringValue(fscNotification.getFscPersonTimeNotified());
				incidentFSCNotificationXML.addNewFSCPersonNotifiedBy()
											   .setStringValue(fscNotification.getFscPersonNotifiedBy());
			}			

			ContractAgencyNotification contractAgencyNotification = null;

			// Contract agency notifications use the same three-field layout (person notified, time
			// and notified by), each added even when its view value is null.
			for (Iterator it = viewBean.getContractAgencyNotificationList().iterator(); it.hasNext();) {
				contractAgencyNotification = (ContractAgencyNotification) it.next();

				IncidentContractAgencyNotificationType incidentContractAgencyNotificationXML = ccaIncidentRptType.addNewIncidentContractAgencyNotification();

				incidentContractAgencyNotificationXML.addNewContractAgencyPersonNotified()
													 .setStringValue(contractAgencyNotification.getContractAgencyPersonNotified());
				incidentContractAgencyNotificationXML.addNewContractAgencyPersonTimeNotified()
													 .setStringValue(contractAgencyNotification.getContractAgencyPersonTimeNotified());
				incidentContractAgencyNotificationXML.addNewContractAgencyPersonNotifiedBy()
													 .setStringValue(contractAgencyNotification.getContractAgencyPersonNotifiedBy());
			}

			OutsideAgencyNotification outsideAgencyNotification = null;

			// Outside agency notifications repeat the three-field layout. An empty view list
			// writes no elements, and the loader then appends nothing.
			for (Iterator it = viewBean.getOutsideAgencyNotificationList().iterator(); it.hasNext();) {
				outsideAgencyNotification = (OutsideAgencyNotification) it.next();

				IncidentOutsideAgencyNotificationType incidentOutsideAgencyNotificationXML = ccaIncidentRptType.addNewIncidentOutsideAgencyNotification();

				incidentOutsideAgencyNotificationXML.addNewOutsideAgencyPersonNotified()
													.setStringValue(outsideAgencyNotification.getOutsideAgencyPersonNotified());
				incidentOutsideAgencyNotificationXML.addNewOutsideAgencyPersonTimeNotified()
													.setStringValue(outsideAgencyNotification.getOutsideAgencyPersonTimeNotified());
				incidentOutsideAgencyNotificationXML.addNewOutsideAgencyPersonNotifiedBy()
													.setStringValue(outsideAgencyNotification.getOutsideAgencyPersonNotifiedBy());
			}

			// Notification to Administration
			if (viewBean.getNotify() != null) {
				// getNotify() is called again for every field rather than held in a local
				// variable, so the same notification object must be returned on each call.
				NotificationToAdministrationType notifyAdministration = ccaIncidentRptType.addNewNotificationToAdministration();
				notifyAdministration.addNewNTAFacility().setStringValue(viewBean.getNotify().getNTAFacility());
				notifyAdministration.setNotificationDateTime(getXMLDateType(viewBean.getNotify()
                                                                                    .getNotificationDateTime()));
				notifyAdministration.addNewNTALocation().setStringValue(viewBean.getNotify().getNTALocation());
				notifyAdministration.addNewNotificationDescription().setStringValue(viewBean.getNotify()
                                                                                            .getNotificationDescription());
				notifyAdministration.addNewPreparedByPerson().setStringValue(viewBean.getNotify().getPreparedByPerson());
				notifyAdministration.addNewPreparedByPersonTitle().setStringValue(viewBean.getNotify()
                                                                                          .getPreparedByPersonTitle());
				notifyAdministration.setPreparedDateTime(getXMLDateType(viewBean.getNotify().getPreparedDateTime()));
				// The administration notice carries its own signature list, separate from the
				// report-level signatures. A null list gives a null array from the helper.
				notifyAdministration.setSignatureArray(transformSignatureListToXML(viewBean.getNotify().getSignatureList()));
			}

			WitnessStatements statement = null;

			// Each statement writes a subject, the statement text, injury and evaluation
			// indicators, a signature string and five dates. Dates that are null or invalid are
			// left out, and the loader turns their absence back into null.
			for (Iterator it = viewBean.getWitnessStatementsList().iterator(); it.hasNext();) {
				statement = (WitnessStatements) it.next();

				IncidentStatementType witnessStatementXML = ccaIncidentRptType.addNewIncidentStatement();

				// The witness subject must be non-null, because transformInvolvedPersonViewToXML
				// dereferences it immediately.
				witnessStatementXML.setWitnessSubject(transformInvolvedPersonViewToXML(statement.getWitnessSubject()));
				witnessStatementXML.addNewWitnessStatement().setStringValue(statement.getWitnessStatement());
				witnessStatementXML.setWitnessIncidentDateTime(getXMLDateType(statement.getWitnessDateTime()));
				witnessStatementXML.addNewInjuredReceivedIndicator()
								   .setStringValue(statement.getInjuriesReceivedIndicator());
				witnessStatementXML.addNewInjuryStatement().setStringValue(statement.getInjuryStatement());
				witnessStatementXML.addNewMedicalEvaluationIndicator()
								   .setStringValue(statement.getMedicalEvaluationIndicator());
				// The witness signature here is plain text, not a SignatureType element, so it
				// does not go through transformSignatureViewToXML and has no login name or
				// employee number.
				witnessStatementXML.addNewSignature().setStringValue(statement.getSignature());
				witnessStatementXML.setSignatureDate(getXMLDateType(statement.getSignatureDate()));
				witnessStatementXML.addNewTypedByPerson().setStringValue(statement.getTypedBy());
				witnessStatementXML.setTypedDate(getXMLDateType(statement.getTypedDate()));
				witnessStatementXML.addNewRefusedWitnessOne().setStringValue(statement.getRefusedWitnessOne());
				witnessStatementXML.setRefusedWitnessDateOne(getXMLDateType(statement.getRefusedWitnessDateOne()));
				witnessStatementXML.addNewRefusedWitnessTwo().setStringValue(statement.getRefusedWitnessTwo());
				witnessStatementXML.setRefusedWitnessDateTwo(getXMLDateType(statement.getRefusedWitnessDateTwo()));
			}

			// Use of Force
			if (viewBean.getForce() != null) {
				// Every boolean flag in this block is written unconditionally, so a view that has
				// a UseOfForce always gets each flag element, with false included. The loader
				// reads each flag only when its getter returns non-null.
				UseOfForceType incidentUseForceXML = ccaIncidentRptType.addNewUseOfForce();

				incidentUseForceXML.addNewForceType().setStringValue(viewBean.getForce().getForceType());
				incidentUseForceXML.addNewForceLogic().setStringValue(viewBean.getForce().getForceLogic());
				incidentUseForceXML.addNewAuthorizingCalculatedForce()
								   .setStringValue(viewBean.getForce().getPersonAuthorizingCalculatedForce());
				incidentUseForceXML.addNewStunShield().setBooleanValue(viewBean.getForce().isStunShield());
				incidentUseForceXML.addNewBaton().setBooleanValue(viewBean.getForce().isBaton());
				incidentUseForceXML.addNewConcaveShield().setBooleanValue(viewBean.getForce().isConcaveShield());
				incidentUseForceXML.addNewPepperball().setBooleanValue(viewBean.getForce().isPepperball());
				incidentUseForceXML.addNewInflammatoryAgents()
								   .setBooleanValue(viewBean.getForce().isInflammatoryAgents());
				incidentUseForceXML.addNewOC().setBooleanValue(viewBean.getForce().isOc());
				incidentUseForceXML.addNewOCCS().setBooleanValue(viewBean.getForce().isOccs());
				incidentUseForceXML.addNewCS().setBooleanValue(viewBean.getForce().isCs());
				incidentUseForceXML.addNewChemicalAgents().setBooleanValue(viewBean.getForce().isChemicalAgents());
				incidentUseForceXML.addNewFirearm().setBooleanValue(viewBean.getForce().isFirearm());
				incidentUseForceXML.addNewOtherEquipment().setBooleanValue(viewBean.getForce().isOtherEquipment());
				incidentUseForceXML.addNewBeanBagRounds().setBooleanValue(viewBean.getForce().isBeanBagRounds());
				incidentUseForceXML.addNewPhysicalHandling().setBooleanValue(viewBean.getForce().isPhysicalHandling());
				incidentUseForceXML.addNewFirearmType().setStringValue(viewBean.getForce().getFirearmType());
				incidentUseForceXML.addNewOtherEquipmentType()
								   .setStringValue(viewBean.getForce().getOtherEquipmentType());
				incidentUseForceXML.addNewLessLethalType().setStringValue(viewBean.getForce().getLessLethalType());
				incidentUseForceXML.addNewRestraintsRequired()
								   .setStringValue(viewBean.getForce().getRestraintsRequired());
				incidentUseForceXML.addNewTypeRestraints().setStringValue(viewBean.getForce().getTypeRestraints());
				incidentUseForceXML.addNewTimeRestraintsOn().setStringValue(viewBean.getForce().getTimeRestraintsOn());
				// Restraint on and off times are each carried three ways: a text time, an hours
				// string and a minutes string. The code copies each one separately and derives
				// none from another.
				incidentUseForceXML.addNewTimeOnHours()
								   .setStringValue(viewBean.getForce().getTimeRestraintsOnHours());
				incidentUseForceXML.addNewTimeOnMins().setStringValue(viewBean.getForce().getTimeRestraintsOnMins());
				incidentUseForceXML.addNewTimeRestraintsOff()
								   .setStringValue(viewBean.getForce().getTimeRestraintsOff());
				incidentUseForceXML.addNewTimeOffHours()
								   .setStringValue(viewBean.getForce().getTimeRestraintsOffHours());
				incidentUseForceXML.addNewTimeOffMins()
								   .setStringValue(viewBean.getForce().getTimeRestraintsOffMins());
				// Subjects and victims become arrays of involved persons, and a null list gives
				// null from the helper. The loader passes the generated array getters straight to
				// loadInvolvedPersonList, which walks their length.
				incidentUseForceXML.setForceSubjectArray(transformInvolvedPersonListToXML(viewBean.getForce()
                                                                                                   .getForceSubjectList()));
				incidentUseForceXML.setForceVictimArray(transformInvolvedPersonListToXML(viewBean.getForce()
                                                                                                  .getForceVictimList()));
				// These seven flags record the reasons force was used. Each is written even when
				// false, so the loader's null-getter test succeeds for all of them whenever the
				// force section exists.
				incidentUseForceXML.addNewDefense().setBooleanValue(viewBean.getForce().isDefense());
				incidentUseForceXML.addNewEnforceRules().setBooleanValue(viewBean.getForce().isEnforceRules());
				incidentUseForceXML.addNewHaltDestruction()
								   .setBooleanValue(viewBean.getForce().isHaltDestruction());
				incidentUseForceXML.addNewQuellEvent().setBooleanValue(viewBean.getForce().isQuellEvent());
				incidentUseForceXML.addNewPreventEscape().setBooleanValue(viewBean.getForce().isPreventEscape());
				incidentUseForceXML.addNewEnforceOrder().setBooleanValue(viewBean.getForce().isEnforceOrder());
				incidentUseForceXML.addNewSelfInjury().setBooleanValue(viewBean.getForce().isSelfInjury());
				incidentUseForceXML.addNewLessForceSummary()
								   .setStringValue(viewBean.getForce().getLessForceSummary());
				incidentUseForceXML.addNewForceCircumstances()
								   .setStringValue(viewBean.getForce().getForceCircumstances());
				incidentUseForceXML.addNewDescriptionForce()
								   .setStringValue(viewBean.getForce().getDescriptionForce());
				incidentUseForceXML.setVideoReviewDateTime(getXMLDateType(viewBean.getForce().getVideoReviewDateTime()));
				incidentUseForceXML.addNewNotTaped().setStringValue(viewBean.getForce().getNotTaped());
				incidentUseForceXML.addNewNoVideoExplain().setStringValue(viewBean.getForce().getNoVideoExplain());
				incidentUseForceXML.addNewDiscrepancy().setStringValue(viewBean.getForce().getDiscrepancy());
				incidentUseForceXML.addNewExplainDiscrepancy()
								   .setStringValue(viewBean.getForce().getExplainDiscrepancy());
				incidentUseForceXML.addNewReasonable().setStringValue(viewBean.getForce().getReasonable());
				incidentUseForceXML.addNewForceReasonable()
								   .setStringValue(viewBean.getForce().getForceReasonable());
				incidentUseForceXML.addNewViolations().setStringValue(viewBean.getForce().getViolations());
				incidentUseForceXML.addNewPolicyViolations()
								   .setStringValue(viewBean.getForce().getPolicyViolations());
				incidentUseForceXML.addNewUseOfForceComments()
								   .setStringValue(viewBean.getForce().getUseOfForceComments());
				incidentUseForceXML.addNewWardenComments()
								   .setStringValue(viewBean.getForce().getWardenComments());
				// Force signatures belong to the UseOfForce element and are read back into the new
				// UseOfForce's own signature list.
				incidentUseForceXML.setSignatureArray(transformSignatureListToXML(viewBean.getForce().getSignatureList()));
			}

			// Prison Rape Elimination Act (PREA)
			if (viewBean.getRape() != null) {
				// All the text fields of this section are added unconditionally, and the loader
				// reads each one under an isSet check, so null view values simply come back unset.
				PrisonRapeType incidentPrisonRapeXML = ccaIncidentRptType.addNewPrisonRape();

				incidentPrisonRapeXML.addNewAllegation().setStringValue(viewBean.getRape().getAllegation());
				incidentPrisonRapeXML.addNewAllegationDetermination()
                                     .setStringValue(viewBean.getRape().getAllegationDetermination());
				incidentPrisonRapeXML.addNewVictimGender().setStringValue(viewBean.getRape().getVictimGender());
				incidentPrisonRapeXML.addNewPerpetratorGender()
                                     .setStringValue(viewBean.getRape().getPerpetratorGender());
				incidentPrisonRapeXML.addNewLegal().setStringValue(viewBean.getRape().getLegal());
				incidentPrisonRapeXML.addNewCustodyChange().setStringValue(viewBean.getRape().getCustodyChange());
				incidentPrisonRapeXML.addNewInstitutionalDiscipline()
                                     .setStringValue(viewBean.getRape().getInstitutionalDiscipline());
				incidentPrisonRapeXML.addNewStaffDiscipline().setStringValue(viewBean.getRape().getStaffDiscipline());
				incidentPrisonRapeXML.addNewStaffDisciplineSummary()
                                     .setStringValue(viewBean.getRape().getStaffDisciplineSummary());
				incidentPrisonRapeXML.addNewFormCompletedBy().setStringValue(viewBean.getRape().getFormCompletedBy());
				// The completed date is omitted when its calendar is null or invalid. The loader
				// checks isSetFormCompletedDate before converting it.
				incidentPrisonRapeXML.setFormCompletedDate(getXMLDateType(viewBean.getRape().getCompletedDate()));
			} // end PREA Data

			// PREA Checklist
			if (viewBean.getPreaChecklist() != null) {
				// The checklist element is created once the view has a checklist, whether or not
				// the victim or perpetrator are set.
				PREAChecklistType incidentPREAChecklistXML = ccaIncidentRptType.addNewPREAChecklist();

				// The victim and the perpetrator are optional within the checklist; each is
				// written only when set.
				if (viewBean.getPreaChecklist().getVictim() != null) {
					incidentPREAChecklistXML.setVictim(transformPersonViewToXML(viewBean.getPreaChecklist()
                            .getVictim()));
				}

				if (viewBean.getPreaChecklist().getPerpetrator() != null) {
					incidentPREAChecklistXML.setPerpetrator(transformPersonViewToXML(viewBean.getPreaChecklist()
                            .getPerpetrator()));
				}

				// Item N pairs with DateTimeN, for N from 1 to 15. All fifteen item booleans are
				// always written, while each date is left out when its calendar is null or
				// invalid.
				incidentPREAChecklistXML.addNewChecklistItem1()
								        .setBooleanValue(viewBean.getPreaChecklist().isChecklistItem1());
				incidentPREAChecklistXML.setDateTime1(getXMLDateType(viewBean.getPreaChecklist().getDateTime1()));
				incidentPREAChecklistXML.addNewChecklistItem2()
			       				        .setBooleanValue(viewBean.getPreaChecklist().isChecklistItem2());
				incidentPREAChecklistXML.setDateTime2(getXMLDateType(viewBean.getPreaChecklist().getDateTime2()));
				incidentPREAChecklistXML.addNewChecklistItem3()
				        				.setBooleanValue(viewBean.getPreaChecklist().isChecklistItem3());
				incidentPREAChecklistXML.setDateTime3(getXMLDateType(viewBean.getPreaChecklist().getDateTime3()));
				incidentPREAChecklistXML.addNewChecklistItem4()
				        				.setBooleanValue(viewBean.getPreaChecklist().isChecklistItem4());
				incidentPREAChecklistXML.setDateTime4(getXMLDateType(viewBean.getPreaChecklist().getDateTime4()));
				incidentPREAChecklistXML.addNewChecklistItem5()
								        .setBooleanValue(viewBean.getPreaChecklist().isChecklistItem5());
				incidentPREAChecklistXML.setDateTime5(getXMLDateType(viewBean.getPreaChecklist().getDateTime5()));
				incidentPREAChecklistXML.addNewChecklistItem6()
								        .setBooleanValue(viewBean.getPreaChecklist().isChecklistItem6());
				incidentPREAChecklistXML.setDateTime6(getXMLDateType(viewBean.getPreaChecklist().getDateTime6()));
				incidentPREAChecklistXML.addNewChecklistItem7()
                                        .setBooleanValue(viewBean.getPreaChecklist().isChecklistItem7());
                incidentPREAChecklistXML.setDateTime7(getXMLDateType(viewBean.getPreaChecklist().getDateTime7()));
                incidentPREAChecklistXML.addNewChecklistItem8()
                                        .setBooleanValue(viewBean.getPreaChecklist().isChecklistItem8());
                incidentPREAChecklistXML.setDateTime8(getXMLDateType(viewBean.getPreaChecklist().getDateTime8()));
                incidentPREAChecklistXML.addNewChecklistItem9()
                                        .setBooleanValue(viewBean.getPreaChecklist().isChecklistItem9());
                incidentPREAChecklistXML.setDateTime9(getXMLDateType(viewBean.getPreaChecklist().getDateTime9()));
                incidentPREAChecklistXML.addNewChecklistItem10()
                                        .setBooleanValue(viewBean.getPreaChecklist().isChecklistItem10());
                incidentPREAChecklistXML.setDateTime10(getXMLDateType(viewBean.getPreaChecklist().getDateTime10()));
                incidentPREAChecklistXML.addNewChecklistItem11()
                                        .setBooleanValue(viewBean.getPreaChecklist().isChecklistItem11());
                incidentPREAChecklistXML.setDateTime11(getXMLDateType(viewBean.getPreaChecklist().getDateTime11()));
                incidentPREAChecklistXML.addNewChecklistItem12()
                                        .setBooleanValue(viewBean.getPreaChecklist().isChecklistItem12());
                incidentPREAChecklistXML.setDateTime12(getXMLDateType(viewBean.getPreaChecklist().getDateTime12()));
                incidentPREAChecklistXML.addNewChecklistItem13()
                                        .setBooleanValue(viewBean.getPreaChecklist().isChecklistItem13());
                incidentPREAChecklistXML.setDateTime13(getXMLDateType(viewBean.getPreaChecklist().getDateTime13()));
                incidentPREAChecklistXML.addNewChecklistItem14()
                                        .setBooleanValue(viewBean.getPreaChecklist().isChecklistItem14());
                incidentPREAChecklistXML.setDateTime14(getXMLDateType(viewBean.getPreaChecklist().getDateTime14()));
                incidentPREAChecklistXML.addNewChecklistItem15()
                                        .setBooleanValue(viewBean.getPreaChecklist().isChecklistItem15());
                incidentPREAChecklistXML.setDateTime15(getXMLDateType(viewBean.getPreaChecklist().getDateTime15()));
                // Checklist signatures go last within the checklist, after the fifteen item and
                // date pairs.
                incidentPREAChecklistXML.setSignatureArray(transformSignatureListToXML(viewBean.getPreaChecklist()
						                                               .getSignatureList()));
			} // end PREA Checklist
            
            DeathOfInmate deathInmate = null;

            // Each death entry writes its subject through the full involved-person mapping, two
            // dates, the pronouncer and location text, and its own signature list. An empty list
            // writes nothing.
            for (Iterator it = viewBean.getDeathInmateList().iterator(); it.hasNext();) {
            	deathInmate = (DeathOfInmate) it.next();

            	DeathOfInmateType deathInmateXML = ccaIncidentRptType.addNewDeathOfInmate();
                // getDeathSubject must be non-null, since the involved-person mapping dereferences
                // it.
                deathInmateXML.setDeathSubject(transformInvolvedPersonViewToXML(deathInmate.getDeathSubject()));
                deathInmateXML.setDeathDateTime(getXMLDateType(deathInmate.getDeathDateTime()));
                deathInmateXML.addNewPronouncedDeadBy().setStringValue(deathInmate.getPronouncedDeadBy());
                deathInmateXML.addNewDeathLocation().setStringValue(deathInmate.getDeathLocation());
                deathInmateXML.setDeathReportCompleteDateTime(getXMLDateType(deathInmate.getDeathReportCompleteDateTime()));
                deathInmateXML.setSignatureArray(transformSignatureListToXML(deathInmate.getSignatureList()));
            } // end processing deathInmate list
            
            // Incident Investigation
            if (viewBean.getInvestigation() != null) {
            	// The investigation element holds text indicators, dates and, below, the gang
            	// affiliations taken from the report-level list.
            	IncidentInvestigationType incidentInvestigation = ccaIncidentRptType.addNewIncidentInvestigation();
            	
            	incidentInvestigation.setDateInvestigated(getXMLDateType(viewBean.getInvestigation()
                                                                          .getInvestigationDate()));
            	incidentInvestigation.addNewInvestigator().setStringValue(viewBean.getInvestigation()
                                                                              .getInvestigator());
            	incidentInvestigation.addNewInterviewedIndicator().setStringValue(viewBean.getInvestigation()
                                                                                      .getInterviewed());
            	incidentInvestigation.addNewAllInterviewedText().setStringValue(viewBean.getInvestigation()
                                                                                    .getAllInterviewed());
            	incidentInvestigation.addNewDocumentsExamined().setStringValue(viewBean.getInvestigation()
                                                                                   .getDocumentsExamined());
            	incidentInvestigation.addNewGangMemberIndicator().setStringValue(viewBean.getInvestigation()
                                                                                     .getGangMemberIndicator());
            	
            	// Gang affiliations come from the report-level list but are nested under the
            	// investigation, so they are written only when an investigation exists.
            	GangAffiliation gangAff = null;
            	
                for (Iterator it = viewBean.getGangAffiliationList().iterator(); it.hasNext();) {
                    gangAff = (GangAffiliation) it.next();
                    
                    GangAffiliationType gangPersonXML = incidentInvestigation.addNewGangAffiliation();
                    // Each gang subject must be non-null. Its role and injury data are written,
                    // but loadXMLDataGang restores only its person part.
                    gangPersonXML.setGangMember(transformInvolvedPersonViewToXML(gangAff.getGangSubject()));
                    gangPersonXML.addNewStgAffiliation().setStringValue(gangAff.getStgAffiliation());
                } // end processing gang affiliation list
                
            	incidentInvestigation.addNewStgRelatedIndicator().setStringValue(viewBean.getInvestigation()
                                                                                     .getStgRelated());
            	incidentInvestigation.addNewStgExplained().setStringValue(viewBean.getInvestigation()
                                                                              .getStgExplained());
            	incidentInvestigation.addNewTerroristActivityIndicator()
                	.setStringValue(viewBean.getInvestigation().getTerroristActivity());
            	incidentInvestigation.addNewTerroristActivityIExplained()
                	.setStringValue(viewBean.getInvestigation().getExplainTerroristActivity());
            	incidentInvestigation.addNewPolicyViolationIndicator().setStringValue(viewBean.getInvestigation()
                                                                                          .getPolicyViolation());
            	incidentInvestigation.addNewViolationsExplained().setStringValue(viewBean.getInvestigation()
                                                                                     .getViolationsExplained());
            	incidentInvestigation.addNewFindingsSummary().setStringValue(viewBean.getInvestigation()
                                                                                 .getFindingsSummary());
            	incidentInvestigation.addNewGPreparedBy().setStringValue(viewBean.getInvestigation()
                                                                             .getPreparedByPersonName());
            	incidentInvestigation.addNewGPreparedByTitle().setStringValue(viewBean.getInvestigation()
                                                                                  .getPreparedBYPersonTitle());
            	// The investigation's prepared date goes into GCompletedDate, and the loader reads
            	// that element back into setPreparedDate.
            	incidentInvestigation.setGCompletedDate(getXMLDateType(viewBean.getInvestigation().getPreparedDate()));
            	incidentInvestigation.setSignatureArray(transformSignatureListToXML(viewBean.getInvestigation()
                                                                                         .getSignatureList()));
            } // end Investigation
            
			// Administrative Review
			if (viewBean.getReview() != null) {
				// All sixteen boolean elements of the review are written unconditionally, and the
				// loader reads every one of them without a check. Any boolean added here later
				// must follow the same rule, or reading must guard it.
				AdministrativeReviewType incidentAdministrativeReview = ccaIncidentRptType.addNewAdministrativeReview();
				
				incidentAdministrativeReview.addNewACompleted()
									        .setBooleanValue(viewBean.getReview().isACompleted());
				incidentAdministrativeReview.addNewCCompleted()
									        .setBooleanValue(viewBean.getReview().isCCompleted());
				incidentAdministrativeReview.addNewDCompleted()
									        .setBooleanValue(viewBean.getReview().isDCompleted());
				incidentAdministrativeReview.addNewECompleted()
									        .setBooleanValue(viewBean.getReview().isECompleted());
				incidentAdministrativeReview.addNewFCompleted()
									        .setBooleanValue(viewBean.getReview().isFCompleted());
				incidentAdministrativeReview.addNewGCompleted()
									        .setBooleanValue(viewBean.getReview().isGCompleted());
				incidentAdministrativeReview.addNewHCompleted()
									        .setBooleanValue(viewBean.getReview().isHCompleted());
				incidentAdministrativeReview.addNewContractAgencyForm()
									        .setBooleanValue(viewBean.getReview().isContractAgencyForm());
				incidentAdministrativeReview.addNewDisciplinaryReportComplete()
									        .setBooleanValue(viewBean.getReview().isDisciplinaryReportComplete());
				incidentAdministrativeReview.addNewCustomerDocumentsCompleted()
											.setBooleanValue(viewBean.getReview().isCustomerDocumentsCompleted());
				incidentAdministrativeReview.addNewAllPhotosContained()
									  		.setBooleanValue(viewBean.getReview().isAllPhotosContained());
				incidentAdministrativeReview.addNewVideoSecure()
							                .setBooleanValue(viewBean.getReview().isVideoSecure());
				incidentAdministrativeReview.addNewReviewerComments()
							                .setStringValue(viewBean.getReview().getReviewerComments());
				incidentAdministrativeReview.addNewMedicalExaminerNotified()
											.setStringValue(viewBean.getReview().getMedicalExaminerNotified());	
				// Medical examiner, next of kin, ACA and JTTF notifications are each a triple of a
				// text flag, a date and a notifier, and each part is read back under its own isSet
				// check.
				incidentAdministrativeReview.setMedicalExaminerNotifiedDateTime(getXMLDateType(viewBean.getReview()
                                                                                                        .getMedicalExaminerNotifiedDateTime()));				
				incidentAdministrativeReview.addNewMedicalExaminerNotifiedBy()
											.setStringValue(viewBean.getReview().getMedicalExaminerNotifiedBy());
				incidentAdministrativeReview.addNewNextOfKinNotified()
					 						.setStringValue(viewBean.getReview().getNextOfKinNotified());					
				incidentAdministrativeReview.setNextOfKinNotifiedDateTime(getXMLDateType(viewBean.getReview()
                                                                                                  .getNextOfKinNotifiedDateTime()));				
				incidentAdministrativeReview.addNewNextOfKinNotifiedBy()
											.setStringValue(viewBean.getReview().getNextOfKinNotifiedBy());
				incidentAdministrativeReview.addNewAcaNotified()
											.setStringValue(viewBean.getReview().getAcaNotified());
				incidentAdministrativeReview.setACANotifiedDateTime(getXMLDateType(viewBean.getReview()
                                                                                            .getAcaNotifiedDateTime()));
				incidentAdministrativeReview.addNewACANotifiedBy()
											.setStringValue(viewBean.getReview().getAcaNotifiedBy());
				incidentAdministrativeReview.addNewJTTFNotified()
											.setStringValue(viewBean.getReview().getJttfNotified());
				incidentAdministrativeReview.setJTTFNotifiedDateTime(getXMLDateType(viewBean.getReview()
                                                                                            .getJttfNotifiedDateTime()));
				incidentAdministrativeReview.addNewJTTFNotifiedBy()
											.setStringValue(viewBean.getReview().getJttfNotifiedBy());
				// The agency notification has only a date, with no flag or notifier element.
				incidentAdministrativeReview.setAgencyNotifiedDateTime(getXMLDateType(viewBean.getReview()
                                                                                               .getAgencyNotifiedDateTime()));
				incidentAdministrativeReview.addNewEmployeeCorrectiveAction()
											.setStringValue(viewBean.getReview().getEmployeeCorrectiveAction());
				incidentAdministrativeReview.addNewIncidentStatus()
											.setStringValue(viewBean.getReview().getIncidentStatus());
				// Internal and external investigation each pair a boolean with a text field naming
				// who it was assigned or referred to. The booleans are always written, and the
				// texts are read back only when set.
				incidentAdministrativeReview.addNewInternalInvestigation()
											.setBooleanValue(viewBean.getReview().isInternalInvestigation());
				incidentAdministrativeReview.addNewInternalInvestigationAssignedTo()
											.setStringValue(viewBean.getReview().getInternalInvestigationAssignedTo());
				incidentAdministrativeReview.addNewExternalInvestigation()
				 							.setBooleanValue(viewBean.getReview().isExternalInvestigation());
				incidentAdministrativeReview.addNewExternalInvestigationReferredTo()
											.setStringValue(viewBean.getReview().getExternalInvestigationReferredTo());
				incidentAdministrativeReview.addNewProsecution()
											.setBooleanValue(viewBean.getReview().isProsecution());
				incidentAdministrativeReview.addNewOtherPendingAction()
											.setBooleanValue(viewBean.getReview().isOtherPendingAction());
				incidentAdministrativeReview.addNewOtherPendingActionExplain()
		                                    .setStringValue(viewBean.getReview().getExplainOther());
				incidentAdministrativeReview.addNewPendingActionComments()
					                        .setStringValue(viewBean.getReview().getPendingActionComments());                       
				incidentAdministrativeReview.setSignatureArray(transformSignatureListToXML(viewBean.getReview()
                                                                                                   .getSignatureList()));
			} //end review processing
			
			// Incident Debriefing
			if (viewBean.getDebriefing() != null) {
				// Call attendees go through transformPersonListToXML, so only their person part is
				// written. The loader restores them as InvolvedPerson objects.
				IncidentDebriefingType incidentDebriefingXML = ccaIncidentRptType.addNewIncidentDebriefing();
				
				incidentDebriefingXML.addNewVPOperationsNotified()
									 .setStringValue(viewBean.getDebriefing().getVpOpsNotified());									 
				incidentDebriefingXML.setVPOPerationsNotifiedDateTime(getXMLDateType(viewBean.getDebriefing()
																						     .getVpOpsNotifiedDateTime()));
				incidentDebriefingXML.setCallConductedDateTime(getXMLDateType(viewBean.getDebriefing()
																					   .getCallConductedDateTime()));
				// A null attendees list gives a null array, which leaves the attendee elements
				// out.
				incidentDebriefingXML.setCallAttendeesArray(transformPersonListToXML(viewBean.getDebriefing()
																						      .getCallAttendeesList()));
				// The four completion flags are always written, because the loader reads them
				// without checks.
				incidentDebriefingXML.addNewInvolvedActions()
									 .setBooleanValue(viewBean.getDebriefing().isInvolvedActionsCompleted());
				
				incidentDebriefingXML.addNewImpact()
									 .setBooleanValue(viewBean.getDebriefing().isImpactCompleted());
				
				incidentDebriefingXML.addNewCorrectiveAction()
									 .setBooleanValue(viewBean.getDebriefing().isCorrectiveActionCompleted());
				
				incidentDebriefingXML.addNewImprovementPlan()
									 .setBooleanValue(viewBean.getDebriefing().isImprovementPlanCompleted());
				
				incidentDebriefingXML.setSignatureArray(transformSignatureListToXML(viewBean.getDebriefing()
																							 .getSignatureList()));
			} // end Debriefing
            
			// These packet fields are written after all sections; element order here follows the
			// order in which the add calls are made.
			ccaIncidentRptType.addNewReferredForInvestigation()
                              .setBooleanValue(viewBean.isReferredForInvestigationIndicator());
			// The packet preparer, title and date are read back under isSet checks, so null view
			// values come back unset.
			ccaIncidentRptType.addNewPacketPreparedBy().setStringValue(viewBean.getPacketPreparedBy());
			ccaIncidentRptType.addNewPacketPreparedByJobTitle()
                              .setStringValue(viewBean.getPacketPreparerJobTitle());
			ccaIncidentRptType.setPacketPreparedDateTime(getXMLDateType(viewBean.getPacketPreparedDateTime()));
			
			// The returned document holds every section written above. Sections whose view object
			// was null are absent rather than empty.
			return xmlBean;
		} catch (Exception e) {
			// Any exception, including NullPointerException from a missing required view object,
			// leaves as ApplicationException wrapping the cause. The partly built document is
			// discarded, since it lives only in this method.
			throw new ApplicationException(e);
		}
	}

	/**
	 * Maps each involved person in list order to an array of the same size. A null list gives
	 * null, and setting a null array leaves those elements out.
	 */
	private IncidentInvolvedPersonType[] transformInvolvedPersonListToXML(InvolvedPersonList viewList)
			throws Exception {
		if (viewList == null) { return null; }

		// The array is sized from size() before iterating, so the list must not change during the
		// call. Each slot is filled in iteration order.
		IncidentInvolvedPersonType[] theXML = new IncidentInvolvedPersonType[viewList.size()];
		int recNum = 0;
		InvolvedPerson personView = null;
		
		for (Iterator it = viewList.iterator(); it.hasNext();) {
			personView = (InvolvedPerson) it.next();
			theXML[recNum] = transformInvolvedPersonViewToXML(personView);
			recNum++;
		}
		
		return theXML;
	}

	/**
	 * Same mapping as transformInvolvedPersonListToXML but for plain persons, used for the
	 * debriefing's call attendees. A null list gives null, and an empty list gives an empty array.
	 */
	private IncidentPersonType[] transformPersonListToXML(PersonList viewList)
											      throws Exception {
		if (viewList == null) { return null; }
				
		IncidentPersonType[] theXML = new IncidentPersonType[viewList.size()];
		int recNum = 0;
		Person personView = null;
		
		for (Iterator it = viewList.iterator(); it.hasNext();) {
			personView = (Person) it.next();
			theXML[recNum] = transformPersonViewToXML(personView);
			recNum++;
		}
		
		return theXML;
	}
	

	/**
	 * Builds an involved-person element from the person part plus role, injury and attachment
	 * fields. The job title is added only when the person type is exactly "Employee", matching the
	 * check in loadInvolvedPersonView.
	 */
	private IncidentInvolvedPersonType transformInvolvedPersonViewToXML(
			InvolvedPerson viewInvolvedPerson)
			throws Exception {
		IncidentInvolvedPersonType xmlInvolvedPerson = IncidentInvolvedPersonType.Factory.newInstance();
		
		// The person part goes through transformPersonViewToXML, so an involved person's id, name
		// and identification follow the same rules as every other person in the document.
		xmlInvolvedPerson.setIncidentPerson(transformPersonViewToXML(viewInvolvedPerson));
		xmlInvolvedPerson.addNewInvolvementRoleText()
						 .setStringValue(viewInvolvedPerson.getPersonInvolvementType());
		
		// The injury block is always created, even when its view values are null, so
		// loadInvolvedPersonView can read the indicator, admission flag and nature text without a
		// check.
		InjuryType injury = xmlInvolvedPerson.addNewPersonInjury();
		
		injury.addNewInjuryIndicator().setStringValue(viewInvolvedPerson.getInjury());
		injury.addNewHospitalAdmissionRequiredIndicator()
			  .setBooleanValue(viewInvolvedPerson.isHospitalAdmission());
		injury.addNewNatureOfInjuryText()
			  .setStringValue(viewInvolvedPerson.getInjuryNature());
							
		// The C-attached indicator and its explanation are always added, even when null in the
		// view, because loadInvolvedPersonView reads both unguarded.
		xmlInvolvedPerson.addNewCAttachedIndicator()
						 .setStringValue(viewInvolvedPerson.getCAttached());
		xmlInvolvedPerson.addNewEmployeeNoCAttachedExplained()
						 .setStringValue(viewInvolvedPerson.getExplainNoCAttached());
		
		if ("Employee".equals(viewInvolvedPerson.getPersonType())) {
			xmlInvolvedPerson.addNewIncidentPersonJobTitleText()
							 .setStringValue(viewInvolvedPerson.getEmployeeTitle());
		}
		
		return xmlInvolvedPerson;
	}

    /**
     * Maps each signature in list order into an array of the same size. A null list gives null,
     * and an empty list gives an empty array.
     */
    public SignatureType[] transformSignatureListToXML(SignatureList viewList) throws Exception {
        if (viewList == null) { return null; }

        SignatureType[] theXML = new SignatureType[viewList.size()];
        int recNum = 0;
        Signature signatureView = null;

        for (Iterator it = viewList.iterator(); it.hasNext();) {
            signatureView = (Signature) it.next();
            theXML[recNum] = transformSignatureViewToXML(signatureView);
            recNum++;
        }

        return theXML;
    }

    /**
     * Creates a new signature element. A login name and an employee number each become a separate
     * PersonIdentification, tagged "LoginName" or "EmployeeNumber"; loadSignatureView tells them
     * apart by those tags.
     */
    public SignatureType transformSignatureViewToXML(Signature viewSignature) throws Exception {
        SignatureType xmlSignature = SignatureType.Factory.newInstance();
        // The system id becomes the element's id attribute only when present. loadSignatureView
        // parses it back with Integer.valueOf, so its text must be an integer.
        if (viewSignature.getSystemId() != null)
            xmlSignature.setId(viewSignature.getSystemId().toString());
        xmlSignature.setSignedDateTime(this.getXMLDateType(viewSignature.getSignedDateTime()));
        // The job title element is always added, because loadSignatureView reads it without a
        // check.
        xmlSignature.addNewJobTitleText().setStringValue(viewSignature.getJobTitle());

        if (viewSignature.getLoginName() != null) {
            IdentificationType idXML = xmlSignature.addNewPersonIdentification();
            idXML.addNewIdentificationID().setStringValue(viewSignature.getLoginName());
            idXML.addNewIdentificationCategoryDescriptionText().setStringValue(
                    "LoginName");
        }

        if (viewSignature.getEmployeeNumber() != null) {
            IdentificationType idXML = xmlSignature.addNewPersonIdentification();
            idXML.addNewIdentificationID().setStringValue(viewSignature.getEmployeeNumber());
            idXML.addNewIdentificationCategoryDescriptionText().setStringValue(
                    "EmployeeNumber");
        }

        // The employer number is optional on both sides. The loader tests the getter for null
        // before reading it.
        if (viewSignature.getEmployerNumber() != null) {
            xmlSignature.addNewEmployerNumber().setStringValue(viewSignature.getEmployerNumber());
        }
        // A PersonName is always added with all three parts, and loadSignatureView reads only the
        // first entry of each name array.
        PersonNameType personName = xmlSignature.addNewPersonName();

        // Set first, last and middle name
        personName.addNewPersonGivenName().setStringValue(viewSignature.getFirstName());
        personName.addNewPersonSurName().setStringValue(viewSignature.getLastName());
        personName.addNewPersonMiddleName().setStringValue(viewSignature.getMiddleName());        
        return xmlSignature;
    }

    /**
     * Same mapping as the one-argument form, but it fills the given element. Because it uses add
     * calls, calling it twice on the same element appends duplicate job titles, identifications
     * and names.
     */
    public SignatureType transformSignatureViewToXML(Signature viewSignature, SignatureType xmlSignature) throws Exception {            
        // The element to fill must be non-null. The id and signed date are set rather than added,
        // so only the add calls below produce duplicates on a repeated call.
        if (viewSignature.getSystemId() != null)
            xmlSignature.setId(viewSignature.getSystemId().toString());
        xmlSignature.setSignedDateTime(this.getXMLDateType(viewSignature.getSignedDateTime()));
        xmlSignature.addNewJobTitleText().setStringValue(viewSignature.getJobTitle());
        if (viewSignature.getLoginName() != null) {
            IdentificationType idXML = xmlSignature.addNewPersonIdentification();
            idXML.addNewIdentificationID().setStringValue(viewSignature.getLoginName());
            idXML.addNewIdentificationCategoryDescriptionText().setStringValue(
                    "LoginName");
        }        
        if (viewSignature.getEmployeeNumber() != null) {
            IdentificationType idXML = xmlSignature.addNewPersonIdentification();
            idXML.addNewIdentificationID().setStringValue(viewSignature.getEmployeeNumber());
            idXML.addNewIdentificationCategoryDescriptionText().setStringValue(
                    "EmployeeNumber");
        }        
        if (viewSignature.getEmployerNumber() != null) {
            xmlSignature.addNewEmployerNumber().setStringValue(viewSignature.getEmployerNumber());
        }
        PersonNameType personName = xmlSignature.addNewPersonName();

        // Set first, last and middle name
        personName.addNewPersonGivenName().setStringValue(viewSignature.getFirstName());
        personName.addNewPersonSurName().setStringValue(viewSignature.getLastName());
        personName.addNewPersonMiddleName().setStringValue(viewSignature.getMiddleName());    
        return xmlSignature;
    }

	/**
	 * Builds the shared person element. The id, name, gender, birth date and SSN are always added;
	 * race, title, agency, housing and admission type are added only when non-null.
	 */
	private IncidentPersonType transformPersonViewToXML(Person viewPerson)
												       throws Exception {
		IncidentPersonType xmlPerson = IncidentPersonType.Factory.newInstance();
		
		// Written as the id attribute. loadPersonView turns it back into an Integer, so a value
		// that is not a number fails on reading, not here.
		if (viewPerson.getSystemId() != null) {
			xmlPerson.setId(viewPerson.getSystemId().toString());
		}

		// Only the first identification is read back, so the person number and the person type
		// must stay in this single element.
		IdentificationType personId = xmlPerson.addNewPersonIndentification();
		personId.addNewIdentificationID().setStringValue(viewPerson.getPersonIdNumber());
		personId.addNewIdentificationCategoryDescriptionText()
				.setStringValue(viewPerson.getPersonType());

		// Given, middle and surname each go in as a single entry. loadPersonView reads only index
		// 0 of each array, so the three always come back in the right fields.
		PersonNameType personName = xmlPerson.addNewPersonName();
		personName.addNewPersonGivenName().setStringValue(viewPerson.getFirstName());
		personName.addNewPersonMiddleName().setStringValue(viewPerson.getMiddleName());
		personName.addNewPersonSurName().setStringValue(viewPerson.getLastName());
		xmlPerson.addNewGender().setStringValue(viewPerson.getSex());
		// A null or invalid date of birth leaves the birth date out. Reading then yields null from
		// transformDateTypeToCal.
		xmlPerson.setBirthDate(getXMLDateType(viewPerson.getDob()));
		xmlPerson.addNewSSN().setStringValue(viewPerson.getSsn());
		
		if (viewPerson.getRace() != null) {
			xmlPerson.addNewRace().setStringValue(viewPerson.getRace());
		}
		
		// The person's own job title is separate from the involved-person and medical-person title
		// elements, so one person can carry a title in two places.
		if (viewPerson.getEmployeeTitle() != null) {
			xmlPerson.addNewJobTitleText().setStringValue(viewPerson.getEmployeeTitle());
		}
		
		// Contract agency, housing location and admission document description are written only
		// when present, and loadPersonView restores each under an isSet check, so null values come
		// back as null.
		if (viewPerson.getContractAgencyId() != null) {
			xmlPerson.addNewInmateContractingAgency()
							.setStringValue(viewPerson.getContractAgencyId());
		}
			
		if (viewPerson.getInmateHousingLocation() != null) {
			xmlPerson.addNewInmateHousingLocation()
							.setStringValue(viewPerson.getInmateHousingLocation());
		}					

		if (viewPerson.getAdmDocTypeDesc() != null) {
			xmlPerson.addNewInmateAdmitDocTypeDesc()
							.setStringValue(viewPerson.getAdmDocTypeDesc());
		}		
		return xmlPerson;
	}
	
	/**
	 * Writes the facility name and id. The party id must be non-null, since toString is called on
	 * it.
	 */
	private void setXMLData(OrganizationType ncOrgType, CoreOrganizationInfo coreOrg)
		throws Exception {
		// coreOrg must also be non-null. Both the name and the id are added as new children on
		// each call, so calling this twice on one element duplicates them.
		ncOrgType.addNewOrganizationName().setStringValue(coreOrg.getPartyName());
		IdentificationType idType = ncOrgType.addNewOrganizationIdentification();
		idType.addNewIdentificationID().setStringValue(coreOrg.getPartyId().toString());
	}
	
	// Date types
	private DateType getXMLDateType(StandardCalendar cal) throws Exception {

		// Null or invalid calendars yield null, and setting a null date on the XML bean leaves the
		// element out, so an unset date never appears in the document.
		if (cal == null || cal.isValid() == false) return null;

		DateType type = DateType.Factory.newInstance();
		// The array is non-null here, because getXMLDateRepresentationArray applies the same
		// validity test that has already passed.
		type.setDateRepresentationArray(getXMLDateRepresentationArray(cal));
		return type;
	}
	
	/**
	 * Builds the single-element representation array for an NIEM date. A calendar with a time set
	 * becomes an xsd DateTime; otherwise it becomes an xsd Date, so a date-only value is written
	 * without a time part. transformDateTypeToCal relies on there being exactly one element.
	 */
	private XmlObject[] getXMLDateRepresentationArray(StandardCalendar cal) throws Exception {

		// Repeats the guard in getXMLDateType so the method also works when called on its own. For
		// a valid calendar it always returns a one-element array.
		if (cal == null || cal.isValid() == false) return null;

		XmlObject[] dateRepArray = new XmlObject[1];

		if (cal.isTimeSet()) {
			DateTime theDateTime = DateTime.Factory.newInstance();
			// setCalendarValue accepts the StandardCalendar directly, so StandardCalendar is a
			// java.util.Calendar subtype. The Date branch below relies on the same fact.
			theDateTime.setCalendarValue(cal);
			dateRepArray[0] = theDateTime;
		} else {
			Date theDate = Date.Factory.newInstance();
			theDate.setCalendarValue(cal);
			dateRepArray[0] = theDate;
		}
		return dateRepArray;
	}
	
	/**
	 * The location id and name come from the party location only when it is given; the detailed
	 * text is always added, which keeps index 0 present for loadXMLDataToViewBean.
	 */
	private void setXMLData(
			LocationType ncLocation,
			CorePartyLocation partyLoc,
			String detailedLocation) 
	   throws Exception 
	{
		// partyLoc may be null, in which case no id or name is written. When it is set,
		// getLocationId must be non-null because toString is called on it.
		if (partyLoc != null) {
			ncLocation.setId(partyLoc.getLocationId().toString());
			ncLocation.addNewLocationName().setStringValue(partyLoc.getDisplayDescription());
		}
		
		ncLocation.addNewLocationDescriptionText().setStringValue(detailedLocation);		
	}
	
	// loadXMLDataToViewBean	
	public void loadXMLDataToViewBean(IncidentReport viewBean, IncidentReportDocument xmlBean) 
			throws Exception {
		// Copies values from the document into a bean the caller supplies. Scalars are set only
		// when their element is present, so a field missing from the XML keeps whatever the bean
		// already had. List sections are appended to the bean's lists rather than replacing them,
		// so loading twice into one bean duplicates the entries. Optional sections get a fresh
		// view object only when their element exists.
		IncidentReportType ccaIncidentRptType = xmlBean.getIncidentReport();
		
		LocationType loctype = ccaIncidentRptType.getIncidentLocation();
		
		if(loctype!=null){
			// Reads the first description text. The writer always adds one when it adds a
			// location.
			viewBean.setDetailedLocation(loctype.getLocationDescriptionTextArray(0).getStringValue());
		}
	
		// isSet tests only whether the element exists, so a present element with empty text still
		// overwrites the bean's value with an empty string.
		if (ccaIncidentRptType.isSetFacilityDamageText()) {
			viewBean.setFacilityDamage(ccaIncidentRptType.getFacilityDamageText().getStringValue());
		}
		
		if (ccaIncidentRptType.isSetUnlistedPriority()) {
			viewBean.setOtherPriority(ccaIncidentRptType.getUnlistedPriority().getStringValue());
		}
		
		if (ccaIncidentRptType.isSetIncidentDescription()) {
			viewBean.setIncidentDescription(ccaIncidentRptType.getIncidentDescription().getStringValue());
		}
		
		if (ccaIncidentRptType.isSetInmateInvolvedIndicator()) {
			viewBean.setInmateInvolvedIndicator(ccaIncidentRptType.getInmateInvolvedIndicator().getStringValue());
		}

		// getSignatureArray returns an empty array when there are no signatures, and the entries
		// are appended to the bean's report-level list.
		loadSignatureList(viewBean.getSignatureList(),
                ccaIncidentRptType.getSignatureArray());
		
		if (ccaIncidentRptType.isSetEvidenceInvolvedIndicator()) {
			viewBean.setEvidenceInvolvedIndicator(ccaIncidentRptType.getEvidenceInvolvedIndicator().getStringValue());
		}
		
		if (ccaIncidentRptType.isSetMedicalPersonnelInvolvedIndicator()) {
			viewBean.setMedicalPersonnelInvolvedIndicator(ccaIncidentRptType.getMedicalPersonnelInvolvedIndicator().getStringValue());
		}
		
		if (ccaIncidentRptType.isSetExplainNoMedical()) {
			viewBean.setExplainNoMedical(ccaIncidentRptType.getExplainNoMedical().getStringValue());	
		}

		if (ccaIncidentRptType.isSetWeaponsInvolvedIndicator()) {
			viewBean.setWeaponsInvolvedIndicator(ccaIncidentRptType.getWeaponsInvolvedIndicator().getStringValue());
		}

		// longValue drops the high bits of any count beyond the long range.
		if (ccaIncidentRptType.isSetWeaponsNumberDiscovered()) {
			// The primitive long from longValue is autoboxed into the Long the setter takes; a
			// stored count of 12 comes back as 12.
			Long qty = ccaIncidentRptType.getWeaponsNumberDiscovered().getBigIntegerValue().longValue();
			viewBean.setWeaponsDiscoveredNbr(qty);
		}

		if (ccaIncidentRptType.isSetDisciplinaryActionInvolvedIndicator()) {
			viewBean.setDisciplinaryActionInvolvedIndicator(ccaIncidentRptType.getDisciplinaryActionInvolvedIndicator().getStringValue());
		}

		if (ccaIncidentRptType.isSetIncidentDescription()) {
			viewBean.setIncidentDescription(ccaIncidentRptType.getIncidentDescription().getStringValue());
		}

		if (ccaIncidentRptType.isSetVideoTapedIndicator()) {
			viewBean.setVideoTapedIndicator(ccaIncidentRptType.getVideoTapedIndicator().getStringValue());
		}

		if (ccaIncidentRptType.isSetVideoCameraOperator()) {
			viewBean.setVideoOperator(ccaIncidentRptType.getVideoCameraOperator().getStringValue());
		}				

		if (ccaIncidentRptType.isSetExplainNoVideoTape()) {
			viewBean.setExplainNoVideoTape(ccaIncidentRptType.getExplainNoVideoTape().getStringValue());
		}

		if (ccaIncidentRptType.isSetPhotoIndicator()) {
			viewBean.setPhotosIndicator(ccaIncidentRptType.getPhotoIndicator().getStringValue());
		}

		if (ccaIncidentRptType.isSetPhotoTaker()) {
			viewBean.setPhotoTaker(ccaIncidentRptType.getPhotoTaker().getStringValue());
		}

		// The photo count is tested with a null getter rather than isSet. For an optional element
		// the getter returns null when it is absent, so this works like the isSet checks around
		// it.
		if (ccaIncidentRptType.getNumberPhotos() != null) {
			Long qty = ccaIncidentRptType.getNumberPhotos().getBigIntegerValue().longValue();
			viewBean.setNumberPhotos(qty);
		}

		if (ccaIncidentRptType.isSetCollectedByPerson()) {
			viewBean.setCollector(ccaIncidentRptType.getCollectedByPerson().getStringValue());
		}

		if (ccaIncidentRptType.isSetEvidenceDescription()) {
			viewBean.setEvidenceDescription(ccaIncidentRptType.getEvidenceDescription().getStringValue());
		}					

		if (ccaIncidentRptType.isSetCriminalCharges()) {
			viewBean.setCriminalCharges(ccaIncidentRptType.getCriminalCharges().getStringValue());
		}

		if (ccaIncidentRptType.isSetEvidenceCurrentLocation()) {
			viewBean.setCurrentLocation(ccaIncidentRptType.getEvidenceCurrentLocation().getStringValue());
		}

		if (ccaIncidentRptType.isSetEvidenceDiscoverer()) {
			viewBean.setEvidenceDiscoverer(ccaIncidentRptType.getEvidenceDiscoverer().getStringValue());
		}

		if (ccaIncidentRptType.isSetCustodyMaintained()) {
			viewBean.setCustodyMaintained(ccaIncidentRptType.getCustodyMaintained().getStringValue());
		}
				
		// Each involved person element becomes a new InvolvedPerson, appended to the bean's list
		// in document order.
		for (int i = 0; i < ccaIncidentRptType.sizeOfIncidentInvolvedPersonArray(); i++) {
			IncidentInvolvedPersonType incidentInvolvedPersonXML = ccaIncidentRptType.getIncidentInvolvedPersonArray(i);

			InvolvedPerson involvedPerson = new InvolvedPerson();
			loadInvolvedPersonView(involvedPerson, incidentInvolvedPersonXML);
			viewBean.getInvolvedPersonList().add(involvedPerson);
		} // end for	

		// Medical persons are restored as plain Person objects, with the separate job title
		// element replacing any title read from the person part.
		for (int i = 0; i < ccaIncidentRptType.sizeOfIncidentMedicalPersonArray(); i++) {
			IncidentMedicalPersonType incidentMedicalPersonXML = ccaIncidentRptType.getIncidentMedicalPersonArray(i);

			Person medicalPerson = new Person();
			loadXMLDataMedicalPerson(medicalPerson, incidentMedicalPersonXML);
			viewBean.getInvolvedMedicalPersonList().add(medicalPerson);
		} // end for	

		// Weapon description and location are read without checks, which holds for documents this
		// class writes because both are always added.
		for (int i = 0; i < ccaIncidentRptType.sizeOfIncidentWeaponArray(); i++) {
			IncidentWeaponType incidentWeaponXML = ccaIncidentRptType.getIncidentWeaponArray(i);

			Weapon weapon = new Weapon();

			String weaponDescription = incidentWeaponXML.getWeaponDescription().getStringValue();
			weapon.setWeaponDescription(weaponDescription);

			String weaponLocation = incidentWeaponXML.getWeaponLocation().getStringValue();
			weapon.setWeaponLocation(weaponLocation);

			viewBean.getInvolvedWeaponList().add(weapon);
		} // end for	

		if (ccaIncidentRptType.isSetCellPhonesIndicator()) {
			viewBean.setCellPhoneIndicator(ccaIncidentRptType.getCellPhonesIndicator().getStringValue());
		}

		// The cell phone count uses the same null-getter test as the photo count, and widens to
		// Long when set.
		if (ccaIncidentRptType.getCellPhonesNumberDiscovered() != null) {
			Long qty = ccaIncidentRptType.getCellPhonesNumberDiscovered().getBigIntegerValue().longValue();
			viewBean.setCellPhonesDiscoveredNbr(qty);
		}

		// Each disciplinary entry is loaded by loadXMLDataDisciplinary, which restores the subject
		// only when the element is set.
		for (int i = 0; i < ccaIncidentRptType.sizeOfDisciplinaryActionArray(); i++) {
			DisciplinaryActionType incidentDisciplineXML = ccaIncidentRptType.getDisciplinaryActionArray(i);

			DisciplinaryAction discipline = new DisciplinaryAction();
			loadXMLDataDisciplinary(discipline, incidentDisciplineXML);
			viewBean.getDisciplinaryActionList().add(discipline);
		} // end for	

		//Notification to Administration
		if (ccaIncidentRptType.isSetNotificationToAdministration()) {
			// A new NotificationToAdministration replaces any existing one on the bean as soon as
			// the element is present. Fields missing from the element keep the new object's
			// defaults.
			viewBean.setNotify(new NotificationToAdministration());

			NotificationToAdministrationType notifyAdmin = ccaIncidentRptType.getNotificationToAdministration();

			// Each date in this section is converted only when set. transformDateTypeToCal also
			// gives null for a date whose representation count is not exactly one.
			if (notifyAdmin.isSetNotificationDateTime()) {
				viewBean.getNotify()
						.setNotificationDateTime(transformDateTypeToCal(notifyAdmin.getNotificationDateTime()));
			}

			if (notifyAdmin.isSetNotificationDescription()) {
				viewBean.getNotify()
						.setNotificationDescription(notifyAdmin.getNotificationDescription()
																	   .getStringValue());
			}

			if (notifyAdmin.isSetPreparedByPerson()) {
				viewBean.getNotify().setPreparedByPerson(notifyAdmin.getPreparedByPerson()
																			.getStringValue());
			}

			if (notifyAdmin.isSetPreparedByPersonTitle()) {
				viewBean.getNotify().setPreparedByPersonTitle(notifyAdmin.getPreparedByPersonTitle()
																				 .getStringValue());
			}

			if (notifyAdmin.isSetPreparedDateTime()) {
				viewBean.getNotify()
						.setPreparedDateTime(transformDateTypeToCal(notifyAdmin.getPreparedDateTime()));
			}

			// The notice's signature list comes from the new object, so it must be non-null on a
			// freshly constructed NotificationToAdministration.
			loadSignatureList(viewBean.getNotify().getSignatureList(), notifyAdmin.getSignatureArray());
		} // end Notify

		//Witness Statement
		for (int i = 0; i < ccaIncidentRptType.sizeOfIncidentStatementArray(); i++) {
			IncidentStatementType witnessStatementXML = ccaIncidentRptType.getIncidentStatementArray(i);
			WitnessStatements statements = new WitnessStatements();
			loadXMLDataWitnessStatments(statements, witnessStatementXML);
			viewBean.getWitnessStatementsList().add(statements);
		} // end for	

		//UseOfForce
		if (ccaIncidentRptType.isSetUseOfForce()) {
			UseOfForceType incidentUseOfForceType = ccaIncidentRptType.getUseOfForce();

			// The local object is not used; the view receives a separate new instance.
			UseOfForce useOfForce = new UseOfForce();
			// The force section is replaced with a new object whenever the element exists. The
			// setters below fill only the fields whose elements are present.
			viewBean.setForce(new UseOfForce());

			if (incidentUseOfForceType.isSetForceType()) {
				viewBean.getForce().setForceType(incidentUseOfForceType.getForceType().getStringValue());
			}

			if (incidentUseOfForceType.isSetForceType()) {
				viewBean.getForce().setForceType(incidentUseOfForceType.getForceType().getStringValue());
			}

			if (incidentUseOfForceType.isSetForceLogic()) {
				viewBean.getForce().setForceLogic(incidentUseOfForceType.getForceLogic().getStringValue());
			}

			if (incidentUseOfForceType.isSetAuthorizingCalculatedForce()) {
				viewBean.getForce().setPersonAuthorizingCalculatedForce(incidentUseOfForceType.getAuthorizingCalculatedForce().getStringValue());
			}

			// A flag whose element is absent leaves its setter uncalled, so the new UseOfForce
			// keeps its own default for that flag.
			if (incidentUseOfForceType.getStunShield() != null) {
				boolean stunShield = incidentUseOfForceType.getStunShield().getBooleanValue();
				viewBean.getForce().setStunShield(stunShield);
			}

			if (incidentUseOfForceType.getBaton() != null) {
				boolean baton = incidentUseOfForceType.getBaton().getBooleanValue();
				viewBean.getForce().setBaton(baton);
			}

			if (incidentUseOfForceType.getConcaveShield() != null) {
				boolean concaveShield = incidentUseOfForceType.getConcaveShield().getBooleanValue();
				viewBean.getForce().setConcaveShield(concaveShield);
			}

			if (incidentUseOfForceType.getPepperball() != null) {
				boolean pepperball = incidentUseOfForceType.getPepperball().getBooleanValue();
				viewBean.getForce().setPepperball(pepperball);
			}

			if (incidentUseOfForceType.getInflammatoryAgents() != null) {
				boolean inflammatoryAgents = incidentUseOfForceType.getInflammatoryAgents().getBooleanValue();
				viewBean.getForce().setInflammatoryAgents(inflammatoryAgents);
			}

			if (incidentUseOfForceType.getOC() != null) {
				boolean oc = incidentUseOfForceType.getOC().getBooleanValue();
				viewBean.getForce().setOc(oc);
			}

			if (incidentUseOfForceType.getOCCS() != null) {
				boolean occs = incidentUseOfForceType.getOCCS().getBooleanValue();
				viewBean.getForce().setOccs(occs);
			}

			if (incidentUseOfForceType.getCS() != null) {
				boolean cs = incidentUseOfForceType.getCS().getBooleanValue();
				viewBean.getForce().setCs(cs);
			}

			if (incidentUseOfForceType.getChemicalAgents() != null) {
				boolean chemicalAgents = incidentUseOfForceType.getChemicalAgents().getBooleanValue();
				viewBean.getForce().setChemicalAgents(chemicalAgents);
			}

			if (incidentUseOfForceType.getFirearm() != null) {
				boolean firearm = incidentUseOfForceType.getFirearm().getBooleanValue();
				viewBean.getForce().setFirearm(firearm);
			}

			if (incidentUseOfForceType.getOtherEquipment() != null) {
				boolean otherEquipment = incidentUseOfForceType.getOtherEquipment().getBooleanValue();
				viewBean.getForce().setOtherEquipment(otherEquipment);
			}

			if (incidentUseOfForceType.getPhysicalHandling() != null) {
				boolean physicalHandling = incidentUseOfForceType.getPhysicalHandling()
																 .getBooleanValue();
				viewBean.getForce().setPhysicalHandling(physicalHandling);
			}

			if (incidentUseOfForceType.getBeanBagRounds() != null) {
				boolean beanBagRound = incidentUseOfForceType.getBeanBagRounds().getBooleanValue();
				viewBean.getForce().setBeanBagRounds(beanBagRound);
			}

			// Text fields follow the isSet pattern, so a field left out on writing keeps the new
			// object's default.
			if (incidentUseOfForceType.isSetLessLethalType()) {
				viewBean.getForce().setLessLethalType(incidentUseOfForceType.getLessLethalType()
																		  .getStringValue());
			}

			if (incidentUseOfForceType.isSetFirearmType()) {
				viewBean.getForce().setFirearmType(incidentUseOfForceType.getFirearmType()
																		  .getStringValue());
			}

			if (incidentUseOfForceType.isSetOtherEquipmentType()) {
				viewBean.getForce().setOtherEquipmentType(incidentUseOfForceType.getOtherEquipmentType()
																				 .getStringValue());
			}

			if (incidentUseOfForceType.isSetRestraintsRequired()) {
				viewBean.getForce().setRestraintsRequired(incidentUseOfForceType.getRestraintsRequired()
																				.getStringValue());
			}

			if (incidentUseOfForceType.isSetTypeRestraints()) {
				viewBean.getForce().setTypeRestraints(incidentUseOfForceType.getTypeRestraints()
																			  .getStringValue());
			}

			if (incidentUseOfForceType.isSetTimeRestraintsOn()) {
				viewBean.getForce().setTimeRestraintsOn(incidentUseOfForceType.getTimeRestraintsOn()
																				.getStringValue());
			}

			if (incidentUseOfForceType.isSetTimeOnHours()) {
				viewBean.getForce().setTimeRestraintsOnHours(incidentUseOfForceType.getTimeOnHours()
																				   .getStringValue());
			}

			if (incidentUseOfForceType.isSetTimeOnMins()) {
				viewBean.getForce().setTimeRestraintsOnMins(incidentUseOfForceType.getTimeOnMins()
																				  .getStringValue());
			}

			if (incidentUseOfForceType.isSetTimeRestraintsOff()) {
				viewBean.getForce().setTimeRestraintsOff(incidentUseOfForceType.getTimeRestraintsOff()
																			   .getStringValue());
			}

			if (incidentUseOfForceType.isSetTimeOffHours()) {
				viewBean.getForce().setTimeRestraintsOffHours(incidentUseOfForceType.getTimeOffHours()
																					.getStringValue());
			}

			if (incidentUseOfForceType.isSetTimeOffMins()) {
				viewBean.getForce().setTimeRestraintsOffMins(incidentUseOfForceType.getTimeOffMins()
																				   .getStringValue());
			}

			// getForceSubjectList and getForceVictimList on the new UseOfForce must return
			// non-null lists, because loadInvolvedPersonList adds to them.
			loadInvolvedPersonList(viewBean.getForce().getForceSubjectList(),
			                       incidentUseOfForceType.getForceSubjectArray());
			loadInvolvedPersonList(viewBean.getForce().getForceVictimList(),
			                       incidentUseOfForceType.getForceVictimArray());

			if (incidentUseOfForceType.getDefense() != null) {
				boolean defense = incidentUseOfForceType.getDefense().getBooleanValue();
				viewBean.getForce().setDefense(defense);
			}

			if (incidentUseOfForceType.getHaltDestruction() != null) {
				boolean haltDestruction = incidentUseOfForceType.getHaltDestruction()
																.getBooleanValue();
				viewBean.getForce().setHaltDestruction(haltDestruction);
			}

			if (incidentUseOfForceType.getPreventEscape() != null) {
				boolean preventEscape = incidentUseOfForceType.getPreventEscape().getBooleanValue();
				viewBean.getForce().setPreventEscape(preventEscape);
			}

			if (incidentUseOfForceType.getEnforceRules() != null) {
				boolean enforceRules = incidentUseOfForceType.getEnforceRules().getBooleanValue();
				viewBean.getForce().setEnforceRules(enforceRules);
			}

			if (incidentUseOfForceType.getQuellEvent() != null) {
				boolean quellEvent = incidentUseOfForceType.getQuellEvent().getBooleanValue();
				viewBean.getForce().setQuellEvent(quellEvent);
			}

			if (incidentUseOfForceType.getEnforceOrder() != null) {
				boolean enforceOrder = incidentUseOfForceType.getEnforceOrder().getBooleanValue();
				viewBean.getForce().setEnforceOrder(enforceOrder);
			}

			if (incidentUseOfForceType.getSelfInjury() != null) {
				boolean selfInjury = incidentUseOfForceType.getSelfInjury().getBooleanValue();
				viewBean.getForce().setSelfInjury(selfInjury);
			}

			if (incidentUseOfForceType.isSetLessForceSummary()) {
				viewBean.getForce().setLessForceSummary(incidentUseOfForceType.getLessForceSummary()
																			  .getStringValue());
			}

			if (incidentUseOfForceType.isSetForceCircumstances()) {
				viewBean.getForce().setForceCircumstances(incidentUseOfForceType.getForceCircumstances()
																				.getStringValue());
			}

			if (incidentUseOfForceType.isSetDescriptionForce()) {
				viewBean.getForce().setDescriptionForce(incidentUseOfForceType.getDescriptionForce()
																			  .getStringValue());
			}

			// The video review date is left unset when absent; when present, it comes back as a
			// DateTime or Date according to how it was written.
			if (incidentUseOfForceType.isSetVideoReviewDateTime()) {
				viewBean.getForce()
						.setVideoReviewDateTime(transformDateTypeToCal(incidentUseOfForceType.getVideoReviewDateTime()));
			}

			if (incidentUseOfForceType.isSetNotTaped()) {
				viewBean.getForce().setNotTaped(incidentUseOfForceType.getNotTaped().getStringValue());
			}

			if (incidentUseOfForceType.isSetNoVideoExplain()) {
				viewBean.getForce().setNoVideoExplain(incidentUseOfForceType.getNoVideoExplain()
																			.getStringValue());
			}

			if (incidentUseOfForceType.isSetDiscrepancy()) {
				viewBean.getForce().setDiscrepancy(incidentUseOfForceType.getDiscrepancy()
				                                                         .getStringValue());
			}
			if (incidentUseOfForceType.isSetExplainDiscrepancy()) {
				viewBean.getForce().setExplainDiscrepancy(incidentUseOfForceType.getExplainDiscrepancy()
																				.getStringValue());
			}
			if (incidentUseOfForceType.isSetReasonable()) {
				viewBean.getForce().setReasonable(incidentUseOfForceType.getReasonable()
																		.getStringValue());
			}
			if (incidentUseOfForceType.isSetForceReasonable()) {
				viewBean.getForce().setForceReasonable(incidentUseOfForceType.getForceReasonable()
																			 .getStringValue());
			}
			if (incidentUseOfForceType.isSetViolations()) {
				viewBean.getForce().setViolations(incidentUseOfForceType.getViolations()
																		.getStringValue());
			}
			if (incidentUseOfForceType.isSetPolicyViolations()) {
				viewBean.getForce().setPolicyViolations(incidentUseOfForceType.getPolicyViolations()
																			  .getStringValue());
			}
			if (incidentUseOfForceType.isSetUseOfForceComments()) {
				viewBean.getForce()
						.setUseOfForceComments(incidentUseOfForceType.getUseOfForceComments()
																	 .getStringValue());
			}
			if (incidentUseOfForceType.isSetWardenComments()) {
				viewBean.getForce().setWardenComments(incidentUseOfForceType.getWardenComments()
																			.getStringValue());
			}

			// Force signatures are appended to the new UseOfForce's signature list, which must
			// therefore exist once the object is constructed.
			loadSignatureList(viewBean.getForce().getSignatureList(), incidentUseOfForceType.getSignatureArray());
		} // end UseOfforce

		// Prison Rape
		if (ccaIncidentRptType.isSetPrisonRape()) {
			PrisonRapeType incidentPrisonRapeType = ccaIncidentRptType.getPrisonRape();
			PrisonRape prisonRape = new PrisonRape();
			// The view's rape section is a fresh object; every field below is copied only when its
			// element is set.
			viewBean.setRape(new PrisonRape());

			if (incidentPrisonRapeType.isSetAllegation()) {
				viewBean.getRape().setAllegation(incidentPrisonRapeType.getAllegation().getStringValue());
			}

			if (incidentPrisonRapeType.isSetAllegationDetermination()) {
				viewBean.getRape().setAllegationDetermination(incidentPrisonRapeType.getAllegationDetermination()
																					.getStringValue());
			}

			if (incidentPrisonRapeType.isSetVictimGender()) {
				viewBean.getRape().setVictimGender(incidentPrisonRapeType.getVictimGender().getStringValue());
			}

			if (incidentPrisonRapeType.isSetPerpetratorGender()) {
				viewBean.getRape().setPerpetratorGender(incidentPrisonRapeType.getPerpetratorGender()
																			  .getStringValue());
			}

			if (incidentPrisonRapeType.isSetAllegationDetermination()) {
				viewBean.getRape().setAllegationDetermination(incidentPrisonRapeType.getAllegationDetermination()
                                                                                    .getStringValue());
			}

			if (incidentPrisonRapeType.isSetLegal()) {
				viewBean.getRape().setLegal(incidentPrisonRapeType.getLegal().getStringValue());
			}

			if (incidentPrisonRapeType.isSetCustodyChange()) {
				viewBean.getRape().setCustodyChange(incidentPrisonRapeType.getCustodyChange()
				        														  .getStringValue());
			}

			if (incidentPrisonRapeType.isSetInstitutionalDiscipline()) {
				viewBean.getRape().setInstitutionalDiscipline(incidentPrisonRapeType.getInstitutionalDiscipline()
																					.getStringValue());
			}

			if (incidentPrisonRapeType.isSetStaffDiscipline()) {
				viewBean.getRape().setStaffDiscipline(incidentPrisonRapeType.getStaffDiscipline()
																			  .getStringValue());
			}

			if (incidentPrisonRapeType.isSetStaffDisciplineSummary()) {
				viewBean.getRape().setStaffDisciplineSummary(incidentPrisonRapeType.getStaffDisciplineSummary()
																				   .getStringValue());
			}

			if (incidentPrisonRapeType.isSetFormCompletedBy()) {
				viewBean.getRape().setFormCompletedBy(incidentPrisonRapeType.getFormCompletedBy()
																			  .getStringValue());
			}

			// The completion date is read back into setCompletedDate, the counterpart of
			// getCompletedDate used when writing.
			if (incidentPrisonRapeType.isSetFormCompletedDate()) {
				viewBean.getRape().setCompletedDate(transformDateTypeToCal(incidentPrisonRapeType.getFormCompletedDate()));
			}
		} //end PrisonRape

		// PREA Checklist
		if (ccaIncidentRptType.isSetPREAChecklist()) {
			PREAChecklistType preaChecklistType = ccaIncidentRptType.getPREAChecklist();
			PREAChecklist preaChecklist = new PREAChecklist();
			// A fresh checklist is installed before any of its fields are read, so items and dates
			// from a previous checklist on the bean are discarded.
			viewBean.setPreaChecklist(new PREAChecklist());

			// The checklist was just created, so its victim and perpetrator are null unless its
			// constructor sets them. When they are null, this block does not load them.
			if ((viewBean.getPreaChecklist().getVictim() != null) &&
					(preaChecklistType.getVictim() != null)) {
				loadPersonView(viewBean.getPreaChecklist().getVictim(), 
				               			  preaChecklistType.getVictim());
			}

			if ((viewBean.getPreaChecklist().getPerpetrator() != null) &&
					(preaChecklistType.getPerpetrator() != null)) {
				loadPersonView(viewBean.getPreaChecklist().getPerpetrator(), 
				 				  preaChecklistType.getPerpetrator());
			}
			// The checklist items are read without an isSet check, so each item element must be
			// present or this throws.
			boolean checklist1 = preaChecklistType.getChecklistItem1()
												  .getBooleanValue(); 
			viewBean.getPreaChecklist().setChecklistItem1(checklist1);
			boolean checklist2 = preaChecklistType.getChecklistItem2()
												  .getBooleanValue();
			viewBean.getPreaChecklist().setChecklistItem2(checklist2);
			boolean checklist3 = preaChecklistType.getChecklistItem3()
												  .getBooleanValue();
			viewBean.getPreaChecklist().setChecklistItem3(checklist3);
			boolean checklist4 = preaChecklistType.getChecklistItem4()
												  .getBooleanValue();
			viewBean.getPreaChecklist().setChecklistItem4(checklist4);
			boolean checklist5 = preaChecklistType.getChecklistItem5()
										          .getBooleanValue();
			viewBean.getPreaChecklist().setChecklistItem5(checklist5);
			boolean checklist6 = preaChecklistType.getChecklistItem6()
                                                  .getBooleanValue();
			viewBean.getPreaChecklist().setChecklistItem6(checklist6);
			boolean checklist7 = preaChecklistType.getChecklistItem7()
			                                      .getBooleanValue();
			viewBean.getPreaChecklist().setChecklistItem7(checklist7);
			boolean checklist8 = preaChecklistType.getChecklistItem8()
                                                  .getBooleanValue();
            viewBean.getPreaChecklist().setChecklistItem8(checklist8);
            boolean checklist9 = preaChecklistType.getChecklistItem9()
                                                  .getBooleanValue();
            viewBean.getPreaChecklist().setChecklistItem9(checklist9);
            boolean checklist10 = preaChecklistType.getChecklistItem10()
                                                  .getBooleanValue();
            viewBean.getPreaChecklist().setChecklistItem10(checklist10);
            boolean checklist11 = preaChecklistType.getChecklistItem11()
                                                  .getBooleanValue();
            viewBean.getPreaChecklist().setChecklistItem11(checklist11);
            boolean checklist12 = preaChecklistType.getChecklistItem12()
                                                  .getBooleanValue();
            viewBean.getPreaChecklist().setChecklistItem12(checklist12);
            boolean checklist13 = preaChecklistType.getChecklistItem13()
                                                  .getBooleanValue();
            viewBean.getPreaChecklist().setChecklistItem13(checklist13);
            boolean checklist14 = preaChecklistType.getChecklistItem14()
                                                  .getBooleanValue();
            viewBean.getPreaChecklist().setChecklistItem14(checklist14);
            boolean checklist15 = preaChecklistType.getChecklistItem15()
                                                  .getBooleanValue();
            viewBean.getPreaChecklist().setChecklistItem15(checklist15);
            
            // Unlike the items, each date is read only when set, because the writer leaves out a
            // date whose calendar is null or invalid.
            if (preaChecklistType.isSetDateTime1()) {
				viewBean.getPreaChecklist().setDateTime1(transformDateTypeToCal(preaChecklistType.getDateTime1()));
			}
			
			if (preaChecklistType.isSetDateTime2()) {
				viewBean.getPreaChecklist().setDateTime2(transformDateTypeToCal(preaChecklistType.getDateTime2()));
			}
			
			if (preaChecklistType.isSetDateTime3()) {
				viewBean.getPreaChecklist().setDateTime3(transformDateTypeToCal(preaChecklistType.getDateTime3()));
			}		
						
			if (preaChecklistType.isSetDateTime4()) {
				viewBean.getPreaChecklist().setDateTime4(transformDateTypeToCal(preaChecklistType.getDateTime4()));
			}
			
			if (preaChecklistType.isSetDateTime5()) {
				viewBean.getPreaChecklist().setDateTime5(transformDateTypeToCal(preaChecklistType.getDateTime5()));
			}

			if (preaChecklistType.isSetDateTime6()) {
				viewBean.getPreaChecklist().setDateTime6(transformDateTypeToCal(preaChecklistType.getDateTime6()));
			}

			if (preaChecklistType.isSetDateTime7()) {
                viewBean.getPreaChecklist().setDateTime7(transformDateTypeToCal(preaChecklistType.getDateTime7()));
            }
            
            if (preaChecklistType.isSetDateTime8()) {
                viewBean.getPreaChecklist().setDateTime8(transformDateTypeToCal(preaChecklistType.getDateTime8()));
            }

            if (preaChecklistType.isSetDateTime9()) {
                viewBean.getPreaChecklist().setDateTime9(transformDateTypeToCal(preaChecklistType.getDateTime9()));
            }

            if (preaChecklistType.isSetDateTime10()) {
                viewBean.getPreaChecklist().setDateTime10(transformDateTypeToCal(preaChecklistType.getDateTime10()));
            }
            
            if (preaChecklistType.isSetDateTime11()) {
                viewBean.getPreaChecklist().setDateTime11(transformDateTypeToCal(preaChecklistType.getDateTime11()));
            }

            if (preaChecklistType.isSetDateTime12()) {
                viewBean.getPreaChecklist().setDateTime12(transformDateTypeToCal(preaChecklistType.getDateTime12()));
            }
            
            if (preaChecklistType.isSetDateTime13()) {
                viewBean.getPreaChecklist().setDateTime13(transformDateTypeToCal(preaChecklistType.getDateTime13()));
            }

            if (preaChecklistType.isSetDateTime14()) {
                viewBean.getPreaChecklist().setDateTime14(transformDateTypeToCal(preaChecklistType.getDateTime14()));
            }

            if (preaChecklistType.isSetDateTime15()) {
                viewBean.getPreaChecklist().setDateTime15(transformDateTypeToCal(preaChecklistType.getDateTime15()));
            }
            
			// Checklist signatures are appended to the new checklist's list.
			loadSignatureList(viewBean.getPreaChecklist().getSignatureList(), preaChecklistType.getSignatureArray());			
		} //end PREAChecklist

		// Death of Inmate
		for (int i = 0; i < ccaIncidentRptType.sizeOfDeathOfInmateArray(); i++) {
			DeathOfInmateType incidentInmateDeathXML = ccaIncidentRptType.getDeathOfInmateArray(i);
			DeathOfInmate deathInmate = new DeathOfInmate();
			loadXMLDataInmateDeath(deathInmate, incidentInmateDeathXML);
			viewBean.getDeathInmateList().add(deathInmate);
		} // end for	

		// Facility notification fields are read without checks, one new FacilityNotification per
		// element, including the ADO indicator, which goes to setFaciltyPersonNotifiedADO.
		for (int i = 0; i < ccaIncidentRptType.sizeOfIncidentFacilityNotificationArray(); i++) {
			IncidentFacilityNotificationType incidentFacilityNotifcationXML = ccaIncidentRptType.getIncidentFacilityNotificationArray(i);

			FacilityNotification facility = new FacilityNotification();

			String facilityPersonNotified = incidentFacilityNotifcationXML.getFacilityPersonNotified().getStringValue();
			facility.setFacilityPersonNotified(facilityPersonNotified);

			String facilityPersonTimeNotified = incidentFacilityNotifcationXML.getFacilityPersonTimeNotified()
																				 .getStringValue();
			facility.setFacilityPersonTimeNotified(facilityPersonTimeNotified);

			String facilityPersonNotifiedBy = incidentFacilityNotifcationXML.getFacilityPersonNotifiedBy()
																			   .getStringValue();
			facility.setFacilityPersonNotifiedBy(facilityPersonNotifiedBy);
			
			String facilityPersonADOIndicator = incidentFacilityNotifcationXML.getFacilityPersonADOIndicator()
            .getStringValue();
			facility.setFaciltyPersonNotifiedADO(facilityPersonADOIndicator);

			viewBean.getFacilityNotificationList().add(facility);
		} // end for	

		// Same unguarded three-field read as the facility notifications, without the ADO
		// indicator.
		for (int i = 0; i < ccaIncidentRptType.sizeOfIncidentFSCNotificationArray(); i++) {
			IncidentFSCNotificationType incidentFSCNotifcationXML = ccaIncidentRptType.getIncidentFSCNotificationArray(i);

			FSCNotification fsc = new FSCNotification();

			String fscPersonNotified = incidentFSCNotifcationXML.getFSCPersonNotified().getStringValue();
			fsc.setFscPersonNotified(fscPersonNotified);

			String fscPersonTimeNotified = incidentFSCNotifcationXML.getFSCPersonTimeNotified()
																				 .getStringValue();
			fsc.setFscPersonTimeNotified(fscPersonTimeNotified);

			String fscPersonNotifiedBy = incidentFSCNotifcationXML.getFSCPersonNotifiedBy()
																			   .getStringValue();
			fsc.setFscPersonNotifiedBy(fscPersonNotifiedBy);
			

			viewBean.getFscNotificationList().add(fsc);
		} // end for	
		
		// Contract agency notifications are restored field by field into a new object each and
		// appended in document order.
		for (int i = 0;
			i < ccaIncidentRptType.sizeOfIncidentContractAgencyNotificationArray();
			i++) {
			IncidentContractAgencyNotificationType incidentContractAgencyNotifcationXML = ccaIncidentRptType.getIncidentContractAgencyNotificationArray(i);

			ContractAgencyNotification contractAgency = new ContractAgencyNotification();

			String contractAgencyPersonNotified = incidentContractAgencyNotifcationXML.getContractAgencyPersonNotified()
																					   .getStringValue();
			contractAgency.setContractAgencyPersonNotified(contractAgencyPersonNotified);

			String contractAgencyPersonTimeNotified = incidentContractAgencyNotifcationXML.getContractAgencyPersonTimeNotified()
																						.getStringValue();
			contractAgency.setContractAgencyPersonTimeNotified(contractAgencyPersonTimeNotified);

			String contractAgencyNotifiedBy = incidentContractAgencyNotifcationXML.getContractAgencyPersonNotifiedBy()
																			   .getStringValue();
			contractAgency.setContractAgencyPersonNotifiedBy(contractAgencyNotifiedBy);
			

			viewBean.getContractAgencyNotificationList().add(contractAgency);
		} // end for

		// Outside agency notifications use the same unguarded three-field read and are appended to
		// the bean's list.
		for (int i = 0;
				i < ccaIncidentRptType.sizeOfIncidentOutsideAgencyNotificationArray();
				i++) {
			IncidentOutsideAgencyNotificationType incidentOutsideAgencyNotifcationXML = ccaIncidentRptType.getIncidentOutsideAgencyNotificationArray(i);

			OutsideAgencyNotification outsideAgency = new OutsideAgencyNotification();

			String outsideAgencyPersonNotified = incidentOutsideAgencyNotifcationXML.getOutsideAgencyPersonNotified()
																					   .getStringValue();
			outsideAgency.setOutsideAgencyPersonNotified(outsideAgencyPersonNotified);

			String outsideAgencyPersonTimeNotified = incidentOutsideAgencyNotifcationXML.getOutsideAgencyPersonTimeNotified()
																						.getStringValue();
			outsideAgency.setOutsideAgencyPersonTimeNotified(outsideAgencyPersonTimeNotified);

			String outsideAgencyPersonNotifiedBy = incidentOutsideAgencyNotifcationXML.getOutsideAgencyPersonNotifiedBy()
																			   .getStringValue();
			outsideAgency.setOutsideAgencyPersonNotifiedBy(outsideAgencyPersonNotifiedBy);
			

			viewBean.getOutsideAgencyNotificationList().add(outsideAgency);
		} // end for
		
		//Incident Investigation
		if (ccaIncidentRptType.isSetIncidentInvestigation()) {
			IncidentInvestigationType investigation 
				= ccaIncidentRptType.getIncidentInvestigation();

			// A fresh investigation replaces any existing one. Its fields are filled only from
			// elements that are present.
			viewBean.setInvestigation(new IncidentInvestigation());
			
			if(investigation.isSetDateInvestigated()){
                viewBean.getInvestigation()
                        .setInvestigationDate(transformDateTypeToCal(investigation.getDateInvestigated()));
			}
			
			if (investigation.isSetInvestigator()) {
				viewBean.getInvestigation().setInvestigator(investigation.getInvestigator()
				                                                         .getStringValue());
			}
			
			if (investigation.isSetInterviewedIndicator()) {
				viewBean.getInvestigation()
				        .setInterviewed(investigation.getInterviewedIndicator()
								                               	 .getStringValue());
			}
			
			if (investigation.isSetAllInterviewedText()) {
				 viewBean.getInvestigation()
				         .setAllInterviewed(investigation.getAllInterviewedText()
						                                      .getStringValue());
			}
			
			if (investigation.isSetDocumentsExamined()) {
				viewBean.getInvestigation()
						.setDocumentsExamined(investigation.getDocumentsExamined()
														   .getStringValue());
			}
			
			if (investigation.isSetStgExplained()) {
				viewBean.getInvestigation()
						.setStgExplained(investigation.getStgExplained()
													  .getStringValue());
			}
			
			if (investigation.isSetGangMemberIndicator()) {
				viewBean.getInvestigation()
						.setGangMemberIndicator(investigation.getGangMemberIndicator()
															 .getStringValue());
			}
			
			// Gang affiliations are read from inside the investigation but appended to the
			// report-level list, the same list the writer takes them from.
			for (int i = 0; i < investigation.sizeOfGangAffiliationArray(); i++) {
			    GangAffiliationType incidentGangXML = investigation.getGangAffiliationArray(i);
				
				GangAffiliation gang = new GangAffiliation();
				loadXMLDataGang(gang, incidentGangXML);
				viewBean.getGangAffiliationList().add(gang);
			} // end for	
			
			if (investigation.isSetStgRelatedIndicator()) {
				viewBean.getInvestigation()
						.setStgRelated(investigation.getStgRelatedIndicator()
													.getStringValue());
			}
			
			if (investigation.isSetTerroristActivityIndicator()) {
				viewBean.getInvestigation()
						.setTerroristActivity(investigation.getTerroristActivityIndicator()
									                       		  .getStringValue());
			}
			
			if (investigation.isSetTerroristActivityIExplained()) {
				viewBean.getInvestigation()
						.setExplainTerroristActivity(investigation.getTerroristActivityIExplained()
						                                          .getStringValue());
			}
			
			if (investigation.isSetPolicyViolationIndicator()) {
				viewBean.getInvestigation().setPolicyViolation(investigation.getPolicyViolationIndicator()
						                                                    .getStringValue());
			}
			
			if (investigation.isSetViolationsExplained()) {
				viewBean.getInvestigation().setViolationsExplained(investigation.getViolationsExplained()
                    																    .getStringValue());
			}

			if (investigation.isSetFindingsSummary()) {
				viewBean.getInvestigation().setFindingsSummary(investigation.getFindingsSummary()
                																    .getStringValue());
			}
			
			if (investigation.isSetGPreparedBy()) {
				viewBean.getInvestigation().setPreparedByPersonName(investigation.getGPreparedBy()
						                                                         .getStringValue());
			}
			
			if (investigation.isSetGPreparedByTitle()) {
				viewBean.getInvestigation().setPreparedBYPersonTitle(investigation.getGPreparedByTitle()
                                                                                  .getStringValue());	
			}
			
			if (investigation.isSetGCompletedDate()) {
				viewBean.getInvestigation()
				        .setPreparedDate(transformDateTypeToCal(investigation.getGCompletedDate()));
			}

			// Investigation signatures go into the new investigation's own list.
			loadSignatureList(viewBean.getInvestigation().getSignatureList(), investigation.getSignatureArray());

		} //end Investigation

		//Administative Review
		if (ccaIncidentRptType.isSetAdministrativeReview()) {
			// The review is installed before its fields are read, so an absent review element
			// leaves the bean's current review untouched.
			viewBean.setReview(new AdministrativeReview());
			AdministrativeReviewType review = ccaIncidentRptType.getAdministrativeReview();

			// The review booleans are read unguarded as well; the writer always emits them
			// whenever it writes a review.
			boolean aForm = review.getACompleted().getBooleanValue();
			viewBean.getReview().setACompleted(aForm);

			boolean cForm = review.getCCompleted().getBooleanValue();
			viewBean.getReview().setCCompleted(cForm);

			boolean dForm = review.getDCompleted().getBooleanValue();
			viewBean.getReview().setDCompleted(dForm);

			boolean eForm = review.getECompleted().getBooleanValue();
			viewBean.getReview().setECompleted(eForm);

			boolean fForm = review.getFCompleted().getBooleanValue();
			viewBean.getReview().setFCompleted(fForm);

			boolean gForm = review.getGCompleted().getBooleanValue();
			viewBean.getReview().setGCompleted(gForm);

			boolean hForm = review.getHCompleted().getBooleanValue();
			viewBean.getReview().setHCompleted(hForm);

			boolean emergencyForm = review.getContractAgencyForm().getBooleanValue();
			viewBean.getReview().setContractAgencyForm(emergencyForm);
			
			boolean disciplinaryForm = review.getDisciplinaryReportComplete()
			                                 .getBooleanValue();
			viewBean.getReview().setDisciplinaryReportComplete(disciplinaryForm);

			boolean customerForm = review.getCustomerDocumentsCompleted().getBooleanValue();
			viewBean.getReview().setCustomerDocumentsCompleted(customerForm);

			boolean photosMaintained = review.getAllPhotosContained().getBooleanValue();
			viewBean.getReview().setAllPhotosContained(photosMaintained);	
			
			boolean videoSecure = review.getVideoSecure().getBooleanValue();
			viewBean.getReview().setVideoSecure(videoSecure);
				
			// The text and date fields of the review follow the isSet pattern and are only copied
			// when present.
			if (review.isSetReviewerComments()) {
				viewBean.getReview().setReviewerComments(review.getReviewerComments().getStringValue());
			}

			if (review.isSetMedicalExaminerNotified()) {
				viewBean.getReview().setMedicalExaminerNotified(review.getMedicalExaminerNotified().getStringValue());
			}

			if (review.isSetMedicalExaminerNotifiedDateTime()) {
				viewBean.getReview()
						.setMedicalExaminerNotifiedDateTime(transformDateTypeToCal(review.getMedicalExaminerNotifiedDateTime()));
			}

			if (review.isSetMedicalExaminerNotifiedBy()) {
				viewBean.getReview().setMedicalExaminerNotifiedBy(review.getMedicalExaminerNotifiedBy()
																							.getStringValue());
			}

			if (review.isSetNextOfKinNotified()) {
				viewBean.getReview().setNextOfKinNotified(review.getNextOfKinNotified()
																					.getStringValue());
			}

			if (review.isSetNextOfKinNotifiedDateTime()) {
				viewBean.getReview().setNextOfKinNotifiedDateTime(transformDateTypeToCal(review.getNextOfKinNotifiedDateTime()));
			}

			if (review.isSetNextOfKinNotifiedBy()) {
				viewBean.getReview().setNextOfKinNotifiedBy(review.getNextOfKinNotifiedBy()
																					 .getStringValue());
			}

			if (review.isSetAcaNotified()) {
				viewBean.getReview().setAcaNotified(review.getAcaNotified().getStringValue());
			}

			if (review.isSetACANotifiedDateTime()) {
				viewBean.getReview().setAcaNotifiedDateTime(transformDateTypeToCal(review.getACANotifiedDateTime()));
			}

			if (review.isSetACANotifiedBy()) {
				viewBean.getReview().setAcaNotifiedBy(review.getACANotifiedBy().getStringValue());
			}

			if (review.isSetJTTFNotified()) {
				viewBean.getReview().setJttfNotified(review.getJTTFNotified().getStringValue());
			}

			if (review.isSetJTTFNotifiedDateTime()) {
				viewBean.getReview().setJttfNotifiedDateTime(transformDateTypeToCal(review.getJTTFNotifiedDateTime()));
			}

			if (review.isSetJTTFNotifiedBy()) {
				viewBean.getReview().setJttfNotifiedBy(review.getJTTFNotifiedBy().getStringValue());
			}

			if (review.isSetAgencyNotifiedDateTime()) {
				viewBean.getReview().setAgencyNotifiedDateTime(transformDateTypeToCal(review.getAgencyNotifiedDateTime()));
			}			

			if (review.isSetEmployeeCorrectiveAction()) {
				viewBean.getReview().setEmployeeCorrectiveAction(review.getEmployeeCorrectiveAction()
																										.getStringValue());
			}
			
			if (review.isSetIncidentStatus()) {
				viewBean.getReview()
				        .setIncidentStatus(review.getIncidentStatus().getStringValue());
			}
			
			// The investigation and action flags also need their elements present.
			boolean internalInvestigation = 
				review.getInternalInvestigation().getBooleanValue();
			viewBean.getReview().setInternalInvestigation(internalInvestigation);

			boolean externalInvestigation =                 
				review.getExternalInvestigation().getBooleanValue();
			viewBean.getReview().setExternalInvestigation(externalInvestigation);
			
			boolean prosecution = review.getProsecution().getBooleanValue();
			viewBean.getReview().setProsecution(prosecution);
			
			boolean otherPendingAction = 
				review.getOtherPendingAction().getBooleanValue();
			viewBean.getReview().setOtherPendingAction(otherPendingAction);

			// The assignee and referral texts are optional even though their boolean flags are
			// mandatory.
			if (review.isSetInternalInvestigationAssignedTo()) {
				viewBean.getReview()
						.setInternalInvestigationAssignedTo(review.getInternalInvestigationAssignedTo()
						                                          	   .getStringValue());
			}
			
			if (review.isSetExternalInvestigationReferredTo()) {
				viewBean.getReview()
						.setExternalInvestigationReferredTo(review.getExternalInvestigationReferredTo()
						                                          		  .getStringValue());
			}
			
			if (review.isSetOtherPendingActionExplain()) {
				viewBean.getReview().setExplainOther(review.getOtherPendingActionExplain().getStringValue());
			}
			
			if (review.isSetPendingActionComments()) {
				viewBean.getReview()
						.setPendingActionComments(review.getPendingActionComments()
                                                  										 .getStringValue());
			} // end Pending Action Comments		
			
			// Review signatures are appended to the new review's list.
			loadSignatureList(viewBean.getReview().getSignatureList(), review.getSignatureArray());
		} //end Review
		
		// The only report-level boolean is read under isSet, so an absent element leaves the
		// bean's flag as it was.
		if (ccaIncidentRptType.isSetReferredForInvestigation()) {
			viewBean.setReferredForInvestigationIndicator(ccaIncidentRptType.getReferredForInvestigation().getBooleanValue());
		}

		if (ccaIncidentRptType.isSetPacketPreparedBy()) {
			viewBean.setPacketPreparedBy(ccaIncidentRptType.getPacketPreparedBy().getStringValue());
		}

		if (ccaIncidentRptType.isSetPacketPreparedByJobTitle()) {
			viewBean.setPacketPreparerJobTitle(ccaIncidentRptType.getPacketPreparedByJobTitle().getStringValue());
		}

		if (ccaIncidentRptType.isSetPacketPreparedDateTime()) {
			viewBean.setPacketPreparedDateTime(transformDateTypeToCal(ccaIncidentRptType.getPacketPreparedDateTime()));
		}
				
		//Incident Debriefing
		if (ccaIncidentRptType.isSetIncidentDebriefing()) {
			// The debriefing is replaced when its element exists. Attendees and signatures are
			// appended to the new object's lists.
			viewBean.setDebriefing(new IncidentDebriefing());
			
			IncidentDebriefingType debriefing = ccaIncidentRptType.getIncidentDebriefing();
			
			if (debriefing.isSetVPOperationsNotified()) {
				viewBean.getDebriefing().setVpOpsNotified(debriefing.getVPOperationsNotified()
				                                                    .getStringValue());
			}
			
			if (debriefing.isSetVPOPerationsNotifiedDateTime()) {
				viewBean.getDebriefing()
						.setVpOpsNotifiedDateTime(transformDateTypeToCal(
						                              					debriefing.getVPOPerationsNotifiedDateTime()));
			}
				
			if (debriefing.isSetCallConductedDateTime()) {
				viewBean.getDebriefing()
						.setCallConductedDateTime(transformDateTypeToCal(
												               	debriefing.getCallConductedDateTime()));
			}
					
			// getCallAttendeesList on the new debriefing must be non-null, since loadPersonList
			// adds to it.
			loadPersonList(viewBean.getDebriefing().getCallAttendeesList(), 
						  debriefing.getCallAttendeesArray());
			
			// The debriefing completion flags likewise require their elements.
			boolean involvedAction = debriefing.getInvolvedActions()
			 								   .getBooleanValue();						  
			viewBean.getDebriefing().setInvolvedActionsCompleted(involvedAction);

			boolean impact = debriefing.getImpact()
					                   .getBooleanValue();
			viewBean.getDebriefing().setImpactCompleted(impact);

			boolean correctiveAction = debriefing.getCorrectiveAction()
                                                 .getBooleanValue();
			viewBean.getDebriefing().setCorrectiveActionCompleted(correctiveAction);	

			boolean improvementPlan = debriefing.getImprovementPlan()
                                                .getBooleanValue();
			viewBean.getDebriefing().setImprovementPlanCompleted(improvementPlan);	
			
			loadSignatureList(viewBean.getDebriefing().getSignatureList(), debriefing.getSignatureArray());
			
		} // end Incident Debriefing
	}
	
	
	/**
	 * Converts an NIEM date back to a StandardCalendar. Only a date holding exactly one
	 * representation is read; zero or several representations, or a representation of any other
	 * type, give null. A DateTime is checked first so that a timed value keeps its time.
	 */
	private StandardCalendar transformDateTypeToCal(DateType ncDateType) throws Exception {

		// A date written from a calendar with a time set comes back through the DateTime branch
		// and keeps its time, while a date-only value comes back through the Date branch with no
		// time. A null DateType, as returned for an absent element, yields null.
		if (ncDateType != null && ncDateType.sizeOfDateRepresentationArray() == 1) {

			if (ncDateType.getDateRepresentationArray(0) instanceof DateTime) {
				DateTime ncDateTime = (DateTime) ncDateType.getDateRepresentationArray(0);
				return new StandardCalendar(ncDateTime.getCalendarValue());

			} else if (ncDateType.getDateRepresentationArray(0) instanceof Date) {
				Date ncDate = (Date) ncDateType.getDateRepresentationArray(0);
				return new StandardCalendar(ncDate.getCalendarValue());
			}

		}

		return null;
	}
	
	/**
	 * Creates one InvolvedPerson per element and appends them in order. A null array throws, so
	 * callers pass what the generated array getters return, which is empty when no elements exist.
	 */
	private void loadInvolvedPersonList(InvolvedPersonList involvedPersonList, 
			IncidentInvolvedPersonType[] incidentInvolvedPersonType) throws Exception {
		InvolvedPerson involvedPer = null;
		for (int i = 0; i < incidentInvolvedPersonType.length; i++) {
			involvedPer = new InvolvedPerson();
			loadInvolvedPersonView(involvedPer, incidentInvolvedPersonType[i]);
			involvedPersonList.add(involvedPer);
		}		
	}

	/**
	 * Loads an involved person. The role, C-attached indicator, explanation and injury block are
	 * read without checks, so each must exist in the XML; the writer always adds them.
	 */
	private void loadInvolvedPersonView(InvolvedPerson involvedPersonView, 
			IncidentInvolvedPersonType incidentInvolvedPersonType) throws Exception {

		// The incident person element must be present, since loadPersonView dereferences it. It is
		// loaded first so that the person type is known for the Employee test below.
		loadPersonView(involvedPersonView, incidentInvolvedPersonType.getIncidentPerson());
		
		String involmentRole = 
			incidentInvolvedPersonType.getInvolvementRoleText().getStringValue();
				
		involvedPersonView.setPersonInvolvementType(involmentRole);
		
		// The person type is already loaded from the identification at this point, so this test
		// matches the "Employee" condition used when writing.
		if ("Employee".equals(involvedPersonView.getPersonType()) &&
		    incidentInvolvedPersonType.getIncidentPersonJobTitleText() != null) {
			String employeeTitle = 
				incidentInvolvedPersonType.getIncidentPersonJobTitleText()
											  .getStringValue();
			involvedPersonView.setEmployeeTitle(employeeTitle);
		}
		
		String attachedC = 
			incidentInvolvedPersonType.getCAttachedIndicator().getStringValue();
		involvedPersonView.setCAttached(attachedC);
						
		String explainNoAttachedC =
			incidentInvolvedPersonType.getEmployeeNoCAttachedExplained()
			                                             .getStringValue();
		involvedPersonView.setExplainNoCAttached(explainNoAttachedC);

		InjuryType injuryType = incidentInvolvedPersonType.getPersonInjury();
		
		String injured = injuryType.getInjuryIndicator().getStringValue();
		involvedPersonView.setInjury(injured);
		
		boolean hospitalAdmit = injuryType.getHospitalAdmissionRequiredIndicator()
				.getBooleanValue();
		involvedPersonView.setHospitalAdmission(hospitalAdmit);
		
		String injuryNature = injuryType.getNatureOfInjuryText()
										   .getStringValue();
		involvedPersonView.setInjuryNature(injuryNature);		
	}
	
	/**
	 * The attendees are loaded as InvolvedPerson objects, using only the person fields.
	 */
	private void loadPersonList(PersonList personList, 
			IncidentPersonType[] incidentPersonType) throws Exception {
		InvolvedPerson involvedPer = null;
		for (int i = 0; i < incidentPersonType.length; i++) {
			involvedPer = new InvolvedPerson();
			// InvolvedPerson is passed where loadPersonView expects a Person, so it is a Person
			// subtype, and the attendee list receives InvolvedPerson entries.
			this.loadPersonView(involvedPer, incidentPersonType[i]);
			personList.add(involvedPer);
		}		
	}
	
	/**
	 * Copies the person fields back. The id must parse as an Integer or this throws
	 * NumberFormatException. Names and the identification take only the first entry of each array.
	 */
	private void loadPersonView(Person personView, 
				IncidentPersonType incidentPersonType) throws Exception {

		// A missing id leaves the view's system id unchanged rather than clearing it.
		if (incidentPersonType.getId() != null) {
			personView.setSystemId(Integer.valueOf(incidentPersonType.getId()));			
		}		
		
		// A missing name element leaves all three name fields unchanged. Each part is read only
		// when its array has at least one entry.
		PersonNameType nameType = incidentPersonType.getPersonName();
		if (nameType != null) {
			if (nameType.sizeOfPersonGivenNameArray() > 0) {
				personView.setFirstName(nameType.getPersonGivenNameArray(0).getStringValue());
			}
			
			if (nameType.sizeOfPersonMiddleNameArray() > 0) {
				personView.setMiddleName(nameType.getPersonMiddleNameArray(0).getStringValue());
			}
			
			if (nameType.sizeOfPersonSurNameArray() > 0) {
				personView.setLastName(nameType.getPersonSurNameArray(0).getStringValue());
			}
		}
		
		// Only the first identification is used: its first ID becomes the person number and its
		// first category text becomes the person type, which decides the Employee handling in
		// loadInvolvedPersonView.
		if (incidentPersonType.sizeOfPersonIndentificationArray() > 0) {
			IdentificationType personIdType = incidentPersonType.getPersonIndentificationArray(0);
			if (personIdType.sizeOfIdentificationIDArray() > 0) {
				personView.setPersonIdNumber(personIdType.getIdentificationIDArray(0).getStringValue());				
			}

			if (personIdType.sizeOfIdentificationCategoryDescriptionTextArray() > 0) {
				personView.setPersonType(personIdType.getIdentificationCategoryDescriptionTextArray(0).getStringValue());				
			}
		}
		// The birth date is set even when it is absent, giving null.
		personView.setDob(transformDateTypeToCal(incidentPersonType.getBirthDate()));

		// SSN, gender and race are copied only when set. The writer always adds SSN and gender but
		// adds race only when non-null.
		if (incidentPersonType.isSetSSN()) {
			personView.setSsn(incidentPersonType.getSSN().getStringValue());
		}
		
		if (incidentPersonType.isSetGender()) {
			personView.setSex(incidentPersonType.getGender().getStringValue());
		}

		if (incidentPersonType.isSetRace()) {
			personView.setRace(incidentPersonType.getRace().getStringValue());
		}

		// The job title is tested with a null getter. A title written by the medical or
		// involved-person mapping in its own element does not reach this field here.
		if (incidentPersonType.getJobTitleText() != null) {
			personView.setEmployeeTitle(incidentPersonType.getJobTitleText().getStringValue());
		}
		
		if (incidentPersonType.isSetInmateContractingAgency()) {
			personView.setContractAgencyId(incidentPersonType.getInmateContractingAgency()
					                                                    .getStringValue());
		}		
		
		if (incidentPersonType.isSetInmateHousingLocation()) {
			personView.setInmateHousingLocation(incidentPersonType.getInmateHousingLocation()
					                                              		  .getStringValue());
		}					
		
		if (incidentPersonType.isSetInmateAdmitDocTypeDesc()) {
			personView.setAdmDocTypeDesc(incidentPersonType.getInmateAdmitDocTypeDesc()
					                                       		   .getStringValue());		
		}		
	}
	
	/**
	 * Reads every signature element into the view list, appending to what the list already holds.
	 * A null array throws here, so callers pass the generated array getter's result, which is
	 * empty rather than null when there are no signatures.
	 */
	public void loadSignatureList(SignatureList viewList, SignatureType[] xmlArray) throws Exception {

		for (int i = 0; i < xmlArray.length; i++) {
			Signature theView = new Signature();
			loadSignatureView(theView, xmlArray[i]);
			viewList.add(theView);
		}

	}


	/**
	 * Restores one signature. Identifications are matched to login name or employee number by
	 * their category text, ignoring case; other categories are skipped. The job title element must
	 * exist.
	 */
	public void loadSignatureView(Signature theView, SignatureType theXml) throws Exception {

		// Integer.valueOf throws NumberFormatException for a non-numeric id, and the exception
		// propagates to the caller.
		if (theXml.getId() != null) {
			theView.setSystemId(Integer.valueOf(theXml.getId()));
		}

		// The signed date is set even when absent, giving null.
		theView.setSignedDateTime(transformDateTypeToCal(theXml.getSignedDateTime()));

		theView.setJobTitle(theXml.getJobTitleText().getStringValue());
		
		if (theXml.getEmployerNumber() != null) {
			theView.setEmployerNumber(theXml.getEmployerNumber().getStringValue());
		}
		
		PersonNameType nameType = theXml.getPersonName();
		if (nameType != null) {
			if (nameType.sizeOfPersonGivenNameArray() > 0) {
				theView.setFirstName(nameType.getPersonGivenNameArray(0).getStringValue());
			}
			if (nameType.sizeOfPersonSurNameArray() > 0) {
				theView.setLastName(nameType.getPersonSurNameArray(0).getStringValue());
			}
			if (nameType.sizeOfPersonMiddleNameArray() > 0) {
				theView.setMiddleName(nameType.getPersonMiddleNameArray(0).getStringValue());
			}
		}

		// Every identification is examined. When two carry the same category, the later one wins,
		// because each match calls the setter again: "LoginName" followed by "loginname" both
		// match, and the second ID is kept.
		for (int i = 0; i < theXml.sizeOfPersonIdentificationArray(); i++) {
			IdentificationType personIdType = theXml.getPersonIdentificationArray(i);

			if (personIdType.sizeOfIdentificationCategoryDescriptionTextArray() > 0) {
				String idType = 
					personIdType.getIdentificationCategoryDescriptionTextArray(0).getStringValue();

				if (personIdType.sizeOfIdentificationIDArray() > 0) {

					if ("LoginName".equalsIgnoreCase(idType)) {
						theView.setLoginName(personIdType.getIdentificationIDArray(0).getStringValue());
					}

					if ("EmployeeNumber".equalsIgnoreCase(idType)) {
						theView.setEmployeeNumber(personIdType.getIdentificationIDArray(0).getStringValue());
					}
				}
			}
		}
	}
	
	private void loadXMLDataMedicalPerson(Person personView, 
			IncidentMedicalPersonType incidentMedicalPersonType) throws Exception {

		// The person part must exist. The job title read next overwrites any title loadPersonView
		// set from the person's own job title element.
		loadPersonView(personView, incidentMedicalPersonType.getIncidentPerson());

		String medicalTitle = 
			incidentMedicalPersonType.getIncidentPersonJobTitleText().getStringValue();

		personView.setEmployeeTitle(medicalTitle);
	}
	
	/**
	 * The subject is restored from its person part only, into an InvolvedPerson. The three
	 * indicator strings are read without checks.
	 */
	private void loadXMLDataDisciplinary(DisciplinaryAction disciplinedView, 
			DisciplinaryActionType incidentDisciplineType) throws Exception {

		if (incidentDisciplineType.isSetDisciplinedIndividual()) {
			InvolvedPerson subject = new InvolvedPerson();
			loadPersonView(subject, 
					       incidentDisciplineType.getDisciplinedIndividual().getIncidentPerson());
			disciplinedView.setDisciplinedSubject(subject);
		}
				
		String segregationOrPHDIndicator = 
			incidentDisciplineType.getSegregationOrPHDIndicator()
			                      .getStringValue();
		disciplinedView.setSegregationOrPHDIndicator(segregationOrPHDIndicator);
		
		String propertyInventoryIndicator =
			incidentDisciplineType.getPropertyInventoryIndicator()
			                      .getStringValue();
		disciplinedView.setPropertyInventory(propertyInventoryIndicator);

		String explainNoPropertyInventory =  
			incidentDisciplineType.getExplainNoPropertyInventory()
			                      .getStringValue();
		disciplinedView.setExplainNoPropertyInventory(explainNoPropertyInventory);
	}
	
	/**
	 * The subject is loaded only when a statement is set, yet the statement and the other fields
	 * are read without checks, so the writer's elements must all be present.
	 */
	private void loadXMLDataWitnessStatments(WitnessStatements statementsView, 
			IncidentStatementType incidentStatementsType) throws Exception {
		
		if (incidentStatementsType.isSetWitnessStatement()) {
			InvolvedPerson witnessSubject = new InvolvedPerson();
			loadInvolvedPersonView(witnessSubject, 
					               incidentStatementsType.getWitnessSubject());
			statementsView.setWitnessSubject(witnessSubject);
		}

		String witnessStatement =  
			incidentStatementsType.getWitnessStatement()
								  .getStringValue();
		statementsView.setWitnessStatement(witnessStatement);
		
		DateType witnessDate = incidentStatementsType.getWitnessIncidentDateTime();
		// getWitnessIncidentDateTime returns null when the element is absent, and
		// transformDateTypeToCal maps null to null, so the dates need no isSet check.
		statementsView.setWitnessDateTime(transformDateTypeToCal(witnessDate));
		
		String injuryReceived =	
			incidentStatementsType.getInjuredReceivedIndicator()
			                      .getStringValue();
		statementsView.setInjuriesReceivedIndicator(injuryReceived);

		String injuryStatement =  
			incidentStatementsType.getInjuryStatement().getStringValue();
		statementsView.setInjuryStatement(injuryStatement);

		String medicalExamination =	
			incidentStatementsType.getMedicalEvaluationIndicator()
			                      .getStringValue();
		statementsView.setMedicalEvaluationIndicator(medicalExamination);

		String signature =  
			incidentStatementsType.getSignature().getStringValue();
		statementsView.setSignature(signature);

		DateType signatureDate = incidentStatementsType.getSignatureDate();
		statementsView.setSignatureDate(transformDateTypeToCal(signatureDate));

		String typedBy =  
			incidentStatementsType.getTypedByPerson().getStringValue();
		statementsView.setTypedBy(typedBy);

		
		DateType typeDate = incidentStatementsType.getTypedDate();
		statementsView.setTypedDate(transformDateTypeToCal(typeDate));

		String refusedWitnessOne =	
			incidentStatementsType.getRefusedWitnessOne()
			                      .getStringValue();
		statementsView.setRefusedWitnessOne(refusedWitnessOne);
		
		String refusedWitnessTwo = 
			incidentStatementsType.getRefusedWitnessTwo()
			                      .getStringValue();
		statementsView.setRefusedWitnessTwo(refusedWitnessTwo);
		
		DateType refusedWitnessDateOne = incidentStatementsType.getRefusedWitnessDateOne();
		statementsView.setRefusedWitnessDateOne(transformDateTypeToCal(refusedWitnessDateOne));
		
		DateType refusedWitnessDateTwo = incidentStatementsType.getRefusedWitnessDateTwo();
		statementsView.setRefusedWitnessDateTwo(transformDateTypeToCal(refusedWitnessDateTwo));
	}

	
	/**
	 * The death subject is loaded through the person part only, so the involvement role and injury
	 * data are not restored here.
	 */
	private void loadXMLDataInmateDeath(DeathOfInmate deathView, 
			DeathOfInmateType incidentDeathInmateType) throws Exception {

		// The subject is set only when its element exists. The two dates pass through
		// transformDateTypeToCal and become null when absent.
		if (incidentDeathInmateType.isSetDeathSubject()) {
			InvolvedPerson deathSubject = new InvolvedPerson();
			loadPersonView(deathSubject, 
					       incidentDeathInmateType.getDeathSubject().getIncidentPerson());
			deathView.setDeathSubject(deathSubject);
		}

		DateType deathDateTime = incidentDeathInmateType.getDeathDateTime();
		deathView.setDeathDateTime(transformDateTypeToCal(deathDateTime));
		
		String pronouncedDeadBy =	
			incidentDeathInmateType.getPronouncedDeadBy()
			                       .getStringValue();
		deathView.setPronouncedDeadBy(pronouncedDeadBy);
		
		String deathLocation =	
			incidentDeathInmateType.getDeathLocation()
			                       .getStringValue();
		deathView.setDeathLocation(deathLocation);
		
		DateType deathReportCompleteDate = incidentDeathInmateType.getDeathReportCompleteDateTime();
		deathView.setDeathReportCompleteDateTime(transformDateTypeToCal(deathReportCompleteDate));
		
		// The death entry's signatures are appended to the new DeathOfInmate's list, which must be
		// non-null after construction.
		loadSignatureList(deathView.getSignatureList(), incidentDeathInmateType.getSignatureArray());
	}
	
	private void loadXMLDataGang(GangAffiliation gangView, 
			GangAffiliationType incidentGangType) throws Exception {

		// The gang member is optional, but the affiliation text is read unguarded and must exist.
		if (incidentGangType.isSetGangMember()) {
			InvolvedPerson subject = new InvolvedPerson();
			loadPersonView(subject, incidentGangType.getGangMember().getIncidentPerson());
			gangView.setGangSubject(subject);
		}

		String stgAffiliation =	
			incidentGangType.getStgAffiliation()
			                .getStringValue();
		
		gangView.setStgAffiliation(stgAffiliation);
	}
	
	/**
	 * Maps a form code to its output file base name. An unknown code gives an empty string. A null
	 * format throws.
	 */
	public String getSelectedFormName(String format) {		
		// The codes are distinct, so at most one branch appends. For example "51D" gives
		// "51D_Force", while "51d" or "XYZ" gives an empty string because equals is
		// case-sensitive.
		StringBuffer fileNameBuf = new StringBuffer();		

		if (format.equals("51A")) {
			fileNameBuf.append("51A_Report");
		}

		if (format.equals("51B")) {
			fileNameBuf.append("51B_Notification");
		}

		if (format.equals("51C")) {
			fileNameBuf.append("51C_Statements");
		}
		
		if (format.equals("51D")) {
			fileNameBuf.append("51D_Force");
		}

		if (format.equals("51E")) {
			fileNameBuf.append("51E_Rape");
		}
		
		if (format.equals("PREA")) {
			fileNameBuf.append("PREA_Checklist");
		}
	
		if (format.equals("51F")) {
			fileNameBuf.append("51F_Death");
		}
		
		if (format.equals("51G")) {
			fileNameBuf.append("51G_Investigation");
		}
	
		if (format.equals("51H")) {
			fileNameBuf.append("51H_Review");
		}
		
		if (format.equals("51I")) {
			fileNameBuf.append("51I_Debriefing");
		}
			
		if(format.equals("OK_H")){
			fileNameBuf.append("Attach_H");
		}
		
		if(format.equals("OK_PRE")){
			fileNameBuf.append("Preliminary_Review");
		}
		
		if(format.equals("OK_SIR")){
			fileNameBuf.append("Serious_Incident_Review");
		}
		
		if(format.equals("OK_G")){
			fileNameBuf.append("Attach_G");
		}
		
		return fileNameBuf.toString();
	}
	
	/**
	 * Writes the report to the temp directory, named after the form. "xml" saves directly; "pdf"
	 * (lower case only) first saves an .xml copy under the same base name, then runs FOP with the
	 * format's XSLT to produce the PDF. Any other type returns a File that was never written.
	 */
	public File transformIncidentXMLToFile(IncidentReportDocument incidentXML, String format, String fileType)
	throws Exception {
		IncidentReportType ccaIncidentRptType = incidentXML.getIncidentReport();
		
		String fileLongName = getSelectedFormName(format);	
		// "51A" gives the base name "51A_Report". An unknown code gives an empty base name, so the
		// file becomes just the extension, such as ".xml", inside the new directory.
		String fileName = fileLongName.replaceAll(" ", "");			
		String fileExtension = fileType.toLowerCase();
		// The temporary file only reserves a unique name. Deleting it and creating a directory
		// under that name gives each call its own folder, so two calls with the same form code do
		// not overwrite each other's files.
		File dir = File.createTempFile("incident", "", new File(System.getProperty("java.io.tmpdir")));
		dir.delete();
		dir.mkdir();
		String absoluteFile = 
			dir.getAbsolutePath() + File.separator + fileName;					
		// The extension is lower-cased, so fileType "XML" gives ".xml" and still takes the save
		// branch, which compares with equalsIgnoreCase.
		File theFile = new File(absoluteFile + "." + fileExtension);

		// Saving writes the document with the pretty-print layout chosen when it was created by
		// transformViewBeanToXMLBean.
		if (fileType.equalsIgnoreCase("xml")) {
			incidentXML.save(theFile);
		} else if (fileType.equals("pdf")) {								
			// The stylesheet is chosen by form code from an absolute directory; "51D" reads
			// 51D_FO.xslt, which must exist on the host running this code.
			String xlstFileName = "/opt/applications/ccanet/resources/opts/xslt/51Incident/" + format + "_FO" + ".xslt";
			
			// FOP reads the XML from disk, so this copy is written before the proxy runs. It stays
			// in the directory beside the PDF.
			File xmlfile = new File(absoluteFile + ".xml");	
			incidentXML.save(xmlfile);
			
			// The arguments are the XML input, the stylesheet, the output path and an output flag
			// built from fileType, which is exactly "pdf" here, giving "-pdf".
			FopServiceProxy fopService = new FopServiceProxy(
					absoluteFile + ".xml",
					xlstFileName,
					absoluteFile + "." + fileExtension,
					"-" + fileType);
			// The returned File points at the output path whether or not execute produced it, so
			// callers should check that it exists.
			fopService.execute();			
		}
		
		// Returns the path of the requested output in the fresh directory, named after the form
		// with the lower-cased extension.
		return theFile;	
	}
	
	/**
	 * Fills the compiled Jasper report for the format with a format-specific data source and
	 * sub-datasets. The .jasper file must already exist. Formats without a branch return null.
	 */
	public JasperPrint transformIncidentInfoToJasperFile(String format,	
			IncidentReport report) throws Exception {	
		
		String fileLongName = getSelectedFormName(format);		
		// The print's name is the base name plus ".pdf"; for example "OK_G" gives "Attach_G.pdf".
		String fileName = fileLongName.replaceAll(" ", "") + ".pdf";					
		String theFileName = "/opt/applications/ccanet/resources/edoc/reports/" + format + 
			".jasper";
		
		// The compiled report lives under an absolute directory and is named by form code, so
		// "PREA" needs PREA.jasper there.
		if (!new File(theFileName).exists()) {
			throw new JRRuntimeException("The .jasper file not found. The report design must be compiled first.");
		}
		
		File theReportFile = new File(theFileName);		
		// JRLoader deserializes the compiled report from the file, and the cast assumes the file
		// holds a JasperReport.
		JasperReport jasperReport = (JasperReport) JRLoader.loadObject(theReportFile.getPath());				
		
		// The keys must match the parameter names the compiled design declares for its
		// sub-datasets. A missing key leaves that parameter null during filling.
		Map parms = new HashMap();
		
		if("51I".equals(format)){
			// The main data source is built from the whole report even when it has no debriefing.
			IncidentDebriefingDS debriefingDS = new IncidentDebriefingDS(report);
			
			// The sub-datasets are supplied only when a debriefing exists; otherwise the report is
			// filled without those parameters.
			if (report.getDebriefing() != null) {
				SignatureDS signatureDS = 
		        	new SignatureDS(report.getDebriefing().getSignatureList());
				PersonDS attendeesDS = 
					new PersonDS(report.getDebriefing().getCallAttendeesList());
				parms.put("SignatureDS", signatureDS);
				parms.put("CallAttendeesDS", attendeesDS);
			} // end SignatureDS

			JasperPrint jasperPrint =
				JasperFillManager.fillReport(jasperReport, parms, debriefingDS);
			jasperPrint.setName(fileName);

			return jasperPrint;
		} 
		if("PREA".equals(format)){
			// Only the signature sub-dataset is supplied for this form, and only when a checklist
			// exists.
			PREAChecklistDS preaDS = new PREAChecklistDS(report);
			
			if (report.getPreaChecklist() != null) {
				SignatureDS signatureDS = 
		        	new SignatureDS(report.getPreaChecklist().getSignatureList());
				parms.put("SignatureDS", signatureDS);
			} // end SignatureDS

			JasperPrint jasperPrint =
				JasperFillManager.fillReport(jasperReport, parms, preaDS);

			jasperPrint.setName(fileName);

			return jasperPrint;
		} 
		
		if("OK_H".equals(format)){
			AttachmentHDS attachmentHDS = new AttachmentHDS(report);
			// This assumes the involved person list is non-null, along with its employee grouping.
			InvolvedPersonDS staffDS = 			
				new InvolvedPersonDS(report.getInvolvedPersonList().getEmployeesInvolved().getParticipantsInvolved());
			
			// Staff are the participants from the employee grouping of the involved person list.
			parms.put("StaffInvolvedDS", staffDS);			
			
			JasperPrint jasperPrint =
				JasperFillManager.fillReport(jasperReport, parms, attachmentHDS);

			jasperPrint.setName(fileName);

			return jasperPrint;
		}
		
		if("OK_PRE".equals(format)){
			PreliminaryReviewDS preliminaryHDS = new PreliminaryReviewDS(report);
			
			// The involved person list must be non-null here as well, since its participants feed
			// the sub-dataset.
			InvolvedPersonDS involvedDS = 			
				new InvolvedPersonDS(report.getInvolvedPersonList().getParticipantsInvolved());
			parms.put("InvolvedPersonDS", involvedDS);
			
			JasperPrint jasperPrint =
				JasperFillManager.fillReport(jasperReport, parms, preliminaryHDS);

			jasperPrint.setName(fileName);

			return jasperPrint;
		}
		
		if("OK_SIR".equals(format)){
			// This form needs no sub-dataset, so parms stays empty.
			SeriousIncidentReviewDS sirHDS = new SeriousIncidentReviewDS(report);
						
			JasperPrint jasperPrint =
				JasperFillManager.fillReport(jasperReport, parms, sirHDS);

			jasperPrint.setName(fileName);

			return jasperPrint;
		}
		
		if("OK_G".equals(format)){
			AttachmentGDS attachmentGDS = new AttachmentGDS(report);
	
			// Each of these four sources reads a grouping of the report's lists, so
			// getInvolvedPersonList, its employee and inmate groupings and the medical list must
			// all be non-null.
			InvolvedPersonDS staffDS = 			
				new InvolvedPersonDS(report.getInvolvedPersonList().getEmployeesInvolved().getParticipantsInvolved());
			
			InvolvedPersonDS inmateDS = 			
				new InvolvedPersonDS(report.getInvolvedPersonList().getInmatesInvolved().getParticipantsInvolved());
			
			InvolvedPersonDS injuredDS = 			
				new InvolvedPersonDS(report.getInvolvedPersonList().getInjuredInvolved());
			
			PersonDS medicalDS = 			
				new PersonDS(report.getInvolvedMedicalPersonList());
			
			parms.put("StaffInvolvedDS", staffDS);
			parms.put("InmateInvolvedDS", inmateDS);
			parms.put("InjuredInvolvedDS", injuredDS);
			parms.put("MedicalInvolvedDS", medicalDS);						
						
			JasperPrint jasperPrint =
				JasperFillManager.fillReport(jasperReport, parms, attachmentGDS);

			jasperPrint.setName(fileName);

			return jasperPrint;
		}
		
		
		// Codes such as "51A" or "51D" have a file name but no branch here, so they return null
		// once their .jasper file is found.
		return null;			
	}
}
