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
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * Util class to interact messages with end-user. Normally, this class provides 'error messages' or 'hint messages' only.
 */
public class UIMessage {
		
	/**
	 * <code>showInputDialogOkCancel</code> Show the creative input dialog
	 * 
	 * @param msgShownComponent
	 *            the component this dialog is shown based on
	 * @param title:
	 *            title of the panel
	 * @param vtComponents:
	 *            components on the middle of the panel, it contains
	 *            multi-Component[][]. e.g. Vector Component[0][][], has
	 *            two-dimensional {Label,TextField},{Label,TextField}.etc. e.g.
	 *            Vector Component[1][][], has two-dimensional {Label,
	 *            PasswordField} ,{Label,?},etc.
	 * 
	 * @return <code>true<code> or <code>false<code>
	 */
	public static boolean showInputDialogOkCancel(Component msgShownComponent, String title,
			Vector<Component[][]> vtComponents) {
		return showInputDialogOkCancel(msgShownComponent, title, vtComponents,
				null);
	}

	/**
	 * <code>showInputDialogOkCancel</code> Show the creative input dialog
	 * 
	 * @param msgShownComponent
	 *            the component this dialog is shown based on
	 * @param title:
	 *            title of the panel
	 * @param vtComponents:
	 *            components on the middle of the panel, it contains
	 *            multi-Component[][]. e.g. Vector Component[0][][], has
	 *            two-dimensional {Label,TextField},{Label,TextField}.etc. e.g.
	 *            Vector Component[1][][], has two-dimensional {Label,
	 *            PasswordField} ,{Label,?},etc.
	 * @param panSouth:
	 *            components on the south of the panel (normally it is a status
	 *            bar (statusLabel) with JLabel or JButton).
	 * 
	 * @return <code>true<code> or <code>false<code>
	 */
	public static boolean showInputDialogOkCancel(Component msgShownComponent, String title,
			Vector<Component[][]> vtComponents, JPanel panSouth) {

		// Get the max rows of components
		int compMaxRows = 0;
		// Find the longest column so that every column panel can be padded to the same number of
		// rows.
		for (int i = 0; i < vtComponents.size(); i++) {
			Component[][] compInput = vtComponents.elementAt(i);

			if (compInput.length > compMaxRows) {
				compMaxRows = compInput.length;
			}
		}

		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(0, 5, 0, 5);
		gc.fill = GridBagConstraints.BOTH;

		// Each Component[][] becomes one bordered column panel, and the columns sit side by side
		// in one row of panel.
		for (int i = 0; i < vtComponents.size(); i++) {
			JPanel panInput = new JPanel(new GridBagLayout());
			Border b1 = BorderFactory.createRaisedBevelBorder();
			Border b2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
			panInput.setBorder(BorderFactory.createCompoundBorder(b1, b2));

			GridBagConstraints gcInput = new GridBagConstraints();
			gcInput.fill = GridBagConstraints.BOTH;

			Component[][] compInput = (Component[][]) vtComponents.elementAt(i);

			// Show glue button for completing maximum rows of components,
			// meanwhile the following components are added;
			for (int x = 0; x < compMaxRows; x++) {
				// Rows beyond this column's own length are filled with glue of weight 1 so that
				// the columns line up in height.
				if (x >= compInput.length) {
					gcInput.weighty = 1;
					panInput.add(Box.createGlue(), gcInput);
				} else if (compInput[x].length == 2) {
					// A pair is laid out only when its first element is a JLabel; any other pair
					// adds nothing for that row.
					if (compInput[x][0] instanceof JLabel) {
						Border b3 = BorderFactory.createEmptyBorder(0, 10, 0,
								10);
						((JLabel) compInput[x][0]).setBorder(BorderFactory
								.createCompoundBorder(b1, b3));

						gcInput.gridwidth = 1;
						panInput.add(compInput[x][0], gcInput);
						// REMAINDER ends the grid row, so the next pair starts on a new row.
						gcInput.gridwidth = GridBagConstraints.REMAINDER;
						panInput.add(compInput[x][1], gcInput);

						// Fix text field size according to preferred size
						Dimension dimension = compInput[x][1]
								.getPreferredSize();
						// Only the width is raised, to at least 120; the preferred height is kept.
						if (dimension.width < 120) {
							dimension.width = 120;
							compInput[x][1].setPreferredSize(dimension);
						}
					}
				} else {
					// Any other row length adds only its first component, spanning the whole row.
					gcInput.gridwidth = GridBagConstraints.REMAINDER;
					panInput.add(compInput[x][0], gcInput);
				}
			}

			panel.add(panInput, gc);
		}

		int input;
		if (panSouth == null) {
			input = JOptionPane.showConfirmDialog(msgShownComponent, panel,
					title, JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.CLOSED_OPTION);
		} else {
			// With a south panel, the inputs go north and the south panel fills the center under
			// them.
			JPanel panCom = new JPanel(new BorderLayout());
			panCom.add(panel, BorderLayout.NORTH);
			panCom.add(panSouth, BorderLayout.CENTER);
			input = JOptionPane.showConfirmDialog(msgShownComponent, panCom,
					title, JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.CLOSED_OPTION);
		}

		// Cancel and closing the window both give false.
		if (input == JOptionPane.OK_OPTION) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <code>showDialogOkCanel</code> Creative dialog with OK CANCEL options
	 * 
	 * @param msgShownComponent
	 *            the component the dialog is shown based on
	 * @param title:
	 *            title of the panel
	 * @param component
	 *            :components on the middle of the panel
	 * @return <code>true<code> or <code>false<code>
	 */
	public static boolean showDialogOkCanel(Component msgShownComponent,
			String title, Component component) {
		Border b1 = BorderFactory.createRaisedBevelBorder();
		Border b2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createCompoundBorder(b1, b2));
		panel.add(component);

		int input = JOptionPane.showConfirmDialog(msgShownComponent, panel,
				title, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.CLOSED_OPTION);
		if (input == JOptionPane.OK_OPTION) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <code>showDialogOK</code> Creative dialog with the default OK option
	 * 
	 * @param msgShownComponent
	 *            the component the dialog is shown based on
	 * @param title:
	 *            title of the panel
	 * @param component
	 *            :components on the middle of the panel
	 */
	public static void showDialogOK(Component msgShownComponent, String title,
			Component component) {
		Border b1 = BorderFactory.createRaisedBevelBorder();
		Border b2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createCompoundBorder(b1, b2));
		panel.add(component);

		JOptionPane.showConfirmDialog(msgShownComponent, panel, title,
				JOptionPane.DEFAULT_OPTION, JOptionPane.CLOSED_OPTION);
	}

	/**
	 * <code>showDialogMutilOption</code> Creative dialog with mutil-options like
	 * "Save as, Save, Don't save and Cancel"
	 * 
	 * @param msgShownComponent
	 *            the component the dialog is shown based on
	 * @param title:
	 *            title of the panel
	 * @param component
	 *            :components on the middle of the panel
	 * @param options
	 *            :options used for buttons (e.g "Save as, Save, Don't save and
	 *            Cancel")
	 * @return return values
	 */
	public static int showDialogMutilOption(Component msgShownComponent, String title, Component component, String[] options){
		Border b1 = BorderFactory.createRaisedBevelBorder();
		Border b2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createCompoundBorder(b1, b2));
		panel.add(component);

		// Returns the index of the chosen entry in options, or -1 when the dialog is closed.
		int selectedValue = JOptionPane.showOptionDialog(msgShownComponent,
				panel, title,
				JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null,
				options, 0);
		return selectedValue;
	}
	
	/**
	 * <code>showMsgOkCance</code> Creative dialog with OK CANCEL options
	 * 
	 * @param msgShownComponent
	 *            the component the dialog is shown based on
	 * @param msg
	 *            information shown
	 * @return return values
	 */
	public static boolean showMsgOkCance(Component msgShownComponent,
			String msg) {
		// Two trailing newlines add blank lines under the text.
		msg += "\n\n";
		int input = JOptionPane.showConfirmDialog(msgShownComponent, msg,
				Language.Question, JOptionPane.OK_CANCEL_OPTION);

		// 0 is OK_OPTION; Cancel (2) and closing the window (-1) give false.
		if (input == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <code>showWarningMsgOkCancle</code> Show warning message dialog
	 * 
	 * @param msgShownComponent
	 *            the component message dialog is shown based
	 * @param msg
	 *            information shown
	 * @return <code>true<code> or <code>false<code>
	 */
	public static boolean showWarningMsgOkCancle(Component msgShownComponent,
			String msg) {
		msg += "\n\n";
		int input = JOptionPane.showConfirmDialog(msgShownComponent, msg,
				Language.Warning, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE);
		if (input == JOptionPane.OK_OPTION) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <code>showWarningMsgYesNo</code> Show warning message dialog
	 * 
	 * @param msgShownComponent
	 *            the component message dialog is shown based
	 * @param msg
	 *            information shown
	 * @return <code>true<code> or <code>false<code>
	 */
	public static boolean showWarningMsgYesNo(Component msgShownComponent,
			String msg) {
		msg += "\n\n";
		int input = JOptionPane.showConfirmDialog(msgShownComponent, msg,
				Language.Warning,
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		// YES_OPTION and OK_OPTION are both 0, so Yes returns true.
		if (input == JOptionPane.OK_OPTION) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <code>showInfoMsg</code> Show information message dialog
	 * 
	 * @param msgShownComponent
	 *            the component the message dialog is shown based on
	 * @param msg
	 *            message string
	 */
	public static void showInfoMsg(Component msgShownComponent, String msg) {
		showMessage(msgShownComponent, msg, null, JOptionPane.INFORMATION_MESSAGE, 1);
	}

	/**
	 * <code>showWarningMsg</code> Show warning message dialog
	 * 
	 * @param msgShownComponent
	 *            the component the message dialog is shown based on
	 * @param msg
	 *            message string
	 */
	public static void showWarningMsg(Component msgShownComponent, String msg) {
		showMessage(msgShownComponent, msg, null, JOptionPane.WARNING_MESSAGE, 1);
	}

	/**
	 * <code>showErrorMsg</code> Show error message dialog
	 * 
	 * @param msgShownComponent
	 *            the component the message dialog is shown based on
	 * @param msg
	 *            message string
	 */
	public static void showErrorMsg(Component msgShownComponent, String msg) {
		showMessage(msgShownComponent, msg, null, JOptionPane.ERROR_MESSAGE, 1);
	}

	/**
	 * <code>showErrorMsg</code> Show error message dialog
	 * 
	 * @param msgShownComponent
	 *            the component the message dialog is shown based on
	 * @param msg
	 *            message string
	 * @param e
	 *            Exception
	 */
	public static void showErrorMsg(Component msgShownComponent, String msg,
			Exception e) {
		showMessage(msgShownComponent, msg, e, JOptionPane.ERROR_MESSAGE, 1);
	}

	@SuppressWarnings("serial")
	private static void showMessage(final Component msgShownComponent,
			String msg, Exception e, int errorType, int stackIndex) {
		// From here on msg ends in two newlines, so the split below turns text "a" into the labels
		// "a", "" and "".
		msg += "\n\n";
		Debugger.print(msg, ++stackIndex, true, false, true);
		if (e != null)
			Debugger.print(e);

		switch (errorType) {
		case JOptionPane.INFORMATION_MESSAGE:
			JOptionPane.showMessageDialog(msgShownComponent, msg,
					Language.Information, JOptionPane.INFORMATION_MESSAGE);
			break;
		case JOptionPane.WARNING_MESSAGE:
			JOptionPane.showMessageDialog(msgShownComponent, msg,
					Language.Warning, JOptionPane.WARNING_MESSAGE);
			break;
		case JOptionPane.ERROR_MESSAGE:
			// On the server frame, an error also starts a 60 second countdown that ends by
			// stopping the service.
			if (msgShownComponent instanceof ServerFrame) {
				final JLabel labTimer = new JLabel();
				final JPanel panMsg = new JPanel(new GridLayout(0, 1));

				// JLabel does not break lines at a newline, so each line gets its own label in a
				// one-column grid.
				while (msg.contains("\n")) {
					panMsg.add(new JLabel(msg.substring(0, msg.indexOf("\n"))));
					msg = msg.substring(msg.indexOf("\n") + 1);
				}

				panMsg.add(new JLabel(msg));
				panMsg.add(labTimer, BorderLayout.SOUTH);
				panMsg.add(new JLabel());
				panMsg.add(labTimer);
				panMsg.add(new JLabel());

				// Count down, then stop the service
				Thread threadCountDown = new Thread() {
					public void run() {
						// Name the thread after the countdown timer
						setName(SysParam.ThreadConfig.THREAD_CountDownTimer.name());
						// i-- > 0 runs 60 times and shows 59 down to 0, one second apart.
						int i = 60;
						while (i-- > 0) {
							labTimer
									.setText(new StringBuilder(
											"<HTML>")
											.append(Language.Msg73)
											.append(
													"<FONT COLOR='red'> ")
											.append(i).append(
													"</FONT> s.</HTML>")
											.toString());
							panMsg.validate();
							panMsg.repaint();
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								// An interrupt means the dialog was closed in time, so the
								// thread returns without stopping the service below.
								return;
							}
						}

						// Skipped when no server frame is registered.
						if(ServerFrame.getFrame_2() != null)
						{
							ServerFrame.getFrame_2().stopService();
						}
					}
				};

				threadCountDown.start();
				// The message dialog is modal, so this call blocks until the user closes it.
				JOptionPane.showMessageDialog(msgShownComponent, panMsg,
						Language.Error,
						JOptionPane.ERROR_MESSAGE);

				// Closing the dialog before the countdown ends wakes the thread from its sleep.
				if (threadCountDown.isAlive()) {
					threadCountDown.interrupt();
				}
			} else {
				JOptionPane.showMessageDialog(msgShownComponent, msg,
						Language.Error,
						JOptionPane.ERROR_MESSAGE);
			}
			break;
		}
	}

	/**
	 * print error message on server console window
	 * 
	 * @param msg
	 */
	public static void printServerErrorMsg(String msg) {
		// Requires ServerFrame.getFrame_2() to be non-null. Continuation lines are indented by a
		// tab: "a\nb" prints as "Error message:", then "\ta" and "\tb".
		msg = msg.replaceAll("\n", "\n\t");
		ServerFrame.getFrame_2().printTimeln("Error message:\n\t" + msg);
		System.err
				.println("server error... look errors in server console!");
	}
	
	/**
	 * <code>showScrollMsg</code> Show text information in a scroll dialog
	 * 
	 * @param msgShownComponent
	 *            the component the message dialog is shown based on
	 * @param msg
	 *            message string
	 * @param optionType
	 * @param title
	 */
	public static void showScrollMsg(Component msgShownComponent,
			String msg, int optionType, String title) {
		JTextArea textArea = new JTextArea(msg);
		JScrollPane scrollPane = new JScrollPane(textArea);
		// Word wrapping keeps long lines within the 550 pixel width, so only vertical scrolling is
		// needed.
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		scrollPane.setPreferredSize(new Dimension(550, 300));

		// optionType is passed as the message type, so it selects the dialog icon.
		JOptionPane.showMessageDialog(msgShownComponent, scrollPane, title,
				optionType);
	}
	
	/**
	 * <code>showHtmlPage</code> Show html page in a dialog
	 * 
	 * @param msgShownComponent
	 *            the component the message dialog is shown based on
	 * @param vtMsg
	 *            html fragments of the page body
	 * @param optionType
	 * @param title
	 */
	public static void showHtmlPage(Component msgShownComponent,
			Vector<String> vtMsg, int optionType, String title) {
		String html = "<html><body>";
		// Fragments are joined with nothing between them; an empty vector gives an empty body.
		for (String msg : vtMsg) {
			html += msg;
		}
		html += "</body></html>";

		JScrollPane scrollPane = new JScrollPane(new JEditorPane(
				"text/html", html));
		scrollPane.setPreferredSize(new Dimension(500, 400));

		JOptionPane.showMessageDialog(msgShownComponent, scrollPane, title,
				optionType);
	}
}
