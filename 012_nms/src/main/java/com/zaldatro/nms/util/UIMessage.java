/*
 * Static helpers that show Swing JOptionPane dialogs: bordered input forms, wrapped components,
 * confirmations, option choices, scrollable text and typed messages. Each boolean helper returns
 * true only when the dialog returns 0, which is the OK or Yes choice. Closing the window or
 * pressing Cancel or No gives false. The info, warning and error helpers all go through
 * showMessage, which logs through Debugger before choosing the dialog. An error shown over the
 * ServerFrame adds a 60-second countdown thread that stops the service unless the dialog is closed
 * first. Every dialog blocks the caller until it is dismissed.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class UIMessage
{
	public static boolean showInputDialogOkCancel(Component msgShownComponent, String title, 
			Vector<Component[][]> vtComponents)
	{
		return showInputDialogOkCancel(msgShownComponent, title, vtComponents, null);
	}
	
	/**
	 * Each vector element becomes one bordered column of rows. Columns sit side by side because gc
	 * keeps its default relative placement. A row is either a label-and-field pair or a single
	 * component. panSouth, when given, is added below the form.
	 */
	public static boolean showInputDialogOkCancel(Component msgShownComponent, String title, 
			Vector<Component[][]> vtComponents, JPanel panSouth)
	{
		int i, x;
		
		// Columns are padded to the tallest one so their rows line up. With columns of 3 and 5
		// rows, the shorter column gets 2 glue rows that take the extra height.
		int compMaxRows = 0;
		for (i = 0; i < vtComponents.size(); i++)
		{
			Component[][] compInput = vtComponents.elementAt(i);
			if (compInput.length > compMaxRows) compMaxRows = compInput.length;
		}
		
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(0, 5, 0, 5);
		gc.fill = GridBagConstraints.BOTH;
		
		for (i = 0; i < vtComponents.size(); i++)
		{
			JPanel panInput = new JPanel(new GridBagLayout());
			Border b1 = BorderFactory.createRaisedBevelBorder();
			Border b2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
			panInput.setBorder(BorderFactory.createCompoundBorder(b1, b2));
			GridBagConstraints gcInput = new GridBagConstraints();
			gcInput.fill = GridBagConstraints.BOTH;
			
			Component[][] compInput = vtComponents.elementAt(i);
			for (x = 0; x < compMaxRows; x++)
			{
				if (x >= compInput.length)
				{
					gcInput.weighty = 1;
					panInput.add(Box.createGlue(), gcInput);
				}
				else if (compInput[x].length == 2) 
				{
					if (compInput[x][0] instanceof JLabel)
					{
						Border b3 = BorderFactory.createEmptyBorder(0, 10, 0, 10);
						((JLabel)compInput[x][0]).setBorder(BorderFactory.createCompoundBorder(b1, b3));
						
						gcInput.gridwidth = 1;
						panInput.add(compInput[x][0], gcInput);
						// REMAINDER closes the grid row after the field, so the next pair starts
						// on a new line.
						gcInput.gridwidth = GridBagConstraints.REMAINDER;
						panInput.add(compInput[x][1], gcInput);
						
						Dimension dimon1 = compInput[x][1].getPreferredSize();
						// Fields narrower than 120 px are widened to 120 px, so short inputs keep
						// a usable width.
						if (dimon1.width < 120) 
						{
							dimon1.width = 120;
							compInput[x][1].setPreferredSize(dimon1);
						}
					}
				}
				else
				{
					// Single-element rows, and rows of any length other than 2, place only their
					// first element, spanning the whole width.
					gcInput.gridwidth = GridBagConstraints.REMAINDER;
					panInput.add(compInput[x][0], gcInput);
				}
			}
			
			panel.add(panInput, gc);
		}
		
		int input;
		if (panSouth == null)
			input = JOptionPane.showConfirmDialog(msgShownComponent, panel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		else
		{
			JPanel panCom = new JPanel(new BorderLayout());
			panCom.add(panel, BorderLayout.NORTH);
			// CENTER lets the extra panel take any spare height, while the form stays at its
			// preferred size in NORTH.
			panCom.add(panSouth, BorderLayout.CENTER);
			input = JOptionPane.showConfirmDialog(
					msgShownComponent, panCom, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		}
		// 0 is JOptionPane.OK_OPTION. Cancel gives 2 and closing the window gives -1, and both
		// return false.
		if (input == 0) return true;
		else return false;
	}
	
	/**
	 * Wraps one component in a bevel and a 10 px padding border before asking OK or Cancel.
	 */
	public static boolean showDialogOkCanel(Component msgShownComponent, String title, Component component)
	{
		Border b1 = BorderFactory.createRaisedBevelBorder();
		Border b2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createCompoundBorder(b1, b2));
		
		panel.add(component);
		int input = JOptionPane.showConfirmDialog(msgShownComponent, panel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (input == 0) 
			return true;
		else 
			return false;
	}
	
	public static void showDialogOK(Component msgShownComponent, String title, Component component)
	{
		Border b1 = BorderFactory.createRaisedBevelBorder();
		Border b2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createCompoundBorder(b1, b2));
		
		panel.add(component);
		// DEFAULT_OPTION shows only an OK button, and the result is ignored.
		JOptionPane.showConfirmDialog(msgShownComponent, panel, title, JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE);
	}
	
	/**
	 * Returns the index of the chosen entry in options, or -1 if the dialog is closed without a
	 * choice.
	 */
	public static int showDialogMutilOption(Component msgShownComponent, String title,
			Component component, String[] options)
	{
		Border b1 = BorderFactory.createRaisedBevelBorder();
		Border b2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createCompoundBorder(b1, b2));

		panel.add(component);
		
		return JOptionPane.showOptionDialog(msgShownComponent, panel, title, 
				JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, 
				null, options, 0);
	}
	
	public static boolean showMsgOkCance(Component msgShownComponent, String msg)
	{
		// The two newlines add blank space under the text in the dialog.
		msg += "\n\n";
		int input = JOptionPane.showConfirmDialog(msgShownComponent, msg, Language.Question, JOptionPane.OK_CANCEL_OPTION);
		if (input == 0) return true;
		else return false;
	}
	
	public static boolean showWarningMsgOkCancle(Component msgShownComponent, String msg)
	{
		msg += "\n\n";
		int input = JOptionPane.showConfirmDialog(msgShownComponent, msg, Language.Warning, 
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
		if (input == 0) 
			return true;
		else 
			return false;
	}
	
	public static boolean showWarningMsgYesNo(Component msgShownComponent, String msg)
	{
		msg += "\n\n";
		int input = JOptionPane.showConfirmDialog(msgShownComponent, msg, Language.Warning, 
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		if (input == 0) 
			return true;
		else 
			return false;
	}
	
	public static void showInfoMsg(Component msgShownComponent, String msg)
	{
		// Each public wrapper passes 1 as the stack index, and showMessage adds one more before
		// handing it to Debugger.print.
		showMessage(msgShownComponent, msg, null, JOptionPane.INFORMATION_MESSAGE, 1);
	}
	
	public static void showWarningMsg(Component msgShownComponent, String msg)
	{
		showMessage(msgShownComponent, msg, null, JOptionPane.WARNING_MESSAGE, 1);
	}
	
	public static void showErrorMsg(Component msgShownComponent, String msg)
	{
		showMessage(msgShownComponent, msg, null, JOptionPane.ERROR_MESSAGE, 1);
	}
	
	public static void showErrorMsg(Component msgShownComponent, String msg, Exception e)
	{
		showMessage(msgShownComponent, msg, e, JOptionPane.ERROR_MESSAGE, 1);
	}
	
	private static void showMessage(final Component msgShownComponent, String msg, Exception e,
			int errorType, int stackIndex)
	{
		// The message is logged before any dialog opens, so it is recorded even if the dialog is
		// never dismissed.
		msg += "\n\n";
		stackIndex += 1;
		Debugger.print(msg, stackIndex, true, false, true);
		if (e != null) Debugger.print(e);
		
		switch (errorType)
		{
			case JOptionPane.ERROR_MESSAGE:
				// On the server frame an error starts a 60 second countdown; if it runs out the
				// service is stopped. Closing the dialog first interrupts the thread, which returns
				// before stopService can run.
				if (msgShownComponent instanceof ServerFrame)
				{
					final JLabel labTimer = new JLabel();
					final JPanel panMsg = new JPanel(new GridLayout(0, 1));
					// Splits the message into one label per line. Because "\n\n" was appended, the
					// last two labels are empty.
					while (msg.contains("\n"))
					{
						panMsg.add(new JLabel(msg.substring(0, msg.indexOf("\n"))));
						msg = msg.substring(msg.indexOf("\n") + 1);
					}
					panMsg.add(new JLabel(msg));
					panMsg.add(labTimer, BorderLayout.SOUTH);
					panMsg.add(new JLabel());
					panMsg.add(labTimer);
					panMsg.add(new JLabel());
					
					
					// i starts at 60 and is decremented in the test, so the label shows 59 down to
					// 0 at one-second steps. After the last sleep stopService runs, if the frame
					// exists.
					Thread threadCountDown = new Thread()
					{
						public void run()
						{
							setName(SysParam.ThreadConfig.THREAD_CountDownTimer.name());
							int i = 60;
							while (i-- > 0)
							{
								labTimer.setText("<HTML>" + Language.Msg73 + "<FONT COLOR='red'> " + i + "</FONT> s." + "</HTML>");
								panMsg.validate();
								panMsg.repaint();
								try
								{
									Thread.sleep(1000);
								}
								catch (InterruptedException e)
								{
									// An interrupt ends the thread early, so the service is not
									// stopped.
									return;
								}
							}
							if (ServerFrame.getFrame_2() != null) ServerFrame.getFrame_2().stopService();
						}
						
					};
					threadCountDown.start();
					
					JOptionPane.showMessageDialog(msgShownComponent, panMsg, Language.Error, JOptionPane.ERROR_MESSAGE);
					// showMessageDialog returns only when the user closes it. The thread is then
					// interrupted, which cancels the pending stopService.
					if (threadCountDown.isAlive()) threadCountDown.interrupt();
				}
				else 
					JOptionPane.showMessageDialog(msgShownComponent, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
				break;
			case JOptionPane.WARNING_MESSAGE:
				JOptionPane.showMessageDialog(msgShownComponent, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				break;
			case JOptionPane.INFORMATION_MESSAGE:
				JOptionPane.showMessageDialog(msgShownComponent, msg, Language.Information, JOptionPane.INFORMATION_MESSAGE);
				break;
		}
	}
	
	public static void printServerErrorMsg(String msg)
	{
		// Indents every continuation line with a tab so the whole message sits under its header.
		// "a\nb" becomes "Error message:\n\ta\n\tb".
		msg = msg.replaceAll("\n", "\n\t");
		ServerFrame.getFrame_2().printTimeln("Error message:\n\t" + msg);
		System.err.println("server error... look errors in server console!");
	}
	
	/**
	 * The text wraps at word boundaries inside a fixed 550x300 scroll pane. optionType is passed
	 * as the JOptionPane message type, so it chooses the icon.
	 */
	public static void showScrollMsg(Component msgShownComponent, String msg, int optionType, String title)
	{
		JTextArea textArea = new JTextArea(msg);
		JScrollPane scrollPane = new JScrollPane(textArea);
		textArea.setLineWrap(true);		// 自动换行
		textArea.setWrapStyleWord(true);	// 自动分隔字
		scrollPane.setPreferredSize(new Dimension(550, 300));
		JOptionPane.showMessageDialog(msgShownComponent, scrollPane, title, optionType);
	}
}
