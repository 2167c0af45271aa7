/*
 * Carries one request to change priority: the proposed categories in an IncidentCategoryTypeList,
 * text fields for justification, response and comments, a request date, a step name, and a
 * SignatureList. The constructor calls initialize so both lists exist before any setter runs.
 * Every other field starts null, and every accessor just reads or replaces one field.
 */
package com.norvivo.edoc.policy51;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.edoc.policy51.info.IncidentCategoryTypeList;

/**
 *
 *          <br><br> <b>Package:</b> com.norvivo.edoc.policy51<br>
 *          <b>Classname:</b> PriorityChangeRequest<br>
 */
public class PriorityChangeRequest {
    private Integer changeRequestId;
    private IncidentCategoryTypeList newPriorityList;
    private String justification;
    private String requestType;
    private String response;
    private String comments;
    /**
     * Not filled by initialize, so it stays null until setRequestDate runs.
     */
    private StandardCalendar requestDate;
    private SignatureList signatureList;
    private String returnToStep;

    /**
     * Runs only from the constructor, so getNewPriorityList and getSignatureList first return
     * empty, non-null lists. A setter given null later replaces them with null.
     */
    private void initialize() {
        newPriorityList = new IncidentCategoryTypeList();
        signatureList = new SignatureList();
    }

    public PriorityChangeRequest() {
        initialize();
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }


    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getComments() {
        return comments;
    }

    public void setRequestDate(StandardCalendar requestDate) {
        this.requestDate = requestDate;
    }

    public StandardCalendar getRequestDate() {
        return requestDate;
    }

    public void setJustification(String justification) {
        this.justification = justification;
    }

    public String getJustification() {
        return justification;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setReturnToStep(String returnToStep) {
        this.returnToStep = returnToStep;
    }

    public String getReturnToStep() {
        return returnToStep;
    }

    /**
     * Replaces the list made by initialize outright. The old list's signatures are not carried
     * over.
     */
    public void setSignatureList(SignatureList signatureList) {
        this.signatureList = signatureList;
    }

    public SignatureList getSignatureList() {
        return signatureList;
    }

    /**
     * @param newPriorityList the newPriorityList to set
     */
    public void setNewPriorityList(IncidentCategoryTypeList newPriorityList) {
        this.newPriorityList = newPriorityList;
    }

    /**
     * @return the newPriorityList
     */
    public IncidentCategoryTypeList getNewPriorityList() {
        return newPriorityList;
    }


    /**
     * @param changeRequestId the changeRequestId to set
     */
    public void setChangeRequestId(Integer changeRequestId) {
        this.changeRequestId = changeRequestId;
    }

    /**
     * @return the changeRequestId
     */
    public Integer getChangeRequestId() {
        return changeRequestId;
    }
}
