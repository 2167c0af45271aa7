package com.norvivo.edoc.erm.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.security.info.UserProfileSearchInfo;
import com.norvivo.edoc.erm.bh.UIService;
import com.norvivo.edoc.erm.bh.WFConfigService;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.Collection;

import org.apache.commons.lang.StringUtils;

/**
 * Base form for formsets of the Enterprise Request Management (ERM) module.
 * 
 */
public class ERMForm extends CoreActionForm {

  /**
   * Holds the currently selected request category ID.
   */
  private Integer selectCategoryId;
  /**
   * Holds the currently selected request item ID.
   */
  private Integer selectItemId;
  /**
   * Holds the currently selected request ID.
   */
  private Long selectRequestId;
  /**
   * The ERM UI service provides helpful methods to the UI.
   */
  private UIService uiService;
  /**
   * The ERM workflow configuration service.
   */
  private WFConfigService wfConfigService;
  /**
   * Holds the "path" of action route names that lead to the current action.
   */
  private String baseActionPath;
  /**
   * The holds the collection of CategoryInfos of the tracking data items of the dg.
   */
  Collection categoryCrumbs;
  /**
   * Holds the Datagrid w/ the WF Step configuration for the selected Item 
   */
  private Datagrid selectedItemWFStepConfigDG;
  /**
   * Holds the Datagrid with the Selected Item Attributes
   */
  private Datagrid selectedItemAttributeDG;
  /**
   * Holds the search object used for finding users for delegated approval
   */
  private UserProfileSearchInfo requestForUserSearch;

  /**
   * Free-text suggestion value; the login name is read out of it by
   * getRequestForUserSuggestLoginName, so it must carry a "[LoginName=...]" part for that lookup
   * to succeed.
   */
  private String requestForUserSuggest;
  
  /**
   * Initialize the form fields.
   * 
   */
  private void initialize() {
    // The search object is created up front so that nested form properties such as
    // requestForUserSearch.x can be populated by request binding without a null at the first
    // level.
    requestForUserSearch = new UserProfileSearchInfo();
  }	


  /**
   * Resets the state of the form.
   * 
   */
  public void reset() {
    // do nothing.
  }

  /**
   * The ERM UI Service providers additional methods.
   * 
   * @param uiService 
   */
  public void setUiService(UIService uiService) {
    this.uiService = uiService;
  }

  /**
   * @see #setUiService
   */
  public UIService getUiService() {
    return uiService;
  }

  /**
   * Sets the collection of CategoryInfos that represent the categoryCrumbs.
   * 
   * @param categoryCrumbs
   */
  public void setCategoryCrumbs(Collection categoryCrumbs) {
    this.categoryCrumbs = categoryCrumbs;
  }

  /**
   * @see #setCategoryCrumbs
   */  
  public Collection getCategoryCrumbs() {
    return categoryCrumbs;
  }

  /**
   * @param baseActionPath the baseActionPath to set
   */
  public void setBaseActionPath(String baseActionPath) {
    this.baseActionPath = baseActionPath;
  }

  /**
   * @return the baseActionPath
   */
  public String getBaseActionPath() {
    return baseActionPath;
  }

  public void setSelectCategoryId(Integer selectCategoryId) {
    this.selectCategoryId = selectCategoryId;
  }


  public Integer getSelectCategoryId() {
    return this.selectCategoryId;
  }

  public void setSelectItemId(Integer selectItemId) {
    this.selectItemId = selectItemId;
  }


  public Integer getSelectItemId() {
    return this.selectItemId;
  }

  public void setSelectRequestId(Long selectRequestId) {
    this.selectRequestId = selectRequestId;
  }


  public Long getSelectRequestId() {
    return this.selectRequestId;
  }

  public void setWfConfigService(WFConfigService wfConfigService) {
    this.wfConfigService = wfConfigService;
  }


  /**
   * @return the wfConfigService
   */
  public WFConfigService getWfConfigService() {
    return wfConfigService;
  }

  /**
   * @param selectedItemWFStepConfigDG the selectedItemWFStepConfigDG to set
   */
  public void setSelectedItemWFStepConfigDG(Datagrid selectedItemWFStepConfigDG) {
    this.selectedItemWFStepConfigDG = selectedItemWFStepConfigDG;
  }


  /**
   * @return the selectedItemWFStepConfigDG
   */
  public Datagrid getSelectedItemWFStepConfigDG() {
    return selectedItemWFStepConfigDG;
  }

  public void setSelectedItemAttributeDG(Datagrid selectedItemAttributeDG) {
    this.selectedItemAttributeDG = selectedItemAttributeDG;
  }


  /**
   * @return the selectedItemAttributeDG
   */
  public Datagrid getSelectedItemAttributeDG() {
    return selectedItemAttributeDG;
  }



  public void setRequestForUserSearch(UserProfileSearchInfo requestForUserSearch) {
    this.requestForUserSearch = requestForUserSearch;
  }

  public UserProfileSearchInfo getRequestForUserSearch() {
    return requestForUserSearch;
  }

  public void setRequestForUserSuggest(String requestForUserSuggest) {
    this.requestForUserSuggest = requestForUserSuggest;
  }


  /**
   * @return the requestForUserSuggest
   */
  public String getRequestForUserSuggest() {
    return requestForUserSuggest;
  }
  
  /**
   * Extracts the text between "[LoginName=" and the next "]". For "Jane Doe [LoginName=jdoe]" this
   * yields "jdoe". Returns null when the suggestion is null or does not contain both markers.
   */
  public String getRequestForUserSuggestLoginName() {
    if (getRequestForUserSuggest() == null) {
      return null;
    } else {
      // substringBetween takes the first closing bracket after the marker, so a login name
      // containing "]" would be cut short.
      return StringUtils.substringBetween(getRequestForUserSuggest(), "[LoginName=", "]");
    }
  }
  /**
   * Creates a new form and initializes the fields.
   * 
   */
  public ERMForm() {
    super();
    // Must run after super() so the search object exists before the form is handed out for
    // binding.
    initialize();
  }

}
