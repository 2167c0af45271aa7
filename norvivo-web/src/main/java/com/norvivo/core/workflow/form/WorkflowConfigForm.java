/*
 * Form bean that holds one WorkflowConfigSVCI reference through a plain getter and setter; its
 * reset does nothing, so the reference stays set until setWorkflowConfig replaces it.
 */
package com.norvivo.core.workflow.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.workflow.WorkflowConfigSVCI;

public class WorkflowConfigForm extends CoreActionForm
{
    private WorkflowConfigSVCI workflowConfig;

    public WorkflowConfigForm()
    {
        super();
    }

    public void reset()
    {
    }

    public void setWorkflowConfig(WorkflowConfigSVCI workflowConfig)
    {
        this.workflowConfig = workflowConfig;
    }

    public WorkflowConfigSVCI getWorkflowConfig()
    {
        return workflowConfig;
    }
}
