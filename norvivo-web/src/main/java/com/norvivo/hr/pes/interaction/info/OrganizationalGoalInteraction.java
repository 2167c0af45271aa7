package com.norvivo.hr.pes.interaction.info;

/**
 * The org goal ID is held in this class's own field, and the overrides below route reads and
 * writes there instead of through the inherited property.
 */
public class OrganizationalGoalInteraction extends
        IndividualGoalInteraction {

    /**
     * It shadows the inherited value, so code that reads the superclass storage directly will not
     * see what is set here.
     */
    private Integer orgGoalId;

    /**
     * A String, so goals sort by text: "10" comes before "2".
     */
    private String goalOrderLabel;

    private String orgGoalTitle;

    private String orgGoalDesc;

    /**
     * 
         * Sets the orgGoalId property of the Organizational Goal.
     * 
     * @param orgGoalId must be a valid ID
     */
    @Override
    public void setOrgGoalId(Integer orgGoalId) {
        this.orgGoalId = orgGoalId;
    }

    /**
     * 
         * Gets the orgGoalId property of the Organizational Goal.
     * 
     * @return The organizationalGoal Id must contain a valid ID.
     */
    @Override
    public Integer getOrgGoalId() {
        return orgGoalId;
    }

    /**
     * 
         * Sets the goalOrderLabel property of the Organizational Goal.
     * 
     * @param goalOrderLabel must be a valid placement order of goals
     */
    public void setGoalOrderLabel(String goalOrderLabel) {
        this.goalOrderLabel = goalOrderLabel;
    }

    /**
     * 
         * Gets the goalOrderLabel property of the Organizational Goal.
     * 
     * @return goalOrderLabel must be a valid placement order of goals
     */
    public String getGoalOrderLabel() {
        return goalOrderLabel;
    }

    /**
     * 
         * Sets the orgGoalTitle property of the Organizational Goal.
     * 
     * @param orgGoalTitle must be a valid name.
     */
    public void setOrgGoalTitle(String orgGoalTitle) {
        this.orgGoalTitle = orgGoalTitle;
    }

    /**
     * 
         * Gets the orgGoalTitle property of the Organizational Goal.
     * 
     * @return orgGoalTitle must be a valid name.
     */
    public String getOrgGoalTitle() {
        return orgGoalTitle;
    }

    /**
     * 
         * Sets the orgGoalDesc property of the Organizational Goal.
     * 
     * @param orgGoalDesc must be a valid description.
     */
    public void setOrgGoalDesc(String orgGoalDesc) {
        this.orgGoalDesc = orgGoalDesc;
    }

    /**
     * 
         * Gets the orgGoalDesc property of the Organizational Goal.
     * 
     * @return orgGoalDesc must be a valid description.
     */
    public String getOrgGoalDesc() {
        return orgGoalDesc;
    }

}
