/*
 * Groups reusable Swing listeners as static nested classes: an About dialog built from license
 * flags and vendor details, two listeners that start external Windows commands for a web link or a
 * PDF file, one that opens a time chooser for a text field, and an abstract document listener that
 * debounces edits. The debouncing listener shares two fields between the Swing event thread and a
 * single worker thread. That worker runs the subclass task only after at least half a second
 * passes without a new edit.
 */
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
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * 存储常用的listener
 */

public class CommonListener {
	/** 显示版本资讯 */
	public static class AboutInfoListener implements ActionListener {
		/**
		 * Product name shown as the first text line of the dialog.
		 */
		private String name;
		
		public AboutInfoListener (String name) {
			this.name = name;
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			
			//是否有许可信息
			boolean telecom = false;
			boolean industrial = false;
			boolean evaluation = false;
			// Flags come from the login license when one exists, otherwise from the client worker;
			// the evaluation flag can only be set from the license.
			if (LoginFrame.getLicense() != null) {
				telecom = LoginFrame.getLicense().isTelecom();
				industrial = LoginFrame.getLicense().isIndustrial();
				evaluation = LoginFrame.getLicense().isEvaluation();
			} else {
				telecom = ClientFrame.getWorker().isTelecom();
				industrial = ClientFrame.getWorker().isIndustrial();
			}
			
			//get LOGO
			ImageIcon logo = Vendor.getLogo();
			// The vendor logo is scaled to 80x50 before display.
			logo = new ImageIcon(logo.getImage().getScaledInstance(
					80, 50, java.awt.Image.SCALE_SMOOTH));
			
			String license = "";
			// Evaluation replaces the other flags; otherwise the names are joined with ", ", e.g.
			// both flags give "Telecom, Industrial" and neither gives an empty string.
			if (evaluation){
				license += Language.Evaluation;
			} else {
				license += (telecom ? "Telecom" : "");
				license += ((industrial ? ((license.length()==0?"":", ") + "Industrial") : ""));
			}
			
			//get information
			String vendorName = Vendor.getName();
			String vendorWeb = Vendor.getWeb();
			
			//check infomation availability
			JLabel labLogo = new JLabel(logo,SwingConstants.CENTER);
			JLabel labName = new JLabel(name);
			JLabel labVersion = new JLabel(Language.Version_2 + ": " + "3.014" + 
					(Version.DEBUG ? " (Debug 3.014.1)" : ""));
			JLabel labLicense = new JLabel(Language.License1 + ": " + license);
			JLabel labCompany = (vendorName == null ? null : new JLabel(vendorName));
			// An HTML anchor only gives the link look; the click is handled by WebLinkListener.
			JLabel labWeb  = (vendorWeb == null ? null : 
					new JLabel("<HTML><A href='" + vendorWeb + "'> " + vendorWeb + "</A></HTML>"));
			JLabel labCopyRight = new JLabel(Language.Msg245);
			
			//add HandListener & Cursor
			if (vendorWeb != null) {
				labLogo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				labLogo.addMouseListener(new WebLinkListener());
				
				labWeb.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				labWeb.addMouseListener(new WebLinkListener());
			}
			
			//GridBagLayout
			JPanel panel = new JPanel(new GridBagLayout());
			panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 20, 50));
			GridBagConstraints cs = new GridBagConstraints();
			cs.anchor = GridBagConstraints.NORTHWEST;
			cs.fill = GridBagConstraints.NONE;
			cs.gridwidth = 1;
			// The logo spans three rows at the left, beside the name, version and license lines.
			cs.gridheight = 3;
			cs.insets.top = 10;
			panel.add(labLogo, cs);
			cs.gridheight = 1;
			// REMAINDER ends each row, so every following label starts a new line.
			cs.gridwidth = GridBagConstraints.REMAINDER;
			cs.insets.left = 20;
			panel.add(labName, cs);
			panel.add(labVersion, cs);
			cs.insets.top = 0;
			panel.add(labLicense, cs);
			
			if (vendorName != null){
				cs.insets.top = 20;
				cs.insets.left = 0;
				panel.add(labCompany, cs);
				if (vendorWeb != null){
					cs.insets.top = 0;
					panel.add(labWeb, cs);
				}
				cs.insets.top = 20;
				panel.add(labCopyRight, cs);
			}
			// The dialog is parented to the first frame the application has created.
			JOptionPane.showMessageDialog(JFrame.getFrames()[0], panel,
					Language.About, JOptionPane.PLAIN_MESSAGE);
		}
	}
	
	/** 超链接listener */
	public static class WebLinkListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			try {
				// Passes the vendor address to the Windows command shell, which opens it through
				// Explorer; a failure to start the process shows an error instead.
				Runtime.getRuntime().exec("cmd /c explorer " + Vendor.getWeb());
			} catch (IOException e1) {
				UIMessage.showErrorMsg(JFrame.getFrames()[0],
						Language.MsgSystem_RunExec);
			}
		}
	}
	
	/** 开启PDF档案listener */
	public static class PdfFileListener implements ActionListener {
		private Component component;
		private String path;
		
		public PdfFileListener (Component component, String path) {
			this.component = component;
			this.path = path;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			File file = new File(path);
			// A missing file is reported by name and no process is started.
			if (!file.exists()){
				UIMessage.showErrorMsg(component, Language.getMessage(Language.Msg41, file.getName()));
			} else {
				try {
					// Hands the file path to the Windows URL protocol handler, which opens it with
					// the program associated with its type.
					Runtime.getRuntime()
					.exec("rundll32 url.dll,FileProtocolHandler " + file.getPath());
				} catch (Exception ex) {
					UIMessage.showErrorMsg(component, Language.MsgSystem_RunExec);
				}
			}
		}
	}
	
	/** 开启时间选择对话窗listener */
	public static class TimeChooserListener implements ActionListener{
		private JFrame parentFrame;
		private JTextField txtFiled;
		
		public TimeChooserListener(JFrame parentFrame, JTextField txtField){
			this.parentFrame = parentFrame;
			this.txtFiled = txtField;
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			// A new chooser is built on each click, bound to the given frame and text field.
			new TimeChooser(parentFrame,true,txtFiled);
		}
	}
	
	/** 检查输入 TextField 变动事件 */
	public static abstract class TextFieldListener implements DocumentListener {
		/**
		 * Set on every edit and cleared by the worker, so it records whether an edit arrived
		 * during the last sleep.
		 */
		boolean isUpdating = false;
		/**
		 * The single running worker, or null when none is running; it is read and cleared under
		 * this listener's lock.
		 */
		ThreadCheckUpdate thread = null;
		
		@Override
		public void changedUpdate(DocumentEvent e) {
			checkUpdate(e);
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			checkUpdate(e);
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			checkUpdate(e);
		}
		
		/**
		 * Synchronized with the worker's final check, so a new worker starts only after the old
		 * one has set thread to null.
		 */
		private synchronized void checkUpdate(DocumentEvent e) {
			isUpdating = true;
			if(thread == null) {
				thread = new ThreadCheckUpdate(e);
				thread.start();
			}
		}
		
		/**
		 * Runs on the worker thread, not on the Swing event thread, and receives the event that
		 * started the worker rather than the latest one.
		 */
		protected abstract void doTask(DocumentEvent e);
		
		/** 缓冲时间内拍打计数，停止拍打后开始执行 */
		private class ThreadCheckUpdate extends Thread {
			private DocumentEvent e;
			
			public ThreadCheckUpdate(DocumentEvent e){
				this.e = e;
			}
			
			@Override
			public void run() {
				this.setName(SysParam.ThreadConfig.THREAD_CheckTextField.name());
				// Loops in 500 ms steps until a whole step passes with no edit, e.g. edits 100 ms
				// apart keep it sleeping, and the task runs 500 to 1000 ms after the last edit.
				while (true) {
					if (!isUpdating) {
						try {
							doTask(e);
						} catch (RuntimeException ex) {
							ex.printStackTrace();
						}
						synchronized (TextFieldListener.this) {
							// An edit made during doTask sends the loop back to waiting instead of
							// ending the worker.
							if (isUpdating) {
								continue;
							}
							thread = null;
						}
						break;
					} else {
						isUpdating = false;
						try {
							sleep(500);
						} catch (InterruptedException ex) {
							break;
						}
					}
				}
			}
		}
	}
}
