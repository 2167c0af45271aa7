/*
 * Holds a person's identity in a mutable bean; the setters store their arguments without checks
 * and the getters return those same references.
 */
package com.norvivo.ims.tw.info;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * Id, name, birth date and social security number shared by patients and providers.
 */
public class Person
{
    private int personId;
    private String lastName;
    private String firstName;
    private String middleName;
    /**
     * The setter keeps the caller's StandardCalendar reference itself rather than a copy of it.
     */
    private StandardCalendar birthDate;
    /**
     * The SSN is a String here, while InmateAuthorizedVisitorInfo keeps its ssn as a long; as a
     * String it keeps whatever leading zeros or dashes the caller sets.
     */
    private String SSN;

    public int getPersonId()
    {
        return personId;
    }

    public void setPersonId(int personId)
    {
        this.personId = personId;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getMiddleName()
    {
        return middleName;
    }

    public void setMiddleName(String middleName)
    {
        this.middleName = middleName;
    }

    public StandardCalendar getBirthDate()
    {
        return birthDate;
    }

    public void setBirthDate(StandardCalendar birthDate)
    {
        this.birthDate = birthDate;
    }

    public String getSSN()
    {
        return SSN;
    }

    public void setSSN(String SSN)
    {
        this.SSN = SSN;
    }
}
