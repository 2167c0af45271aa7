/*
 * Consumes a notification whose message bytes hold a Jasper request document, parses it, builds
 * the report request and emails the report. The notification's status moves to INPROCESS, then
 * COMPLETED, or to ERROR if any step throws.
 */
package com.norvivo.core.common.jasper.job;

import com.norvivo.core.common.jasper.util.JasperReportRequestBuild;
import com.norvivo.ihub.pubscribe.info.IhubNotificationInfo;
import com.norvivo.ihub.pubscribe.job.IhubNotificationConsumerJob;
import com.correctionscorp.core.report.JasperRequestDocument;

import java.io.ByteArrayInputStream;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class JasperReportConsumer extends IhubNotificationConsumerJob {

    public JasperReportConsumer() {
            super();
    }

    @Override
    public void consume(JobExecutionContext context, IhubNotificationInfo notification) throws JobExecutionException {
        try {
                // Set before parsing, so a failure in parsing, building or emailing still leaves
                // ERROR rather than INPROCESS.
                setNotificationStatus(notification, "INPROCESS");

                JasperRequestDocument jaspReqDoc = JasperRequestDocument.Factory.parse(new ByteArrayInputStream(notification.getMessage().getMessage()));

                JasperReportRequestBuild jasperReport =
                                new JasperReportRequestBuild(jaspReqDoc);

                jasperReport.emailReport();

                setNotificationStatus(notification, "COMPLETED");


        } catch (Exception e) {
                setNotificationStatus(notification, "ERROR");
                // The error is rethrown for Quartz only after the ERROR status is recorded.
                throw new JobExecutionException(e);
        }
    }
    public void testTheclient() throws Exception {
    }
}
