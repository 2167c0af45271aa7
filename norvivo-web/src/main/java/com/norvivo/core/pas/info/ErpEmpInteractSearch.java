/*
 * Carries an interaction id and a structure id as search criteria, the same keys
 * ErpEmpInteractList filters on; a field left unset stays null.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

public class ErpEmpInteractSearch extends CoreInfo {
    private Integer interactId;
    private Integer structureId;

    public ErpEmpInteractSearch() {
        super();
    }

    public void setInteractId(Integer interactId) {
        this.interactId = interactId;
    }

    public Integer getInteractId() {
        return interactId;
    }

    public void setStructureId(Integer structureId) {
        this.structureId = structureId;
    }

    public Integer getStructureId() {
        return structureId;
    }
}
