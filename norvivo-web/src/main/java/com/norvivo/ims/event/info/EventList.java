/*
 * Keeps a list of Event objects. add rejects other types, so each method can cast what the
 * iterator returns. The finders return the first match or null. The getUnique methods collect
 * distinct IDs in first-seen order and skip events with no value. The getEvents methods build a
 * new EventList of the matching events and leave this list unchanged.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.ArrayList;
import java.util.Iterator;

public class EventList extends CoreList {

   public EventList() {
      super();
   }

   public EventList(EventList list) {
      super(list);
   }

   public boolean add(Object object) {
      if (!(object instanceof Event)) {
         throw new IllegalArgumentException(
                 "EventList only deals with Event objects");
      }
      return super.add(object);
   }

   // Finds the first Event instance that has the sent composite sched ID,
   // schedOccurence.
   public Event findBySchedOccurence(Integer schedId, String schedOccurrence) {
      Iterator it = this.iterator();
      Event event;
      while (it.hasNext()) {
         event = (Event) it.next();
         // An event matches only when the scheduled ID and the occurrence both match; neither
         // argument may be null.
         if (schedId.equals(event.getSchedId()) && schedOccurrence.equals(event.getSchedOccurrence())) {
            return event;
         }
      }
      return null;
   }

   // Finds the first Event instance that has the sent event ID (unique primary key)
   public Event findByEventId(Long eventId) {
      Iterator it = this.iterator();
      Event event;
      while (it.hasNext()) {
         event = (Event) it.next();
         // eventId must not be null; an event with no ID never matches.
         if (eventId.equals(event.getEventId())) {
            return event;
         }
      }
      return null;
   }

   // returns list of Ids which ARE FK. if they do not have one then they will NOT
   // be returned.
   public ArrayList getUniqueEventSchedId() {
      ArrayList returnList = new ArrayList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         Event event = (Event) it.next();
         // Events without a scheduled ID are skipped, so the result never holds null.
         if (event.getSchedId() != null) {
            if (!returnList.contains(event.getSchedId())) {
               returnList.add(event.getSchedId());
            }
         }
      }
      return returnList;
   }

   public ArrayList getUniqueEventId() {
      ArrayList returnList = new ArrayList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         Event event = (Event) it.next();
         // Events without an ID are skipped; duplicates are dropped by equals on Long.
         if (event.getEventId() != null) {
            if (!returnList.contains(event.getEventId())) {
               returnList.add(event.getEventId());
            }
         }
      }
      return returnList;
   }

   // returns list of Ids which ARE FK. if they do not have one then they will NOT
   // be returned.
   public ArrayList getUniqueCategoryIds() {
      ArrayList returnList = new ArrayList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         Event event = (Event) it.next();
         // Only the event type is checked for null; if a present type has a null category ID, null
         // is added once.
         if (event.getEventType() != null) {
            if (!returnList.contains(event.getEventType().getCategoryId())) {
               returnList.add(event.getEventType().getCategoryId());
            }
         }
      }
      return returnList;
   }

   // returns list of Ids which ARE FK. if they do not have one then they will NOT
   // be returned.
   public ArrayList getUniqueSubCategoryIds() {
      ArrayList returnList = new ArrayList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         Event event = (Event) it.next();
         // As with the category IDs, a null subcategory ID from a present event type is added
         // once.
         if (event.getEventType() != null) {
            if (!returnList.contains(event.getEventType().getSubCategoryId())) {
               returnList.add(event.getEventType().getSubCategoryId());
            }
         }
      }
      return returnList;
   }

   public ArrayList getNonNegativeUniqueEventId() {
      ArrayList returnList = new ArrayList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         Event event = (Event) it.next();
         if (event.getEventId() != null) {
            // The test is strictly greater than zero, so zero is excluded along with negative IDs,
            // e.g. IDs 5, -1, 0, 5 give [5].
            if (event.getEventId() > 0) {
               if (!returnList.contains(event.getEventId())) {
                  returnList.add(event.getEventId());
               }
            }
         }
      }
      return returnList;
   }

   /**
    * Gets list of events that are after the fromDate till toDate
    */
   public EventList getEventsFromTo(StandardCalendar fromDate, StandardCalendar toDate) {
      EventList returnList = new EventList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         Event event = (Event) it.next();
         // Both bounds are exclusive and compared in milliseconds, e.g. an event that starts
         // exactly at fromDate or exactly at toDate is left out. Every event needs a start
         // timestamp, and both arguments must not be null.
         if (event.getStartTimestamp().getTimeInMillis() > fromDate.getTimeInMillis()
                 && event.getStartTimestamp().getTimeInMillis() < toDate.getTimeInMillis()) {
            returnList.add(event);
         }
      }
      return returnList;
   }

   public EventList getEventsByStatusDesc(String status) {
      EventList returnList = new EventList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         Event event = (Event) it.next();
         // Case is ignored, so "Open" matches "OPEN"; an event with a null status never matches,
         // and status itself must not be null.
         if (status.equalsIgnoreCase(event.getStatusDesc())) {
            returnList.add(event);
         }
      }
      return returnList;
   }

   public EventList getEventsNotHavingStatusDesc(String status) {
      EventList returnList = new EventList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         Event event = (Event) it.next();
         // The exact opposite of getEventsByStatusDesc, so events with a null status are included
         // here.
         if (!status.equalsIgnoreCase(event.getStatusDesc())) {
            returnList.add(event);
         }
      }
      return returnList;
   }

   public EventList getEventsByLocationId(Long locationId) {
      EventList returnList = new EventList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         Event event = (Event) it.next();
         // Uses equals on Long, so locationId must not be null, and events with a null location
         // are left out.
         if (locationId.equals(event.getLocationId())) {
            returnList.add(event);
         }
      }
      return returnList;
   }

   // from EventTypeId attribute
   public EventList getEventsByCategoryId(Integer catId) {
      EventList returnList = new EventList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         Event event = (Event) it.next();
         // Events with no event type are skipped before the category is read, so they cannot cause
         // a null dereference.
         if (event.getEventType() != null && catId.equals(event.getEventType().getCategoryId())) {
            returnList.add(event);
         }
      }
      return returnList;
   }

   // from EventTypeId attribute
   public EventList getEventsBySubCategoryId(Integer subCatId) {
      EventList returnList = new EventList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         Event event = (Event) it.next();
         // The event type is checked for null before its subcategory is read.
         if (event.getEventType() != null && subCatId.equals(event.getEventType().getSubCategoryId())) {
            returnList.add(event);
         }
      }
      return returnList;
   }

   public EventList getEventsBySchedId(Integer schedId) {
      EventList returnList = new EventList();
      Iterator it = this.iterator();
      while (it.hasNext()) {
         Event event = (Event) it.next();
         // schedId must not be null; events without a scheduled ID are left out.
         if (schedId.equals(event.getSchedId())) {
            returnList.add(event);
         }
      }
      return returnList;
   }
}
