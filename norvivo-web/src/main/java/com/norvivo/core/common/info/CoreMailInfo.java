/*
 * Collects the parts of an e-mail message and sends it through MailUtil in one call: host, sender,
 * recipient lists, reply-to, subject, text and HTML bodies, and file attachments. The recipient
 * and attachment lists start empty, so callers can add to them through the getters before calling
 * sendMail. The setters replace a whole list.
 */
package com.norvivo.core.common.info;

import com.norvivo.core.common.util.MailUtil;

import java.io.File;
import java.util.ArrayList;

import javax.mail.MessagingException;

import org.apache.commons.lang.StringUtils;

public class CoreMailInfo {
  private String smtpHost;
  private String from;
  /**
   * One address per entry; sendMail joins them with commas.
   */
  private ArrayList<String> toList;
  private ArrayList<String> CCList;
  private ArrayList<String> BCCList;
  private String replyTo;
  private String subject;
  private String textMessage;
  private String htmlMessage;
  private ArrayList<File> attachmentList;
	/**
	 * This method was created to support default constructor
	 * This method is called in each constructor.
	 * so, all instance field initializations can be in one place.
	 * Since it is private, it can't be overridden.
	 */
	private void initFields() {
		// Empty lists rather than null, so sendMail can join and convert them when the caller adds
		// nothing.
		toList = new ArrayList<String>();
		CCList = new ArrayList<String>();
		BCCList = new ArrayList<String>();
		attachmentList = new ArrayList<File>();
	}


	public void sendMail() throws MessagingException {
		// Each recipient list becomes one comma-separated string, so ["one", "two"] gives
		// "one,two" and an empty list gives "". The output file and header path are always null,
		// and attachments are copied into an array sized to the list.
		MailUtil.sendMail( getSmtpHost()		//	host
										 , getFrom()		//	from
										 , StringUtils.join(getToList().iterator(), ",")	//	to
										 , StringUtils.join(getCCList().iterator(), ",")	//	cc
										 , StringUtils.join(getBCCList().iterator(), ",")	//	bcc
										 , getReplyTo()		//	replyTo
										 , getSubject()		//	subject
										 , getTextMessage()		//	textMsg
										 , getHtmlMessage()		//	htmlMsg
										 , null		//	outFile
										 , null		//	header path
										 , getAttachmentList().toArray(new File[getAttachmentList().size()])
										 );		//	attachments *
	}
	public void setSmtpHost(String smtpHost) {
		this.smtpHost = smtpHost;
	}
	public String getSmtpHost() {
		return smtpHost;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getFrom() {
		return from;
	}
	public void setReplyTo(String replyTo) {
		this.replyTo = replyTo;
	}
	public String getReplyTo() {
		return replyTo;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getSubject() {
		return subject;
	}
	public void setTextMessage(String textMessage) {
		this.textMessage = textMessage;
	}
	public String getTextMessage() {
		return textMessage;
	}
	public void setToList(ArrayList<String> toList) {
		this.toList = toList;
	}
	public ArrayList<String> getToList() {
		return toList;
	}
	public void setCCList(ArrayList<String> CCList) {
		this.CCList = CCList;
	}
	public ArrayList<String> getCCList() {
		return CCList;
	}
	public void setBCCList(ArrayList<String> BCCList) {
		this.BCCList = BCCList;
	}
	public ArrayList<String> getBCCList() {
		return BCCList;
	}
	public void setAttachmentList(ArrayList<File> attachmentList) {
		this.attachmentList = attachmentList;
	}
	public ArrayList<File> getAttachmentList() {
		return attachmentList;
	}
	public void setHtmlMessage(String htmlMessage) {
		this.htmlMessage = htmlMessage;
	}
	public String getHtmlMessage() {
		return htmlMessage;
	}


/**
 * Runs initFields so the list getters return empty, modifiable lists right away.
 */
public CoreMailInfo() {
	super();
	initFields();
}
}
