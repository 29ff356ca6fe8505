/*
 * Reusable Swing listeners for the client UI: an About dialog builder, a vendor web link opener, a
 * PDF opener, a time picker launcher and a debouncing document listener. The About dialog and the
 * link opener both read Vendor. The About action takes its license flags from the login license
 * when one exists, otherwise from the client worker. TextFieldListener funnels bursts of document
 * edits through one background thread and a volatile flag, so a subclass runs doTask once per
 * quiet period rather than once per keystroke.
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

@SuppressWarnings("serial")
public class CommonListener {
	/**
	 * Builds and shows the About dialog on each action; name is the title shown beside the logo.
	 */
	public static class AboutInfoListener implements ActionListener {
		private String name;

		public AboutInfoListener(String name) {
			this.name = name;
		}

		public void actionPerformed(ActionEvent e) {
			boolean telecom = false;
			boolean industrial = false;
			boolean evaluation = false;
			// A non-null login license takes priority; the client worker is asked only when it is
			// null.
			if (LoginFrame.getLicense() != null) {
				evaluation = LoginFrame.getLicense().isEvaluation();
				telecom = LoginFrame.getLicense().isTelecom();
				industrial = LoginFrame.getLicense().isIndustrial();
			} else {
				evaluation = ClientFrame.getWorker().isEvaluation();
				telecom = ClientFrame.getWorker().isTelecom();
				industrial = ClientFrame.getWorker().isIndustrial();
			}
			ImageIcon logo = Vendor.getLogo();
			ImageIcon logo1 = new ImageIcon(logo.getImage().getScaledInstance(80, 50, java.awt.Image.SCALE_SMOOTH));
			String license = "";
			// Evaluation replaces the other flags entirely; otherwise they are joined with a
			// comma, e.g. telecom and industrial both true gives "Telecom, Industrial", and
			// neither gives an empty string.
			if (evaluation) {
				license += Language.Evaluation;
			} else {
				if (telecom)
					license += "Telecom";
				if (industrial)
					license += (license.length() != 0 ? ", " : "") + "Industrial";
			}
			String vendorName = Vendor.getName();
			String vendorWeb = Vendor.getWeb();
			JLabel labLogo = new JLabel(logo1, SwingConstants.CENTER);
			JLabel labName = new JLabel(name);
			JLabel labVersion = new JLabel(Language.Version + ": " + "3.036" + (Version.DEBUG ? " (3.036.d02)" : ""));
			JLabel labLicense = new JLabel(Language.License1 + ": " + license);
			// Company and web labels stay null when their vendor value is null; the layout below
			// adds them only under matching null checks.
			JLabel labCompany = (vendorName == null ? null : new JLabel(vendorName));
			JLabel labWeb = (vendorWeb == null ? null : new JLabel("<HTML><A href='" + vendorWeb + "'> " + vendorWeb + "</A></HTML>"));
			JLabel labCopyRight = new JLabel(Language.Msg245);

			// Logo and web label each get their own WebLinkListener, so clicking either opens the
			// vendor site.
			if (vendorWeb != null) {
				labLogo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				labLogo.addMouseListener(new WebLinkListener());
				labWeb.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				labWeb.addMouseListener(new WebLinkListener());
			}

			JPanel panel = new JPanel(new GridBagLayout());
			panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 20, 50));
			GridBagConstraints cs = new GridBagConstraints();
			cs.anchor = GridBagConstraints.NORTHWEST;
			cs.fill = GridBagConstraints.NONE;
			cs.gridwidth = 1;
			// The logo spans three rows in the first column so that name, version and license
			// stack to its right.
			cs.gridheight = 3;
			cs.insets.top = 10;

			panel.add(labLogo, cs);
			cs.gridheight = 1;
			// REMAINDER ends the row after each label, and the left inset of 20 spaces the text
			// away from the logo.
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

			JOptionPane.showMessageDialog(JFrame.getFrames()[0], panel, Language.About, JOptionPane.PLAIN_MESSAGE);
		}
	}

	public static class WebLinkListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			try {
				// Hands the vendor address to the Windows shell through cmd; only an IOException
				// from starting the process is reported.
				Runtime.getRuntime().exec("cmd /c explorer " + Vendor.getWeb());
			} catch (IOException e1) {
				UIMessage.showErrorMsg(JFrame.getFrames()[0], Language.MsgSystem_RunExec);
			}
		}
	}

	public static class PdfFileListener implements ActionListener {
		private Component component;
		private String path;

		public PdfFileListener(Component component, String path) {
			this.component = component;
			this.path = path;
		}

		public void actionPerformed(ActionEvent e) {
			File file = new File(path);
			// A missing file is reported by name and nothing is launched.
			if (!file.exists()) {
				UIMessage.showErrorMsg(component, Language.getMessage(Language.Msg41, file.getName()));
				return;
			}
			try {
				// rundll32 with FileProtocolHandler asks Windows to open the file in its
				// associated application; any exception from exec shows the generic run error.
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + file.getPath());
			} catch (Exception ex) {
				UIMessage.showErrorMsg(component, Language.MsgSystem_RunExec);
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
			// Each action creates a new TimeChooser, passing the parent frame, true and the target
			// field.
			new TimeChooser(parentFrame, true, txtFiled);
		}
	}

	/**
	 * 本类通过启动独立线程，控制点击键盘事件的时间间隔，以减少系统请求次数。
	 */
	public static abstract class TextFieldListener implements DocumentListener {
		/**
		 * Every event sets the flag and the worker clears it; it is volatile because the worker
		 * reads it outside the lock.
		 */
		volatile boolean isUpdating = false;
		/**
		 * Non-null while a worker is pending or running, so events in that window only raise the
		 * flag.
		 */
		volatile ThreadCheckUpdate thread = null;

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
		 * Synchronized on the listener, as is the worker's exit check, so an event cannot slip in
		 * between the worker deciding to finish and clearing thread.
		 */
		private synchronized void checkUpdate(DocumentEvent e) {
			isUpdating = true;
			if (thread == null) {
				thread = new ThreadCheckUpdate(e);
				thread.start();
			}
		}

		/**
		 * Called on the worker thread, not the Swing event thread, with the event that started
		 * that worker.
		 */
		protected abstract void doTask(DocumentEvent e);

		private class ThreadCheckUpdate extends Thread {
			private DocumentEvent e;

			public ThreadCheckUpdate(DocumentEvent e) {
				this.e = e;
			}

			/**
			 * Example: keys at 0 ms and 300 ms. At 0 the flag is cleared and the thread sleeps to
			 * 500. It finds the flag set again, clears it and sleeps to 1000, then finds it false
			 * and calls doTask, 700 ms after the last key.
			 */
			public void run() {
				this.setName(SysParam.ThreadConfig.THREAD_CheckTextField.name());
				while (true) {
					if (!isUpdating) {
						try {
							doTask(e);
						} catch (RuntimeException ex) {
							ex.printStackTrace();
						}
						// Clearing the reference lets the next event start a fresh thread. An
						// event arriving during doTask makes this thread wait and run it again.
						synchronized (TextFieldListener.this) {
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
						} catch (InterruptedException e) {
							// An interrupt ends the worker without calling doTask.
							break;
						}
					}
				}
			}
		}
	}
}
