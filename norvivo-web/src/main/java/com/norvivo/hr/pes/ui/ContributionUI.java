/*
 * Backs a page for one contribution request on a performance evaluation, for one user in one web
 * context. The contribution, its workflow entry and the parent evaluation's process configuration
 * are each fetched on first use and cached in fields. The latter two both start by loading the
 * contribution. Saving and running a workflow action pass the contribution to and from the
 * workflow entry's action inputs under the key "contribution". The visibility checks and the
 * participant message compare the user's employee number with the contributor and requester ids.
 */
package com.norvivo.hr.pes.ui;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.pas.bh.ProcessInfoBusinessHandler;
import com.norvivo.core.pas.info.CoreProcessConfigInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.WorkflowEntryWrapper;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyInfo;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyList;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencySearch;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.sh.ContributionInteractionServiceHelper;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;
import com.opensymphony.workflow.InvalidInputException;

import java.util.Iterator;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class ContributionUI
{
  private Long contributionId = null;
  private String webContext = null;
  
  /**
   * Cached contribution: null until getContrib loads it, and replaced after saveContrib and after
   * doSelectedWFAction.
   */
  private ContributionRequestInteractionInfo contrib = null;
  private UserProfileInfo user = null;
  /**
   * Cached workflow entry, looked up with the user and web context given to the constructor.
   */
  private WorkflowEntryWrapper contribWFEntry = null;
  private CoreProcessConfigInfo evalProcessConfig = null;
  
  /**
   * @param contributionId
   * @param user
   * @param webContext
   */
  public ContributionUI(
    Long contributionId,
    UserProfileInfo user,
    String webContext)
  {
    super();
    this.contributionId = contributionId;
    this.user = user;
    this.webContext = webContext;
  }
  
  public Long getContributionId()
  {
    return contributionId;
  }

  public ContributionRequestInteractionInfo getContrib() throws ApplicationException
  {
    // If the helper returns null the field stays null, so the lookup runs again on the next call.
    if(this.contrib == null)
    {
      ContributionInteractionServiceHelper sh = new ContributionInteractionServiceHelper();
      this.contrib = sh.findByInteractionId(getContributionId());
    }
    return this.contrib;
  }


  public WorkflowEntryWrapper getContribWFEntry() throws ApplicationException
  {
    if(this.contribWFEntry == null)
    {
      WorkflowWrapper workflow = new WorkflowWrapper(getUser(), getWebContext());
      // Loads the contribution first if needed, then finds the entry by the contribution's
      // interaction reference.
      this.contribWFEntry = workflow.getEntryByRef(getContrib().getInteractionReference());
    }
    return this.contribWFEntry;
  }
  
  public CoreProcessConfigInfo getEvalProcessConfig() throws ApplicationException
  {
    if(this.evalProcessConfig == null)
    {
      EvaluationInteractionServiceHelper evalSH = new EvaluationInteractionServiceHelper();
      
      // The evaluation is the contribution's parent interaction, and its process id selects the
      // configuration that is cached.
      EvaluationInteractionInfo eval = 
        evalSH.findByInteractionId(getContrib().getParentInteractionId());
      
      ProcessInfoBusinessHandler procBH = new ProcessInfoBusinessHandler();
      this.evalProcessConfig = procBH.getProcessDetail(eval.getProcessId());
    }
    return evalProcessConfig;
  }
  
  public UserProfileInfo getUser()
  {
    return user;
  }

  public String getWebContext()
  {
    return webContext;
  }

  public void saveContrib() throws ApplicationException
  {
    ContributionInteractionServiceHelper sh = new ContributionInteractionServiceHelper();
    // The object returned by the save replaces the cache, so later reads see the saved copy rather
    // than the one passed in.
    this.contrib = sh.saveContributionRequest(getContrib());
    // When no workflow entry is found there are no action inputs to update, so only the save
    // happens.
    if(this.getContribWFEntry() != null)
    {
      // Same key that doSelectedWFAction reads back after an action runs, so the action works on
      // the saved contribution.
      this.getContribWFEntry().getAllActionInputs().put("contribution", this.getContrib());
    }
  }
  
  public void doSelectedWFAction() throws ApplicationException,InvalidInputException
  {
    // Supplies the evaluation's process configuration only when the inputs lack one; an existing
    // value is left in place.
    if(getContribWFEntry().getAllActionInputs().get("processConfig") == null)
    {
      getContribWFEntry().getAllActionInputs().put("processConfig", this.getEvalProcessConfig());
    }
    
    if(getContribWFEntry().isCommentRequired())
    {
      // trimToNull turns null, empty and whitespace-only comments into null, so all three are
      // rejected before the action runs.
      if(StringUtils.trimToNull(getContribWFEntry().getSelectedComment()) == null)
      {
        throw new ApplicationException(
            "Please provide an Note/Comment before performing this action.");
      }
    }
    
    getContribWFEntry().doSelectedAction();
    // Whatever the action left under "contribution" becomes the cached contribution.
    this.contrib = (ContributionRequestInteractionInfo)getContribWFEntry().getAllActionInputs().get("contribution");
  }
  
  public boolean isShowCommentsEdit() throws ApplicationException
  {
    // Ids are compared as strings, so a contributor id of 1234 matches only the employee number
    // "1234" exactly; "01234" would not match.
    if(! getUser().getEmployeeNbr().equals(getContrib().getContributorId().toString()))
    {
      // Only the contributor may edit notes, and only while the status is ACCEPTED.
      return false;
    }
    else if("ACCEPTED".equals(getContrib().getInteractionStatus()))
    {
      return true;
    }
    else
    {

      return false;
    }    
    
  }

  public boolean isShowCommentsView() throws ApplicationException
  {
    // A user who is neither contributor nor requester sees no notes.
    if(
        (! getUser().getEmployeeNbr().equals(getContrib().getContributorId().toString()))
        && (! getUser().getEmployeeNbr().equals(getContrib().getRequesterId().toString()))
      )
    {
      return false;
    }
    else if("REQUESTED".equals(getContrib().getInteractionStatus())
        || "DECLINED".equals(getContrib().getInteractionStatus()))
    {
      //Notes are not accessible until Contribution has been "Accepted"
      return false;
    }
    else if("ACCEPTED".equals(getContrib().getInteractionStatus()))
    {
      //Notes are editable when contribution request is in this state
      return false;
    }
    else
    {
      // Reached for every other status, including a null status, because equals is called on the
      // constants.
      return true;
    }
  }
  
  public String getContributorMsgHTML() throws ApplicationException
  {
    if(! getUser().getEmployeeNbr().equals(getContrib().getContributorId().toString())
        && (! getUser().getEmployeeNbr().equals(getContrib().getRequesterId().toString())))
    {
      // Non-participants get this plain text instead of HTML.
      return "You are not an active participant in this contribution request.";
    }
    
    StringBuffer msg = new StringBuffer();
    // Names are HTML-escaped before they are appended to the HTML.
    msg.append("<p>");msg.append(StringEscapeUtils.escapeHtml(getContrib().getRequesterAlphaName()));msg.append(" has requested your feedback on the Performance Evaluation of ");msg.append(StringEscapeUtils.escapeHtml(getContrib().getEmployeeAlphaName()));msg.append(".</p>");
    msg.append("<p>");msg.append("This employee is being evaluated based on the following competencies:");msg.append("</p>");
    msg.append("<ul>");
    
    EvaluationInteractionServiceHelper sh = 
      new EvaluationInteractionServiceHelper();
    EvaluationCompetencySearch theSearch = new EvaluationCompetencySearch();
    // The competencies listed are those of the parent evaluation, found through the contribution's
    // parent interaction id.
    theSearch.setInteractionId(getContrib().getParentInteractionId());
    EvaluationCompetencyList compList = sh.getEvaluationCompetencies(theSearch);
    
    Iterator it = compList.iterator();
    while(it.hasNext())
    {
      EvaluationCompetencyInfo comp = (EvaluationCompetencyInfo) it.next();
      msg.append("<li>");msg.append(StringEscapeUtils.escapeHtml(comp.getCompetencyTitle()));msg.append("</li>");
    }
    // With no competencies the message still ends with an empty list element.
    msg.append("</ul>");
    return msg.toString();
  }
  
}
