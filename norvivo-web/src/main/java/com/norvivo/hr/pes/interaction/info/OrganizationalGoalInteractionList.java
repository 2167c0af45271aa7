package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * Every entry must be an IndividualGoalInteraction, and the finders cast to that type; add does
 * not require the narrower OrganizationalGoalInteraction that its message names.
 */
public class OrganizationalGoalInteractionList extends CoreList {

    /**
     * Provides the key under which this list is kept in session.
     * 
     * @return The key for the session instance.
     */
    public static String getSessionKey() {
        return OrganizationalGoalInteractionList.class.getName();
    }

    /**
     * Adds a IndividualGoalInteraction object to the list.
     * 
     * @param individualGoalInteraction
     *            The object to add to the list.
     * @return True if the object is successfully added.
     */
    @Override
    public boolean add(Object individualGoalInteraction) {
        if (!(individualGoalInteraction instanceof IndividualGoalInteraction)) {
            throw new IllegalArgumentException(
                    "OrganizationalGoalInteractionList only deals with OrganizationalGoalInteraction objects");
        }
        return super.add(individualGoalInteraction);
    }

    /**
     * Searches the OrganizationalGoalInteractionList for a particular goal ID.
     * 
     * @param goalId
     *            The ID of the goal to search for.
     * @return The IndividualGoalInteraction object found in the list or null if it is not
     *         found.
     */
    public IndividualGoalInteraction findByIndividualGoalId(Integer goalId) {
        Iterator i = this.iterator();
        while (i.hasNext()) {
            IndividualGoalInteraction individualGoal = (IndividualGoalInteraction) i
                    .next();
            // Throws if an entry has a null goalId; returns the first match only.
            if (individualGoal.getGoalId().equals(goalId)) {
                return individualGoal;
            }
        }
        return null;
    }

    /**
     * Searches the OrganizationalGoalInteractionList for a particular
     * interaction ID.
     * 
     * @param interactionId
     *            The ID of the interactions to search for.
     * @return A list of the goals with that interaction ID.
     */
    public OrganizationalGoalInteractionList findByInteractionId(Long interactionId) {
    	OrganizationalGoalInteractionList list = new OrganizationalGoalInteractionList();
    	
        Iterator i = this.iterator();
        while (i.hasNext()) {
        	IndividualGoalInteraction individualGoal = (IndividualGoalInteraction) i.next();
            // A Long is compared with equals, so the argument's boxed type must match the stored
            // value's type exactly or nothing will match.
            if (individualGoal.getInteractionId().equals(interactionId)) {
            	list.add(individualGoal);
            }
        }
        return list;
    }
    
    /**
     * Searches the OrganizationalGoalInteractionList for a particular status.
     * 
     * @param statusId
     *            The statusId of the goal to search for.
     * @return A list of the goals with that status.
     */

    public OrganizationalGoalInteractionList findByStatusId(Integer statusId) {

    	OrganizationalGoalInteractionList list = new OrganizationalGoalInteractionList();

        Iterator i = this.iterator();
        while (i.hasNext()) {

            IndividualGoalInteraction indyGoal = (IndividualGoalInteraction) i.next();

            // Throws on an entry with a null statusId; returns a new list, possibly empty.
            if (indyGoal.getStatusId().equals(statusId)) {

                list.add(indyGoal);

            }
        }

        return list;

    }

    /**
     * Searches the OrganizationalGoalInteractionList for a particular status
     * description
     * 
     * @param statusIdDescription
     *            The status of the goal to search for.
     * @return A list of the goals with that status.
     */

    public OrganizationalGoalInteractionList findByStatus(
            String statusIdDescription) {

    	OrganizationalGoalInteractionList list = new OrganizationalGoalInteractionList();

        Iterator i = this.iterator();
        while (i.hasNext()) {

        	IndividualGoalInteraction indyGoal = (IndividualGoalInteraction) i
                    .next();

            if ((indyGoal.getStatusIdDescription()
                    .equals(statusIdDescription))) {

                list.add(indyGoal);

            }
        }

        return list;

    }

    /**
     * Searches the OrganizationalGoalInteractionList for a particular Goal Type.
     * 
     * @param type
     *            The type of goal to search for.
     * @return A list of the goals of that type.
     */

    public OrganizationalGoalInteractionList findByType(String type) {

    	OrganizationalGoalInteractionList list = new OrganizationalGoalInteractionList();

        Iterator i = this.iterator();
        while (i.hasNext()) {

        	IndividualGoalInteraction indyGoal = (IndividualGoalInteraction) i
                    .next();

            // A null type returns an empty list instead of everything.
            if (type != null) {
                // A "Deficiency Goal" is a "Professional Goal" whose reason is "Competency
                // Improvement"; a "Professional Goal" request returns the rest of that category.
                // Any other type value matches nothing. Each entry needs non-null category and
                // reason descriptions, or this throws.
                if ((indyGoal.getCategoryIdDesc().equals("Professional Goal"))
                        && (type.equals("Deficiency Goal"))
                        && (indyGoal.getReasonIdDesc().equals(
                                "Competency Improvement"))) {

                    list.add(indyGoal);

                } else if ((indyGoal.getCategoryIdDesc().equals(
                        "Professional Goal"))
                        && (type.equals("Professional Goal"))
                        && (!indyGoal.getReasonIdDesc().equals(
                                "Competency Improvement"))) {

                    list.add(indyGoal);

                }
            }

        }

        return list;

    }

}
