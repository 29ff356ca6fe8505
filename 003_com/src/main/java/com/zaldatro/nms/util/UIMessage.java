/*
 * Builds and shows Swing dialogs through JOptionPane: confirm dialogs that return true only when
 * OK or Yes is chosen, and information, warning and error messages. The four public message
 * methods all go through the private showMessage, which logs the text through Debugger and then
 * picks a dialog by message type. An error shown over a ServerFrame gets a sixty-second countdown
 * thread that calls stopService on NMSBrokerImpl.parentFrame unless the dialog is closed first,
 * which interrupts the thread. printServerErrorMsg writes to that same parentFrame's console
 * output instead of opening a dialog.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.NMSBrokerImpl;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.SysParam;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class UIMessage {
	
	/**
	 * Shows an OK/Cancel dialog with one bordered input panel per entry of vtComponents.
	 * Each row of an entry is either a label/input pair or a single component.
	 * 
	 * @param msgShownComponent parent component of the dialog
	 * @param title dialog title
	 * @param vtComponents input panels, each given as rows of components
	 * @return true if OK was chosen
	 */
	public static boolean showConfirmOkCanelInputDialog(Component msgShownComponent, String title, Vector<Component[][]> vtComponents) {
		// The tallest entry sets the row count that every panel is padded to; an empty vector
		// gives zero rows and an empty dialog body.
		int compMaxRows = 0;
		for (int i=0; i<vtComponents.size(); i++) {
			Component[][] compInput = vtComponents.elementAt(i);
			if (compInput.length > compMaxRows) compMaxRows = compInput.length;
		}

		JPanel panel = new JPanel(new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(0, 5, 0, 5);
		gc.fill = GridBagConstraints.BOTH;
		// gc keeps its default gridwidth and RELATIVE gridx, so the input panels are placed side
		// by side in one row.
		for (int i=0; i<vtComponents.size(); i++) {
			JPanel panInput = new JPanel(new GridBagLayout());
			Border b1 = BorderFactory.createRaisedBevelBorder();
			Border b2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
			panInput.setBorder(BorderFactory.createCompoundBorder(b1, b2));
			
			// gcInput is shared by all rows of one panel, so any value set for one row carries
			// into the rows added after it.
			GridBagConstraints gcInput = new GridBagConstraints();
			gcInput.fill = GridBagConstraints.BOTH;
			
			Component[][] compInput = vtComponents.elementAt(i);
			for (int x=0; x<compMaxRows; x++) {
				if (x >= compInput.length) {
					// pad shorter panels so all panels have the same number of rows
					gcInput.weighty = 1.0;
					panInput.add(Box.createGlue(),gcInput);
				}
				else {
					// Only a pair whose first element is a JLabel is added; for any other row
					// length, only element 0 is used.
					if (compInput[x].length == 2) {
						if (compInput[x][0] instanceof JLabel) {
							Border b3 = BorderFactory.createEmptyBorder(0, 10, 0, 10);
							
							((JLabel) compInput[x][0]).setBorder(BorderFactory.createCompoundBorder(b1, b3));
							
							gcInput.gridwidth = 1;
							panInput.add(compInput[x][0], gcInput);
							// REMAINDER ends the grid row, so the next add starts a new line under
							// this label/input pair.
							gcInput.gridwidth = GridBagConstraints.REMAINDER;
							panInput.add(compInput[x][1], gcInput);
							
							// Sets a minimum input width of 120: a preferred width of 80 becomes
							// 120, while 150 is kept.
							Dimension dimon1 = compInput[x][1].getPreferredSize();
							if (dimon1.width < 120) {
								dimon1.width = 120;
								compInput[x][1].setPreferredSize(dimon1);
							}
						}
					}
					else {
						gcInput.gridwidth = GridBagConstraints.REMAINDER;
						panInput.add(compInput[x][0], gcInput);
					}
				}
			}
			

			panel.add(panInput, gc);
		}
		
		// Closing the dialog without choosing gives CLOSED_OPTION, which also returns false.
		int input = JOptionPane.showConfirmDialog(msgShownComponent, panel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (input == JOptionPane.OK_OPTION){
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Wraps one component in a raised bevel with 10-pixel padding and returns true only for OK.
	 */
	public static boolean showConfirmDialogOkCanel(Component msgShownComponent, String title, Component component) {
		Border b1 = BorderFactory.createRaisedBevelBorder();
		Border b2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createCompoundBorder(b1, b2));
		panel.add(component);
		
		int input = JOptionPane.showConfirmDialog(msgShownComponent, panel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (input == JOptionPane.OK_OPTION){
			return true;
		}
		else {
			return false;
		}
	}
	
	public static boolean showConfirmMsgOkCance(Component msgShownComponent, String msg) {
		msg += "\n\n";
		// This overload uses JOptionPane's default question icon, unlike the warning variants
		// below.
		int input = JOptionPane.showConfirmDialog(msgShownComponent, msg, Language.Question, JOptionPane.OK_CANCEL_OPTION);
		if (input == JOptionPane.OK_OPTION) return true;
		return false;
	}
	
	public static boolean showConfirmWarningMsgOkCancle(Component msgShownComponent, String msg) {
		msg += "\n\n";
		int input = JOptionPane.showConfirmDialog(msgShownComponent, msg, Language.Warning, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
		if (input == JOptionPane.OK_OPTION) return true;
		return false;
	}
	
	public static boolean showConfirmWarningMsgYesNo(Component msgShownComponent, String msg){
		msg += "\n\n";
		int chose = JOptionPane.showConfirmDialog(msgShownComponent, msg, Language.Warning, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		if (chose == JOptionPane.YES_OPTION) return true;
		else return false;
	}

	public static void showInfoMsg(Component msgShownComponent, String msg){
		// Each public wrapper passes a stack index of 1, which showMessage raises by one before
		// handing it to Debugger.print.
		showMessage(msgShownComponent, msg, null, JOptionPane.INFORMATION_MESSAGE, 1);
	}
	
	public static void showWarningMsg(Component msgShownComponent, String msg){
		showMessage(msgShownComponent, msg, null, JOptionPane.WARNING_MESSAGE, 1);
	}
	
	public static void showErrorMsg(Component msgShownComponent, String msg){
		showMessage(msgShownComponent, msg, null, JOptionPane.ERROR_MESSAGE, 1);
	}
	
	public static void showErrorMsg(Component msgShownComponent, String msg, Exception e){
		showMessage(msgShownComponent, msg, e, JOptionPane.ERROR_MESSAGE, 1);
	}
	
	

	private static void showMessage(final Component msgShownComponent, String msg, Exception e, int errorType, int stackIndex) {
		msg += "\n\n";
		stackIndex++;
		Debugger.print(msg, stackIndex);
		if (e != null) {
			Debugger.print(e);
		}
		
		// A type other than these three cases is only logged, and no dialog opens.
		switch (errorType) {
		case JOptionPane.ERROR_MESSAGE:
			if (msgShownComponent instanceof ServerFrame) {
				final JLabel labTimer = new JLabel();
				final JPanel panMsg = new JPanel(new GridLayout(0, 1));
				
				// Splits the text into one label per line; because msg now ends in two newlines,
				// "A\nB" gives labels "A", "B", "" and then an empty final label.
				while (msg.contains("\n")) {
					JLabel label = new JLabel(msg.substring(0, msg.indexOf("\n")));
					panMsg.add(label);
					msg = msg.substring(msg.indexOf("\n") + 1);
				}
				panMsg.add(new JLabel(msg));
				panMsg.add(labTimer, BorderLayout.SOUTH);
				// Adding labTimer again moves it, so the timer row ends up between two empty rows
				// below the message.
				panMsg.add(new JLabel());
				panMsg.add(labTimer);
				panMsg.add(new JLabel());
				
				// stops the service unless the error dialog is closed within the countdown
				Thread threadCountDown = new Thread() {
					@Override
					public void run() {
						setName(SysParam.ThreadConfig.THREAD_CountDownTimer.name());
						// The post-decrement shows 59 first and 0 last, after 60 one-second
						// sleeps; stopService runs only after the full count.
						int i = 60;
						while (i-- > 0) {
							labTimer.setText("<HTML>" + Language.Msg73 + "<FONT COLOR='red'> " + i + "</FONT> s.</HTML>");
							panMsg.validate();
							panMsg.repaint();
							try {
								Thread.sleep(1000);
							}
							catch (InterruptedException ex) {
								// An interrupt means the dialog was closed in time, so the
								// thread returns without calling stopService below.
								return;
							}
						}
						if (NMSBrokerImpl.parentFrame != null)
							NMSBrokerImpl.parentFrame.stopService();
					}
				};
				threadCountDown.start();
				
				// This call blocks until the dialog is closed, and only then is the countdown
				// interrupted.
				JOptionPane.showMessageDialog(msgShownComponent, panMsg, Language.Error, JOptionPane.ERROR_MESSAGE);
				
				if (threadCountDown.isAlive())
					threadCountDown.interrupt();
			}
			else {
				JOptionPane.showMessageDialog(msgShownComponent, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
			}
			break;
		case JOptionPane.INFORMATION_MESSAGE:
			JOptionPane.showMessageDialog(msgShownComponent, msg, Language.Information, JOptionPane.INFORMATION_MESSAGE);
			break;
		case JOptionPane.WARNING_MESSAGE:
			JOptionPane.showMessageDialog(msgShownComponent, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
			break;
		}
	}
	
	public static void printServerErrorMsg(String msg) {
		// Indents each continuation line with a tab, so "a\nb" prints as "Error message:", then
		// "\ta" and "\tb" on separate lines.
		msg = msg.replaceAll("\n", "\n\t");
		NMSBrokerImpl.parentFrame.printTimeln("Error message:\n\t" + msg);
		// Besides the console line, logs a new exception with a fixed text that points to the
		// server console.
		Debugger.print(new Exception("server error!! look error in server console"));
	}
	
}
