package com.norvivo.ims.bp.info;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.commonlist.info.CoreCommonListConfigInfo;
import com.norvivo.core.common.info.IListable;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.ims.common.info.Interaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 *  Interaction specifically for BP Discharge Summary
 */
public class DischargeSummaryInt extends Interaction implements IDiagnosis {

	/**
	 * The rank fields below are plain strings. They are expected to hold one of the radio option
	 * codes: L, M or H.
	 */
	private String 	dischargeStatDesc;
	
	private String 	demographics;
	private String 	treatmentProgText; 
	
	private String 	withdrawalOddsRank; 
	private String 	withdrawalOddsText; 
	
	private String 	biomedCondRank; 
	private String 	biomedCondText; 
		
	private String 	cognitiveCondRank; 
	private String 	cognitiveCondText; 
	
	private String 	readyToChangeRank; 
	private String 	readyToChangeText; 
	
	private String 	relapseOddsRank; 
	private String 	relapseOddsText; 
	
	private String 	recoveryEnvRank; 
	private String 	recoveryEnvText;

	private String  dsmIVAxisI;
	private String	dsmIVAxisIText;
	private Integer dsmIVAxisII;
	private String 	dsmIVAxisIIText;
	private String 	dsmIVAxisIIIText;
	private String  dsmIVAxisIV;
	private String	dsmIVAxisIVText;
	private Integer dsmIVAxisV;
	private String	dsmIVAxisVText;
	private Integer	gafScore; 	
	
	private Integer       continuedLvlOfSvc;
	private String        continuedLvlOfSvcText;
	private List 		  continuedLvlOfSvcOptions;
	private String		  continuedCareText;
	
	
	/**
	 * Holds the Low, Medium and High choices shared by the rank fields. The constructor fills it,
	 * so each instance starts with these three entries, in this order.
	 */
	private ArrayList radioOptions = new ArrayList();
	
	public DischargeSummaryInt() {
		getRadioOptions().add(new LookUp("L","Low"));
		getRadioOptions().add(new LookUp("M","Medium"));
		getRadioOptions().add(new LookUp("H","High"));
	}
	
	/**
	 * The list itself is returned, not a copy, so anything a caller adds or removes changes this
	 * instance's options.
	 */
	public ArrayList getRadioOptions() {
		return radioOptions;
	}
	/* (non-Javadoc)
	 * @see com.norvivo.ims.common.info.Interaction#getInteractionTimestamp()
	 */
	public StandardCalendar getInteractionTimestamp() {
		// The date format is set on the calendar object held by the superclass, so every caller of
		// the parent getter also sees MM/dd/yyyy afterwards. A null timestamp is returned as is.
		StandardCalendar ts = super.getInteractionTimestamp();
		if (ts != null) {  
			ts.setToStringFormat("MM/dd/yyyy");
			super.setInteractionTimestamp(ts);
		}
		return (ts);
	}

	
	
	
	/**
	 * @param string
	 */
	public void setDischargeStatDesc(String string) {
		dischargeStatDesc = string;
	}

	/**
	 * @return String
	 */
	public String getDischargeStatDesc() {
		return (this.dischargeStatDesc);
	}


	/**
	 * @param string
	 */
	public void setDemographics(String string) {
		demographics = string;
	}

	/**
	 * @return String
	 */
	public String getDemographics() {
		return (this.demographics);
	}


	/**
	 * @param string
	 */
	public void setTreatmentProgText(String string) {
		treatmentProgText = string;
	}

	/**
	 * @return String
	 */
	public String getTreatmentProgText() {
		return (this.treatmentProgText);
	}

	

	/**
	 * @param string
	 */
	public void setWithdrawalOddsRank(String string) {
		withdrawalOddsRank = string;
	}

	/**
	 * @return String
	 */
	public String getWithdrawalOddsRank() {
		return (this.withdrawalOddsRank);
	}
	/**
	 * @param string
	 */
	public void setWithdrawalOddsText(String string) {
		withdrawalOddsText = string;
	}

	/**
	 * @return String
	 */
	public String getWithdrawalOddsText() {
		return (this.withdrawalOddsText);
	}


	/**
	 * @param string
	 */
	public void setBiomedCondRank(String string) {
		biomedCondRank = string;
	}

	/**
	 * @return String
	 */
	public String getBiomedCondRank() {
		return (this.biomedCondRank);
	}
	/**
	 * @param string
	 */
	public void setBiomedCondText(String string) {
		biomedCondText = string;
	}

	/**
	 * @return String
	 */
	public String getBiomedCondText() {
		return (this.biomedCondText);
	}
	

	/**
	 * @param string
	 */
	public void setCognitiveCondRank(String string) {
		cognitiveCondRank = string;
	}

	/**
	 * @return String
	 */
	public String getCognitiveCondRank() {
		return (this.cognitiveCondRank);
	}
	/**
	 * @param string
	 */
	public void setCognitiveCondText(String string) {
		cognitiveCondText = string;
	}

	/**
	 * @return String
	 */
	public String getCognitiveCondText() {
		return (this.cognitiveCondText);
	}
	


	/**
	 * @param string
	 */
	public void setReadyToChangeRank(String string) {
		readyToChangeRank = string;
	}

	/**
	 * @return String
	 */
	public String getReadyToChangeRank() {
		return (this.readyToChangeRank);
	}
	/**
	 * @param string
	 */
	public void setReadyToChangeText(String string) {
		readyToChangeText = string;
	}

	/**
	 * @return String
	 */
	public String getReadyToChangeText() {
		return (this.readyToChangeText);
	}
	


	/**
	 * @param string
	 */
	public void setRelapseOddsRank(String string) {
		relapseOddsRank = string;
	}

	/**
	 * @return String
	 */
	public String getRelapseOddsRank() {
		return (this.relapseOddsRank);
	}
	/**
	 * @param string
	 */
	public void setRelapseOddsText(String string) {
		relapseOddsText = string;
	}

	/**
	 * @return String
	 */
	public String getRelapseOddsText() {
		return (this.relapseOddsText);
	}
	




	/**
	 * @param string
	 */
	public void setRecoveryEnvRank(String string) {
		recoveryEnvRank = string;
	}

	/**
	 * @return String
	 */
	public String getRecoveryEnvRank() {
		return (this.recoveryEnvRank);
	}
	/**
	 * @param string
	 */
	public void setRecoveryEnvText(String string) {
		recoveryEnvText = string;
	}

	/**
	 * @return String
	 */
	public String getRecoveryEnvText() {
		return (this.recoveryEnvText);
	}
	
	/******** Implementation of IDiagnosis Interface ********/
	
	/**
	 * @param dsmIVAxisI the dsmIVAxisI to set
	 */
	public void setDsmIVAxisI(String dsmIVAxisI) {
		//if we're different, reset the text
		if (dsmIVAxisI == null || !dsmIVAxisI.equals(this.dsmIVAxisI)) {
			dsmIVAxisIText = null;
		}
		this.dsmIVAxisI = dsmIVAxisI;
	}
	/**
	 * @return the dsmIVAxisI
	 */
	public String getDsmIVAxisI() {
		return dsmIVAxisI;
	}
	/**
	 * @return the dsmIVAxisIText
	 */
	public String getDsmIVAxisIText() throws ApplicationException{
		if ( dsmIVAxisIText == null && getDsmIVAxisI() != null ) {
			CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
			CoreCommonListConfigInfo configInfo =  cclbh.getListConfig("DSM-IVDiagnosesCodesType");
			// The ids are split on "|", for example "12|40" becomes ["12","40"]. StringUtils.split
			// drops empty tokens, so "12||40" still yields two ids. The descriptions come back in
			// the order the list handler returns them, which may differ from the id order.
			List theList = cclbh.getSubListByIdList(configInfo,Arrays.asList(StringUtils.split(getDsmIVAxisI(), "|")),true);
			List theTextList = new ArrayList();
			for(Iterator it = theList.iterator(); it.hasNext();) {
				IListable aListable = (IListable)it.next();
				theTextList.add(aListable.getDisplayDescription());
			}
			// The descriptions are joined with CRLF, so two codes give "descA\r\ndescB" and an
			// empty match gives "". An empty text is not null, so it is cached and the lookup is
			// not retried.
			dsmIVAxisIText = StringUtils.join(theTextList.iterator(),"\r\n");
		}
		return dsmIVAxisIText;
	}
	/**
	 * @param dsmIVAxisII the dsmIVAxisII to set
	 */
	public void setDsmIVAxisII(Integer dsmIVAxisII) {
		this.dsmIVAxisII = dsmIVAxisII;
	}
	/**
	 * @return the dsmIVAxisII
	 */
	public Integer getDsmIVAxisII() {
		return dsmIVAxisII;
	}
	/**
	 * @param dsmIVAxisIIText the dsmIVAxisIIText to set
	 */
	public void setDsmIVAxisIIText(String dsmIVAxisIIText) {
		this.dsmIVAxisIIText = dsmIVAxisIIText;
	}
	/**
	 * @return the dsmIVAxisIIText
	 */
	public String getDsmIVAxisIIText() {
		return dsmIVAxisIIText;
	}
	/**
	 * @param dsmIVAxisIIIText the dsmIVAxisIIIText to set
	 */
	public void setDsmIVAxisIIIText(String dsmIVAxisIIIText) {
		this.dsmIVAxisIIIText = dsmIVAxisIIIText;
	}
	/**
	 * @return the dsmIVAxisIIIText
	 */
	public String getDsmIVAxisIIIText() {
		return dsmIVAxisIIIText;
	}
	/**
	 * @param dsmIVAxisIV the dsmIVAxisIV to set
	 */
	public void setDsmIVAxisIV(String dsmIVAxisIV) {
		//if we're different, reset the text
		if (dsmIVAxisIV == null || !dsmIVAxisIV.equals(this.dsmIVAxisIV)) {
			dsmIVAxisIVText = null;
		}
		this.dsmIVAxisIV = dsmIVAxisIV;
	}
	/**
	 * @return the dsmIVAxisIV
	 */
	public String getDsmIVAxisIV() {
		return dsmIVAxisIV;
	}
	/**
	 * @return the dsmIVAxisIVText
	 */
	public String getDsmIVAxisIVText() throws ApplicationException{
		// Axis IV uses the same lazy, cached lookup as Axis I, but it reads the treatment-problems
		// common list instead of the diagnosis-code list. The setter clears the cached text when
		// the codes change.
		if ( dsmIVAxisIVText == null && getDsmIVAxisIV() != null ) {
			CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
			CoreCommonListConfigInfo configInfo =  cclbh.getListConfig("IMSBPMasterTreatmentProblems");
			List theList = cclbh.getSubListByIdList(configInfo,Arrays.asList(StringUtils.split(getDsmIVAxisIV(), "|")),true);
			List theTextList = new ArrayList();
			for(Iterator it = theList.iterator(); it.hasNext();) {
				IListable aListable = (IListable)it.next();
				theTextList.add(aListable.getDisplayDescription());
			}
			dsmIVAxisIVText = StringUtils.join(theTextList.iterator(),"\r\n");
		}
		return dsmIVAxisIVText;
	}
	/**
	 * @param dsmIVAxisV the dsmIVAxisV to set
	 */
	public void setDsmIVAxisV(Integer dsmIVAxisV) {
		this.dsmIVAxisV = dsmIVAxisV;
	}
	/**
	 * @return the dsmIVAxisV
	 */
	public Integer getDsmIVAxisV() {
		return dsmIVAxisV;
	}
	/**
	 * @param dsmIVAxisVText the dsmIVAxisVText to set
	 */
	public void setDsmIVAxisVText(String dsmIVAxisVText) {
		this.dsmIVAxisVText = dsmIVAxisVText;
	}
	/**
	 * @return the dsmIVAxisVText
	 */
	public String getDsmIVAxisVText() {
		return dsmIVAxisVText;
	}
	/**
	 * @param gafScore the gafScore to set
	 */
	public void setGafScore(Integer gafScore) {
		this.gafScore = gafScore;
	}
	/**
	 * @return the gafScore
	 */
	public Integer getGafScore() {
		return gafScore;
	}
	/**
	 * @param continuedCareText the continuedCareText to set
	 */
	public void setContinuedCareText(String continuedCareText) {
		this.continuedCareText = continuedCareText;
	}
	/**
	 * @return the continuedCareText
	 */
	public String getContinuedCareText() {
		return continuedCareText;
	}
	/**
	 * @return the continuedLvlOfSvcOptions
	 */
	public List getContinuedLvlOfSvcOptions() throws ApplicationException {
		// The level-of-service list is loaded on the first call and reused after that. An
		// ApplicationException leaves the field null, so the next call tries again.
		if ( continuedLvlOfSvcOptions == null ) {
			continuedLvlOfSvcOptions = getCommonList("IMSBPLevelOfService");
		}
		return continuedLvlOfSvcOptions;
	}
	
	/**
	 * @param listName
	 * @return the entries of the named common list
	 * @throws ApplicationException
	 */
	private List getCommonList(String listName) throws ApplicationException {
		CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
		CoreCommonListConfigInfo configInfo =  cclbh.getListConfig(listName);
		return(cclbh.getList(configInfo));		
	}
	/**
	 * @param continuedLvlOfSvc the continuedLvlOfSvc to set
	 */
	public void setContinuedLvlOfSvc(Integer continuedLvlOfSvc) {
		this.continuedLvlOfSvc = continuedLvlOfSvc;
	}
	/**
	 * @return the continuedLvlOfSvc
	 */
	public Integer getContinuedLvlOfSvc() {
		return continuedLvlOfSvc;
	}
	/**
	 * @param continuedLvlOfSvcText the continuedLvlOfSvcText to set
	 */
	public void setContinuedLvlOfSvcText(String continuedLvlOfSvcText) {
		this.continuedLvlOfSvcText = continuedLvlOfSvcText;
	}
	/**
	 * @return the continuedLvlOfSvcText
	 */
	public String getContinuedLvlOfSvcText() {
		return continuedLvlOfSvcText;
	}	
	
}
