package com.norvivo.hr.pes.domain;

import java.io.Serializable;

import javax.mail.internet.InternetAddress;

/**
 * Interface that models an employee.
 */
public interface Employee extends Serializable {
    /**
     * Returns the employee's first name.
     *
     * @return The employee's first name.
     */
    String getFirstName();


    /**
     * Sets the employee's first name.
     *
     * @param  p_strFirstName            The employee's first name.
     *
     * @throws IllegalArgumentException  Thrown if the specified first name is
     *                                   an empty <code>String</code>.
     *
     * @throws NullPointerException      Thrown if the specified first name is
     *                                   a <code>null</code>.
     */
    void setFirstName(String p_strFirstName)
        throws IllegalArgumentException, NullPointerException;


    /**
     * Returns the employee's last name.
     *
     * @return The employee's last name.
     */
    String getLastName();


    /**
     * Sets the employee's last name.
     *
     * @param  p_strLastName             The employee's last name.
     *
     * @throws IllegalArgumentException  Thrown if the specified last name is
     *                                   an empty <code>String</code>.
     *
     * @throws NullPointerException      Thrown if the specified last name is a
     *                                   <code>null</code>.
     */
    void setLastName(String p_strLastName)
        throws IllegalArgumentException, NullPointerException;


    /**
     * Returns the employee's common name.  The "common name" in this case is
     * the employee's first and last names, separated by a space.
     *
     * @return The employee's common name.
     */
    String getCommonName();


    /**
     * Returns the employee's e-mail address.
     *
     * @return The employee's e-mail address.
     */
    InternetAddress getEmailAddress();


    /**
     * Sets the employee's e-mail address.
     *
     * @param  p_oEmailAddress       The employee's e-mail address.
     *
     * @throws NullPointerException  Thrown if the specified e-mail address is
     *                               a <code>null</code>.
     */
    void setEmailAddress(InternetAddress p_oEmailAddress)
        throws IllegalArgumentException, NullPointerException;


    /**
     * Returns a <code>String<code> representation of this employee -- the
     * employee's first and last name, and his or her e-mail address.
     *
     * @return A <code>String<code> representation of this employee.
     */
    String toString();
}
