package com.norvivo.edoc.policy51;

/**
 * Info class holding information collected as
 * part of the Policy 5.1 Incident Report
 */
public class DisciplinaryAction {

///////////////////////////////////////////////////////////////////////////////
// Member variables
///////////////////////////////////////////////////////////////////////////////

    private InvolvedPerson disciplinedSubject;
    /**
     * Free-text fields with no validation, and null is allowed.
     */
    private String segregationOrPHDIndicator;
    private String propertyInventory;
    private String explainNoPropertyInventory;

    /**
     * System id of this disciplinary action record
     */
    private Integer disciplinaryId;

///////////////////////////////////////////////////////////////////////////////
// Methods
///////////////////////////////////////////////////////////////////////////////

    private void initialize() {
        // The constructor calls this, so getDisciplinedSubject returns non-null until the setter
        // replaces it.
        disciplinedSubject = new InvolvedPerson();

    }

    /**
     * @param disciplinedSubject The disciplinedSubject to set.
     */
    public void setDisciplinedSubject(InvolvedPerson disciplinedSubject) {
        // No null check here, and DisciplinaryActionList dereferences this value.
        this.disciplinedSubject = disciplinedSubject;
    }
    /**
     * @return Returns the disciplinedSubject.
     */
    public InvolvedPerson getDisciplinedSubject() {
        return disciplinedSubject;
    }

    /**
	 * @param explainNoPropertyInventory The explainNoPropertyInventory to set.
	 */
	public void setExplainNoPropertyInventory(String explainNoPropertyInventory) {
		this.explainNoPropertyInventory = explainNoPropertyInventory;
	}
	/**
	 * @return Returns the explainNoPropertyInventory.
	 */
	public String getExplainNoPropertyInventory() {
		return explainNoPropertyInventory;
	}

	/**
	 * @param propertyInventory The propertyInventory to set.
	 */
	public void setPropertyInventory(String propertyInventory) {
		this.propertyInventory = propertyInventory;
	}
	/**
	 * @return Returns the propertyInventory.
	 */
	public String getPropertyInventory() {
		return propertyInventory;
	}

	/**
	 * @param segregationOrPHDIndicator The segregationOrPHDIndicator to set.
	 */
	public void setSegregationOrPHDIndicator(String segregationOrPHDIndicator) {
		this.segregationOrPHDIndicator = segregationOrPHDIndicator;
	}
	/**
	 * @return Returns the segregationOrPHDIndicator.
	 */
	public String getSegregationOrPHDIndicator() {
		return segregationOrPHDIndicator;
	}

    /**
     * Set the disciplinary id
     */
    public void setDisciplinaryId(Integer disciplinaryId) {
        this.disciplinaryId = disciplinaryId;
    }
    /**
     * Get the disciplinary id
     */
    public Integer getDisciplinaryId() {
        return disciplinaryId;
    }

    /**
     * This method is used to determine whether or not two disciplinary action
     * info are equivalent.
     *
     * @param other The second object to compare with this one.
     *
     * @return TRUE when they have the same disciplinary id, FALSE otherwise.
     */
    public boolean equals(Object other) {
        if (other == null)
            return false;

        // Accepts subclass instances of this object's class as candidates.
        if (!getClass().isAssignableFrom(other.getClass()))
            return false;

        DisciplinaryAction otherInfo = (DisciplinaryAction)other;

        boolean isEqual = true;

        // Only the id is compared. Two new records with null ids are equal, and hashCode below is
        // also built from the id alone.
        isEqual &= getDisciplinaryId() == null ? otherInfo.getDisciplinaryId() == null :
                                                 getDisciplinaryId().equals(otherInfo.getDisciplinaryId());

        return isEqual;
    }

    /**
     * @return A hash code built from the disciplinary id, matching equals.
     */
    public int hashCode() {
        return getDisciplinaryId() == null ? 0 : getDisciplinaryId().hashCode();
    }

    /**
     * Calls initialize so the subject starts non-null.
     */
    public DisciplinaryAction() {
        super();
        initialize();
    }
}
