/*
 * Holds only the case file number, a Long that may be null, which the case master inherits as its
 * key.
 */
package com.norvivo.core.erp.hr.info;

import java.io.Serializable;

public class InjuryIllnessCaseMasterKey implements Serializable{
        
        private Long caseFileNumber;
		
		public Long getCaseFileNumber() {
			return caseFileNumber;
		}

		public void setCaseFileNumber(Long pCaseFileNumber) {
			caseFileNumber = pCaseFileNumber;
		}
}
