package com.norvivo.ims.event.info;

/**
 * Display holder for one inmate caught in a scheduling conflict; all fields are free text and may
 * be null.
 */
public class EventInmateConflict {

   private String inmCCAId; // inmate info for an inmate part of more than one event conflict
   private String inmAgencyId;
   private String inmFullName;
   /**
    * what/when describe the inmate's own events; whatConflict/whenConflict describe the events
    * they clash with.
    */
   private String what; // what where the events that caused the conflict
   private String when; // when did these events occur
   private String whatConflict; // here are the actual conflicting events
   private String whenConflict; // here is when they occur

   public EventInmateConflict() {
   }

   public void setInmCCAId(String inmCCAId) {
      this.inmCCAId = inmCCAId;
   }

   public String getInmCCAId() {
      return inmCCAId;
   }

   public void setInmAgencyId(String inmAgencyId) {
      this.inmAgencyId = inmAgencyId;
   }

   public String getInmAgencyId() {
      return inmAgencyId;
   }

   public void setInmFullName(String inmFullName) {
      this.inmFullName = inmFullName;
   }

   public String getInmFullName() {
      return inmFullName;
   }

   public void setWhat(String what) {
      this.what = what;
   }

   public String getWhat() {
      return what;
   }

   public void setWhen(String when) {
      this.when = when;
   }

   public String getWhen() {
      return when;
   }

   public void setWhatConflict(String whatConflict) {
      this.whatConflict = whatConflict;
   }

   public String getWhatConflict() {
      return whatConflict;
   }

   public void setWhenConflict(String whenConflict) {
      this.whenConflict = whenConflict;
   }

   public String getWhenConflict() {
      return whenConflict;
   }
}
