/*
 * Streams a filtered list from the session as a downloadable XLS workbook or an HTML page. doGet
 * finds the filter info map in the session under a request-chosen attribute name and has
 * FilterUtil build a workbook from it. It then either writes the workbook as is or converts it to
 * an HTML document through ExcelToHtmlConverter and a DOM serializer. The body is collected in a
 * memory buffer first so Content-Length can be set before any bytes are sent, and the file name
 * joins the filter's name with a timestamp.
 */
package com.norvivo.core.common.util.filterbuilder;

import com.norvivo.core.common.poi.ExcelToHtmlConverter;
import com.norvivo.core.common.services.exception.ApplicationException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.w3c.dom.Document;

/**
 * Implements a HttpServlet
 * 
 * The servlet uses the FilterUtil to load the XLS data into a byte type object
 * that can be streamed to the output by the servlet
 * 
 *
 */
public class FilterBuilderReportServlet extends HttpServlet
{	
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// Every request parameter is optional and has a default, so a bare request reads the
		// "filterInfo" session attribute and downloads an XLS attachment.
		String filterInfoName = req.getParameter("filterInfoName");
		if (filterInfoName == null) {
			filterInfoName = "filterInfo";
		}
		
		String contentDisp = req.getParameter("contentDisp");
		if (contentDisp == null) {
			contentDisp = "attachment";
		}
		
		String format = req.getParameter("format");
		if (format == null) {
           format = "XLS";
		} else {
           // Upper-casing lets "xls" or "html" match; any other value matches neither branch below
           // and leaves the body empty.
           format = format.toUpperCase();
		}
		   
 	    HttpSession session = req.getSession();                   
  	    Map printInfoMap = (Map) session.getAttribute(filterInfoName);
  	    
  	    FilterUtil util = new FilterUtil();
  	    
  	    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
  	    
		Map newMap = null;
		try {
			// A failure while building the workbook surfaces as a ServletException rather than as
			// a partial download.
			newMap = util.printFilteredList(printInfoMap);
		} catch (ApplicationException e) {
			throw new ServletException(e);
		}
		
		HSSFWorkbook workBook = (HSSFWorkbook)newMap.get("workBook");
		
		String dateVariable = FilterProcessorUtil.format_yyyyMMdd_HHmmss.format(new Date());
		
		// Example: filter name "Orders" gives "Orders" followed by the timestamp and then the
		// extension; with no name in the map the concatenation starts with "null".
		String fileName = (String) printInfoMap.get(FilterConstants.FILTER_NAME) + dateVariable;
		if (format.equals("XLS")) {
           workBook.write(outputStream);
           fileName += ".xls";
           resp.setContentType("application/vnd.ms-excel");
		}
		
		if (format.equals("HTML")) {
			fileName += ".html";
			resp.setContentType("text/html");
			// Any exception during conversion is caught, and the response then carries whatever
			// bytes reached the buffer, possibly none.
			try {
			  ExcelToHtmlConverter excelToHtmlConverter = new ExcelToHtmlConverter( DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument() );
			  
			  // Column letters and row numbers are turned off so the HTML shows only the sheet's
			  // cells.
			  excelToHtmlConverter.setOutputColumnHeaders(false);
			  excelToHtmlConverter.setOutputRowNumbers(false);
			  
			  excelToHtmlConverter.processWorkbook(workBook);
						  
			  Document doc = excelToHtmlConverter.getDocument();
			  DOMSource domSource = new DOMSource(doc);
			  StreamResult streamResult = new StreamResult(outputStream);
			  
			  TransformerFactory tf = TransformerFactory.newInstance();
			  Transformer serializer = tf.newTransformer();
			  serializer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			  serializer.setOutputProperty(OutputKeys.INDENT, "yes");
			  serializer.setOutputProperty(OutputKeys.METHOD, "html");
			  serializer.transform(domSource, streamResult);
	           	
			} catch (Exception ex) {
			}
		}
  	    resp.setDateHeader("Last-Modified",System.currentTimeMillis());
  	    resp.addHeader("Pragma", "no-cache");
        resp.addHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0, max-age=0");
        resp.addHeader("Pragma", "Public");
        resp.addHeader("Content-disposition", contentDisp + ";filename=" + fileName);
        		
		// The length is taken from the finished buffer, so it matches exactly the bytes written
		// next.
		int len = outputStream.size();
		resp.setContentLength(len);
		resp.getOutputStream().write(outputStream.toByteArray());		
		outputStream.flush();
  	    outputStream.close();
    }			

}
