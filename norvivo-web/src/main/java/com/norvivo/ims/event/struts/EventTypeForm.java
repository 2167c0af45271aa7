/*
 * Struts form bean whose only state is the EventTypeUI object that EventTypeActions creates when
 * missing and uses in every handler.
 */
package com.norvivo.ims.event.struts;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.ims.event.ui.EventTypeUI;

public class EventTypeForm extends CoreActionForm
{

	//UI Service
	private EventTypeUI eventTypeUI;

	@Override
	public void reset()
	{

	}
	public void setEventTypeUI(EventTypeUI _eventTypeUI)
	{
		eventTypeUI = _eventTypeUI;
	}
	public EventTypeUI getEventTypeUI()
	{
		return eventTypeUI;
	}
}
