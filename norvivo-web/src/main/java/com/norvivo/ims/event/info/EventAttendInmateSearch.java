/*
 * Holds the filter values for a search on inmate attendance records. These include an attendance
 * ID, an assignment ID, a facility and a role type; single-value and list forms for events,
 * attendance types, role categories, role subcategories and inmates; a start and end calendar; and
 * two flags that ask for linked inmate and event data to be loaded. Each setter only stores its
 * value and each getter returns it. Nothing here validates or combines fields, so the code that
 * reads the object decides what an unset field means: null for objects, false for the flags.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.ArrayList;
import java.util.List;

public class EventAttendInmateSearch extends CoreSearchInfo {

   private Long attendanceId;
   private Long eventId;
   /**
    * A raw ArrayList, so its element type is not checked when it is set.
    */
   private ArrayList eventIdList;
   private Long assignmentId;
   private String attendanceType;
   /**
    * Also a raw ArrayList; it sits beside the single attendanceType value, and nothing here stops
    * both from being set.
    */
   private ArrayList attendanceTypeList;
   /**
    * Both flags default to false, so linked data is only requested after the matching setter is
    * called with true.
    */
   private boolean loadInmate;
   private boolean loadEvent;
   private Integer facilityId;
   private Integer roleTypeId;
   private String roleCatDesc;
   /**
    * This list and the other list fields are held by reference: changes the caller makes to the
    * list afterwards are seen through this object.
    */
   private List<String> roleCatDescList;
   private String roleSubCatDesc;
   private List<String> roleSubCatDescList;
   /**
    * The start and end calendars are stored independently; nothing checks that the start comes
    * before the end.
    */
   private StandardCalendar eventBetweenStart;
   private StandardCalendar eventBetweenEnd;
   private String inmateId;
   /**
    * Stands beside the single inmateId field; how the two are combined is decided by the code that
    * reads this object.
    */
   private List<String> inmateIdList;

   public EventAttendInmateSearch() {
   }

   public void setEventId(Long eventId) {
      this.eventId = eventId;
   }

   public Long getEventId() {
      return eventId;
   }

   /**
    * Stores the caller's list itself, not a copy.
    */
   public void setEventIdList(ArrayList eventIdList) {
      this.eventIdList = eventIdList;
   }

   public ArrayList getEventIdList() {
      return eventIdList;
   }

   public void setLoadInmate(boolean loadInmate) {
      this.loadInmate = loadInmate;
   }

   public boolean isLoadInmate() {
      return loadInmate;
   }

   public void setAssignmentId(Long assignmentId) {
      this.assignmentId = assignmentId;
   }

   public Long getAssignmentId() {
      return assignmentId;
   }

   public void setAttendanceType(String attendanceType) {
      this.attendanceType = attendanceType;
   }

   public String getAttendanceType() {
      return attendanceType;
   }

   public void setLoadEvent(boolean loadEvent) {
      this.loadEvent = loadEvent;
   }

   public boolean isLoadEvent() {
      return loadEvent;
   }

   /**
    * Stores the caller's list itself, not a copy.
    */
   public void setAttendanceTypeList(ArrayList attendanceTypeList) {
      this.attendanceTypeList = attendanceTypeList;
   }

   public ArrayList getAttendanceTypeList() {
      return attendanceTypeList;
   }

   public void setRoleCatDesc(String roleCatDesc) {
      this.roleCatDesc = roleCatDesc;
   }

   public String getRoleCatDesc() {
      return roleCatDesc;
   }

   public void setRoleCatDescList(List<String> roleCatDescList) {
      this.roleCatDescList = roleCatDescList;
   }

   public List<String> getRoleCatDescList() {
      return roleCatDescList;
   }

   public void setRoleSubCatDesc(String roleSubCatDesc) {
      this.roleSubCatDesc = roleSubCatDesc;
   }

   public String getRoleSubCatDesc() {
      return roleSubCatDesc;
   }

   public void setRoleSubCatDescList(List<String> roleSubCatDescList) {
      this.roleSubCatDescList = roleSubCatDescList;
   }

   public List<String> getRoleSubCatDescList() {
      return roleSubCatDescList;
   }

   public void setEventBetweenStart(StandardCalendar eventBetweenStart) {
      this.eventBetweenStart = eventBetweenStart;
   }

   public StandardCalendar getEventBetweenStart() {
      return eventBetweenStart;
   }

   public void setEventBetweenEnd(StandardCalendar eventBetweenEnd) {
      this.eventBetweenEnd = eventBetweenEnd;
   }

   public StandardCalendar getEventBetweenEnd() {
      return eventBetweenEnd;
   }

   public void setFacilityId(Integer facilityId) {
      this.facilityId = facilityId;
   }

   public Integer getFacilityId() {
      return facilityId;
   }

   public void setRoleTypeId(Integer roleTypeId) {
      this.roleTypeId = roleTypeId;
   }

   public Integer getRoleTypeId() {
      return roleTypeId;
   }

   public void setAttendanceId(Long attendanceId) {
      this.attendanceId = attendanceId;
   }

   public Long getAttendanceId() {
      return attendanceId;
   }

   public void setInmateId(String inmateId) {
      this.inmateId = inmateId;
   }

   public String getInmateId() {
      return inmateId;
   }

   public void setInmateIdList(List<String> inmateIdList) {
      this.inmateIdList = inmateIdList;
   }

   public List<String> getInmateIdList() {
      return inmateIdList;
   }
}
