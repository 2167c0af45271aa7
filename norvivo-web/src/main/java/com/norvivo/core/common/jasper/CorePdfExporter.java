package com.norvivo.core.common.jasper;

import com.lowagie.text.Chunk;

import net.sf.jasperreports.engine.JRPrintHyperlink;
import net.sf.jasperreports.engine.export.JRPdfExporter;

public class CorePdfExporter extends JRPdfExporter {
	/**
	 * Overriding this hook drops every report hyperlink from the generated PDF text.
	 */
	protected void setHyperlinkInfo(Chunk chunk, JRPrintHyperlink hyperlink)
	{
		// Intentionally empty: no hyperlink info is added to exported PDF chunks
	}	
	
}
