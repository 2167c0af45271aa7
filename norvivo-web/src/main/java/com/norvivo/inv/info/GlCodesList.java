/*
 * Keeps GlCodesInfo entries only, rejecting anything else on add, and looks one up by id, code or
 * category with a linear scan that returns the first match or null.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class GlCodesList extends CoreList{



    public static String getSessionKey() {
        return GlCodesList.class.getName();
    }

    /**
     * Any other type, including null, throws IllegalArgumentException, because instanceof is false
     * for null.
     */
    public boolean add(Object object) {
        if (!(object instanceof GlCodesInfo)){
            throw new IllegalArgumentException("GlCodesList only deals with GlCodesInfo objects");
        }
        return super.add(object);
    }


    public GlCodesInfo findByGlId(int glId){
        Iterator it = iterator();
        GlCodesInfo i;
        while (it.hasNext()) {
            i = (GlCodesInfo) it.next();
            if (i.getGlId() == glId){
                return i;
            }
        }
        return null;

    }

    public GlCodesInfo findByGlCode(String glCode){
        Iterator it = iterator();
        GlCodesInfo i;
        while(it.hasNext()){
            i=(GlCodesInfo)it.next();
            // The stored code is the receiver of equals, so every entry scanned needs a non-null
            // code, and a null argument matches nothing.
            if(i.getGlCode().equals(glCode)){
                return i;
            }
        }
        return null;
    }


    public GlCodesInfo findByGlCategory(String glCategory){
        Iterator it = iterator();
        GlCodesInfo i;
        while(it.hasNext()){
            i=(GlCodesInfo)it.next();
            // Each entry needs a non-null category here too; when several share a category, only
            // the first in iteration order comes back.
            if(i.getGlCategory().equals(glCategory)){
                return i;
            }
        }
        return null;
    }


}
