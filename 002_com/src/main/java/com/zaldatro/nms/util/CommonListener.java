/*
 * Groups Swing listeners used across the client: a debounced document listener, a click handler
 * for the vendor web address, an About dialog builder, a time chooser launcher and a file opener.
 * TextFieldListener gathers edits and passes them to a subclass's doTask on a background thread
 * once 500 ms pass with no new edit. AboutInfoListener reads license flags and vendor data, lays
 * them out with GridBagLayout and attaches WebLinkListener to the logo and link when a web address
 * exists. The launchers start Windows commands through Runtime.exec and report failures with
 * UIMessage.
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

public class CommonListener
{		
	public static abstract class TextFieldListener implements DocumentListener{
		/**
		 * Set by each document event and cleared by the worker; both sides touch it only while
		 * holding this listener's monitor.
		 */
		boolean isUpdating = false;
		ThreadCheckUpdate thread = null;
		
		public void changedUpdate(DocumentEvent e) {checkUpdate(e);}
		public void insertUpdate(DocumentEvent e) {checkUpdate(e);}
		public void removeUpdate(DocumentEvent e) {checkUpdate(e);}
		
		private synchronized void checkUpdate(DocumentEvent e){
			isUpdating = true;
			if(thread == null){
				thread = new ThreadCheckUpdate(e);
				thread.start();
			}					
		}
		
		// Waits until no further edits arrive within 500 ms, then runs the task once
		private class ThreadCheckUpdate extends Thread{
			private DocumentEvent e;
			
			public ThreadCheckUpdate(DocumentEvent e) {this.e = e;}
			
			@Override
			public void run() {
				setName(SysParam.ThreadConfig.THREAD_CheckTextField.name());
				// Example: edits at 0, 200 and 400 ms start one worker at 0, which clears the flag
				// and sleeps to 500, finds it set again, clears and sleeps to 1000, then finds it
				// clear and calls doTask.
				while(true){
					while(true){					
						synchronized(TextFieldListener.this){
							if(!isUpdating) break;
							isUpdating = false;
						}
						try { 
							sleep(500);
						} catch (InterruptedException e1) {return;}
					}	
					// doTask runs on this worker, off the Swing event thread, and receives the
					// event that created the worker, not the latest one; catching RuntimeException
					// keeps a failing task from skipping the state reset below.
					try {
						doTask(e);
					} catch (RuntimeException ex) {
						ex.printStackTrace();
					}
					// Clearing the reference lets the next edit start a new worker; an edit landing
					// while doTask runs is picked up by this worker, which waits and runs again.
					synchronized(TextFieldListener.this){
						if(!isUpdating){
							thread = null;
							return;
						}
					}
				}
			}
		}
				
		protected abstract void doTask(DocumentEvent e);
	}
	
	public static class WebLinkListener extends MouseAdapter {
		/**
		 * Passes the vendor web address to explorer through cmd; if the process cannot be started,
		 * the error is shown against the first application frame.
		 */
		public void mouseClicked(MouseEvent e) {
			try {
				Runtime.getRuntime().exec("cmd /c explorer "+Vendor.getWeb());
			} catch (IOException e1) {
				UIMessage.showErrorMsg(JFrame.getFrames()[0], Language.MsgSystem_RunExec);
			}
		}
	}
	
	public static class AboutInfoListener implements ActionListener {
		private String name;
		public AboutInfoListener(String name) {
			this.name = name;
		}
		
		/**
		 * License flags come from the login license when one exists, otherwise from the client
		 * worker.
		 */
		public void actionPerformed(ActionEvent e) {
			boolean telecom = false;
			boolean industrial = false;
			boolean evaluation = false;
			
			if(LoginFrame.getLicense() != null){
				evaluation = LoginFrame.getLicense().isEvaluation();
				telecom = LoginFrame.getLicense().isTelecom();
				industrial = LoginFrame.getLicense().isIndustrial();
			}else{
				evaluation = ClientFrame.getWorker().isEvaluation();
				telecom = ClientFrame.getWorker().isTelecom();
				industrial = ClientFrame.getWorker().isIndustrial();
			}
			
			ImageIcon logo = Vendor.getLogo();
			ImageIcon logo1 = new ImageIcon(logo.getImage().getScaledInstance(80, 50, Image.SCALE_SMOOTH));
			
			// Evaluation overrides the other flags; otherwise the text is Telecom, Industrial,
			// both joined by a comma, or empty when neither is set.
			String license = "";
			if(evaluation){
				license += Language.Evaluation;
			}else{
				if(telecom)
					license += "Telecom";
				if(industrial)
					license += ((license.length() != 0)?", ": "")+"Industrial";
			}			
			
			String vendorName = Vendor.getName();
			String vendorWeb = Vendor.getWeb();
			JLabel labLogo = new JLabel(logo1,JLabel.CENTER);
			JLabel labName = new JLabel(name);
			JLabel labVersion = new JLabel(Language.Version+": "+"3.021"+ (Version.DEBUG?"(3.021.d2)":""));
			JLabel labLicense = new JLabel(Language.License1+": "+license);
			
			JLabel labCompany = (vendorName == null)?null:new JLabel(vendorName);
			JLabel labWeb = (vendorWeb == null)?null:new JLabel("<HTML><A href='"+vendorWeb+"'> "+vendorWeb+"</A></HTML>");
			JLabel labCopyRight = new JLabel(Language.Msg245);
			
			if(vendorWeb != null){
				labLogo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				labLogo.addMouseListener(new WebLinkListener());
				
				labWeb.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				labWeb.addMouseListener(new WebLinkListener());
			}
			
			JPanel panel = new JPanel(new GridBagLayout());
			panel.setBorder(BorderFactory.createEmptyBorder(10,10,20,50));
			// One constraints object is reused for every add; GridBagLayout copies it on each add,
			// so each row gets the insets set just before it and the order of changes matters.
			GridBagConstraints cs = new GridBagConstraints();
			
			cs.anchor = GridBagConstraints.NORTHWEST;
			cs.fill = GridBagConstraints.NONE;			
			cs.gridwidth = 1;
			// The logo takes one column and spans three rows, beside name, version and license,
			// which each fill the rest of their row.
			cs.gridheight = 3;
			cs.insets.top = 10;
			panel.add(labLogo, cs);
			
			cs.gridheight = 1;
			cs.gridwidth = GridBagConstraints.REMAINDER;
			cs.insets.left = 20;
			panel.add(labName, cs);
			panel.add(labVersion, cs);
			cs.insets.top = 0;
			panel.add(labLicense, cs);
			
			if(vendorName != null){ 
				cs.insets.top = 20;
				cs.insets.left = 0;
				panel.add(labCompany, cs);
				if(vendorWeb != null){
					cs.insets.top = 0;
					panel.add(labWeb, cs);
				}
				cs.insets.top = 20;
				panel.add(labCopyRight,cs);
			}
			
			JOptionPane.showMessageDialog(JFrame.getFrames()[0],panel, Language.About,JOptionPane.PLAIN_MESSAGE);	
			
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
			new TimeChooser(parentFrame, true, txtFiled);
		}
	}
	
	public static class PdfFileListener implements ActionListener {
		private Component component;
		private String path;
		
		public PdfFileListener(Component component, String path) {
			this.component = component;
			this.path = path;
		}
		
		/**
		 * Checks that the file exists first, so a missing path gives an error naming the file;
		 * otherwise rundll32 with url.dll's FileProtocolHandler hands the path to the Windows
		 * default handler for its type.
		 */
		public void actionPerformed(ActionEvent e) {
			File file = new File(path);
			if(!file.exists()){
				UIMessage.showErrorMsg(component, Language.getMessage(Language.Msg41, file.getName()));
				return;
			}
			try{
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+file.getPath());			
			} catch(Exception ex) {
				UIMessage.showErrorMsg(component, Language.MsgSystem_RunExec);
			}
		}
	}
}
