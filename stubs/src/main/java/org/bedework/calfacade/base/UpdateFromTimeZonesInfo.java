/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade.base;

import java.io.Serializable;
import java.util.Collection;

import org.bedework.calfacade.BwUser;

/** The progress of updating stored events after timezone definitions changed. */
public interface UpdateFromTimeZonesInfo extends Serializable {
	/** A timezone id that events use but no definition exists for. */
	public static class UnknownTimezoneInfo implements Comparable, Serializable {
		public BwUser owner;
		public String tzid;

		public UnknownTimezoneInfo(BwUser owner, String tzid) {
			this.owner = owner;
			this.tzid = tzid;
		}

		public int compareTo(Object o) {
			UnknownTimezoneInfo that = (UnknownTimezoneInfo) o;
			int c = String.valueOf(tzid).compareTo(String.valueOf(that.tzid));
			return c != 0 ? c : String.valueOf(owner).compareTo(String.valueOf(that.owner));
		}
	}

	int getTotalEventsToCheck();

	int getTotalEventsChecked();

	int getTotalEventsUpdated();

	Collection<UnknownTimezoneInfo> getUnknownTzids();

	Collection<BwEventKey> getUpdatedList();
}
