/*
 * Joins group-to-job-code records with ERP job and employee data. getJobCode merges each ERP job
 * with its matching group job-code record into a composite row, and adds a job group description
 * taken from a user-defined code list and cached in jobGroupMap for the life of the helper. The
 * employee finders turn a set of job codes into an ERP search limited to people employed as of
 * now. findEmployees then attaches to each employee the job-code record for that employee's code.
 * The other methods pass single records or search objects to a new business handler on each call.
 */
package com.norvivo.hr.pes.succession.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.bh.ErpHRBusinessHandler;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.info.JobInformation;
import com.norvivo.core.erp.hr.info.JobInformationList;
import com.norvivo.core.erp.hr.info.JobInformationSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.erp.tech.info.UserDefinedCode;
import com.norvivo.core.erp.tech.info.UserDefinedCodeList;
import com.norvivo.core.erp.tech.sh.ErpTechServiceHelper;
import com.norvivo.hr.pes.succession.bh.CoreContextGroupJobCodesBusinessHandler;
import com.norvivo.hr.pes.succession.info.CompositeJobInformation;
import com.norvivo.hr.pes.succession.info.CompositeJobInformationList;
import com.norvivo.hr.pes.succession.info.CorContextGroupInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesList;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesSearch;
import com.norvivo.hr.pes.succession.info.CorContextGroupList;
import com.norvivo.hr.pes.succession.info.CorContextGroupSearch;
import com.norvivo.hr.pes.succession.info.EmployeeInfo;
import com.norvivo.hr.pes.succession.info.EmployeeInfoList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
 * <pre>
 * <b>Project:</b>SP
 * <br><b>Module:</b>com.norvivo.hr.pes.succession.sh
 * <br><b>Filename:</b>JobCodesServiceHelper.java
 * </pre>
 */

public class JobCodesServiceHelper {
	
	/**
	 * Both constants are passed together to getUserDefinedCodeList to select the code list that
	 * supplies job group descriptions.
	 */
	private static final String SYSTEM_CODE = "08";
	private static final String CODE_TYPE = "JG";
	
	/**
	 * Maps a job group code to its description and is filled lazily by addJobGroupDescription.
	 * Only codes found in the list are stored, so an unknown code is searched for again on every
	 * job that carries it.
	 */
	private Map<String, String> jobGroupMap;
	
	private void initJobGroupMap() {
		jobGroupMap = new HashMap<String, String>();
	}
	
	public JobCodesServiceHelper() {
		initJobGroupMap();
	}

	/**
	 * Get CorContextGroupJobCodesInfo with cgId
	 * @param cgId - the cgId
	 * @return - the CorContextGroupJobCodesInfo
	 * @throws ApplicationException - on error
	 */
	public CorContextGroupJobCodesInfo getJobCodes(Integer cgId) throws ApplicationException {
		CoreContextGroupJobCodesBusinessHandler theCcgjcBusinessHandler;
		theCcgjcBusinessHandler = new CoreContextGroupJobCodesBusinessHandler();
		return theCcgjcBusinessHandler.getContextGroup(cgId);
	}
	
	/**
	 * Persist a CorContextGroupJobCodesInfo
	 * @param info - the info to be persisted
	 * @throws ApplicationException - on persistence problems
	 */
	public void saveJobCodes(CorContextGroupJobCodesInfo info) throws ApplicationException {
		CoreContextGroupJobCodesBusinessHandler ccgjcBusinessHandler;
		ccgjcBusinessHandler = new CoreContextGroupJobCodesBusinessHandler();
		ccgjcBusinessHandler.saveContextGroup(info);
	}
	
	/**
	 * Retrieve job codes by groupId
	 * @param groupId - the group Id
	 * @return - CorContextGroupJobCodesList
	 * @throws ApplicationException - on retrieval problems
	 */
	public CorContextGroupJobCodesList searchJobCodes(Integer groupId) throws ApplicationException {
		CoreContextGroupJobCodesBusinessHandler theCcgjcBusinessHandler;
		theCcgjcBusinessHandler = new CoreContextGroupJobCodesBusinessHandler();

		CorContextGroupJobCodesSearch theJobCodesSearch = new CorContextGroupJobCodesSearch();
		// Sets only the groupId criterion. canExpireAsOf uses this overload to fetch a group's job
		// codes.
		theJobCodesSearch.setGroupId(groupId);
		return theCcgjcBusinessHandler.searchContextGroup(theJobCodesSearch);
	}

	/**
	 * Retrieve job codes based on search criteria
	 * @param jcSearch - the search criteria
	 * @return - CorContextGroupJobCodesList
	 * @throws ApplicationException - on retrieval problems
	 */
	public CorContextGroupJobCodesList searchJobCodes(CorContextGroupJobCodesSearch jcSearch) throws ApplicationException {
		CoreContextGroupJobCodesBusinessHandler theCcgjcBusinessHandler;
		theCcgjcBusinessHandler = new CoreContextGroupJobCodesBusinessHandler();

		return theCcgjcBusinessHandler.searchContextGroup(jcSearch);
	}
	
	/**
	 * get job code
	 * @param js - the job information search
	 * @return CompositeJobInformationList
	 * @throws ApplicationException
	 */
	public CompositeJobInformationList getJobCode(JobInformationSearch js) throws ApplicationException {		
		// Each ERP job becomes one composite row. Its own properties are copied in first; then, if
		// a group record has the same job code, that record's properties are copied over them, so
		// its same-named values win. Jobs with no group record keep only ERP data.
		CompositeJobInformationList compInfoList = new CompositeJobInformationList();
		
		JobInformationList jobInfoList = getJobCodes(js);
		
		CorContextGroupJobCodesSearch ccgjcs = new CorContextGroupJobCodesSearch();
		// A search with no criteria fetches the group records in one call, so each job below is
		// matched in memory with findByJobCode rather than by one query per job.
		CorContextGroupJobCodesList ccgjcl = getJobCodes(ccgjcs);
		
		UserDefinedCodeList jobGroupCodeList;
		
		try {
			jobGroupCodeList = getJobGroupDescriptions();
		} catch (SystemException e1) {
			// Failing to load the code list does not stop the call. A null list makes
			// addJobGroupDescription use the raw job group code for every job.
			jobGroupCodeList = null;
		}
		
		for (Iterator<JobInformation> i = jobInfoList.iterator(); i.hasNext();) {
			JobInformation ci = (JobInformation) i.next();

			// The description is set on the ERP object before the copy so that it is carried into
			// the composite row.
			addJobGroupDescription(ci, jobGroupCodeList);
			CompositeJobInformation cji = setJobInfo(new CompositeJobInformation(), ci);
			
			// A job code that is null or not a decimal integer makes parseInt throw
			// NumberFormatException, which ends the whole call.
			Integer jc = Integer.parseInt(ci.getJobCode());
			
			if (jc != null) {
				CorContextGroupJobCodesInfo cjci = ccgjcl.findByJobCode(jc);				
				if (cjci != null) {
					cji = setJobInfo(cji, cjci);
				} 
				compInfoList.add(cji);
			}
		}
		
		return compInfoList;		
	}
	
	/**
	 * Delete the job codes record with the given cgId
	 * @param cgId - the cgId
	 * @throws ApplicationException - on persistence problems
	 */
	public void delete(Integer cgId) throws ApplicationException {
		// Removes the record through the handler's delete, whereas deleteJobCodes keeps the record
		// and only expires it.
		CoreContextGroupJobCodesBusinessHandler bh;
		bh = new CoreContextGroupJobCodesBusinessHandler();
		bh.deleteContextGroupJobCodes(cgId);
	}
	
	/**
	 * Sets expires date to yesterday
	 * @param cgId - the cgId
	 * @throws ApplicationException
	 */
	public void deleteJobCodes(Integer cgId) throws ApplicationException {
		CoreContextGroupJobCodesBusinessHandler bh;
		bh = new CoreContextGroupJobCodesBusinessHandler();
		// The record is read, given an expiry of yesterday and an edit date of now, then saved
		// back, so it stays stored with a past expiry.
		CorContextGroupJobCodesInfo cgji = bh.getContextGroup(cgId);
		StandardCalendar sc = new StandardCalendar();
		cgji.setExpiresDate(sc.getYesterday());
		cgji.setEditedDate(new StandardCalendar());
		bh.saveContextGroup(cgji);
	}
	
	/*** private methods ***/
	
	/**
	 * Get CorContextGroupJobCodesInfo list with search object
	 * @param js - the js object
	 * @return - the List of CorContextGroupJobCodesInfo
	 * @throws ApplicationException - on problems
	 */
	private CorContextGroupJobCodesList getJobCodes(CorContextGroupJobCodesSearch js) throws ApplicationException {
		CoreContextGroupJobCodesBusinessHandler theCcgjcBusinessHandler;
		theCcgjcBusinessHandler = new CoreContextGroupJobCodesBusinessHandler();

		return theCcgjcBusinessHandler.searchContextGroup(js);
	}
	
	/**
	 * Search ERP job information
	 * @param js - the job information search
	 * @return - the JobInformationList
	 * @throws ApplicationException - on error
	 */
	private JobInformationList getJobCodes(JobInformationSearch js) throws ApplicationException {
		ErpHRBusinessHandler bh;
		bh = new ErpHRBusinessHandler();
		
		JobInformationList theList = bh.searchJobInformation(js);
		System.out.println("Info Object : " + theList);
		return theList;
	}

	/**
	 * private method to set Infos
	 * @param cji
	 * @param jobInfo
	 * @return
	 * @throws ApplicationException 
	 */
	private CompositeJobInformation setJobInfo(CompositeJobInformation cji,
			JobInformation jobInfo) throws ApplicationException {

		try {
			// commons-beanutils copies each readable property of jobInfo onto the writable
			// property of the same name in cji, converting types where needed. Any reflection or
			// conversion error is wrapped in ApplicationException.
			BeanUtils.copyProperties(cji, jobInfo);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
		return cji;
	}
	
	/**
	 * private method to set Infos
	 * @param cji
	 * @param jobInfo
	 * @return
	 * @throws ApplicationException 
	 */
	private CompositeJobInformation setJobInfo(CompositeJobInformation cji,
			CorContextGroupJobCodesInfo jobInfo) throws ApplicationException {
		
		try {
			// Same copy as the JobInformation overload. getJobCode calls this one second, so the
			// group record's values take precedence.
			BeanUtils.copyProperties(cji, jobInfo);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
		return cji;
	}
	
	private static UserDefinedCodeList getJobGroupDescriptions() throws SystemException, ApplicationException {
		ErpTechServiceHelper jobGroupHelper = new ErpTechServiceHelper();
		UserDefinedCodeList list =
			jobGroupHelper.getUserDefinedCodeList(SYSTEM_CODE, CODE_TYPE);
		return list;
	}
	
	private void addJobGroupDescription(JobInformation jobInfo, UserDefinedCodeList jobGroupCodeList) {

		String jobGroupCode = jobInfo.getJobGroup();
		// Lookup order is the cache, then a scan of the code list, then the raw code. For example,
		// group X found by the scan is stored in jobGroupMap, so the next job with group X skips
		// the scan. A null or empty list uses the raw code and leaves the cache untouched.
		if (jobGroupCodeList != null && !jobGroupCodeList.isEmpty()) {
			String jobGroupDesc = (String) jobGroupMap.get(jobGroupCode);
			if (jobGroupDesc != null) {
				jobInfo.setJobGroupDescription(jobGroupDesc);
			}
			else {
				jobGroupDesc = findJobGroupDescription(jobGroupCodeList, jobGroupCode);
				if (jobGroupDesc != null) {
					jobGroupMap.put(jobGroupCode, jobGroupDesc);
					jobInfo.setJobGroupDescription(jobGroupDesc);
				}
				else {
					jobInfo.setJobGroupDescription(jobGroupCode);
				}
			}
		}
		else {
			jobInfo.setJobGroupDescription(jobGroupCode);
		}
	}
	
	private static String findJobGroupDescription(UserDefinedCodeList list, String key) {
		// Matching ignores case, so key ab finds code key AB. A null key or no match returns null,
		// and the caller then uses the raw code.
		if (key != null) {
			UserDefinedCode code;
			for (Iterator<UserDefinedCode> iter = list.iterator(); iter.hasNext();) {
				code = (UserDefinedCode) iter.next();
				if (key.equalsIgnoreCase(code.getCodeKey())) {
					return code.getDescription();
				}
			}
		}
		return null;
	}

	public EmployeeInfoList findEmployeesByGroupId(Integer groupId) throws ApplicationException {
		
		// A group with no job-code records gives an empty list without an ERP search.
		CorContextGroupJobCodesSearch jobCodesSearch = new CorContextGroupJobCodesSearch();
		jobCodesSearch.setGroupId(groupId);
		CorContextGroupJobCodesList jobCodeList = getJobCodes(jobCodesSearch);
		
		EmployeeInfoList employeeList = findEmployees(jobCodeList);
		
		return employeeList;
	}
	
	public EmployeeInfoList findAllEmployees() throws ApplicationException {
		
		CorContextGroupJobCodesSearch jobCodeSearch = new CorContextGroupJobCodesSearch();
		CorContextGroupJobCodesList jobCodeList = getJobCodes(jobCodeSearch);
		
		EmployeeInfoList employeeList = findEmployees(jobCodeList);
		
		return employeeList;
	}
	
	/**
	 * Find currently employed employees whose job codes belong to the named group
	 * @param groupName - the name of the group
	 * @return - the list of employees
	 * @throws ApplicationException
	 */
	public EmployeeMasterList findByGroupName(String groupName) throws ApplicationException {
		CoreContextGroupServiceHelper cgsh = new CoreContextGroupServiceHelper();
		CorContextGroupSearch cgSearch = new CorContextGroupSearch();
		cgSearch.setRoleTitle(groupName);
		CorContextGroupList cgList = cgsh.searchContextGroup(cgSearch);
		
		// If several groups share the title, only the first one returned is used.
		if (cgList != null && cgList.size() > 0) {
			CorContextGroupInfo cgi = (CorContextGroupInfo) cgList.get(0);
			CorContextGroupJobCodesSearch js = new CorContextGroupJobCodesSearch();
			js.setGroupId(cgi.getGroupId());
			CorContextGroupJobCodesList cjcList = getJobCodes(js);
			CorContextGroupJobCodesInfo info = null;
			// search employees by the job codes in this group
			EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
			for (Iterator i = cjcList.iterator(); i.hasNext();) {
				info = (CorContextGroupJobCodesInfo) i.next();
				// Every job code of the group becomes a search criterion, and the date below
				// limits results to people employed as of now.
				erpEmpSearch.getJobCodeList().add( info.getJobCode() );
			}
			erpEmpSearch.setEmployedAsOfDate(new StandardCalendar());
			
			ErpHRServiceHelper hrSH = new ErpHRServiceHelper();
			return hrSH.searchEmployeeMaster(erpEmpSearch);
			
		} else {
			// A title that matches no group is an error rather than an empty result, and the
			// message includes the title.
			throw new ApplicationException("Empty result from group search: " + groupName);
		}
	}
	
	public EmployeeMasterList findByJobCodes(List<Integer> jobCodes) throws ApplicationException {
		
		// search employees by the given job codes
		EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
		// The caller's codes are copied into the search's own job code list. As in
		// findByGroupName, only people employed as of now are returned.
		for (Iterator i = jobCodes.iterator(); i.hasNext();) {
			Integer o = (Integer) i.next();
			erpEmpSearch.getJobCodeList().add( o );
		}
		erpEmpSearch.setEmployedAsOfDate(new StandardCalendar());
		
		ErpHRServiceHelper hrSH = new ErpHRServiceHelper();
		return hrSH.searchEmployeeMaster(erpEmpSearch);
	}
	
	/**
	 * Determine if a CorContextGroup can be expired as of a certain date.
	 * @param groupId
	 * @param targetExpirationDate
	 * @return Boolean false if the group has job codes but none are active as of the date, otherwise true
	 * @throws ApplicationException
	 */
	public Boolean canExpireAsOf(Integer groupId, StandardCalendar targetExpirationDate) throws ApplicationException {
		// Starts as TRUE and becomes FALSE only if the group has at least one job code and
		// findActiveAsOf returns an empty list. Example: two codes that both expire before the
		// date give FALSE. A group with no codes, or with one code still active on that date,
		// gives TRUE.
		Boolean canExpire = new Boolean(Boolean.TRUE.booleanValue());
		CorContextGroupJobCodesList jcl;
		jcl = this.searchJobCodes(groupId); 
		
		if (jcl != null && jcl.size() > 0) {
			CorContextGroupJobCodesList acl = jcl.findActiveAsOf(targetExpirationDate);
			if (acl != null && acl.size() == 0) {
				canExpire = Boolean.FALSE;
			}
		}
		return canExpire;
	}
	
	private static EmployeeInfoList findEmployees(CorContextGroupJobCodesList jobCodeList) throws ApplicationException {
		EmployeeInfoList employeeList = new EmployeeInfoList();
		
		// An empty job-code list skips the ERP search and returns the empty list.
		if (!jobCodeList.isEmpty()) {
			
			Map <Integer, CorContextGroupJobCodesInfo> jobCodeInfoMap = new HashMap<Integer, CorContextGroupJobCodesInfo>();
			
			EmployeeMasterSearch employeeSearch = new EmployeeMasterSearch();
			employeeSearch.setEmployedAsOfDate(new StandardCalendar());
			
			for (Iterator <CorContextGroupJobCodesInfo> i = jobCodeList.iterator(); i.hasNext();) {
				CorContextGroupJobCodesInfo jobCodeInfo = (CorContextGroupJobCodesInfo) i.next();
				Integer jobCode = jobCodeInfo.getJobCode();
				// The map is keyed by job code so buildEmployeeInfo can attach each employee's
				// record. If two records share a code, the later one replaces the earlier in the
				// map, while the code is added to the search twice.
				jobCodeInfoMap.put(jobCode,  jobCodeInfo);
				employeeSearch.getJobCodeList().add( jobCode );
			}
			
			ErpHRServiceHelper hrSH = new ErpHRServiceHelper();

			EmployeeMasterList masterList = hrSH.searchEmployeeMaster(employeeSearch);
			
			for (Iterator <EmployeeMaster> i = masterList.iterator(); i.hasNext();) {
				EmployeeMaster employee = (EmployeeMaster) i.next();
				EmployeeInfo employeeInfo = buildEmployeeInfo(employee, jobCodeInfoMap);
				employeeList.add(employeeInfo);
			}
		}
		
		return employeeList;
	}
	
	/**
	 * Copies id, name, department and current job title from the ERP employee. Then the employee's
	 * string job code is converted with Integer.valueOf and looked up in the map. An unmatched
	 * code sets jobCodeInfo to null, a null code leaves it unset, and a non-numeric code throws
	 * NumberFormatException.
	 */
	private static EmployeeInfo buildEmployeeInfo(EmployeeMaster employee, Map <Integer, CorContextGroupJobCodesInfo> jobCodeInfoMap) {
		EmployeeInfo employeeInfo = new EmployeeInfo();
		
		Long employeeId = employee.getAddressNumber();
		employeeInfo.setEmployeeId(employeeId);
		
		String employeeName = employee.getAlphaName();
		employeeInfo.setEmployeeName(employeeName);
		
		String department = employee.getHomeCostCenterDesc();
		employeeInfo.setDepartment(department);
		
		String jobTitle = employee.getCurrentJobInformation().getDescription();
		employeeInfo.setJobTitle(jobTitle);
		
		String jobCode = employee.getJobCode();
		if (jobCode != null) {
			Integer jc = Integer.valueOf(jobCode);
			CorContextGroupJobCodesInfo jobCodeInfo = jobCodeInfoMap.get(jc);
			employeeInfo.setJobCodeInfo(jobCodeInfo);
		}
		
		return employeeInfo;
	}

}
