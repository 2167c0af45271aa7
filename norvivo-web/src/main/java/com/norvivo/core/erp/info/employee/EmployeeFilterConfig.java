/*
 * Describes the employee columns a filter builder shows and builds lookup maps from loaded
 * employees. init scans an employee list into maps keyed by department cost center and by job
 * code. extras copies two of those maps into a caller's map. setupDTOFieldTypes registers each
 * column's lookup name, title and type. The getters and extras hand back null maps until init has
 * run with a non-null list.
 */
package com.norvivo.core.erp.info.employee;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;
import com.norvivo.core.erp.hr.info.EmployeeMaster;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeFilterConfig extends DomainConfig {

	private Map departments;
	private Map job;
	private Map facility;
	
	public Map getDepartment() {
		return departments;
	}

	public Map getJob() {
		return job;
	}

	/**
	 * Puts the maps under the keys departments and job; the facility map is not copied.
	 */
	public void extras(Map returnMap) {
		returnMap.put("departments", this.departments);
		returnMap.put("job", this.job);

	}
	
    public void init(List employeeList)
    {
    	// A null list leaves all three maps as they were.
    	if (employeeList != null) {
    		this.departments = new HashMap();
    		this.job = new HashMap();
    		this.facility = new HashMap();
    		for (int i=0; i < employeeList.size(); i++) {
    			EmployeeMaster employee = (EmployeeMaster)employeeList.get(i);
    			// HashMap keeps one entry per key. If two employees share cost center 100, the
    			// description kept is the later employee's.
    			this.departments.put(employee.getHomeCostCenter(), employee.getHomeCostCenterDesc());
    			this.job.put(employee.getJobCode(), employee.getCurrentJobInformation().getDescription());
    		}
    	}
    }
    
    public DTOFieldTypeList setupDTOFieldTypes()
    {
		// The list is fetched first and returned once every field has been added.
		DTOFieldTypeList fieldTypeList = getDTOFieldTypes();
		String fieldLookUpName = null;
		String fieldDisplayName = null;
		String fieldType = null;
		Boolean hidden = null;
		Boolean primaryKey = null;
		Boolean required = null;
		Map legalValues = null;
		String title = null;
		Integer length = null;
		Boolean canEdit = null;
		Boolean canSave = null;
		Boolean canSortClientOnly = null;
		Boolean detail = null;
		Boolean ignore = null;
		String javaClass = null;
		String javaCollectionClass = null;
		Boolean showFileInLine = null;
	
		
		fieldLookUpName = "addressNumber";
		title = "Employee Id";
		fieldType = "integer";
		primaryKey = true;
		detail = null;
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey, required, legalValues, fieldDisplayName, length, canEdit, canSave, canSortClientOnly, detail, ignore, javaClass, javaCollectionClass, showFileInLine);
		
		// Reset so that the full-argument call for gender, which passes these same locals, does
		// not carry the primary-key flag.
		primaryKey = null;
		hidden = null;
		detail = null;
		fieldLookUpName = "alphaName";
		title = "Name";
		fieldType = "text";
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		// fieldType still holds text from the Name column.
		fieldLookUpName = "homeCostCenterDivisionUDC";
		title = "Division";
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "homeCostCenterAddrNbr";
		title = "Facility No.";
		fieldType = "integer";
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "homeCostCenter";
		title = "Dept No.";
		fieldType = "text";
		addFieldDataType(fieldLookUpName, fieldType, title);

		fieldLookUpName = "homeCostCenterDesc";
		title = "Department";
		fieldType = "text";
		addFieldDataType(fieldLookUpName, fieldType, title);

		fieldLookUpName = "dateStarted.time";
		title = "Hire Date";
		fieldType = "date";
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "jobCode";
		title = "Job Code";
		fieldType = "text";
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "currentJobInformation.description";
		title = "Position";
		hidden = null;
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "dateInCurrentPosition.time";
		title = "Date in Position";
		fieldType = "date";
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "gender";
		title = "Gender";
		fieldType = "text";
		// Maps the stored codes M and F to the labels shown for them. Only the full-argument form
		// of addFieldDataType takes legal values.
		legalValues = new HashMap();
		legalValues.put("M", "Male");
		legalValues.put("F", "Female");
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey, required, legalValues, fieldDisplayName, length, canEdit, canSave, canSortClientOnly, detail, ignore, javaClass, javaCollectionClass, showFileInLine);		
		
		legalValues = null;

		return fieldTypeList;
    }
    
}
