package com.norvivo.core.common.quartz.info;

import com.norvivo.core.common.info.ISessionObject;

/**
 * The SchedulerInfo is an ISessionObject that stores scheduler specific information.
 *
 */
public class SchedulerInfo implements ISessionObject {

    /**
     * Both fields are plain state held for the session; nothing here validates or derives them.
     */
    private String m_quartzPlugInKey;
    private boolean batchEnvironment;

    /**
     * static method that returns the session key.
     */
    public static String getSessionKey() {
        return SchedulerInfo.class.getName();
    }
    /**
     * sets the quartz plug in key.
     * 
     * @param quartzPlugInKey
     */
    public void setQuartzPlugInKey(String quartzPlugInKey) {
        m_quartzPlugInKey = quartzPlugInKey;
    }
    /**
     * returns the quartz plug in key.
     * 
     */
    public String getQuartzPlugInKey() {
        return m_quartzPlugInKey;
    }
    /**
     * sets the batch environment.
     * 
     * @param batchEnvironment
     */
    public void setBatchEnvironment(boolean batchEnvironment) {
        this.batchEnvironment = batchEnvironment;
    }
    /**
     * returns the batch environment.
     * 
     */
    public boolean isBatchEnvironment() {
        return batchEnvironment;
    }
}
