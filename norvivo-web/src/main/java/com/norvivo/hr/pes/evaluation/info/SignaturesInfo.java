package com.norvivo.hr.pes.evaluation.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * This is one signature row of an evaluation, tied to it by interactionId and to a step by
 * processPhase.
 */
public class SignaturesInfo extends CoreInfo{
    /**
     * A null value makes the DAO save insert this row rather than update it.
     */
    private Integer signId;
    /**
     * It is a Long here, but SignaturesSearch keeps an Integer.
     */
    private Long interactionId;
    /**
     * Stored as free text; no set of allowed phases is checked here.
     */
    private String processPhase;
    /**
     * Stored as given, with no format check.
     */
    private String guid;

    /**
     * Sets the signId attribute.
     *
     * This method will set the signId attribute.
     *
     * @param signId The value to set this signId to.
     */
    public void setSignId(Integer signId) {
        this.signId = signId;
    }

    /**
     * Retrieves the signId attribute.
     *
     * This method will retrieve the signId attribute.
     *
     * @return signId  The signature id.
     */
    public Integer getSignId() {
        return signId;
    }

    /**
     * Sets the interactionId attribute.
     *
     * This method will set the interactionId attribute.
     *
     * @param interactionId The value to set this interactionId to.
     */
    public void setInteractionId(Long interactionId) {
        this.interactionId = interactionId;
    }

    /**
     * Retrieves the interactionId attribute.
     *
     * This method will retrieve the interactionId attribute.
     *
     * @return interactionId  The interaction id.
     */
    public Long getInteractionId() {
        return interactionId;
    }

    /**
     * Sets the processPhase attribute.
     *
     * This method will set the processPhase attribute.
     *
     * @param processPhase The value to set this processPhase to.
     */
    public void setProcessPhase(String processPhase) {
        this.processPhase = processPhase;
    }

    /**
     * Retrieves the processPhase attribute.
     *
     * This method will retrieve the processPhase attribute.
     *
     * @return processPhase  The processPhase.
     */
    public String getProcessPhase() {
        return processPhase;
    }

    /**
     * Sets the guid attribute.
     *
     * This method will set the guid attribute.
     *
     * @param guid The value to set this guid to.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Retrieves the guid attribute.
     *
     * This method will retrieve the guid attribute.
     *
     * @return guid  The guid.
     */
    public String getGuid() {
        return guid;
    }
}
