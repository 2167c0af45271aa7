package com.norvivo.hr.pes.event;

/**
 * State of an event: a task that is new, or one that is late. The notification message of an
 * event state is looked up by the constant's name.
 */
public enum EventStateEnum
{
	/**
	 * Renaming a constant breaks the lookup of its message, which goes by name.
	 */
	New,
	Late
}
