/*
 * Holds up to fifteen evaluation interactions of a case in a five-by-three grid: CTS, MOT, PSY,
 * SOC and ENG, each at initial, mid and discharge stage. Fields are package-private, start null,
 * and are set and read through accessors that keep the given reference itself. Changes made to a
 * held EvaluationInteraction are therefore seen through this object.
 */
package com.norvivo.ims.bp.info;

import com.norvivo.ims.common.info.EvaluationInteraction;

/**
 * Holds the initial, midpoint and discharge TCU evaluations of a case.
 */
public class CaseTCUEvalSummary {

	/**
	 * A field that was never set stays null, and its getter returns null, so callers must check
	 * each stage before using it.
	 */
	EvaluationInteraction initCTS;
	EvaluationInteraction midCTS;
	EvaluationInteraction disCTS;
	
	EvaluationInteraction initMOT;
	EvaluationInteraction midMOT;
	EvaluationInteraction disMOT;
	
	EvaluationInteraction initPSY;
	EvaluationInteraction midPSY;
	EvaluationInteraction disPSY;
	
	EvaluationInteraction initSOC;
	EvaluationInteraction midSOC;
	EvaluationInteraction disSOC;
	
	EvaluationInteraction initENG;
	EvaluationInteraction midENG;
	EvaluationInteraction disENG;
	
	/**
	 * Setters do no checks: any EvaluationInteraction, or null, can go into any slot, and nothing
	 * confirms that its type matches the field.
	 */
	public void setInitCTS(EvaluationInteraction initCTS) {
		this.initCTS = initCTS;
	}

	public EvaluationInteraction getInitCTS() {
		return initCTS;
	}

	public void setMidCTS(EvaluationInteraction midCTS) {
		this.midCTS = midCTS;
	}

	public EvaluationInteraction getMidCTS() {
		return midCTS;
	}

	public void setDisCTS(EvaluationInteraction disCTS) {
		this.disCTS = disCTS;
	}

	public EvaluationInteraction getDisCTS() {
		return disCTS;
	}
	
	public void setInitMOT(EvaluationInteraction initMOT) {
		this.initMOT = initMOT;
	}

	public EvaluationInteraction getInitMOT() {
		return initMOT;
	}

	public void setMidMOT(EvaluationInteraction midMOT) {
		this.midMOT = midMOT;
	}

	public EvaluationInteraction getMidMOT() {
		return midMOT;
	}

	public void setDisMOT(EvaluationInteraction disMOT) {
		this.disMOT = disMOT;
	}

	public EvaluationInteraction getDisMOT() {
		return disMOT;
	}
	
	public void setInitPSY(EvaluationInteraction initPSY) {
		this.initPSY = initPSY;
	}

	public EvaluationInteraction getInitPSY() {
		return initPSY;
	}

	public void setMidPSY(EvaluationInteraction midPSY) {
		this.midPSY = midPSY;
	}

	public EvaluationInteraction getMidPSY() {
		return midPSY;
	}

	public void setDisPSY(EvaluationInteraction disPSY) {
		this.disPSY = disPSY;
	}

	public EvaluationInteraction getDisPSY() {
		return disPSY;
	}
	
	public void setInitSOC(EvaluationInteraction initSOC) {
		this.initSOC = initSOC;
	}

	public EvaluationInteraction getInitSOC() {
		return initSOC;
	}

	public void setMidSOC(EvaluationInteraction midSOC) {
		this.midSOC = midSOC;
	}

	public EvaluationInteraction getMidSOC() {
		return midSOC;
	}

	public void setDisSOC(EvaluationInteraction disSOC) {
		this.disSOC = disSOC;
	}

	public EvaluationInteraction getDisSOC() {
		return disSOC;
	}
	
	/**
	 * The ENG row has the same three stages as every other row. A stage added here needs its own
	 * field and accessor pair in each row.
	 */
	public void setInitENG(EvaluationInteraction initENG) {
		this.initENG = initENG;
	}

	public EvaluationInteraction getInitENG() {
		return initENG;
	}

	public void setMidENG(EvaluationInteraction midENG) {
		this.midENG = midENG;
	}

	public EvaluationInteraction getMidENG() {
		return midENG;
	}

	public void setDisENG(EvaluationInteraction disENG) {
		this.disENG = disENG;
	}

	public EvaluationInteraction getDisENG() {
		return disENG;
	}
	
}
