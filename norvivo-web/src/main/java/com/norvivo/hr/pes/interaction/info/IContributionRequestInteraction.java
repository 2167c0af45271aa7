package com.norvivo.hr.pes.interaction.info;

/** 
 * This interface is used to hold the status names of an individual contribution request
 */
public interface IContributionRequestInteraction {
    
    /**
     * These are the contribution request status names. The values are compared as exact strings,
     * so changing a value changes which stored records match.
     */
    public static final String STAT_REQUESTED = "REQUESTED";
    public static final String STAT_DECLINED = "DECLINED";
    public static final String STAT_ACCEPTED = "ACCEPTED";
    public static final String STAT_SUBMITTED = "SUBMITTED";
    public static final String STAT_COMPLETED = "COMPLETED";
}
