/*
 * Holds only CorePartyInfo entries and prints them as numbered text separated by HTML line breaks.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CorePartyList extends CoreList {

    public CorePartyList() {
        super();
    }
    
    public CorePartyList(CorePartyList list) {
        super(list);
    }
 
    public boolean add(Object object) {
        // instanceof is false for null, so add(null) throws IllegalArgumentException as well.
        if (!(object instanceof CorePartyInfo))
            throw new IllegalArgumentException("CorePartyList only deals with CorePartyInfo objects");
        return super.add(object);
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        
        CorePartyInfo info = null;
        int i = 1;
        
        for (Iterator it = iterator();it.hasNext();) {
            info = (CorePartyInfo) it.next();
            // Numbering starts at 1, so two entries give "1.<first><BR>2.<second><BR>".
            buf.append(i++ + "." + info.toString() + "<BR>");
        }
        
        return buf.toString();
    }

}
