package com.norvivo.core.security.action;

import com.norvivo.core.security.info.UserProfileSearchInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;

import fr.calvedex.struts.taglib.layout.suggest.MultipleSuggestAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 * Class which handles the retrieving suggestion objects to be use with the
 * Dynamic object for the name
 * 
 * 
 */
public class UserMultipleSuggestAction extends MultipleSuggestAction {

	/**
	 * Implementation of the method used to get suggestion list(pattern:
	 * suggest%)
	 * 
	 * @param in_map -
	 *            the map containing the different properties
	 */
	@SuppressWarnings("unchecked")
	public Collection getMultipleSuggestionList(
			final HttpServletRequest in_request, final Map in_map) {
		// The list begins with a single blank entry.
		Collection suggestList = new ArrayList();
		// Start the list with a blank entry
		suggestList.add(" ");

		SecurityServiceHelper sh = new SecurityServiceHelper();

		UserProfileSearchInfo search = new UserProfileSearchInfo();

		// Keys are read as prefix plus field name, so the prefix "user." gives "user.lastName". If
		// the prefix is absent, string concatenation yields keys such as "nullloginName".
		final String propPrefix = (String) in_map.get("userSearchPropPrefix");

		// At most 10 matches are returned.
		search.setMaxResults(new Integer(10));

		String loginName = (String) in_map.get(propPrefix + "loginName");
		if (StringUtils.trimToNull(loginName) != null) {

			// The trailing % turns each filled field into a prefix match, so "smi" matches
			// "smith". Blank fields add no criterion, and a filled value is used untrimmed.
			search.setLoginName(loginName + "%");
		}

		String lastName = (String) in_map.get(propPrefix + "lastName");
		if (StringUtils.trimToNull(lastName) != null) {

			search.setLastName(lastName + "%");
		}

		String firstName = (String) in_map.get(propPrefix + "firstName");
		if (StringUtils.trimToNull(firstName) != null) {

			search.setFirstName(firstName + "%");
		}

		String employeeNbr = (String) in_map.get(propPrefix + "employeeNbr");
		if (StringUtils.trimToNull(employeeNbr) != null) {

			search.setEmployeeNbr(employeeNbr + "%");
		}

		String email = (String) in_map.get(propPrefix + "email");
		if (StringUtils.trimToNull(email) != null) {

			search.setEmail(email + "%");
		}

		try {
			suggestList
					.addAll(sh.searchForUser(search, null).getSuggestionList());
		} catch (Exception e) {
			// On failure the blank entry is dropped and the list holds only the exception message.
			suggestList = new ArrayList();
			suggestList.add(e.getMessage());
		}

		return suggestList;
	}
}
