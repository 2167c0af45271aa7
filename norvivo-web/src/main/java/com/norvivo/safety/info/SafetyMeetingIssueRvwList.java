/*
 * Holds only SafetyMeetingIssueRvw entries, enforced by add so that the casts in findByIssueId and
 * toString hold. It offers lookup by issue id and a numbered "<BR>"-separated text form.
 */
package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class SafetyMeetingIssueRvwList extends CoreList {

  public SafetyMeetingIssueRvwList() {
  }
  public SafetyMeetingIssueRvwList(SafetyMeetingIssueRvwList list) {
  	super(list);
  }
	public boolean add(Object object){
	  if (!(object instanceof SafetyMeetingIssueRvw)) {
	    throw new IllegalArgumentException("SafetyMeetingIssueRvwList only deals with SafetyMeetingIssueRvw objects");
	  }
	  return super.add(object);
	}  
	public SafetyMeetingIssueRvw findByIssueId(Integer id){
		Iterator it = this.iterator();
		while(it.hasNext()){
			SafetyMeetingIssueRvw obj = (SafetyMeetingIssueRvw) it.next();
			// Matches by int value; the first match in iteration order wins, and null means no
			// entry has that id.
			if(obj.getIssueId().intValue() == id.intValue()){
				return obj;
			}
		}
		return null;
	}
	public String toString(){
		StringBuffer buf = new StringBuffer();
		SafetyMeetingIssueRvw info = null;
		int i = 1;
		Iterator it = this.iterator();
		while(it.hasNext()){
			info = (SafetyMeetingIssueRvw) it.next();
			// Numbering starts at 1, for example "1.x<BR>2.y<BR>"; an empty list gives "".
			buf.append(((i++) + ".") + (info.toString() + "<BR>"));
		}
		return buf.toString();
	}

}
