/*
 * A Swing desktop client that reaches an EMS session factory over CORBA through the naming service
 * and then shows managed elements, active alarms and performance data in three tabs. main builds
 * the GUI first, so that showMessage has a text area to write to, and then startConnect opens a
 * session and stores three narrowed manager handles in fields. Each button click goes to
 * actionPerformed, which picks a branch by the button's text; every branch except Clear and
 * Connect needs emsSession to be non-null. Checkbox and combo-box listeners keep filter vectors up
 * to date, and the Alarm and PMCurrent branches copy those vectors into request arrays. The
 * selected row of the Agent table supplies the element name for the alarm and performance queries.
 */
package com.zaldatro.nms.tmf.broker;

import CosNotification.Property;
import CosNotification.StructuredEvent;

import com.zaldatro.nms.tmf.implclient.NmsSession_I_TieImpl;

import common.CapabilityList_THolder;
import common.Common_I;
import common.Common_IHolder;

import emsMgr.EMSMgr_I;
import emsMgr.EMSMgr_IHelper;
import emsMgr.EMS_T;
import emsMgr.EMS_THolder;

import emsSession.EmsSession_I;
import emsSession.EmsSession_IHolder;
import emsSession.EmsSession_IPackage.managerNames_THolder;

import emsSessionFactory.EmsSessionFactory_I;
import emsSessionFactory.EmsSessionFactory_IHelper;

import equipment.EquipmentInventoryMgr_I_Tie;

import globaldefs.NameAndStringValue_T;
import globaldefs.NamingAttributesIterator_IHolder;
import globaldefs.NamingAttributesList_THolder;
import globaldefs.ProcessingFailureException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import managedElement.CommunicationState_T;
import managedElement.ManagedElementIterator_IHolder;
import managedElement.ManagedElementList_THolder;
import managedElement.ManagedElement_T;
import managedElement.ManagedElement_THolder;

import managedElementManager.ManagedElementMgr_I;
import managedElementManager.ManagedElementMgr_IHelper;

import notifications.EventIterator_IHolder;
import notifications.EventList_THolder;
import notifications.PerceivedSeverity_T;
import notifications.ServiceAffecting_T;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.NotFound;

import performance.PMDataIterator_IHolder;
import performance.PMDataList_THolder;
import performance.PMData_T;
import performance.PMMeasurement_T;
import performance.PMTPSelect_T;
import performance.PerformanceManagementMgr_I;
import performance.PerformanceManagementMgr_IHelper;

/**
 * The class is its own ActionListener for every button and its own ItemListener for every combo
 * box, so the handlers tell sources apart by button text or by action command. It is also passed
 * as this to the NmsSession_I_TieImpl built in getEmsSession.
 */
public class NorthBoundClient extends EquipmentInventoryMgr_I_Tie implements ActionListener, ItemListener {

	/**
	 * Batch size passed to getAllManagedElements, getAllActiveAlarms and getAllCurrentPMData; only
	 * the list part of each reply is put into the tables.
	 */
	private int numBatch = 100;
	/**
	 * Kept from main so that ORB.init gets the command-line ORB options on every connect,
	 * including a reconnect from the Connect button.
	 */
	private String[] args;
	/**
	 * Shared between connectBroker and its progress thread: while it is true the thread keeps
	 * printing dots, and connectBroker sets it to false once the name-service lookup returns or
	 * fails.
	 */
	private boolean corbaTimeout = true;
	/**
	 * Null means there is no connection; actionPerformed tests it before every server operation,
	 * and endConnect sets it back to null.
	 */
	private EmsSession_I emsSession;
	/**
	 * The three manager handles are set by getManager and stay null if that manager could not be
	 * obtained; startConnect checks each one for null before it asks for capabilities.
	 */
	private EMSMgr_I emsMgr;
	private ManagedElementMgr_I meMgr;
	private PerformanceManagementMgr_I pmMgr;
	
	/**
	 * Column 0 of this table holds the element name that the Alarm, PMCurrent and PMHistory
	 * branches read from the selected row; getElements rebuilds its rows.
	 */
	private JTable tbAgent;
	private JTable tbElement;
	private JTextArea txtMessage;
	private JTable tbAlarm;
	private JTable tbPerformance;
	
	/**
	 * Probable causes whose checkbox is unchecked, stored as upper-cased checkbox text; sent to
	 * getAllActiveAlarms as the list of causes to exclude, so an empty vector excludes nothing.
	 */
	private Vector<String> vtCause = new Vector<String>();
	/**
	 * Severities whose checkbox is unchecked, sent to getAllActiveAlarms as the list of severities
	 * to exclude.
	 */
	private Vector<PerceivedSeverity_T> vtSeverity = new Vector<PerceivedSeverity_T>();
	/**
	 * Each of these five PM filter vectors holds at most one entry, because itemStateChanged
	 * clears a vector before adding to it; an empty vector means the combo is on All.
	 */
	private Vector<String> vtTPName = new Vector<String>();
	private Vector<Short> vtLayerRate = new Vector<Short>();
	private Vector<String> vtLocation = new Vector<String>();
	private Vector<String> vtGranularity = new Vector<String>();
	private Vector<String> vtPMParameter = new Vector<String>();
	
	public NorthBoundClient(){}
	
	/**
	 * initGUI must run before startConnect, because startConnect reports progress through
	 * showMessage, which writes to the txtMessage created in initGUI.
	 */
	public static void main(String[] args) {
		NorthBoundClient client = new NorthBoundClient();
		client.args = args;
		client.initGUI();
		client.startConnect();
	}
	
	/* GUI Main Frame */
	private void initGUI(){
		// Building the tabs also creates tbElement, tbAlarm and tbPerformance, which later code
		// uses directly.
		JTabbedPane tabPane = new JTabbedPane();
		tabPane.add("ManagedElement", getPanElement());
		tabPane.add("Alarm", getPanAlarm());
		tabPane.add("Performance", getPanPerformance());
		
		txtMessage = new JTextArea();
		JScrollPane scrMessage = new JScrollPane(txtMessage);
		scrMessage.getViewport().setPreferredSize(new Dimension(0, 150));
		JPanel panMessage = new JPanel(new BorderLayout());
		panMessage.add(scrMessage);
		panMessage.setBorder(BorderFactory.createTitledBorder("Message"));
		
		JPanel panC = new JPanel(new BorderLayout());
		panC.add(tabPane, BorderLayout.CENTER);
		panC.add(panMessage, BorderLayout.SOUTH);
		JPanel panFrame = new JPanel(new BorderLayout());
		panFrame.add(getPanAgent(), BorderLayout.WEST);
		panFrame.add(panC, BorderLayout.CENTER);
		
		JFrame frame = new JFrame();
		frame.setTitle("EMSClient TMF-814 Demo");
		frame.getContentPane().add(panFrame);
		frame.setSize(800, 600);
		// Centres the frame on its screen: for a 1920x1080 screen and an 800x600 frame the
		// location is (960-400, 540-300) = (560, 240).
		Rectangle rt = frame.getGraphicsConfiguration().getBounds();
		frame.setLocation((int)(rt.getWidth()/2 - frame.getWidth()/2), (int)(rt.getHeight()/2 - frame.getHeight()/2));
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}
	
	/* Agent Panel on the west of the main frame */
	private JPanel getPanAgent(){
		// The JTable(int, int) constructor creates a DefaultTableModel with 10 blank rows, and
		// getElements depends on that when it casts the model to DefaultTableModel.
		tbAgent = new JTable(10, 3);
		tbAgent.getColumnModel().getColumn(0).setHeaderValue("Name");
		tbAgent.getColumnModel().getColumn(1).setHeaderValue("Location");
		tbAgent.getColumnModel().getColumn(2).setHeaderValue("State");
		JScrollPane scrAgent = new JScrollPane(tbAgent);
		scrAgent.getViewport().setPreferredSize(new Dimension(200, 0));
		JPanel panC = new JPanel(new BorderLayout());
		panC.add(scrAgent);
		panC.setBorder(BorderFactory.createTitledBorder("Agent"));
		
		// Button labels double as the keys that actionPerformed compares against, so renaming a
		// label silently disconnects its action. This Elements button and the one on the
		// ManagedElement tab run the same branch.
		JButton btConnect = new JButton("Connect");
		btConnect.addActionListener(this);
		JButton btPing = new JButton("Ping");
		btPing.addActionListener(this);
		JButton btDisconnect = new JButton("Disconnect");
		btDisconnect.addActionListener(this);
		JButton btME = new JButton("Elements");
		btME.addActionListener(this);
		JButton btClear = new JButton("Clear");
		btClear.addActionListener(this);
		JPanel panOperator = new JPanel(new GridLayout(0, 2, 2, 2));
		panOperator.add(btConnect);
		panOperator.add(btDisconnect);
		panOperator.add(btPing);
		panOperator.add(btClear);
		panOperator.add(btME);
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(panC, BorderLayout.CENTER);
		panel.add(panOperator, BorderLayout.SOUTH);
		
		return panel;
	}
	
	/* Element Panel in ManagedElement Tab of the Center Panel */
	private JPanel getPanElement(){
		tbElement = new JTable(10, 7);
		tbElement.getColumnModel().getColumn(0).setHeaderValue("Name");
		tbElement.getColumnModel().getColumn(1).setHeaderValue("Location");
		tbElement.getColumnModel().getColumn(2).setHeaderValue("Version");
		tbElement.getColumnModel().getColumn(3).setHeaderValue("ProductName");
		tbElement.getColumnModel().getColumn(4).setHeaderValue("CommunicationState");
		tbElement.getColumnModel().getColumn(5).setHeaderValue("EmsInSyncState");
		tbElement.getColumnModel().getColumn(6).setHeaderValue("SupportedRates");
		// Every column first gets width 100, and then the SupportedRates column is widened to 500;
		// AUTO_RESIZE_OFF keeps these widths and lets the scroll pane scroll sideways.
		for(int i=0; i<tbElement.getColumnModel().getColumnCount(); i++){
			TableColumn column = tbElement.getColumnModel().getColumn(i);
			column.setPreferredWidth(100);
		}
		tbElement.getColumnModel().getColumn(6).setPreferredWidth(500);
		tbElement.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		JPanel panC = new JPanel(new BorderLayout());
		panC.add(new JScrollPane(tbElement));
		panC.setBorder(BorderFactory.createTitledBorder("Managed Elements"));
		
		JButton btElement = new JButton("Elements");
		btElement.addActionListener(this);
		JPanel panOperator = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panOperator.add(btElement);
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(panC, BorderLayout.CENTER);
		panel.add(panOperator, BorderLayout.SOUTH);
		
		return panel;
	}
	
	/* Alarm Panel in Alarm Tab of the Center Panel */
	private JPanel getPanAlarm(){
		tbAlarm = new JTable(10, 9);
		tbAlarm.getColumnModel().getColumn(0).setHeaderValue("ObjectName");
		tbAlarm.getColumnModel().getColumn(1).setHeaderValue("NotificationId");
		tbAlarm.getColumnModel().getColumn(2).setHeaderValue("EmsTime");
		tbAlarm.getColumnModel().getColumn(3).setHeaderValue("IsClearable");
		tbAlarm.getColumnModel().getColumn(4).setHeaderValue("LayerRate");
		tbAlarm.getColumnModel().getColumn(5).setHeaderValue("ProbableCause");
		tbAlarm.getColumnModel().getColumn(6).setHeaderValue("PerceivedSeverity");
		tbAlarm.getColumnModel().getColumn(7).setHeaderValue("ServiceAffecting");
		tbAlarm.getColumnModel().getColumn(8).setHeaderValue("AdditionalText");
		// All columns start at 150, after which ServiceAffecting and AdditionalText are widened.
		for(int i=0; i<tbAlarm.getColumnModel().getColumnCount(); i++){
			TableColumn column = tbAlarm.getColumnModel().getColumn(i);
			column.setPreferredWidth(150);
		}
		tbAlarm.getColumnModel().getColumn(7).setPreferredWidth(200);
		tbAlarm.getColumnModel().getColumn(8).setPreferredWidth(300);
		tbAlarm.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		JPanel panC = new JPanel(new BorderLayout());
		panC.add(new JScrollPane(tbAlarm));
		panC.setBorder(BorderFactory.createTitledBorder("Alarm"));
		
		JButton btAlarm = new JButton("Alarm");
		btAlarm.addActionListener(this);
		
		// One ActionCause instance serves all three cause checkboxes. They start checked, which
		// matches the empty exclusion vector vtCause.
		ActionCause actionCause = new ActionCause();
		JCheckBox pcUnidentified = new JCheckBox("Unidentified", true);
		pcUnidentified.addActionListener(actionCause);
		JCheckBox pcLOS = new JCheckBox("LOS", true);
		pcLOS.addActionListener(actionCause);
		JCheckBox pcAIS = new JCheckBox("AIS", true);
		pcAIS.addActionListener(actionCause);
		
		// Every severity checkbox starts checked, matching the empty vtSeverity. The label text
		// must upper-case to a name that getSeverity recognises, for example Warning becomes
		// WARNING.
		ActionSeverity actionSeverity = new ActionSeverity();
		JCheckBox psIndeterminate = new JCheckBox("Indeterminate", true);
		psIndeterminate.addActionListener(actionSeverity);
		JCheckBox psCritical = new JCheckBox("Critical", true);
		psCritical.addActionListener(actionSeverity);
		JCheckBox psMajor = new JCheckBox("Major", true);
		psMajor.addActionListener(actionSeverity);
		JCheckBox psMinor = new JCheckBox("Minor", true);
		psMinor.addActionListener(actionSeverity);
		JCheckBox psWaring = new JCheckBox("Warning", true);
		psWaring.addActionListener(actionSeverity);
		JCheckBox psCleared = new JCheckBox("Cleared", true);
		psCleared.addActionListener(actionSeverity);
		
		// GridLayout(0, 4) fills row by row: a label and three causes, a label and three
		// severities, then a blank label and the last three severities. The blank label keeps the
		// checkboxes under the right column.
		JPanel panFilter  = new JPanel(new GridLayout(0, 4));
		panFilter.setBorder(BorderFactory.createTitledBorder("Filter Option"));
		panFilter.add(new JLabel("ProbableCause:"));
		panFilter.add(pcUnidentified);
		panFilter.add(pcLOS);
		panFilter.add(pcAIS);
		panFilter.add(new JLabel("PerceivedSeverity:"));
		panFilter.add(psIndeterminate);
		panFilter.add(psCritical);
		panFilter.add(psMajor);
		panFilter.add(new JLabel(""));
		panFilter.add(psMinor);
		panFilter.add(psWaring);
		panFilter.add(psCleared);
		
		JPanel panOperator = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panOperator.add(panFilter);
		panOperator.add(btAlarm);
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(panC, BorderLayout.CENTER);
		panel.add(panOperator, BorderLayout.SOUTH);
		
		return panel;
	}
	
	/* Performance Panel in Performance Tab of the Center Panel */
	private JPanel getPanPerformance(){
		tbPerformance = new JTable(10, 10);
		tbPerformance.getColumnModel().getColumn(0).setHeaderValue("MEName");
		tbPerformance.getColumnModel().getColumn(1).setHeaderValue("TPName");
		tbPerformance.getColumnModel().getColumn(2).setHeaderValue("LayerRate");
		tbPerformance.getColumnModel().getColumn(3).setHeaderValue("Granularity");
		tbPerformance.getColumnModel().getColumn(4).setHeaderValue("RetrievalTime");
		tbPerformance.getColumnModel().getColumn(5).setHeaderValue("PMParameterName");
		tbPerformance.getColumnModel().getColumn(6).setHeaderValue("PMLocation");
		tbPerformance.getColumnModel().getColumn(7).setHeaderValue("Value");
		tbPerformance.getColumnModel().getColumn(8).setHeaderValue("Unit");
		tbPerformance.getColumnModel().getColumn(9).setHeaderValue("IntervalStatus");
		for(int i=0; i<tbPerformance.getColumnModel().getColumnCount(); i++){
			TableColumn column = tbPerformance.getColumnModel().getColumn(i);
			column.setPreferredWidth(150);
		}
		tbPerformance.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		JPanel panC = new JPanel(new BorderLayout());
		panC.add(new JScrollPane(tbPerformance));
		panC.setBorder(BorderFactory.createTitledBorder("Performance"));
		
		JButton btPM = new JButton("PMCurrent");
		btPM.addActionListener(this);
		JButton btHisPM = new JButton("PMHistory");
		btHisPM.addActionListener(this);
		
		// Each combo starts on All, which matches its empty filter vector; setActionCommand gives
		// itemStateChanged the tag it uses to tell the combos apart.
		JComboBox cbTPName = new JComboBox(new String []{"All","Optical","P1-ChA","P1-ChB","P1-ChC","P1-ChD",
				"P2-ChA","P2-ChB","P2-ChC","P2-ChD","P3-ChA","P3-ChB","P3-ChC","P3-ChD","P4-ChA","P4-ChB","P4-ChC","P4-ChD"});
		cbTPName.addItemListener(this);
		cbTPName.setActionCommand("cbTPName");
		// These names must match, character for character, the strings that itemStateChanged turns
		// into layer-rate codes.
		JComboBox cbLayerRate = new JComboBox(new String []{"All","LR_Not_Applicable","LR_T1_and_DS1_1_5M",
				"LR_E1_2M","LR_PHYSICAL_OPTICAL","LR_Fast_Ethernet"});
		cbLayerRate.addItemListener(this);
		cbLayerRate.setActionCommand("cbLayerRate");
		JComboBox cbLocation = new JComboBox(new String []{"All","PML_NEAR_END_Rx",
				"PML_FAR_END_Rx","PML_NEAR_END_Tx","PML_FAR_END_Tx","PML_BIDIRECTIONAL"});
		cbLocation.addItemListener(this);
		cbLocation.setActionCommand("cbLocation");
		JComboBox cbGranularity = new JComboBox(new String []{"All","15min","24h","NA"});
		cbGranularity.addItemListener(this);
		cbGranularity.setActionCommand("cbGranularity");
		JComboBox cbPMParameter = new JComboBox(new String []{"All","PMP_CV_Line","PMP_ES_Line",
				"PMP_CV_Path","PMP_ES_Path","PMP_SES_Path","PMP_UAS_Path","PMP_EFS_Path"});
		cbPMParameter.addItemListener(this);
		cbPMParameter.setActionCommand("cbPMParameter");
		
		// The two-column grid puts the five combos into three rows, with the last row holding only
		// the parameter combo.
		JPanel panFilter = new JPanel(new GridLayout(0, 2));
		panFilter.setBorder(BorderFactory.createTitledBorder("Filter option"));
		panFilter.add(cbTPName);
		panFilter.add(cbLayerRate);
		panFilter.add(cbLocation);
		panFilter.add(cbGranularity);
		panFilter.add(cbPMParameter);
		
		JPanel panOperator = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panOperator.add(panFilter);
		panOperator.add(btPM);
		panOperator.add(btHisPM);
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(panC, BorderLayout.CENTER);
		panel.add(panOperator, BorderLayout.SOUTH);
		
		return panel;
	}
	
	/* Establish session with EMS server, get ems/me/pm manager handle */
	private void startConnect(){
		// Each step that returns false or null ends the connect sequence at that point, and the
		// messages already written stay in the log. A failure inside getManager is only reported,
		// and the sequence carries on with that field left unchanged.
		EmsSessionFactory_I emsSessionFactory = connectBroker(args);
		if(emsSessionFactory == null) return;
		if(getEmsSession(emsSessionFactory) == false) return;
		// The managers must be fetched before getEMSInfo, because getEMSInfo calls through emsMgr.
		getManager("EMS");
		getManager("ManagedElement");
		getManager("PerformanceManagement");
		showMessage("EMSServer System Information:");
		if(getEMSInfo() == false) return;
		if(getIDLVesion(emsSessionFactory) == false) return;
		if(getSupportedManagers() == false) return;
		showMessage("Manager [ EMS ] Information:");
		if(emsMgr != null) getCapabilities(emsMgr);
		showMessage("Manager [ ManagedElement ] Information:");
		if(meMgr != null) getCapabilities(meMgr);
		showMessage("Manager [ PerformanceManagement ] Information:");
		if(pmMgr != null) getCapabilities(pmMgr);
	}
	
	/* Disconnect with EMS session */
	public void endConnect(){
		// Only drops the references: the Disconnect branch calls endSession before calling this,
		// while the Ping branch calls it after a failed ping without ending the session.
		emsSession = null;
		emsMgr = null;
		pmMgr = null;
		meMgr = null;
	}
	
	/* Get EmsSessionFactory_I from CORBA Name Service */
	private EmsSessionFactory_I connectBroker(final String[] args){
		// The true flag keeps the line open so that the progress dots and the final OK. or failure
		// text appear on the same line.
		showMessage("Request CORBA Name Service ...", true);

		// ORB options from the command line, such as where the naming service is, reach the ORB
		// here.
		final ORB _orb = ORB.init(args, null);

		// The progress thread only reports: it prints one dot about every second, and if
		// corbaTimeout is still true after 10 seconds it prints Timeout !!. It does not cancel the
		// lookup, which keeps blocking the caller.
		new Thread(){
			public void run() {
				long timeold = System.currentTimeMillis();
				long time = System.currentTimeMillis();
				// The elapsed time is checked against 10000 ms before each sleep of 1000 ms, so at
				// most about ten dots are printed.
				while(time - timeold < 10000 && corbaTimeout){
					try {
						showMessage(".", true);
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					time = System.currentTimeMillis();
				}
				if(corbaTimeout) showMessage("Timeout !!");
			};
		}.start();
		
		org.omg.CORBA.Object objRef = null;
		try {
			objRef = _orb.resolve_initial_references( "NameService" );
		} catch (InvalidName e) {
			// The flag is cleared before returning so that the progress thread stops printing
			// dots.
			corbaTimeout = false;
			showMessage("Failed: invalid service name !!");
			return null;
		}
		// The flag is cleared as soon as resolve_initial_references returns, so the rest of the
		// lookup is not timed by the progress thread.
		corbaTimeout = false;
		
		NamingContext ncRef = NamingContextHelper.narrow( objRef );
		// The factory is bound at the root context under the single name EMSSessionFactory with an
		// empty kind.
		NameComponent nc = new NameComponent( "EMSSessionFactory", "" );
		NameComponent path[] = {nc};
		EmsSessionFactory_I factory = null;
		try {
			factory = EmsSessionFactory_IHelper.narrow( ncRef.resolve( path ) );
		} catch (NotFound e) {
			showMessage("Failed: resolve name not found !!");
		} catch (CannotProceed e) {
			showMessage("Failed: resolve cannot proceed !!");
		} catch (org.omg.CosNaming.NamingContextPackage.InvalidName e) {
			showMessage("Failed: resolve name invalid !!");
		}
		showMessage("OK.");
		
		// The result stays null when resolve threw, and startConnect stops on a null factory.
		return factory;
	}
	
	/* Get EMS system information */
	private boolean getEMSInfo(){
		EMS_THolder holder = new EMS_THolder();
		try {
			// The manager fills the holder; a ProcessingFailureException ends the connect sequence
			// through the false return.
			emsMgr.getEMS(holder);
		} catch (ProcessingFailureException e) {
			e.printStackTrace();
			return false;
		}
		EMS_T info = holder.value;
		for(NameAndStringValue_T t : info.name){
		}
		showMessage("Software version: " + info.emsVersion);
		return true;
	}

	/**
	 * Any exception from getVersion, not only a ProcessingFailureException, prints None. and stops
	 * startConnect before the manager listing.
	 */
	private boolean getIDLVesion(EmsSessionFactory_I emsSessionFactory){
		showMessage("IDL supported vesion: ", true);
		try {
            showMessage(emsSessionFactory.getVersion());
        }
        catch (Exception e){
        	showMessage("None.");
            return false;
        }
		return true;
	}
	
	/* Get EmsSession_I from factory */
	private boolean getEmsSession(EmsSessionFactory_I emsSessionFactory){
		showMessage("Get EMSServer connection ...", true);
 		// The NMS-side session object is built around this client before the session is requested,
 		// because the factory call takes it as an argument.
 		NmsSession_I_TieImpl nmsSession = new NmsSession_I_TieImpl(this);
		EmsSession_IHolder holder = new EmsSession_IHolder();
		try {
			emsSessionFactory.getEmsSession("ems", "0000", nmsSession, holder);
		} catch (ProcessingFailureException e) {
			showMessage("Failed: " + e.errorReason);
			return false;
		}
		this.emsSession = holder.value;
		// The session is handed to the NMS-side object only after the factory call has succeeded,
		// so that object never receives a null session.
		nmsSession.setAssocaitedSession(this.emsSession);
		showMessage("OK.");
		
		return true;
	}
	
	/* Get supported manager list */
	private boolean getSupportedManagers(){
		showMessage("Supported manager: ", true);
		managerNames_THolder holder = new managerNames_THolder();
		try {
			// A failure prints None. and returns false, which ends startConnect before the
			// capabilities are listed.
			this.emsSession.getSupportedManagers(holder);
		} catch (ProcessingFailureException e) {
			showMessage("None.");
			return false;
		}
		String[] supported = holder.value;
		// The names are written on one line, each followed by a comma, and then "." ends the line;
		// two managers X and Y give "X, Y, .".
		for(String manager : supported){
			showMessage(manager + ", ", true);
		}
		showMessage(".");
		return true;
	}
	
	/* Get manager handle from EmsSession_I */
	private void getManager(String mgrName){
		Common_IHolder holder = new Common_IHolder();
		try {
			this.emsSession.getManager(mgrName, holder);
		} catch (ProcessingFailureException e) {
			showMessage("getManager failed: " + e.errorReason);
			e.printStackTrace();
			return;
		}
		Common_I mgr = holder.value;
		if(mgrName.equals("EMS")){
			this.emsMgr = EMSMgr_IHelper.narrow(mgr);
		}else if(mgrName.equals("PerformanceManagement")){
			this.pmMgr = PerformanceManagementMgr_IHelper.narrow(mgr);
		}else if(mgrName.equals("ManagedElement")){
			meMgr = ManagedElementMgr_IHelper.narrow(mgr);
		}
	}
	
	/* Get capability information of manager */
	private void getCapabilities(Common_I manager){
		// Each capability name/value pair is written on its own tab-indented line; a failure
		// reports errorReason and returns, and startConnect still goes on to the next manager.
		CapabilityList_THolder holder = new CapabilityList_THolder();
		try {
			manager.getCapabilities(holder);
		} catch (ProcessingFailureException e) {
			showMessage("getCapabilities failed: " + e.errorReason);
			return;
		}
		NameAndStringValue_T[] list = holder.value;
		for(NameAndStringValue_T cap : list){
			showMessage("\tcapability: " + cap.name + ", " + cap.value);
		}
	}
	
	/* Get managed element information and show it on tbElement */
	private void getElements(int selectIndex){
		ManagedElementList_THolder meList = new ManagedElementList_THolder();
		ManagedElementIterator_IHolder meIt = new ManagedElementIterator_IHolder();
		try {
			meMgr.getAllManagedElements(numBatch, meList, meIt);
		} catch (ProcessingFailureException ex) {
			showMessage("Failed: " + ex.errorReason);
			return;
		}
		
		DefaultTableModel tbModel = (DefaultTableModel)tbElement.getModel();
		// Removing the rows straight from the data vector fires no table event; each addRow below
		// does fire one.
		tbModel.getDataVector().removeAllElements();
		for(ManagedElement_T list : meList.value){
			// The name stays null if the element's name has no ManagedElement component, and the
			// Alarm and PM branches later refuse a null name.
			String name = null;
			for(NameAndStringValue_T nv : list.name){
				if(nv.name.equals("ManagedElement")){
					name = nv.value;
					break;
				}
			}
			Vector<String> vt = new Vector<String>();
			vt.add(name);
			vt.add(list.location);
			vt.add(list.version);
			vt.add(list.productName);
			// Any state other than CS_AVAILABLE is shown as unavailable, and this text is copied
			// into the Agent table's State column.
			vt.add(list.communicationState.equals(CommunicationState_T.CS_AVAILABLE) ? "available" : "unavailable");
			vt.add(Boolean.toString(list.emsInSyncState));
			// Every rate ends with a comma: codes {5, 47} give "LR_E1_2M, LR_PHYSICAL_OPTICAL, ",
			// and a code not known to getLayerRateName adds ", " with an empty name.
			String rates = "";
			for(short rate : list.supportedRates){
				rates += getLayerRateName(rate) + ", ";
			}
			vt.add(rates);
			tbModel.addRow(vt);
		}
		
		// Agent table mirrors name, location and state of each element
		DefaultTableModel tbModelAgent = (DefaultTableModel)tbAgent.getModel();
		tbModelAgent.getDataVector().removeAllElements();
		for(int i=0; i<tbModel.getRowCount(); i++){
			Vector<Object> vt = new Vector<Object>();
			// getColumn looks up by identifier; because no identifier was set, TableColumn falls
			// back to the header value, so the header names set in getPanElement are what these
			// lookups match.
			vt.add(tbModel.getValueAt(i, tbElement.getColumn("Name").getModelIndex())); // ME name
			vt.add(tbModel.getValueAt(i, tbElement.getColumn("Location").getModelIndex())); // ME location
			vt.add(tbModel.getValueAt(i, tbElement.getColumn("CommunicationState").getModelIndex())); // ME state
			tbModelAgent.addRow(vt);
		}
		// The selection is skipped when selectIndex is past the last rebuilt row, for example when
		// the element list came back shorter.
		if(selectIndex < tbModelAgent.getRowCount()){
			tbAgent.setRowSelectionInterval(selectIndex, selectIndex);
		}
	}
	
	/* Get layer rate name */
	private String getLayerRateName(int type){
		String name = "";
		if(type == 1){
			name = "LR_Not_Applicable";
		}else if(type == 2){
			name = "LR_T1_and_DS1_1_5M";
		}else if(type == 5){
			name = "LR_E1_2M";
		}else if(type == 47){
			name = "LR_PHYSICAL_OPTICAL";
		}else if(type == 61){
			name = "LR_Fast_Ethernet";
		}
		return name;
	}
	
	/**
	 * The checkbox label is upper-cased before matching, so Warning gives PS_WARNING; a label with
	 * no match gives null.
	 */
	private PerceivedSeverity_T getSeverity(String name){
		PerceivedSeverity_T severity = null;
		name = name.toUpperCase();
		if(name.equals("INDETERMINATE")) severity = PerceivedSeverity_T.PS_INDETERMINATE;
		else if(name.equals("CRITICAL")) severity = PerceivedSeverity_T.PS_CRITICAL;
		else if(name.equals("MAJOR")) severity = PerceivedSeverity_T.PS_MAJOR;
		else if(name.equals("MINOR")) severity = PerceivedSeverity_T.PS_MINOR;
		else if(name.equals("WARNING")) severity = PerceivedSeverity_T.PS_WARNING;
		else if(name.equals("CLEARED")) severity = PerceivedSeverity_T.PS_CLEARED;
		return severity;
	}
	
	/* Get string format time for performance operator, like "20061201120000.0" */
	private String getDateTime(Calendar calendar){
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int date = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		int sec = calendar.get(Calendar.SECOND);
		String str = "" + year;
		if(month < 10) str += "0";
		str += month;
		if(date < 10) str += "0";
		str += date;
		if(hour < 10) str += "0";
		str += hour;
		if(min < 10) str += "0";
		str += min;
		if(sec < 10) str += "0";
		str += sec;
		str += ".0";
		return str;
	}
	
	/* Show message on txtMessage */
	public void showMessage(String mess){
		showMessage(mess, false);
	}
	
	/* Show message on txtMessage */
	public void showMessage(String mess, boolean stay){
		if(stay){
			txtMessage.append(mess);
			System.out.print(mess);
		}else{
			txtMessage.append(mess + "\n");
			System.out.println(mess);
		}
		txtMessage.setCaretPosition(txtMessage.getDocument().getLength());
	}

	/* Button action handler */
	public void actionPerformed(ActionEvent e) {
		if( ((JButton)e.getSource()).getText().equals("Clear") ){
			txtMessage.setText(null);
			return;
		}
		
		if( ((JButton)e.getSource()).getText().equals("Connect") ){
			if(this.emsSession != null){
				showMessage("Operation failed: connection with EMSServer is still alive !!");
				return;
			}
			startConnect();
			return;
		}

		if(this.emsSession == null){
			showMessage("Operation failed: there is no connection with EMS server !!");
			return;
		}
		
		if( ((JButton)e.getSource()).getText().equals("Ping") ){
			showMessage("Ping to EMSServer ... ", true);
			// i counts successful pings: if the third ping fails, the loop breaks with i = 2 and
			// the log shows "Failed, times:5, return: 2". A failure also drops the session through
			// endConnect.
			int i=0, times = 5;
			for(i=0; i<times; i++){
				try {
					this.emsSession.ping();
				} catch (Exception ex) {
					showMessage("Failed, ", true);
					endConnect();
					break;
				}
			}
			showMessage("times:" + times + ", return: " + i);
			return;
		}
		
		if( ((JButton)e.getSource()).getText().equals("Disconnect") ){
			showMessage("End session with EMS server ...", true);
			// The session is ended on the server first, while the reference is still set, and only
			// then are the local handles cleared.
			this.emsSession.endSession();
			endConnect();
			showMessage("OK.");
			return;
		}
		
		if( ((JButton)e.getSource()).getText().equals("Elements") ){
			showMessage("EMSServer managed elements: ", true);
			NamingAttributesList_THolder nameList = new NamingAttributesList_THolder();
			NamingAttributesIterator_IHolder nameIt = new NamingAttributesIterator_IHolder();
			try {
				// This lookup asks for 100 names directly instead of using numBatch.
				meMgr.getAllManagedElementNames(100, nameList, nameIt);
			} catch (ProcessingFailureException ex) {
				showMessage("Failed: " + ex.errorReason);
				return;
			}
			// Names are written on one line, and the closing showMessage("") ends that line.
			if(nameList.value.length == 0) showMessage("None.");
			for(NameAndStringValue_T[] list : nameList.value){
				for(NameAndStringValue_T nv : list){
					if(nv.name.equals("ManagedElement")){
						showMessage(nv.value + ", ", true);
						break;
					}
				}
			}
			showMessage("");
			
			// After a refresh the first Agent row is selected, so alarm and PM queries have a
			// default target.
			getElements(0);
			return;
		}
		
		if( ((JButton)e.getSource()).getText().equals("Alarm") ){
			showMessage("EMSServer alarm information: ", true);
			
			DefaultTableModel tbModel = (DefaultTableModel)tbAlarm.getModel();
			// The rows are cleared and the change is fired before any check, so the table is empty
			// even when the query below is not made or fails.
			tbModel.getDataVector().removeAllElements();
			tbModel.fireTableDataChanged();
			
			if(tbAgent.getSelectedRow() == -1){
				showMessage("No selection to show alarm !!");
				return;
			}
			// The name is read before getElements rebuilds tbAgent, and the same row index is
			// passed on so the selection is kept.
			String name = (String)tbAgent.getValueAt(tbAgent.getSelectedRow(), 0); // ME name
			if(name == null){
				showMessage("Name is wrong !!");
				return;
			}
			getElements(tbAgent.getSelectedRow());
			
			// Elements are addressed by a two-part name made of an EMS component and a
			// ManagedElement component.
			NameAndStringValue_T[] meName = new NameAndStringValue_T[2];
			meName[0] = new NameAndStringValue_T("EMS", "CTCU/EMS");
			meName[1] = new NameAndStringValue_T("ManagedElement", name);
			ManagedElement_THolder holder = new ManagedElement_THolder();
			try {
				// A failure here stops the action before any alarm is requested.
				meMgr.getManagedElement(meName, holder);
			} catch (ProcessingFailureException ex) {
				showMessage("Failed: " + ex.errorReason);
				return;
			}
			ManagedElement_T element = holder.value;
			
			EventList_THolder eventList = new EventList_THolder();
			EventIterator_IHolder eventIt = new EventIterator_IHolder();
			// The exclusion lists are copied from the filter vectors at click time; later checkbox
			// changes do not affect a request that has already been sent.
			String[] exProbCauseList = new String[this.vtCause.size()];
			this.vtCause.toArray(exProbCauseList);
			PerceivedSeverity_T[] exSeverityList = new PerceivedSeverity_T[this.vtSeverity.size()];
			this.vtSeverity.toArray(exSeverityList);
			try {
				// Alarms for ME
				meMgr.getAllActiveAlarms(meName, exProbCauseList, exSeverityList, numBatch, eventList, eventIt);
			} catch (ProcessingFailureException ex) {
				showMessage("Failed: " + ex.errorReason);
				return;
			}
			StructuredEvent[] events = eventList.value;
			if(events.length == 0){
				showMessage("None.");
				return;
			}
			showMessage(name + ", " + events.length + " alarm rows.");
			for(StructuredEvent event : events){
				// Every field defaults to an empty string, so a property missing from an event
				// shows as an empty cell rather than null.
				String objectName = "", notificationId = "", emsTime = "", 
				isClearable = "", layerRate = "", probableCause = "", 
				perceivedSeverity = "", serviceAffecting = "", additionalText = "";
				Vector<String> vt = new Vector<String>();
				for(Property property : event.filterable_data){
					if(property.name.equals("objectName")){
						// The last component named ManagedElement or AID wins: a name with
						// ManagedElement=X followed by AID=Y shows Y.
						for(NameAndStringValue_T nv : (NameAndStringValue_T[])property.value.extract_Value()){
							if(nv.name.equals("ManagedElement") || nv.name.equals("AID")) objectName = nv.value;
						}
					}else if(property.name.equals("notificationId")){
						notificationId = property.value.extract_string();
					}else if(property.name.equals("emsTime")){
						emsTime = property.value.extract_string();
					}else if(property.name.equals("isClearable")){
						isClearable = property.value.extract_boolean() + "";
					}else if(property.name.equals("layerRate")){
						layerRate = getLayerRateName(property.value.extract_short());
					}else if(property.name.equals("probableCause")){
						probableCause = property.value.extract_string();
					}else if(property.name.equals("perceivedSeverity")){
						// A severity outside the six listed values leaves the cell empty.
						PerceivedSeverity_T severity = (PerceivedSeverity_T)property.value.extract_Value();
						if(severity.equals(PerceivedSeverity_T.PS_INDETERMINATE)) perceivedSeverity = "PS_INDETERMINATE";
						else if(severity.equals(PerceivedSeverity_T.PS_CRITICAL)) perceivedSeverity = "PS_CRITICAL";
						else if(severity.equals(PerceivedSeverity_T.PS_MAJOR)) perceivedSeverity = "PS_MAJOR";
						else if(severity.equals(PerceivedSeverity_T.PS_MINOR)) perceivedSeverity = "PS_MINOR";
						else if(severity.equals(PerceivedSeverity_T.PS_WARNING)) perceivedSeverity = "PS_WARNING";
						else if(severity.equals(PerceivedSeverity_T.PS_CLEARED)) perceivedSeverity = "PS_CLEARED";
					}else if(property.name.equals("serviceAffecting")){
						ServiceAffecting_T type = (ServiceAffecting_T)property.value.extract_Value();
						if(type.equals(ServiceAffecting_T.SA_NON_SERVICE_AFFECTING)) serviceAffecting = "SA_NON_SERVICE_AFFECTING";
						else if(type.equals(ServiceAffecting_T.SA_SERVICE_AFFECTING)) serviceAffecting = "SA_SERVICE_AFFECTING";
						else if(type.equals(ServiceAffecting_T.SA_UNKNOWN)) serviceAffecting = "SA_UNKNOWN";
					}else if(property.name.equals("additionalText")){
						additionalText = property.value.extract_string();
					}
				}
				// The order of these adds must match the column order of tbAlarm set in
				// getPanAlarm.
				vt.add(objectName);
				vt.add(notificationId);
				vt.add(emsTime);
				vt.add(isClearable);
				vt.add(layerRate);
				vt.add(probableCause);
				vt.add(perceivedSeverity);
				vt.add(serviceAffecting);
				vt.add(additionalText);
				tbModel.addRow(vt);
			}
			return;
		}
		
		if( ((JButton)e.getSource()).getText().equals("PMCurrent") ){
			showMessage("EMSServer current performance information: ", true);
			
			DefaultTableModel tbModel = (DefaultTableModel)tbPerformance.getModel();
			tbModel.getDataVector().removeAllElements();
			tbModel.fireTableDataChanged();
			
			if(tbAgent.getSelectedRow() == -1){
				showMessage("No selection to show performance !!");
				return;
			}
			String name = (String)tbAgent.getValueAt(tbAgent.getSelectedRow(), 0);
			if(name == null){
				showMessage("Name is wrong !!");
				return;
			}
			getElements(tbAgent.getSelectedRow());
			
			PMTPSelect_T[] selectList = null;
			// With no TP filter there is one select naming the whole element; otherwise there is
			// one select per TP name. Since vtTPName holds at most one entry, the array has length
			// 1 either way, and only the name length changes, 2 or 3 components.
			if(vtTPName.size() == 0){
				selectList = new PMTPSelect_T[1];
			}else{
				selectList = new PMTPSelect_T[vtTPName.size()];
			}
			for(int i=0; i<selectList.length; i++){
				selectList[i] = new PMTPSelect_T();
				if(vtTPName.size() == 0){
					selectList[i].name = new NameAndStringValue_T[2];
					selectList[i].name[0] = new NameAndStringValue_T("EMS", "CTCU/EMS");
					selectList[i].name[1] = new NameAndStringValue_T("ManagedElement", name);
				}else{
					selectList[i].name = new NameAndStringValue_T[3];
					selectList[i].name[0] = new NameAndStringValue_T("EMS", "CTCU/EMS");
					selectList[i].name[1] = new NameAndStringValue_T("ManagedElement", name);
					selectList[i].name[2] = new NameAndStringValue_T("PTP", vtTPName.get(i));
				}
				// Every select gets the same layer-rate, location and granularity lists, each
				// empty when its combo is on All.
				short[] rates = new short[vtLayerRate.size()];
				for(int k=0; k<rates.length; k++){
					rates[k] = vtLayerRate.get(k).shortValue();
				}
				selectList[i].layerRateList = rates;
				String[] locations = new String[vtLocation.size()];
				selectList[i].pMLocationList = vtLocation.toArray(locations);
				String[] granularitys = new String[vtGranularity.size()];
				selectList[i].granularityList = vtGranularity.toArray(granularitys);
			}
			
			// The parameter list is shared by all selects and is empty when the parameter combo is
			// on All.
			String[] parameterList = new String[vtPMParameter.size()];
			vtPMParameter.toArray(parameterList);
			
			PMDataList_THolder pmDataList = new PMDataList_THolder();
			PMDataIterator_IHolder pmIt = new PMDataIterator_IHolder();
			try {
				pmMgr.getAllCurrentPMData(selectList, parameterList, numBatch, pmDataList, pmIt);
			} catch (ProcessingFailureException ex) {
				showMessage("Failed: " + ex.errorReason);
				return;
			}
			if(pmDataList.value.length == 0){
				showMessage("None.");
				return;
			}
			
			int rows = 0;
			// Each measurement becomes its own table row, so rows counts measurements: two PMData
			// entries with three measurements each give six rows.
			for(PMData_T pmData : pmDataList.value){
				String meName = "";
				String pmName = "";
				// The TP column shows the PTP component of the name; the cell stays empty when
				// there is none.
				for(NameAndStringValue_T nv : pmData.tpName){
					if(nv.name.equals("ManagedElement")) meName = nv.value;
					else if(nv.name.equals("PTP")) pmName = nv.value;
				}
				String layerRate = getLayerRateName(pmData.layerRate);
				String granularity = pmData.granularity;
				String retrievalTime = pmData.retrievalTime;
				for(PMMeasurement_T measure : pmData.pmMeasurementList){
					Vector<String> vt = new Vector<String>();
					vt.add(meName);
					vt.add(pmName);
					vt.add(layerRate);
					vt.add(granularity);
					vt.add(retrievalTime);
					vt.add(measure.pmParameterName);
					vt.add(measure.pmLocation);
					vt.add(measure.value + "");
					vt.add(measure.unit);
					vt.add(measure.intervalStatus);
					tbModel.addRow(vt);
					rows += 1;
				}
			}
			showMessage(name + ", " + rows + " performance rows.");
			return;
		}
		
		if( ((JButton)e.getSource()).getText().equals("PMHistory") ){
			JComboBox cbDate = new JComboBox(new Object[]{"1 Day","1 Week","1 Month"});
			// A value other than OK_OPTION, including closing the dialog, leaves the tables and
			// the log unchanged.
			int i = JOptionPane.showConfirmDialog(txtMessage, cbDate, "Time Period", JOptionPane.OK_CANCEL_OPTION);
			if(i != JOptionPane.OK_OPTION) return;
			Calendar calendar = Calendar.getInstance();
			// endTime is formatted before the calendar is moved back, because Calendar.add changes
			// the calendar in place.
			String endTime = getDateTime(calendar);
			String startTime = null;
			Object period = cbDate.getSelectedItem();
			if(period.equals("1 Day")){
				calendar.add(Calendar.DATE, -1);
				startTime = getDateTime(calendar);
			}else if(period.equals("1 Week")){
				calendar.add(Calendar.DATE, -7);
				startTime = getDateTime(calendar);
			}else if(period.equals("1 Month")){
				// Calendar.add rolls years over as needed and clamps the day to the target month,
				// so one month back from the 31st lands on that month's last day.
				calendar.add(Calendar.MONTH, -1);
				startTime = getDateTime(calendar);
			}
			
			showMessage("EMSServer history performance information: ", true);
			
			DefaultTableModel tbModel = (DefaultTableModel)tbPerformance.getModel();
			tbModel.getDataVector().removeAllElements();
			tbModel.fireTableDataChanged();
			
			if(tbAgent.getSelectedRow() == -1){
				showMessage("No selection to show performance !!");
				return;
			}
			String name = (String)tbAgent.getValueAt(tbAgent.getSelectedRow(), 0);
			if(name == null){
				showMessage("Name is wrong !!");
				return;
			}
			getElements(tbAgent.getSelectedRow());

			// Unlike PMCurrent, this request does not use the combo filters: the single select
			// carries only the element name and empty lists.
			PMTPSelect_T[] select = new PMTPSelect_T[1];
			select[0] = new PMTPSelect_T();
			select[0].name = new NameAndStringValue_T[2];
			select[0].name[0] = new NameAndStringValue_T("EMS", "CTCU/EMS");
			select[0].name[1] = new NameAndStringValue_T("ManagedElement", name);
			select[0].layerRateList = new short[0];
			select[0].pMLocationList = new String[0];
			select[0].granularityList = new String[0];
			try {
				// The start and end times come from getDateTime, and the call returns nothing that
				// this class reads.
				pmMgr.getHistoryPMData("", "", "", select, new String[0], startTime, endTime, false);
			} catch (ProcessingFailureException ex) {
				showMessage("Failed: " + ex.errorReason);
				return;
			}
			// The message is written whenever getHistoryPMData returns without throwing.
			showMessage(name + ", create history performance report file to folder \"Reports\\PMHistory\"... Succeed, ");
			return;
		}
	}
	
	/* ComboBox action handler */
	public void itemStateChanged(ItemEvent e) {
		JComboBox cbox = (JComboBox)e.getSource();
		String action = cbox.getActionCommand();
		String item = cbox.getSelectedItem().toString();
		
		if(action.equals("cbTPName")){
			vtTPName.removeAllElements();
			if(!item.equals("All")){
				vtTPName.add(item);
			}
			return;
		}

		if(action.equals("cbLayerRate")){
			vtLayerRate.removeAllElements();
			if(!item.equals("All")){
				// Turns the name back into its layer-rate code, the reverse of getLayerRateName; a
				// name not listed here leaves the vector empty, which acts like All.
				if(item.equals("LR_Not_Applicable")) vtLayerRate.add(Short.valueOf((short)1));
				else if(item.equals("LR_T1_and_DS1_1_5M")) vtLayerRate.add(Short.valueOf((short)2));
				else if(item.equals("LR_E1_2M")) vtLayerRate.add(Short.valueOf((short)5));
				else if(item.equals("LR_PHYSICAL_OPTICAL")) vtLayerRate.add(Short.valueOf((short)47));
				else if(item.equals("LR_Fast_Ethernet")) vtLayerRate.add(Short.valueOf((short)61));
			}
			return;
		}
		
		if(action.equals("cbLocation")){
			vtLocation.removeAllElements();
			if(!item.equals("All")){
				vtLocation.add(item);
			}
			return;
		}
		
		if(action.equals("cbGranularity")){
			vtGranularity.removeAllElements();
			if(!item.equals("All")){
				vtGranularity.add(item);
			}
			return;
		}
		
		if(action.equals("cbPMParameter")){
			vtPMParameter.removeAllElements();
			if(!item.equals("All")){
				vtPMParameter.add(item);
			}
			return;
		}
	}
	
	/**
	 * A checked severity is included in the alarm query, and an unchecked one is added to the
	 * exclusion vector; the contains checks keep the vector free of duplicates.
	 */
	private class ActionSeverity implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			JCheckBox item = (JCheckBox)e.getSource();
			PerceivedSeverity_T severity = getSeverity(item.getText());
			if(item.isSelected()){
				if(vtSeverity.contains(severity)) vtSeverity.remove(severity);
			}else{
				if(!vtSeverity.contains(severity)) vtSeverity.add(severity);
			}
		}
	}
	
	/**
	 * Works like ActionSeverity but stores the upper-cased label text itself, such as LOS or
	 * UNIDENTIFIED, as the excluded probable cause.
	 */
	private class ActionCause implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			JCheckBox item = (JCheckBox)e.getSource();
			String cause = item.getText().toUpperCase();
			if(item.isSelected()){
				if(vtCause.contains(cause)) vtCause.remove(cause);
			}else{
				if(!vtCause.contains(cause)) vtCause.add(cause);
			}
		}
	}
}
