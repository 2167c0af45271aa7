package com.norvivo.ims.bp.info;

import com.norvivo.ims.common.info.Interaction;

/**
 * The TreatmentPlan interaction describes an initial inmate treatment plan.
 * 
 */
public class TreatmentPlanInteraction extends Interaction
{
}
