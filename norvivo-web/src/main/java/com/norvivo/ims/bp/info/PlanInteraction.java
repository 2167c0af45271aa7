package com.norvivo.ims.bp.info;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.commonlist.info.CoreCommonListConfigInfo;
import com.norvivo.core.common.info.IListable;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.hs.provider.info.HSProviderInfo;
import com.norvivo.hs.provider.info.HSProviderList;
import com.norvivo.hs.provider.info.HSProviderSearchInfo;
import com.norvivo.hs.provider.sh.HSProviderServiceHelper;
import com.norvivo.ims.common.info.Interaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The PlanInteraction is the main interaction for the BP Application.
 */
public class PlanInteraction extends Interaction implements IDiagnosis
{
    private StandardCalendar planStartDate;
    
    /**
     * The id is what gets stored. counselorProvider is only a cache derived from it by
     * getCounselorProvider, which rebuilds it whenever the cached provider's id no longer equals
     * this id.
     */
    private Integer counselorProviderId;
    private HSProviderInfo counselorProvider;
    
    /**
     * Holds one or more code ids separated by "|". dsmIVAxisIText caches their joined display
     * descriptions and is cleared by setDsmIVAxisI when the code changes.
     */
    private String dsmIVAxisI;
    private String dsmIVAxisIText;
    
    private Integer dsmIVAxisII;
    private String dsmIVAxisIIText;
    
    private String dsmIVAxisIIIText;
    
    /**
     * Pipe-separated code ids, handled the same way as axis I. dsmIVAxisIVText is the cached
     * lookup result.
     */
    private String dsmIVAxisIV;
    private String dsmIVAxisIVText;
    
    private Integer dsmIVAxisV;
    private String dsmIVAxisVText;
    private Integer gafScore;
    
    private String clientStrengths;
    private String treamentObstacles;
    private Integer treatmentModality;
    private String treatmentModalityText;
    
    public void setPlanStartDate(StandardCalendar planStartDate)
    {
        this.planStartDate = planStartDate;
    }
    
    public StandardCalendar getPlanStartDate()
    {
        return this.planStartDate;
    }
    
    public void setCounselorProviderId(Integer counselorProviderId)
    {
        this.counselorProviderId = counselorProviderId;
    }
    
    public Integer getCounselorProviderId()
    {
        return this.counselorProviderId;
    }
    
    /**
     * Each call builds and runs a fresh search with no caching. The service-agreement filter uses
     * the facility's name as the consumer party and the interaction timestamp as the as-of date.
     * getFacility() must be non-null here, or the call fails with a NullPointerException.
     */
    public HSProviderList getCounselorOptions() throws ApplicationException
    {
        HSProviderSearchInfo provSearch = new HSProviderSearchInfo();
        provSearch.getServiceAgreementSearch().setConsumerPartyName(getFacility().getName());
        provSearch.getServiceAgreementSearch().setAsOfDate(getInteractionTimestamp());
        
        HSProviderServiceHelper provSH = new HSProviderServiceHelper();
        return provSH.searchForHSProvider(provSearch);
    }
    
	public HSProviderInfo getCounselorProvider() throws ApplicationException
	{
	    // Clearing the cache on a null id keeps a previously resolved provider from being returned
	    // after the id is reset.
	    if (getCounselorProviderId() == null)
	    {
	        counselorProvider = null;
	    }
	    else if (counselorProvider == null
	         || !counselorProvider.getProviderId().equals(getCounselorProviderId()))
	    {
	    	// The setter does not clear the cache, so this id comparison is what detects a change.
	    	// For example, after the id moves from 12 to 15, the cached provider 12 fails the
	    	// equals check and a new search runs for 15.
	    	HSProviderServiceHelper provSH = new HSProviderServiceHelper();
	    	HSProviderSearchInfo search = new HSProviderSearchInfo();
	    	
	    	search.setProviderId(getCounselorProviderId());
	    	search.setRetrieveAllData(false);
	    	
	    	HSProviderList theList = provSH.searchForHSProvider(search);
	    	// Only an exact single match is cached; zero or several matches leave it null.
	    	counselorProvider = null;
	    	if (theList.size() == 1)
	    	{
	    	    counselorProvider = (HSProviderInfo)theList.get(0);
	    	}
	    }
		
		return counselorProvider;
	}
	
	/**
	 * Returns an empty string, not null, when no provider resolves. The second
	 * getCounselorProvider call hits the cache, because the first call left a provider whose id
	 * matches.
	 */
	public String getCounselorDisplayName() throws ApplicationException
	{
		String retVal = "";
	    if (this.getCounselorProvider() != null)
	    {
	        // StringBuffer(String) throws a NullPointerException on null, so a resolved provider
	        // must have a non-null name.
	        StringBuffer sb = new StringBuffer(this.getCounselorProvider().getName());
	        retVal = sb.toString();
	    }
	    
	    return retVal;
	}
    
    /**
     * @see com.norvivo.ims.bp.info.IDiagnosis#setDsmIVAxisI(java.lang.String)
     */
    @Override
    public void setDsmIVAxisI(String dsmIVAxisI)
    {
    	//if we're different, reset the text
        if (dsmIVAxisI == null || !dsmIVAxisI.equals(this.dsmIVAxisI))
        {
        	// A null or changed code discards the cached text, so the next getDsmIVAxisIText
        	// rebuilds it. Setting the same code again keeps the cache and avoids a new lookup.
        	dsmIVAxisIText = null;
        }
        
        // The assignment must come after the comparison, because the comparison needs the old
        // value.
        this.dsmIVAxisI = dsmIVAxisI;
    }

    /**
     * @see com.norvivo.ims.bp.info.IDiagnosis#getDsmIVAxisI()
     */
    @Override
    public String getDsmIVAxisI()
    {
    	return dsmIVAxisI;
    }

    /**
     * @see com.norvivo.ims.bp.info.IDiagnosis#getDsmIVAxisIText()
     */
    @Override
    public String getDsmIVAxisIText() throws ApplicationException
    {
    	//lookup the text from the codes
    	if (dsmIVAxisIText == null && getDsmIVAxisI() != null)
    	{
    	    // The lookup runs only when no text is cached and a code exists. A null code returns
    	    // null with no lookup.
    	    CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
    	    CoreCommonListConfigInfo configInfo = cclbh.getListConfig("DSM-IVDiagnosesCodesType");
    	    // StringUtils.split drops empty tokens. For example, "12|34" yields the ids
    	    // ["12","34"], and "12||34" yields the same two ids.
    	    List theList = cclbh.getSubListByIdList(configInfo,
    	            Arrays.asList(StringUtils.split(getDsmIVAxisI(), "|")), true);
    	    
            List theTextList = new ArrayList();
            Iterator it = theList.iterator();
            while (it.hasNext())
            {
                IListable aListable = (IListable)it.next();
                theTextList.add(aListable.getDisplayDescription());
            }
            // Descriptions are joined with CRLF in the order the sub-list returns them; for two
            // entries "A" and "B" the text is "A\r\nB". When nothing matches, the result is an
            // empty string, which is cached, so the lookup does not repeat.
            dsmIVAxisIText = StringUtils.join(theTextList.iterator(), "\r\n");
    	}
    	
        return dsmIVAxisIText;
    }

    /**
     * @see com.norvivo.ims.bp.info.IDiagnosis#setDsmIVAxisII(java.lang.Integer)
     */
    @Override
	public void setDsmIVAxisII(Integer dsmIVAxisII)
    {
		// No cache handling is needed here, because the axis II text is stored independently
		// through setDsmIVAxisIIText.
		this.dsmIVAxisII = dsmIVAxisII;
    }

    /**
     * @see com.norvivo.ims.bp.info.IDiagnosis#getDsmIVAxisII()
     */
    @Override
	public Integer getDsmIVAxisII()
    {
        return dsmIVAxisII;
    }

    /**
     * @see com.norvivo.ims.bp.info.IDiagnosis#setDsmIVAxisIIText(java.lang.String)
     */
    @Override
	public void setDsmIVAxisIIText(String dsmIVAxisIIText)
    {
        this.dsmIVAxisIIText = dsmIVAxisIIText;
    }

    /**
     * @see com.norvivo.ims.bp.info.IDiagnosis#getDsmIVAxisIIText()
     */
    @Override
	public String getDsmIVAxisIIText()
    {
        return dsmIVAxisIIText;
    }

    /**
     * @see com.norvivo.ims.bp.info.IDiagnosis#setDsmIVAxisIIIText(java.lang.String)
     */
    @Override
	public void setDsmIVAxisIIIText(String dsmIVAxisIIIText)
    {
    	this.dsmIVAxisIIIText = dsmIVAxisIIIText;
    }

    /**
     * @see com.norvivo.ims.bp.info.IDiagnosis#getDsmIVAxisIIIText()
     */
    @Override
	public String getDsmIVAxisIIIText()
    {
    	return this.dsmIVAxisIIIText;
    }

    /**
     * @see com.norvivo.ims.bp.info.IDiagnosis#setDsmIVAxisIV(java.lang.String)
     */
    @Override
	public void setDsmIVAxisIV(String dsmIVAxisIV)
    {
        //if we're different, reset the text
        if (dsmIVAxisIV == null || !dsmIVAxisIV.equals(this.dsmIVAxisIV))
        {
            // This follows the same invalidation rule as setDsmIVAxisI, applied to the axis IV
            // cache.
            dsmIVAxisIVText = null;
        }
        
        this.dsmIVAxisIV = dsmIVAxisIV;
    }

    /**
     * @see com.norvivo.ims.bp.info.IDiagnosis#getDsmIVAxisIV()
     */
    @Override
    public String getDsmIVAxisIV()
    {
        return dsmIVAxisIV;
    }

    /**
     * @see com.norvivo.ims.bp.info.IDiagnosis#getDsmIVAxisIVText()
     */
    @Override
	public String getDsmIVAxisIVText() throws ApplicationException
    {
    	//lookup the text from the codes
    	if (dsmIVAxisIVText == null && getDsmIVAxisIV() != null)
    	{
    	    CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
    	    // Same build-and-cache steps as getDsmIVAxisIText, but the codes are resolved against
    	    // the IMSBPMasterTreatmentProblems list instead of the diagnosis-code list.
    	    CoreCommonListConfigInfo configInfo = cclbh.getListConfig("IMSBPMasterTreatmentProblems");
    	    List theList = cclbh.getSubListByIdList(configInfo,
    	            Arrays.asList(StringUtils.split(getDsmIVAxisIV(), "|")), true);
    	    
            List theTextList = new ArrayList();
            Iterator it = theList.iterator();
            while (it.hasNext())
            {
                IListable aListable = (IListable)it.next();
                theTextList.add(aListable.getDisplayDescription());
            }
            dsmIVAxisIVText = StringUtils.join(theTextList.iterator(), "\r\n");
    	}
    	
        return dsmIVAxisIVText;
    }

    /**
     * @see com.norvivo.ims.bp.info.IDiagnosis#setDsmIVAxisV(java.lang.Integer)
     */
    @Override
	public void setDsmIVAxisV(Integer dsmIVAxisV)
    {
        // Like axis II, setting the code does not touch dsmIVAxisVText; the two are kept in sync
        // only by callers.
        this.dsmIVAxisV = dsmIVAxisV;
    }

    /**
     * @see com.norvivo.ims.bp.info.IDiagnosis#getDsmIVAxisV()
     */
    @Override
	public Integer getDsmIVAxisV()
    {
        return dsmIVAxisV;
    }

    /**
     * @see com.norvivo.ims.bp.info.IDiagnosis#setDsmIVAxisVText(java.lang.String)
     */
    @Override
	public void setDsmIVAxisVText(String dsmIVAxisVText)
    {
        this.dsmIVAxisVText = dsmIVAxisVText;
    }

    /**
     * @see com.norvivo.ims.bp.info.IDiagnosis#getDsmIVAxisVText()
     */
    @Override
	public String getDsmIVAxisVText()
    {
        return dsmIVAxisVText;
    }

    /**
     * @param clientStrengths The clientStrengths to set.
     */
    public void setClientStrengths(String clientStrengths)
    {
        this.clientStrengths = clientStrengths;
    }
    /**
     * @return Returns the clientStrengths.
     */
    public String getClientStrengths()
    {
        return clientStrengths;
    }
    /**
     * @param treamentObstacles The treamentObstacles to set.
     */
    public void setTreamentObstacles(String treamentObstacles)
    {
        this.treamentObstacles = treamentObstacles;
    }
    /**
     * @return Returns the treamentObstacles.
     */
    public String getTreamentObstacles()
    {
        return treamentObstacles;
    }
    
    /**
     * Set the gaf score
     * 
     * @param gafScore
     *
     */
    @Override
    public void setGafScore(Integer gafScore)
    {
        this.gafScore = gafScore;
    }

    /**
     * Return the gaf score
     * 
     * @return
     */
    @Override
    public Integer getGafScore()
    {
        return this.gafScore;
    }
    
    /**
     * Modality and its text are independent fields, so setting one never updates the other.
     */
    public void setTreatmentModality(Integer treatmentModality)
    {
    	this.treatmentModality = treatmentModality;
    }
    
    public Integer getTreatmentModality()
    {
    	return this.treatmentModality;
    }
    
    public void setTreatmentModalityText(String treatmentModalityText)
    {
    	this.treatmentModalityText = treatmentModalityText;
    }
    
    public String getTreatmentModalityText()
    {
    	return this.treatmentModalityText;
    }
}
