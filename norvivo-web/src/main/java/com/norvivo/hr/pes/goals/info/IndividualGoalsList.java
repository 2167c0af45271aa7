package com.norvivo.hr.pes.goals.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * A list that accepts only IndividualGoalsInfo. Every finder walks the whole list in order and
 * returns a new list, which is empty, never null, when nothing matches; findByIndividualGoalId is
 * the exception and returns null.
 */
public class IndividualGoalsList 
					extends CoreList
{
	/**
	 * The class name is used as the session key, so a rename or package move changes the key.
	 */
	public static String getSessionKey()
	{
		return IndividualGoalsList.class.getName();
	}

	public IndividualGoalsList() {
		super();
	}

	@Override
	public boolean add(Object anObject) {
		// Throws on null as well as on any other type, because instanceof is false for null.
		if(!(anObject instanceof IndividualGoalsInfo))
			throw new IllegalArgumentException("IndividualGoalsList only deals with IndividualGoalsInfo objects");

		return (super.add(anObject));
	}

	/** 
	 * 
	 * @param aIndividualGoalId
	 * @return the first goal with the given id, or null if none matches
	 */
	public IndividualGoalsInfo findByIndividualGoalId(Integer aIndividualGoalId)
	{
		Iterator iter = this.iterator();
		IndividualGoalsInfo myTrackingGoal;

		while(iter.hasNext())
		{
			myTrackingGoal = (IndividualGoalsInfo)iter.next();
			
			// An element whose id is null throws a NullPointerException here. A null argument
			// matches nothing, and with duplicate ids the first one wins.
			if(myTrackingGoal.getIndividualGoalId().equals(aIndividualGoalId))
				return myTrackingGoal;
		}

		return null;
	}

	/** 
	 * 
	 * @param aInteractionId
	 * @return the goals belonging to the given interaction
	 */
	public IndividualGoalsList findByInteractionId(Long aInteractionId)
	{
		IndividualGoalsList  list = new IndividualGoalsList();
		Iterator iter = this.iterator();
		IndividualGoalsInfo myTrackingGoal;

		while(iter.hasNext())
		{
			myTrackingGoal = (IndividualGoalsInfo)iter.next();

			// An element with a null interactionId throws here. The argument must be a Long, since
			// an Integer never equals a Long.
			if(myTrackingGoal.getInteractionId().equals(aInteractionId))
				list.add(myTrackingGoal);
		}

		return list;
	}

	/** 
	 * 
	 * @param aStatusId
	 * @return the goals with the given status id
	 */
	public IndividualGoalsList findByStatusId(Integer aStatusId)
	{
		IndividualGoalsList  list = new IndividualGoalsList();
		Iterator iter = this.iterator();
		IndividualGoalsInfo myTrackingGoal;

		while(iter.hasNext())
		{
			myTrackingGoal = (IndividualGoalsInfo)iter.next();

			// Same rule: an element whose statusId is null throws, and a null argument matches
			// nothing.
			if(myTrackingGoal.getStatusId().equals(aStatusId))
				list.add(myTrackingGoal);
		}

		return list;
	}

	/** 
	 * 
	 * @param aStatusIdDesc
	 * @return the goals with the given status description
	 */
	public IndividualGoalsList findByStatus(String aStatusIdDesc)
	{
		IndividualGoalsList  list = new IndividualGoalsList();
		Iterator iter = this.iterator();
		IndividualGoalsInfo myTrackingGoal;

		while(iter.hasNext())
		{
			myTrackingGoal = (IndividualGoalsInfo)iter.next();

			// Matching is exact and case sensitive, and a goal with no status text throws.
			if(myTrackingGoal.getStatusIdDesc().equals(aStatusIdDesc))
				list.add(myTrackingGoal);
		}

		return list;
	}

	/** 
	 * Professional goals whose reason is competency improvement count as
	 * deficiency goals; the remaining professional goals count as professional goals,
	 * and personal-category goals as personal goals.
	 * 
	 * @param aGoalType
	 * @return the goals of the given type
	 */
	public IndividualGoalsList findByType(String aGoalType)
	{
		IndividualGoalsList  list = new IndividualGoalsList();
		Iterator iter = this.iterator();
		IndividualGoalsInfo myTrackingGoal;

		while(iter.hasNext())
		{
			myTrackingGoal = (IndividualGoalsInfo)iter.next();
			
			// A null type returns an empty list, and so does any label other than the three goal
			// types.
			if(aGoalType != null) {
				// If categoryIdDesc or reasonIdDesc is null this throws. A goal can match at most
				// one branch because the two reason tests are opposite and the last branch takes
				// another category.
				if(myTrackingGoal.getCategoryIdDesc().equals(IndividualGoalsInfo.GOAL_TYPE_PROFESSIONAL) &&
				   aGoalType.equals(IndividualGoalsInfo.GOAL_TYPE_DEFICIENT) &&
				   myTrackingGoal.getReasonIdDesc().equals(IndividualGoalsInfo.GOAL_REASON_DEFICIENT)) {
					list.add(myTrackingGoal);
					continue;
				}

				if(myTrackingGoal.getCategoryIdDesc().equals(IndividualGoalsInfo.GOAL_TYPE_PROFESSIONAL) &&
				   aGoalType.equals(IndividualGoalsInfo.GOAL_TYPE_PROFESSIONAL) &&
				   !myTrackingGoal.getReasonIdDesc().equals(IndividualGoalsInfo.GOAL_REASON_DEFICIENT)) {
					list.add(myTrackingGoal);
					continue;
				}

				if(myTrackingGoal.getCategoryIdDesc().equals(IndividualGoalsInfo.GOAL_TYPE_PERSONAL) &&
				   aGoalType.equals(IndividualGoalsInfo.GOAL_TYPE_PERSONAL)) {
					list.add(myTrackingGoal);
					continue;
				}
			}

		}

		return list;
	}
}
