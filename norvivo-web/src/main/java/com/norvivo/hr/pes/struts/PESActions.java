/*
 * Serves the web screens for employee performance evaluations. It opens a single evaluation or
 * contribution and passes button actions (workflow steps, signing, comments, approver changes, PDF
 * and HTML summaries) to a UI object kept on the PESForm. Other handlers pick an employee and
 * cycle to create a new evaluation, publish a cycle's employee list for a filtered-list page, draw
 * the cycle's stages as a Gantt chart, search evaluations, and apply bulk workflow actions to
 * evaluations the user owns. Most handlers catch exceptions, add the message as a global error
 * under the "core.empty.error" key and forward back to the same view. Handlers that return null
 * write the HTTP response themselves.
 */
package com.norvivo.hr.pes.struts;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.erp.hr.form.EmployeeSearchForm;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.pas.info.CoreProcessConfigItemInfo;
import com.norvivo.core.workflow.ActionWrapper;
import com.norvivo.core.workflow.WorkflowEntryWrapper;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.norvivo.core.workflow.info.ActionObject;
import com.norvivo.core.workflow.info.ActionObjectList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;
import com.norvivo.hr.pes.ui.ContributionUI;
import com.norvivo.hr.pes.ui.EvaluationUI;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.GanttRenderer;
import org.jfree.data.gantt.Task;
import org.jfree.data.gantt.TaskSeries;
import org.jfree.data.gantt.TaskSeriesCollection;
import org.jfree.data.time.SimpleTimePeriod;

/**
 * Dispatch action whose handlers share state only through the PESForm, so a screen's init or get
 * handler must store its UI object or search criteria on the form before the follow-up handlers
 * can use them.
 */
public class PESActions extends CoreDispatchAction {
	/**
	 * Forward names looked up in the ActionMapping. All five are "success", so which page is shown
	 * depends on how the invoking action path maps "success".
	 */
	private String SuccessForwardEval = "success";
	private String SuccessForwardContrib = "success";
	private String SuccessForwardNewEval = "success";
	private String SuccessForwardEvalProcess = "success";
	private String SuccessForwardEvalSearch = "success";

	/**
	 * Builds a fresh EvaluationUI from the interactionId parameter, the current user's profile and
	 * the application's base URL, and stores it on the form for the later eval handlers. Without
	 * interactionId the UI already on the form is left as it is. A non-numeric id makes new Long
	 * throw NumberFormatException, and this handler does not catch it.
	 */
	public ActionForward getEval(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		PESForm theForm = (PESForm) form;
		String id = request.getParameter("interactionId");
		if (id != null) {
			EvaluationUI evalUI = new EvaluationUI(new Long(id),
					getCurrentUserProfile(request), HtmlConstants
							.buildFullURL(request, ""));
			// Boolean.parseBoolean is true only for "true" in any case. For example
			// showSearch=TRUE shows the link, while showSearch=yes or a missing parameter hides
			// it.
			String searchParm = request.getParameter("showSearch");
			if (searchParm != null && Boolean.parseBoolean(searchParm)) {
				evalUI.setShowSearchLink(true);
			} else {
				evalUI.setShowSearchLink(false);
			}

			String ownedParm = request.getParameter("showOwned");
			if (ownedParm != null && Boolean.parseBoolean(ownedParm)) {
				evalUI.setShowOwnedLink(true);
			} else {
				evalUI.setShowOwnedLink(false);
			}
			theForm.setEvalUI(evalUI);
		}
		return mapping.findForward(this.SuccessForwardEval);
	}

	/**
	 * Runs the workflow action picked on the evaluation page. It needs an EvaluationUI set earlier
	 * by getEval. If there is none, the resulting exception is caught and its message, possibly
	 * null, becomes the shown error.
	 */
	public ActionForward doEvalWFAction(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		PESForm theForm = (PESForm) form;
		try {
			theForm.getEvalUI().doSelectedWFAction();
		} catch (Exception e) {
			// The error is added to the collection from getActionErrors and saved back on the
			// request, so the JSP reached by the forward can show it. The same pattern is repeated
			// in every handler below.
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
		}
		return mapping.findForward(this.SuccessForwardEval);
	}

	/**
	 * Passes saving the evaluatee's signed comments to the EvaluationUI and returns to the
	 * evaluation view. Failures are reported as a global error.
	 */
	public ActionForward saveEvaluateeSignedComments(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		PESForm theForm = (PESForm) form;
		try {
			theForm.getEvalUI().saveEvaluateeSignedComments();
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
		}
		return mapping.findForward(this.SuccessForwardEval);
	}

	/**
	 * Records the evaluatee's signature through the EvaluationUI. Any exception is shown as an
	 * error instead of stopping the request.
	 */
	public ActionForward doEvaluateeSign(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		PESForm theForm = (PESForm) form;
		try {
			theForm.getEvalUI().doEvaluateeSign();
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
		}
		return mapping.findForward(this.SuccessForwardEval);
	}

	/**
	 * Records that the evaluatee refused to sign, using the same delegate-and-report pattern as
	 * the other signing handlers.
	 */
	public ActionForward doEvaluateeSignRefuse(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		PESForm theForm = (PESForm) form;
		try {
			theForm.getEvalUI().doEvaluateeSignRefuse();
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
		}
		return mapping.findForward(this.SuccessForwardEval);
	}
	
	/**
	 * Records the evaluator's signature through the EvaluationUI and stays on the evaluation view.
	 */
	public ActionForward doEvaluatorSign(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		PESForm theForm = (PESForm) form;
		try {
			theForm.getEvalUI().doEvaluatorSign();
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
		}
		return mapping.findForward(this.SuccessForwardEval);
	}

	/**
	 * Saves the evaluatee's comments through saveEvalEmployeeComments on the EvaluationUI.
	 * Failures become a global error message.
	 */
	public ActionForward saveEvaluateeComments(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		PESForm theForm = (PESForm) form;
		try {
			theForm.getEvalUI().saveEvalEmployeeComments();
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
		}
		return mapping.findForward(this.SuccessForwardEval);
	}

	/**
	 * Polling endpoint that writes the plain text "true" or "false" from isEvalReloadRequired and
	 * returns null, so Struts does no forward. Any exception is swallowed and leaves the response
	 * body empty.
	 */
	public ActionForward reloadEvalIfNeeded(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		PESForm theForm = (PESForm) form;
		try {
			boolean reloaded = theForm.getEvalUI().isEvalReloadRequired();
			if (reloaded) {
				response.getWriter().write("true");
			} else {
				response.getWriter().write("false");
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Passes an evaluator change to the EvaluationUI. It relies on form values the UI already
	 * holds.
	 */
	public ActionForward updateEvaluator(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		PESForm theForm = (PESForm) form;
		try {
			theForm.getEvalUI().updateEvaluator();
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
		}
		return mapping.findForward(this.SuccessForwardEval);
	}

	/**
	 * Passes a primary approver change to the EvaluationUI and reports any failure on the
	 * evaluation page.
	 */
	public ActionForward updatePrimaryApprover(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		PESForm theForm = (PESForm) form;
		try {
			theForm.getEvalUI().updatePrimaryApprover();
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
		}
		return mapping.findForward(this.SuccessForwardEval);
	}

	/**
	 * Passes a release approver change to the EvaluationUI, handled the same way as the other
	 * approver updates.
	 */
	public ActionForward updateReleaseApprover(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		PESForm theForm = (PESForm) form;
		try {
			theForm.getEvalUI().updateReleaseApprover();
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
		}
		return mapping.findForward(this.SuccessForwardEval);
	}

	/**
	 * Streams the evaluation summary as an inline PDF. The headers are set before the body is
	 * written because they cannot be added once output is committed. This handler has no catch, so
	 * a failure propagates to the container.
	 */
	public ActionForward downloadEvalPDF(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		PESForm theForm = (PESForm) form;
		// set the information about the file
		response.setContentType("application/pdf");
		response.addHeader("Content-disposition",
				"inline; filename=evalSummary.pdf");
		// The summary is written straight to the servlet stream. The trailing flush pushes any
		// buffered bytes to the client before null tells Struts not to forward.
		theForm.getEvalUI().writeEvaluationSummaryPDF(
				response.getOutputStream(), true);
		response.getOutputStream().flush();
		return null;
	}

	/**
	 * Writes the HTML summary straight to the response and sets no content type or disposition
	 * header, unlike the PDF handler. Exceptions propagate.
	 */
	public ActionForward downloadEvalHTML(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		PESForm theForm = (PESForm) form;
		theForm.getEvalUI().writeEvaluationSummaryHTML(
				response.getOutputStream(), true);
		response.getOutputStream().flush();
		return null;
	}

	/**
	 * Contribution counterpart of getEval. It builds a ContributionUI for interactionId and keeps
	 * the existing one when the parameter is missing.
	 */
	public ActionForward getContrib(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		PESForm theForm = (PESForm) form;
		String id = request.getParameter("interactionId");
		if (id != null) {
			ContributionUI contribUI = new ContributionUI(new Long(id),
					getCurrentUserProfile(request), HtmlConstants
							.buildFullURL(request, ""));
			theForm.setContribUI(contribUI);
		}
		return mapping.findForward(this.SuccessForwardContrib);
	}

	/**
	 * Runs the workflow action picked on the contribution page. It needs a ContributionUI set by
	 * getContrib.
	 */
	public ActionForward doContribWFAction(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		PESForm theForm = (PESForm) form;
		try {
			theForm.getContribUI().doSelectedWFAction();
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
		}
		return mapping.findForward(this.SuccessForwardContrib);
	}
	
	/**
	 * Saves the contribution through the ContributionUI and returns to the contribution view,
	 * reporting failures as errors.
	 */
	public ActionForward saveContrib(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		PESForm theForm = (PESForm) form;
		try {
			theForm.getContribUI().saveContrib();
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
		}
		return mapping.findForward(this.SuccessForwardContrib);
	}

	/**
	 * Resets the new-evaluation screen. It builds an employee search limited to select-only
	 * navigation, with images and current job shown, for employees employed as of today with the
	 * time part removed. It also clears any previously chosen evaluatee so createNewEval cannot
	 * reuse it.
	 */
	public ActionForward initNewEval(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		PESForm theForm = (PESForm) form;
		EmployeeSearchForm empSearch = new EmployeeSearchForm();
		empSearch.setDisplayEditNav(false);
		empSearch.setDisplayViewNav(false);
		empSearch.setDisplaySelectNav(true);
		empSearch.setShowDisplayItems(false);
		empSearch.setDisplayImage(true);
		empSearch.setDisplayCurrentJob(true);
		empSearch.getEmployeeSearchCriteria().setEmployedAsOfDate(
				new StandardCalendar().removeTimeStamp());
		theForm.setNewEvaluateeSearch(empSearch);
		theForm.setNewEvaluatee(null);
		return mapping.findForward(this.SuccessForwardNewEval);
	}

	/**
	 * Loads the employee picked in the search as the new evaluatee. The selected suggest id is
	 * parsed as the employee address number. With no search or no selection, the evaluatee is
	 * cleared first so a stale choice cannot be used.
	 */
	public ActionForward setNewEvaluatee(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		PESForm theForm = (PESForm) form;
		try {
			if (theForm.getNewEvaluateeSearch() == null
					|| theForm.getNewEvaluateeSearch()
							.getSelectedEmployeeSuggestId() == null) {
				theForm.setNewEvaluatee(null);
				throw new ApplicationException("No employee was selected.");
			} else {
				ErpHRServiceHelper sh = new ErpHRServiceHelper();
				EmployeeMasterKey key = new EmployeeMasterKey();
				// A non-numeric selected id throws NumberFormatException. That exception is caught
				// below and shown as an error, and the evaluatee keeps its previous value.
				key.setAddressNumber(new Long(theForm.getNewEvaluateeSearch()
						.getSelectedEmployeeSuggestId()));
				EmployeeMaster emp = sh.getEmployeeMaster(key);
				theForm.setNewEvaluatee(emp);
			}
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
		}
		return mapping.findForward(this.SuccessForwardNewEval);
	}

	/**
	 * Creates an evaluation for the chosen employee and cycle. It first checks that an employee is
	 * chosen, then that a cycle is chosen, then that no evaluation already exists. On any failure
	 * it returns early, so the success message is added only when initialization completed.
	 */
	public ActionForward createNewEval(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		PESForm theForm = (PESForm) form;
		try {
			if (theForm.getNewEvaluatee() == null) {
				throw new ApplicationException("Please choose an employee.");
			} else if (theForm.getNewEvalProcessId() == null) {
				throw new ApplicationException(
						"Please select an evaluation cylcle.");
			} else {
				EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();
				EvaluationInteractionSearch evalSearch = new EvaluationInteractionSearch();
				evalSearch.setProcessId(theForm.getNewEvalProcessId());
				// The employee id criterion is an Integer made from the Long address number with
				// intValue, matching the search's field type.
				evalSearch.setEmployeeId(new Integer(theForm.getNewEvaluatee()
						.getAddressNumber().intValue()));
				// check that an eval for this employee doesn't already exist
				if (sh.search(evalSearch).size() > 0) {
					throw new ApplicationException(
							"An evaluation for this employee already exists for the selected cycle.");
				}
				// Starts the evaluation process with the selected cycle id, the current login name
				// and the address number as a string. For example, employee 4711 in cycle 3 is
				// passed as (3, login, "4711").
				sh.initializeEvaluationProcess(theForm.getNewEvalProcessId(),
						getCurrentLoginName(request), theForm.getNewEvaluatee()
								.getAddressNumber().toString());
			}
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
			return mapping.findForward(this.SuccessForwardNewEval);
		}
		// The confirmation uses the same message key as the errors but goes through saveMessages,
		// so it shows as an informational message.
		ActionMessages messages = getActionMessages(request);
		ActionMessage ae = new ActionMessage(
				"core.empty.error",
				"An evaluation has been created for: "
						+ theForm.getNewEvaluatee().getFormattedName());
		messages.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
		this.saveMessages(request, messages);
		return mapping.findForward(this.SuccessForwardNewEval);
	}

	/**
	 * Prepares the evaluation-process screen. It switches the facility choices to the filtered
	 * list and clears any selected cycle, so earlier selections do not carry over.
	 */
	public ActionForward initEvalProc(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		PESForm theForm = (PESForm) form;
		theForm
				.setEvalProcFacilitiesWhich(theForm.EVAL_PROC_FACILITIES_FILTERED);
		theForm.setSelectedEvalProcessId(null);
		return mapping.findForward(this.SuccessForwardEvalProcess);
	}

	/**
	 * Publishes the selected facility's employees for the generic filtered-list page. It stores a
	 * map in the session that names, as strings, the list class, the criteria config class, the
	 * Excel export class and the rule name used to save the list.
	 */
	public ActionForward getEvalProcEmployees(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			PESForm theForm = (PESForm) form;
			if (theForm.getSelectedEvalProcFacId() == null) {
				throw new ApplicationException("Please select a facility.");
			}
			EmployeeMasterList empList = theForm.getEvalProcEmployees();
			// setup the filter info an put into session
			Map filterInfo = new HashMap();
			// used to create the list on the page
			filterInfo.put("listClassName",
					"com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList");
			// used to load criteria drop lists
			filterInfo.put("configClassName",
					"com.norvivo.core.erp.info.employee.EmployeeFilterConfig");
			// used to generate excel sheet on demand
			filterInfo.put("exportExcelClassName",
					"com.norvivo.core.common.util.filterbuilder.FilterPrintUtil");
			// rule name to save list as
			filterInfo.put("filterRuleName", theForm
					.getEvalProcEmployeeRuleName());
			// The employee list is passed inside a nested parameter map under "theList". This is
			// how the filtered-list page receives its initial contents.
			Map listParamsMap = new HashMap();
			listParamsMap.put("theList", empList);
			filterInfo.put("listParams", listParamsMap);
			// One session attribute named "filterInfo" is overwritten on each call, so only the
			// most recent list is available to the filter page in that session.
			request.getSession().setAttribute("filterInfo", filterInfo);
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
		}
		return mapping.findForward(this.SuccessForwardEvalProcess);
	}

	/**
	 * Renders the selected cycle's stages as a Gantt chart PNG. Every config item adds a bar to
	 * the "Scheduled" series from its target dates. An item adds an "Actual" bar only when both
	 * actual dates are set, so stages not yet started or finished appear only as scheduled.
	 */
	public ActionForward getEvalProcGanttChart(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			PESForm theForm = (PESForm) form;
			TaskSeries s1 = new TaskSeries("Scheduled");
			TaskSeries s2 = new TaskSeries("Actual");
			Iterator it = theForm.getSelectedEvalProcess().getConfigItems()
					.iterator();
			while (it.hasNext()) {
				CoreProcessConfigItemInfo configItem = (CoreProcessConfigItemInfo) it
						.next();
				// A null target start or finish date would throw here. That error is caught below
				// and shown on the process page instead of an image.
				s1
						.add(new Task(
								configItem.getItemTitle(),
								new SimpleTimePeriod(configItem
										.getTargetStartDate()
										.getTimeInMillis(), configItem
										.getTargetFinishDate().getTimeInMillis())));
				if (configItem.getActualStartDate() != null
						&& configItem.getActualFinishDate() != null) {
					s2
							.add(new Task(
									configItem.getItemTitle(),
									new SimpleTimePeriod(configItem
											.getActualStartDate()
											.getTimeInMillis(), configItem
											.getActualFinishDate()
											.getTimeInMillis())));
				}
			}
			TaskSeriesCollection collection = new TaskSeriesCollection();
			collection.add(s1);
			collection.add(s2);
			// Empty chart title, "Stage" category axis and "Date" value axis. The flags turn on
			// the legend and tooltips and turn off URLs.
			JFreeChart chart = ChartFactory.createGanttChart("", "Stage",
					"Date", collection, true, true, false);
			CategoryPlot plot = (CategoryPlot) chart.getPlot();
			plot.setRangePannable(true);
			// Allows long stage titles on the category axis to take far more width than the
			// default before being shortened.
			plot.getDomainAxis().setMaximumCategoryLabelWidthRatio(10.0f);
			plot.setRangeCrosshairVisible(true);
			GanttRenderer renderer = (GanttRenderer) plot.getRenderer();
			renderer.setDrawBarOutline(false);
			// write the io out to response
			ByteArrayOutputStream baou = new ByteArrayOutputStream();
			// The 600x600 PNG is rendered into memory first, so a rendering failure happens before
			// any bytes reach the client and the error forward is still possible.
			ChartUtilities.writeChartAsPNG(baou, chart, 600, 600);
			IOUtils.write(baou.toByteArray(), response.getOutputStream());

			// set the name of the file using the filename
			String filename = "evalProcess.png";
			// set the information about the file
			response.setContentType(CoreVFSUtil.getContentType(filename));
			response.addHeader("Content-disposition", "filename=" + filename);
			return null;
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
			return mapping.findForward(this.SuccessForwardEvalProcess);
		}
	}

	/**
	 * Resets the evaluation search. It starts a new empty criteria object, clears the results and
	 * cycle, and uses the actual facility list instead of the filtered one.
	 */
	public ActionForward initEvalSearch(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		PESForm theForm = (PESForm) form;
		theForm.setSelectedEvalProcessId(null);
		theForm.setEvalSearch(new EvaluationInteractionSearch());
		theForm.setEvalSearchResults(null);
		theForm
				.setEvalProcFacilitiesWhich(theForm.EVAL_PROC_FACILITIES_ACTUAL);
		return mapping.findForward(this.SuccessForwardEvalSearch);
	}

	/**
	 * Requires a facility ERP number and a cycle, checked in that order. It copies both into the
	 * search criteria, runs the search and loads employee properties so each row has an alpha
	 * name. It then sorts by that name.
	 */
	public ActionForward doEvalSearch(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		try {
			PESForm theForm = (PESForm) form;
			if (theForm.getSelectedEvalProcFacErpNbr() == null) {
				throw new ApplicationException("Please select a facility.");
			} else if (theForm.getSelectedEvalProcessId() == null) {
				throw new ApplicationException(
						"Please select an evaluation cycle.");
			}
			theForm.getEvalSearch().setFacilityId(
					new Integer(theForm.getSelectedEvalProcFacErpNbr()
							.intValue()));
			theForm.getEvalSearch().setProcessId(
					theForm.getSelectedEvalProcessId());
			EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();
			EvaluationInteractionList theList = sh.search(theForm
					.getEvalSearch());
			sh.loadEmployeeProps(theList);
			// BeanComparator reads employeeAlphaName from each row, and the default NullComparator
			// puts rows with a null name after all named rows.
			Collections.sort(theList, new BeanComparator(
					"employeeAlphaName",
					new NullComparator()));
			theForm.setEvalSearchResults(theList);
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
		}
		return mapping.findForward(this.SuccessForwardEvalSearch);
	}

	/**
	 * Applies the bulk actions chosen on the owned-evaluations page. It walks each status group
	 * built by initOwnedEvals and each row in it. After processing it rebuilds the groups through
	 * initOwnedEvals so they show the new workflow states. With no groups on the form it just
	 * forwards back.
	 */
	public ActionForward submitOwnedEvals(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			PESForm theForm = (PESForm) form;
			WorkflowWrapper ww = getCurrentUserWorkflow(request);
			if (theForm.getOwnedEvalListNest() != null) {
				Iterator nestIT = theForm.getOwnedEvalListNest().iterator();
				while (nestIT.hasNext()) {
					ActionObjectList aoList = (ActionObjectList) nestIT.next();
					Iterator aoIT = aoList.iterator();
					while (aoIT.hasNext()) {
						// do the action
						ActionObject ao = (ActionObject) aoIT.next();
						// Rows with a null action id are skipped, so only evaluations where an
						// action was chosen are touched.
						if (ao.getActionId() != null) {
							EvaluationInteractionInfo eval = (EvaluationInteractionInfo) ao
									.getObject();
							// load the workflow up
							WorkflowEntryWrapper entry = ww.getEntryByRef(eval
									.getInteractionReference());
							entry.setSelectedActionId(ao.getActionId());
							entry.setSelectedComment(ao.getNote());
							// check for note
							if (entry.isCommentRequired()
									&& StringUtils.trimToNull(entry
											.getSelectedComment()) == null) {
								// save an error message
								CoreActionMessages errors = getActionErrors(request);
								ActionMessage ae = new ActionMessage(
										"core.empty.error",
										"A Note/Comment is required on evaluation of "
												+ eval.getEmployeeAlphaName()
												+ " when performing this action: "
												+ entry.getSelectedAction()
														.getName());
								errors.add(CoreActionMessages.GLOBAL_MESSAGE,
										ae);
								this.saveErrors(request, errors);
							} else {
								// A failing action is reported with its name and the employee, and
								// processing continues. One bad row therefore does not stop the
								// remaining actions from running.
								try {
									entry.doSelectedAction();
								} catch (Exception e) {
									StringBuffer sb = new StringBuffer("'");
									sb.append(entry.getSelectedAction()
											.getName());
									sb
											.append("' could not be performed for evaluation of: ");
									sb.append(eval.getEmployeeAlphaName());
									sb.append(".  Check for missing data.");
									CoreActionMessages errors = getActionErrors(request);
									ActionMessage ae = new ActionMessage(
											"core.empty.error", sb.toString());
									errors.add(CoreActionMessages.GLOBAL_MESSAGE,
											ae);
									this.saveErrors(request, errors);
								}
							}
						}
					}
				}
				return this.initOwnedEvals(mapping, form, request, response);
			}
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
		}
		return mapping.findForward(this.SuccessForwardEvalSearch);
	}

	/**
	 * Lists the evaluations whose workflow owner is the current login, in upper case. It groups
	 * them by evaluation status into ActionObjectLists for the bulk-action page. An empty result
	 * sets the nest to null, which leaves submitOwnedEvals with nothing to process.
	 */
	public ActionForward initOwnedEvals(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		try {
			PESForm theForm = (PESForm) form;
			EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();
			EvaluationInteractionSearch search = new EvaluationInteractionSearch();
			search.setWfOwner(getCurrentLoginName(request).toUpperCase());
			EvaluationInteractionList theList = sh.search(search);
			if (theList.size() > 0) {
				List nestedList = new ArrayList();
				sh.loadEmployeeProps(theList);
				// nest these out
				Map groupedMap = theList.getGroupByEvalStatus();
				Iterator it = groupedMap.keySet().iterator();
				while (it.hasNext()) {
					String stat = (String) it.next();
					EvaluationInteractionList subList = (EvaluationInteractionList) groupedMap
							.get(stat);
					// set the available actions
					EvaluationInteractionInfo eval = (EvaluationInteractionInfo) subList
							.get(0);
					WorkflowEntryWrapper entry = getCurrentUserWorkflow(request)
							.getEntryByRef(eval.getInteractionReference());
					ActionObjectList aol = new ActionObjectList();
					aol.setListName(stat);
					ArrayList<LookUp> actionList = new ArrayList<LookUp>();
					// A leading choice with an empty key shows "---Select Action---" so a row can
					// be left without an action.
					LookUp doNothing = new LookUp("", "---Select Action---");
					actionList.add(doNothing);
					Iterator actionIt = entry.getAvailableActions().iterator();
					while (actionIt.hasNext()) {
						ActionWrapper anAction = (ActionWrapper) actionIt
								.next();
						// Each available action becomes a LookUp keyed by its id as a decimal
						// string and labelled with its name. For example action id 12 named
						// "Approve" gives key "12", label "Approve".
						LookUp actionlookup = new LookUp(Integer
								.toString(anAction.getActionId()), anAction
								.getName());
						actionList.add(actionlookup);
					}
					aol.setActionList(actionList);
					// The group's evaluations are loaded as action objects that share this action
					// list, and the group is added to the nest stored on the form.
					aol.load(subList, null);
					nestedList.add(aol);
				}
				theForm.setOwnedEvalListNest(nestedList);
			} else {
				theForm.setOwnedEvalListNest(null);
			}
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e
					.getMessage());
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);
		}
		return mapping.findForward(this.SuccessForwardEvalSearch);
	}
}
