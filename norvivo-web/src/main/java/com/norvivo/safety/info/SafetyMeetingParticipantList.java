/*
 * Holds only SafetyMeetingParticipant entries, enforced by add so that the casts below hold. It
 * offers lookup by employee ERP number and a numbered "<BR>"-separated text form.
 */
package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class SafetyMeetingParticipantList extends CoreList {

  public SafetyMeetingParticipantList() {
  }
  public SafetyMeetingParticipantList(SafetyMeetingParticipantList list) {
  	super(list);
  }
	public boolean add(Object object){
	  if (!(object instanceof SafetyMeetingParticipant)) {
	    throw new IllegalArgumentException("SafetyMeetingParticipantList only deals with SafetyMeetingParticipant objects");
	  }
	  return super.add(object);
	}  
	public SafetyMeetingParticipant findByEmployeeErpNbr(Long id){
		Iterator it = this.iterator();
		while(it.hasNext()){
			SafetyMeetingParticipant obj = (SafetyMeetingParticipant) it.next();
			// Compares unboxed values, so equal numbers in different Long objects match; returns
			// the first match in iteration order, or null.
			if(obj.getEmployeeErpNbr().longValue() == id.longValue()){
				return obj;
			}
		}
		return null;
	}
	public String toString(){
		StringBuffer buf = new StringBuffer();
		SafetyMeetingParticipant info = null;
		int i = 1;
		Iterator it = this.iterator();
		while(it.hasNext()){
			info = (SafetyMeetingParticipant) it.next();
			// Yields for example "1.a<BR>2.b<BR>", and "" for an empty list.
			buf.append(((i++) + ".") + (info.toString() + "<BR>"));
		}
		return buf.toString();
	}

}
