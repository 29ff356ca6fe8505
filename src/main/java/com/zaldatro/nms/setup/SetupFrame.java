/*
 * A base Swing window for a setup wizard. It loads and saves a properties configuration, keeps an
 * append-only UTF-8 log, and swaps full-page panels into the frame. ConfigurationPanel edits
 * database, ORB, name-service and memory settings in propConfig, with separate layouts for server
 * and client installs. ProcessPanel then reads those same properties to generate batch files from
 * templates, register an ODBC DSN, and create and fill a SQL Server database through sqlcmd.
 * Progress and errors go through printMessage into both the log file and the process panel's text
 * area. loadConfigFile must run before any panel is built, because the panels read propConfig
 * directly.
 */
package com.zaldatro.nms.setup;

import static com.zaldatro.nms.language.Language.*;
import static com.zaldatro.nms.setup.SysParam.*;

import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.ArgumentTokenizer;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.FileOperator;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.SystemOperator;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Concrete subclasses supply the real pages by extending the inner abstract panels; the frame
 * itself holds only the state those panels share.
 */
@SuppressWarnings("serial")
public class SetupFrame extends JFrame {

	/**
	 * True when the "eclipse" key appears among the startup arguments; createJenvFile then writes
	 * a classpath of workspace folders instead of jar files.
	 */
	protected boolean isEclipseWorkSpace;
	/**
	 * Shared configuration, created by loadConfigFile. Every panel reads it and updateConfig
	 * writes it, so it must be loaded before getParamPanel or any ProcessPanel step runs.
	 */
	protected Properties propConfig;

	/**
	 * Log writer opened by loadConfigFile; it stays null until then, and printMessage silently
	 * skips the file while it is null.
	 */
	protected PrintWriter pwLog;
	/**
	 * Text area and progress bar created by ProcessPanel's constructor and stored on the frame so
	 * printMessage can reach them; both stay null until a ProcessPanel exists.
	 */
	protected JTextArea txtArea;
	protected JProgressBar progressBar;

	public SetupFrame(String[] args, Dimension frameSize) {
		// Only the presence of the key is tested; any value given with it is ignored.
		ArgumentTokenizer tokenizer = new ArgumentTokenizer(args);
		if (tokenizer.containsKey("eclipse")) {
			this.isEclipseWorkSpace = true;
		}

		// Chooses the window icon from the build's version constant; cases 2, 3 and 5 share one
		// image, and any value not listed falls through to the default logo.
		switch (MakeVersion.VERSION) {
		case 2:
			setIconImage(UIFormatter.getImageFromResource(UIFormatter.URL_ICON_Logo1));
			break;
		case 4:
			this.setIconImage(UIFormatter.getImageFromResource(UIFormatter.URL_ICON_Logo_Zelax));
			break;
		case 3:
		case 5:
			this.setIconImage(UIFormatter.getImageFromResource(UIFormatter.URL_ICON_Logo1));
			break;
		default:
			this.setIconImage(UIFormatter.getImageFromResource(UIFormatter.URL_ICON_Logo));
			break;
		}
		this.setSize(frameSize);
		this.setResizable(false);
		this.setLocationRelativeTo(null);
		// The frame is sized, centred on screen with setLocationRelativeTo(null) and shown here,
		// before any page is set, so it appears empty until the caller calls setFramePage.
		this.setVisible(true);

		// Closing the window exits the whole JVM through exitSystem, which closes the log first.
		this.addWindowListener(new FrameExitListener());
	}

	/**
	 * Replaces the single page shown in the frame. validate re-lays out the new child and repaint
	 * clears the old one; without them Swing can keep showing the removed panel until something
	 * else forces a layout.
	 */
	protected void setFramePage(JPanel panel) {
		this.getContentPane().removeAll();
		this.getContentPane().add(panel);
		this.getContentPane().validate();
		this.getContentPane().repaint();
	}

	/**
	 * Closes the log writer so buffered lines reach disk, then ends the process with status 0
	 * whatever state the wizard is in.
	 */
	protected void exitSystem() {
		if (pwLog != null) {
			pwLog.close();
		}
		System.exit(0);
	}

	/**
	 * Opens the log and loads the configuration, in that order, so that failures while reading the
	 * configuration can already be logged. It can be called again, because any earlier log writer
	 * is closed first.
	 */
	protected void loadConfigFile(File fileConfig, File fileLog) {
		if (pwLog != null) {
			pwLog.close();
		}
		try {
			// FileOutputStream is opened in append mode, so entries from earlier runs are kept.
			FileOperator.createFile(fileLog);
			pwLog = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileLog, true), "UTF-8"));
		} catch (IOException e1) {
			String msg = Language.getMessage(Msg40, fileLog.getName());
			printMessage(msg, e1);
			UIMessage.showErrorMsg(this, msg);
			// A log that cannot be opened is fatal: the user sees the error and the JVM exits.
			exitSystem();
		}

		// A fresh Properties object replaces any previous one, so keys from an earlier load do not
		// survive a reload.
		propConfig = new Properties();
		// A missing file is not an error; propConfig stays empty and every getProperty call falls
		// back to the defaults in getParamPanel.
		if (fileConfig.exists()) {
			try {
				propConfig.load(new FileReader(fileConfig));
			} catch (Exception e) {
				String msg = Language.getMessage(Msg57, fileConfig.getName());
				printMessage(msg, e);
			}
		}
	}

	/**
	 * Rewrites the whole file with a timestamp header line and one key=value line per key. Keys
	 * are sorted through the TreeSet, so the output order is stable and alphabetical.
	 */
	protected void saveConfigFile(File fileConfig) {
		TreeSet<Object> tsKeys = new TreeSet<Object>(propConfig.keySet());
		String comment = "### " + TimeFormatter.getCurrentTime() + " updated.";
		try {
			FileOperator.createFile(fileConfig);
			PrintWriter pw = new PrintWriter(fileConfig);
			pw.println(comment);
			for (Object objkey : tsKeys) {
				String key = objkey.toString();
				String value = propConfig.getProperty(key);
				// quoteReplacement puts a backslash before each backslash and dollar sign, which
				// Properties.load then strips. For example, C:\Java is written as C:\\Java and
				// read back as C:\Java, so Windows paths survive a save and reload.
				value = Matcher.quoteReplacement(value);
				pw.println(key + "=" + value);
			}
			pw.close();
		} catch (IOException e) {
			String msg = Language.getMessage(Msg58, fileConfig.getName());
			printMessage(msg, e);
		}
	}

	protected void printMessage(String msg) {
		printMessage(msg, null);
	}

	/**
	 * Either argument may be null. Newlines are replaced by "..." so each log-file entry stays on
	 * one line; for example "a\nb" becomes "a...b ".
	 */
	protected void printMessage(String msg, Exception e) {
		String logMsg = "";
		if (msg != null) {
			logMsg += msg.replaceAll("\n", "...") + " ";
		}
		if (e != null) {
			logMsg += "[Exception]: " + e.getMessage().replaceAll("\n", "...");
		}
		if (pwLog != null) {
			// println ends the file entry and flush pushes it to disk at once, so the log is
			// complete even if exitSystem is reached abruptly.
			pwLog.println(TimeFormatter.getCurrentTime() + ": " + logMsg);
			pwLog.flush();
		}
		if (txtArea != null) {
			// The text area gets no line terminator from append, so one is added; moving the caret
			// to the end of the document keeps the newest line scrolled into view.
			logMsg += "\n";
			txtArea.append(TimeFormatter.getCurrentTime() + ": " + logMsg);
			txtArea.setCaretPosition(txtArea.getDocument().getLength());
		}
	}

	/**
	 * One listener serves both as a window listener and as a button action listener; either path
	 * calls exitSystem.
	 */
	protected class FrameExitListener extends WindowAdapter implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			exitSystem();
		}

		@Override
		public void windowClosing(WindowEvent e) {
			exitSystem();
		}
	}

	/**
	 * Base for pages that offer a language selector. setUILanguage is the hook subclasses override
	 * to relabel their own components.
	 */
	protected class MultiLangagePanel extends JPanel {

		private JLabel labLang;
		private JComboBox cboxLang;

		/**
		 * Builds the label and combo box and returns them in a right-aligned row. The label stays
		 * blank until setUILanguage is called.
		 */
		protected JPanel getLanguagePanel() {
			labLang = new JLabel();
			labLang.setForeground(Color.BLUE);

			cboxLang = new JComboBox(new String[] { LangEnglish, LangSCHINESE });
			// When VERSION is 4 the two-language combo is replaced by an English-only one, before
			// any listener is attached.
			if (MakeVersion.VERSION == 4) {
				cboxLang = new JComboBox(new String[] { LangEnglish});
			}
			// Preselection happens before the item listener is added, so showing the saved
			// language does not trigger a language switch.
			switch (RUNCODE) {
				case 2:
					cboxLang.setSelectedItem(LangSCHINESE);
					break;
				default:
					break;
			}
			cboxLang.addItemListener(new ComboBoxLanguageListerner());

			JPanel panel = new JPanel();
			panel.setLayout(new FlowLayout(FlowLayout.TRAILING));
			panel.add(labLang);
			panel.add(cboxLang);
			return panel;
		}

		/**
		 * The null guard allows this to be called before getLanguagePanel has built the label.
		 */
		protected void setUILanguage() {
			if (labLang != null) {
				labLang.setText(LanguageSet);
			}
		}

		private class ComboBoxLanguageListerner implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// A selection change fires a DESELECTED event for the old item and a SELECTED
				// event for the new one; only SELECTED is handled, so the switch runs once.
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}
				Object item = ((JComboBox) e.getSource()).getSelectedItem();
				// Simplified Chinese maps to RUNCODE 2 and every other choice to 0; the language
				// code passed on is then read back through getLangCodeName.
				if (item.equals(LangSCHINESE)) {
					RUNCODE = 2;
				} else {
					RUNCODE = 0;
				}
				String language = Language.getLangCodeName();
				// The Language instance is created only for its constructor's effect and is not
				// kept.
				new Language(new String[] { "-lang", language });

				// setUILanguage is called virtually, so a subclass override such as
				// ConfigurationPanel's also relabels all of its fields.
				MultiLangagePanel.this.setUILanguage();
				MultiLangagePanel.this.repaint();
			}
		}
	}

	/**
	 * A parameter page that builds its form from propConfig, checks the input and writes it back
	 * with updateConfig. Subclasses decide through isServerInstallation whether the server or the
	 * client layout and rules apply.
	 */
	protected abstract class ConfigurationPanel extends MultiLangagePanel {

		private JLabel labJavaPath;
		private JLabel labSqlHost;
		private JLabel labSqlUser;
		private JLabel labSqlUsername;
		private JLabel labSqlUserPwd;
		private JLabel labSqlEmsName;
		private JLabel labServerOrbHost;
		private JLabel labServerOrbPort;
		private JLabel labClientOrbHost;
		private JLabel labClientOrbPort;
		private JLabel labServerNamePort;
		private JLabel labClientNameHost;
		private JLabel labClientNamePort;
		private JLabel labMemAllocation;
		private JLabel labServerMem;
		private JLabel labClientMem;

		private JTextField txtJavaPath;
		private JRadioButton rbtSqlHostLocal;
		private JRadioButton rbtSqlHostRemote;
		private JTextField txtSqlHostRemote;
		private JTextField txtSqlUsername;
		private JPasswordField txtSqlUserPwd;
		private JTextField txtSqlEmsName;
		private JRadioButton rbtServerOrbHostDefault;
		private JRadioButton rbtServerOrbHostStatic;
		private JComboBox cboxServerOrbHostStatic;
		private JRadioButton rbtServerOrbPortDefault;
		private JRadioButton rbtServerOrbPortStatic;
		private JTextField txtServerOrbPortStatic;
		private JRadioButton rbtClientOrbHostDefault;
		private JRadioButton rbtClientOrbHostStatic;
		private JComboBox cboxClientOrbHostStatic;
		private JRadioButton rbtClientOrbPortDefault;
		private JRadioButton rbtClientOrbPortStatic;
		private JTextField txtClientOrbPortStatic;
		private JRadioButton rbtNameHostLocal;
		private JRadioButton rbtClientNameHostRemote;
		private JTextField txtNameHostRemote;
		private JTextField txtServerNamePort;
		private JTextField txtClientNamePort;
		private JTextField txtServerMem;
		private JTextField txtClientMem;

		private TitledBorder borderParameter;

		protected ConfigurationPanel() {
			super();
		}

		/**
		 * Builds every control with its value from propConfig, or a built-in default when the key
		 * is missing, and then lays out only the rows for the current installation type. It must
		 * run before setUILanguage, checkParameter or updateConfig, because those use the fields
		 * created here.
		 */
		protected JPanel getParamPanel() {
			String javaHome = propConfig.getProperty("javaPath", System.getProperty("java.home"));
			String sqlHost = propConfig.getProperty("dbServer", "127.0.0.1");
			// dbPara holds the database name, user and password encoded together; they are read
			// back as parameter indexes 0, 1 and 2, the same order in which updateConfig encodes
			// them.
			String sqlDbCode = propConfig.getProperty("dbPara");
			String serverOrbHost = propConfig.getProperty("serverORBHost", "default");
			String serverOrbPort = propConfig.getProperty("serverORBPort", "default");
			String clientOrbHost = propConfig.getProperty("clientORBHost", "default");
			String clientOrbPort = propConfig.getProperty("clientORBPort", "default");
			String serverOrbInitialPort = propConfig.getProperty("serverORBInitialPort", "900");
			String clientOrbInitialHost = propConfig.getProperty("clientORBInitialHost", "127.0.0.1");
			String clientOrbInitialPort = propConfig.getProperty("clientORBInitialPort", "900");
			String serverXmx = propConfig.getProperty("serverXmx", "512");
			String clientXmx = propConfig.getProperty("clientXmx", "512");

			String sqlEmsName = null;
			String sqlUser = null;
			String sqlPwd = null;
			if (sqlDbCode != null) {
				sqlEmsName = Encoder.getDbParamValue(sqlDbCode, 0);
				sqlUser = Encoder.getDbParamValue(sqlDbCode, 1);
				sqlPwd = Encoder.getDbParamValue(sqlDbCode, 2);
			}
			// The detected local addresses fill both ORB host combo boxes.
			String[] hostAddresses = SystemOperator.getHostAddresses(this, true);

			labJavaPath = new JLabel();
			labSqlHost = new JLabel();
			labSqlUser = new JLabel();
			labSqlUsername = new JLabel();
			labSqlUserPwd = new JLabel();
			labSqlEmsName = new JLabel();
			labServerOrbHost = new JLabel();
			labServerOrbPort = new JLabel();
			labClientOrbHost = new JLabel();
			labClientOrbPort = new JLabel();
			labServerNamePort = new JLabel();
			labClientNameHost = new JLabel();
			labClientNamePort = new JLabel();

			labMemAllocation = new JLabel();
			labServerMem = new JLabel();
			labClientMem = new JLabel();

			txtJavaPath = new JTextField(javaHome, 30);

			rbtSqlHostLocal = new JRadioButton();
			rbtSqlHostRemote = new JRadioButton();
			txtSqlHostRemote = new JTextField(10);
			ButtonGroup groupSqlHost = new ButtonGroup();
			groupSqlHost.add(rbtSqlHostLocal);
			groupSqlHost.add(rbtSqlHostRemote);
			// The listener is attached before setSelected so that selecting "local" fires it and
			// disables the remote host field. When "remote" is preselected no event reaches this
			// listener and the field stays enabled.
			rbtSqlHostLocal.addItemListener(new RbtSQLHostLocalListener());
			if (sqlHost.equals("127.0.0.1")) {
				rbtSqlHostLocal.setSelected(true);
			} else {
				rbtSqlHostRemote.setSelected(true);
				txtSqlHostRemote.setText(sqlHost);
			}

			// Defaults are used when dbPara is missing: user "sa", an empty password and database
			// name "ems".
			txtSqlUsername = new JTextField(sqlUser != null ? sqlUser : "sa", 10);
			txtSqlUserPwd = new JPasswordField(sqlPwd != null ? sqlPwd : "", 10);
			txtSqlEmsName = new JTextField(sqlEmsName != null ? sqlEmsName : "ems", 10);

			rbtServerOrbHostDefault = new JRadioButton();
			rbtServerOrbHostStatic = new JRadioButton();
			cboxServerOrbHostStatic = new JComboBox(hostAddresses);
			// The combo box is editable so an address not found on this machine can be typed in.
			cboxServerOrbHostStatic.setEditable(true);
			ButtonGroup groupOrbHostServer = new ButtonGroup();
			groupOrbHostServer.add(rbtServerOrbHostDefault);
			groupOrbHostServer.add(rbtServerOrbHostStatic);
			rbtServerOrbHostDefault.addItemListener(new RbtORBHostDefaultListener());
			// "default" is matched ignoring case. Any other value selects "static", and a saved
			// host not among the detected addresses is added to the list first, so setSelectedItem
			// can show it.
			if (serverOrbHost.equalsIgnoreCase("default")) {
				rbtServerOrbHostDefault.setSelected(true);
			} else {
				rbtServerOrbHostStatic.setSelected(true);
				DefaultComboBoxModel model = (DefaultComboBoxModel) cboxServerOrbHostStatic.getModel();
				if (model.getIndexOf(serverOrbHost) == -1) {
					model.addElement(serverOrbHost);
				}
				cboxServerOrbHostStatic.setSelectedItem(serverOrbHost);
			}

			rbtServerOrbPortDefault = new JRadioButton();
			rbtServerOrbPortStatic = new JRadioButton();
			txtServerOrbPortStatic = new JTextField(10);
			ButtonGroup groupOrbPortServer = new ButtonGroup();
			groupOrbPortServer.add(rbtServerOrbPortDefault);
			groupOrbPortServer.add(rbtServerOrbPortStatic);
			rbtServerOrbPortDefault.addItemListener(new RbtORBPortDefaultListener());
			// The port text field is filled only when a static port was saved; with "default" it
			// stays empty and is disabled by the listener.
			if (serverOrbPort.equalsIgnoreCase("default")) {
				rbtServerOrbPortDefault.setSelected(true);
			} else {
				rbtServerOrbPortStatic.setSelected(true);
				txtServerOrbPortStatic.setText(serverOrbPort);
			}

			rbtClientOrbHostDefault = new JRadioButton();
			rbtClientOrbHostStatic = new JRadioButton();
			cboxClientOrbHostStatic = new JComboBox(hostAddresses);
			cboxClientOrbHostStatic.setEditable(true);
			ButtonGroup groupOrbHostClient = new ButtonGroup();
			groupOrbHostClient.add(rbtClientOrbHostDefault);
			groupOrbHostClient.add(rbtClientOrbHostStatic);
			// The same listener class serves the server and client host groups and tells them
			// apart by event source.
			rbtClientOrbHostDefault.addItemListener(new RbtORBHostDefaultListener());
			if (clientOrbHost.equalsIgnoreCase("default")) {
				rbtClientOrbHostDefault.setSelected(true);
			} else {
				rbtClientOrbHostStatic.setSelected(true);
				DefaultComboBoxModel model = (DefaultComboBoxModel) cboxClientOrbHostStatic.getModel();
				if (model.getIndexOf(clientOrbHost) == -1) {
					model.addElement(clientOrbHost);
				}
				cboxClientOrbHostStatic.setSelectedItem(clientOrbHost);
			}

			rbtClientOrbPortDefault = new JRadioButton();
			rbtClientOrbPortStatic = new JRadioButton();
			txtClientOrbPortStatic = new JTextField(10);
			ButtonGroup groupOrbPortClient = new ButtonGroup();
			groupOrbPortClient.add(rbtClientOrbPortDefault);
			groupOrbPortClient.add(rbtClientOrbPortStatic);
			rbtClientOrbPortDefault.addItemListener(new RbtORBPortDefaultListener());
			if (clientOrbPort.equalsIgnoreCase("default")) {
				rbtClientOrbPortDefault.setSelected(true);
			} else {
				rbtClientOrbPortStatic.setSelected(true);
				txtClientOrbPortStatic.setText(clientOrbPort);
			}

			rbtNameHostLocal = new JRadioButton();
			rbtClientNameHostRemote = new JRadioButton();
			txtNameHostRemote = new JTextField(10);
			ButtonGroup groupEmslHost = new ButtonGroup();
			groupEmslHost.add(rbtNameHostLocal);
			groupEmslHost.add(rbtClientNameHostRemote);
			rbtNameHostLocal.addItemListener(new RbtEmsHostLocalListener());
			if (clientOrbInitialHost.equals("127.0.0.1")) {
				rbtNameHostLocal.setSelected(true);
			} else {
				rbtClientNameHostRemote.setSelected(true);
				txtNameHostRemote.setText(clientOrbInitialHost);
			}

			txtServerNamePort = new JTextField(serverOrbInitialPort, 10);
			txtClientNamePort = new JTextField(clientOrbInitialPort, 10);

			txtServerMem = new JTextField(serverXmx, 5);
			txtClientMem = new JTextField(clientXmx, 5);

			borderParameter = UIFormatter.getTitleBorder(ParameterSetting, 2);

			JPanel panel = new JPanel(new GridBagLayout());
			panel.setBorder(borderParameter);
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, 5, 2, 5);
			gc.weightx = 1;

			// Pixel gap between a control and its neighbour inside each horizontal box.
			int columnGap = 5;
			// The server layout shows the database, server ORB, server name-port and both memory
			// rows. The client layout shows the name-service host and port, client ORB and client
			// memory rows only. Controls left out of the layout still exist and keep their loaded
			// values.
			if (isServerInstallation()) {
				gc.insets.top = 0;
				gc.insets.left = 5;
				gc.gridwidth = 1;
				panel.add(labSqlHost, gc);
				// REMAINDER makes this component the last in its GridBag row, so the next add
				// starts a new row; gridwidth 1 puts a label in the first column.
				gc.gridwidth = GridBagConstraints.REMAINDER;
				Box boxSqlHostRemote = Box.createHorizontalBox();
				boxSqlHostRemote.add(rbtSqlHostLocal);
				boxSqlHostRemote.add(Box.createHorizontalStrut(20));
				boxSqlHostRemote.add(rbtSqlHostRemote);
				boxSqlHostRemote.add(Box.createHorizontalStrut(columnGap));
				boxSqlHostRemote.add(txtSqlHostRemote);
				panel.add(boxSqlHostRemote, gc);

				gc.insets.top = 0;
				gc.gridwidth = 1;
				panel.add(labSqlUser, gc);
				Box boxSqlUsername = Box.createHorizontalBox();
				boxSqlUsername.add(labSqlUsername);
				boxSqlUsername.add(Box.createHorizontalStrut(columnGap));
				boxSqlUsername.add(txtSqlUsername);
				panel.add(boxSqlUsername, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				Box boxSqlUserPwd = Box.createHorizontalBox();
				boxSqlUserPwd.add(labSqlUserPwd);
				boxSqlUserPwd.add(Box.createHorizontalStrut(columnGap));
				boxSqlUserPwd.add(txtSqlUserPwd);
				panel.add(boxSqlUserPwd, gc);
				gc.gridwidth = 1;
				panel.add(labSqlEmsName, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(txtSqlEmsName, gc);

				// A top inset of 10 separates this group of rows from the one above; following
				// rows reset it to 0.
				gc.insets.top = 10;
				gc.gridwidth = 1;
				panel.add(labServerOrbHost, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				Box boxOrbHostStatic = Box.createHorizontalBox();
				boxOrbHostStatic.add(rbtServerOrbHostDefault);
				boxOrbHostStatic.add(Box.createHorizontalStrut(20));
				boxOrbHostStatic.add(rbtServerOrbHostStatic);
				boxOrbHostStatic.add(Box.createHorizontalStrut(columnGap));
				boxOrbHostStatic.add(cboxServerOrbHostStatic);
				panel.add(boxOrbHostStatic, gc);

				gc.insets.top = 0;
				gc.gridwidth = 1;
				panel.add(labServerOrbPort, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				Box boxOrbPortStatic = Box.createHorizontalBox();
				boxOrbPortStatic.add(rbtServerOrbPortDefault);
				boxOrbPortStatic.add(Box.createHorizontalStrut(20));
				boxOrbPortStatic.add(rbtServerOrbPortStatic);
				boxOrbPortStatic.add(Box.createHorizontalStrut(columnGap));
				boxOrbPortStatic.add(txtServerOrbPortStatic);
				panel.add(boxOrbPortStatic, gc);

				gc.gridwidth = 1;
				panel.add(labServerNamePort, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(txtServerNamePort, gc);

				gc.insets.top = 10;
				gc.insets.bottom = 10;
				gc.gridwidth = 1;
				panel.add(labMemAllocation, gc);
				Box boxServerMem = Box.createHorizontalBox();
				boxServerMem.add(labServerMem);
				boxServerMem.add(Box.createHorizontalStrut(columnGap));
				boxServerMem.add(txtServerMem);
				boxServerMem.add(Box.createHorizontalStrut(columnGap));
				boxServerMem.add(new JLabel("MB"));
				panel.add(boxServerMem, gc);
				Box boxClientMem = Box.createHorizontalBox();
				boxClientMem.add(labClientMem);
				boxClientMem.add(Box.createHorizontalStrut(columnGap));
				boxClientMem.add(txtClientMem);
				boxClientMem.add(Box.createHorizontalStrut(columnGap));
				boxClientMem.add(new JLabel("MB"));
				panel.add(boxClientMem, gc);
			} else {
				gc.insets.top = 0;
				gc.insets.left = 5;
				gc.gridwidth = 1;
				panel.add(labClientNameHost, gc);
				Box boxEmsHost = Box.createHorizontalBox();
				boxEmsHost.add(rbtNameHostLocal);
				boxEmsHost.add(Box.createHorizontalStrut(20));
				boxEmsHost.add(rbtClientNameHostRemote);
				boxEmsHost.add(Box.createHorizontalStrut(columnGap));
				boxEmsHost.add(txtNameHostRemote);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(boxEmsHost, gc);

				gc.insets.top = 0;
				gc.gridwidth = 1;
				panel.add(labClientNamePort, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(txtClientNamePort, gc);

				gc.insets.top = 10;
				gc.gridwidth = 1;
				panel.add(labClientOrbHost, gc);
				Box boxOrbHost = Box.createHorizontalBox();
				boxOrbHost.add(rbtClientOrbHostDefault);
				boxOrbHost.add(Box.createHorizontalStrut(20));
				boxOrbHost.add(rbtClientOrbHostStatic);
				boxOrbHost.add(Box.createHorizontalStrut(columnGap));
				boxOrbHost.add(cboxClientOrbHostStatic);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(boxOrbHost, gc);

				gc.insets.top = 0;
				gc.gridwidth = 1;
				panel.add(labClientOrbPort, gc);
				Box boxOrbPort = Box.createHorizontalBox();
				boxOrbPort.add(rbtClientOrbPortDefault);
				boxOrbPort.add(Box.createHorizontalStrut(20));
				boxOrbPort.add(rbtClientOrbPortStatic);
				boxOrbPort.add(Box.createHorizontalStrut(columnGap));
				boxOrbPort.add(txtClientOrbPortStatic);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(boxOrbPort, gc);

				gc.insets.top = 10;
				gc.insets.bottom = 10;
				gc.gridwidth = 1;
				panel.add(labMemAllocation, gc);
				Box boxClientMem = Box.createHorizontalBox();
				boxClientMem.add(labClientMem);
				boxClientMem.add(Box.createHorizontalStrut(columnGap));
				boxClientMem.add(txtClientMem);
				boxClientMem.add(Box.createHorizontalStrut(columnGap));
				boxClientMem.add(new JLabel("MB"));
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(boxClientMem, gc);
			}
			return panel;
		}

		/**
		 * Calls the parent first to relabel the language label, then sets the text of every label,
		 * radio button and the border title from the current language strings. It throws if
		 * getParamPanel has not created the components yet.
		 */
		protected void setUILanguage() {
			super.setUILanguage();

			labJavaPath.setText(JavaJREPATH);
			labSqlHost.setText(DatabaseServerIP);
			rbtSqlHostLocal.setText(Local);
			rbtSqlHostRemote.setText(Remote);
			labSqlUser.setText(DatabaseUser);
			labSqlUsername.setText(Username);
			labSqlUserPwd.setText(Password);
			labSqlEmsName.setText(DatabaseName);

			labServerOrbHost.setText(ServerIpAddress);
			rbtServerOrbHostDefault.setText(Default);
			rbtServerOrbHostStatic.setText(Static);
			labServerOrbPort.setText(ServerServicePort);
			rbtServerOrbPortDefault.setText(Default);
			rbtServerOrbPortStatic.setText(Static);
			labClientOrbHost.setText(ClientIPAddress);
			rbtClientOrbHostDefault.setText(Default);
			rbtClientOrbHostStatic.setText(Static);
			labClientOrbPort.setText(ClientServicePort);
			rbtClientOrbPortDefault.setText(Default);
			rbtClientOrbPortStatic.setText(Static);

			// In the client layout the name-service host row reuses the server IP address caption.
			labClientNameHost.setText(ServerIpAddress);
			rbtNameHostLocal.setText(Local);
			rbtClientNameHostRemote.setText(Remote);
			labServerNamePort.setText(NameServicePort);
			labClientNamePort.setText(NameServicePort);

			labMemAllocation.setText(MemoryAllocation);
			labServerMem.setText(Server1);
			labClientMem.setText(Client);

			borderParameter.setTitle(ParameterSetting);
		}

		/**
		 * Disables the remote host field whenever "local" is selected. Because the two buttons
		 * share a ButtonGroup, a click on either one changes "local" and fires this listener.
		 */
		private class RbtSQLHostLocalListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				txtSqlHostRemote.setEnabled(!rbtSqlHostLocal.isSelected());
			}
		}

		private class RbtEmsHostLocalListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				txtNameHostRemote.setEnabled(!rbtNameHostLocal.isSelected());
			}
		}

		/**
		 * Shared by both default-host buttons and dispatched by event source; a static host combo
		 * box is enabled only while its "default" button is unselected.
		 */
		private class RbtORBHostDefaultListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getSource().equals(rbtServerOrbHostDefault)) {
					cboxServerOrbHostStatic.setEnabled(!rbtServerOrbHostDefault.isSelected());
				} else if (e.getSource().equals(rbtClientOrbHostDefault)) {
					cboxClientOrbHostStatic.setEnabled(!rbtClientOrbHostDefault.isSelected());
				}
			}
		}

		private class RbtORBPortDefaultListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getSource().equals(rbtServerOrbPortDefault)) {
					txtServerOrbPortStatic.setEnabled(!rbtServerOrbPortDefault.isSelected());
				} else if (e.getSource().equals(rbtClientOrbPortDefault)) {
					txtClientOrbPortStatic.setEnabled(!rbtClientOrbPortDefault.isSelected());
				}
			}
		}

		/**
		 * Chooses between the server and client layout, validation rules and configuration keys.
		 */
		protected abstract boolean isServerInstallation();

		/**
		 * Validates the form from top to bottom and returns false at the first check that fails,
		 * so later fields are not examined. It returns true only when every check for the current
		 * installation type passes. The client memory size is checked in both modes.
		 */
		protected boolean checkParameter() {
			if (!InputChecker.checkEmptyInput(getRootPane(), labJavaPath.getText(), txtJavaPath.getText())) {
				return false;
			}
			// The Java path must contain bin/java.exe (bin/java where the launcher has no .exe, as on Linux).
			File fileJavaExe = new File(txtJavaPath.getText() + java.io.File.separator + "bin" + java.io.File.separator + (java.io.File.separatorChar == '\\' ? "java.exe" : "java"));
			if (!fileJavaExe.exists()) {
				UIMessage.showErrorMsg(getRootPane(), Msg42);
				return false;
			}
			if (isServerInstallation()) {
				if (rbtSqlHostRemote.isSelected()) {
					if (!InputChecker.checkEmptyInput(getRootPane(), labSqlHost.getText(), txtSqlHostRemote.getText())) {
						return false;
					}
					// checkIpFormat signals failure by returning null.
					if (InputChecker.checkIpFormat(getRootPane(), labSqlHost.getText(), txtSqlHostRemote.getText()) == null) {
						return false;
					}
				}
				if (!InputChecker.checkEmptyInput(getRootPane(), labSqlUser.getText(), txtSqlUsername.getText())) {
					return false;
				}
				// An empty database password does not fail by itself; the user is warned and may
				// confirm to go on or decline to stay on the page.
				if (txtSqlUserPwd.getPassword().length == 0 && isServerInstallation()) {
					if (!UIMessage.showWarningMsgYesNo(getRootPane(), Msg60)) {
						return false;
					}
				}
				if (!InputChecker.checkEmptyInput(getRootPane(), labSqlEmsName.getText(), txtSqlEmsName.getText())) {
					return false;
				}
				if (rbtServerOrbPortStatic.isSelected()) {
					if (!InputChecker.checkEmptyInput(getRootPane(), labServerOrbPort.getText(), txtServerOrbPortStatic.getText()) ||
						!InputChecker.checkNumberServicePort(getRootPane(), labServerOrbPort.getText(), txtServerOrbPortStatic.getText())) {
						return false;
					}
				}
				if (!InputChecker.checkEmptyInput(getRootPane(), labServerNamePort.getText(), txtServerNamePort.getText())
 || !InputChecker.checkNumberServicePort(getRootPane(), labServerNamePort.getText(), txtServerNamePort.getText())) {
					return false;
				}
				// The memory value must be a number of at least 512 (megabytes, as the row label
				// shows).
				if (!InputChecker.checkEmptyInput(getRootPane(), labMemAllocation.getText() + " " + labServerMem.getText(), txtServerMem.getText())
						  || !InputChecker.checkNumberMin(getRootPane(), labMemAllocation.getText() + " " + labServerMem.getText(), txtServerMem.getText(), 512)) {
					return false;
				}
			} else {
				if (rbtClientNameHostRemote.isSelected()) {
					if (!InputChecker.checkEmptyInput(getRootPane(), labClientNameHost.getText(), txtNameHostRemote.getText())) {
						return false;
					}
					if (InputChecker.checkIpFormat(this, labClientNameHost.getText(), txtNameHostRemote.getText()) == null) {
						return false;
					}
				}
				if (!InputChecker.checkEmptyInput(getRootPane(), labClientNamePort.getText(), txtClientNamePort.getText())
						  || !InputChecker.checkNumberServicePort(getRootPane(), labClientNamePort.getText(), txtClientNamePort.getText())) {
					return false;
				}
				if (rbtClientOrbPortStatic.isSelected()) {
					if (!InputChecker.checkEmptyInput(getRootPane(), labClientOrbPort.getText(), txtClientOrbPortStatic.getText()) ||
						!InputChecker.checkNumberServicePort(getRootPane(), labClientOrbPort.getText(), txtClientOrbPortStatic.getText())) {
						return false;
					}
				}
			}
			if (!InputChecker.checkEmptyInput(getRootPane(), labMemAllocation.getText() + " " + labClientMem.getText(), txtClientMem.getText())
					  || !InputChecker.checkNumberMin(getRootPane(), labMemAllocation.getText() + " " + labClientMem.getText(), txtClientMem.getText(), 512)) {
				return false;
			}
			return true;
		}

		/**
		 * Copies the form into propConfig without saving it; saveConfigFile must be called to
		 * persist it. Both server and client ORB keys are written in either mode, so the hidden
		 * group keeps the values it was loaded with.
		 */
		protected void updateConfig() {
			// The order name, user, password matches indexes 0, 1 and 2 used by
			// Encoder.getDbParamValue wherever dbPara is read.
			String[] dbCodeArgs = { txtSqlEmsName.getText(), txtSqlUsername.getText(), new String(txtSqlUserPwd.getPassword()) };
			propConfig.setProperty("javaPath", txtJavaPath.getText());
			if (rbtSqlHostLocal.isSelected()) {
				propConfig.setProperty("dbServer", "127.0.0.1");
			} else {
				propConfig.setProperty("dbServer", txtSqlHostRemote.getText());
			}
			propConfig.setProperty("dbPara", Encoder.getSimpleEncode(dbCodeArgs));
			if (rbtServerOrbHostDefault.isSelected()) {
				propConfig.setProperty("serverORBHost", "default");
			} else {
				// The combo box is editable, so getSelectedItem can return text the user typed as
				// well as a listed address.
				propConfig.setProperty("serverORBHost", cboxServerOrbHostStatic.getSelectedItem().toString());
			}
			if (rbtServerOrbPortDefault.isSelected()) {
				propConfig.setProperty("serverORBPort", "default");
			} else {
				propConfig.setProperty("serverORBPort", txtServerOrbPortStatic.getText());
			}
			if (rbtClientOrbHostDefault.isSelected()) {
				propConfig.setProperty("clientORBHost", "default");
			} else {
				propConfig.setProperty("clientORBHost", cboxClientOrbHostStatic.getSelectedItem().toString());
			}
			if (rbtClientOrbPortDefault.isSelected()) {
				propConfig.setProperty("clientORBPort", "default");
			} else {
				propConfig.setProperty("clientORBPort", txtClientOrbPortStatic.getText());
			}
			if (isServerInstallation()) {
				propConfig.setProperty("serverORBInitialHost", "127.0.0.1");
				propConfig.setProperty("clientORBInitialHost", "127.0.0.1");
				propConfig.setProperty("serverORBInitialPort", txtServerNamePort.getText());
				propConfig.setProperty("clientORBInitialPort", txtServerNamePort.getText());
			} else {
				if (rbtNameHostLocal.isSelected()) {
					propConfig.setProperty("clientORBInitialHost", "127.0.0.1");
				} else {
					propConfig.setProperty("clientORBInitialHost", txtNameHostRemote.getText());
				}
				propConfig.setProperty("clientORBInitialPort", txtClientNamePort.getText());
			}
			propConfig.setProperty("serverXmx", txtServerMem.getText());
			propConfig.setProperty("clientXmx", txtClientMem.getText());
		}
	}

	/**
	 * Base for the install-progress page. Its steps return true on success; on failure they log
	 * the error, show it to the user and return false, and the subclass decides the order of the
	 * steps and what to do next.
	 */
	protected abstract class ProcessPanel extends JPanel {

		/**
		 * Created lazily by testDBConnection and reused by checkDBVersion, so a connection test
		 * must run before the version check.
		 */
		protected DbDriver dbDriver;
		protected JButton btBack;
		/**
		 * The command is run by name, so the executable must be found on the system search path.
		 */
		private String sqlcmd = "sqlcmd";

		public ProcessPanel() {
			init();
		}

		private void init() {
			this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

			this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			this.add(getInstallationPanel());
			this.add(getButtonPanel());
		}

		private JPanel getInstallationPanel() {
			// Assigning the outer frame's txtArea routes every later printMessage call into this
			// page's text area.
			txtArea = new JTextArea();
			txtArea.setEditable(false);
			txtArea.setLineWrap(true);
			JPanel panArea = new JPanel(new BorderLayout());
			panArea.setBorder(UIFormatter.getTitleBorder(Installation, 2));
			panArea.add(new JScrollPane(txtArea));

			progressBar = new JProgressBar();
			// Steps add 5, and the data-loading thread adds 2, per tick; 150 is the scale those
			// increments fill. Extra increments beyond the maximum are clamped by JProgressBar.
			progressBar.setMaximum(150);

			JPanel panel = new JPanel(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.weightx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.weighty = 1;
			panel.add(panArea, gc);
			gc.weighty = 0;
			panel.add(Box.createVerticalStrut(10), gc);
			gc.insets.bottom = 20;
			panel.add(progressBar, gc);
			return panel;
		}

		private JPanel getButtonPanel() {
			btBack = UIFormatter.getButtonWidthDefault("< " + Back1);
			JButton btExit = UIFormatter.getButtonWidthDefault(Exit);
			btBack.addActionListener(new ButtonBackListener());
			btExit.addActionListener(new ButtonExitListener());

			JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
			panel.add(btBack);
			panel.add(btExit);
			return panel;
		}

		/**
		 * Adds to the current value rather than setting it, so each completed step moves the bar
		 * forward by its share.
		 */
		protected void addProgressBarValue(int value) {
			progressBar.setValue(progressBar.getValue() + value);
		}

		/**
		 * Fills the placeholders in the Java-environment template and writes the batch file under
		 * emsPath, or into the working directory when emsPath is null. The template is always read
		 * from its fixed path, whatever emsPath is.
		 */
		protected boolean createJenvFile(String emsPath) {
			String emsHome = (emsPath == null ? "" : emsPath + java.io.File.separator);
			String javaPath = propConfig.getProperty("javaPath");

			StringBuffer path = new StringBuffer(javaPath);
			// Doubles each backslash because replaceAll treats a backslash in the replacement as
			// an escape. The i++ skips the newly inserted character so it is not doubled again;
			// for example C:\Java\jre becomes C:\\Java\\jre in the buffer and is written out as
			// C:\Java\jre.
			for (int i = 0; i < path.length(); i++) {
				if (path.charAt(i) == '\\') {
					i++;
					path.insert(i, '\\');
				}
			}
			// In Java source this literal is .\\lib\\EMS.jar;.\\lib\\Mail.jar, which replaceAll
			// turns into the single-backslash classpath .\lib\EMS.jar;.\lib\Mail.jar.
			String classPath = ".\\\\lib\\\\EMS.jar;.\\\\lib\\\\Mail.jar";
			if (isEclipseWorkSpace) {
				classPath = "bin;src_Adventnet";
			}

			File fileConf = new File(FILEPATH_JenvConf);
			File fileBat = new File(emsHome + FILEPATH_JenvBat);

			try {
				if (!fileConf.exists()) {
					// A missing template is reported through the same catch block as an I/O
					// failure, so the user gets one error message naming the batch file.
					throw new Exception(Language.getMessage(Language.Msg41, fileConf.getName()));
				}
				BufferedReader br = new BufferedReader(new FileReader(fileConf));
				PrintWriter pw = new PrintWriter(new FileWriter(fileBat));

				String s = null;
				while ((s = br.readLine()) != null) {
					s = s.replaceAll("<JarFile>", classPath);
					s = s.replaceAll("<JrePath>", path.toString());
					pw.println(s);
				}
				br.close();
				pw.close();
				java.lang.Thread.sleep(500);
			} catch (Exception e) {
				String msg = Language.getMessage(Msg46, fileBat.getName());
				printMessage(msg, e);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}
			addProgressBarValue(5);
			printMessage(Language.getMessage(Msg51, fileBat.getName()));
			return true;
		}

		/**
		 * Generates three batch files from a table of rows, each holding a template path, an
		 * output file and a run class. Only the server row has a run class. Each file adds 5 to
		 * the progress bar, 15 in all. The loop stops at the first failure and leaves any files
		 * already written in place.
		 */
		protected boolean createServerFile(String emsPath) {
			String emsHome = (emsPath == null ? "" : emsPath + java.io.File.separator);
			String memUsage = propConfig.getProperty("serverXmx");
			String[][] serverFiles = new String[][] { { FILEPATH_ServerConf, emsHome + "server.bat", "NMSServer" },
					{ FILEPATH_EmsServerConf, emsHome + "ems_server.bat", null },
					{ FILEPATH_CorbaConf, emsHome + "corba.bat", null }, };
			for (int i = 0; i < serverFiles.length; i++) {
				File fileConf = new File(serverFiles[i][0]);
				File fileBat = new File(serverFiles[i][1]);
				String runClass = serverFiles[i][2];
				String javaArgs = null;
				// The server script gets a heap limit and its main class, for example -Xmx512m
				// NMSServer, and the CORBA script gets the name-service port, for example
				// -ORBInitialPort 900. The middle row keeps javaArgs null.
				if (fileConf.getPath().equals(FILEPATH_ServerConf)) {
					javaArgs = "-Xmx" + memUsage + "m " + runClass;
				} else if (fileConf.getPath().equals(FILEPATH_CorbaConf)) {
					javaArgs = "-ORBInitialPort " + propConfig.getProperty("serverORBInitialPort");
				}

				try {
					if (!fileConf.exists()) {
						throw new Exception(Language.getMessage(Language.Msg41, fileConf.getName()));
					}
					BufferedReader bw = new BufferedReader(new FileReader(fileConf));
					PrintWriter pw = new PrintWriter(new FileWriter(fileBat));

					String s;
					while ((s = bw.readLine()) != null) {
						s = s.replaceAll("<JavaArgs>", javaArgs);
						pw.println(s);
					}
					bw.close();
					pw.close();
					// Each step pauses half a second after writing its file before it reports
					// success.
					java.lang.Thread.sleep(500);
				} catch (Exception e) {
					String msg = Language.getMessage(Msg46, fileBat.getName());
					printMessage(msg, e);
					UIMessage.showErrorMsg(this, msg);
					return false;
				}
				addProgressBarValue(5);
				printMessage(Language.getMessage(Msg51, fileBat.getName()));
			}
			return true;
		}

		/**
		 * Like createClientFile, but with a fixed argument string and no memory setting.
		 */
		protected boolean createAdminFile(String emsPath) {
			String emsHome = (emsPath == null ? "" : emsPath + java.io.File.separator);
			String javaArgs = "NMSAdmin";

			File fileConf = new File(FILEPATH_AdminConf);
			File fileBat = new File(emsHome + "admin.bat");

			try {
				if (!fileConf.exists()) {
					throw new Exception(Language.getMessage(Language.Msg41, fileConf.getName()));
				}
				BufferedReader br = new BufferedReader(new FileReader(fileConf));
				PrintWriter pw = new PrintWriter(new FileWriter(fileBat));

				String s;
				while ((s = br.readLine()) != null) {
					s = s.replaceAll("<JavaArgs>", javaArgs);
					pw.println(s);
				}
				br.close();
				pw.close();
				java.lang.Thread.sleep(500);
			} catch (Exception e) {
				String msg = Language.getMessage(Msg46, fileBat.getName());
				printMessage(msg, e);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}
			addProgressBarValue(5);
			printMessage(Language.getMessage(Msg51, fileBat.getName()));
			return true;
		}

		protected boolean createClientFile(String emsPath) {
			String emsHome = (emsPath == null ? "" : emsPath + java.io.File.separator);
			String memUsage = propConfig.getProperty("clientXmx");
			// For example, clientXmx of 512 gives "-Xmx512m NMSClient " including the trailing
			// space.
			String javaArgs = "-Xmx" + memUsage + "m NMSClient ";

			File fileConf = new File(FILEPATH_ClientConf);
			File fileBat = new File(emsHome + "client.bat");

			try {
				if (!fileConf.exists()) {
					throw new Exception(Language.getMessage(Language.Msg41, fileConf.getName()));
				}
				BufferedReader br = new BufferedReader(new FileReader(fileConf));
				PrintWriter pw = new PrintWriter(new FileWriter(fileBat));

				String s;
				while ((s = br.readLine()) != null) {
					s = s.replaceAll("<JavaArgs>", javaArgs);
					pw.println(s);
				}
				br.close();
				pw.close();
				java.lang.Thread.sleep(500);
			} catch (Exception e) {
				String msg = Language.getMessage(Msg46, fileBat.getName());
				printMessage(msg, e);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}
			addProgressBarValue(5);
			printMessage(Language.getMessage(Msg51, fileBat.getName()));
			return true;
		}

		/**
		 * Connects through an ODBC DSN named after the configured database. When isCreateDSN is
		 * true the DSN is first registered to point at that database; createDB passes false after
		 * pointing the same DSN at master itself.
		 */
		protected boolean testDBConnection(boolean isCreateDSN) {
			printMessage(Msg81);

			String dbCode = propConfig.getProperty("dbPara");
			String sqlDbName = Encoder.getDbParamValue(dbCode, 0);
			String sqlUser = Encoder.getDbParamValue(dbCode, 1);
			String sqlPwd = Encoder.getDbParamValue(dbCode, 2);

			if (isCreateDSN) {
				if (!setODBC_DSN(sqlDbName)) {
					return false;
				}
			}
			// The driver is created once and kept, so later steps reuse it.
			if (dbDriver == null) {
				dbDriver = new DbDriver(false);
			}
			// The jdbc:odbc: URL selects the JDBC-ODBC bridge with the DSN name, so the DSN must
			// already be registered.
			if (!dbDriver.testConnection("jdbc:odbc:" + sqlDbName, sqlUser, sqlPwd)) {
				return false;
			}
			addProgressBarValue(5);
			printMessage(Msg82);
			return true;
		}

		/**
		 * The order matters. The DSN is first pointed at master, because the target database may
		 * not exist yet. The connection test then creates dbDriver, which checkDBVersion needs.
		 * The target database is dropped if present and created again. Finally the DSN is pointed
		 * back at the new database, and this runs on failure too.
		 */
		protected boolean createDB() {
			printMessage(Msg64);

			if (!setODBC_DSN("master")) {
				return false;
			}
			if (!testDBConnection(false)) {
				return false;
			}

			String sqlServer = propConfig.getProperty("dbServer");
			String dbCode = propConfig.getProperty("dbPara");
			String sqlDbName = Encoder.getDbParamValue(dbCode, 0);
			String sqlUser = Encoder.getDbParamValue(dbCode, 1);
			String sqlPwd = Encoder.getDbParamValue(dbCode, 2);

			if (!checkDBVersion()) {
				return false;
			}
			try {
				// In the name lookup single quotes are doubled and in the DROP statement the name
				// is bracket-quoted; for example o'db becomes 'o''db' in the WHERE clause. Any
				// non-null output from sqlcmd is treated as an error here.
				String[] cmd1 = { sqlcmd, "-U", sqlUser, "-P", sqlPwd, "-S", sqlServer, "-Q",
						"IF EXISTS (SELECT * FROM sys.databases WHERE name='" + sqlDbName.replace("'", "''") + "') DROP DATABASE " + quoteSqlName(sqlDbName) };
				String input1 = runSqlCmd(cmd1);
				if (input1 != null) {
					throw new Exception(input1);
				}

				String[] cmd2 = { sqlcmd, "-U", sqlUser, "-P", sqlPwd, "-S", sqlServer, "-Q",
						"CREATE DATABASE " + quoteSqlName(sqlDbName) };
				String input2 = runSqlCmd(cmd2);
				if (input2 != null) {
					throw new Exception(input2);
				}
			} catch (Exception e) {
				String msg = Msg49;
				printMessage(msg, e);
				UIMessage.showErrorMsg(this, msg);
				return false;
			} finally {
				// Because this return is in finally, a failure to re-register the DSN makes the
				// method return false even after a successful create.
				if (!setODBC_DSN(sqlDbName)) {
					return false;
				}
			}
			addProgressBarValue(5);
			printMessage(Language.getMessage(Msg54, sqlDbName));
			return true;
		}

		/**
		 * Runs the schema script and then the data script against the new database through sqlcmd,
		 * writing their output to a separate init log that is overwritten each run. A daemon
		 * thread advances the progress bar while the scripts run and is stopped in finally on
		 * every path.
		 */
		protected boolean creatDbData() {
			printMessage(Msg65);

			DaemonThread thread = new DaemonThread(ThreadConfig.THREAD_InserDbProgress) {
				@Override
				protected void runTask() throws Exception {
					addProgressBarValue(2);
				}
			};
			thread.start();

			String sqlServer = propConfig.getProperty("dbServer");
			String dbCode = propConfig.getProperty("dbPara");
			String sqlDbName = Encoder.getDbParamValue(dbCode, 0);
			String sqlUser = Encoder.getDbParamValue(dbCode, 1);
			String sqlPwd = Encoder.getDbParamValue(dbCode, 2);

			PrintWriter pw = null;
			try {
				File fileLog = new File(FILEPATH_initDbLog);
				FileOperator.createFile(fileLog);
				pw = new PrintWriter(new FileWriter(fileLog));

				File fileInitDbSql = new File(FILEPATH_InitDbSql);
				if (!fileInitDbSql.exists()) {
									throw new Exception(Language.getMessage(Language.Msg41, fileInitDbSql.getName()));
								}
				String[] cmd1 = { sqlcmd, "-U", sqlUser, "-P", sqlPwd, "-S", sqlServer, "-d", sqlDbName, "-i", fileInitDbSql.getPath() };
				pw.println(TimeFormatter.getCurrentTime() + ": Create schema '" + sqlDbName + "' structure... " + fileInitDbSql.getName() + ".");
				pw.println("--------------------------------------------------------------------------------");
				// Output from sqlcmd is written to the init log rather than treated as failure;
				// runSqlCmd still throws on a nonzero exit code or on any error-stream output,
				// which ends in the catch block.
				String input1 = runSqlCmd(cmd1);
				if (input1 != null) {
					pw.println(input1);
				}

				File fileInitDbDataSql = new File(FILEPATH_InitDbDataSql);
				if (!fileInitDbDataSql.exists()) {
									throw new Exception(Language.getMessage(Language.Msg41, fileInitDbDataSql.getName()));
								}
				String[] cmd2 = { sqlcmd, "-U", sqlUser, "-P", sqlPwd, "-S", sqlServer, "-d", sqlDbName, "-i", FILEPATH_InitDbDataSql };
				pw.println();
				pw.println();
				pw.println(TimeFormatter.getCurrentTime() + ": Create schema '" + sqlDbName + "' data... " + fileInitDbDataSql.getName() + ".");
				pw.println("--------------------------------------------------------------------------------");
				String input2 = runSqlCmd(cmd2);
				if (input2 != null) {
					pw.println(input2);
				}
				pw.println();
				pw.println(TimeFormatter.getCurrentTime() + ": Schema '" + sqlDbName + "' structure and data created.");

			} catch (Exception e) {
				String msg = Msg55;
				printMessage(msg, e);
				UIMessage.showErrorMsg(this, msg);
				return false;
			} finally {
				if (pw != null) {
					pw.close();
				}
				thread.stopThread();
			}
			printMessage(Language.getMessage(Msg66, sqlDbName));
			return true;
		}

		/**
		 * Wraps a name in square brackets and doubles any closing bracket inside it; for example
		 * my]db becomes [my]]db].
		 */
		private String quoteSqlName(String name) {
			return "[" + name.replace("]", "]]") + "]";
		}

		/**
		 * Runtime.exec with a single string splits it on whitespace into a command and its
		 * arguments.
		 */
		private String runSqlCmd(String cmd) throws Exception {
			return readSqlCmdOutput(Runtime.getRuntime().exec(cmd));
		}

		private String runSqlCmd(String[] cmdArray) throws Exception {
			return readSqlCmdOutput(Runtime.getRuntime().exec(cmdArray));
		}

		/**
		 * Returns the standard output when there is any, or null when both streams are empty and
		 * the exit code is 0. A nonzero exit code throws, with the output included when there is
		 * some. Any error-stream text throws only when standard output was empty, because that
		 * branch returns before reaching the error stream.
		 */
		private String readSqlCmdOutput(Process p) throws Exception {
			BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String msg = null;
			for (String line1 = null; (line1 = br.readLine()) != null;) {
				if (msg == null) {
					msg = "";
				}
				msg += line1 + "\n";
			}
			br.close();
			if (msg != null) {
				p.waitFor();
				int outputExitCode = p.exitValue();
				if (outputExitCode != 0) {
					throw new Exception(msg + "exit with error code:" + outputExitCode);
				}
				return msg;
			}

			br = new BufferedReader(new InputStreamReader(p.getErrorStream()));
			for (String line1 = null; (line1 = br.readLine()) != null;) {
				if (msg == null) {
					msg = "";
				}
				msg += line1 + "\n";
			}
			br.close();
			if (msg != null) {
				throw new Exception(msg);
			}

			// The exit code is checked here when neither stream produced any output.
			p.waitFor();
			int exitCode = p.exitValue();
			if (exitCode != 0) {
				throw new Exception("exit with error code:" + exitCode);
			}
			return null;
		}

		// Registers a system DSN for the SQL Server driver via odbcconf.exe
		private boolean setODBC_DSN(String schemaName) {
			String dbCode = propConfig.getProperty("dbPara");
			String sqlDbName = Encoder.getDbParamValue(dbCode, 0);
			String sqlServer = propConfig.getProperty("dbServer");
			String logFile = FILEPATH_OdbcDsnLog;
			String cmd = "odbcconf.exe /Lv " + logFile + " /a {CONFIGSYSDSN \"SQL Server\" \"DSN=" + sqlDbName + "|Description=" + sqlDbName + "-DSN|SERVER="
					+ sqlServer + "|Trusted_Connection=No|Database=" + schemaName + "\"}";
			try {
				File fileLog = new File(logFile);
				// An old log is deleted first, so a log that exists afterwards was written by this
				// run; its absence is treated as failure even with exit code 0.
				if (fileLog.exists()) {
					fileLog.delete();
				}
				Process p = Runtime.getRuntime().exec(cmd);
				p.waitFor();
				int exitCode = p.exitValue();
				if (exitCode != 0) {
					throw new Exception("exit with error code:" + exitCode);
				}
				if (!fileLog.exists()) {
					throw new Exception("no log file:" + logFile);
				}
				// Appends a confirmation line to the tool's own log file.
				PrintWriter pw = new PrintWriter(new FileWriter(fileLog, true));
				pw.println();
				pw.println(TimeFormatter.getCurrentTime() + ": ODBC driver DSN for schema '" + sqlDbName + "' created.");
				pw.close();
			} catch (Exception e) {
				String msg = Language.getMessage(Msg47, schemaName);
				printMessage(msg, e);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}
			addProgressBarValue(5);
			printMessage(Language.getMessage(Msg52, schemaName));
			return true;
		}

		/**
		 * Queries the server version through dbDriver, which testDBConnection must have created,
		 * and maps the text before the first dot to a release name. For example 10.50.1600.1 gives
		 * 10, which maps to SQL2008, and 12 gives "newer than SQL2012".
		 */
		private boolean checkDBVersion() {
			String[][] result = dbDriver.dbQuery(DbSql.getDbVersion(), false);
			if (result == null || result.length == 0) {
				String msg = Msg48;
				printMessage(msg);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}

			String sqlVersion = result[0][0].trim();
			int mainVersion = Integer.parseInt(sqlVersion.substring(0, sqlVersion.indexOf('.')));
			String version = null;
			switch (mainVersion) {
				case 8:
					version = "SQL2000";
					break;
				case 9:
					version = "SQL2005";
					break;
				case 10:
					version = "SQL2008";
					break;
				case 11:
					version = "SQL2012";
					break;
			}
			if (version == null) {
				if (mainVersion > 11) {
					version = "newer than SQL2012";
				}
			}
			// Version 8 maps to a name but is still rejected, as is any number below 8, which maps
			// to nothing and is reported as "unknown".
			if (version == null || mainVersion <= 8) {
				String msg = Language.getMessage(Msg21, (version == null ? "unknown" : version));
				printMessage(msg);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}
			addProgressBarValue(5);
			printMessage(Language.getMessage(Msg53, version));
			return true;
		}

		/**
		 * Subclasses define what the Back and Exit buttons do; the listeners below only forward
		 * the click.
		 */
		protected abstract void buttonBackAction();

		protected abstract void buttonExitAction();

		private class ButtonBackListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				buttonBackAction();
			}
		}

		private class ButtonExitListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				buttonExitAction();
			}
		}
	}
}
