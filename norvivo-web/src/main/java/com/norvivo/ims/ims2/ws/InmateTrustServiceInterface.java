package com.norvivo.ims.ims2.ws;

import inmateTrust.CreateTransactionDocument;
import inmateTrust.CreateTransactionResponseDocument;
import inmateTrust.FindInmateDocument;
import inmateTrust.FindInmateResponseDocument;

import org.apache.axis2.AxisFault;

/**
 * Operations dispatched by InmateTrustServiceMessageReceiverInOut; the implementation class casts
 * to this type, so every operation must be declared here.
 */
public interface InmateTrustServiceInterface {

	/**
	 * @param createTransactionDocument
	 * @return
	 * @throws AxisFault
	 */
	public CreateTransactionResponseDocument createTransaction(
			CreateTransactionDocument createTransactionDocument) throws AxisFault;

	/**
	 * @param findInmateDocument
	 * @return
	 * @throws AxisFault
	 */
	public FindInmateResponseDocument findInmate(
			FindInmateDocument findInmateDocument) throws AxisFault;
}
