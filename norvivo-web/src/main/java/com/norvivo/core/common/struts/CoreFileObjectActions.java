/*
 * Struts dispatch actions that let a user browse a virtual file system through a tree kept in the
 * HTTP session, and then act on the node picked in that tree. browse resolves a uri parameter,
 * builds the tree and stores it under the session key "fileObjectTree". Upload, delete, resize,
 * PDF conversion, view, thumbnail and printAll read that same session tree and take its first
 * selected node as a CoreFileObject, so browse must run earlier in the session. Actions that
 * change files collapse and re-expand the affected nodes and store the tree again; most failures
 * become a global action error and the error forward.
 */
package com.norvivo.core.common.struts;

import com.norvivo.core.common.info.CoreFileObject;
import com.norvivo.core.common.print.Print;
import com.norvivo.core.common.ui.jenkov.FileObjectTreeDao;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.common.vfs.CoreVSFSecurityReadOnlyIMPL;
import com.norvivo.core.common.vfs.VFSSecurityI;
import com.norvivo.core.image.Image;
import com.norvivo.core.security.util.Cryptographer;
import com.jenkov.prizetags.tree.impl.Tree;
import com.jenkov.prizetags.tree.itf.ITree;
import com.jenkov.prizetags.tree.itf.ITreeNode;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUI;
import javax.print.SimpleDoc;
import javax.print.attribute.DocAttributeSet;
import javax.print.attribute.HashDocAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileContent;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemManager;
import org.apache.commons.vfs.FileType;
import org.apache.commons.vfs.VFS;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.upload.MultipartRequestWrapper;

public class CoreFileObjectActions extends CoreDispatchAction
{
	/**
	 * Request parameter that carries the VFS URI to open; browse and print both read it.
	 */
	public static final String PARAM_URI = "uri";

	/**
	 * Request parameter passed with the URI to CoreVFSUtil.resolveFile and to the tree DAO.
	 */
	public static final String PARM_AUTH_PROP = "authProp";

	/**
	 * Builds a new single-selection tree rooted at the requested file and stores it in the
	 * session, replacing any tree from an earlier browse. The optional encrypted "token" parameter
	 * is decrypted and placed as user info in the URI before the file is resolved.
	 */
	public ActionForward browse(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		try
		{
			String uri = request.getParameter(PARAM_URI);
			String authProp = request.getParameter(PARM_AUTH_PROP);
			String token = request.getParameter("token");
			
			if(token != null)
			{
				Cryptographer crypt = new Cryptographer();
				token = crypt.decrypt(token, true);
				uri = StringUtils.replace(uri, "://", "://" + token + "@");
			}

			// The resolved file passes through keepInLibraryRoot before it becomes the tree root,
			// so the tree is built from the returned object, not the raw resolved one.
			FileObject theFile = CoreVFSUtil.keepInLibraryRoot(CoreVFSUtil.resolveFile(uri, authProp));

			VFSSecurityI vfsSecurity = new CoreVSFSecurityReadOnlyIMPL();

			ITree tree = new Tree();
			// Single selection matters because the other actions read only the first element of
			// the selected set; with one node selected, that element is the node the user picked.
			tree.setSingleSelectionMode(true);
			tree.setTreeDao(new FileObjectTreeDao(authProp, theFile, vfsSecurity));

			request.getSession().setAttribute("fileObjectTree", tree);

			return mapping.findForward(getSuccessForward());
		}
		catch(Exception e)
		{
			// Matches only an exception whose cause's cause has exactly the message "Access is
			// denied."; a shorter cause chain or any other text falls through to the generic 500
			// error below.
			if(e.getCause() != null && e.getCause().getCause() != null && e.getCause().getCause().getMessage() != null && e.getCause().getCause().getMessage().equals("Access is denied."))
			{
				CoreActionMessages errors = getActionErrors(request);
				ActionMessage ae = new ActionMessage("core.empty.error", "Access is denied.");

				errors.add(ActionMessages.GLOBAL_MESSAGE, ae);

				saveErrors(request, errors);

				return mapping.findForward("noAccess");
			}
			else
			{

				CoreActionMessages errors = getActionErrors(request);
				ActionMessage ae = new ActionMessage("core.exception.error", "500", e);

				errors.add(ActionMessages.GLOBAL_MESSAGE, ae);

				saveErrors(request, errors);

				return mapping.findForward(getErrorForward());
			}
		}

	}

	/**
	 * Saves every uploaded file part into the folder of the selected tree node. When the request
	 * is not multipart it returns null, so Struts forwards nowhere. With no tree, no selection or
	 * a node that is not writable, nothing is saved and the success forward is still returned.
	 * Errors from saving are printed and rethrown rather than turned into action errors.
	 */
	public ActionForward upload(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{

		boolean isMultipart = ServletFileUpload.isMultipartContent(request);

		if(!isMultipart)
		{
			return null;
		}

		ServletFileUpload upload = new ServletFileUpload();

		MultipartRequestWrapper multipartReq = (MultipartRequestWrapper) request;

		// The streaming iterator reads the request body once, in order, so each item has to be
		// handled inside the loop as it arrives.
		FileItemIterator iter = upload.getItemIterator(request);

		String vfsFolderUrl = null;

		ITree tree = getTree(request);

		if(tree != null)
		{
			FileObjectTreeDao treeDao = (FileObjectTreeDao)tree.getTreeDao();
			
			ITreeNode theNode = getSelectedTreeNode(tree);

			if(theNode != null)
			{
				CoreFileObject coreFileObj = (CoreFileObject) theNode.getObject();

				if(coreFileObj.isWritable())
				{

					vfsFolderUrl = coreFileObj.getVfsFileURL();

					while(iter.hasNext())
					{
						FileItemStream item = iter.next();
						String fieldName = item.getFieldName();

						// Ordinary form fields carry no file content and are skipped; only file
						// parts reach saveFile.
						if(item.isFormField())
						{
							continue;
						}

						try
						{
							if(vfsFolderUrl != null)
							{
								CoreVFSUtil.saveFile(item, vfsFolderUrl);
							}
						}
						catch(Exception e)
						{
							System.out.println(e);
							throw e;
						}
					}

					// Collapsing and then expanding a node makes the tree reload its children, so
					// the new files show up. The root node has no parent id, so only the node
					// itself is refreshed.
					String parentNodeId = theNode.getParentId();

					if(parentNodeId != null)
					{
						tree.collapse(parentNodeId);
						tree.expand(parentNodeId);
					}

					tree.collapse(theNode.getId());
					tree.expand(theNode.getId());

					request.getSession().setAttribute("fileObjectTree", tree);
				}
			}
		}

		return mapping.findForward(getSuccessForward());
	}

	/**
	 * Deletes the selected file object when its CoreFileObject reports it deletable, then
	 * refreshes the parent node so the removed entry leaves the listing. Any exception, including
	 * one from the tree calls, yields the 500 error and the error forward.
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		try
		{
			ITree tree = getTree(request);
			if(tree != null)
			{
				ITreeNode theNode = getSelectedTreeNode(tree);
				if(theNode != null)
				{
					CoreFileObject coreFileObj = (CoreFileObject) theNode.getObject();

					if(coreFileObj.isDeletable())
					{
						// The file object is closed before it is deleted, which releases its
						// content and cached state first.
						coreFileObj.getFileObject().close();
						coreFileObj.getFileObject().delete();

						ITreeNode parentNode = theNode.getParent();

						tree.collapse(parentNode.getId());
						tree.expand(parentNode.getId());

						request.getSession().setAttribute("fileObjectTree", tree);
					}
				}
			}

			return mapping.findForward(getSuccessForward());
		}
		catch(Exception e)
		{
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);

			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);

			saveErrors(request, errors);

			return mapping.findForward(getErrorForward());
		}
	}

	/**
	 * Calls CoreVFSUtil.resizeAllImageFiles on the selected node's file object with the value 600,
	 * then returns the success forward. When nothing is selected it only forwards.
	 */
	public ActionForward resizeImageFilesToPage(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		try
		{
			ITreeNode theNode = getSelectedTreeNode(request);

			if(theNode != null)
			{
				CoreFileObject coreFileObj = (CoreFileObject) theNode.getObject();

				CoreVFSUtil.resizeAllImageFiles(coreFileObj.getFileObject(), 600);
			}

			return mapping.findForward(getSuccessForward());
		}
		catch(Exception e)
		{
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);

			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);

			saveErrors(request, errors);

			return mapping.findForward(getErrorForward());
		}
	}

	/**
	 * When CoreVFSUtil accepts the selected file's URL as convertible, it runs the conversion and
	 * refreshes the parent node so the folder's listing is read again. Otherwise it forwards to
	 * success without changing anything.
	 */
	public ActionForward convertFileToPDF(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		try
		{
			ITree tree = getTree(request);
			if(tree != null)
			{
				ITreeNode theNode = getSelectedTreeNode(tree);
				if(theNode != null)
				{
					CoreFileObject coreFileObj = (CoreFileObject) theNode.getObject();

					if(CoreVFSUtil.isFileConvertableToPDF(coreFileObj.getVfsFileURL()))
					{
						CoreVFSUtil.convertFileToPDF(coreFileObj.getVfsFileURL());

						ITreeNode parentNode = theNode.getParent();

						tree.collapse(parentNode.getId());
						tree.expand(parentNode.getId());

						request.getSession().setAttribute("fileObjectTree", tree);

					}
				}
			}

			return mapping.findForward(getSuccessForward());
		}
		catch(Exception e)
		{
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);

			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);

			saveErrors(request, errors);

			return mapping.findForward(getErrorForward());
		}
	}

	/**
	 * Returns null when no browse has stored a tree in this session; callers check for that.
	 */
	private ITree getTree(HttpServletRequest request) throws Exception
	{
		return (ITree) request.getSession().getAttribute("fileObjectTree");
	}

	private ITreeNode getSelectedTreeNode(HttpServletRequest request) throws Exception
	{
		return getSelectedTreeNode(getTree(request));
	}

	/**
	 * Returns the first node the selected-set iterator yields, or null when there is no tree, no
	 * set, or an empty set. In single-selection mode that set holds at most the one node the user
	 * picked.
	 */
	private ITreeNode getSelectedTreeNode(ITree tree) throws Exception
	{
		if(tree != null)
		{
			Set nodes = tree.getSelectedNodes();

			if(nodes != null)
			{
				Iterator it = nodes.iterator();

				if(it.hasNext())
				{

					ITreeNode theNode = (ITreeNode) it.next();

					return theNode;
				}
			}
		}

		return null;
	}

	/**
	 * Streams the file's content to the response, using its base name in an inline
	 * Content-disposition header and the content type that CoreVFSUtil derives for the file. The
	 * flush pushes the bytes to the client before the action returns.
	 */
	private void copyFileToResponse(FileObject theFile, HttpServletResponse response) throws Exception
	{

		FileContent fileContent = theFile.getContent();

		response.addHeader("Content-disposition", "inline; filename=" + theFile.getName().getBaseName());

		response.setContentType(CoreVFSUtil.getContentType(theFile));

		IOUtils.copy(fileContent.getInputStream(), response.getOutputStream());

		response.getOutputStream().flush();
	}

	/**
	 * Returns null after writing the file, since the response body is already complete and a
	 * forward would try to render a page over it. With no selection or an unreadable file it
	 * returns the success forward instead.
	 */
	public ActionForward viewFile(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		try
		{
			ITreeNode theNode = getSelectedTreeNode(request);

			if(theNode != null && ((CoreFileObject) theNode.getObject()).isReadable())
			{
				CoreFileObject coreFileObj = (CoreFileObject) theNode.getObject();

				FileObject theFile = coreFileObj.getFileObject();

				copyFileToResponse(theFile, response);

				return null;
			}

			return mapping.findForward(getSuccessForward());
		}
		catch(Exception e)
		{
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);

			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);

			saveErrors(request, errors);

			return mapping.findForward(getErrorForward());
		}
	}

	/**
	 * Builds a JPEG thumbnail stream for one file, chosen by type. A folder gets the bundled
	 * folder image at size 75. Files ending in .jpg or .jpeg (any case) use their own bytes, PDFs
	 * go through createImageObjectFromPDF, and everything else gets the "image not available"
	 * picture. All cases other than folders keep size 150.
	 */
	private ByteArrayInputStream transformFileToThumbnail(FileObject theFile) throws Exception
	{
		Image theImg = new Image();

		theImg.setThumbnailSize(150);

		theImg.setThumbnailDirection(1);

		if(theFile.getType().equals(FileType.FOLDER))
		{
			theImg.setImageObject(servlet.getServletContext().getResourceAsStream("/core/images/folder.jpg"));
			theImg.setThumbnailSize(75);
		}
		else if("JPEG".equalsIgnoreCase(theFile.getName().getExtension()) || "JPG".equalsIgnoreCase(theFile.getName().getExtension()))
		{
			theImg.setImageObject(theFile.getContent().getInputStream());
		}
		else if("PDF".equalsIgnoreCase(theFile.getName().getExtension()))
		{
			theImg.createImageObjectFromPDF(theFile.getContent().getInputStream());
		}
		else
		{
			theImg.setImageObject(servlet.getServletContext().getResourceAsStream("/core/images/imageNotAvailable.gif"));
		}

		return new ByteArrayInputStream(theImg.getThumbnail());
	}

	/**
	 * Writes a thumbnail for the selected node when it is readable. If the node is a file, its own
	 * thumbnail is returned. If it is a folder, the child whose base name equals the "fileName"
	 * parameter is used: with folder "docs" selected and fileName=a.pdf, the thumbnail comes from
	 * docs/a.pdf. Every path that does not throw returns null, so no page is forwarded to.
	 */
	public ActionForward viewThumbnail(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		try
		{
			String theFileName = request.getParameter("fileName");
			ITreeNode theNode = getSelectedTreeNode(request);

			if(theNode != null)
			{
				CoreFileObject coreFileObj = (CoreFileObject) theNode.getObject();

				if(coreFileObj.isReadable())
				{
					String contentType = "";
					ByteArrayInputStream theThumbnailStream = null;
					FileObject theFile = coreFileObj.getFileObject();

					if(!coreFileObj.isFolder())
					{
						theThumbnailStream = transformFileToThumbnail(theFile);
					}
					else if(coreFileObj.isFolder())
					{
						FileObject[] childrenFiles = theFile.getChildren();

						for(int i = 0; i < childrenFiles.length; i++)
						{
							// theFile is reassigned in the loop, so the name in the header below
							// is the matched child's name, not the folder's.
							theFile = childrenFiles[i];

							if(theFile.getName().getBaseName().equals(theFileName))
							{
								theThumbnailStream = transformFileToThumbnail(theFile);

								break;
							}
						}
					}

					response.addHeader("Content-disposition", "inline; filename=" + theFile.getName().getBaseName());
					// The type is always image/jpeg, because each branch of
					// transformFileToThumbnail returns the bytes of getThumbnail.
					response.setContentType("image/jpeg");

					IOUtils.copy(theThumbnailStream, response.getOutputStream());
					response.getOutputStream().flush();
				}
			}
			return null;
		}
		catch(Exception e)
		{
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);

			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);

			saveErrors(request, errors);

			return mapping.findForward(getErrorForward());
		}
	}

	/**
	 * Resolves the uri parameter through the default VFS manager, without the authProp parameter,
	 * and prints its content with an autosensed document flavor. ServiceUI.printDialog shows its
	 * dialog in the JVM running this action, at screen position 200,200. It returns null when the
	 * user cancels, and then nothing is printed. The action always returns null and has no try
	 * block, so errors reach the caller.
	 */
	public ActionForward print(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		String fileName = request.getParameter(PARAM_URI);

		FileSystemManager fsManager = VFS.getManager();

		FileObject theFile = CoreVFSUtil.keepInLibraryRoot(fsManager.resolveFile(fileName));

		 FileContent fileContent = theFile.getContent();

		Print.findAllPrinters();

		PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();

		DocFlavor flavor = DocFlavor.INPUT_STREAM.JPEG;

		// AUTOSENSE replaces the JPEG flavor set just above; both the printer lookup and the
		// SimpleDoc use it.
		flavor = DocFlavor.INPUT_STREAM.AUTOSENSE;

		PrintService[] printService = PrintServiceLookup.lookupPrintServices(flavor, pras);

		PrintService defaultService = PrintServiceLookup.lookupDefaultPrintService();

		PrintService service = ServiceUI.printDialog(null, 200, 200, printService, defaultService, flavor, pras);

		if(service != null)
		{
			DocPrintJob job = service.createPrintJob();

			DocAttributeSet das = new HashDocAttributeSet();

			Doc doc = new SimpleDoc(fileContent.getInputStream(), flavor, das);

			job.print(doc, pras);
		}

		return null;
	}

	/**
	 * Merges every readable file under the selected node into a single PDF download. Descendant
	 * nodes are compared with the DAO's node comparator, so the merge follows the tree's display
	 * order rather than the unordered set. If no readable file is found it returns the success
	 * forward; with no selection it returns null.
	 */
	public ActionForward printAll(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		try
		{
			ITreeNode theNode = getSelectedTreeNode(request);

			if(theNode != null)
			{
				ITree theTree = getTree(request);

				ArrayList thePDFFileList = new ArrayList();

				// Multi-selection has to be on before selectDescendantsAndSelf. Expanding first
				// loads the descendant nodes so that there is something to select.
				theTree.setSingleSelectionMode(false);

				theTree.expandDescendantsAndSelf(theNode.getId());

				theTree.selectDescendantsAndSelf(theNode.getId());

				Set selTreeNodes = theTree.getSelectedNodes();

				List theSelectedNodes = new ArrayList();

				CollectionUtils.addAll(theSelectedNodes, selTreeNodes.toArray());

				FileObjectTreeDao theDao = (FileObjectTreeDao) theTree.getTreeDao();

				Collections.sort(theSelectedNodes, theDao.getNodeComparator());

				Iterator it = theSelectedNodes.iterator();

				while(it.hasNext())
				{
					ITreeNode aNode = (ITreeNode) it.next();

					// Only nodes of type "file" that are readable are collected; folders are
					// skipped, and their contents are reached because the subtree was already
					// expanded and selected.
					if("file".equals(aNode.getType()) && ((CoreFileObject) aNode.getObject()).isReadable())
					{
						CoreFileObject co = (CoreFileObject) aNode.getObject();

						thePDFFileList.add(co.getFileObject());
					}
				}

				// The original single selection is restored before the merge, so the session tree
				// holds just the starting node again when the PDF is streamed.
				theTree.unSelectAll();

				theTree.setSingleSelectionMode(true);

				theTree.select(theNode.getId());

				if(thePDFFileList.size() > 0)
				{
					// The attachment disposition makes the browser save the merged output as
					// "Merged File.pdf" instead of showing it inline.
					response.addHeader("Content-disposition", "attachment; filename=" + "Merged File.pdf");
					response.setContentType("application/pdf");

					CoreVFSUtil.mergePDFs(thePDFFileList, response.getOutputStream());

					return null;
				}

				return mapping.findForward(getSuccessForward());
			}

			return null;
		}
		catch(Exception e)
		{
			e.printStackTrace();

			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);

			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);

			saveErrors(request, errors);

			return mapping.findForward(getErrorForward());
		}
	}
}
