/*
 * Checks that findByType returns every goal of the requested type, repeats included, and leaves
 * out goals of another type.
 */
package com.norvivo.hr.pes.goals.info;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Goals found by their type. */
public class IndividualGoalsListTest {

    @Test
    public void personalTypeFindsThePersonalGoals() {
        IndividualGoalsList goals = new IndividualGoalsList();
        goals.add(goal(IndividualGoalsInfo.GOAL_TYPE_PERSONAL, "Career"));
        goals.add(goal(IndividualGoalsInfo.GOAL_TYPE_PROFESSIONAL, "Career"));
        goals.add(goal(IndividualGoalsInfo.GOAL_TYPE_PERSONAL, "Career"));
        // Two of the three goals are personal, so both are counted even though they are identical.
        assertEquals(2, goals.findByType(IndividualGoalsInfo.GOAL_TYPE_PERSONAL).size());
    }

    /**
     * Puts the goal type in the category description, the field that findByType is expected to
     * match.
     */
    private static IndividualGoalsInfo goal(String category, String reason) {
        IndividualGoalsInfo info = new IndividualGoalsInfo();
        info.setCategoryIdDesc(category);
        info.setReasonIdDesc(reason);
        return info;
    }
}
