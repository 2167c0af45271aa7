/*
 * Keeps a list of EventAttendStaff entries. add rejects other types, so the iterator results can
 * always be cast. The methods filter the list by event or by attendance type, test for a staff
 * member, collect distinct staff IDs, and find one entry by attendance ID; filters return new
 * lists and leave this one unchanged.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Iterator;

public class EventAttendStaffList extends CoreList {

   public EventAttendStaffList() {
      super();
   }

   public EventAttendStaffList(EventAttendStaffList list) {
      super(list);
   }

   public boolean add(Object object) {
      if (!(object instanceof EventAttendStaff)) {
         throw new IllegalArgumentException(
                 "EventAttendStaffList only deals with EventAttendStaff objects");
      }
      return super.add(object);
   }

   // only gets records tied to sent Event Id.
   public EventAttendStaffList getAttendStaffForEvent(Long eventId) {
      EventAttendStaffList returnList = new EventAttendStaffList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         EventAttendStaff as = (EventAttendStaff) it.next();
         // eventId must not be null; entries with no event ID are left out.
         if (eventId.equals(as.getEventId())) {
            returnList.add(as);
         }
      }
      return returnList;
   }

   public boolean containsStaff(Integer staffId) {
      Iterator it = this.iterator();
      EventAttendStaff as;
      while (it.hasNext()) {
         as = (EventAttendStaff) it.next();
         // Uses getStaffId, which comes from EventStaff; staffId must not be null.
         if (staffId.equals(as.getStaffId())) {
            return true;
         }
      }
      return false;
   }

   public ArrayList getUniqueStaffId() {
      ArrayList returnList = new ArrayList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         EventAttendStaff as = (EventAttendStaff) it.next();
         // Entries without a staff ID are skipped, so the result never contains null; duplicates
         // are dropped and first-seen order is kept.
         if (as.getStaffId() != null) {
            if (!returnList.contains(as.getStaffId())) {
               returnList.add(as.getStaffId());
            }
         }
      }
      return returnList;
   }

   public EventAttendStaff findByAttendanceId(Long id) {
      Iterator it = this.iterator();
      EventAttendStaff rec;
      while (it.hasNext()) {
         rec = (EventAttendStaff) it.next();
         // Returns the first entry whose attendance ID is equal to id, or null; id must not be
         // null.
         if (id.equals(rec.getAttendanceId())) {
            return rec;
         }
      }
      return null;
   }

   // use the AttendanceType constants from EventService for searching.
   public EventAttendStaffList getListByAttendType(String attendTypeList) {
      EventAttendStaffList returnList = new EventAttendStaffList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         EventAttendStaff info = (EventAttendStaff) it.next();
         // This is a substring test against the given string, e.g. "A|B" keeps entries whose type
         // is "A" or "B". A type that is part of a longer code inside the string also matches.
         if (attendTypeList.contains(info.getAttendanceType())) {
            returnList.add(info);
         }
      }
      return returnList;
   }

}
