/*
 * Serves library files over HTTP by resolving each request's servlet path to a VFS file through
 * CoreVFSUtil and copying its content inline to the response. The filter writes the whole response
 * itself and never calls the chain, so nothing mapped behind it sees these requests.
 */
package com.norvivo.core.common.vfs;

import com.norvivo.core.common.struts.CoreDownloadAction;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.vfs.FileContent;
import org.apache.commons.vfs.FileObject;
import org.apache.log4j.Logger;

/**
 * A Core VFS filter that resolves the requested servlet path to a VFS file
 * in the file library folder (setting vfs.file.library.root) and streams its
 * content inline to the response.
 */
public class CoreVFSFilter implements Filter 
{
	protected ServletContext ctx;
	protected boolean debug;
	private transient Logger log;


	private void initFields() 
	{
		debug = false;
	}

	/** 
	 * Standard Filter Entry Point
	 */
	public void init(FilterConfig config) throws ServletException {
		ctx = config.getServletContext();		
		String debugParam = config.getInitParameter("debug");
		try {
			int debugVal = Integer.parseInt(debugParam);
			// Debug turns on only for values above 2, so "3" enables it and "2" does not; a
			// missing or non-numeric parameter makes parseInt throw, and debug keeps the false set
			// by the constructor.
			debug = (debugVal > 2);
		} catch (Exception ignored) {
			// ignored
		}

	}

	/** 
	 * Main filter method
	 */
	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain)
	throws IOException, ServletException 
	{


			HttpServletRequest hreq = (HttpServletRequest)req;
			HttpServletResponse hresp = (HttpServletResponse)resp;
			try 
			{

				// The path goes through resolveVfsFileURL and then keepInLibraryRoot before any
				// content is opened.
				FileObject theFile = CoreVFSUtil.keepInLibraryRoot(CoreVFSUtil.resolveVfsFileURL(hreq.getServletPath()));
				FileContent fileContent = theFile.getContent();
				String contentType = CoreVFSUtil.getContentType(theFile);
				// Headers and content type are set before the output stream is first used, since
				// they cannot change once the body is committed.
				hresp.addHeader("Content-disposition", "inline; filename=" + theFile.getName().getBaseName());

				hresp.setContentType(contentType);

				CoreDownloadAction.copy(fileContent.getInputStream(), hresp.getOutputStream());
				hresp.getOutputStream().flush();


			} catch (Throwable t) 
			{
				// Any Throwable, including an Error, is logged at debug level only and rethrown
				// wrapped in a ServletException for the container.
				getLogger().debug("Callback exception: ", t);
				throw new ServletException(t);
			}

	}

	public void destroy() 
	{

	}

	/**
	 * The logger is created lazily on first use, and it is named after the runtime class, so
	 * subclasses log under their own name.
	 */
	public Logger getLogger(){
		if (log == null)
			log = Logger.getLogger(this.getClass());
		return log;
	}


	/**
	 * Default Constructor
	 */
	public CoreVFSFilter() 
	{
		initFields();
	}

}
