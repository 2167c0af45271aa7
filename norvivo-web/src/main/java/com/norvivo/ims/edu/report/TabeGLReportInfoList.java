package com.norvivo.ims.edu.report;

import com.norvivo.core.common.info.CoreList;

/**
 * Used to store data needed for TABE Gains and Losses
 *
 */
public class TabeGLReportInfoList extends CoreList {
	
    /**
     * Constructor to create new empty TabeGLReportInfoList
     */
    public TabeGLReportInfoList() {
        super();
    }
    
    /**
     * Constructor to create new TabeGLReportInfoList from existing TabeGLReportInfoList
     * @param coreList  TabeGLReportInfoList
     */
    public TabeGLReportInfoList(TabeGLReportInfoList coreList) {
        super(coreList);
    }
    
    /**
     * appends an object to the end of the list.  The obects must be of type
     *         TabeGLReportInfo
     */
    @Override
    public boolean add(Object object) {
        if (!(object instanceof TabeGLReportInfo)) {
            throw new IllegalArgumentException("TabeGLReportInfoList only deals with TabeGLReportInfo objects");
        }
    		return super.add(object);
    }
    
}
