/*
 * Keeps a list that accepts only CountTransactionInfo entries and offers filters that each build a
 * new CountTransactionList of matches. Each filter walks the entries in order, casts each one to
 * CountTransactionInfo and compares one or more fields against the arguments. Matches are added to
 * the result as the same objects, not copies, in their original order. An entry whose compared
 * field is null is skipped rather than matched.
 */
package com.norvivo.ims.popcount.info;

import com.norvivo.core.common.info.CoreList;

/**
 * Class CountTransactionList: a list holding only CountTransactionInfo entries.
 */
@SuppressWarnings(value = {"E0000", "E0001"})
public class CountTransactionList extends CoreList {

    /**
     * Add list entry of type CountTransactionInfo. If the object is not an instance of CountTransactionInfo then throw an illegal argument exception.
     * @param object Object
     * @return boolean
     */
    @Override
    public boolean add(Object object) {

        // The find methods cast every entry to CountTransactionInfo and depend on this check for
        // entries added here; a null argument also fails instanceof and is rejected.
        if (!(object instanceof CountTransactionInfo)) {

            throw new IllegalArgumentException("CountTransactionList only deals with CountTransactionInfo objects");

        }

        return super.add(object);
    }

    /**
     * findByFacility method
     * @param facilityId Integer
     * @return CountTransactionList
     */
    public CountTransactionList findByFacility(Integer facilityId) {
        CountTransactionList countList = new CountTransactionList();
        for (Object o : this) {
            CountTransactionInfo info = (CountTransactionInfo) o;
            if (info.getFacilityId() != null) {
                // equals is called on the argument, so a null facilityId throws
                // NullPointerException as soon as any entry has a facility id.
                if (facilityId.equals(info.getFacilityId())) {
                    countList.add(info);
                }
            }
        }
        return countList;
    }

    /**
     * findByAgency method
     * @param agencyId Integer
     * @return CountTransactionList
     */
    public CountTransactionList findByAgency(Integer agencyId) {
        CountTransactionList countList = new CountTransactionList();
        for (Object o : this) {
            CountTransactionInfo info = (CountTransactionInfo) o;
            if (info.getAgencyId() != null) {
                // Here equals is called on the entry's value, so a null agencyId simply matches
                // nothing.
                if (info.getAgencyId().equals(agencyId)) {
                    countList.add(info);
                }
            }
        }
        return countList;
    }

    /**
     * findByFacilityAndAgency method
     * @param facilityNk String
     * @param agencyId Integer
     * @return CountTransactionList
     */
    public CountTransactionList findByFacilityAndAgency(String facilityNk, Integer agencyId) {
        CountTransactionList countList = new CountTransactionList();
        for (Object o : this) {
            CountTransactionInfo info = (CountTransactionInfo) o;
            if (info.getAgencyId() != null) {
                // This String overload compares facilityNk and not facilityId; a null facilityNk
                // or agencyId matches nothing, because each entry value is checked for null before
                // equals.
                if (info.getAgencyId().equals(agencyId)) {
                    if (info.getFacilityNk() != null) {
                        if (info.getFacilityNk().equals(facilityNk)) {
                            countList.add(info);
                        }
                    }
                }
            }
        }
        return countList;
    }

    /**
     * findByFacilityAndAgency method
     * @param facilityId Integer
     * @param agencyId Integer
     * @return CountTransactionList
     */
    public CountTransactionList findByFacilityAndAgency(Integer facilityId, Integer agencyId) {
        CountTransactionList countList = new CountTransactionList();
        for (Object o : this) {
            CountTransactionInfo info = (CountTransactionInfo) o;
            if (info.getAgencyId() != null) {
                // This overload calls equals on both arguments, so agencyId must be non-null once
                // an entry has an agency id, and facilityId must be non-null once such an entry
                // also has a facility id.
                if (agencyId.equals(info.getAgencyId())) {
                    if (info.getFacilityId() != null) {
                        if (facilityId.equals(info.getFacilityId())) {
                            countList.add(info);
                        }
                    }
                }
            }
        }
        return countList;
    }

    /**
     * findByFacilityAgencyHousingCountList method
     * @param facilityId Integer
     * @param agencyId Integer
     * @param housingRuleId Integer
     * @param countRuleId Integer
     * @return CountTransactionList
     */
    public CountTransactionList findByFacilityAgencyHousingCountList(Integer facilityId, Integer agencyId, Integer housingRuleId,
            Integer countRuleId) {
        CountTransactionList countList = new CountTransactionList();
        for (Object o : this) {
            CountTransactionInfo info = (CountTransactionInfo) o;
            // Which arguments are null selects how many fields are compared. For example, with
            // facility 5, agency 2, housing 7 and countRuleId null, the middle branch keeps
            // entries with agency 2, facility 5 and housing 7 whatever their count rule. Any other
            // pattern, such as a null agencyId or a null housingRuleId with a non-null
            // countRuleId, matches nothing and returns an empty list.
            if (agencyId != null && facilityId != null && housingRuleId != null && countRuleId != null) {
                if (agencyId.equals(info.getAgencyId())) {
                    if (facilityId.equals(info.getFacilityId())) {
                        if (housingRuleId.equals(info.getHousingRuleId())) {
                            if (countRuleId.equals(info.getCountRuleId())) {
                                countList.add(info);
                            }
                        }
                    }
                }
            } else {
                if (agencyId != null && facilityId != null && housingRuleId != null && countRuleId == null) {
                    if (agencyId.equals(info.getAgencyId())) {
                        if (facilityId.equals(info.getFacilityId())) {
                            if (housingRuleId.equals(info.getHousingRuleId())) {
                                countList.add(info);
                            }
                        }
                    }
                } else {
                    // Narrowest case: only agency and facility are compared, and both rule ids
                    // must be null.
                    if (agencyId != null && facilityId != null && housingRuleId == null && countRuleId == null) {
                        if (agencyId.equals(info.getAgencyId())) {
                            if (facilityId.equals(info.getFacilityId())) {
                                countList.add(info);
                            }
                        }
                    }
                }
            }
        }
        return countList;
    }
    
    /**
     * findByFacilityNk method: returns list of info based on passed Facility NK
     * @param facilityNk
     * @return CountTransactionList
     */
    public CountTransactionList findByFacilityNk(Integer facilityNk) {
        // The Integer argument is turned into its decimal text before being compared with each
        // entry's String facilityNk. So 42 matches "42" but not "042", and a null argument returns
        // an empty list.
        CountTransactionList countList = new CountTransactionList();
        String facilityId = null;
        if (facilityNk != null) {
            facilityId = facilityNk.toString();
        }

        for (Object o : this) {
            CountTransactionInfo info = (CountTransactionInfo) o;
            if (facilityId != null && info.getFacilityNk() != null) {
                if (info.getFacilityNk().equals(facilityId)) {
                    countList.add(info);
                }
            }
        }
        return countList;
    }

    /**
     * findByDayOfMonth method: return list of info based on passed Day of Month
     * @param dayOfMonth
     * @return CountTransactionList
     */
    public CountTransactionList findByDayOfMonth(Integer dayOfMonth) {
        CountTransactionList countList = new CountTransactionList();

        for (Object o : this) {
            CountTransactionInfo info = (CountTransactionInfo) o;
            // getCountDate never returns null here, because it stores today's date without time on
            // any entry whose date is unset. Calling this filter therefore fills those entries'
            // dates as a side effect.
            int day = 0;
            if (info.getCountDate() != null) {
                day = info.getCountDate().getDays();
            }
            // The int day is autoboxed for equals, so a null dayOfMonth throws
            // NullPointerException if the list has any entries.
            if (dayOfMonth.equals(day)) {
                countList.add(info);
            }
        }
        return countList;
    }

    /**
     * findByAgencyType method: returns list of info based on passed Agency Type
     * @param agencyType
     * @return CountTransactionList
     */
    public CountTransactionList findByAgencyType(String agencyType) {
        CountTransactionList countList = new CountTransactionList();

        for (Object o : this) {
            CountTransactionInfo info = (CountTransactionInfo) o;
            // equals is called on the entry's value, so a null agencyType matches nothing.
            if (info.getAgencyType() != null && info.getAgencyType().equals(agencyType)) {
                countList.add(info);
            }
        }
        return countList;
    }
    
    /**
     * findByCountType method: returns list of info based on passed Count Type ID
     * @param countTypeId
     * @return CountTransactionList
     */
    public CountTransactionList findByCountType(Integer countTypeId) {
    	CountTransactionList countList = new CountTransactionList();
    	
    	for (Object o : this) {
    		CountTransactionInfo info = (CountTransactionInfo) o;
    		// As with agency type, a null countTypeId matches nothing, and entries with no count
    		// type are always skipped.
    		if (info.getCountType() != null && info.getCountType().equals(countTypeId)) {
    			countList.add(info);
    		}
    	}
    	
    	return countList;
    }
}
