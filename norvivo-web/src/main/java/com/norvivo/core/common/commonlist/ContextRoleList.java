/*
 * Turns the facilities returned by InmateServiceHelper into LookUp entries. getList fetches the
 * facilities and passes them to buildList, which makes one LookUp per facility from its
 * description. initialize does nothing, so no attribute string changes what is returned.
 */
package com.norvivo.core.common.commonlist;

import com.norvivo.core.common.info.ICommonList;
import com.norvivo.core.common.info.IListable;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.ims.ims2.inmate.info.FacilityInfo;
import com.norvivo.ims.ims2.inmate.info.FacilityList;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;

import java.util.ArrayList;
import java.util.List;

public class ContextRoleList implements ICommonList
{
    private static final String CONTEXT = "CONTEXT";
    public static final int CONTEXT_NAME = 1;
    public static final int CONTEXT_CODE = 1;
    public static final int ID_KEY = 0;
    
    private int idKey;
    
    /**
     * idKey starts at ID_KEY (0) and changes only through setIdKey.
     */
    private void initFields() {
        idKey = ID_KEY;
    }
    
    public ContextRoleList() {
        initFields();
    }

    /**
     * Returns null, not an empty list, when the helper returns null or no facilities, or throws
     * ApplicationException, so callers must check for null.
     */
    public List<IListable> getList() {
        List<IListable> returnList = null;
        InmateServiceHelper sh = new InmateServiceHelper();
        FacilityList fl = null;
        try {
            fl = sh.getFacilities();
            if (fl != null && fl.size() > 0) {
                returnList = buildList(fl);
            }
        } catch (ApplicationException e) {}
        return returnList;
    }

    public void initialize(String attributes) {
    }

    public int getIdKey() {
        return idKey;
    }

    public void setIdKey(int idKey) {
        this.idKey = idKey;
    }

    /**
     * Each element must be a FacilityInfo from the inmate package, or the cast throws
     * ClassCastException. Only the description is copied, into both description fields: a facility
     * described as "North" gives a LookUp whose description and display description are both
     * "North".
     */
    public List<IListable> buildList(List c) 
    {
        List<IListable> iList = new ArrayList<IListable>();
        FacilityInfo fi = null;
        LookUp lu = null;
        
        for (Object o : c) {
            fi = (FacilityInfo)o;
            
            lu = new LookUp();
            
            lu.setDescription(fi.getDescription());
            lu.setDisplayDescription(fi.getDescription());
            iList.add(lu);
        }
        return iList;
    }
}
