/*
 * Identifies one electronic-address row by address number, line number and a sequence number. The
 * three boxed Longs are stored as given, with null meaning unset. ElectronicAddress extends it
 * with the row's data.
 */
package com.norvivo.core.erp.info;

public class ElectronicAddressKey {

	private Long addressNumber; // F0115/F0116 - AN8
	private Long lineNumberID; // F0115/F0116 - IDLN
	private Long sequenceNumber70; // F0115/F0116 - RCK7

	public Long getAddressNumber() {
		return addressNumber;
	}

	public void setAddressNumber(Long addressNumber) {
		this.addressNumber = addressNumber;
	}

	public Long getLineNumberID() {
		return lineNumberID;
	}

	public void setLineNumberID(Long lineNumberID) {
		this.lineNumberID = lineNumberID;
	}

	public Long getSequenceNumber70() {
		return sequenceNumber70;
	}

	public void setSequenceNumber70(Long sequenceNumber70) {
		this.sequenceNumber70 = sequenceNumber70;
	}

}
