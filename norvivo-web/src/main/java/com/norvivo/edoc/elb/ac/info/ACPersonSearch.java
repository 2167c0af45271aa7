/*
 * Holds the criteria for looking up a person: identifier, first, middle and last name, driver's
 * license number and state, birth date, and a purpose for entry. The class only stores the values
 * passed to its setters and checks none of them, so any field may be null. Interpreting or
 * matching these criteria is left to whatever search consumes the object, on top of what
 * CoreSearchInfo provides.
 */
package com.norvivo.edoc.elb.ac.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class ACPersonSearch extends CoreSearchInfo 
{
    /**
     * A boxed Long, so null can stand for "not given" rather than forcing a numeric value.
     */
    private Long     personId;
    private String       personFirstName;
    private String       personLastName;
    private String       personMiddleName;
    /**
     * The license number and issuing state are kept as two separate strings, each settable on its
     * own.
     */
    private String       personAltIdDLNbr;
    private String       personAltIdDLState;
    private StandardCalendar personBirthDate;
    
    /**
     * Stored as given; nothing here checks it against any list of allowed values.
     */
    private String		purposeForEntry;

    public void setPersonFirstName(String value)
    {
        this.personFirstName = value;
    }
    public String getPersonFirstName()
    {
        return personFirstName;
    }
    
    public void setPersonLastName(String value)
    {
        this.personLastName = value;
    }
    public String getPersonLastName()
    {
        return personLastName;
    }

    public void setPersonAltIdDLNbr(String value)
    {
        this.personAltIdDLNbr = value;
    }
    public String getPersonAltIdDLNbr()
    {
        return personAltIdDLNbr;
    }
    
    public void setPersonAltIdDLState(String value)
    {
        this.personAltIdDLState = value;
    }
    public String getPersonAltIdDLState()
    {
        return personAltIdDLState;
    }

    public void setPersonId(Long personId)
    {
        this.personId = personId;
    }
    public Long getPersonId()
    {
        return personId;
    }
    
    public void setPersonBirthDate(StandardCalendar personBirthDate)
    {
        this.personBirthDate = personBirthDate;
    }
    public StandardCalendar getPersonBirthDate()
    {
        return personBirthDate;
    }

    public void setPurposeForEntry(String purposeForEntry) 
    {
        this.purposeForEntry = purposeForEntry;
    }
    public String getPurposeForEntry() 
    {
        return purposeForEntry;
    }
	public void setPersonMiddleName(String personMiddleName) {
		this.personMiddleName = personMiddleName;
	}
	public String getPersonMiddleName() {
		return personMiddleName;
	}
    
    
}
