/*
 * Holds the state of a form for picking an evaluation process, one of its facilities, and that
 * facility's employees and organization roles, along with search criteria, search results and a
 * nested list of action object lists. The lookups are lazy: each getter loads its list through a
 * business handler or service helper on first use and caches it in a field. The chain runs from
 * the selected process id to its facilities, then from the selected facility id to an ERP number,
 * and from that number to the employees and org roles. Each selection setter clears the cached
 * lists that depend on it, so the next getter call reloads them.
 */
package com.norvivo.hr.pes.struts;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.erp.hr.form.EmployeeSearchForm;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.pas.bh.CoreContextRoleBusinessHandler;
import com.norvivo.core.pas.bh.ProcessInfoBusinessHandler;
import com.norvivo.core.pas.info.CoreContextOrgRoleList;
import com.norvivo.core.pas.info.CoreContextOrgRoleSearch;
import com.norvivo.core.pas.info.CoreProcessConfigInfo;
import com.norvivo.core.pas.info.CoreProcessConfigList;
import com.norvivo.core.pas.info.CoreProcessConfigSearch;
import com.norvivo.core.workflow.info.ActionObjectList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;
import com.norvivo.hr.pes.ui.ContributionUI;
import com.norvivo.hr.pes.ui.EvaluationUI;

import java.util.Collections;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;

public class PESForm extends CoreActionForm
{

  EvaluationUI evalUI;
  ContributionUI contribUI;

  private CoreProcessConfigList evalProcessConfigList;
  private Integer newEvalProcessId;
  private EmployeeSearchForm newEvaluateeSearch;
  private EmployeeMaster newEvaluatee;

  private Integer selectedEvalProcessId;

  /**
   * Mode values for evalProcFacilitiesWhich. They are instance fields, so they hold zero until
   * initDefaults runs in the constructor and sets them to 1 and 2.
   */
  public int EVAL_PROC_FACILITIES_FILTERED;
  public int EVAL_PROC_FACILITIES_ACTUAL;

  /**
   * getEvalProcFacilities reads this only while the facility list is null, so a new value takes
   * effect on the next load after the list is cleared. Any value other than the two modes leaves
   * the list null.
   */
  private int evalProcFacilitiesWhich; // One of the two above
  private CoreOrganizationList evalProcFacilities;
  private Integer selectedEvalProcFacId;
  private EmployeeMasterList evalProcEmployees;
  private CoreContextOrgRoleList evalProcOrgRoles;
  private String evalProcEmployeeRuleName;

  private EvaluationInteractionSearch evalSearch;
  private EvaluationInteractionList evalSearchResults;

  /**
   * Empty, so nothing is cleared here.
   */
  public void reset()
  {
  }

  /**
   * Loads the configs that an empty search returns on the first call and keeps them for the life
   * of the form. No other method here resets this field, so getSelectedEvalProcess always looks up
   * in this first load.
   */
  public CoreProcessConfigList getEvalProcessConfigList() throws ApplicationException
  {
    if (evalProcessConfigList == null)
    {
      ProcessInfoBusinessHandler procBH = new ProcessInfoBusinessHandler();
      CoreProcessConfigSearch search = new CoreProcessConfigSearch();
      evalProcessConfigList = procBH.getProcessList(search);
    }
    return evalProcessConfigList;
  }


  public void setEvalUI(EvaluationUI evalUI)
  {
    this.evalUI = evalUI;
  }

  public EvaluationUI getEvalUI()
  {
    return evalUI;
  }

  public void setContribUI(ContributionUI contribUI)
  {
    this.contribUI = contribUI;
  }

  public ContributionUI getContribUI()
  {
    return contribUI;
  }

  public void setNewEvalProcessId(Integer newEvalProcessId)
  {
    this.newEvalProcessId = newEvalProcessId;
  }

  public Integer getNewEvalProcessId()
  {
    return newEvalProcessId;
  }

  public void setNewEvaluateeSearch(EmployeeSearchForm newEvaluateeSearch)
  {
    this.newEvaluateeSearch = newEvaluateeSearch;
  }

  public EmployeeSearchForm getNewEvaluateeSearch()
  {
    return newEvaluateeSearch;
  }

  public void setNewEvaluatee(EmployeeMaster newEvaluatee)
  {
    this.newEvaluatee = newEvaluatee;
  }

  public EmployeeMaster getNewEvaluatee()
  {
    return newEvaluatee;
  }

  /**
   * When the new id is null or differs from the current one, this clears the facility list, org
   * roles, employees and selected facility id, because all of them came from the old process.
   * Example: with the current id 5, setting 5 keeps the caches, while setting 7 or null drops them
   * and the next getEvalProcFacilities call loads for the new id.
   */
  public void setSelectedEvalProcessId(Integer selectedEvalProcessId)
  {
    if (selectedEvalProcessId == null
            || !selectedEvalProcessId.equals(this.selectedEvalProcessId))
    {
      evalProcFacilities = null;
      evalProcOrgRoles = null;
      evalProcEmployees = null;
      selectedEvalProcFacId = null;
    }
    this.selectedEvalProcessId = selectedEvalProcessId;
  }

  public Integer getSelectedEvalProcessId()
  {
    return selectedEvalProcessId;
  }

  public CoreProcessConfigInfo getSelectedEvalProcess() throws ApplicationException
  {
    return getEvalProcessConfigList().findByProcessId(getSelectedEvalProcessId());
  }

  /**
   * Called from the constructor. It sets the two facility mode values, starts in the filtered mode
   * and fixes the employee rule name, which has no setter.
   */
  private void initDefaults()
  {
    EVAL_PROC_FACILITIES_FILTERED = 1;
    EVAL_PROC_FACILITIES_ACTUAL = 2;
    evalProcFacilitiesWhich = EVAL_PROC_FACILITIES_FILTERED;
    evalProcEmployeeRuleName = "Eval Cycle Participating Employees";
  }

  //
  // Eval Proc Facilities
  //
  public CoreOrganizationList getEvalProcFacilities() throws ApplicationException
  {
    // Loads only when nothing is cached and a process is selected. With no process selected it
    // returns null.
    if (evalProcFacilities == null
            && getSelectedEvalProcessId() != null)
    {
      // Filtered mode asks the helper for the facilities taking part in the selected process
      // config.
      if (EVAL_PROC_FACILITIES_FILTERED == getEvalProcFacilitiesWhich())
      {
        EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();
        evalProcFacilities = sh.getEvalProcParticipatingFacilities(getSelectedEvalProcess());
      }

      // Actual mode builds the list from an evaluation interaction search on the selected process
      // id instead.
      if (EVAL_PROC_FACILITIES_ACTUAL == getEvalProcFacilitiesWhich())
      {
        EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();
        EvaluationInteractionSearch search = new EvaluationInteractionSearch();
        search.setProcessId(getSelectedEvalProcessId());
        evalProcFacilities = sh.getEvaluationOrganizationList(search);
      }
    }
    return evalProcFacilities;
  }

  /**
   * Changing or clearing the facility drops the employees and org roles derived from it. It keeps
   * the facility list, which depends only on the process.
   */
  public void setSelectedEvalProcFacId(Integer selectedEvalProcFacId)
  {
    if (selectedEvalProcFacId == null
            || !selectedEvalProcFacId.equals(this.selectedEvalProcFacId))
    {
      evalProcEmployees = null;
      evalProcOrgRoles = null;
    }
    this.selectedEvalProcFacId = selectedEvalProcFacId;
  }

  public Integer getSelectedEvalProcFacId()
  {
    return selectedEvalProcFacId;
  }

  /**
   * Resolves the selected facility to the ERP address book number of its employer role. It returns
   * null when no facility is selected, when the id is not in the current facility list, or when
   * the facility has no employer role. Employees and org roles are both looked up by this number.
   */
  public Long getSelectedEvalProcFacErpNbr() throws ApplicationException
  {
    if (getSelectedEvalProcFacId() == null)
    {
      return null;
    }
    CoreOrganizationInfo org = getEvalProcFacilities().findByPartyId(getSelectedEvalProcFacId());
    if (org == null)
    {
      return null;
    }
    CorePartyRoleInfo empRole = org.getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
    if (empRole == null)
    {
      return null;
    }
    return empRole.getErpAddressBookNbr();
  }

  //
  // Eval Proc Employees
  //
  public EmployeeMasterList getEvalProcEmployees() throws ApplicationException
  {
    // Loads only once a facility is chosen and its ERP number resolves. When the number is null
    // nothing is cached, so each later call repeats the lookup and returns null.
    if (evalProcEmployees == null
            && getSelectedEvalProcFacId() != null)
    {

      EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();
      if (getSelectedEvalProcFacErpNbr() != null)
      {
        evalProcEmployees = sh.getEvalProcParticipatingEmployees(getSelectedEvalProcess(), getSelectedEvalProcFacErpNbr());
      }
    }
    return evalProcEmployees;
  }

  /**
   * Loads the org roles for the selected facility once and sorts them before caching. The
   * delegator and approver getters below both filter this one list.
   */
  private CoreContextOrgRoleList getEvalProcOrgRoles()
          throws ApplicationException
  {
    if (evalProcOrgRoles == null
            && getSelectedEvalProcFacId() != null)
    {
      CoreContextRoleBusinessHandler contextRoleBH = new CoreContextRoleBusinessHandler();
      CoreContextOrgRoleSearch orgRoleSearch = new CoreContextOrgRoleSearch();
      if (getSelectedEvalProcFacErpNbr() != null)
      {
        // The search takes an Integer facility id, so the Long ERP number is narrowed with
        // intValue.
        orgRoleSearch.setFacilityId(new Integer(getSelectedEvalProcFacErpNbr().intValue()));
        evalProcOrgRoles = contextRoleBH.searchOrgRole(orgRoleSearch);
      }
      else
      { // No employer role, create empty list
        // Unlike getEvalProcEmployees, this caches an empty list, so later calls do not retry the
        // search.
        evalProcOrgRoles = new CoreContextOrgRoleList();
      }
      // Sort by displaySeq, where nulls go to end
      Collections.sort(evalProcOrgRoles,
              new BeanComparator("displaySeq",
                      new NullComparator()));
    }
    return evalProcOrgRoles;
  }


  /**
   * Returns the sorted org roles whose context role type description matches this key. The
   * approver getter below does the same with its own key.
   */
  public CoreContextOrgRoleList getEvalProcAsgnDelegators() throws ApplicationException
  {
    return getEvalProcOrgRoles().getListByContextRoletypeDesc("PES.AssignmentDelegator");
  }

  public CoreContextOrgRoleList getEvalProcAsgnApprovers() throws ApplicationException
  {
    return getEvalProcOrgRoles().getListByContextRoletypeDesc("PES.AssignmentApprover");
  }


  public String getEvalProcEmployeeRuleName()
  {
    return evalProcEmployeeRuleName;
  }

  public void setEvalSearch(EvaluationInteractionSearch evalSearch)
  {
    this.evalSearch = evalSearch;
  }

  public EvaluationInteractionSearch getEvalSearch()
  {
    return evalSearch;
  }

  public void setEvalSearchResults(EvaluationInteractionList evalSearchResults)
  {
    this.evalSearchResults = evalSearchResults;
  }

  public EvaluationInteractionList getEvalSearchResults()
  {
    return evalSearchResults;
  }

  private List ownedEvalListNest;

  public void setOwnedEvalListNest(List ownedEvalListNest)
  {
    this.ownedEvalListNest = ownedEvalListNest;
  }

  public List getOwnedEvalListNest()
  {
    return ownedEvalListNest;
  }

  /**
   * These indexed accessors let property paths reach one element of ownedEvalListNest by position.
   * The getter casts the element to ActionObjectList and the setter replaces it in place, so the
   * list must be set first and the index must already exist.
   */
  public ActionObjectList getOwnedEvalListAt(int index) throws ApplicationException
  {
    return (ActionObjectList) getOwnedEvalListNest().get(index);
  }

  public void setOwnedEvalListAt(int index, ActionObjectList oel)
          throws ApplicationException
  {
    getOwnedEvalListNest().set(index, oel);
  }

  public void setEvalProcFacilitiesWhich(int evalProcFacilitiesWhich)
  {
    this.evalProcFacilitiesWhich = evalProcFacilitiesWhich;
  }

  public int getEvalProcFacilitiesWhich()
  {
    return evalProcFacilitiesWhich;
  }

  public PESForm()
  {
    super();
    // Runs after the superclass constructor so the mode values and defaults are in place before
    // any getter runs.
    initDefaults();
  }
}
