/*
 * Builds dynamic user groups from DynaGroupConfig records fetched through the security DAO.
 * getDynamicGroupList caches the list a subclass generates, and getDynamicGroup searches that
 * cache by id. getDynamicConfigGroup loads one config and resolves placeholders in its texts
 * against the constructor inputs. It fills members by a user search on the first ACL config, locks
 * membership according to the edit policy and attaches one access control per ACL config. The DAO
 * and the variable resolver are created on first use.
 */
package com.norvivo.core.security.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.dao.ISecurityDao;
import com.norvivo.core.security.info.AccessControlFilterInfo;
import com.norvivo.core.security.info.AccessControlInfo;
import com.norvivo.core.security.info.DynaGroupACLConfig;
import com.norvivo.core.security.info.DynaGroupConfig;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.PrivilegeInfo;
import com.norvivo.core.security.info.PrivilegeList;
import com.norvivo.core.security.info.PrivilegeSearchInfo;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserGroupList;
import com.norvivo.core.security.info.UserProfileSearchInfo;
import com.ibatis.dao.client.DaoManager;
import com.opensymphony.workflow.util.DefaultVariableResolver;
import com.opensymphony.workflow.util.VariableResolver;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.StringUtils;

/**
 * abstract class used to build dynamic group of user for the security module
 */
public abstract class DynamicGroupConfigSVC extends DynamicGroupSVCI {

	/**
	 * Set when the instance is built, before the constructor body runs, and read only by
	 * getSecurityDao.
	 */
	private DaoManager daoManager = CoreDaoConfig.getDaomanager();

	private ISecurityDao securityDao;

	/**
	 * Cache for getDynamicGroupList. It is protected, so a subclass may preset or clear it to
	 * control regeneration.
	 */
	protected UserGroupList groupList;

	private VariableResolver variableResolver;

	public DynamicGroupConfigSVC(final Map inputs) {
		super(inputs);
	}

	/**
	 * get the security dao
	 * 
	 * @return security dao
	 * @throws ApplicationException
	 */
	public ISecurityDao getSecurityDao() throws ApplicationException {

		// The DAO is looked up once by interface and the name "security". Any lookup failure is
		// wrapped in ApplicationException and leaves the field null, so the next call tries again.
		if (securityDao == null) {
			try {
				securityDao = (ISecurityDao) daoManager.getDao(
						ISecurityDao.class, "security");
			} catch (Exception e) {
				throw new ApplicationException(e);
			}
		}
		return securityDao;
	}

	/**
	 * Loads the dynamic groups for the security module
	 * 
	 * @return A list of dynamics Groups
	 * @throws ApplicationException
	 */
	public UserGroupList getDynamicGroupList() throws ApplicationException {

		// A null result from generateDynamicGroupList is not cached, so the list is generated
		// again on the next call.
		if (groupList != null) {
			return groupList;
		}
		groupList = generateDynamicGroupList();
		return groupList;
	}

	/**
	 * Generate the dynamic group list
	 * 
	 * @return
	 * @throws ApplicationException
	 */
	public abstract UserGroupList generateDynamicGroupList()
			throws ApplicationException;

	/**
	 * Retrieve the dynamic group using its id
	 * 
	 * @return The user group or nul
	 * @throws ApplicationException
	 */
	@SuppressWarnings("unchecked")
	public UserGroupInfo getDynamicGroup(final String groupId)
			throws ApplicationException {

		// Returns null both when no list is produced and when no group in it has the id.
		if (getDynamicGroupList() != null) {
			UserGroupInfo returnGroup = getDynamicGroupList().findByGroupId(
					groupId);
			if (returnGroup != null) {
				return returnGroup;
			}
		}

		return null;
	}

	/**
	 * Retrieve dynamic group using its id
	 * 
	 * @return The user group or nul
	 * @throws ApplicationException
	 */
	@SuppressWarnings({ "unchecked", "unchecked" })
	public UserGroupInfo getDynamicConfigGroup(final String groupId)
			throws ApplicationException {

		DynaGroupConfig dynamicGroupConfig = getSecurityDao()
				.getDynamicGroupConfig(groupId);

		if (dynamicGroupConfig == null) {
			return null;
		}

		// Membership is locked only when an edit policy exists and either there is no current user
		// or the current user fails that policy. With no edit policy, users stay editable.
		boolean usersLocked = false;

		if (dynamicGroupConfig.getEditPolicy() != null) {

			if (getCurrentUser() != null) {

				// The policy text is resolved against the inputs and then split into parts. For
				// example, target[Orders] privilege[EDIT] filter[Region] gives target Orders,
				// privilege EDIT and filter Region, and a missing part becomes null.
				String editPolicy = (String) getVariableResolver()
						.translateVariables(
								dynamicGroupConfig.getEditPolicy(), getInputs(),
								null);

				boolean hasAccess = getCurrentUser().hasAccess(
						extractTargetFromPolicy(editPolicy),
						extractPrivilegeFromPolicy(editPolicy),
						extractFiltersFromPolicy(editPolicy));

				if (!hasAccess) {
					usersLocked = true;
				}
			}else{
				usersLocked = true;
			}
		}

		// Only the first ACL config decides who the members are, so the config list must hold at
		// least one entry.
		DynaGroupACLConfig firstGroupACLConfig = (DynaGroupACLConfig) dynamicGroupConfig
				.getACLConfigList().get(0);

		UserProfileSearchInfo userSearch = new UserProfileSearchInfo();

		userSearch.getAcSearch().setTargetName(
				firstGroupACLConfig.getTargetName());
		userSearch.getAcSearch().setPrivilegeType(
				firstGroupACLConfig.getPrivilegeTypeName());
		userSearch.getAcSearch().setFilterType(
				firstGroupACLConfig.getFilterTypeName());

		String filterValue = (String) getVariableResolver()
				.translateVariables(firstGroupACLConfig.getFilterValue(),
						getInputs(), null);
		userSearch.getAcSearch().setFilterValue(filterValue);

		// The display name and description go through the same placeholder resolution as the
		// filter value, using the constructor inputs.
		String groupDisplayName = (String) getVariableResolver()
				.translateVariables(dynamicGroupConfig.getDisplayName(),
						getInputs(), null);

		String groupDescription = (String) getVariableResolver()
				.translateVariables(dynamicGroupConfig.getDescription(),
						getInputs(), null);

		UserGroupInfo theGroup = initGroup(usersLocked,
				dynamicGroupConfig.getGroupId(), groupDisplayName,
				groupDescription, userSearch);

		// Members are ordered by suggestString ascending. NullComparator(true) treats nulls as
		// highest, so users without one come last.
		Collections.sort(theGroup.getAssignedUsers(), new BeanComparator(
				"suggestString", new NullComparator(true)));

		/* Set the access control. */
		Iterator it = dynamicGroupConfig.getACLConfigList().iterator();
		while (it.hasNext()) {
			DynaGroupACLConfig aGroupACLConfig = (DynaGroupACLConfig) it.next();

			AccessControlInfo groupAC = new AccessControlInfo();

			PrivilegeSearchInfo privSearch = new PrivilegeSearchInfo();

			privSearch.setPrivilegeTargetName(aGroupACLConfig.getTargetName());
			privSearch.setPrivilegeType(aGroupACLConfig.getPrivilegeTypeName());

			// Privileges are searched by target and type with no current user, and only the first
			// match is attached.
			PrivilegeList privList = getSecuritySH().searchForPrivilege(
					privSearch, null);

			if (privList.size() > 0) {
				groupAC.setPrivilege((PrivilegeInfo) privList.get(0));
			}

			// This must come after the PrivilegeInfo is set
			PrivilegeFilterInfo privFilter = groupAC.getPrivilege()
					.getPrivilegeFilterList().find(
							aGroupACLConfig.getFilterTypeName());

			AccessControlFilterInfo groupACFilter = new AccessControlFilterInfo();
			groupACFilter.setPrivilegeFilter(privFilter);
			groupACFilter.setFilterOperator(aGroupACLConfig.getFilterOperator());

			// The operator is copied as configured while the filter value is resolved, so only
			// values can depend on inputs.
			groupACFilter.setFilterValue((String) getVariableResolver()
					.translateVariables(aGroupACLConfig.getFilterValue(),
							getInputs(), null));

			groupAC.getAccessControlFilterList().add(groupACFilter);

			// Each ACL config adds one access control holding one filter, in config order. The
			// base class grant and revoke loops walk this structure.
			theGroup.getAccessControlList().add(groupAC);
		}

		return theGroup;

	}

	/**
	 * set the variable resolver
	 * 
	 * @param variableResolver
	 */
	public void setVariableResolver(final VariableResolver variableResolver) {
		this.variableResolver = variableResolver;
	}

	/**
	 * get the Variable resolver
	 * 
	 * @return
	 */
	public VariableResolver getVariableResolver() {

		if (variableResolver == null) {
			// A resolver set through setVariableResolver is kept. Otherwise the default is created
			// on first use and reused.
			variableResolver = new DefaultVariableResolver();
		}

		return variableResolver;
	}

	/**
	 * utility function to extract the target for a policy
	 * 
	 * @param policy
	 * @return
	 */
	private String extractTargetFromPolicy(final String policy) {
		String target = StringUtils.substringBetween(policy, "target[", "]");

		return target;
	}

	/**
	 * utility function to extract the privilege for a policy
	 * 
	 * @param policy
	 * @return
	 */
	private String extractPrivilegeFromPolicy(final String policy) {
		String privilege = StringUtils.substringBetween(policy, "privilege[",
				"]");

		return privilege;
	}

	/**
	 * utility function to extract the filter for a policy
	 * 
	 * @param policy
	 * @return
	 */
	private String extractFiltersFromPolicy(final String policy) {
		String filter = StringUtils.substringBetween(policy, "filter[", "]");

		return filter;
	}
}
