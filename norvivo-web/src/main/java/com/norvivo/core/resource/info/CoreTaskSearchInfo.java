package com.norvivo.core.resource.info;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * Custom information object used in the Task Search interface class as a reference 
 * between the GUI and the business model.
 * 
 * It encapsulates information collected from the user in the search page and will
 * be used to perform filtering by the usecase to extract relevant tasks. 
 */
public class CoreTaskSearchInfo extends CoreResourceSearchInfo {

    private StandardCalendar m_taskDueDateBegin;

    private StandardCalendar m_taskDueDateEnd;

    private Long ownerErpAddressBookNbr;

    private String includingText;

    public CoreTaskSearchInfo() {
       super();
    }


    public static String getSessionKey(){
        return CoreTaskSearchInfo.class.getName();
    }

    /**
     * Checks whether any search criteria has been given.
     */
    public Boolean isSearchCriteria() {
        boolean isSearchCriteria = false;

        isSearchCriteria = super.isSearchCriteria().booleanValue() ||
            (this.getIncludingText() != null && this.getIncludingText().trim().length() > 0) ||
            (this.getOwnerErpAddressBookNbr() != null && this.getOwnerErpAddressBookNbr().longValue() > 0) ||
            (this.getTaskDueDateBegin() != null && this.getTaskDueDateBegin().isValid()) ||
            (this.getTaskDueDateEnd() != null && this.getTaskDueDateEnd().isValid());

        return new Boolean(isSearchCriteria);
    }




    /**
     * @param taskDueDateBegin The due date begin of the task to set.
     */
    public void setTaskDueDateBegin(StandardCalendar taskDueDateBegin) {
        m_taskDueDateBegin = taskDueDateBegin;
    }

    /**
     * @return The due date begin of the task.
     */
    public StandardCalendar getTaskDueDateBegin() {
        return m_taskDueDateBegin;
    }

    /**
     * @param taskDueDateEnd The due date end of the task to set.
     */
    public void setTaskDueDateEnd(StandardCalendar taskDueDateEnd) {
        m_taskDueDateEnd = taskDueDateEnd;
    }

    /**
     * @return The due date end of the task.
     */
    public StandardCalendar getTaskDueDateEnd() {
        return m_taskDueDateEnd;
    }



    public void setOwnerErpAddressBookNbr(Long ownerErpAddressBookNbr) {
        this.ownerErpAddressBookNbr = ownerErpAddressBookNbr;
    }

    public Long getOwnerErpAddressBookNbr() {
        return this.ownerErpAddressBookNbr;
    }

    /**
     * @param includingText The includingText to set.
     */
    public void setIncludingText(String includingText) {
        this.includingText = includingText;
    }

    /**
     * @return Returns the includingText.
     */
    public String getIncludingText() {
        return includingText ;
    }
}
