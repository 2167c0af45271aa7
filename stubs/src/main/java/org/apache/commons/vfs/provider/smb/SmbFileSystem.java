/*
 * Part of the replacement for the commons-vfs 1.x SMB provider (not served): one SMB server and
 * the credentials used for it.
 */
package org.apache.commons.vfs.provider.smb;

import java.util.Collection;

import jcifs.smb.NtlmPasswordAuthentication;

import org.apache.commons.vfs.FileName;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemOptions;
import org.apache.commons.vfs.UserAuthenticationData;
import org.apache.commons.vfs.provider.AbstractFileSystem;
import org.apache.commons.vfs.provider.GenericFileName;
import org.apache.commons.vfs.util.UserAuthenticatorUtils;

class SmbFileSystem extends AbstractFileSystem {
	private final NtlmPasswordAuthentication auth;

	SmbFileSystem(FileName rootName, FileSystemOptions opts) {
		super(rootName, null, opts);
		GenericFileName name = (GenericFileName) rootName;
		String domain = null;
		String user = name.getUserName();
		String password = name.getPassword();
		if (user != null && user.indexOf(';') > 0) {
			domain = user.substring(0, user.indexOf(';'));
			user = user.substring(user.indexOf(';') + 1);
		}
		// Credentials are asked of the authenticator once, when the file system is built, and that
		// one authentication serves all its files; the commons-vfs SMB file object instead asks
		// the authenticator each time it creates its SmbFile.
		UserAuthenticationData data = UserAuthenticatorUtils.authenticate(opts, SmbFileProvider.AUTHENTICATOR_TYPES);
		if (data != null) {
			try {
				domain = UserAuthenticatorUtils.toString(UserAuthenticatorUtils.getData(data,
						UserAuthenticationData.DOMAIN, UserAuthenticatorUtils.toChar(domain)));
				user = UserAuthenticatorUtils.toString(UserAuthenticatorUtils.getData(data,
						UserAuthenticationData.USERNAME, UserAuthenticatorUtils.toChar(user)));
				password = UserAuthenticatorUtils.toString(UserAuthenticatorUtils.getData(data,
						UserAuthenticationData.PASSWORD, UserAuthenticatorUtils.toChar(password)));
			} finally {
				UserAuthenticatorUtils.cleanup(data);
			}
		}
		auth = user == null ? null : new NtlmPasswordAuthentication(domain, user, password);
	}

	NtlmPasswordAuthentication getAuth() {
		return auth;
	}

	protected FileObject createFile(FileName name) throws Exception {
		return new SmbFileObject(name, this);
	}

	protected void addCapabilities(Collection caps) {
		caps.addAll(SmbFileProvider.capabilities);
	}
}
