/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calcorei;

import edu.rpi.cmt.access.Acl;
import org.bedework.calfacade.BwEvent;

/** An event as the calendar core hands it out, with the access the current user has to it. */
public class CoreEventInfo implements java.io.Serializable {
	private BwEvent event;
	private Acl.CurrentAccess currentAccess;

	public BwEvent getEvent() {
		return event;
	}

	public void setEvent(BwEvent event) {
		this.event = event;
	}

	public Acl.CurrentAccess getCurrentAccess() {
		return currentAccess;
	}

	public void setCurrentAccess(Acl.CurrentAccess currentAccess) {
		this.currentAccess = currentAccess;
	}
}
