/*
 * Exposes the inherited workflow configuration as an incident-specific property, storing it
 * through the base form and casting it back to IncidentWFConfigSVC.
 */
package com.norvivo.edoc.policy51.form;

import com.norvivo.core.workflow.form.WorkflowConfigForm;
import com.norvivo.edoc.policy51.workflow.IncidentWFConfigSVC;

public class IncidentWFConfigForm extends WorkflowConfigForm {
   
    public void setIncidentConfigSVC(IncidentWFConfigSVC incidentConfigSVC) {
        setWorkflowConfig(incidentConfigSVC);
    }
    
    public IncidentWFConfigSVC getIncidentConfigSVC() {
        return (IncidentWFConfigSVC)getWorkflowConfig();
    }

}
