/*
 * Holds the administrative-review section of an incident form: three fixed option lists,
 * notification stamps and who made them, free-text comments, pending actions and a signature list.
 * Each option list has a parallel array. That array stores an option's label when the option is
 * chosen and an empty string when it is not, and the boolean is/set pairs and the index-based
 * setSelected methods all read and write that same array. Reading an array through its getSelected
 * method arms a reset, so the next index-based write clears the whole list first. Notification
 * stamps are StandardCalendar values that the date, hour and minute helpers rebuild one piece at a
 * time, keeping the parts they do not touch.
 */
package com.norvivo.edoc.policy51;

import java.util.Calendar;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * The constructor runs initFields, so every selection array exists and holds only labels or empty
 * strings from the start. No method replaces those arrays, so the is-methods can call equals on
 * their entries without a null check.
 */
public class AdministrativeReview 
{
   /**
    * Positions shared by checklistItems and selectedChecklistItems. Each value must match its
    * label's place in checklistItems, because the setters copy whatever label sits at that index;
    * index 1, for example, is the 5-1C label.
    */
   public static final int		CHECKLIST_IDX_ACompleted			    	= 0;
   public static final int		CHECKLIST_IDX_CCompleted					= 1;
   public static final int		CHECKLIST_IDX_DCompleted					= 2;
   public static final int		CHECKLIST_IDX_ECompleted					= 3;
   public static final int		CHECKLIST_IDX_FCompleted					= 4;
   public static final int		CHECKLIST_IDX_GCompleted					= 5;
   public static final int		CHECKLIST_IDX_HCompleted					= 6;
   /**
    * Index 7 is the last of the eight labels, which is why initFields sizes selectedChecklistItems
    * to 8. Adding a label means growing that array and adding a case to setSelectedChecklistItems
    * as well.
    */
   public static final int		CHECKLIST_IDX_ContractAgencyForm      = 7;
   
   /**
    * Set true by getSelectedChecklistItems and consumed by the next setSelectedChecklistItems,
    * which blanks all eight entries before marking its own index.
    */
   private boolean												resetChecklistItems;
   /**
    * Entry i holds checklistItems[i] when item i is chosen and "" when it is not; the is-methods
    * count any non-empty entry as chosen.
    */
   private String []												selectedChecklistItems;
   
   /**
    * Display labels read by the checklist setters and by getChecklistItems. The array is static,
    * so all instances share it, and nothing in this class writes to it.
    */
   private static final String []						checklistItems =
   { "5-1A Incident Report"
   , "5-1C Incident Statements (For each witness/participant)"
   , "5-1D Use of Force Summary & Review"
   , "5-1E Prison Rape Elimination Act Reporting"
   , "5-1F Inmate/Resident Death Report"
   , "5-1G Incident Investigation Report"
   , "5-1H Incident Packet Checklist & Administrative Review"
   , "13-34A2 Emergency Anatomical Form or contracting agency form (For all medical assessments)"
   };
   
   /**
    * Positions in additionalItems and selectedAdditionalItems, in the same order as the four
    * question labels below.
    */
   public static final int		ADDITIONAL_CHECKLIST_DisciplinaryReportComplete			= 0;
   public static final int		ADDITIONAL_CHECKLIST_CustomerDocumentsCompleted			= 1;
   public static final int		ADDITIONAL_CHECKLIST_AllPhotosContained					= 2;
   public static final int		ADDITIONAL_CHECKLIST_VideoSecure								= 3;
   
   /**
    * Armed by getSelectedAdditionalItems and cleared once the next setSelectedAdditionalItems has
    * blanked the list.
    */
   private boolean												resetAdditionalItems;
   private String []												selectedAdditionalItems;
   
   /**
    * Labels for the four yes/no questions. A chosen question's entry in selectedAdditionalItems
    * holds the full question text, not a flag.
    */
   private static final String []						additionalItems =
   { "Disciplinary Reports Completed?"
   , "Customer Required Documents Completed?"
   , "All photos maintained with the packet?"
   , "Videotape securely stored?"
   };
   
   /**
    * Of the plain text fields from here down, only the four notified statuses get a default ("N/A"
    * in initFields). The others start null until a setter fills them.
    */
   private String  		reviewerComments;
   
   /**
    * Full date-and-time stamps for each notification, all null at first. The first four can also
    * be built up through the date, hour and minute helpers further down; agencyNotifiedDateTime
    * changes only through its own setter.
    */
   private StandardCalendar  			medicalExaminerNotifiedDateTime;
   private StandardCalendar  			nextOfKinNotifiedDateTime;
   private StandardCalendar  			acaNotifiedDateTime;
   private StandardCalendar  			jttfNotifiedDateTime;
   private StandardCalendar  			agencyNotifiedDateTime;
   /**
    * Status text for each notification. initFields sets these to "N/A" rather than leaving them
    * null.
    */
   private String							medicalExaminerNotified;
   private String  						nextOfKinNotified;
   private String 						acaNotified;
   private String							jttfNotified;
   /**
    * Who made each notification; these start null.
    */
   private String 						medicalExaminerNotifiedBy;
   private String  						nextOfKinNotifiedBy;
   private String  						acaNotifiedBy;
   private String							jttfNotifiedBy;
      
   private String  		employeeCorrectiveAction;
   private String 		incidentStatus;
   
   /**
    * Positions in pendingItems and selectedPendingItems, in the same order as those four labels.
    */
   public static final int		PENDING_ACTION_InternalInvestigation	      = 0;
   public static final int		PENDING_ACTION_ExternalInvestigation	   = 1;
   public static final int		PENDING_ACTION_Prosecution						= 2;
   public static final int		PENDING_ACTION_OtherPendingAction   	   = 3;
   
   /**
    * Armed by getSelectedPendingItems and cleared after the next setSelectedPendingItems has
    * blanked the list.
    */
   private boolean												resetPendingItems;
   private String []												selectedPendingItems;
   
   private static final String []						pendingItems =
   { "Assigned for internal investigation"
   , "Referred for external investigation"
   , "Referred for prosecution"
   , "Other"
   };
   
   private String					pendingActionComments;
   private String					internalInvestigationAssignedTo;
   private String					externalInvestigationReferredTo;
   private String					explainOther;
   
   /**
    * Created empty in initFields, so getSignatureList returns a non-null list unless
    * setSignatureList has replaced it.
    */
   private SignatureList		signatureList;
   
   //init booleans to false and strings to N/A
   private void initFields() 
   {
      // Each selection array is sized to its label array and filled with "". That way equals("")
      // in the is-methods never meets a null entry, and with the reset flags false the first
      // index-based writes simply add to this blank state.
      resetChecklistItems			= false;
      selectedChecklistItems		= new String[8];
      selectedChecklistItems [0] = "";
      selectedChecklistItems [1] = "";
      selectedChecklistItems [2] = "";
      selectedChecklistItems [3] = "";
      selectedChecklistItems [4] = "";
      selectedChecklistItems [5] = "";
      selectedChecklistItems [6] = "";
      selectedChecklistItems [7] = "";

      resetAdditionalItems			= false;
      selectedAdditionalItems		= new String[4];
      selectedAdditionalItems [0] = "";
      selectedAdditionalItems [1] = "";
      selectedAdditionalItems [2] = "";
      selectedAdditionalItems [3] = "";
      
      // Only the four status strings get this default; the notified-by names, comments and stamps
      // stay null.
      medicalExaminerNotified 	= "N/A";
      nextOfKinNotified 			= "N/A";
      acaNotified						= "N/A";
      jttfNotified    				= "N/A";

      resetPendingItems				= false;
      selectedPendingItems			= new String[4];
      selectedPendingItems [0] 	= "";
      selectedPendingItems [1] 	= "";
      selectedPendingItems [2] 	= "";
      selectedPendingItems [3] 	= "";
      
      // Starting with a fresh SignatureList means callers can read the list before anything has
      // been signed.
      signatureList					= new SignatureList ();
   }
   
   /**
    * Storing the label rather than a flag lets one array serve as both the boolean state and the
    * list of chosen texts, and false writes "" back. Every other checklist, additional and pending
    * setter below follows this pattern with its own index.
    */
   public void setACompleted (boolean aCompleted)
   {
      if (aCompleted) selectedChecklistItems [CHECKLIST_IDX_ACompleted] = AdministrativeReview.checklistItems [CHECKLIST_IDX_ACompleted];
      else  selectedChecklistItems [CHECKLIST_IDX_ACompleted] = "";
   }
   /**
    * True for any non-empty entry. After setACompleted(true), entry 0 holds the 5-1A label and
    * this returns true; after setACompleted(false), it holds "" and returns false.
    */
   public boolean isACompleted ()
   {
      return !selectedChecklistItems [CHECKLIST_IDX_ACompleted].equals("");
   }
   
   public void setCCompleted (boolean cCompleted)
   {
      if (cCompleted) selectedChecklistItems [CHECKLIST_IDX_CCompleted] = AdministrativeReview.checklistItems [CHECKLIST_IDX_CCompleted];
      else  selectedChecklistItems [CHECKLIST_IDX_CCompleted] = "";
   }
   public boolean isCCompleted ()
   {
      return !selectedChecklistItems [CHECKLIST_IDX_CCompleted].equals("");
   }
   
   public void setDCompleted (boolean dCompleted)
   {
      if (dCompleted) selectedChecklistItems [CHECKLIST_IDX_DCompleted] = AdministrativeReview.checklistItems [CHECKLIST_IDX_DCompleted];
      else  selectedChecklistItems [CHECKLIST_IDX_DCompleted] = "";
   }
   public boolean isDCompleted ()
   {
      return !selectedChecklistItems [CHECKLIST_IDX_DCompleted].equals("");
   }
   
   public void setECompleted (boolean eCompleted)
   {
      if (eCompleted) selectedChecklistItems [CHECKLIST_IDX_ECompleted] = AdministrativeReview.checklistItems [CHECKLIST_IDX_ECompleted];
      else  selectedChecklistItems [CHECKLIST_IDX_ECompleted] = "";
   }
   public boolean isECompleted ()
   {
      return !selectedChecklistItems [CHECKLIST_IDX_ECompleted].equals("");
   }
   
   public void setFCompleted (boolean fCompleted)
   {
      if (fCompleted) selectedChecklistItems [CHECKLIST_IDX_FCompleted] = AdministrativeReview.checklistItems [CHECKLIST_IDX_FCompleted];
      else  selectedChecklistItems [CHECKLIST_IDX_FCompleted] = "";
   }
   public boolean isFCompleted ()
   {
      return !selectedChecklistItems [CHECKLIST_IDX_FCompleted].equals("");
   }
   
   public void setGCompleted (boolean gCompleted)
   {
      if (gCompleted) selectedChecklistItems [CHECKLIST_IDX_GCompleted] = AdministrativeReview.checklistItems [CHECKLIST_IDX_GCompleted];
      else  selectedChecklistItems [CHECKLIST_IDX_GCompleted] = "";
   }
   public boolean isGCompleted ()
   {
      return !selectedChecklistItems [CHECKLIST_IDX_GCompleted].equals("");
   }
   
   public void setHCompleted (boolean hCompleted)
   {
      if (hCompleted) selectedChecklistItems [CHECKLIST_IDX_HCompleted] = AdministrativeReview.checklistItems [CHECKLIST_IDX_HCompleted];
      else  selectedChecklistItems [CHECKLIST_IDX_HCompleted] = "";
   }
   public boolean isHCompleted ()
   {
      return !selectedChecklistItems [CHECKLIST_IDX_HCompleted].equals("");
   }
      
   public void setContractAgencyForm (boolean contractAgencyForm)
   {
      if (contractAgencyForm) selectedChecklistItems [CHECKLIST_IDX_ContractAgencyForm] = AdministrativeReview.checklistItems [CHECKLIST_IDX_ContractAgencyForm];
      else  selectedChecklistItems [CHECKLIST_IDX_ContractAgencyForm] = "";
   }
   public boolean isContractAgencyForm ()
   {
      return !selectedChecklistItems [CHECKLIST_IDX_ContractAgencyForm].equals("");
   }
   
   /**
    * Looks up a label by position. An index outside 0..7 throws ArrayIndexOutOfBoundsException.
    */
   public static String getChecklistItems (int index)
   {
      return checklistItems [index];
   }

   /**
    * Works the same way as the checklist setters, but against selectedAdditionalItems and
    * additionalItems.
    */
   public void setDisciplinaryReportComplete (boolean disciplinaryReportComplete)
   {
      if (disciplinaryReportComplete) selectedAdditionalItems [ADDITIONAL_CHECKLIST_DisciplinaryReportComplete] = AdministrativeReview.additionalItems [ADDITIONAL_CHECKLIST_DisciplinaryReportComplete];
      else  selectedAdditionalItems [ADDITIONAL_CHECKLIST_DisciplinaryReportComplete] = "";
   }
   public boolean isDisciplinaryReportComplete ()
   {
      return !selectedAdditionalItems [ADDITIONAL_CHECKLIST_DisciplinaryReportComplete].equals("");
   }
   
   public void setCustomerDocumentsCompleted (boolean customerDocumentsCompleted)
   {
      if (customerDocumentsCompleted) selectedAdditionalItems [ADDITIONAL_CHECKLIST_CustomerDocumentsCompleted] = AdministrativeReview.additionalItems [ADDITIONAL_CHECKLIST_CustomerDocumentsCompleted];
      else  selectedAdditionalItems [ADDITIONAL_CHECKLIST_CustomerDocumentsCompleted] = "";
   }
   public boolean isCustomerDocumentsCompleted ()
   {
      return !selectedAdditionalItems [ADDITIONAL_CHECKLIST_CustomerDocumentsCompleted].equals("");
   }
   
   public void setAllPhotosContained (boolean allPhotosContained)
   {
      if (allPhotosContained) selectedAdditionalItems [ADDITIONAL_CHECKLIST_AllPhotosContained] = AdministrativeReview.additionalItems [ADDITIONAL_CHECKLIST_AllPhotosContained];
      else  selectedAdditionalItems [ADDITIONAL_CHECKLIST_AllPhotosContained] = "";
   }
   public boolean isAllPhotosContained ()
   {
      return !selectedAdditionalItems [ADDITIONAL_CHECKLIST_AllPhotosContained].equals("");
   }
   
   public void setVideoSecure (boolean videoSecure)
   {
      if (videoSecure) selectedAdditionalItems [ADDITIONAL_CHECKLIST_VideoSecure] = AdministrativeReview.additionalItems [ADDITIONAL_CHECKLIST_VideoSecure];
      else  selectedAdditionalItems [ADDITIONAL_CHECKLIST_VideoSecure] = "";
   }
   public boolean isVideoSecure ()
   {
      return !selectedAdditionalItems [ADDITIONAL_CHECKLIST_VideoSecure].equals("");
   }
   
   /**
    * Same lookup over the four additional labels. Valid indexes are 0..3, and anything else throws
    * ArrayIndexOutOfBoundsException.
    */
   public static String getAdditionalItems (int index)
   {
      return additionalItems [index];
   }
   
   public void setReviewerComments (String reviewerComments)
   {
      this.reviewerComments = reviewerComments;
   }
   public String getReviewerComments ()
   {
      return reviewerComments;
   }
   
   public void setMedicalExaminerNotifiedDateTime (StandardCalendar medicalExaminerNotifiedDateTime)
   {
      this.medicalExaminerNotifiedDateTime = medicalExaminerNotifiedDateTime;
   }
   public StandardCalendar getMedicalExaminerNotifiedDateTime ()
   {
      return medicalExaminerNotifiedDateTime;
   }
   
   public void setNextOfKinNotifiedDateTime (StandardCalendar nextOfKinNotifiedDateTime)
   {
      this.nextOfKinNotifiedDateTime = nextOfKinNotifiedDateTime;
   }
   public StandardCalendar getNextOfKinNotifiedDateTime ()
   {
      return nextOfKinNotifiedDateTime;
   }
   
   public void setAcaNotifiedDateTime (StandardCalendar acaNotifiedDateTime)
   {
      this.acaNotifiedDateTime = acaNotifiedDateTime;
   }
   public StandardCalendar getAcaNotifiedDateTime ()
   {
      return acaNotifiedDateTime;
   }
   
   public void setMedicalExaminerNotified (String medicalExaminerNotified)
   {
      this.medicalExaminerNotified = medicalExaminerNotified;
   }
   public String getMedicalExaminerNotified ()
   {
      return medicalExaminerNotified;
   }
   
   public void setNextOfKinNotified (String nextOfKinNotified)
   {
      this.nextOfKinNotified = nextOfKinNotified;
   }
   public String getNextOfKinNotified ()
   {
      return nextOfKinNotified;
   }
   
   public void setAcaNotified (String acaNotified)
   {
      this.acaNotified = acaNotified;
   }
   public String getAcaNotified ()
   {
      return acaNotified;
   }
   
   public void setMedicalExaminerNotifiedBy (String medicalExaminerNotifiedBy)
   {
      this.medicalExaminerNotifiedBy = medicalExaminerNotifiedBy;
   }
   public String getMedicalExaminerNotifiedBy ()
   {
      return medicalExaminerNotifiedBy;
   }
   
   public void setNextOfKinNotifiedBy (String nextOfKinNotifiedBy)
   {
      this.nextOfKinNotifiedBy = nextOfKinNotifiedBy;
   }
   public String getNextOfKinNotifiedBy ()
   {
      return nextOfKinNotifiedBy;
   }
   
   public void setAcaNotifiedBy (String acaNotifiedBy)
   {
      this.acaNotifiedBy = acaNotifiedBy;
   }
   public String getAcaNotifiedBy ()
   {
      return acaNotifiedBy;
   }
   
   public void setEmployeeCorrectiveAction (String employeeCorrectiveAction)
   {
      this.employeeCorrectiveAction = employeeCorrectiveAction;
   }
   public String getEmployeeCorrectiveAction ()
   {
      return employeeCorrectiveAction;
   }
   
   public void setIncidentStatus (String incidentStatus)
   {
      this.incidentStatus = incidentStatus;
   }
   public String getIncidentStatus ()
   {
      return incidentStatus;
   }
      
   /**
    * Follows the checklist pattern but names pendingItems without the class prefix. Both forms
    * reach the same static array.
    */
   public void setInternalInvestigation (boolean internalInvestigation)
   {
      if (internalInvestigation) selectedPendingItems [PENDING_ACTION_InternalInvestigation] = pendingItems [PENDING_ACTION_InternalInvestigation];
      else  selectedPendingItems [PENDING_ACTION_InternalInvestigation] = "";
   }
   public boolean isInternalInvestigation ()
   {
      return !selectedPendingItems [PENDING_ACTION_InternalInvestigation].equals("");
   }
   
   public void setExternalInvestigation (boolean externalInvestigation)
   {
      if (externalInvestigation) selectedPendingItems [PENDING_ACTION_ExternalInvestigation] = pendingItems [PENDING_ACTION_ExternalInvestigation];
      else  selectedPendingItems [PENDING_ACTION_ExternalInvestigation] = "";
   }
   public boolean isExternalInvestigation ()
   {
      return !selectedPendingItems [PENDING_ACTION_ExternalInvestigation].equals("");
   }
   
   public void setProsecution (boolean prosecution)
   {
      if (prosecution) selectedPendingItems [PENDING_ACTION_Prosecution] = pendingItems [PENDING_ACTION_Prosecution];
      else  selectedPendingItems [PENDING_ACTION_Prosecution] = "";
   }
   public boolean isProsecution ()
   {
      return !selectedPendingItems [PENDING_ACTION_Prosecution].equals("");
   }
   
   public void setOtherPendingAction (boolean otherPendingAction)
   {
      if (otherPendingAction) selectedPendingItems [PENDING_ACTION_OtherPendingAction] = pendingItems [PENDING_ACTION_OtherPendingAction];
      else  selectedPendingItems [PENDING_ACTION_OtherPendingAction] = "";
   }
   public boolean isOtherPendingAction ()
   {
      return !selectedPendingItems [PENDING_ACTION_OtherPendingAction].equals("");
   }
   
   /**
    * Valid indexes are 0..3; anything else throws ArrayIndexOutOfBoundsException.
    */
   public static String getPendingItems (int index)
   {
      return pendingItems [index];
   }
   
   public void setPendingActionComments (String pendingActionComments)
   {
      this.pendingActionComments = pendingActionComments;
   }
   public String getPendingActionComments ()
   {
      return pendingActionComments;
   }
   
   public void setInternalInvestigationAssignedTo (String internalInvestigationAssignedTo)
   {
      this.internalInvestigationAssignedTo = internalInvestigationAssignedTo;
   }
   public String getInternalInvestigationAssignedTo ()
   {
      return internalInvestigationAssignedTo;
   }
   
   public void setExternalInvestigationReferredTo (String externalInvestigationReferredTo)
   {
      this.externalInvestigationReferredTo = externalInvestigationReferredTo;
   }
   public String getExternalInvestigationReferredTo ()
   {
      return externalInvestigationReferredTo;
   }

   public void setExplainOther (String explainOther)
   {
      this.explainOther = explainOther;
   }
   public String getExplainOther ()
   {
      return explainOther;
   }
   
   /**
    * Returns null when there is no stamp. Otherwise it builds a new StandardCalendar from the
    * stored stamp and applies removeTimeStamp to that new object, so the stored field is not the
    * object being changed.
    */
   public StandardCalendar getMedicalExaminerDate()
   {
      if (getMedicalExaminerNotifiedDateTime() == null)
         return null;
      StandardCalendar medDate = new StandardCalendar(getMedicalExaminerNotifiedDateTime());
      return medDate.removeTimeStamp();
   }
   /**
    * Writes only year, month and day into the stamp and keeps the hour and minute already there. A
    * null or invalid argument leaves everything as it was, even when no stamp exists yet.
    */
   public void setMedicalExaminerDate(StandardCalendar medDate)
   {
      if ((medDate != null) && medDate.isValid())
      {
         // With no stamp yet, a default StandardCalendar is stored first so the copy below has a
         // base. Its time fields are whatever that constructor gives until the hour and minute
         // setters run.
         if (getMedicalExaminerNotifiedDateTime() == null)
            setMedicalExaminerNotifiedDateTime(new StandardCalendar());
         StandardCalendar sc = new StandardCalendar(getMedicalExaminerNotifiedDateTime());
         // Only the three date fields are passed to set, so the time is kept. For example, a stamp
         // at 14:30 given a date whose getYears, getMonths and getDays return Y, M and D becomes
         // Y-M-D at 14:30.
         sc.set(medDate.getYears(), medDate.getMonths(), medDate.getDays());
         setMedicalExaminerNotifiedDateTime(sc);
      }
   }
   /**
    * Builds a new object from the stamp, sets HOUR_OF_DAY on it and stores it, so the date and
    * minute stay as they were. The hour uses the 24-hour scale, so 14 means 2 PM, and a default
    * stamp is created first when none exists.
    */
   public void setMedicalExaminerTimeHour(int hour)
   {
      if (getMedicalExaminerNotifiedDateTime() == null)
         setMedicalExaminerNotifiedDateTime(new StandardCalendar());
      StandardCalendar sc = new StandardCalendar(getMedicalExaminerNotifiedDateTime());
      sc.set(Calendar.HOUR_OF_DAY, hour);
      setMedicalExaminerNotifiedDateTime(sc);
   }
   /**
    * Returns 0 when there is no stamp, so a missing stamp reads the same as a stamp at hour 0.
    * Check getMedicalExaminerNotifiedDateTime for null to tell them apart.
    */
   public int getMedicalExaminerTimeHour()
   {
      if (getMedicalExaminerNotifiedDateTime() == null)
         return 0;
      else
         return getMedicalExaminerNotifiedDateTime().get(Calendar.HOUR_OF_DAY);
   }
   /**
    * Same as the hour setter but for MINUTE. Because each of the date, hour and minute setters
    * keeps the fields it does not set, calling them in any order gives the same stamp.
    */
   public void setMedicalExaminerTimeMinute(int minute)
   {
      if (getMedicalExaminerNotifiedDateTime() == null)
         setMedicalExaminerNotifiedDateTime(new StandardCalendar());
      StandardCalendar sc = new StandardCalendar(getMedicalExaminerNotifiedDateTime());
      sc.set(Calendar.MINUTE, minute);
      setMedicalExaminerNotifiedDateTime(sc);
   }
   /**
    * Also returns 0 for a missing stamp, which cannot be told apart from minute 0 here.
    */
   public int getMedicalExaminerTimeMinute()
   {
      if (getMedicalExaminerNotifiedDateTime() == null)
         return 0;
      else
         return getMedicalExaminerNotifiedDateTime().get(Calendar.MINUTE);
   }
   
   /**
    * Next-of-kin version of getMedicalExaminerDate: null without a stamp, otherwise
    * removeTimeStamp applied to a newly constructed StandardCalendar.
    */
   public StandardCalendar getNextKinDate()
   {
      if (getNextOfKinNotifiedDateTime() == null)
         return null;
      StandardCalendar nextKinDate = new StandardCalendar(getNextOfKinNotifiedDateTime());
      return nextKinDate.removeTimeStamp();
   }
   /**
    * Ignores null or invalid dates. Otherwise it replaces only year, month and day in the
    * next-of-kin stamp, creating a default stamp first if none exists.
    */
   public void setNextKinDate(StandardCalendar nextKinDate)
   {
      if ((nextKinDate != null) && nextKinDate.isValid())
      {
         if (getNextOfKinNotifiedDateTime() == null)
            setNextOfKinNotifiedDateTime(new StandardCalendar());
         StandardCalendar sc = new StandardCalendar(getNextOfKinNotifiedDateTime());
         sc.set(nextKinDate.getYears(), nextKinDate.getMonths(), nextKinDate.getDays());
         setNextOfKinNotifiedDateTime(sc);
      }
   }
   /**
    * Changes only HOUR_OF_DAY; the matching getter returns 0 when there is no stamp.
    */
   public void setNextKinTimeHour(int hour)
   {
      if (getNextOfKinNotifiedDateTime() == null)
         setNextOfKinNotifiedDateTime(new StandardCalendar());
      StandardCalendar sc = new StandardCalendar(getNextOfKinNotifiedDateTime());
      sc.set(Calendar.HOUR_OF_DAY, hour);
      setNextOfKinNotifiedDateTime(sc);
   }
   public int getNextKinTimeHour()
   {
      if (getNextOfKinNotifiedDateTime() == null)
         return 0;
      else
         return getNextOfKinNotifiedDateTime().get(Calendar.HOUR_OF_DAY);
   }
   public void setNextKinTimeMinute(int minute)
   {
      if (getNextOfKinNotifiedDateTime() == null)
         setNextOfKinNotifiedDateTime(new StandardCalendar());
      StandardCalendar sc = new StandardCalendar(getNextOfKinNotifiedDateTime());
      sc.set(Calendar.MINUTE, minute);
      setNextOfKinNotifiedDateTime(sc);
   }
   public int getNextKinTimeMinute()
   {
      if (getNextOfKinNotifiedDateTime() == null)
         return 0;
      else
         return getNextOfKinNotifiedDateTime().get(Calendar.MINUTE);
   } 
   
   /**
    * ACA stamp helpers repeat the medical-examiner pattern field for field, including returning 0
    * from the time getters and null from this date getter when no stamp exists.
    */
   public StandardCalendar getAcaDate()
   {
      if (getAcaNotifiedDateTime() == null)
         return null;
      StandardCalendar acaDate = new StandardCalendar(getAcaNotifiedDateTime());
      return acaDate.removeTimeStamp();
   }
   /**
    * A null or invalid date leaves the ACA stamp unchanged; a valid one keeps the stamp's hour and
    * minute.
    */
   public void setAcaDate(StandardCalendar acaDate)
   {
      if ((acaDate != null) && acaDate.isValid())
      {
         if (getAcaNotifiedDateTime() == null)
            setAcaNotifiedDateTime(new StandardCalendar());
         StandardCalendar sc = new StandardCalendar(getAcaNotifiedDateTime());
         sc.set(acaDate.getYears(), acaDate.getMonths(), acaDate.getDays());
         setAcaNotifiedDateTime(sc);
      }
   }
   public void setAcaTimeHour(int hour)
   {
      if (getAcaNotifiedDateTime() == null)
         setAcaNotifiedDateTime(new StandardCalendar());
      StandardCalendar sc = new StandardCalendar(getAcaNotifiedDateTime());
      sc.set(Calendar.HOUR_OF_DAY, hour);
      setAcaNotifiedDateTime(sc);
   }
   public int getAcaTimeHour()
   {
      if (getAcaNotifiedDateTime() == null)
         return 0;
      else
         return getAcaNotifiedDateTime().get(Calendar.HOUR_OF_DAY);
   }
   public void setAcaTimeMinute(int minute)
   {
      if (getAcaNotifiedDateTime() == null)
         setAcaNotifiedDateTime(new StandardCalendar());
      StandardCalendar sc = new StandardCalendar(getAcaNotifiedDateTime());
      sc.set(Calendar.MINUTE, minute);
      setAcaNotifiedDateTime(sc);
   }
   public int getAcaTimeMinute()
   {
      if (getAcaNotifiedDateTime() == null)
         return 0;
      else
         return getAcaNotifiedDateTime().get(Calendar.MINUTE);
   } 
  
   
   /**
    * JTTF stamp helpers follow the same pattern. They use the JTTF accessors declared near the end
    * of the class.
    */
   public StandardCalendar getJttfDate()
   {
      if (getJttfNotifiedDateTime() == null)
         return null;
      StandardCalendar jttfDate = new StandardCalendar(getJttfNotifiedDateTime());
      return jttfDate.removeTimeStamp();
   }
   /**
    * A null or invalid date leaves the JTTF stamp unchanged; a valid one keeps the stamp's hour
    * and minute.
    */
   public void setJttfDate(StandardCalendar jttfDate)
   {
      if ((jttfDate != null) && jttfDate.isValid())
      {
         if (getJttfNotifiedDateTime() == null)
            setJttfNotifiedDateTime(new StandardCalendar());
         StandardCalendar sc = new StandardCalendar(getJttfNotifiedDateTime());
         sc.set(jttfDate.getYears(), jttfDate.getMonths(), jttfDate.getDays());
         setJttfNotifiedDateTime(sc);
      }
   }
   /**
    * Creates a default JTTF stamp when none exists, then changes only HOUR_OF_DAY on a new object
    * built from it.
    */
   public void setJttfTimeHour(int hour)
   {
      if (getJttfNotifiedDateTime() == null)
         setJttfNotifiedDateTime(new StandardCalendar());
      StandardCalendar sc = new StandardCalendar(getJttfNotifiedDateTime());
      sc.set(Calendar.HOUR_OF_DAY, hour);
      setJttfNotifiedDateTime(sc);
   }
   public int getJttfTimeHour()
   {
      if (getJttfNotifiedDateTime() == null)
         return 0;
      else
         return getJttfNotifiedDateTime().get(Calendar.HOUR_OF_DAY);
   }
   public void setJttfTimeMinute(int minute)
   {
      if (getJttfNotifiedDateTime() == null)
         setJttfNotifiedDateTime(new StandardCalendar());
      StandardCalendar sc = new StandardCalendar(getJttfNotifiedDateTime());
      sc.set(Calendar.MINUTE, minute);
      setJttfNotifiedDateTime(sc);
   }
   public int getJttfTimeMinute()
   {
      if (getJttfNotifiedDateTime() == null)
         return 0;
      else
         return getJttfNotifiedDateTime().get(Calendar.MINUTE);
   }   
   
   /**
    * Marks one checklist item as chosen by index. The stored text comes from checklistItems
    * through the matching set...(true) call, and nothing here unselects an item except the reset
    * at the start of a batch.
    */
   public void setSelectedChecklistItems (int index, String displayItem) 
   {
      // The first write after a getSelectedChecklistItems read blanks all eight entries, so a new
      // set of indexes replaces the old selection. For example, with A and D chosen, a read
      // followed by writes for 1 and 7 leaves only C and the contract-agency form; the second
      // write skips this block because the flag is already cleared.
      if (resetChecklistItems)
      {
         for (int item = 0; item < selectedChecklistItems.length; item++)
            selectedChecklistItems [item] = "";
         resetChecklistItems = false;
      }
      switch (index)
      {
         case CHECKLIST_IDX_ACompleted:
            setACompleted(true);
            break;
         case CHECKLIST_IDX_CCompleted:
            setCCompleted(true);
            break;
         case CHECKLIST_IDX_DCompleted:
            setDCompleted(true);
            break;
         case CHECKLIST_IDX_ECompleted:
            setECompleted(true);
            break;
         case CHECKLIST_IDX_FCompleted:
            setFCompleted(true);
            break;
         case CHECKLIST_IDX_GCompleted:
            setGCompleted(true);
            break;
         case CHECKLIST_IDX_HCompleted:
            setHCompleted(true);
            break;
         case CHECKLIST_IDX_ContractAgencyForm:
            setContractAgencyForm(true);
            break;
         // An index outside 0..7 marks nothing, though an armed reset above has already blanked
         // the list.
         default:
            break;
      }
   }
   /**
    * Returns the internal array itself and arms the reset. Anything the caller writes into that
    * array changes this review's selection directly.
    */
   public String[] getSelectedChecklistItems() 
   {
      resetChecklistItems = true;
      return selectedChecklistItems;
   }
   
   /**
    * Same batch pattern for the four additional items: the first write after
    * getSelectedAdditionalItems blanks the list, then the entry for the index is set. Indexes
    * outside 0..3 set nothing.
    */
   public void setSelectedAdditionalItems (int index, String displayItem) 
   {
      if (resetAdditionalItems)
      {
         for (int item = 0; item < selectedAdditionalItems.length; item++)
            selectedAdditionalItems [item] = "";
         resetAdditionalItems = false;
      }
      switch (index)
      {
         case ADDITIONAL_CHECKLIST_DisciplinaryReportComplete:
            setDisciplinaryReportComplete(true);
            break;
         case ADDITIONAL_CHECKLIST_CustomerDocumentsCompleted:
            setCustomerDocumentsCompleted(true);
            break;
         case ADDITIONAL_CHECKLIST_AllPhotosContained:
            setAllPhotosContained(true);
            break;
         case ADDITIONAL_CHECKLIST_VideoSecure:
            setVideoSecure(true);
            break;
         default:
            break;
      }
   }
   /**
    * Arms resetAdditionalItems and returns the internal array itself.
    */
   public String[] getSelectedAdditionalItems() 
   {
      resetAdditionalItems = true;
      return selectedAdditionalItems;
   }

   /**
    * Same pattern for pending actions. After a read, writes for 0 and 2 leave internal
    * investigation and prosecution chosen and the other two blank.
    */
   public void setSelectedPendingItems (int index, String displayItem) 
   {
      if (resetPendingItems)
      {
         for (int item = 0; item < selectedPendingItems.length; item++)
            selectedPendingItems [item] = "";
         resetPendingItems = false;
      }
      switch (index)
      {
         case PENDING_ACTION_InternalInvestigation:
            setInternalInvestigation(true);
            break;
         case PENDING_ACTION_ExternalInvestigation:
            setExternalInvestigation(true);
            break;
         case PENDING_ACTION_Prosecution:
            setProsecution(true);
            break;
         case PENDING_ACTION_OtherPendingAction:
            setOtherPendingAction(true);
            break;
         default:
            break;
      }
   }
   /**
    * Arms resetPendingItems and returns the internal array itself.
    */
   public String[] getSelectedPendingItems() 
   {
      resetPendingItems = true;
      return selectedPendingItems;
   }

   /**
    * Accepts null, which replaces the list created in initFields.
    */
   public void setSignatureList (SignatureList signatureList)
   {
      this.signatureList = signatureList;
   }  
   public SignatureList getSignatureList() 
   {
      return signatureList;
   }

   public void setJttfNotifiedDateTime (StandardCalendar jttfNotifiedDateTime)
   {
      this.jttfNotifiedDateTime = jttfNotifiedDateTime;
   }
   public StandardCalendar getJttfNotifiedDateTime ()
   {
      return jttfNotifiedDateTime;
   }
   public void setJttfNotified (String jttfNotified)
   {
      this.jttfNotified = jttfNotified;
   }
   public String getJttfNotified ()
   {
      return jttfNotified;
   }
   public void setJttfNotifiedBy (String jttfNotifiedBy)
   {
      this.jttfNotifiedBy = jttfNotifiedBy;
   }
   public String getJttfNotifiedBy ()
   {
      return jttfNotifiedBy;
   }

   /**
    * This stamp has no date, hour or minute helpers and no matching status or notified-by field.
    */
   public void setAgencyNotifiedDateTime (StandardCalendar agencyNotifiedDateTime)
   {
      this.agencyNotifiedDateTime = agencyNotifiedDateTime;
   }
   public StandardCalendar getAgencyNotifiedDateTime ()
   {
      return agencyNotifiedDateTime;
   }

   
   /**
    * All setup happens in initFields; the stamps and free-text fields are left null.
    */
   public AdministrativeReview()
   {
      initFields();
   }

}
