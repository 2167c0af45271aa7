/*
 * Builds the rows of the monthly popcount report as maps keyed by the column names that
 * ReportPopcountFilterConfig defines. execute copies the requested facilities and appends two
 * pseudo facilities for the total and utilization rows. It then fetches daily totals for every
 * facility id over the date range. For each facility it collects the transaction types and their
 * daily entries and passes them to formatPopcountSheet, which adds one map per entry to a shared
 * row list. The rows are finally added to this list and sorted by facility name. getAgencyList
 * works on its own, mapping facility names to current housing contracts.
 */
package com.norvivo.ims.popcount.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.common.util.filterbuilder.MapComparator;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.CorrContractHousing;
import com.norvivo.ims.crm.info.CorrectionsContract;
import com.norvivo.ims.crm.info.CorrectionsContractList;
import com.norvivo.ims.crm.info.CorrectionsContractSearch;
import com.norvivo.ims.popcount.bh.CountTransactionBusinessHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.ComparatorUtils;

public class ReportPopcountFilteredList extends FilteredDomainList
{

	/**
	 * Maps three ownership codes to display labels; the constructor fills it.
	 */
	private Map facilityOwnedMap;
	
	private void initFields()
	{
		facilityOwnedMap = new HashMap();
	}
	public ReportPopcountFilteredList()
	{
		initFields();
		facilityOwnedMap.put("02", "Owned & Managed");
		facilityOwnedMap.put("01", "Managed Only");
		facilityOwnedMap.put("NA", "Not Applicable");
	}

	/**
	 * @param initialParams is used as filtering criteria for the
	 * report.
	 */
	protected void execute(Map initialParams) throws ApplicationException
	{
		try
		{
			// Sets domainConfig to a fresh ReportPopcountFilterConfig before any rows are built.
			initDomainConfigMappings();
			List agencyCountList = new ArrayList();

			StandardCalendar startRangeDate = (StandardCalendar)initialParams.get("startRangeDate");			
			StandardCalendar endRangeDate = (StandardCalendar)initialParams.get("endRangeDate");
			String agencyType = (String)initialParams.get("agencyType");
		
			
			// facility list
			CoreOrganizationList passedInList = (CoreOrganizationList)initialParams.get("facilityPopcountReportList");
			CoreOrganizationList facilityList = new CoreOrganizationList();
			// The facilities are copied into a new list, so the pseudo rows added below go into
			// that list and not into the one passed in.
			facilityList.addAll(passedInList);

			// add total pop count row(fake row).
			CoreOrganizationInfo totals = new CoreOrganizationInfo();
			// In character-code order, the leading "~" comes after letters and digits, which puts
			// these rows after real facility names once they are sorted by name. The party ids
			// 99999 and 99998 are the values the transaction loop tests in order to relabel these
			// rows.
			totals.setName("~Total Pop Count:");
			totals.setPartyId(new Integer(99999));
			
			// add total percentage row (fake row)
			CoreOrganizationInfo utilization = new CoreOrganizationInfo();
			utilization.setName("~Utilization Percent:");
			utilization.setPartyId(new Integer(99998));

			// Place the fake row at the and of the list.
			facilityList.add(totals);
			facilityList.add(utilization);

			CountTransactionList dailyCountList = new CountTransactionList();

			
			// get facilities - used to determine pop count per facility.
			ArrayList facilityIdsList = new ArrayList();
			Iterator idIterator = facilityList.iterator();
			while (idIterator.hasNext())
			{
				CoreOrganizationInfo theInfo = (CoreOrganizationInfo)idIterator.next();
				facilityIdsList.add(theInfo.getPartyId());
			}
			
			// get total daily count.
			CountTransactionBusinessHandler popcountService = new CountTransactionBusinessHandler();

			CountTransactionSearch search = new CountTransactionSearch();
			if (facilityIdsList != null || facilityIdsList.size() > 0) 
			{			 
				search.setFacilityIdsList(facilityIdsList);
			}
			search.setStartRangeDate(startRangeDate);
			search.setEndRangeDate(endRangeDate);
			if (agencyType != null && agencyType.equals("-1") == false) 
			{			 
				search.setAgencyType(agencyType);
			}

			// Fetched once for all facility ids, the two pseudo ids included. formatPopcountSheet
			// reads every day's count from this list and not from the per-type entries.
			dailyCountList = popcountService.getCountTransactionsTotals(search);

			// start the list with each facility
			for (Iterator facilityIterator = facilityList.iterator(); facilityIterator.hasNext();)
			{
			   CoreOrganizationInfo facilityInfo = (CoreOrganizationInfo)facilityIterator.next();
				
				CountTransactionSearch searchTransactions = new CountTransactionSearch();
				searchTransactions.setFacilityId( facilityInfo.getPartyId() );
				searchTransactions.setStartRangeDate( startRangeDate );
				searchTransactions.setEndRangeDate( endRangeDate );
				// get distinct list of transaction types
				CountTransactionList transactionTypeList = popcountService.getDistinctTransactionTypes(searchTransactions);
				
				
				CountTransactionList agencyList = new CountTransactionList();
				// get daily count per transaction type
				for (Iterator transactionIterator = transactionTypeList.iterator(); transactionIterator.hasNext();)
				{
			   	CountTransactionInfo theInfo = (CountTransactionInfo)transactionIterator.next();
					
					// is this the row for total pop count?
					if (theInfo.getFacilityId().equals(99999))
					{
						theInfo.setRuleDescription("Total");						
						agencyList.add(theInfo);							
					} else
					// is this the row for total percentage row (fake row)
						if (theInfo.getFacilityId().equals(99998))
					{
						theInfo.setRuleDescription("Daily Occupancy %");						
						agencyList.add(theInfo);							
					} else
					{
						CountTransactionSearch theSearch = new CountTransactionSearch();
						theSearch.setAgencyId(theInfo.getAgencyId());
						theSearch.setFacilityId(theInfo.getFacilityId());
						theSearch.setHousingRuleId(theInfo.getHousingRuleId());
						theSearch.setCountRuleId(theInfo.getCountRuleId());
						
						
						// add daily count to list for each particular transaction type
						
						CountTransactionList transList = popcountService.getDailyPopcountEntryList(theSearch);
						agencyList.addAll(transList);
					} // else
				} // for transactionIterator

		   	// Build the new popcount sheet with the agencies beneath each 
		   	// particular facility		   	
				formatPopcountSheet(agencyList, facilityInfo, agencyCountList, endRangeDate, dailyCountList);	
	
			} // for
					
			addAll(agencyCountList);
		   // Collections.sort is stable, so rows with the same facility name keep the order in
		   // which formatPopcountSheet added them.
		   sortList(this);			
		} catch (ApplicationException e)
		{		
			// An ApplicationException passes through unchanged. Any other failure is wrapped, so
			// callers of execute only ever see ApplicationException.
			throw e;
		}
		catch (Exception e)
		{
			throw new ApplicationException(e);
		}
		
	}


	/**
	 * Sorts the row maps ascending by their facilityName entry. The chained comparator holds just
	 * this one comparator.
	 */
	public void sortList(List finalList)
	{
		List comparatorList = new ArrayList();
		MapComparator orderBeanComparator = new MapComparator("facilityName", "ascending");
		comparatorList.add(orderBeanComparator);
		Comparator theComparator = ComparatorUtils.chainedComparator(comparatorList);
		Collections.sort(finalList, theComparator);
		
	}

	public void initDomainConfigMappings()
	{
		this.domainConfig = new ReportPopcountFilterConfig();
	}
	
	/***
	 * 
	 * This method will format the report into a printable format. The values will be formatted so that
	 * they appear in the correct columns. 
	 * 
	 */
	private void formatPopcountSheet(CountTransactionList agencyList, 
												CoreOrganizationInfo facility,
												List agencyCountList,
												StandardCalendar endRangeDate,
												CountTransactionList dailyCountList)
				throws Exception
	{
		StandardCalendar currentDate = new StandardCalendar();
		Calendar cal = StandardCalendar.getInstance();
		
		int dayOfMonth;
		
		dayOfMonth = currentDate.get(Calendar.DAY_OF_MONTH);
		dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		Integer currentDay = new Integer(dayOfMonth);

		int numberOfDay = currentDay.intValue();
		
		// Days are filled only up to a cutoff. If currentDate is after the end of the range, the
		// cutoff is the end date's day of month, e.g. 30 for a range ending on the 30th. Otherwise
		// it is the day of month read from cal, e.g. 12 on the 12th. Day keys past the cutoff are
		// left out of the row map.
		if (currentDate.after(endRangeDate))
		{
			numberOfDay = endRangeDate.get(Calendar.DAY_OF_MONTH);
		}
		else
		{
			numberOfDay = currentDay.intValue();
		}

		CountTransactionInfo countTransInfo = null;
		CountTransactionList agencyCntList = null;
		CountTransactionList agencyDayCountList = null;
		
		// A facility with no entries in agencyList adds no rows and so does not appear in the
		// report.
		if (agencyList != null && agencyList.size() > 0)
		{
			Map dailyCountMap = null;
			Iterator agencyIterator = agencyList.iterator();
			while (agencyIterator.hasNext() )
			{
				dailyCountMap = new HashMap();
				dailyCountMap.put("facilityName", facility.getName());
				dailyCountMap.put("facilityNumber", facility.getPartyId());
				
				CountTransactionInfo theTransaction = (CountTransactionInfo)agencyIterator.next();
									
				// Counts come from the shared daily totals, matched on facility, agency, housing
				// rule and count rule. The agencyList entry supplies only these keys and the
				// labels.
				agencyCntList = dailyCountList.findByFacilityAgencyHousingCountList(
					theTransaction.getFacilityId(),
					theTransaction.getAgencyId(),
					theTransaction.getHousingRuleId(),
					theTransaction.getCountRuleId());			
				
				dailyCountMap.put("agencyId", theTransaction.getAgencyId() );
				dailyCountMap.put("agencyName", theTransaction.getAgencyName() );
				dailyCountMap.put("ruleDescription", theTransaction.getRuleDescription() );

				
				// find the count based upon daily pop count 
				for (int i = 1; i <= numberOfDay; i++)
				{					
					agencyDayCountList = agencyCntList.findByDayOfMonth(new Integer(i));
					
					if (agencyDayCountList != null && agencyDayCountList.size() > 0)
					{
						// Only the first entry found for a day is used. A day with no entry, or
						// whose verified count is null, shows 0.
						countTransInfo = (CountTransactionInfo)agencyDayCountList.get(0);
					} else
					{
						countTransInfo = null;
					}
								
					int verifiedCnt = 0;
					if (countTransInfo != null && countTransInfo.getVerifiedCount() != null)
					{
						verifiedCnt = countTransInfo.getVerifiedCount().intValue();
					}

					// Day columns are keyed "1", "2", ... to match the field names built by
					// ReportPopcountFilterConfig.
					dailyCountMap.put(Integer.toString(i), new Integer(verifiedCnt));
				
				} // for int ...			

				// Adds one row map per agencyList entry. The caller's list collects the rows for
				// all facilities before they are added to this list.
				agencyCountList.add(dailyCountMap);
				
			} // while					
			
		} // if
		
	} // formatPopcountSheet
	
	public Map getAgencyList()
	{
		Map facilityAgencyMap = new HashMap();

		try
		{
			CRMService cRMService = new CRMService();
			
			CorrectionsContractSearch agencySearch = new CorrectionsContractSearch();
			// Only contracts effective as of a newly created StandardCalendar are searched.
			agencySearch.setEffectiveAsOfDate(new StandardCalendar());
			CorrectionsContractList contractList = cRMService.searchCorrectionsContract(agencySearch);
			if(contractList != null)
			{
				for(int contractIndex = 0; contractIndex<contractList.size();contractIndex++)
				{
					CorrectionsContract correctionsContractInfo = (CorrectionsContract)contractList.get(contractIndex);
					for(int houseIndex = 0; houseIndex < correctionsContractInfo.getHousingList().size(); houseIndex++)
					{
						CorrContractHousing corrContractHousing = (CorrContractHousing)correctionsContractInfo.getHousingList().get(houseIndex);						
						//create a map for this agency
						Map agencyMap = facilityAgencyMap.get(corrContractHousing.getFacility().getName()) instanceof Map ? (Map)facilityAgencyMap.get(corrContractHousing.getFacility().getName()) : null;
						if (agencyMap == null)
						{
							agencyMap = new HashMap();
						}
						agencyMap.put("housingContractId", corrContractHousing.getContractId());
						agencyMap.put("agencyName", corrContractHousing.getAgency().getAgencyName());
						agencyMap.put("agencyNumber",corrContractHousing.getAgency().getAgencyId());
						agencyMap.put("facilityName", corrContractHousing.getFacility().getName());
						agencyMap.put("facilityNumber", corrContractHousing.getFacility().getPartyId());
						
						//map this facility to its contract.
						facilityAgencyMap.put(corrContractHousing.getFacility().getName(), correctionsContractInfo);						
					} // for houseIndex				
				} // for contractIndex
				
			} // if
			
		} catch (Exception e)
		{
			// Errors are printed, and the map built so far is returned, possibly empty, instead of
			// the error being thrown.
			e.printStackTrace();
		}
		
		return facilityAgencyMap;
	}
	
} // ReportPopcountFilteredList
