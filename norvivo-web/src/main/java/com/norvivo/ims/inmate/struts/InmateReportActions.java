/*
 * Serves four TCU score chart images, one per dispatch method, by handing the request parameters
 * to the inmate report service and streaming the returned bytes to the response. Each method
 * flattens the parameters with getParmMap, writes the chart bytes, then sets a content type looked
 * up from a fixed .png file name and a Content-disposition header carrying that name.
 */
package com.norvivo.ims.inmate.struts;

import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.ims.inmate.report.InmateReportService;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Dispatch actions that write TCU score chart images to the response.
 */
public class InmateReportActions extends CoreDispatchAction
{

	/**
	 * Returns null because the response body is written here directly, so Struts performs no
	 * forward. The other three chart methods follow the same steps with their own service call and
	 * file name.
	 */
	public ActionForward TCUCTSScoreChart( ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// A new service is created on every request; nothing is kept on the action between calls.
		InmateReportService rptSVC = new InmateReportService();
		IOUtils.write(rptSVC.createTCUCTSScoreChart(getParmMap(request)), response.getOutputStream());
		String filename = "cts.png";
		response.setContentType(CoreVFSUtil.getContentType(filename));
		response.addHeader("Content-disposition","filename="+filename);
		return null;
	}
	public ActionForward TCUMOTScoreChart( ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		InmateReportService rptSVC = new InmateReportService();
		IOUtils.write(rptSVC.createTCUMOTScoreChart(getParmMap(request)), response.getOutputStream());
		String filename = "mot.png";
		response.setContentType(CoreVFSUtil.getContentType(filename));
		response.addHeader("Content-disposition","filename="+filename);
		return null;
	}
public ActionForward TCUPSYScoreChart( ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		InmateReportService rptSVC = new InmateReportService();
		IOUtils.write(rptSVC.createTCUPSYScoreChart(getParmMap(request)), response.getOutputStream());
		String filename = "psy.png";
		response.setContentType(CoreVFSUtil.getContentType(filename));
		response.addHeader("Content-disposition","filename="+filename);
		return null;
	}
	public ActionForward TCUSOCScoreChart( ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		InmateReportService rptSVC = new InmateReportService();
		IOUtils.write(rptSVC.createTCUSOCScoreChart(getParmMap(request)), response.getOutputStream());
		String filename = "soc.png";
		response.setContentType(CoreVFSUtil.getContentType(filename));
		response.addHeader("Content-disposition","filename="+filename);
		return null;
	}

	
	/**
	 * gets the param name/values and builds them into a Map
	 * @param in_request
	 * @return
	 */
	private Map getParmMap(HttpServletRequest in_request)
	{
		Enumeration parameterNames = in_request.getParameterNames();
		Map in_parameters = new HashMap();
		// A parameter with one value is stored as a String and one with several as the String[]:
		// for ?id=5&type=a&type=b the map holds id to "5" and type to {"a","b"}, so readers of the
		// map must handle both types for any key.
		while (parameterNames.hasMoreElements()) {
			String name = (String) parameterNames.nextElement();
			String[] value = in_request.getParameterValues(name);
			if (value.length == 1) {
				in_parameters.put(name, value[0]);
			} else {
				in_parameters.put(name, value);
			}
		}
		return in_parameters;
	}

}
