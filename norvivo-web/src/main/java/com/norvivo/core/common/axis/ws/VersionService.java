package com.norvivo.core.common.axis.ws;

import org.apache.axis2.Version;

/**
 * Version service.
 */
public class VersionService {
    public VersionService() {
    }

    /**
     * Returns the string version of the version of axis2
     * @return the version of axis2
     * @throws Exception if an error occurs
     */
    public String getVersion() throws Exception {
        // The reply is a fixed greeting followed by Version.getVersionText().
        return "Hello I am Axis2 version service , My version is "
                + Version.getVersionText();
    }
}
