package com.norvivo.core.erp.hr.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that accepts only InjuryIllnessCaseMaster elements, so the casts in the lookups below
 * cannot fail for entries added through add.
 */
public class InjuryIllnessCaseMasterList extends CoreList {

	public InjuryIllnessCaseMasterList() {
		super();
	}
	
	public InjuryIllnessCaseMasterList(InjuryIllnessCaseMasterList pList) {
		super(pList);
		
	}
	
	public boolean add (Object pObj){
		
		// Rejects null as well, since instanceof is false for null.
		if (!(pObj instanceof InjuryIllnessCaseMaster))
			throw new IllegalArgumentException
				("InjuryIllnessCaseMasterList only deals with " +
				 "InjuryIllnessCaseMaster objects");
		
		return super.add(pObj);
	}
	
	/**
	 * Return the case with the given case file number, or null if none matches.
	 * @param pCaseFileNumber
	 * @return
	 */
	public InjuryIllnessCaseMaster findByCaseFileNumber(Integer pCaseFileNumber){
		
		InjuryIllnessCaseMaster info;
		
		// Generically search through the list
		Iterator iter = this.iterator();
		while (iter.hasNext()){
			info = (InjuryIllnessCaseMaster)iter.next();
			// Compares by intValue, so a Long case number above the int range can match a
			// different Integer. A null argument or a null case number in an entry throws
			// NullPointerException.
			if (info.getCaseFileNumber().intValue() == pCaseFileNumber.intValue())
				return info;
		}
		return null;
	}
	
	/**
	 * return how many times this occurance type appears in the list
	 * @param pOccuranceTypeUDC
	 * @return
	 */
	public int countByOccuranceType(String pOccuranceTypeUDC){
		
		int nbrOccurances = 0;
		
		// Generically search through the list
		Iterator iter = this.iterator();
		while (iter.hasNext()){
			InjuryIllnessCaseMaster info = (InjuryIllnessCaseMaster)iter.next();
			// Calling equals on the argument means a null entry code never matches, but a null
			// argument throws NullPointerException. The value is compared exactly; entry codes are
			// already trimmed by their setter.
			if (pOccuranceTypeUDC.equals(info.getOccurrenceTypeUDC()))
				nbrOccurances++;
		}
		
		return nbrOccurances;
	}
	
	/**
	 * return how many times this occurance location appears in the list
	 * @param pOccuranceLocationUDC
	 * @return
	 */
	public int countByOccuranceLocation(String pOccuranceLocationUDC){
		
		int nbrOccurances = 0;
		
		// Generically search through the list
		Iterator iter = this.iterator();
		while (iter.hasNext()){
			InjuryIllnessCaseMaster info = (InjuryIllnessCaseMaster)iter.next();
			if (pOccuranceLocationUDC.equals(info.getOccurenceLocationUDC()))
				nbrOccurances++;
		}
		
		return nbrOccurances;
	}
		
	public String toString() {
		StringBuffer buf = new StringBuffer();
		InjuryIllnessCaseMaster info = null;
		int i = 1;
		
		Iterator iter = this.iterator();
		while (iter.hasNext()){
			info = (InjuryIllnessCaseMaster)iter.next();
			// Entries are numbered from 1 and separated by "<BR>" for HTML display.
			buf.append((i++) + "." + info.toString() + "<BR>");
		}
		return buf.toString();
	}

}
