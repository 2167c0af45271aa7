/*
 * Builds EmployeeDisplay objects from HR employee master records. getEmployeeInfo searches by
 * address number and passes the first match to transformEmployee(EmployeeMaster), which pulls and
 * formats the fields. That method hands them to the field-wise overload, which fills the display
 * object, splits the department description and builds a photo thumbnail URL. Lookup failures
 * yield a blank display, while failures in the field-wise overload surface as RuntimeException.
 */
package com.norvivo.core.erp.hr.info;

import bsh.StringUtil;

import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;

import java.util.Date;

public class EmployeeDisplayDataProvider {

	public EmployeeDisplayDataProvider(){
	}
		
	/**
	 * Retrieves an employee information
	 * @param empId the employee address number
	 * @return Employee information
	 */
	public EmployeeDisplay getEmployeeInfo(Integer empId){
	
		ErpHRServiceHelper processSH = new ErpHRServiceHelper();
		EmployeeMasterSearch search = new EmployeeMasterSearch();
		EmployeeMasterList processList = new EmployeeMasterList();
		EmployeeMaster employee = new EmployeeMaster();
		// Returned as is, with all fields null, whenever the search fails or finds nothing.
		EmployeeDisplay spmEmployee = new EmployeeDisplay(); 
		
		search.setAddressNumber(empId.longValue());
		
		// A service ApplicationException is swallowed too, so callers cannot tell a lookup failure
		// from an unknown employee.
		try
		{
			processList = processSH.searchEmployeeMaster(search);
			// Only the first match is used; an empty result gives an empty EmployeeDisplay.
			employee = (EmployeeMaster) processList.get(0);
			spmEmployee = transformEmployee(employee);
		}	
		catch (ApplicationException ae) {
		}
		catch (IndexOutOfBoundsException ie) {
		}
		
		return spmEmployee;
	}
	
	/**
	 * Transforms employee to the EmployeeDisplay model
	 * @param empMast EmployeeMaster instance
	 * @return EmployeeDisplay instance
	 */
	public EmployeeDisplay transformEmployee(EmployeeMaster empMast){
	
		String empNbr;
		String name;
		String jobCode;
		String jobTitle;
		String departmentDesc;
		Date hireDate;
		Date termDate;
		String gender;
		String ethnicity;

		if(empMast == null)
		{
			return new EmployeeDisplay();
		}
			
		empNbr = empMast.getAddressNumber().toString();
		name = empMast.getFormattedName();
		// The current job supplies both the code and its formatted description.
		jobCode = empMast.getCurrentJobInformation().getJobCode();
		jobTitle = empMast.getCurrentJobInformation().getFormattedDescription();
		departmentDesc = empMast.getFormattedHomeCostCenterDesc();
		
		// A missing start or termination date stays null rather than failing the conversion.
		hireDate = (empMast.getDateStarted()!=null)?empMast.getDateStarted().getUtilDate():null;
		termDate = (empMast.getDateTerminated()!=null)?empMast.getDateTerminated().getUtilDate():null;
		
		// Any gender value other than "M" is shown as "Female".
		gender = (empMast.getGender().equals("M"))? "Male":"Female";
		ethnicity = empMast.getEthnicCode();
		
		return transformEmployee(empNbr,name,jobCode,jobTitle,departmentDesc,hireDate,termDate,gender,ethnicity);
		
	}

	/**
	 * Transforms employee to the EmployeeDisplay model
	 * @param empNbr
	 * @param name
	 * @param jobCode
	 * @param jobTitle
	 * @param departmentDesc
	 * @param hireDate
	 * @param termDate
	 * @param gender
	 * @param ethnicity
	 * @return EmployeeDisplay instance
	 */
	public EmployeeDisplay transformEmployee(String empNbr,String name, String jobCode, String jobTitle, String departmentDesc, Date hireDate, Date termDate, String gender, String ethnicity){
	
		try
		{
			EmployeeDisplay emp = new EmployeeDisplay();
			
			emp.employeeNbr = empNbr;
			emp.name = name;
			emp.jobCode = jobCode;
			emp.jobTitle = jobTitle;
			emp.departmentDesc = departmentDesc;
			
			emp.hireDate = hireDate;
			emp.termDate = termDate;
			emp.gender = gender;
			EthnicitySelectDescription ethnicDesc = new EthnicitySelectDescription();
			// The stored ethnic code is replaced by its description for display.
			emp.ethnicity = ethnicDesc.getEthnicityDesc(ethnicity);
			
			// The description is expected as facility, dash, department, so "Main - Nursing" gives
			// facility "Main" and departmentOnly "Nursing".
			String [] sa = StringUtil.split(departmentDesc, "-");
			emp.facility = sa[0].trim();
			emp.departmentOnly = sa[1].trim();

	        // The URL is the configured web context root followed by the badge image download
	        // action, asking for a person photo thumbnail with the employee number as badgeNbr,
	        // e.g. root +
	        // "hr/badgeImageDownload.do?imageType=personPhoto&imageThumb=true&badgeNbr=123".
	        StringBuffer empPicURL = new StringBuffer(ConfigProperties.getPropAsString("CCANet.WebContext.Root"));
	        empPicURL.append("hr/badgeImageDownload.do?imageType=personPhoto");
	        empPicURL.append("&imageThumb=true");
	        empPicURL.append("&badgeNbr=");
	        empPicURL.append(empNbr);
			emp.imageUrl = empPicURL.toString();	  
	
			return emp;
		}catch(Exception e){
			// Any failure, including a description without a dash, is rethrown unchecked with only
			// the original message kept.
			throw new RuntimeException(e.getMessage());
		}
	}
	
}
