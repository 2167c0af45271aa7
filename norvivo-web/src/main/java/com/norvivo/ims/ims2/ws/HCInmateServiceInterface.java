package com.norvivo.ims.ims2.ws;

import hcInmate.FindChangedInmatesDocument;
import hcInmate.FindChangedInmatesResponseDocument;
import hcInmate.GetInmateDetailsDocument;
import hcInmate.GetInmateDetailsResponseDocument;
import hcInmate.GetInmateImagesDocument;
import hcInmate.GetInmateImagesResponseDocument;

import org.apache.axis2.AxisFault;

/**
 * Operations of the HCInmate web service, implemented by HCInmateService.
 */
public interface HCInmateServiceInterface {

	/**
	 * @param lastQueryDateDocument
	 * @return
	 * @throws AxisFault
	 */
	public FindChangedInmatesResponseDocument findChangedInmates(
			FindChangedInmatesDocument lastQueryDateDocument) throws AxisFault;

	/**
	 * @param inmateImagesDocument
	 * @return
	 * @throws AxisFault
	 */
	public GetInmateImagesResponseDocument getInmateImages(
			GetInmateImagesDocument inmateImagesDocument) throws AxisFault;

	/**
	 * @param inmateIDDoc
	 * @return
	 * @throws AxisFault
	 */
	public GetInmateDetailsResponseDocument getInmateDetails(
			GetInmateDetailsDocument inmateIDDoc) throws AxisFault;
}
