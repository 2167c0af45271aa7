/*
 * Keeps a CoreList of CoreAgreeLineInfo items only, with a lookup by line id and a numbered HTML
 * rendering; the DAO reads its current items and getRemovedObjects to choose inserts, updates and
 * deletes.
 */
package com.norvivo.core.agreement.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
* CoreAgreeLineList - Extends CoreList
*/
public class CoreAgreeLineList extends CoreList
{
    public CoreAgreeLineList(){}

    public CoreAgreeLineList(CoreAgreeLineList source)
    {
        super(source);
    }

    public boolean add(Object object)
    {
        // Any other type, null included, is rejected with IllegalArgumentException before the base
        // list sees it.
        if (!(object instanceof CoreAgreeLineInfo))
            {
                throw new IllegalArgumentException("CoreAgreeLineList only deals with CoreAgreeLineInfo objects");
            }
        return super.add(object);
    }

    public CoreAgreeLineInfo findByAgreementLineId(Integer lineId)
    {
        for (Iterator iter = iterator(); iter.hasNext();)
            {
                CoreAgreeLineInfo info = (CoreAgreeLineInfo)iter.next();
                // Compared by int value, so distinct Integer objects with equal values match;
                // lineId and every scanned line id must be non-null. The first match is returned,
                // otherwise null.
                if (info.getAgreementLineId().intValue() == lineId.intValue())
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
	CoreAgreeLineInfo object = null;
	Iterator listIter;

	int i = 1;
	for (listIter = this.iterator();listIter.hasNext();)
	{
	    object = (CoreAgreeLineInfo)listIter.next();
	    // Numbering starts at 1, and each item is followed by "<BR>".
	    buf.append("<B>" + i++ + ". </B>" + object.toString() + "<BR>");
	}

	return buf.toString();
    }
}
