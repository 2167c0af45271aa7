package com.norvivo.core.common.info;

import com.norvivo.core.common.messagehandling.ErrorList;
import com.norvivo.core.common.messagehandling.InformationalMessageList;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This interface is implemented by any class that may pass
 * error messages to a calling user.
 * 
 */
public interface IStatus extends Serializable {
    /**
     * Update the success flag for this status
     *
     * @param flag
     */
    public void setSuccess(boolean flag);

    /**
     * Add an error item to the error List
     *
     * @param errorNumber
     * @param strings
     */
    public void addError(int errorNumber, Vector strings);

    /**
     * Add an error field to the error field list
     *
     * @param fieldName
     */
    public void addErrorField(String fieldName);

    public void addErrorList(ErrorList eList);

    /**
     * Returns a Hashtable, which rejects null keys and values.
     */
    public Hashtable getErrorFields();

    public void addInformationalMessage(int em, Vector strings);

    public void addInformationalMessageList(InformationalMessageList imList);

    /**
     * Success is a separate flag; setSuccess can change it without adding or removing any error.
     */
    public boolean isSuccessful();

    public ErrorList getErrors();

    public InformationalMessageList getInformationalMessages();

    /**
     * Sets the result on return to the calling component
     *
     * @param obj
     */
    public void setResult(Object obj);

    /**
     * Gets the result on return to the calling component
     */
    public Object getResult();

    public String getExceptionCode();

    /**
     * Set the exception code to pass back to the client.
     *
     * @param code
     */
    public void setExceptionCode(String code);
}
