/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade;

import java.io.Serializable;

/** Statistics of a calendar interface. */
public class BwStats implements Serializable {
	/** One named statistic. */
	public static class StatsEntry implements Serializable {
		private final String name;
		private final String value;

		public StatsEntry(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}
	}
}
