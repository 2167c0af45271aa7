/*
 * Polls an arrest-affidavit web service and turns each newly reported inmate's affidavit into an
 * XML inmate event message. doExecute builds the service stub from the job data map (endpoint and
 * optional proxy), asks for the ids of affidavits created since the configured from-date, and runs
 * the inherited doExecute once per non-blank id. Before each run it stores the id in currentCID.
 * buildEventMessage reads that id, fetches the affidavit and hands it to getInmate, which wraps
 * its bookings and charges in an inmate document tagged with fixed facility and county codes.
 * Because the current id lives in one field, the per-id runs must stay sequential.
 */
package com.norvivo.ims.hernando.job;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.ihub.pubscribe.job.IhubEventProducerWSJob;
import com.norvivo.ims.hernando.ws.client.ArrestAffidavitStub;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.correctionscorp.gjxdm.inmate.InmateDocument;
import com.correctionscorp.gjxdm.inmate.InmateType;
import com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitInfoDocument;
import com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitInfoResponseDocument;
import com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitListDocument;
import com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitListResponseDocument;
import com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitListResultDocument;

import gov.ojp.it.jxdm.x303.ArrestType;
import gov.ojp.it.jxdm.x303.FacilityType;
import gov.ojp.it.jxdm.x303.SupervisionType;
import gov.ojp.it.jxdm.x303.TextType;

import org.apache.axis2.transport.http.HTTPConstants;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class HCInmateEventProducerJob extends
        IhubEventProducerWSJob {

    /**
     * Each of these five key strings is the exact label under which the value is looked up in the
     * merged job data map.
     */
    public static final String FROM_DATE_KEY = "Created After DateTime";
    public static final String TO_DATE_KEY = "Created Before Date";
    public static final String TARGET_ENDPOINT_KEY = "Target Endpoint";
    public static final String PROXY_PORT_KEY = "Proxy Port";
    public static final String PROXY_HOST_KEY = "Proxy Host";
    /**
     * COUNTY_ID goes into the organization type text and FACILITY_ID into the abbreviation text of
     * every generated inmate message.
     */
    public static final String COUNTY_ID = "HCSO";
    public static final String FACILITY_ID = "HRNDO";
    /**
     * Inmate id currently being turned into a message; written by the loop in doExecute and read
     * by buildEventMessage.
     */
    private String currentCID;
    private ArrestAffidavitStub affidavitService;

    public HCInmateEventProducerJob() {
        super();
        // Registers the keys with the inherited data-map key list so the job's configuration
        // exposes them.
        getDataMapKeys().add(FROM_DATE_KEY);
        getDataMapKeys().add(TO_DATE_KEY);
        getDataMapKeys().add(TARGET_ENDPOINT_KEY);
        getDataMapKeys().add(PROXY_HOST_KEY);
        getDataMapKeys().add(PROXY_PORT_KEY);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norvivo.core.ihub.pubscribe.job.IhubEventProducerWSJob#doExecute
     * (org.quartz.JobExecutionContext)
     */
    @Override
    public void doExecute(final JobExecutionContext context)
            throws JobExecutionException {
        new InmateServiceHelper();
        try {
            /*
             * read the configured from and to dates from the execution context
             */
            StandardCalendar fromDate = getFromDate(context, FROM_DATE_KEY);
            getToDate(context, TO_DATE_KEY);
            String targetEndpoint = context.getMergedJobDataMap().getString(
                    TARGET_ENDPOINT_KEY);
            String proxyHost = context.getMergedJobDataMap().getString(
                    PROXY_HOST_KEY);
            String proxyPort = context.getMergedJobDataMap().getString(
                    PROXY_PORT_KEY);

            // A blank or missing endpoint falls back to the stub's no-argument constructor. A new
            // stub is created on every execution, so configuration changes take effect on the next
            // run.
            if (targetEndpoint != null && targetEndpoint.trim().length() > 0) {
                setAffidavitService(new ArrestAffidavitStub(targetEndpoint));
            }
            else {
                setAffidavitService(new ArrestAffidavitStub());
            }
            if (proxyHost != null && proxyHost.trim().length() > 0) {
                HttpTransportProperties.ProxyProperties p = new HttpTransportProperties.ProxyProperties();
                p.setProxyName(proxyHost);
                // A non-numeric port makes parseInt throw, which the outer catch turns into a
                // JobExecutionException. If no port is given, only the host is set on the proxy.
                if (proxyPort != null && proxyPort.trim().length() > 0) {
                    p.setProxyPort(Integer.parseInt(proxyPort.trim()));
                }
                getAffidavitService()._getServiceClient().getOptions().setProperty(HTTPConstants.PROXY, p);
            }
            /*
             * get new affidavits since last poll:
             * 1) create a GetNewAffidavitListDocument
             * 2) call service.GetNewAffidavitList(getAffidavitListDoc)
             * 3) get list of IDs from GetNewAffidavitListResultDocument
             * 4) for each record, run the job, which calls
             * GetNewAffidavitInfo(GetNewAffidavitInfoDocument)
             */
            GetNewAffidavitListDocument affidavitListDocument = GetNewAffidavitListDocument.Factory
                    .newInstance();
            // create GetNewAffidavitListDocument with fromDate
            GetNewAffidavitListDocument.GetNewAffidavitList affidavitListRequest = affidavitListDocument
                    .addNewGetNewAffidavitList();
            // The from-date is sent as the last-requested time, so the service returns only
            // affidavits newer than it.
            affidavitListRequest.setLastRequestedDatetime(fromDate);
            GetNewAffidavitListResponseDocument affidavitListResponseDocument = affidavitService
                    .GetNewAffidavitList(affidavitListDocument);
            // parse response doc to create list of inmateIds for which we need
            // to get new affidavit info
            GetNewAffidavitListResponseDocument.GetNewAffidavitListResponse affidavitListResponse = affidavitListResponseDocument
                    .getGetNewAffidavitListResponse();

            GetNewAffidavitListResultDocument.GetNewAffidavitListResult affidavitListResult = affidavitListResponse
                    .getGetNewAffidavitListResult();
            String[] cidList = affidavitListResult.getInmateIdArray();
            // For ids such as ["A1", " ", null], only "A1" triggers a run. An empty or null list
            // produces no events at all.
            if (cidList != null && cidList.length > 0) {
                for (int i = 0; i < cidList.length; i++) {
                    if (cidList[i] != null && cidList[i].trim().length() > 0) {
                        // The id must be set before calling the inherited doExecute, because
                        // buildEventMessage reads it from this field.
                        setCurrentCID(cidList[i]);
                        super.doExecute(context);
                    }
                }
                return;
            }
        }
        catch (Exception e) {
            // Any failure, including a service or parsing error, is rethrown as a
            // JobExecutionException carrying only the original message.
            throw new JobExecutionException(e.getMessage());
        }

    }

    @Override
    protected byte[] buildEventMessage(final JobExecutionContext context)
            throws JobExecutionException {
        byte[] eventMessage = null;
        try {
            /*
             * call GetNewAffidavitInfo(GetNewAffidavitInfoDocument) for the
             * current inmate id and build the inmate message from the
             * returned arrest affidavit
             */
            GetNewAffidavitInfoDocument affidavitInfoDocument = GetNewAffidavitInfoDocument.Factory
                    .newInstance();
            GetNewAffidavitInfoDocument.GetNewAffidavitInfo affInfo = affidavitInfoDocument
                    .addNewGetNewAffidavitInfo();
            com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitInfoResponseDocument infoResponse = null;
            ArrestType arrest = null;
            affInfo.setInmateId(getCurrentCID());
            infoResponse = getAffidavitService().GetNewAffidavitInfo(
                    affidavitInfoDocument);
            arrest = infoResponse.getGetNewAffidavitInfoResponse()
                    .getArrestAffidavit();
            // Returns null instead of a message when the response has no affidavit, no bookings,
            // or a null first booking.
            if (arrest != null && arrest.sizeOfBookingArray() > 0
                    && arrest.getBookingArray(0) != null) {
                eventMessage = getInmate(arrest);
            }
            return eventMessage;
        }
        catch (Exception e) {
            // Only the original exception's message is kept in the JobExecutionException.
            throw new JobExecutionException(e.getMessage());
        }
    }

    /**
     * @param arrest the arrest affidavit to copy bookings and charges from
     * @return the inmate document as xml bytes
     */
    private byte[] getInmate(final ArrestType arrest) {
        // Builds Inmate > Supervision > SupervisionFacility, where the facility gets the
        // FACILITY_ID abbreviation and the COUNTY_ID type text.
        InmateDocument inmateDoc = InmateDocument.Factory.newInstance();
        InmateType inmate = inmateDoc.addNewInmate();
        SupervisionType gjxdmSuper = inmate.addNewSupervision();
        FacilityType supervisionFacility = gjxdmSuper
                .addNewSupervisionFacility();
        TextType facilityId = supervisionFacility
                .addNewOrganizationAbbreviationText();
        facilityId.setStringValue(FACILITY_ID);
        TextType countyId = supervisionFacility.addNewOrganizationTypeText();
        countyId.setStringValue(COUNTY_ID);
        // Copies every booking and every arrest charge from the affidavit, not just the first
        // booking checked by the caller.
        inmate.setBookingArray(arrest.getBookingArray());
        inmate.setChargeArray(arrest.getArrestChargeArray());
        // String.getBytes() encodes with the platform default charset.
        return inmateDoc.xmlText().getBytes();
    }

    /**
     * @param currentCID
     *            the currentCID to set
     */
    public void setCurrentCID(String currentCID) {
        this.currentCID = currentCID;
    }

    /**
     * @return the currentCID
     */
    public String getCurrentCID() {
        return currentCID;
    }

    /**
     * @param affidavitService
     *            the affidavitService to set
     */
    public void setAffidavitService(ArrestAffidavitStub affidavitService) {
        // Replaced on each doExecute run, so getAffidavitService reflects the endpoint and proxy
        // settings of the latest execution.
        this.affidavitService = affidavitService;
    }

    /**
     * @return the affidavitService
     */
    public ArrestAffidavitStub getAffidavitService() {
        return affidavitService;
    }

}
