package com.norvivo.core.resource.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that accepts only CoreTaskInfo elements.
 */
public class CoreTaskList extends CoreList {

    public CoreTaskList() {
        super();
    }

    /**
     * @param coreTaskList
     */
    public CoreTaskList(CoreTaskList coreTaskList) {
        super(coreTaskList);
    }

    /**
     * Override getComponentType
     *
     * @see com.norvivo.core.common.info.CoreList#getComponentType
     * @return CoreTaskInfo.class
     */
    public Class getComponentType() {
        return CoreTaskInfo.class;
    }

    /**
     * Override add
     *
     * @see com.norvivo.core.common.info.CoreList#add(Object)
     * @return true if the task is successfully added.
     */
    public boolean add(Object object) {
        if (!(object instanceof CoreTaskInfo)) {
            // Rejects every other type, including null, so the casts in the methods below hold.
            throw new java.lang.IllegalArgumentException(
                    "CoreTaskList only deals with CoreTaskInfo objects");
        }
        return super.add(object);
    }

    /**
     * Get a task from the task list that matches the given resourceId.
     *
     * @param resourceId - Id of the resource for the index search.
     * @return a task.
     */
    public CoreTaskInfo findResourceId(Integer resourceId) {
        CoreTaskInfo searchTask = null;
        CoreTaskInfo currentTask = null;

        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            currentTask = (CoreTaskInfo) iterator.next();

            // Throws if a task in the list or the argument has a null resource id; returns null
            // when nothing matches.
            if (currentTask.getResourceId().intValue() == resourceId.intValue()) {
                searchTask = currentTask;
                break;
            }
        }

        return searchTask;
    }

    /**
     * Get a sublist of tasks by status filter.
     *
     * @param statusDescArray
     *            String array for the status passing as filter.
     * @return CoreTaskList, sub-list of tasks if only they matched the filter conditions.
     */
    public CoreTaskList getSublistByStatus(String[] statusDescArray) {
        CoreTaskList sublist = new CoreTaskList();

        // Results are grouped in the order of the given statuses, and a repeated status adds its
        // tasks again.
        for (int j = 0; j < statusDescArray.length; j++) {
            Iterator iterator = this.iterator();
            while (iterator.hasNext()) {
                CoreTaskInfo task = (CoreTaskInfo) (iterator.next());
                // Tasks without a status id are skipped before getStatusDesc() is compared.
                if ((task.getStatusId() != null) && task.getStatusDesc().equals(statusDescArray[j])) {
                    sublist.add(task);
                }
            }
        }
        return sublist;
    }

    /**
     * Merge the current list with new one given when the tasks have been updated.
     *
     * @param newTaskList list whose tasks have been updated.
     */
    public void mergeTaskList(CoreTaskList newTaskList) {
        Iterator iterator = newTaskList.iterator();
        while (iterator.hasNext()) {
            CoreTaskInfo newTask = (CoreTaskInfo) iterator.next();
            // indexOf uses CoreTaskInfo.equals, so a task with the same resource id replaces the
            // old one in place and new ids are appended.
            int index = this.indexOf(newTask);
            if (index >= 0) {
                this.set(index, newTask);
            } else {
                this.add(newTask);
            }
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();

        CoreTaskInfo task = null;
        int index = 0;
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            task = (CoreTaskInfo) iterator.next();
            // Each entry is numbered from 0 and ends with an HTML line break, for display in a
            // page.
            buf.append(index++ + "." + task.toString() + "<BR>");
        }

        return buf.toString();
    }
}
