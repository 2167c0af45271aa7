package com.norvivo.core.common.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Names of the session attributes and form values shared by the web tier, and the
 * building of absolute URLs into this web application.
 */
public class HtmlConstants {
    /** the UserProfileInfo of the user logged in */
    public static final String SESSION_USER_PROFILE = "SESSION_USER_PROFILE";
    /** the WorkflowWrapper of the user logged in */
    public static final String SESSION_USER_WORKFLOW = "SESSION_USER_WORKFLOW";
    /** the login name of a user whose password has expired */
    public static final String SESSION_PASSWORD_EXPIRED = "SESSION_PASSWORD_EXPIRED";
    /** set when the password expires on the current day */
    public static final String SESSION_PASSWORD_LAST_DAY = "SESSION_PASSWORD_LAST_DAY";
    /** the CoreMenuPermissionsAdapter the menus read */
    public static final String SESSION_MENU_PERMISSIONS_ADAPTER = "SESSION_MENU_PERMISSIONS_ADAPTER";
    /** the time of the last request of the session */
    public static final String SESSION_LAST_ACCESSED_TIME = "SESSION_LAST_ACCESSED_TIME";
    /** the "fullScreen" request value, kept for the following requests */
    public static final String SESSION_FULL_SCREEN_MODE = "SESSION_FULL_SCREEN_MODE";

    /** value of a select list when nothing is selected */
    public static final String LIST_INVALID_SELECTION = "-1";
    /** what a password field shows instead of the stored password */
    public static final String FIELD_DUMMY_PASSWORD = "**********";

    /**
     * Builds the absolute URL of a path inside this web application, e.g.
     * "http://host:8080/app/core/images" for the path "core/images".
     *
     * @param request the current request, which gives scheme, server, port and context path.
     * @param path the path relative to the context root; may start with "/". An absolute URL
     *        (e.g. a partner's "http://...") is returned as it is.
     * @return the absolute URL.
     */
    public static String buildFullURL(HttpServletRequest request, String path) {
        // A letter, then letters, digits, '+', '.' or '-', then "://" counts as absolute.
        // "mailto:x" has no "//" and is prefixed.
        if (path != null && path.matches("[A-Za-z][A-Za-z0-9+.-]*://.*")) {
            return path;
        }
        StringBuffer url = new StringBuffer();
        url.append(request.getScheme()).append("://").append(request.getServerName());
        int port = request.getServerPort();
        if (!(("http".equals(request.getScheme()) && port == 80) || ("https".equals(request.getScheme()) && port == 443))) {
            url.append(':').append(port);
        }
        // The context path is "" for the root application or starts with "/" without a trailing
        // one. One slash is therefore added unless the path brings its own, and a null path gives
        // the context root with a trailing slash.
        url.append(request.getContextPath());
        if (path == null || !path.startsWith("/")) {
            url.append('/');
        }
        if (path != null) {
            url.append(path);
        }
        return url.toString();
    }
}
