/*
 * Constructs a transformer from XML input, XSL stylesheet and output file names plus an output
 * type.
 */
package com.norvivo.core.common.util.transform;

import java.util.HashMap;

public class CoreXMLTransformer 
{
	
	/**
	 * Passes null for the extra arguments.
	 */
	public CoreXMLTransformer(String xmlInfileName, String xslStylesheetName, String outfileName, String outfileType) 
	{
		this(xmlInfileName, xslStylesheetName, outfileName, outfileType, null);
	}

	public CoreXMLTransformer(String xmlInfileName, String xslStylesheetName, String outfileName, String outfileType, HashMap newArgs) 
	{
	}


}
