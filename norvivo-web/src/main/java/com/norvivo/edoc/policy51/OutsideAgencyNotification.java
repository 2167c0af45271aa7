/*
 * Plain bean holding three strings about an outside agency notification: who was notified, when,
 * and by whom. The time is kept as free text rather than a calendar, so nothing parses or checks
 * it, and each unset field stays null.
 */
package com.norvivo.edoc.policy51;

public class OutsideAgencyNotification {

	private String outsideAgencyPersonNotified;
	private String outsideAgencyPersonTimeNotified;
	private String outsideAgencyPersonNotifiedBy;

	public void setOutsideAgencyPersonNotified(String outsideAgencyPersonNotified) {
		this.outsideAgencyPersonNotified = outsideAgencyPersonNotified;
	}
	public String getOutsideAgencyPersonNotified() {
		return outsideAgencyPersonNotified;
	}

	public void setOutsideAgencyPersonNotifiedBy(
			String outsideAgencyPersonNotifiedBy) {
		this.outsideAgencyPersonNotifiedBy = outsideAgencyPersonNotifiedBy;
	}
	public String getOutsideAgencyPersonNotifiedBy() {
		return outsideAgencyPersonNotifiedBy;
	}

	public void setOutsideAgencyPersonTimeNotified(
			String outsideAgencyPersonTimeNotified) {
		this.outsideAgencyPersonTimeNotified = outsideAgencyPersonTimeNotified;
	}
	public String getOutsideAgencyPersonTimeNotified() {
		return outsideAgencyPersonTimeNotified;
	}
}
