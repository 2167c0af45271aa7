/*
 * Describes how one interaction type is handled: its numeric type id and description, helper and
 * interaction class names, URIs for a view, a PDF transform and an image, and a pair of effective
 * and expiration StandardCalendar dates. All fields are plain accessor-backed references with no
 * checks, so nothing here enforces that the expiration date follows the effective date.
 * ErpEmpInteractConfigList finds an entry by interactTypeId and filters by helperClass, calling
 * equals on the stored values, so entries kept there need both non-null.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class ErpEmpInteractConfigInfo extends CoreInfo {
    private Integer interactTypeId;
    /**
     * Text label for interactTypeId; ErpEmpInteractInfo carries the same id and description pair,
     * and its interactTypeId can be passed to ErpEmpInteractConfigList.findByinteractTypeId.
     */
    private String interactTypeIdDesc;
    private String helperClass;
    private String interactionClass;
    private String viewUri;
    private String pdfTransformUri;
    private String interactionImageUri;
    private StandardCalendar effectiveDate;
    private StandardCalendar expirationDate;

    public ErpEmpInteractConfigInfo() {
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

    public void setInteractionClass(String interactionClass) {
        this.interactionClass = interactionClass;
    }

    public String getInteractionClass() {
        return interactionClass;
    }

    public void setViewUri(String viewUri) {
        this.viewUri = viewUri;
    }

    public String getViewUri() {
        return viewUri;
    }

    public void setPdfTransformUri(String pdfTransformUri) {
        this.pdfTransformUri = pdfTransformUri;
    }

    public String getPdfTransformUri() {
        return pdfTransformUri;
    }

    public void setInteractionImageUri(String interactionImageUri) {
        this.interactionImageUri = interactionImageUri;
    }

    public String getInteractionImageUri() {
        return interactionImageUri;
    }

    public void setEffectiveDate(StandardCalendar effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public StandardCalendar getEffectiveDate() {
        return effectiveDate;
    }

    public void setExpirationDate(StandardCalendar expirationDate) {
        this.expirationDate = expirationDate;
    }

    public StandardCalendar getExpirationDate() {
        return expirationDate;
    }

    public void setInteractTypeIdDesc(String interactTypeIdDesc) {
        this.interactTypeIdDesc = interactTypeIdDesc;
    }

    public String getInteractTypeIdDesc() {
        return interactTypeIdDesc;
    }
}
