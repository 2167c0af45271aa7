/*
 * Serializable holder that pairs any object with an action id and a note, as built by
 * ActionObjectList.load; the note getter never returns null.
 */
package com.norvivo.core.workflow.info;

import java.io.Serializable;

public class ActionObject implements Serializable
{
    private Integer actionId;
	private String note;
	private Object object;
	
    public ActionObject()
    {
    }

    public void setActionId(Integer actionId)
    {
        this.actionId = actionId;
    }

    public Integer getActionId()
    {
        return this.actionId;
    }

    public void setObject(Object object)
    {
        this.object = object;
    }

    public Object getObject()
    {
        return this.object;
    }

	public void setNote(String note)
	{
		this.note = note;
	}

	public String getNote()
	{
	    // A null note is replaced by the empty string and stored, so later reads also return the
	    // empty string.
	    if (this.note == null)
	    {
	        this.note = "";
	    }
		return this.note;
	}

}
