/*
 * Holds client search criteria on top of CoreSearchInfo: sequence, client id, email and an
 * inactive value. The constructor sets inactiveSeq to 0, so an untouched search carries 0 unless a
 * caller sets another value, null included.
 */
package com.norvivo.core.bmc.info;

import com.norvivo.core.common.info.CoreSearchInfo;

public class ClientSearch extends CoreSearchInfo {

	private Integer clientSeq;
	private Integer inactiveSeq;
	private String clientId;
	private String emailId;

	private void initDefaults(){
		inactiveSeq = new Integer(0);
	}
	
	public void setInactiveSeq(Integer inactiveSeq) {
		this.inactiveSeq = inactiveSeq;
	}

	public Integer getInactiveSeq() {
		return inactiveSeq;
	}

	public void setClientId(String clientId){
		this.clientId = clientId;
	}
	
	public String getClientId() {
		return clientId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getEmailId() {
		return emailId;
	}
	
	public void setClientSeq(Integer clientSeq) {
		this.clientSeq = clientSeq;
	}
	public Integer getClientSeq() {
		return clientSeq;
	}
	
	public ClientSearch(){
		initDefaults();
	}

}
