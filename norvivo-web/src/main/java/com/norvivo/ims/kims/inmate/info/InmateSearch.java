package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.ISessionObject;

/**
 * Session-held holder for the per-area search criteria. All seven are created eagerly, so getters
 * never return null unless a setter stores null.
 */
public class InmateSearch implements ISessionObject {
    private InmateMasterSearch inmateMasterSearch;
    private InmatePaySearch inmatePaySearch;
    private InmateAuthorizedVisitorSearch inmateAuthorizedVisitorSearch;
    private InmateSalesSearch inmateSalesSearch;
    private InmateStaySearch inmateStaySearch;
    private InmateVisitationHistorySearch inmateVisitationHistorySearch;
    private InmateWorkSearch inmateWorkSearch;

    /**
     * new fields instance and set default value
     * 
     */
    private void initFields() {
        // These objects are created here rather than lazily, so code that fills in a criterion can
        // call a getter and set fields on the result directly.
        inmateMasterSearch = new InmateMasterSearch();
        inmatePaySearch = new InmatePaySearch();
        inmateAuthorizedVisitorSearch = new InmateAuthorizedVisitorSearch();
        inmateSalesSearch = new InmateSalesSearch();
        inmateStaySearch = new InmateStaySearch();
        inmateVisitationHistorySearch = new InmateVisitationHistorySearch();
        inmateWorkSearch = new InmateWorkSearch();
    }

    /**
     * constructor
     * 
     */
    public InmateSearch() {
        // initFields runs first so that all criteria objects exist before register runs.
        initFields();
        register();
    }

    /**
     * Left empty and public. Unlike the Info beans, no array converter is registered for this
     * class.
     */
    public void register() {
    }

    /**
     * @param inmateMasterSearch The inmateMasterSearch to set.
     */
    public void setInmateMasterSearch(InmateMasterSearch inmateMasterSearch) {
        // Passing null replaces the default object, and callers that chain through this getter
        // would then throw NullPointerException.
        this.inmateMasterSearch = inmateMasterSearch;
    }

    /**
     * @return Returns the inmateMasterSearch.
     */
    public InmateMasterSearch getInmateMasterSearch() {
        return inmateMasterSearch;
    }

    /**
     * @param inmatePaySearch The inmatePaySearch to set.
     */
    public void setInmatePaySearch(InmatePaySearch inmatePaySearch) {
        this.inmatePaySearch = inmatePaySearch;
    }

    /**
     * @return Returns the inmatePaySearch.
     */
    public InmatePaySearch getInmatePaySearch() {
        return inmatePaySearch;
    }

    /**
     * @param inmateAuthorizedVisitorSearch The inmateAuthorizedVisitorSearch to set.
     */
    public void setInmateAuthorizedVisitorSearch(InmateAuthorizedVisitorSearch inmateAuthorizedVisitorSearch) {
        this.inmateAuthorizedVisitorSearch = inmateAuthorizedVisitorSearch;
    }

    /**
     * @return Returns the inmateAuthorizedVisitorSearch.
     */
    public InmateAuthorizedVisitorSearch getInmateAuthorizedVisitorSearch() {
        return inmateAuthorizedVisitorSearch;
    }

    /**
     * @param inmateSalesSearch The inmateSalesSearch to set.
     */
    public void setInmateSalesSearch(InmateSalesSearch inmateSalesSearch) {
        this.inmateSalesSearch = inmateSalesSearch;
    }

    /**
     * @return Returns the inmateSalesSearch.
     */
    public InmateSalesSearch getInmateSalesSearch() {
        return inmateSalesSearch;
    }

    /**
     * @param inmateStaySearch The inmateStaySearch to set.
     */
    public void setInmateStaySearch(InmateStaySearch inmateStaySearch) {
        this.inmateStaySearch = inmateStaySearch;
    }

    /**
     * @return Returns the inmateStaySearch.
     */
    public InmateStaySearch getInmateStaySearch() {
        return inmateStaySearch;
    }

    /**
     * @param inmateVisitationHistorySearch The inmateVisitationHistorySearch to set.
     */
    public void setInmateVisitationHistorySearch(InmateVisitationHistorySearch inmateVisitationHistorySearch) {
        this.inmateVisitationHistorySearch = inmateVisitationHistorySearch;
    }

    /**
     * @return Returns the inmateVisitationHistorySearch.
     */
    public InmateVisitationHistorySearch getInmateVisitationHistorySearch() {
        return inmateVisitationHistorySearch;
    }

    /**
     * @param inmateWorkSearch The inmateWorkSearch to set.
     */
    public void setInmateWorkSearch(InmateWorkSearch inmateWorkSearch) {
        this.inmateWorkSearch = inmateWorkSearch;
    }

    /**
     * @return Returns the inmateWorkSearch.
     */
    public InmateWorkSearch getInmateWorkSearch() {
        return inmateWorkSearch;
    }
}
