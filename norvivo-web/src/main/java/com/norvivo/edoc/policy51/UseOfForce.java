/*
 * Holds the contents of a use-of-force form: free-text answers, restraint times, involved-person
 * and signature lists, a video-review date-time, and two sets of checkbox choices. Equipment and
 * justification choices each live in a String array indexed by the EQUIP_IDX_ and
 * JUSTIFICATION_IDX_ constants. A slot holds its label from a fixed label array when chosen and ""
 * when not, and the boolean setters, is-methods and indexed setters all work through those slots.
 * Reading either selection array arms a flag, so the next indexed set wipes that array first and a
 * read followed by a round of indexed sets replaces the selection. The video-review date, hour and
 * minute are set by separate calls that each rebuild the one stored StandardCalendar.
 */
package com.norvivo.edoc.policy51;

import com.norvivo.core.common.util.StandardCalendar;

import org.apache.commons.lang.StringUtils;

import java.util.Calendar;

public class UseOfForce {
  private Integer useForceId;

  private String forceType;

  private String forceLogic;

  private String  personAuthorizingCalculatedForce;

  private StandardCalendar videoReviewDateTime;

  /**
   * Both person lists and the signature list are created in initialize, so they are non-null after
   * construction unless a setter later stores null.
   */
  private InvolvedPersonList forceSubjectList;
  private InvolvedPersonList forceVictimList;

  private SignatureList signatureList;



  // Form fields
  // Equipment Items
  public final static int EQUIP_IDX_StunShield = 0;
  public final static int EQUIP_IDX_Baton = 1;
  public final static int EQUIP_IDX_ConcaveShield = 2;
  public final static int EQUIP_IDX_Pepperball = 3;
  public final static int EQUIP_IDX_InflammatoryAgents = 4;
  public final static int EQUIP_IDX_Oc = 5;
  public final static int EQUIP_IDX_Occs = 6;
  public final static int EQUIP_IDX_Cs = 7;
  public final static int EQUIP_IDX_ChemicalAgents = 8;
  public final static int EQUIP_IDX_Firearm = 9;
  public final static int EQUIP_IDX_OtherEquipment = 10;
  public final static int EQUIP_IDX_BeanBagRounds = 11;
  public final static int EQUIP_IDX_PhysicalHandling = 12;

  /**
   * Set to true by getSelectedEquipmentItems and back to false by the next
   * setSelectedEquipmentItems call, which empties every slot before applying its own index.
   */
  private boolean resetEquipmentItems;
  /**
   * One slot per EQUIP_IDX_ constant (0 to 12); each slot holds either "" or the label at the same
   * index of equipmentItems, and must never be null, since the is-methods call equals on it.
   */
  private String[] selectedEquipmentItems;
  /**
   * Labels by index; entry i is the text stored in selectedEquipmentItems[i] when that item is
   * chosen. Index 11 holds "Bean Bag Rounds" and 12 "Physical Handling", matching
   * EQUIP_IDX_BeanBagRounds (11) and EQUIP_IDX_PhysicalHandling (12).
   */
  private static final String[] equipmentItems = {"Electronic Stun Shield",
                                                   "Straight Batons",
                                                   "Concave/Riot Shield",
                                                   "Pepperball",
                                                   "Inflammatory/Chemical Agents",
                                                   "OC",
                                                   "OC/CS",
                                                   "CS",
                                                   "Less Lethal Munitions",
                                                   "Firearm",
                                                   "Other",
                                                   "Bean Bag Rounds",
                                                   "Physical Handling"
  };

  //Equipment Items - extra fields
  private String lessLethalType;
  private String firearmType;
  private String otherEquipmentType;

  //Restraints
  private String typeRestraints;
  private String restraintsRequired;
  private String timeRestraintsOn;
    private String timeRestraintsOnHours;
    private String timeRestraintsOnMins;
  private String timeRestraintsOff;
    private String timeRestraintsOffHours;
    private String timeRestraintsOffMins;

  // Justification Items
  public final static int JUSTIFICATION_IDX_Defense = 0;
  public final static int JUSTIFICATION_IDX_HaltDestruction = 1;
  public final static int JUSTIFICATION_IDX_PreventEscape = 2;
  public final static int JUSTIFICATION_IDX_EnforceRules = 3;
  public final static int JUSTIFICATION_IDX_QuellEvent = 4;
  public final static int JUSTIFICATION_IDX_EnforceOrder = 5;
  public final static int JUSTIFICATION_IDX_SelfInjury = 6;

  /**
   * Same read-then-reset flag as resetEquipmentItems, driven by getSelectedJustificationItems and
   * setSelectedJustificationItems.
   */
  private boolean resetJustificationItems;
  /**
   * Seven slots matching JUSTIFICATION_IDX_ 0 to 6; each holds "" or the label from
   * justificationItems at its index.
   */
  private String[] selectedJustificationItems;
  /**
   * Labels by JUSTIFICATION_IDX_ value; the order must stay in step with those constants, since
   * each setter copies the label found at its constant's index.
   */
  private static final String[] justificationItems = {"Defense of Self, Inmate, or a Third Party",
                                                   "Halt Destruction of Property",
                                                   "Prevent Escape",
                                                   "Enforce Institution Rules and Regulations",
                                                   "Quell a Disruptive Event",
                                                   "Enforce Court Orders",
                                                   "Prevent inmate/resident from inflicting self injury"
  };

  //Video Review
  private String notTaped;
  private String discrepancy;
  private String reasonable;
  private String violations;

  private String lessForceSummary;
  private String forceCircumstances;
  private String descriptionForce;
  private String noVideoExplain;
  private String explainDiscrepancy;
  private String forceReasonable;
  private String policyViolations;
  private String useOfForceComments;
  private String wardenComments;

  /**
   * Run once by the constructor; fills the selection arrays with empty strings rather than leaving
   * nulls, because every is-method compares its slot with "" by calling equals on the slot.
   */
  private void initialize() {
    this.forceSubjectList = new InvolvedPersonList();
    this.forceVictimList = new InvolvedPersonList();
    this.signatureList = new SignatureList();

    this.resetEquipmentItems = false;
    // Thirteen entries, one per equipment index 0 to 12; the count must track equipmentItems, or a
    // setter for the last index would go out of bounds.
    this.selectedEquipmentItems = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", ""};

    this.resetJustificationItems = false;
    // Seven entries, one per justification index 0 to 6.
    this.selectedJustificationItems = new String[] {"", "", "", "", "", "", ""};

  }


  //Equipment Use methods
   public void setStunShield(boolean stunShield) {
     // Stores the label rather than a flag, so the array doubles as the list of chosen labels:
     // setStunShield(true) puts "Electronic Stun Shield" in slot 0 and false puts "" back. The
     // other equipment and justification setters follow the same pattern.
     if(stunShield ==  true)
       selectedEquipmentItems[EQUIP_IDX_StunShield] = equipmentItems[EQUIP_IDX_StunShield];
     else
       selectedEquipmentItems[EQUIP_IDX_StunShield] = "";
   }

   /**
    * True while slot 0 is not "", that is after setStunShield(true) or an indexed set of index 0,
    * until setStunShield(false) or a reset empties it again.
    */
   public boolean isStunShield() {
     return !selectedEquipmentItems[EQUIP_IDX_StunShield].equals("");
   }

   public void setBaton(boolean baton) {
     if(baton ==  true)
       selectedEquipmentItems[EQUIP_IDX_Baton] = equipmentItems[EQUIP_IDX_Baton];
     else
       selectedEquipmentItems[EQUIP_IDX_Baton] = "";
   }

   public boolean isBaton() {
     return !selectedEquipmentItems[EQUIP_IDX_Baton].equals("");
   }

   public void setPepperball(boolean pepperball) {
     if(pepperball ==  true)
       selectedEquipmentItems[EQUIP_IDX_Pepperball] = equipmentItems[EQUIP_IDX_Pepperball];
     else
       selectedEquipmentItems[EQUIP_IDX_Pepperball] = "";
   }

   public boolean isPepperball() {
     return !selectedEquipmentItems[EQUIP_IDX_Pepperball].equals("");
   }

   public void setPhysicalHandling(boolean physicalHandling) {
     if(physicalHandling ==  true)
       selectedEquipmentItems[EQUIP_IDX_PhysicalHandling] = equipmentItems[EQUIP_IDX_PhysicalHandling];
     else
       selectedEquipmentItems[EQUIP_IDX_PhysicalHandling] = "";
   }

   public boolean isPhysicalHandling() {
     return !selectedEquipmentItems[EQUIP_IDX_PhysicalHandling].equals("");
   }

   public void setConcaveShield(boolean concaveShield) {
     if(concaveShield ==  true)
       selectedEquipmentItems[EQUIP_IDX_ConcaveShield] = equipmentItems[EQUIP_IDX_ConcaveShield];
     else
       selectedEquipmentItems[EQUIP_IDX_ConcaveShield] = "";
   }

   public boolean isConcaveShield() {
     return !selectedEquipmentItems[EQUIP_IDX_ConcaveShield].equals("");
   }

   public void setBeanBagRounds(boolean beanBagRounds) {
     if(beanBagRounds ==  true)
       selectedEquipmentItems[EQUIP_IDX_BeanBagRounds] = equipmentItems[EQUIP_IDX_BeanBagRounds];
     else
       selectedEquipmentItems[EQUIP_IDX_BeanBagRounds] = "";
   }

   public boolean isBeanBagRounds() {
     return !selectedEquipmentItems[EQUIP_IDX_BeanBagRounds].equals("");
   }

   public void setChemicalAgents(boolean chemicalAgents) {
     if(chemicalAgents ==  true)
       selectedEquipmentItems[EQUIP_IDX_ChemicalAgents] = equipmentItems[EQUIP_IDX_ChemicalAgents];
     else
       selectedEquipmentItems[EQUIP_IDX_ChemicalAgents] = "";
   }

   public boolean isChemicalAgents() {
     return !selectedEquipmentItems[EQUIP_IDX_ChemicalAgents].equals("");
   }

   public void setInflammatoryAgents(boolean inflammatoryAgents) {
     if(inflammatoryAgents ==  true)
       selectedEquipmentItems[EQUIP_IDX_InflammatoryAgents] = equipmentItems[EQUIP_IDX_InflammatoryAgents];
     else
       selectedEquipmentItems[EQUIP_IDX_InflammatoryAgents] = "";
   }

   public boolean isInflammatoryAgents() {
     return !selectedEquipmentItems[EQUIP_IDX_InflammatoryAgents].equals("");
   }

   public void setOc(boolean oc) {
     if(oc ==  true)
       selectedEquipmentItems[EQUIP_IDX_Oc] = equipmentItems[EQUIP_IDX_Oc];
     else
       selectedEquipmentItems[EQUIP_IDX_Oc] = "";
   }

   public boolean isOc() {
     return !selectedEquipmentItems[EQUIP_IDX_Oc].equals("");
   }

   public void setOccs(boolean occs) {
     if(occs ==  true)
       selectedEquipmentItems[EQUIP_IDX_Occs] = equipmentItems[EQUIP_IDX_Occs];
     else
       selectedEquipmentItems[EQUIP_IDX_Occs] = "";
   }

   public boolean isOccs() {
     return !selectedEquipmentItems[EQUIP_IDX_Occs].equals("");
   }

   public void setFirearm(boolean firearm) {
     if(firearm ==  true)
       selectedEquipmentItems[EQUIP_IDX_Firearm] = equipmentItems[EQUIP_IDX_Firearm];
     else
       selectedEquipmentItems[EQUIP_IDX_Firearm] = "";
   }

   public boolean isFirearm() {
     return !selectedEquipmentItems[EQUIP_IDX_Firearm].equals("");
   }

   public void setOtherEquipment(boolean otherEquipment) {
     if(otherEquipment ==  true)
       selectedEquipmentItems[EQUIP_IDX_OtherEquipment] = equipmentItems[EQUIP_IDX_OtherEquipment];
     else
       selectedEquipmentItems[EQUIP_IDX_OtherEquipment] = "";
   }

   public boolean isOtherEquipment() {
     return !selectedEquipmentItems[EQUIP_IDX_OtherEquipment].equals("");
   }

   public void setCs(boolean cs) {
     if(cs ==  true)
       selectedEquipmentItems[EQUIP_IDX_Cs] = equipmentItems[EQUIP_IDX_Cs];
     else
       selectedEquipmentItems[EQUIP_IDX_Cs] = "";
   }

   public boolean isCs() {
     return !selectedEquipmentItems[EQUIP_IDX_Cs].equals("");
   }

   /**
    * Static label lookup by EQUIP_IDX_ value; an index outside 0 to 12 throws
    * ArrayIndexOutOfBoundsException.
    */
   public static String getEquipmentItems(int index){
     return equipmentItems[index];
   }

  //Firearm
   public void setFirearmType(String  firearmType)
  { this.firearmType = firearmType; }
  public String  getFirearmType() { return firearmType; }


   //Restraints methods
   public void setTypeRestraints(String  typeRestraints)
  { this.typeRestraints = typeRestraints; }
  public String  getTypeRestraints() { return typeRestraints; }

  public void setTimeRestraintsOn(String  timeRestraintsOn)
  { this.timeRestraintsOn = timeRestraintsOn; }
  /**
   * Builds the text from the separate hour and minute fields: hours "14" and minutes "05" give
   * "14:05". The colon is written only along with an hour, so null hours with minutes "05" give
   * "05", and both null give "".
   */
  public String  getTimeRestraintsOn() {
      StringBuffer sb = new StringBuffer();
      if( getTimeRestraintsOnHours() != null) {
          sb.append(getTimeRestraintsOnHours());
          sb.append(":");
      }
      if( getTimeRestraintsOnMins() != null)
          sb.append(getTimeRestraintsOnMins());
      return sb.toString();
  }

  public void setTimeRestraintsOff(String  timeRestraintsOff)
  { this.timeRestraintsOff = timeRestraintsOff; }
  /**
   * Same assembly as getTimeRestraintsOn, from the off-hour and off-minute fields.
   */
  public String  getTimeRestraintsOff() {
      StringBuffer sb = new StringBuffer();
      if( getTimeRestraintsOffHours() != null) {
          sb.append(getTimeRestraintsOffHours());
          sb.append(":");
      }
      if( getTimeRestraintsOffMins() != null)
          sb.append(getTimeRestraintsOffMins());
      return sb.toString();
  }

  //Justification Methods
  public void setDefense(boolean defense) {
    // Slot 0 receives "Defense of Self, Inmate, or a Third Party" when true, "" when false.
    if(defense ==  true)
      selectedJustificationItems[JUSTIFICATION_IDX_Defense] = justificationItems[JUSTIFICATION_IDX_Defense];
    else
      selectedJustificationItems[JUSTIFICATION_IDX_Defense] = "";
  }

  public boolean isDefense() {
    return !selectedJustificationItems[JUSTIFICATION_IDX_Defense].equals("");
  }

  public void setHaltDestruction(boolean haltDestruction) {
    if(haltDestruction ==  true)
      selectedJustificationItems[JUSTIFICATION_IDX_HaltDestruction] = justificationItems[JUSTIFICATION_IDX_HaltDestruction];
    else
      selectedJustificationItems[JUSTIFICATION_IDX_HaltDestruction] = "";
  }

  public boolean isHaltDestruction() {
    return !selectedJustificationItems[JUSTIFICATION_IDX_HaltDestruction].equals("");
  }

  public void setPreventEscape(boolean PreventEscape) {
    if(PreventEscape ==  true)
      selectedJustificationItems[JUSTIFICATION_IDX_PreventEscape] = justificationItems[JUSTIFICATION_IDX_PreventEscape];
    else
      selectedJustificationItems[JUSTIFICATION_IDX_PreventEscape] = "";
  }

  public boolean isPreventEscape() {
    return !selectedJustificationItems[JUSTIFICATION_IDX_PreventEscape].equals("");
  }

  public void setEnforceRules(boolean enforceRules) {
    if(enforceRules ==  true)
      selectedJustificationItems[JUSTIFICATION_IDX_EnforceRules] = justificationItems[JUSTIFICATION_IDX_EnforceRules];
    else
      selectedJustificationItems[JUSTIFICATION_IDX_EnforceRules] = "";
  }

  public boolean isEnforceRules() {
    return !selectedJustificationItems[JUSTIFICATION_IDX_EnforceRules].equals("");
  }

  public void setQuellEvent(boolean quellEvent) {
    if(quellEvent ==  true)
      selectedJustificationItems[JUSTIFICATION_IDX_QuellEvent] = justificationItems[JUSTIFICATION_IDX_QuellEvent];
    else
      selectedJustificationItems[JUSTIFICATION_IDX_QuellEvent] = "";
  }

  public boolean isQuellEvent() {
    return !selectedJustificationItems[JUSTIFICATION_IDX_QuellEvent].equals("");
  }


  public void setEnforceOrder(boolean enforceOrder) {
    if(enforceOrder ==  true)
      selectedJustificationItems[JUSTIFICATION_IDX_EnforceOrder] = justificationItems[JUSTIFICATION_IDX_EnforceOrder];
    else
      selectedJustificationItems[JUSTIFICATION_IDX_EnforceOrder] = "";
  }

  public boolean isEnforceOrder() {
    return !selectedJustificationItems[JUSTIFICATION_IDX_EnforceOrder].equals("");
  }

  public void setSelfInjury(boolean selfInjury) {
    if(selfInjury ==  true)
      selectedJustificationItems[JUSTIFICATION_IDX_SelfInjury] = justificationItems[JUSTIFICATION_IDX_SelfInjury];
    else
      selectedJustificationItems[JUSTIFICATION_IDX_SelfInjury] = "";
  }

  public boolean isSelfInjury() {
    return !selectedJustificationItems[JUSTIFICATION_IDX_SelfInjury].equals("");
  }

  /**
   * Static label lookup by JUSTIFICATION_IDX_ value; an index outside 0 to 6 throws
   * ArrayIndexOutOfBoundsException.
   */
  public static String getJustificationItems(int index){
    return justificationItems[index];
  }

  //Video Review Methods
  public void setLessForceSummary(String lessForceSummary)
  { this.lessForceSummary = lessForceSummary; }
  public String  getLessForceSummary() { return lessForceSummary;  }

  public void setForceCircumstances(String forceCircumstances)
  { this.forceCircumstances = forceCircumstances; }
  public String  getForceCircumstances() { return forceCircumstances;  }

  public void setDescriptionForce(String  descriptionForce)
  { this.descriptionForce = descriptionForce; }
  public String  getDescriptionForce() { return descriptionForce;  }

  public void setNoVideoExplain(String  noVideoExplain)
  { this.noVideoExplain = noVideoExplain; }
  public String  getNoVideoExplain() { return noVideoExplain;  }

  public void setExplainDiscrepancy(String  explainDiscrepancy)
  { this.explainDiscrepancy = explainDiscrepancy; }
  public String  getExplainDiscrepancy() { return explainDiscrepancy;  }

  public void setForceReasonable(String  forceReasonable)
  { this.forceReasonable = forceReasonable; }
  public String  getForceReasonable() { return forceReasonable;  }

  public void setPolicyViolations(String  policyViolations)
  { this.policyViolations = policyViolations; }
  public String  getPolicyViolations() { return policyViolations;  }

  public void setUseOfForceComments(String  useOfForceComments)
  { this.useOfForceComments = useOfForceComments; }
  public String  getUseOfForceComments() { return useOfForceComments;  }

  public void setWardenComments(String  wardenComments)
  { this.wardenComments = wardenComments; }
  public String  getWardenComments() { return wardenComments;  }

  public void setVideoReviewDateTime(StandardCalendar videoReviewDateTime)
  { this.videoReviewDateTime = videoReviewDateTime; }
  public StandardCalendar getVideoReviewDateTime() { return videoReviewDateTime; }

  public void setForceType(String forceType)
  { this.forceType = forceType; }
  public String getForceType() { return forceType; }

  public void setForceLogic(String forceLogic)
  { this.forceLogic = forceLogic; }
  public String getForceLogic() { return forceLogic; }

  public void setRestraintsRequired(String restraintsRequired)
  { this.restraintsRequired = restraintsRequired; }
  public String getRestraintsRequired() { return restraintsRequired; }

  public void setDiscrepancy(String discrepancy)
  { this.discrepancy = discrepancy; }
  public String getDiscrepancy() { return discrepancy; }

  public void setReasonable(String reasonable)
  { this.reasonable = reasonable; }
  public String getReasonable() { return reasonable; }

  public void setViolations(String violations)
  { this.violations = violations; }
  public String getViolations() { return violations; }

  public void setForceSubjectList(InvolvedPersonList forceSubjectList)
  { this.forceSubjectList = forceSubjectList; }
  public InvolvedPersonList getForceSubjectList() { return forceSubjectList; }

  public void setForceVictimList(InvolvedPersonList forceVictimList)
  { this.forceVictimList = forceVictimList; }
  public InvolvedPersonList getForceVictimList() { return forceVictimList; }

  public void setPersonAuthorizingCalculatedForce(String personAuthorizingCalculatedForce)
  { this.personAuthorizingCalculatedForce = personAuthorizingCalculatedForce; }
  public String getPersonAuthorizingCalculatedForce() { return personAuthorizingCalculatedForce; }


  /**
   * Returns null when no review date-time is stored; otherwise builds a new StandardCalendar from
   * the stored one and returns what removeTimeStamp gives, so that call is made on the new object,
   * not on the field.
   */
  public StandardCalendar getVideoReviewDate() {
    if (getVideoReviewDateTime() == null) {
      return null;
    }
    StandardCalendar reviewDate = new StandardCalendar(getVideoReviewDateTime());
    return (reviewDate.removeTimeStamp());
  }

  /**
   * Ignores null and any value whose isValid() is false, leaving the stored date-time as it was.
   * When nothing is stored yet, a new StandardCalendar() is stored first as a base. The year,
   * month and day of reviewDate are then set on a calendar built from the stored one, and the
   * result goes back through setVideoReviewDateTime.
   */
  public void setVideoReviewDate(StandardCalendar reviewDate) {
    if (reviewDate == null || !reviewDate.isValid()) {
      return;
    }

    if (getVideoReviewDateTime() == null) {
      setVideoReviewDateTime(new StandardCalendar());
    }

    StandardCalendar sc = new StandardCalendar(getVideoReviewDateTime());

    sc.set(reviewDate.getYears(), reviewDate.getMonths(), reviewDate.getDays());

    setVideoReviewDateTime(sc);
  }




  /**
   * Like the date setter, starts from the stored value (or a new StandardCalendar() when none),
   * sets HOUR_OF_DAY on a calendar built from it and stores the result, so date, hour and minute
   * can each come from its own call. No range check is made on hour here.
   */
  public void setVideoReviewTimeHour(int hour) {
    if (getVideoReviewDateTime() == null) {
      setVideoReviewDateTime(new StandardCalendar());
    }

    StandardCalendar sc = new StandardCalendar(getVideoReviewDateTime());

    sc.set(Calendar.HOUR_OF_DAY, hour);

    setVideoReviewDateTime(sc);
  }

  /**
   * Returns 0 when nothing is stored, so an unset time reads the same as midnight; otherwise the
   * 24-hour field, e.g. 14 for 2 PM.
   */
  public int getVideoReviewTimeHour() {
    if (getVideoReviewDateTime() == null) {
      return 0;
    }

    return getVideoReviewDateTime().get(Calendar.HOUR_OF_DAY);
  }

  /**
   * Same pattern as setVideoReviewTimeHour, applied to Calendar.MINUTE.
   */
  public void setVideoReviewTimeMinute(int minute) {
    if (getVideoReviewDateTime() == null) {
      setVideoReviewDateTime(new StandardCalendar());
    }

    StandardCalendar sc = new StandardCalendar(getVideoReviewDateTime());

    sc.set(Calendar.MINUTE, minute);

    setVideoReviewDateTime(sc);
  }

  /**
   * Returns 0 when nothing is stored, the same as a stored minute of zero.
   */
  public int getVideoReviewTimeMinute() {
    if (getVideoReviewDateTime() == null) {
      return 0;
    }

    return getVideoReviewDateTime().get(Calendar.MINUTE);
  }


   /**
    * The id drives equals and hashCode, so changing it on a form already held in a hash-based
    * collection leaves it filed under the old hash.
    */
   public void setUseForceId(Integer useForceId)
  { this.useForceId = useForceId; }
  public Integer getUseForceId() { return useForceId; }



  /**
   * Equality rests on useForceId alone; two forms with null ids are equal whatever their content.
   * hashCode is built from useForceId alone as well, so hash-based collections agree with this.
   */
  public boolean equals(Object other) {
    // other must be of this object's class or a subclass of it; anything else, including null, is
    // unequal.
    if (other == null) {
      return false;
    }

    if (!this.getClass().isAssignableFrom(other.getClass())) {
      return false;
    }

    UseOfForce otherInfo = (UseOfForce)other;

    boolean isEqual = true;

    // Null ids match only each other; otherwise Integer.equals compares values, so two distinct
    // Integer objects holding 5 are equal.
    isEqual &= ((getUseForceId() == null) ?
                otherInfo.getUseForceId() == null :
                getUseForceId().equals(otherInfo.getUseForceId()));

    return isEqual;
  }

  /**
   * A null id hashes to 0; otherwise the Integer's own hash, which for Integer is its int value.
   */
  public int hashCode() {
    return (getUseForceId() == null) ? 0 : getUseForceId().hashCode();
  }

  /**
   * Marks the equipment item at index as chosen by storing its fixed label; displayItem is only
   * tested for being blank and is never stored. The reset runs before that test, so after a read
   * even a blank call empties the whole selection. A null, empty or whitespace-only displayItem
   * then changes nothing more, and an index outside 0 to 12 matches no case and is ignored.
   */
  public void setSelectedEquipmentItems(int index, String displayItem) {
    // The first set after the getter was read clears the previous selection
    if(resetEquipmentItems) {
      for(int item = 0; item < selectedEquipmentItems.length; item ++) {
        selectedEquipmentItems[item] = "";
      }
      resetEquipmentItems = false;
    }

    if (StringUtils.trimToNull(displayItem) == null) {
      return;
    }

    // Each case goes through the matching boolean setter, so slots only ever receive labels from
    // equipmentItems, e.g. index 9 stores "Firearm".
    switch(index) {
      case EQUIP_IDX_StunShield:
        setStunShield(true);
      break;
      case EQUIP_IDX_Baton:
        setBaton(true);
      break;
      case EQUIP_IDX_ConcaveShield:
        setConcaveShield(true);
      break;
      case EQUIP_IDX_Pepperball:
        setPepperball(true);
      break;
      case EQUIP_IDX_InflammatoryAgents:
        setInflammatoryAgents(true);
      break;
      case EQUIP_IDX_Oc:
        setOc(true);
      break;
      case EQUIP_IDX_Occs:
        setOccs(true);
      break;
      case EQUIP_IDX_Cs:
        setCs(true);
      break;
      case EQUIP_IDX_ChemicalAgents:
        setChemicalAgents(true);
      break;
      case EQUIP_IDX_Firearm:
        setFirearm(true);
      break;
      case EQUIP_IDX_OtherEquipment:
        setOtherEquipment(true);
      break;
      case EQUIP_IDX_BeanBagRounds:
        setBeanBagRounds(true);
      break;
      case EQUIP_IDX_PhysicalHandling:
        setPhysicalHandling(true);
      break;
    }
  }

  /**
   * Returns the field's own array, so later changes show through to the caller, and arms the reset
   * flag. For example: read, then set indexes 1 and 9, and only slots 1 and 9 stay filled; further
   * sets without another read add to those.
   */
  public String[] getSelectedEquipmentItems() {
    resetEquipmentItems = true;
    return selectedEquipmentItems;
  }

  /**
   * Same reset-then-mark steps as setSelectedEquipmentItems, but displayItem is never looked at,
   * so a call with any index 0 to 6 marks that item even when displayItem is null or blank; any
   * other index only carries out a pending reset.
   */
  public void setSelectedJustificationItems(int index, String displayItem) {
    if(resetJustificationItems) {
      for(int item = 0; item < selectedJustificationItems.length; item ++) {
        selectedJustificationItems[item] = "";
      }
      resetJustificationItems = false;
    }

    switch(index) {
      case JUSTIFICATION_IDX_Defense:
        setDefense(true);
      break;
      case JUSTIFICATION_IDX_HaltDestruction:
        setHaltDestruction(true);
      break;
      case JUSTIFICATION_IDX_PreventEscape:
        setPreventEscape(true);
      break;
      case JUSTIFICATION_IDX_EnforceRules:
        setEnforceRules(true);
      break;
      case JUSTIFICATION_IDX_QuellEvent:
        setQuellEvent(true);
      break;
      case JUSTIFICATION_IDX_EnforceOrder:
        setEnforceOrder(true);
      break;
      case JUSTIFICATION_IDX_SelfInjury:
        setSelfInjury(true);
      break;
    }

  }

  /**
   * Returns the field's own array and arms resetJustificationItems, so the next indexed set
   * replaces the selection rather than adding to it.
   */
  public String[] getSelectedJustificationItems() {
    resetJustificationItems = true;
    return selectedJustificationItems; }


  public void setSignatureList(SignatureList signatureList)
  { this.signatureList = signatureList; }
  public SignatureList getSignatureList() { return signatureList; }

  public void setOtherEquipmentType(String otherEquipmentType)
  { this.otherEquipmentType = otherEquipmentType; }
  public String getOtherEquipmentType() { return otherEquipmentType; }


  public void setTimeRestraintsOnMins(String timeRestraintsOnMins)
  { this.timeRestraintsOnMins = timeRestraintsOnMins; }
  public String getTimeRestraintsOnMins() { return timeRestraintsOnMins; }

    public void setTimeRestraintsOffHours(String timeRestraintsOffHours)
    { this.timeRestraintsOffHours = timeRestraintsOffHours; }
    public String getTimeRestraintsOffHours() { return timeRestraintsOffHours; }

  public void setTimeRestraintsOffMins(String timeRestraintsOffMins)
  { this.timeRestraintsOffMins = timeRestraintsOffMins; }
  public String getTimeRestraintsOffMins() { return timeRestraintsOffMins; }

    public void setTimeRestraintsOnHours(String timeRestraintsOnHours)
    { this.timeRestraintsOnHours = timeRestraintsOnHours; }
    public String getTimeRestraintsOnHours() { return timeRestraintsOnHours; }

    public void setNotTaped(String notTaped)
    { this.notTaped = notTaped; }
    public String getNotTaped() { return notTaped; }

    public void setLessLethalType(String lessLethalType)
  { this.lessLethalType = lessLethalType; }
  public String getLessLethalType() { return lessLethalType; }


  /**
   * Runs initialize so the lists and selection arrays exist before any setter or is-method touches
   * them; without it the is-methods would throw NullPointerException.
   */
  public UseOfForce() {
    initialize();
  }
}
