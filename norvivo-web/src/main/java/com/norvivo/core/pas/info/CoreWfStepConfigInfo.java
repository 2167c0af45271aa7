package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * A representation of the fields and values required to read from the WfStepConfig.
 */
public class CoreWfStepConfigInfo extends CoreInfo
{
    /**
     * The marked key fields are not enforced here, and any of them may be null.
     */
    private String wfName;               //PK - IO
    private Integer wfStepId;            //PK - IO
    private String wfStepName;           //PK
    /**
     * This field is a String, unlike the Integer ids used elsewhere in this package.
     */
    private String stepOwnDynaGrpId;     //FK - IO

    /**
     * Set WfName.
     *
     * @param _wfName the WfName to set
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
     * Set WfStepId.
     *
     * @param _wfStepId the WfStepId to set
     */
    public void setWfStepId(Integer _wfStepId)
    {
        // This is the id that CoreWfStepConfigList.findByProcId filters on.
        wfStepId = _wfStepId;
    }

    /**
     * Get WfStepId.
     *
     * @return the WfStepId
     */
    public Integer getWfStepId()
    {
        return wfStepId;
    }

    /**
     * Set WfStepName.
     *
     * @param _wfStepName the WfStepName to set
     */
    public void setWfStepName(String _wfStepName)
    {
        // The step name is stored as given.
        wfStepName = _wfStepName;
    }

    /**
     * Get WfStepName.
     *
     * @return the WfStepName
     */
    public String getWfStepName()
    {
        return wfStepName;
    }

    /**
     * Set StepOwnDynaGrpId.
     *
     * @param _stepOwnDynaGrpId the StepOwnDynaGrpId to set
     */
    public void setStepOwnDynaGrpId(String _stepOwnDynaGrpId)
    {
        stepOwnDynaGrpId = _stepOwnDynaGrpId;
    }

    /**
     * Get StepOwnDynaGrpId.
     *
     * @return the StepOwnDynaGrpId
     */
    public String getStepOwnDynaGrpId()
    {
        return stepOwnDynaGrpId;
    }
}
