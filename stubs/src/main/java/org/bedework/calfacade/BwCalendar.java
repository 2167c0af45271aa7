/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade;

import java.util.ArrayList;
import java.util.Collection;

import edu.rpi.cmt.access.Acl;

import org.bedework.calfacade.base.BwShareableDbentity;

/**
 * A calendar or folder, identified by its path. Calendars order and compare by path. A wrapped
 * calendar is a copy that carries the current user's access and refers back to the calendar it
 * wraps.
 */
public class BwCalendar extends BwShareableDbentity implements Comparable {
	private String name;
	private String path;
	private boolean calendarCollection;
	private int calType;
	private Collection children = new ArrayList();
	private Acl.CurrentAccess currentAccess;
	private BwCalendar wrapped;

	public BwCalendar() {
	}

	/** A wrapper of the calendar: same values, children shared. */
	public BwCalendar(BwCalendar wrapped) {
		setId(wrapped.getId());
		setOwner(wrapped.getOwner());
		setCreator(wrapped.getCreator());
		setPublick(wrapped.getPublick());
		setAccess(wrapped.getAccess());
		name = wrapped.name;
		path = wrapped.path;
		calendarCollection = wrapped.calendarCollection;
		calType = wrapped.calType;
		children = wrapped.children;
		this.wrapped = wrapped;
	}

	public BwCalendar getWrapped() {
		return wrapped;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean getCalendarCollection() {
		return calendarCollection;
	}

	public void setCalendarCollection(boolean calendarCollection) {
		this.calendarCollection = calendarCollection;
	}

	public int getCalType() {
		return calType;
	}

	public void setCalType(int calType) {
		this.calType = calType;
	}

	public Collection getChildren() {
		return children;
	}

	public void setChildren(Collection children) {
		this.children = children;
	}

	public boolean hasChildren() {
		return children != null && !children.isEmpty();
	}

	public Acl.CurrentAccess getCurrentAccess() {
		return currentAccess;
	}

	public void setCurrentAccess(Acl.CurrentAccess currentAccess) {
		this.currentAccess = currentAccess;
	}

	public int compareTo(Object o) {
		String other = ((BwCalendar) o).path;
		if (path == null) {
			return other == null ? 0 : -1;
		}
		return other == null ? 1 : path.compareTo(other);
	}

	public boolean equals(Object o) {
		return o instanceof BwCalendar && compareTo(o) == 0;
	}

	public int hashCode() {
		return path == null ? 0 : path.hashCode();
	}

	public String toString() {
		return path;
	}
}
