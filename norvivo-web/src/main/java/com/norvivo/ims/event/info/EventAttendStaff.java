/*
 * Extends EventStaff with one staff member's attendance at an event: the attendance ID, event,
 * attendance type, absence reason and descriptions, and the scheduled-staff link. Identity rests
 * on the attendance ID alone, through equals.
 */
package com.norvivo.ims.event.info;

public class EventAttendStaff extends EventStaff {

   private Long attendanceId;
   private Long eventId;
   private String attendanceType;
   private Integer absenceReasonId;
   private Integer schedStaffId;
   private String absenceDesc;
   private String absenceDisplayDesc;

   public EventAttendStaff() {
      super();
   }

   public void setAttendanceId(Long attendanceId) {
      this.attendanceId = attendanceId;
   }

   public Long getAttendanceId() {
      return attendanceId;
   }

   public void setEventId(Long eventId) {
      this.eventId = eventId;
   }

   public Long getEventId() {
      return eventId;
   }

   public void setAttendanceType(String attendanceType) {
      this.attendanceType = attendanceType;
   }

   public String getAttendanceType() {
      return attendanceType;
   }

   public void setAbsenceReasonId(Integer absenceReasonId) {
      this.absenceReasonId = absenceReasonId;
   }

   public Integer getAbsenceReasonId() {
      return absenceReasonId;
   }

   public void setAbsenceDesc(String absenceDesc) {
      this.absenceDesc = absenceDesc;
   }

   public String getAbsenceDesc() {
      return absenceDesc;
   }

   public void setAbsenceDisplayDesc(String absenceDisplayDesc) {
      this.absenceDisplayDesc = absenceDisplayDesc;
   }

   public String getAbsenceDisplayDesc() {
      return absenceDisplayDesc;
   }

   /**
    * Returns "Yes" only when the scheduled-staff ID is set and positive, e.g. 7 gives "Yes" while
    * null, 0 or -3 give "No". The null check comes first so that unboxing for the > 0 test cannot
    * fail.
    */
   public String getAssignedDisplayDesc() {
      String asgnDesc = "No";
      if ((getSchedStaffId() != null) && (getSchedStaffId() > 0)) {
         asgnDesc = "Yes";
      }
      return asgnDesc;
   }

   @Override
   public boolean equals(Object other) {
      if (other == null) {
         return false;
      }
      // Accepts the same class or a subclass of it; any other type, including an EventStaff that
      // is not an EventAttendStaff, is never equal.
      if (getClass().isAssignableFrom(other.getClass())) {
         EventAttendStaff otherInfo = (EventAttendStaff) other;
         boolean isEqual = true;
         // Only the attendance ID is compared, so two records that differ in every other field but
         // share an ID are equal, and two records that both lack an ID are also equal.
         isEqual &= getAttendanceId() == null ? otherInfo.getAttendanceId() == null
                 : getAttendanceId().equals(otherInfo.getAttendanceId());
         return isEqual;
      }
      return false;
   }

   public void setSchedStaffId(Integer schedStaffId) {
      this.schedStaffId = schedStaffId;
   }

   public Integer getSchedStaffId() {
      return schedStaffId;
   }
}
