package com.norvivo.core.common.vfs;

import com.norvivo.core.security.info.PrivilegeInfo;
import com.norvivo.core.security.info.UserProfileInfo;

import org.apache.commons.vfs.FileObject;

public class CoreVFSSecurityIMPL implements VFSSecurityI
{
	
	UserProfileInfo user;
	
	public CoreVFSSecurityIMPL(UserProfileInfo user)
	{
		this.user = user;
	}

	public boolean isReadable(FileObject theFile) throws Exception 
	{
		return this.hasAccess(theFile, PrivilegeInfo.PRIVILEGE_TYPE_VIEW);
	}

	public boolean isWritable(FileObject theFile) throws Exception
	{
		return this.hasAccess(theFile, PrivilegeInfo.PRIVILEGE_TYPE_CREATE);
	}

	public boolean isDeletable(FileObject theFile) throws Exception
	{
		return this.hasAccess(theFile, PrivilegeInfo.PRIVILEGE_TYPE_DELETE);
	}
	
	private boolean hasAccess(FileObject theFile, String privilegeType) throws Exception
	{
		return hasAccess(this.getUser(), theFile, privilegeType);
	}
	
	/**
	 * The user's privilege of the given type on the target vfs_ and the file's scheme (vfs_file for local files).
	 */
	private boolean hasAccess(UserProfileInfo user, FileObject theFile, String privilegeType) throws Exception
	{
		String acTarget = "vfs_" + theFile.getName().getScheme();
		
		boolean access = user.hasAccess(acTarget, privilegeType);
		
		return access;
	}


	/**
	 * @param user The user to set.
	 */
	public void setUser(UserProfileInfo user) 
	{
		this.user = user;
	}

	/**
	 * @return Returns the user.
	 */
	public UserProfileInfo getUser() 
	{
		return this.user;
	}
}
