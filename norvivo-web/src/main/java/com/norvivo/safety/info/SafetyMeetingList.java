package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.Iterator;

/**
 * Accepts only SafetyMeeting elements; add rejects anything else.
 */
public class SafetyMeetingList extends CoreList {

	public SafetyMeetingList() {
	}
	public SafetyMeetingList(SafetyMeetingList list) {
		super(list);
	}

	public boolean add(Object obj) {
		if (!(obj instanceof SafetyMeeting)) {
			throw new IllegalArgumentException("SafetyMeetingList only deals with SafetyMeeting objects");
		}
		return super.add(obj);
	}

	/**
	 * Numbers meetings from 1 with HTML line breaks between them.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		Iterator it = this.iterator();
		SafetyMeeting meet = null;
		int i = 1;
		while (it.hasNext()) {
			meet = (SafetyMeeting) it.next();
			buf.append(i++ + "." + meet.toString() + "<BR>");
		}
		return buf.toString();
	}

	/** does not adjust period including date to account for timezones */
	public SafetyMeeting findMeeting(String partyName, StandardCalendar periodIncludingDate) {
		Iterator it = this.iterator();
		SafetyMeeting meet = null;
		while (it.hasNext()) {
			meet = (SafetyMeeting) it.next();
			if ((meet.getEvent().getConsumerPartyName().equals(partyName))
				&& (periodIncludingDate.isBetweenInclusive(meet.getEvent().getBeginDate(), meet.getEvent().getEndDate()))) {
				return meet;
			}
		}
		return null;
	}
	
	/**
	 * Find the number of meetings for this party...  Does not consider time frame so
	 * when doing reports could need to be used in conjunction with other lists or searches.
	 * 
	 * @param partyName consumer party name
	 * @return number of meetings
	 */
	public long getNbrMeetings(String partyName){
		long count = 0;
		Iterator it = this.iterator();
		SafetyMeeting meet = null;
		while (it.hasNext()) {
			meet = (SafetyMeeting) it.next();
			if ((meet.getEvent().getConsumerPartyName().equals(partyName))) {
				count++;
			}
		}
		return count;		

	}
	
	
	
}
