/*
 * Builds a user profile whose constructor runs the superclass constructor, then calls getEmployee
 * once without keeping its result.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.security.info.UserProfileInfo;

/**
 * Contain employee information.
 */
public class EmployeeValueObject extends UserProfileInfo
{
    /**
     * @see UserProfileInfo#getEmployee()
     */
    public EmployeeValueObject()
    {
        super();
        super.getEmployee();
    }
}
