/*
 * Carries an interaction type id and a helper class name as search criteria, the two keys
 * ErpEmpInteractConfigList searches on; both are null until their setters are called.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

public class ErpEmpInteractConfigSearch extends CoreInfo {
    private Integer interactTypeId;
    private String helperClass;

    public ErpEmpInteractConfigSearch() {
        super();
    }

    public void setInteractTypeId(Integer interactTypeId) {
        this.interactTypeId = interactTypeId;
    }

    public Integer getInteractTypeId() {
        return interactTypeId;
    }

    public void setHelperClass(String helperClass) {
        this.helperClass = helperClass;
    }

    public String getHelperClass() {
        return helperClass;
    }
}
