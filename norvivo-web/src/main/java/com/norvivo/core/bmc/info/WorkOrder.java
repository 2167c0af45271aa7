package com.norvivo.core.bmc.info;

import com.norvivo.core.bmc.bh.BMCRemedyService;
import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * This class contains information about the WorkOrder BMC Remedy table
 */
public class WorkOrder extends CoreInfo 
{

  private Integer workOrderSeq;
  private Integer groupSeq;
  private Integer ownerSeq;
  private Integer ownerPermsSeq;
  private StandardCalendar dateOpened;
  private String status;
  private Integer companySeq;
  private Integer departmentSeq;
  /**
   * Key used by getClient to load and validate the cached client.
   */
  private Integer clientSeq;
  /**
   * Cached object for clientSeq. getClient fills it lazily and refreshes it when the sequence
   * numbers differ.
   */
  private Client client;
  private Integer openByUserSeq;
  private Integer sendToUserSeq;
  /**
   * Key used by getSubject to load and validate the cached subject.
   */
  private Integer subjectSeq;
  /**
   * Cached object for subjectSeq. There is no setter; it is only filled by getSubject.
   */
  private Subject subject;
  private String type;
  private Integer configSeq;
  private Integer closedByUserSeq;
  private StandardCalendar closedOnDate;
  private Integer incidentSeq;
  private Integer inventorySeq;
  private Integer ownerGroupSeq;
  private String emailId;
  private String phoneNbr;
  /**
   * Set independently of severitySeq and not refreshed when the severity object is loaded.
   */
  private String severityDesc;
  private Integer chargeBackSeq;
  private Integer purchaseRequestSeq;
  private StandardCalendar colDate01;
  private StandardCalendar colDate02;
  private Integer colNumber01;
  private Integer colNumber02;
  private String colText01;
  private String colText02;
  private String colText03;
  private String colText04;
  private String colText05;
  private String colText06;
  private Integer zacSeq;
  private String machineDesc;
  /**
   * Kept apart from the status string; the two are set independently and nothing here keeps them
   * in step.
   */
  private Integer statusSeq;
  /**
   * Key used by getSeverity to load and validate the cached severity. Changing it does not clear
   * the cached object, but the next getSeverity call detects the mismatch.
   */
  private Integer severitySeq;
  /**
   * Cached object for severitySeq. There is no setter; it is only filled by getSeverity.
   */
  private Severity severity;
  private StandardCalendar dueDate;
  private Integer problemSeq;
  private Integer changeSeq;
  private Integer inactiveSeq;
  private StandardCalendar clockStopDatetime;
  private Integer duration;
  private StandardCalendar responseDate;
  private StandardCalendar recommendedFixDate;
  private String openedByGroupDesc;
  private String closedByGroupDesc;
  private String contactTypeDesc;
  private String description;
  private String note;
  private String resolution;
  private Integer vacationSchedSeq;
  private StandardCalendar startDate;
  private StandardCalendar endDate;
  private Integer vacationSeq;
  private Integer impactSeq;
  private Integer prioritySeq;
 
  

  /**
   * Constructor for class WorkOrder
   */
  public WorkOrder()
  {
    // nothing to do here
  }

  /**
   * Method to set the work order sequence number
   * @param workOrderSeq Integer sequence number of this work order
   */
  public void setWorkOrderSeq(Integer workOrderSeq)
  {
    this.workOrderSeq = workOrderSeq;
  }

  /**
   * Method to get the work order sequence number
   * @return Integer sequence number of this work order
   */
  public Integer getWorkOrderSeq()
  {
    return workOrderSeq;
  }

  /**
   * Method to set the group sequence number for this work order
   * @param groupSeq Integer group sequence number
   */
  public void setGroupSeq(Integer groupSeq)
  {
    this.groupSeq = groupSeq;
  }

  /**
   * Method to get the group sequence number for this work order
   * @return Integer group sequence number
   */
  public Integer getGroupSeq()
  {
    return groupSeq;
  }

  /**
   * Method to get the user sequence number of the owner of this work order
   * @return Integer user sequence number for this work order
   */
  public Integer getOwnerSeq()
  {
    return ownerSeq;
  }

  /**
   * Method to set the user sequence number of the owner of this work order
   * @param ownerSeq Integer user sequence number
   */
  public void setOwnerSeq(Integer ownerSeq)
  {
    this.ownerSeq = ownerSeq;
  }

  /**
   * Method to get the permissions user sequence number for this work order
   * @return Integer permissions user sequence number
   */
  public Integer getOwnerPermsSeq()
  {
    return ownerPermsSeq;
  }

  /**
   * Method to set the permissions user sequence number for this work order
   * @param ownerPermsSeq Integer permissions user sequence number
   */
  public void setOwnerPermsSeq(Integer ownerPermsSeq)
  {
    this.ownerPermsSeq = ownerPermsSeq;
  }

  /**
   * Method to get the date opened date for this work order
   * @return StandardCalendar date opened
   */
  public StandardCalendar getDateOpened()
  {
    return dateOpened;
  }

  /**
   * Method to set the date opened date for this work order
   * @param dateOpened StandardCalendar date opened
   */
  public void setDateOpened(StandardCalendar dateOpened)
  {
    this.dateOpened = dateOpened;
  }

  /**
   * Method to get the current status for this work order
   * @return String current status
   */
  public String getStatus()
  {
    return status;
  }

  /**
   * Method to set the current status for this work order
   * @param status String current status
   */
  public void setStatus(String status)
  {
    this.status = status;
  }

  /**
   * Method to get the company sequence number of this work order
   * @return Integer company sequence number
   */
  public Integer getCompanySeq()
  {
    return companySeq;
  }

  /**
   * Method to set the company sequence number for this work order
   * @param companySeq Integer company sequence number
   */
  public void setCompanySeq(Integer companySeq)
  {
    this.companySeq = companySeq;
  }

  /**
   * Method to get the department sequence number for this work order
   * @return Integer department sequence number
   */
  public Integer getDepartmentSeq()
  {
    return departmentSeq;
  }

  /**
   * Method to set the department sequence number for this work order
   * @param departmentSeq Integer department sequence number
   */
  public void setDepartmentSeq(Integer departmentSeq)
  {
    this.departmentSeq = departmentSeq;
  }

  /**
   * Method to get the sequence number of the client on this work order
   * @return Integer client sequence number
   */
  public Integer getClientSeq()
  {
    return clientSeq;
  }

  /**
   * Method to set the sequence number of the client on this work order
   * @param clientSeq Integer client sequence number
   */
  public void setClientSeq(Integer clientSeq)
  {
    this.clientSeq = clientSeq;
  }

  /**
   * Method to get the sequence number of the opening user of this work order
   * @return Integer open user sequence number
   */
  public Integer getOpenByUserSeq()
  {
    return openByUserSeq;
  }

  /**
   * Method to set the sequence number of the opening user of this work order
   * @param openByUserSeq Integer open user sequence number
   */
  public void setOpenByUserSeq(Integer openByUserSeq)
  {
    this.openByUserSeq = openByUserSeq;
  }

  /**
   * Method to get the sequence number of the send to user of this work order
   * @return Integer send to user sequence number
   */
  public Integer getSendToUserSeq()
  {
    return sendToUserSeq;
  }

  /**
   * Method to set the sequence number of the send to user of this work order
   * @param sendToUserSeq Integer send to user sequence number
   */
  public void setSendToUserSeq(Integer sendToUserSeq)
  {
    this.sendToUserSeq = sendToUserSeq;
  }

  /**
   * Method to get the subject sequence number for this work order
   * @return Integer subject sequence number
   */
  public Integer getSubjectSeq()
  {
    return subjectSeq;
  }

  /**
   * Method to set the subject sequence number for this work order
   * @param subjectSeq Integer subject sequence number
   */
  public void setSubjectSeq(Integer subjectSeq)
  {
    this.subjectSeq = subjectSeq;
  }

  /**
   * Method to get the work order type string
   * @return String work order type string
   */
  public String getType()
  {
    return type;
  }

  /**
   * Method to set the work order type
   * @param type String work order type string
   */
  public void setType(String type)
  {
    this.type = type;
  }

  /**
   * Method to get the sequence number of the configuration for this work order
   * @return Integer configuration sequence number
   */
  public Integer getConfigSeq()
  {
    return configSeq;
  }

  /**
   * Method to set the sequence number of the configuration for this work order
   * @param configSeq Integer configuration sequence number for this work order
   */
  public void setConfigSeq(Integer configSeq)
  {
    this.configSeq = configSeq;
  }

  /**
   * Method to get the user sequence number of the user that closed this work order
   * @return Integer closer sequence number
   */
  public Integer getClosedByUserSeq()
  {
    return closedByUserSeq;
  }

  /**
   * Method to set the user sequence number of the user that closed this work order
   * @param closedByUserSeq Integer closer sequence number
   */
  public void setClosedByUserSeq(Integer closedByUserSeq)
  {
    this.closedByUserSeq = closedByUserSeq;
  }

  /**
   * Method to get the closed date for this work order
   * @return StandardCalendar close date
   */
  public StandardCalendar getClosedOnDate()
  {
    return closedOnDate;
  }

  /**
   * Method to set the closed date for this work order
   * @param closedOnDate StandardCalendar close date
   */
  public void setClosedOnDate(StandardCalendar closedOnDate)
  {
    this.closedOnDate = closedOnDate;
  }

  /**
   * Method to get the incident sequence number for this work order
   * @return Integer incident sequence number
   */
  public Integer getIncidentSeq()
  {
    return incidentSeq;
  }

  /**
   * Method to set the incident sequence number for this work order
   * @param incidentSeq Integer incident sequence number
   */
  public void setIncidentSeq(Integer incidentSeq)
  {
    this.incidentSeq = incidentSeq;
  }

  /**
   * Method to get the inventory sequence number for this work order
   * @return Integer inventory sequence number
   */
  public Integer getInventorySeq()
  {
    return inventorySeq;
  }

  /**
   * Method to set the inventory sequence number for this work order
   * @param inventorySeq Integer inventory sequence number
   */
  public void setInventorySeq(Integer inventorySeq)
  {
    this.inventorySeq = inventorySeq;
  }

  /**
   * Method to get collection column one data date/time stamp
   * @return StandardCalendar Collection Column one date/time
   */
  public StandardCalendar getColDate01()
  {
    return colDate01;
  }

  /**
   * Method to set collection column one data date/time stamp
   * @param colDate01 StandardCalendar collection column one date/time
   */
  public void setColDate01(StandardCalendar colDate01)
  {
    this.colDate01 = colDate01;
  }

 /**
   * Method to get collection column two data date/time stamp
   * @return StandardCalendar Collection Column two date/time
   */
  public StandardCalendar getColDate02()
  {
    return colDate02;
  }

  /**
   * Method to set collection column two data date/time stamp
   * @param colDate02 StandardCalendar Collection Column two date/time
   */
  public void setColDate02(StandardCalendar colDate02)
  {
    this.colDate02 = colDate02;
  }

  /**
   * Method to get collection column one data number
   * @return Integer Collection Column one number
   */
  public Integer getColNumber01()
  {
    return colNumber01;
  }

  /**
   * Method to set collection column one data number
   * @param colNumber01 Integer collection column one number
   */
  public void setColNumber01(Integer colNumber01)
  {
    this.colNumber01 = colNumber01;
  }

 /**
   * Method to get collection column two data number
   * @return Integer Collection Column two number
   */
  public Integer getColNumber02()
  {
    return colNumber02;
  }

  /**
   * Method to set collection column two data number
   * @param colNumber02 Integer Collection Column two number
   */
  public void setColNumber02(Integer colNumber02)
  {
    this.colNumber02 = colNumber02;
  }

  /**
   * Method to get collection column one data text string
   * @return String Collection Column one text
   */
  public String getColText01()
  {
    return colText01;
  }

  /**
   * Method to set collection column one data text string
   * @param colText01 String Collection Column one text
   */
  public void setColText01(String colText01)
  {
    this.colText01 = colText01;
  }

 /**
   * Method to get collection column two data text string
   * @return String Collection Column two text
   */
  public String getColText02()
  {
    return colText02;
  }

  /**
   * Method to set collection column two data text string
   * @param colText02 String Collection Column two text
   */
  public void setColText02(String colText02)
  {
    this.colText02 = colText02;
  }

 /**
   * Method to get collection column three data text string
   * @return String Collection Column three text
   */
  public String getColText03()
  {
    return colText03;
  }

  /**
   * Method to set collection column three data text string
   * @param colText03 String Collection Column three text
   */
  public void setColText03(String colText03)
  {
    this.colText03 = colText03;
  }

 /**
   * Method to get collection column four data text string
   * @return String Collection Column four text
   */
  public String getColText04()
  {
    return colText04;
  }

  /**
   * Method to set collection column four data text string
   * @param colText04 String Collection Column four text
   */
  public void setColText04(String colText04)
  {
    this.colText04 = colText04;
  }

 /**
   * Method to get collection column five data text string
   * @return String Collection Column five text
   */
  public String getColText05()
  {
    return colText05;
  }

  /**
   * Method to set collection column five data text string
   * @param colText05 String Collection Column five text
   */
  public void setColText05(String colText05)
  {
    this.colText05 = colText05;
  }

 /**
   * Method to get collection column six data text string
   * @return String Collection Column six text
   */
  public String getColText06()
  {
    return colText06;
  }

  /**
   * Method to set collection column six data text string
   * @param colText06 String Collection Column six text
   */
  public void setColText06(String colText06)
  {
    this.colText06 = colText06;
  }
  
  /**
   * Method to get the sequence number of the finished ZAC for this work order
   * @return the zacSeq
   */
  public Integer getZacSeq()
  {
    return zacSeq;
  }

  /**
   * Method to set the sequence number of the finished ZAC for this work order
   * @param zacSeq the zacSeq to set
   */
  public void setZacSeq(Integer zacSeq)
  {
    this.zacSeq = zacSeq;
  }

  /**
   * Method to get the machine description for this work order
   * @return the machineDesc
   */
  public String getMachineDesc()
  {
    return machineDesc;
  }

  /**
   * Method to set the machine description for this work order
   * @param machineDesc the machineDesc to set
   */
  public void setMachineDesc(String machineDesc)
  {
    this.machineDesc = machineDesc;
  }

  /**
   * Method to get the status sequence number for this work order
   * @return the statusSeq
   */
  public Integer getStatusSeq()
  {
    return statusSeq;
  }

  /**
   * Method to set the status sequence number for this work order
   * @param statusSeq the statusSeq to set
   */
  public void setStatusSeq(Integer statusSeq)
  {
    this.statusSeq = statusSeq;
  }

  /**
   * Method to get the severity sequence number for this work order
   * @return the severitySeq
   */
  public Integer getSeveritySeq()
  {
    return severitySeq;
  }

  /**
   * Method to set the severity sequence number for this work order
   * @param severitySeq the severitySeq to set
   */
  public void setSeveritySeq(Integer severitySeq)
  {
    this.severitySeq = severitySeq;
  }

  /**
   * Method to get the due date of this work order
   * @return the dueDate
   */
  public StandardCalendar getDueDate()
  {
    return dueDate;
  }

  /**
   * Method to set the due date of this work order
   * @param dueDate the dueDate to set
   */
  public void setDueDate(StandardCalendar dueDate)
  {
    this.dueDate = dueDate;
  }

  /**
   * Method to get the problem sequence number for this work order
   * @return the problemSeq
   */
  public Integer getProblemSeq()
  {
    return problemSeq;
  }

  /**
   * Method to set the problem sequence number for this work order
   * @param problemSeq the problemSeq to set
   */
  public void setProblemSeq(Integer problemSeq)
  {
    this.problemSeq = problemSeq;
  }

  /**
   * Method to get the change sequence number for this work order
   * @return the changeSeq
   */
  public Integer getChangeSeq()
  {
    return changeSeq;
  }

  /**
   * Method to set the change sequence number for this work order
   * @param changeSeq the changeSeq to set
   */
  public void setChangeSeq(Integer changeSeq)
  {
    this.changeSeq = changeSeq;
  }

  /**
   * Method to get the inactive sequence number
   * @return the inactiveSeq
   */
  public Integer getInactiveSeq()
  {
    return inactiveSeq;
  }

  /**
   * Method to set the inactive sequence number
   * @param inactiveSeq the inactiveSeq to set
   */
  public void setInactiveSeq(Integer inactiveSeq)
  {
    this.inactiveSeq = inactiveSeq;
  }

  /**
   * Method to get the clock stop date/time for this work order
   * @return the clockStopDatetime
   */
  public StandardCalendar getClockStopDatetime()
  {
    return clockStopDatetime;
  }

  /**
   * Method to set the clock stop date/time for this work order
   * @param clockStopDatetime the clockStopDatetime to set
   */
  public void setClockStopDatetime(StandardCalendar clockStopDatetime)
  {
    this.clockStopDatetime = clockStopDatetime;
  }

  /**
   * Method to get the duration for this work order
   * @return the duration
   */
  public Integer getDuration()
  {
    return duration;
  }

  /**
   * Method to set the duration for this work order
   * @param duration the duration to set
   */
  public void setDuration(Integer duration)
  {
    this.duration = duration;
  }

  /**
   * Method to get the response date for this work order
   * @return the responseDate
   */
  public StandardCalendar getResponseDate()
  {
    return responseDate;
  }

  /**
   * Method to set the response date for this work order
   * @param responseDate the responseDate to set
   */
  public void setResponseDate(StandardCalendar responseDate)
  {
    this.responseDate = responseDate;
  }

  /**
   * Method to get the recommended fix date of this work order
   * @return the recommendedFixDate
   */
  public StandardCalendar getRecommendedFixDate()
  {
    return recommendedFixDate;
  }

  /**
   * Method to set the recommended fix date for this work order
   * @param recommendedFixDate the recommendedFixDate to set
   */
  public void setRecommendedFixDate(StandardCalendar recommendedFixDate)
  {
    this.recommendedFixDate = recommendedFixDate;
  }

  /**
   * Method to get the group description this work order was opened by
   * @return the openedByGroupDesc
   */
  public String getOpenedByGroupDesc()
  {
    return openedByGroupDesc;
  }

  /**
   * Method to set the group description this work order was opened by
   * @param openedByGroupDesc the openedByGroupDesc to set
   */
  public void setOpenedByGroupDesc(String openedByGroupDesc)
  {
    this.openedByGroupDesc = openedByGroupDesc;
  }

  /**
   * Method to get the group description this work order was closed by
   * @return the closedByGroupDesc
   */
  public String getClosedByGroupDesc()
  {
    return closedByGroupDesc;
  }

  /**
   * Method to set the group description this work order was closed by
   * @param closedByGroupDesc the closedByGroupDesc to set
   */
  public void setClosedByGroupDesc(String closedByGroupDesc)
  {
    this.closedByGroupDesc = closedByGroupDesc;
  }

  /**
   * Method to get this work order's description
   * @return the description
   */
  public String getDescription()
  {
    return description;
  }

  /**
   * Method to set this work order's description
   * @param description the description to set
   */
  public void setDescription(String description)
  {
    this.description = description;
  }

  /**
   * Method to get this work order's notes
   * @return the note
   */
  public String getNote()
  {
    return note;
  }

  /**
   * Method to set this work order's notes
   * @param note the note to set
   */
  public void setNote(String note)
  {
    this.note = note;
  }

  /**
   * Method to get this work order's resolution
   * @return the resolution
   */
  public String getResolution()
  {
    return resolution;
  }

  /**
   * Method to set this work order's resolution
   * @param resolution the resolution to set
   */
  public void setResolution(String resolution)
  {
    this.resolution = resolution;
  }

  /**
   * Method to get the sequence number of the vacation scheduled for this work order
   * @return the vacationSchedSeq
   */
  public Integer getVacationSchedSeq()
  {
    return vacationSchedSeq;
  }

  /**
   * Method to set the sequence number of the vacation scheduled for this work order
   * @param vacationSchedSeq the vacationSchedSeq to set
   */
  public void setVacationSchedSeq(Integer vacationSchedSeq)
  {
    this.vacationSchedSeq = vacationSchedSeq;
  }

  /**
   * Method to get the start date for this work order
   * @return the startDate
   */
  public StandardCalendar getStartDate()
  {
    return startDate;
  }

  /**
   * Method to set the start date for this work order
   * @param startDate the startDate to set
   */
  public void setStartDate(StandardCalendar startDate)
  {
    this.startDate = startDate;
  }

  /**
   * Method to get the end date for this work order
   * @return the endDate
   */
  public StandardCalendar getEndDate()
  {
    return endDate;
  }

  /**
   * Method to set the end date for this work order
   * @param endDate the endDate to set
   */
  public void setEndDate(StandardCalendar endDate)
  {
    this.endDate = endDate;
  }

  /**
   * Method to get the vacation sequence number for this work order
   * @return the vacationSeq
   */
  public Integer getVacationSeq()
  {
    return vacationSeq;
  }

  /**
   * Method to set the vacation sequence number for this work order
   * @param vacationSeq the vacationSeq to set
   */
  public void setVacationSeq(Integer vacationSeq)
  {
    this.vacationSeq = vacationSeq;
  }

  /**
   * Method to get the impact sequence number for this work order
   * @return the impactSeq
   */
  public Integer getImpactSeq()
  {
    return impactSeq;
  }

  /**
   * Method to set the impact sequence number for this work order
   * @param impactSeq the impactSeq to set
   */
  public void setImpactSeq(Integer impactSeq)
  {
    this.impactSeq = impactSeq;
  }

  /**
   * Method to get the priority sequence number for this work order
   * @return the prioritySeq
   */
  public Integer getPrioritySeq()
  {
    return prioritySeq;
  }

  /**
   * Method to set the priority sequence number for this work order
   * @param prioritySeq the prioritySeq to set
   */
  public void setPrioritySeq(Integer prioritySeq)
  {
    this.prioritySeq = prioritySeq;
  }

  /**
   * Method to get the sequence number of the user group that currently owns this work order
   * @return the ownerGroupSeq
   */
  public Integer getOwnerGroupSeq()
  {
    return ownerGroupSeq;
  }

  /**
   * Method to set the sequence number of the user group that currently owns this work order
   * @param ownerGroupSeq the ownerGroupSeq to set
   */
  public void setOwnerGroupSeq(Integer ownerGroupSeq)
  {
    this.ownerGroupSeq = ownerGroupSeq;
  }

  /**
   * Method to get the email id
   * @return the emailId
   */
  public String getEmailId()
  {
    return emailId;
  }

  /**
   * Method to set the email id
   * @param emailId the emailId to set
   */
  public void setEmailId(String emailId)
  {
    this.emailId = emailId;
  }

  /**
   * Method to get the phone number
   * @return the phoneNbr
   */
  public String getPhoneNbr()
  {
    return phoneNbr;
  }

  /**
   * Method to set the phone number
   * @param phoneNbr the phoneNbr to set
   */
  public void setPhoneNbr(String phoneNbr)
  {
    this.phoneNbr = phoneNbr;
  }

  /**
   * Method to get the severity description
   * @return the severityDesc
   */
  public String getSeverityDesc()
  {
    return severityDesc;
  }

  /**
   * Method to set the severity description
   * @param severityDesc the severityDesc to set
   */
  public void setSeverityDesc(String severityDesc)
  {
    this.severityDesc = severityDesc;
  }

  /**
   * Method to get the chargeback sequence number
   * @return the chargeBackSeq
   */
  public Integer getChargeBackSeq()
  {
    return chargeBackSeq;
  }

  /**
   * Method to set the chargeback sequence number
   * @param chargeBackSeq the chargeBackSeq to set
   */
  public void setChargeBackSeq(Integer chargeBackSeq)
  {
    this.chargeBackSeq = chargeBackSeq;
  }

  /**
   * Method to get the purchase request sequence number
   * @return the purchaseRequestSeq
   */
  public Integer getPurchaseRequestSeq()
  {
    return purchaseRequestSeq;
  }

  /**
   * Method to set the purchase request sequence number
   * @param purchaseRequestSeq the purchaseRequestSeq to set
   */
  public void setPurchaseRequestSeq(Integer purchaseRequestSeq)
  {
    this.purchaseRequestSeq = purchaseRequestSeq;
  }

  /**
   * Method to get the contact type description
   * @return the contactTypeDesc
   */
  public String getContactTypeDesc()
  {
    return contactTypeDesc;
  }

  /**
   * Method to set the contact type description
   * @param contactTypeDesc the contactTypeDesc to set
   */
  public void setContactTypeDesc(String contactTypeDesc)
  {
    this.contactTypeDesc = contactTypeDesc;
  }

  /**
   * Method to get the severity object
   * 
   * The severitySeq is used to load this object from the service when it is
   * not loaded yet or belongs to a different sequence number
   * 
   * @return the severity
   * @throws ApplicationException passed from a request to the data layer
   */
  public Severity getSeverity()
      throws ApplicationException
  {
    // With no severitySeq the method returns null without touching the cached severity field. A
    // previously loaded object stays in memory and is reused if the same sequence number is set
    // again later.
    if(severitySeq == null)
    {
      return null;
    }

    // The cached severity is reused only while its own sequence number equals severitySeq, so
    // calling setSeveritySeq with a different value makes the next call fetch again rather than
    // return a stale object. A cached object whose getSeveritySeq() returns null would throw a
    // NullPointerException here, because equals is called on that value.
    if((severity == null)||(!severity.getSeveritySeq().equals(severitySeq)))
    {
      // A new service instance is created on every cache miss. Each lookup goes to the data layer,
      // so repeated calls are cheap only after the first one for a given sequence number.
      BMCRemedyService bmcSVC = new BMCRemedyService();
      // Whatever the service returns is cached, including null. A null result is not remembered as
      // a miss, so the next call with the same severitySeq asks the service again.
      severity = bmcSVC.getSeverity(severitySeq);
    }

    return severity;
  }

  
  /**
   * Method to get the subject object
   * 
   * The subjectSeq is used to load this object from the service when it is
   * not loaded yet or belongs to a different sequence number
   * 
   * @return the subject
   * @throws ApplicationException passed from a request to the data layer
   */
  public Subject getSubject()
      throws ApplicationException
  {
    // A null subjectSeq short-circuits to null before any service call, so a work order without a
    // subject never reaches the data layer.
    if(subjectSeq == null)
    {
      return null;
    }

    // The cached subject is reloaded whenever its own sequence number no longer matches
    // subjectSeq. After setSubjectSeq(7) replaces an earlier 5, the next call fetches subject 7
    // instead of returning subject 5.
    if((subject == null)||(!subject.getSubjectSeq().equals(subjectSeq)))
    {
      BMCRemedyService bmcSVC = new BMCRemedyService();
      // A null result from the service is stored as is. Because the cache check treats null as
      // "not loaded", every later call with the same subjectSeq repeats the request.
      subject = bmcSVC.getSubject(subjectSeq);
    }

    return subject;
  }

  /**
   * This setter stores the object without changing clientSeq. If the object's client sequence
   * number differs from clientSeq, or clientSeq is null, getClient discards or ignores it, so
   * clientSeq must be set to match for the object to be returned.
   */
  public void setClient(Client client) {
    this.client = client;
  }

  /**
   * Method to get the client object, loaded by clientSeq when not loaded yet
   * or belonging to a different sequence number
   * @return the client
   * @throws ApplicationException passed from a request to the data layer
   */
  public Client getClient() throws ApplicationException {
    // The client lookup is keyed only on clientSeq. An object supplied through setClient is never
    // returned while clientSeq is null.
    if(clientSeq == null)
    {
      return null;
    }

    // An object passed to setClient is kept only if its sequence number equals clientSeq;
    // otherwise it is replaced by a fresh lookup. A cached client whose getClientSeq() returns
    // null would fail here with a NullPointerException.
    if((client == null)||(!client.getClientSeq().equals(clientSeq)))
    {
      BMCRemedyService bmcSVC = new BMCRemedyService();
      // The service result replaces any object given to setClient, and a null result is cached as
      // null, so the next call looks it up again.
      client = bmcSVC.getClient(clientSeq);
    }

    return client;
  }
  
}// end class WorkOrder
