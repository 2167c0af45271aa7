package com.norvivo.core.common.cal;

import org.bedework.webcommon.BwActionFormBase;
import org.bedework.webcommon.BwCallback;

/**
 * The callback the calendar pages keep in the session (attribute
 * "edu.rpi.cct.uwcal.webcommon.UWCalSvciFilter") for the calendar form of the session.
 */
public class FilterCallback extends BwCallback {
	/**
	 * The calendar form of the session this callback was built for; set only by the constructor.
	 */
	private BwActionFormBase form;

	public FilterCallback(BwActionFormBase form) {
		this.form = form;
	}
}
