/*
 * Replacement for the commons-vfs 1.x SMB provider, which the served commons-vfs 1.0 lacks (it was
 * never released): only the members this project calls, over the served jcifs client. URIs are
 * smb://[domain;user:password@]host[:port]/share/path; the user may also come from the file
 * system options' authenticator.
 */
package org.apache.commons.vfs.provider.smb;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.apache.commons.vfs.Capability;
import org.apache.commons.vfs.FileName;
import org.apache.commons.vfs.FileSystem;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileSystemOptions;
import org.apache.commons.vfs.UserAuthenticationData;
import org.apache.commons.vfs.provider.AbstractOriginatingFileProvider;
import org.apache.commons.vfs.provider.URLFileNameParser;

public class SmbFileProvider extends AbstractOriginatingFileProvider {
	static final UserAuthenticationData.Type[] AUTHENTICATOR_TYPES = new UserAuthenticationData.Type[] {
			UserAuthenticationData.DOMAIN, UserAuthenticationData.USERNAME, UserAuthenticationData.PASSWORD };

	static final Collection capabilities = Collections.unmodifiableCollection(Arrays.asList(new Capability[] {
			Capability.CREATE, Capability.DELETE, Capability.GET_TYPE, Capability.GET_LAST_MODIFIED,
			Capability.LIST_CHILDREN, Capability.READ_CONTENT, Capability.URI, Capability.WRITE_CONTENT,
			Capability.APPEND_CONTENT }));

	public SmbFileProvider() {
		setFileNameParser(new URLFileNameParser(139));
	}

	protected FileSystem doCreateFileSystem(FileName rootName, FileSystemOptions opts) throws FileSystemException {
		return new SmbFileSystem(rootName, opts);
	}

	public Collection getCapabilities() {
		return capabilities;
	}
}
