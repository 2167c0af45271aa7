/*
 * Converts a GJXDM inmate document by running its XML text through an XSLT stylesheet read from a
 * fixed file path and parsing the output back as an InmateDocument. Any failure in loading the
 * stylesheet, transforming or parsing is rethrown as ApplicationException. The kimsInmate and
 * facilityCode fields are set and read through plain accessors.
 */
package com.norvivo.ims.kims.inmate.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.ims.kims.inmate.info.Inmate;
import com.correctionscorp.gjxdm.inmate.InmateDocument;
import com.correctionscorp.gjxdm.inmate.InmateType;

import gov.ojp.it.jxdm.x303.AddressType;
import gov.ojp.it.jxdm.x303.BookingType;
import gov.ojp.it.jxdm.x303.ChargeType;
import gov.ojp.it.jxdm.x303.ContactInformationType;
import gov.ojp.it.jxdm.x303.EnforcementOfficialType;
import gov.ojp.it.jxdm.x303.FacilityType;
import gov.ojp.it.jxdm.x303.IDType;
import gov.ojp.it.jxdm.x303.LocationType;
import gov.ojp.it.jxdm.x303.OrganizationType;
import gov.ojp.it.jxdm.x303.PersonAssignedIDDetailsType;
import gov.ojp.it.jxdm.x303.PersonNameType;
import gov.ojp.it.jxdm.x303.PersonPhysicalDetailsType;
import gov.ojp.it.jxdm.x303.PersonSocialDetailsType;
import gov.ojp.it.jxdm.x303.PersonType;
import gov.ojp.it.jxdm.x303.PhysicalFeatureType;
import gov.ojp.it.jxdm.x303.ReleaseType;
import gov.ojp.it.jxdm.x303.ResidenceType;
import gov.ojp.it.jxdm.x303.SubjectType;
import gov.ojp.it.jxdm.x303.SupervisionType;
import gov.ojp.it.jxdm.x303.TelephoneNumberType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Expects a GJXDM inmate document as input.
 * The input document is run through an XSLT mapping into the KIMS inmate form.
 */
public class GJXDMToKimsInmateConverter {
    private Inmate kimsInmate;
	private String facilityCode;
	private String inmateNumber;
	private static String OTRCK = "OCCC";
	private static String LAC = "LAC";
	private static String MAC = "MAC";
	
	//jxdm components
    private InmateType gjxdmInmate;
    private AddressType address;
    private BookingType booking;
    private ChargeType charge;
    private ContactInformationType contactInfo;
    private EnforcementOfficialType enforcementOfficial;
    private LocationType location;
    private OrganizationType organization;
    private PersonAssignedIDDetailsType personIDs;
    private PersonNameType personName;
    private PersonPhysicalDetailsType physicalDetails;
    private PersonSocialDetailsType socialDetails;
    private PersonType person;
    private PhysicalFeatureType physicalFeature;
    private ReleaseType release;
    private ResidenceType residense;
    private SubjectType subject;
    private SupervisionType supervision;
    private TelephoneNumberType phone;
    
    private FacilityType supervisionFacility;
    private IDType facilityID;
    
	
	/**
	 * 
	 * @param inmateDocument
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public void convertInmate(InmateDocument inmateDocument) throws SystemException, ApplicationException{
        // The document's root inmate element; when it is absent, the method returns without
        // transforming anything.
        gjxdmInmate = inmateDocument.getInmate();
        if (gjxdmInmate != null){
	    	try{
	        	// A new factory and compiled stylesheet are built on every call. The stylesheet
	        	// path is absolute, so the file must exist on the host, or newTransformer fails
	        	// and the catch below turns that into an ApplicationException.
	        	TransformerFactory tFactory = TransformerFactory.newInstance();
	        	Transformer transformer  = tFactory.newTransformer(new StreamSource("/opt/applications/sampleclient/mapping/MapToKIMSInmate.xslt"));
	        	ByteArrayOutputStream fo = new ByteArrayOutputStream();
	        	// getBytes and ByteArrayOutputStream.toString both use the platform default
	        	// charset, so this XML round trip assumes that charset can encode the document's
	        	// text.
	        	transformer.transform(new StreamSource(new ByteArrayInputStream(inmateDocument.xmlText().getBytes())), new StreamResult(fo));        	
	        	String theString = fo.toString();
	        	// Parsing the transformed text surfaces malformed XSLT output as an XmlException,
	        	// which the catch below wraps.
	        	InmateDocument.Factory.parse(theString);
	    	} catch (Exception e){
	    		// Catching Exception means transformer configuration, transform and parse errors
	    		// all reach callers as ApplicationException, wrapping the original exception.
	    		throw new ApplicationException(e);
	    	}
        }
	}
	
	public void setKimsInmate(Inmate kimsInmate){
		this.kimsInmate = kimsInmate;
	}
	
	public Inmate getKimsInmate(){
		return this.kimsInmate;
	}
	
	public void setFacilityCode(String facilityCode){
		this.facilityCode = facilityCode;
	}
	
	public String getFacilityCode(){
		return this.facilityCode;
	}
}
