/*
 * Typed list of CorrContractHousingXref entries built on CoreList, with a linear lookup by xref
 * rule id.
 */
package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;
import java.util.Iterator;

public class CorrContractHousingXrefList extends CoreList{
	public CorrContractHousingXrefList() {
        super();
    }
    /**
     * Constructor taking a collection
     * @param collection Collection
     */
    public CorrContractHousingXrefList(Collection collection) {
        super(collection);
    }
    /**
     *
     * @throws IllegalArgumentException Exception
     */
	public boolean add(Object object) {
        // Anything else, null included, is rejected before it reaches CoreList, so elements added
        // through this method can be cast without checks.
        if (! (object instanceof CorrContractHousingXref)) {
            throw new IllegalArgumentException (
                "CorrContractHousingXrefList only deals with CorrContractHousingXref objects");
        }
        return super.add(object);
    }
    /**
     * Finds the entry whose xref rule id equals the given id.
     */
	public CorrContractHousingXref fingByHousingId(Integer  id) {
        // The match is made on getXrefRuleId, not getHousingRuleId; the first match in iteration
        // order wins, and null means no entry matched.
        Iterator it = this.iterator();
        CorrContractHousingXref info = null;
        while (it.hasNext()) {
            info = (CorrContractHousingXref) it.next();
            // id must not be null, since equals is called on it; an entry whose xrefRuleId is null
            // never matches.
            if (id.equals(info.getXrefRuleId())) {
                return info;
            }
        }
        return null;
    }

}
