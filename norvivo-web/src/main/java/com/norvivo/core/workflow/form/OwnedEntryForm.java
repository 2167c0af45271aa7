/*
 * Form bean that carries one WorkflowEntryWrapper through a plain getter and setter; reset does
 * nothing, so the held entry stays set.
 */
package com.norvivo.core.workflow.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.workflow.WorkflowEntryWrapper;

public class OwnedEntryForm extends CoreActionForm
{
    private WorkflowEntryWrapper wfEntry;

    public OwnedEntryForm()
    {
        super();
    }

    public void reset()
    {
    }

    public void setWfEntry(WorkflowEntryWrapper wfEntry)
    {
        this.wfEntry = wfEntry;
    }

    public WorkflowEntryWrapper getWfEntry()
    {
        return wfEntry;
    }
}
