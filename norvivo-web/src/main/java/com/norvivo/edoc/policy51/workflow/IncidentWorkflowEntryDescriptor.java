package com.norvivo.edoc.policy51.workflow;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.workflow.info.ICoreWorkflowEntryDescriptor;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.info.IncidentRpt;
import com.norvivo.edoc.policy51.info.IncidentRptList;
import com.norvivo.edoc.policy51.info.IncidentRptSearch;

public class IncidentWorkflowEntryDescriptor  extends ICoreWorkflowEntryDescriptor {

	private IncidentRpt incidentRpt;
	
	public IncidentWorkflowEntryDescriptor() {
		super();
	}

    // Avoid unnecessary db trips
	private IncidentRpt getIncidentRpt() throws ApplicationException {
	   
		// The report is cached per workflow entry id and only fetched again when the entry id
		// changes. An entry with no report is looked up on every call.
		if(this.incidentRpt == null || !Long.valueOf(getWorkflowEntryId().longValue()).equals(this.incidentRpt.getWorkflowEntryId())) {
			
			IncidentReportSVC rptSvc = new IncidentReportSVC();
			IncidentRptSearch rptSearch = new IncidentRptSearch();
			
			// get the rpt for the entryId
			rptSearch.setWorkflowEntryId(new Long(getWorkflowEntryId().longValue()));
			IncidentRptList rptList = rptSvc.searchIncidentReport(rptSearch);
			if (rptList.size() > 0) {
				// Only the first match is used when the search returns more than one report.
				this.incidentRpt = (IncidentRpt)rptList.get(0);
			} else {
				this.incidentRpt = null;
			}
		}

		return this.incidentRpt;
	}		 
	
	/**
	 * Returns the assigned reference of this workflow
	 * @return Workflow Reference
	 * 
	 */
	@Override
	public String buildEntryRef() throws ApplicationException {
		
		if (getIncidentRpt() == null) {
			return null;
		}   
			  
		return IncidentReportSVC.generateIncidentWorkflowRef(getIncidentRpt().getIncidentRptNbr());
	}
	

	/**
	 * Returns the URL to the workflow entry instance on the application server
	 */
	@Override
	public String buildEntryURI() throws ApplicationException {
		if (getIncidentRpt() == null) {
			return null;
		}   
		IncidentReportSVC rptSvc = new IncidentReportSVC();
		// An empty string is passed as the first argument to buildEditUrl.
		return rptSvc.buildEditUrl("", getIncidentRpt());
	}

	/**
	 * Returns the title to be associated with the entry in the workflow 
	 * list
	 */
	@Override
	public String buildEntryTitle() throws ApplicationException {
		return  "5-1 Incident Packet";
	}

	/**
	 * Returns the summary to be associated with the entry in the workflow list
	 */
	@Override
	public String buildEntrySummary() throws ApplicationException {
		if (getIncidentRpt() == null) {
			return null;
		}
		return new IncidentReportSVC().buildSummary(getIncidentRpt());
	}
}
