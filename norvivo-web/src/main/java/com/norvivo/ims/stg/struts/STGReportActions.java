/*
 * Serves the Struts pages for STG reports. init fills the form with the user, the page URLs and
 * the facility options. buildReport clears the old report and, for a "Report Tool" selection, runs
 * setupReportTool. That method collects the STG inmates and their active work or program
 * assignments, then leaves a filter rule map in the session under "filterInfo". chooseReport and
 * chooseFacility reset the form's display flags and then delegate to refresh.
 */
package com.norvivo.ims.stg.struts;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilterUtil;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.event.info.EventAssignmentSearch;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.info.STGInfo;
import com.norvivo.ims.inmate.info.STGList;
import com.norvivo.ims.inmate.info.STGSearch;
import com.norvivo.ims.inmate.ui.InmateSearchUI;
import com.norvivo.ims.stg.report.STGReportService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class STGReportActions extends CoreDispatchAction
{
    /**
     * Initializes the form with the current user, URLs and facility options
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws ApplicationException
     */
    public ActionForward init(final ActionMapping mapping,
            final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response) throws ApplicationException
    {
        STGReportForm theForm = (STGReportForm) form;
        // The selected report is read before any setup, so a report chosen on the request carries
        // over into reportType.
        String reportType = theForm.getSelectedReport();
        
        theForm.setCurrentUser(this.getCurrentUserProfile(request));
        
        String url = HtmlConstants.buildFullURL(request,
            getBaseActionPath(mapping));

        theForm.setBuildURL(url);
        
        
        String imageURL = HtmlConstants.buildFullURL(request, "core/images");
        theForm.setBuildImageURL(imageURL);

        // Build the search UI and get the facilities
        InmateSearchUI searchUI = new InmateSearchUI();
        searchUI.setCurrentUser(theForm.getCurrentUser());
        // STG mode makes the search UI return the facility options for this page, and its default
        // search supplies the initially selected facility.
        searchUI.setSearchUIMode(searchUI.SEARCH_UI_MODE_STG);
        theForm.setFacilities(searchUI.getInmateSearchFacilityOptions());
        theForm.setSelectedFacilityId(searchUI.getInmateSearch().getFacilityId());

        if (reportType != null)
        {
            theForm.setReportType(reportType);
        }
        
        setViewData(theForm, request);
        
        return mapping.findForward(getSuccessForward());
    }

    /**
     * No view data is loaded for this form
     * 
     * @param coreForm
     *            An instance of the form object
     * @param request
     *            The HTTP request
     * @see CoreDispatchAction#setViewData
     */
    @Override
    protected void setViewData(CoreActionForm coreForm,
            HttpServletRequest request)
    {
        // The cast is the only step, so no view data is loaded.
        STGReportForm theForm = (STGReportForm) coreForm;
    }

    private void setupReportTool(final ActionMapping mapping,
            final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response)
    {
        try
        {
            STGReportForm theForm = (STGReportForm) form;
            STGReportService stgSvc = new STGReportService();
            Map ruleMap = null;
            // Only the Work/Programs Assignments selection builds a rule map. For any other
            // selection ruleMap stays null and is still stored in the session below.
            if(theForm.isReportWorkProgramsAssignments())
            {
                // A missing start date is defaulted here, so every later use of getStartDate in
                // this branch sees a value.
                if(theForm.getStartDate() == null)
                    theForm.setStartDate(new StandardCalendar());
                InmateBusinessHandler bh = new InmateBusinessHandler();

                STGSearch        stgSearch     = new STGSearch();
                String jlocat = theForm.getSelectedFacilityId();
                if( jlocat != null )
                {
                    stgSearch.setFacilityID( jlocat );                    
                }
                if(theForm.getStartDate() != null)
                    stgSearch.setInCustodyAsOfDate(theForm.getStartDate());
                if(!"".equals(theForm.getSelectedAgencyId()))
                    stgSearch.setAgencyID(theForm.getSelectedAgencyId());
                
                // The STG inmates found here are filtered by facility and in custody as of the
                // start date. They become the rows of the report.
                STGList          stgList       = bh.searchThreatGroup( stgSearch );

                bh.loadCurrentHouse(stgList);
                
                InteractionList interactionList = new InteractionList(); 
                
                // Each element of the returned list is an ArrayList of inmate permanentId values.
                // Each one becomes the id list of a separate assignment search, and all the
                // results are merged into one interactionList.
                Iterator it = bh.getListOfPropList(stgList,"permanentId",
                    "String", 500).iterator();
            
                while(it.hasNext())
                {
                    EventAssignmentSearch assignmentSearch = new  EventAssignmentSearch();
        
                    assignmentSearch.setInmateIdList( (ArrayList) it.next() );
                    // Only assignments active as of the same start date are returned, which
                    // matches the custody date used above.
                    assignmentSearch.setAssignActiveAsOf (theForm.getStartDate());
                
                    interactionList.addAll(bh.searchInteractions(assignmentSearch));
                }
                
                // can now cycle thru stgList and populate with interactionlist
                Iterator itt = stgList.iterator();
                while(itt.hasNext())
                {
                    StringBuffer sb = new StringBuffer();
                    STGInfo stgInmate = (STGInfo) itt.next();
                    
                    if(stgInmate != null)
                    {
                        // The merged interactions are regrouped per inmate by permanent id.
                        InteractionList theList = 
                            interactionList.findListByInmateId(stgInmate.getPermanentId());
                        if (theList != null  && theList.size() >0)
                        {  
                            Iterator i = theList.iterator();
                            while(i.hasNext())
                            {
                                Interaction interaction = (Interaction) i.next();
                                if(interaction != null)
                                {
                                	// Names are trimmed and joined with ", " only between entries.
                                	// For example, "Kitchen " and "GED" give "Kitchen, GED".
                                	sb.append(interaction.getInteractionName().trim());
                                	if(i.hasNext())
                                		sb.append(", ");
                                }
                            }
                        }
                    }
                    
                    // Every inmate gets attr1 set, and it is an empty string when no interactions
                    // matched. The rule map below reads the joined names from this field.
                    stgInmate.setAttr1(sb.toString());
                }
                
                String theRuleKey = "Work/Programs Assignments Report";
                if( "SIMPLE".equals(theForm.getReportToolFilterType()) )
                {
                    theRuleKey = "Work/Programs Assignments Report";
                }
                // The key is kept on the form and also passed to the service, so the page and the
                // rule map refer to the same rule.
                theForm.setReportToolRuleKey(theRuleKey);
                
                ruleMap = stgSvc.buildWorkProgramsAssignmentRuleMap(theRuleKey,
                            stgList);
                // the export prints the columns the filter widget loads (as the event report tool's Excel view does)
                ruleMap.putAll(new FilterUtil().loadFilterWidget(ruleMap, new StringBuffer()));
                // "dataList" is dropped before the map goes into the session, so the inmate rows
                // are not kept there.
                ruleMap.remove("dataList");
            }
            
            // Storing null here, as happens for non-matching reports, removes any earlier
            // "filterInfo" from the session.
            request.getSession().setAttribute("filterInfo",ruleMap);
        }
        catch (Exception e)
        {
            // Errors are reported through setErrorWithSuccess, but its result is ignored, so
            // buildReport still returns the success forward.
            setErrorWithSuccess(e, mapping, request);
        }
    }
    
    
    public ActionForward buildReport(final ActionMapping mapping,
            final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response)
    {
        try
        {
            STGReportForm theForm = (STGReportForm) form;
            // Any earlier generated report is cleared before each build.
            theForm.setTheReport(null);
            
            // A null selection throws at this point, and the catch turns it into the error
            // forward. A selection without "Report Tool" only returns the success forward, with
            // the display flags unchanged.
            if(theForm.getSelectedReport().contains("Report Tool"))
            {
                theForm.setDisplayReportTool(true);
                setupReportTool(mapping,form,request,response);
            }
        }
        catch(Exception e)
        {
            return setErrorWithSuccess(e,mapping,request);
        }

        return mapping.findForward(getSuccessForward());
    }

    public ActionForward chooseReport(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        STGReportForm theForm = (STGReportForm) form;
        
        theForm.setTheReport(null);
        // Changing the report hides both views and discards the generated report, so nothing from
        // the previous selection is shown.
        theForm.setDisplayReport(false);
        theForm.setDisplayReportTool(false);
        
        return refresh(mapping, form, request, response);
    }
    
    public ActionForward chooseFacility(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        STGReportForm theForm = (STGReportForm) form;
        
        // Unlike chooseReport, theReport is kept here. Only the display flags are turned off
        // before refresh.
        theForm.setDisplayReport(false);
        theForm.setDisplayReportTool(false);
        
        return refresh(mapping, form, request, response);
    }
}
