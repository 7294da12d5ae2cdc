/*
 * Sends one e-mail built from the behavior parameters, with the SMTP exchange running on a
 * separate thread so the agent thread is not held. doAction is re-entered many times: the first
 * pass builds the MimeMessage and starts SendEmail, and later passes block while sendIt is set.
 * SendEmail clears sendIt and calls restart when it ends. After a temporary SMTP error with
 * waitOnFail given, it sets waitTill instead of finishing, and the next pass waits out that time
 * and rebuilds and resends the message. The fields msg, sendIt, waitTill and the inherited
 * finished flag are shared by the agent thread and the sender thread.
 */
package calrono.shared;

import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;

/**
 * <p>
 * Sends e-mail with the following parameters:
 * </p>
 * <ul>
 * <li><strong>to, cc, bcc</strong>: lists of recepients separated by "," </li>
 * <li><strong>message</strong>: the body of message</li>
 * <li><strong>subject</strong>: the subject of message</li>
 * <li><strong>from</strong>: who is the sender, defaults to no@addr.ess
 * <li><strong>smtp</strong>: host of SMTP server, mandatory</li>
 * <li><strong>smtpPort</strong>: port of SMTP server, defaults to 25</li>
 * <li><strong>smtpUser, smtpPassword</strong>: credentials to use the SMTP server</li>
 * <li><strong>contentType</strong>: for HTML messaging use "text/html"</li>
 * <li><strong>attach</strong>: files to attach, several names separated by "," </li>
 * <li><strong>waitOnFail</strong>: number of millis to wait on temporary failiure</li>
 * </ul>
 *
 *
 */
public class EmailSenderBehavior extends ReusableAtomicBehavior
{
	private static final long serialVersionUID = 1L;
	/**
	 * Epoch milliseconds before which no resend may start; it stays 0 until a temporary failure
	 * sets it.
	 */
	long waitTill = 0;
	/**
	 * Non-null exactly while a SendEmail thread is in flight; the thread clears it before
	 * restarting the behavior.
	 */
	Thread sendIt;
	MimeMessage msg;
	String receiver;
	
	/**
	 * Hands the configured SMTP user and password to JavaMail when the session asks for
	 * authentication.
	 */
	private static class EmailSenderAuthenticator extends Authenticator {
	    private final String smtpUser, smtpPassword;
		public EmailSenderAuthenticator(String smtpUser, String smtpPassword)
		{
			this.smtpUser = smtpUser;
			this.smtpPassword = smtpPassword;
		}
		protected PasswordAuthentication getPasswordAuthentication() 
	    {
	        return new PasswordAuthentication(smtpUser, smtpPassword);
	    }
	}
	/**
	 * Set once a send attempt has started, so a later pass with finished set reports the outcome
	 * instead of sending again.
	 */
	boolean tried = false;

	private String smtp;
	private int smtpPort;
	private String smtpUser;
	private String smtpPassword;
	private String cc; 
	private String bcc; 
	private String message; 
	private String content;
	private String subject; 
	private String sender;
	private String attached;
	private String wait;

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException
	{
		smtp = parameters.getObligatedNonEmptyStringParameter(param.smtp);
		smtpPort = parameters.getOptionalNumericParameter(param.smtpPort, 25);
		smtpUser = parameters.getParameterValue(param.smtpUser);
		smtpPassword = parameters.getParameterValue(param.smtpPassword);
		receiver = parameters.getObligatedNonEmptyStringParameter(param.to);
		sender = parameters.getOptionalStringParameter(param.from, "no@addr.ess");
		cc = parameters.getParameterValue(param.cc);
		bcc = parameters.getParameterValue(param.bcc);
		subject = parameters.getOptionalStringParameter(param.subject, "");
		message = parameters.getOptionalStringParameter(param.message, "");
		content = parameters.getOptionalStringParameter(param.contentType, "text/plain");
		attached = parameters.getParameterValue(param.attach);
		wait = parameters.getParameterValue(param.waitOnFail);
	}
	
	public void doAction()
	{
		// A send is still running, so this pass only waits for SendEmail's restart.
		if (sendIt != null) 
		{
			block();
			return;
		};
		// The attempt has ended, either sent or failed for good, so this pass only reports the
		// result.
		if (tried && finished) 
		{
			if (hasSucceededTillNow()) print("Email to " + receiver + " is sent"); else
				print("Sending email to " + receiver + " is failed!");
			return;
		}
		// Only a temporary failure sets waitTill. For example, waitOnFail "30000" and a failure at
		// time 1000 give waitTill 31000, and a pass at 11000 blocks for the remaining 20000 ms.
		if (waitTill != 0)
		{
			long now = System.currentTimeMillis();
			if (now < waitTill)
			{
				block(waitTill-now);
				return;
			}
		}
		// Clearing finished keeps the behavior from counting as done while the message is built
		// and sent.
		finished = false;
		tried = true;
		try
		{
 			Properties props = System.getProperties();

			props.put("mail.smtp.host", smtp);
			props.put("mail.smtp.port", smtpPort);
			Session session;
			// Without a user the session has no authentication. With a user, SMTP auth is enabled
			// and the connection goes through an SSL socket factory on the same port, with
			// fallback off so no plain connection is tried.
			if (smtpUser == null)
			{
				session = Session.getDefaultInstance(props, null); 
			}
			else
			{
				props.put("mail.smtp.auth", "true");
				props.put("mail.smtp.socketFactory.port", smtpPort);
				props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
				props.put("mail.smtp.socketFactory.fallback", "false");
				session = Session.getDefaultInstance(props, new EmailSenderAuthenticator(smtpUser, smtpPassword));
			}

			msg = new MimeMessage(session);
			msg.setFrom(new InternetAddress(sender));
			// The "to" value may hold several comma-separated addresses. Non-strict parsing is
			// used for to, cc and bcc alike.
			InternetAddress[] address = InternetAddress.parse(receiver, false); 
			msg.setRecipients(Message.RecipientType.TO, address);
			if (cc != null)
			{
				address = InternetAddress.parse(cc, false); 
				msg.setRecipients(Message.RecipientType.CC, address);
			}
			if (bcc != null)
			{
				address = InternetAddress.parse(bcc, false); 
				msg.setRecipients(Message.RecipientType.BCC, address);
			}
			msg.setSubject(subject);
			// With attachments the message becomes multipart: the first part holds the text body,
			// then each comma-separated file name adds one part named after that file.
			if (attached != null)
			{
				MimeBodyPart mbp1 = new MimeBodyPart();
				mbp1.setText(message);
				Multipart mp = new MimeMultipart();
				mp.addBodyPart(mbp1);
				StringTokenizer st = new StringTokenizer(attached, ",");
				while (st.hasMoreTokens())
				{
					String f = st.nextToken();
					MimeBodyPart mbpi = new MimeBodyPart();
					String fil = f;
					FileDataSource fds = new FileDataSource(fil);
					mbpi.setDataHandler(new DataHandler(fds));
					mbpi.setFileName(fds.getName());
					mp.addBodyPart(mbpi);
				}
				msg.setContent(mp);
			}
			else msg.setText(message);
			msg.setHeader("X-Mailer", "Calrono Platform EmailSenderBehavior");
			// The contentType parameter applies only to the single-part message. A multipart
			// message keeps the content type that MimeMultipart gives it.
			if (attached == null) msg.setHeader("Content-Type", content);
			msg.setSentDate(new Date());
			
			print("Sending email to " + receiver + "..");
			// Transport.send runs on its own thread. This pass blocks until that thread calls
			// restart.
			Runnable runIt = new SendEmail();
			sendIt = new Thread(runIt);
			sendIt.start();
			block();
		}
		catch (MessagingException ex)
		{
			ex.printStackTrace();
			// A failure while building the message is final: finished is set so that the next pass
			// reports it and does not retry.
			setFailed();
			finished = true;
			print("Sending email to " + receiver + " is failed!");
		}
	}

	/**
	 * Runs on the sender thread and ends every attempt by clearing sendIt and calling restart, so
	 * a blocked doAction always runs again.
	 */
	private class SendEmail implements Runnable
	{
		public void run()
		{
			try
			{
				Transport.send(msg);
				// The order matters: finished is set before sendIt is cleared, so the woken
				// doAction skips its first check and reports success.
				finished = true;
				sendIt = null;
				restart();
			}
			catch (MessagingException ex)
			{
				String error = ex.getMessage();
				// 451 and 452 are temporary SMTP failures, retried after waitOnFail
				if (wait != null && (error.startsWith("451") || error.startsWith("452")))
				{
					// waitOnFail is read as milliseconds. For example, "60000" waits 60000 ms and
					// prints "60 sec".
					long toWait = new Long(wait);
					long now = System.currentTimeMillis();
					waitTill = now + toWait;
					print("Email sending error. Waiting "+(toWait/1000)+" sec");
				} else {
					ex.printStackTrace();
					setFailed();
					finished = true;
				}
				// After a temporary error finished stays false, so the next pass goes to the
				// waitTill check and then rebuilds the message.
				sendIt = null;
				restart();
			}
		}
	}
}
