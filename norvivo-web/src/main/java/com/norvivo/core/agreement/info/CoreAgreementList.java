/*
 * Holds only CoreAgreementInfo items and offers lookup by id, two text renderings (all agreements
 * with status, or only Active ones without it) and a generator of negative ids. Negative ids fall
 * below zero, which saveAgreement treats as unsaved and inserts, so new entries can be told apart
 * before they get a sequence id.
 */
package com.norvivo.core.agreement.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
* CoreAgreementList - Extends CoreList
*/
public class CoreAgreementList extends CoreList
{
    public CoreAgreementList(){}

    public CoreAgreementList(CoreAgreementList source)
    {
        super(source);
    }

    public java.lang.Class getComponentType()
    {
        // Reports CoreAgreementInfo as the element class of this list.
        return CoreAgreementInfo.class;
    }

    public boolean add(Object object)
    {
        if (!(object instanceof CoreAgreementInfo))
            {
                throw new IllegalArgumentException("CoreAgreementList only deals with CoreAgreementInfo objects");
            }
        return super.add(object);
    }

    public CoreAgreementInfo findByAgreementId(Integer agreeId)
    {
        for (Iterator iter = iterator(); iter.hasNext();)
            {
                CoreAgreementInfo info = (CoreAgreementInfo)iter.next();
                // Compared by int value; agreeId and every scanned id must be non-null. The first
                // match is returned, otherwise null.
                if (info.getAgreementId().intValue() == agreeId.intValue())
                {
                    return info;
                }
            }
        return null;
    }



    public String toString() 
    {
	StringBuffer buf = new StringBuffer();

	//Iterate over list items
	CoreAgreementInfo object = null;
	Iterator listIter;

	int i = 1;
	for (listIter = this.iterator();listIter.hasNext();)
	{
	    object = (CoreAgreementInfo)listIter.next();
	    buf.append(i++ + "." + object.toString() + "<BR>");
	}

	return buf.toString();
    }
    public String getActiveOnlyString() 
    {
	StringBuffer buf = new StringBuffer();

	//Iterate over list items
	CoreAgreementInfo object = null;
	Iterator listIter;

	int i = 1;
	for (listIter = this.iterator();listIter.hasNext();)
	{
	    object = (CoreAgreementInfo)listIter.next();
	    // The lookup description, not the display description, is compared with "Active", and a
	    // null status never matches.
	    if (CoreAgreementAbstractInfo.AGREEMENT_STATUS_Active.equals(object.getStatusDesc()))
	    {
		// Only active rows advance i, so numbering has no gaps: active, cancelled, active gives
		// "1." and "2.".
		buf.append(i++ + "." + object.getDisplayDescNoStatus() + "   ");
	    }
	}

	return buf.toString();
    }
    public Integer getNextNegativeId()
    {
	//Start at -1 and move below each id already at or below the current candidate
	int negativeId = -1; 
	
        for (Iterator iter = iterator(); iter.hasNext();)
        {
	    CoreAgreementInfo object = (CoreAgreementInfo)iter.next();

	    // The candidate always ends below the lowest id seen, whatever the list order.
	    // With -2 before -1, the result is -3.
	    if (object.getAgreementId() != null &&
		object.getAgreementId().intValue() <= negativeId)
	    {
		// For example, ids 5, -1, -4 trace as: 5 skipped, -1 <= -1 gives -2, -4 <= -2 gives -5;
		// null ids are skipped and an empty list returns -1.
		negativeId = object.getAgreementId().intValue() - 1;
	    }
        }
        return new Integer(negativeId);
    }
}
