package com.norvivo.ims.ims2.ws;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.correctionscorp.ims.ims2.inmateTrust.CCAInmateInfoType;

import ifxforumOrgXSD1.PersonNameType;

import inmateTrust.CreateTransactionDocument;
import inmateTrust.CreateTransactionResponseDocument;
import inmateTrust.FindInmateDocument;
import inmateTrust.FindInmateResponseDocument;

import org.apache.axis2.AxisFault;

/**
 * Inmate trust web service of the money transfer partner: finds the inmate a deposit is meant for
 * and takes the deposits, which are published on the iHub topic read by the Western Union lockbox
 * consumer (job/westernunion/LockboxTransferNotificationsConsumer) to become temporary PTF entries.
 */
public class InmateTrustService implements InmateTrustServiceInterface {

	//	Topic of the deposits (CreateTransactionDocument messages)
	public static final		String	TOPIC_REFERENCE = "ims/trust/westernunion-transactions";
	//	Created By
	public static final		String	UPDATED_BY = "InmateTrustService";

	//	Service Helpers
	private	InmateServiceHelper	inmateHelper;
	/**
	 * Both helpers are created once per service instance in the constructor and reused for every
	 * call.
	 */
	private	IhubPubscribeServiceHelper	pubscribeHelper;

	/**
	 * This constructor is used to initialise the helpers used throughout the WS life cycle.
	 */
	public	InmateTrustService()	{
		super();
		inmateHelper = new InmateServiceHelper();
		pubscribeHelper = new IhubPubscribeServiceHelper();
	}

	/* (non-Javadoc)
	 * Publishes the deposit as it was received; the lockbox consumer looks the inmate up again and
	 * batches the deposits per facility.
	 */
	public CreateTransactionResponseDocument createTransaction(CreateTransactionDocument createTransactionDocument) throws AxisFault {
		try	{
			// The deposit goes out unchanged as UTF-8 XML text, so the consumer must decode it as
			// UTF-8; UPDATED_BY is recorded as the submitter.
			pubscribeHelper.submitEvent(TOPIC_REFERENCE, createTransactionDocument.xmlText().getBytes("UTF-8"), new Integer(0), UPDATED_BY);
			CreateTransactionResponseDocument	responseDoc = CreateTransactionResponseDocument.Factory.newInstance();
			// An empty response element acknowledges the deposit; no result data is returned.
			responseDoc.addNewCreateTransactionResponse();
			return	responseDoc;
		}	catch (Exception e)	{
			// Only the cause's message is kept, prefixed with the current time and class name.
			throw new AxisFault(StandardCalendar.getInstance() + ":  '" + this.getClass().getName() + " Error occurred in createTransaction(CreateTransactionDocument createTransactionDocument) " + e.getMessage());
		}
	}

	/* (non-Javadoc)
	 * Finds the latest booking of the inmate number in the facility, the last name matching the
	 * booking's name, the way the lockbox consumer finds it; the response has no InmateInfo when
	 * there is none.
	 */
	public FindInmateResponseDocument findInmate(FindInmateDocument findInmateDocument) throws AxisFault {
		try	{
			FindInmateResponseDocument	responseDoc = FindInmateResponseDocument.Factory.newInstance();
			FindInmateResponseDocument.FindInmateResponse	responseType = responseDoc.addNewFindInmateResponse();
			CCAInmateInfoType	inmateInfo = findInmateDocument.getFindInmate().getInmateInfo();
			// Without an inmate number there is nothing to search; the reply has an empty
			// FindInmateResponse.
			if ((inmateInfo == null) || (inmateInfo.sizeOfInmateNumberArray() == 0))	{
				return	responseDoc;
			}
			BookingSearch	bSearch = new BookingSearch();
			// Only the first inmate number, facility code and last name are used; further entries
			// are ignored.
			bSearch.setPermanentID(inmateInfo.getInmateNumberArray(0));
			if (inmateInfo.sizeOfFacilityCodeArray() > 0)	{
				// With no facility code the search is not limited to one facility.
				bSearch.setJLocat(inmateInfo.getFacilityCodeArray(0));
			}
			if ((inmateInfo.sizeOfPersonInfoArray() > 0) && (inmateInfo.getPersonInfoArray(0).getPersonName() != null)
					&& (inmateInfo.getPersonInfoArray(0).getPersonName().sizeOfLastNameArray() > 0))	{
				bSearch.setFuzzyName(inmateInfo.getPersonInfoArray(0).getPersonName().getLastNameArray(0));
			}
			// Null when no booking matches all the criteria set.
			Integer	bookingId = inmateHelper.getLatestBookingId(bSearch);
			if (bookingId != null)	{
				BookingInfo	info = inmateHelper.getBooking(bookingId);
				if (info != null)	{
					CCAInmateInfoType	found = responseType.addNewInmateInfo();
					found.addInmateNumber(info.getPermanentID());
					found.addFacilityCode(info.getJLocat());
					PersonNameType	name = found.addNewPersonInfo().addNewPersonName();
					// The names come from the booking, not from the request.
					name.addLastName(info.getLastName());
					name.setFirstName(info.getFirstName());
				}
			}
			return	responseDoc;
		}	catch (Exception e)	{
			throw new AxisFault(StandardCalendar.getInstance() + ":  '" + this.getClass().getName() + " Error occurred in findInmate(FindInmateDocument findInmateDocument) " + e.getMessage());
		}
	}
}
