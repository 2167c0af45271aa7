/*
 * Wraps a single role perspective integer, set once by its constructor and kept in a private
 * field.
 */
package com.norvivo.hr.spm.interaction.sh;

public class OrganizationHelper {

    private Integer rolePerspective;
    

    /**
     * Constructor
     *
     * @param rolePerspective
     */
    public OrganizationHelper(Integer rolePerspective) {
        this.rolePerspective = rolePerspective;
    }
}
