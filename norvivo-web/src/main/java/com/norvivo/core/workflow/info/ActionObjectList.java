package com.norvivo.core.workflow.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.lookup.info.LookUp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of ActionObject elements; actionList is kept separately and is not touched by the index
 * methods.
 */
public class ActionObjectList extends CoreList
{
    private ArrayList<LookUp> actionList;
	private String listName;
	
    public ActionObjectList()
    {
    }

    public ArrayList<LookUp> getActionList()
    {
        return actionList;
    }

    public void setActionList(ArrayList<LookUp> actionList)
    {
        this.actionList = actionList;
    }


    /**
     * Wraps each object of the passed in list in an ActionObject with the
     * given default action id and adds it to this list.
     * @param objectList
     * @param defaultToActionId
     */
    public void load(List objectList, Integer defaultToActionId)
    {
        // A null objectList throws a NullPointerException; an empty one adds nothing.
        Iterator it = objectList.iterator();
        while (it.hasNext())
        {
            ActionObject requestFormItemObject = new ActionObject();
            Object object = it.next();
            requestFormItemObject.setObject(object);
            requestFormItemObject.setActionId(defaultToActionId);
            add(requestFormItemObject);
        }
    }

    public Integer getActionIdAt(int index) throws ApplicationException
    {
    	// The element must be an ActionObject, or the cast throws ClassCastException; the same
    	// holds for the other index methods.
    	ActionObject ao = (ActionObject) get(index);
		return ao.getActionId();
    }

    public void setActionIdAt(int index, Integer value) throws ApplicationException
    {
    	ActionObject ao = (ActionObject) get(index);
		ao.setActionId(value);
    }

	public String getNoteAt(int index) throws ApplicationException
	{
		ActionObject ao = (ActionObject) get(index);
		return ao.getNote();
	}

	public void setNoteAt(int index, String value) throws ApplicationException
	{
		ActionObject ao = (ActionObject) get(index);
		ao.setNote(value);
	}
	
	/**
	 * Get the ActionObject at index
	 * @param index
	 * @return ActionObject
	 * @throws ApplicationException
	 */
	public ActionObject getActionObjectAt(int index) throws ApplicationException
	{
		return (ActionObject) get(index);
	}
	
	/**
	 * Set the ActionObject at index
	 * @param index
	 * @param ao
	 * @throws ApplicationException
	 */
	public void setRequestItemAt(int index, ActionObject ao) throws ApplicationException
	{
		// Replaces the element at index, so the index must already exist.
		this.set(index, ao);
	}

	public void setListName(String listName)
	{
		this.listName = listName;
	}

	public String getListName()
	{
		return listName;
	}
}
