/*
 * Shared string constants for nominations: four status keys (unassigned, assigned, supervisor
 * recommended and not recommended) and five trans_ keys naming SP manager and supervisor targets,
 * two of them email variants. It declares no methods.
 */
package com.norvivo.hr.spm.interaction.info;

@SuppressWarnings("unused")
public interface INominationInteraction {
	static public final String STAT_UNASSIGNED = "NominationUnassigned";
	static public final String STAT_ASSIGNED	= "NominationAssigned";
	static public final String STAT_NOT_RECOMMENDED	= "NominationSupervisorNotRecommended";
	static public final String STAT_RECOMMENDED	= "NominationSupervisorRecommended";

    static public final String trans_SPManager = "SPManager";
    static public final String trans_SPManager_Email = "SPManager-Email";
    static public final String trans_SPManagerList = "SPManagerList";
    static public final String trans_Supervisor = "Supervisor";
    static public final String trans_Supervisor_Email = "Supervisor-Email";

}
