package com.norvivo.edoc.policy51.ws;

import com.correctionscorp.opts.incident.GetIncidentsDocument;
import com.correctionscorp.opts.incident.GetIncidentsResponseDocument;

import org.apache.axis2.AxisFault;

/**
 * IncidentReportServiceInterface java skeleton interface for the axisService
 */
public interface IncidentReportServiceInterface {

    /**
     * Auto generated method signature
     *
     * @param input
     * @return GetIncidentsResponseDocument
     */
    public GetIncidentsResponseDocument getIncidents(GetIncidentsDocument input)
            throws AxisFault;

}
