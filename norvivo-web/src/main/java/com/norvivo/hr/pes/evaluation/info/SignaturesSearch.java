package com.norvivo.hr.pes.evaluation.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * These are query criteria for signature rows; the DAO's lookup by id sets only signId.
 */
public class SignaturesSearch extends CoreInfo {

    private Integer signId;
    /**
     * It is an Integer, unlike the Long in SignaturesInfo, so large ids cannot be passed without
     * narrowing.
     */
    private Integer interactionId;
    private String processPhase;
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
     * @param evalInteractionId The value to set this evalInteractionId to.
     */
    public void setInteractionId(Integer evalInteractionId) {
        // The parameter name differs from the field, but both hold the same interaction id.
        this.interactionId = evalInteractionId;
    }

    /**
     * Retrieves the interactionId attribute.
     *
     * This method will retrieve the interactionId attribute.
     *
     * @return interactionId  The interaction id.
     */
    public Integer getInteractionId() {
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
