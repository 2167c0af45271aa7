/*
 * Declares the two inmate image operations that CCAInmateService implements and that the message
 * receiver dispatches to by operation name.
 */
package com.norvivo.ims.ims2.ws;

import ccaInmate.GetInmateFrontImageDocument;
import ccaInmate.GetInmateFrontImageResponseDocument;
import ccaInmate.GetInmateImagesDocument;
import ccaInmate.GetInmateImagesResponseDocument;

import org.apache.axis2.AxisFault;

public interface CCAInmateServiceInterface {

	/**
	 * @param inmateImagesRequest
	 * @return
	 * @throws AxisFault
	 */
	public GetInmateImagesResponseDocument getInmateImages(
			GetInmateImagesDocument inmateImagesRequest) throws AxisFault;

	/**
	 * @param inmateFrontImageDocument
	 * @return
	 * @throws AxisFault
	 */
	GetInmateFrontImageResponseDocument getInmateFrontImage(
			GetInmateFrontImageDocument inmateFrontImageDocument) throws AxisFault;
}
