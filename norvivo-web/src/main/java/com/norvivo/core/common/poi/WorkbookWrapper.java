package com.norvivo.core.common.poi;

import com.norvivo.core.common.services.exception.ApplicationException;

import java.io.Serializable;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellReference;

public abstract class WorkbookWrapper implements Serializable
{
  public abstract Workbook buildWorkbook() throws ApplicationException;

  // returns specific cell(based on row and col)
  protected Cell getCell(Sheet sheet, int row, int col) 
  {
    // get the rowContent object for the row
    Row theRow = sheet.getRow(row);

    // step trought the rowContent to get the correct cell      
    return theRow.getCell(col);
  }

  // This method is intended to get the existing cell or 
  // create a new one if the target cell does not exist
  protected Cell getCellorCreate(Sheet sheet, int row, int col,
    CellStyle style)
  {
    // Try to get the existing cell
    Cell cell = getCell(sheet, row, col);
    // Only a newly created cell gets the style; an existing cell keeps its own.
    if (cell == null)
    {
      // If the cell doesn't exist, create it
      Row hssfrow = sheet.getRow(row);
      // The row must already exist; a missing row gives a NullPointerException here.
      cell = hssfrow.createCell(col);
      cell.setCellStyle(style);
    }
    return cell;
  }

  // returns specific cell(based on column name and row number)
  protected Cell getCell(Sheet sheet, String cellReference)
  {
    // Parses A1 style references, so "B3" means row index 2 and column index 1.
    CellReference cellRef = new CellReference(cellReference);
    Row row = sheet.getRow(cellRef.getRow());
    // Returns null when the cell is absent; a missing row throws NullPointerException.
    return row.getCell(cellRef.getCol());
  }
}
