/*
 * Runs a Swing setup wizard for a Windows install. It keeps one shared Properties configuration
 * and an append-mode log, and shows one page panel at a time. Subclasses must call loadConfigFile
 * before building a ConfigurationPanel, because getParamPanel reads propConfig. The user edits
 * values, checkParameter validates them, updateConfig copies them back, and saveConfigFile writes
 * the file. A ProcessPanel then writes batch launch scripts and creates and fills the database
 * through the sqlcmd tool, advancing progressBar toward 150. Every step reports through
 * printMessage, which writes to the log file and, once a ProcessPanel exists, to its text area.
 */
package com.zaldatro.nms.setup;

import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.Argument;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.FileHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.IpHelper;
import com.zaldatro.nms.util.SystemHelper;
import com.zaldatro.nms.util.TimeHelper;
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

public class ConfigFrame extends JFrame {
	/**
	 * Set when the command-line arguments contain "eclipse". In that mode createJenvFile points at
	 * the running JRE and puts bin;src_Adventnet on the classpath in place of ems.jar.
	 */
	protected boolean eclipse;
	/**
	 * Replaced by each loadConfigFile call. Every panel reads and writes this one instance, and
	 * saveConfigFile persists it, so getParamPanel fails if it runs before the first load.
	 */
	protected Properties propConfig;
	/**
	 * Null until the first loadConfigFile. While it is null, printMessage skips the file and
	 * writes only to the text area, if one exists.
	 */
	protected PrintWriter pwLog;
	/**
	 * Stays null until a ProcessPanel is constructed, so earlier messages reach only the log file.
	 */
	protected JTextArea txtArea;
	/**
	 * Created alongside txtArea by ProcessPanel with a maximum of 150. Each installation step adds
	 * a fixed amount to it.
	 */
	protected JProgressBar progressBar;
	
	public ConfigFrame(String[] args, Dimension frameSize) {
		// The admin check runs first, before the frame is sized or shown. A user without admin
		// rights sees only the error dialog, and the JVM then exits with status 0.
		if(!SystemHelper.isWindowsAdmin()) {
			UIMessage.showErrorMsg(getRootPane(), Language.Msg244);
			System.exit(0);
		}
		// Only the presence of the word matters. For example, the arguments {"eclipse"} turn the
		// flag on and an empty array leaves it false.
		eclipse = new Argument(args).contains("eclipse");
		
		setIconImage(Vendor.getFrameIcon().getImage());
		setSize(frameSize);
		setResizable(false);
		setLocationRelativeTo(null);
		setVisible(true);
		// Routes the window's close button to exitSystem, so closing the frame also closes the log
		// writer.
		addWindowListener(new FrameExitListener());
	}
	
	/**
	 * Swaps the whole content pane for a new page. validate makes the layout manager size the
	 * newly added panel, and repaint clears what the removed panel drew; without them the old page
	 * can stay visible or the new one can appear unlaid out.
	 */
	protected void setFramePage(JPanel panel) {
		getContentPane().removeAll();
		getContentPane().add(panel);
		getContentPane().validate();
		getContentPane().repaint();
	}
	
	/**
	 * Ends the JVM with status 0 in every case. Closing pwLog first flushes any buffered lines to
	 * the log file.
	 */
	protected void exitSystem() {
		if(pwLog != null) {
			pwLog.close();
		}
				
		System.exit(0);
	}
	
	/**
	 * Opens the log for appending and reloads propConfig from disk. A log that cannot be opened
	 * ends the program, but a config that cannot be read is only logged.
	 */
	protected void loadConfigFile(File fileConfig, File fileLog) {
		// initialize log printer
		if(pwLog != null) {
			pwLog.close();
		}
		
		try {
			FileHelper.createFile(fileLog);
			// Append mode keeps lines from earlier runs, and the explicit UTF-8 encoding keeps
			// translated messages readable whatever the platform's default charset is.
			pwLog = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileLog, true), "UTF-8"));
		}catch(IOException e) {
			String msg = Language.getMessage(Language.Msg40, fileLog.getName());
			printMessage(msg, e);
			UIMessage.showErrorMsg(this, msg);
			// Failing to open the log is fatal: the user sees the error and exitSystem stops the
			// program.
			exitSystem();
		}
		
		// load config file
		propConfig = new Properties();
		if(fileConfig.exists()) {
			try {
				propConfig.load(new FileReader(fileConfig));
			}catch(Exception e) {
				String msg = Language.getMessage(Language.Msg57, fileConfig.getName());
				printMessage(msg, e);
			}
		}
		
	}
	
	/**
	 * Rewrites the whole file from propConfig: one timestamp comment line, then one key=value line
	 * per key in sorted order. Failures are only logged, and the caller gets no return value to
	 * check.
	 */
	protected void saveConfigFile(File fileConfig) {
		// sort keys in dictionary order
		TreeSet<Object> tsKeys = new TreeSet<Object>(propConfig.keySet());
		// The line starts with '#', which Properties.load treats as a comment, so the timestamp
		// header is skipped on the next load.
		String comment = new StringBuilder(10).append("### ").append(TimeHelper.getCurrentTime()).append(" updated.").toString();
		
		try {
			FileHelper.createFile(fileConfig);
			PrintWriter pw = new PrintWriter(fileConfig);
			pw.println(comment);
			for(Object objkey:tsKeys) {
				String key = objkey.toString();
				String value = propConfig.getProperty(key);
				// quoteReplacement puts a backslash before each backslash and dollar sign. A value
				// C:\jre is written as C:\\jre, and Properties.load reads the doubled backslash
				// back as C:\jre.
				value = Matcher.quoteReplacement(value);
				pw.println(new StringBuilder().append(key).append("=").append(value).toString());
			}
			pw.close();
		}catch (IOException e) {
			String msg = Language.getMessage(Language.Msg58, fileConfig.getName());
			printMessage(msg, e);
		}
	}
	
	protected void printMessage(String msg) {
		printMessage(msg,null);
	}
	
	/**
	 * Builds a single-line message, stamps it with the current time and sends it to each sink that
	 * exists, the log file and the text area. Both sinks are optional.
	 */
	protected void printMessage(String msg, Exception e) {
		
		String logMsg = "";
		if(msg != null) {
			// Newlines become "..." so each message stays on one log line. For example "a\nb"
			// becomes "a...b " with a trailing space before any exception text.
			logMsg = new StringBuilder().append(logMsg).append(msg.replaceAll("\n", "...")).append(" ").toString();
		}
		
		if(e != null) {
			// The exception's message is appended after the message text with the same newline
			// flattening, so one log line carries both.
			logMsg = new StringBuilder().append(logMsg).append("[Exception]: ").append(e.getMessage().replaceAll("\n","...")).toString();
		}
		
		if(pwLog != null) {
			pwLog.println(new StringBuilder().append(TimeHelper.getCurrentTime()).append(": ").append(logMsg).toString());
			// Flushing after each line puts the entry in the file right away rather than leaving
			// it in the writer's buffer.
			pwLog.flush();
		}
		
		if(txtArea != null) {
			// Only the text area copy gets a trailing newline, because JTextArea.append adds no
			// line break of its own.
			logMsg = new StringBuilder().append(logMsg).append("\n").toString();
			txtArea.append(new StringBuilder().append(TimeHelper.getCurrentTime()).append(": ").append(logMsg).toString());
			// Moving the caret to the document's end scrolls the enclosing JScrollPane so the
			// newest line stays in view.
			txtArea.setCaretPosition(txtArea.getDocument().getLength());
		}
		
	}
	
	/**
	 * Base page that offers a language chooser. Subclasses override setUILanguage to relabel their
	 * own components when the language changes.
	 */
	protected class MultiLangagePanel extends JPanel {
		
		private JLabel labLang;
		private JComboBox<String> cboxLang;
		
		/**
		 * Builds the label and combo box each time it is called. The pair is added to the returned
		 * panel only when Vendor.isMultiLanguage is true, but the combo and its listener are
		 * created either way.
		 */
		protected JPanel getLanguagePanel() {
			labLang = new JLabel();
			labLang.setForeground(Color.BLUE);
			cboxLang = new JComboBox<String>(new String[] {
				Language.LangEnglish, Language.LangSCHINESE 
			});
			
			// A RUNCODE of 2 preselects the second entry. Any other value keeps the combo's
			// default first entry, LangEnglish. This runs before the listener is added, so the
			// preselection does not trigger a language reload.
			switch (Language.RUNCODE) {
			case 2: // simplified Chinese
				cboxLang.setSelectedItem(Language.LangSCHINESE);
				break;

			}
			
			cboxLang.addItemListener(new ComboBoxLanguageListerner());
			
			JPanel panel = new JPanel();
			panel.setLayout(new FlowLayout(FlowLayout.TRAILING));
			
			if(Vendor.isMultiLanguage()) {
				panel.add(labLang);
				panel.add(cboxLang);
			}
			return panel;
		}
		
		/**
		 * The label exists only after getLanguagePanel has run, hence the null check. Subclass
		 * overrides call this first and then relabel their own components.
		 */
		protected void setUILanguage() {
			if(labLang != null) {
				labLang.setText(Language.LanguageSet);
			}
		}
		
		private class ComboBoxLanguageListerner implements ItemListener {

			@Override
			public void itemStateChanged(ItemEvent e) {
				// A change in the combo fires DESELECTED for the old item and then SELECTED for
				// the new one. Acting only on SELECTED reloads the language once per change.
				if(e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}
				Object item = ((JComboBox<?>)e.getSource()).getSelectedItem();
				// Maps the choice back to RUNCODE: LangSCHINESE gives 2 and every other item gives
				// 0, matching the codes read in getLanguagePanel.
				if(item.equals(Language.LangSCHINESE)) {
					Language.RUNCODE = 2;
				}else {
					Language.RUNCODE = 0;
				}

				String language = Language.getLangCodeName();
				// The language code derived from RUNCODE is passed as a "-lang" argument to a new
				// Language instance. setUILanguage then re-reads the Language texts, and virtual
				// dispatch reaches the subclass override, so the whole page is relabeled.
				new Language(new String[] {"-lang", language});

				setUILanguage();
				repaint();
			}
		}
		
	}
	
	/**
	 * Parameter page for either a server or a client installation. getParamPanel builds every
	 * component in both modes, checkParameter validates only what the current mode shows, and
	 * updateConfig copies the values into propConfig.
	 */
	protected abstract class ConfigurationPanel extends MultiLangagePanel {
		
		/**
		 * Their texts are set only by setUILanguage, never at creation. labJavaPath is created and
		 * labeled but not added to any panel here.
		 */
		private JLabel labJavaPath, labSqlHost, labSqlUser, labSqlUsername, labSqlUserPwd, labSqlEmsName, 
		labServerOrbHost, labServerOrbPort, labServerNamePort, 
		labClientNameHost, labClientNamePort, labMemAllocation, labServerMem, labClientMem;
		
		/**
		 * Each Default/Static or Local/Remote pair shares its own ButtonGroup, so exactly one of
		 * the two stays selected. The first button of each pair carries a listener that enables or
		 * disables the companion input.
		 */
		private JRadioButton rbtSqlHostLocal, rbtSqlHostRemote, 
		rbtServerOrbHostDefault, rbtServerOrbHostStatic, rbtServerOrbPortDefault, rbtServerOrbPortStatic,
		rbtNameHostLocal, rbtClientNameHostRemote;
		
		private JTextField txtSqlHostRemote, txtSqlUsername, txtSqlEmsName, txtNameHostRemote, txtServerNamePort, txtClientNamePort,
		txtServerOrbPortStatic, txtServerMem, txtClientMem;
		
		private JPasswordField txtSqlUserPwd;
		
		/**
		 * Offers the host's own addresses. It is editable, so any other address can be typed in.
		 */
		private JComboBox<String> cboxServerOrbHostStatic;
		
		private TitledBorder borderParameter;
		
		/**
		 * Reads current values from propConfig with fallbacks, builds every input and selects the
		 * radio buttons from those values, then lays out only the rows for the current
		 * installation mode. Components not laid out still exist for checkParameter and
		 * updateConfig.
		 */
		protected JPanel getParamPanel() {
			// get parameters
			String sqlHost = propConfig.getProperty("dbServer", "127.0.0.1");
			String sqlDbCode = propConfig.getProperty("dbPara");
			String serverOrbHost = propConfig.getProperty("serverORBHost", "default");
			String serverOrbPort = propConfig.getProperty("serverORBPort", "default");
			String serverOrbInitialPort = propConfig.getProperty("serverORBInitialPort", "900");
			String clientOrbInitialHost = propConfig.getProperty("clientORBInitialHost", "127.0.0.1");
			String clientOrbInitialPort = propConfig.getProperty("clientORBInitialPort", "900");
			String serverXmx = propConfig.getProperty("serverXmx", "512");
			String clientXmx = propConfig.getProperty("clientXmx", "512");
			
			// get database parameters
			String sqlEmsName = null, sqlUser = null, sqlPwd = null;
			// dbPara holds three encoded parts at indices 0, 1 and 2: database name, user and
			// password. This matches the array order updateConfig encodes.
			if(sqlDbCode != null) {
				sqlEmsName = Encoder.getDbParamValue(sqlDbCode, 0);
				sqlUser = Encoder.getDbParamValue(sqlDbCode, 1);
				sqlPwd = Encoder.getDbParamValue(sqlDbCode, 2);
			}
			
			// A null address list becomes an empty array, so the combo box below can still be
			// built, just with no choices.
			String[] addrs = IpHelper.getHostAddresses();
			if(addrs == null) {
				addrs = new String[0];
			}
			
			labJavaPath = new JLabel();
			labSqlHost = new JLabel();
			labSqlUser = new JLabel();
			labSqlUsername = new JLabel();
			labSqlUserPwd = new JLabel();
			labSqlEmsName = new JLabel();
			labServerOrbHost = new JLabel();
			labServerOrbPort = new JLabel();
			labServerNamePort = new JLabel();
			labClientNameHost = new JLabel();
			labClientNamePort = new JLabel();
			labMemAllocation = new JLabel();
			labServerMem = new JLabel();
			labClientMem = new JLabel();


			// server host remote
			rbtSqlHostLocal = new JRadioButton();
			rbtSqlHostRemote = new JRadioButton();
			txtSqlHostRemote = new JTextField(10);
			ButtonGroup groupSqlHost = new ButtonGroup();
			groupSqlHost.add(rbtSqlHostLocal);
			groupSqlHost.add(rbtSqlHostRemote);
			// The listener is registered before setSelected, so preselecting Local fires it and
			// disables the remote text field. When Remote is preselected, the Local button never
			// changes state, no event fires, and the field keeps its default enabled state.
			rbtSqlHostLocal.addItemListener(new RbtSQLHostLocalListener());
			if(sqlHost.equals("127.0.0.1")) {
				rbtSqlHostLocal.setSelected(true);
			}else {
				rbtSqlHostRemote.setSelected(true);
				txtSqlHostRemote.setText(sqlHost);
			}

			// With no dbPara stored, the fields start as user "sa", an empty password and database
			// "ems".
			txtSqlUsername = new JTextField(sqlUser != null ? sqlUser : "sa", 10);
			txtSqlUserPwd = new JPasswordField(sqlPwd != null ? sqlPwd : "", 10);
			txtSqlEmsName = new JTextField(sqlEmsName != null ? sqlEmsName : "ems", 10);
			
			// server orb host setting
			rbtServerOrbHostDefault = new JRadioButton();
			rbtServerOrbHostStatic = new JRadioButton();
			cboxServerOrbHostStatic = new JComboBox<String>(addrs);
			cboxServerOrbHostStatic.setEditable(true);
			ButtonGroup groupOrbHostServer = new ButtonGroup();
			groupOrbHostServer.add(rbtServerOrbHostDefault);
			groupOrbHostServer.add(rbtServerOrbHostStatic);
			rbtServerOrbHostDefault.addItemListener(new RbtORBHostDefaultListener());
			if(serverOrbHost.equalsIgnoreCase("default")) {
				rbtServerOrbHostDefault.setSelected(true);
			}else {
				rbtServerOrbHostStatic.setSelected(true);
				DefaultComboBoxModel<String> model = (DefaultComboBoxModel<String>)cboxServerOrbHostStatic.getModel();
				if(model.getIndexOf(serverOrbHost) == -1) {
					model.addElement(serverOrbHost);
				}
				cboxServerOrbHostStatic.setSelectedItem(serverOrbHost);
			}
			
			// server orb port setting
			rbtServerOrbPortDefault = new JRadioButton();
			rbtServerOrbPortStatic = new JRadioButton();
			txtServerOrbPortStatic = new JTextField(10);
			ButtonGroup groupOrbPortServer = new ButtonGroup();
			groupOrbPortServer.add(rbtServerOrbPortDefault);
			groupOrbPortServer.add(rbtServerOrbPortStatic);
			rbtServerOrbPortDefault.addItemListener(new RbtORBPortDefaultListener());
			// "default" is matched ignoring case, so "Default" also selects the default button.
			// Any other text is shown as a static port.
			if(serverOrbPort.equalsIgnoreCase("default")) {
				rbtServerOrbPortDefault.setSelected(true);
			}else {
				rbtServerOrbPortStatic.setSelected(true);
				txtServerOrbPortStatic.setText(serverOrbPort);
			}

			rbtNameHostLocal = new JRadioButton();
			rbtClientNameHostRemote = new JRadioButton();
			txtNameHostRemote = new JTextField(10);
			ButtonGroup groupEmslHost = new ButtonGroup();
			groupEmslHost.add(rbtNameHostLocal);
			groupEmslHost.add(rbtClientNameHostRemote);
			rbtNameHostLocal.addItemListener(new RbtEmsHostLocalListener());
			if(clientOrbInitialHost.equals("127.0.0.1")) {
				rbtNameHostLocal.setSelected(true);
			}else {
				rbtClientNameHostRemote.setSelected(true);
				txtNameHostRemote.setText(clientOrbInitialHost);
			}

			txtServerNamePort = new JTextField(serverOrbInitialPort, 10);
			txtClientNamePort = new JTextField(clientOrbInitialPort, 10);
			
			txtServerMem = new JTextField(serverXmx, 5);
			txtClientMem = new JTextField(clientXmx, 5);
			
			// The border is kept in a field so setUILanguage can retitle it after a language
			// switch.
			borderParameter = UIFormatter.getTitleBorder(Language.ParameterSetting, 2);
			JPanel panel = new JPanel(new GridBagLayout());
			panel.setBorder(borderParameter);
			
			// In GridBagLayout, gridwidth 1 adds a cell to the current row and REMAINDER makes
			// that cell the row's last, so each label/input pair below forms one row.
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2,5,2,5);
			gc.weightx = 1;
			int columnGap = 5;
			
			// Server mode shows the database, ORB host and port, name service port and both memory
			// rows. Client mode shows only the name service host and port and the client memory.
			if(isServerInstallation()) {
				
				gc.insets.top = 0;
				gc.insets.left = 5;

			    gc.gridwidth = 1;
			    panel.add(labSqlHost, gc);
			    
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

			    // Setting top inset to 10 opens a gap before a new group of rows. The next rows
			    // reset it to 0.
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

			    // The memory row gets extra space above and below to set it apart as the closing
			    // row.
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
				
			}else {
				
				// Client rows follow the same label-then-remainder pattern as the server rows.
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
		 * Dereferences every component without null checks, so it must run only after
		 * getParamPanel has built them. The super call relabels the language chooser first.
		 */
		@Override
		protected void setUILanguage() {
			super.setUILanguage();
			
			labJavaPath.setText(Language.JavaJREPATH);
			labSqlHost.setText(Language.DatabaseServerIP);
			rbtSqlHostLocal.setText(Language.Local);
			rbtSqlHostRemote.setText(Language.Remote);
			labSqlUser.setText(Language.DatabaseUser);
			labSqlUsername.setText(Language.Username);
			labSqlUserPwd.setText(Language.Password);
			labSqlEmsName.setText(Language.DatabaseName);

			labServerOrbHost.setText(Language.ServerIpAddress);
			rbtServerOrbHostDefault.setText(Language.Default);
			rbtServerOrbHostStatic.setText(Language.Static);
			labServerOrbPort.setText(Language.ServerServicePort);
			rbtServerOrbPortDefault.setText(Language.Default);
			rbtServerOrbPortStatic.setText(Language.Static);

			labClientNameHost.setText(Language.ServerIpAddress);
			rbtNameHostLocal.setText(Language.Local);
			rbtClientNameHostRemote.setText(Language.Remote);
			labServerNamePort.setText(Language.NameServicePort);
			labClientNamePort.setText(Language.NameServicePort);
			
			labMemAllocation.setText(Language.MemoryAllocation);
			labServerMem.setText(Language.Server1);
			labClientMem.setText(Language.Client);
			
			borderParameter.setTitle(Language.ParameterSetting);
		}
		
		/**
		 * Decides which rows getParamPanel lays out, which checks checkParameter runs, and how
		 * updateConfig fills the ORB initial host and port.
		 */
		protected abstract boolean isServerInstallation();
		
		/**
		 * Runs the checks in screen order and returns false at the first failure. Each
		 * InputChecker call gets the field's label text to name the field in its message. Only a
		 * true result should be followed by updateConfig.
		 */
		protected boolean checkParameter() {
			// server installation
			if(isServerInstallation()) {
				if(rbtSqlHostRemote.isSelected()) {
					// checkIpFormat signals an invalid address by returning null, so both an empty
					// field and a malformed address stop validation.
					if(!InputChecker.checkStringEmpty(getRootPane(), labSqlHost.getText(), txtSqlHostRemote.getText())
							|| InputChecker.checkIpFormat(getRootPane(), labSqlHost.getText(), txtSqlHostRemote.getText()) == null) {
						return false;
					}
				}
				
				if(!InputChecker.checkStringEmpty(getRootPane(), labSqlUser.getText(), txtSqlUsername.getText())) {
					return false;
				}
				
				// An empty password is allowed only if the user answers yes to the warning;
				// answering no returns false.
				if(txtSqlUserPwd.getPassword().length == 0 && isServerInstallation() 
						&& !UIMessage.showWarningMsgYesNo(getRootPane(), Language.Msg60)) {
					return false;
				}
				
				if(!InputChecker.checkStringEmpty(getRootPane(), labSqlEmsName.getText(), txtSqlEmsName.getText())) {
					return false;
				}
				
				if(rbtServerOrbHostStatic.isSelected()) {
					// An empty combo yields "", which the empty-string check then rejects instead
					// of reading a missing selected item.
					String value = cboxServerOrbHostStatic.getItemCount()==0 ? "":cboxServerOrbHostStatic.getSelectedItem().toString();
					if(!InputChecker.checkStringEmpty(getRootPane(), labServerOrbHost.getText(), value)
							|| InputChecker.checkIpFormat(getRootPane(), labServerOrbHost.getText(), value) == null) {
						return false;
					}
				}
				
				if(rbtServerOrbPortStatic.isSelected()) {
					if(!InputChecker.checkStringEmpty(getRootPane(), labServerOrbPort.getText(), txtServerOrbPortStatic.getText())
							|| !InputChecker.checkServicePort(getRootPane(), labServerOrbPort.getText(), txtServerOrbPortStatic.getText())) {
						return false;
					}
				}
				
				if(!InputChecker.checkStringEmpty(getRootPane(), labServerNamePort.getText(), txtServerNamePort.getText())
						|| !InputChecker.checkServicePort(getRootPane(), labServerNamePort.getText(), txtServerNamePort.getText())) {
					return false;
				}
				
				// Server memory must be non-empty, at least 512 and pass checkMaxMemory. The field
				// name shown in messages joins the two label texts with a space.
				if(!InputChecker.checkStringEmpty(getRootPane(), new StringBuilder(labMemAllocation.getText()).append(" ").append(labServerMem.getText()).toString(), txtServerMem.getText())
						|| !InputChecker.checkNumberMin(getRootPane(), new StringBuilder(labMemAllocation.getText()).append(" ").append(labServerMem.getText()).toString(), txtServerMem.getText(), 512)
						|| !InputChecker.checkMaxMemory(getRootPane(), new StringBuilder(labMemAllocation.getText()).append(" ").append(labServerMem.getText()).toString(), txtServerMem.getText())	) {
					return false;
				}
				
			}else {
				// In client mode only the name service host, when Remote is chosen, and the port
				// are checked. The checks after this block apply to both modes.
				if(rbtClientNameHostRemote.isSelected()) {
					if(!InputChecker.checkStringEmpty(getRootPane(), labClientNameHost.getText(), txtNameHostRemote.getText())
							|| InputChecker.checkIpFormat(this, labClientNameHost.getText(), txtNameHostRemote.getText()) == null) {
						return false;
					}
				}
				
				if(!InputChecker.checkStringEmpty(getRootPane(), labClientNamePort.getText(), txtClientNamePort.getText())
						|| !InputChecker.checkServicePort(getRootPane(), labClientNamePort.getText(), txtClientNamePort.getText())) {
					return false;
				}
			}
			
			// Client memory is checked in both modes, with the same three rules as server memory,
			// including the minimum of 512.
			if(!InputChecker.checkStringEmpty(getRootPane(), new StringBuilder(labMemAllocation.getText()).append(" ").append(labClientMem.getText()).toString(), txtClientMem.getText())
					|| !InputChecker.checkNumberMin(getRootPane(), new StringBuilder(labMemAllocation.getText()).append(" ").append(labClientMem.getText()).toString(), txtClientMem.getText(), 512)
					|| !InputChecker.checkMaxMemory(getRootPane(), new StringBuilder(labMemAllocation.getText()).append(" ").append(labClientMem.getText()).toString(), txtClientMem.getText()) ) {
				return false;
			}
			
			return true;
		}
		
		/**
		 * Writes every key regardless of mode. Fields hidden in the current mode still hold the
		 * values loaded from propConfig or their defaults, so they are written back in that state.
		 */
		protected void updateConfig() {
			// The order name, user, password fixes the indices 0, 1 and 2 that
			// Encoder.getDbParamValue reads back elsewhere.
			String[] dbCodeArgs = new String[] {
					txtSqlEmsName.getText(), txtSqlUsername.getText(), new String(txtSqlUserPwd.getPassword())
			};
			
			if(rbtSqlHostLocal.isSelected()) {
				propConfig.setProperty("dbServer", "127.0.0.1");
			}else {
				propConfig.setProperty("dbServer", txtSqlHostRemote.getText());
			}
			propConfig.setProperty("dbPara", Encoder.getSimpleEncode(dbCodeArgs));
			
			if(rbtServerOrbHostDefault.isSelected()) {
				propConfig.setProperty("serverORBHost", "default");
			}else {
				propConfig.setProperty("serverORBHost", cboxServerOrbHostStatic.getSelectedItem().toString());
			}
			
			if(rbtServerOrbPortDefault.isSelected()) {
				propConfig.setProperty("serverORBPort", "default");
			}else {
				propConfig.setProperty("serverORBPort", txtServerOrbPortStatic.getText());
			}
			
			// A server install points both server and client at the loopback naming service on one
			// port. For example, a name port of 900 becomes both serverORBInitialPort and
			// clientORBInitialPort.
			if(isServerInstallation()) {
				propConfig.setProperty("serverORBInitialHost", "127.0.0.1");
				propConfig.setProperty("clientORBInitialHost", "127.0.0.1");
				propConfig.setProperty("serverORBInitialPort", txtServerNamePort.getText());
				propConfig.setProperty("clientORBInitialPort", txtServerNamePort.getText());
				
			}else {
				// Client mode leaves serverORBInitialHost and serverORBInitialPort as they were in
				// propConfig.
				if(rbtNameHostLocal.isSelected()) {
					propConfig.setProperty("clientORBInitialHost", "127.0.0.1");
				}else {
					propConfig.setProperty("clientORBInitialHost", txtNameHostRemote.getText());
				}
				propConfig.setProperty("clientORBInitialPort", txtClientNamePort.getText());
			}
			
			// serverXmx is written in both modes. In client mode it keeps the loaded value, or 512
			// if none was stored.
			propConfig.setProperty("serverXmx", txtServerMem.getText());
			propConfig.setProperty("clientXmx", txtClientMem.getText());
		}
		
		private class RbtSQLHostLocalListener implements ItemListener {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Fires on both selection and deselection of the Local button, so the remote field
				// is enabled exactly when Remote is chosen.
				txtSqlHostRemote.setEnabled(!rbtSqlHostLocal.isSelected());
			}
			
		}
		
		private class RbtEmsHostLocalListener implements ItemListener {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Same pairing for the name service host: the remote text field is usable only
				// while Remote is selected.
				txtNameHostRemote.setEnabled(!rbtNameHostLocal.isSelected());
			}
			
		}
		
		private class RbtORBHostDefaultListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if(e.getSource().equals(rbtServerOrbHostDefault)) {
					// The combo is disabled while Default is selected and enabled while Static is.
					cboxServerOrbHostStatic.setEnabled(!rbtServerOrbHostDefault.isSelected());
				}
			}
		}
		
		private class RbtORBPortDefaultListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if(e.getSource().equals(rbtServerOrbPortDefault)) {
					// The static port field is enabled only while Static is selected.
					txtServerOrbPortStatic.setEnabled(!rbtServerOrbPortDefault.isSelected());
				}
			}
		}
		
	}

	/**
	 * Page that runs installation steps and shows their progress. Each step logs through
	 * printMessage, adds to progressBar and returns false after reporting an error. Subclasses
	 * choose the step order and supply the back and exit actions.
	 */
	protected abstract class ProcessPanel extends JPanel {
		
		/**
		 * Created on the first call to conenctDb or createDb and reused by later steps.
		 */
		protected DbDriver dbDriver;
		protected JButton btBack;

		/**
		 * Building the panel assigns the outer txtArea and progressBar fields. From then on every
		 * printMessage call also appears on this page, and a later ProcessPanel would take those
		 * fields over.
		 */
		public ProcessPanel() {
			init();
		}
		
		private void init() {
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			add(getInstallationPanel());
			add(getButtonPanel());
		}
		
		private JPanel getInstallationPanel() {
			txtArea = new JTextArea();
			txtArea.setEditable(false);
			txtArea.setLineWrap(true);
			
			JPanel panArea = new JPanel(new BorderLayout());
			panArea.setBorder(UIFormatter.getTitleBorder(Language.Installation, 2));
			panArea.add(new JScrollPane(txtArea));

			
			progressBar = new JProgressBar();
			// The bar runs from 0 to 150. Steps add 5 each, and the database data step adds 2 per
			// tick of its daemon thread.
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
			
			// A bottom inset of 20 keeps the progress bar clear of the button row added below it.
			gc.insets.bottom = 20;
			panel.add(progressBar, gc);
			
 			return panel;
		}
		
		private JPanel getButtonPanel() {
			// The back button is kept in a field so subclass code can reach it; the exit button is
			// needed only here.
			btBack = UIFormatter.getButtonWidthDefault("< " + Language.Back1);
			JButton btExit = UIFormatter.getButtonWidthDefault(Language.Exit);
			
			btBack.addActionListener(new ButtonBackListener());
			btExit.addActionListener(new ButtonExitListener());
			
			JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
			panel.add(btBack);
			panel.add(btExit);
			return panel;
		}

		/**
		 * The bar's model keeps the value within 0..150, so increments past the maximum leave the
		 * bar full.
		 */
		protected void addProgressBarValue(int value) {
			progressBar.setValue(progressBar.getValue() + value);
		}
		
		/**
		 * Writes scripts/jenv.bat, which sets CLASSPATH and JavaPath for the other launch scripts.
		 * The scripts directory under path must already exist, or the write fails and an error is
		 * shown.
		 */
		protected boolean createJenvFile(String path) {
			String classPath = "";
			File fileLib = new File("lib");
			String[] child = fileLib.list();
			// Every entry in lib joins the path with a lib\ prefix, separated by semicolons. For
			// example, lib holding a.jar and b.jar gives lib\a.jar;lib\b.jar. The entry order
			// follows what File.list returns.
			for (int i = 0; i < child.length; i++) {
				// Only when the eclipse flag is set does ems.jar give way to the bin;src_Adventnet
				// entries; otherwise it is listed like every other jar.
				if(child[i].equalsIgnoreCase("ems.jar") && eclipse) {
					classPath += "bin;src_Adventnet";
				}else {
					classPath += "lib\\" + child[i];
				}
				classPath += (i==child.length-1? "" : ";");
			}
			
			String javaPath = null;
			if(eclipse) {
				
				// Produces "" "<java.home>\bin". Used as START %javaPath%\javaw, the empty quoted
				// string becomes the window title for START, so the quoted JRE path is taken as
				// the program to run.
				javaPath =  new StringBuilder().append("\"\" \"").append(System.getProperty("java.home")).append("\\bin").append("\"").toString();
			}else {
				// Relative to the install folder, because each launch script first changes into
				// its own directory with CD /D %~DP0.
				javaPath = "jre\\bin";
			}
			
			File fileJenv = new File(new StringBuilder().append(path).append("/").append("scripts/jenv.bat").toString());
			try {
				PrintWriter pw = new PrintWriter(new FileWriter(fileJenv));
				pw.println("@ECHO OFF");
				pw.println();
				pw.println(new StringBuilder().append("SET CLASSPATH=").append(classPath).toString());
				pw.println(new StringBuilder().append("SET JavaPath=").append(javaPath).toString());
				pw.close();
				// Each finished file is followed by a half-second pause and then 5 progress units.
				Thread.sleep(500);
				addProgressBarValue(5);
				printMessage(Language.getMessage(Language.Msg51, fileJenv.getName()));
				
			} catch (Exception e) {
				String msg = Language.getMessage(Language.Msg46, fileJenv.getName());
				printMessage(msg, e);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}
			
			return true;
		}
		
		/**
		 * Writes server.bat and a one-line ems_server.bat that calls it. The file variable is
		 * reassigned before each write, so an error message names the file that failed.
		 */
		protected boolean createServerFile(String path) {
			String memory = propConfig.getProperty("serverXmx");
			File file = null;
			PrintWriter pw = null;
			
			try {
				file = new File(new StringBuilder().append(path).append("/").append("server.bat").toString());
				pw = new PrintWriter(new FileWriter(file));
				pw.println("@ECHO OFF");
				// %~DP0 expands to the script's own drive and folder, so relative paths such as
				// scripts\jenv.bat resolve however the script was started.
				pw.println("CD /D %~DP0");
				pw.println();
				// CALL runs jenv.bat in the same command session, so the CLASSPATH and JavaPath it
				// sets are still defined on the next line. Batch variable names ignore case, so
				// %javaPath% reads JavaPath.
				pw.println("CALL scripts\\jenv.bat");
				// The same figure sets both heap bounds. A serverXmx of 1024 gives -Xmx1024M
				// -Xms1024M.
				pw.println(new StringBuilder().append("START %javaPath%\\javaw -Xmx").append(memory).append("M -Xms").append(memory).append("M NMSServer").toString());
				pw.close();
				Thread.sleep(500);
				addProgressBarValue(5);
				printMessage(Language.getMessage(Language.Msg51, file.getName()));
				
				file = new File(new StringBuilder().append(path).append("/").append("ems_server.bat").toString());
				pw = new PrintWriter(new FileWriter(file));
				pw.println("CALL server.bat");
				pw.close();
				Thread.sleep(500);
				addProgressBarValue(5);
				printMessage(Language.getMessage(Language.Msg51, file.getName()));
				
			} catch (Exception e) {
				String msg = Language.getMessage(Language.Msg46, file.getName());
				printMessage(msg, e);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}

			return true;
		}
		
		/**
		 * Same script shape as server.bat, but with the clientXmx heap size and the NMSClient
		 * class.
		 */
		protected boolean createClientFile(String path) {
			String memory = propConfig.getProperty("clientXmx");
			
			File file = new File(new StringBuilder().append(path).append("/").append("client.bat").toString());
			try {
				
				PrintWriter pw = new PrintWriter(new FileWriter(file));
				pw.println("@ECHO OFF");
				pw.println("CD /D %~DP0");
				pw.println();
				pw.println("CALL scripts\\jenv.bat");
				pw.println(new StringBuilder().append("START %javaPath%\\javaw -Xmx").append(memory).append("M -Xms").append(memory).append("M NMSClient").toString());
				pw.close();
				Thread.sleep(500);
				addProgressBarValue(5);
				printMessage(Language.getMessage(Language.Msg51, file.getName()));
				
			} catch (Exception e) {
				String msg = Language.getMessage(Language.Msg46, file.getName());
				printMessage(msg, e);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}
			
			return true;
		}
		
		/**
		 * Same script shape with no heap options, starting NMSAdmin.
		 */
		protected boolean createAdminFile(String path) {
			File file = new File(new StringBuilder().append(path).append("/").append("admin.bat").toString());
			try {
				PrintWriter pw = new PrintWriter(new FileWriter(file));
				pw.println("@ECHO OFF");
				pw.println("CD /D %~DP0");
				pw.println();
				pw.println("CALL scripts\\jenv.bat");
				pw.println("START %javaPath%\\javaw NMSAdmin");
				pw.close();
				Thread.sleep(500);
				addProgressBarValue(5);
				printMessage(Language.getMessage(Language.Msg51, file.getName()));
				
			} catch (Exception e) {
				String msg = Language.getMessage(Language.Msg46, file.getName());
				printMessage(msg, e);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}
			
			return true;
		}
		
		/**
		 * Connects to the configured database itself rather than only the server. A failed
		 * connection returns false without a message from this method.
		 */
		protected boolean conenctDb() {
			// connect the database
			printMessage(Language.Msg81);
			String server = propConfig.getProperty("dbServer");
			String code = propConfig.getProperty("dbPara");
			String dbName = Encoder.getDbParamValue(code, 0);
			String username = Encoder.getDbParamValue(code, 1);
			String password = Encoder.getDbParamValue(code, 2);

			if(dbDriver == null) {
				dbDriver = new DbDriver(false);
			}
			
			if(!dbDriver.initConnection2(server, dbName, username, password)){
				return false;
			}
			addProgressBarValue(5);
			printMessage(Language.Msg82);
			return true;
		}
		
		/**
		 * Connects to the server without a database name, checks that the server version is new
		 * enough, then drops, recreates and configures the target database through sqlcmd.
		 */
		protected boolean createDb() {
			// connect the database 	
			printMessage(Language.Msg64);
			String server = propConfig.getProperty("dbServer");
			String code = propConfig.getProperty("dbPara");
			String db = Encoder.getDbParamValue(code, 0);
			String username = Encoder.getDbParamValue(code, 1);
			String password = Encoder.getDbParamValue(code, 2);

			if(dbDriver == null) {
				dbDriver = new DbDriver(false);
			}
			
			// Passing null as the database name opens a server-level connection, because the
			// target database may not exist yet.
			if(!dbDriver.initConnection2(server, null, username, password)){
				return false;
			}
			
			// check the version of the database
			if(!checkDbVersion()){
				return false;
			}
			
			// escape the database name as string literal and as bracketed identifier
			String dbLiteral = db.replace("'", "''");
			String dbIdentifier = new StringBuilder().append("[").append(db.replace("]", "]]")).append("]").toString();
			
			// create the database
			String[] sqls = new String[] {
				new StringBuilder().append("IF EXISTS (SELECT * FROM sys.databases WHERE name='").append(dbLiteral).append("') DROP DATABASE ").append(dbIdentifier).toString(),
				new StringBuilder().append("CREATE DATABASE ").append(dbIdentifier).toString(),
				new StringBuilder().append("ALTER DATABASE ").append(dbIdentifier).append(" SET RECOVERY simple").toString()
			};
			
			try {
				for (String sql : sqls) {
					// The array form keeps the whole SQL statement as the single argument after
					// -Q, spaces included.
					String error = runSqlCmd(new String[] {
							"sqlcmd", "-U", username,
							"-P", password,
							"-S", server,
							"-Q", sql });
					// Here any text returned from standard output also counts as failure and stops
					// the remaining statements.
					if(error != null) {
						throw new Exception(error);
					}
				}
			} catch (Exception e) {
				String msg = Language.Msg49;
				printMessage(msg, e);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}
			addProgressBarValue(5);
			printMessage(Language.getMessage(Language.Msg54, db));
			return true;
		}
		
		/**
		 * Runs scripts/initDb.sql and then scripts/initDbData.sql against the new database,
		 * logging the sqlcmd output to scripts/log/initDB.log while a daemon thread keeps the
		 * progress bar moving.
		 */
		protected boolean creatDbData() {
			
			// create the database data
			printMessage(Language.Msg65);
			// runTask adds 2 progress units each time the thread runs it, so the bar moves during
			// the long-running sqlcmd calls.
			DaemonThread thread = new DaemonThread(SysParam.ThreadConfig.THREAD_InserDbProgress) {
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
			
			// log writer for the sqlcmd output
			PrintWriter pw = null;
		
			try {
				
				File fileLog = new File("scripts/log/initDB.log");
				FileHelper.createFile(fileLog);
				// FileWriter without the append flag truncates the log, so initDB.log holds only
				// the latest run.
				pw = new PrintWriter(new FileWriter(fileLog));
				
			   	// create schema structure
				File fileInitDbSql = new File("scripts/initDb.sql");
			   	// A missing script is reported as an exception, which reaches the catch block
			   	// below like any sqlcmd failure.
			   	if(!fileInitDbSql.exists()) {
			   		throw new Exception(Language.getMessage(Language.Msg41, fileInitDbSql.getName()));
			   	}
			   	
			   	String[] cmd1 = new String[] { "sqlcmd", "-U", sqlUser,
			   			"-P", sqlPwd,
			   			"-S", sqlServer,
			   			"-d", sqlDbName,
			   			"-i", fileInitDbSql.getPath() };
			   	pw.println(new StringBuilder().append(TimeHelper.getCurrentTime()).append(": Create schema '")
			   			.append(sqlDbName).append("' structure... ").append(fileInitDbSql.getName()).append(".").toString());
			   	pw.println("--------------------------------------------------------------------------------");
			   	// Unlike createDb, text on standard output is logged rather than treated as
			   	// failure. Only standard-error text or a nonzero exit, raised as exceptions by
			   	// readSqlCmdOutput, fails the step.
			   	String outputSql = runSqlCmd(cmd1);
			   	if(outputSql != null) {
			   		pw.println(outputSql);
			   	}
			   	
			   	// create data
			   	File fileInitDbDataSql = new File("scripts/initDbData.sql");
			   	if(!fileInitDbDataSql.exists()) {
			   		throw new Exception(Language.getMessage(Language.Msg41, fileInitDbDataSql.getName()));
			   	}
			   	
			   	String[] cmd2 = new String[] { "sqlcmd", "-U", sqlUser,
			   			"-P", sqlPwd,
			   			"-S", sqlServer,
			   			"-d", sqlDbName,
			   			"-i", "scripts/initDbData.sql" };
			   	pw.println();
			   	pw.println();
			   	pw.println(new StringBuilder().append(TimeHelper.getCurrentTime()).append(": Create schema '")
			   			.append(sqlDbName).append("' data... ").append(fileInitDbDataSql.getName()).append(".").toString());
			   	pw.println("--------------------------------------------------------------------------------");
			   	String outputData = runSqlCmd(cmd2);
			   	if(outputData != null) {
			   		pw.println(outputData);
			   	}
			   	
			   	pw.println();
			   	pw.println(new StringBuilder().append(TimeHelper.getCurrentTime())
			   			.append(": Schema '").append(sqlDbName).append("' structure and data created.").toString());
			   	
			} catch (Exception e) {
				
				String msg = Language.Msg55;
				printMessage(msg, e);
				UIMessage.showErrorMsg(this, msg);
				return false;
				
			}finally {
				
				if(pw!=null) {
					pw.close();
				}
				// The finally block stops the progress thread and closes the log whether the step
				// succeeded or failed.
				thread.stopThread();
			}
			
			printMessage(Language.getMessage(Language.Msg66, sqlDbName));
			return true;
		}
		
		/**
		 * The single-string overload lets Runtime.exec split the command on whitespace, whereas
		 * the array overload below passes each element as one argument.
		 */
		private String runSqlCmd(String command) throws Exception {
			return readSqlCmdOutput(Runtime.getRuntime().exec(command));
		}
		
		private String runSqlCmd(String[] command) throws Exception {
			return readSqlCmdOutput(Runtime.getRuntime().exec(command));
		}
		
		/**
		 * Standard output is drained first and, if it produced any line, is returned as-is without
		 * reading standard error once the process has ended with exit code zero; a nonzero exit
		 * code throws it instead.
		 */
		private String readSqlCmdOutput(Process process) throws Exception {
			
			// Reads standard output to the end before waiting for the process, so the process can
			// finish writing to its output pipe.
			BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line=null, msg = null;
			while ((line = br.readLine()) != null) {
				// msg stays null until a line arrives, which separates no output from blank
				// output. A single empty line yields "\n", not null.
				if(msg == null) {
					msg = "";
				}
				msg = new StringBuilder().append(msg).append(line).append("\n").toString();
			}
			br.close();
			
			if(msg != null) {
				// Reached only when standard output had text; the exit code is checked only after
				// the output has been read.
				process.waitFor();
				int outputExitCode = process.exitValue();
				if(outputExitCode != 0) {
					throw new Exception(new StringBuilder().append(msg).append("process error. code:").append(outputExitCode).toString());
				}
				return msg;
			}
			
			// Reached only when standard output was empty; standard error is read the same way.
			br = new BufferedReader(new InputStreamReader(process.getErrorStream()));
			while ((line = br.readLine()) != null) {
				if(msg == null) {
					msg = "";
				}
				msg = new StringBuilder().append(msg).append(line).append("\n").toString();
			}
			br.close();
			
			// Any text on standard error becomes an exception before the exit code is checked.
			if(msg != null) {
				throw new Exception(msg);
			}
			
			// wait for the process to end
			process.waitFor();
			
			// check the exit code
            int exitCode = process.exitValue();
			// A nonzero exit with no output at all still fails, with only the exit code in the
			// message.
			if(exitCode != 0) {
				throw new Exception(new StringBuilder().append("process error. code:").append(exitCode).toString());
			}
			
			return null;
		}
		
		/**
		 * Queries the server version and rejects major versions of 8 or lower. Otherwise it logs a
		 * display name for the version and adds 5 progress units.
		 */
		private boolean checkDbVersion() {
			String[][] rs = dbDriver.dbQuery(DbSql.getDbVersion());
			if(rs == null) {
				String msg = Language.Msg48;
				printMessage(msg);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}
			
			// The version text is taken from row index 1, column 0 of the query result, and only
			// the part before the first dot is parsed. "13.0.5026.0" gives major 13.
			String version = rs[1][0].trim();
			int major = Integer.parseInt(version.split("\\.")[0]);
			if(major <= 8){
				String msg = Language.getMessage(Language.Msg21, new StringBuilder().append(major).toString());
				printMessage(msg);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}
			
			String name = null;
			// Majors 9 through 13 get a specific name, and any higher major gets the generic
			// label.
			switch (major) {
			case 8:
				name = "SQL Server 2000";
				break;
			case 9:
				name = "SQL Server 2005";
				break;
			case 10:
				name = "SQL Server 2008";
				break;
			case 11:
				name = "SQL Server 2012";
				break;
			case 12:
				name = "SQL Server 2014";
				break;
			case 13:
				name = "SQL Server 2016";
				break;
			default:
				name = "newer than SQL Server 2016";
				break;
			}
			addProgressBarValue(5);
			printMessage(Language.getMessage(Language.Msg53, name));
			return true;
		}
		
		/**
		 * Subclasses implement the actions behind the back and exit buttons; the listeners below
		 * only forward to them.
		 */
		protected abstract void buttonBackAction();
		protected abstract void buttonExitAction();
		
		private class ButtonBackListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				buttonBackAction();
			}
		}
		
		private class ButtonExitListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				buttonExitAction();
			}
		}
		
	}
	
	/**
	 * Both the window's close event and any action event it is registered for end the program
	 * through exitSystem, so the log is closed either way.
	 */
	protected class FrameExitListener extends WindowAdapter implements ActionListener {
		
		public void actionPerformed(ActionEvent e) {
			exitSystem();
		}
		
		public void windowClosing(WindowEvent e) {
			exitSystem();
		}
	
	}
	
}
