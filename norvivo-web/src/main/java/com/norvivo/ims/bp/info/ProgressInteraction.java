/*
 * Holds the fields of one progress note and resolves its counselor from counselorProviderId on
 * demand. getCounselorProvider runs a provider search and caches the result in counselorProvider.
 * getCounselorDisplayName builds on that cache, so repeated calls with an unchanged, found id do
 * not search again. Changing the id through setCounselorProviderId makes the next
 * getCounselorProvider call look the provider up again.
 */
package com.norvivo.ims.bp.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.hs.provider.info.HSProviderInfo;
import com.norvivo.hs.provider.info.HSProviderList;
import com.norvivo.hs.provider.info.HSProviderSearchInfo;
import com.norvivo.hs.provider.sh.HSProviderServiceHelper;
import com.norvivo.ims.common.info.Interaction;

import org.apache.commons.lang.StringUtils;

/**
 * A progress note of a treatment: the problem it addresses, the session start and end, the counselor,
 * the data, assessment and plan texts, and ten attribute values.
 */
public class ProgressInteraction extends Interaction
{
    private Long problemId;
    private StandardCalendar startTimestamp;
    private StandardCalendar endTimestamp;
    /**
     * The key from which counselorProvider is derived; setting it does not touch the cached
     * provider until getCounselorProvider is next called.
     */
    private Integer counselorProviderId;
    private String dataText;
    private String assessmentText;
    private String planText;
    /**
     * Cache written only by getCounselorProvider, since there is no setter; it can hold a provider
     * for an old id until that method runs again.
     */
    private HSProviderInfo counselorProvider;
    private String attr1;
    private String attr2;
    private String attr3;
    private String attr4;
    private String attr5;
    private String attr6;
    private String attr7;
    private String attr8;
    private String attr9;
    private String attr10;

    public Long getProblemId()
    {
        return problemId;
    }

    public void setProblemId(Long problemId)
    {
        this.problemId = problemId;
    }

    public StandardCalendar getStartTimestamp()
    {
        return startTimestamp;
    }

    public void setStartTimestamp(StandardCalendar startTimestamp)
    {
        this.startTimestamp = startTimestamp;
    }

    public StandardCalendar getEndTimestamp()
    {
        return endTimestamp;
    }

    public void setEndTimestamp(StandardCalendar endTimestamp)
    {
        this.endTimestamp = endTimestamp;
    }

    public Integer getCounselorProviderId()
    {
        return counselorProviderId;
    }

    public void setCounselorProviderId(Integer counselorProviderId)
    {
        this.counselorProviderId = counselorProviderId;
    }

    public String getDataText()
    {
        return dataText;
    }

    public void setDataText(String dataText)
    {
        this.dataText = dataText;
    }

    public String getAssessmentText()
    {
        return assessmentText;
    }

    public void setAssessmentText(String assessmentText)
    {
        this.assessmentText = assessmentText;
    }

    public String getPlanText()
    {
        return planText;
    }

    public void setPlanText(String planText)
    {
        this.planText = planText;
    }

    public String getAttr1()
    {
        return attr1;
    }

    public void setAttr1(String attr1)
    {
        this.attr1 = attr1;
    }

    public String getAttr2()
    {
        return attr2;
    }

    public void setAttr2(String attr2)
    {
        this.attr2 = attr2;
    }

    public String getAttr3()
    {
        return attr3;
    }

    public void setAttr3(String attr3)
    {
        this.attr3 = attr3;
    }

    public String getAttr4()
    {
        return attr4;
    }

    public void setAttr4(String attr4)
    {
        this.attr4 = attr4;
    }

    public String getAttr5()
    {
        return attr5;
    }

    public void setAttr5(String attr5)
    {
        this.attr5 = attr5;
    }

    public String getAttr6()
    {
        return attr6;
    }

    public void setAttr6(String attr6)
    {
        this.attr6 = attr6;
    }

    public String getAttr7()
    {
        return attr7;
    }

    public void setAttr7(String attr7)
    {
        this.attr7 = attr7;
    }

    public String getAttr8()
    {
        return attr8;
    }

    public void setAttr8(String attr8)
    {
        this.attr8 = attr8;
    }

    public String getAttr9()
    {
        return attr9;
    }

    public void setAttr9(String attr9)
    {
        this.attr9 = attr9;
    }

    public String getAttr10()
    {
        return attr10;
    }

    public void setAttr10(String attr10)
    {
        this.attr10 = attr10;
    }

    /**
     * Returns the individual provider for the counselor id, looking it up only when the cached one
     * is missing or has another id.
     */
    public HSProviderInfo getCounselorProvider() throws ApplicationException
    {
        // Clearing the cache here means that removing the counselor id also drops any provider
        // found earlier, so null is returned.
        if (getCounselorProviderId() == null)
        {
            counselorProvider = null;
        }
        else if (counselorProvider == null || !counselorProvider.getProviderId().equals(getCounselorProviderId()))
        {
            // The search is limited to individual providers with exactly this id, and it asks for
            // less than the full provider data.
            HSProviderServiceHelper provSH = new HSProviderServiceHelper();
            HSProviderSearchInfo search = new HSProviderSearchInfo();
            search.setProviderEntityTypeDesc(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL);
            search.setProviderId(getCounselorProviderId());
            search.setRetrieveAllData(false);

            HSProviderList theList = provSH.searchForHSProvider(search);
            // The cache is reset before the size check, so zero matches or several matches give
            // null rather than leaving a stale provider. For example, id 7 with no match returns
            // null, and a later call searches again because the cache is still null.
            counselorProvider = null;
            if (theList.size() == 1)
            {
                counselorProvider = (HSProviderInfo) theList.get(0);
            }
        }
        return counselorProvider;
    }

    /**
     * The counselor's name with the state-board license when there is one, e.g. "Name - License #  123";
     * an empty string when no counselor is found.
     */
    public String getCounselorDisplayName() throws ApplicationException
    {
        if (getCounselorProvider() == null)
        {
            return "";
        }

        // getCounselorProvider was non-null just above, so this call and the next are served from
        // the cache without another search.
        StringBuffer sb = new StringBuffer(getCounselorProvider().getName());
        // The license is chosen as of the current date and time, so the same note can show a
        // different license, or none, on another day.
        CorePartyAltIdInfo stateBoardAltId = getCounselorProvider().getAltIdList().findByAltIdTypeDescAsOf(CorePartyAltIdInfo.AT_ST_BOARD_ALTID_TYPE, new StandardCalendar());
        // A license value of only spaces counts as absent, because trimToNull turns it into null,
        // and no suffix is appended.
        if (stateBoardAltId != null && StringUtils.trimToNull(stateBoardAltId.getAltIdValue()) != null)
        {
            sb.append(" - License #  ");
            sb.append(stateBoardAltId.getAltIdValue());
        }
        return sb.toString();
    }
}
