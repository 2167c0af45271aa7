package com.norvivo.edoc.policy51.info;

/**
 * Category type tied to one incident report through incidentRptId.
 */
public class IncidentRptCategory extends IncidentCategoryType
{

	private Long incidentRptId;

	/**
	 * @param incidentRptId
	 *            The incidentRptId to set.
	 */
	public void setIncidentRptId(Long incidentRptId)
	{
		this.incidentRptId = incidentRptId;
	}

	/**
	 * @return Returns the incidentRptId.
	 */
	public Long getIncidentRptId()
	{
		return incidentRptId;
	}

}
