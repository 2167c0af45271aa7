/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade;

import java.util.Collection;

/** An event: its identifiers, texts, times, contact, location and categories. */
public class BwEvent extends org.bedework.calfacade.base.BwShareableDbentity {
	private String name;
	private String uid;
	private BwCalendar calendar;
	private String cost;
	private String description;
	private String summary;
	private String created;
	private String dtstamp;
	private String lastmod;
	private boolean noStart;
	private boolean recurring;
	private BwDateTime dtstart;
	private BwDateTime dtend;
	private BwContact contact;
	private BwLocation location;
	private Collection categories;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public BwCalendar getCalendar() {
		return calendar;
	}

	public void setCalendar(BwCalendar calendar) {
		this.calendar = calendar;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getDtstamp() {
		return dtstamp;
	}

	public void setDtstamp(String dtstamp) {
		this.dtstamp = dtstamp;
	}

	public String getLastmod() {
		return lastmod;
	}

	public void setLastmod(String lastmod) {
		this.lastmod = lastmod;
	}

	public boolean getNoStart() {
		return noStart;
	}

	public void setNoStart(boolean noStart) {
		this.noStart = noStart;
	}

	public boolean getRecurring() {
		return recurring;
	}

	public void setRecurring(boolean recurring) {
		this.recurring = recurring;
	}

	public BwDateTime getDtstart() {
		return dtstart;
	}

	public void setDtstart(BwDateTime dtstart) {
		this.dtstart = dtstart;
	}

	public BwDateTime getDtend() {
		return dtend;
	}

	public void setDtend(BwDateTime dtend) {
		this.dtend = dtend;
	}

	public BwContact getContact() {
		return contact;
	}

	public void setContact(BwContact contact) {
		this.contact = contact;
	}

	public BwLocation getLocation() {
		return location;
	}

	public void setLocation(BwLocation location) {
		this.location = location;
	}

	public Collection getCategories() {
		return categories;
	}

	public void setCategories(Collection categories) {
		this.categories = categories;
	}
}
