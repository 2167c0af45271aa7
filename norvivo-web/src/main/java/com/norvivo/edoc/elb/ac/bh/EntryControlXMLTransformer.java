/*
 * Extends CoreXMLTransformer with one XmlOptions field that is never set.
 */
package com.norvivo.edoc.elb.ac.bh;

import com.norvivo.core.party.bh.CoreXMLTransformer;

import org.apache.xmlbeans.XmlOptions;

public class EntryControlXMLTransformer extends CoreXMLTransformer {

	XmlOptions xmlOpts;
	
}
