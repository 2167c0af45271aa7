package com.norvivo.core.common.quartz.info;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.quartz.job.CoreJob;

import java.util.Iterator;
import java.util.List;

import org.quartz.JobDataMap;
import org.quartz.JobDetail;

/**
 * The JobInfo is an ISessionObject that contains information about a Quartz Job.  A JobDetail
 * is associated with a Quartz Job and a JobDataMap is associated with a JobDetail.
 *
 */
public class JobInfo implements ISessionObject {

    private JobDetail m_jobDetail;

    /**
     * static method that returns the session key.
     */
    public static String getSessionKey() {
        return JobInfo.class.getName();
    }
    /**
     * sets the jobDetail.
     * 
     * @param jobDetail
     */
    public void setJobDetail(JobDetail jobDetail) {
        // The detail must be set before initializeDataMap, which reads it through getJobDetail();
        // a null detail makes that call fail.
        m_jobDetail = jobDetail;
        initializeDataMap();
    }
    /**
     * returns the jobDetail.
     * 
     */
    public JobDetail getJobDetail() {
        return m_jobDetail;
    }
    /**
     * Initializes the data map on the job.  It will contain at least the Data Map
     * keys from the job.  It will also contain existing values with those keys if
     * there has already been a jobDetail associated and the jobDetail was updated.
     */
    private void initializeDataMap() {
        try {
            if(getJobDetail().getJobDataMap() == null) {
                getJobDetail().setJobDataMap(new JobDataMap());
            }

            // The job class needs a public no-argument constructor, because an instance is built
            // only to read its data map keys.
            Object job = getJobDetail().getJobClass().newInstance();
            if( job instanceof CoreJob ) {
                CoreJob coreJob = (CoreJob)job;
                List dataMapKeys = coreJob.getDataMapKeys();

                // add back any objects back into the data map.
                if( dataMapKeys != null && dataMapKeys.size() > 0 ) {
                    Iterator i = dataMapKeys.iterator();
                    while( i.hasNext() ) {
                        String key = (String)i.next();
                        if( !getJobDetail().getJobDataMap().containsKey(key) ) {
                            // A missing key is seeded with an empty string, so every key the job
                            // declares is present in the map afterwards.
                            getJobDetail().getJobDataMap().put(key, "");
                        }
                    }
                }
                
                // remove contents of the data map which are no longer needed
                if( getJobDetail().getJobDataMap().size() > 0 ) {
                    // Keys are read from a clone so that removing entries from the live map does
                    // not shift the positions being walked.
                    JobDataMap clonedJobDataMap = (JobDataMap)(getJobDetail().getJobDataMap().clone());
                    for( int i=0; i<clonedJobDataMap.size(); i++ ) {
                        String key = clonedJobDataMap.getKeys()[i];
                        // If the job declares no keys (null list), every entry is treated as
                        // undeclared and removed, as with an empty list.
                        if( dataMapKeys == null || !dataMapKeys.contains(key) ) {
                            getJobDetail().getJobDataMap().remove(key);
                        }
                    }
                }
            }
        } catch(Exception e) {
            // Only the message of the original exception is kept; its stack trace is dropped.
            throw new IllegalArgumentException("Error initializing data map: " + e.getMessage());
        }
    }

    /**
     * sets the class name on the jobDetail.
     * 
     * @param className
     */
    public void setClassName(String className) {
        try {
            getJobDetail().setJobClass(Class.forName(className));
        } catch(Exception e) {
            throw new IllegalArgumentException("Invalid job class: "+className);
        }
        // Changing the class rebuilds the map, so keys the new job class does not declare are
        // removed and any new ones are seeded with "".
        initializeDataMap();
    }
    /**
     * returns the class name on the jobDetail.
     * 
     */
    public String getClassName() {
        return getJobDetail().getJobClass().getName();
    }
    /**
     * sets the durability on the jobDetail.
     * 
     * @param isDurable
     */
    public void setDurable(boolean isDurable) {
        getJobDetail().setDurability(isDurable);
    }
    /**
     * returns the durability on the jobDetail.
     * 
     */
    public boolean isDurable() {
        return getJobDetail().isDurable();
    }
    /**
     * sets the volatility on the jobDetail.
     * 
     * @param isVolatile
     */
    public void setVolatile(boolean isVolatile) {
        getJobDetail().setVolatility(isVolatile);
    }
    /**
     * returns the volatility on the jobDetail.
     * 
     */
    public boolean isVolatile() {
        return getJobDetail().isVolatile();
    }
    /**
     * sets the JobDataMapEntryList on the JobDataMap.
     * 
     * @param dataMapEntryList
     */
    public void setDataMapEntryList(JobDataMapEntryList dataMapEntryList) {
        Iterator i = dataMapEntryList.iterator();
        while( i.hasNext() ) {
            JobDataMapEntry dataMapEntry = (JobDataMapEntry)i.next();
            // Entries are merged into the existing map: keys already present but absent from the
            // list stay as they are.
            getJobDetail().getJobDataMap().put( dataMapEntry.getKey(), dataMapEntry.getValue() );
        }
    }
    /**
     * returns the JobDataMapEntryList from the JobDataMap.
     * 
     */
    public JobDataMapEntryList getDataMapEntryList() {
        JobDataMapEntryList dataMapEntryList = new JobDataMapEntryList();
        String entryKeys[] = getJobDetail().getJobDataMap().getKeys();

        // use data map keys from the class if it is a CoreJob.
        try {
            // For a CoreJob, the keys it declares replace the map's own keys, so values under
            // undeclared keys are left out of the list.
            Object job = getJobDetail().getJobClass().newInstance();
            if( job instanceof CoreJob ) {
                CoreJob coreJob = (CoreJob)job;
                List dataMapKeys = coreJob.getDataMapKeys();
                // A null key list throws here, and the empty catch below then leaves the list
                // built from the map's keys.
                entryKeys = (String[])dataMapKeys.toArray(new String[dataMapKeys.size()]);
            }
        } catch(Exception e) {}
        
        for( int i=0; i<entryKeys.length; i++ ) {
            dataMapEntryList.add( new JobDataMapEntry(entryKeys[i],
                    getJobDetail().getJobDataMap().getString(entryKeys[i])) );
        }
        return dataMapEntryList;
    }

}
