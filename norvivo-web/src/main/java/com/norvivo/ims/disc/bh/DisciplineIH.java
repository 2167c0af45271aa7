/*
 * Drives a single discipline interaction for an inmate by overriding the inherited save, delete
 * and new-record hooks. Before saving, it validates the record and assigns a per-facility
 * discipline number the first time; the interaction name and reference are then derived from that
 * number. After saving or deleting, it clears the inmate's grievance history. Deleting rebuilds or
 * removes the Discipline_Summary PDF that all non-void discipline records under the same reference
 * base share. The helper also lazily caches four common option lists and a helper for the record's
 * child multi-attachment interaction.
 */
package com.norvivo.ims.disc.bh;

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
import com.norvivo.ims.disc.info.Discipline;
import com.norvivo.ims.disc.info.DisciplineSearch;
import com.norvivo.ims.disc.report.DisciplineSummaryDS;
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

public class DisciplineIH extends InmateInteractionHelper {

  /**
   * These four list names are filled in by initDefaults and passed as keys to getCommonList by the
   * option getters below.
   */
  private String DISC_OFF_LIST;

  private String DISC_HEARING_DISP_LIST;

  private String DISC_SANCTION_DELV_LIST;

  private String DISC_APPEAL_DISP_LIST;

  /**
   * The list handler is created on first use and shared by all four option getters.
   */
  private CoreCommonListBusinessHandler listBH;

  /**
   * Each option list is fetched once and then cached for the life of this helper, so later changes
   * to the common list are not seen.
   */
  private List discOffenseOpts;

  private List discHearOutcomeOpts;

  private List discSanctionOpts;

  private List discAppealOutcomeOpts;

  /**
   * getAttachmentsHelper keeps this cache and rebuilds it when it belongs to a different parent
   * interaction.
   */
  MultiAttachmentIntHelper attachmentsHelper;

  public DisciplineIH() {
    // The list names must be set here, before any option getter runs; otherwise getCommonList
    // would receive null.
    initDefaults();
  }

  protected void preSave() throws ApplicationException {
    Discipline info = (Discipline) getInteraction();
    // Validation runs before numbering, so invalid data throws before a sequence number is used
    // up.
    validateData();
    // A number is assigned only while it is blank or whitespace. Name and reference both embed the
    // number, so they must be set after it.
    if (StringUtils.trimToNull(info.getDisciplineNbr()) == null) {
      info.setDisciplineNbr(this.generateDisciplineNbr());
      info.setInteractionName(this.getDefaultInteractionName());
      info.setInteractionReference(this.getDefaultInteractionRef());
    }
    // The parent's preSave runs last, so it sees the number, name and reference already filled in.
    super.preSave();
  }

  protected void validateData() throws ApplicationException {
    Discipline info = (Discipline) getInteraction();
    // Checks run only for records that already have an id and are not VOID. New records and voided
    // ones skip every rule.
    if ((info.getInteractionId() != null) && !"VOID".equals(info.getInteractionStatus())) {

      // All failures are gathered first so that one exception reports every problem together, one
      // per line.
      StringBuffer errors = new StringBuffer();

      if (info.getOffenseCatId() == null) {
        errors.append("Offense is required. \r\n");
      }
      if (info.getOffenseLocationId() == null) {
        errors.append("Location of Offense is required. \r\n");
      }
      if ((info.getHearingDispositionId() != null) && (info.getHearingDatetime() == null)) {
        errors.append("Hearing Date/Time is required when disposition is specified. \r\n");
      }
      if ((info.getSanctionDeliveryId() != null) && (info.getHearingDatetime() == null)) {
        errors.append("Hearing Date/Time is required when sanction delivery is specified. \r\n");
      }
      if ((info.getAppealDispositionId() != null) && (info.getAppealReceivedDate() == null)) {
        errors.append("Appeal Received Date is required when appeal disposition is specified. \r\n");
      }

      if (errors.length() > 0) {
        throw new ApplicationException("Please fix the following: \r\n" + errors.toString());
      }

    }

  }

  protected void postSave() throws ApplicationException {
    super.postSave();
    // The grievance history is cleared after every save; preDelete does the same after a delete.
    getInmate().setGrievanceHist(null);
  }

  protected void setPropertiesOnNew() throws ApplicationException {
    PartyServiceHelper locSH = new PartyServiceHelper();
    CorePartyLocationSearch locSearch = new CorePartyLocationSearch();
    // A default offense location is sought only when the latest booking has a current house with a
    // non-blank housing location. Otherwise the location stays empty, and validateData will
    // require it once the record has an id.
    if ((this.getInmate().getLatestBooking() != null) && (this.getInmate().getLatestBooking().getCurrentHouse() != null)
        && (StringUtils.trimToNull(this.getInmate().getLatestBooking().getCurrentHouse().getInmateHousingLocation()) != null)) {
      // The search looks in the interaction's facility for the house's section, block, cell and
      // bed. The first match fills the three location fields; if nothing matches, they stay unset.
      locSearch.setPartyId(getInteraction().getFacilityId());
      locSearch.setOMSSection(this.getInmate().getLatestBooking().getCurrentHouse().getSection());
      locSearch.setOMSBlock(this.getInmate().getLatestBooking().getCurrentHouse().getBlock());
      locSearch.setOMSCell(this.getInmate().getLatestBooking().getCurrentHouse().getCell());
      locSearch.setOMSBed(this.getInmate().getLatestBooking().getCurrentHouse().getBed());
      CorePartyLocationList locList = locSH.searchPartyLocation(locSearch);
      if (locList.size() > 0) {
        CorePartyLocation loc = (CorePartyLocation) locList.get(0);
        Discipline info = (Discipline) getInteraction();
        info.setOffenseLocationId(loc.getLocationId());
        info.setOffenseLocDesc(loc.getDescription());
        info.setOffenseLocQualifiedDesc(loc.getDisplayDescription());
      }
    }
  }

  public String getDefaultInteractionName() throws ApplicationException {
    try {
      Discipline info = (Discipline) getInteraction();
      return info.getDisciplineNbr();
    } catch (Exception e) {
      throw new ApplicationException(e);
    }

  }

  /**
   * A child discipline builds under its parent's reference plus "/", while a top-level one builds
   * under the inmate reference. Both then get "DISCIPLINE/" appended; for example, parent
   * reference "R" gives "R/DISCIPLINE/".
   */
  private String getRefBase() throws ApplicationException {
    try {
      String refbase = null;
      if (getInteraction().getParentInteractionId() != null) {
        refbase = getInteraction().getParentInteraction().getInteractionReference() + "/";
      } else {
        InmateBusinessHandler inmateSvc = new InmateBusinessHandler();
        refbase = inmateSvc.generateInmateReference(getInmateId());
      }
      return refbase += "DISCIPLINE/";
    } catch (Exception e) {
      throw new ApplicationException(e);
    }
  }

  /**
   * The reference is the base followed by the discipline number, so it must be built after
   * generateDisciplineNbr has set that number.
   */
  public String getDefaultInteractionRef() throws ApplicationException {
    try {
      Discipline info = (Discipline) getInteraction();
      return getRefBase() + info.getDisciplineNbr();
    } catch (Exception e) {
      throw new ApplicationException(e);
    }

  }

  public String generateDisciplineNbr() throws ApplicationException {
    try {
      Discipline info = (Discipline) getInteraction();
      // get the number and increment
      IncidentRptDAO incidentRptDao = (IncidentRptDAO) CoreDaoConfig.getDaomanager().getDao(IncidentRptDAO.class, "edoc");

      IncidentRptConfigSearch configSearch = new IncidentRptConfigSearch();
      configSearch.setOrganizationId(info.getFacility().getPartyId());
      // Read, incremented and saved under the lock of the config row's other counters.
      synchronized (IncidentRptDAOImpl.SEQ_LOCK) {
      IncidentRptConfigList configList = incidentRptDao.searchIncidentReportConfig(configSearch);
      // Only the first configuration row for the facility is used. If there is none, control falls
      // through to the exception below, which the catch wraps again.
      if (configList.size() > 0) {
        IncidentRptConfig config = (IncidentRptConfig) configList.get(0);
        Long lastSeq = config.getLastDisciplinarySeq();
        config.setLastDisciplinarySeq(new Long(lastSeq.longValue() + 1));
        incidentRptDao.saveIncidentReportConfig(config);
        String theYear = config.getDisciplinaryNbrYear();
        StringBuffer theNbr = new StringBuffer(theYear);
        theNbr.append("-");
        theNbr.append(info.getFacilityNbr());
        theNbr.append("-");
        // The sequence is padded to five digits. For example, a last sequence of 41 becomes 42 and
        // gives "<year>-<facilityNbr>-00042-D"; leftPad does not cut values longer than five
        // digits.
        theNbr.append(StringUtils.leftPad(config.getLastDisciplinarySeq().toString(), 5, "0"));
        theNbr.append("-D");
        return theNbr.toString();
      }
      }
      throw new ApplicationException("Discipline number could not be generated.");
    } catch (Exception e) {
      throw new ApplicationException(e);
    }

  }

  private void initDefaults() {
    DISC_OFF_LIST = "IMSDisciplineOffense";
    DISC_HEARING_DISP_LIST = "IMSDiscHearingDisposition";
    DISC_SANCTION_DELV_LIST = "IMSDiscSanctionDeliveryMethod";
    DISC_APPEAL_DISP_LIST = "IMSDiscAppealDisposition";
  }

  /**
   * The handler is created on first call and reused afterwards.
   */
  public CoreCommonListBusinessHandler getListBH() throws ApplicationException {
    if (listBH == null) {
      listBH = new CoreCommonListBusinessHandler();
    }
    return listBH;
  }

  /**
   * The option list is fetched on first call and cached; the other three option getters follow the
   * same pattern.
   */
  public List getDiscOffenseOpts() throws ApplicationException {
    if (discOffenseOpts == null) {
      discOffenseOpts = getListBH().getCommonList(DISC_OFF_LIST);
    }
    return discOffenseOpts;
  }

  public List getDiscHearOutcomeOpts() throws ApplicationException {
    if (discHearOutcomeOpts == null) {
      discHearOutcomeOpts = getListBH().getCommonList(DISC_HEARING_DISP_LIST);
    }
    return discHearOutcomeOpts;
  }

  public List getDiscSanctionOpts() throws ApplicationException {
    if (discSanctionOpts == null) {
      discSanctionOpts = getListBH().getCommonList(DISC_SANCTION_DELV_LIST);
    }
    return discSanctionOpts;
  }

  public List getDiscAppealOutcomeOpts() throws ApplicationException {
    if (discAppealOutcomeOpts == null) {
      discAppealOutcomeOpts = getListBH().getCommonList(DISC_APPEAL_DISP_LIST);
    }
    return discAppealOutcomeOpts;
  }

  /**
   * Returns every non-VOID discipline interaction of this inmate whose reference starts with the
   * same base, using "%" as a wildcard. They are sorted by disciplineNbr, and NullComparator(true)
   * places null numbers last.
   */
  private InteractionList getNonVoidSiblings() throws ApplicationException {

    DisciplineSearch sibSearch = new DisciplineSearch();
    sibSearch.setInmateId(getInmateId());
    sibSearch.setFuzzyIntRef(getRefBase() + "%");
    sibSearch.setNotInteractionStatus("VOID");
    InteractionList sibList = getIntService().searchInteractions(sibSearch);
    Collections.sort(sibList, new BeanComparator("disciplineNbr", new NullComparator(true)));
    return sibList;
  }

  protected void preDelete() throws ApplicationException {
    try {
      InteractionList sibs = getNonVoidSiblings();
      // The record being deleted is taken out, so the rebuilt summary lists only what remains.
      sibs.remove(this.getInteraction());
      FileObject theFile = getPDFFileObject();
      // With no siblings left, the shared summary PDF is deleted; otherwise it is regenerated from
      // the remaining records.
      if (sibs.size() == 0) {
        theFile.delete();
      } else {
        saveDisciplineSummaryPDF(theFile, sibs);
      }
      getInmate().setGrievanceHist(null);
    } catch (Exception e) {
      throw new ApplicationException(e);
    }
  }

  /**
   * The path is the inmate's VFS root prepended to the interaction's reference base, followed by
   * "/Discipline_Summary.pdf". That gives one file per reference base, shared by all siblings,
   * resolved with the named authentication setting.
   */
  public FileObject getPDFFileObject() throws ApplicationException {

    try {
      StringBuffer fileBase = new StringBuffer(new InmateBusinessHandler()
          .prependInmateVFSRootUri(getInteraction().getInteractionReferenceBase()));
      fileBase.append("/Discipline_Summary");
      fileBase.append(".pdf");
      return
          CoreVFSUtil.resolveFile(fileBase.toString(), "vsf.auth.ccasecure");
    } catch (Exception e) {
      throw new ApplicationException(e);
    }
  }

  /**
   * The summary is regenerated from all non-void siblings, including the current record.
   */
  public void saveAsPDF() throws ApplicationException {
    saveDisciplineSummaryPDF(getPDFFileObject(), getNonVoidSiblings());
  }

  private void saveDisciplineSummaryPDF(FileObject thePDFFile, InteractionList theList)
      throws ApplicationException {
    try {
      // The target file is created first if it is missing, before the report is written into it.
      if (!thePDFFile.exists()) {
        thePDFFile.createFile();
      }
      // The report is loaded from the template at getPDFTransformURI and filled with no
      // parameters. Its data source is built from the given list and the inmate, and the result is
      // written as a PDF.
      File reportFile = new File(getPDFTransformURI());
      JasperReport jasperReport = (JasperReport) JRLoader.loadObject(reportFile.getPath());
      HashMap parameters = new HashMap();
      DisciplineSummaryDS jasperDS = new DisciplineSummaryDS(theList, this.getInmate());
      JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, jasperDS);
      writePDF(jasperPrint, thePDFFile);
    } catch (Exception e) {
      throw new ApplicationException(e);
    }
  }

  /**
   * Returns an IH for a child MultiAttachmentInt of the current disc, or null if one
   * doesn't exist.
   * @return A MultiAttachmentIntHelper for the attachments.
   * @throws ApplicationException On Error.
   */
  public MultiAttachmentIntHelper getAttachmentsHelper() throws ApplicationException {
    // The cached helper is reused only while its interaction's parent id equals this interaction's
    // id; otherwise it is rebuilt.
    if ((attachmentsHelper == null)
        || !this.getInteractionId().equals(attachmentsHelper.getInteraction().getParentInteractionId())) {
      // The cache is cleared first so that a missing child returns null rather than a stale
      // helper.
      attachmentsHelper = null;
      if (this.getInteraction().getChildInteractions() == null) {
        return null;
      }
      // Only the first child interaction of type "MultiAttachmentsInteractionType" is used.
      IInteraction attachmentInt =
          this.getInteraction().getChildInteractions().findFirstByTypeDesc(
              "MultiAttachmentsInteractionType");
      if (attachmentInt == null) {
        return null;
      }

      // The new helper shares this helper's user and inmate and takes its type config from the
      // interaction service. It must have these set before load reads the existing child by id.
      attachmentsHelper = new MultiAttachmentIntHelper();
      attachmentsHelper.setCurrentUser(this.getCurrentUser());
      attachmentsHelper.setInmate(this.getInmate());
      InteractionTypeConfig typeConfig =
          this.getIntService().getInteractionTypeConfig(
              attachmentInt.getIntTypeDescription());
      attachmentsHelper.setInteractionTypeConfig(typeConfig);
      // load the existing interaction.
      attachmentsHelper.load(attachmentInt.getInteractionId());
    }
    return attachmentsHelper;
  }

  /**
   * @param attachmentsHelper The attachmentsHelper to set.
   */
  public void setAttachmentsHelper(MultiAttachmentIntHelper attachmentsHelper) {
    this.attachmentsHelper = attachmentsHelper;
  }

}
