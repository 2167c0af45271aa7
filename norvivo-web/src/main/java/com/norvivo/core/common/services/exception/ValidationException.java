/*
 * Validation failure that can name the offending field. Its error number and message parameters
 * live in its own fields, which the overridden getters return in place of the parent's. Setters
 * let callers change them after construction.
 */
package com.norvivo.core.common.services.exception;

import java.util.List;
import java.util.Vector;

public class ValidationException extends ApplicationException {

    /**
     * These are separate from ApplicationException's private fields of the same names; the getters
     * here read only these.
     */
    private int m_ErrorNumber;
    private List m_ErrorMessageParameters;
    private String m_ErrorFieldName;



    public ValidationException() {
        super();
        m_ErrorFieldName = null;
    }

    public ValidationException(String aErrorFieldName) {
        super(aErrorFieldName);
        m_ErrorFieldName = aErrorFieldName;
    }

    public  ValidationException(int aErrorMessageNumber, String aErrorFieldName )
    {
      super(aErrorMessageNumber,new Vector());
      // the getters below read this class's fields, so keep them in step
      m_ErrorNumber = aErrorMessageNumber;
      // Reuses the empty Vector given to the parent, so both sides hold the same list object.
      m_ErrorMessageParameters = super.getErrorMessageParameters();
      m_ErrorFieldName = aErrorFieldName;
    }

    /**
     * Calls the no-argument parent constructor, so the parent's number stays 0 and its list stays
     * null; only this class's getters see the values.
     */
    public ValidationException(int aErrorNumber, List aErrorMessageParameters) {
        super();
        m_ErrorNumber = aErrorNumber;
        m_ErrorMessageParameters = aErrorMessageParameters;
        m_ErrorFieldName = null;
    }

    public String getErrorField() {
        return m_ErrorFieldName;
    }

    @Override
    public int getErrorNumber() {
        return m_ErrorNumber;
    }

    @Override
    public List getErrorMessageParameters() {
        return m_ErrorMessageParameters;
    }

    public void setErrorField(String aErrorFieldName) {
        m_ErrorFieldName = aErrorFieldName;
    }

    public void setErrorMessageParameters(List aErrorMessageParameters) {
        m_ErrorMessageParameters = aErrorMessageParameters;
    }

    public void setErrorNumber(int aErrorNumber) {
        m_ErrorNumber = aErrorNumber;
    }
}
