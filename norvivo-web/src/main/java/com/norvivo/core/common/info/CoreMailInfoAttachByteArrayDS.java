package com.norvivo.core.common.info;

import com.norvivo.core.common.util.MailUtil;

import java.util.ArrayList;

import javax.mail.MessagingException;
import javax.mail.util.ByteArrayDataSource;

import org.apache.commons.lang.StringUtils;

/**
 * A mail whose attachments are held as byte array data sources instead of files.
 */
public class CoreMailInfoAttachByteArrayDS extends CoreMailInfo {
  private ArrayList<ByteArrayDataSource> byteArrayAttachmentList;

  /**
   * This method was created to support default constructor This method is
   * called in each constructor. so, all instance field initializations can be
   * in one place. Since it is private, it can't be overridden.
   */
  private void initFields() {
    // This class has its own private initFields; the parent's one runs first from the parent
    // constructor.
    byteArrayAttachmentList = new ArrayList<ByteArrayDataSource>();
  }

  public CoreMailInfoAttachByteArrayDS() {
    super();
    initFields();
  }
	/**
	 * Sends the mail with the byte array attachments.
	 * @exception javax.mail.MessagingException 
	 */
	public void sendMail() throws MessagingException
	{ 
		// Sends the same fields as the parent but passes only the byte array list, so any files in
		// the parent's attachment list are not sent.
		MailUtil.sendMail(getSmtpHost(), // host
						  getFrom(), // from
						  StringUtils.join(getToList().iterator(), ","), // to
						  StringUtils.join(getCCList().iterator(), ","), // cc
						  StringUtils.join(getBCCList().iterator(), ","), // bcc
						  getReplyTo(), // replyTo
						  getSubject(), // subject
						  getTextMessage(), //	textMsg
						  getHtmlMessage(), //	htmlMsg
						  null, //	outFile
						  null, //	header path
						  getAttachmentByteArrayList()
						  ); // attachments *
	}
	/**
	 * @param aByteArrayAttachmentList java.util.ArrayList
	 */
	public void setAttachmentByteArrayList(ArrayList<ByteArrayDataSource> aByteArrayAttachmentList)
	{
		this.byteArrayAttachmentList = aByteArrayAttachmentList;
	}
	/**
	 * @return java.util.ArrayList
	 */
	public ArrayList<ByteArrayDataSource> getAttachmentByteArrayList()
	{
		return this.byteArrayAttachmentList;
	}
}
