package com.norvivo.hr.pes.interaction.info;

/**
 * Search counterpart of OrganizationalGoalInteraction; a null field means no criterion. It has no
 * description field, unlike the interaction.
 */
public class OrganizationalGoalInteractionSearch extends
        IndividualGoalInteractionSearch {

    private Integer orgGoalId;

    /**
     * Compared as text like the interaction's label, so its sort order is lexical.
     */
    private String goalOrderLabel;

    private String orgGoalTitle;

    /**
     * 
         * Sets the orgGoalId property of the Organizational Goal.
     * 
     * @param orgGoalId must be a valid ID
     */
    public void setOrgGoalId(Integer orgGoalId) {
        this.orgGoalId = orgGoalId;
    }

    /**
     * 
     * Returns the orgGoalId property of the Organizational Goal.
     * 
     * @return orgGoalId must be a valid ID
     */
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
     * Returns the goalOrderLabel property of the Organizational Goal.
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
     * Returns the orgGoalTitle property of the Organizational Goal.
     * 
     * @return orgGoalTitle must be a valid name.
     */
    public String getOrgGoalTitle() {
        return orgGoalTitle;
    }

}
