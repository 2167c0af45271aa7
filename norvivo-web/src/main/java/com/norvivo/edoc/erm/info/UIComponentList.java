/*
 * Builds a raw, mutable ArrayList pre-filled with seven LookUp entries, one for each UI component
 * type constant. Each entry passes the same constant as both of its two constructor arguments.
 */
package com.norvivo.edoc.erm.info;

import com.norvivo.core.lookup.info.LookUp;

import java.util.ArrayList;

/**
 * This class holds a list of UI components.
 * 
 * Using a LookUp list to hold a group of constants.
 */
public class UIComponentList extends ArrayList {
    public static final String DATE = "date";
    public static final String DATE_TIME = "dateTime";
    /**
     * The constant names and their stored values differ, for example TEXT holds textBox and SELECT
     * holds selectBox, so comparisons should use the constants.
     */
    public static final String TEXT = "textBox";
    public static final String TEXT_AREA = "textArea";
    public static final String SELECT = "selectBox";
    public static final String SELECT_EMPTY_OPTION = "selectBox-EmptyOption";
    public static final String SWAP_LIST = "swapList";

    /**
     * Entries are added in the order the constants are declared, and callers can still add or
     * remove entries afterwards.
     */
    public UIComponentList() {
        super();
        add(new LookUp(DATE, DATE));
        add(new LookUp(DATE_TIME, DATE_TIME));
        add(new LookUp(TEXT, TEXT ));
        add(new LookUp(TEXT_AREA, TEXT_AREA));
        add(new LookUp(SELECT, SELECT));
        add(new LookUp(SELECT_EMPTY_OPTION, SELECT_EMPTY_OPTION));
        add(new LookUp(SWAP_LIST, SWAP_LIST));   
    }
}
