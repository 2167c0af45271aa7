package com.norvivo.core.common.jasper;

import java.io.Serializable;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.apache.commons.lang.StringUtils;

/**
 * Base for report data sources; Serializable, which writing a data source into an object stream
 * requires.
 */
public abstract class CoreDS implements Serializable, JRDataSource{

    public CoreDS() {
    }

    //JR needs this API ..., do not remove
    public abstract boolean next();

    //JR needs this API ..., do not remove
    public abstract Object getFieldValue(JRField jrField) throws JRException;


    /**
     * HTML Markup will convert the following tag to supported JasperReport styles.
     * { i : <style isItalics="true" pdfFontName="Times-Italic"> }
     * { b : <style isBold="true" pdfFontName="Times-Bold"> }
     * { u : <style isUnderline="true"> }
     * { any closing tag : </style> }
     * @param aString html input that can potentially have html format tags.
     * @return the input with the html tags replaced by JasperReport style markup, or null for null input
     */
    public static String replaceHTMLMarkup(String aString) {
        //html markup tags
        if (aString == null) return null;
        final String JR_Markup_End = "</style>";
        final String JR_Markup_Italic_Start = "<style isItalics=\"true\" pdfFontName=\"Times-Italic\">";
        final String JR_Markup_Underline_Start = "<style isUnderline=\"true\">";
        final String JR_Markup_Bold_Start = "<style isBold=\"true\" pdfFontName=\"Times-Bold\">";
        final String JR_Markup_ItalicBold_Start = "<style isItalic=\"true\" isBold=\"true\" pdfFontName=\"Times-BoldItalic\">";
        final String JR_Markup_BoldUnderline_start = "<style isBold=\"true\" isUnderline=\"true\" pdfFontName=\"Times-Bold\">";

        // Closing tags go first: every closing tag, known or not, e.g. "</p>", becomes "</style>";
        // the lazy match takes one tag at a time.
        aString = aString.replaceAll("\\</.*?\\>", JR_Markup_End);
        // The paired tags must be replaced before the single ones, or "<i><b>" would be split into
        // two separate styles.
        aString = StringUtils.replace(aString, "<i><b>", JR_Markup_ItalicBold_Start + JR_Markup_ItalicBold_Start);
        aString = StringUtils.replace(aString, "<b><i>", JR_Markup_ItalicBold_Start + JR_Markup_ItalicBold_Start);
        aString = StringUtils.replace(aString, "<u><b>", JR_Markup_BoldUnderline_start + JR_Markup_BoldUnderline_start);
        aString = StringUtils.replace(aString, "<b><u>", JR_Markup_BoldUnderline_start + JR_Markup_BoldUnderline_start);
        // Opening tags other than b, i and u are left as they are.
        aString = StringUtils.replace(aString, "<b>", JR_Markup_Bold_Start);
        aString = StringUtils.replace(aString, "<i>", JR_Markup_Italic_Start);
        aString = StringUtils.replace(aString, "<u>", JR_Markup_Underline_Start);

            return aString;
        }
    }
