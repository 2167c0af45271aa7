package com.norvivo.hr.pes.domain;

/**
 * Exception that is thrown when new employees are assigned a security role
 * that is unknown to PES.
 */
public class UnknownSecurityRoleException extends Exception {
    /**
     * Default constructor.  Invokes the superclass version of this method
     * to create a default exception.
     */
    public UnknownSecurityRoleException() {
        // Leaves both the message and the cause null, so callers that log getMessage() will see
        // null for this exception.
        super();
    }


    /**
     * Constructor that takes an alternative <code>String</code> message
     * describing the event.
     *
     * @param p_strMessage  A <code>String</code> describing the event.
     */
    public UnknownSecurityRoleException(String p_strMessage) {
        // The cause stays unset here; it can still be attached once later through initCause.
        super(p_strMessage);
    }


    /**
     * Constructor that takes an alternative <code>String</code> message
     * describing the event as well as a <code>Throwable</code> cause.
     *
     * @param p_strMessage        A <code>String</code> describing the event.
     * @param p_oThrowableCause   A <code>Throwable</code> representing the
     *                            root cause.
     */
    public UnknownSecurityRoleException(String p_strMessage,
                                        Throwable p_oThrowableCause) {
        // Keeps the cause so a stack trace shows the lower-level failure behind the unknown role.
        super(p_strMessage, p_oThrowableCause);
    }


    /**
     * Constructor that takes a <code>Throwable</code> representing the root
     * cause of the exception.
     *
     * @param p_oThrowableCause  A <code>Throwable</code> representing the
     *                           root cause.
     */
    public UnknownSecurityRoleException(Throwable p_oThrowableCause) {
        // The message defaults to the cause's toString(), or null when the cause is null.
        super(p_oThrowableCause);
    }
}
