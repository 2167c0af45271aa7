package com.norvivo.hr.pes.event;

/**
 * The evaluation process events, each with the id its notification messages are stored under.
 */
public enum EventEnum
{
	/**
	 * Messages are stored under these ids, so a constant's number must not change. Ids must stay
	 * distinct, because getEvent returns the first match.
	 */
	PerformEvaluation(1),
	ReviewEvaluationReviewer(2),
	ReviewEvaluationEvaluatee(3),
	ApproveEvaluation(4),
	ProvideFeedback(5);

	private final int m_intEventId;

	private EventEnum(int p_intEventId)
	{
		m_intEventId = p_intEventId;
	}

	public int getEventId()
	{
		return m_intEventId;
	}

	/**
	 * Returns the event with the given id, or null when no event has it.
	 */
	public static EventEnum getEvent(int p_intEventId)
	{
		for (EventEnum enumEvent : values())
		{
			if (enumEvent.getEventId() == p_intEventId)
			{
				return enumEvent;
			}
		}
		return null;
	}
}
