package com.norvivo.core.common.quartz.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * The JobDataMapEntryList is simply an extension of CoreList, and can only
 * deal with JobDataMapEntry objects.
 * 
 *
 * @see JobDataMapEntry
 */
public class JobDataMapEntryList extends CoreList {

    /**
     * Creates a new, empty JobDataMapEntryList
     */
    public JobDataMapEntryList() {
        super();
    }

    /**
     * Creates a new JobDataMapEntryList that will contain the same entries as the specified list
     *
     * @param list The entries with which to seed this JobDataMapEntryList
     */
    public JobDataMapEntryList(JobDataMapEntryList list) {
        super(list);
    }

    /**
     * Adds the specified object to this list if the object is a JobDataMapEntry.  Throws an exception otherwise.
     * 
     * @return true if the object was added.  False otherwise
     * @throws IllegalArgumentException if the specified object is not a JobDataMapEntry
     */
    public boolean add(Object object) {
        if( !(object instanceof JobDataMapEntry) ) {
            throw new IllegalArgumentException("JobDataMapEntryList only deals with JobDataMapEntry objects");
        }
        
        // Any other object type is rejected above, so every element this list holds can be cast to
        // JobDataMapEntry.
        return super.add(object);
    }

    /**
     * Locates the JobDataMapEntry having the specified key.
     * 
     * @param key The key for which to find entries
     * @return the first matching JobDataMapEntry found
     */
    public JobDataMapEntry findByKey(String key) {
        Iterator i = iterator();
        while( i.hasNext() ) {
            JobDataMapEntry info = (JobDataMapEntry)i.next();
            // The entry key is the receiver, so an entry with a null key throws here, while a null
            // argument simply matches nothing.
            if( info.getKey().equals(key) ) {
                return info;
            }
        }

        // Returns null when no entry has the key, and for an empty list.
        return null;
    }
}
