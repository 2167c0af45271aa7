/*
 * Holds two parallel sets of twelve per-month figures for one report row: whole-number totals and
 * double-precision values. Callers fill the fields through the setters in any order and read them
 * back through the getters. Nothing is computed, checked or cross-linked, so a month that was
 * never set reads as 0 or 0.0. Each month pairs one total with one value under matching names.
 */
package com.norvivo.inv.info;

public class MonthlyReportInfo {

    /**
     * The twelve int totals have no access modifier, so any class in this package can read or
     * write them directly without the setters. A setter accepts any int, including negatives, and
     * keeps no running sum.
     */
    int janTotal;
    int febTotal;
    int marTotal;
    int aprTotal;
    int mayTotal;
    int junTotal;
    int julTotal;
    int augTotal;
    int sepTotal;
    int octTotal;
    int novTotal;
    int decTotal;

    /**
     * The twelve double values follow the same pattern as the totals: visible to the package,
     * defaulting to 0.0 and stored exactly as passed, so NaN or infinity would be kept as given.
     */
    double janValue;
    double febValue;
    double marValue;
    double aprValue;
    double mayValue;
    double junValue;
    double julValue;
    double augValue;
    double sepValue;
    double octValue;
    double novValue;
    double decValue;


    /**
     * Constructor.
     */
    public MonthlyReportInfo() {
        // Only calls Object's constructor, so every field keeps its Java default until a setter
        // runs.
        super();
    }

    /**
     * Each setter overwrites one month's field, so setting the same month twice keeps only the
     * last number.
     */
    public void setJanTotal(int total) {
        this.janTotal = total;
    }

    public int getJanTotal() {
        // MonthlyReportInfo.this is the qualified form of this. In a top-level class it names the
        // same instance, so each getter just returns its own field.
        return MonthlyReportInfo.this.janTotal;
    }

    public void setFebTotal(int total) {
        this.febTotal = total;
    }

    public int getFebTotal() {
        return MonthlyReportInfo.this.febTotal;
    }

    public void setMarTotal(int total) {
        this.marTotal = total;
    }

    public int getMarTotal() {
        return MonthlyReportInfo.this.marTotal;
    }

    public void setAprTotal(int total) {
        this.aprTotal = total;
    }

    public int getAprTotal() {
        return MonthlyReportInfo.this.aprTotal;
    }

    public void setMayTotal(int total) {
        this.mayTotal = total;
    }

    public int getMayTotal() {
        return MonthlyReportInfo.this.mayTotal;
    }

    public void setJunTotal(int total) {
        this.junTotal = total;
    }

    public int getJunTotal() {
        return MonthlyReportInfo.this.junTotal;
    }

    public void setJulTotal(int total) {
        this.julTotal = total;
    }

    public int getJulTotal() {
        return MonthlyReportInfo.this.julTotal;
    }

    public void setAugTotal(int total) {
        this.augTotal = total;
    }

    public int getAugTotal() {
        return MonthlyReportInfo.this.augTotal;
    }

    public void setSepTotal(int total) {
        this.sepTotal = total;
    }

    public int getSepTotal() {
        return MonthlyReportInfo.this.sepTotal;
    }

    public void setOctTotal(int total) {
        this.octTotal = total;
    }

    public int getOctTotal() {
        return MonthlyReportInfo.this.octTotal;
    }

    public void setNovTotal(int total) {
        this.novTotal = total;
    }

    public int getNovTotal() {
        return MonthlyReportInfo.this.novTotal;
    }

    public void setDecTotal(int total) {
        this.decTotal = total;
    }

    public int getDecTotal() {
        return MonthlyReportInfo.this.decTotal;
    }

    /**
     * Value setters take a double, so an int argument such as 5 is widened to 5.0 on the way in.
     */
    public void setJanValue(double value) {
        this.janValue = value;
    }

    public double getJanValue() {
        return MonthlyReportInfo.this.janValue;
    }

    public void setFebValue(double value) {
        this.febValue = value;
    }

    public double getFebValue() {
        return MonthlyReportInfo.this.febValue;
    }

    public void setMarValue(double value) {
        this.marValue = value;
    }

    public double getMarValue() {
        return MonthlyReportInfo.this.marValue;
    }

    public void setAprValue(double value) {
        this.aprValue = value;
    }

    public double getAprValue() {
        return MonthlyReportInfo.this.aprValue;
    }

    public void setMayValue(double value) {
        this.mayValue = value;
    }

    public double getMayValue() {
        return MonthlyReportInfo.this.mayValue;
    }

    public void setJunValue(double value) {
        this.junValue = value;
    }

    public double getJunValue() {
        return MonthlyReportInfo.this.junValue;
    }

    public void setJulValue(double value) {
        this.julValue = value;
    }

    public double getJulValue() {
        return MonthlyReportInfo.this.julValue;
    }

    public void setAugValue(double value) {
        this.augValue = value;
    }

    public double getAugValue() {
        return MonthlyReportInfo.this.augValue;
    }

    public void setSepValue(double value) {
        this.sepValue = value;
    }

    public double getSepValue() {
        return MonthlyReportInfo.this.sepValue;
    }

    public void setOctValue(double value) {
        this.octValue = value;
    }

    public double getOctValue() {
        return MonthlyReportInfo.this.octValue;
    }

    public void setNovValue(double value) {
        this.novValue = value;
    }

    public double getNovValue() {
        return MonthlyReportInfo.this.novValue;
    }

    public void setDecValue(double value) {
        this.decValue = value;
    }

    public double getDecValue() {
        // The months are held in separate fields rather than an array, so code that loops over the
        // year must call all twelve getters by name, January through December.
        return MonthlyReportInfo.this.decValue;
    }
}
