/*
 * Builds the Swing listeners shared by the client's frames. AboutInfoListener composes an About
 * dialog whose layout depends on MakeVersion.VERSION and on license flags, and wires clickable
 * labels to WebLinkListener and its own MailLinkListener. The link listeners, PDFFileListener and
 * TimeChooserListener each act on a single event and keep only what their constructors receive.
 * TextFieldListener debounces document edits: a field change only sets a shared flag, and a single
 * worker thread per listener waits for a quiet half-second before calling the subclass's doTask.
 * The flag and the thread reference are shared between the event thread and that worker, guarded
 * by the listener's monitor.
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

public class CommonListener
{
	/**
	 * A new modal dialog is built on every action event. The three flags are overwritten by
	 * showCTCInfo before they are read, so their initial values are not used by that path.
	 */
	public static class AboutInfoListener implements ActionListener
	{
		private Component parentFrame;		

		boolean isTelecom = false;
		boolean isIndustrial = false;
		boolean isEvaluation = true;
		
		public AboutInfoListener(JFrame parentFrame)
		{
			this.parentFrame = parentFrame;
		}
		
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// VERSION 1 or 6 gets the full dialog with license, company and contact rows; 2
			// through 5 get the logo-and-version dialog; any other value shows nothing.
			switch (MakeVersion.VERSION) 
			{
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
		
		private void showCTCInfo()
		{
			// Flags come from the login license when one exists. Otherwise they come from the
			// client worker, and evaluation is forced off so that the license row is shown.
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
			// The first line shows the parent component's name as given by getName, so the frame's
			// setName value is what appears here.
			JLabel labName = new JLabel(parentFrame.getName());
			JLabel labVersion = new JLabel(Language.Version + ": " + "v2.93_01");
			JLabel labEvaluation = new JLabel(Language.EvaluationVersion);
			
			// Worked cases: telecom and industrial give "Telecom, Industrial."; telecom only gives
			// "Telecom"; industrial only gives "Industrial"; neither leaves the license text
			// empty.
			String license = "";
			if(isTelecom) license = license + "Telecom";
			if(isIndustrial) {
				if(isTelecom) license = license + ", ";
				license = license + "Industrial";
				if(isTelecom) license = license + ".";
			}			
			JLabel labLic = new JLabel(Language.License1 + ": " + license);
						
			JLabel labCompany = new JLabel(Language.CTCUnionTechnologies);
			JLabel labWebsite = new JLabel("<HTML>" + Language.Website + ": "
				+ "<A href='" + "http://www.vendor.example" + "'>" + " " + "http://www.vendor.example" + "</A></HTML>");
			JLabel labContact = new JLabel(Language.Contact1 + ": ");
			JLabel labContact1 = new JLabel("<HTML><A href='mailto:" + salesMail + "'>" + " " + salesMail +" </A></HTML>");		
			JLabel labContact2 = new JLabel("<HTML><A href='mailto:" + supportMail + "'>" + " " + supportMail +" </A></HTML>");
			JLabel labCopyRight1 = new JLabel(Language.MsgSystem_AboutInfo1 + " " + Language.MsgSystem_AboutInfo2);
			JLabel labCopyRight3 = new JLabel(Language.MsgSystem_AboutInfo3);
			
			// The hand cursor marks the labels as clickable. Clicking the website label or the
			// logo launches the browser command, and each mail label launches its own address.
			labWebsite.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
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
			// Evaluation builds show the evaluation row and omit the license row; licensed builds
			// do the reverse.
			if(isEvaluation)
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
			panel.setBorder(
				BorderFactory.createCompoundBorder(
					BorderFactory.createBevelBorder(
						BevelBorder.RAISED
					),
					BorderFactory.createEmptyBorder(10, 10, 10, 10)
				)
			);
		
			// The logo takes one cell, and the software panel closes that row with REMAINDER.
			// Every later panel and strut also uses REMAINDER, so each gets a full row of its own
			// below the logo-and-name row.
			GridBagConstraints cs = new GridBagConstraints();
			cs.anchor = GridBagConstraints.WEST;
			cs.fill = GridBagConstraints.NONE;
			cs.gridwidth = 1;
			panel.add(labLogo, cs);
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
			
			// showMessageDialog is modal, so actionPerformed returns only after the user closes
			// the dialog.
			JOptionPane.showMessageDialog(parentFrame, panel, Language.About, JOptionPane.PLAIN_MESSAGE);
		}
		
		private void showNonLogoInfo()
		{
			// This local variable hides the field. Without a login license, this dialog treats the
			// build as licensed and hides the evaluation row.
			boolean isEvaluation = false;
			if (LoginFrame.getLicense() != null) {
				isEvaluation = LoginFrame.getLicense().isEvaluation();
			}
			
			JLabel labName = new JLabel(parentFrame.getName());
			JLabel labVersion = new JLabel(Language.Version + ": " + "v2.93_01");
			JLabel labEvaluation = new JLabel(Language.EvaluationVersion);

			JLabel labLogo = new JLabel();
			labLogo.setHorizontalAlignment(SwingConstants.CENTER);
			// VERSION 4 selects its own logo resource; values 2, 3 and 5 use URL_ICON_Logo1.
			labLogo.setIcon(
				UIFormatter.getIconFromResource(MakeVersion.VERSION == 4 ? 
					UIFormatter.URL_ICON_Logo_Zelax : UIFormatter.URL_ICON_Logo1));
			
			JPanel panSoftware = new JPanel(new GridLayout(0, 1));
			panSoftware.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			panSoftware.add(labName);
			if (isEvaluation) {
				// In a GridLayout the glue occupies a whole cell, so it acts as a blank row
				// between the name and the evaluation label.
				panSoftware.add(Box.createGlue());
				panSoftware.add(labEvaluation);
			}
			panSoftware.add(labVersion);

			JPanel panel = new JPanel(new BorderLayout());
			panel.setBorder(
				BorderFactory.createCompoundBorder(
					BorderFactory.createBevelBorder(
						BevelBorder.RAISED
					),
					BorderFactory.createEmptyBorder(10, 10, 10, 10)
				)
			);
			panel.add(labLogo, BorderLayout.WEST);
			panel.add(panSoftware);
			
			JOptionPane.showMessageDialog(parentFrame, panel, Language.About, JOptionPane.PLAIN_MESSAGE);
		}
		
		private class MailLinkListener extends MouseAdapter
		{
			private String mailAddress;
			
			public MailLinkListener(String mailAddress)
			{
				this.mailAddress = mailAddress;
			}
			
			@Override
			public void mouseClicked(MouseEvent e)
			{
				try {
					// The Windows command shell's start command opens whatever handler is
					// registered for mailto. A failure to launch the process shows an error
					// instead of propagating.
					Runtime.getRuntime().exec("cmd /c start mailto:" + mailAddress);
				} catch (IOException ex) {
					UIMessage.showErrorMsg(parentFrame, Language.MsgSystem_RunExec);
				}
			}
		}
	}
	
	/**
	 * Every click launches the Windows explorer command with the fixed site address. An
	 * IOException from starting the process is reported on the component given to the constructor.
	 */
	public static class WebLinkListener extends MouseAdapter
	{
		private Component msgShownComponent;
		
		public WebLinkListener(Component msgShownComponent)
		{
			this.msgShownComponent = msgShownComponent;
		}
		
		@Override
		public void mouseClicked(MouseEvent e)
		{
			try {
				Runtime.getRuntime().exec("cmd /c explorer http://www.vendor.example");
			} catch (IOException ex) {
				UIMessage.showErrorMsg(msgShownComponent, Language.MsgSystem_RunExec);
			}
		}
	}
	
	public static class PDFFileListener implements ActionListener
	{
		private Component msgShownComponent;
		private String filePath;

		
		public PDFFileListener(Component msgShownComponent, String filePath)
		{
			this.msgShownComponent = msgShownComponent;
			this.filePath = filePath;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{			
			File fileManual = new File(filePath);
			// The existence check turns a missing manual into a clear error naming the file,
			// rather than a launch that opens nothing.
			if(!fileManual.exists())
			{
				// Only the last path element is shown; for example, a path ending in manual.pdf
				// shows "manual.pdf".
				String msg = Language.MsgSystem_File + "\n" + Language.Filename + " : " +
					fileManual.getName();
				UIMessage.showErrorMsg(msgShownComponent, msg);
				return;
			}
		
			try {
				// The FileProtocolHandler of url.dll opens the file with its associated
				// application. Any Exception from exec, not just IOException, ends in the RunExec
				// error.
				Runtime.getRuntime().exec(
					"rundll32 url.dll,FileProtocolHandler " + filePath);
			} catch (Exception ex) {
				UIMessage.showErrorMsg(msgShownComponent, Language.MsgSystem_RunExec);
			}
		}
	}
	
	public static class TimeChooserListener implements ActionListener
	{
		private JFrame parentFrame;
		private JTextField txtFiled;
		
		public TimeChooserListener(JFrame parentFrame, JTextField txtField)
		{
			this.parentFrame = parentFrame;
			txtFiled = txtField;
		}
		
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Each click constructs a new TimeChooser with the frame, true and the field. The
			// listener keeps no reference to it.
			new TimeChooser(parentFrame, true, txtFiled);
		}
	}
	
	/**
	 * Subclasses supply only doTask; all three document callbacks are routed to the same debounce
	 * logic.
	 */
	public abstract static class TextFieldListener implements DocumentListener
	{
		/////////////
		// Variables
		/////////////
		boolean isUpdating = false;
		/**
		 * Non-null while a worker is alive. checkUpdate starts a worker only when this is null, so
		 * each listener runs at most one.
		 */
		ThreadCheckUpdate thread = null;
		
		@Override
		public void changedUpdate(DocumentEvent e)
		{
			checkUpdate(e);
		}

		@Override
		public void insertUpdate(DocumentEvent e)
		{
			checkUpdate(e);
		}

		@Override
		public void removeUpdate(DocumentEvent e)
		{
			checkUpdate(e);
		}

		/**
		 * Shares the listener's monitor with the exit check in run. Because of this, an edit
		 * cannot slip in between the worker's last flag check and clearing thread, which would
		 * otherwise leave the edit with no worker.
		 */
		private synchronized void checkUpdate(DocumentEvent e)
		{
			isUpdating = true;
			
			if(thread == null)
			{
				thread = new ThreadCheckUpdate(e);
				thread.start();
			}
		}
		
		/**
		 * Runs on the worker thread, not the Swing event thread. It receives the event that
		 * started the worker, not the latest one.
		 */
		protected abstract void doTask(DocumentEvent e);
		
		private class ThreadCheckUpdate extends Thread
		{
			private DocumentEvent e;
			
			public ThreadCheckUpdate(DocumentEvent e)
			{
				this.e = e;
			}
			
			@Override
			public void run()
			{
				setName(SysParam.ThreadConfig.THREAD_CheckTextField.name());
				
				while(true)
				{
					// Trace: edits at 0 and 300 ms. At 0 the flag is true, so it is cleared and
					// the worker sleeps. At 500 it is true again from the 300 ms edit, so it is
					// cleared and the worker sleeps again. At 1000 the flag is false and doTask
					// runs.
					if(!isUpdating)
					{
						try
						{
							doTask(e);
						}
						catch (RuntimeException ex)
						{
							// Catching here lets the worker still reach the exit block, so later
							// edits can start a new worker.
							ex.printStackTrace();
						}
						// Cleared after doTask; an edit made while doTask runs makes this thread
						// wait and run it again.
						synchronized (TextFieldListener.this)
						{
							if (isUpdating)
								continue;
							thread = null;
						}
						break;
					}
					
					// The pending flag is consumed before the 500 ms sleep; any edit during that
					// sleep sets it again and costs another full wait.
					isUpdating = false;
					try {
						sleep(500);
					} catch (InterruptedException ex) {
						// An interrupt ends the worker without running doTask.
						break;
					}
				}
			}
		}
	}
}
