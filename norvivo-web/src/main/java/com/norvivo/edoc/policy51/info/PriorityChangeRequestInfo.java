/*
 * Holds one request to change an incident report's categories, with its dates, justification,
 * type, status, response, comments and step to return to. Three fields are stored as text and
 * turned into objects on demand. The signatures XML is parsed into a SignatureList on the first
 * getSignatureList call. The from and to category types are kept as comma-joined id strings: the
 * list setters write them, and the list getters read them back through IncidentReportSVC. Each
 * derived object is cached in its field once built, so later reads skip parsing and service calls.
 */
package com.norvivo.edoc.policy51.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.edoc.policy51.SignatureList;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.bh.IncidentReportTransformer;
import com.correctionscorp.edoc.policy51.incidentReport.x10.SignatureListDocument;
import com.correctionscorp.edoc.policy51.incidentReport.x10.SignatureType;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class PriorityChangeRequestInfo extends CoreInfo {
    private Long changeRequestId;
    private Long incidentRptId;
    private StandardCalendar requestDate;
    private StandardCalendar responseDate;
    private String justification;
    private String requestType;
    private String requestStatus;
    /**
     * XML text of the signatures. getSignatureList parses it.
     */
    private String signatures;
    private String response;
    private String comments;
    private Integer returnToStep;
    /**
     * Comma-separated category type ids, such as "4,9". When the matching list field is null, the
     * list getters rebuild the list from these strings.
     */
    private String fromCategoryTypeIds;
    private String toCategoryTypeIds;
    private String voidPacket;
    
    /**
     * Cached lists behind the id strings. They stay null until set or lazily loaded.
     */
    private IncidentCategoryTypeList toCategoryTypeList;
    private IncidentCategoryTypeList fromCategoryTypeList;
	private SignatureList signatureList;

      
    public void setResponse(String response) {
        this.response = response;
    }
    public String getResponse() {
        return response;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
    public String getComments() {
        return comments;
    }

    public void setRequestDate(StandardCalendar requestDate) {
        this.requestDate = requestDate;
    }
    public StandardCalendar getRequestDate() {
        return requestDate;
    }

    public void setJustification(String justification) {
        this.justification = justification;
    }
    public String getJustification() {
        return justification;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
    public String getRequestType() {
        return requestType;
    }

    public void setReturnToStep(Integer returnToStep) {
        this.returnToStep = returnToStep;
    }
    public Integer getReturnToStep() {
        return returnToStep;
    }
    /**
     * Lazily builds the signature list from the signatures XML.
     * @return Returns the signature List.
     */
	public SignatureList getSignatureList() throws ApplicationException {
		// Builds only on the first call. Once built, the same list is returned even if the
		// signatures text changes later. With null signatures, an empty list is cached.
		if (this.signatureList == null) {
			this.signatureList = new SignatureList();
			if (getSignatures() != null) {
				try {
					// Any failure while parsing or loading is wrapped in ApplicationException. The
					// list created above stays in the field, so the next call returns it without
					// parsing again.
					SignatureListDocument sigXML = SignatureListDocument.Factory.parse(getSignatures());
					SignatureType[] theArray = sigXML.getSignatureList().getSignatureArray();
					IncidentReportTransformer trans = new IncidentReportTransformer();
					
					// The transformer fills this.signatureList in place from the parsed signature
					// array.
					trans.loadSignatureList(this.signatureList, theArray);
				} catch (Exception e) {
					throw new ApplicationException(e);
				} 
			}
		}
		return this.signatureList;
	}

	public void setIncidentRptId(Long incidentId) {
        this.incidentRptId = incidentId;
    }
    public Long getIncidentRptId() {
        return incidentRptId;
    }

    /**
     * Sets the category types being changed to and stores their ids.
     */
    public void setToCategoryTypeList(IncidentCategoryTypeList toCategoryTypeList) {
        // Null clears the id string. Otherwise the list's unique category type ids are joined with
        // commas, so ids 4 and 9 give "4,9".
        if(toCategoryTypeList == null) {
            setToCategoryTypeIds(null);
        } else {
            String theIds = StringUtils.join(toCategoryTypeList.getUniqueCategoryTypeIdList().iterator(), ",");
            
            setToCategoryTypeIds(theIds);
        }
        // Keeps the given list as the cache, so the getter returns it without a service call.
        this.toCategoryTypeList = toCategoryTypeList;
    }
    public IncidentCategoryTypeList getToCategoryTypeList() throws ApplicationException {
        
        //Lazy load the list from the ids.
        if(toCategoryTypeList == null && getToCategoryTypeIds() != null) {
            // Loads only when no list is cached and ids exist. Changing the ids through
            // setToCategoryTypeIds alone leaves an already cached list in place.
            IncidentReportSVC svc = new IncidentReportSVC();
            IncidentCategoryTypeSearch search = new IncidentCategoryTypeSearch();
            search.setCategoryTypeIdList(new ArrayList());
            
            // StringUtils.split drops empty tokens, so "4,,9" yields 4 and 9. A non-numeric token
            // makes new Integer throw NumberFormatException.
            String[] ids = StringUtils.split(getToCategoryTypeIds(), ",");
            for (int i = 0; i < ids.length; i++) {
                search.getCategoryTypeIdList().add(new Integer(ids[i]));
            }
            
            // The service result is cached, so later calls return it directly.
            toCategoryTypeList = svc.searchIncidentCategoryType(search);
        }
        
        return toCategoryTypeList;
    }

    public void setFromCategoryTypeList(IncidentCategoryTypeList fromCategoryTypeList) {
        // Mirrors setToCategoryTypeList for the from side: null clears the ids, otherwise the
        // unique ids are comma-joined and the list is cached.
        if(fromCategoryTypeList == null) {
            setFromCategoryTypeIds(null);
        } else {
            String theIds = StringUtils.join(fromCategoryTypeList.getUniqueCategoryTypeIdList().iterator(), ",");
            
            setFromCategoryTypeIds(theIds);
        }
        this.fromCategoryTypeList = fromCategoryTypeList;
    }
    
    public IncidentCategoryTypeList getFromCategoryTypeList() throws ApplicationException {
        
        //Lazy load the list from the ids.
        if(fromCategoryTypeList == null && getFromCategoryTypeIds() != null) {
            // Same lazy load as getToCategoryTypeList, driven by the from id string and cached in
            // fromCategoryTypeList.
            IncidentReportSVC svc = new IncidentReportSVC();
            IncidentCategoryTypeSearch search = new IncidentCategoryTypeSearch();
            search.setCategoryTypeIdList(new ArrayList());
            
            String[] ids = StringUtils.split(getFromCategoryTypeIds(), ",");
            for (int i = 0; i < ids.length; i++) {
                search.getCategoryTypeIdList().add(new Integer(ids[i]));
            }
            
            fromCategoryTypeList = svc.searchIncidentCategoryType(search);
        }
        
        return fromCategoryTypeList;
    }

    public void setFromCategoryTypeIds(String fromCategoryTypeIds) {
        this.fromCategoryTypeIds = fromCategoryTypeIds;
    }
    public String getFromCategoryTypeIds() {
        return fromCategoryTypeIds;
    }

    public void setToCategoryTypeIds(String toCategoryTypeIds) {
        // Sets the string only and keeps any cached to list. To change both together, set the list
        // through setToCategoryTypeList.
        this.toCategoryTypeIds = toCategoryTypeIds;
    }
    public String getToCategoryTypeIds() {
        return toCategoryTypeIds;
    }
    
    
    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }
    public String getRequestStatus() {
        return requestStatus;
    }

    public void setSignatures(String signatures) {
        this.signatures = signatures;
    }
    public String getSignatures() {
        return signatures;
    }
    
    public void setVoidPacket(String voidPacket) {
        this.voidPacket = voidPacket;
    }
    public String getVoidPacket() {
        return voidPacket;
    }
    
    
    
    public void setChangeRequestId(Long changeRequestId) {
        this.changeRequestId = changeRequestId;
    }
    public Long getChangeRequestId() {
        return changeRequestId;
    }
    
    public void setResponseDate(StandardCalendar responseDate) {
        this.responseDate = responseDate;
    }
    public StandardCalendar getResponseDate() {
        return responseDate;
    }
}
