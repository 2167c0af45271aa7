/*
 * Holds the display choices and table state for several access-control logs and a badge pool. For
 * each log it keeps flags for which logs are shown, and for two of them which extra columns
 * (images, comments, phone numbers) appear. It also holds a sort property for each of the four
 * logs, a Datagrid for each of five tables, and references to an InOutACService and a
 * ReportingACService. Nothing here calls the services or fills the grids; other code sets and
 * reads all of it through the accessors. reset clears every display flag but keeps the sort
 * properties, grids, services and initialize flag.
 */
package com.norvivo.edoc.elb.ac.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.edoc.elb.ac.bh.InOutACService;
import com.norvivo.edoc.elb.ac.bh.ReportingACService;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

public class AccessControlForm extends CoreActionForm {

    // Properties.
    private boolean m_initialize;
    /**
     * Log visibility flags; all eleven display flags start false and reset sets them back to
     * false.
     */
    private boolean displayTodaysLog;
    private boolean displayWhosInLog;
    private boolean displayTodaysInmateVisitLog;
    private boolean displayWhosInInmateVisitLog;
    /**
     * Column flags for the today's log table, each set on its own and not tied to displayTodaysLog
     * in this class.
     */
    private boolean displayTodaysLogImages;
    private boolean displayTodaysLogComments;
    private boolean displayTodaysLogPhoneNbr;
    /**
     * Column flags for the who's-in log table, likewise independent of displayWhosInLog here.
     */
    private boolean displayWhosInLogImages;
    private boolean displayWhosInLogComments;
    private boolean displayWhosInLogPhoneNbr;
    private boolean displayBadgePool;
    /**
     * Property names used to sort each log. initFields sets all four to createdDate and reset
     * leaves them alone, so a chosen sort order survives a reset.
     */
    private String todaysLogSortProp;
    private String whosInLogSortProp;
    private String todaysInmateVisitSortProp;
    private String whosInInmateVisitSortProp;

    /**
     * Each grid stays null until a caller sets it. The first field starts with upper case, and its
     * accessors are named getACLogEntryGrid and setACLogEntryGrid.
     */
    private Datagrid ACLogEntryGrid;
    private Datagrid whosInACLogEntryGrid;
    private Datagrid tempBadgePoolGrid;
    private Datagrid whosInInmateVisitLogGrid;
    private Datagrid todaysInmateVisitLogGrid;

    /**
     * Service references passed in by callers; this form only stores and returns them.
     */
    private InOutACService inOutSvc;
    private ReportingACService reportSvc;


    private void initFields () {
        // Starts false and changes only through setInitialize; reset does not clear it.
        this.m_initialize = false;
        this.todaysLogSortProp = "createdDate";
        this.whosInLogSortProp = "createdDate";

        this.todaysInmateVisitSortProp = "createdDate";
        this.whosInInmateVisitSortProp = "createdDate";
    }

    public AccessControlForm () {
        this.initFields();
    }

    @Override
    protected void reset () {
        this.setDisplayTodaysLog(false);
        this.setDisplayWhosInLog(false);
        this.setDisplayBadgePool(false);
        this.setDisplayTodaysInmateVisitLog(false);
        this.setDisplayWhosInInmateVisitLog(false);
        this.setDisplayWhosInLogImages (false);
        this.setDisplayWhosInLogComments (false);
        this.setDisplayWhosInLogPhoneNbr (false);
        this.setDisplayTodaysLogImages (false);
        this.setDisplayTodaysLogComments (false);
        this.setDisplayTodaysLogPhoneNbr (false);
    }

    /**
     * Backs the initialize bean property; the m_ prefix on the field does not change the property
     * name the accessors expose.
     */
    public void setInitialize (boolean initialize) {
        this.m_initialize = initialize;
    }

    public boolean isInitialize () {
        return this.m_initialize;
    }

    /************************************************************
     *
     *  datagrids
     *
     *************************************************************/

    public void setACLogEntryGrid(Datagrid aCLogEntryGrid) {
        // Assigns without this., which still reaches the field because the parameter name
        // aCLogEntryGrid differs in case from ACLogEntryGrid.
        ACLogEntryGrid = aCLogEntryGrid;
    }

    public Datagrid getACLogEntryGrid() {
        return ACLogEntryGrid;
    }

    public void setWhosInACLogEntryGrid(Datagrid whosInACLogEntryGrid) {
        this.whosInACLogEntryGrid = whosInACLogEntryGrid;
    }

    public Datagrid getWhosInACLogEntryGrid() {
        return whosInACLogEntryGrid;
    }

    public void setTempBadgePoolGrid(Datagrid tempBadgePoolGrid) {
        this.tempBadgePoolGrid = tempBadgePoolGrid;
    }

    public Datagrid getTempBadgePoolGrid() {
        return tempBadgePoolGrid;
    }

    /************************************************************
     *
     *  requested displays
     *
     *************************************************************/

    public void setDisplayTodaysLog(boolean displayTodaysLog) {
       // Shows or hides today's log; reset sets it back to false.
       this.displayTodaysLog = displayTodaysLog;
    }

    public boolean isDisplayTodaysLog() {
        return this.displayTodaysLog;
    }

    public void setDisplayWhosInLog(boolean displayWhosInLog) {
        this.displayWhosInLog = displayWhosInLog;
    }

    public boolean isDisplayWhosInLog() {
        return this.displayWhosInLog;
    }

    /**
     * Badge pool visibility, also cleared by reset; whether tempBadgePoolGrid has been set does
     * not affect it.
     */
    public void setDisplayBadgePool(boolean displayBadgePool) {
        this.displayBadgePool = displayBadgePool;
    }

    public boolean isDisplayBadgePool() {
        return this.displayBadgePool;
    }

    public void setDisplayTodaysInmateVisitLog(boolean displayTodaysInmateVisitLog) {
        this.displayTodaysInmateVisitLog = displayTodaysInmateVisitLog;
    }

    public boolean isDisplayTodaysInmateVisitLog() {
        return this.displayTodaysInmateVisitLog;
    }

    public void setDisplayWhosInInmateVisitLog(boolean displayWhosInInmateVisitLog) {
        this.displayWhosInInmateVisitLog = displayWhosInInmateVisitLog;
    }

    public boolean isDisplayWhosInInmateVisitLog() {
        return this.displayWhosInInmateVisitLog;
    }

    /**
     * Nothing in this class links either inmate visit grid to its display flag or sort property;
     * they are matched only by name.
     */
    public void setWhosInInmateVisitLogGrid(Datagrid whosInInmateVisitLogGrid) {
        this.whosInInmateVisitLogGrid = whosInInmateVisitLogGrid;
    }

    public Datagrid getWhosInInmateVisitLogGrid() {
        return whosInInmateVisitLogGrid;
    }


    public void setTodaysInmateVisitLogGrid(Datagrid todaysInmateVisitLogGrid) {
        this.todaysInmateVisitLogGrid = todaysInmateVisitLogGrid;
    }

    public Datagrid getTodaysInmateVisitLogGrid() {
        return todaysInmateVisitLogGrid;
    }

    public void setDisplayTodaysLogImages(boolean displayTodaysLogImages) {
        this.displayTodaysLogImages = displayTodaysLogImages;
    }

    public boolean isDisplayTodaysLogImages() {
        return this.displayTodaysLogImages;
    }

    public void setDisplayWhosInLogImages(boolean displayWhosInLogImages) {
        this.displayWhosInLogImages = displayWhosInLogImages;
    }

    public boolean isDisplayWhosInLogImages() {
        return this.displayWhosInLogImages;
    }

    /**
     * Has no default, so it returns null until a caller sets it.
     */
    public void setInOutSvc(InOutACService inOutSvc) {
        this.inOutSvc = inOutSvc;
    }

    public InOutACService getInOutSvc() {
        return this.inOutSvc;
    }

    public void setReportSvc(ReportingACService reportSvc) {
        this.reportSvc = reportSvc;
    }

    public ReportingACService getReportSvc() {
        return this.reportSvc;
    }

    public void setDisplayTodaysLogComments(boolean displayTodaysLogComments) {
        this.displayTodaysLogComments = displayTodaysLogComments;
    }

    public boolean isDisplayTodaysLogComments() {
        return this.displayTodaysLogComments;
    }

    public void setDisplayWhosInLogComments(boolean displayWhosInLogComments) {
        this.displayWhosInLogComments = displayWhosInLogComments;
    }

    public boolean isDisplayWhosInLogComments() {
        return this.displayWhosInLogComments;
    }

    /**
     * Takes any string, null included, with no check that it names a real property; the
     * createdDate default applies only until the first call.
     */
    public void setTodaysLogSortProp(String todaysLogSortProp) {
        this.todaysLogSortProp = todaysLogSortProp;
    }

    public String getTodaysLogSortProp() {
        return this.todaysLogSortProp;
    }

    public void setWhosInLogSortProp(String whosInLogSortProp) {
        this.whosInLogSortProp = whosInLogSortProp;
    }

    public String getWhosInLogSortProp() {
        return this.whosInLogSortProp;
    }

    public void setTodaysInmateVisitSortProp(String todaysInmateVisitSortProp) {
        this.todaysInmateVisitSortProp = todaysInmateVisitSortProp;
    }

    public String getTodaysInmateVisitSortProp() {
        return this.todaysInmateVisitSortProp;
    }

    public void setWhosInInmateVisitSortProp(String whosInInmateVisitSortProp) {
        this.whosInInmateVisitSortProp = whosInInmateVisitSortProp;
    }

    public String getWhosInInmateVisitSortProp() {
        return this.whosInInmateVisitSortProp;
    }

    /**
     * Phone number column flags, cleared by reset like the other display flags.
     */
    public void setDisplayTodaysLogPhoneNbr(boolean displayTodaysLogPhoneNbr) {
        this.displayTodaysLogPhoneNbr = displayTodaysLogPhoneNbr;
    }

    public boolean isDisplayTodaysLogPhoneNbr() {
        return displayTodaysLogPhoneNbr;
    }

    public void setDisplayWhosInLogPhoneNbr(boolean displayWhosInLogPhoneNbr) {
        this.displayWhosInLogPhoneNbr = displayWhosInLogPhoneNbr;
    }

    public boolean isDisplayWhosInLogPhoneNbr() {
        return displayWhosInLogPhoneNbr;
    }
}
