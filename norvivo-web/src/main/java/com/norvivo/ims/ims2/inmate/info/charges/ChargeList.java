package com.norvivo.ims.ims2.inmate.info.charges;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

import java.util.Iterator;

/**
 * A list that only accepts ChargeInfo objects.
 */
public class ChargeList extends CoreList {

    /**
     * Every new list runs register, so the ChargeList converter is in place before any list is
     * used.
     */
    public ChargeList() {
        super();
        register();
    }

    @Override
    public boolean add( Object object ) {
        // Null also fails the instanceof test, so null entries are rejected too. This means every
        // element can be cast to ChargeInfo.
        if ( !(object instanceof ChargeInfo )) {
            throw new IllegalArgumentException( "ChargeList only deals with ChargeInfo objects" );
        }
        return super.add( object );

    }

    /**
     * Returns the charge with the given id, or null if none matches.
     */
    public ChargeInfo findById( Long chargeId ) {
        Iterator it = this.iterator();
        while ( it.hasNext() ) {
            ChargeInfo current = ( ChargeInfo )it.next();
            // The ids are compared by their int values, and the first charge that matches is
            // returned.
            if ( current.getChargeId().intValue() == chargeId.intValue() ) {
                return current;
            }
        }
        return null;
    }

    /**
     * Registers a converter for ChargeList if none is registered yet.
     */
    private void register() {
        // Checks first so that an existing converter for ChargeList is kept rather than replaced.
        if ( CoreConvertUtils.lookup( ChargeList.class ) == null ) {
            CoreConvertUtils.register( new CoreConverter(), ChargeList.class );
        }
    }

    /**
     * Building one list is enough to make register run and install the ChargeList converter.
     */
    public static void main( String[] args ) {
        new ChargeList();

    }

}
