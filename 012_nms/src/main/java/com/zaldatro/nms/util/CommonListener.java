/*
 * Groups reusable Swing listeners: an About dialog, link and file openers that launch Windows
 * shell commands, a time-chooser launcher and a debounced text-field listener. AboutInfoListener
 * chooses the dialog layout from MakeVersion.VERSION. It reads license flags from the login
 * license or, when there is none, from the client worker. TextFieldListener coalesces bursts of
 * document edits into one doTask call once input has paused for 500 ms. It uses a single worker
 * thread, with isUpdating and thread shared under the listener's lock.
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

	public static class AboutInfoListener implements ActionListener {
		/**
		 * These are only defaults, because showCTCInfo overwrites all three flags on every call.
		 */
		boolean isTelecom = false;
		boolean isIndustrial = false;
		boolean isEvaluation = true;
		
		private Component parentFrame;
		
		public AboutInfoListener(JFrame parentFrame) {
			this.parentFrame = parentFrame;
		}
		
		public void actionPerformed(ActionEvent e) {
			// Values 1 and 6 show the full dialog with contacts, and 2 to 5 show the short logo
			// dialog; any other value shows nothing.
			switch(MakeVersion.VERSION) {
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
			if (LoginFrame.getLicense() != null) {
				// With a login license present, all three flags come from it.
				isTelecom = LoginFrame.getLicense().isTelecom();
				isIndustrial = LoginFrame.getLicense().isIndustrial();
				isEvaluation = LoginFrame.getLicense().isEvaluation();				
			} else {
				// Without a license the flags come from the worker, and the evaluation flag is
				// forced to false so the license line is shown.
				isTelecom = ClientFrame.getWorker().isTelecom();
				isIndustrial = ClientFrame.getWorker().isIndustrial();
				isEvaluation = false;				
			}

			String salesMail = "sales@vendor.example";
			String supportMail = "support@vendor.example";
			
			// The dialog title line shows the parent frame's component name, not its window title.
			JLabel labName = new JLabel(parentFrame.getName());  
			JLabel labVersion = new JLabel(Language.Version + ": " + "v2.89_06");
			JLabel labEvaluation = new JLabel(Language.EvaluationVersion);
			// Worked cases: both flags give "Telecom, Industrial.", Telecom only gives "Telecom",
			// Industrial only gives "Industrial", and neither gives an empty license text.
			String license = "";
			if(isTelecom)
				license += "Telecom";
			if(isIndustrial) {
				if(isTelecom)
					license += ", ";
				license += "Industrial"; 
				if(isTelecom)
					license += ".";
			}
			JLabel labLic = new JLabel(Language.License1 + ": " + license);
			
			JLabel labCompany = new JLabel(Language.CTCUnionTechnologies);
			JLabel labWebsite = new JLabel("<HTML>" + Language.Website + ": <A href='"
					+ "http://www.vendor.example" + "'> "
					+ "http://www.vendor.example" + "</A></HTML>");
			
			JLabel labContact  = new JLabel(Language.Contact1 + ": ");
			JLabel labContact1 = new JLabel("<HTML><A href='mailto:" + salesMail + "'> "
					+ salesMail + " </A></HTML>");
			JLabel labContact2 = new JLabel("<HTML><A href='mailto:" + supportMail + "'> "
					+ supportMail + " </A></HTML>");
			
			JLabel labCopyRight1 = new JLabel(Language.MsgSystem_AboutInfo1 + " "
					+ Language.MsgSystem_AboutInfo2);
			JLabel labCopyRight3 = new JLabel(Language.MsgSystem_AboutInfo3);
			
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
			// In an evaluation the evaluation label appears above the version and the license line
			// is hidden; otherwise the license line follows the version.
			if(isEvaluation)
				panSoftware.add(labEvaluation);
			panSoftware.add(labVersion);
			if(!isEvaluation)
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
			panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
					BorderFactory.createEmptyBorder(10, 10, 10, 10)));
			
			GridBagConstraints cs = new GridBagConstraints();
			cs.anchor = GridBagConstraints.WEST;									
			cs.fill = GridBagConstraints.NONE;
			
			// The logo takes one cell and panSoftware ends that row with REMAINDER, so they share
			// the first row; each later REMAINDER puts its component on a row of its own.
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
			
			// The dialog is modal, so the call returns only after the user closes it.
			JOptionPane.showMessageDialog(parentFrame, 
					panel, Language.About, 
					JOptionPane.PLAIN_MESSAGE);		
		}
		
		private void showNonLogoInfo() {
			// This local variable shadows the field; without a login license the dialog never
			// shows the evaluation label.
			boolean isEvaluation = false;
			if(LoginFrame.getLicense() != null) {
				isEvaluation = LoginFrame.getLicense().isEvaluation();
			}
			
			JLabel labName = new JLabel(parentFrame.getName());  
			JLabel labVersion = new JLabel(Language.Version + ": " + "v2.89_06");
			JLabel labEvaluation = new JLabel(Language.EvaluationVersion);
			
			JLabel labLogo = new JLabel();				
			labLogo.setHorizontalAlignment(SwingConstants.CENTER);
			// Version 4 selects a different logo resource, and all other values use the first
			// logo.
			labLogo.setIcon(UIFormatter.getIconFromResource(MakeVersion.VERSION == 4 ? UIFormatter.URL_ICON_Logo_Zelax : UIFormatter.URL_ICON_Logo1));
			
			JPanel panSoftware = new JPanel(new GridLayout(0, 1));
			panSoftware.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			panSoftware.add(labName);
			if(isEvaluation) {
				// The glue takes a grid cell of its own, so an evaluation adds two rows between
				// the name and the version.
				panSoftware.add(Box.createGlue());
				panSoftware.add(labEvaluation);
			}
			panSoftware.add(labVersion);
			
			JPanel panel = new JPanel(new BorderLayout());
			panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
					BorderFactory.createEmptyBorder(10, 10, 10, 10)));
			
			// The logo sits on the west side and the software panel fills the centre.
			panel.add(labLogo, BorderLayout.WEST);
			panel.add(panSoftware);
			
			JOptionPane.showMessageDialog(parentFrame, 
					panel, Language.About, 
					JOptionPane.PLAIN_MESSAGE);		
		}
		
		/**
		 * Being an inner class, it reports launch failures against the enclosing listener's
		 * parentFrame.
		 */
		private class MailLinkListener extends MouseAdapter {
			private String mailAddress;
			
			public MailLinkListener(String mailAddress) {
				this.mailAddress = mailAddress;
			}
			
			public void mouseClicked(MouseEvent e) {
				try {
					// Relies on the Windows command shell's start command to hand the mailto
					// address to the default mail client; if the process cannot be started, an
					// error dialog is shown.
					Runtime.getRuntime().exec("cmd /c start mailto:" + mailAddress);
				} catch (IOException e1) {
					UIMessage.showErrorMsg(parentFrame, Language.MsgSystem_RunExec);	
				}			
			}
		}
	}
	
	/**
	 * Opens a fixed web address whatever label was clicked, and shows failures on the given
	 * component.
	 */
	public static class WebLinkListener extends MouseAdapter {
		private Component msgShownComponent;
		
		public WebLinkListener(Component msgShownComponent) {
			this.msgShownComponent = msgShownComponent;
		}
		
		public void mouseClicked(MouseEvent e) {
			try {
				Runtime.getRuntime().exec("cmd /c explorer http://www.vendor.example");
			} catch (IOException e1) {
				UIMessage.showErrorMsg(msgShownComponent, Language.MsgSystem_RunExec);
			}			
		}
	}
	
	public static class PDFFileListener implements ActionListener {
		private Component msgShownComponent;
		private String filePath;
		
		public PDFFileListener(Component msgShownComponent, String filePath) {
			this.msgShownComponent = msgShownComponent;
			this.filePath = filePath;
		}
		
		public void actionPerformed(ActionEvent e) {
			File fileManual = new File(filePath);
			
			// A missing file shows an error naming only the file name, not the full path, and
			// nothing is launched.
			if(!fileManual.exists()) {
				String msg = Language.MsgSystem_File + "\n"
						+ Language.Filename + " : " + fileManual.getName();
				UIMessage.showErrorMsg(msgShownComponent, msg);	
				return;
			}
			
			try {
				// Hands the path to the Windows file-association handler; the broader catch also
				// turns runtime failures into the same error dialog.
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + filePath);
				return;
			} catch (Exception ex) {
				UIMessage.showErrorMsg(msgShownComponent, Language.MsgSystem_RunExec);	
			}
		}
	}
	
	public static class TimeChooserListener implements ActionListener {
		private JFrame parentFrame;
		private JTextField txtFiled;
		
		public TimeChooserListener(JFrame parentFrame, JTextField txtField) {
			this.parentFrame = parentFrame;	
			this.txtFiled = txtField;
		}
		
		public void actionPerformed(ActionEvent e) {
			// A new modal chooser is built on every click, tied to the given text field; no
			// reference to it is kept.
			new TimeChooser(parentFrame, true, txtFiled);
		}
	}
	
	public static abstract class TextFieldListener implements DocumentListener {
		/**
		 * isUpdating is set by every edit and cleared by the worker before each wait; thread is
		 * non-null while a worker is running.
		 */
		boolean isUpdating = false;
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
		 * Synchronized so that the null check and the start cannot interleave with the worker
		 * clearing thread, which keeps at most one worker running.
		 */
		private synchronized void checkUpdate(DocumentEvent e) {
			isUpdating = true;
			if(thread == null) {
				// The worker keeps the first event of a burst; later edits only raise the flag, so
				// doTask receives that first event.
				thread = new ThreadCheckUpdate(e);
				thread.start();
			}
		}
		
		protected abstract void doTask(DocumentEvent e);
		
		private class ThreadCheckUpdate extends Thread {
			private DocumentEvent e;
			
			public ThreadCheckUpdate(DocumentEvent e) {
				this.e = e;
			}
			
			/**
			 * Example: edits at 0, 200 and 400 ms. The worker clears the flag and sleeps until
			 * 500, then finds it set again and sleeps until 1000. It then finds the flag clear and
			 * runs doTask once.
			 */
			public void run() {
				setName(SysParam.ThreadConfig.THREAD_CheckTextField.name());
				
				// 等待输入停止500毫秒后再执行任务
				while(true) {
					if(isUpdating) {
						isUpdating = false;
						try {
							sleep(500);
						} catch(InterruptedException e) {
							// Interruption ends the worker without running doTask.
							return;
						}
					} else {
						try {
							doTask(e);
						} catch(RuntimeException ex) {
							// A failing task is only printed, and the worker still goes on to the
							// lock check below.
							ex.printStackTrace();
						}
						// The field is cleared only if no edit came while doTask ran; otherwise this
						// worker waits and runs it again.
						synchronized(TextFieldListener.this) {
							if(!isUpdating) {
								thread = null;
								return;
							}
						}
					}
				}
			}
		}
	}
}
