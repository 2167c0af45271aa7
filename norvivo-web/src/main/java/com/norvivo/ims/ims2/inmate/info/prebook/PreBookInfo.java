/*
 * Pre-booking record that adds four children to the person, description and address fields of
 * PreBookAbstractInfo: a charge list, an alias list, one extension record and an SMT list. Setters
 * store the given reference and getters return it unchanged, with no copying or checks. Every
 * construction makes sure CoreConvertUtils has a converter for PreBookChargeList. The main method
 * assembles a sample graph in memory, stamping each child with the parent's preBookId.
 */
package com.norvivo.ims.ims2.inmate.info.prebook;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.Iterator;

public class PreBookInfo extends PreBookAbstractInfo {
	
	private PreBookChargeList preBookCharges;
	private PreBookAliasList preBookAliases;
	private PreBookExtInfo preBookExt;
	private PreBookSMTList preBookSMTs;

	public PreBookInfo() {
		super();
		// Runs on every construction; the lookup inside register stops repeated constructions from
		// registering again.
		register();	
	}

	/**
	 * @param preBookCharges The preBookCharges to set.
	 */
	public void setPreBookCharges(PreBookChargeList preBookCharges) {
		this.preBookCharges = preBookCharges;
	}

	/**
	 * @return Returns the preBookCharges.
	 */
	public PreBookChargeList getPreBookCharges() {
		return preBookCharges;
	}
	
	/**
	 * Registers the PreBookCharge Converter if necessary
	 */
	public void register() {
		// Registration is global to CoreConvertUtils, so the null check keeps whichever converter
		// came first; only PreBookChargeList is covered here, not the alias or SMT lists.
		if (CoreConvertUtils.lookup(PreBookChargeList.class) == null) {
			CoreConvertUtils.register(new CoreConverter(), PreBookChargeList.class);
		}
	}

	/**
	 * @param preBookAliases The preBookAliases to set.
	 */
	public void setPreBookAliases(PreBookAliasList preBookAliases) {
		this.preBookAliases = preBookAliases;
	}

	/**
	 * @return Returns the preBookAliases.
	 */
	public PreBookAliasList getPreBookAliases() {
		return preBookAliases;
	}

	/**
	 * @param preBookExt The preBookExt to set.
	 */
	public void setPreBookExt(PreBookExtInfo preBookExt) {
		this.preBookExt = preBookExt;
	}

	/**
	 * @return Returns the preBookExt.
	 */
	public PreBookExtInfo getPreBookExt() {
		return preBookExt;
	}

	/**
	 * @param preBookSMTs The preBookSMTs to set.
	 */
	public void setPreBookSMTs(PreBookSMTList preBookSMTs) {
		this.preBookSMTs = preBookSMTs;
	}

	/**
	 * @return Returns the preBookSMTs.
	 */
	public PreBookSMTList getPreBookSMTs() {
		return preBookSMTs;
	}
	
	public static void main(String[] args) {
		PreBookInfo prebookInfo = new PreBookInfo();
		
		PreBookAliasInfo alias = new PreBookAliasInfo();
		StandardCalendar someDate = StandardCalendar.getInstance("01171961");
		alias.setBirthDate(someDate);
		alias.setFirstName("Richard");
		alias.setLastName("Roe");
		alias.setSSN("123456789");
		
		// The child copies the parent's id value, so a preBookId set on the parent afterwards does
		// not reach the children.
		alias.setPreBookId(prebookInfo.getPreBookId());
		
		PreBookAliasList aliasList = new PreBookAliasList();
		aliasList.add(alias);
		
		alias = new PreBookAliasInfo();
		alias.setBirthDate(StandardCalendar.getInstance("01171962"));
		alias.setFirstName("John");
		alias.setLastName("Doe");
		alias.setSSN("234567890");
		
		alias.setPreBookId(prebookInfo.getPreBookId());
		
		aliasList.add(alias);
		prebookInfo.setPreBookAliases(aliasList);
		
		PreBookSMTList smtList = new PreBookSMTList();
		PreBookSMTInfo smtInfo = new PreBookSMTInfo();
		smtInfo.setIDCode("12345");
		smtInfo.setIDDesc("Scar on ForeHead");
		
		smtInfo.setPreBookId(prebookInfo.getPreBookId());
		
		smtList.add(smtInfo);
		
		smtInfo = new PreBookSMTInfo();
		smtInfo.setIDCode("54321");
		smtInfo.setIDDesc("Mole on Left Cheek");
		
		smtInfo.setPreBookId(prebookInfo.getPreBookId());
		
		smtList.add(smtInfo);
		prebookInfo.setPreBookSMTs(smtList);
		
		// Charge enrichment is skipped when no charge list has been set or it is empty.
		PreBookChargeList chargeList = prebookInfo.getPreBookCharges();
		PreBookChargeInfo charge = null;
		if (chargeList != null && chargeList.size() > 0) {
			Iterator chargeIter = chargeList.iterator();
			
			while (chargeIter.hasNext()) {
				charge = (PreBookChargeInfo) chargeIter.next();
				
				PreBookChargeExtInfo ceInfo = new PreBookChargeExtInfo();
				
				ceInfo.setChargeCode(charge.getChargeCode());
				// Math.random() lies in [0,1), so multiplying by 10 and truncating with the int
				// cast yields a count from 0 to 9.
				ceInfo.setChargeCount(new Integer((int)(Math.random() * 10)));
				ceInfo.setBondAmount(new Double(Math.random() * 10000));
				
				// Changes the charge object held in the list itself, so the list sees the
				// extension without being set again.
				charge.setPreBookChargeExtInfo(ceInfo);
			}
		}
		
		PreBookExtInfo preBookExt = new PreBookExtInfo();
		
		preBookExt.setEmployerName("McDonalds");
		preBookExt.setEmployerAddr1("1313 Match Street");
		preBookExt.setEmployerCity("Nashville");
		preBookExt.setEmployerState("TN");
		
		preBookExt.setPreBookId(prebookInfo.getPreBookId());
		
		prebookInfo.setPreBookExt(preBookExt);
	}
}
