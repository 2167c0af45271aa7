/*
 * Handles two web requests for an inmate record: loading it into the form for display, and
 * producing a signed property-receipt PDF. get reads an id parameter, fetches the Inmate through
 * the mapping's service helper, stores it on the form, and otherwise falls back to the search
 * forward or the error forward. sign reads the Inmate from the form, so one must already be set
 * there, as get does. It decodes two base64 signature images from request parameters, lays out the
 * receipt as iText tables in an in-memory buffer, and streams the finished bytes to the response
 * as a PDF attachment.
 */
package com.norvivo.ims.ims2.inmate.action;

import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.ims.ims2.inmate.form.InmateForm;
import com.norvivo.ims.ims2.inmate.info.Inmate;
import com.norvivo.ims.ims2.inmate.info.property.InmateClothing;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import integrisign.Base64Format;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * The get and sign methods each take the usual mapping, form, request and response and handle one
 * request. get returns a forward, while sign writes the response itself and returns null.
 */
public class InmateActions extends CoreDispatchAction {

	private static Log m_logger = LogFactory.getLog(InmateActions.class);
	
	/**
	 * Name of the request parameter holding the numeric id that get passes to the service helper's
	 * getInmate.
	 */
	public static final String INMATE_ID_KEY = "inmateId";
	
	/**
	 * Forward name used by get when no id is given or no inmate comes back for it.
	 */
	public static final String FORWARD_SEARCH_FOR_INMATE = "searchForInmate";
	
	/*
	Loads the inmate named by the request parameter into the form and shows it;
	without an id, or when no inmate is found, goes to the search screen.
	*/
	
    public ActionForward get( ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response )
        throws Exception
    {
    	// The Struts mapping and form are cast to the project's subclasses, so a form of any other
    	// type throws ClassCastException here.
    	CoreActionMapping coreMapping = (CoreActionMapping)mapping;
    	InmateForm inmateForm = (InmateForm)form;
    	
    	String inmateId = request.getParameter(INMATE_ID_KEY);
    	// A null, empty or whitespace-only id skips the lookup entirely and falls through to the
    	// search forward at the end.
    	if (inmateId != null && inmateId.trim().length() != 0)
    	{
    		Inmate info = null;
    		// The service helper comes from the mapping and is cast to the inmate helper, whose
    		// getInmate takes the parsed Integer id.
    		InmateServiceHelper serviceHelper = (InmateServiceHelper)coreMapping.getServiceHelperInstance();
    		
    		// The id is parsed inside this try, so a non-numeric value such as "12a" throws
    		// NumberFormatException and takes the error path below instead of escaping the action.
    		try
    		{
    			// Get inmate information
    			info = serviceHelper.getInmate(new Integer(inmateId));
    			// A null result is reported with the core.recordNotFound.message key saved as a
    			// global message rather than as an error, and the user lands on the search screen.
    			if (info == null)
    			{
    			 // forward user to the search screen
    				ActionMessages messages = new ActionMessages();
    				messages.add(ActionMessages.GLOBAL_MESSAGE,
    						     new ActionMessage("core.recordNotFound.message"));
    				saveMessages(request,messages);
    				
    				return coreMapping.findForward(FORWARD_SEARCH_FOR_INMATE);
    			}
    		}
    		catch(Exception e)
    		{
    			// Failures are added to the base class's error collection under
    			// core.exception.error, with "500" and the exception as message arguments, then
    			// saved before forwarding to the forward named by getErrorForward.
    			CoreActionMessages errors = super.getActionErrors(request);				
				ActionMessage ae = new ActionMessage("core.exception.error","500" ,e);
				errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
				
				// Go directly to the error forward and attach the error
				saveErrors(request, errors);
				return coreMapping.findForward(getErrorForward());
    		}
    				
			// Set the inmate information retrieved to the form
			inmateForm.setInmate(info);
    		
    		// Continue with the view
    		return super.view(mapping,form,request,response);
    	}
    	
    	// forward user to the search screen
		return coreMapping.findForward(FORWARD_SEARCH_FOR_INMATE);
    }
    
   
    
    /**
     * Both view-data hooks have empty bodies, so this action copies nothing between the form and
     * the request when they are called.
     */
    @Override
    protected void setViewData(CoreActionForm form,HttpServletRequest request){}

	@Override
	protected void getViewData(CoreActionForm form, HttpServletRequest request)
	{
		
	}
    
	/**
	 * Code that takes a signed image and inserts into a PDF and 'signs' it
	 * 
	 * @param mapping
	 * @param form The ActionForm associated with the page
	 * @param request The http request object
	 * @param response The http response object
	 * @return null, the PDF is written to the response
	 * @throws Exception
	 */
	public ActionForward sign(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		// Base64 encoded signature images from the request
		String inmatebmpstr = null;
		String inmategifstr = null;
		String inmatejpegstr = null;
		String inmatepngstr = null;
		String userbmpstr = null;
		String usergifstr = null;
		String userjpegstr = null;
		String userpngstr = null;

		// Setup type of file to keep
		byte[] inmateSignatureData = null;
		byte[] officerSignatureData = null;
		// fileType picks which pair of request parameters is decoded. With "jpeg", only
		// inmatejpegstr and userjpegstr become the inmate and officer image bytes.
		String fileType = "jpeg";
		try
		{
			// Read the signatures
			inmatebmpstr = request.getParameter("inmatebmpstr");
			inmategifstr = request.getParameter("inmategifstr");
			inmatejpegstr = request.getParameter("inmatejpegstr");
			inmatepngstr = request.getParameter("inmatepngstr");
			userbmpstr = request.getParameter("userbmpstr");
			usergifstr = request.getParameter("usergifstr");
			userjpegstr = request.getParameter("userjpegstr");
			userpngstr = request.getParameter("userpngstr");

			// Base64Format turns each encoded parameter into raw image bytes, which
			// Image.getInstance reads later when the signature table is built.
			Base64Format b64f = new Base64Format();
			// Get image of signature
			if ("bmp".equals(fileType))
			{
				inmateSignatureData = b64f.decode64(inmatebmpstr);
				officerSignatureData = b64f.decode64(userbmpstr);
			}
			else if ("gif".equals(fileType))
			{
				inmateSignatureData = b64f.decode64(inmategifstr);
				officerSignatureData = b64f.decode64(usergifstr);
			}
			else if ("jpeg".equals(fileType))
			{
				inmateSignatureData = b64f.decode64(inmatejpegstr);
				officerSignatureData = b64f.decode64(userjpegstr);
			}
			else if ("png".equals(fileType))
			{
				inmateSignatureData = b64f.decode64(inmatepngstr);
				officerSignatureData = b64f.decode64(userpngstr);
			}
		}
		catch (Exception e)
		{
			System.out.println(e);
		}
		
		// Set up classes
		InmateForm inmateForm = (InmateForm)form;
		// The whole PDF is built in memory first, so nothing reaches the response if building
		// fails, and its size is known for Content-Length.
		ByteArrayOutputStream baosPDF = new ByteArrayOutputStream();
		PdfWriter docWriter = null;
		String urlString = null;
		Document document = new Document();
		// Margins are 20 points on every side of each page.
		document.setMargins(20,20,20,20);
		try
		{
			 // Allocate the PdfWriter object for writing the PDF into the baosPDF byte stream.
		    docWriter = PdfWriter.getInstance( document, baosPDF );
            
		    Phrase legalPhrase = new Phrase("PROPERTY OF SAMPLE DETENTION SERVICES",new com.lowagie.text.Font(com.lowagie.text.Font.HELVETICA,10,com.lowagie.text.Font.BOLD));
		    // The false argument means the footer carries only the fixed phrase, with no page
		    // number appended.
		    HeaderFooter  footer = new HeaderFooter(legalPhrase,false);
		    footer.setAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		    
		    // Open the document for writing
		    document.setFooter(footer);
		    // The footer is set before open() so it applies from the first page. Every add below
		    // must come after open().
		    document.open();
		    
		    // Attempt to add header/logo to document
		    try
		    {
		    	// the logo's address is a setting (IMS2_SIGN_LOGO_URL), the logo server by default
		    	Image ccaLogo = Image.getInstance(ConfigProperties.getPropAsString("IMS2_SIGN_LOGO_URL", "http://images.example/logos/logo_red_black_med.gif"));
		    	
		    	// The logo is right-aligned and scaled to 75 percent of its natural size.
		    	ccaLogo.setAlignment(com.lowagie.text.Image.RIGHT);
		    	ccaLogo.scalePercent(75);
		    	document.add(ccaLogo);
		    	
		    }
		    catch (Exception e)
		    {
		    	// The logo failure is rethrown, so a logo that cannot be loaded ends the request
		    	// with no PDF; the finally block below still closes the document and writer.
		    	throw(e);
		    }
		    
		    // CREATE THE MAIN TABLE FIRST
		    // Setup columns and rows for sections
            int nbrCols = 2;
            int nbrColsTwo = 6;
			
            // Setup the fonts used in the table
		    com.lowagie.text.Font sectionHdrFont = new com.lowagie.text.Font(com.lowagie.text.Font.HELVETICA,12,com.lowagie.text.Font.BOLDITALIC);
            // Labels use 9-point bold Helvetica, values use 9-point plain, and section headings
            // use 12-point bold italic.
            com.lowagie.text.Font labelFont = new com.lowagie.text.Font(com.lowagie.text.Font.HELVETICA,9,com.lowagie.text.Font.BOLD);
            com.lowagie.text.Font fieldFont = new com.lowagie.text.Font(com.lowagie.text.Font.HELVETICA,9);

            // Set up sample cells - will be reused as we create new tables by merely changing the phrases and borders
            // These three cells are used throughout the entire document
            PdfPCell sectionHdrCell = new PdfPCell (new Phrase("This is a section cell:",sectionHdrFont));
            // The heading cell spans nbrCols (2) columns, so in the two-column first table a
            // heading fills a whole row.
            sectionHdrCell.setColspan(nbrCols);
            sectionHdrCell.setBorder(com.lowagie.text.Rectangle.BOTTOM);
            
            PdfPCell sectionDetailLabelCell = new PdfPCell (new Phrase("This is a detail label cell:",labelFont));
            sectionDetailLabelCell.setBorder(com.lowagie.text.Table.NO_BORDER);
            sectionDetailLabelCell.setHorizontalAlignment(com.lowagie.text.Table.ALIGN_LEFT);
            // Labels are indented 8 points so they sit inside the heading's bottom rule.
            sectionDetailLabelCell.setPaddingLeft(8);
            
            PdfPCell sectionDetailFieldCell = new PdfPCell (new Phrase("This is a detail field cell:",fieldFont));
            sectionDetailFieldCell.setBorder(com.lowagie.text.Table.NO_BORDER);
            sectionDetailFieldCell.setHorizontalAlignment(com.lowagie.text.Table.ALIGN_LEFT);
            
            // Create and populate the section table data ...
            // Setup columns
            float[] widths = {.35f,.65f};
            // Relative widths give 35 percent to the label column and 65 percent to the value
            // column.
            PdfPTable table = new PdfPTable(widths);
            
            // Setup the headers
            sectionHdrCell.setPhrase(new Phrase("Facility Issued Property Receipt:",sectionHdrFont));
            // The first table gets a full-width heading row, then three label/value rows: facility
            // (the booking's jLocat), full name and customer id.
            table.addCell(sectionHdrCell);
            sectionDetailLabelCell.setPhrase(new Phrase("Facility:",labelFont));
            table.addCell(sectionDetailLabelCell);
            sectionDetailFieldCell.setPhrase(new Phrase(inmateForm.getInmate().getBooking().getJLocat(),fieldFont));
            table.addCell(sectionDetailFieldCell);
            sectionDetailLabelCell.setPhrase(new Phrase("Inmate/Resident Name:",labelFont));
            table.addCell(sectionDetailLabelCell);
            sectionDetailFieldCell.setPhrase(new Phrase(inmateForm.getInmate().getBooking().getFullName(),fieldFont));
            table.addCell(sectionDetailFieldCell);
            sectionDetailLabelCell.setPhrase(new Phrase("Inmate/Resident Number:",labelFont));
            table.addCell(sectionDetailLabelCell);
            sectionDetailFieldCell.setPhrase(new Phrase(inmateForm.getInmate().getBooking().getCustomerId(),fieldFont));
            table.addCell(sectionDetailFieldCell);
            document.add(table);

            // ********** SECTION TWO
            table = new PdfPTable(1);
            // Section two is a single-column table holding a fixed notice in the value font,
            // reusing the shared field cell.
            String text = "Prior to issuance of facility owned property, the issuing offer shall ensure that all issued items "
            		+"are either new or in good repair and clean. In addition, clothing articles shall be of a size that is "
            		+"comparable to the inmate's/resident's size.";
            
            sectionDetailFieldCell.setPhrase(new Phrase(text,fieldFont));
            table.addCell(sectionDetailFieldCell);
            document.add(table);
     
            // SECTION - THREE
            table = new PdfPTable(1);
            sectionHdrCell.setPhrase(new Phrase("Inmate Sizes:",sectionHdrFont));
            table.addCell(sectionHdrCell);
            document.add(table);
        
            float[] widthsTwo = {.15f,.15f,.25f,.15f,.15f,.15f};
            // Six relative columns (15/15/25/15/15/15) take exactly three label/value pairs, so
            // pants, underwear and shoes fill one row.
            table = new PdfPTable(widthsTwo);
            sectionDetailLabelCell.setPhrase(new Phrase("Pants:",labelFont));
            table.addCell(sectionDetailLabelCell);
            // Pants, underwear size and shirt are converted with toString, so a null value for any
            // of them throws NullPointerException and no PDF is produced.
            sectionDetailFieldCell.setPhrase(new Phrase(inmateForm.getInmate().getIssuedClothing().getPants().toString(),fieldFont));
            table.addCell(sectionDetailFieldCell);
            
            sectionDetailLabelCell.setPhrase(new Phrase("Underwear Size:",labelFont));
            table.addCell(sectionDetailLabelCell);
            sectionDetailFieldCell.setPhrase(new Phrase(inmateForm.getInmate().getIssuedClothing().getUnderwearSize().toString(),fieldFont));
            table.addCell(sectionDetailFieldCell);
            
            sectionDetailLabelCell.setPhrase(new Phrase("Shoe Size:",labelFont));
            table.addCell(sectionDetailLabelCell);
            sectionDetailFieldCell.setPhrase(new Phrase(inmateForm.getInmate().getIssuedClothing().getShoes(),fieldFont));
            table.addCell(sectionDetailFieldCell);
            document.add(table);

            // REOPEN TABLE AND CREATE NEXT SECTION!!!!!!!!!!
            float[] widthsThree = {.15f,.15f,.25f,.45f};
            // Four columns (15/15/25/45) hold the shirt and coat pairs in a single row.
            table = new PdfPTable(widthsThree);
            sectionDetailLabelCell.setPhrase(new Phrase("Shirt:",labelFont));
            table.addCell(sectionDetailLabelCell);
            sectionDetailFieldCell.setPhrase(new Phrase(inmateForm.getInmate().getIssuedClothing().getShirt().toString(),fieldFont));
            table.addCell(sectionDetailFieldCell);
            
            sectionDetailLabelCell.setPhrase(new Phrase("Coat Size:",labelFont));
            table.addCell(sectionDetailLabelCell);
            sectionDetailFieldCell.setPhrase(new Phrase(inmateForm.getInmate().getIssuedClothing().getCoat(),fieldFont));
            table.addCell(sectionDetailFieldCell);
            
            document.add(table);

            // SECTION - FOUR
            table = new PdfPTable(1);
            sectionHdrCell.setPhrase(new Phrase("Inmate Issued Items:",sectionHdrFont));
            table.addCell(sectionHdrCell);
            document.add(table);

            float[] widthsFour = {.2f,.05f,.22f,.12f,.23f,.18f};
            table = new PdfPTable(widthsFour);
            // The borderless default cell applies only to cells added as a Phrase or String, which
            // covers this header row and the blank cells below. The shared field cell keeps its
            // own settings.
            table.getDefaultCell().setBorder(com.lowagie.text.Table.NO_BORDER);
            table.addCell(new Phrase("Item",labelFont));
            table.addCell(new Phrase("Qty",labelFont));
            table.addCell(new Phrase("Issue Date",labelFont));
            table.addCell(new Phrase("Condition",labelFont));
            table.addCell(new Phrase("Return Date",labelFont));
            table.addCell(new Phrase("Return Condition",labelFont));
            
            // Each clothing item adds up to six cells in column order (item, qty, issue date,
            // condition, return date, return condition), and PdfPTable wraps to a new row every
            // six cells.
            Iterator it = inmateForm.getInmate().getInmateClothingList().iterator();
            while (it.hasNext())
            {
            	InmateClothing clothing = (InmateClothing)it.next();
            	
            	if (clothing.getItemDescription() != null)
            	{
            		sectionDetailFieldCell.setPhrase(new Phrase(clothing.getItemDescription().toString(),fieldFont));
            		table.addCell(sectionDetailFieldCell);
            	}
            	
            	if (clothing.getQuantity() != null)
            	{
            		sectionDetailFieldCell.setPhrase(new Phrase(clothing.getQuantity().toString(),fieldFont));
            		table.addCell(sectionDetailFieldCell);
            	}
            	
            	if (clothing.getIssueDate() != null)
            	{
            		sectionDetailFieldCell.setPhrase(new Phrase(clothing.getIssueDate().toString(),fieldFont));
            		table.addCell(sectionDetailFieldCell);
            	}
            	
            	if (clothing.getIssueCondition() != null)
            	{
            		sectionDetailFieldCell.setPhrase(new Phrase(clothing.getIssueCondition().toString(),fieldFont));
            		table.addCell(sectionDetailFieldCell);
            	}
            	
            	// Return date and return condition always add a cell, a blank borderless one when
            	// null, so an item that has not come back still fills its last two columns.
            	if (clothing.getReturnDate() != null)
            	{
            		sectionDetailFieldCell.setPhrase(new Phrase(clothing.getReturnDate().toString(),fieldFont));
            		table.addCell(sectionDetailFieldCell);
            	}
            	else
            	{
            		table.addCell("");
            	}
            	
            	if (clothing.getReturnCondition() != null)
            	{
            		sectionDetailFieldCell.setPhrase(new Phrase(clothing.getReturnCondition().toString(),fieldFont));
            		table.addCell(sectionDetailFieldCell);
            	}
            	else
            	{
            		table.addCell("");
            	}
            	
            }
            // The item table is added once after the loop. An empty clothing list leaves only the
            // header row.
            document.add(table);

            // add a blank line
            document.add(new Paragraph(" "));
            
            // SECTION - FIVE
            table = new PdfPTable(1);
            // Acknowledgement text printed above the signatures; changing it changes only the PDF
            // wording.
            String textTwo = "All issued clothing and linens must be returned at the time of release/transfer. "
            		+"Inmates/residents are responsible for facility issued property and shall not destroy, modify, "
            		+"trade, or throw them away. Facility issued clothing, bedding, linens, etc. shall not be used in any other manner "
            		+"other than its designed purpose. Failure to abide by these rules and regulations is grounds for disciplinary action "
            		+"and/or monetary restitution. Identifaction (ID) badges/wristbands must be kept on person at all times. By signing "
            		+"below, I acknowledge receipt of the above items.";
            
            sectionDetailFieldCell.setPhrase(new Phrase(textTwo,fieldFont));
            table.addCell(sectionDetailFieldCell);
            document.add(table);

        	// SECTION - SEVEN
            // add more blank lines
            document.add(new Paragraph("     "));
            
       
            float[] widthsFive = {.3f,.35f,.15f,.2f};
            // Four columns (30/35/15/20) hold label, signature image, "Date:" and date. Eight
            // cells give two rows: inmate first, then the issuing officer.
            table = new PdfPTable(widthsFive);
            table.getDefaultCell().setBorder(com.lowagie.text.Table.NO_BORDER);
            sectionDetailLabelCell.setPhrase(new Phrase("Inmate Signature:",labelFont));
            // Bottom alignment stays on the shared label cell, so every later label in this table
            // lines up with the bottom of the signature images.
            sectionDetailLabelCell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_BOTTOM);
            table.addCell(sectionDetailLabelCell);
      		// Image.getInstance works out the image format from the decoded bytes. The image sits
      		// in its own borderless cell instead of the shared field cell.
      		Image inmateSignature = Image.getInstance(inmateSignatureData);
      		PdfPCell cells = new PdfPCell(inmateSignature);
      		cells.setBorder(com.lowagie.text.Table.NO_BORDER);
            table.addCell(cells);
            
            sectionDetailLabelCell.setPhrase(new Phrase("Date:",labelFont));
            table.addCell(sectionDetailLabelCell);
            sectionDetailFieldCell.setPhrase(new Phrase(inmateForm.getInmate().getIssuedClothing().getInmateSignatureDate().toString(),fieldFont));
            // Bottom alignment on the shared field cell likewise carries over to the officer's
            // date cell.
            sectionDetailFieldCell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_BOTTOM);
            table.addCell(sectionDetailFieldCell);
            
            sectionDetailLabelCell.setPhrase(new Phrase("Issuing Officer Signature:",labelFont));
            table.addCell(sectionDetailLabelCell);
            Image officerSignature = Image.getInstance(officerSignatureData);
            PdfPCell officerCell = new PdfPCell(officerSignature);
            officerCell.setBorder(com.lowagie.text.Table.NO_BORDER);
            table.addCell(officerCell);
            
            sectionDetailLabelCell.setPhrase(new Phrase("Date:",labelFont));
            table.addCell(sectionDetailLabelCell);
            sectionDetailFieldCell.setPhrase(new Phrase(inmateForm.getInmate().getIssuedClothing().getInmateSignatureDate().toString(),fieldFont));
            sectionDetailFieldCell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_BOTTOM);
            table.addCell(sectionDetailFieldCell);
            
            document.add(table);
            
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			// Closing the document finishes the PDF inside baosPDF, and this must happen before
			// its size is read below. Running in finally releases the document and writer even
			// when building failed.
			if ( document != null )
				document.close();
			
			if ( docWriter != null )
				docWriter.close();
		}
		
		StringBuffer sbFilename = new StringBuffer();
		// The file name joins the trimmed customer id, the trimmed last name and ".pdf"; for
		// example "12345" and "LASTNAME" give "12345LASTNAME.pdf". A null value for either throws
		// before any header is set.
		sbFilename.append(inmateForm.getInmate().getBooking().getCustomerId().trim());
		sbFilename.append(inmateForm.getInmate().getBooking().getLastName().trim());
		sbFilename.append(".pdf"); 
		
		// max-age=0 tells caches to treat the response as immediately stale.
		response.setHeader("Cache-Control","max-age=0");
        response.setContentType("application/pdf");
        
        StringBuffer sbContentDispValue = new StringBuffer();
        sbContentDispValue.append("attachment");
        sbContentDispValue.append("; filename=");
        sbContentDispValue.append(sbFilename);
        // The header reads like "attachment; filename=12345LASTNAME.pdf", which makes the browser
        // save the file rather than display it inline.
        response.setHeader("Content-disposition",sbContentDispValue.toString());
        
        // The length comes from the closed buffer, so it matches exactly the bytes writeTo sends
        // next.
        response.setContentLength(baosPDF.size());
        ServletOutputStream sos;
        sos = response.getOutputStream();
        baosPDF.writeTo(sos);
        sos.flush();
   		// Returning null tells Struts not to forward, since the response body has already been
   		// written.
   		return null;
   	}  	 	
			
}
