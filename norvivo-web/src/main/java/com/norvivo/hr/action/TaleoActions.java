/*
 * Sends the logged-in user to pages of an external recruiting site, with a sign-on token in the
 * URL. Each public dispatch method passes only its own page path to getTaleoForward. That method
 * builds an assertion carrying the user's login name, encrypts it with a key from configuration
 * and appends it to the configured base URL. The caller gets either a redirect to that URL or,
 * with urlOnly=true, the bare URL text in the response body.
 */
package com.norvivo.hr.action;

import art.core.accessmanagement.s2ml.CryptoUtil;
import art.core.accessmanagement.s2ml.S2MLAssertion;

import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;

import java.security.Key;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Generate a Taleo S2ML assertion from the currently logged in user.
 */
public class TaleoActions extends CoreDispatchAction {

    private ActionForward getTaleoForward(String subURL, ActionMapping mapping, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        try {

            String keyString = ConfigProperties.getPropAsString("taleo.key");
            // The key text from the "taleo.key" property becomes a key object, and the same mode
            // value 1 is passed to encryptForURL below.
            Key key = CryptoUtil.createKeyObject(keyString.getBytes(), 1);

            S2MLAssertion s2ml = new S2MLAssertion();
            // A request without a user profile throws here, and the catch block below turns that
            // into an error page.
            s2ml.setIdentityToken(getCurrentUserProfile(request).getLoginName());
            s2ml.setIssuer("www.issuer.example");
            s2ml.setClientID("YOUR_CLIENT_ID");

            String encodedS2ML = CryptoUtil.encryptForURL(key, 1, s2ml);

            // The URL is built as base plus path plus "&" plus token; every sub-path already
            // carries a query string such as "?lang=en", so the token is joined as one more
            // parameter.
            StringBuffer taleoURL = new StringBuffer(ConfigProperties.getPropAsString("taleo.baseURL"));
            taleoURL.append(subURL);
            taleoURL.append("&");
            taleoURL.append(encodedS2ML);

            // return only the URL text instead of redirecting when requested
            String URLOnly = request.getParameter("urlOnly");
            // Boolean.parseBoolean accepts only "true", ignoring case, so any other value such as
            // "yes" falls through to the redirect.
            if (URLOnly != null && Boolean.parseBoolean(URLOnly)) {
                response.getWriter().write(taleoURL.toString());
                response.getWriter().flush();
                response.getWriter().close();
                // Returning null tells Struts the response is already written, so no forward is
                // processed.
                return null;
            }

            ActionForward forward = new ActionForward();
            // buildFullURL turns the joined URL into the redirect target, and setRedirect makes
            // the browser issue a new request instead of a server-side forward.
            forward.setPath(HtmlConstants.buildFullURL(request, taleoURL.toString()));
            forward.setRedirect(true);
            return forward;
        } catch (Exception e) {
            System.out.println(e);
            // Any failure in the steps above, including a missing property, lands here; the
            // exception is stored as a global error and the mapping's error forward is shown.
            CoreActionMessages errors = this.getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.empty.error", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            saveErrors(request, errors);
            return mapping.findForward(getErrorForward());
        }
    }

    /**
     * This method and the dispatch methods after it differ only in the sub-path they pass, and
     * none of them reads the form.
     */
    public ActionForward staffing(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        return getTaleoForward("servlets/art.product.recruiterwebtop.MainOperatorServlet?art_servlet_language=en",
                mapping, request, response);
    }

    public ActionForward manager(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        return getTaleoForward(
                "servlets/art.product.hiringmanagerwebtop.HiringManagerWebTopServlet?art_servlet_language=en",
                mapping, request, response);
    }

    public ActionForward administrator(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        return getTaleoForward("servlets/art.product.admin.AdminWTServlet?art_servlet_language=en", mapping, request,
                response);
    }

    public ActionForward toc(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        return getTaleoForward("smartorg/smartorg/common/toc.jsf?lang=en", mapping, request, response);
    }

    public ActionForward careers(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        return getTaleoForward("careersection/internal/jobsearch.ftl?lang=en", mapping, request, response);
    }

    public ActionForward jobDetail(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        return getTaleoForward("careersection/008/jobdetail.ftl?lang=en", mapping, request, response);
    }

}
