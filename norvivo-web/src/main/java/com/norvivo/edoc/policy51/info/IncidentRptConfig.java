/*
 * Holds one organization's incident-report configuration: a validity window, a schema id, and
 * sequence counters with number years for reports, NTA items, grievances and disciplinary items.
 * The organization is loaded from organizationId through OrganizationServiceHelper on first use
 * and cached. IncidentRpt reads it to build security filters and to find the facility id.
 */
package com.norvivo.edoc.policy51.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;

public class IncidentRptConfig extends CoreInfo
{

	/**
	 * IncidentRpt.getConfiguration and IncidentRptConfigList.findByConfigurationId compare this
	 * value to decide cache reuse and lookup matches.
	 */
	private Integer configurationId;
	/**
	 * Source for the organization lookup; getOrganizationIdList skips configurations where this is
	 * null.
	 */
	private Integer organizationId;
	/**
	 * The validity window is only stored here; nothing in this class checks it.
	 */
	private StandardCalendar validBeginDatetime;
	private StandardCalendar validEndDatetime;
	private Integer incidentRptXsdId;
	/**
	 * Each counter and its year are stored as given; nothing here increments a counter or keeps it
	 * in step with its year.
	 */
	private Long lastRptSeqValue;
	private Long lastNTASeqValue;
	
	private String reportNbrYear;
	private String NTANbrYear;
	

	
	private CoreOrganizationInfo organization;

	private Long lastGrievanceSeq;
	private String grievanceNbrYear;
	
	private Long lastDisciplinarySeq;
	private String disciplinaryNbrYear;
	
	
	public Integer getConfigurationId()
	{
		return configurationId;
	}

	public void setConfigurationId(Integer configurationId)
	{
		this.configurationId = configurationId;
	}

	
	public Integer getOrganizationId()
	{
		return organizationId;
	}

	public void setOrganizationId(Integer organizationId)
	{
		this.organizationId = organizationId;
	}

	
	public CoreOrganizationInfo getOrganization() throws ApplicationException
	{
		// Reloads when nothing is cached or the cached party id differs from organizationId. For
		// example, after setOrganizationId(7) on an instance holding party 4, the next call loads
		// party 7. An organization passed to setOrganization with another party id is replaced in
		// the same way.
		if(organization == null || !organization.getPartyId().equals(getOrganizationId()))
		{
			OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
			organization = orgSH.getOrganization(getOrganizationId());
		}
		
		return organization;		
	}

	public StandardCalendar getValidBeginDatetime()
	{
		return validBeginDatetime;
	}

	public void setValidBeginDatetime(StandardCalendar validBeginDatetime)
	{
		this.validBeginDatetime = validBeginDatetime;
	}

	public StandardCalendar getValidEndDatetime()
	{
		return validEndDatetime;
	}

	public void setValidEndDatetime(StandardCalendar validEndDatetime)
	{
		this.validEndDatetime = validEndDatetime;
	}

	/**
	 * @param incidentRptXsdId
	 *            The incidentRptXsdId to set.
	 */
	public void setIncidentRptXsdId(Integer incidentRptXsdId)
	{
		this.incidentRptXsdId = incidentRptXsdId;
	}

	/**
	 * @return Returns the incidentRptXsdId.
	 */
	public Integer getIncidentRptXsdId()
	{
		return incidentRptXsdId;
	}

	/**
	 * @param lastRptSeqValue The lastRptSeqValue to set.
	 */
	public void setLastRptSeqValue(Long lastRptSeqValue)
	{
		this.lastRptSeqValue = lastRptSeqValue;
	}

	/**
	 * @return Returns the lastRptSeqValue.
	 */
	public Long getLastRptSeqValue()
	{
		return lastRptSeqValue;
	}

	public void setLastNTASeqValue(Long lastNTASeqValue)
	{
		this.lastNTASeqValue = lastNTASeqValue;
	}

	public Long getLastNTASeqValue()
	{
		return lastNTASeqValue;
	}


	/**
	 * @param organization The organization to set.
	 */
	public void setOrganization(CoreOrganizationInfo organization)
	{
		this.organization = organization;
	}

	/**
	 * @param reportNbrYear The reportNbrYear to set.
	 */
	public void setReportNbrYear(String reportNbrYear)
	{
		this.reportNbrYear = reportNbrYear;
	}

	/**
	 * @return Returns the reportNbrYear.
	 */
	public String getReportNbrYear()
	{
		return reportNbrYear;
	}

	/**
	 * @param nTANbrYear The nTANbrYear to set.
	 */
	public void setNTANbrYear(String nTANbrYear)
	{
		NTANbrYear = nTANbrYear;
	}

	/**
	 * @return Returns the nTANbrYear.
	 */
	public String getNTANbrYear()
	{
		return NTANbrYear;
	}

	public void setLastGrievanceSeq(Long lastGrievanceSeq)
	{
		this.lastGrievanceSeq = lastGrievanceSeq;
	}

	public Long getLastGrievanceSeq()
	{
		return lastGrievanceSeq;
	}

	public void setGrievanceNbrYear(String grievanceNbrYear)
	{
		this.grievanceNbrYear = grievanceNbrYear;
	}

	public String getGrievanceNbrYear()
	{
		return grievanceNbrYear;
	}

	public void setLastDisciplinarySeq(Long lastDisciplinarySeq)
	{
		this.lastDisciplinarySeq = lastDisciplinarySeq;
	}

	public Long getLastDisciplinarySeq()
	{
		return lastDisciplinarySeq;
	}

	public void setDisciplinaryNbrYear(String disciplinaryNbrYear)
	{
		this.disciplinaryNbrYear = disciplinaryNbrYear;
	}

	public String getDisciplinaryNbrYear()
	{
		return disciplinaryNbrYear;
	}
	
}
