/*
 * Builds a single PDF that holds a blue "POST" push button and many single-page copies of a source
 * form, then prints every form field in the result. main first draws the button page into an
 * in-memory buffer. It then reads that page back and merges it, followed by pages cut out by
 * renameFieldsIn, into one file through PdfCopyFields. renameFieldsIn fills each extracted page's
 * fields with a fixed text and suffixes their names with a sheet number. inspect reads the merged
 * file from disk afterwards, so it must run only after the merge has been closed.
 */
package com.norvivo.edoc.policy51.bh;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfAction;
import com.lowagie.text.pdf.PdfCopyFields;
import com.lowagie.text.pdf.PdfFormField;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.PushbuttonField;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

public class CDCR837Service {
    public static void main(String[] args) throws Exception {
        Document doc = new Document();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Writing to a byte buffer rather than a file lets the finished button page be handed
        // straight to a PdfReader further down.
        PdfWriter          submitWriter = PdfWriter.getInstance(doc, baos);
        doc.open();

        // Create a PushButton
        PushbuttonField submitButton = new PushbuttonField(submitWriter, new Rectangle(150, 560, 200, 590), "submitPOST");
        submitButton.setBackgroundColor(Color.BLUE);
        submitButton.setText("POST");
        submitButton.setOptions(PushbuttonField.REQUIRED);

        // The field object, not the PushbuttonField helper, is what carries the submit action and
        // gets registered as an annotation.
        PdfFormField submitField = submitButton.getField();

        // Set the URL where you want to send the form data.
        submitField.setAction(PdfAction.createSubmitForm("http://localhost:9018/ccanet/edoc/policy51/CDCR837.jsp",
                                                   null,
                                                   48));
        // Add the button to the Document.
        submitWriter.addAnnotation(submitField);

        // Closing the document completes the PDF bytes in baos; reading the buffer before this
        // would give an incomplete file.
        doc.close();
        submitWriter.close();

        // The button page is read back so PdfCopyFields can place it as the first page of the
        // merged output.
        PdfReader submitRead = new PdfReader(baos.toByteArray());

        // PdfCopyFields appends each added document's pages and form fields in the order they are
        // added, writing them all to one output stream.
        PdfCopyFields concat = new PdfCopyFields(new FileOutputStream("/junk/5-1stuff/CDCR837_modified.pdf"));

        // Add PDF with button to the front of the destination
        concat.addDocument(submitRead);
        
        // Each call cuts out one page (third argument) and suffixes its field names with the sheet
        // number; page 2 is added four times with sheets 1 to 4, so its fields become e.g. name_1
        // to name_4 instead of repeating the same name across copies.
        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",1,"1")));

        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",1,"2")));
        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",2,"2")));
        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",3,"2")));
        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",4,"2")));

        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",1,"4")));
        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",2,"4")));
        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",3,"4")));
        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",4,"4")));
        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",5,"4")));

        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",1,"9")));
        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",2,"9")));
        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",3,"9")));
        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",4,"9")));

        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",1,"11")));
        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",2,"11")));

        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",1,"12")));

        concat.addDocument(new PdfReader(renameFieldsIn("/junk/5-1stuff/CDCR837.pdf",1,"13")));

        // Closing finishes the merged file on disk, which inspect then reopens, so this must come
        // first.
        concat.close();

        inspect("/junk/5-1stuff/CDCR837_modified.pdf");

    }
    /**
     * Returns the bytes of a one-page PDF: the chosen page of datasheet, with every field set to
     * "YYYYY" and renamed to originalName_sheetNumber.
     */
    private static byte[] renameFieldsIn(String datasheet, int sheetNumber,String page)
   throws IOException, DocumentException {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PdfStamper stamper = new PdfStamper(new PdfReader(datasheet), baos);
      // Keeps only the page range given as a string, so "4" leaves just page 4 and only its fields
      // are processed.
      stamper.getReader().selectPages(page);
      AcroFields form = stamper.getAcroFields();
      // The names are copied first because renameField changes the field map that form.getFields()
      // exposes, which the loop would otherwise be iterating over.
      Set<String> keys = new HashSet<String>(form.getFields().keySet());
        for (String key: keys) {
            form.setField(key, "YYYYY");
            // For key "total" and sheetNumber 3 the new name is "total_3".
            String newFieldName = String.format("%s_%d", key, sheetNumber);
            form.renameField(key, newFieldName);
        }
      // Closing the stamper writes the altered document into baos; the array returned below is
      // empty or incomplete without it.
      stamper.close();
      return baos.toByteArray();
  }
    /**
     * Prints one line per form field in the named PDF as "name: type", adding the possible
     * appearance states under each checkbox.
     */
    public static void inspect(String pdfFilename) throws Exception {
        PrintStream writer = System.out;

        PdfReader reader = new PdfReader(pdfFilename);
        AcroFields form = reader.getAcroFields();


        Set<String> fields = form.getFields().keySet();
        for (String key: fields) {
            writer.print(key + ": ");
            switch(form.getFieldType(key)) {
                case AcroFields.FIELD_TYPE_NONE:
                    writer.println("None");
                    break;
                case AcroFields.FIELD_TYPE_CHECKBOX:
                    writer.println("Checkbox");
                    writer.println(" --- Possible values: ");
                    // A checkbox's appearance states are the values it can be set to, so they are
                    // listed as its possible values.
                    String[] states = form.getAppearanceStates(key);
                    for (int i = 0;  i < states.length;  i++){
                        writer.print(" - ");
                        writer.println(states[i]);
                    }
                    break;
                case AcroFields.FIELD_TYPE_COMBO:
                    writer.println("Combobox");
                    break;
                case AcroFields.FIELD_TYPE_LIST:
                    writer.println("List");
                    break;
                case AcroFields.FIELD_TYPE_PUSHBUTTON:
                    writer.println("Pushbutton");
                    break;
                case AcroFields.FIELD_TYPE_RADIOBUTTON:
                    writer.println("Radiobutton");
                    break;
                case AcroFields.FIELD_TYPE_SIGNATURE:
                    writer.println("Signature");
                    break;
                case AcroFields.FIELD_TYPE_TEXT:
                    writer.println("Text");
                    break;
                // Any field type code not matched above is printed as "?".
                default: writer.println("?");
            }
        }
    }
}
