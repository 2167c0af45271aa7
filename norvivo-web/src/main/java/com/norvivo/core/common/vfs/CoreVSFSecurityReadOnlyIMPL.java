/*
 * Read-only policy: any file is reported readable and never writable or deletable; the file
 * argument is never inspected.
 */
package com.norvivo.core.common.vfs;

import org.apache.commons.vfs.FileObject;

public class CoreVSFSecurityReadOnlyIMPL implements VFSSecurityI {
	
	public boolean isReadable(FileObject theFile) throws Exception { 
		return true;
	}
	public boolean isWritable(FileObject theFile) throws Exception {
		return false;
	}
	public boolean isDeletable(FileObject theFile) throws Exception {
		return false;
	}
}
