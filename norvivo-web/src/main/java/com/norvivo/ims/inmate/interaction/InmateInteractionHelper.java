/*
 * Base helper that manages one inmate interaction record from creation to deletion. getInstance
 * picks the concrete helper class from the interaction type configuration. createNew or load then
 * fills the shared interaction field, which every later method reads, so one of them must run
 * first. Creation takes ownership from a parent or the inmate's latest booking and runs BeanShell
 * scripts from the structure item to set default values. save runs preSave, persists through
 * InmateBusinessHandler, then runs postSave, which may rename the reference and carry the new one
 * to descendants, the workflow entry and the VFS files. Audit entries collect on the interaction
 * and can be exported as unprefixed XML.
 */
package com.norvivo.ims.inmate.interaction;

import bsh.Interpreter;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.dao.WorkflowDao;
import com.norvivo.core.workflow.info.CoreWorkflowEntry;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.common.info.InteractionAudit;
import com.norvivo.ims.common.info.InteractionAuditList;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.common.info.InteractionTypeConfig;
import com.norvivo.ims.common.info.ItemStructureInfo;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.correctionscorp.core.ActivityAuditListDocument;
import com.correctionscorp.core.ActivityAuditListType;
import com.correctionscorp.core.ActivityAuditType;
import com.correctionscorp.core.DateTimeType;
import com.correctionscorp.core.DateType;
import com.correctionscorp.core.IDType;
import com.correctionscorp.core.PersonNameType;
import com.ibatis.dao.client.DaoManager;
import com.opensymphony.util.BeanUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.Selectors;
import org.apache.xmlbeans.XmlOptions;

import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;

public class InmateInteractionHelper implements IInmateInteractionHelper {
	
	/**
	 * User whose login name is stamped into createdBy/editedBy and into every audit built here, so
	 * it must be set before createNew, save or setStatus.
	 */
	private UserProfileInfo currentUser;
	private InmateInfo inmate;
	/**
	 * The current record. It is null until createNew or load runs, and save replaces it with the
	 * object returned by saveInteraction.
	 */
	protected IInteraction interaction;
	private InteractionTypeConfig interactionTypeConfig;
	/**
	 * Created lazily by getIntService; use that getter instead of this field.
	 */
	private InmateBusinessHandler intService;
	/**
	 * The three secure values are filled from the inmate's latest booking on first read and then
	 * kept; setInmate does not clear them.
	 */
	private String secureFacilityId;
	private String secureFacilityName;
	private String secureAgencyName;
	
	/**
	 * Public no-argument constructor that getInstance needs for reflective creation; the fields
	 * are then filled through the setters.
	 */
	public InmateInteractionHelper() {
		super();
	}
	
	/**
	 * Looks up the type configuration by its description, creates the helper class it names and
	 * injects user, inmate and configuration. Any failure is wrapped in ApplicationException,
	 * including an unknown class name or a class that does not implement IInmateInteractionHelper.
	 */
	public static IInmateInteractionHelper getInstance(String interactionTypeDesc, UserProfileInfo currentUser, InmateInfo inmate) throws ApplicationException {
		try {
			InmateBusinessHandler inmateBH = new InmateBusinessHandler();
			InteractionTypeConfig typeConfig = inmateBH.getInteractionTypeConfig(interactionTypeDesc);
			IInmateInteractionHelper newHelper = (IInmateInteractionHelper) Class.forName(typeConfig.getInteractionHelperClassName()).newInstance();
			newHelper.setCurrentUser(currentUser);
			newHelper.setInmate(inmate);
			newHelper.setInteractionTypeConfig(typeConfig);
			return newHelper;
		}
		catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Direct construction that skips the configuration lookup; the interaction stays null until
	 * createNew or load.
	 */
	public InmateInteractionHelper(InteractionTypeConfig interactionTypeConfig, UserProfileInfo currentUser,
			InmateInfo inmate) {
		super();
		this.interactionTypeConfig = interactionTypeConfig;
		this.currentUser = currentUser;
		this.inmate = inmate;
	}
	
	@Override
	public void resetUI() {
		
	}
	
	/**
	 * @param interactionTypeConfig
	 *            the interactionTypeConfig to set
	 */
	@Override
	public void setInteractionTypeConfig(
			InteractionTypeConfig interactionTypeConfig) {
		this.interactionTypeConfig = interactionTypeConfig;
	}
	
	/**
	 * @return the interactionTypeConfig
	 */
	public InteractionTypeConfig getInteractionTypeConfig() {
		return interactionTypeConfig;
	}
	
	/**
	 * @param currentUser
	 *            the currentUser to set
	 */
	@Override
	public void setCurrentUser(UserProfileInfo currentUser) {
		this.currentUser = currentUser;
	}
	
	/**
	 * @param inmate
	 *            the inmate to set
	 */
	@Override
	public void setInmate(InmateInfo inmate) {
		this.inmate = inmate;
	}
	
	/**
	 * @return the currentUser
	 */
	protected UserProfileInfo getCurrentUser() {
		return currentUser;
	}
	
	/**
	 * @return the inmate
	 */
	@Override
	public InmateInfo getInmate() {
		return inmate;
	}
	
	/**
	 * The permanent ID becomes the interaction's inmateId and is the input for generating the
	 * top-level reference.
	 */
	protected String getInmateId() {
		return getInmate().getPermanentId();
	}
	
	/**
	 * These getters read from the type configuration, so setInteractionTypeConfig or a constructor
	 * must have supplied one.
	 */
	public Integer getInteractionTypeId() {
		return getInteractionTypeConfig().getInteractionTypeId();
	}
	
	@Override
	public String getInteractionTypeDesc() {
		return getInteractionTypeConfig().getInteractionTypeDesc();
	}
	
	public String getInteractionClassName() {
		return getInteractionTypeConfig().getInteractionClassName();
	}
	
	public String getPDFTransformURI() {
		return getInteractionTypeConfig().getPdfTransformerURI();
	}
	
	@Override
	public String getViewUrl() {
		return getInteractionTypeConfig().getViewURI();
	}
	
	/**
	 * Resolves the structure id to its item, and the optional parent id to a record loaded as the
	 * generic Interaction class, then hands off to the overload below.
	 */
	@Override
	public void createNew(StandardCalendar interactionTimestamp,
			Integer structureId, Long parentInteractionId)
	throws ApplicationException {
		if (parentInteractionId == null) {
			createNew(interactionTimestamp, getIntService().getStructureItem(
					structureId), null);
		} else {
			createNew(
					interactionTimestamp,
					getIntService().getStructureItem(structureId),
					getIntService().getInteraction(
							parentInteractionId, Interaction.class.getName()));
		}
	}
	
	@Override
	public void createNew(StandardCalendar interactionTimestamp,
			ItemStructureInfo structureItem, IInteraction parentInteraction)
	throws ApplicationException {
		// Checked before anything is created, so a missing date leaves the current interaction
		// unchanged.
		if (interactionTimestamp == null) {
			throw new ApplicationException("A date is required.");
		}
		try {
			// The configured interaction class is created reflectively and replaces any record
			// this helper held before.
			interaction = (IInteraction) Class.forName(getInteractionClassName())
			.newInstance();
			// A child whose parent has an inmate takes the parent's inmate, agency and facility.
			// Otherwise the values come from the inmate's latest booking, and the agency stays
			// null when that booking has no jurisdiction agency; save fills it in later if one
			// appears.
			if (parentInteraction != null && parentInteraction.getInmate() != null) {
				interaction.setInmate(parentInteraction.getInmate());
				interaction.setInmateId(parentInteraction.getInmateId());
				interaction.setAgencyId(parentInteraction.getAgencyId());
				interaction.setFacilityId(parentInteraction.getFacilityId());
			} else {
				interaction.setInmateId(getInmateId());
				if(getInmate().getLatestBooking().getJurisdictionAgency() != null){
					interaction.setAgencyId(getInmate().getLatestBooking().getJurisdictionAgency().getAgencyId());
				}else{
					interaction.setAgencyId(null);
				}
				interaction.setFacilityId(getInmate().getLatestBooking().getFacilityOrg().getPartyId());
			}
			interaction.setIntTypeId(getInteractionTypeId());
			interaction.setInteractionTimestamp(interactionTimestamp);
			if (parentInteraction != null) {
				interaction.setParentInteractionId(parentInteraction.getInteractionId());
			}
			interaction.setStructureId(structureItem.getStructureId());
			// The level display description becomes the starting name, and below it is the
			// fallback source for the reference.
			interaction.setInteractionStatus("OPEN");
			interaction.setInteractionName(structureItem.getLevelDisplayDescription());
			// Runs before the default-property scripts, so those scripts see any values a subclass
			// sets here.
			setPropertiesOnNew();
			// Item attributes hold "name#script#" entries separated by "@"; each script sets a default property value
			String defaultProperties = structureItem.getItemAttributes();		
			if (StringUtils.trimToNull(defaultProperties) != null) {
				String[] defaultPropertyArray = StringUtils.split(
						defaultProperties, "@");
				// Each entry gets a fresh interpreter with item bound to the interaction, and
				// entries run in order, so later scripts see earlier results. For example,
				// "interactionReference#\"ADM\"#" sets the property interactionReference to "ADM",
				// which the reference step below then uses.
				for (int propIdx = 0; propIdx < defaultPropertyArray.length; propIdx++) {
					String defaultProp = defaultPropertyArray[propIdx];
					String propName = StringUtils.substringBefore(defaultProp,
					"#");
					Object propValue = null;
					String script = StringUtils.substringBetween(defaultProp,
					"#", "#");
					Interpreter i = new Interpreter();
					i.set("item", interaction);
					propValue = i.eval(script);
					BeanUtils.setValue(interaction, propName, propValue);
				}
			}
			String refbase = null;
			// With a parent, the base is the parent reference plus "/". Without one, the generated
			// inmate reference is used as returned, and no separator is added here.
			if (parentInteraction != null) {
				refbase = parentInteraction.getInteractionReference() + "/";
			} else {
				InmateBusinessHandler inmateSvc = new InmateBusinessHandler();
				refbase = inmateSvc.generateInmateReference(getInmateId());
			}
			String refName = interaction.getInteractionReference();
			// A reference set by a script wins. Otherwise the name is used with spaces turned into
			// underscores, e.g. parent "P1" and name "Medical Screen" give "P1/Medical_Screen".
			if(StringUtils.trimToNull(refName) == null){
				refName = StringUtils.replace(interaction.getInteractionName(), " ", "_");
			}
			interaction.setInteractionReference(refbase+refName);
			InmateBusinessHandler inmateBH = new InmateBusinessHandler();
			// A record that already holds the full reference blocks creation. The
			// ApplicationException thrown here is caught below and wrapped in another
			// ApplicationException.
			IInteraction exitingInteraction = inmateBH.getInteraction(interaction.getInteractionReference(), Interaction.class.getName());
			if(exitingInteraction != null){
				throw new ApplicationException("Cannot create two packets for the same date.");
			}
			// The audit is added to the in-memory list before any save, and it takes whatever id
			// the new object holds at this point.
			addInteractionAudit("CREATED");
		}
		catch (Exception e) {
			throw new ApplicationException(e);
		}
		
	}
	
	/**
	 * Empty hook for subclasses. It runs during createNew after ownership, type, timestamp,
	 * structure, status and name are set.
	 */
	protected void setPropertiesOnNew() throws ApplicationException {
		
	}
	
	@Override
	public void load(Long interactionId) throws ApplicationException {
		// Loads the record as the configured class, replacing the current interaction.
		interaction = getIntService().getInteraction(interactionId, getInteractionClassName());
	}
	
	@Override
	public String getStatus() {
		return interaction.getInteractionStatus();
	}
	
	@Override
	public void setStatus(String status) throws ApplicationException {
		setStatus(status, true);
	}
	
	@Override
	public void setStatus(String status, boolean addAudit)
	throws ApplicationException {
		// An audit is added only when the status actually changes, and before the new value is
		// set, so setting the same status twice records a single audit.
		if(addAudit) {
			if(!status.equals(interaction.getInteractionStatus())) {
				addInteractionAudit(status);
			}
		}
		interaction.setInteractionStatus(status);	
	}
	
	protected void preSave() throws ApplicationException {
		// Rejects a missing or invalid timestamp before any audit field or name is touched.
		if (getInteraction().getInteractionTimestamp() == null) {
			throw new ApplicationException("Date/Time is required.");
		}
		if(!getInteraction().getInteractionTimestamp().isValid()){
			throw new ApplicationException("An invalid Date/Time was entered.");
		}
		// A positive id means the record already exists, so editedBy is set; otherwise createdBy
		// is set. The cast requires the concrete class to extend Interaction.
		if((interaction.getInteractionId() !=null) &&
				(interaction.getInteractionId()>0)){
			((Interaction)interaction).setEditedBy(getCurrentUser().getLoginName());
		}else{
			((Interaction)interaction).setCreatedBy(getCurrentUser().getLoginName());
		}
		
		// Recomputes the script-derived name before each save and writes it only when it differs;
		// a null result keeps the current name.
		String newName = getDefaultInteractionName();
		if (newName != null){
			if(!newName.equals(getInteraction().getInteractionName())) {
				getInteraction().setInteractionName(newName);
			}
		}		
	}
	
	@Override
	public void save() throws ApplicationException {
		preSave();			
		// Fills a missing agency from the latest booking in case the booking gained a jurisdiction
		// agency after creation.
		if (interaction.getAgencyId() == null && getInmate().getLatestBooking().getJurisdictionAgency() != null) {
			interaction.setAgencyId(getInmate().getLatestBooking().getJurisdictionAgency().getAgencyId());
		}
		// Sets GenPDFFlag to "Y" on every save.
		interaction.setGenPDFFlag("Y");
		// Takes the returned object so that postSave works with the saved state, including its id.
		interaction = getIntService().saveInteraction(interaction);
		postSave();
	}
	
	/**
	 * Renames the record only when a reference script exists and gives something different. That
	 * rename saves again and moves the dependent data.
	 */
	protected void postSave() throws ApplicationException {		
		String oldRef = interaction.getInteractionReference();
		String newRef = getDefaultInteractionRef();
		if(newRef != null) {
			if (!newRef.equals(oldRef)) {
				changeInteractionRef(newRef);
			}
		}
	}
	
	/**
	 * The PDF is removed before the record. If deleting the file fails, the exception stops delete
	 * before deleteInteraction runs.
	 */
	protected void preDelete() throws ApplicationException {
		try {
			if (StringUtils.trimToNull(getPDFUri()) != null) {
				FileObject thePDF = getPDFFileObject();
				if (thePDF.exists()) {
					thePDF.delete();
				}
			}
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	@Override
	public void delete() throws ApplicationException {
		preDelete();
		getIntService().deleteInteraction(interaction);
		
	}
	
	/**
	 * Looks for an "interactionName#" script and falls back to "IN#". The script runs with the
	 * item's name temporarily set to the level display description and the old name is put back
	 * afterward, e.g. the script item.getInteractionName()+" Review" with description "Intake"
	 * yields "Intake Review". Without a script, the description itself is returned.
	 */
	public String getDefaultInteractionName() throws ApplicationException {
		try {
			ItemStructureInfo theItemStruct = getInteraction().getItemStructure();
			if (theItemStruct.getItemAttributes() != null) {
				String intRefScript = StringUtils.substringBetween(theItemStruct.getItemAttributes(), "interactionName#", "#");
				if (intRefScript == null) {
					intRefScript = StringUtils.substringBetween(theItemStruct.getItemAttributes(), "IN#", "#");
				}
				if (intRefScript != null) {
					Interpreter i = new Interpreter();
					String oldIntName = getInteraction().getInteractionName();
					interaction.setInteractionName(theItemStruct.getLevelDisplayDescription());
					i.set("item", interaction);
					String defIntName = (String) i.eval(intRefScript);
					getInteraction().setInteractionName(oldIntName);
					return defIntName;
				} else {
					return theItemStruct.getLevelDisplayDescription();
				}
			} else {
				return theItemStruct.getLevelDisplayDescription();
			}
		}
		catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Uses an "interactionReference#" script, or "IR#" when that is absent, and prefixes its
	 * result with the parent reference plus "/" or with the generated inmate reference. Returns
	 * null when there is no script, which tells postSave to keep the current reference.
	 */
	public String getDefaultInteractionRef() throws ApplicationException {
		try {
			ItemStructureInfo theItemStruct = getInteraction()
			.getItemStructure();
			if (theItemStruct.getItemAttributes() != null) {
				String intRefScript = StringUtils.substringBetween(theItemStruct
						.getItemAttributes(), "interactionReference#", "#");
				if (intRefScript == null) {
					intRefScript = StringUtils.substringBetween(theItemStruct
							.getItemAttributes(), "IR#", "#");
				}
				if (intRefScript != null) {
					Interpreter i = new Interpreter();
					i.set("item", interaction);
					String defIntRef = (String) i.eval(intRefScript);
					String refbase = null;
					if (getInteraction().getParentInteractionId() != null) {
						refbase = getInteraction().getParentInteraction().getInteractionReference()
						+ "/";
					} else {
						InmateBusinessHandler inmateSvc = new InmateBusinessHandler();
						refbase = inmateSvc.generateInmateReference(getInmateId());
					}
					return refbase + defIntRef;
				} else {
					return null;
				}
			} else {
				return null;
			}
		}
		catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Does nothing when the reference is unchanged. Otherwise it saves the record first and then
	 * re-keys the workflow entry, the descendants, the PDF and the folder, all located through the
	 * old reference.
	 */
	public void changeInteractionRef(String newRef)
	throws ApplicationException {
		try {
			String oldRef = getInteraction().getInteractionReference();
			if (newRef.equals(oldRef)) {
				return;
			}
			getInteraction().setInteractionReference(newRef);
			getIntService().saveInteraction(getInteraction());
			DaoManager daoManager = CoreDaoConfig.getDaomanager();
			WorkflowDao workflowDao = (WorkflowDao) daoManager.getDao(
					WorkflowDao.class, "core");
			// The workflow entry is keyed by the old reference. Its URI and summary are cleared
			// together with the re-key.
			CoreWorkflowEntry wfEntry = workflowDao.getWorkflowEntry(oldRef);
			if (wfEntry != null) {
				wfEntry.setWorkflowEntryRef(newRef);
				wfEntry.setWorkflowEntryURI(null);
				wfEntry.setWorkflowEntrySummary(null);
				workflowDao.saveWorkflowEntry(wfEntry);
			}
			// Rewrite the references of all descendant interactions
			InteractionSearch intSearch = new InteractionSearch();
			// Matches references starting with the old one plus "/" and excludes the record itself.
			// Each match has the old prefix replaced, e.g. "A/B/C" with "A/B" -> "A/X" becomes "A/X/C".
			intSearch.setFuzzyIntRef(oldRef + "/%");
			intSearch.setNotInteractionReference(oldRef);
			InteractionList descList = getIntService().searchInteractions(intSearch);
			Iterator it = descList.iterator();
			while (it.hasNext()) {
				IInteraction descendent = (IInteraction) it.next();
				String descRef = descendent.getInteractionReference();
				// Skips any search result whose reference does not literally start with the old
				// reference plus "/", so only real descendants are rewritten.
				if (!descRef.startsWith(oldRef + "/")) {
					continue;
				}
				descendent.setInteractionReference(newRef + descRef.substring(oldRef.length()));
				getIntService().saveInteraction(descendent);
			}
			// The PDF sits at the reference path plus ".pdf" under the inmate VFS root. It is
			// copied to the new path, and the old file is closed before it is deleted.
			FileObject theOldPdf = CoreVFSUtil.resolveFile(getIntService().prependInmateVFSRootUri(oldRef) + ".pdf", "vsf.auth.ccasecure");
			if (theOldPdf.exists()) {
				FileObject theNewPdf = CoreVFSUtil.resolveFile(
						getIntService().prependInmateVFSRootUri(newRef) + ".pdf", "vsf.auth.ccasecure");
				CoreVFSUtil.saveFile(theOldPdf.getContent().getInputStream(),theNewPdf);
				theOldPdf.close();
				theOldPdf.delete();
			}
			// The folder named by the reference is copied in full to the new folder, which is
			// created if missing. The old folder's files are deleted first, then the folder itself
			// with whatever remains.
			FileObject theOldFolder = CoreVFSUtil.resolveFile(getIntService().prependInmateVFSRootUri(oldRef)+"/", "vsf.auth.ccasecure");
			if (theOldFolder.exists()) {
				FileObject theNewFolder = CoreVFSUtil.resolveFile(
						getIntService().prependInmateVFSRootUri(newRef) + "/", "vsf.auth.ccasecure");
				if (!theNewFolder.exists()) {
					theNewFolder.createFolder();
				}
				theNewFolder.copyFrom(theOldFolder, Selectors.SELECT_ALL);
				theOldFolder.delete(Selectors.SELECT_FILES);
				theOldFolder.delete(Selectors.SELECT_SELF_AND_CHILDREN);
			}
		}
		catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	/**
	 * Lazily creates one business handler and reuses it for every service call from this helper.
	 */
	protected InmateBusinessHandler getIntService() {
		if (intService == null) {
			intService = new InmateBusinessHandler();
		}
		return intService;
	}
	@Override
	public IInteraction getInteraction() {
		return interaction;
	}
	@Override
	public Long getInteractionId() {
		return getInteraction().getInteractionId();
	}
	@Override
	public Long getInteractionParentId() {
		return getInteraction().getParentInteractionId();
	}
	@Override
	public String getInteractionReference() {
		return getInteraction().getInteractionReference();
	}
	@Override
	public String getInteractionStatus() {
		return getInteraction().getInteractionStatus();
	}
	@Override
	public StandardCalendar getInteractionTimestamp() {
		return getInteraction().getInteractionTimestamp();
	}
	@Override
	public InteractionList getChildInteractions()
	throws ApplicationException {
		return getInteraction().getChildInteractions();
	}
	public String getInteractionStructureTypeDesc()
	throws ApplicationException {
		return getInteraction().getItemStructure().getStructureTypeDesc();
	}
	@Override
	public ItemStructureInfo getInteractionStructure()
	throws ApplicationException {
		return getInteraction().getItemStructure();
	}
	
	@Override
	public void saveAsPDF() throws ApplicationException {
		
	}		
	/**
	 * Builds the PDF location from the inmate VFS root plus the interaction reference plus ".pdf",
	 * so it changes whenever the reference changes.
	 */
	protected String getPDFUri() throws ApplicationException {
		StringBuffer pdfURISB = new StringBuffer(getIntService().prependInmateVFSRootUri(
				getInteraction().getInteractionReference()));
		pdfURISB.append(".pdf");
		return pdfURISB.toString();
	}
	@Override
	public FileObject getPDFFileObject() throws ApplicationException {
		try {
			if (StringUtils.trimToNull(getPDFUri()) == null) {
				return null;
			}
			return CoreVFSUtil.resolveFile(getPDFUri(),"vsf.auth.ccasecure");
		}
		catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	/**
	 * Exports the filled report as a PDF straight into the interaction's VFS file, and closes the
	 * file's output stream once the export ends.
	 */
	protected void writePDF(JasperPrint jasperPrint, FileObject thePDFFile) throws Exception {
		JRPdfExporter exporter = new JRPdfExporter();
		exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
		OutputStream pdfOut = thePDFFile.getContent().getOutputStream();
		try {
			exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, pdfOut);
			exporter.exportReport();
		} finally {
			pdfOut.close();
		}
	}
	@Override
	public boolean isPDFExist() throws ApplicationException {
		try {
			if (StringUtils.trimToNull(getPDFUri()) == null) {
				return false;
			}
			FileObject thePDFFile = CoreVFSUtil.resolveFile(getPDFUri(), "vsf.auth.ccasecure");
			return thePDFFile.exists();
		}
		catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	@Override
	public InteractionAuditList getInteractionAuditList()
	throws ApplicationException {
		return interaction.getInteractionAuditList();
	}
	@Override
	public void addInteractionAudit(String activityType)
	throws ApplicationException {
		interaction.getInteractionAuditList().add(buildInteractionAudit(activityType));
	}	
	/**
	 * Stamps the current time and two actor IDs: the login name as "USERID" and the employee
	 * number as "CCANBR". The role is filled only when the user has an employee record.
	 */
	protected InteractionAudit buildInteractionAudit(String activityType)
	throws ApplicationException {
		InteractionAudit audit = new InteractionAudit();
		audit.setCreatedBy(getCurrentUser().getLoginName());
		audit.setInteractionId(getInteractionId());
		audit.setActivityType(activityType);
		audit.setActivityTimestamp(new StandardCalendar());
		audit.setActorId1Type("USERID");
		audit.setActorId1(getCurrentUser().getLoginName());
		audit.setActorId2Type("CCANBR");
		audit.setActorId2(getCurrentUser().getEmployeeNbr());
		audit.setActorFullName(getCurrentUser().getFullName());
		if (getCurrentUser().getEmployee() != null) {
			audit.setActorRole(getCurrentUser().getEmployee().getCurrentJobInformation().getDescription());
		}
		return audit;
	}
	@Override
	public InputStream getActivityAuditXmlIS() throws ApplicationException {
		try {
			// Setup to translate to a stream
			XmlOptions xmlOpts = new XmlOptions();
			// setSaveOuter keeps the outer element in the text produced by xmlText.
			xmlOpts.setSaveOuter();		
			
			ActivityAuditListDocument theDocument = ActivityAuditListDocument.Factory.newInstance(xmlOpts);
			theDocument.setActivityAuditList(transformActivityAuditList());
			
			String theXMLString = theDocument.xmlText(xmlOpts);
			// Strips these namespace prefixes from the XML text, so "<core:ActivityAudit>" becomes
			// "<ActivityAudit>".
			theXMLString = StringUtils.replace(theXMLString, "inmEval:", "");
			theXMLString = StringUtils.replace(theXMLString, "inmate:", "");
			theXMLString = StringUtils.replace(theXMLString, "ccaQue:", "");
			theXMLString = StringUtils.replace(theXMLString, "ques:", "");
			theXMLString = StringUtils.replace(theXMLString, "core:", "");
			// The single-argument commons-io call encodes the string with the platform default
			// charset.
			return IOUtils.toInputStream(theXMLString);
		}
		catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	/**
	 * Converts the audits in list order. Each pass adds an empty element and then overwrites it at
	 * the last index with the converted record.
	 */
	protected ActivityAuditListType transformActivityAuditList()
	throws ApplicationException {
		ActivityAuditListType theList = ActivityAuditListType.Factory.newInstance();
		Iterator it = getInteractionAuditList().iterator();
		while (it.hasNext()) {
			theList.addNewActivityAudit();
			int pos = theList.sizeOfActivityAuditArray() - 1;
			theList.setActivityAuditArray(pos,transformToActivityAuditType((InteractionAudit) it.next()));
		}
		return theList;
	}
	private ActivityAuditType transformToActivityAuditType(InteractionAudit auditRecord)
	throws ApplicationException {
		ActivityAuditType audit = ActivityAuditType.Factory.newInstance();
		audit.setActivityType(auditRecord.getActivityType());
		DateType dateType = audit.addNewActivityDate();
		dateType.setDate(auditRecord.getActivityTimestamp());
		// The same timestamp is written as a date ("MM/dd/yyyy") and as a date-time ("MM/dd/yyyy
		// H:mm"), each with its formatted string.
		dateType.setDateString(auditRecord.getActivityTimestamp().getDateTimeAsString("MM/dd/yyyy"));
		DateTimeType dateTimeType = audit.addNewActivityDateTime();
		dateTimeType.setDateTime(auditRecord.getActivityTimestamp());
		dateTimeType.setDateTimeString(auditRecord.getActivityTimestamp().getDateTimeAsString("MM/dd/yyyy H:mm"));
		PersonNameType auditorName = audit.addNewActorName();
		auditorName.setPersonFullName(auditRecord.getActorFullName());
		// An actor ID element is added only for slots with a non-null type, in slot order. Audits
		// from buildInteractionAudit fill slots 1 and 2, so they yield two IDs.
		if (auditRecord.getActorId1Type() != null) {
			IDType auditId1 = audit.addNewActorID();
			auditId1.setID(auditRecord.getActorId1());
			auditId1.setIDTypeText(auditRecord.getActorId1Type());
		}
		if (auditRecord.getActorId2Type() != null) {
			IDType auditId2 = audit.addNewActorID();
			auditId2.setID(auditRecord.getActorId2());
			auditId2.setIDTypeText(auditRecord.getActorId2Type());
		}
		if (auditRecord.getActorId3Type() != null) {
			IDType auditId3 = audit.addNewActorID();
			auditId3.setID(auditRecord.getActorId3());
			auditId3.setIDTypeText(auditRecord.getActorId3Type());
		}
		if (auditRecord.getActorId4Type() != null) {
			IDType auditId4 = audit.addNewActorID();
			auditId4.setID(auditRecord.getActorId4());
			auditId4.setIDTypeText(auditRecord.getActorId4Type());
		}
		audit.setActorRole(auditRecord.getActorRole());
		return audit;
	}
	@Override
	public String getInteractionSummary() throws ApplicationException {
		StringBuffer summary = new StringBuffer();
		String newline = System.getProperty("line.separator");
		summary.append("Facility: ");
		summary.append(getSecureFacilityName());
		summary.append(newline);
		summary.append("Agency: ");
		summary.append(getSecureAgencyName());
		summary.append(newline);
		summary.append("Date: ");
		summary.append(getInteractionTimestamp().getDateTimeAsString("MM/dd/yyyy"));
		summary.append(newline);
		summary.append("Inmate Name: ");
		summary.append(getInmate().getFullName());
		summary.append(newline);
		summary.append("Inmate Northwind ID: ");
		summary.append(getInmate().getPermanentId());
		summary.append(newline);
		summary.append("Inmate Agency ID: ");
		summary.append(getInmate().getAgencyInmateId());
		return summary.toString();
	}

	@Override
	public String getSecureFacilityId() throws ApplicationException {
		// Read from the latest booking once and then served from the field.
		if (secureFacilityId == null){
			secureFacilityId = getInmate().getLatestBooking().getFacilityOrgSecureId();			
		}		
		return secureFacilityId;
	}
	
	@Override
	public String getSecureFacilityName() throws ApplicationException {
		if (secureFacilityName == null){
			secureFacilityName = getInmate().getLatestBooking().getFacilityOrg().getName();			
		}		
		return secureFacilityName;
	}
	
	@Override
	public String getSecureAgencyName() throws ApplicationException {
		if (secureAgencyName == null){
			secureAgencyName = getInmate().getLatestBooking().getSupervisionAgency();			
		}		
		return secureAgencyName;
	}
}
