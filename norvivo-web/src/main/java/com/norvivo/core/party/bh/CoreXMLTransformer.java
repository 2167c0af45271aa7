/*
 * Converts core info objects (organizations, party locations, images and persons) into XMLBeans
 * document types. Each builder creates its result through the type's Factory, using the options
 * from getXmlOpts. Unless setXmlOpts supplied options, getXmlOpts builds pretty-print options with
 * zero indent and offset on first use. getPersonType reuses getImage for the photograph. Most
 * optional elements are added only when their source value is non-null, while the person name and
 * physical details elements are always added.
 */
package com.norvivo.core.party.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.image.Image;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.party.info.CorePartyAddressInfo;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyLocation;
import com.norvivo.core.person.info.CorePersonInfo;
import com.correctionscorp.core.AddressType;
import com.correctionscorp.core.BinaryType;
import com.correctionscorp.core.DateType;
import com.correctionscorp.core.DriverAuthorizationType;
import com.correctionscorp.core.IDType;
import com.correctionscorp.core.ImageType;
import com.correctionscorp.core.LocationType;
import com.correctionscorp.core.OrganizationType;
import com.correctionscorp.core.PersonBiometricDetailsType;
import com.correctionscorp.core.PersonNameType;
import com.correctionscorp.core.PersonPhysicalDetailsType;
import com.correctionscorp.core.PersonType;

import org.apache.xmlbeans.XmlOptions;

public class CoreXMLTransformer {
  /**
   * Options passed to every Factory call; null until setXmlOpts or the first getXmlOpts call fills
   * it.
   */
  XmlOptions xmlOpts;

  public void setXmlOpts(XmlOptions xmlOpts) {
    this.xmlOpts = xmlOpts;
  }

  public XmlOptions getXmlOpts() {
    // Built once and then reused by later calls; setting null through setXmlOpts makes the next
    // call rebuild the defaults.
    if (xmlOpts == null) {
      xmlOpts = new XmlOptions();
      xmlOpts.setSavePrettyPrint();
      xmlOpts.setSavePrettyPrintIndent(0);
      xmlOpts.setSavePrettyPrintOffset(0);
    }
    return xmlOpts;
  }

  public OrganizationType getOrganizationType( CoreOrganizationInfo info ) throws ApplicationException{
    OrganizationType type = null;
    type = OrganizationType.Factory.newInstance(getXmlOpts());
    // The ID element is written only when the key exists, so an unsaved organization yields just
    // its name and time zone, with the ID tagged "ORGID".
    if (info.getPartyId() != null) {
      IDType partyId = type.addNewOrganizationID();
      partyId.setID(info.getPartyId().toString());
      partyId.setIDTypeText("ORGID");
    }
    type.setOrganizationName(info.getPartyName());
    type.setOrganizationTimeZoneId(info.getTimeZoneId());
      
    return type;
  }

  public LocationType getLocation(CorePartyLocation info) throws ApplicationException {
    LocationType type = null;
    type = LocationType.Factory.newInstance(getXmlOpts());
    // Same pattern as the organization ID: the element is added only for a saved location and is
    // tagged "LOCID".
    if (info.getLocationId() != null) {
      IDType locID = type.addNewLocationId();
      locID.setID(info.getLocationId().toString());
      locID.setIDTypeText("LOCID");
    }
    // The location's description becomes the XML name, and its display description becomes the XML
    // description.
    type.setName(info.getDescription());
    type.setDescription(info.getDisplayDescription());
    return type;
  }

  public ImageType getImage(Image info) throws ApplicationException {
    ImageType type = null;
    type = ImageType.Factory.newInstance(getXmlOpts());
    // Both parts are optional, so an Image with neither an object nor a location produces an empty
    // ImageType.
    if (info.getImageObject() != null) {
      BinaryType theBinary = type.addNewImage();
      theBinary.setBinaryObjectBase64(info.getImageObject());
    }
    if (info.getImageLocation() != null) {
      type.setImageLocationURL(info.getImageLocation());      
    }
    return type;
  }

  public PersonType getPersonType(CorePersonInfo info) throws ApplicationException {
    PersonType type = null;
    type = PersonType.Factory.newInstance(getXmlOpts());

    // Name and birth date
    PersonNameType name = type.addNewPersonName();
    name.setPersonGivenName(info.getFirstName());
    name.setPersonSurName(info.getLastName());
    // Middle name is a repeating element, so it is appended rather than set, and only when
    // present.
    if (info.getMiddleName() != null) {
      name.addPersonMiddleName(info.getMiddleName());
    }
    name.setPersonSuffixName(info.getNameSuffix());
    name.setPersonFullName(info.getFullName());
    // Both the date value and its getDateAsString text are written into the same birth date
    // element.
    if (info.getBirthDate() != null) {
      DateType birthDate = type.addNewPersonBirthDate();
      birthDate.setDate(info.getBirthDate());
      birthDate.setDateString(info.getBirthDate().getDateAsString());
    }

    CorePartyAltIdInfo dlInfo = info.getDriverLicenseId();
    if (dlInfo != null) {
      // The licence value is tagged "DLNBR" and paired with its issuing state.
      DriverAuthorizationType dl = type.addNewDriverLicense();
      IDType dlNbr = dl.addNewDriverAuthorizationID();
      dlNbr.setID(dlInfo.getAltIdValue());
      dlNbr.setIDTypeText("DLNBR");
      dl.setDriverAuthorizationState(dlInfo.getState());
    }

   CorePartyAddressInfo addressInfo = info.getHomeAddress();
    if (addressInfo != null) {
      AddressType residence = type.addNewResidence();
      residence.setAddressFullText(addressInfo.getFullAddressDisplay());
    }

    // Text descriptions of physical values
    PersonPhysicalDetailsType phyDet = type.addNewPersonPhysicalDetails();
    phyDet.setPersonEyeColorText(info.getEyeColorDesc());
    phyDet.setPersonHairColorText(info.getHairColorDesc());
    phyDet.setPersonHeightMeasure(info.getHeightDesc());

    if (info.getPhotograph() != null) {
      PersonBiometricDetailsType bio = type.addNewPersonBiometricDetails();
      // Creating the empty image first makes index 0 exist, so the indexed setter below can
      // replace it with the image built by getImage.
      bio.addNewPersonDigitalImage();
      ImageType photo = getImage(info.getPhotograph());
      bio.setPersonDigitalImageArray(0, photo);
    }

    return type;
  }




}
