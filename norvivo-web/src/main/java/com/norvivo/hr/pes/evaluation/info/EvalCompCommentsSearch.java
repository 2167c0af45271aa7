package com.norvivo.hr.pes.evaluation.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * These are query criteria for comment rows, filtered by evalCompId.
 */
public class EvalCompCommentsSearch extends CoreInfo {

    /**
     * When left null, this criterion places no restriction on the query.
     */
    private Integer evalCompId;

    /**
     * Sets the evalCompId attribute.
     *
     * This method will set the evalCompId attribute.
     *
     * @param evalCompId The value to set this evalCompId to.
     */
    public void setEvalCompId(Integer evalCompId) {
        this.evalCompId = evalCompId;
    }

    /**
     * Retrieves the evalCompId attribute.
     *
     * This method will retrieve the evalCompId attribute.
     *
     * @return evalCompId  The evalCompId value.
     */
    public Integer getEvalCompId() {
        return evalCompId;
    }

}
