/*
 * Supplies a report engine with one row of employee details for the employee tied to a case
 * interaction. The constructor loads that employee's display record. Each field the report asks
 * for is then answered from the cached record. next reports a single row, and getFieldValue maps
 * report field names to employee attributes, with an empty string in place of any null value.
 */
package com.norvivo.hr.spm.reports;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.info.EmployeeDisplay;
import com.norvivo.core.erp.hr.info.EmployeeDisplayDataProvider;
import com.norvivo.hr.spm.interaction.info.CaseInteraction;

import java.io.Serializable;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class TalentProfileDS implements Serializable, JRDataSource 
{
	private CaseInteraction interactionInfo;
	/**
	 * Count of rows already reported; 0 means the single row has not yet been handed out.
	 */
	int passes;
	EmployeeDisplay spmEmployee;
	
	private void initFields()
	{
		passes = 0;
		spmEmployee = new EmployeeDisplay();
	}

	public TalentProfileDS(CaseInteraction interaction) throws ApplicationException
	{
		initFields();
		interactionInfo = interaction;
		EmployeeDisplayDataProvider spmHRDP = new EmployeeDisplayDataProvider();
		// Replaces the empty placeholder set by initFields with the record loaded for the
		// interaction's employee id.
		spmEmployee = spmHRDP.getEmployeeInfo(interaction.getEmployeeId());
	}
	
	// Single-row data source: only the first call reports a row
	public boolean next() 
	{
		boolean hasNext = false;
		
		// Only the first call sees passes at 0, so a report walking the source gets exactly one
		// row and every later call returns false.
		if(passes == 0)
		{
			passes++;
			hasNext = true;
		}
		return hasNext;
	}

	public Object getFieldValue(JRField field) throws JRException 
	{
		try
		{
			// Field names are matched exactly and case-sensitively against the names used in the
			// report design.
			if(field.getName().equals("fldEmployeeNo"))
			{
				if(spmEmployee.employeeNbr != null)
					return spmEmployee.employeeNbr;
				else
					return "";
			}
			
			else if(field.getName().equals("fldEmployeeName"))
			{
				if(spmEmployee.name != null)
					return spmEmployee.name;
				else
					return "";
			}
			
			else if(field.getName().equals("fldJobTitle"))
			{
				if(spmEmployee.jobTitle != null)
					return spmEmployee.jobTitle;
				else
					return "";
			}
			else if(field.getName().equals("fldJobCode"))
			{
				if(spmEmployee.jobCode != null)
					return spmEmployee.jobCode;
				else
					return "";
			}
			else if(field.getName().equals("fldHireDate"))
			{
				if(spmEmployee.hireDate != null)
					return spmEmployee.hireDate;
				else
					return "";
			}
			else if(field.getName().equals("fldFacility"))
			{
				if(spmEmployee.facility != null)
					return spmEmployee.facility;
				else
					return "";
			}
			else if(field.getName().equals("fldDepartment"))
			{
				if(spmEmployee.departmentOnly != null)
					return spmEmployee.departmentOnly;
				else
					return "";
			}
			else if(field.getName().equals("fldEthnicity"))
			{
				if(spmEmployee.ethnicity != null)
					return spmEmployee.ethnicity;
				else
					return "";
			}
			else if(field.getName().equals("fldGender"))
			{
				if(spmEmployee.gender != null)
					return spmEmployee.gender;
				else
					return "";
			}
		}
		catch(Exception e)
		{
			// Any failure while reading a field, such as a field whose name is null, is rethrown
			// as the JRException the report engine expects.
			throw new JRException(e);
		}
		// A field name not matched above also yields an empty string rather than an error.
		return "";
	}

}
