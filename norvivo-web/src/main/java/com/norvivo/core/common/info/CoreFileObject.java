/*
 * Wraps a Commons VFS FileObject together with an auth property string and three permission flags
 * that are set from outside. From the wrapped file it derives display data: its VFS URL, whether
 * it is a folder, a size label and its extension. It also links the file to a CoreDocument. A
 * DocumentService is created on first use and turns the file into a document URI, which is looked
 * up once and cached for later calls. Methods that read the file's type or content declare
 * Exception because those VFS calls can fail.
 */
package com.norvivo.core.common.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.doc.bh.DocumentService;
import com.norvivo.core.doc.info.CoreDocument;

import java.io.Serializable;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileType;

public class CoreFileObject implements Serializable {
	/**
	 * The wrapped file; isFolder, getFileSizeDisplay and getFileExtension check it for null, while
	 * getVfsFileURL and getCoreDocumentURI pass it on as it is.
	 */
	private FileObject fileObject;
	/**
	 * Passed along with the file to CoreVFSUtil when the VFS URL is built.
	 */
	private String authProp;
	private boolean writable;
	private boolean readable;
	private boolean deletable;
	private DocumentService docService;
	private CoreDocument coreDocument;
	/**
	 * A separate flag rather than a null check, so a lookup that returns null is also cached and
	 * not repeated.
	 */
	private boolean coreDocumentLoaded;
	/**
	 * This method is called in each constructor, so all instance field
	 * initializations can be in one place. Since it is private, it can't be
	 * overridden.
	 */
	private void initFields() {
		// Makes the first getCoreDocument call perform the lookup.
		coreDocumentLoaded = false;
	}

	public CoreFileObject(String authProp, FileObject fileObject) {
		super();
		initFields();
		setFileObject(fileObject);
		setAuthProp(authProp);
	}

	public void setFileObject(FileObject fileObject) {
		this.fileObject = fileObject;
	}

	public FileObject getFileObject() {
		return fileObject;
	}

	public void setAuthProp(String authProp) {
		this.authProp = authProp;
	}

	public String getAuthProp() {
		return authProp;
	}

	public String getVfsFileURL() throws Exception {
		return CoreVFSUtil.getVfsFileURL(getFileObject(), getAuthProp());
	}

	public boolean isFolder() throws Exception {
		// A null file counts as not a folder instead of throwing.
		if ((getFileObject() != null)
				&& (getFileObject().getType().equals(FileType.FOLDER))) {
			return true;
		}
		return false;
	}

	/**
	 * Returns "" for folders, a null file or a size of zero or less; otherwise it divides by
	 * powers of 1000 with integer division, so 2,500,000 bytes gives 2500000/1000000 = 2, "2 MB",
	 * and 500 bytes gives 500/1000 = 0, "0 KB".
	 */
	public String getFileSizeDisplay() throws Exception {
		String displaySize = "";
		if(getFileObject() != null
				&& getFileObject().getType().equals(FileType.FILE)){
			long fileSize = getFileObject().getContent().getSize();
			if(fileSize > 0 && fileSize < 1000000){
				displaySize = String.valueOf(fileSize/1000) + " KB";
			}
			if(fileSize >= 1000000 && fileSize < 1000000000){
				displaySize = String.valueOf(fileSize/1000000) + " MB";
			}
			if(fileSize >= 1000000000){
				displaySize = String.valueOf(fileSize/1000000000) + " GB";
			}
		}

		return displaySize;
	}
	public String getFileExtension() throws Exception {
		if(getFileObject() != null
				&& getFileObject().getType().equals(FileType.FILE)){
			// Only regular files get an extension; folders and a null file return null.
			return getFileObject().getName().getExtension();
		}
		return null;
	}
	/**
	 * @param readable
	 *            The readable to set.
	 */
	public void setReadable(boolean readable) {
		this.readable = readable;
	}

	/**
	 * @return Returns the readable.
	 */
	public boolean isReadable() {

		return readable;
	}

	/**
	 * @param deletable
	 *            The deletable to set.
	 */
	public void setDeletable(boolean deletable) {
		this.deletable = deletable;
	}

	/**
	 * @return Returns the deletable.
	 */
	public boolean isDeletable() {
		return deletable;
	}

	/**
	 * @param writable
	 *            The writable to set.
	 */
	public void setWritable(boolean writable) {
		this.writable = writable;
	}

	/**
	 * @return Returns the writable.
	 */
	public boolean isWritable() {
		return writable;
	}

	/**
	 * Created lazily, so an instance that never touches documents never builds a service.
	 */
	private DocumentService getDocService() {
		if (docService == null) {
			docService = new DocumentService();
		}
		return docService;
	}

	public String getCoreDocumentURI() {
		return getDocService().getCoreDocumentURI(getFileObject());
	}

	public CoreDocument getCoreDocument() throws ApplicationException {
		if (!coreDocumentLoaded) {
			// The URI comes from the file held at the first call; a later setFileObject does not
			// refresh the cached document.
			coreDocument = getDocService()
					.getDocument(getCoreDocumentURI());
			coreDocumentLoaded = true;
		}
		return coreDocument;
	}

}
