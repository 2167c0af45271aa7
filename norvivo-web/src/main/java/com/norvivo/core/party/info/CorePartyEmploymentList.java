package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CorePartyEmploymentList extends CoreList {

    public CorePartyEmploymentList() {
        super();
    }
    
    public CorePartyEmploymentList(CorePartyEmploymentList list) {
        super(list);
    }
 
    /**
     * Only the concrete employment class is accepted; any other type, including null, throws.
     */
    public boolean add(Object object) {
        if (!(object instanceof CorePartyEmploymentInfo))
            throw new IllegalArgumentException("CorePartyEmploymentList only deals with CorePartyEmploymentInfo objects");
        return super.add(object);
    }

    /**
     * Iterates an employees employer <code>list</code> until it finds
     * an employer with matching <code>employerPartyRoleId</code> and a
     * <code>positionTypeDesc</code>.
     * The first employer in the list matching both search arguments will be returned.
     * Null will be returned if no match is found.
     * @param employerPartyRoleId The employerPartyRoleId to match against
     * @param positionTypeDesc The positionTypeDesc to match against
     * @return CorePartyEmploymentInfo employer with matching employerPartyRoleId and positionTypeDesc
     */
    public CorePartyEmploymentInfo findByEmployerAndPosition(Integer employerPartyRoleId, String positionTypeDesc) {
        CorePartyEmploymentInfo info = null;

        for (Iterator it = iterator();it.hasNext();) {
            info = (CorePartyEmploymentInfo) it.next();
            // Every entry must have an employer role id and a position type. A null id or a null
            // description throws, and a null employerPartyRoleId argument also throws. Ids are
            // compared by value with intValue.
            if (    info.getEmployerPartyRoleId().intValue() == employerPartyRoleId.intValue() &&
                    info.getPositionTypeDesc().equals(positionTypeDesc)) {
                return info;
            }
        }
        // Not Found
        return null;
    }

    /**
     * Iterates an list until it finds
     * an employment with matching <code>partyRelationshipId</code>.
     * The first employment in the list matching this search argument will be returned.
     * Null will be returned if no match is found.
     * @param partyRelationshipId The partyRelationship.partyRelationshipId to match against
     * @return CorePartyEmploymentInfo employment with matching partyRelationshipId
     */
    public CorePartyEmploymentInfo findByPartyRelationshipId(Integer partyRelationshipId) {
        CorePartyEmploymentInfo info = null;

        for (Iterator it = iterator();it.hasNext();) {
            info = (CorePartyEmploymentInfo) it.next();
            // Throws on an entry without a relationship id or on a null argument. The first match
            // wins, so duplicates after it are not reached.
            if (    info.getPartyRelationship().getPartyRelationshipId().intValue() == partyRelationshipId.intValue()) {
                return info;
            }
        }
        // Not Found
        return null;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        
        CorePartyEmploymentInfo info = null;
        int i = 1;
        
        for (Iterator it = iterator();it.hasNext();) {
            info = (CorePartyEmploymentInfo) it.next();
            // Numbered from 1 and separated by HTML breaks, for example "1.x<BR>2.y<BR>". An empty
            // list gives "".
            buf.append(i++ + "." + info.toString() + "<BR>");
        }
        
        return buf.toString();
    }
}
