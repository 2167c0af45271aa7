/*
 * Holds, next to the inherited PersonPhotoSignature fields, one int comparison code per column and
 * a flag for combining conditions, each behind a plain getter and setter. The EXAMPLE_* codes run
 * from 0 to 9, and the setters store any int without checking that range. Java starts int fields
 * at 0 and boolean fields at false. A new instance therefore has every indicator at EXAMPLE_IGNORE
 * and combineTypeOr false until a setter changes them.
 */
package com.norvivo.core.bms.info;

/**
 * Query example for PersonPhotoSignature; each *_Indicator holds one of the EXAMPLE_* comparison codes.
 *
 */
public class PersonPhotoSignatureExample extends PersonPhotoSignature{
	
	/**
	 * Equal to 0, the default of an int field, so an indicator that is never set already holds
	 * this code.
	 */
	public final static int EXAMPLE_IGNORE = 0;
	public final static int EXAMPLE_NULL = 1;
	public final static int EXAMPLE_NOT_NULL = 2;
	public final static int EXAMPLE_EQUALS = 3;
	/**
	 * Codes 3 to 8 are the ordinary comparisons; code 9 follows them as the pattern match.
	 */
	public final static int EXAMPLE_NOT_EQUALS = 4;
	public final static int EXAMPLE_GREATER_THAN = 5;
	public final static int EXAMPLE_GREATER_THAN_OR_EQUAL = 6;
	public final static int EXAMPLE_LESS_THAN = 7;
	public final static int EXAMPLE_LESS_THAN_OR_EQUAL = 8;
	public final static int EXAMPLE_LIKE = 9;
	
	/**
	 * Stays false until setCombineTypeOr(true) is called.
	 */
	private boolean combineTypeOr;
	
	
    public void setCombineTypeOr(boolean combineTypeOr) {
    	this.combineTypeOr = combineTypeOr;
    }
    
    public boolean isCombineTypeOr() {
    	return combineTypeOr;
    }    

	
	/**
	 * The setter keeps any int as given, so a value such as 12, outside 0 to 9, is stored
	 * unchanged.
	 */
	private int BMSID_Indicator;

    public int getBMSID_Indicator() { return BMSID_Indicator;}


    public void setBMSID_Indicator(int BMSID_Indicator) {
        this.BMSID_Indicator = BMSID_Indicator;
    }
    
	/**
	 * SIG and PIC columns come in comment and date pairs, and each half has its own indicator. A
	 * comment can therefore use EXAMPLE_LIKE while its date uses EXAMPLE_GREATER_THAN.
	 */
	private int SIGCOMMENT1_Indicator;

    public int getSIGCOMMENT1_Indicator() { return SIGCOMMENT1_Indicator;}


    public void setSIGCOMMENT1_Indicator(int SIGCOMMENT1_Indicator) {
        this.SIGCOMMENT1_Indicator = SIGCOMMENT1_Indicator;
    }
    
	private int SIGDATE1_Indicator;

    public int getSIGDATE1_Indicator() { return SIGDATE1_Indicator;}


    public void setSIGDATE1_Indicator(int SIGDATE1_Indicator) {
        this.SIGDATE1_Indicator = SIGDATE1_Indicator;
    }
    
	private int PICCOMMENT_Indicator;

    public int getPICCOMMENT_Indicator() { return PICCOMMENT_Indicator;}


    public void setPICCOMMENT_Indicator(int PICCOMMENT_Indicator) {
        this.PICCOMMENT_Indicator = PICCOMMENT_Indicator;
    }
    
	private int PICDATE_Indicator;

    public int getPICDATE_Indicator() { return PICDATE_Indicator;}


    public void setPICDATE_Indicator(int PICDATE_Indicator) {
        this.PICDATE_Indicator = PICDATE_Indicator;
    }
    
	/**
	 * The P, V1, V2, V3 and V4 groups repeat the same comment and date pair, one indicator each,
	 * giving ten PIC indicators in all.
	 */
	private int PICCOMMENTP_Indicator;

    public int getPICCOMMENTP_Indicator() { return PICCOMMENTP_Indicator;}


    public void setPICCOMMENTP_Indicator(int PICCOMMENTP_Indicator) {
        this.PICCOMMENTP_Indicator = PICCOMMENTP_Indicator;
    }
    
	private int PICDATEP_Indicator;

    public int getPICDATEP_Indicator() { return PICDATEP_Indicator;}


    public void setPICDATEP_Indicator(int PICDATEP_Indicator) {
        this.PICDATEP_Indicator = PICDATEP_Indicator;
    }
    
	private int PICCOMMENTV1_Indicator;

    public int getPICCOMMENTV1_Indicator() { return PICCOMMENTV1_Indicator;}


    public void setPICCOMMENTV1_Indicator(int PICCOMMENTV1_Indicator) {
        this.PICCOMMENTV1_Indicator = PICCOMMENTV1_Indicator;
    }
    
	private int PICDATEV1_Indicator;

    public int getPICDATEV1_Indicator() { return PICDATEV1_Indicator;}


    public void setPICDATEV1_Indicator(int PICDATEV1_Indicator) {
        this.PICDATEV1_Indicator = PICDATEV1_Indicator;
    }
    
	private int PICCOMMENTV2_Indicator;

    public int getPICCOMMENTV2_Indicator() { return PICCOMMENTV2_Indicator;}


    public void setPICCOMMENTV2_Indicator(int PICCOMMENTV2_Indicator) {
        this.PICCOMMENTV2_Indicator = PICCOMMENTV2_Indicator;
    }
    
	private int PICDATEV2_Indicator;

    public int getPICDATEV2_Indicator() { return PICDATEV2_Indicator;}


    public void setPICDATEV2_Indicator(int PICDATEV2_Indicator) {
        this.PICDATEV2_Indicator = PICDATEV2_Indicator;
    }
    
	private int PICCOMMENTV3_Indicator;

    public int getPICCOMMENTV3_Indicator() { return PICCOMMENTV3_Indicator;}


    public void setPICCOMMENTV3_Indicator(int PICCOMMENTV3_Indicator) {
        this.PICCOMMENTV3_Indicator = PICCOMMENTV3_Indicator;
    }
    
	private int PICDATEV3_Indicator;

    public int getPICDATEV3_Indicator() { return PICDATEV3_Indicator;}


    public void setPICDATEV3_Indicator(int PICDATEV3_Indicator) {
        this.PICDATEV3_Indicator = PICDATEV3_Indicator;
    }
    
	private int PICCOMMENTV4_Indicator;

    public int getPICCOMMENTV4_Indicator() { return PICCOMMENTV4_Indicator;}


    public void setPICCOMMENTV4_Indicator(int PICCOMMENTV4_Indicator) {
        this.PICCOMMENTV4_Indicator = PICCOMMENTV4_Indicator;
    }
    
	private int PICDATEV4_Indicator;

    public int getPICDATEV4_Indicator() { return PICDATEV4_Indicator;}


    public void setPICDATEV4_Indicator(int PICDATEV4_Indicator) {
        this.PICDATEV4_Indicator = PICDATEV4_Indicator;
    }
}
