package com.norvivo.edoc.erm.action;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.security.bh.DynamicGroupSVCI;
import com.norvivo.edoc.erm.bh.UIService;
import com.norvivo.edoc.erm.bh.WFConfigService;
import com.norvivo.edoc.erm.form.ERMForm;
import com.norvivo.edoc.erm.info.Category;
import com.norvivo.edoc.erm.info.Item;
import com.norvivo.edoc.erm.info.ItemAttribute;
import com.norvivo.edoc.erm.info.ItemList;
import com.norvivo.edoc.erm.info.ItemSearch;
import com.norvivo.edoc.erm.info.ItemWFStepConfig;
import com.norvivo.edoc.erm.info.Request;
import com.norvivo.edoc.erm.info.RequestItem;

import fr.calvedex.struts.taglib.layout.crumb.CrumbImpl;
import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Actions for the ERM master page.
 */
public class ERMActions extends CoreDispatchAction
{

  /** Param based call to Submit a search. */
  public static final String REQCODE_SUBMITSEARCH = "submitSearch";


  /**
   * Initialize the web data or re-initialize if needed.
   */
  public ActionForward init(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    ERMForm ermForm = (ERMForm) form;

    // init and store the page service if needed
    if (ermForm.getUiService() == null)
    {
      UIService uiSvc = new UIService();
      uiSvc.setWorkflowWrapper(getCurrentUserWorkflow(request));
      // The category search starts from root categories only.
      uiSvc.getCategorySearch().setRootCategoriesOnly(Boolean.TRUE);
      ermForm.setUiService(uiSvc);
      // The base path is kept for building crumb links in populateCategoryCrumbs.
      ermForm.setBaseActionPath(getBaseActionPath(mapping));
    }

    // re/set request search mode based on request params
    String requestSearchMode = request.getParameter("reqSearchMode");
    // A missing or whitespace-only mode clears the search mode. Any other value is stored
    // untrimmed.
    if (StringUtils.trimToNull(requestSearchMode) != null)
    {
      ermForm.getUiService().setRequestSearchMode(requestSearchMode);
    }
    else
    {
      ermForm.getUiService().setRequestSearchMode(null);
    }

    // re/set display open request based on request param.
    String showOpenRequest = request.getParameter("dispOpenReq");
    if (StringUtils.trimToNull(showOpenRequest) != null)
    {
      // Only "true", in any letter case, shows the open request. "yes" or "1" hide it, the same as
      // a missing parameter.
      if (Boolean.parseBoolean(showOpenRequest))
        ermForm.getUiService().setDisplayOpenRequest(true);
      else
        ermForm.getUiService().setDisplayOpenRequest(false);
    }
    else
    {
      ermForm.getUiService().setDisplayOpenRequest(false);
    }

    // set the view data
    return super.view(mapping, form, request, response);
  }


  /**
   * View the selected category.
   */
  public ActionForward selectCategory(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    ERMForm ermForm = (ERMForm) form;

    // view the selected category
    String categoryIdParm = request.getParameter("selectCategoryId");
    // StringUtils.isNumeric accepts digits only, so a sign such as "-1" or "+5" ends up as a null
    // selection. The -1 new-category marker can therefore only be set by createNewCategory.
    if (categoryIdParm != null && StringUtils.isNumeric(categoryIdParm))
    {
      ermForm.getUiService().setSelectedCategoryId(Integer.decode(categoryIdParm));
    }
    else
    {
      ermForm.getUiService().setSelectedCategoryId(null);
    }

    // clear any other selected attributes
    ermForm.getUiService().setSelectedItemId(null);
    // Selecting a category clears the item and request selections, so the category view is shown
    // on its own.
    ermForm.getUiService().setSelectedRequestId(null);
    setViewData(ermForm, request);

    // forward to selected display
    return mapping.findForward(getSuccessForward());
  }


  /**
   * Start editing a new category.
   */
  public ActionForward createNewCategory(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    ERMForm ermForm = (ERMForm) form;

    // select a new category
    ermForm.getUiService().setSelectedCategoryId(new Integer(-1));
    setViewData(ermForm, request);

    // forward to selected display
    return mapping.findForward(getSuccessForward());
  }


  /**
   * Save the currently selected category.
   */
  public ActionForward saveSelectedCategory(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    try
    {
      // save selected category
      ERMForm ermForm = (ERMForm) form;
      // Reads the posted data before saving, in the same order as the other save actions.
      getViewData(ermForm, request);
      if (ermForm.getUiService().getSelectedCategoryId() != null)
      {
        Category selectedCategory = ermForm.getUiService().getDataService().saveCategory(
          ermForm.getUiService().getSelectedCategory());
        // Reselects by the returned id, so a category saved from the -1 marker points at its
        // stored id for the next view.
        ermForm.getUiService().setSelectedCategoryId(selectedCategory.getCategoryId());
      }
      setViewData(ermForm, request);
    }
    // this is really a view issue of a failed save, but it has no access to the web
    // tier from the back tier. so, catch all exceptions on save here.
    catch (Exception e)
    {
      // A failed save goes to the error forward, with code "500" and the exception as message
      // arguments.
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
      errors.add(ActionErrors.GLOBAL_MESSAGE, ae);
      saveErrors(request, errors);
      return mapping.findForward(getErrorForward());
    }

    // forward to selected display
    return mapping.findForward(getSuccessForward());
  }


  /**
   * View the selected item.
   */
  public ActionForward selectItem(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    ERMForm ermForm = (ERMForm) form;
    // selectItem can be reached before the page service exists, either directly or through
    // addItemToOpenRequest. init builds it here, and init's returned forward is not used.
    if (ermForm.getUiService() == null)
    {
      init(mapping, form, request, response);
    }

    // view the selected item
    String itemIdParm = request.getParameter("selectItemId");

    // allow the select using an item ref also (by this way we can ensure the
    // same behavior as by selecting an item in a category tree)
    String itemRefParm = request.getParameter("selectItemRef");
    // When a ref is given and matches, it overrides any selectItemId. If it matches nothing, the
    // plain selectItemId parameter is used instead.
    if (StringUtils.trimToNull(itemRefParm) != null)
    {
      // get the item
      ItemSearch search = new ItemSearch();
      search.setItemRef(StringUtils.trim(itemRefParm));
      ItemList itmList = ermForm.getUiService().getDataService().searchItem(search);

      // if item found set item id and pretend that we were we using an Item Id
      if (itmList.size() > 0)
      {
        // Only the first match is used when several items share the ref.
        Item itm = (Item) itmList.get(0);
        itemIdParm = itm.getItemId().toString();
      }
    }

    if (itemIdParm != null && StringUtils.isNumeric(itemIdParm))
    {
      ermForm.getUiService().setSelectedItemId(Integer.decode(itemIdParm));
    }
    else
    {
      ermForm.getUiService().setSelectedItemId(null);
    }
    // The workflow config service follows the item selection only in admin mode.
    if (ermForm.getUiService().isAdminMode())
    {
      ermForm.getWfConfigService().setSelectedItemId(
        ermForm.getUiService().getSelectedItemId());
    }

    // clear any other selected attributes
    ermForm.getUiService().setSelectedRequestId(null);
    setViewData(ermForm, request);

    // forward to selected display
    return mapping.findForward(getSuccessForward());
  }


  /**
   * Start editing a new item.
   */
  public ActionForward createNewItem(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    ERMForm ermForm = (ERMForm) form;

    // select a new item
    ermForm.getUiService().setSelectedItemId(new Integer(-1));
    setViewData(ermForm, request);

    // forward to selected display
    return mapping.findForward(getSuccessForward());
  }


  /**
   * Save the currently selected item.
   */
  public ActionForward saveSelectedItem(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    try
    {
      // save selected item
      ERMForm ermForm = (ERMForm) form;
      // Reads the posted attribute and workflow grids back into the selected item's lists before
      // the save, so the save includes the edits.
      getViewData(ermForm, request);
      ermForm.getUiService().saveSelectedItem();
      setViewData(ermForm, request);
    }
    // this is really a view issue of a failed save, but it has no access to the web
    // tier from the back tier. so, catch all exceptions on save here.
    catch (Exception e)
    {
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
      errors.add(ActionErrors.GLOBAL_MESSAGE, ae);
      saveErrors(request, errors);
      return mapping.findForward(getErrorForward());
    }

    // forward to selected display
    return mapping.findForward(getSuccessForward());
  }


  /**
   * View the selected request.
   */
  public ActionForward selectRequest(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    ERMForm ermForm = (ERMForm) form;

    // view the selected request
    String requestIdParm = request.getParameter("selectRequestId");
    if (requestIdParm != null && StringUtils.isNumeric(requestIdParm))
    {
      // Request ids are decoded as Long, while category and item ids are decoded as Integer.
      ermForm.getUiService().setSelectedRequestId(Long.decode(requestIdParm));
    }
    else
    {
      ermForm.getUiService().setSelectedRequestId(null);
    }
    setViewData(ermForm, request);

    // forward to selected display
    return mapping.findForward(getSuccessForward());
  }


  /**
   * Add an item to the open request.
   */
  public ActionForward addItemToOpenRequest(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    ERMForm ermForm = (ERMForm) form;

    // make sure there is a selected item and add it to open request
    selectItem(mapping, form, request, response);
    ermForm.getUiService().addItemToOpenRequest();
    // Forces the open request panel visible after an add, so the user sees the change.
    ermForm.getUiService().setDisplayOpenRequest(true);
    setViewData(ermForm, request);

    // forward to selected display
    return mapping.findForward(getSuccessForward());
  }


  /**
   * Delete an item from the open request.
   */
  public ActionForward deleteItemFromOpenRequest(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    ERMForm ermForm = (ERMForm) form;

    // delete an item from open request
    ermForm.getUiService().deleteItemFromOpenRequest();
    // Forces the open request panel visible after a delete, as after an add.
    ermForm.getUiService().setDisplayOpenRequest(true);
    setViewData(ermForm, request);

    // forward to selected display
    return mapping.findForward(getSuccessForward());
  }


  /**
   * Save the currently open request.
   */
  public ActionForward saveOpenRequest(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    try
    {
      ERMForm ermForm = (ERMForm) form;
      getViewData(ermForm, request);
      ermForm.getUiService().saveOpenRequest();
      setViewData(ermForm, request);
    }
    // this is really a view issue of a failed save, but it has no access to the web
    // tier from the back tier. so, catch all exceptions on save here.
    catch (Exception e)
    {
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
      errors.add(ActionErrors.GLOBAL_MESSAGE, ae);
      saveErrors(request, errors);
      return mapping.findForward(getErrorForward());
    }

    // forward to selected display
    return mapping.findForward(getSuccessForward());
  }

  /**
   * Order the currently open request.
   */
  public ActionForward orderOpenRequest(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    try
    {
      ERMForm ermForm = (ERMForm) form;
      getViewData(ermForm, request);
      ermForm.getUiService().orderOpenRequest();
      setViewData(ermForm, request);
    }
    // this is really a view issue of a failed save, but it has no access to the web
    // tier from the back tier. so, catch all exceptions on save here.
    catch (Exception e)
    {
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
      errors.add(ActionErrors.GLOBAL_MESSAGE, ae);
      saveErrors(request, errors);
      return mapping.findForward(getErrorForward());
    }

    // forward to selected display
    return mapping.findForward(getSuccessForward());
  }


  /**
   * Set the open request for use in the user specified in the UserDetailSuggest.
   */
  public ActionForward setRequestForUser(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    ERMForm ermForm = (ERMForm) form;

    // associate the open request with the user determined via UserDetailSuggest
    String reqUserLogin = ermForm.getRequestForUserSuggestLoginName();
    // A null login leaves the open request's user as it was.
    if (reqUserLogin != null)
      ermForm.getUiService().getOpenRequest().setRequestForUserId(reqUserLogin);
    setViewData(ermForm, request);

    // forward to selected display
    return mapping.findForward(getSuccessForward());
  }


  /**
   * @see com.norvivo.core.common.struts.CoreDispatchAction#setViewData(
   *com.norvivo.core.common.struts.CoreActionForm, javax.servlet.http.HttpServletRequest)
   */
  @Override
  protected void setViewData(CoreActionForm coreForm, HttpServletRequest request)
  {
    ERMForm ermForm = (ERMForm) coreForm;

    // Exceptions are turned into an error message by setEmptyError and not rethrown. Callers
    // therefore forward to success even when the view data failed.
    try
    {
      // populate the category crumbs
      populateCategoryCrumbs(ermForm, request);

      // populate the attribute data grids
      if (ermForm.getUiService().isAdminMode())
      {
        // Initialize the WF form
        if (ermForm.getWfConfigService() == null)
        {
          // sets up the workflow config form service also
          ermForm.setWfConfigService(new WFConfigService());
          ermForm.getWfConfigService().setCurrentUser(getCurrentUserProfile(request));
        }

        // The grids are built only for an admin with a selected item. getViewData reads them back
        // under the same conditions, so the two checks must stay in step.
        if (ermForm.getUiService().getSelectedItemId() != null)
        {
          // attribute
          Datagrid itemAttrGrid =
            CoreDatagridImpl.getInstance();
          itemAttrGrid.setDataClass(ItemAttribute.class);
          itemAttrGrid.setData(ermForm.getUiService().getSelectedItem().getAttributeList());
          ermForm.setSelectedItemAttributeDG(itemAttrGrid);

          // workflow, only set if there is a workflow name
          if (ermForm.getUiService().getSelectedItem().getWorkflowName() != null)
          {
            Datagrid wfStepConfig =
              CoreDatagridImpl.getInstance();
            wfStepConfig.setDataClass(ItemWFStepConfig.class);
            wfStepConfig.setData(
              ermForm.getUiService().getSelectedItem().getWorkflowStepConfigList());
            ermForm.setSelectedItemWFStepConfigDG(wfStepConfig);
          }
        }
      }
    }
    catch (Exception e)
    {
      setEmptyError(e, request);
    }
  }


  /**
   * @see com.norvivo.core.common.struts.CoreDispatchAction#getViewData(
   *com.norvivo.core.common.struts.CoreActionForm, javax.servlet.http.HttpServletRequest)
   */
  @Override
  protected void getViewData(CoreActionForm coreForm, HttpServletRequest request)
  {
    // Failures while reading the grids back are reported through setEmptyError and swallowed, so
    // the following save still runs.
    try
    {
      ERMForm ermForm = (ERMForm) coreForm;

      // populate the attribute data grid data
      if (ermForm.getUiService().getSelectedItemId() != null &&
        ermForm.getUiService().isAdminMode())
      {
        // attribute
        processDataGrid(request, ermForm.getSelectedItemAttributeDG(),
          ermForm.getUiService().getSelectedItem().getAttributeList());

        // workflow, only set if there is a workflow name
        if (ermForm.getUiService().getSelectedItem().getWorkflowName() != null)
        {
          processDataGrid(request, ermForm.getSelectedItemWFStepConfigDG(),
            ermForm.getUiService().getSelectedItem().getWorkflowStepConfigList());
        }
      }
    }
    catch (Exception e)
    {
      setEmptyError(e, request);
    }
  }


  /**
   * Populate an array list of crumbs indicating the path of the selected location.
   * Category or Item.
   */
  private void populateCategoryCrumbs(ERMForm ermForm, HttpServletRequest request)
    throws ApplicationException
  {
    // always have the home page crumb for any selected location
    ArrayList crumbList = new ArrayList();
    CrumbImpl firstCrumb = new CrumbImpl();
    firstCrumb.setKey("dynamicKey_Home");
    StringBuffer homeLink = new StringBuffer(ermForm.getBaseActionPath());
    // "home" is not numeric, so selectCategory sets the selected category to null and the page
    // falls back to the root view.
    homeLink.append("?reqCode=selectCategory&selectCategoryId=home");
    firstCrumb.setLink(HtmlConstants.buildFullURL(request, homeLink.toString()));
    crumbList.add(firstCrumb);

    Integer parentCatId;
    // The last crumb only gets a key and no link, because it stands for the location already on
    // screen.
    CrumbImpl lastCrumb = new CrumbImpl();
    // An item selection takes precedence over a category selection. The item's own category
    // becomes the first parent crumb, so the item itself is the last crumb.
    if (ermForm.getUiService().getSelectedItemId() != null)
    {
      lastCrumb.setKey("dynamicKey_" + ermForm.getUiService().getSelectedItem().getName());
      parentCatId = ermForm.getUiService().getSelectedItem().getCategoryId();
    }
    else if (ermForm.getUiService().getSelectedCategoryId() != null)
    {
      lastCrumb.setKey("dynamicKey_" + ermForm.getUiService().getSelectedCategory().getName());
      parentCatId = ermForm.getUiService().getSelectedCategory().getParentId();
    }
    else
    {
      // no more
      ermForm.setCategoryCrumbs(crumbList);
      return;
    }

    // build the parent list
    ArrayList tempList = new ArrayList();
    Category parentCat;
    // Walks up the parents until a category has a null parent id. For an item in category C, whose
    // parent is B, whose parent is the root A, tempList becomes [C, B, A]. After the reverse the
    // crumbs read Home, A, B, C, then the item.
    while (parentCatId != null)
    {
      // add it to the crumb
      parentCat = ermForm.getUiService().getDataService().getCategory(parentCatId);
      CrumbImpl aCrumb = new CrumbImpl();
      aCrumb.setKey("dynamicKey_" + parentCat.getName());
      StringBuffer link = new StringBuffer(ermForm.getBaseActionPath());
      link.append("?reqCode=selectCategory&selectCategoryId=");
      link.append(parentCat.getCategoryId());
      aCrumb.setLink(HtmlConstants.buildFullURL(request, link.toString()));
      tempList.add(aCrumb);

      // next more parent
      parentCatId = parentCat.getParentId();
    }

    // put them in correct order, and add to result
    Collections.reverse(tempList);
    crumbList.addAll(tempList);

    // finish with the selected one
    crumbList.add(lastCrumb);

    // set the final list
    ermForm.setCategoryCrumbs(crumbList);
  }


  /**
   * Make the workflow transition indicated by the appropriate
   * submitWorkflowAction radio in the set.
   */
  public ActionForward doWorkflowAction(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    ERMForm theForm = (ERMForm) form;

    try
    {

      // Without both a selected request and a selected request item there is nothing to act on.
      // The page is redisplayed unchanged.
      if (theForm.getUiService().getSelectedRequestId() == null ||
        theForm.getUiService().getSelectedRequestItemId() == null)
      {
        return mapping.findForward(getSuccessForward());
      }

      // find the selected action for the user and do the transition
      Request theRequest = theForm.getUiService().getSelectedRequest();
      RequestItem theRequestItem = theRequest.getRequestItemList().findByRequestItemId(
        theForm.getUiService().getSelectedRequestItemId());
      theRequestItem.getWorkflowEntry().getSelectedAction().getName();

      // get the comment if the selected action requires it
      if (theRequestItem.getWorkflowEntry().isCommentRequired() &&
        StringUtils.trimToNull(theRequestItem.getWorkflowEntry().getSelectedComment())
        == null)
      {
        // get the error message
        CoreActionMessages errors = getActionErrors(request);
        ActionMessage ae = new ActionMessage("core.empty.error",
          "Please provide a comment/reason before performing this action.");
        errors.add(ActionErrors.GLOBAL_MESSAGE, ae);
        saveErrors(request, errors);
        return mapping.findForward(getSuccessForward());
      }

      // do the selected action
      theRequestItem.getWorkflowEntry().doSelectedAction();

      // if owner select is needed it is done on another page, handle it here
      if (!theRequestItem.getWorkflowEntry().isOwnerSelectRequired())
      {
        // set the Id to null, then re-get the request. one update looses the rest.
        theForm.setSelectRequestId(null);
        theForm.getUiService().getSelectedRequest();

        // then set the request id back as the select id
        theForm.setSelectRequestId(theRequest.getRequestId());

        // re-set the view
        setViewData(theForm, request);
      }

    }
    catch (Exception e)
    {
      // Unlike the save actions, a workflow failure stays on the success forward and shows only
      // the exception message.
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.empty.error", e.getMessage());
      errors.add(ActionErrors.GLOBAL_MESSAGE, ae);
      saveErrors(request, errors);
    }

    return mapping.findForward(getSuccessForward());
  }


  /**
   * Modify the membership of a step owner.
   */
  public ActionForward modifyStepOwnerGroupMembers(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    ERMForm configForm = (ERMForm) form;
    // The prefix matches the nested form property path, so the parameters read below come from the
    // step owner group fields.
    modifyDynamicGroup(configForm.getWfConfigService().getWfStepOwnerGroups(),
        request, "wfConfigService.wfStepOwnerGroups.");
    return mapping.findForward(getSuccessForward());
  }


  /**
   * Add or remove a user from a group using the ActionForm.
   */
  private void modifyDynamicGroup(DynamicGroupSVCI dynaGroup, HttpServletRequest request,
    String htmlFieldPrefix) throws Exception
  {
    String loginName = request.getParameter(htmlFieldPrefix + "dynaGroupLoginName");
    String groupId = request.getParameter(htmlFieldPrefix + "dynaGroupGroupId");
    String action = request.getParameter(htmlFieldPrefix + "dynaGroupAction");

    // Any action value other than "remove" or "add", including a missing one, leaves the group
    // unchanged.
    if ("remove".equals(action))
    {
      dynaGroup.removeUserFromGroup(loginName, groupId);
    }

    if ("add".equals(action))
    {
      dynaGroup.addUserToGroup(loginName, groupId);
    }

  }


}
