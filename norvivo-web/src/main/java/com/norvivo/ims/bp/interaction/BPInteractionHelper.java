package com.norvivo.ims.bp.interaction;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.commonlist.info.CoreCommonListConfigInfo;
import com.norvivo.core.common.info.IListable;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.hs.provider.info.HSProviderInfo;
import com.norvivo.hs.provider.info.HSProviderList;
import com.norvivo.hs.provider.info.HSProviderSearchInfo;
import com.norvivo.hs.provider.sh.HSProviderServiceHelper;
import com.norvivo.ims.bp.info.CaseSummary;
import com.norvivo.ims.bp.info.CaseTCUEvalSummary;
import com.norvivo.ims.bp.info.DischargeSummaryInt;
import com.norvivo.ims.bp.info.IDiagnosis;
import com.norvivo.ims.bp.info.PlanInteraction;
import com.norvivo.ims.common.info.EvaluationInteraction;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.common.info.InteractionAudit;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.inmate.interaction.InmateInteractionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;

public class BPInteractionHelper extends InmateInteractionHelper {

    /**
     * Type descriptions compared with stored interaction types when locating plans, assessments
     * and child interactions of a case; changing a value changes which records the lookups below
     * find.
     */
    public String INT_PLAN_MASTER = "MasterTreatmentPlanInteractionType";
    public static String INT_PLAN_INITIAL = "InitialTreatmentPlanInteractionType";
    public String INT_DISCHARGE_SUMMARY = "DischargeSummaryInteractionType";
    public String INT_TCUDSII = "TCUDIISAssessmentType";
    public String INT_INTAKE = "AddictionsIntakeInteractionType";
    public String INT_TREATMENT = "TreatmentInteractionType";
    public static String INT_INTAKE_INTERVIEW = "InitialInterviewInteractionType";

    public String INT_PROG_EVAL = "ProgramEvaluationInteractionType";
    public String INT_PROG_COMPLETION_CERTIFICATE = "ProgramCompletionCertificate";

    /**
     * Each RDAP plan type here feeds one dated approval line in getCaseSummary.
     */
    public String INT_RDAP_PLN_ORIENTATION = "RDAPPlanOrientationInteractionType";
    public String INT_RDAP_PLN_RATIONAL_THINK = "RDAPPlanRationalThinkingInteractionType";
    public String INT_RDAP_PLN_CRIME_LIFE = "RDAPPlanCriminalLifestylesTIntraction";
    public String INT_RDAP_PLN_LIFE_BAL = "RDAPPlanLifestyleBalanceInteractionType";
    public String INT_RDAP_PLN_LIVE_WITH_OTHERS = "RDAPPlanLivingWithOthersInteractionType";
    public String INT_RDAP_PLN_RECOV_MAINT = "RDAPPlanRecoveryMaintenanceType";
    public String INT_RDAP_PLN_TRANSITION = "RDAPPlanTransitionType";

    public String INT_MONTHLY_PROGRESS = "MonthlyProgressNoteInteractionType";

    private List axisIDiagOptList;
    private List axisIDiagSelList;
    private List axisIIDiagOptions;
    private List axisIVDiagOptList;
    private List axisIVDiagSelList;
    private List masterProblemOptions;
    private List gafScaleOptions;
    private List levelOfServiceOptions;
    private List treatmentModalityOptions;
    /**
     * Cache for getCaseTCUEvalSummary; getCaseSummary nulls it first so each summary reflects a
     * fresh search.
     */
    private CaseTCUEvalSummary caseTCUEvalSummary;

    /**
     * Adds the current user's state board id as the third actor id. The employee number is matched
     * against providers' badge-number alternate id, and only a single match is used. Only a state
     * board id found as of now with a non-blank value is copied. With no employee number, no
     * match, several matches or no usable id, the audit is returned as the parent built it.
     */
    @Override
    protected InteractionAudit buildInteractionAudit(String activityType) throws ApplicationException {
        InteractionAudit audit = super.buildInteractionAudit(activityType);
        if (getCurrentUser().getEmployeeNbr() != null) {
            HSProviderSearchInfo provSearch = new HSProviderSearchInfo();
            provSearch.getProvIndividualSearch().getPersonSearch().getPartySearch().setPartyAltIdTypeDesc(CorePartyAltIdInfo.BADGE_NBR_ALTID_TYPE);
            provSearch.getProvIndividualSearch().getPersonSearch().getPartySearch().setPartyAltIdValue(getCurrentUser().getEmployeeNbr());
            HSProviderServiceHelper provSH = new HSProviderServiceHelper();
            HSProviderList provList = provSH.searchForHSProvider(provSearch);
            if (provList.size() == 1) {
                HSProviderInfo prov = (HSProviderInfo) provList.get(0);
                CorePartyAltIdInfo stateBoardAltId = prov.getAltIdList().findByAltIdTypeDescAsOf(CorePartyAltIdInfo.AT_ST_BOARD_ALTID_TYPE, new StandardCalendar());
                if (stateBoardAltId != null && StringUtils.trimToNull(stateBoardAltId.getAltIdValue()) != null) {
                    audit.setActorId3Type(CorePartyAltIdInfo.AT_ST_BOARD_ALTID_TYPE);
                    audit.setActorId3(stateBoardAltId.getAltIdValue());
                }
            }
        }
        return audit;
    }

    /**
     * Searches individual providers whose service agreement has the interaction's facility as
     * consumer, as of the interaction timestamp, on the addictions counselor resource line. Unlike
     * the option lists, the result is not cached, so each call runs a new search.
     */
    public HSProviderList getCounselorOptions() throws ApplicationException {
        HSProviderSearchInfo provSearch = new HSProviderSearchInfo();
        provSearch.setProviderEntityTypeDesc(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL);
        provSearch.getServiceAgreementSearch().setConsumerPartyName(getInteraction().getFacility().getName());
        provSearch.getServiceAgreementSearch().setAsOfDate(getInteractionTimestamp());
        provSearch.getServiceAgreementSearch().setLineResourceTypeDesc("SrvHSProvAddictionsCounselor");
        HSProviderServiceHelper provSH = new HSProviderServiceHelper();
        return provSH.searchForHSProvider(provSearch);
    }

    /**
     * Same lazy pattern as the other option getters: if the load throws, the field is never
     * assigned and the next call tries again.
     */
    public List getTreatmentModalityOptions() throws ApplicationException {
        if (treatmentModalityOptions == null) {
            CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
            CoreCommonListConfigInfo configInfo = cclbh.getListConfig("IMSBPTreatmentModality");
            treatmentModalityOptions = cclbh.getList(configInfo);
        }
        return treatmentModalityOptions;
    }

    public List getAxisIDiagOptList() throws ApplicationException {
        if (axisIDiagOptList == null) {
            CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
            CoreCommonListConfigInfo configInfo = cclbh.getListConfig("DSM-IVDiagnosesCodesType");
            if (getInteraction() instanceof IDiagnosis) {
                IDiagnosis theDiag = (IDiagnosis) getInteraction();
                if (theDiag.getDsmIVAxisI() == null) {
                    axisIDiagOptList = cclbh.getList(configInfo);
                } else {
                    // Example: a stored value "A|B" is split into ["A", "B"] before the sub-list
                    // lookup.
                    axisIDiagOptList = cclbh.getSubListByIdList(configInfo, Arrays.asList(StringUtils.split(theDiag.getDsmIVAxisI(), "|")), false);
                }
            } else {
                axisIDiagOptList = cclbh.getList(configInfo);
            }
        }
        return axisIDiagOptList;
    }

    /**
     * Companion of getAxisIDiagOptList; with no stored codes, or when the interaction is not an
     * IDiagnosis, nothing is selected and an empty list is cached.
     */
    public List getAxisIDiagSelList() throws ApplicationException {
        if (axisIDiagSelList == null) {
            CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
            CoreCommonListConfigInfo configInfo = cclbh.getListConfig("DSM-IVDiagnosesCodesType");
            if (getInteraction() instanceof IDiagnosis) {
                IDiagnosis theDiag = (IDiagnosis) getInteraction();
                if (theDiag.getDsmIVAxisI() == null) {
                    axisIDiagSelList = new ArrayList();
                } else {
                    axisIDiagSelList = cclbh.getSubListByIdList(configInfo, Arrays.asList(StringUtils.split(theDiag.getDsmIVAxisI(), "|")), true);
                }
            } else {
                axisIDiagSelList = new ArrayList();
            }
        }
        return axisIDiagSelList;
    }

    /**
     * Reads the ids straight from the interaction on every call, so it reflects setAxisIDiagSelIDs
     * at once, unlike the cached lists.
     */
    public String[] getAxisIDiagSelIDs() {
        if (getInteraction() instanceof IDiagnosis) {
            IDiagnosis theDiag = (IDiagnosis) getInteraction();
            if (theDiag.getDsmIVAxisI() != null) {
                return StringUtils.split(theDiag.getDsmIVAxisI(), "|");
            }
        }
        return new String[0];
    }

    /**
     * Stores the chosen ids as one pipe-joined string, e.g. ["A", "B"] becomes "A|B"; a null or
     * empty array stores null. Does nothing unless the interaction is an IDiagnosis.
     */
    public void setAxisIDiagSelIDs(String[] ids) {
        if (getInteraction() instanceof IDiagnosis) {
            IDiagnosis theDiag = (IDiagnosis) getInteraction();
            String theCodeIds = null;
            if (ids != null && ids.length > 0) {
                theCodeIds = StringUtils.join(ids, "|");
            }
            // The cached option and selection lists are dropped when a non-null value differs from
            // the stored one, so resubmitting the same codes keeps them.
            if (theCodeIds != null && !theCodeIds.equals(theDiag.getDsmIVAxisI())) {
                axisIDiagOptList = null;
                axisIDiagSelList = null;
            }
            theDiag.setDsmIVAxisI(theCodeIds);
        }
    }

    /**
     * Ids of the current option list in list order; reading the list here runs the lazy fetch if
     * needed, which is why this can throw ApplicationException.
     */
    public String[] getAxisIDiagOptIDs() throws ApplicationException {
        List listOfIds = new ArrayList();
        Iterator it = getAxisIDiagOptList().iterator();
        IListable aListable;
        while (it.hasNext()) {
            aListable = (IListable) it.next();
            listOfIds.add(aListable.getID());
        }
        return (String[]) listOfIds.toArray(new String[listOfIds.size()]);
    }

    // dummy setter
    public void setAxisIDiagOptIDs(String[] ids) {

    }

    /**
     * Axis II has no stored-selection handling here; it is the full Axis-IIDiagnosesCodesType
     * list.
     */
    public List getAxisIIDiagOptions() throws ApplicationException {
        if (axisIIDiagOptions == null) {
            CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
            CoreCommonListConfigInfo configInfo = cclbh.getListConfig("Axis-IIDiagnosesCodesType");
            axisIIDiagOptions = cclbh.getList(configInfo);
        }
        return axisIIDiagOptions;
    }

    /**
     * Mirrors getAxisIDiagOptList for axis IV, but the choices come from
     * IMSBPMasterTreatmentProblems, the same source as getMasterProblemOptions, and the stored
     * codes from getDsmIVAxisIV.
     */
    public List getAxisIVDiagOptList() throws ApplicationException {
        if (axisIVDiagOptList == null) {
            CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
            CoreCommonListConfigInfo configInfo = cclbh.getListConfig("IMSBPMasterTreatmentProblems");
            if (getInteraction() instanceof IDiagnosis) {
                IDiagnosis theDiag = (IDiagnosis) getInteraction();
                if (theDiag.getDsmIVAxisIV() == null) {
                    axisIVDiagOptList = cclbh.getList(configInfo);
                } else {
                    axisIVDiagOptList = cclbh.getSubListByIdList(configInfo, Arrays.asList(StringUtils.split(theDiag.getDsmIVAxisIV(), "|")), false);
                }
            } else {
                axisIVDiagOptList = cclbh.getList(configInfo);
            }
        }
        return axisIVDiagOptList;
    }

    /**
     * Axis IV counterpart of getAxisIDiagSelList, with the same empty-list cases.
     */
    public List getAxisIVDiagSelList() throws ApplicationException {
        if (axisIVDiagSelList == null) {
            CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
            CoreCommonListConfigInfo configInfo = cclbh.getListConfig("IMSBPMasterTreatmentProblems");
            if (getInteraction() instanceof IDiagnosis) {
                IDiagnosis theDiag = (IDiagnosis) getInteraction();
                if (theDiag.getDsmIVAxisIV() == null) {
                    axisIVDiagSelList = new ArrayList();
                } else {
                    axisIVDiagSelList = cclbh.getSubListByIdList(configInfo, Arrays.asList(StringUtils.split(theDiag.getDsmIVAxisIV(), "|")), true);
                }
            } else {
                axisIVDiagSelList = new ArrayList();
            }
        }
        return axisIVDiagSelList;
    }

    /**
     * Splits the stored axis IV string on "|"; StringUtils.split drops empty tokens, so "A||B"
     * yields two ids.
     */
    public String[] getAxisIVDiagSelIDs() {
        if (getInteraction() instanceof IDiagnosis) {
            IDiagnosis theDiag = (IDiagnosis) getInteraction();
            if (theDiag.getDsmIVAxisIV() != null) {
                return StringUtils.split(theDiag.getDsmIVAxisIV(), "|");
            }
        }
        return new String[0];
    }

    /**
     * Axis IV counterpart of setAxisIDiagSelIDs: joins with "|", stores null for no ids, and
     * resets the axis IV caches when a non-null value changes.
     */
    public void setAxisIVDiagSelIDs(String[] ids) {
        if (getInteraction() instanceof IDiagnosis) {
            IDiagnosis theDiag = (IDiagnosis) getInteraction();
            String theCodeIds = null;
            if (ids != null && ids.length > 0) {
                theCodeIds = StringUtils.join(ids, "|");
            }
            if (theCodeIds != null && !theCodeIds.equals(theDiag.getDsmIVAxisIV())) {
                axisIVDiagOptList = null;
                axisIVDiagSelList = null;
            }
            theDiag.setDsmIVAxisIV(theCodeIds);
        }
    }

    /**
     * Feeds the axis IV option ids from getAxisIVDiagOptList, in list order.
     */
    public String[] getAxisIVDiagOptIDs() throws ApplicationException {
        List listOfIds = new ArrayList();
        Iterator it = getAxisIVDiagOptList().iterator();
        IListable aListable;
        while (it.hasNext()) {
            aListable = (IListable) it.next();
            listOfIds.add(aListable.getID());
        }
        return (String[]) listOfIds.toArray(new String[listOfIds.size()]);
    }

    // dummy setter
    public void setAxisIVDiagOptIDs(String[] ids) {

    }

    /**
     * Full master problem list, cached separately from the axis IV options even though both read
     * IMSBPMasterTreatmentProblems.
     */
    public List getMasterProblemOptions() throws ApplicationException {
        if (masterProblemOptions == null) {
            CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
            CoreCommonListConfigInfo configInfo = cclbh.getListConfig("IMSBPMasterTreatmentProblems");
            masterProblemOptions = cclbh.getList(configInfo);
        }
        return masterProblemOptions;
    }

    /**
     * calcGAFScale scans this list, so each entry's description must hold a numeric low-high range
     * after its first period, or parsing there throws.
     */
    public List getGafScaleOptions() throws ApplicationException {
        if (gafScaleOptions == null) {
            CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
            CoreCommonListConfigInfo configInfo = cclbh.getListConfig("IMBBPGafScale");
            gafScaleOptions = cclbh.getList(configInfo);
        }
        return gafScaleOptions;
    }

    /**
     * Loaded once from IMSBPLevelOfService and reused for the life of the helper.
     */
    public List getLevelOfServiceOptions() throws ApplicationException {
        if (levelOfServiceOptions == null) {
            CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
            CoreCommonListConfigInfo configInfo = cclbh.getListConfig("IMSBPLevelOfService");
            levelOfServiceOptions = cclbh.getList(configInfo);
        }
        return levelOfServiceOptions;
    }

    /**
     * Casts through getTheDiagnosis, so a non-diagnosis interaction raises ClassCastException here
     * rather than being skipped as in the axis methods.
     */
    public Integer getGafScore() throws ApplicationException {
        IDiagnosis theInt = getTheDiagnosis();
        return theInt.getGafScore();
    }

    /**
     * A null score clears the score and both axis V fields together. A new value recomputes axis V
     * from the matching GAF scale entry: its id, decoded as an integer, becomes the code and its
     * display description the text. Because calcGAFScale runs before setGafScore, an out-of-range
     * or unmatched score throws and leaves all three fields as they were.
     */
    public void setGafScore(Integer gafScore) throws ApplicationException {
        IDiagnosis theInt = getTheDiagnosis();
        if (gafScore == null) {
            theInt.setGafScore(null);
            theInt.setDsmIVAxisV(null);
            theInt.setDsmIVAxisVText(null);
        } else {
            // A score equal to the stored one leaves axis V untouched and skips the list scan.
            if (!gafScore.equals(theInt.getGafScore())) {
                // if changed from original value update calculated values
                IListable gafScale = calcGAFScale(gafScore.intValue());
                theInt.setDsmIVAxisV(Integer.decode(gafScale.getID()));
                theInt.setDsmIVAxisVText(gafScale.getDisplayDescription());
            }
            theInt.setGafScore(gafScore);
        }
    }

    /**
     * Plain cast of the current interaction; callers rely on the helper being bound to an
     * IDiagnosis.
     */
    public IDiagnosis getTheDiagnosis() throws ApplicationException {
        return (IDiagnosis) getInteraction();
    }

    /**
     * Returns the first scale entry, in list order, whose inclusive range contains the score.
     * Example: description "1.91-100" gives "91-100" after the first period, split into low 91 and
     * high 100, so a score of 95 returns that entry. Scores outside 1..100 are rejected before the
     * scan, and a score no entry covers throws after it.
     */
    private IListable calcGAFScale(int gafScore) throws ApplicationException {
        if (gafScore >= 1 && gafScore <= 100) {
            Iterator it = getGafScaleOptions().iterator();
            IListable aGafScale;
            while (it.hasNext()) {
                aGafScale = (IListable) it.next();
                // GAF ranges are formatted like: 1.91-100
                String scoreRange = StringUtils.substringAfter(aGafScale.getDescription(), ".");
                String[] highLow = StringUtils.split(scoreRange, "-");
                int low = Integer.parseInt(highLow[0]);
                int high = Integer.parseInt(highLow[1]);
                if (gafScore >= low && gafScore <= high) {
                    return aGafScale;
                }
            }
            throw new ApplicationException("GAF Scale was not found for GAF score: " + gafScore);
        } else {
            throw new ApplicationException("GAF Score must be between 1 and 100");
        }
    }

    /**
     * Builds the summary from independent lookups: inmate identity, intake interview, TCU drug
     * screen, intake, initial and master plans, then the Treatment, TCU evaluation and Discharge
     * sections. Most lookups that find nothing leave their fields unset, so a partly completed
     * case still yields a summary.
     */
    public CaseSummary getCaseSummary() throws ApplicationException {
        CaseSummary caseSum = new CaseSummary();

        caseSum.setInmateName(getInmate().getFullName());
        caseSum.setCcaInmateId(getInmate().getPermanentId());
        caseSum.setAgencyInmateId(getInmate().getAgencyInmateId());

        EvaluationInteraction initInterview = getIntakeInterviewInteraction();
        if (initInterview != null) {
            caseSum.setInitialDate(initInterview.getITS().getDateAsString());
        }

        EvaluationInteraction tcudsII = getTCUDSIIInteraction();
        if (tcudsII != null) {
            // The TCU drug screen contributes its scale 1 score, not a date.
            caseSum.setTcudsScore(tcudsII.getScale1Score());
        }

        Interaction intakeInt = getIntakeInteraction();
        if (intakeInt != null) {
            caseSum.setIntakeDate(intakeInt.getITS().getDateAsString());
        }

        PlanInteraction initialPlan = getInitialTreatmentPlan();
        if (initialPlan != null) {
            // Level of need is the modality text chosen on the initial plan.
            caseSum.setLevelNeed(initialPlan.getTreatmentModalityText());
        }

        PlanInteraction mPlan = getMasterTreatmentPlan();
        if (mPlan != null) {
            caseSum.setTreatmentPlanDate(mPlan.getITS().getDateAsString());
        }

        // RDAP plans and monthly progress notes are read only as children of the Treatment
        // interaction, so without it none of those fields are filled.
        Interaction treatmentInt = getTreatmentInteraction();
        if (treatmentInt != null) {
            caseSum.setAdmitDate(treatmentInt.getITS().getDateAsString());

            // pull up the RDAP plans
            IInteraction anRdapPlan = null;

            // Each RDAP block takes the first child of its type and that child's first APPROVED
            // audit; the field reads the approval date string, then " By: ", then the approver's
            // full name.
            anRdapPlan = treatmentInt.getChildInteractions().findFirstByTypeDesc(INT_RDAP_PLN_ORIENTATION);
            if (anRdapPlan != null) {
                InteractionAudit aReview = anRdapPlan.getInteractionAuditList().findFirstByActivityType("APPROVED");
                if (aReview != null) {
                    caseSum.setOrientation(aReview.getActivityTimestamp().getDateAsString() + " By: " + aReview.getActorFullName());
                }
            }

            anRdapPlan = treatmentInt.getChildInteractions().findFirstByTypeDesc(INT_RDAP_PLN_RATIONAL_THINK);
            if (anRdapPlan != null) {
                InteractionAudit aReview = anRdapPlan.getInteractionAuditList().findFirstByActivityType("APPROVED");
                if (aReview != null) {
                    caseSum.setRationalThinking(aReview.getActivityTimestamp().getDateAsString() + " By: " + aReview.getActorFullName());
                }
            }

            anRdapPlan = treatmentInt.getChildInteractions().findFirstByTypeDesc(INT_RDAP_PLN_CRIME_LIFE);
            if (anRdapPlan != null) {
                InteractionAudit aReview = anRdapPlan.getInteractionAuditList().findFirstByActivityType("APPROVED");
                if (aReview != null) {
                    caseSum.setCriminalLife(aReview.getActivityTimestamp().getDateAsString() + " By: " + aReview.getActorFullName());
                }
            }

            anRdapPlan = treatmentInt.getChildInteractions().findFirstByTypeDesc(INT_RDAP_PLN_LIFE_BAL);
            if (anRdapPlan != null) {
                InteractionAudit aReview = anRdapPlan.getInteractionAuditList().findFirstByActivityType("APPROVED");
                if (aReview != null) {
                    caseSum.setLifeBalance(aReview.getActivityTimestamp().getDateAsString() + " By: " + aReview.getActorFullName());
                }
            }

            anRdapPlan = treatmentInt.getChildInteractions().findFirstByTypeDesc(INT_RDAP_PLN_LIVE_WITH_OTHERS);
            if (anRdapPlan != null) {
                InteractionAudit aReview = anRdapPlan.getInteractionAuditList().findFirstByActivityType("APPROVED");
                if (aReview != null) {
                    caseSum.setLivingOthers(aReview.getActivityTimestamp().getDateAsString() + " By: " + aReview.getActorFullName());
                }
            }

            anRdapPlan = treatmentInt.getChildInteractions().findFirstByTypeDesc(INT_RDAP_PLN_RECOV_MAINT);
            if (anRdapPlan != null) {
                InteractionAudit aReview = anRdapPlan.getInteractionAuditList().findFirstByActivityType("APPROVED");
                if (aReview != null) {
                    caseSum.setRecoveryMaint(aReview.getActivityTimestamp().getDateAsString() + " By: " + aReview.getActorFullName());
                }
            }

            anRdapPlan = treatmentInt.getChildInteractions().findFirstByTypeDesc(INT_RDAP_PLN_TRANSITION);
            if (anRdapPlan != null) {
                InteractionAudit aReview = anRdapPlan.getInteractionAuditList().findFirstByActivityType("APPROVED");
                if (aReview != null) {
                    caseSum.setTransition(aReview.getActivityTimestamp().getDateAsString() + " By: " + aReview.getActorFullName());
                }
            }

            // pull up the Monthly Progress Reports.
            InteractionList monProgList = treatmentInt.getChildInteractions().getListByTypeDesc(INT_MONTHLY_PROGRESS);
            // Sorts the list from getListByTypeDesc in place by interactionTimestamp, ascending,
            // so mpr1 gets the earliest note.
            Collections.sort(monProgList, new BeanComparator("interactionTimestamp"));
            int whichMonProg = 0;
            IInteraction monProg;

            try {
                Iterator monProgIt = monProgList.iterator();
                while (monProgIt.hasNext()) {
                    // The counter is raised before the next note is taken, so notes fill mpr1
                    // through mpr12 and the loop stops when it would reach 13. Example: 15 notes
                    // fill mpr1..mpr12 with the 12 earliest dates; 3 notes fill mpr1..mpr3.
                    if (++whichMonProg == 13) {     // go through 12 max for the case summary
                        break;
                    }
                    monProg = (IInteraction) monProgIt.next();
                    // The property name is built at run time, so CaseSummary needs writable
                    // mpr1..mpr12; any reflection failure is wrapped below as
                    // ApplicationException.
                    PropertyUtils.setProperty(caseSum, "mpr" + whichMonProg, monProg.getInteractionTimestamp().getDateAsString());
                }
            } catch (Exception e) {
                throw new ApplicationException(e);
            }
        }

        // get status indicators for the 5 TCU assessments.
        boolean intakeAssessmentsComplete = true;
        // Clearing the cache forces getCaseTCUEvalSummary to search again instead of reusing a
        // summary from an earlier call.
        caseTCUEvalSummary = null;
        CaseTCUEvalSummary caseTCUEvalSum = getCaseTCUEvalSummary();
        // Assessments count as complete only if the four intake-phase ones (CTS, MOT, SOC, PSY)
        // exist; mid and discharge entries, and ENG, which has no intake slot here, never change
        // the flag.
        if (caseTCUEvalSum.getInitCTS() != null) {
            caseSum.setCtsInit(caseTCUEvalSum.getInitCTS().getITS().getDateAsString());
        } else {
            intakeAssessmentsComplete = false;
        }
        if (caseTCUEvalSum.getMidCTS() != null) {
            caseSum.setCtsMid(caseTCUEvalSum.getMidCTS().getITS().getDateAsString());
        }
        if (caseTCUEvalSum.getDisCTS() != null) {
            caseSum.setCtsFinal(caseTCUEvalSum.getDisCTS().getITS().getDateAsString());
        }

        if (caseTCUEvalSum.getInitMOT() != null) {
            caseSum.setMotIntake(caseTCUEvalSum.getInitMOT().getITS().getDateAsString());
        } else {
            intakeAssessmentsComplete = false;
        }
        if (caseTCUEvalSum.getDisMOT() != null) {
            caseSum.setMotFinal(caseTCUEvalSum.getDisMOT().getITS().getDateAsString());
        }

        if (caseTCUEvalSum.getInitSOC() != null) {
            caseSum.setSocIntake(caseTCUEvalSum.getInitSOC().getITS().getDateAsString());
        } else {
            intakeAssessmentsComplete = false;
        }
        if (caseTCUEvalSum.getDisSOC() != null) {
            caseSum.setSocFinal(caseTCUEvalSum.getDisSOC().getITS().getDateAsString());
        }

        if (caseTCUEvalSum.getInitPSY() != null) {
            caseSum.setPsyIntake(caseTCUEvalSum.getInitPSY().getITS().getDateAsString());
        } else {
            intakeAssessmentsComplete = false;
        }
        if (caseTCUEvalSum.getDisPSY() != null) {
            caseSum.setPsyFinal(caseTCUEvalSum.getDisPSY().getITS().getDateAsString());
        }

        if (caseTCUEvalSum.getMidENG() != null) {
            caseSum.setEngMid(caseTCUEvalSum.getMidENG().getITS().getDateAsString());
        }
        if (caseTCUEvalSum.getDisENG() != null) {
            caseSum.setEngFinal(caseTCUEvalSum.getDisENG().getITS().getDateAsString());
        }

        if (intakeAssessmentsComplete) {
            caseSum.setAssessmentComp("Yes");
        } else {
            caseSum.setAssessmentComp("No");
        }

        // Discharge children supply the summary, survey and graduation dates; the certificate flag
        // is set to Yes or No only when the Discharge interaction exists.
        Interaction dischargeInt = getDischargeInteraction();
        if (dischargeInt != null) {
            IInteraction dischargeSum = dischargeInt.getChildInteractions().findFirstByTypeDesc(INT_DISCHARGE_SUMMARY);
            if (dischargeSum != null) {
                caseSum.setDischargeSummary(dischargeSum.getInteractionTimestamp().getDateAsString());
            }

            IInteraction progEval = dischargeInt.getChildInteractions().findFirstByTypeDesc(INT_PROG_EVAL);
            if (progEval != null) {
                caseSum.setParticipantSurvey(progEval.getInteractionTimestamp().getDateAsString());
            }

            // The completion certificate's own date doubles as the graduation date.
            IInteraction completionCert = dischargeInt.getChildInteractions().findFirstByTypeDesc(INT_PROG_COMPLETION_CERTIFICATE);
            if (completionCert != null) {
                caseSum.setGradDate(completionCert.getInteractionTimestamp().getDateAsString());
                caseSum.setCertificateIssued("Yes");
            } else {
                caseSum.setCertificateIssued("No");
            }
        }
        return caseSum;
    }


    /**
     * Renders getCaseSummary as a one-record Jasper report and writes it as a PDF under the case
     * folder of the inmate's VFS root. The target file is created first if missing, then filled
     * through the inherited writePDF. Any exception along the way, including report loading and
     * filling, is rethrown as ApplicationException.
     */
    public void saveCaseSummaryAsPDF() throws ApplicationException {
        try {

            // first resolve the VFS name for the file
            StringBuffer fileBase = new StringBuffer(getIntService().prependInmateVFSRootUri(getCaseInteractionRef()));
            fileBase.append("/" + "Clinical_File_ID_Sheet.pdf");
            FileObject thePDFFile = CoreVFSUtil.resolveFile(fileBase.toString(), "vsf.auth.ccasecure");
            if (!thePDFFile.exists()) {
                thePDFFile.createFile();
            }

            // build the data source
            ArrayList theData = new ArrayList();
            // A single bean in the collection means the report sees exactly one row, the case
            // summary.
            theData.add(getCaseSummary());

            JRBeanCollectionDataSource theDS = new JRBeanCollectionDataSource(theData);

            // --- load the jasper report
            JasperReport jasperReport = (JasperReport) JRLoader.loadObject("/opt/applications/ccanet/resources/ims/reports/bp/CaseSummary.jasper");

            // --- initialize a parameter map.
            HashMap parameters = new HashMap();

            // --- fill the jasper report into a jasper print
            JasperPrint jasperPrint;
            // The report gets an empty parameter map, so every field it prints must come from the
            // CaseSummary bean properties.
            jasperPrint = JasperFillManager.fillReport(jasperReport,
                    parameters,
                    theDS);

            // --- set up exporter to export pdf -------------------------------
            writePDF(jasperPrint, thePDFFile);
        } catch (Exception e) {
            throw new ApplicationException(e);
        }

    }

    /**
     * Built once and cached. Finds every EvaluationInteraction whose reference starts with the
     * case reference, then stores each into a CaseTCUEvalSummary property named by phase plus
     * assessment, e.g. a reference containing "/Treatment/" and a type containing "CTSAssessment"
     * gives "midCTS".
     */
    public CaseTCUEvalSummary getCaseTCUEvalSummary() throws ApplicationException {
        if (caseTCUEvalSummary == null) {
            caseTCUEvalSummary = new CaseTCUEvalSummary();

            // first get a list of all EvalInteractions that are in this case
            InteractionSearch intSearch = new InteractionSearch();
            intSearch.setInteractionClass(EvaluationInteraction.class.getName());
            intSearch.setInteractionClassOnly(true);
            // The trailing % makes the search a prefix match, so evaluations anywhere below the
            // case are returned.
            intSearch.setFuzzyIntRef(getCaseInteractionRef() + "%");
            InteractionList tcuList = getIntService().searchInteractions(intSearch);

            // now for each of the TCU Evals put them into the summary class
            // note: name them as "init", "mid", and "dis" prefixed to the
            // type of assessment
            EvaluationInteraction tcuINT;
            Iterator it = tcuList.iterator();
            while (it.hasNext()) {
                tcuINT = (EvaluationInteraction) it.next();
                StringBuffer tcuSumMethod = new StringBuffer();
                // Phase comes from the reference path; "/Intake/" includes the trailing slash, so
                // only interactions below the Intake node match. Anything outside the three phases
                // is skipped.
                if (StringUtils.contains(tcuINT.getInteractionReference(), "/Intake/")) {
                    tcuSumMethod.append("init");
                } else if (StringUtils.contains(tcuINT.getInteractionReference(), "/Treatment/")) {
                    tcuSumMethod.append("mid");
                } else if (StringUtils.contains(tcuINT.getInteractionReference(), "/Discharge/")) {
                    tcuSumMethod.append("dis");
                } else {
                    // dont care about this one...
                    continue;
                }
                String tcuINTTypeDesc = tcuINT.getIntTypeDescription();
                // Same five assessment markers as isTCUInteraction; other evaluation types are
                // skipped.
                if (StringUtils.contains(tcuINTTypeDesc, "CTSAssessment")) {
                    tcuSumMethod.append("CTS");
                } else if (StringUtils.contains(tcuINTTypeDesc, "MOTAssessment")) {
                    tcuSumMethod.append("MOT");
                } else if (StringUtils.contains(tcuINTTypeDesc, "PSYAssessment")) {
                    tcuSumMethod.append("PSY");
                } else if (StringUtils.contains(tcuINTTypeDesc, "SOCAssessment")) {
                    tcuSumMethod.append("SOC");
                } else if (StringUtils.contains(tcuINTTypeDesc, "ENGAssessment")) {
                    tcuSumMethod.append("ENG");
                } else {
                    // dont care about this one
                    continue;
                }

                try {
                    // When two evaluations map to the same name, the one later in the search
                    // result overwrites the earlier. A name with no writable property on the
                    // summary makes PropertyUtils throw, surfacing as ApplicationException.
                    PropertyUtils.setProperty(caseTCUEvalSummary, tcuSumMethod.toString(), tcuINT);
                }
                catch (Exception e) {
                    throw new ApplicationException(e);
                }
            }
        }
        return caseTCUEvalSummary;
    }

    /**
     * Substring test using the same markers getCaseTCUEvalSummary uses to pick assessments; a null
     * description returns false because StringUtils.contains handles null.
     */
    public boolean isTCUInteraction(String theTypeDesc) {
        if (StringUtils.contains(theTypeDesc, "CTSAssessment")) {
            return true;
        } else if (StringUtils.contains(theTypeDesc, "MOTAssessment")) {
            return true;
        } else if (StringUtils.contains(theTypeDesc, "PSYAssessment")) {
            return true;
        } else if (StringUtils.contains(theTypeDesc, "SOCAssessment")) {
            return true;
        } else if (StringUtils.contains(theTypeDesc, "ENGAssessment")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the first search hit under the case, in whatever order the search returns, or null
     * when there is none.
     */
    public EvaluationInteraction getTCUDSIIInteraction() throws ApplicationException {
        InteractionSearch intSearch = new InteractionSearch();
        intSearch.setFuzzyIntRef(getCaseInteractionRef() + "%");
        intSearch.setIntTypeDescription(INT_TCUDSII);
        intSearch.setInteractionClass(EvaluationInteraction.class.getName());
        InteractionList intList = getIntService().searchInteractions(intSearch);
        if (intList.size() > 0) {
            return (EvaluationInteraction) intList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Same first-hit-or-null lookup for the intake interview type; getCaseSummary takes its
     * initial date from it.
     */
    public EvaluationInteraction getIntakeInterviewInteraction() throws ApplicationException {
        InteractionSearch intSearch = new InteractionSearch();
        intSearch.setFuzzyIntRef(getCaseInteractionRef() + "%");
        intSearch.setIntTypeDescription(INT_INTAKE_INTERVIEW);
        intSearch.setInteractionClass(EvaluationInteraction.class.getName());
        InteractionList intList = getIntService().searchInteractions(intSearch);
        if (intList.size() > 0) {
            return (EvaluationInteraction) intList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Master plan lookup by type and PlanInteraction class; getCaseSummary uses its date as the
     * treatment plan date.
     */
    public PlanInteraction getMasterTreatmentPlan() throws ApplicationException {
        InteractionSearch intSearch = new InteractionSearch();
        intSearch.setFuzzyIntRef(getCaseInteractionRef() + "%");
        intSearch.setIntTypeDescription(INT_PLAN_MASTER);
        intSearch.setInteractionClass(PlanInteraction.class.getName());
        InteractionList intList = getIntService().searchInteractions(intSearch);
        if (intList.size() > 0) {
            return (PlanInteraction) intList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Initial plan lookup; getCaseSummary reads its modality text as the level of need.
     */
    public PlanInteraction getInitialTreatmentPlan() throws ApplicationException {
        InteractionSearch intSearch = new InteractionSearch();
        intSearch.setFuzzyIntRef(getCaseInteractionRef() + "%");
        intSearch.setIntTypeDescription(INT_PLAN_INITIAL);
        intSearch.setInteractionClass(PlanInteraction.class.getName());
        InteractionList intList = getIntService().searchInteractions(intSearch);
        if (intList.size() > 0) {
            return (PlanInteraction) intList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Unlike the other lookups, this one filters by class alone, with the class-only flag set, and
     * not by type description.
     */
    public DischargeSummaryInt getDischargeSummary() throws ApplicationException {
        InteractionSearch intSearch = new InteractionSearch();
        intSearch.setFuzzyIntRef(getCaseInteractionRef() + "%");
        intSearch.setInteractionClass(DischargeSummaryInt.class.getName());
        intSearch.setInteractionClassOnly(true);
        InteractionList intList = getIntService().searchInteractions(intSearch);
        if (intList.size() > 0) {
            return (DischargeSummaryInt) intList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Fetches the case node itself by its exact reference.
     */
    public Interaction getCaseInteraction() throws ApplicationException {
        return (Interaction) getIntService().getInteraction(getCaseInteractionRef(), Interaction.class.getName());
    }

    /**
     * The phase nodes sit directly under the case reference, e.g. case ref plus "/Intake"; these
     * are exact-reference fetches, not prefix searches.
     */
    public Interaction getIntakeInteraction() throws ApplicationException {
        String intakeRef = getCaseInteractionRef() + "/Intake";
        return (Interaction) getIntService().getInteraction(intakeRef, Interaction.class.getName());
    }

    public Interaction getTreatmentInteraction() throws ApplicationException {
        String intakeRef = getCaseInteractionRef() + "/Treatment";
        return (Interaction) getIntService().getInteraction(intakeRef, Interaction.class.getName());
    }

    public Interaction getDischargeInteraction() throws ApplicationException {
        String intakeRef = getCaseInteractionRef() + "/Discharge";
        return (Interaction) getIntService().getInteraction(intakeRef, Interaction.class.getName());
    }

    /**
     * Cuts the current interaction's reference right after the case segment. Example:
     * "/inm/AT/Case_00000042/Treatment/x" has the marker at index 4; 4 + 17 = 21, giving
     * "/inm/AT/Case_00000042". The 17 covers the 9-character marker plus 8 id characters.
     */
    protected String getCaseInteractionRef() {
        // lets figure the /case interaction ref.
        // cases are always 17 chars.
        String intRef = getInteraction().getInteractionReference();
        int endPos = StringUtils.indexOf(intRef, "/AT/Case_") + 17;
        return StringUtils.left(intRef, endPos);
    }
}
