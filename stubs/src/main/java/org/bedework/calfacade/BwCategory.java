/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade;

/** A category of events. */
public class BwCategory extends org.bedework.calfacade.base.BwShareableDbentity {
	private BwString word;

	public BwString getWord() {
		return word;
	}

	public void setWord(BwString word) {
		this.word = word;
	}
}
