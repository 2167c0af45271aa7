/*
 * Collects evaluation competency comment items: add rejects any object that is not an
 * EvalCompCommentsInfo, null included, with IllegalArgumentException, and getSessionKey returns
 * the class name as a key.
 */
package com.norvivo.hr.pes.evaluation.info;

import com.norvivo.core.common.info.CoreList;

public class EvalCompCommentsList extends CoreList {

    public static String getSessionKey() {
        return EvalCompCommentsList.class.getName();
    }

    @SuppressWarnings("unchecked")
    public boolean add(Object object) {
        if( !(object instanceof EvalCompCommentsInfo)) {
             throw new IllegalArgumentException("EvalCompCommentsList only deals with EvalCompCommentsInfo objects");
        }
        return super.add(object);
    }

}
