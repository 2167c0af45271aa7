package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * The Class SafetyIssueList.
 */
public class SafetyIssueList extends CoreList {

	/**
	 * Instantiates a new safety issue list.
	 */
	public SafetyIssueList() {
		super();
	}

	/**
	 * Instantiates a new safety issue list.
	 *
	 * @param list the list
	 */
	public SafetyIssueList(SafetyIssueList list) {
		super(list);
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.core.common.info.CoreList#add(java.lang.Object)
	 */
	public boolean add(Object object) {
		// Rejects anything that is not a SafetyIssue so the cast in toString cannot fail.
		if (!(object instanceof SafetyIssue)) {
			throw new IllegalArgumentException("SafetyIssueList only deals with SafetyIssue objects");
		}
		return super.add(object);
	}


	/* (non-Javadoc)
	 * @see com.norvivo.core.common.info.CoreList#toString()
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		SafetyIssue info = null;
		int i = 1;
		for (Iterator it = this.iterator(); it.hasNext();) {
			info = (SafetyIssue) it.next();
			// Numbering starts at 1 and each entry ends with an HTML line break for display in a
			// page.
			buf.append(((i++) + "." + info.toString() + "<BR>"));
		}
		return buf.toString();
	}	
}
