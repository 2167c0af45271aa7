/*
 * Stores an event ID, a list of event IDs and a scheduled-staff ID as filter values for a
 * staff-attendance search; the setters and getters only store and return them.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreSearchInfo;

import java.util.ArrayList;

public class EventAttendStaffSearch extends CoreSearchInfo {

   private Long eventId;
   private ArrayList eventIdList;
   private Integer schedStaffId;

   public EventAttendStaffSearch() {
   }

   public void setEventId(Long eventId) {
      this.eventId = eventId;
   }

   public Long getEventId() {
      return eventId;
   }

   /**
    * Stores the caller's raw list by reference.
    */
   public void setEventIdList(ArrayList eventIdList) {
      this.eventIdList = eventIdList;
   }

   public ArrayList getEventIdList() {
      return eventIdList;
   }

   public void setSchedStaffId(Integer schedStaffId) {
      this.schedStaffId = schedStaffId;
   }

   public Integer getSchedStaffId() {
      return schedStaffId;
   }
}
