package com.norvivo.core.base.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Address of a facility; the state holds its postal abbreviation.
 */
public class AddressInfo extends CoreInfo
{
    private String state;

    public String getState()
    {
        return state;
    }

    /**
     * Stored as given; nothing checks that it is a postal abbreviation.
     */
    public void setState(String state)
    {
        this.state = state;
    }
}
