package com.norvivo.ims.popcount.action;

import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.ims.popcount.bh.UIService;
import com.norvivo.ims.popcount.form.PopcountForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts dispatch action for population count entry and approval; init must run before
 * saveCountList because the save reads the UI service stored on the form.
 */
public class PopcountActions
    extends CoreDispatchAction
{
    private static Log m_logger = LogFactory.getLog(PopcountActions.class);

    public static final String FACILITY_KEY = "facilityId";

    public static final String REQCODE_SAVE = "save";
    public static final String REQCODE_DELETE = "delete";

    public static final String REQCODE_ADD_CUSTOMER = "addCustomer";

    /**
     * This action used to initialize the UI Service with the current user and
     * the UI mode, and stores it in the form.
     */
    public ActionForward init( ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response )
        throws Exception
    {
        PopcountForm countForm = (PopcountForm) form;
        UIService uiSVC = new UIService();

        // set the current user's profile
        uiSVC.setUserProfile( getCurrentUserProfile( request ) );

        // set the UI mode as APPROVAL or ENTRY
        String uiMode = request.getParameter( "uiMode" );
        // Matching ignores case and any other value, including a missing parameter, leaves the UI
        // mode unchanged on the new service.
        if ( "approval".equalsIgnoreCase( uiMode ) )
            uiSVC.setUIMode(UIService.UI_MODE_APPROVAL);
        if ( "entry".equalsIgnoreCase( uiMode ) )
            uiSVC.setUIMode(UIService.UI_MODE_ENTRY);

        // save the data in the form
        countForm.setUISvc( uiSVC );

        return mapping.findForward( getSuccessForward() );
    }

    /**
     * Saves the list for the mode chosen in init; when the mode is neither approval nor entry,
     * nothing is saved and the success forward is still returned.
     */
    public ActionForward saveCountList( ActionMapping mapping,
                                        ActionForm form,
                                        HttpServletRequest request,
                                        HttpServletResponse response )
        throws Exception
    {
        PopcountForm countForm = (PopcountForm) form;

        // see if we are approving the list
        if ( UIService.UI_MODE_APPROVAL.equalsIgnoreCase( countForm.getUISvc().getUIMode() ) )
            countForm.getUISvc().saveCountApprovalList();

        // see if we are entering the list
        if ( UIService.UI_MODE_ENTRY.equalsIgnoreCase( countForm.getUISvc().getUIMode() ) )
            countForm.getUISvc().saveCountEntryList();

        return mapping.findForward( getSuccessForward() );
    }
}
