package com.norvivo.core.common.quartz.info;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.quartz.job.CoreJob;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.quartz.CronTrigger;
import org.quartz.JobDataMap;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;

public class TriggerInfo implements ISessionObject {

    public static String TRIGGER_TYPE_CRON = "CronTrigger";
    public static String TRIGGER_TYPE_SIMPLE = "SimpleTrigger";

    private Trigger m_trigger;
    private String m_triggerType;
    /**
     * -1 marks "no state set", and getStateDesc reports it as "None".
     */
    private int m_triggerState = -1;
    private Class m_jobClass;

    /**
     * static method that returns the session key.
     */
    public static String getSessionKey() {
        return TriggerInfo.class.getName();
    }

    /**
     * sets the trigger.
     * 
     * @param trigger
     */
    public void setTrigger(Trigger trigger) {
        m_trigger = trigger;
        // A trigger that is neither cron nor simple leaves the previously set type unchanged.
        if( trigger instanceof CronTrigger ) {
            setType(TRIGGER_TYPE_CRON);
        } else if( trigger instanceof SimpleTrigger ) {
            setType(TRIGGER_TYPE_SIMPLE);
        }
    }
    /**
     * returns the trigger.
     * 
     */
    public Trigger getTrigger() {
        return m_trigger;
    }
    /**
     * sets the trigger type.
     * 
     * @param triggerType
     */
    public void setType(String triggerType) {
        m_triggerType = triggerType;
    }
    /**
     * returns the trigger type.
     * 
     */
    public String getType() {
        return m_triggerType;
    }
    /**
     * returns the full job name from the trigger.
     * 
     */
    public String getFullJobName() {
        return getTrigger().getFullJobName();
    }
    /**
     * sets the full job name on the trigger.
     * 
     * @param fullJobName
     */
    public void setFullJobName(String fullJobName) {
        // The name is split on "." into group then name; for example, "reports.nightly" gives
        // group "reports" and job "nightly". A name with no dot throws
        // ArrayIndexOutOfBoundsException, and any part after a second dot is ignored.
        String[] jobName = StringUtils.split(fullJobName, ".");
        getTrigger().setJobGroup(jobName[0]);
        getTrigger().setJobName(jobName[1]);
    }
    /**
     * sets the trigger state.
     * 
     * @param triggerState
     */
    public void setState(int triggerState) {
        m_triggerState = triggerState;
    }
    /**
     * returns the trigger state.
     * 
     */
    public int getState() {
        return m_triggerState;
    }
    /**
     * placeholder to allow bean methods.
     * 
     */
    public void setStateDesc(String triggerStateDesc) {
    }
    /**
     * returns the desc of trigger state.
     * 
     */
    public String getStateDesc() {
        switch( getState() ) {
            case Trigger.STATE_BLOCKED:
                return "Blocked";
            case Trigger.STATE_COMPLETE:
                return "Complete";
            case Trigger.STATE_ERROR:
                return "Error";
            case Trigger.STATE_NORMAL:
                return "Normal";
            case Trigger.STATE_PAUSED:
                return "Paused";
            case -1:
                return "None";
            default:
                return "State Not Found";
        }
    }
    /**
     * Initializes the data map on the trigger.  It will contain at least the Data Map
     * keys from the job class.  It will also keep existing values with those keys if
     * the trigger already had a data map.
     */
    private void initializeDataMap() {
        try {
            if(getTrigger().getJobDataMap() == null) {
                getTrigger().setJobDataMap(new JobDataMap());
            }

            // The job class must be set, and must have a public no-argument constructor, otherwise
            // the failure is rethrown as an IllegalArgumentException.
            Object job = getJobClass().newInstance();
            if( job instanceof CoreJob ) {
                CoreJob coreJob = (CoreJob)job;
                List dataMapKeys = coreJob.getDataMapKeys();

                // add back any objects back into the data map.
                if( dataMapKeys != null && dataMapKeys.size() > 0 ) {
                    Iterator i = dataMapKeys.iterator();
                    while( i.hasNext() ) {
                        String key = (String)i.next();
                        if( !getTrigger().getJobDataMap().containsKey(key) ) {
                            getTrigger().getJobDataMap().put(key, "");
                        }
                    }
                }
                
                // remove contents of the data map which are no longer needed
                if( getTrigger().getJobDataMap().size() > 0 ) {
                    // Keys are read from a clone so that removing entries from the live trigger
                    // map does not shift the indices being walked.
                    JobDataMap clonedJobDataMap = (JobDataMap)(getTrigger().getJobDataMap().clone());
                    for( int i=0; i<clonedJobDataMap.size(); i++ ) {
                        String key = clonedJobDataMap.getKeys()[i];
                        if( !dataMapKeys.contains(key) ) {
                            getTrigger().getJobDataMap().remove(key);
                        }
                    }
                }
            }
        } catch(Exception e) {
            throw new IllegalArgumentException("Error initializing data map: " + e.getMessage());
        }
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
            // Values are merged into the trigger map; keys not present in the list keep their
            // current values.
            getTrigger().getJobDataMap().put( dataMapEntry.getKey(), dataMapEntry.getValue() );
        }
    }
    /**
     * returns a JobDataMapEntryList from the trigger.
     * 
     */
    public JobDataMapEntryList getDataMapEntryList() {
        JobDataMapEntryList dataMapEntryList = new JobDataMapEntryList();
        String entryKeys[] = getTrigger().getJobDataMap().getKeys();

        // use data map keys from the class if it is a CoreJob.
        try {
            // With no job class set, the exception is swallowed and the trigger map's own keys are
            // used instead.
            Object job = getJobClass().newInstance();
            if( job instanceof CoreJob ) {
                CoreJob coreJob = (CoreJob)job;
                List dataMapKeys = coreJob.getDataMapKeys();
                entryKeys = (String[])dataMapKeys.toArray(new String[dataMapKeys.size()]);
            }
        } catch(Exception e) {}
        
        for( int i=0; i<entryKeys.length; i++ ) {
            dataMapEntryList.add( new JobDataMapEntry(entryKeys[i],
                    getTrigger().getJobDataMap().getString(entryKeys[i])) );
        }
        return dataMapEntryList;
    }

    /**
     * Set the job class. This is needed to determine the data map keys.
     * @param jobClass
     */
    public void setJobClass(Class jobClass) {
        this.m_jobClass = jobClass;
        // The trigger must already be set; the map is derived from this class's declared keys.
        initializeDataMap();
    }
    /**
     * returns the job class.
     *
     */
    public Class getJobClass() {
        return m_jobClass;
    }
}
