package com.norvivo.core.common.util.transform;

/**
 * Interface class that all concrete transformation handlers must implement.
 */
public interface TransformationHandler 
{
	/**
	 * Method that concrete transformation handlers must implement that will actually execute the XML transformation and 
	 *  return the transformed output as a byte[].
	 * 
	 * @param sourceXML - The source XML to transform.
	 * @param XSLStylesheetContent - the XSL Stylesheet to apply for the transformation.
	 * 
	 * @return The transformed output contents as a byte[].
	 */
	public byte[] transform(String sourceXML, String XSLStylesheetContent);
}
