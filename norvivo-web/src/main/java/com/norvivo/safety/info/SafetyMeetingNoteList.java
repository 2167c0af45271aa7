/*
 * Holds only SafetyMeetingNote entries, checked by add, and renders them as a numbered
 * "<BR>"-separated string. It also computes a negative note id that no entry uses yet.
 */
package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class SafetyMeetingNoteList extends CoreList {

  public SafetyMeetingNoteList() {
  }
  public SafetyMeetingNoteList(SafetyMeetingNoteList list) {
  	super(list);
  }
	public boolean add(Object object){
	  if (!(object instanceof SafetyMeetingNote)) {
	    throw new IllegalArgumentException("SafetyMeetingNoteList only deals with SafetyMeetingNote objects");
	  }
	  return super.add(object);
	}  
	public String toString(){
		StringBuffer buf = new StringBuffer();
		SafetyMeetingNote info = null;
		int i = 1;
		Iterator it = this.iterator();
		while(it.hasNext()){
			info = (SafetyMeetingNote) it.next();
			buf.append(((i++) + ".") + (info.toString() + "<BR>"));
		}
		return buf.toString();
	}
	
	/*
	 * Get the next negative Note Id, below every negative id already in the list.
	 * 
	 * @return Integer default NoteId
	 */
	public Integer getNextNegativeId() {
		int negativeId = -1;
		Iterator it = this.iterator();
		while(it.hasNext()){
			SafetyMeetingNote info = (SafetyMeetingNote) it.next();
			// Example: ids -1, 5, -3 in that order move the result from -1 to -2, skip 5, then
			// reach -4. An empty list, or one with no negative ids, returns -1, and null ids are
			// skipped.
			if(info.getNoteId() != null && info.getNoteId().intValue() <= negativeId){
				negativeId = info.getNoteId().intValue() - 1;
			}
		}
		return new Integer(negativeId);
	}
	
	

}
