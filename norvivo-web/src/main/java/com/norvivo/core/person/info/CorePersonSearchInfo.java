package com.norvivo.core.person.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.party.info.CorePartySearchInfo;

/**
 * Object to contain person search information.
 */
public class CorePersonSearchInfo
    extends CorePersonSearchAbstractInfo
{
    private CorePartySearchInfo m_partySearch;

    // CONSTRUCTORS
    /**
     * Default constructor
     */
    public CorePersonSearchInfo()
    {
        super();
        // The party search is created before register() runs, so getPartySearch() returns a usable
        // object on a new instance. isSearchCriteria() calls it without a null check, so
        // setPartySearch must not be given null.
        m_partySearch = new CorePartySearchInfo();
        this.register();
    }

    /**
     * Return the object key.
     * @return Class name as the key attribute
     */
    public static String getSessionKey()
    {
        return CorePersonSearchInfo.class.getName();
    }

    // ACCESSOR/MUTATOR METHODS
    /**
     * Set the party search information.
     * @param partySearch CorePartySearchInfo object.
     */
    public void setPartySearch(CorePartySearchInfo partySearch)
    {
        m_partySearch = partySearch;
    }

    /**
     * Return the party search information.
     * @return CorePartySearchInfo object
     */
    public CorePartySearchInfo getPartySearch()
    {
        return m_partySearch;
    }

    // UTILITY METHODS
    /**
     * Indicator of whether this search has enough criteria defined to perform a search.
     * @return Boolean
     */
    public Boolean isSearchCriteria()
    {
        boolean isSearchCriteria = false;
        // Criteria in either the person fields or the party search are enough. When the base check
        // is true, the party search is not consulted.
        isSearchCriteria = super.isSearchCriteria() || getPartySearch().isSearchCriteria().booleanValue();
        return new Boolean(isSearchCriteria);
    }

    /**
     * Register types with the CoreConvertUtils class.
     * @see com.norvivo.core.common.util.CoreConvertUtils
     */
    public void register()
    {
        // The converter registry is static and shared, so this guard keeps each new instance from
        // registering the CorePartySearchInfo converter again.
        if (CoreConvertUtils.lookup(CorePartySearchInfo.class) == null)
        {
            CoreConvertUtils.register(new CoreConverter(), CorePartySearchInfo.class);
        }
    }
}
