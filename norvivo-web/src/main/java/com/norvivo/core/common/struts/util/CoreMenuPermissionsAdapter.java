package com.norvivo.core.common.struts.util;

import com.norvivo.core.security.info.UserProfileInfo;

import org.apache.commons.lang.StringUtils;

/**
 * Tells the menus of the pages which entries the user in the session may see. A menu entry
 * names a security policy, e.g. "target[CP:*]privilege[execute.saveVehicleRequest]", that is
 * checked against the user profile.
 */
public class CoreMenuPermissionsAdapter {
    private UserProfileInfo m_userProfile;

    /**
     * @param userProfile the user in the session, null when nobody is logged in.
     */
    public CoreMenuPermissionsAdapter(UserProfileInfo userProfile) {
        m_userProfile = userProfile;
    }

    /**
     * An entry without a policy is shown to everybody; one with a policy only to a logged in
     * user who has access to it.
     */
    public boolean isAllowed(String policy) {
        // Blank includes whitespace only, so a policy of "  " shows the entry to everybody.
        if (StringUtils.isBlank(policy)) {
            return true;
        }
        // With nobody logged in, every entry that names a policy is hidden.
        return m_userProfile != null && m_userProfile.hasAccess(policy);
    }
}
