package com.norvivo.ims.common.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * This class contains the configuration data for each interaction type. The
 * data in this object form the configuration template for all interactions of
 * a specified type.
 *
 */
public class InteractionTypeConfig extends CoreInfo {

    /**
     * Each field belongs to the template shared by all interactions of this type.
     */
    private String interactionTypeDesc;
    private Integer interactionTypeId;
    private String interactionHelperClassName;
    private String interactionClassName;
    private String questionnaireContext;
    private String viewURI;
    private String pdfTransformerURI;
    private String interactionImageURI;

    /**
     * Set interactionTypeId.
     *
     * @param interactionTypeId interaction type id
     */
    public void setInteractionTypeId(Integer interactionTypeId) {
        this.interactionTypeId = interactionTypeId;
    }

    /**
     * Get interactionTypeId.
     *
     * @return interaction type id
     */
    public Integer getInteractionTypeId() {
        return interactionTypeId;
    }

    /**
     * Set descriptive text for this type of interaction.
     *
     * @param interactionTypeDesc interaction type description
     */
    public void setInteractionTypeDesc(String interactionTypeDesc) {
        this.interactionTypeDesc = interactionTypeDesc;
    }

    /**
     * Get descriptive text for this type of interaction.
     *
     * @return interaction type description
     */
    public String getInteractionTypeDesc() {
        return interactionTypeDesc;
    }

    /**
     * Set the name of the Java helper class for this interaction type.
     *
     * @param interactionHelperClassName interaction helper class
     */
    public void setInteractionHelperClassName(
            String interactionHelperClassName) {
        this.interactionHelperClassName = interactionHelperClassName;
    }

    /**
     * Get the name of the Java helper class for this interaction type.
     *
     * @return interaction helper class
     */
    public String getInteractionHelperClassName() {
        return interactionHelperClassName;
    }

    /**
     * Set interactionClassName
     *
     * @param interactionClassName interaction class name
     */
    public void setInteractionClassName(String interactionClassName) {
        this.interactionClassName = interactionClassName;
    }

    /**
     * Get the interactionClassName
     *
     * @return interaction class name
     */
    public String getInteractionClassName() {
        return interactionClassName;
    }

    /**
     * Set the name of the questionnaire context that represents this
     * interaction type.
     *
     * @param questionnaireContext string context
     */
    public void setQuestionnaireContext(String questionnaireContext) {
        this.questionnaireContext = questionnaireContext;
    }


    /**
     * Get the name of the questionnaire context that represents this
     * interaction type.
     *
     * @return String context
     */
    public String getQuestionnaireContext() {
        return questionnaireContext;
    }

    /**
     * Set viewURI. This is the URI of the view to use for each interaction of
     * this type.
     *
     * @param viewURI to set
     */
    public void setViewURI(String viewURI) {
        this.viewURI = viewURI;
    }

    /**
     * Get the viewURI. This is the URI of the view to use for each interaction
     * of this type.
     *
     * @return the viewURI
     */
    public String getViewURI() {
        return viewURI;
    }

    /**
     * Set the pdfTransformerURI.
     *
     * @param pdfTransformerURI the pdfTransformerURI to set
     */
    public void setPdfTransformerURI(String pdfTransformerURI) {
        this.pdfTransformerURI = pdfTransformerURI;
    }

    /**
     * Get the pdfTransformerURI.
     *
     * @return the pdfTransformerURI
     */
    public String getPdfTransformerURI() {
        return pdfTransformerURI;
    }

    /**
     * Set interaction image.
     *
     * @param interactionImageURI interactionImageURI to set
     */
    public void setInteractionImage(String interactionImageURI) {
        // Both setInteractionImage and setInteractionImageURI write the same field, so either pair
        // of accessors reads what the other one set.
        this.interactionImageURI = interactionImageURI;
    }

    /**
     * Get interaction image.
     *
     * @return String interaction image
     */
    public String getInteractionImage() {
        // This returns the same field as getInteractionImageURI.
        return interactionImageURI;
    }

    /**
     * Set interaction image URI.
     *
     * @param interactionImageURI interactionImageURI to set
     */
    public void setInteractionImageURI(String interactionImageURI) {
        // This setter overwrites any value set through setInteractionImage, since both use one
        // field.
        this.interactionImageURI = interactionImageURI;
    }

    /**
     * Get interaction image URI.
     *
     * @return String interaction image URI
     */
    public String getInteractionImageURI() {
        return interactionImageURI;
    }
}
