package com.norvivo.core.common.quartz.job;

import org.quartz.StatefulJob;

/**
 * Abstract Quartz StatefulJob based on the CoreJob.
 */
public abstract class CoreStatefulJob extends CoreJob implements StatefulJob
{
}
