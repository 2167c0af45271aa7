/*
 * Builds filter columns by walking each facility returned by FacilityServiceHelper, finding its
 * organization party and then its corrections contracts, and adding a text field named after each
 * housing agency to domainConfig. domainConfig is created as a PopcountFilterConfig only when the
 * first field is added, so it stays as it was if no housing entry is found. The range dates and
 * facilityPartyId come from initialParams. Because a single try wraps the whole walk, the first
 * exception stops processing of all remaining facilities and is only printed.
 */
package com.norvivo.ims.popcount.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.facility.info.FacilityInfo;
import com.norvivo.core.facility.info.FacilityList;
import com.norvivo.core.facility.sh.FacilityServiceHelper;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.CorrContractHousing;
import com.norvivo.ims.crm.info.CorrectionsContract;
import com.norvivo.ims.crm.info.CorrectionsContractList;
import com.norvivo.ims.crm.info.CorrectionsContractSearch;
import com.norvivo.ims.popcount.bh.CountTransactionBusinessHandler;

import java.util.Map;

public class PopcountFilteredList extends FilteredDomainList {

/**
 * Adds a text field to the domain configuration for each agency housed
 * under the contracts of the listed facilities.
 * @param initialParams
 */
    @Override
    protected void execute(Map initialParams)
    {

    	try {
		
    		StandardCalendar startRangeDate = (StandardCalendar) initialParams.get("startRangeDate");
    		StandardCalendar endRangeDate = (StandardCalendar) initialParams.get("endRangeDate");
            String facilityPartyId = (String) initialParams.get("facilityPartyId");
            // Stays -1 when no facilityPartyId is given; a non-numeric value throws
            // NumberFormatException, which lands in the general catch.
            Integer facilityId = new Integer(-1);
        
			if (facilityPartyId != null){ 
    	        	facilityId = new Integer(facilityPartyId);
    	        }

			CountTransactionList countTransactionList = new CountTransactionList();
    	    
        	CountTransactionBusinessHandler countTransactionBusinessHandler = new CountTransactionBusinessHandler();
            CountTransactionSearch countTransactionSearch = new CountTransactionSearch();
            countTransactionSearch.setFacilityId(facilityId);
            countTransactionSearch.setStartRangeDate(StandardCalendar.getInstance(startRangeDate));
            countTransactionSearch.setEndRangeDate(StandardCalendar.getInstance(endRangeDate));
                        
            FacilityServiceHelper sh = new FacilityServiceHelper();  
            FacilityList facilityList = sh.getList(null, null);
            System.out.println("facilityList.size: "+facilityList.size());

						
			CRMService cRMService = new CRMService();
			// One search object serves every facility; its facility id is overwritten on each pass
			// before the contract search runs.
			CorrectionsContractSearch agencySearch = new CorrectionsContractSearch();
			
			for (int facilityIndex = 0; facilityIndex < facilityList.size(); facilityIndex++) {
				
				FacilityInfo facilityInfo = (FacilityInfo) facilityList.get(facilityIndex);
				System.out.println("facilityInfo: "+facilityInfo.getName());
				// Throws NumberFormatException when the facility number is not numeric, ending the
				// walk.
				Integer facilityNumber = Integer.valueOf(facilityInfo.getFacilityNumber());
				// Looks up the facility party whose FDM facility id is the id of the current list
				// entry. A facility without that party, or a null alt id, throws, and that
				// exception is swallowed below.
				CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
				orgSearch.getPartySearch().setPartyAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
				orgSearch.getPartySearch().setPartyAltIdValue(facilityInfo.getFacilityId());
				CoreOrganizationInfo facilityParty = (CoreOrganizationInfo) new OrganizationServiceHelper().searchForOrganization(orgSearch).get(0);
				// The party id of the facility's ORGANIZATION_OMSJLOCAT alt id is what the
				// contract search filters on.
				CorePartyAltIdInfo jlocatId = cRMService.getFacility(facilityParty.getPartyId())
							.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
				System.out.println("CorePartyAltIdInfo: "+jlocatId);
				agencySearch.setFacilityId(jlocatId.getPartyId());
				CorrectionsContractList contractList = cRMService.searchCorrectionsContract(agencySearch);
				// A null contract list skips this facility, and an empty one adds nothing.
				if (contractList != null) {
					for (int contractIndex = 0; contractIndex < contractList.size(); contractIndex++) {
						
						CorrectionsContract correctionsContractInfo = (CorrectionsContract) contractList.get(contractIndex);	
						System.out.println("housingList: "+correctionsContractInfo.getHousingList());			
						
                        // getHousingList() is read on every pass and must be non-null, or the loop
                        // throws.
                        for (int houseIndex = 0; houseIndex < correctionsContractInfo.getHousingList().size(); houseIndex++) {
							
                            CorrContractHousing corrContractHousing = (CorrContractHousing) correctionsContractInfo.getHousingList().get(houseIndex);
                            System.out.println("corrContractHousing.getAgencyName(): "+corrContractHousing.getAgency().getAgencyName());

                            // The agency name is both the lookup name and the title; an agency
                            // housed under several contracts or facilities is passed to
                            // addFieldDataType once for each housing entry.
                            String fieldLookUpName = corrContractHousing.getAgency().getAgencyName();
                            String fieldType = "text";
                            String title = fieldLookUpName;
                            
							// Lazy creation keeps an existing config and its fields across calls;
							// a new one is made only while domainConfig is still null.
							if (this.domainConfig == null) {
								this.domainConfig = new PopcountFilterConfig();										
							}
							this.domainConfig.addFieldDataType(fieldLookUpName, fieldType, title); 
                        }
					}				
				}				
				System.out.println("domainConfig: " +domainConfig);

			}

		} catch (ApplicationException e) {
			e.printStackTrace();
		}catch(Exception e1) {
			e1.printStackTrace();
		}
    	
        return;
    }

}
