package com.norvivo.core.common.dao.ibatis;

/**
 * <p/>     
 * Provides methods for converting database values (CHAR) to java.lang.Booleans and Booleans to CHAR values for insertions.
 * CHAR DB values are used as TRUE/FALSE related. This class returns "Y" for true and "N" for false.
 */

public class YNBoolTypeHandler extends AbstractBoolTypeHandler {
	
	
	/* (non-Javadoc)
	 * @see com.norvivo.core.common.dao.ibatis.AbstractBoolTypeHandler#getTrueValue()
	 */
    protected String getTrueValue() { return "Y";}
    
    
    /* (non-Javadoc)
     * @see com.norvivo.core.common.dao.ibatis.AbstractBoolTypeHandler#getFalseValue()
     */
    protected String getFalseValue() { return "N";}
}
