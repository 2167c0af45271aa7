package com.norvivo.ims.bp.info;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.commonlist.info.CoreCommonListConfigInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.hs.provider.info.HSProviderInfo;
import com.norvivo.hs.provider.info.HSProviderList;
import com.norvivo.hs.provider.info.HSProviderSearchInfo;
import com.norvivo.hs.provider.sh.HSProviderServiceHelper;
import com.norvivo.ims.common.info.Interaction;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * A class to expose various fields from an note for use in treatment goals
 */
public class ObjectiveInteraction extends Interaction {
	
	private Integer objectiveSeq;
	private String objectivePhase;
	
	private Integer objectiveTextId;
	private String objectiveText;
	private Integer methodTextId;
	private String  methodText;
	private Integer methodFrequencyId;
	private String  methodFrequency;
	
	private StandardCalendar objectiveDate;
	private StandardCalendar targetDate;
	private StandardCalendar achievedDate;
	
	private Integer counselorProviderId;
	private HSProviderInfo  counselorProvider;
	
	/**
	 * @param objectiveSeq The objectiveSeq to set.
	 */
	public void setObjectiveSeq(Integer objectiveSeq) {
		this.objectiveSeq = objectiveSeq;
	}
	/**
	 * @return Returns the objectiveSeq.
	 */
	public Integer getObjectiveSeq() {
		return objectiveSeq;
	}
	/**
	 * @param objectiveTextId The objectiveTextId to set.
	 */
	public void setObjectiveTextId(Integer objectiveTextId) {
		this.objectiveTextId = objectiveTextId;
	}
	/**
	 * @return Returns the objectiveTextId.
	 */
	public Integer getObjectiveTextId() {
		return objectiveTextId;
	}
	/**
	 * @param objectiveText The objectiveText to set.
	 */
	public void setObjectiveText(String objectiveText) {
		this.objectiveText = objectiveText;
	}
	/**
	 * @return Returns the objectiveText.
	 */
	public String getObjectiveText() {
		return objectiveText;
	}
	/**
	 * @param methodTextId The methodTextId to set.
	 */
	public void setMethodTextId(Integer methodTextId) {
		this.methodTextId = methodTextId;
	}
	/**
	 * @return Returns the methodTextId.
	 */
	public Integer getMethodTextId() {
		return methodTextId;
	}
	/**
	 * @param methodText The methodText to set.
	 */
	public void setMethodText(String methodText) {
		this.methodText = methodText;
	}
	/**
	 * @return Returns the methodText.
	 */
	public String getMethodText() {
		return methodText;
	}
	/**
	 * @param methodFrequencyId The methodFrequencyId to set.
	 */
	public void setMethodFrequencyId(Integer methodFrequencyId) {
		this.methodFrequencyId = methodFrequencyId;
	}
	/**
	 * @return List
	 */
	public List getMethodFrequencyOptions() throws ApplicationException {
		// The frequency options are fetched again on every call, with no caching, unlike the
		// options in DischargeSummaryInt.
		CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
		CoreCommonListConfigInfo configInfo =  cclbh.getListConfig("IMSBPMethodFrequency");
		return(cclbh.getList(configInfo));		
	}	
	/**
	 * @return Returns the methodFrequencyId.
	 */
	public Integer getMethodFrequencyId() {
		return methodFrequencyId;
	}
	/**
	 * @param methodFrequency The methodFrequency to set.
	 */
	public void setMethodFrequency(String methodFrequency) {
		this.methodFrequency = methodFrequency;
	}
	/**
	 * @return Returns the methodFrequency.
	 */
	public String getMethodFrequency() {
		return methodFrequency;
	}
	/**
	 * @param objectiveDate The objectiveDate to set.
	 */
	public void setObjectiveDate(StandardCalendar objectiveDate) {
		this.objectiveDate = objectiveDate;
	}
	/**
	 * @return Returns the objectiveDate.
	 */
	public StandardCalendar getObjectiveDate() {
		return objectiveDate;
	}
	/**
	 * @param targetDate The targetDate to set.
	 */
	public void setTargetDate(StandardCalendar targetDate) {
		this.targetDate = targetDate;
	}
	/**
	 * @return Returns the targetDate.
	 */
	
	public StandardCalendar getTargetDate() {
		return targetDate;
	}
	/**
	 * @param achievedDate The achievedDate to set.
	 */
	public void setAchievedDate(StandardCalendar achievedDate) {
		this.achievedDate = achievedDate;
	}
	/**
	 * @return Returns the achievedDate.
	 */
	public StandardCalendar getAchievedDate() {
		return achievedDate;
	}
	/**
	 * @param counselorProviderId The counselorProviderId to set.
	 */
	public void setCounselorProviderId(Integer counselorProviderId) {
		this.counselorProviderId = counselorProviderId;
	}
	/**
	 * @return Returns the counselorProviderId.
	 */
	public Integer getCounselorProviderId() {
		return counselorProviderId;
	}


	/**
	 * @param objectivePhase The objectivePhase to set.
	 */
	public void setObjectivePhase(String objectivePhase) {
		this.objectivePhase = objectivePhase;
	}
	
	/**
	 * @return String
	 */
	public String getObjectivePhase() {
		return objectivePhase;
	}
	
	/**
	 * @return HSProviderInfo
	 */
	public HSProviderInfo getCounselorProvider() throws ApplicationException {

		// Clearing the id also drops the cached provider, so a later id starts a fresh search.
		if ( getCounselorProviderId() == null ) {
			counselorProvider = null;
		} 
		else if (counselorProvider == null || ! counselorProvider.getProviderId().equals(getCounselorProviderId()) ){
			HSProviderServiceHelper provSH = new HSProviderServiceHelper();
			HSProviderSearchInfo search = new HSProviderSearchInfo();
			search.setProviderEntityTypeDesc(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL);
			search.setProviderId(getCounselorProviderId());
			// Only a partial provider record is requested. Callers should not rely on fields
			// beyond those used here, such as the name and alternate ids.
			search.setRetrieveAllData(false);

			HSProviderList theList = provSH.searchForHSProvider(search);
			if(theList.size() == 1) {
				counselorProvider = (HSProviderInfo)theList.get(0);
			}
		}
		return counselorProvider;
	}

	/**
	 * @return String
	 */
	public String getCounselorDisplayName() throws ApplicationException {
		// With no resolvable counselor the result is an empty string, never null.
		if ( getCounselorProvider() == null ) {
			return("");
		}
		
		StringBuffer sb = new StringBuffer(getCounselorProvider().getName());
		// The state-board license is looked up as of the current moment, so the text shown can
		// change over time for the same provider.
		CorePartyAltIdInfo stateBoardAltId = getCounselorProvider().getAltIdList().findByAltIdTypeDescAsOf(CorePartyAltIdInfo.AT_ST_BOARD_ALTID_TYPE,new StandardCalendar());
		// The license suffix is appended only when the value is non-blank, for example "Name -
		// License #  123". Note that the literal contains two spaces before the number.
		if ( stateBoardAltId != null && StringUtils.trimToNull(stateBoardAltId.getAltIdValue()) != null ) {
			sb.append(" - License #  " );
			sb.append(stateBoardAltId.getAltIdValue());
		}
		
		return(sb.toString());
		
	}
	
	
	
}
