/*
 * Shared Swing listeners: one opens a time chooser bound to a text field, others open a file, a
 * web link or a mail address through Windows shell commands, one shows an About dialog, and an
 * abstract document listener runs a task once edits pause. The About listener picks its layout
 * from MakeVersion.VERSION and reads edition flags from LoginFrame's licence, falling back to
 * ClientFrame's worker. When an external command fails to start, the error goes to
 * UIMessage.showErrorMsg on the component given at construction. The document listener shares a
 * flag and a thread field between Swing callbacks and one worker thread, guarded by the listener's
 * lock.
 */
package com.zaldatro.nms.util;

import com.ctc.nms.util.TimeChooser;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.userUI.LoginFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CommonListener {

	/**
	 * show the Time Chooser and set the value to the text field
	 */
	public static class TimeChooserListener implements ActionListener {

		private JFrame parentFrame;

		/**
		 * Passed straight to each TimeChooser this listener creates.
		 */
		private JTextField txtFiled;

		/**
		 * 
		 * @param parentFrame
		 *            the parent of time choose dialog
		 * @param txtField
		 *            the text field which shows the chosen time to the user
		 */
		public TimeChooserListener(JFrame parentFrame, JTextField txtField) {
			this.parentFrame = parentFrame;
			txtFiled = txtField;
		}

		public void actionPerformed(ActionEvent e) {
			// Each click builds a new chooser from the stored frame and field, and this listener
			// keeps no reference to it.
			new TimeChooser(parentFrame, true, txtFiled);
		}
	}

	/**
	 * open the File,use system default program
	 */
	public static class PDFFileListener implements ActionListener {

		private Component msgShownComponent;

		private String filePath;

		public PDFFileListener(Component msgShownComponent, String filePath) {
			this.msgShownComponent = msgShownComponent;
			this.filePath = filePath;
		}

		public void actionPerformed(ActionEvent e) {
			File fileManual = new File(filePath);
			// The check comes before the shell command, so a missing file gets a message naming
			// the file.
			if (!fileManual.exists()) {
				String msg = Language.MsgSystem_File + "\n"
						+ Language.Filename + " : " + fileManual.getName();
				UIMessage.showErrorMsg(msgShownComponent, msg);
				return;
			}
			try {
				// rundll32 with FileProtocolHandler opens the path with its associated program.
				// Only failure to start the process reaches the catch, and errors inside the
				// opened program are not reported.
				Runtime.getRuntime().exec(
						"rundll32 url.dll,FileProtocolHandler " + filePath);
			} catch (Exception ex) {
				UIMessage.showErrorMsg(msgShownComponent,
						Language.MsgSystem_RunExec);
			}
		}
	}

	/**
	 * open the link,for example,the About frame Website
	 */
	public static class WebLinkListener extends MouseAdapter {

		private Component msgShownComponent;

		/**
		 * open the link
		 * 
		 * @param msgShownComponent
		 *            the component which could pop up the error message
		 */
		public WebLinkListener(Component msgShownComponent) {
			this.msgShownComponent = msgShownComponent;
		}

		public void mouseClicked(MouseEvent e) {
			try {
				// The target is fixed and not read from the clicked label, so every component
				// given this listener opens the same site.
				Runtime.getRuntime().exec(
						"cmd /c explorer http://www.vendor.example");
			} catch (IOException e1) {
				UIMessage.showErrorMsg(msgShownComponent,
						Language.MsgSystem_RunExec);
			}
		}
	}

	public static class AboutInfoListener implements ActionListener {
		private Component parentFrame;

		/**
		 * These three flags are overwritten on each showCTCInfo call, and showNonLogoInfo uses its
		 * own local flag instead.
		 */
		boolean isTelecom = false;

		boolean isIndustrial = false;

		boolean isEvaluation = true;

		public AboutInfoListener(JFrame parentFrame) {
			this.parentFrame = parentFrame;
		}

		public void actionPerformed(ActionEvent e) {
			// A VERSION outside 1 to 6 matches no case, and then no dialog appears.
			switch (MakeVersion.VERSION) {
			case 1:
			case 6:
				showCTCInfo();
				break;
			case 2:
			case 3:
			case 4:
			case 5:
				showNonLogoInfo();
				break;
			}
		}

		private void showCTCInfo() {
			// get edition
			if (LoginFrame.getLicense() != null) {
				isTelecom = LoginFrame.getLicense().isTelecom();
				isIndustrial = LoginFrame.getLicense().isIndustrial();
				isEvaluation = LoginFrame.getLicense().isEvaluation();
			} else {
				isTelecom = ClientFrame.getWorker().isTelecom();
				isIndustrial = ClientFrame.getWorker().isIndustrial();
				isEvaluation = false;
			}

			String salesMail = "sales@vendor.example";
			String supportMail = "techsupport@vendor.example";
			// combine 'about ...' information
			JLabel labName = new JLabel(parentFrame.getName());
			JLabel labVersion = new JLabel(Language.Version + ": " + "v2.87_08");
			JLabel labEvaluation = new JLabel(Language.EvaluationVersion);
			// Traced: both flags true gives "Telecom, Industrial.", only Industrial gives
			// "Industrial", and neither leaves the text after the colon empty.
			String license = "";
			if (isTelecom)
				license += "Telecom";
			if (isIndustrial) {
				if (isTelecom)
					license += ", ";
				license += "Industrial";
				if (isTelecom)
					license += ".";
			}
			JLabel labLic = new JLabel(Language.License1 + ": " + license);
			JLabel labCompany = new JLabel(Language.CTCUnionTechnologies);
			JLabel labWebsite = new JLabel("<HTML>" + Language.Website + ": <A href='"
					+ "http://www.vendor.example" + "'> " + "http://www.vendor.example" + "</A></HTML>");
			JLabel labContact = new JLabel(Language.Contact1 + ": ");
			JLabel labContact1 = new JLabel("<HTML><A href='mailto:" + salesMail + "'> "
					+ salesMail + " </A></HTML>");
			JLabel labContact2 = new JLabel("<HTML><A href='mailto:" + supportMail + "'> "
					+ supportMail + " </A></HTML>");
			JLabel labCopyRight1 = new JLabel(Language.MsgSystem_AboutInfo1 + " "
					+ Language.MsgSystem_AboutInfo2);
			JLabel labCopyRight3 = new JLabel(Language.MsgSystem_AboutInfo3);
			labWebsite.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			// The website label and the logo both get a WebLinkListener, so both open the same
			// fixed link.
			labWebsite.addMouseListener(new WebLinkListener(parentFrame));
			labContact1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			labContact1.addMouseListener(new MailLinkListener(salesMail));
			labContact2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			labContact2.addMouseListener(new MailLinkListener(supportMail));

			JLabel labLogo = new JLabel();
			labLogo.setHorizontalAlignment(SwingConstants.CENTER);
			labLogo.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Logo2));
			labLogo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			labLogo.addMouseListener(new WebLinkListener(parentFrame));

			JPanel panSoftware = new JPanel(new GridLayout(0, 1));
			panSoftware.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			panSoftware.add(labName);
			panSoftware.add(Box.createVerticalStrut(5));
			// The evaluation label and the licence label are never shown together, because both
			// depend on the same flag.
			if (isEvaluation)
				panSoftware.add(labEvaluation);
			panSoftware.add(labVersion);
			if (!isEvaluation)
				panSoftware.add(labLic);
			JPanel panCompany = new JPanel(new GridLayout(0, 1));
			panCompany.add(labCompany);
			panCompany.add(labWebsite);
			JPanel panContact = new JPanel(new GridLayout(0, 1));
			panContact.add(labContact);
			panContact.add(labContact1);
			panContact.add(labContact2);
			JPanel panCopy = new JPanel(new GridLayout(0, 1));
			panCopy.add(labCopyRight1);
			panCopy.add(labCopyRight3);

			JPanel panel = new JPanel(new GridBagLayout());
			panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
					.createBevelBorder(BevelBorder.RAISED), BorderFactory
					.createEmptyBorder(10, 10, 10, 10)));
			GridBagConstraints cs = new GridBagConstraints();
			cs.anchor = GridBagConstraints.WEST;
			cs.fill = GridBagConstraints.NONE;
			cs.gridwidth = 1;
			panel.add(labLogo, cs);
			// REMAINDER ends the row after the component, so the logo and panSoftware share the
			// first row and every later component sits in its own row below.
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(panSoftware, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createVerticalStrut(10), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(panCompany, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createVerticalStrut(15), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(panContact, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createVerticalStrut(15), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(panCopy, cs);
			JOptionPane.showMessageDialog(parentFrame, panel, Language.About,
					JOptionPane.PLAIN_MESSAGE);
		}

		private void showNonLogoInfo() {
			// This local shadows the field, and with no licence the evaluation label stays hidden.
			boolean isEvaluation = false;
			if (LoginFrame.getLicense() != null)
				isEvaluation = LoginFrame.getLicense().isEvaluation();

			JLabel labName = new JLabel(parentFrame.getName());
			JLabel labVersion = new JLabel(Language.Version + ": " + "v2.87_08");
			JLabel labEvaluation = new JLabel(Language.EvaluationVersion);
			JLabel labLogo = new JLabel();
			labLogo.setHorizontalAlignment(SwingConstants.CENTER);
			// VERSION 4 loads a different logo resource, and versions 2, 3 and 5 use
			// URL_ICON_Logo1.
			labLogo.setIcon(UIFormatter.getIconFromResource(MakeVersion.VERSION == 4 ? UIFormatter.URL_ICON_Logo_Zelax
					: UIFormatter.URL_ICON_Logo1));

			JPanel panSoftware = new JPanel(new GridLayout(0, 1));
			panSoftware.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			panSoftware.add(labName);
			if (isEvaluation) {
				panSoftware.add(Box.createGlue());
				panSoftware.add(labEvaluation);
			}
			panSoftware.add(labVersion);

			JPanel panel = new JPanel(new BorderLayout());
			panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
					.createBevelBorder(BevelBorder.RAISED), BorderFactory
					.createEmptyBorder(10, 10, 10, 10)));
			panel.add(labLogo, BorderLayout.WEST);
			panel.add(panSoftware);
			JOptionPane.showMessageDialog(parentFrame, panel, Language.About,
					JOptionPane.PLAIN_MESSAGE);
		}

		/**
		 * An inner class rather than a static one, so a failed launch can report through the
		 * enclosing listener's parentFrame.
		 */
		private class MailLinkListener extends MouseAdapter {

			private String mailAddress;

			public MailLinkListener(String mailAddress) {
				this.mailAddress = mailAddress;
			}

			public void mouseClicked(MouseEvent e) {
				try {
					// "start mailto:" hands the address to the system's default mail handler.
					Runtime.getRuntime().exec(
							"cmd /c start mailto:" + mailAddress);
				} catch (IOException e1) {
					UIMessage.showErrorMsg(parentFrame,
							Language.MsgSystem_RunExec);
				}
			}
		}

	}

	/**
	 * This abstract class could trigger task when document updated.<br>
	 * It delays the task while updates keep coming (more than 1 update in
	 * 0.5 second), so the task runs once after the updates stop.
	 */
	public static abstract class TextFieldListener implements
			DocumentListener {

		/**
		 * Set by document callbacks and cleared by the worker thread; the final check is made
		 * together with the thread field under the listener's lock.
		 */
		volatile boolean isUpdating = false;

		/**
		 * Non-null while a worker thread is alive. It is read and written only under the
		 * listener's lock, so at most one worker runs at a time.
		 */
		ThreadCheckUpdate thread = null;

		public void changedUpdate(DocumentEvent e) {
			checkUpdate(e);
		}

		public void insertUpdate(DocumentEvent e) {
			checkUpdate(e);
		}

		public void removeUpdate(DocumentEvent e) {
			checkUpdate(e);
		}

		/**
		 * Runs on every document change. It sets the flag and starts a worker only if none is
		 * running, so a burst of keystrokes shares one worker.
		 */
		private synchronized void checkUpdate(DocumentEvent e) {
			isUpdating = true;
			if (thread == null) {
				thread = new ThreadCheckUpdate(e);
				thread.start();
			}
		}

		protected abstract void doTask(DocumentEvent e);

		/**
		 * Holds only the event from the call that started it. Later events during its life just
		 * set the flag, so doTask receives this first event.
		 */
		private class ThreadCheckUpdate extends Thread {

			private DocumentEvent e;

			public ThreadCheckUpdate(DocumentEvent e) {
				this.e = e;
			}

			public void run() {
				setName(SysParam.ThreadConfig.THREAD_CheckTextField.name());
				while (true) {
					// The flag was already true when the worker started, so the first pass always
					// sleeps. With a last edit at time t, the task runs between t+500 and t+1000
					// ms.
					if (!isUpdating) {
						try {
							doTask(e);
						} catch (RuntimeException ex) {
							// A RuntimeException from doTask is printed and the loop goes on, so
							// the worker still reaches the check that clears the thread field.
							ex.printStackTrace();
						}
						// The check and the clearing happen under the same lock as checkUpdate. An
						// edit made during doTask either keeps this worker looping, or finds the
						// field null and starts a new worker.
						synchronized (TextFieldListener.this) {
							if (!isUpdating) {
								thread = null;
								break;
							}
						}
					}
					// Clearing the flag before sleeping means any edit during the sleep sets it
					// again and postpones the task by another 500 ms.
					isUpdating = false;
					try {
						sleep(500);
					} catch (InterruptedException e) {
						break;
					}
				}
			}
		}
	}
}
