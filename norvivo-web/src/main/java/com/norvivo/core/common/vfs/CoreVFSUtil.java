/*
 * Maps app-facing "/vfs/..." paths to Commons VFS files on local, zip, SMB, SFTP, WebDAV and HTTP
 * file systems, and builds file work on that mapping: saving uploads and bytes, deleting, picking
 * content types, turning images into PDFs, resizing JPEGs and merging PDFs. getVfsFileURL turns a
 * FileObject into a "/vfs/[auth/<prop>/]<scheme>/<path>" string and resolveVfsFileURL parses it
 * back. Credentials named by the auth property reach the file system through resolveFile, which
 * gets its manager from getDefaultFileSystemManager. All methods are static and share the
 * process-wide VFS manager and one MIME map. The methods that write files go through saveFile,
 * which never overwrites, so the conversion and resize methods delete or leave the source
 * accordingly.
 */
package com.norvivo.core.common.vfs;

import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.CoreUtil;
import com.norvivo.core.common.util.ImageUtil;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.RandomAccessFileOrArray;
import com.lowagie.text.pdf.codec.GifImage;
import com.lowagie.text.pdf.codec.TiffImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.activation.MimetypesFileTypeMap;

import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileContent;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemOptions;
import org.apache.commons.vfs.FileType;
import org.apache.commons.vfs.NameScope;
import org.apache.commons.vfs.VFS;
import org.apache.commons.vfs.auth.StaticUserAuthenticator;
import org.apache.commons.vfs.impl.DefaultFileSystemConfigBuilder;
import org.apache.commons.vfs.impl.DefaultFileSystemManager;
import org.apache.commons.vfs.provider.http.HttpFileProvider;
import org.apache.commons.vfs.provider.sftp.SftpFileProvider;
import org.apache.commons.vfs.provider.sftp.SftpFileSystemConfigBuilder;
import org.apache.commons.vfs.provider.smb.SmbFileProvider;
import org.apache.commons.vfs.provider.webdav.WebdavFileProvider;
import org.apache.commons.vfs.provider.zip.ZipFileProvider;

public class CoreVFSUtil {

	/**
	 * Names of request parameters and a config key; the last one is read by keepInLibraryRoot for
	 * the folder that files must stay in.
	 */
	public final static String PARM_FILE_NAME = "fileName";
	public final static String PARM_AUTH_PROP = "authProp";
	public final static String PARM_DISPOSITION = "disposition";
	public final static String FILE_LIBRARY_ROOT_PROP = "vfs.file.library.root";

	/**
	 * Shared by every getContentType call; it looks types up by file-name extension, and the
	 * library returns "application/octet-stream" for names it does not know.
	 */
	private static MimetypesFileTypeMap mimeMap = new javax.activation.MimetypesFileTypeMap();

	public static String getContentType(FileObject theFile) throws Exception {
		return getContentType(theFile.getName().getBaseName());
	}

	public static String getContentType(String fileName) throws Exception {

		// Upper-casing lets the endsWith checks below match any case, e.g. "report.Docx" becomes
		// "REPORT.DOCX" and gets the DOCX type.
		fileName = StringUtils.upperCase(fileName);
		String contentType = mimeMap.getContentType(fileName);

		// some file types are not in the mime.types mapping file so lets
		// override
		if (fileName.endsWith("PDF")) {
			contentType = "application/pdf";
		}
		if (fileName.endsWith("MP4")) {
			contentType = "video/mp4";
		}
		if (fileName.endsWith("XML")) {
			contentType = "application/xml";
		}
		if (fileName.endsWith("XLS")) {
			contentType = "application/xls";
		}
		if (fileName.endsWith("RTF")) {
			contentType = "application/rtf";
		}
		// Microsoft
		if (fileName.endsWith("DOCM")) {
			contentType = "application/vnd.ms-word.document.macroEnabled.12";
		}
		if (fileName.endsWith("DOCX")) {
			contentType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
		}
		if (fileName.endsWith("DOTM")) {
			contentType = "application/vnd.ms-word.template.macroEnabled.12";
		}
		if (fileName.endsWith("DOTX")) {
			contentType = "application/vnd.openxmlformats-officedocument.wordprocessingml.template";
		}
		if (fileName.endsWith("POTM")) {
			contentType = "application/vnd.ms-powerpoint.template.macroEnabled.12";
		}
		if (fileName.endsWith("POTX")) {
			contentType = "application/vnd.openxmlformats-officedocument.presentationml.template";
		}
		if (fileName.endsWith("PPAM")) {
			contentType = "application/vnd.ms-powerpoint.addin.macroEnabled.12";
		}
		if (fileName.endsWith("PPSM")) {
			contentType = "application/vnd.ms-powerpoint.slideshow.macroEnabled.12";
		}
		if (fileName.endsWith("PPSX")) {
			contentType = "application/vnd.openxmlformats-officedocument.presentationml.slideshow";
		}
		if (fileName.endsWith("PPTM")) {
			contentType = "application/vnd.ms-powerpoint.presentation.macroEnabled.12";
		}
		if (fileName.endsWith("PPTX")) {
			contentType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
		}
		if (fileName.endsWith("XLAM")) {
			contentType = "application/vnd.ms-excel.addin.macroEnabled.12";
		}
		if (fileName.endsWith("XLSB")) {
			contentType = "application/vnd.ms-excel.sheet.binary.macroEnabled.12";
		}
		if (fileName.endsWith("XLSM")) {
			contentType = "application/vnd.ms-excel.sheet.macroEnabled.12";
		}
		if (fileName.endsWith("XLSX")) {
			contentType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
		}
		if (fileName.endsWith("XLTM")) {
			contentType = "application/vnd.ms-excel.template.macroEnabled.12";
		}
		if (fileName.endsWith("XLTX")) {
			contentType = "application/vnd.openxmlformats-officedocument.spreadsheetml.template";
		}

		return contentType;
	}

	/**
	 * Form fields are skipped; only file parts are written, into the given folder under the
	 * client's base name.
	 */
	public static void saveFile(FileItemStream fileItemStream, String vfsFolderUrl) throws Exception {
		if (fileItemStream.isFormField()) {
			return;
		} else {
			if (!vfsFolderUrl.endsWith("/")) {
				vfsFolderUrl += "/";
			}
			// getName drops any directory part of the client's name, so "dir/../x.txt" becomes
			// "x.txt".
			String fileName = FilenameUtils.getName(fileItemStream.getName());
			FileObject theFolder = CoreVFSUtil.resolveVfsFileURL(vfsFolderUrl);
			FileObject theFile = CoreVFSUtil.resolveVfsFileURL(vfsFolderUrl + fileName);
			// A name such as ".." or an empty one resolves to the parent or to the folder itself,
			// neither of which is a strict descendant, so the upload is refused instead of writing
			// outside the folder.
			if (!theFolder.getName().isDescendent(theFile.getName())) {
				throw new IllegalArgumentException("Invalid file name: " + fileName);
			}
			CoreVFSUtil.saveFile(fileItemStream.openStream(), theFile);
		}

	}

	public static void saveFile(final InputStream fis, final String vfsFileUrl) throws Exception {
		FileObject theFile = CoreVFSUtil.resolveVfsFileURL(vfsFileUrl);
		saveFile(fis, theFile);

	}

	/**
	 * Writes only new files: a null target or an existing file returns at once, without touching
	 * fis.
	 */
	public static void saveFile(final InputStream fis, FileObject theFile) throws Exception {

		if (theFile == null) {
			return;
		}
		if (theFile.exists()) {
			return;
		}
		theFile.createFile();

		FileContent fileContent = theFile.getContent();

		OutputStream fos = fileContent.getOutputStream();

		// The finally block closes the caller's input stream as well as the output, so the stream
		// can't be reused after this call even when the copy fails.
		try {
			IOUtils.copy(fis, fos);
		} finally {
			fos.flush();
			fos.close();
			fis.close();
		}
	}

	/**
	 * Same no-overwrite rule as the stream version; callers that replace a file must delete it
	 * first.
	 */
	public static void saveFile(final byte[] theData, FileObject theFile) throws Exception {

		if (theFile == null) {
			return;
		}
		if (theFile.exists()) {
			return;
		}
		theFile.createFile();

		FileContent fileContent = theFile.getContent();
		OutputStream fos = fileContent.getOutputStream();

		try {
			fos.write(theData);
		} finally {
			fos.flush();
			fos.close();
		}
	}

	public static boolean deleteVfsFile(String vfsFileURL) throws Exception {

		FileObject theFile = resolveVfsFileURL(vfsFileURL);
		// Closing the FileObject first releases any content it holds open before the delete.
		theFile.close();

		boolean returnVal = theFile.delete();
		// Closes the whole file system the file came from, dropping its connection and cached
		// objects; the result of delete is still returned.
		theFile.getFileSystem().getFileSystemManager().closeFileSystem(theFile.getFileSystem());
		return returnVal;
	}

	public static String getVfsFileURL(FileObject theFile, String authProp) throws Exception {
		String vfsFileURL = theFile.getURL().toString();
		// On Windows only the "c:/" drive is stripped, matching resolveFile, which puts "c:/" back
		// when resolving.
		if (CoreUtil.isWindowsPlatform()) {
			if (vfsFileURL.indexOf("file://c:/") >= 0) {
				vfsFileURL = StringUtils.replace(vfsFileURL, "file://c:/", "file://");
			}
			if (vfsFileURL.indexOf("zip://c:/") >= 0) {
				vfsFileURL = StringUtils.replace(vfsFileURL, "zip://c:/", "zip://");
			}
		}

		// ":///" is replaced before "://" so a local URL loses its empty host part without leaving
		// a double slash.
		vfsFileURL = StringUtils.replace(vfsFileURL, ":///", "/");
		vfsFileURL = StringUtils.replace(vfsFileURL, "://", "/");

		StringBuffer vfsFileUrlSB = new StringBuffer("/vfs/");
		if (authProp != null) {
			vfsFileUrlSB.append("auth/");
			vfsFileUrlSB.append(authProp);
			vfsFileUrlSB.append("/");
		}
		vfsFileUrlSB.append(vfsFileURL);

		return vfsFileUrlSB.toString();
	}

	/**
	 * Reverses getVfsFileURL; the input must contain "/vfs" followed by at least a scheme segment,
	 * or the parts array is empty and indexing it throws.
	 */
	public static FileObject resolveVfsFileURL(String vfsFileURL) throws Exception {

		StringBuffer vfsFile = new StringBuffer();

		String vfsAuthProp = null;
		String vfsSystem = null;
		String vfsUrl = StringUtils.substringAfter(vfsFileURL, "/vfs");
		// /auth/authProp/smb/...
		// /smb/...
		String[] vfsUrlParts = StringUtils.split(vfsUrl, "/");
		// With the auth form, segment 1 is the config property name for credentials and segment 2
		// the scheme; otherwise segment 0 is the scheme.
		if ("auth".equalsIgnoreCase(vfsUrlParts[0])) {
			vfsAuthProp = vfsUrlParts[1];
			vfsSystem = vfsUrlParts[2];
		} else {
			vfsSystem = vfsUrlParts[0];
		}

		vfsFile.append(vfsSystem);
		if ("file".equalsIgnoreCase(vfsSystem)) {
			vfsFile.append("://");
		} else {
			vfsFile.append(":/");
		}
		String vfsPath = vfsUrl;
		if (vfsAuthProp != null) {
			vfsPath = StringUtils.substringAfter(vfsUrl, vfsUrlParts[0] + "/" + vfsAuthProp);
		}
		// substringAfter cuts at the first occurrence of the scheme name in vfsPath, which starts
		// with the scheme segment once the auth prefix is removed.
		vfsFile.append(StringUtils.substringAfter(vfsPath, vfsSystem));

		String vfsUrlString = StringUtils.replace(vfsFile.toString(), "///", "//");

		return CoreVFSUtil.resolveFile(vfsUrlString, vfsAuthProp);
	}

	/**
	 * Options stay null unless SFTP or credentials need them, in which case the manager resolves
	 * with default options.
	 */
	public static FileObject resolveFile(String fileName, String authProp) throws Exception {
		// file://c:/tmp/...

		if (fileName != null && CoreUtil.isWindowsPlatform()) {
			// make sure the windows drive is on the filesystem
			if (fileName.indexOf("file://") >= 0 && fileName.indexOf("file://c:/") < 0) {
				// Adds the "c:/" drive only when no "c:/" is present, so URLs that already carry
				// it are left as they are.
				fileName = StringUtils.replace(fileName, "file://", "file://c:/");
			}
			// make sure the windows drive is on the filesystem
			if (fileName.indexOf("zip://") >= 0 && fileName.indexOf("zip://c:/") < 0) {
				fileName = StringUtils.replace(fileName, "zip://", "zip://c:/");
			}
		}
		FileSystemOptions opts = null;
		StaticUserAuthenticator auth = getStaticAuthenticator(authProp);
		// The scheme is compared case-insensitively on the first four characters; SFTP connections
		// are set to require a known host key.
		if ("SFTP".equalsIgnoreCase(StringUtils.left(fileName, 4))) {
			if (opts == null) {
				opts = new FileSystemOptions();
			}
			SftpFileSystemConfigBuilder.getInstance().setStrictHostKeyChecking(opts, "yes");
		}
		if (auth != null) {
			if (opts == null) {
				opts = new FileSystemOptions();
			}
			DefaultFileSystemConfigBuilder.getInstance().setUserAuthenticator(opts, auth);
		}
		return getDefaultFileSystemManager().resolveFile(fileName, opts);
	}

	/**
	 * authProp is a config property name whose value holds two or three ";"-separated fields; any
	 * other field count yields an authenticator with all three values null.
	 */
	private static StaticUserAuthenticator getStaticAuthenticator(String authProp) throws Exception {
		// P:\ConfigProp\vfs.smb.authProp=Domain;UserName;Password

		if (authProp != null && authProp.trim().length() > 0) {
			// UserName;Password
			// Domain;UserName;Password
			String[] propValues = ConfigProperties.getDelimitedProperty(authProp, ";");
			String domain = null;
			String userName = null;
			String password = null;
			if (propValues.length == 2) {
				userName = propValues[0];
				password = propValues[1];
			} else if (propValues.length == 3) {
				domain = propValues[0];
				userName = propValues[1];
				password = propValues[2];
			}

			return new StaticUserAuthenticator(domain, userName, password);
		} else {
			return null;
		}
	}

	/**
	 * VFS.getManager returns the shared process-wide manager, so providers added here stay for
	 * later calls; the hasProvider guards keep each scheme from being registered twice.
	 */
	public static DefaultFileSystemManager getDefaultFileSystemManager() throws Exception {
		DefaultFileSystemManager fsManager = (DefaultFileSystemManager) VFS.getManager();
		if (!fsManager.hasProvider("smb")) {
			fsManager.addProvider("smb", new SmbFileProvider());
		}
		if (!fsManager.hasProvider("sftp")) {
			fsManager.addProvider("sftp", new SftpFileProvider());
		}
		if (!fsManager.hasProvider("webdav")) {
			fsManager.addProvider("webdav", new WebdavFileProvider());
		}
		if (!fsManager.hasProvider("http")) {
			fsManager.addProvider("http", new HttpFileProvider());
		}
		if (!fsManager.hasProvider("zip")) {
			fsManager.addProvider("zip", new ZipFileProvider());
		}
		return fsManager;
	}

	/**
	 * Returns the file if it lies in the folder of setting vfs.file.library.root (or is that
	 * folder), else throws, so that a file a request names stays inside that folder.
	 */
	public static FileObject keepInLibraryRoot(FileObject theFile) throws Exception {
		// The root is resolved on each call without credentials; NameScope.DESCENDENT_OR_SELF lets
		// the root itself pass.
		FileObject theRoot = resolveFile(ConfigProperties.getPropAsString(FILE_LIBRARY_ROOT_PROP), null);
		if (!theRoot.getName().isDescendent(theFile.getName(), NameScope.DESCENDENT_OR_SELF)) {
			throw new IllegalArgumentException("Not in the file library: " + theFile.getName().getFriendlyURI());
		}
		return theFile;
	}

	/**
	 * False for a missing file; any resolve or access error is wrapped in ApplicationException
	 * rather than returned as false.
	 */
	public static boolean isFileConvertableToPDF(String vfsURL) throws ApplicationException {

		FileObject theFile;
		try {
			theFile = resolveVfsFileURL(vfsURL);
			if (theFile == null) {
				return false;
			}
			if (!theFile.exists()) {
				return false;
			}
			String fileExt = theFile.getName().getExtension();
			return isFileExtConvertableToPDF(fileExt);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * Accepts only the six listed extensions, case-insensitively; a null extension returns false.
	 */
	public static boolean isFileExtConvertableToPDF(String fileExt) {
		// File types accepted for PDF conversion
		if ("JPG".equalsIgnoreCase(fileExt) || "JPEG".equalsIgnoreCase(fileExt) || "BMP".equalsIgnoreCase(fileExt)
				|| "PNG".equalsIgnoreCase(fileExt) || "WMF".equalsIgnoreCase(fileExt) || "GIF".equalsIgnoreCase(fileExt)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Does nothing unless the URL resolves to a regular file with one of the listed image
	 * extensions.
	 */
	public static void convertFileToPDF(String vfsURL) throws Exception {
		FileObject theFile = resolveVfsFileURL(vfsURL);
		if (FileType.FILE.equals(theFile.getType())) {
			String fileExt = theFile.getName().getExtension();
			if ("JPG".equalsIgnoreCase(fileExt) || "JPEG".equalsIgnoreCase(fileExt) || "BMP".equalsIgnoreCase(fileExt)
					|| "PNG".equalsIgnoreCase(fileExt) || "WMF".equalsIgnoreCase(fileExt) || "TIF".equalsIgnoreCase(fileExt)
					|| "TIFF".equalsIgnoreCase(fileExt) || "GIF".equalsIgnoreCase(fileExt)) {
				InputStream theIS = theFile.getContent().getInputStream();
				byte[] thefileBytes = IOUtils.toByteArray(theIS);
				ByteArrayOutputStream baosPDF = new ByteArrayOutputStream();
				
				PdfWriter docWriter = null;
				// Letter-size pages with zero margins, so each image is placed from the page
				// corner.
				Document document = new Document(PageSize.LETTER,0,0,0,0);
				try {
					docWriter = PdfWriter.getInstance(document, baosPDF);
					// Keeps images in the order they are added instead of letting the writer move
					// one that doesn't fit to a later page.
					docWriter.setStrictImageSequence(true);
					document.open();
					if ("JPG".equalsIgnoreCase(fileExt) || "BMP".equalsIgnoreCase(fileExt) || "PNG".equalsIgnoreCase(fileExt)
							|| "WMF".equalsIgnoreCase(fileExt) || "JPEG".equalsIgnoreCase(fileExt)) {
						Image theImage = Image.getInstance(thefileBytes);
						// adjust the size if needed so the picture will fit on the
						// PdfDocument
						if (theImage.getHeight() > PageSize.A4.getHeight()) {
							theImage.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight());
						}
						document.add(theImage);
					}

					if ("TIF".equalsIgnoreCase(fileExt) || "TIFF".equalsIgnoreCase(fileExt)) {
						RandomAccessFileOrArray ra = new RandomAccessFileOrArray(thefileBytes);
						int pages = TiffImage.getNumberOfPages(ra);
						// TIFF pages and GIF frames are numbered from 1, so each loop runs
						// 1..count and adds one image per page or frame.
						for (int i = 1; i <= pages; ++i) {
							document.add(TiffImage.getTiffImage(ra, i));
						}
					}
					if ("GIF".equalsIgnoreCase(fileExt)) {
						GifImage img = new GifImage(thefileBytes);
						int frame_count = img.getFrameCount();
						for (int i = 1; i <= frame_count; ++i) {
							document.add(img.getImage(i));
						}
					}

				} catch (Exception e) {
					throw e;
				} finally {
					if (document != null) {
						document.close();
					}
					if (docWriter != null) {
						docWriter.close();
					}
				}
				
				// The new name swaps ".ext" for ".pdf", e.g. "/vfs/file/docs/a.png" becomes
				// "/vfs/file/docs/a.pdf"; every occurrence of ".png" in the URL is replaced.
				String newFileURL = StringUtils.replace(vfsURL, "."+fileExt, ".pdf");
				FileObject theNewFile = resolveVfsFileURL(newFileURL);
				saveFile(baosPDF.toByteArray(), theNewFile);
				
				// The PDF is saved before the source is deleted, so an exception while building or
				// saving leaves the source in place.
				if (theFile.exists()) {
					theFile.close();// close the file
					theFile.delete();
					theFile.getFileSystem().getFileSystemManager().closeFileSystem(theFile.getFileSystem());
				}
			}
		}

	}

	/**
	 * Walks the tree depth-first, resizing each file it finds; a non-folder argument is handled as
	 * a single file.
	 */
	public static void resizeAllImageFiles(FileObject theFolder, int newWidth) throws Exception {

		if (FileType.FOLDER.equals(theFolder.getType())) {
			FileObject[] children = theFolder.getChildren();
			if (children == null) {
				return;
			}
			for (int i = 0; i < children.length; i++) {
				FileObject child = children[i];
				if (FileType.FILE.equals(child.getType())) {
					resizeImageFile(child, newWidth);
				} else if (FileType.FOLDER.equals(child.getType())) {
					resizeAllImageFiles(child, newWidth);
				}
			}
			return;
		} else { // single file
			resizeImageFile(theFolder, newWidth);

		}
	}

	/**
	 * Only JPG and JPEG files are changed; other files are left untouched.
	 */
	public static void resizeImageFile(FileObject theFile, int newWidth) throws Exception {
		if (FileType.FILE.equals(theFile.getType())) {
			String fileExt = theFile.getName().getExtension();
			if ("JPG".equalsIgnoreCase(fileExt) || "JPEG".equalsIgnoreCase(fileExt)) {
				InputStream theIS = theFile.getContent().getInputStream();
				// The bytes are read in full first because the file is deleted before the resized
				// bytes are written back.
				byte[] thefileBytes = IOUtils.toByteArray(theIS);
				byte[] resizedBytes = ImageUtil.resize(thefileBytes, newWidth,1.0f);
				if (theFile.exists()) {
					theFile.close();// close the file
					theFile.delete();
					theFile.getFileSystem().getFileSystemManager().closeFileSystem(theFile.getFileSystem());
				}
				// saveFile skips existing files, so this write relies on the delete just above.
				saveFile(resizedBytes, theFile);

			}
		}

	}

	/**
	 * Every file under the folder tree is collected; non-PDF files are filtered out during the
	 * merge.
	 */
	public static void mergePDFs(FileObject theFolder, OutputStream outputStream) throws Exception {

		ArrayList theFileList = new ArrayList();
		buildMergePDFList(theFolder, theFileList);
		mergePDFs(theFileList, outputStream);
	}

	/**
	 * The caller's output stream is closed when this returns or fails; the list may hold
	 * java.io.File or FileObject entries.
	 */
	public static void mergePDFs(ArrayList theFileList, OutputStream outputStream) throws Exception {

		Document document = new Document();
		try {
			PdfWriter writer = PdfWriter.getInstance(document, outputStream);
			document.open();
			PdfContentByte cb = writer.getDirectContent();

			// Helvetica with CP1252 encoding, not embedded, used for the file-name label on each
			// page.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);

			int totalPages = 0;
			mergePDFs(theFileList, document, writer, cb, bf, totalPages);

			outputStream.flush();
			document.close();
			outputStream.close();
		} finally {
			// Runs on failure, or again after a normal close, ensuring the document and stream end
			// up closed.
			if (document.isOpen())
				document.close();
			if (outputStream != null)
				outputStream.close();
		}
	}

	/**
	 * Adds files in the order getChildren returns them, descending into subfolders as it meets
	 * them; a non-folder argument adds nothing.
	 */
	private static void buildMergePDFList(FileObject theFolder, ArrayList theFileList) throws Exception {
		if (FileType.FOLDER.equals(theFolder.getType())) {
			FileObject[] children = theFolder.getChildren();
			if (children == null) {
				return;
			}
			for (int i = 0; i < children.length; i++) {
				FileObject child = children[i];
				if (FileType.FILE.equals(child.getType())) {
					theFileList.add(child);
				} else if (FileType.FOLDER.equals(child.getType())) {
					buildMergePDFList(child, theFileList);
				}
			}
			return;
		}
	}

	/**
	 * Entries that are neither File nor FileObject leave fileExt null, so the extension check
	 * throws.
	 */
	private static void mergePDFs(ArrayList theFileList, Document document, PdfWriter writer, PdfContentByte cb, BaseFont bf,
			int totalPages) throws Exception {

		Iterator it = theFileList.iterator();
		while (it.hasNext()) {

			Object theObject = it.next(); // either File or FileObject

			String fileExt = null;
			PdfReader pdfReader = null;
			String fileName = null;

			if (theObject instanceof FileObject) {
				fileExt = ((FileObject) theObject).getName().getExtension();
				fileName = ((FileObject) theObject).getName().getBaseName();
			}
			if (theObject instanceof File) {
				fileExt = StringUtils.substringAfterLast(((File) theObject).getName(),".");
				fileName = ((File) theObject).getName();
			}

			if (fileExt.equalsIgnoreCase("PDF")) {
				if (theObject instanceof FileObject) {
					pdfReader = new PdfReader(((FileObject) theObject).getContent().getInputStream());
				}
				if (theObject instanceof File) {
					pdfReader = new PdfReader(new FileInputStream(((File) theObject)));
				}
				// A PDF with no pages ends the whole merge here, so files after it in the list are
				// not added.
				if (pdfReader.getNumberOfPages() == 0) {
					return;
				}

				totalPages += pdfReader.getNumberOfPages();

				int pageOfCurrentReaderPDF = 0;
				while (pageOfCurrentReaderPDF < pdfReader.getNumberOfPages()) {

					// Each source page gets a new output page and is stamped at the origin at its
					// own size on the document's page size.
					document.newPage();
					pageOfCurrentReaderPDF++;

					PdfImportedPage page = writer.getImportedPage(pdfReader, pageOfCurrentReaderPDF);
					cb.addTemplate(page, 0, 0);
					boolean paginate = true;
					if (paginate) {
						// add the fileName to the page
						cb.beginText();
						cb.setFontAndSize(bf, 7);
						// Right-aligns a 7-point label ending at x=573, y=4, near the bottom right
						// of the page.
						cb.showTextAligned(PdfContentByte.ALIGN_RIGHT, "File Name: " + fileName, 573, 4, 0);
						cb.endText();
					}
				}

			}
		}
	}

}
