/*
 * Provides the server console window: it starts the CORBA name service, publishes a broker object
 * under it and shows a timestamped log of each step. The constructor builds the console, then init
 * launches tnameserv on the configured initial port and calls startService. startService sets up
 * the ORB, checks for another running server, creates the broker once and binds it. setServiceUp
 * keeps the static running flag, the Start/Stop buttons and the status LED in step, and on
 * shutdown stops the broker, unbinds it and stops the license. Menu and button listeners drive
 * restart, license import, settings and exit.
 */
package com.zaldatro.nms.server;

import com.zaldatro.nms.LoginFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.NMSBrokerImpl;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.util.FileOperator;
import com.zaldatro.nms.util.SystemOperator;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ServerFrame extends LoginFrame {

	/**
	 * Created on the first startService call and reused across every later stop and restart.
	 */
	public static NMSBrokerImpl broker;

	/**
	 * Static, so the running state is shared by every ServerFrame in the JVM.
	 */
	private static boolean isServiceUp;

	private final int buttonWidth = 80;
	private final JTextArea txtArea = new JTextArea();
	private final JLabel labStatus = new JLabel( Language.Msg76 );
	private final JButton btStart = new JButton( Language.Start );
	private final JButton btStop = new JButton( Language.Stop );
	private final JButton btClear = new JButton( Language.Clear );
	private final JButton btSetting = new JButton( Language.Setting );

	private Process processNameService;

	public ServerFrame( String[] args ) {
		super( args, Language.ServerConsole, false, true, false );
		this.txtArea.setLineWrap( true );

		this.getContentPane().add( getConsolePanel() );
		this.validate();
		this.repaint();

		super.addWindowListener( new FrameExitListener() );
		// init must run after the console panel is added, because it writes to the text area and
		// toggles the buttons.
		init();
	}

	public boolean isServiceUp() {
		return isServiceUp;
	}

	@Override
	protected boolean doLogin() {
		// The server console needs no credentials, so login always succeeds.
		return true;
	}

	@Override
	protected void doLogout() {
	}

	@Override
	protected void setFrameMenuBar() {

		// create system menu items
		JMenuItem itemExit = new JMenuItem( Language.Exit );
		itemExit.addActionListener( new FrameExitListener() );

		// create tool menu items
		JMenuItem itemImport = new JMenuItem( Language.ImportLicense );
		itemImport.addActionListener( new ImportLicenseListener( this ) );

		// create help menu items
		JMenuItem itemManual = new JMenuItem( Language.UserManual );
		JMenuItem itemAbout = new JMenuItem( Language.About );

		itemManual.addActionListener( new CommonListener.PDFFileListener( this, SysParam.FILEPATH_EMSPdf ) );
		itemAbout.addActionListener( new CommonListener.AboutInfoListener( this ) );

		// create system menu
		JMenu menuSystem = new JMenu( Language.System1 );
		menuSystem.add( itemExit );

		JMenu menuTool = new JMenu( Language.Tool );
		menuTool.add( itemImport );

		// create help menu
		JMenu menuHelp = new JMenu( Language.Help );
		menuHelp.add( itemManual );
		menuHelp.add( itemAbout );

		// create menu bar
		JMenuBar menuBar = new JMenuBar();
		menuBar.add( menuSystem );
		menuBar.add( menuTool );
		// The Help menu is left out when VERSION is 2 or 3.
		if ( MakeVersion.VERSION != 2 && MakeVersion.VERSION != 3 ) {
			menuBar.add( menuHelp );
		}

		// set menu bar
		this.setJMenuBar( menuBar );
	}

	@Override
	protected boolean checkConfigurationSettings() {

		String orbHost = propConfig.getProperty( "serverORBHost" );
		String orbPort = propConfig.getProperty( "serverORBPort" );
		String initialHost = propConfig.getProperty( "serverORBInitialHost" );
		String initialPort = propConfig.getProperty( "serverORBInitialPort" );

		// All four ORB properties must be set; only the first missing one is reported before the
		// check fails.
		if ( orbHost == null ) {
			UIMessage.showErrorMsg( this, Language.getMessage( Language.Msg80, "serverORBHost" ) );
			return false;
		}
		if ( orbPort == null ) {
			UIMessage.showErrorMsg( this, Language.getMessage( Language.Msg80, "serverORBPort" ) );
			return false;
		}
		if ( initialHost == null ) {
			UIMessage.showErrorMsg( this, Language.getMessage( Language.Msg80, "serverORBInitialHost" ) );
			return false;
		}
		if ( initialPort == null ) {
			UIMessage.showErrorMsg( this, Language.getMessage( Language.Msg80, "serverORBInitialPort" ) );
			return false;
		}

		return true;
	}

	private JPanel getConsolePanel() {

		this.txtArea.setEditable( false );

		this.btStart.addActionListener( new ButtonStartListener() );
		this.btStop.addActionListener( new ButtonStopListener() );
		this.btClear.addActionListener( new ButtonClearListener() );
		this.btSetting.addActionListener( new ButtonSettingListener() );

		UIFormatter.formatJButtonSize( this.btStart, this.buttonWidth );
		UIFormatter.formatJButtonSize( this.btStop, this.buttonWidth );
		UIFormatter.formatJButtonSize( this.btClear, this.buttonWidth );
		UIFormatter.formatJButtonSize( this.btSetting, this.buttonWidth );

		JPanel panButton = new JPanel( new FlowLayout( FlowLayout.TRAILING ) );
		panButton.add( this.btStart );
		panButton.add( this.btStop );
		panButton.add( this.btClear );
		panButton.add( this.btSetting );
		this.labStatus.setBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 0 ) );

		JPanel panS = new JPanel( new BorderLayout() );
		panS.add( panButton );
		panS.add( this.labStatus, BorderLayout.WEST );

		JPanel panel = new JPanel( new BorderLayout() );
		panel.add( new JScrollPane( this.txtArea ) );
		panel.add( panS, BorderLayout.SOUTH );

		return panel;
	}

	private void init() {

		printTime( "Start name service..." );
		this.btStart.setEnabled( false );
		this.btStop.setEnabled( false );

		String initialPort = propConfig.getProperty( "serverORBInitialPort" );

		if ( SystemOperator.isServicePortInUsed( null, initialPort ) ) {
			String msg = Language.getMessage( Language.Msg67, initialPort );
			// If the port is already taken, the user may still continue; answering No exits the
			// application.
			if ( !UIMessage.showConfirmWarningMsgYesNo( this, msg ) )
			{
				exit();
			}
		}

		try {
			String cmd = "tnameserv -ORBInitialPort " + initialPort;
			processNameService = Runtime.getRuntime().exec( cmd );

			// Gives tnameserv one second to print its startup output. If nothing is readable by
			// then, "Failed." is logged, but the process is kept and startup continues.
			Thread.sleep( 1000 );
			BufferedReader br = new BufferedReader( new InputStreamReader( processNameService.getInputStream() ) );
			if ( br.ready() ) {
				println( "OK." );
				String str = null;
				do {
					if ( (str = br.readLine()) == null )
						break;
					println( "\t" + str );
				} while ( br.ready() );
			}
			else {
				println( "Failed." );
			}
		}
		catch ( Exception e ) {
			// Failing to launch the process ends the application.
			UIMessage.showErrorMsg( this, Language.Msg68 );
			exit();
		}

		startService();
	}

	public boolean startService() {

		String orbHost = propConfig.getProperty( "serverORBHost" );
		String orbPort = propConfig.getProperty( "serverORBPort" );
		String initialHost = propConfig.getProperty( "serverORBInitialHost" );
		String initialPort = propConfig.getProperty( "serverORBInitialPort" );

		// Disable start and stop buttons
		this.btStart.setEnabled( false );
		// Both buttons stay disabled until setServiceUp decides which one applies.
		this.btStop.setEnabled( false );

		printTime("Check on-line EMS Server...");

		if ( !CorbaOperator.initOrb( this, orbHost, orbPort, initialHost, initialPort ) )
			exit();

		// A non-null lookup means a server is already registered under the name service. The user
		// may continue anyway or exit.
		if ( CorbaOperator.getServiceObject( null ) != null ) {
			if ( !UIMessage.showConfirmWarningMsgYesNo( this, Language.Msg72 ) )
				exit();
			else {
				println( "Failed. Other EMS Server is detected." );
			}
		}
		else {
			println( "OK." );
		}

		printTimeln( "Start EMS server service... " );

		createLicense( 1);

		// Start broker service
		if (broker == null){
			broker = new NMSBrokerImpl(this);
		}
		// On broker failure the service is marked down, which also runs the shutdown steps in
		// setServiceUp.
		if ( !broker.startBrokerService() ) {
			setServiceUp( false );
			return false;
		}

		// Register broker object with the name service
		print( "\tRegister name service... " );
		if ( !CorbaOperator.bindServiceObject( this, broker) ) {
			println( "Failed." );
			setServiceUp( false );
			return false;
		}
		println( "OK." );
		setServiceUp( true );

		return true;
	}

	public void stopService() {
		setServiceUp( false );
	}

	private void setServiceUp( boolean isServiceUp ) {

		// Logs only on an actual state change, so a repeated stop does not repeat the message.
		if ( ServerFrame.isServiceUp != isServiceUp ) {
			if ( isServiceUp ) {
				printTimeln( Language.Msg74 );
			}
			else {
				printTimeln( Language.Msg75 );
			}
		}

		this.btStart.setEnabled( !isServiceUp );
		this.btStop.setEnabled( isServiceUp );
		if ( isServiceUp ) {
			this.labStatus.setIcon( UIFormatter.getIconFromResource( UIFormatter.URL_ICON_LedGREENBLINK ) );
			this.labStatus.setText( " " + Language.Msg74 );
		}
		else {
			this.labStatus.setIcon( UIFormatter.getIconFromResource( UIFormatter.URL_ICON_LedRed ) );
			this.labStatus.setText( " " + Language.Msg75 );
			// Each call with false stops the broker, unbinds it and releases the license if one is
			// held, even when the state was already down.
			broker.stopBrokerService();
			CorbaOperator.unbindServiceObject( broker);
			if (license != null){
				license.stopThread();
				license = null;
			}
		}
		ServerFrame.isServiceUp = isServiceUp;
	}

	protected void exit() {

		// Destroys the child name-service process so it does not outlive the console.
		if ( this.processNameService != null )
			this.processNameService.destroy();

		System.exit( 0 );
	}

	public void print( String message ) {
		printTextArea( message, false, false );
	}

	public void println() {
		printTextArea( "", false, true );
	}

	public void println( String message ) {
		printTextArea( message, false, true );
	}

	public void printTime( String message ) {
		printTextArea( message, true, false );
	}

	public void printTimeln( String message ) {
		printTextArea( message, true, true );
	}

	private void printTextArea( String message, boolean showDate, boolean changeLine ) {

		if ( showDate )
			message = TimeFormatter.getCurrentTime() + ": " + message;
		if ( changeLine )
			message = message + "\n";

		// Once the area holds more than 10000 lines it is wiped before the next append, which
		// keeps its size bounded.
		if ( this.txtArea.getLineCount() > 10000 ) {
			this.txtArea.setText( "" );
		}

		this.txtArea.append( message );
		// Moves the caret to the end so the scroll pane follows the newest message.
		this.txtArea.setCaretPosition( this.txtArea.getDocument().getLength() );
	}

	private class FrameExitListener extends WindowAdapter implements ActionListener {

		@Override
		public void windowClosing( WindowEvent e ) {

			exit();
		}

		public void actionPerformed( ActionEvent e ) {

			exit();
		}
	}

	private class ImportLicenseListener implements ActionListener {

		private Component msgShownComponent;

		public ImportLicenseListener( Component parentFrame ) {
			this.msgShownComponent = parentFrame;
		}

		public void actionPerformed( ActionEvent e ) {

			File fileNewLicense = UIFormatter.showFileChooser( (JFrame) this.msgShownComponent );
			if ( fileNewLicense == null ) {
				return;
			}

			// The license file is SN.txt in the working directory. After confirmation, an existing
			// one is moved to SN.txt.emsbak before the new file is copied in.
			File fileOldLicense = new File( "SN.txt" );

			if ( fileOldLicense.exists() ) {
				if ( !UIMessage.showConfirmWarningMsgOkCancle( this.msgShownComponent, Language.MsgAdmin_Import1 ) ) {
					return;
				}

				File fileBackup = new File( "SN.txt.emsbak" );
				// Any older backup is deleted first, because File.renameTo may fail when the
				// target already exists.
				fileBackup.delete();

				if ( !fileOldLicense.renameTo( fileBackup ) ) {
					UIMessage.showErrorMsg( this.msgShownComponent, Language.MsgSystem_File2 );
					return;
				}
			}

			// If the copy fails, the method returns without restarting, and a previous license
			// then exists only as the backup file.
			if ( !FileOperator.copyFile( this.msgShownComponent, fileNewLicense, fileOldLicense ) ) {
				return;
			}

			printTimeln( "Load new license...OK." );

			// Restarts the service so the newly copied license is used.
			stopService();
			startService();
		}
	}

	private class ButtonStartListener implements ActionListener {

		public void actionPerformed( ActionEvent e ) {

			if ( isServiceUp ) {
				UIMessage.showWarningMsg( txtArea, Language.Msg78 );
			}
			else {
				// startService runs on its own named thread so the event thread stays responsive
				// while it works.
				new Thread() {

					@Override
					public void run() {

						setName( SysParam.ThreadConfig.THREAD_StartServerService.name() );
						startService();
					}
				}.start();
			}
		}
	}

	private class ButtonStopListener implements ActionListener {

		public void actionPerformed( ActionEvent e ) {

			if ( !isServiceUp ) {
				UIMessage.showWarningMsg( txtArea, Language.Msg77 );
			}
			else {
				// Stopping runs directly on the event thread.
				stopService();
			}
		}
	}

	private class ButtonClearListener implements ActionListener {

		public void actionPerformed( ActionEvent e ) {

			txtArea.setText( "" );
			printTimeln( "Clear console message." );
		}
	}

	private class ButtonSettingListener implements ActionListener {

		public void actionPerformed( ActionEvent e ) {

			try {
				// Launches admin.bat from the working directory and does not wait for it to
				// finish.
				Runtime.getRuntime().exec( "admin.bat" );
			}
			catch ( Exception e1 ) {
				UIMessage.showErrorMsg( txtArea, Language.Msg79 );
			}
		}
	}
}
