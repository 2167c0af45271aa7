/*
 * Extends PersonPhotoSignature with eight byte-array fields, each behind a getter and setter. The
 * accessors store and return the array reference itself, so changing the array after a set or a
 * get changes the data this object holds.
 */
package com.norvivo.core.bms.info;

/**
 * PersonPhotoSignature together with its binary photo, view, signature and license data.
 *
 */
public class PersonPhotoSignatureWithBLOBs extends PersonPhotoSignature{



    /**
     * Null until set; neither size nor content is checked.
     */
    private byte[] PRIMARYPHOTO;

    public byte[] getPRIMARYPHOTO() { return PRIMARYPHOTO;}


    public void setPRIMARYPHOTO(byte[] PRIMARYPHOTO) {
        this.PRIMARYPHOTO = PRIMARYPHOTO;
    }


    private byte[] PREVIOUSPHOTO;

    public byte[] getPREVIOUSPHOTO() { return PREVIOUSPHOTO;}


    public void setPREVIOUSPHOTO(byte[] PREVIOUSPHOTO) {
        this.PREVIOUSPHOTO = PREVIOUSPHOTO;
    }


    private byte[] VIEW1;

    public byte[] getVIEW1() { return VIEW1;}


    public void setVIEW1(byte[] VIEW1) {
        this.VIEW1 = VIEW1;
    }


    private byte[] VIEW2;

    public byte[] getVIEW2() { return VIEW2;}


    public void setVIEW2(byte[] VIEW2) {
        this.VIEW2 = VIEW2;
    }


    private byte[] VIEW3;

    public byte[] getVIEW3() { return VIEW3;}


    public void setVIEW3(byte[] VIEW3) {
        this.VIEW3 = VIEW3;
    }


    private byte[] VIEW4;

    public byte[] getVIEW4() { return VIEW4;}


    public void setVIEW4(byte[] VIEW4) {
        this.VIEW4 = VIEW4;
    }


    private byte[] SIGNATURE;

    public byte[] getSIGNATURE() { return SIGNATURE;}


    public void setSIGNATURE(byte[] SIGNATURE) {
        this.SIGNATURE = SIGNATURE;
    }


    /**
     * Unlike the upper-case fields above, this one is lower case, and its accessors are getLicense
     * and setLicense.
     */
    private byte[] license;

    public byte[] getLicense() { return license;}


    public void setLicense(byte[] license) {
        this.license = license;
    }
}
