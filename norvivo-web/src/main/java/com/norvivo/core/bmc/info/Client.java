/*
 * Carries one client's record as a bean on top of CoreInfo: identifiers, name parts, birth date,
 * contact details and several Integer sequence references. Each value sits in a nullable field
 * with a plain getter and setter. The only derived value is the formatted name, which reads the
 * three name fields at call time, so the setters can be called in any order before it.
 */
package com.norvivo.core.bmc.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class Client extends CoreInfo
 {
	
	private Integer clientSeq;
	
	private String clientId;
	
	private String firstName;
	
	private String middleName;
	
	private String lastName;
	
	private StandardCalendar birthDate;
	
	private String position;
	
	private String phoneNbr;
	
	private String phoneExt;
	
	private Integer departmentSeq;
	
	private String emailId;
	
	private Integer inactiveSeq;
	
	private Integer groupSeq;
	
	private String userId;
	
	private Integer companySeq;

	public void setClientSeq(Integer clientSeq) 
	{
		
		this.clientSeq = clientSeq;
	}

	public Integer getClientSeq() 
	{
		
		return clientSeq;
	}

	public void setClientId(String clientId) 
	{
		this.clientId = clientId;
	}

	public String getClientId() 
	{
		return clientId;
	}

	/**
	 * Joins the name as last name, a comma and space, the first name, then a space and the middle
	 * name, skipping each null part. For example lastName "Smith", firstName "Ann" and middleName
	 * "B" give "Smith, Ann B". lastName alone gives "Smith, ", and all three null give an empty
	 * string.
	 */
	public String getFormattedName()
	{
		StringBuffer sb = new StringBuffer();
		if(lastName!=null)
		{
			sb.append(lastName);
			sb.append(", ");
		}
		if(firstName!=null)
		{
			sb.append(firstName);
		}
		// The middle name is added even when firstName is null, so "Smith" with middle name "B"
		// gives "Smith,  B" with two spaces.
		if(middleName!=null)
		{
			sb.append(" ");
			sb.append(middleName);
		}
		return sb.toString();
	}
	
	public void setFirstName(String firstName) 
	{
		this.firstName = firstName;
	}

	public String getFirstName() 
	{
		return firstName;
	}

	public void setMiddleName(String middleName) 
	{
		this.middleName = middleName;
	}

	public String getMiddleName() 
	{
		return middleName;
	}

	public void setLastName(String lastName) 
	{
		this.lastName = lastName;
	}

	public String getLastName() 
	{
		return lastName;
	}

	public void setBirthDate(StandardCalendar birthDate) 
	{
		this.birthDate = birthDate;
	}

	public StandardCalendar getBirthDate() 
	{
		return birthDate;
	}

	public void setPosition(String position) 
	{
		this.position = position;
	}

	public String getPosition() 
	{
		return position;
	}

	public void setPhoneNbr(String phoneNbr) 
	{
		this.phoneNbr = phoneNbr;
	}

	public String getPhoneNbr() 
	{
		return phoneNbr;
	}

	public void setPhoneExt(String phoneExt) 
	{
		this.phoneExt = phoneExt;
	}

	public String getPhoneExt() 
	{
		return phoneExt;
	}

	public void setDepartmentSeq(Integer departmentSeq) 
	{
		this.departmentSeq = departmentSeq;
	}

	public Integer getDepartmentSeq() 
	{
		return departmentSeq;
	}

	public void setEmailId(String emailId) 
	{
		this.emailId = emailId;
	}

	public String getEmailId() 
	{
		return emailId;
	}

	public void setInactiveSeq(Integer inactiveSeq) 
	{
		this.inactiveSeq = inactiveSeq;
	}

	public Integer getInactiveSeq() 
	{
		return inactiveSeq;
	}

	public void setGroupSeq(Integer groupSeq) 
	{
		this.groupSeq = groupSeq;
	}

	public Integer getGroupSeq() 
	{
		return groupSeq;
	}

	public void setUserId(String userId) 
	{
		this.userId = userId;
	}

	public String getUserId() 
	{
		return userId;
	}

	public void setCompanySeq(Integer companySeq) 
	{
		this.companySeq = companySeq;
	}

	public Integer getCompanySeq() 
	{
		return companySeq;
	}

}
