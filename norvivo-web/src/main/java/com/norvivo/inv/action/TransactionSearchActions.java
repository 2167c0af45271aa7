/*
 * Struts dispatch action for searching item transactions. searchTransaction copies the item id,
 * description and transaction type from the form's criteria into an ItemTransactionSearch. It asks
 * InventoryBusinessHandler for matching transactions, stores the list in the session as
 * TransactionList and forwards to success. The reset and session-object hooks inherited from
 * CoreDispatchAction are overridden with bodies that do no work beyond casts.
 */
package com.norvivo.inv.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.inv.bh.InventoryBusinessHandler;
import com.norvivo.inv.form.SearchItemForm;
import com.norvivo.inv.form.SearchItemTransactionForm;
import com.norvivo.inv.info.ItemSearch;
import com.norvivo.inv.info.ItemTransactionSearch;
import com.norvivo.inv.info.ItemTransactionsList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TransactionSearchActions extends CoreDispatchAction {
	//Req Codes Declaration
	public static final String REQCODE_SUBMITSEARCH = "submitSearch";
	public static final String REQCODE_CREATE = "create";
	public static final String REQCODE_SAVE = "save";
	public static final String REQCODE_RESET = "reset";
	/* (non-Javadoc)
	 * @see com.norvivo.core.common.struts.CoreDispatchAction#reset(com.norvivo.core.common.struts.CoreActionMapping, com.norvivo.core.common.struts.CoreActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected ActionForward reset(CoreActionMapping coreMapping,CoreActionForm coreForm, HttpServletRequest request,HttpServletResponse response) {
	
		// Gives back no forward for a reset request.
		return null;
	}
	public ActionForward searchTransaction(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		SearchItemTransactionForm searchForm = (SearchItemTransactionForm)form;
		ItemTransactionSearch search = new ItemTransactionSearch();
		// An item id of 0 means no item was chosen, so the search carries no item filter. The id
		// is unboxed directly, so the criteria must hold a non-null id.
		if(searchForm.getTransactionSearchCriteria().getItemId().longValue() != 0){//if getItemId for search criteria is 0 , item id is not from search page
			search.setItemId(searchForm.getTransactionSearchCriteria().getItemId());
		}
		search.setItemDescription(searchForm.getTransactionSearchCriteria().getItemDescription());
		search.setTransactionType(searchForm.getTransactionSearchCriteria().getTransactionType());
		InventoryBusinessHandler handler = new InventoryBusinessHandler();
		// Results go to the session rather than the request, so they stay available after the
		// forward and on later requests until replaced.
		ItemTransactionsList transactionList = handler.getTransactions(search);
		request.getSession().setAttribute("TransactionList", transactionList);
		// The mapping for this action must define a forward named success.
		return mapping.findForward("success");
	}
	/* (non-Javadoc)
	 * @see com.norvivo.core.common.struts.CoreDispatchAction#populateFormFromSessionObject(com.norvivo.core.common.info.ISessionObject, com.norvivo.core.common.struts.CoreActionForm, javax.servlet.http.HttpServletRequest)
	 */
	@Override
	protected void populateFormFromSessionObject( ISessionObject sessionObject,CoreActionForm coreForm, HttpServletRequest request) {
		// The casts require the session object to be an ItemSearch and the form a SearchItemForm;
		// any other type throws ClassCastException.
		ItemSearch info = (ItemSearch)sessionObject;
		SearchItemForm form = (SearchItemForm)coreForm;
		request.getSession();
	}
	/* (non-Javadoc)
	 * @see com.norvivo.core.common.struts.CoreDispatchAction#populateSessionObjectFromForm(com.norvivo.core.common.info.ISessionObject, com.norvivo.core.common.struts.CoreActionForm, javax.servlet.http.HttpServletRequest)
	 */
	@Override
	protected void populateSessionObjectFromForm(ISessionObject sessionObject,CoreActionForm coreForm, HttpServletRequest request) {
		// The same casts apply here, so the session object and form must have these types whenever
		// this hook is called.
		ItemSearch info = (ItemSearch)sessionObject;
		SearchItemForm form = (SearchItemForm)coreForm;
	
	}
}
