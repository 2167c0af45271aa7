package com.norvivo.core.person.ws.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.party.ws.info.CorePartySearchWSInfo;
import com.norvivo.core.person.info.CorePersonSearchAbstractInfo;

/**
 * Object to contain web service person search information.
 */
public class CorePersonSearchWSInfo
    extends CorePersonSearchAbstractInfo
{
    /** Party search information object. */
    private CorePartySearchWSInfo m_partySearch;
    
    // CONSTRUCTORS
    /**
     * Default constructor
     */
    public CorePersonSearchWSInfo()
    {
        super();
        // The party search is created before register() runs, so getPartySearch() is non-null
        // until the setter replaces it.
        m_partySearch = new CorePartySearchWSInfo();
        this.register();
    }

    // ACCESSOR/MUTATOR METHODS
    
    public void setPartySearch(CorePartySearchWSInfo partySearch)
    {
        m_partySearch = partySearch;
    }

    public CorePartySearchWSInfo getPartySearch()
    {
        return m_partySearch;
    }

    // UTILITY METHODS
    /**
     * Register types with the CoreConvertUtils class.
     * @see com.norvivo.core.common.util.CoreConvertUtils
     */
    public void register()
    {
        // The registry is shared, so the guard registers the CorePartySearchWSInfo converter only
        // once across all instances.
        if (CoreConvertUtils.lookup(CorePartySearchWSInfo.class)==null) 
        {
            CoreConvertUtils.register(new CoreConverter(), CorePartySearchWSInfo.class);
        }
    }
}
