package com.norvivo.core.common.poi;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.w3c.dom.Document;

/**
 * Renders an Excel workbook as an HTML document, through POI's own converter; the reports
 * hand their workbooks over as the Workbook interface.
 */
public class ExcelToHtmlConverter extends org.apache.poi.hssf.converter.ExcelToHtmlConverter
{
  /**
   * @param doc the empty DOM document the HTML is built in.
   */
  public ExcelToHtmlConverter(Document doc)
  {
    super(doc);
  }

  /**
   * Converts a workbook; only the Excel 97-2003 format (HSSF) can be rendered.
   */
  public void processWorkbook(Workbook workbook)
  {
    // A workbook that is not an HSSFWorkbook, such as an XSSF one, fails here with a
    // ClassCastException.
    processWorkbook((HSSFWorkbook) workbook);
  }
}
