/*
 * Checked exception holding either a message, a wrapped cause, or an error number with message
 * parameters. The parent stores the stack trace as text.
 */
package com.norvivo.core.common.services.exception;

import java.util.List;

public class ApplicationException extends PersistStackTraceException {

    private int m_ErrorNumber;
    private List m_ErrorMessageParameters;

    public ApplicationException(Throwable aThrowable) {
        super(aThrowable);
    }

    public ApplicationException() {
        super();
    }

    public ApplicationException(String aName) {
        super(aName);
    }

    /**
     * Only this constructor sets the number and the parameter list. The other three leave the
     * number at 0 and the list null.
     */
    public ApplicationException(int aErrorNumber, List aErrorMessageParameters) {
        super();
        m_ErrorNumber = aErrorNumber;
        m_ErrorMessageParameters = aErrorMessageParameters;
    }

    public int getErrorNumber() {
        return m_ErrorNumber;
    }

    public List getErrorMessageParameters() {
        return m_ErrorMessageParameters;
    }

    public static void main(String[] args) {
    }
}
