/*
 * Quartz job that turns queued form requests on incident reports into saved PDFs. doExecute reads
 * an optional batch size from the merged job data map, then calls processIncidents.
 * processIncidents searches for incidents that have a form queue and hands each batch to
 * generateForms. It searches again whenever a batch comes back full. generateForms saves one PDF
 * per queued form name and then clears that incident's queue, and a static flag makes a run that
 * starts while another is in progress return without doing any work.
 */
package com.norvivo.edoc.policy51.job;

import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.info.IncidentRpt;
import com.norvivo.edoc.policy51.info.IncidentRptList;
import com.norvivo.edoc.policy51.info.IncidentRptSearch;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class IncidentFormQueueProcessorJob extends CoreJob {

    /**
     * Static, so it is shared by every instance. It is set for the whole of a run and cleared in
     * finally, so a failed run still releases it.
     */
    private static boolean RUNNING = false; 
    
    private void initFields() {
        maxResults = 10;
    }
    
    public IncidentFormQueueProcessorJob() {
      super();
      initFields();
      this.getDataMapKeys().add(MAX_RESULTS);
    }
    
    public void doExecute(JobExecutionContext context) throws JobExecutionException {
        if (RUNNING) {
            return;
        }
        
        try {
            RUNNING = true;
            
            String maxRes = context.getMergedJobDataMap().getString(IncidentFormQueueProcessorJob.MAX_RESULTS);
            if (StringUtils.trimToNull(maxRes) != null) {
                // A value with spaces, a sign or other non-digits fails isNumeric and keeps the
                // current limit, which is 10 from the constructor. A digit string too large for an
                // int makes parseInt throw, which ends the run as a JobExecutionException.
                if (StringUtils.isNumeric(maxRes)) {
                    this.setMaxResults(Integer.parseInt(maxRes));
                }
            }
            
            this.processIncidents(context);
        } catch (Exception e) {
            throw new JobExecutionException(e);
        } finally {
            RUNNING = false;
        }
    }
    
    private void processIncidents(JobExecutionContext context) throws JobExecutionException {
        try {
            IncidentReportSVC incidentService = new IncidentReportSVC();

            IncidentRptSearch search = new IncidentRptSearch();            
            search.setHasFormQueue(Boolean.TRUE);            
            search.setMaxResults(new Integer(this.getMaxResults()));
            
            IncidentRptList incidents = incidentService.searchIncidentReport(search);
            
            if (incidents != null) {
                if (incidents.size() > 0) {
                    this.generateForms(context, incidents);
                    
                    // if we maxed the list out, loop through until were done with results
                    if (incidents.size() == this.getMaxResults()) {
                        // Example with a limit of 10 and 23 queued incidents: the batches are 10,
                        // 10 and 3, and the short batch stops the loop. With exactly 20, a third
                        // search returns nothing. The same search is repeated each time, so
                        // progress depends on generateForms clearing each processed queue, and
                        // every full batch adds one stack frame.
                        processIncidents(context);                        
                    }                    
                }
            }
        } catch (Exception e) {
            throw new JobExecutionException(e);
        }  
    }
    
    private void generateForms(JobExecutionContext context, IncidentRptList incidents) throws JobExecutionException {
        try {
            IncidentReportSVC incidentService = new IncidentReportSVC();  
            
            Iterator it = incidents.iterator();
            while(it.hasNext()) {
                IncidentRpt incident = (IncidentRpt)it.next();
                
                // get the forms queue added.
                String[] theForms = StringUtils.split(incident.getFormQueue(), "|");
                
                // generate forms in queue
                for (int i=0; i < theForms.length; i++) {
                    // All PDFs for an incident are saved before its queue is cleared, so a failing
                    // save leaves that incident queued and skips the rest of the batch. split
                    // drops empty tokens, so a queue with two adjacent separators between A and B
                    // yields just A and B.
                    incidentService.saveIncidentPDF(incident, theForms[i]);
                }
                
                // remove forms from incident queue
                incidentService.updateIncidentFormQueue(incident.getIncidentRptId(), null);
            }
        } catch (Exception e) {
            throw new JobExecutionException(e);
        }  
    }
    
    private int maxResults;
    
    public static final String MAX_RESULTS = "Max results to process";
    private void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    } 
    
    private int getMaxResults() {
        return this.maxResults;
    }
    
}
