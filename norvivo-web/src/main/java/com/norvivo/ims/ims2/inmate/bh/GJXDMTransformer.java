/*
 * Converts inmate data in both directions between the internal booking records and an XML inmate
 * document built from justice data model types. transformPreBook reads an incoming InmateType into
 * a new PreBookInfo. It takes the first supervision facility, the charges, and the first booking
 * subject's name, aliases, scars/marks/tattoos, residence, phone, birth date, IDs and physical
 * details, and hands the repeating parts to convertCharges, convertAliases and convertSMTs, which
 * each return one array slot per input entry in input order. transformInmate goes the other way,
 * building a fresh InmateDocument from an Inmate's booking, social detail, physical detail,
 * scar/mark/tattoo, alias and charge data. The class has no fields, so calls share no state and
 * can be made in any order.
 */
package com.norvivo.ims.ims2.inmate.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.StringUtil;
import com.norvivo.ims.ims2.inmate.info.Inmate;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasInfo;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasList;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeInfo;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeList;
import com.norvivo.ims.ims2.inmate.info.person.PhysicalDetailInfo;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookAliasInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookAliasList;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookChargeExtInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookChargeInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookChargeList;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookSMTInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookSMTList;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooInfo;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooList;
import com.correctionscorp.gjxdm.inmate.InmateDocument;
import com.correctionscorp.gjxdm.inmate.InmateType;

import gov.ojp.it.jxdm.ncic2000.x102.RACType;
import gov.ojp.it.jxdm.ncic2000.x102.SEXType;
import gov.ojp.it.jxdm.x303.AddressType;
import gov.ojp.it.jxdm.x303.BookingType;
import gov.ojp.it.jxdm.x303.ChargeType;
import gov.ojp.it.jxdm.x303.ContactInformationType;
import gov.ojp.it.jxdm.x303.DNAType;
import gov.ojp.it.jxdm.x303.DriverLicenseType;
import gov.ojp.it.jxdm.x303.EmploymentType;
import gov.ojp.it.jxdm.x303.EnforcementOfficialType;
import gov.ojp.it.jxdm.x303.FacilityType;
import gov.ojp.it.jxdm.x303.IDType;
import gov.ojp.it.jxdm.x303.LocationType;
import gov.ojp.it.jxdm.x303.OrganizationType;
import gov.ojp.it.jxdm.x303.PersonAssignedIDDetailsType;
import gov.ojp.it.jxdm.x303.PersonBiometricDetailsType;
import gov.ojp.it.jxdm.x303.PersonHeightMeasureType;
import gov.ojp.it.jxdm.x303.PersonNameType;
import gov.ojp.it.jxdm.x303.PersonPhysicalDetailsType;
import gov.ojp.it.jxdm.x303.PersonSocialDetailsType;
import gov.ojp.it.jxdm.x303.PersonType;
import gov.ojp.it.jxdm.x303.PersonWeightMeasureType;
import gov.ojp.it.jxdm.x303.PhysicalFeatureType;
import gov.ojp.it.jxdm.x303.ReleaseType;
import gov.ojp.it.jxdm.x303.ResidenceType;
import gov.ojp.it.jxdm.x303.StatuteType;
import gov.ojp.it.jxdm.x303.StreetType;
import gov.ojp.it.jxdm.x303.SubjectType;
import gov.ojp.it.jxdm.x303.SupervisionType;
import gov.ojp.it.jxdm.x303.TelephoneNumberType;
import gov.ojp.it.jxdm.x303.TextType;
import gov.ojp.it.jxdm.x303.proxy.xsd.x10.Date;
import gov.ojp.it.jxdm.x303.proxy.xsd.x10.NonNegativeInteger;

import java.util.Calendar;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * The deprecation suppression covers calls such as new Integer(String) in convertCharges; the
 * unchecked suppression covers the Object-returning Iterator loops in transformInmate that are
 * cast to their element types.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public class GJXDMTransformer {
    

    // Reads only the first entry of each repeated element it uses, except charges, aliases and
    // physical features, which are converted whole. The first booking and its first subject are
    // read without a size check, so the input must carry at least one of each. Checked exceptions
    // are declared, but the only failure raised in this body is an unchecked NumberFormatException
    // from a bad weight.
    public PreBookInfo transformPreBook(InmateType gjxdmInmate)
            throws SystemException, ApplicationException {

        // Each field is set only when its source element is present, so absent elements leave the
        // PreBookInfo default in place rather than an explicit value.
        PreBookInfo ims2PreBook = new PreBookInfo();

        gjxdmInmate.xmlText();

        // Only booking 0 is used; any further bookings in the document are not read.
        BookingType gjdxmBooking = gjxdmInmate.getBookingArray(0);

        // Get Supervision Facility info
        String facilityCode = null;
        // These locals only carry the facility values into the two setters below; nothing else in
        // the method reads them.
        String agencyCode = null;
        SupervisionType gjxdmSuper = null;                
        // Every level is size-checked, so a document with no supervision, no facility, or no
        // abbreviation or type text just leaves Jlocat and TOfficer unset.
        if (gjxdmInmate.sizeOfSupervisionArray() > 0) {
            gjxdmSuper = gjxdmInmate.getSupervisionArray(0);
            FacilityType supervisionFacility = null;
            if (gjxdmSuper.sizeOfSupervisionFacilityArray() > 0) {
                supervisionFacility = gjxdmSuper.getSupervisionFacilityArray(0);
                TextType facilityId = null;
                TextType agency = null;
                if (supervisionFacility.sizeOfOrganizationAbbreviationTextArray() > 0) {
                    facilityId = supervisionFacility.getOrganizationAbbreviationTextArray(0);
                    facilityCode = facilityId.getStringValue();
                    // The facility's first organization abbreviation text becomes Jlocat.
                    ims2PreBook.setJlocat(facilityCode);
                }
                if (supervisionFacility.sizeOfOrganizationTypeTextArray() > 0) {
                    agency = supervisionFacility.getOrganizationTypeTextArray(0);
                    agencyCode = agency.getStringValue();
                    // The facility's first organization type text is what fills TOfficer.
                    ims2PreBook.setTOfficer(agencyCode);
                }
            }
        }

        // The subject drives every block from here on; if it is null, only the facility and charge
        // data end up on the prebook.
        SubjectType bookingSubject = gjdxmBooking.getBookingSubjectArray(0);

        //Charges
        PreBookChargeList preBookCharges = new PreBookChargeList();
        // The charge list is attached before it is filled, so the prebook always has a charge
        // list, left empty when the inmate carries no charges.
        ims2PreBook.setPreBookCharges(preBookCharges);  
        ChargeType[] chargeArray = null;                    
        if (gjxdmInmate.sizeOfChargeArray() > 0) {
            chargeArray = gjxdmInmate.getChargeArray();
            // convertCharges returns one entry per charge in the same order, including blank
            // entries for null charges, and addArray appends them all.
            preBookCharges.addArray(convertCharges(chargeArray));   
        }

        if (bookingSubject != null) {

            // Get Inmate Name
            PersonNameType inmateName = bookingSubject
                    .getPersonNameArray(0);
            // Surname is cut to 20 characters and given and middle names to 12; StringUtils.left
            // passes shorter strings through unchanged, so a 13-letter given name such as
            // "Alexandrovich" becomes "Alexandrovic" and "Ann" stays "Ann".
            if (inmateName != null) {
                if (inmateName.sizeOfPersonSurNameArray() > 0) {
                    ims2PreBook.setLastName(StringUtils.left(
                            inmateName.getPersonSurNameArray(0)
                                    .getStringValue(), 20));
                }
                if (inmateName.sizeOfPersonGivenNameArray() > 0) {
                    ims2PreBook.setFirstName(StringUtils.left(
                            inmateName
                                    .getPersonGivenNameArray(0)
                                    .getStringValue(), 12));
                }
                if (inmateName.sizeOfPersonMiddleNameArray() > 0) {
                    ims2PreBook.setMiddle(StringUtils.left(
                            inmateName.getPersonMiddleNameArray(0)
                                    .getStringValue(), 12));
                }
                if (inmateName.sizeOfPersonSuffixNameArray() > 0) {
                    // The suffix is copied without any length cut.
                    ims2PreBook.setAffix(inmateName.getPersonSuffixNameArray(
                            0).getStringValue());
                }
            }

            // Aliases
            PreBookAliasList preBookAliases = null;
            PersonType[] aliases = null;
            // Unlike charges, the alias list is created and attached only when there is at least
            // one alias, so a prebook without aliases has no alias list set.
            if (bookingSubject.sizeOfPersonAliasArray() > 0) {
                aliases = bookingSubject.getPersonAliasArray();
                preBookAliases = new PreBookAliasList();
                ims2PreBook.setPreBookAliases(preBookAliases);
                preBookAliases
                        .addArray(convertAliases(aliases));

            }

            // Reads the same first name entry again and overwrites the given and surname with the
            // same 12- and 20-character cuts. Unlike the guarded block above, these two reads
            // expect both name parts to exist; the middle name is again set only when present.
            PersonNameType bookingSubjectName = bookingSubject
                    .getPersonNameArray(0);
            ims2PreBook.setFirstName(StringUtils.left(
                    bookingSubjectName.getPersonGivenNameArray(0)
                            .getStringValue(), 12));
            ims2PreBook.setLastName(StringUtils.left(
                    bookingSubjectName.getPersonSurNameArray(0)
                            .getStringValue(), 20));
            // Get Inmate Middle Name
            if (bookingSubjectName.sizeOfPersonMiddleNameArray() > 0) {
                ims2PreBook.setMiddle(StringUtils.left(
                        bookingSubjectName.getPersonMiddleNameArray(0)
                                .getStringValue(), 12));
            }

            // Scars Marks Tatoo Information
            if (bookingSubject.sizeOfPersonPhysicalDetailsArray() > 0
                    && bookingSubject.getPersonPhysicalDetailsArray(0)
                            .sizeOfPersonPhysicalFeatureArray() > 0) {
                // The list is attached whenever the first physical details has any features, so it
                // can end up empty when none of them carries a description.
                PreBookSMTList smtList = new PreBookSMTList();
                PhysicalFeatureType[] physicalFeatures = bookingSubject
                        .getPersonPhysicalDetailsArray(0)
                        .getPersonPhysicalFeatureArray();
                if (physicalFeatures != null && physicalFeatures.length > 0) {
                    // convertSMTs returns null when no feature has a non-blank description, which
                    // is why the result is null-checked before the loop.
                    PreBookSMTInfo[] smtInfos = convertSMTs(physicalFeatures);
                    if (smtInfos != null) {
                        // the list takes no null, so the features without a description are left out
                        for (int j = 0; j < smtInfos.length; j++) {
                            if (smtInfos[j] != null) {
                                smtList.add(smtInfos[j]);
                            }
                        }
                    }
                }
                ims2PreBook.setPreBookSMTs(smtList);
            }
 
            // Booking Subject Address
            if (bookingSubject.sizeOfResidenceArray() > 0) {
                // Only the first residence and its first address are read; streets, city, state
                // and zip all come from that one address.
                ResidenceType residence = bookingSubject
                        .getResidenceArray(0);
                if (residence != null) {
                    String add1 = null;
                    String add2 = null;
                    if (residence.sizeOfLocationAddressArray() > 0) {
                        StreetType location = null;
                        if (residence.getLocationAddressArray(0)
                                .sizeOfLocationStreetArray() > 0) {
                            location = residence
                                    .getLocationAddressArray(0)
                                    .getLocationStreetArray(0);
                        }
                        if (location != null) {
                             // The first street's first street name is read without a size check,
                             // so a street element must carry a name.
                             add1 = location.getStreetNameArray(0)
                                    .getStringValue();
                        }
                        if (residence.getLocationAddressArray(0)
                                .sizeOfLocationStreetArray() > 1) {
                            // The second street's first street name is read without a size check,
                            // just like the first.
                            add2 = residence.getLocationAddressArray(0)
                                    .getLocationStreetArray(1)
                                    .getStreetNameArray(0)
                                    .getStringValue();
                        }

                        String city = null;
                        if (residence.getLocationAddressArray(0)
                                .sizeOfLocationCityNameArray() > 0) {
                            // City, state and zip each take the first value of their element and
                            // stay null when that element is missing.
                            city = residence.getLocationAddressArray(0)
                                    .getLocationCityNameArray(0)
                                    .getStringValue();
                        }

                        String state = null;
                        if (residence.getLocationAddressArray(0)
                                .sizeOfLocationStateNameArray() > 0) {
                            state = residence.getLocationAddressArray(0)
                                    .getLocationStateNameArray(0)
                                    .getStringValue();
                        }

                        String zip = null;
                        if (residence.getLocationAddressArray(0)
                                .sizeOfLocationPostalCodeIDArray() > 0) {
                            // The zip is the first ID inside the first postal code ID; the postal
                            // code element must therefore hold at least one ID.
                            zip = residence.getLocationAddressArray(0)
                                    .getLocationPostalCodeIDArray(0)
                                    .getIDArray(0).getStringValue();
                        }
                        
                        // All five setters run once an address element exists, so any part not
                        // found is written as null.
                        ims2PreBook.setAddr1(add1);
                        ims2PreBook.setAddr2(add2);
                        ims2PreBook.setCity(city);
                        ims2PreBook.setState(state);
                        ims2PreBook.setZip(zip);
                    }
                }
            }

            // Booking Subject Primary Contact Information
            if (bookingSubject.sizeOfPrimaryContactInformationArray() > 0) {
                // Only the first contact's first telephone number is used, and its full ID string
                // is stored as given, with no reformatting.
                ContactInformationType primaryContactInfo = bookingSubject
                        .getPrimaryContactInformationArray(0);
                if (primaryContactInfo.sizeOfContactTelephoneNumberArray() > 0) {
                    TelephoneNumberType phone = primaryContactInfo
                            .getContactTelephoneNumberArray(0);
                    if (phone.sizeOfTelephoneNumberFullIDArray() > 0) {

                        ims2PreBook.setPhone(phone
                                .getTelephoneNumberFullIDArray(0)
                                .getStringValue());
                    }
                }
            }

            // The birth date is set only when the element exists and has a calendar value;
            // StandardCalendar.getInstance wraps the Calendar the element returns.
            if (bookingSubject.sizeOfPersonBirthDateArray() > 0
                    && bookingSubject.getPersonBirthDateArray(0)
                            .getCalendarValue() != null) {

                ims2PreBook.setBirthDate(StandardCalendar
                        .getInstance((Calendar) bookingSubject
                                .getPersonBirthDateArray(0).getCalendarValue()));
            }

            // Only the first assigned-ID details entry is read; its first other ID fills CID and
            // its first SSN ID fills the social security number.
            if (bookingSubject.sizeOfPersonAssignedIDDetailsArray() > 0) {
                PersonAssignedIDDetailsType ids = bookingSubject
                        .getPersonAssignedIDDetailsArray(0);
                if (ids.sizeOfPersonOtherIDArray() > 0
                        && ids.getPersonOtherIDArray(0).sizeOfIDArray() > 0) {
                    ims2PreBook.setCID(ids.getPersonOtherIDArray(0)
                            .getIDArray(0).getStringValue());
                }
                if (ids.sizeOfPersonSSNIDArray() > 0
                        && ids.getPersonSSNIDArray(0).sizeOfIDArray() > 0) {
                    String ssn = ids.getPersonSSNIDArray(0).getIDArray(0)
                            .getStringValue();
                    // Hyphens are stripped before storing, so a value such as 123-45-6789 is
                    // stored as 123456789; other characters are kept.
                    ssn = StringUtil.replace(ssn, "-", "");
                    ims2PreBook.setSsNumber(ssn);
                }
            }

            // Each physical value below is trimmed and set only when non-blank, so a
            // whitespace-only value leaves the field unset instead of storing spaces.
            if (bookingSubject.sizeOfPersonPhysicalDetailsArray() > 0) {
                PersonPhysicalDetailsType personPhysicalDetails = bookingSubject
                        .getPersonPhysicalDetailsArray(0);
                if (personPhysicalDetails.sizeOfPersonEyeColorTextArray() > 0) {
                    TextType eye = personPhysicalDetails
                            .getPersonEyeColorTextArray(0);
                    if (eye.getStringValue() != null
                            && eye.getStringValue().trim().length() > 0) {

                        ims2PreBook.setEyeColorCode(eye.getStringValue().trim());
                    }
                }
                if (personPhysicalDetails.sizeOfPersonHairColorTextArray() > 0) {
                    TextType hair = personPhysicalDetails
                            .getPersonHairColorTextArray(0);
                    if (hair.getStringValue() != null
                            && hair.getStringValue().trim().length() > 0) {

                        ims2PreBook
                                .setHairColorCode(hair.getStringValue().trim());
                    }
                }
                if (personPhysicalDetails.sizeOfPersonHeightMeasureArray() > 0) {
                    PersonHeightMeasureType height = personPhysicalDetails
                            .getPersonHeightMeasureArray(0);
                    if (height.getStringValue() != null
                            && height.getStringValue().trim().length() > 0) {

                        ims2PreBook
                                .setHeight(height.getStringValue().trim());
                    }
                }
                if (personPhysicalDetails.sizeOfPersonRaceCodeArray() > 0) {
                    RACType race = personPhysicalDetails
                            .getPersonRaceCodeArray(0);
                    if (race.getStringValue() != null
                            && race.getStringValue().trim().length() > 0) {

                        ims2PreBook.setRaceCode(race.getStringValue().trim());
                    }
                }
                if (personPhysicalDetails.sizeOfPersonSexCodeArray() > 0) {
                    SEXType sex = personPhysicalDetails.getPersonSexCodeArray(0);
                    if (sex.getStringValue() != null
                            && sex.getStringValue().trim().length() > 0) {

                        ims2PreBook.setSexCode(sex.getStringValue().trim());
                    }
                }
                if (personPhysicalDetails.sizeOfPersonWeightMeasureArray() > 0) {
                    PersonWeightMeasureType weight = personPhysicalDetails
                            .getPersonWeightMeasureArray(0);
                    if (weight.getStringValue() != null
                            && weight.getStringValue().trim().length() > 0) {

                        // Weight must be a plain integer after trimming; a value such as "180 lbs"
                        // makes Integer.parseInt throw NumberFormatException, which nothing here
                        // catches, so the whole transform fails.
                        ims2PreBook.setWeight(Integer.parseInt(weight
                                .getStringValue().trim()));
                    }
                }
                if (personPhysicalDetails.sizeOfPersonBuildTextArray() > 0) {
                    TextType build = personPhysicalDetails
                            .getPersonBuildTextArray(0);
                    if (build.getStringValue() != null
                            && build.getStringValue().trim().length() > 0) {
                        ims2PreBook.setBuildCode(build.getStringValue().trim());
                    }
                }
                if (personPhysicalDetails.sizeOfPersonComplexionTextArray() > 0) {
                    TextType complexion = personPhysicalDetails
                            .getPersonComplexionTextArray(0);
                    if (complexion.getStringValue() != null
                            && complexion.getStringValue().trim().length() > 0) {
                        ims2PreBook.setComplexion(complexion.getStringValue().trim());
                    }
                }
                if (personPhysicalDetails.sizeOfPersonHairFacialTextArray() > 0) {
                    TextType fhair = personPhysicalDetails
                            .getPersonHairFacialTextArray(0);
                    if (fhair.getStringValue() != null
                            && fhair.getStringValue().trim().length() > 0) {
                    }
                }
                if (personPhysicalDetails.sizeOfPersonHairLengthTextArray() > 0) {
                    TextType hairLength = personPhysicalDetails
                            .getPersonHairLengthTextArray(0);
                    if (hairLength.getStringValue() != null
                            && hairLength.getStringValue().trim().length() > 0) {
                    }
                }
                if (personPhysicalDetails.sizeOfPersonPhysicalFeatureArray() > 0) {
                    PhysicalFeatureType physical = personPhysicalDetails
                            .getPersonPhysicalFeatureArray(0);
                    if (physical.sizeOfPhysicalFeatureTypeTextArray() <= 0
                            && physical
                                    .sizeOfPhysicalFeatureTypeCodeArray() <= 0
                            && physical
                                    .sizeOfPhysicalFeatureDescriptionTextArray() > 0) {
                    }
                }

            }
        }
        // The returned prebook is a new object owned by the caller; the input document is only
        // read.
        return ims2PreBook;
    }
    // Turns each feature with a non-blank description into an SMT entry; features without one get
    // no entry. The match is case-sensitive and checks "TATTOOS" before "TATTOO", since "TATTOO"
    // is part of "TATTOOS" and would otherwise classify a plural entry as single.
    private PreBookSMTInfo[] convertSMTs(
            PhysicalFeatureType[] physicalFeatures) {
        // Records whether any slot was filled, so an all-null array is never returned.
        boolean gotOne = false; 
        // The result has one slot per input feature, in input order. Features without a non-blank
        // description leave their slot null; the caller skips those entries.
        PreBookSMTInfo[] preBookSMTs = new PreBookSMTInfo[physicalFeatures.length];     
        for (int i=0; i < physicalFeatures.length; i++){
            PreBookSMTInfo smtInfo = null;
            PhysicalFeatureType physicalFeature = physicalFeatures[i];
            if (physicalFeature != null 
                    && physicalFeature
                    .sizeOfPhysicalFeatureDescriptionTextArray() > 0
                    && physicalFeature.getPhysicalFeatureDescriptionTextArray(0)
                            .getStringValue() != null
                    && physicalFeature.getPhysicalFeatureDescriptionTextArray(0)
                            .getStringValue().trim().length() > 0) {
                gotOne = true;
                smtInfo = new PreBookSMTInfo();
                preBookSMTs[i] = smtInfo;
                // Every described feature starts as a scar with no IDDesc; only the tattoo
                // branches below change the code and set a description.
                smtInfo.setIDCode("Scars");              
                String desc = physicalFeature
                        .getPhysicalFeatureDescriptionTextArray(0)
                        .getStringValue().trim();   
                // Trace: "TATTOOS: EAGLE LEFT ARM" gives code Tattoo, desc "Tattoo Multiple", and
                // info " EAGLE LEFT ARM" with its leading space kept, because the trim ran before
                // the word was removed.
                if (desc.length() > 0 && desc.indexOf("TATTOOS") >= 0){
                    smtInfo.setIDCode("Tattoo");
                    smtInfo.setIDDesc("Tattoo Multiple");
                    // The colon form is removed first so that no stray ":" is left behind; these
                    // patterns hold no regex metacharacters, so replaceAll matches them literally.
                    desc = desc.replaceAll("TATTOOS:", "");
                    desc = desc.replaceAll("TATTOOS", "");
                }
                else if (desc.length() > 0 && desc.indexOf("TATTOO") >= 0){
                    smtInfo.setIDCode("Tattoo");
                    smtInfo.setIDDesc("Tattoo");
                    // Same removal for the single form, so "TATTOO: ROSE" leaves " ROSE" as the
                    // info text.
                    desc = desc.replaceAll("TATTOO:", "");
                    desc = desc.replaceAll("TATTOO", "");
                }
                // The text that remains after tattoo removal is capped at 35 characters, so a
                // 50-character description keeps only its first 35.
                if (desc.length() > 35){
                    desc = desc.substring(0,35);
                }
                smtInfo.setInfo(desc);
            }
        }
        
        // Callers must handle null here as well as null slots inside a returned array.
        if (gotOne) {
            return preBookSMTs;
        }
        return null;
    }

    // Produces one alias entry per input alias, in order, copying the first birth date and the
    // first name's surname, given and middle names with the same 20/12/12 character cuts used for
    // the booking subject.
    private PreBookAliasInfo[] convertAliases(
            PersonType[] aliases) {
        PreBookAliasInfo ai;  
        PreBookAliasInfo[] preBookAliasArray = new PreBookAliasInfo[aliases.length];
        PersonType alias;
        for (int i=0; i < aliases.length; i++){
            // The entry is created before the null check, so a null alias yields an empty
            // PreBookAliasInfo in its slot rather than a null, unlike convertSMTs.
            ai = new PreBookAliasInfo();
            preBookAliasArray[i] = ai;
            alias = aliases[i];
            if (alias != null){               
                if (alias.sizeOfPersonBirthDateArray() > 0) {
                    Date birthDate =
                        alias.getPersonBirthDateArray(0);
                    // Only the date element is null-checked; its calendar value is cast and passed
                    // to StandardCalendar.getInstance as is.
                    if (birthDate != null) {
                        ai
                            .setBirthDate(StandardCalendar
                                .getInstance((Calendar) birthDate
                                    .getCalendarValue())); 
                    }
                }
                if (alias.sizeOfPersonNameArray() > 0) {
                    PersonNameType nameType = alias.getPersonNameArray(0);
                    if (nameType != null) {
                        if (nameType.sizeOfPersonSurNameArray() > 0) {
                            ai.setLastName(StringUtils.left(
                                    nameType.getPersonSurNameArray(0)
                                        .getStringValue(), 20));
                        }
                        if (nameType.sizeOfPersonGivenNameArray() > 0) {
                            ai.setFirstName(StringUtils.left(
                                    nameType
                                        .getPersonGivenNameArray(0)
                                        .getStringValue(), 12));
                        }
                        if (nameType.sizeOfPersonMiddleNameArray() > 0) {
                            ai.setMiddleName(StringUtils.left(
                                    nameType.getPersonMiddleNameArray(0)
                                        .getStringValue(), 12));
                        }
                    }
                }
            }
        }

        return preBookAliasArray;           
    }

    // Produces one PreBookChargeInfo per charge, in order; a null charge leaves its entry blank.
    // The charge code is the trimmed first ID of the first statute code ID of the first statute,
    // set only when non-blank. A parsable count is put into a PreBookChargeExtInfo that also
    // carries the same charge code.
    private PreBookChargeInfo[] convertCharges(ChargeType[] chargeArray) {
        PreBookChargeInfo[] preBookChargeArray = new PreBookChargeInfo[chargeArray.length];        
        PreBookChargeInfo ci = null;
        for(int i=0; i < chargeArray.length; i++){
            ci = new PreBookChargeInfo();
            preBookChargeArray[i] = ci;            
            ChargeType charge = chargeArray[i];
            if (charge != null){
                // A charge without a statute is allowed and simply gets no charge code.
                StatuteType statute = charge.sizeOfChargeStatuteArray() > 0
                        ? charge.getChargeStatuteArray(0) : null;
                IDType sid  = null;
                TextType sidText = null;
                if (statute != null){
                    // Once a statute is present, its first code ID and that ID's first ID are read
                    // without size checks, so both must exist.
                    sid = statute.getStatuteCodeIDArray(0);
                    if (sid != null){
                        sidText = sid.getIDArray(0);                            
                        if (sidText != null
                            && sidText.getStringValue().trim().length() > 0)
                            ci.setChargeCode(sidText.getStringValue().trim());
                    }
                }
               
                // The count is optional, and a blank count string also leaves the extension unset.
                NonNegativeInteger chargeCount = charge.sizeOfChargeCountQuantityArray() > 0
                        ? charge.getChargeCountQuantityArray(0) : null;
                if (chargeCount != null){
                    String chargeCountString = chargeCount.getStringValue();
                    if (chargeCountString != null && chargeCountString.trim().length() > 0) {
                        PreBookChargeExtInfo pce = null;
                        try {
                            pce = new PreBookChargeExtInfo();
                            // The count is parsed before the extension is attached, so a bad value
                            // never leaves a half-filled extension on the charge. The string is
                            // not trimmed first, so "3" works but " 3" throws
                            // NumberFormatException.
                            pce.setChargeCount(new Integer(chargeCountString));
                            ci.setPreBookChargeExtInfo(pce);
                            // The extension repeats the charge code found above, trimmed the same
                            // way, and gets none when the charge has no code.
                            if (sidText != null
                              && sidText.getStringValue().trim().length() > 0)
                              pce.setChargeCode(sidText.getStringValue().trim());
                        }
                        catch (NumberFormatException ne){
                            // On a bad count the extension is discarded; the charge entry is still
                            // returned with its charge code, if any, but no count.
                            pce = null;
                        }
                    }
                }
            }
        }       
        return preBookChargeArray;
    }
    
    // Builds a new document in which almost every section is added unconditionally, so the output
    // always has one booking, subject, residence, contact, parents, spouse, emergency contact,
    // supervision and facility even when their values are null. Only age, weight, dependants,
    // spouse income, and the SMT, alias and charge lists are guarded. The booking, social detail
    // and physical detail must be non-null, as must the booking ID and physical sysId, because
    // toString is called on them.
    public InmateType transformInmate(Inmate ims2Inmate)
        throws SystemException, ApplicationException {

        // The InmateType returned is the element inside this new document, so the caller reaches
        // the document through that element.
        InmateDocument inmateDoc = InmateDocument.Factory.newInstance();
        InmateType gjxdmInmate = inmateDoc.addNewInmate();
        
        BookingInfo ims2Booking = ims2Inmate.getBooking();
        SocialDetailInfo ims2SocialDet = ims2Inmate.getSocialDetail();
        PhysicalDetailInfo ims2PhyDet = ims2Inmate.getPhysicalDetail();
        
        // -------Booking Information-----------------------------------
        BookingType gjdxmBooking = gjxdmInmate.addNewBooking();
        // The commit date is written as the booking's activity date, and the booking notes as its
        // comment text.
        gjdxmBooking.addNewActivityDate().setCalendarValue(ims2Booking.getCommitDate());            
        gjdxmBooking.addNewActivityCommentText().setStringValue(ims2Booking.getNotes());
        // The permanent ID becomes the agency record ID, and the booking ID, which must be
        // non-null, the document control ID.
        gjdxmBooking.addNewBookingAgencyRecordID().addNewID().setStringValue(ims2Booking.getPermanentID());
        gjdxmBooking.addNewBookingDocumentControlID().addNewID().setStringValue(ims2Booking.getBookingId().toString());
                
        SubjectType bookingSubject = gjdxmBooking.addNewBookingSubject();
        PersonNameType bookingSubjectName = bookingSubject.addNewPersonName();
        // Given name and surname get the same 12- and 20-character cuts that transformPreBook
        // applies when reading.
        bookingSubjectName.addNewPersonGivenName().setStringValue(StringUtils.left(ims2Booking.getFirstName(), 12));
        bookingSubjectName.addNewPersonSurName().setStringValue(StringUtils.left(ims2Booking.getLastName(),20));
        bookingSubjectName.addNewPersonSuffixName().setStringValue(ims2Booking.getAffix());
        // FSound is written as the subject name's soundex text.
        bookingSubjectName.addNewPersonNameSoundexText().setStringValue(ims2Booking.getFSound());        
        
        ResidenceType bookingSubjectResidence = bookingSubject.addNewResidence();
        AddressType residenceAddress = bookingSubjectResidence.addNewLocationAddress();
        StringBuffer resAddrBuf = new StringBuffer();
        if (ims2SocialDet.getLegalAddress1() != null) {
            resAddrBuf.append(ims2SocialDet.getLegalAddress1());
        }
        if (ims2SocialDet.getLegalAddress2() != null) {
            resAddrBuf.append(ims2SocialDet.getLegalAddress2());
        }
        residenceAddress.addNewAddressFullText().setStringValue(resAddrBuf.toString());
        residenceAddress.addNewLocationCityName().setStringValue(ims2SocialDet.getLegalCity());
        // The legal state code is written into the postal-service state code element, and the zip
        // into the first ID of the postal code.
        residenceAddress.addNewLocationStateCodeUSPostalService().setStringValue(ims2SocialDet.getLegalStateCode());        
        residenceAddress.addNewLocationPostalCodeID().addNewID().setStringValue(ims2SocialDet.getLegalZip());   
 
        ContactInformationType bookingSubjectContact = bookingSubject.addNewPrimaryContactInformation();
        bookingSubjectContact.addNewContactTelephoneNumber().addNewTelephoneNumberFullID().setStringValue(ims2SocialDet.getPhoneNumber());      
        bookingSubject.addNewPersonBirthDate().setCalendarValue(ims2Booking.getBirthDate());        
        bookingSubject.addNewPersonBirthPlaceCode().setStringValue(ims2SocialDet.getPlaceOfBirth());
        
        // The death date element is always added, even when the booking has no death date.
        bookingSubject.addNewPersonDeathDate().setCalendarValue(ims2Booking.getDeathDate());
        // Age is written as text and only when present, so no empty age element is created.
        if(ims2Booking.getAge() != null) {
            bookingSubject.addNewPersonAgeMeasure().setStringValue(ims2Booking.getAge().toString());
        }
        
        DriverLicenseType bookinSubjectDL = bookingSubject.addNewDriverLicense();
        // The driver's license state is stored as the license element's sensitivity text.
        bookinSubjectDL.setSensitivityText(ims2SocialDet.getDriversLicenseState());
        PersonAssignedIDDetailsType bookingSubPersonAssgn = bookingSubject.addNewPersonAssignedIDDetails();
        // The SSN is written as stored, and the customer ID goes into the AFIS ID slot and Ins
        // into the other ID slot.
        bookingSubPersonAssgn.addNewPersonSSNID().addNewID().setStringValue(ims2Booking.getSsNumber());
        bookingSubPersonAssgn.addNewPersonFBIID().addNewID().setStringValue(ims2Booking.getFbi());
        bookingSubPersonAssgn.addNewPersonAFISID().addNewID().setStringValue(ims2Booking.getCustomerId());
        bookingSubPersonAssgn.addNewPersonOtherID().addNewID().setStringValue(ims2Booking.getIns());
               
        PersonPhysicalDetailsType bookingSubPhyDet = bookingSubject.addNewPersonPhysicalDetails();
        // This first physical feature carries only the physical detail's sysId as its type code
        // and must have a non-null sysId; the scar/mark/tattoo features added below follow it.
        bookingSubPhyDet.addNewPersonPhysicalFeature().addNewPhysicalFeatureTypeCode().setStringValue(ims2PhyDet.getSysId().toString());
        
        // The height code is written as stored; weight is added only when present, as text.
        bookingSubPhyDet.addNewPersonHeightMeasure().setStringValue(ims2PhyDet.getHeightCode());
       
        if (ims2PhyDet.getWeightCode() != null) {
            bookingSubPhyDet.addNewPersonWeightMeasure().setStringValue(ims2PhyDet.getWeightCode().toString());
        }
        bookingSubPhyDet.addNewPersonEyeColorText().setStringValue(ims2PhyDet.getEyeColorCode());
       
        bookingSubPhyDet.addNewPersonHairColorText().setStringValue(ims2PhyDet.getHairColorCode());
        // Sex and race come from the booking record, while the other physical values come from the
        // physical detail record.
        bookingSubPhyDet.addNewPersonSexCode().setStringValue(ims2Booking.getSexCode());
        bookingSubPhyDet.addNewPersonRaceCode().setStringValue(ims2Booking.getRaceCode());                
        bookingSubPhyDet.addNewPersonBuildText().setStringValue(ims2PhyDet.getBodyBuildrCode());        
        bookingSubPhyDet.addNewPersonComplexionText().setStringValue(ims2PhyDet.getSkinComplexionCode());        
        bookingSubPhyDet.addNewPersonEyewearDescriptionText().setStringValue(ims2PhyDet.getGlassesIndicator());        
        bookingSubPhyDet.addNewPersonHairFacialText().setStringValue(ims2PhyDet.getFaceHairDescription());        
        bookingSubPhyDet.addNewPersonHairLengthText().setStringValue(ims2PhyDet.getHairLength());        
        bookingSubPhyDet.addNewPersonHandednessText().setStringValue(ims2PhyDet.getLeftRightHandIndicator());

        ScarMarkTatooList ims2SMTList = ims2Inmate.getScarMarkTatooList();
        // Each scar/mark/tattoo becomes its own feature: the SMT code as type code, the SMT
        // description as type text and the SMT info as description text.
        if (ims2SMTList!= null){
            for (Iterator it = ims2SMTList.iterator(); it.hasNext();){
                ScarMarkTatooInfo ims2SMT = (ScarMarkTatooInfo) it.next();
                PhysicalFeatureType phyFeature = bookingSubPhyDet.addNewPersonPhysicalFeature();
                phyFeature.addNewPhysicalFeatureTypeCode().setStringValue(ims2SMT.getSMTCode());
                phyFeature.addNewPhysicalFeatureTypeText().setStringValue(ims2SMT.getSMTDescription());
                phyFeature.addNewPhysicalFeatureDescriptionText().setStringValue(ims2SMT.getSMTInfo());
            }
        }
       
        PersonSocialDetailsType bookingSubSocDet = bookingSubject.addNewPersonSocialDetails();
        // Ethnicity and marital status come from the booking; citizenship, dependants and religion
        // come from the social detail.
        bookingSubSocDet.addNewPersonEthnicityCode().setStringValue(ims2Booking.getEthnicityCode());
        bookingSubSocDet.addNewPersonCitizenshipCodeFips104().setStringValue(ims2SocialDet.getCitizenOf());
        bookingSubSocDet.addNewPersonMaritalStatusText().setStringValue(ims2Booking.getMaritalStatus());
        if (ims2SocialDet.getNumberOfDependants() != null){
            // The number of dependants is written as text and only when present.
            bookingSubSocDet.addNewPersonDependentQuantity().setStringValue(ims2SocialDet.getNumberOfDependants().toString());
        }
        bookingSubSocDet.addNewPersonReligionText().setStringValue(ims2SocialDet.getReligion());
        
        PersonBiometricDetailsType bookingSubBioDet = bookingSubject.addNewPersonBiometricDetails();
        DNAType dnaTyp = bookingSubBioDet.addNewPersonDNA();
        // The DNA sample status and date from the booking are written under one DNA biometric
        // entry.
        dnaTyp.addNewBiometricStatus().addNewStatusText().setStringValue(ims2Booking.getDnsSampleStatus());
        dnaTyp.addNewBiometricCaptureDate().setCalendarValue(ims2Booking.getDnsSampleDate());
       

        XAliasList ims2XAliasList = ims2Inmate.getXAliasList();
        // Each alias becomes a PersonAlias with its given, middle and surname, soundex, birth date
        // and SSN; unlike the subject's names, these names are not cut to length.
        if (ims2XAliasList!= null){
            for (Iterator it = ims2XAliasList.iterator(); it.hasNext();){
                XAliasInfo ims2XAlias = (XAliasInfo) it.next();
                PersonType bookingSubAlias = bookingSubject.addNewPersonAlias();
                
                PersonNameType aliasName = bookingSubAlias.addNewPersonName();
                aliasName.addNewPersonGivenName().setStringValue(ims2XAlias.getFirstName());
                aliasName.addNewPersonMiddleName().setStringValue(ims2XAlias.getMiddle());
                aliasName.addNewPersonSurName().setStringValue(ims2XAlias.getLastName());
                aliasName.addNewPersonNameSoundexText().setStringValue(ims2XAlias.getLSound());
                
                bookingSubAlias.addNewPersonBirthDate().setCalendarValue(ims2XAlias.getBirthDate()); 
               
               PersonAssignedIDDetailsType aliasPerAssgnd = bookingSubAlias.addNewPersonAssignedIDDetails();
               aliasPerAssgnd.addNewPersonSSNID().addNewID().setStringValue(ims2XAlias.getSsNumber());
                
            }
        }

        // The emergency contact's name and address follow the same pattern as the subject's, with
        // the two address lines joined without a separator.
        ContactInformationType bookingSubEmergCon = bookingSubject.addNewPersonEmergencyContact();
        PersonType emergPerson = bookingSubEmergCon.addNewContactPerson();
        PersonNameType emergName = emergPerson.addNewPersonName();
        emergName.addNewPersonGivenName().setStringValue(ims2SocialDet.getEmergencyFirstname());
        emergName.addNewPersonSurName().setStringValue(ims2SocialDet.getEmergencyLastname());
        ResidenceType emergRes = emergPerson.addNewResidence();
        AddressType emergAddr = emergRes.addNewLocationAddress();
        StringBuffer emergAddrBuf = new StringBuffer();
        if (ims2SocialDet.getEmergencyAddress1() != null) {
            emergAddrBuf.append(ims2SocialDet.getEmergencyAddress1());
        }
        if (ims2SocialDet.getEmergencyAddress2() != null) {
            emergAddrBuf.append(ims2SocialDet.getEmergencyAddress2());
        }
        emergAddr.addNewAddressFullText().setStringValue(emergAddrBuf.toString());
        emergAddr.addNewLocationCityName().setStringValue(ims2SocialDet.getEmergencyCity());
        emergAddr.addNewLocationStateCodeUSPostalService().setStringValue(ims2SocialDet.getEmergencyStateCode());   
        emergAddr.addNewLocationPostalCodeID().addNewID().setStringValue(ims2SocialDet.getEmergencyZip());   
        TelephoneNumberType emergPhone = bookingSubEmergCon.addNewContactTelephoneNumber();
        // The emergency number is stored as the telephone element's sensitivity text, not as a
        // full telephone ID.
        emergPhone.setSensitivityText(ims2SocialDet.getEmergencyNumber());
           
        OrganizationType gangAffl = bookingSubject.addNewPersonGangAffiliation();
        // The gang affiliation value is written as the ID of a gang affiliation organization.
        gangAffl.addNewOrganizationID().addNewID().setStringValue(ims2SocialDet.getGangAffiliation());
            
        // Both parents are PersonParent entries told apart only by their comment text, mother
        // added first and father second.
        PersonType bookingSubMother = bookingSubject.addNewPersonParent();  
        bookingSubMother.setCommentText("MOTHER");
        PersonNameType motherName = bookingSubMother.addNewPersonName();
        motherName.addNewPersonGivenName().setStringValue(ims2SocialDet.getMotherFirstname());
        motherName.addNewPersonSurName().setStringValue(ims2SocialDet.getMotherLastname());
        ResidenceType motherRes = bookingSubMother.addNewResidence();
        AddressType motherAddr = motherRes.addNewLocationAddress();
        StringBuffer motherAddrBuf = new StringBuffer();
        if (ims2SocialDet.getMotherAddress1() != null) {
            motherAddrBuf.append(ims2SocialDet.getMotherAddress1());
        }
        if (ims2SocialDet.getMotherAddress2() != null) {
            motherAddrBuf.append(ims2SocialDet.getMotherAddress2());
        }
        motherAddr.addNewAddressFullText().setStringValue(motherAddrBuf.toString());
        motherAddr.addNewLocationCityName().setStringValue(ims2SocialDet.getMotherCity());
        motherAddr.addNewLocationStateCodeUSPostalService().setStringValue(ims2SocialDet.getMotherStateCode());        
        motherAddr.addNewLocationPostalCodeID().addNewID().setStringValue(ims2SocialDet.getMotherZip());             
        ContactInformationType motherContact = bookingSubMother.addNewPrimaryContactInformation();
        motherContact.addNewContactTelephoneNumber().addNewTelephoneNumberFullID().setStringValue(ims2SocialDet.getMotherNumber());
        EmploymentType motherEmpl = bookingSubMother.addNewEmployment();
        // Mother's job status goes into the employment status text, and her age is written only
        // when present.
        motherEmpl.addNewEmploymentStatus().addNewStatusText().setStringValue(ims2SocialDet.getMotherJobStstus());
        if (ims2SocialDet.getMotherAge() != null) {
            bookingSubMother.addNewPersonAgeMeasure().setStringValue(ims2SocialDet.getMotherAge().toString());
        }
        PersonSocialDetailsType motherSocialDet = bookingSubMother.addNewPersonSocialDetails();
        motherSocialDet.addNewPersonEducationLevelText().setStringValue(ims2SocialDet.getMotherEducationLevel());

        // The father block mirrors the mother block field for field, with "FATHER" as its comment
        // text.
        PersonType bookingSubFather = bookingSubject.addNewPersonParent();
        bookingSubFather.setCommentText("FATHER");
        PersonNameType fatherName = bookingSubFather.addNewPersonName();
        fatherName.addNewPersonGivenName().setStringValue(ims2SocialDet.getFatherFirstname());
        fatherName.addNewPersonSurName().setStringValue(ims2SocialDet.getFatherLastname());
        ResidenceType fatherRes = bookingSubFather.addNewResidence();
        AddressType fatherAddr = fatherRes.addNewLocationAddress();
        StringBuffer fatherAddrBuf = new StringBuffer();
        if (ims2SocialDet.getFatherAddress1() != null) {
            fatherAddrBuf.append(ims2SocialDet.getFatherAddress1());
        }
        if (ims2SocialDet.getFatherAddress2() != null) {
            fatherAddrBuf.append(ims2SocialDet.getFatherAddress2());
        }
        fatherAddr.addNewAddressFullText().setStringValue(fatherAddrBuf.toString());
        fatherAddr.addNewLocationCityName().setStringValue(ims2SocialDet.getFatherCity());
        fatherAddr.addNewLocationStateCodeUSPostalService().setStringValue(ims2SocialDet.getFatherStateCode()); 
              
        fatherAddr.addNewLocationPostalCodeID().addNewID().setStringValue(ims2SocialDet.getFatherZip());         
        ContactInformationType fatherContact = bookingSubFather.addNewPrimaryContactInformation();
        fatherContact.addNewContactTelephoneNumber().addNewTelephoneNumberFullID().setStringValue(ims2SocialDet.getFatherNumber());
        EmploymentType fatherEmpl = bookingSubFather.addNewEmployment();
        fatherEmpl.addNewEmploymentStatus().addNewStatusText().setStringValue(ims2SocialDet.getFatherJobStstus());
        if (ims2SocialDet.getFatherAge() != null) {
            bookingSubFather.addNewPersonAgeMeasure().setStringValue(ims2SocialDet.getFatherAge().toString());
        }
        PersonSocialDetailsType fatherSocialDet = bookingSubFather.addNewPersonSocialDetails();
        fatherSocialDet.addNewPersonEducationLevelText().setStringValue(ims2SocialDet.getFatherEducationLevel());

        // The spouse gets name, address, phone and employment; the employed-at-incarceration value
        // becomes the employment status text.
        PersonType bookingSubSpouse = bookingSubject.addNewPersonSpouse();
        PersonNameType spouseName = bookingSubSpouse.addNewPersonName();
        spouseName.addNewPersonGivenName().setStringValue(ims2SocialDet.getSpouseFirstname());
        spouseName.addNewPersonSurName().setStringValue(ims2SocialDet.getSpouseLastname());
        ResidenceType spouseRes = bookingSubSpouse.addNewResidence();
        AddressType spouseAddr = spouseRes.addNewLocationAddress();
        StringBuffer spouseAddrBuf = new StringBuffer();
        if (ims2SocialDet.getSpouseAddress1() != null) {
            spouseAddrBuf.append(ims2SocialDet.getSpouseAddress1());
        }
        if (ims2SocialDet.getSpouseAddress2() != null) {
            spouseAddrBuf.append(ims2SocialDet.getSpouseAddress2());
        }
        spouseAddr.addNewAddressFullText().setStringValue(spouseAddrBuf.toString());
        spouseAddr.addNewLocationCityName().setStringValue(ims2SocialDet.getSpouseCity());
        spouseAddr.addNewLocationStateCodeUSPostalService().setStringValue(ims2SocialDet.getSpouseStateCode());         
        spouseAddr.addNewLocationPostalCodeID().addNewID().setStringValue(ims2SocialDet.getSpouseZip());
        ContactInformationType spouseContact = bookingSubSpouse.addNewPrimaryContactInformation();
        spouseContact.addNewContactTelephoneNumber().addNewTelephoneNumberFullID().setStringValue(ims2SocialDet.getSpousePhone());
        EmploymentType spouseEmpl = bookingSubSpouse.addNewEmployment(); 
        spouseEmpl.addNewEmploymentStatus().addNewStatusText().setStringValue(ims2SocialDet.getSpouseEmployedAtIncarceration());
        if (ims2SocialDet.getSpouseIncome() != null) {
            // Spouse income is written as the employment earnings rate, as text, and only when
            // present.
            spouseEmpl.addNewEmploymentEarningsRate().setStringValue(ims2SocialDet.getSpouseIncome().toString());
        }
         
        EnforcementOfficialType bookingOfficer = gjdxmBooking.addNewBookingTransportOfficial();
        PersonNameType bookingOffName = bookingOfficer.addNewPersonName();
        // The transporting officer's name goes into the name's reporting person text, and the
        // officer ID into the badge ID.
        bookingOffName.setReportingPersonText(ims2Booking.getTransportingOfficerName());
        bookingOfficer.addNewEnforcementOfficialBadgeID().addNewID().setStringValue(ims2Booking.getTransportingOfficerId());

        //---------------  Charge information ---------------------
        ChargeList ims2ChargeList = ims2Inmate.getChargeList();
        // Only the offense date, tracking number and charge ID are written per charge, with no
        // statute or count; getChargeId must be non-null because of toString.
        if (ims2ChargeList != null && ims2ChargeList.size() > 0) {
            for (Iterator it = ims2ChargeList.iterator(); it.hasNext();){
                ChargeInfo ims2Charge = (ChargeInfo) it.next();
                ChargeType gjxdmCharge = gjxdmInmate.addNewCharge();
                gjxdmCharge.setReportedDate(ims2Charge.getOffenseDate());
                gjxdmCharge.addNewChargeTrackingID().addNewID().setStringValue(ims2Charge.getOffenderTrackingNumber());                
                gjxdmCharge.addNewChargeID().addNewID().setStringValue(ims2Charge.getChargeId().toString());                
            }
        }
            
        //---------------  Supervision information ---------------------
         
        SupervisionType gjxdmSuper = gjxdmInmate.addNewSupervision();       
        ReleaseType gjxdmRelease = gjxdmSuper.addNewSupervisionRelease();
        // Release date, time, releasing customer, location text, authority, city and state are
        // copied under one supervision release entry.
        gjxdmRelease.addNewActivityDate().setCalendarValue(ims2Booking.getReleasedDate());
        gjxdmRelease.addNewActivityTime().setStringValue(ims2Booking.getReleasedTime());
        OrganizationType releaseOrg = gjxdmRelease.addNewReleaseRecipientOrganization();
        releaseOrg.addNewOrganizationID().addNewID().setStringValue(ims2Booking.getReleasingCust());
        LocationType releaseToLoc = gjxdmRelease.addNewReleaseToLocation();
        AddressType releaseToLocAddr = releaseToLoc.addNewLocationAddress();
        releaseToLocAddr.addNewAddressFullText().setStringValue(ims2Booking.getReleasingToLocation());
        releaseToLocAddr.addNewLocationSecondaryUnitText().setStringValue(ims2Booking.getReleasedAuthority());
        releaseToLocAddr.addNewLocationCityName().setStringValue(ims2Booking.getReleasedCity());
        releaseToLocAddr.addNewLocationStateName().setStringValue(ims2Booking.getReleasedState());
        releaseToLocAddr.addNewLocationStateCodeUSPostalService().setStringValue(ims2Booking.getReleasedZip());
        
        // The facility carries only the booking's JLocat value, written as its facility ID.
        FacilityType supervisionFacility = gjxdmSuper.addNewSupervisionFacility();
        IDType facilityId = supervisionFacility.addNewFacilityID();
        facilityId.addNewID().setStringValue(ims2Booking.getJLocat());

        return gjxdmInmate;

    }  
    
    
    // Returns s with every occurrence of c removed, in order: kept characters are copied leftward
    // into a buffer of the same length and the tail is cut off. Trace: removeChar("a-b-c", '-')
    // writes a, b, c into slots 0 to 2, so current ends at 3 and the result is "abc". An empty s
    // gives an empty string, and a null s fails at s.length().
    public String removeChar( String s, char c ) {
        StringBuffer r = new StringBuffer( s.length() );
        // Setting the length first fills the buffer with null characters, so setCharAt can write
        // at any index below s.length().
        r.setLength( s.length() );
        int current = 0;
        for (int i = 0; i < s.length(); i ++) {
            char cur = s.charAt(i);
            // current never runs ahead of i, so every write lands in a slot that already exists.
            if (cur != c) r.setCharAt( current++, cur );
        }
        // drop the unused padding left by removed characters
        r.setLength( current );
        return r.toString();
    } 
    
}
