package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreList;

/**
 * Contains Inmate objects.
 */
public class InmateList extends CoreList {

    /**
     * Default constructor.
     */
    public InmateList() {
    }

    /**
     * Constructor to use for initializing an InmateList.
     *
     * @param entities
     */
    public InmateList(InmateList entities) {
        // Copies from another InmateList, which keeps the contents typed as Inmate.
        super(entities);
    }

    /**
     * Overridden to return the Inmate class.
     *
     * @return the component type.
     */
    @Override
    public Class getComponentType() {
        // Reports Inmate as the element type to CoreList; keep it in step with the instanceof
        // check in add.
        return Inmate.class;
    }

    /**
     * @see com.norvivo.core.common.info.CoreList#add(Object)
     */
    @Override
    public boolean add(Object object) {
        //
        // This is the only add method in CoreList that is overriden in subclasses
        // because it's signaure is Object anyway so you can really pass whatever
        // you want.  We need to enforce that it's an Inmate object and
        // not something else that doesn't belong in the list.
        //
        if (!(object instanceof Inmate)) {
            // Any object that is not an Inmate, including null, is rejected, since instanceof is
            // false for null.
            throw new IllegalArgumentException("InmateList only deals with Inmate objects");
        }
        return super.add(object);
    }
}
