/*
 * Replacement of the served osuser 1.0 Group (stand-in): the served class implements
 * java.security.acl.Group, which current JDKs no longer have, so it cannot be loaded. This one is
 * a Principal-typed group with the same members; membership is kept by the access providers of
 * the user manager, as for users. The stubs jar carries the other served osuser classes in place
 * of that jar (stubs/pom.xml).
 */
package com.opensymphony.user;

import com.opensymphony.user.provider.AccessProvider;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public final class Group extends Entity implements Principal {

    public Group(String name, ProviderAccessor providerAccessor) {
        super(name, providerAccessor);
    }

    public boolean isMember(Principal member) {
        return member != null && containsUser(member.getName());
    }

    /** Names of the users in this group. */
    public List getUsers() {
        AccessProvider provider = getAccessProvider();
        List users = provider == null ? null : provider.listUsersInGroup(getName());
        return users == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(users);
    }

    public boolean addMember(Principal member) {
        return member instanceof User && addUser((User) member);
    }

    public boolean addUser(User user) {
        if (user == null || !isMutable()) {
            return false;
        }
        AccessProvider provider = getAccessProvider();
        return provider != null && provider.addToGroup(user.getName(), getName());
    }

    public boolean containsUser(User user) {
        return user != null && containsUser(user.getName());
    }

    public boolean containsUser(String userName) {
        AccessProvider provider = getAccessProvider();
        return provider != null && provider.inGroup(userName, getName());
    }

    /** The users of this group as User entities. */
    public Enumeration members() {
        List members = new ArrayList();
        for (Iterator it = getUsers().iterator(); it.hasNext();) {
            try {
                members.add(getUserManager().getUser((String) it.next()));
            } catch (EntityNotFoundException e) {
                // a member no user provider knows is left out
            }
        }
        return Collections.enumeration(members);
    }

    public void remove() throws ImmutableException {
        if (!isMutable()) {
            throw new ImmutableException();
        }
        AccessProvider provider = getAccessProvider();
        if (provider != null) {
            provider.remove(getName());
        }
    }

    public boolean removeMember(Principal member) {
        return member instanceof User && removeUser((User) member);
    }

    public boolean removeUser(User user) {
        if (user == null || !isMutable()) {
            return false;
        }
        AccessProvider provider = getAccessProvider();
        return provider != null && provider.removeFromGroup(user.getName(), getName());
    }
}
