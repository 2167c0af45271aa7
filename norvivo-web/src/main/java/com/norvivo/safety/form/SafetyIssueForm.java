package com.norvivo.safety.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.safety.info.SafetyIssue;

import java.util.ArrayList;

/**
 * Form bean for a single safety issue page; holds the issue being edited and the employer option
 * list shown with it.
 */
public class SafetyIssueForm extends CoreActionForm
{
  // Page Control
  private boolean m_initialize;
  
  private SafetyIssue safetyIssue;
  private ArrayList internalEmployerOptions;   

  /** Initialize members variables that could be used before reset is called.
   */
  private void initFields()
  {
    m_initialize = false;
    
    // Starts as an empty list so the page can read the options before any action sets them.
    internalEmployerOptions = new ArrayList();     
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
   * @param safetyIssue The safetyIssue to set.
   */
  public void setSafetyIssue(SafetyIssue safetyIssue)
  {
    this.safetyIssue = safetyIssue;
  }

  /**
   * @return Returns the safetyIssue.
   */
  public SafetyIssue getSafetyIssue()
  {
    return safetyIssue;
  }

  public SafetyIssueForm()
  {
    super();
    
    // Runs after the superclass constructor, so these defaults are in place before any setter or
    // reset call.
    initFields();
  }
  
}
