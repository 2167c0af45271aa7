/*
 * Holds the state of a My Tasks page as a Struts form bean. It carries the loaded MyTasks result,
 * the selected task, option lists for employers and task owners, an employee owner search, and
 * eight Datagrid fields for tasks grouped by approval, completion, cancellation and scheduling
 * states. The constructor runs initialize, which clears the flag and gives the option lists and
 * the owner search empty starting values. The grids, the selected task and myTasks stay null until
 * a caller sets them. reset has an empty body, so calling it leaves every field as it was.
 */
package com.norvivo.core.resource.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.resource.info.CoreTaskInfo;
import com.norvivo.core.resource.info.MyTasks;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MyTasksForm  extends CoreActionForm {
    private static Log m_logger = LogFactory.getLog(MyTasksForm.class);

    /**
     * This flag is only read and written through isInitialize and setInitialize; it is false after
     * construction.
     */
    private boolean m_initialize;
    /**
     * Each grid is null until its setter is called; nothing in this class fills it.
     */
    private Datagrid approvalRequiredDataGrid;
    private Datagrid approvedDataGrid;
    private Datagrid deniedDataGrid;
    private Datagrid completionRequiredDataGrid;
    private Datagrid completedDataGrid;
    private Datagrid cancelledDataGrid;
    private Datagrid schedulingRequiredDataGrid;
    private Datagrid scheduledDataGrid;

    private CoreTaskInfo selectedTask;
    private MyTasks myTasks;

    /**
     * These start as empty objects, so their getters return non-null values until a setter
     * replaces them, possibly with null.
     */
    private ArrayList internalEmployerOptions;
    private EmployeeMasterSearch employeeOwnerSearch;
    private ArrayList taskOwnerOptions;


    /**
     * Only the flag, the two option lists and the owner search are given values here.
     */
    private void initialize(){
        m_initialize = false;
        internalEmployerOptions = new ArrayList();
        employeeOwnerSearch = new EmployeeMasterSearch();
        taskOwnerOptions = new ArrayList();
    }

    public void setInitialize(boolean initialize) {
        m_initialize = initialize;
    }
    public boolean isInitialize() {
        return m_initialize;
    }

    /**
     * Empty body: no field is cleared or restored.
     */
    public void reset() {
    }

    public void setSelectedTask(CoreTaskInfo selectedTask) {
        this.selectedTask = selectedTask;
    }

    public CoreTaskInfo getSelectedTask() {
        return selectedTask;
    }
    public void setInternalEmployerOptions(ArrayList internalEmployerOptions) {
        this.internalEmployerOptions = internalEmployerOptions;
    }
    public ArrayList getInternalEmployerOptions() {
        return internalEmployerOptions;
    }
    public void setEmployeeOwnerSearch(EmployeeMasterSearch employeeOwnerSearch) {
        this.employeeOwnerSearch = employeeOwnerSearch;
    }
    public EmployeeMasterSearch getEmployeeOwnerSearch() {
        return employeeOwnerSearch;
    }
    public void setTaskOwnerOptions(ArrayList taskOwnerOptions) {
        this.taskOwnerOptions = taskOwnerOptions;
    }
    public ArrayList getTaskOwnerOptions() {
        return taskOwnerOptions;
    }

    public void setMyTasks(MyTasks myTasks) {
        this.myTasks = myTasks;
    }

    public MyTasks getMyTasks() {
        return myTasks;
    }

    public void setApprovalRequiredDataGrid(Datagrid approvalRequiredDataGrid) {
        this.approvalRequiredDataGrid = approvalRequiredDataGrid;
    }

    public Datagrid getApprovalRequiredDataGrid() {
        return approvalRequiredDataGrid;
    }

    public void setApprovedDataGrid(Datagrid approvedDataGrid) {
        this.approvedDataGrid = approvedDataGrid;
    }

    public Datagrid getApprovedDataGrid() {
        return approvedDataGrid;
    }

    public void setDeniedDataGrid(Datagrid deniedDataGrid) {
        this.deniedDataGrid = deniedDataGrid;
    }

    public Datagrid getDeniedDataGrid() {
        return deniedDataGrid;
    }

    public void setCompletionRequiredDataGrid(Datagrid completionRequiredDataGrid) {
        this.completionRequiredDataGrid = completionRequiredDataGrid;
    }

    public Datagrid getCompletionRequiredDataGrid() {
        return completionRequiredDataGrid;
    }

    public void setCompletedDataGrid(Datagrid completedDataGrid) {
        this.completedDataGrid = completedDataGrid;
    }

    public Datagrid getCompletedDataGrid() {
        return completedDataGrid;
    }

    public void setCancelledDataGrid(Datagrid cancelledDataGrid) {
        this.cancelledDataGrid = cancelledDataGrid;
    }

    public Datagrid getCancelledDataGrid() {
        return cancelledDataGrid;
    }

    public void setSchedulingRequiredDataGrid(Datagrid schedulingRequiredDataGrid) {
        this.schedulingRequiredDataGrid = schedulingRequiredDataGrid;
    }

    public Datagrid getSchedulingRequiredDataGrid() {
        return schedulingRequiredDataGrid;
    }

    public void setScheduledDataGrid(Datagrid scheduledDataGrid) {
        this.scheduledDataGrid = scheduledDataGrid;
    }

    public Datagrid getScheduledDataGrid() {
        return scheduledDataGrid;
    }

    /**
     * Gives a new form the defaults set in initialize.
     */
    public MyTasksForm() {
        super();
        initialize();
    }
}
