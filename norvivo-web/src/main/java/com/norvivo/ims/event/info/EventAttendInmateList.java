/*
 * Keeps a list of EventAttendInmate entries and answers questions about them: find one entry,
 * collect distinct IDs, events or inmates, move entries to a new event, and filter by attendance
 * type. add rejects any other type, so every method can cast what the iterator returns without
 * checking. Lookups return the first match in iteration order, or null when nothing matches. The
 * unique-value methods return new collections in first-seen order. replaceEvents is the one method
 * that changes the stored entries themselves.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.inmate.info.InmateList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventAttendInmateList extends CoreList {

   public EventAttendInmateList() {
      super();
   }

   /**
    * Builds the new list from the entries of the given list, using CoreList's copy constructor.
    */
   public EventAttendInmateList(EventAttendInmateList list) {
      super(list);
   }

   public boolean add(Object object) {
      // Every cast in the methods below relies on this check, so it must stay in place.
      if (!(object instanceof EventAttendInmate)) {
         throw new IllegalArgumentException(
                 "EventAttendInmateList only deals with EventAttendInmate objects");
      }
      return super.add(object);
   }

   // Finds the first EventAttendInmate instance for the sent inmate ID.
   public EventAttendInmate findByInmateId(String inmateId) {
      Iterator it = this.iterator();
      EventAttendInmate info;
      while (it.hasNext()) {
         info = (EventAttendInmate) it.next();
         // The argument must not be null, because equals is called on it; an entry with a null
         // inmate ID simply does not match.
         if (inmateId.equals(info.getInmateId())) {
            return info;
         }
      }
      return null;
   }

   // Finds the first EventAttendInmate instance for the sent inmate ID and event ID.
   public EventAttendInmate findByInmateIdAndEventId(String inmateId, Long eventId) {
      Iterator it = this.iterator();
      EventAttendInmate info;
      while (it.hasNext()) {
         info = (EventAttendInmate) it.next();
         // The && stops early, so getEventId is only called on entries whose inmate ID already
         // matches.
         if (inmateId.equals(info.getInmateId()) && info.getEventId().equals(eventId)) {
            return info;
         }
      }
      return null;
   }

   // Finds the first EventAttendInmate instance that has the sent unique
   // attendance ID field.
   public EventAttendInmate findByAttendId(Long attendId) {
      EventAttendInmate info;
      Iterator it = this.iterator();
      while (it.hasNext()) {
         info = (EventAttendInmate) it.next();
         // attendId must not be null; the scan stops at the first entry whose attendance ID is
         // equal to it.
         if (attendId.equals(info.getAttendId())) {
            return info;
         }
      }
      return null;
   }

   // UNIQUE lists methods
   public List getUniqueInmateIdList() {
      // contains on a List is a linear scan, so this runs in quadratic time but keeps first-seen
      // order, e.g. inmate IDs A, B, A give [A, B]; a null inmate ID is kept once.
      List returnList = new ArrayList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         EventAttendInmate info = (EventAttendInmate) it.next();
         if (!returnList.contains(info.getInmateId())) {
            returnList.add(info.getInmateId());
         }
      }
      return returnList;
   }

   public List getUniqueEventIdList() {
      List returnList = new ArrayList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         EventAttendInmate info = (EventAttendInmate) it.next();
         // Event IDs are Long objects, so they are compared with equals rather than ==.
         if (!returnList.contains(info.getEventId())) {
            returnList.add(info.getEventId());
         }
      }
      return returnList;
   }

   public EventList getUniqueEventList() {
      EventList returnList = new EventList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         EventAttendInmate info = (EventAttendInmate) it.next();
         Event evt = info.getEvent();
         // Whether two events count as duplicates depends on Event's equals.
         if (!returnList.contains(evt)) {
            returnList.add(evt);
         }
      }
      return returnList;
   }

   public void replaceEvents(Long oldEventID, Event newEvent) {
      Iterator it = this.iterator();
      while (it.hasNext()) {
         EventAttendInmate info = (EventAttendInmate) it.next();
         // Compares primitive values, so oldEventID must not be null, and neither may the event ID
         // of any entry that is scanned.
         if (info.getEventId().longValue() == oldEventID.longValue()) {
            // The ID and the Event object are set together so that getEventId and getEvent keep
            // describing the same event.
            info.setEventId(newEvent.getEventId());
            info.setEvent(newEvent);
         }
      }
   }

   public InmateList getUniqueInmateList() {
      InmateList returnList = new InmateList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         EventAttendInmate info = (EventAttendInmate) it.next();
         // Whether two inmates count as duplicates depends on how the inmate objects compare in
         // InmateList.contains.
         if (!returnList.contains(info.getInmate())) {
            returnList.add(info.getInmate());
         }
      }
      return returnList;
   }

   public EventAttendInmateList getListByFor_FULL_PART() {
      EventAttendInmateList returnList = new EventAttendInmateList();
      // Builds one string of the form ATTENDTYPE_FULL + "|" + ATTENDTYPE_PART; each entry's type
      // is then tested with a substring search against that string.
      StringBuffer theTypes = new StringBuffer(EventService.ATTENDTYPE_FULL);
      // append and delimiter then Part time
      theTypes.append("|");
      theTypes.append(EventService.ATTENDTYPE_PART);
      Iterator it = this.iterator();
      while (it.hasNext()) {
         EventAttendInmate info = (EventAttendInmate) it.next();
         // String.contains is called with the entry's attendance type, so an entry is kept when
         // its type appears anywhere inside the combined string.
         if (theTypes.toString().contains(info.getAttendanceType())) {
            returnList.add(info);
         }
      }
      return returnList;
   }

}
