/*
 * Per-file permission checks on Commons VFS files; each check may throw instead of returning an
 * answer.
 */
package com.norvivo.core.common.vfs;

import org.apache.commons.vfs.FileObject;

public interface VFSSecurityI {
	
	public boolean isReadable(FileObject theFile) throws Exception;
	public boolean isWritable(FileObject theFile) throws Exception;
	public boolean isDeletable(FileObject theFile) throws Exception;

}
