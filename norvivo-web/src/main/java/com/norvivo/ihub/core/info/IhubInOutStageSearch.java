package com.norvivo.ihub.core.info;

/**
 * Search criteria for in/out stage rows; a null field carries no value.
 */
public class IhubInOutStageSearch
{
    /**
     * The only criterion; the DAO's single-stage lookup sets just this field.
     */
    private Integer stageId;

    public Integer getStageId()
    {
        return stageId;
    }

    public void setStageId(Integer stageId)
    {
        this.stageId = stageId;
    }
}
