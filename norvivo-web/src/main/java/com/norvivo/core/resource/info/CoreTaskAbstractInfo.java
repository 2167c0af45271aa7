package com.norvivo.core.resource.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;

/**
 * Base for task records: holds dates, note, title, conclusion and owner, and resolves the owner's
 * employee record from the owner's address book number on demand.
 */
public abstract class CoreTaskAbstractInfo extends
        com.norvivo.core.resource.info.CoreResourceInfo {

    private StandardCalendar m_dueDate;

    private StandardCalendar m_startDate;

    private StandardCalendar m_endDate;

    private String m_note;

    private Long ownerErpAddressBookNbr;

    private EmployeeMaster ownerEmployee;

    private String m_title;

    private String description;

    private String text;

    private String m_conclusion;

    private ErpHRServiceHelper erpHRSH;

    /**
     * Creates the HR service helper on first use and reuses it for every later owner lookup on
     * this object.
     */
    private ErpHRServiceHelper getErpHRSH() {
        if (erpHRSH == null) {
            erpHRSH = new ErpHRServiceHelper();
        }
        return erpHRSH;
    }


    public CoreTaskAbstractInfo() {
        super();
        // Called from the constructor, so an overriding register() runs before the subclass's own
        // fields are initialised.
        register();
    }


    /************************************/
    /*** 	METHODS 					*/
    /***********************************/

    /**
     * @param dueDate The dueDate to set.
     */
    public void setDueDate(StandardCalendar dueDate) {
        m_dueDate = dueDate;
    }

    /**
     * @return Returns the dueDate.
     */
    public StandardCalendar getDueDate() {
        return m_dueDate;
    }

    /**
     * @param startDate The start date to set.
     */
    public void setStartDate(StandardCalendar startDate) {
        m_startDate = startDate;
    }

    /**
     * @return Returns start date
     */
    public StandardCalendar getStartDate() {
        return m_startDate;
    }

    /**
     * @param endDate The endDate to set to.
     */
    public void setEndDate(StandardCalendar endDate) {
        m_endDate = endDate;
        /*
		 * Set the status to COMPLETED when an end date is given,
		 * unless the status is CANCELLED or DENIED.
		 */
        if ((endDate != null)
                && !TASK_STATUS_CANCELLED.equals(this.getStatusDesc())
                && !TASK_STATUS_DENIED.equals(this.getStatusDesc())) {
            this.setStatusDesc(TASK_STATUS_COMPLETED);
        }
    }

    /**
     * @return Returns the end date.
     */
    public StandardCalendar getEndDate() {
        return m_endDate;
    }

    /**
     * @param note The note to set.
     */
    public void setNote(String note) {
        m_note = note;
    }

    /**
     * @return Returns the note.
     */
    public String getNote() {
        return m_note;
    }

    /* (non-Javadoc)
     * @see com.norvivo.core.resource.info.CoreResourceInfo#register()
     */
    public void register() {
        // to be overridden by subclasses
    }


    public void setOwnerErpAddressBookNbr(Long ownerErpAddressBookNbr) {
        this.ownerErpAddressBookNbr = ownerErpAddressBookNbr;
    }

    public Long getOwnerErpAddressBookNbr() {
        return this.ownerErpAddressBookNbr;
    }

    /**
     * Never null-dereferences the owner because getOwnerEmployee() returns an empty EmployeeMaster
     * when no owner is set or the lookup fails.
     */
    public String getOwnerEmployeeNbrAndName() {
        return this.getOwnerEmployee().getEmployeeNbrAndName();
    }

    public void setOwnerEmployeeNbrAndName(String nbrAndName) {
        if (nbrAndName != null && nbrAndName.length() > 0) {
            // Expects "number - name", so "1042 - Smith" sets owner 1042; input without " - "
            // is taken whole as the number, and a non-numeric prefix makes the Long
            // constructor throw NumberFormatException.
            int sepIdx = nbrAndName.indexOf(" - ");
            String empNbr = sepIdx >= 0 ? nbrAndName.substring(0, sepIdx) : nbrAndName;
            if (empNbr != null) {
                this.setOwnerErpAddressBookNbr(new Long(empNbr));
            }
        }
    }

    public String getOwnerEmployeeNbrNameAndJob() {
        return this.getOwnerEmployee().getEmployeeNbrNameAndJob();
    }

    public void setOwnerEmployeeNbrNameAndJob(String nbrNameAndJob) {
        // Parses only the leading number, so any job text after the name is ignored.
        this.setOwnerEmployeeNbrAndName(nbrNameAndJob);
    }

    /**
     * @param title The title to set.
     */
    public void setTitle(String title) {
        m_title = title;
    }

    /**
     * @return Returns the title.
     */
    public String getTitle() {
        return m_title;
    }

    /**
     * @param conclusion The conclusion to set.
     */
    public void setConclusion(String conclusion) {
        m_conclusion = conclusion;
    }


    /**
     * @return Returns the conclusion.
     */
    public String getConclusion() {
        return m_conclusion;
    }

    public void setOwnerEmployee(EmployeeMaster employee) {
        this.ownerEmployee = employee;
    }

    public EmployeeMaster getOwnerEmployee() {
        // With no owner number the cached employee is replaced by an empty record on every call.
        if (getOwnerErpAddressBookNbr() == null) {
            ownerEmployee = new EmployeeMaster();
        } else {
            // Reloads only when nothing is cached or the cached record belongs to a different
            // address number, so changing the owner number invalidates the cache.
            if (ownerEmployee == null || !getOwnerErpAddressBookNbr().equals(ownerEmployee.getAddressNumber())) {
                try {
                    EmployeeMasterKey empMstKey = new EmployeeMasterKey();
                    empMstKey.setAddressNumber(getOwnerErpAddressBookNbr());
                    ownerEmployee = getErpHRSH().getEmployeeMaster(empMstKey);
                    if (ownerEmployee == null) {
                        ownerEmployee = new EmployeeMaster();
                    }

                    // Copies back the number from the loaded record so the owner number and cached
                    // employee stay consistent.
                    setOwnerErpAddressBookNbr(ownerEmployee.getAddressNumber());
                } catch (Exception e) {
                    // The owner number is kept so that a failed lookup is retried on the next call.
                    ownerEmployee = new EmployeeMaster();
                }
            }
        }
        return ownerEmployee;
    }

    /**
     * @param text
     */
    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }


}
