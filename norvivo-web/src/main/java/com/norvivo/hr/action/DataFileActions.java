package com.norvivo.hr.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.hr.bh.DataFileService;
import com.norvivo.hr.form.DataFileForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Dispatch action that lists the data files a user may download for one file group, filtered by
 * the user's access rights.
 */
public class DataFileActions extends CoreDispatchAction
{

    /**
     * Name of the request parameter that initialize reads to choose the file group.
     */
    public static final String  PARAM_FILEGROUP                 = "fileGroup";
    private static Log          m_logger                        = LogFactory.getLog(DataFileActions.class);
    public static final String  REQCODE_DOWNLOAD_FILE           = "downloadFile";

    /**
     * downloadFile does no work of its own and only returns this forward, so the name must match a
     * forward in the action mapping.
     */
    private static String       FORWARD_DOWNLOAD_FILE           = "downloadFile";

    /**
     * This will be called the first time around, which will figure out the groups that a user is allowed to see and
     * then forward to the page that allows the list of eligible downloads to be seen.
     */
    public ActionForward initialize(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) throws Exception
    {

        String fileGroup = request.getParameter(PARAM_FILEGROUP);
        // A missing or blank group still continues to super.get, so the page is shown with the
        // message but no group is stored on the form.
        if (fileGroup == null || fileGroup.trim().length() == 0)
        {
            // send back error message
            ActionMessages messages = new ActionMessages();
            messages.add(ActionMessages.GLOBAL_MESSAGE,
                         new ActionMessage("core.empty.message", "Invalid Request. No fileGroup was specified."));
            saveMessages(request, messages);
            return super.get(mapping, form, request, response);
        }
        // The untrimmed value is stored, and the group names are later compared exactly and
        // case-sensitively, so surrounding spaces match no group.
        DataFileForm dfForm = (DataFileForm) form;
        dfForm.setFileGroup(fileGroup);
        return super.get(mapping, form, request, response);

    }

    /**
     * This will be called in order to get the file of choice for downloading.
     * 
     * @param mapping - the struts mapping info
     * @param form - the form
     * @param request - the servlet request
     * @param response - the servlet response
     * @return the actionforward based on the defined forwards
     * @throws Exception
     */
    public ActionForward downloadFile(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception
    {

        return mapping.findForward(FORWARD_DOWNLOAD_FILE);
    }

    /**
     * This function will be called by the framework when the ISessionObject has to be transferred to the form object,
     * which can then be printed as a jsp.
     * 
     * @param svo - the session objects
     * @param form -the form to be populated
     */
    protected void populateFormFromSessionObject(ISessionObject svo, CoreActionForm form, HttpServletRequest request)
    {
        // This action keeps no state of its own, so loading the form only rebuilds the option
        // lists.
        populateFormOptions(form, svo, request);
    }

    /**
     * This function is called by the Framework to allow hte form object to be used to save its contents somewhere so
     * that it is available as a state or a future request. Since this does not have to maintain state, this method does
     * nothing.
     * 
     * @param svo - the session objects
     * @param form -the form to be populated
     */
    protected void populateSessionObjectFromForm(ISessionObject svo, CoreActionForm form, HttpServletRequest request)
    {}

    /***********************************************************************
     * Populate Option arrays in the form object. This will form the options that a user has for the group of files that
     * he wants downloades. Each group may have one or more options that the user can choose from. This will use the
     * security for the user in order to determine which options the user should see.
     * 
     * @param coreForm the form to be populated
     * @param session the ISessionObject
     * @param request the HttpServletRequest
     */
    private void populateFormOptions(CoreActionForm coreForm, ISessionObject session, HttpServletRequest request)
    {
        DataFileForm dfForm = (DataFileForm) coreForm;
        DataFileService dfSVC = new DataFileService();
        UserProfileInfo user = getCurrentUserProfile(request);
        // With no user profile neither the environment list nor the file list is set, so the form
        // keeps whatever lists it already held.
        if (user != null)
        {
            ArrayList downloadEnvirnomentList = new ArrayList();
            // The environment list is the same fixed pair for every user and group, with each
            // value also used as its label.
            downloadEnvirnomentList.add(new LookUp("DV811DTA", "DV811DTA"));
            downloadEnvirnomentList.add(new LookUp("PRODDTA", "PRODDTA"));
            dfForm.setEnvironmentOptions(downloadEnvirnomentList);

            // Only "Employment", "Insurance" and "Payroll" add entries; any other group gives an
            // empty list. Within a group, entries appear in the order they are added, each only
            // when the user has "view" access on the named right.
            ArrayList fileList = new ArrayList();
            if ("Employment".equals(dfForm.getFileGroup()))
            {
                if (user.hasAccess("hr.dataFile.employment.ThomasThorngrenEWVDownload", "view"))
                {
                    fileList.add(new LookUp(dfSVC.FILE_THOMAS_THORNGREN_EXPORT, "Thomas and Thorngren EWV export"));
                }
            }
            if ("Insurance".equals(dfForm.getFileGroup()))
            {
                if (user.hasAccess("hr.dataFile.insurance.BCBSEdiDownload", "view"))
                {
                    fileList.add(new LookUp(dfSVC.FILE_BCBS_WEEKLY_EDI_EXPORT, "Blue Cross/Blue Shield - Weekly EDI export"));
                }
                if (user.hasAccess("hr.dataFile.insurance.DefinityHealthEdiDownload", "view"))
                {
                    fileList.add(new LookUp(dfSVC.FILE_DEFINITY_HEALTH_WEEKLY_EDI_EXPORT, "Definity Health - Weekly EDI export"));
                }
                if (user.hasAccess("hr.dataFile.insurance.ExpressScriptsEdiDownload", "view"))
                {
                    fileList.add(new LookUp(dfSVC.FILE_EXPRESS_SCRIPTS_WEEKLY_EDI_EXPORT, "Express Scripts - Weekly EDI export"));
                }
                if (user.hasAccess("hr.dataFile.insurance.AetnaEdiDownload", "view"))
                {
                    fileList.add(new LookUp(dfSVC.FILE_AETNA_WEEKLY_EDI_EXPORT, "Aetna - Weekly EDI export"));
                }
                if (user.hasAccess("hr.dataFile.insurance.AetnaEdiDownload", "view")) {
                  fileList.add(new LookUp(dfSVC.FILE_ASSURANT_EMPLOYEE_BENEFITS_DENTAL, "Assurant Employee Benefits Dental"));
                }
                if (user.hasAccess("hr.dataFile.insurance.AetnaEdiDownload", "view")) {
                  fileList.add(new LookUp(dfSVC.FILE_DAVIS_VISION_EXPORT, "Davis Vision Eligibility"));
                }
                if (user.hasAccess("hr.dataFile.insurance.AetnaEdiDownload", "view")) {
                  fileList.add(new LookUp(dfSVC.FILE_METLIFE_DISABILITY_ELIGIBILITY_EXPORT, "Met Life Disability Eligibility"));
                }
            }
            if ("Payroll".equals(dfForm.getFileGroup()))
            {
                if (user.hasAccess("hr.dataFile.employment.ThomasThorngrenEWVDownload", "view"))
                {
                    fileList.add(new LookUp(dfSVC.FILE_SKYLIGHT_PAYCARD_EXPORT, "Skylight Financial - Paycard"));
                    // The plain and PGP entries are offered together; DataFileDownloadAction sends
                    // a different content type when the generated download name ends in ".pgp".
                    fileList.add(new LookUp(dfSVC.FILE_SKYLIGHT_PAYCARD_EXPORT_PGP, "Skylight Financial - Paycard" + " " + "(PGP Encrypted)"));
                }
            }
            dfForm.setRequestedFileOptions(fileList);
        }

    }

}
