/*
 * Copies ERP employee and employer data onto core person and organization records, updating them
 * in place and returning the same object that was passed in. Each method finds or creates one
 * address entry and one telecom entry per mapped type, stamps it with the system user as creator
 * or editor, clears its change record, then sets fields and reads isDirty to learn whether the
 * copy altered anything. ERP phone type codes are translated into core telecom type descriptions,
 * and numbers are reformatted into a display string before storing. For a person, a detected
 * change is finally pushed onto the person itself by re-setting the last name.
 */
package com.norvivo.core.erp.bh;

import com.norvivo.core.erp.hr.info.EmployeeInfo;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.info.AddressByDate;
import com.norvivo.core.erp.info.AddressByDateList;
import com.norvivo.core.erp.info.ContactPhoneNumber;
import com.norvivo.core.erp.info.ContactPhoneNumberList;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.party.info.CorePartyAddressInfo;
import com.norvivo.core.party.info.CorePartyAddressList;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyTelecomInfo;
import com.norvivo.core.party.info.CorePartyTelecomList;
import com.norvivo.core.person.info.CorePersonInfo;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * ErpToCoreTransformer
 *
 */
public class ErpToCoreTransformer {

    /**
     * Default constructor.
     */
    public ErpToCoreTransformer(){
        super();
    }

    /**
     * Transform an EmployeeMaster into a CorePerson. 
     * @param systemUser Name of the system user
     * @param employerRole Employer party role
     * @param person Person to update
     * @param erpEmployee Employee info
     * @param erpAddressList Employee Address list
     * @param erpPhoneList Employee phone list
     * @return CorePersonInfo
     */
    public CorePersonInfo transformEmployeeToPerson ( String  systemUser, CorePartyRoleInfo employerRole, 
                                                      CorePersonInfo person, EmployeeMaster erpEmployee,
                                                      AddressByDateList erpAddressList, 
                                                      ContactPhoneNumberList erpPhoneList ) {
        
        boolean hasChanged = false;
        
        if ( person.getPartyId() == null || person.getPartyId().intValue() <= 0 ) {
            hasChanged = true;
        }
        
        // Set employee number
        EmployeeInfo empInfo = new EmployeeInfo(person);
        // The employee number comes from the ERP address number and is set before the person's
        // change record is cleared, so this assignment does not count toward the isDirty check
        // that follows the field copies.
        empInfo.setEmployeeNumber(erpEmployee.getAddressNumber());
        
        person.clearChangeRepository();
                        
        person.setBirthDate(erpEmployee.getDateOfBirth() );
        person.setFirstName(erpEmployee.getFirstName());
        person.setLastName(erpEmployee.getLastName());
        person.setMiddleName(erpEmployee.getMiddleName());
        person.setSSN(erpEmployee.getEmployeeTaxId());
        person.setGender(erpEmployee.getGender());
        person.setInternalInd("Y");
        
        // This replaces the value set for a party with no id, so from here the flag reflects only
        // whether the copied person fields changed, latched to true by any later address or phone
        // change.
        hasChanged = person.isDirty();
        
        // Copy address information to address list
        if ( erpAddressList != null && erpAddressList.size() > 0 ) {
            // Every ERP address writes into the same single "PerHome" entry, so with several
            // addresses the last one in list order wins; for example, two addresses leave one home
            // entry holding the second address's lines.
            for (Iterator it=erpAddressList.iterator(); it.hasNext(); ) {
                AddressByDate erpAddress = (AddressByDate) it.next();
                
                if ( person.getAddressList() == null ) {
                    person.setAddressList(new CorePartyAddressList());
                }
                
                // Looking the entry up on each pass means the first iteration may create it and
                // later iterations find and edit it instead of adding duplicates.
                CorePartyAddressInfo coreAddress = person.getAddressList().findByAddressTypeDesc("PerHome");
                
                if ( coreAddress == null ) {
                    coreAddress = new CorePartyAddressInfo();
                    coreAddress.setAddressTypeDesc("PerHome");
                    coreAddress.setCreatedBy(systemUser);
                    person.getAddressList().add(coreAddress);
                } else {
                    coreAddress.setEditedBy(systemUser);
                }
                
                // Clearing here, after the creator or editor stamp, makes isDirty report only the
                // address field copies below, so an address whose values already match leaves the
                // flag unchanged.
                coreAddress.clearChangeRepository();
                
                coreAddress.setLine1(erpAddress.getAddressLine1());
                coreAddress.setLine2(erpAddress.getAddressLine2());
                coreAddress.setLine3(erpAddress.getAddressLine3());
                coreAddress.setCity(erpAddress.getCity());
                coreAddress.setCounty(erpAddress.getCounty());
                coreAddress.setState(erpAddress.getState());

                // The flag is only ever raised, never lowered, so one changed address is enough
                // even if later ones match their stored values.
                if ( !hasChanged ) {
                    hasChanged = coreAddress.isDirty();
                }
            }
        }
        
        // Copy phone detail to phone number list
        if ( erpPhoneList != null && erpPhoneList.size() > 0 ) {
            for (Iterator it=erpPhoneList.iterator(); it.hasNext(); ) {
                ContactPhoneNumber erpPhone = (ContactPhoneNumber) it.next();

                if ( person.getTelecomList() == null ) {
                    person.setTelecomList(new CorePartyTelecomList());
                }

                String erpPhoneType = erpPhone.getPhoneNumberTypeUDC();
                String coreTelecomType = null;

                // Translate ERP phone number types into the correct types
                if ( erpPhoneType.equalsIgnoreCase("") ) {
                    if ( erpPhone.getSequenceNbr() < 2 ) {
                        coreTelecomType = "PerWorkPhone1";
                    }
                } else if ( erpPhoneType.equalsIgnoreCase("CAR") || erpPhoneType.equalsIgnoreCase("C") ) {
                    coreTelecomType = "PerHomeCell1";
                } else if ( erpPhoneType.equalsIgnoreCase("FAX") || erpPhoneType.equalsIgnoreCase("F") ) {
                    coreTelecomType = "PerWorkFax1";
                } else if ( erpPhoneType.equalsIgnoreCase("HOM") || erpPhoneType.equalsIgnoreCase("H") ) {
                    coreTelecomType = "PerHomePhone1";
                } else if ( erpPhoneType.equalsIgnoreCase("HEMG") ) {
                    coreTelecomType = "PerHomeEmergency";
                } else if ( erpPhoneType.equalsIgnoreCase("WEMG") ) {
                    coreTelecomType = "PerWorkEmergency";
                } else {
                    continue;
                }

                if ( coreTelecomType == null ) {
                    continue;
                }

                // As with addresses, one telecom entry exists per type description, so two ERP
                // phones that map to the same type overwrite each other and the later one in the
                // list is kept.
                CorePartyTelecomInfo corePhone = person.getTelecomList().findByTelecomTypeDesc(coreTelecomType);
                
                if ( corePhone == null ) {
                    corePhone = new CorePartyTelecomInfo();
                    corePhone.setTelecomTypeDesc(coreTelecomType);
                    corePhone.setCreatedBy(systemUser);
                    person.getTelecomList().add(corePhone);
                } else {
                    corePhone.setEditedBy(systemUser);
                }
                
                corePhone.clearChangeRepository();
                
                // The stored number is a display string built from the trimmed area code and
                // number: area code "555" with number "1234567" becomes "(555)123-4567"; a
                // ten-character number such as "5551234567" is appended unsplit, giving
                // "(555)5551234567" if an area code is also present; a blank area code yields just
                // "123-4567"; both blank store an empty string.
                StringBuffer phoneNumber = new StringBuffer();
                
                if ( erpPhone.getPhoneAreaCode() != null && erpPhone.getPhoneAreaCode().trim().length() >0 ) {
                    phoneNumber.append("(" + erpPhone.getPhoneAreaCode().trim() + ")");
                }
                
                if ( erpPhone.getPhoneNumber() != null && erpPhone.getPhoneNumber().trim().length() >0 ) {
                    // Only exactly seven characters after trimming get the hyphen between the
                    // first three and last four; any other length is kept as is.
                    if ( erpPhone.getPhoneNumber().trim().length() == 7 ) {
                        phoneNumber.append( StringUtils.left(erpPhone.getPhoneNumber().trim(),3) );
                        phoneNumber.append("-");
                        phoneNumber.append( StringUtils.right(erpPhone.getPhoneNumber().trim(),4) );
                    } else {
                        phoneNumber.append( erpPhone.getPhoneNumber().trim() );
                    }
                }
                
                corePhone.setNumber(phoneNumber.toString());

                
                if ( !hasChanged ) {
                    hasChanged = corePhone.isDirty();
                }
                
            }
        }
        
        // Reset the last name so the person is marked as changed
        if ( hasChanged ) {
            // hasChanged can be raised by an address or phone entry alone, so this step relies on
            // the last-name setter to record a change on the person itself even when the name
            // value ends up the same.
            person.setLastName(null);
            person.setLastName(erpEmployee.getLastName());
        }
        
        return person;
        
    }

    /**
     * Transform ERP address and phone lists into a CoreOrganizationInfo. 
     * @param systemUser Name of the system user
     * @param organization Organization
     * @param erpAddressList address list
     * @param erpPhoneList phone list
     * @return CoreOrganizationInfo
     */
    public CoreOrganizationInfo  transformEmployerToOrganization (   String  systemUser, 
                                                                    CoreOrganizationInfo organization, 
                                                                    AddressByDateList erpAddressList, 
                                                                    ContactPhoneNumberList erpPhoneList ) {
        
        // Unlike the person method, no ERP organization fields are copied here; only the address
        // and phone lists are merged onto the organization.
        boolean hasChanged = false;


        if ( organization.getPartyId() == null || organization.getPartyId().intValue() <= 0 ) {
            hasChanged = true;
        }

        // Copy address information to address list
        if ( erpAddressList != null && erpAddressList.size() > 0 ) {
            for (Iterator it=erpAddressList.iterator(); it.hasNext(); ) {
                AddressByDate erpAddress = (AddressByDate) it.next();

                if ( organization.getAddressList() == null ) {
                    organization.setAddressList(new CorePartyAddressList());
                }

                // Every ERP address updates the single "OrgPhysical" entry, so the last address in
                // the list determines the stored lines.
                CorePartyAddressInfo coreAddress = organization.getAddressList().findByAddressTypeDesc("OrgPhysical");

                if ( coreAddress == null ) {
                    coreAddress = new CorePartyAddressInfo();
                    coreAddress.setAddressTypeDesc("OrgPhysical");
                    coreAddress.setCreatedBy(systemUser);
                    organization.getAddressList().add(coreAddress);
                } else {
                    coreAddress.setEditedBy(systemUser);
                }

                // Cleared after the creator or editor stamp so that isDirty below reflects only
                // the copied address lines, city, county and state.
                coreAddress.clearChangeRepository();

                coreAddress.setLine1(erpAddress.getAddressLine1());
                coreAddress.setLine2(erpAddress.getAddressLine2());
                coreAddress.setLine3(erpAddress.getAddressLine3());
                coreAddress.setCity(erpAddress.getCity());
                coreAddress.setCounty(erpAddress.getCounty());
                coreAddress.setState(erpAddress.getState());

                if ( !hasChanged ) {
                    hasChanged = coreAddress.isDirty();
                }
            }
        }

        // Copy phone detail to phone number list
        if ( erpPhoneList != null && erpPhoneList.size() > 0 ) {
            for (Iterator it=erpPhoneList.iterator(); it.hasNext(); ) {
                ContactPhoneNumber erpPhone = (ContactPhoneNumber) it.next();

                if ( organization.getTelecomList() == null ) {
                    organization.setTelecomList(new CorePartyTelecomList());
                }

                // The translation table is the same one used for employees, so organization phones
                // are stored under the person-style type descriptions; blank types with sequence 2
                // or more and unrecognised codes are skipped.
                String erpPhoneType = erpPhone.getPhoneNumberTypeUDC();
                String coreTelecomType = null;

                // Translate ERP phone number types into the correct types
                if ( erpPhoneType.equalsIgnoreCase("") ) {
                    if ( erpPhone.getSequenceNbr() < 2 ) {
                        coreTelecomType = "PerWorkPhone1";
                    }
                } else if ( erpPhoneType.equalsIgnoreCase("CAR") || erpPhoneType.equalsIgnoreCase("C") ) {
                    coreTelecomType = "PerHomeCell1";
                } else if ( erpPhoneType.equalsIgnoreCase("FAX") || erpPhoneType.equalsIgnoreCase("F") ) {
                    coreTelecomType = "PerWorkFax1";
                } else if ( erpPhoneType.equalsIgnoreCase("HOM") || erpPhoneType.equalsIgnoreCase("H") ) {
                    coreTelecomType = "PerHomePhone1";
                } else if ( erpPhoneType.equalsIgnoreCase("HEMG") ) {
                    coreTelecomType = "PerHomeEmergency";
                } else if ( erpPhoneType.equalsIgnoreCase("WEMG") ) {
                    coreTelecomType = "PerWorkEmergency";
                } else {
                    continue;
                }

                if ( coreTelecomType == null ) {
                    continue;
                }

                // Lookup by type description keeps at most one telecom entry per mapped type, so
                // repeated ERP phones of one type overwrite the same entry.
                CorePartyTelecomInfo corePhone = organization.getTelecomList().findByTelecomTypeDesc(coreTelecomType);

                if ( corePhone == null ) {
                    corePhone = new CorePartyTelecomInfo();
                    corePhone.setTelecomTypeDesc(coreTelecomType);
                    corePhone.setCreatedBy(systemUser);
                    organization.getTelecomList().add(corePhone);
                } else {
                    corePhone.setEditedBy(systemUser);
                }

                corePhone.clearChangeRepository();

                // Formatting matches the employee method: area code "555" with "1234567" gives
                // "(555)123-4567", other lengths are appended trimmed but unsplit.
                StringBuffer phoneNumber = new StringBuffer();

                if ( erpPhone.getPhoneAreaCode() != null && erpPhone.getPhoneAreaCode().trim().length() >0 ) {
                    phoneNumber.append("(" + erpPhone.getPhoneAreaCode().trim() + ")");
                }

                if ( erpPhone.getPhoneNumber() != null && erpPhone.getPhoneNumber().trim().length() >0 ) {
                    if ( erpPhone.getPhoneNumber().trim().length() == 7 ) {
                        phoneNumber.append( StringUtils.left(erpPhone.getPhoneNumber().trim(),3) );
                        phoneNumber.append("-");
                        phoneNumber.append( StringUtils.right(erpPhone.getPhoneNumber().trim(),4) );
                    } else {
                        phoneNumber.append( erpPhone.getPhoneNumber().trim() );
                    }
                }

                corePhone.setNumber(phoneNumber.toString());


                if ( !hasChanged ) {
                    hasChanged = corePhone.isDirty();
                }

            }
        }
        
        // No last-name style reset happens here, so the organization is returned carrying only
        // whatever changes its own setters and child entries recorded.
        return organization;
        
    }
}
