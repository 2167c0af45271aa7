/*
 * Holds only SafetyMeetingInjuryIllnessRvw entries, which add enforces so that the casts in
 * findByCaseFileNbr and toString hold. It finds an entry by case file number and renders the
 * entries as a numbered "<BR>"-separated string.
 */
package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class SafetyMeetingInjuryIllnessRvwList extends CoreList {

  public SafetyMeetingInjuryIllnessRvwList() {
  }
  public SafetyMeetingInjuryIllnessRvwList(SafetyMeetingInjuryIllnessRvwList list) {
  	super(list);
  }
	public boolean add(Object object){
	  if (!(object instanceof SafetyMeetingInjuryIllnessRvw)) {
	    throw new IllegalArgumentException("SafetyMeetingInjuryIllnessRvwList only deals with SafetyMeetingInjuryIllnessRvw objects");
	  }
	  return super.add(object);
	}  
	public SafetyMeetingInjuryIllnessRvw findByCaseFileNbr(Long id){
		Iterator it = this.iterator();
		while(it.hasNext()){
			SafetyMeetingInjuryIllnessRvw obj = (SafetyMeetingInjuryIllnessRvw) it.next();
			// Compares unboxed values, so distinct Long objects with equal numbers match; the
			// first match in iteration order is returned, or null when none matches.
			if(obj.getCaseFileNumber().longValue() == id.longValue()){
				return obj;
			}
		}
		return null;
	}
	public String toString(){
		StringBuffer buf = new StringBuffer();
		SafetyMeetingInjuryIllnessRvw info = null;
		int i = 1;
		Iterator it = this.iterator();
		while(it.hasNext()){
			info = (SafetyMeetingInjuryIllnessRvw) it.next();
			// Produces for example "1.a<BR>2.b<BR>"; an empty list gives an empty string.
			buf.append(((i++) + ".") + (info.toString() + "<BR>"));
		}
		return buf.toString();
	}

}
