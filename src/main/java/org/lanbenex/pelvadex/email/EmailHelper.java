/*
 * Static helpers that build JavaMail SMTP sessions and then compose and send messages through
 * them. A caller gets a Session from getSession, either from an EmailConfiguration or from an
 * explicit host, port and HELO name. It then passes that session, with addresses and content, to
 * send, sendMultipart or sendHtml. Each send builds a new MimeMessage, sets Sender, From, subject
 * and body, lets an EmailHandler adjust the message, and hands it to Transport.send. The
 * deprecated overloads wrap older argument shapes into PlainEmailContent or HtmlEmailContent and
 * delegate to send.
 */
package org.lanbenex.pelvadex.email;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.Authenticator;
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
import javax.mail.util.ByteArrayDataSource;

public class EmailHelper {

	/**
	 * Manual entry point that sends one plain-text message through an authenticated SSL session
	 * built from literal settings; it succeeds only if that server is reachable.
	 */
	public static void main(String[] argv) throws UnsupportedEncodingException, MessagingException {
		Session session = EmailHelper.getSession(
				"mail.example",
				"465",
				"sample",
				"user",
				"PASSWORD");
		InternetAddress receiverAddress = EmailHelper
				.getInternetAddress("receiver", "receiver@mail.example");
		InternetAddress senderAddress = EmailHelper.getInternetAddress(
				"sender",
				"sender@mail.example");
		EmailContent content = new PlainEmailContent(
				"prova", "ciao");
		EmailHelper.send(session, receiverAddress, senderAddress, content);
	}

	/**
	 * The private constructor prevents instances, since the class holds only static methods.
	 */
	private EmailHelper() {
	}
	
	/**
	 * When the configuration is disabled, the method throws before it reads any getter other than
	 * isEnabled.
	 */
	public static Session getSession(EmailConfiguration configuration) throws EmailDisabledException {
		if (configuration.isEnabled()) {
			String host = configuration.getHost();
			String port = configuration.getPort();
			String helo = configuration.getHelo();
			String username = configuration.getUsername();
			String password = configuration.getPassword();
			// A null username, or one that is empty after trimming, gives an unauthenticated
			// session; for example, a username of "  " trims to "" and skips authentication, and
			// the password is ignored.
			return (username == null || username.trim().isEmpty()) ? getSession(host, port, helo) : getSession(
			host, port, helo, username, password);
		}
		throw new EmailDisabledException();
	}

	/**
	 * Builds an unauthenticated SMTP session without SSL; helo becomes mail.smtp.localhost, the
	 * name sent in the greeting. Properties rejects null values, so host, port and helo must all
	 * be non-null.
	 */
	public static Session getSession(String host, String port, String helo) {
		Properties configuration = new Properties();
		configuration.setProperty("mail.transport.protocol", "smtp");
		configuration.setProperty("mail.smtp.host", host);
		configuration.setProperty("mail.smtp.port", port);
		configuration.setProperty("mail.smtp.localhost", helo);
		// An explicit false makes JavaMail skip the AUTH step.
		configuration.setProperty("mail.smtp.auth", "false");
		return Session.getInstance(configuration);
	}

	/**
	 * Builds an authenticated session that uses SSL from the first byte, limited to TLS 1.2, with
	 * an authenticator built from the username and password attached. As in the other overload, no
	 * property value may be null.
	 */
	public static Session getSession(String host, String port, String helo,
			String username, String password) {
		Properties configuration = new Properties();
		configuration.setProperty("mail.transport.protocol", "smtp");
		configuration.setProperty("mail.smtp.host", host);
		configuration.setProperty("mail.smtp.port", port);
		configuration.setProperty("mail.smtp.localhost", helo);
		configuration.setProperty("mail.smtp.auth", "true");
		configuration.setProperty("mail.smtp.ssl.enable", "true");
		configuration.setProperty("mail.smtp.ssl.protocols", "TLSv1.2");
		Authenticator authenticator = new PasswordAuthenticator(username,
				password);
		return Session.getInstance(configuration, authenticator);
	}

	/**
	 * Converts both EmailAddress values, wraps subject and text as plain content, and delegates to
	 * the send that takes a handler.
	 */
	@Deprecated
	public static void send(Session session, EmailAddress receiver,
			EmailAddress sender, String subject, String text,
			EmailHandler handler) throws MessagingException,
			UnsupportedEncodingException {
		InternetAddress receiverAddress = getInternetAddress(receiver);
		InternetAddress senderAddress = getInternetAddress(sender);
		EmailContent content = new PlainEmailContent(
				subject, text);
		send(session, receiverAddress, senderAddress, content, handler);
	}

	/**
	 * The true argument turns on strict parsing, so a malformed email throws AddressException. The
	 * name is added only when it is non-null and non-empty, and encoding it can throw
	 * UnsupportedEncodingException.
	 */
	@Deprecated
	public static InternetAddress getInternetAddress(EmailAddress receiver)
			throws AddressException, UnsupportedEncodingException {
		String email = receiver.getEmail();
		InternetAddress toAddress = new InternetAddress(email, true);
		String name = receiver.getName();
		if (name != null && !name.isEmpty()) {
			toAddress.setPersonal(name);
		}
		return toAddress;
	}

	public static InternetAddress getInternetAddress(String personal, String email)
			throws AddressException, UnsupportedEncodingException {
		InternetAddress toAddress = new InternetAddress(email, true);
		toAddress.setPersonal(personal);
		return toAddress;
	}

	/**
	 * Sends subject and text as a text/plain body and passes a no-op handler.
	 */
	@Deprecated
	public static void sendPlain(Session session,
			InternetAddress receiverAddress, InternetAddress senderAddress,
			String subject, String text) throws MessagingException {
		EmailContent content = new PlainEmailContent(
				subject, text);
		send(session, receiverAddress, senderAddress, content,
				new NullEmailHandler());
	}

	/**
	 * Sends text with the html subtype through the four-argument send, which supplies a no-op
	 * handler.
	 */
	@Deprecated
	public static void sendHtml(Session session,
			InternetAddress receiverAddress, InternetAddress senderAddress,
			String subject, String text) throws MessagingException {
		EmailContent content = new HtmlEmailContent(subject, text);
		send(session, receiverAddress, senderAddress, content);
	}

	/**
	 * Supplies a NullEmailHandler, so the message goes out exactly as send builds it.
	 */
	public static void send(Session session, InternetAddress receiverAddress,
			InternetAddress senderAddress, EmailContent content)
			throws MessagingException {
		NullEmailHandler handler = new NullEmailHandler();
		send(session, receiverAddress, senderAddress, content, handler);
	}

	/**
	 * Core single-part send: Sender and From both get senderAddress, and the body is encoded as
	 * UTF-8 with the content's subtype. For example, the subtype "html" gives a text/html;
	 * charset=UTF-8 body.
	 */
	public static void send(Session session, InternetAddress receiverAddress,
			InternetAddress senderAddress, EmailContent content,
			EmailHandler handler) throws MessagingException {
		MimeMessage message = new MimeMessage(session);
		message.setSender(senderAddress);
		message.setFrom(senderAddress);
		String subject = content.getSubject();
		message.setSubject(subject);
		String text = content.getText();
		String subtype = content.getSubtype();
		message.setText(text, "UTF-8", subtype);
		// A null receiver adds no To recipient, so all recipients can come from the handler, for
		// example a SimpleRecipientsEmailHandler for Bcc.
		if (receiverAddress != null) {
			message.addRecipient(Message.RecipientType.TO, receiverAddress);
		}
		// The handler runs after every default is set and before the send, so its changes win and
		// go out with the message.
		handler.handle(message);
		Transport.send(message);
	}
	
	/**
	 * Sends a multipart/mixed message with a plain-text part followed by one attachment part. The
	 * handler runs before the parts are built, so it can change headers, including Reply-To, but
	 * any content it sets is replaced by setContent.
	 */
	public static void sendMultipart(Session session, InternetAddress toAddress,
			InternetAddress fromAddress, InternetAddress replyToAddress, String subject, 
			String text, EmailAttachment attachment, EmailHandler handler)
			throws MessagingException, IOException {
		MimeMessage message = new MimeMessage(session);
		message.setSender(fromAddress);
        // parse turns the bare address string into the array that setReplyTo needs, so the display
        // name of replyToAddress is dropped.
        message.setReplyTo(InternetAddress.parse(replyToAddress.getAddress()));
		message.setFrom(fromAddress);
		message.setSubject(subject);
		message.addRecipient(Message.RecipientType.TO, toAddress);
		handler.handle(message);
		
        BodyPart messageBodyPart = new MimeBodyPart();
        // Without a charset argument, JavaMail chooses the charset from the text itself.
        messageBodyPart.setText(text);
        Multipart multipart = new MimeMultipart();
        multipart.addBodyPart(messageBodyPart);
        
        // The variable is reused for the attachment part; the text part is already in the
        // multipart.
        messageBodyPart = new MimeBodyPart();
 
        // ByteArrayDataSource reads the whole stream into memory, and try-with-resources closes
        // the stream. An IOException from opening or reading stops the method before anything is
        // sent.
        try (InputStream inputStream = attachment.getInputStream()) {
            String mimeType = attachment.getMimeType();
            DataSource dataSource = new ByteArrayDataSource(inputStream, mimeType);
            DataHandler dataHandler = new DataHandler(dataSource);
            messageBodyPart.setDataHandler(dataHandler);
            String filename = attachment.getName();
            messageBodyPart.setFileName(filename);
            multipart.addBodyPart(messageBodyPart);
            message.setContent(multipart);
            Transport.send(message);
		}
	}

	/**
	 * Works like sendMultipart, except that the first part is UTF-8 HTML with a quoted-printable
	 * transfer encoding. Reply-To again keeps only the bare address, and the handler runs before
	 * the body is built.
	 */
	public static void sendHtml(Session session, InternetAddress toAddress,
			InternetAddress senderAddress, InternetAddress replyToAddress, String subject, 
			String text, EmailAttachment attachment, EmailHandler handler)
			throws MessagingException, UnsupportedEncodingException, IOException {
		MimeMessage message = new MimeMessage(session);
		message.setSender(senderAddress);
        message.setReplyTo(InternetAddress.parse(replyToAddress.getAddress()));
		message.setFrom(senderAddress);
		message.setSubject(subject);
		message.addRecipient(Message.RecipientType.TO, toAddress);
		handler.handle(message);
		
        Multipart multipart = new MimeMultipart();
        
        MimeBodyPart htmlBodyPart = new MimeBodyPart();
        // Putting the charset in the content type makes the HTML string encode as UTF-8.
        htmlBodyPart.setContent(text, "text/html;charset=utf-8");
        // Quoted-printable keeps non-ASCII HTML intact over 7-bit transports.
        htmlBodyPart.setHeader("Content-Transfer-Encoding", "quoted-printable");
        multipart.addBodyPart(htmlBodyPart);

        // Reused as the attachment part; the HTML part is already in the multipart.
        htmlBodyPart = new MimeBodyPart();
 
        // The attachment is buffered in memory while the stream is open, and Transport.send runs
        // inside the block, so the stream is closed even when sending fails.
        try (InputStream inputStream = attachment.getInputStream()) {
            String mimeType = attachment.getMimeType();
            DataSource dataSource = new ByteArrayDataSource(inputStream, mimeType);
            DataHandler dataHandler = new DataHandler(dataSource);
            htmlBodyPart.setDataHandler(dataHandler);
            String filename = attachment.getName();
            htmlBodyPart.setFileName(filename);
            multipart.addBodyPart(htmlBodyPart);
            message.setContent(multipart);
            Transport.send(message);
		}
	}

}
