/*
 * Decides whether the current user may read, write or delete entries in an incident's document
 * library. It combines the user profile's view permission, the incident's type, status and mode,
 * and whether the workflow offers a transition. The incident details are fixed at construction.
 * The workflow transition check is queried at most once per instance and then cached, so every
 * permission call on one instance sees the same answer. Write and delete are also refused for
 * certain folders and files tied to the library root URI.
 */
package com.norvivo.edoc.policy51.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.vfs.VFSSecurityI;
import com.norvivo.core.workflow.WorkflowEntryWrapper;
import com.norvivo.edoc.policy51.info.IncidentRpt;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileType;

/**
 * Document library permissions for an incident, based on the user's view access and the incident's workflow state.
 */
public class IncidentVFSSecurityIMPL implements VFSSecurityI {

    WorkflowEntryWrapper workflowEntry;
    String docLibraryRootUri;
    String mode;
    String division;
    String facilityId;
    String incidentType;
    String incidentStatus;
    /**
     * Stays null until isWFTransitionActionAvail first asks the workflow, then holds that answer
     * for the life of the object.
     */
    Boolean WFTransitionActionAvail;

    /**
     * Leaves WFTransitionActionAvail unset, so the workflow is only queried if a permission check
     * actually needs it.
     */
    public IncidentVFSSecurityIMPL(WorkflowEntryWrapper workflowEntry, String docLibraryRootUri, String mode, String division, String facilityId, String incidentType, String incidentStatus) {
        this.workflowEntry = workflowEntry;
        this.docLibraryRootUri = docLibraryRootUri;
        this.mode = mode;
        this.division = division;
        this.facilityId = facilityId;
        this.incidentType = incidentType;
        this.incidentStatus = incidentStatus;

    }

    @Override
    public boolean isReadable(FileObject theFile) throws Exception {
        boolean access = false;

        //check main security model for view permission
        access = getWorkflowEntry().getWfCallback().getUserProfile().hasAccess("51Incident.data", "view", getCustomFilter(true));
        if(access){
            return true;
        }

        //while the incident is still open, allow view if a workflow transition is available
        if (getWorkflowEntry() != null && !IncidentRpt.INCIDENT_STATUS_COMPLETE.equals(getIncidentStatus()) && !IncidentRpt.INCIDENT_STATUS_VOID.equals(getIncidentStatus()) && !IncidentRpt.INCIDENT_STATUS_TERMINATED.equals(getIncidentStatus())){
            if(isWFTransitionActionAvail()){
                access = true;
            }
        }

        return access;
    }

    @Override
    public boolean isWritable(FileObject theFile) throws Exception {
        boolean access = false;

        if (!incidentType.equals(IncidentRpt.INCIDENT_TYPE_NTA) && "EDIT".equalsIgnoreCase(mode) && getWorkflowEntry() != null && (IncidentRpt.INCIDENT_STATUS_COLLECT.equals(getIncidentStatus()) || IncidentRpt.INCIDENT_STATUS_COMPILE.equals(getIncidentStatus()))) {
            if (isWFTransitionActionAvail()) {
                access = true;
            }
        }
        if (incidentType.equals(IncidentRpt.INCIDENT_TYPE_NTA) && "EDIT".equalsIgnoreCase(mode) && getWorkflowEntry() != null && (IncidentRpt.INCIDENT_STATUS_INITIATE.equals(getIncidentStatus()) || IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW.equals(getIncidentStatus()))) {
            if (isWFTransitionActionAvail()) {
                access = true;
            }
        }

        // Overrides any grant above: a folder whose path occurs anywhere inside the root URI
        // string, such as the root folder itself, is never writable.
        if (theFile.getType().equals(FileType.FOLDER)){
            String theFileURI = theFile.getName().getPath();
            if (getDocLibraryRootUri().contains(theFileURI)) {
                return false;
            }
        }

        return access;
    }

    @Override
    public boolean isDeletable(FileObject theFile) throws Exception {
        boolean access = false;

        if (theFile.getType().equals(FileType.FILE)) {
            String theFileURI = theFile.getParent().getName().getURI() + "/";
            theFileURI = StringUtils.replace(theFileURI, "/c:/", "");
            theFileURI = StringUtils.replace(theFileURI, ":///", "://");
            if (getDocLibraryRootUri().equals(theFileURI)) {
                return false;
            }
        }

        if (!incidentType.equals(IncidentRpt.INCIDENT_TYPE_NTA) && "EDIT".equalsIgnoreCase(mode) && getWorkflowEntry() != null && (IncidentRpt.INCIDENT_STATUS_COLLECT.equals(getIncidentStatus()) || IncidentRpt.INCIDENT_STATUS_COMPILE.equals(getIncidentStatus()))) {
            if (isWFTransitionActionAvail()) {
                access = true;
            }
        }
        if (incidentType.equals(IncidentRpt.INCIDENT_TYPE_NTA) && "EDIT".equalsIgnoreCase(mode) && getWorkflowEntry() != null) {
            if (IncidentRpt.INCIDENT_STATUS_INITIATE.equals(getIncidentStatus()) || IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW.equals(getIncidentStatus())) {
                if (isWFTransitionActionAvail()) {
                    access = true;
                }
            }
        }

        return access;
    }


    /**
     * Delegates to IncidentReportSVC with this incident's division, facility, type and status plus
     * the view flag.
     */
    private String getCustomFilter(boolean isViewMode) throws ApplicationException {
         return IncidentReportSVC.buildCustomFilter(getDivision(),getFacilityId(),getIncidentType(),getIncidentStatus(),isViewMode);
    }

    private WorkflowEntryWrapper getWorkflowEntry() {
        return workflowEntry;
    }

    private void setIncidentStatus(String incidentStatus) {
        this.incidentStatus = incidentStatus;
    }

    public String getIncidentStatus() {
        return incidentStatus;
    }

    private void setDocLibraryRootUri(String docLibraryRootUri) {
        this.docLibraryRootUri = docLibraryRootUri;
    }

    public String getDocLibraryRootUri() {
        return docLibraryRootUri;
    }

    private void setDivision(String division) {
        this.division = division;
    }

    private String getDivision() {
        return division;
    }

    private void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    private String getFacilityId() {
        return facilityId;
    }

    private void setIncidentType(String incidentType) {
        this.incidentType = incidentType;
    }

    private String getIncidentType() {
        return incidentType;
    }


    /**
     * Asks the workflow entry only on the first call and reuses the cached Boolean afterwards;
     * callers check that the workflow entry is non-null before reaching this.
     */
    private boolean isWFTransitionActionAvail() throws Exception {
        if(this.WFTransitionActionAvail == null){
           if(getWorkflowEntry().isTransitionActionAvailable()){
               this.WFTransitionActionAvail = Boolean.TRUE;
           } else {
               this.WFTransitionActionAvail = Boolean.FALSE;
           }
        }
        return this.WFTransitionActionAvail;
    }

    public String getMode() {
        return mode;
    }
}
