/*
 * Handles one ihub notification per call by parsing its message bytes as a GJXDM inmate document
 * and passing that document to convertInmate on a newly created converter, so no converter state
 * carries over between messages.
 */
package com.norvivo.ims.kims.job;

import com.norvivo.core.ihub.pubscribe.job.IhubNotificationConsumerWSJob;
import com.norvivo.ims.kims.inmate.bh.GJXDMToKimsInmateConverter;
import com.correctionscorp.gjxdm.inmate.InmateDocument;
import com.correctionscorp.ihub.pubscribe.IhubNotificationType;

import java.io.ByteArrayInputStream;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class InmateEventsConsumer extends IhubNotificationConsumerWSJob {

	@Override
	public void consume(JobExecutionContext context,
						IhubNotificationType ihubNotification)
			throws JobExecutionException {
		// A parse or conversion failure is rethrown as a JobExecutionException, so the caller sees
		// it as a failed job run.
		try {
	        InmateDocument gjxdmInmateDocument = InmateDocument.Factory.parse(new ByteArrayInputStream(
	                ihubNotification.getMessage().getMessage()));
	        
	        GJXDMToKimsInmateConverter gjxdmToKimsInmateConverter = new GJXDMToKimsInmateConverter();
	        
	        gjxdmToKimsInmateConverter.convertInmate(gjxdmInmateDocument);
		} catch (Exception e) {
            throw new JobExecutionException(e);
		}
		
	}
}
