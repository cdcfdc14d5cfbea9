package org.lanbenex.pelvadex.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.mail.AuthenticationFailedException;
import javax.mail.Message.RecipientType;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

class EmailHelperTest {

	record Config(String getPort, String getUsername, String getPassword, boolean isEnabled) implements EmailConfiguration {
		public String getHost() {
			return "localhost";
		}

		public String getSender() {
			return "from@localhost";
		}

		public String getHelo() {
			return "localhost";
		}
	}

	private static GreenMail greenMail;
	private static String smtpPort;
	private static String smtpsPort;
	private static SSLContext defaultSsl;

	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@BeforeAll
	static void start() throws Exception {
		smtpPort = String.valueOf(freePort());
		smtpsPort = String.valueOf(freePort());
		greenMail = new GreenMail(new ServerSetup[] { new ServerSetup(Integer.parseInt(smtpPort), "localhost", "smtp"),
				new ServerSetup(Integer.parseInt(smtpsPort), "localhost", "smtps") });
		greenMail.start();
		// GreenMail's SMTPS certificate is self-signed: the sessions' default SSL factory trusts it here
		defaultSsl = SSLContext.getDefault();
		SSLContext trusting = SSLContext.getInstance("TLSv1.2");
		trusting.init(null, new TrustManager[] { new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String type) {
			}

			public void checkServerTrusted(X509Certificate[] chain, String type) {
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		} }, null);
		SSLContext.setDefault(trusting);
	}

	@AfterAll
	static void stop() {
		SSLContext.setDefault(defaultSsl);
		greenMail.stop();
	}

	@BeforeEach
	void empty() throws Exception {
		greenMail.purgeEmailFromAllMailboxes();
	}

	private static MimeMessage received(String subject) throws Exception {
		for (MimeMessage message : greenMail.getReceivedMessages()) {
			if (subject.equals(message.getSubject())) {
				return message;
			}
		}
		throw new AssertionError("no message " + subject);
	}

	@Test
	void plainSmtpWithoutUserSendsToEveryRecipient() throws Exception {
		Session session = EmailHelper.getSession(new Config(smtpPort, " ", null, true));
		ComposedEmailHandler handler = new ComposedEmailHandler();
		handler.add(new SimpleRecipientsEmailHandler(RecipientType.CC, new String[] { "cc@localhost" }));
		handler.add(new SimpleRecipientsEmailHandler(RecipientType.BCC, List.of(new InternetAddress("bcc@localhost"))));
		handler.add(new ReplytoEmailHandler(new InternetAddress("reply@localhost")));
		InternetAddress to = EmailHelper.getInternetAddress(new BasicEmailAddress("Mario Rossi", "to@localhost"));
		InternetAddress from = EmailHelper.getInternetAddress(new SimpleEmailAddress("from@localhost"));
		EmailHelper.send(session, to, from, new PlainEmailContent("Saluti", "Ciao, così"), handler);

		assertTrue(greenMail.waitForIncomingEmail(5000, 3));
		assertEquals(3, greenMail.getReceivedMessages().length);
		MimeMessage message = received("Saluti");
		assertEquals("Ciao, così", ((String) message.getContent()).trim());
		assertEquals("Mario Rossi <to@localhost>", message.getHeader("To", ","));
		assertEquals("cc@localhost", message.getHeader("Cc", ","));
		assertNull(message.getHeader("Bcc"));
		assertEquals("reply@localhost", message.getHeader("Reply-To", ","));

		EmailHelper.send(session, to, from, new HtmlEmailContent("Html", "<b>ciao</b>"));
		assertTrue(greenMail.waitForIncomingEmail(5000, 4));
		assertTrue(received("Html").isMimeType("text/html"));
	}

	@Test
	void smtpsWithUserSendsAttachments(@TempDir File dir) throws Exception {
		greenMail.setUser("user@localhost", "user", "secret");
		File file = new File(dir, "nota.txt");
		Files.writeString(file.toPath(), "allegato");
		Session session = EmailHelper.getSession(new Config(smtpsPort, "user", "secret", true));
		InternetAddress to = new InternetAddress("to@localhost");
		InternetAddress from = new InternetAddress("from@localhost");
		InternetAddress replyTo = EmailHelper.getInternetAddress("Ufficio", "office@localhost");
		EmailHandler cc = new SimpleRecipientsEmailHandler(RecipientType.CC, new InternetAddress("cc@localhost"));
		EmailHelper.sendMultipart(session, to, from, replyTo, "Con allegato", "vedi allegato",
				new FileAttachment(file, "text/plain"), cc);
		EmailHelper.sendHtml(session, to, from, replyTo, "Html", "<p>perché</p>",
				new FileAttachment(file, "text/plain", "altro.txt"), new NullEmailHandler());

		assertTrue(greenMail.waitForIncomingEmail(5000, 3));
		assertEquals(3, greenMail.getReceivedMessages().length);
		MimeMessage message = received("Con allegato");
		MimeMultipart parts = (MimeMultipart) message.getContent();
		assertEquals("vedi allegato", parts.getBodyPart(0).getContent());
		assertEquals("nota.txt", parts.getBodyPart(1).getFileName());
		assertEquals("allegato", parts.getBodyPart(1).getContent());
		assertArrayEquals(new InternetAddress[] { new InternetAddress("office@localhost") }, message.getReplyTo());
		assertEquals("cc@localhost", message.getHeader("Cc", ","));
		MimeMultipart html = (MimeMultipart) received("Html").getContent();
		assertTrue(html.getBodyPart(0).isMimeType("text/html"));
		assertEquals("<p>perché</p>", html.getBodyPart(0).getContent());
		assertEquals("altro.txt", html.getBodyPart(1).getFileName());
		// the accented HTML travels encoded in 7-bit bytes, as its transfer encoding declares
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		received("Html").writeTo(raw);
		assertTrue(raw.toString(StandardCharsets.ISO_8859_1).chars().allMatch(c -> c < 128));

		Session wrong = EmailHelper.getSession(new Config(smtpsPort, "user", "wrong", true));
		assertThrows(AuthenticationFailedException.class, () -> EmailHelper.send(wrong, to, from,
				new PlainEmailContent("x", "y")));
	}

	@Test
	void disabledConfigurationGivesNoSession() {
		EmailDisabledException disabled = assertThrows(EmailDisabledException.class,
				() -> EmailHelper.getSession(new Config(smtpPort, null, null, false)));
		assertEquals("email.disabled", disabled.getMessage());
	}

}
