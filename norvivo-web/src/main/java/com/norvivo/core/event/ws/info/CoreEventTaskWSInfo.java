package com.norvivo.core.event.ws.info;

import com.norvivo.core.resource.ws.info.CoreTaskWSInfo;

/**
 * The CoreEventTaskWSInfo is a data transfer object used by the CoreEventWSInfo
 * object.
 **/
public class CoreEventTaskWSInfo extends CoreTaskWSInfo
{
	/**
	 * Constructor
	 */
	public CoreEventTaskWSInfo()
	{
		// register is inherited; it is invoked so the converters of the base class are set up on
		// construction.
		register();
	}
}
