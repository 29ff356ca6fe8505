package com.zaldatro.nms.util;

import com.ctc.nms.util.TimeChooser;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.setup.Vendor;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.userUI.LoginFrame;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Various event listeners commonly used.
 */
public class CommonListener
{
	/**
	 * Listener of responding for about information.
	 */
	public static class AboutInfoListener implements ActionListener
	{
		/** Core Name. */
		private String name;

		/**
		 * Constructor
		 * @param coreName Core Name.
		 */
		public AboutInfoListener(String coreName)
		{
			name = coreName;
		}
		
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Evaluation stays false on the client path, so a client never shows the evaluation
			// label.
			boolean telecom = false, industrial = false, evaluation = false;
			if (LoginFrame.getLicense() != null) {
				telecom = LoginFrame.getLicense().isTelecom();
				industrial = LoginFrame.getLicense().isIndustrial();
				evaluation = LoginFrame.getLicense().isEvaluation();
			} else { // if LoginFrame not exists for nms client
				telecom = ClientFrame.getWorker().isTelecom();
				industrial = ClientFrame.getWorker().isIndustrial();
			}
			
			ImageIcon logo = Vendor.getLogo();
			// The vendor logo is scaled to 80x50 so any source size fits the dialog.
			ImageIcon logo1 = new ImageIcon(logo.getImage().getScaledInstance(80, 50, Image.SCALE_SMOOTH));
			String license = "";
			// Evaluation replaces the feature list; otherwise the text is "Telecom", "Industrial",
			// "Telecom, Industrial" or empty.
			if (evaluation) {
				license += Language.Evaluation;
			} else {
				if (telecom) {
					license += "Telecom";
				}
				if (industrial) {
					license += (license.length() == 0 ? "" : ", ") + "Industrial";
				}
			}
			String vendorName = Vendor.getName();
			String vendorWeb = Vendor.getWeb();
			
			//label
			JLabel labLogo = new JLabel(logo1, JLabel.CENTER);
			JLabel labName = new JLabel(name);
			// The version text is fixed in code; debug builds get an extra ".0", e.g. "3.005.0".
			JLabel labVersion = new JLabel(Language.Version_2 + ": " + "3.005"
					+ (Version.DEBUG ? ".0" : ""));
			JLabel labLicense = new JLabel(Language.License1 + ": " + license);
			// Company and web labels are null when the vendor gives no value, and are then never
			// added to the panel.
			JLabel labCompany = vendorName == null ? null : new JLabel(vendorName);
			JLabel labWeb = vendorWeb == null ? null 
					: new JLabel("<HTML><A href='" + vendorWeb + "'> " + vendorWeb + "</A></HTML>");
			JLabel labCopyRight = new JLabel(Language.Msg245);

			//Set listener for remote www
			if (vendorWeb != null) {
				labLogo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				labLogo.addMouseListener(new WebLinkListener());
				labWeb.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				labWeb.addMouseListener(new WebLinkListener());
			}

			//panel
			JPanel panel = new JPanel(new GridBagLayout());
			panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 20, 50));
			GridBagConstraints cs = new GridBagConstraints();
			cs.anchor = GridBagConstraints.NORTHWEST;
			cs.fill = GridBagConstraints.NONE;
			cs.gridwidth = 1;
			// The logo spans three rows so name, version and license stack beside it.
			cs.gridheight = 3;
			cs.insets.top = 10;
			panel.add(labLogo, cs);
			cs.gridheight = 1;
			// From here on each label takes the rest of its row, giving one label per line.
			cs.gridwidth = GridBagConstraints.REMAINDER;
			cs.insets.left = 20;
			panel.add(labName, cs);
			panel.add(labVersion, cs);
			cs.insets.top = 0;
			panel.add(labLicense, cs);
			
			if (vendorName != null) {
				cs.insets.top = 20;
				cs.insets.left = 0;
				panel.add(labCompany, cs);
				if (vendorWeb != null) {
					cs.insets.top = 0;
					panel.add(labWeb, cs);
				}
				cs.insets.top = 20;
				panel.add(labCopyRight, cs);
			}
			
			//dialog
			JOptionPane.showMessageDialog(JFrame.getFrames()[0], panel, Language.About, JOptionPane.PLAIN_MESSAGE);
		}
	}

	/**
	 * Listener of responding for WWW link clicking.
	 */
	public static class WebLinkListener extends MouseAdapter
	{
		@Override
		public void mouseClicked(MouseEvent e)
		{
			try {
				// The link opens through a Windows shell command, so it works only on Windows
				// hosts.
				Runtime.getRuntime().exec("cmd /c explorer " + Vendor.getWeb());
			} catch (IOException e1) {
				UIMessage.showErrorMsg(JFrame.getFrames()[0], Language.MsgSystem_RunExec);
			}
		}
	}

	/**
	 * Listener of showing PDF file.
	 */
	public static class PDFFileListener implements ActionListener
	{
		/** Component for display message. */
		private Component msgShownComponent;
		
		/** Path of the PDF file. */
		private String filePath;

		/**
		 * Constructor
		 * @param shownComponent Component for display message.
		 * @param pdfFilePath Path of the PDF file.
		 */
		public PDFFileListener(Component shownComponent, String pdfFilePath)
		{
			msgShownComponent = shownComponent;
			filePath = pdfFilePath;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			File file = new File(filePath);
			// A missing file is reported by name and nothing is launched.
			if (!file.exists()) {
				UIMessage.showErrorMsg(msgShownComponent, Language.getMessage(Language.Msg41, file.getName()));
				return;
			}
			try {
				// The file is handed to the Windows shell, which opens it with the associated PDF
				// viewer.
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + file.getPath());
			} catch (Exception ex) {
				UIMessage.showErrorMsg(msgShownComponent, Language.MsgSystem_RunExec);
			}
		}
	}

	/**
	 * Listener of choosing time.
	 */
	public static class TimeChooserListener implements ActionListener
	{
		/** Parent frame. */
		private JFrame parentFrame;
		
		/** Time showed textfield. */
		private JTextField txtFiled;

		/**
		 * Constructor for time chooser initiation.
		 * @param parentFrame Frame for refreshing and update.
		 * @param txtField Text field for showing.
		 */
		public TimeChooserListener(JFrame parentFrame, JTextField txtField)
		{
			this.parentFrame = parentFrame;
			this.txtFiled = txtField;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// open time chooser.
			new TimeChooser(parentFrame, true, txtFiled);
		}
	}
	
	/**
	 * Listener of TextField checking updating.
	 */
	public static abstract class TextFieldListener implements DocumentListener
	{
		/** Updating flag. */
		boolean isUpdating = false;
		
		/** Thread for checking text field. */
		ThreadCheckUpdate thread = null;
		
		@Override
		public void changedUpdate(DocumentEvent e) {checkUpdate(e);}

		@Override
		public void insertUpdate(DocumentEvent e) {checkUpdate(e);}

		@Override
		public void removeUpdate(DocumentEvent e) {checkUpdate(e);}

		/**
		 * Checking TextField.
		 * @param e Document event.
		 */
		private synchronized void checkUpdate(DocumentEvent e)
		{
			// Each edit sets the flag; only the first edit starts a checking thread, later ones
			// just keep it waiting.
			isUpdating = true;
			if (thread == null) {
				thread = new ThreadCheckUpdate(e);
				thread.start();
			}
		}

		/**
		 * Abstract block for doing something for text field.
		 * @param e Document event.
		 */
		protected abstract void doTask(DocumentEvent e);
		
		/**
		 * Inner thread class for waiting for input checking ending.
		 */
		private class ThreadCheckUpdate extends Thread
		{
			/** Document event for data checking. */
			private DocumentEvent e;
			
			/**
			 * Constructor
			 * @param e Document event for updating.
			 */
			public ThreadCheckUpdate(DocumentEvent e)
			{
				this.e = e;
			}
			
			@Override
			public void run()
			{
				setName(SysParam.ThreadConfig.THREAD_CheckTextField.name());
				
				while (true) {
					// doTask runs once input has been quiet for a full 500 ms cycle, so a burst of
					// typing gives one call with the first event of the burst.
					if (!isUpdating) {
						//do something if no updating input given
						try {
							doTask(e);
						} catch (RuntimeException ex) {
							ex.printStackTrace();
						}
						// Clearing the reference lets the next edit start a new checking thread;
						// an edit made while doTask runs makes this thread wait and run it again.
						synchronized (TextFieldListener.this) {
							if (isUpdating) {
								continue;
							}
							thread = null;
						}
						break;
					}
					//clear flag and wait for further input
					isUpdating = false;
					try {
						sleep(500);
					} catch (InterruptedException e) {
						// On interrupt the thread ends without running doTask and leaves the
						// reference set, so later edits start no new thread.
						break;
					}
				}
			}
		}
	}
}
