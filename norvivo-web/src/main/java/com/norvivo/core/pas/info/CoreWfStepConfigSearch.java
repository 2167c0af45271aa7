package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Used as Search Object to find
 * from WfStepConfig.
 */

public class CoreWfStepConfigSearch extends CoreInfo
{
    /**
     * Both criteria are optional and may be null.
     */
    private String wfName;              //IO
    private Integer wfStepId;           //IO

    /**
     * Set wfName.
     *
     * @param _wfName the responder wfName to set
     */
    public void setWfName(String _wfName)
    {
        wfName = _wfName;
    }

    /**
     * Get WfName.
     *
     * @return the WfName
     */
    public String getWfName()
    {
        return wfName;
    }

    /**
     * Set wfStepId.
     *
     * @param _wfStepId the responder wfStepId to set
     */
    public void setWfStepId(Integer _wfStepId)
    {
        // The value is stored without a check.
        wfStepId = _wfStepId;
    }

    /**
     * Get WfStepId.
     *
     * @return the wfStepId
     */
    public Integer getWfStepId()
    {
        return wfStepId;
    }

}
