/*
 * String constants naming the directory attributes, plus two marker values, that the LDAP services
 * use when they read and write user and group entries. Being compile-time constants, their values
 * are copied into every class that uses them, so changing one means rebuilding those classes too.
 */
package com.norvivo.core.security.ldap;

/**
 * Names of the directory attributes (and their special values) that the LDAP services read and
 * write for user and user group entries.
 */
public class LdapConstants {

	// attributes shared by users and user groups (kept by the directory server)
	public static final String SHARED_ATTR_CREATEDBY = "creatorsName";
	/**
	 * This and the three names around it are operational attributes in standard LDAP: a search
	 * returns them only when they are requested by name, and clients cannot write them.
	 */
	public static final String SHARED_ATTR_CREATEDDATE = "createTimestamp";
	public static final String SHARED_ATTR_UPDATEDBY = "modifiersName";
	public static final String SHARED_ATTR_UPDATEDDATE = "modifyTimestamp";

	// user attributes
	public static final String USER_ATTR_COMMONNAME = "cn";
	/**
	 * AbstractLDAPServices builds a user's DN from its LDAP_ATTR_FOR_RDN setting, not from these
	 * constants. That setting's default, cn, is the same value as USER_ATTR_COMMONNAME and
	 * USERGROUP_ATTR_COMMONNAME.
	 */
	public static final String USER_ATTR_UID = "uid";
	public static final String USER_ATTR_USERPASSWORD = "userPassword";
	public static final String USER_ATTR_USERLOGINPASSWORD = "ccaUserLoginPassword";
	public static final String USER_ATTR_CHANGEPASSWORDFLAG = "ccaChangePasswordFlag";
	public static final String USER_ATTR_EMAIL = "mail";
	public static final String USER_ATTR_FIRSTNAME = "givenName";
	public static final String USER_ATTR_MIDDLENAME = "middleName";
	/**
	 * sn is the standard short attribute name for surname.
	 */
	public static final String USER_ATTR_LASTNAME = "sn";
	public static final String USER_ATTR_DISPLAYNAME = "displayName";
	public static final String USER_ATTR_MAIDENNAME = "orclMaidenName";
	public static final String USER_ATTR_DATEOFBIRTH = "orclDateOfBirth";
	public static final String USER_ATTR_HIREDATE = "orclHireDate";
	public static final String USER_ATTR_ACTIVESTATUS = "orclIsEnabled";
	public static final String USER_ATTR_ACTIVESTARTDATE = "orclActiveStartDate";
	public static final String USER_ATTR_ACTIVEENDDATE = "orclActiveEndDate";
	public static final String USER_ATTR_EMPLOYEENUMBER = "employeeNumber";
	/**
	 * jpegPhoto holds binary image data, not text.
	 */
	public static final String USER_ATTR_PHOTOGRAPH = "jpegPhoto";
	public static final String USER_ATTR_JOBTITLE = "title";
	public static final String USER_ATTR_DEPARTMENT = "departmentNumber";
	/**
	 * In the standard schema, manager holds the distinguished name of another entry, not a display
	 * name.
	 */
	public static final String USER_ATTR_MANAGER = "manager";
	public static final String USER_ATTR_LANGUAGE = "preferredLanguage";
	public static final String USER_ATTR_WORKPHONE = "telephoneNumber";
	public static final String USER_ATTR_HOMEPHONE = "homePhone";
	public static final String USER_ATTR_MOBILEPHONE = "mobile";
	public static final String USER_ATTR_PAGER = "pager";
	public static final String USER_ATTR_FAX = "facsimileTelephoneNumber";
	public static final String USER_ATTR_STREET = "street";
	/**
	 * l, st and c are the standard short names for locality, state or province, and country.
	 */
	public static final String USER_ATTR_CITY = "l";
	public static final String USER_ATTR_STATE = "st";
	public static final String USER_ATTR_POSTALCODE = "postalCode";
	public static final String USER_ATTR_COUNTRY = "c";
	public static final String USER_ATTR_HOMEPOSTALADDRESS = "homePostalAddress";

	// value of USER_ATTR_ACTIVESTATUS for a disabled account
	public static final String USER_VALUE_ACTIVESTATUS_NEGATIVE = "DISABLED";

	// user group attributes
	public static final String USERGROUP_ATTR_COMMONNAME = "cn";
	public static final String USERGROUP_ATTR_DESCRIPTION = "description";
	public static final String USERGROUP_ATTR_DISPLAYNAME = "displayName";
	public static final String USERGROUP_ATTR_OWNER = "owner";
	/**
	 * uniqueMember belongs to groupOfUniqueNames, the default group object class in
	 * AbstractLDAPServices. Each value names one member by DN.
	 */
	public static final String USERGROUP_ATTR_UNIQUEMEMBER = "uniqueMember";
	public static final String USERGROUP_ATTR_VISIBLE = "orclIsVisible";

	// value of USERGROUP_ATTR_VISIBLE for a group shown to users
	public static final String USERGROUP_VALUE_VISIBLE_POSITIVE = "true";
}
