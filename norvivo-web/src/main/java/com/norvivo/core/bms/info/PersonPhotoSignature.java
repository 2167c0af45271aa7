/*
 * Holds one BMS photo and signature row as a plain bean in which each comment field is paired with
 * a date field: SIGCOMMENT1 with SIGDATE1, PICCOMMENT with PICDATE, and the P and V1 to V4
 * variants likewise. It carries no binary image data; BMSService reads the photo bytes from
 * PersonPhotoSignatureWithBLOBs through getPRIMARYPHOTO instead.
 */
package com.norvivo.core.bms.info;

import java.util.Date;

/**
 * 
 * Bean that represents a single person photo/signature record from the BMS database.
 *
 */

public class PersonPhotoSignature {
	
	/**
	 * BMSID keys the row; BMSService copies the BMSID of the record it fetches into the returned
	 * Image as its image ID.
	 */
	private String BMSID;
	private String SIGCOMMENT1;
	private Date SIGDATE1;
	private String PICCOMMENT;
	/**
	 * Dates are stored by reference; BMSService wraps the fetched record's PICDATE in a
	 * StandardCalendar as the image capture date.
	 */
	private Date PICDATE;
	private String PICCOMMENTP;
	private Date PICDATEP;
	private String PICCOMMENTV1;
	private Date PICDATEV1;
	private String PICCOMMENTV2;
	private Date PICDATEV2;
	private String PICCOMMENTV3;
	private Date PICDATEV3;
	private String PICCOMMENTV4;
	private Date PICDATEV4;
	
	
	/**
	 * Getters and setters only read and assign the fields, so a null in any column simply stays
	 * null here.
	 */
	public String getBMSID() {
		return BMSID;
	}
	public void setBMSID(String bmsid) {
		BMSID = bmsid;
	}
	public String getSIGCOMMENT1() {
		return SIGCOMMENT1;
	}
	public void setSIGCOMMENT1(String sigcomment1) {
		SIGCOMMENT1 = sigcomment1;
	}
	public Date getSIGDATE1() {
		return SIGDATE1;
	}
	public void setSIGDATE1(Date sigdate1) {
		SIGDATE1 = sigdate1;
	}
	public String getPICCOMMENT() {
		return PICCOMMENT;
	}
	public void setPICCOMMENT(String piccomment) {
		PICCOMMENT = piccomment;
	}
	public Date getPICDATE() {
		return PICDATE;
	}
	public void setPICDATE(Date picdate) {
		PICDATE = picdate;
	}
	public String getPICCOMMENTP() {
		return PICCOMMENTP;
	}
	public void setPICCOMMENTP(String piccommentp) {
		PICCOMMENTP = piccommentp;
	}
	public Date getPICDATEP() {
		return PICDATEP;
	}
	public void setPICDATEP(Date picdatep) {
		PICDATEP = picdatep;
	}
	public String getPICCOMMENTV1() {
		return PICCOMMENTV1;
	}
	public void setPICCOMMENTV1(String piccommentv1) {
		PICCOMMENTV1 = piccommentv1;
	}
	public Date getPICDATEV1() {
		return PICDATEV1;
	}
	public void setPICDATEV1(Date picdatev1) {
		PICDATEV1 = picdatev1;
	}
	public String getPICCOMMENTV2() {
		return PICCOMMENTV2;
	}
	public void setPICCOMMENTV2(String piccommentv2) {
		PICCOMMENTV2 = piccommentv2;
	}
	public Date getPICDATEV2() {
		return PICDATEV2;
	}
	public void setPICDATEV2(Date picdatev2) {
		PICDATEV2 = picdatev2;
	}
	public String getPICCOMMENTV3() {
		return PICCOMMENTV3;
	}
	public void setPICCOMMENTV3(String piccommentv3) {
		PICCOMMENTV3 = piccommentv3;
	}
	public Date getPICDATEV3() {
		return PICDATEV3;
	}
	public void setPICDATEV3(Date picdatev3) {
		PICDATEV3 = picdatev3;
	}
	public String getPICCOMMENTV4() {
		return PICCOMMENTV4;
	}
	public void setPICCOMMENTV4(String piccommentv4) {
		PICCOMMENTV4 = piccommentv4;
	}
	public Date getPICDATEV4() {
		return PICDATEV4;
	}
	public void setPICDATEV4(Date picdatev4) {
		PICDATEV4 = picdatev4;
	}
}
