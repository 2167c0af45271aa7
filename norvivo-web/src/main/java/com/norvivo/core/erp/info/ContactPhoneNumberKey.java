/*
 * Identifies one phone entry by address number, line number and a sequence number, all boxed Longs
 * stored as given that read as null until set. ContactPhoneNumber extends it with the phone
 * details.
 */
package com.norvivo.core.erp.info;

public class ContactPhoneNumberKey {
	
	private Long addressNumber; // F0115/F0116 - AN8
	
	private Long lineNumberId;  // F0115/F0116 - IDLN
	
	private Long sequenceNbr; // basic: F0115.rmk; secondary: F0116.pfan8
	
	public Long getAddressNumber() {
		return addressNumber;
	}
	
	public void setAddressNumber(Long addressNumber) {
		this.addressNumber = addressNumber;
	}

	public Long getLineNumberId() {
		return lineNumberId;
	}
	
	public void setLineNumberId(Long lineNumberId) {
		this.lineNumberId = lineNumberId;
	}

	public Long getSequenceNbr() {
		return sequenceNbr;
	}
	
	public void setSequenceNbr(Long sequenceNbr) {
		this.sequenceNbr = sequenceNbr;
	}	
}
