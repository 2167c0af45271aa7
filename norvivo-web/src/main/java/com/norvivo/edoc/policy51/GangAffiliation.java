package com.norvivo.edoc.policy51;

/**
 * Info class holding information collected as
 * part of the Policy 5.1 Incident Report
 */
public class GangAffiliation {

///////////////////////////////////////////////////////////////////////////////
// Member variables
///////////////////////////////////////////////////////////////////////////////

    private InvolvedPerson gangSubject;
    /**
     * Free text, and null is allowed.
     */
    private String stgAffiliation;

    /**
     * System id of this gang affiliation record
     */
    private Integer gangId;

///////////////////////////////////////////////////////////////////////////////
// Methods
///////////////////////////////////////////////////////////////////////////////

    private void initialize() {
        // The constructor calls this, so getGangSubject starts non-null.
        gangSubject = new InvolvedPerson();
    }

    /**
     * @param gangSubject The gangSubject to set.
     */
    public void setGangSubject(InvolvedPerson gangSubject) {
        this.gangSubject = gangSubject;
    }
    /**
     * @return Returns the gangSubject.
     */
    public InvolvedPerson getGangSubject() {
        return gangSubject;
    }

    /**
     * Set the gang id
     */
    public void setGangId(Integer gangId) {
        this.gangId = gangId;
    }
    /**
     * Get the gang id
     */
    public Integer getGangId() {
        return gangId;
    }

    /**
     * Set the STG/Gang affiliation
     */
    public void setStgAffiliation(String stgAffiliation) {
        this.stgAffiliation = stgAffiliation;
    }

    /**
     * Get the STG/Gang affiliation
     */
    public String getStgAffiliation() {
        return stgAffiliation;
    }

    /**
     * Unlike the other records here, there is no equals override, so equality is object identity.
     */
    public GangAffiliation() {
        super();
        initialize();
    }
}
