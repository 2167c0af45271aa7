/*
 * Builds XMLBeans facility profile documents from organization and ERP data.
 * getFacilityProfileTypes searches internal organizations carrying an FDM facility alternate id,
 * either for one id or, for "ALL", for every such organization. It turns each match into a
 * FacilityProfileType through transformOrgToFacilityProfile, which adds ERP address, phone and
 * employee data. getFacilityProfileListDoc wraps all matches, while getFacilityProfileDoc and
 * getFacilityProfileType keep only the first; no state is kept between calls, and failures surface
 * as ApplicationException.
 */
package com.norvivo.core.facility.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.bh.ErpToCoreTransformer;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.erp.info.AddressByDateList;
import com.norvivo.core.erp.info.AddressByDateSearch;
import com.norvivo.core.erp.info.ContactPhoneNumberList;
import com.norvivo.core.erp.info.ContactPhoneNumberSearch;
import com.norvivo.core.erp.sh.ErpFoundationServiceHelper;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAddressInfo;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.correctionscorp.core.facility.FacilityProfileDocument;
import com.correctionscorp.core.facility.FacilityProfileListDocument;
import com.correctionscorp.core.facility.FacilityProfileListType;
import com.correctionscorp.core.facility.FacilityProfileType;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class FacilityXMLService  {


    public FacilityXMLService() {
        super();
    }

    public FacilityProfileListDocument getFacilityProfileListDoc(String facilityId) throws ApplicationException {
        FacilityProfileListDocument facilityProfileListDoc = FacilityProfileListDocument.Factory.newInstance();
        FacilityProfileListType facilityProfileListType = facilityProfileListDoc.addNewFacilityProfileList();
        facilityProfileListType.setFacilityProfileArray(getFacilityProfileTypes(facilityId));
        return facilityProfileListDoc;
    }

    public FacilityProfileDocument getFacilityProfileDoc(String facilityId) throws ApplicationException {
        FacilityProfileDocument facilityProfileDoc = FacilityProfileDocument.Factory.newInstance();
        facilityProfileDoc.setFacilityProfile(getFacilityProfileType(facilityId));
        return facilityProfileDoc;
    }

    public FacilityProfileType getFacilityProfileType(String facilityId) throws ApplicationException {
        FacilityProfileType[] results = getFacilityProfileTypes(facilityId);
        // No match gives null rather than an empty array; otherwise the first organization in
        // search order is returned and any others are dropped.
        if(results == null) {
            return null;
        } 
        return results[0];
    }

    private FacilityProfileType[] getFacilityProfileTypes(String facilityId) throws ApplicationException {
        try {
            String fdmId = facilityId;
            OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
            CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
            // Limits the search to parties whose role is marked internal and which have an FDM
            // facility alternate id.
            orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
            orgSearch.getPartySearch().setPartyAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
            // "ALL", in any case, adds no alt id value filter, so every internal organization with
            // an FDM facility id is returned.
            if(!"ALL".equalsIgnoreCase(facilityId)) {
                // Stored FDM ids carry a trailing "00"; for example "123" is searched as "12300",
                // and "100" as "10000".
                fdmId = facilityId+"00";
                orgSearch.getPartySearch().setPartyAltIdValue(fdmId);
            }
            CoreOrganizationList orgList = orgSH.searchForOrganization(orgSearch);
            // An empty search result returns null, which getFacilityProfileType checks and
            // getFacilityProfileListDoc passes on to setFacilityProfileArray.
            if(orgList.size() == 0){
                return null;
            }
            FacilityProfileType[] results = new FacilityProfileType[orgList.size()];
            int i=0;
            // The index advances with the iterator, so results keeps the order of the organization
            // list.
            for(Iterator it = orgList.iterator();it.hasNext();i++) {
                results[i] = transformOrgToFacilityProfile((CoreOrganizationInfo)it.next());
            }
            return results;
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }

    private FacilityProfileType transformOrgToFacilityProfile(CoreOrganizationInfo org) throws ApplicationException {
        try {
            FacilityProfileType facilityProfileType = FacilityProfileType.Factory.newInstance();

            ErpFoundationServiceHelper erpFoundationSh = new ErpFoundationServiceHelper();
            ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();

            AddressByDateSearch erpAddrSearch = new AddressByDateSearch();
            // The address, phone and employee lookups are all keyed by the organization's employer
            // ERP address book number.
            erpAddrSearch.setAddressNumber(org.getEmployerErpAddressBookNbr());
            AddressByDateList erpAddrList = erpFoundationSh.searchAddressByDate(erpAddrSearch);

            ContactPhoneNumberSearch erpPhoneSearch = new ContactPhoneNumberSearch();
            erpPhoneSearch.setAddressNumber(org.getEmployerErpAddressBookNbr());
            ContactPhoneNumberList erpPhoneList = erpFoundationSh.searchContactPhoneNumber(erpPhoneSearch);
            
            EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
            erpEmpSearch.setEmployedAsOfDate(new StandardCalendar());
            erpEmpSearch.setEmployerAddressNumber(org.getEmployerErpAddressBookNbr());
            EmployeeMasterList empList = erpHRSH.searchEmployeeMaster(erpEmpSearch);
            
            ErpToCoreTransformer transformer = new ErpToCoreTransformer();
            // Runs with the organization and the ERP address and phone lists before the org's alt
            // ids, name and addresses are read below, so any changes it makes to the org appear in
            // the profile.
            transformer.transformEmployerToOrganization("system", org, erpAddrList, erpPhoneList);
            
            CorePartyAltIdInfo fdmAltId = org.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
            // Without an FDM alt id the profile's facility id stays unset.
            if(fdmAltId != null) {
                String facilityId = fdmAltId.getAltIdValue();
                // Reverses the suffix added for the search; removeEnd drops one "00" only, so
                // "10000" becomes "100" and "12300" becomes "123".
                if(facilityId.endsWith("00")) {
                    facilityId = StringUtils.removeEnd(facilityId, "00");
                }
                facilityProfileType.setFacilityId(facilityId);
            }
            facilityProfileType.setName(org.getName());
            facilityProfileType.setTimeZoneId(org.getTimeZoneId());
            facilityProfileType.setDivisionDesc(org.getDivision());
            // Only the "OrgPhysical" address feeds the profile; if it is absent, all address
            // fields stay unset.
            CorePartyAddressInfo addr = org.getAddressList().findByAddressTypeDesc("OrgPhysical");
            if(addr != null) {
                facilityProfileType.setAddrLine1(addr.getLine1());
                facilityProfileType.setAddrLine2(addr.getLine2());
                facilityProfileType.setAddrCity(addr.getCity());
                facilityProfileType.setAddrState(addr.getState());
                facilityProfileType.setAddrZip(addr.getZip());
            }
            // The employee count is the size of the ERP employee list for this employer as of the
            // StandardCalendar created above.
            facilityProfileType.setNbrEmployees(empList.size());
            return facilityProfileType;
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }
    
}
