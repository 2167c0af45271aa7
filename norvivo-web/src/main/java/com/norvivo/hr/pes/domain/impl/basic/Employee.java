package com.norvivo.hr.pes.domain.impl.basic;

import java.io.UnsupportedEncodingException;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class that models an employee.
 */
public class Employee implements com.norvivo.hr.pes.domain.Employee {
    /**
     * The <code>org.apache.commons.logging.Log</code> object that supplies
     * logging options for this class.
     */
    private static final Log DomainLogger = LogFactory.getLog(Employee.class);


    /**
     * The employee's first name.
     */
    private String m_strFirstName;


    /**
     * The employee's last name.
     */
    private String m_strLastName;


    /**
     * The employee's common name.
     */
    private String m_strCommonName;


    /**
     * The employee's e-mail address.
     */
    private InternetAddress m_oEmailAddress;


    {   // Instance initializer
        // These null assignments only repeat the field defaults; the constructors replace every
        // field or throw.
        m_strFirstName   = null;
        m_strLastName    = null;
        m_strCommonName  = null;
        m_oEmailAddress = null;
    }


    /**
     * Constructor that takes the employee's first name, last name, and e-mail
     * address as parameters.
     *
     * @param p_strFirstName
     *        A <code>String</code> representing the employee's first name.
     * @param p_strLastName
     *        A <code>String</code> representing the employee's last name.
     * @param p_oEmailAddress
     *        A special object repesenting the employee's e-mail address.
     *
     * @throws IllegalArgumentException  Thrown if the specified first name is
     *                                   an empty <code>String</code>.
     *
     * @throws NullPointerException      Thrown if the specified first name is
     *                                   a <code>null</code>.
     */
    public Employee(String         p_strFirstName,
                    String         p_strLastName,
                    InternetAddress p_oEmailAddress)
            throws IllegalArgumentException, NullPointerException {
        super();

        // The logged signature names an int parameter that this constructor does not take.
        DomainLogger.debug(getClass().getName()
                + ".Employee(String,String,InternetAddress,int):  Inside.");

        // The names must be set before the address, because setPersonal below reads them through
        // getCommonName().
        setFirstName(p_strFirstName);
        setLastName(p_strLastName);

        /*
         * Now we send along the employee's name...
         */
        try {
            // This changes the caller's InternetAddress object itself, so its personal part
            // becomes "First Last", for example "Ann Lee". A null address fails here with a
            // NullPointerException before setEmailAddress gets to check it.
            p_oEmailAddress.setPersonal(getCommonName());
        } catch (UnsupportedEncodingException uee) {
            /*
             * We will not worry about this.
             */
        }

        // An encoding failure above is swallowed, so the address is still stored, just without the
        // personal name.
        setEmailAddress(p_oEmailAddress);

        DomainLogger.debug(getClass().getName()
                + ".Employee(String,String,InternetAddress,int):  "
                + "Returning Employee...");
    }


    /**
     * Constructor that takes the employee's first name, last name, and e-mail
     * address as parameters.
     *
     * @param p_strFirstName
     *        A <code>String</code> representing the employee's first name.
     * @param p_strLastName
     *        A <code>String</code> representing the employee's last name.
     * @param p_strEmailAddress
     *        A <code>String</code> representing the employee's e-mail address.
     *
     * @throws AddressException          Thrown if the specified e-mail address
     *                                   is not a valid address.
     *
     * @throws IllegalArgumentException  Thrown if the specified first name is
     *                                   an empty <code>String</code>.
     *
     * @throws NullPointerException      Thrown if the specified first name is
     *                                   a <code>null</code>.
     */
    public Employee(String p_strFirstName, String p_strLastName,
                    String p_strEmailAddress)
            throws IllegalArgumentException, NullPointerException,
                   AddressException {
        // Strict parsing makes a malformed address throw AddressException before either name is
        // checked, so a bad address is reported ahead of a bad name.
        this(p_strFirstName, p_strLastName,
             new InternetAddress(p_strEmailAddress, true));

        // Both messages are logged only after the delegated constructor has finished, so neither
        // one marks the real entry point.
        DomainLogger.debug(getClass().getName()
                + "Employee.(String,String,String,int):  Inside.");

        DomainLogger.debug(getClass().getName()
                + "Employee.(String,String,String,int):  "
                + "Returning Employee...");
    }


    /**
     * Returns the employee's first name.
     *
     * @return The employee's first name.
     */
    public String getFirstName() {
        DomainLogger.debug(getClass().getName()
                + ".getFirstName():  Inside.");
        DomainLogger.debug(getClass().getName()
                + ".getFirstName():  Returning Employee's first name...");

        return m_strFirstName;
    }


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
    public void setFirstName(String p_strFirstName)
            throws IllegalArgumentException, NullPointerException {
        DomainLogger.debug(getClass().getName()
                + ".setFirstName(String):  Inside.");

        // Null is checked before the trim so the empty-string test never dereferences null.
        if (p_strFirstName == null) {
            DomainLogger.error(getClass().getName()
                    + ".setFirstName(String):  The first name is null.");

            throw new NullPointerException("The first name is null.");
        } else if (p_strFirstName.trim().length() == 0) {
            DomainLogger.error(getClass().getName()
                    + ".setFirstName(String):  The first name is empty.");

            throw new IllegalArgumentException("The first name is empty.");
        }

        DomainLogger.trace(getClass().getName()
                + ".setFirstName(String):  Setting first name...");

        // Only this stored name changes; an email address set earlier keeps its old personal name.
        m_strFirstName = p_strFirstName;

        DomainLogger.trace(getClass().getName()
                + ".setFirstName(String):  Set first name.");

        DomainLogger.debug(getClass().getName()
                + ".setFirstName(String):  Returning...");
    }


    /**
     * Returns the employee's last name.
     *
     * @return The employee's last name.
     */
    public String getLastName() {
        DomainLogger.debug(getClass().getName()
                + ".getLastName():  Inside.");
        DomainLogger.debug(getClass().getName()
                + ".getLastName():  Returning Employee's last name...");

        return m_strLastName;
    }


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
    public void setLastName(String p_strLastName)
            throws IllegalArgumentException, NullPointerException {
        DomainLogger.debug(getClass().getName()
                + ".setLastName(String):  Inside.");

        // Null is checked before the trim so the empty-string test never dereferences null.
        if (p_strLastName == null) {
            DomainLogger.error(getClass().getName()
                    + ".setLastName(String):  The last name is null.");

            throw new NullPointerException("The last name is null.");
        } else if (p_strLastName.trim().length() == 0) {
            DomainLogger.error(getClass().getName()
                    + ".setLastName(String):  The last name is empty.");

            throw new IllegalArgumentException("The last name is empty.");
        }

        DomainLogger.trace(getClass().getName()
                + ".setLastName(String):  Setting last name...");

        m_strLastName = p_strLastName;

        DomainLogger.trace(getClass().getName()
                + ".setLastName(String):  Set last name.");

        DomainLogger.debug(getClass().getName()
                + ".setLastName(String):  Returning...");
    }


    /**
     * Returns the employee's common name.  The "common name" in this case is
     * the employee's first and last names, separated by a space.
     *
     * @return The employee's common name.
     */
    public String getCommonName() {
        DomainLogger.debug(getClass().getName()
                + ".getCommonName():  Inside.");
        DomainLogger.debug(getClass().getName()
                + ".getCommonName():  Returning Employee's common name...");

        // This is rebuilt on every call; the m_strCommonName field is never written or read.
        return getFirstName() + " " + getLastName();
    }


    /**
     * Returns the employee's e-mail address.
     *
     * @return The employee's e-mail address.
     */
    public InternetAddress getEmailAddress() {
        DomainLogger.debug(getClass().getName()
                + ".getEmailAddress():  Inside.");
        DomainLogger.debug(getClass().getName()
                + ".getEmailAddress():  Returning Employee's e-mail "
                + "address...");

        return m_oEmailAddress;
    }


    /**
     * Sets the employee's e-mail address.
     *
     * @param  p_oEmailAddress       The employee's e-mail address.
     *
     * @throws NullPointerException  Thrown if the specified e-mail address is
     *                               a <code>null</code>.
     */
    public void setEmailAddress(InternetAddress p_oEmailAddress)
            throws IllegalArgumentException, NullPointerException {
        DomainLogger.debug(getClass().getName()
                + ".setEmailAddress(String):  Inside.");

        // Only null is rejected here; the address format is checked only when the String
        // constructor parses it.
        if (p_oEmailAddress == null) {
            DomainLogger.error(getClass().getName()
                    + ".setEmailAddress(String):  The e-mail address is "
                    + "null.");

            throw new NullPointerException("The e-mail address is null.");
        }

        DomainLogger.trace(getClass().getName()
                + ".setEmailAddress(String):  Setting e-mail address...");

        // The caller's object is stored by reference, so later changes to it show through this
        // employee.
        m_oEmailAddress = p_oEmailAddress;

        DomainLogger.trace(getClass().getName()
                + ".setEmailAddress(String):  Set e-mail address.");

        DomainLogger.debug(getClass().getName()
                + ".setEmailAddress(String):  Returning...");
    }


    /**
     * Returns a <code>String<code> representation of this employee -- the
     * employee's first and last name, and his or her e-mail address.
     *
     * @return A <code>String<code> representation of this employee.
     */
    public String toString() {
        DomainLogger.debug(getClass().getName()
                + ".toString():  Inside.");

        // The padded labels right-align each field name so the values start in one column.
        java.lang.StringBuilder strBuilder
            = new java.lang.StringBuilder("       First Name:  ");

        strBuilder.append(getFirstName());
        strBuilder.append("\n        Last Name:  ");
        strBuilder.append(getLastName());
        strBuilder.append("\n      Common Name:  ");
        strBuilder.append(getCommonName());
        strBuilder.append("\n   E-mail Address:  ");
        // The address is printed with its toString(), which includes the personal name set in the
        // constructor.
        strBuilder.append(getEmailAddress());

        DomainLogger.debug(getClass().getName()
                + ".toString():  Returning...");

        return strBuilder.toString();
    }
}
