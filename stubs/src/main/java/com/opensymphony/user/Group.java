/*
 * Replacement for the group of the served osuser 1.0-20060106, which implements java.security.acl.Group,
 * an interface Java 14 removed (the class no longer loads). Same members, a java.security.Principal;
 * membership is kept by the access provider. The stubs jar carries the other served osuser classes
 * (stubs/pom.xml), so norvivo-web takes osuser from stubs.
 */
package com.opensymphony.user;

import java.io.Serializable;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public final class Group extends Entity implements Principal {

	public Group(String name, ProviderAccessor providerAccessor) {
		super(name, providerAccessor);
		this.accessor = new Accessor();
		getAccessProvider().load(name, this.accessor);
	}

	public boolean isMember(Principal user) {
		return user != null && containsUser(user.getName());
	}

	public List getUsers() {
		return getAccessProvider().listUsersInGroup(this.name);
	}

	public boolean addMember(Principal user) {
		return user != null && getAccessProvider().addToGroup(user.getName(), this.name);
	}

	public boolean addUser(User user) {
		return addMember(user);
	}

	public boolean containsUser(User user) {
		return isMember(user);
	}

	public boolean containsUser(String userName) {
		return getAccessProvider().inGroup(userName, this.name);
	}

	/** The users of the group, as principals. */
	public Enumeration members() {
		List users = new ArrayList();
		for (Iterator it = getUsers().iterator(); it.hasNext();) {
			try {
				users.add(getUserManager().getUser((String) it.next()));
			} catch (EntityNotFoundException e) {
				// a member name the user providers no longer hold
			}
		}
		return Collections.enumeration(users);
	}

	public void remove() throws ImmutableException {
		if (!this.mutable || getAccessProvider() == null || !getAccessProvider().remove(this.name)) {
			throw new ImmutableException();
		}
		if (getProfileProvider() != null) {
			getProfileProvider().remove(this.name);
		}
	}

	public boolean removeMember(Principal user) {
		return user != null && getAccessProvider().removeFromGroup(user.getName(), this.name);
	}

	public boolean removeUser(User user) {
		return removeMember(user);
	}

	public final class Accessor extends Entity.Accessor implements Serializable {
		public Group getGroup() {
			return Group.this;
		}
	}
}
