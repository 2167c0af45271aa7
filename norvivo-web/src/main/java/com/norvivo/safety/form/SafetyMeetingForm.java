package com.norvivo.safety.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.safety.info.SafetyMeeting;
import com.norvivo.safety.info.SafetyTask;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;

/**
 * Form bean for a safety meeting page; carries the meeting, its detail grids, the modal task
 * grids, option lists, the keys of rows to add, and the list display flags.
 */
public class SafetyMeetingForm extends CoreActionForm
{
  // Page Control
  private boolean m_initialize;
  
  // Main Info
  private SafetyMeeting safetyMeeting;
  
  // DataGrids 
  private Datagrid meetingTaskDataGrid;
  /**
   * These grids are never set here and stay null until an action assigns them.
   */
  private Datagrid participantDataGrid;
  private Datagrid injuryIllnessRvwDataGrid;
  private Datagrid issueRvwDataGrid;
  private Datagrid noteDataGrid;
  
  // Promis Modals
  private Datagrid safetyTaskDataGrid;
  /**
   * Used by the modal that picks tasks carried over from a previous meeting, alongside the
   * selected task below.
   */
  private Datagrid previousSafetyTaskDataGrid;
  private SafetyTask selectedSafetyTask;
  private SafetyTask selectedPreviousSafetyTask;
  
  // Option Sets
  private ArrayList internalEmployerOptions;  
  /**
   * All five option lists start empty in initFields, so a page can iterate them before any action
   * fills them.
   */
  private ArrayList internalCommitteeOptions;     
  private ArrayList employeeOfPeriodOptions;
  private ArrayList injuryIllnessOptions;
  private ArrayList safetyIssueOptions;
  
  // Add data grid entries
  private Long addParticipantEmpNbr;
  /**
   * Boxed types so an absent value stays null rather than reading as zero.
   */
  private Long addInjIllCaseNbr;
  private Integer addSafetyIssueId;

  /**
   * Null until an action sets it.
   */
  private EmployeeMaster wardenEmployee;

  /**
   * These three flags are cleared on every reset, so they hold true only for the request that set
   * them.
   */
  private boolean displayEmployeeOfPeriodList;
  private boolean displayParticipantList;
  private boolean displayTaskOwnerList;
  
  /** Initialize members variables that could be used before reset is called.
   */
  private void initFields()
  {
    // Page Control
    m_initialize = false;
    
    // Option Sets
    internalEmployerOptions = new ArrayList();    
    internalCommitteeOptions = new ArrayList();
    employeeOfPeriodOptions = new ArrayList();
    injuryIllnessOptions = new ArrayList();
    safetyIssueOptions = new ArrayList();
  }

  public void setInitialize(boolean initialize)
  {
    m_initialize = initialize;
  }

  public boolean isInitialize()
  {
    return m_initialize;
  }

  /**
   * @param safetyMeeting The safetyMeeting to set.
   */
  public void setSafetyMeeting(SafetyMeeting safetyMeeting)
  {
    this.safetyMeeting = safetyMeeting;
  }

  /**
   * @return Returns the safetyMeeting.
   */
  public SafetyMeeting getSafetyMeeting()
  {
    return safetyMeeting;
  }

  /**
   * @param meetingTaskDataGrid The meetingTaskDataGrid to set.
   */
  public void setMeetingTaskDataGrid(Datagrid meetingTaskDataGrid)
  {
    this.meetingTaskDataGrid = meetingTaskDataGrid;
  }

  /**
   * @return Returns the meetingTaskDataGrid.
   */
  public Datagrid getMeetingTaskDataGrid()
  {
    return meetingTaskDataGrid;
  }

  /**
   * @param participantDataGrid The participantDataGrid to set.
   */
  public void setParticipantDataGrid(Datagrid participantDataGrid)
  {
    this.participantDataGrid = participantDataGrid;
  }

  /**
   * @return Returns the participantDataGrid.
   */
  public Datagrid getParticipantDataGrid()
  {
    return participantDataGrid;
  }

  /**
   * @param injuryIllnessRvwDataGrid The injuryIllnessRvwDataGrid to set.
   */
  public void setInjuryIllnessRvwDataGrid(Datagrid injuryIllnessRvwDataGrid)
  {
    this.injuryIllnessRvwDataGrid = injuryIllnessRvwDataGrid;
  }

  /**
   * @return Returns the injuryIllnessRvwDataGrid.
   */
  public Datagrid getInjuryIllnessRvwDataGrid()
  {
    return injuryIllnessRvwDataGrid;
  }

  /**
   * @param issueRvwDataGrid The issueRvwDataGrid to set.
   */
  public void setIssueRvwDataGrid(Datagrid issueRvwDataGrid)
  {
    this.issueRvwDataGrid = issueRvwDataGrid;
  }

  /**
   * @return Returns the issueRvwDataGrid.
   */
  public Datagrid getIssueRvwDataGrid()
  {
    return issueRvwDataGrid;
  }

  /**
   * @param safetyTaskDataGrid The safetyTaskDataGrid to set.
   */
  public void setSafetyTaskDataGrid(Datagrid safetyTaskDataGrid)
  {
    this.safetyTaskDataGrid = safetyTaskDataGrid;
  }

  /**
   * @return Returns the safetyTaskDataGrid.
   */
  public Datagrid getSafetyTaskDataGrid()
  {
    return safetyTaskDataGrid;
  }

  /**
   * @param employeeOfPeriodOptions The employeeOfPeriodOptions to set.
   */
  public void setEmployeeOfPeriodOptions(ArrayList employeeOfPeriodOptions)
  {
    this.employeeOfPeriodOptions = employeeOfPeriodOptions;
  }

  /**
   * @return Returns the employeeOfPeriodOptions.
   */
  public ArrayList getEmployeeOfPeriodOptions()
  {
    return employeeOfPeriodOptions;
  }

  /**
   * @param selectedSafetyTask The selectedSafetyTask to set.
   */
  public void setSelectedSafetyTask(SafetyTask selectedSafetyTask)
  {
    this.selectedSafetyTask = selectedSafetyTask;
  }

  /**
   * @return Returns the selectedSafetyTask.
   */
  public SafetyTask getSelectedSafetyTask()
  {
    return selectedSafetyTask;
  }

  /**
   * @param internalEmployerOptions The internalEmployerOptions to set.
   */
  public void setInternalEmployerOptions(ArrayList internalEmployerOptions)
  {
    this.internalEmployerOptions = internalEmployerOptions;
  }

  /**
   * @return Returns the internalEmployerOptions.
   */
  public ArrayList getInternalEmployerOptions()
  {
    return internalEmployerOptions;
  }

  /* (non-Javadoc)
   * @see com.norvivo.core.common.struts.CoreActionForm#reset()
   */  
  @Override
  public void reset()
  {
    // Resetting to false means a list is shown only when the current request turns it on again; a
    // value left over from an earlier request is dropped.
    setDisplayEmployeeOfPeriodList(false);
    setDisplayParticipantList(false);
    setDisplayTaskOwnerList(false);
  }
    
  /**
   * @param internalCommitteeOptions The internalCommitteeOptions to set.
   */
  public void setInternalCommitteeOptions(ArrayList internalCommitteeOptions)
  {
    this.internalCommitteeOptions = internalCommitteeOptions;
  }

  /**
   * @return Returns the internalCommitteeOptions.
   */
  public ArrayList getInternalCommitteeOptions()
  {
    return internalCommitteeOptions;
  }

  /**
   * @param addParticipantEmpNbr The addParticipantEmpNbr to set.
   */
  public void setAddParticipantEmpNbr(Long addParticipantEmpNbr)
  {
    this.addParticipantEmpNbr = addParticipantEmpNbr;
  }

  /**
   * @return Returns the addParticipantEmpNbr.
   */
  public Long getAddParticipantEmpNbr()
  {
    return addParticipantEmpNbr;
  }

  /**
   * @param injuryIllnessOptions The injuryIllnessOptions to set.
   */
  public void setInjuryIllnessOptions(ArrayList injuryIllnessOptions)
  {
    this.injuryIllnessOptions = injuryIllnessOptions;
  }

  /**
   * @return Returns the injuryIllnessOptions.
   */
  public ArrayList getInjuryIllnessOptions()
  {
    return injuryIllnessOptions;
  }

  /**
   * @param addInjIllCaseNbr The addInjIllCaseNbr to set.
   */
  public void setAddInjIllCaseNbr(Long addInjIllCaseNbr)
  {
    this.addInjIllCaseNbr = addInjIllCaseNbr;
  }

  /**
   * @return Returns the addInjIllCaseNbr.
   */
  public Long getAddInjIllCaseNbr()
  {
    return addInjIllCaseNbr;
  }

  /**
   * @param addSafetyIssueId The addSafetyIssueId to set.
   */
  public void setAddSafetyIssueId(Integer addSafetyIssueId)
  {
    this.addSafetyIssueId = addSafetyIssueId;
  }

  /**
   * @return Returns the addSafetyIssueId.
   */
  public Integer getAddSafetyIssueId()
  {
    return addSafetyIssueId;
  }

  /**
   * @param safetyIssueOptions The safetyIssueOptions to set.
   */
  public void setSafetyIssueOptions(ArrayList safetyIssueOptions)
  {
    this.safetyIssueOptions = safetyIssueOptions;
  }

  /**
   * @return Returns the safetyIssueOptions.
   */
  public ArrayList getSafetyIssueOptions()
  {
    return safetyIssueOptions;
  }

  /**
   * @param wardenEmployee The wardenEmployee to set.
   */
  public void setWardenEmployee(EmployeeMaster wardenEmployee)
  {
    this.wardenEmployee = wardenEmployee;
  }

  /**
   * @return Returns the wardenEmployee.
   */
  public EmployeeMaster getWardenEmployee()
  {
    return wardenEmployee;
  }

  /**
   * @param noteDataGrid The noteDataGrid to set.
   */
  public void setNoteDataGrid(Datagrid noteDataGrid)
  {
    this.noteDataGrid = noteDataGrid;
  }

  /**
   * @return Returns the noteDataGrid.
   */
  public Datagrid getNoteDataGrid()
  {
    return noteDataGrid;
  }

  /**
   * @param previousSafetyTaskDataGrid The previousSafetyTaskDataGrid to set.
   */
  public void setPreviousSafetyTaskDataGrid(Datagrid previousSafetyTaskDataGrid)
  {
    this.previousSafetyTaskDataGrid = previousSafetyTaskDataGrid;
  }

  /**
   * @return Returns the previousSafetyTaskDataGrid.
   */
  public Datagrid getPreviousSafetyTaskDataGrid()
  {
    return previousSafetyTaskDataGrid;
  }

  /**
   * @param selectedPreviousSafetyTask The selectedPreviousSafetyTask to set.
   */
  public void setSelectedPreviousSafetyTask(SafetyTask selectedPreviousSafetyTask)
  {
    this.selectedPreviousSafetyTask = selectedPreviousSafetyTask;
  }

  /**
   * @return Returns the selectedPreviousSafetyTask.
   */
  public SafetyTask getSelectedPreviousSafetyTask()
  {
    return selectedPreviousSafetyTask;
  }

  /**
   * @param displayEmployeeOfPeriodList The displayEmployeeOfPeriodList to set.
   */
  public void setDisplayEmployeeOfPeriodList(boolean displayEmployeeOfPeriodList)
  {
    this.displayEmployeeOfPeriodList = displayEmployeeOfPeriodList;
  }

  /**
   * @return Returns the displayEmployeeOfPeriodList.
   */
  public boolean isDisplayEmployeeOfPeriodList()
  {
    return displayEmployeeOfPeriodList;
  }

  /**
   * @param displayParticipantList The displayParticipantList to set.
   */
  public void setDisplayParticipantList(boolean displayParticipantList)
  {
    this.displayParticipantList = displayParticipantList;
  }

  /**
   * @return Returns the displayParticipantList.
   */
  public boolean isDisplayParticipantList()
  {
    return displayParticipantList;
  }

  /**
   * @param displayTaskOwnerList The displayTaskOwnerList to set.
   */
  public void setDisplayTaskOwnerList(boolean displayTaskOwnerList)
  {
    this.displayTaskOwnerList = displayTaskOwnerList;
  }

  /**
   * @return Returns the displayTaskOwnerList.
   */
  public boolean isDisplayTaskOwnerList()
  {
    return displayTaskOwnerList;
  }

  /**
   * Field defaults come from initFields after the superclass is built; the display flags start
   * false by Java default.
   */
  public SafetyMeetingForm()
  {
    super();
    
    initFields();
  }
  
}
