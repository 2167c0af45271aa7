/*
 * Collects SignaturesInfo items, rejecting other types in add, with a lookup by signature id that
 * returns the first match or null, and a filter by interaction id that returns a new list.
 */
package com.norvivo.hr.pes.evaluation.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class SignaturesList extends CoreList{
    public static String getSessionKey() {
        return SignaturesList.class.getName();
    }

    @SuppressWarnings("unchecked")
    public boolean add(Object object) {
        if( !(object instanceof SignaturesInfo)) {
             throw new IllegalArgumentException("SignaturesList only deals with SignaturesInfo objects");
        }
        return super.add(object);
    }

    public SignaturesInfo findBySignId(Integer signId) {
        for(Iterator it = this.iterator(); it.hasNext();) {
            SignaturesInfo info = (SignaturesInfo) it.next();
            // A null argument never matches, but an item with a null signature id throws
            // NullPointerException.
            if( info.getSignId().equals(signId) ) {
                return info;
            }
        }
        return null;
    }

    public SignaturesList findByPasEvalId(Long evalInteractionId) {
        SignaturesList signaturesList = new SignaturesList();
        for(Iterator it = this.iterator(); it.hasNext();) {
            SignaturesInfo info = (SignaturesInfo) it.next();
            // Long.equals matches only another Long, so the same number passed as another type
            // would not match.
            if( info.getInteractionId().equals(evalInteractionId)) {
                signaturesList.add(info);
            }
        }
        return signaturesList;
    }
}
