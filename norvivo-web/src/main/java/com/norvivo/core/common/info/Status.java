package com.norvivo.core.common.info;

import com.norvivo.core.common.messagehandling.ErrorList;
import com.norvivo.core.common.messagehandling.InformationalMessageList;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Status implements IStatus {

    /**
     * A status starts successful. The add and set methods below only ever clear this flag; only
     * setSuccess(true) restores it, and that removes no errors.
     */
    protected boolean m_success = true;
    protected String m_exceptionCode = "000";
    protected ErrorList m_errorList = new ErrorList();
    protected InformationalMessageList m_informationalList = new InformationalMessageList();
    protected Hashtable m_errorFieldList = new Hashtable();

    private Object m_result = null;

    private Exception m_Exception;

    public Status() {
        m_success = true;
        m_Exception = null;
    }

    /**
     * Add an error item to the error List
     *
     * @param errorNumber
     * @param strings
     */
    public void addError(int errorNumber, Vector strings) {
        this.setSuccess(false);
        m_errorList.addMessage(errorNumber, strings);
    }

    /**
     * Add an error item to the error List
     *
     * @param aErrorIdInErrorTemplates error id
     * @param aErrorParameterReplacements error parameter replacements
     */
    public void addError(int aErrorIdInErrorTemplates, List aErrorParameterReplacements) {
        // Any call marks failure, even with a null or empty replacement list.
        this.setSuccess(false);
        // non-Vector lists are copied, since the error list takes a Vector
        Vector replacements = (aErrorParameterReplacements == null || aErrorParameterReplacements instanceof Vector)
                ? (Vector) aErrorParameterReplacements
                : new Vector(aErrorParameterReplacements);
        m_errorList.addMessage(aErrorIdInErrorTemplates, replacements);
    }

    /**
     * Add an error field to the error field list
     *
     * @param fieldName
     */
    public void addErrorField(String fieldName) {
        // Keyed and valued by the name, so adding a field twice keeps one entry; a null name
        // throws, since Hashtable rejects null keys.
        m_errorFieldList.put(fieldName, fieldName);
    }

    /**
     * Add the message from passed-in exception to as an error to the error List
     *
     * @param e the exception
     */
    public void addExceptionMessage(Exception e) {
        // A null exception adds nothing and leaves success unchanged. The message becomes the
        // single replacement of error 157, the same id populateWithGenericError uses.
        if (e != null) {
            Vector v = new Vector();
            v.add(e.getMessage());
            this.addError(157, v);
        }
    }

    public void addErrorList(ErrorList eList) {
        // Success is cleared only when the merged list has messages; a null list throws here.
        if (eList.getMessageCount() > 0) {
            this.setSuccess(false);
        }

        m_errorList.addList(eList);
    }

    /**
     * Adds the message to the informational message list, creating the list if
     * it does not exist.
     */
    public void addInformationalMessage(int em, Vector strings) {
        this.getInformationalMessages().addMessage(em, strings);
    }

    /**
     * Gets the Informational Message List attached to this Status object.  If one does not
     * exist it is created and returned.  Adds the passed in informational messages to the informational
     * message list.
     *
     * @param imList
     */
    public void addInformationalMessageList(InformationalMessageList imList) {
        getInformationalMessages().addList(imList);
    }

    /**
     * Adds the errors and informational messages of an unsuccessful status
     *
     * @param s
     */
    public void addStatus(Status s) {
        // Only an unsuccessful status is merged, and its error fields are not copied; appendStatus
        // merges unconditionally and includes the fields.
        if (!(s.isSuccessful())) {
            this.setSuccess(false);
            addErrorList(s.getErrors());
            addInformationalMessageList(s.getInformationalMessages());
        }
    }

    /**
     * Returns Hashtable containing  the currently set error fields
     *
     */
    public Hashtable getErrorFields() {
        return m_errorFieldList;
    }

    /**
     * Get the list of errors set for this status
     *
     */
    public ErrorList getErrors() {
        // Recreated if nulled, so callers never get null; the field is protected, so a subclass
        // can set it.
        if (m_errorList == null) {
            ErrorList errorList = new ErrorList();
            this.setErrors(errorList);
        }

        return m_errorList;
    }

    /**
     * Gets the exception
     */
    public java.lang.Exception getException() {
        return m_Exception;
    }

    /**
     * Get the exception code
     */
    public String getExceptionCode() {
        return m_exceptionCode;
    }

    /**
     * Gets the information messages
     */
    public InformationalMessageList getInformationalMessages() {
        if (m_informationalList == null) {
            InformationalMessageList iml = new InformationalMessageList();
            this.setInformationalMessage(iml);
        }

        return m_informationalList;
    }

    /**
     * Gets the result on return to the calling component
     */
    public Object getResult() {
        return m_result;
    }

    /**
     * Gets the success flag for the result
     *
     */
    public boolean isSuccessful() {
        return m_success;
    }

    /**
     * Sets the error list
     *
     * @param errorList
     */
    private void setErrors(ErrorList errorList) {
        m_errorList = errorList;
    }

    /**
     * Sets the exception
     *
     * @param aException The exception
     */
    public void setException(Exception aException) {
        // Marks failure even when the exception passed is null.
        this.setSuccess(false);
        m_Exception = aException;
    }

    /**
     * Set the exception code to be passed back to the client.
     *
     * @param code
     */
    public void setExceptionCode(String code) {
        m_exceptionCode = code;
    }

    /**
     * Sets the informational message list
     */
    private void setInformationalMessage(InformationalMessageList iml) {
        m_informationalList = iml;
    }

    /**
     * Sets the result on return to the calling component
     *
     * @param obj
     */
    public void setResult(Object obj) {
        m_result = obj;
    }

    /**
     * Update the success flag for this status
     *
     * @param flag
     */
    public void setSuccess(boolean flag) {
        this.m_success = flag;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("STATUS:  ");
        sb.append("  Success: ").append(this.isSuccessful());
        // Goes through the getters, so printing may create empty lists in place of null ones.
        sb.append("  ErrorMessages: ").append(this.getErrors().toString());
        sb.append("  InfoMessages: ").append(this.getInformationalMessages().toString());

        return sb.toString();
    }

    public void addError(int errorId) {
        this.setSuccess(false);
        m_errorList.addMessage(errorId, new Vector());
    }

    /**
     * Append the status information to the this object's status information
     *
     * @param s
     */
    public void appendStatus(Status s) {
        addErrorList(s.getErrors());
        addInformationalMessageList(s.getInformationalMessages());

        Hashtable fieldList = s.getErrorFields();
        Map currentfieldList = getErrorFields();
        // Field names from s overwrite equal keys; since each key equals its value, the merge is a
        // union.
        currentfieldList.putAll(fieldList);

        // addErrorList above already cleared success if s had errors; this also covers a status
        // marked failed with no errors.
        if (!(s.isSuccessful())) {
            this.setSuccess(false);
        }
    }

    // Marks the status as failed and records the text as a generic error
    public void populateWithGenericError(String error) {
        this.setSuccess(false);
        Vector v = new Vector();
        v.add(error);
        this.addError(157, v);
    }
}
