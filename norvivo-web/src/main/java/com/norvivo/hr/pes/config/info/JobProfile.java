package com.norvivo.hr.pes.config.info;

import com.norvivo.core.erp.hr.info.JobInformation;

/**
 * JobProfile is basicly a JobInformation object
 */
public class JobProfile extends JobInformation {

	/**
	 * Adds nothing to JobInformation; it only gives that type a name in this package.
	 */
	public JobProfile()
	{		
	}

}
