/*
 * Supports one inmate grievance record. Before a save it checks required fields and dates, and it
 * assigns a grievance number from a per-facility counter when the record has none. The interaction
 * name and reference are then built from that number. When a new grievance is set up, it copies in
 * the inmate's current housing location. It also keeps one summary PDF for all non-void grievances
 * whose reference starts with the same base, rebuilding or deleting that PDF when one of them is
 * deleted. Option lists and the attachments helper are loaded lazily and cached on the instance.
 */
package com.norvivo.ims.grev.interaction;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.party.info.CorePartyLocation;
import com.norvivo.core.party.info.CorePartyLocationList;
import com.norvivo.core.party.info.CorePartyLocationSearch;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.edoc.policy51.dao.IncidentRptDAO;
import com.norvivo.edoc.policy51.dao.IncidentRptDAOImpl;
import com.norvivo.edoc.policy51.info.IncidentRptConfig;
import com.norvivo.edoc.policy51.info.IncidentRptConfigList;
import com.norvivo.edoc.policy51.info.IncidentRptConfigSearch;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionTypeConfig;
import com.norvivo.ims.grev.info.Grievance;
import com.norvivo.ims.grev.info.GrievanceSearch;
import com.norvivo.ims.grev.report.GrievanceSummaryDS;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.interaction.InmateInteractionHelper;
import com.norvivo.ims.inmate.interaction.MultiAttachmentIntHelper;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;

/**
 * Grievance-specific behaviour is added through the save, delete and new-record hooks overridden
 * from InmateInteractionHelper.
 */
public class GrievanceIH extends InmateInteractionHelper {

	/**
	 * The four list-name fields are set once in initFields and used as keys for
	 * CoreCommonListBusinessHandler.getCommonList.
	 */
	private String GREV_CAT_LIST;
	private String INF_RES_OUTCOME_LIST;
	private String GREV_DISP_LIST;
	private String GREV_APPEAL_DISP_LIST;
	private CoreCommonListBusinessHandler listBH;
	/**
	 * Each option list stays null until its getter first runs, then is reused for the life of this
	 * helper.
	 */
	private List infResOutcomeOpts;
	private List grevCatOpts;
	private List grevDispositionOpts;
	private List grevAppealDispositionOpts;

	/**
	 * The attachments helper is reused only while its interaction's parent id still equals this
	 * grievance's id.
	 */
	MultiAttachmentIntHelper attachmentsHelper;

	public GrievanceIH() {
		super();
		// The list names must be set here, before any option getter can read them.
		initFields();
	}

	/**
	 * Validate before save. The grievance nbr is generated here, after
	 * validation has passed.
	 */
    protected void preSave() throws ApplicationException {

		Grievance info = (Grievance) this.getInteraction();

		// Validation runs only when the grievance already has an id and is not VOID, so an unsaved
		// or voided record skips these checks.
		if ((info.getInteractionId() != null)
				&& (!"VOID".equals(info.getInteractionStatus()))) {
			// All failures are collected so a single exception reports every missing field at
			// once.
			StringBuffer errors = new StringBuffer();
			if (info.getCategoryId() == null) {
				errors.append("Category is required. \r\n");

			}
			if (info.getInmateHouseLocationId() == null) {
				errors.append("Housing(at time of grievance) is required. \r\n");
			}
			if ((info.getInfResOutcomeId() != null)
					&& (info.getInfResReceivedDate() == null)) {
				errors
						.append("Informal Resolution Received Date is required when outcome is specified. \r\n");
			}
			if ((info.getDispositionId() != null)
					&& (info.getReceivedDate() == null)) {
				errors
						.append("Formal Grievance Received Date is required when disposition is specified. \r\n");
			}
			if ((info.getDispositionId() != null)
					&& (info.getDispositionDate() == null)) {
				errors
						.append("Formal Grievance Disposition Date is required when disposition is specified. \r\n");
			}
			if ((info.getAppealDispositionId() != null)
					&& (info.getAppealReceivedDate() == null)) {
				errors
						.append("Appeal Received Date is required when disposition is specified. \r\n");
			}
			if ((info.getAppealDispositionId() != null)
					&& (info.getAppealDispositionDate() == null)) {
				errors
						.append("Appeal Disposition Date is required when disposition is specified. \r\n");
			}

			// Nothing is thrown unless at least one rule failed, and in that case the number below
			// is never generated.
			if (errors.length() > 0) {
				throw new ApplicationException(
						"Please fix the following: \r\n" + errors.toString());
				}

			}

		// A number is assigned only when the current one is null or blank. Name and reference are
		// set after it because both are read from the number just stored.
		if (StringUtils.trimToNull(info.getGrievanceNbr()) == null) {
			info.setGrievanceNbr(generateGrievanceNbr());
			info.setInteractionName(getDefaultInteractionName());
			info.setInteractionReference(getDefaultInteractionRef());
		}

		// The parent hook runs last, so it sees the generated number, name and reference.
		super.preSave();

	}

    @Override
    protected void postSave() throws ApplicationException {

    	super.postSave();

		// The inmate's grievance history is cleared after each save, as it is after a delete.
		getInmate().setGrievanceHist(null);


	}

    protected void setPropertiesOnNew() throws ApplicationException {

		// recalculate housing location
		PartyServiceHelper locSH = new PartyServiceHelper();
		CorePartyLocationSearch locSearch = new CorePartyLocationSearch();
		// Returns without changes if there is no latest booking, no current house, or a blank
		// housing location.
		if (getInmate().getLatestBooking() == null
				|| getInmate().getLatestBooking().getCurrentHouse() == null
				|| StringUtils.trimToNull(getInmate().getLatestBooking()
						.getCurrentHouse().getInmateHousingLocation()) == null) {
			return;
		}

		// The location is looked up by facility plus section, block, cell and bed. Only the first
		// match is used, and none leaves the housing fields unset.
		locSearch.setPartyId(getInteraction().getFacilityId());
		locSearch.setOMSSection(getInmate().getLatestBooking()
				.getCurrentHouse().getSection());
		locSearch
				.setOMSBlock(getInmate().getLatestBooking().getCurrentHouse()
						.getBlock());
		locSearch.setOMSCell(getInmate().getLatestBooking().getCurrentHouse()
				.getCell());
		locSearch.setOMSBed(getInmate().getLatestBooking().getCurrentHouse()
				.getBed());
		CorePartyLocationList locList = locSH.searchPartyLocation(locSearch);
		if (locList.size() > 0) {
			CorePartyLocation loc = (CorePartyLocation) locList.get(0);
			Grievance info = (Grievance) getInteraction();
			info.setInmateHouseLocationId(loc.getLocationId());
			info.setInmateHouseLocDesc(loc.getDescription());
			info.setInmateHouseLocQualifiedDesc(loc.getDisplayDescription());
		}

	}

	/**
	 * The interaction name is simply the grievance number, so it is null until
	 * generateGrievanceNbr has run.
	 */
	public String getDefaultInteractionName() throws ApplicationException {
		try {
			Grievance info = (Grievance) getInteraction();

			return info.getGrievanceNbr();

		} catch (Exception e) {
			throw new ApplicationException(e);
		}

	}

	/**
	 * With a parent interaction, the base is the parent's reference plus "/"; otherwise it is the
	 * inmate reference. "GRIEVANCE/" is appended in both cases, so parent reference R gives
	 * "R/GRIEVANCE/".
	 */
	private String getRefBase() throws ApplicationException {

		try{
		String refbase = null;
		if (getInteraction().getParentInteractionId() != null)
			refbase = getInteraction().getParentInteraction()
					.getInteractionReference()
					+ "/";
		else {
			InmateBusinessHandler inmateSvc = new InmateBusinessHandler();
			refbase = inmateSvc.generateInmateReference(getInmateId());

		}

		return refbase + "GRIEVANCE/";
		}
		catch(Exception e){
			throw new ApplicationException(e);
		}
	}

	public String getDefaultInteractionRef() throws ApplicationException {

		try {

			Grievance info = (Grievance) getInteraction();
			// The reference is the base followed by the number, and getNonVoidSiblings matches
			// other grievances on that same base.
			return getRefBase() + info.getGrievanceNbr();

		} catch (Exception e) {
			throw new ApplicationException(e);
		}

	}

	/**
	 * Builds year-facility-sequence-G from the facility's first config row. With last sequence 41,
	 * the row is saved with 42 and the result is Y-F-00042-G. leftPad only pads, so sequences
	 * above 99999 keep all their digits. A null last sequence fails with an exception, which is
	 * wrapped.
	 */
	public String generateGrievanceNbr() throws ApplicationException {

		try {
			Grievance info = (Grievance) getInteraction();
			IncidentRptDAO incidentRptDao = (IncidentRptDAO) CoreDaoConfig
					.getDaomanager().getDao(IncidentRptDAO.class, "edoc");
			IncidentRptConfigSearch configSearch = new IncidentRptConfigSearch();
			configSearch.setOrganizationId(info.getFacility().getPartyId());

			// The counter is read, incremented and saved under the lock of the config row's other
			// counters, so concurrent saves get distinct numbers.
			synchronized (IncidentRptDAOImpl.SEQ_LOCK) {
			IncidentRptConfigList configList = incidentRptDao
					.searchIncidentReportConfig(configSearch);
			if (configList.size() > 0) {
				IncidentRptConfig config = (IncidentRptConfig) configList.get(0);
				Long lastSeq = config.getLastGrievanceSeq();
				config.setLastGrievanceSeq(new Long(lastSeq.longValue() + 1));
				// The incremented counter is saved before the number string is built, so the
				// sequence is consumed even if a later step fails.
				incidentRptDao.saveIncidentReportConfig(config);
				String theYear = config.getGrievanceNbrYear();

				StringBuffer theNbr = new StringBuffer(theYear);
				theNbr.append("-");
				theNbr.append(info.getFacilityNbr());
				theNbr.append("-");

				theNbr.append(StringUtils.leftPad(config
						.getLastGrievanceSeq().toString(), 5, "0"));
				theNbr.append("-G");


				return theNbr.toString();
			}
			}
			// Reached when the facility has no config row. The catch below wraps this exception
			// once more.
			throw new ApplicationException(
					"Grievance number could not be generated.");

		} catch (Exception e) {
			throw new ApplicationException(e);
		}

	}

	private void initFields() {
		GREV_CAT_LIST = "IMSGrievanceCategory";
		INF_RES_OUTCOME_LIST = "IMSGrievanceInformalOutcome";
		GREV_DISP_LIST = "IMSGrievanceDisposition";
		GREV_APPEAL_DISP_LIST = "IMSGrievanceAppealDisposition";

	}

	/**
	 * Created on first use and shared by all four option getters.
	 */
	public CoreCommonListBusinessHandler getListBH() throws ApplicationException {
		if (listBH == null) {
			listBH = new CoreCommonListBusinessHandler();
		}
		return listBH;
	}

	public List getInfResOutcomeOpts() throws ApplicationException {
		if (infResOutcomeOpts == null) {
			infResOutcomeOpts = getListBH().getCommonList(INF_RES_OUTCOME_LIST);
		}

		return infResOutcomeOpts;
	}

	public List getGrevCatOpts() throws ApplicationException {
		if (grevCatOpts == null) {
			grevCatOpts = getListBH().getCommonList(GREV_CAT_LIST);
		}

		return grevCatOpts;
	}

	public List getGrevDispositionOpts() throws ApplicationException {
		if (grevDispositionOpts == null) {
			grevDispositionOpts = getListBH().getCommonList(GREV_DISP_LIST);
		}

		return grevDispositionOpts;
	}

	public List getGrevAppealDispositionOpts() throws ApplicationException {
		if (grevAppealDispositionOpts == null) {
			grevAppealDispositionOpts = getListBH().getCommonList(
					GREV_APPEAL_DISP_LIST);
		}

		return grevAppealDispositionOpts;
	}

	/**
	 * Finds the same inmate's grievances whose reference starts with this base and whose status is
	 * not VOID. They are sorted by grievance number, with null numbers last because
	 * NullComparator(true) treats null as high.
	 */
	private InteractionList getNonVoidSiblings() throws ApplicationException {


		GrievanceSearch sibSearch = new GrievanceSearch();
		sibSearch.setInmateId(getInmateId());
		sibSearch.setFuzzyIntRef(getRefBase() + "%");
		sibSearch.setNotInteractionStatus("VOID");
		InteractionList sibList = getIntService().searchInteractions(sibSearch);
		Collections.sort(sibList, new BeanComparator("grievanceNbr",
				new NullComparator(true)));

		return sibList;
	}

	protected void preDelete() throws ApplicationException {
		try {

			// does this grievance have sibling grievances?
			InteractionList sibs = getNonVoidSiblings();
			// Removes the record being deleted so the rebuilt summary leaves it out. This relies
			// on the list's equality matching for the interaction.
			sibs.remove(getInteraction());
			FileObject theFile = getPDFFileObject();

			// if not, just delete the summary pdf
			if (sibs.size() == 0) {

				// With no other live grievances left, the shared summary file is removed instead
				// of being rebuilt.
				theFile.delete();
			}

			// otherwise create a summary without this grievance
			else {

				saveGrievanceSummaryPDF(theFile, sibs);

			}

			// The cached history is cleared here as well, as in postSave.
			getInmate().setGrievanceHist(null);

		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * The path is the inmate's VFS root plus this interaction's reference base plus
	 * "/Grievance_Summary.pdf", so every grievance with that base shares one file.
	 */
	public FileObject getPDFFileObject() throws ApplicationException {

		try {
			StringBuffer fileBase = new StringBuffer(new InmateBusinessHandler()
					.prependInmateVFSRootUri(getInteraction()
							.getInteractionReferenceBase()));
			fileBase.append("/Grievance_Summary");

			fileBase.append(".pdf");

			return CoreVFSUtil.resolveFile(fileBase.toString(),
					"vsf.auth.ccasecure");
		} catch (Exception e) {
			throw new ApplicationException(e);
		}

	}

	public void saveAsPDF() throws ApplicationException {

		// The current grievance is included whenever its status is not VOID, because the sibling
		// search does not exclude it.
		saveGrievanceSummaryPDF(getPDFFileObject(), getNonVoidSiblings());

	}

	private void saveGrievanceSummaryPDF(FileObject thePDFFile,
			InteractionList theList) throws ApplicationException {

		try {

			// The file is created first so the PDF writer always has a target.
			if (!thePDFFile.exists()) {
				thePDFFile.createFile();
			}
			// read compiled report template

			File reportFile = new File(getPDFTransformURI());
			// The compiled report template is loaded from the path returned by getPDFTransformURI.
			JasperReport jasperReport = (JasperReport) JRLoader
					.loadObject(reportFile.getPath());

			// create parameters map

			HashMap parameters = new HashMap();

			// The report gets an empty parameter map, so all content comes from this data source
			// built from the list and the inmate.
			GrievanceSummaryDS jasperDS = new GrievanceSummaryDS(theList,
					getInmate());

			// fill the report using the data source
			JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,
					parameters, jasperDS);

			// export the filled pdf to a stream that will write to a
			// VFS FileObject
			writePDF(jasperPrint, thePDFFile);

		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	public MultiAttachmentIntHelper getAttachmentsHelper()
			throws ApplicationException {

		// A cached helper belonging to another grievance is discarded and rebuilt for this one.
		if (attachmentsHelper ==  null || !getInteractionId().equals(
				attachmentsHelper.getInteraction().getParentInteractionId()))
			attachmentsHelper = null;
		else
			return attachmentsHelper;

		// Returns null when there are no child interactions, or at 417 when no child is of the
		// multi-attachments type.
		if (getInteraction().getChildInteractions() == null)
			return null;

		IInteraction attachmentInt = getInteraction().getChildInteractions()
				.findFirstByTypeDesc("MultiAttachmentsInteractionType");

		 if (attachmentInt == null)
		 return null;

		// The user, inmate and type config are all set before load, which reads the child
		// interaction by its id.
		attachmentsHelper = new MultiAttachmentIntHelper();
		attachmentsHelper.setCurrentUser(getCurrentUser());
		attachmentsHelper.setInmate(getInmate());
		InteractionTypeConfig typeConfig = getIntService()
				.getInteractionTypeConfig(
						attachmentInt.getIntTypeDescription());
		attachmentsHelper.setInteractionTypeConfig(typeConfig);
		attachmentsHelper.load(attachmentInt.getInteractionId());
		return attachmentsHelper;

	}

	/**
	 * A helper set here is returned by the getter only if its interaction's parent id matches this
	 * grievance's id.
	 */
	public void setAttachmentsHelper(MultiAttachmentIntHelper attachmentsHelper) {
		this.attachmentsHelper = attachmentsHelper;
	}

}
