/*
 * Builds and sends one SMTP message through JavaMail. The caller fills the public fields (server,
 * from, subject, content), adds recipients and attachments, may set a priority, then calls
 * sendMail. Each add method appends to a string list and rebuilds the matching InternetAddress
 * array from the whole list, and sendMail reads those arrays. The HTML body becomes the first part
 * of a multipart message, followed by one part per attachment in the order added.
 */
package com.garbevik.portal.util.mail;

import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.ParseException;

public class sender {
	public static void main(String[] args) {
		try {
			// test gui thu
			sender t = new sender();
			t.mailServerHost = "10.205.25.11";
			t.from = "sender@portal.example";
			t.addReceiver("receiver@portal.example");
			t.subject = "Thu nghiem";
			t.content = "Noi dung day";

			t.setPriority(3); // Normal Priority
			t.sendMail();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each element is a String[2] holding the path on disk and the file name shown to the
	 * recipient.
	 */
	public ArrayList attachFile	= new ArrayList();
	private	ArrayList to			= new ArrayList();
	private	ArrayList cc			= new ArrayList();
	private	ArrayList bcc			= new ArrayList();
	private	ArrayList reply			= new ArrayList();
	/**
	 * These arrays stay null until their first add call.
	 */
	private	InternetAddress[]	toAddrs		= null;
	private	InternetAddress[]	ccAddrs		= null;
	private	InternetAddress[]	bccAddrs	= null;
	private	InternetAddress[]	replyAddrs	= null;

	public	String mailServerHost	= "10.205.25.11";
	public  int mailServerPort		= 25;
	

	public 	String from				= "";
	public 	String subject			= "";
	public 	String content			= "";
	public	String username			= "m090000000";
	public	String password			= "CHANGE_ME";
	/**
	 * Text sent as X-MSMail-Priority; priorityNumber is sent as X-Priority.
	 */
	private String priority			= "Normal";
	private String priorityNumber	= "3";

	/**
	 * them attach cho mail
	 * @param AttachPath	: duong dan file vat ly o server
	 * @throws AddressException
	 * @throws MessagingException
	 */
	public void addAttachFile(String AttachPath) throws AddressException,MessagingException {
	    int pos = -1;
		String[] _AttachPath = new String[2];
	    if(AttachPath != null){
			// The shown name is the text after the last '/', or after the last '\' if there is no
			// '/'. "files/a/report.pdf" gives "report.pdf"; with neither separator pos stays -1
			// and the whole path is used. A null path is ignored.
			pos = AttachPath.lastIndexOf("/");

	    	if(pos == -1) pos = AttachPath.lastIndexOf("\\");

	        String AttachName = AttachPath.substring(pos + 1, AttachPath.length());

	        _AttachPath[0] = AttachPath;
	        _AttachPath[1] = AttachName;

	        attachFile.add(_AttachPath);
	    }
	}
	/**
	 * Them attach cho mail
	 * @param AttachPath	: duong dan file vat ly o server
	 * @param AttachName	: ten goi cua attach
	 * @throws AddressException
	 * @throws MessagingException
	 */
	public void addAttachFile(String AttachPath, String AttachName)  throws AddressException,MessagingException {
	    // No null check and no name derivation: both strings are stored exactly as given.
	    String[] _AttachPath = new String[2];

        _AttachPath[0] = AttachPath;
        _AttachPath[1] = AttachName;
	    
        attachFile.add(_AttachPath);
	}

	/**
	 * Ghi gia tri vao mang to
	 * @param _to
	 * @throws AddressException
	 * @throws MessagingException
	 */
	public void setReceiver(String _to)  throws AddressException,MessagingException
	{
		// Replaces toAddrs with this one address but leaves the to list unchanged, so a later
		// addReceiver rebuilds toAddrs from the list and drops this address.
		toAddrs = new InternetAddress[1];

		toAddrs[0] = new InternetAddress(_to);
	}

	/**
	 * Them phan tu vao mang to
	 * @param _to
	 * @throws AddressException
	 * @throws MessagingException
	 */
	public void addReceiver(String _to)  throws AddressException,MessagingException
	{
		to.add(_to);
		
	    // The whole array is rebuilt from the list, so every address added so far is parsed again
	    // on each call.
	    int num	= to.size();
		toAddrs	= new InternetAddress[num];
	    
		for (int i	= 0; i < num; i++)
		{
			toAddrs[i]	= new InternetAddress( (String)to.get(i));
		}
	}

	/**
	 * Gio tri dua vao mang cc
	 * @param _cc
	 * @throws AddressException
	 * @throws MessagingException
	 */
	public void addCC(String _cc)  throws AddressException,MessagingException
	{
		cc.add(_cc);

		int num = cc.size();
		ccAddrs	= new InternetAddress[num];
	    
		for (int i = 0; i < num; i++) {
			ccAddrs[i] = new InternetAddress( (String)cc.get(i));
		}
	}

	/**
	 * Them phan ti vao mang bcc
	 * @param _bcc
	 * @throws AddressException
	 * @throws MessagingException
	 */
	public void addBCC(String _bcc)  throws AddressException,MessagingException
	{
		bcc.add(_bcc);
		int num	= bcc.size();
		bccAddrs = new InternetAddress[num];
	    
		for (int i	= 0; i < num; i++)
		{
			bccAddrs[i] = new InternetAddress( (String)bcc.get(i));
		}
	}

	/**
	 * Them phan tu vao mang reply
	 * @param _reply
	 * @throws AddressException
	 * @throws MessagingException
	 */
	public void addReply(String _reply) throws AddressException,MessagingException
	{
		reply.add(_reply);
		int num = reply.size();
		replyAddrs = new InternetAddress[num];
		
		for (int i	= 0; i < num; i++)
		{
			replyAddrs[i] = new InternetAddress( (String)reply.get(i));
		}
	}

	/**
	 * Thu rang uu tien
	 * @param _priority	= 3 neu khong dinh nghia; 1 = High; 3 = Normal; 5 = Low
	 */
	public void setPriority(int _priority){
		// Only 1, 3 and 5 set both headers. Any other value changes only the number, so
		// setPriority(2) sends X-Priority 2 while X-MSMail-Priority keeps its last text ("Normal"
		// by default).
		if(_priority == 1) {
		    priority        = "High";
		priorityNumber	= String.valueOf(1);
		}else if(_priority == 3) {
	    priority        = "Normal";
		priorityNumber	= String.valueOf(3);
	}else if(_priority == 5) {
	    priority        = "Low";
		priorityNumber	= String.valueOf(5);
	}else
	{
		priorityNumber	= String.valueOf(_priority);
	}
	}

	/**
	 * Gui thu
	 * @throws AddressException
	 * @throws MessagingException
	 */
	public void sendMail() throws AddressException,MessagingException
	{
	    Properties props = new Properties();
	    props.put("mail.smtp.host", mailServerHost);
	    props.put("mail.smtp.port", String.valueOf(this.mailServerPort));
	    // getDefaultInstance returns the JVM-wide default session, and JavaMail reads props only
	    // when that session is first created, so later host or port changes may not be used.
	    Session session = Session.getDefaultInstance(props, null);
	    Message msg = new MimeMessage(session);
	    msg.setFrom(new InternetAddress(from));

	    // A null array removes that recipient header, so lists with no adds produce no To, Cc or
	    // Bcc header.
	    msg.setRecipients(Message.RecipientType.TO, toAddrs);
	    msg.setRecipients(Message.RecipientType.CC, ccAddrs);
	    msg.setRecipients(Message.RecipientType.BCC, bccAddrs);
	    msg.setReplyTo(replyAddrs);
	    msg.setSubject(subject);
	    msg.setHeader("X-MSMail-Priority", priority);
	    msg.setHeader("X-Mailer", "Portal Mailer");
		    msg.setHeader("X-Priority", priorityNumber);
		    msg.setHeader("X-MimeOLE", "Produced By Portal Mailer");
		    msg.setHeader("Content-Transfer-Encoding", "quoted-printable");

		    msg.setSentDate(new Date());

		    Multipart multipart = new MimeMultipart();

		    BodyPart messageBodyPart = new MimeBodyPart();

		    // The body is sent as UTF-8 HTML in the first part; attachments are inserted after it.
		    messageBodyPart.setContent(content, "text/html;charset=\"UTF-8\"");
		    multipart.addBodyPart(messageBodyPart);
		    messageBodyPart.setHeader("Content-Transfer-Encoding", "quoted-printable");
		    MimeBodyPart attach = null;

		    for (int i	= 0; i < attachFile.size(); i++)
		    {
		        attach    = new MimeBodyPart();
		        messageBodyPart = new MimeBodyPart();
		        messageBodyPart.setHeader("Content-Transfer-Encoding",	"base64");
		        // Every attachment part gets the same fixed Content-ID value.
		        messageBodyPart.setHeader("Content-ID", "<032501c3ca0e$d33fc2f0$7d17ce0a@mailhost.example>");
		        String[] _attachFile = (String[]) attachFile.get(i);
		        // The file is read only when the message is written during Transport.send, so a
		        // missing file fails there.
		        FileDataSource fds = new FileDataSource(_attachFile[0]);
		        messageBodyPart.setDataHandler(new DataHandler(fds));
			        messageBodyPart.setFileName(_attachFile[1]);
			        // Index i + 1 places each attachment after the body and the attachments added
			        // before it.
			        multipart.addBodyPart(messageBodyPart, i + 1) ;
		    }


		    msg.setContent(multipart);
		    try{

		    	Transport.send(msg);
		    }
		    catch(AddressException e){
		        System.out.println("Invalid email address(es). Please provide valid ones for this transaction: " +
					e.getMessage());
		        throw e;
		    }
		    catch(ParseException e){
		        System.out.println("Invalid RFC822 or MIME headers. Please check your email settings or contact sys admin for assistance:" +
			e.getMessage());
		        throw e;
	    }
		    catch (Exception e)
		    {
			  System.out.println("Send mail error: ");
			  e.printStackTrace();
			  throw e;
		    }
	}
}
