/*
 * Contract for visitable, session-storable info objects with StandardCalendar audit fields, a
 * dirty flag and a modify status.
 */
package com.norvivo.core.common.info;

import com.norvivo.core.common.util.StandardCalendar;

public interface IInfo extends IVisitable, ISessionObject {

    /**
     * Modify status codes, 1 to 5, for setModifyStatus and getModifyStatus.
     */
    public final static int CREATE     = 1;
    public final static int DELETE     = 2;
    public final static int UNCHANGED  = 3;
    public final static int EXISTING   = 4;
    public final static int UPDATE     = 5;

    /**
     * CorePropChangeInfo declares matching clearChangeRepository and isDirty methods, so a
     * subclass of it meets these two.
     */
    public abstract void clearChangeRepository();

    public abstract String getCreatedBy();

    public abstract StandardCalendar getCreatedDate();

    public abstract String getEditedBy();

    public abstract StandardCalendar getEditedDate();

    public abstract int getModifyStatus();

    public abstract StandardCalendar getOriginalEditedDate();

    public abstract boolean isDirty();

    public abstract void setCreatedBy(String createdBy);

    public abstract void setCreatedDate(StandardCalendar createdDate);

    public abstract void setEditedBy(String editedBy);

    public abstract void setEditedDate(StandardCalendar editedDate);

    public abstract void setModifyStatus(int modifyStatus);

    public abstract void setOriginalEditedDate(StandardCalendar originalEditedDate);

}
