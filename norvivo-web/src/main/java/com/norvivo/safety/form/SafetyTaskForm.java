package com.norvivo.safety.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.safety.info.SafetyTask;

import java.util.ArrayList;

/**
 * Form bean for a single safety task page; holds the task plus employer and meeting option lists.
 */
public class SafetyTaskForm extends CoreActionForm
{
  // Page Control
  private boolean m_initialize;
  
  private SafetyTask safetyTask;
  
  private ArrayList internalEmployerOptions;   
  private ArrayList safetyMeetingOptions;     

  /** Initialize members variables that could be used before reset is called.
   */
  private void initFields()
  {
    // Stays false until an action sets it; reset does not clear it.
    m_initialize = false;
    
    internalEmployerOptions = new ArrayList();   
    // Both option lists start empty so the page can render selects before an action fills them.
    safetyMeetingOptions = new ArrayList();  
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
  }

  /**
   * @param safetyTask The safetyTask to set.
   */
  public void setSafetyTask(SafetyTask safetyTask)
  {
    // Stores the reference as given; no copy is made.
    this.safetyTask = safetyTask;
  }

  /**
   * @return Returns the safetyTask.
   */
  public SafetyTask getSafetyTask()
  {
    return safetyTask;
  }

  /**
   * @param safetyMeetingOptions The safetyMeetingOptions to set.
   */
  public void setSafetyMeetingOptions(ArrayList safetyMeetingOptions)
  {
    this.safetyMeetingOptions = safetyMeetingOptions;
  }

  /**
   * @return Returns the safetyMeetingOptions.
   */
  public ArrayList getSafetyMeetingOptions()
  {
    return safetyMeetingOptions;
  }

  public SafetyTaskForm()
  {
    super();
    
    // Runs after super() so the option lists exist before any other method is called.
    initFields();
  }
  
}
