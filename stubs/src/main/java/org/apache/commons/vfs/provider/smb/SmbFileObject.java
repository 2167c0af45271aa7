/*
 * Part of the replacement for the commons-vfs 1.x SMB provider (not served): a file or folder on
 * an SMB share, read and written through jcifs.
 */
package org.apache.commons.vfs.provider.smb;

import java.io.InputStream;
import java.io.OutputStream;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;
import jcifs.smb.SmbFileOutputStream;

import org.apache.commons.vfs.FileName;
import org.apache.commons.vfs.FileType;
import org.apache.commons.vfs.provider.AbstractFileObject;
import org.apache.commons.vfs.provider.GenericFileName;

class SmbFileObject extends AbstractFileObject {
	private final SmbFileSystem fileSystem;
	private SmbFile file;

	SmbFileObject(FileName name, SmbFileSystem fileSystem) {
		super(name, fileSystem);
		this.fileSystem = fileSystem;
	}

	protected void doAttach() throws Exception {
		file = createSmbFile(false);
		if (file.isDirectory() && !file.getPath().endsWith("/")) {
			file = createSmbFile(true);
		}
	}

	private SmbFile createSmbFile(boolean folder) throws Exception {
		GenericFileName name = (GenericFileName) getName();
		StringBuffer url = new StringBuffer("smb://").append(name.getHostName());
		if (name.getPort() != name.getDefaultPort() && name.getPort() > 0) {
			url.append(':').append(name.getPort());
		}
		url.append(name.getPathDecoded());
		if (folder || "/".equals(name.getPathDecoded())) {
			if (url.charAt(url.length() - 1) != '/') {
				url.append('/');
			}
		}
		return fileSystem.getAuth() == null ? new SmbFile(url.toString())
				: new SmbFile(url.toString(), fileSystem.getAuth());
	}

	protected void doDetach() throws Exception {
		file = null;
	}

	protected FileType doGetType() throws Exception {
		if (!file.exists()) {
			return FileType.IMAGINARY;
		}
		return file.isDirectory() ? FileType.FOLDER : FileType.FILE;
	}

	protected String[] doListChildren() throws Exception {
		String[] names = file.list();
		for (int i = 0; i < names.length; i++) {
			if (names[i].endsWith("/")) {
				names[i] = names[i].substring(0, names[i].length() - 1);
			}
		}
		return names;
	}

	protected long doGetContentSize() throws Exception {
		return file.length();
	}

	protected long doGetLastModifiedTime() throws Exception {
		return file.lastModified();
	}

	protected InputStream doGetInputStream() throws Exception {
		return new SmbFileInputStream(file);
	}

	protected OutputStream doGetOutputStream(boolean append) throws Exception {
		return new SmbFileOutputStream(file, append);
	}

	protected void doDelete() throws Exception {
		file.delete();
	}

	protected void doCreateFolder() throws Exception {
		file.mkdir();
	}
}
