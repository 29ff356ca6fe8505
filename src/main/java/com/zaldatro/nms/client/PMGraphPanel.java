/*
 * Builds a Swing panel that lets the user pick a polled device, a time window and one performance
 * parameter, then reads matching rows from the pmLog table and plots that parameter as a single
 * chart trace. getPanOption lays out the time and parameter boxes. DeviceItemListener and
 * CboxItemListener refill and enable the port, channel, item and parameter combo boxes to suit the
 * selected agent's device type. The launch button's ButtonLaunchListener copies the selections
 * into its fields and calls setChart, which builds the SQL, parses each row's body text into Node
 * records and puts the chart in the BorderLayout CENTER in place of any earlier one.
 */
package com.zaldatro.nms.client;

import com.ctc.nms.pmchart.Chart2D;
import com.ctc.nms.pmchart.ITrace2D;
import com.ctc.nms.pmchart.Range;
import com.ctc.nms.pmchart.Trace2DSimple;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PMGraphPanel extends ClientPanel {
	/**
	 * rbtInterval and rbtPeriod are joined in one ButtonGroup in getPanOption, so only one is
	 * selected: interval mode reads the From and To text fields, period mode reads txttime and
	 * cboxtime.
	 */
	JRadioButton rbtInterval = new JRadioButton(Language.NMSClient_FilterPane_Lab1, true);
	JRadioButton rbtPeriod = new JRadioButton(Language.PMGraphs_setPansel_Lab8);
	JTextField txtToTime = new JTextField();
	JTextField txtFromTime = new JTextField();
	/**
	 * Item names hour, day and week are inserted unchanged as the first argument of dateadd in
	 * setChart's period query.
	 */
	JComboBox cboxtime = new JComboBox();
	/**
	 * Non-digits are stripped before use, so the default "1" with unit day asks for the last one
	 * day.
	 */
	JTextField txttime = new JTextField("1");
	/**
	 * Holds ComboBoxItem entries whose id is the agent dbId; getSelectedAgentNode looks the node
	 * up again by that id.
	 */
	JComboBox cboxDevice = new JComboBox();
	JComboBox cboxSite = new JComboBox();
	
	/**
	 * cboxPort and cboxItem are given names in getPanOption so the shared CboxItemListener can
	 * tell which of them fired.
	 */
	JComboBox cboxPort = new JComboBox();
	JComboBox cboxChan = new JComboBox();
	JComboBox cboxItem = new JComboBox();
	JComboBox cboxPara = new JComboBox();

	/**
	 * The BorderLayout must be set before init, and setChart later casts getLayout() to
	 * BorderLayout to find and replace the chart in CENTER.
	 */
	public PMGraphPanel(String panelName) {
		super(panelName);
		setLayout(new BorderLayout());
		init();
	}

	/**
	 * Options go to NORTH and the launch button to SOUTH, leaving CENTER free for the chart that
	 * setChart adds.
	 */
	public void init() {
		JPanel panNorth = getPanOption();
		JButton button = new JButton(Language.PMGraphs_Button);
		button.addActionListener(new ButtonLaunchListener());
		
		JScrollPane scrPaneOption = new JScrollPane(panNorth);
		scrPaneOption.getHorizontalScrollBar().setUnitIncrement(50);
		// A preferred width of 0 lets BorderLayout stretch the options across the panel while the
		// height stays at 160.
		scrPaneOption.setPreferredSize(new Dimension(0, 160));
		
		JPanel panButton = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panButton.setBorder(BorderFactory.createEtchedBorder());
		panButton.add(button);
		add(scrPaneOption, BorderLayout.NORTH);
		add(panButton, BorderLayout.SOUTH);
	}

	public JPanel getPanOption() {
		ButtonGroup btGroup = new ButtonGroup();
		btGroup.add(rbtInterval);
		btGroup.add(rbtPeriod);
		//time
		txtFromTime.setBackground(Color.WHITE); 
		// The time fields are read-only, so their text comes only from the time chooser or is
		// emptied by the Clear buttons; setChart treats empty text as no bound on that side.
		txtFromTime.setEditable(false);
		txtToTime.setBackground(Color.WHITE); 
		txtToTime.setEditable(false);
		final JButton btFromClear = new JButton(Language.NMSClient_FilterPane_Button8);
		btFromClear.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				txtFromTime.setText("");
			}
		});
		
		final JButton btToClear = new JButton(Language.NMSClient_FilterPane_Button8);
		btToClear.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				txtToTime.setText("");
			}
		});
		
		JButton btFromSet = new JButton(Language.NMSClient_FilterPane_Button11);
		// The time chooser listener is handed txtFromTime as its target field and the client frame
		// as its owner; btToSet does the same for txtToTime.
		btFromSet.addActionListener(new CommonListener.TimeChooserListener(ClientFrame.getFrame_2(), txtFromTime));
		
		JButton btToSet = new JButton(Language.NMSClient_FilterPane_Button11);
		btToSet.addActionListener(new CommonListener.TimeChooserListener(ClientFrame.getFrame_2(), txtToTime));
		cboxtime.addItem(new ComboBoxObject("hour",Language.Hour));
		cboxtime.addItem(new ComboBoxObject("day" ,Language.Day));
		cboxtime.addItem(new ComboBoxObject("week" ,Language.Week));
		//TIME SETTING
		JPanel panTime = new JPanel(new GridBagLayout());
		panTime.setBorder(UIFormatter.getTitleBorder(Language.PMGraphs_setPansel_Title,TitledBorder.TOP));
		// One GridBagConstraints is reused for every add; gridwidth REMAINDER closes a row, giving
		// a From row, a To row and a period row.
		GridBagConstraints bagConst = new GridBagConstraints();
		bagConst.fill = GridBagConstraints.HORIZONTAL;
		bagConst.gridwidth = 1;
			
		panTime.add(rbtInterval, bagConst);
		
		bagConst.weightx = 5;
		txtFromTime.setPreferredSize(new Dimension(100, 25));
		panTime.add(txtFromTime, bagConst);
		
		bagConst.weightx = 1;
		panTime.add(btFromSet, bagConst);
		
		bagConst.gridwidth = GridBagConstraints.REMAINDER;
		panTime.add(btFromClear, bagConst);
		
		bagConst.gridwidth = 1;
		panTime.add(new JLabel("       "+Language.NMSClient_FilterPane_Lab2), bagConst);
		txtFromTime.setPreferredSize(new Dimension(100, 25));
		
		panTime.add(txtToTime, bagConst);
		
		panTime.add(btToSet, bagConst);
		
		bagConst.gridwidth = GridBagConstraints.REMAINDER;
		panTime.add(btToClear, bagConst);
		bagConst.gridwidth = 1;
		
		panTime.add(rbtPeriod, bagConst);
		panTime.add(txttime, bagConst);
		panTime.add(cboxtime, bagConst);
		
		//PARA SETTING
		JLabel labDevice = new JLabel(Language.Device);
		// Each polled agent is shown as "name (ip)" in the order the TreeSet returns them.
		TreeSet<AgentNode> agentNodes = AgentNode.getOrderPolledAgentNodes();
		for (AgentNode agentNode: agentNodes) {
			NMSAgentImpl agent = agentNode.serverAgent;
			String name = agent.name + " (" + agent.ipAddress + ")";
			// Only device types 21, 24, 30 and 31 are listed, so the listeners' switch statements
			// only meet these four cases.
			switch (agent.deviceType) {
			case 21:
			case 24:
			case 30:
			case 31:
				cboxDevice.addItem(new ComboBoxItem(agent.dbId, name));
				break;
			}
		}
		cboxDevice.addItemListener(new DeviceItemListener());
		JLabel labsite= new JLabel(Language.Site);
		
		JLabel labpo = new JLabel(Language.Port);
		JLabel labch = new JLabel(Language.Chan);
		JLabel labitem = new JLabel(Language.Item);
		JLabel labpara = new JLabel(Language.Param);
		
		// These are placeholder entries before any device is handled; every box starts disabled
		// and DeviceItemListener enables the ones the device type uses.
		cboxSite.addItem(new ComboBoxObject("local",Language.Local));
		cboxSite.addItem(new ComboBoxObject("remote",Language.Remote));
		cboxSite.setEnabled(false);
		cboxPort.addItem(new ComboBoxObject("Optical",Language.Optical));
		// The name is the key CboxItemListener compares with Language.Port; cboxItem is keyed with
		// Language.Item the same way.
		cboxPort.setName(Language.Port);
		cboxPort.addItemListener(new CboxItemListener());
		cboxPort.setEnabled(false);
		cboxChan.addItem(new ComboBoxObject("ChA",Language.Channel+" A"));
		cboxChan.setEnabled(false);
		cboxItem.addItem("Line");
		cboxItem.setName(Language.Item);
		cboxItem.addItemListener(new CboxItemListener());
		cboxItem.setEnabled(false);
		cboxPara.addItem(new ComboBoxObject("ES" ,Language.ES));
		cboxPara.setEnabled(false);
		
		// The first item was added to cboxDevice before the listener was attached, so its
		// selection event was missed; calling the first registered item listener by hand sets up
		// the dependent boxes for the initial device. With no devices getSelectedAgentNode returns
		// null and the listener does nothing.
		cboxDevice.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxDevice, 0, null, ItemEvent.SELECTED));
		
		JPanel panPara = new JPanel(new GridBagLayout());
		panPara.setBorder(UIFormatter.getTitleBorder(Language.PMGraphs_setPansel_Title2,TitledBorder.TOP));
		
		// The same constraints object carries over from the time panel, so fill, weight and
		// gridwidth are reset here and 5-pixel side insets added.
		bagConst.fill = GridBagConstraints.HORIZONTAL;
		bagConst.weightx = 1;
		
		bagConst.insets = new Insets(0, 5, 0, 5);
		bagConst.gridwidth = 1;
		
		panPara.add(labDevice ,bagConst);
		panPara.add(cboxDevice,bagConst);
		panPara.add(labsite,bagConst);
		
		bagConst.gridwidth = GridBagConstraints.REMAINDER;
		panPara.add(cboxSite,bagConst);
		
		bagConst.gridwidth = 1;
		panPara.add(labpo,bagConst);
		panPara.add(cboxPort,bagConst);
		panPara.add(labch,bagConst);
		bagConst.gridwidth = GridBagConstraints.REMAINDER;
		panPara.add(cboxChan,bagConst);
		bagConst.gridwidth = 1;
		panPara.add(labpara,bagConst);
		panPara.add(cboxPara,bagConst);
		panPara.add(labitem,bagConst);
		bagConst.gridwidth = GridBagConstraints.REMAINDER;
		panPara.add(cboxItem,bagConst);
		

		// The time options fill the centre and the parameter options sit on the east side of the
		// scrollable NORTH area.
		JPanel panOptions = new JPanel(new BorderLayout());
		panOptions.add(panTime, BorderLayout.CENTER);
		panOptions.add(panPara, BorderLayout.EAST);
		
		return panOptions;
	}
	
	/**
	 * Returns null when the device list is empty or the selected dbId is no longer among the
	 * polled agent nodes; every listener checks for null and returns early.
	 */
	private AgentNode getSelectedAgentNode() {
		if (cboxDevice.getItemCount() == 0) {
			return null;
		}
		int agentDbId = ((ComboBoxItem)cboxDevice.getSelectedItem()).id;
		AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
		if (agentNode == null) {
			return null;
		}
		return agentNode;
	}

	// Doubles single quotes so a value can be embedded in an SQL string literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Device entry for cboxDevice: id is the agent dbId used by getSelectedAgentNode, and toString
	 * supplies the "name (ip)" text shown in the list.
	 */
	public class ComboBoxItem {
		private int id;
		private String name;
		public ComboBoxItem(int id, String name) {
			this.id = id;
			this.name = name;
		}
		public String toString() {
			return name;
		}
	}
	
	/**
	 * name is the internal key used in SQL and in matching pmPara; displayName is the localized
	 * text shown, and CboxItemListener compares that displayed text against Language constants.
	 */
	private class ComboBoxObject {
		String name;
		String displayName;
		ComboBoxObject(String name, String displayName) {
			this.name = name;
			this.displayName = displayName;
		}
		public String toString() {
			return displayName;
		}
	}
    /**
     * One parsed pmLog row. Types 21 and 24 fill only date, time, ES and UAS; types 30 and 31 fill
     * the port and channel names and the line and path values. Fields a branch does not set stay
     * null and are later skipped when plotting.
     */
    private class Node {
        private String date;
        private String time;
        private String ES;
        private String UAS;
        private String namepo;  
        private String namech;
        private String lineCV;
        private String lineES;
        private String lineSES;
        private String pathCV;
        private String pathES;
        private String pathSES;
        private String pathUAS;
        private String pathEFS;
    }
	
	/**
	 * Responds only to SELECTED; first disables every dependent box, then enables and refills the
	 * ones the device type uses. For 21 and 24 the port, channel and item boxes keep their old
	 * items but stay disabled.
	 */
	private class DeviceItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				AgentNode agentNode = getSelectedAgentNode();
				if (agentNode == null) {
					return;
				}
				cboxSite.setEnabled(false);
				cboxPort.setEnabled(false);
				cboxChan.setEnabled(false);
				cboxItem.setEnabled(false);
				cboxPara.setEnabled(false);
				switch (agentNode.serverAgent.deviceType) {
				case 21:
				case 24:
					cboxSite.setEnabled(true);
					cboxPara.setEnabled(true);
					cboxPara.removeAllItems();
					cboxPara.addItem(new ComboBoxObject("ES" ,Language.ES));
					cboxPara.addItem(new ComboBoxObject("UAS",Language.UAS));
					break;
				case 30:
					cboxSite.setEnabled(true);
					cboxPort.setEnabled(true);
					cboxItem.setEnabled(true);
					cboxPara.setEnabled(true);
					// Refilling cboxPort and cboxItem fires their SELECTED events into
					// CboxItemListener, which may rebuild cboxPara; for type 30, selecting Optical
					// there keeps the channel box disabled.
					cboxPort.removeAllItems();
					cboxPort.addItem(new ComboBoxObject("Optical",Language.Optical));
					cboxPort.addItem(new ComboBoxObject("P1",Language.Port+" 1"));
					cboxPort.addItem(new ComboBoxObject("P2",Language.Port+" 2"));
					cboxPort.addItem(new ComboBoxObject("P3",Language.Port+" 3"));
					cboxPort.addItem(new ComboBoxObject("P4",Language.Port+" 4"));
					cboxChan.removeAllItems();
					cboxChan.addItem(new ComboBoxObject("ChA",Language.Channel+" A"));
					cboxChan.addItem(new ComboBoxObject("ChB",Language.Channel+" B"));
					cboxChan.addItem(new ComboBoxObject("ChC",Language.Channel+" C"));
					cboxChan.addItem(new ComboBoxObject("ChD",Language.Channel+" D"));
					cboxPara.removeAllItems();
					cboxPara.addItem(new ComboBoxObject("CV",Language.CV));
					cboxPara.addItem(new ComboBoxObject("ES" ,Language.ES));
                    // cboxItem is refilled last, so its SELECTED event for "Line" gives the final
                    // parameter list: CV and ES for type 30.
                    cboxItem.removeAllItems();
                    cboxItem.addItem("Line");
                    cboxItem.addItem("Path");
					break;
				case 31:
					cboxSite.setEnabled(true);
					cboxPort.setEnabled(true);
					cboxItem.setEnabled(true);
					cboxPara.setEnabled(true);
					// Selecting Aggregate here fires CboxItemListener, which disables the channel
					// box and builds a parameter list from the old item selection; the explicit ES
					// and SES list below and the "Line" event that follows replace it.
					cboxPort.removeAllItems();
					cboxPort.addItem(new ComboBoxObject("Aggregate",Language.Aggregate));
					cboxPort.addItem(new ComboBoxObject("P1",Language.Port+" 1"));
					cboxPort.addItem(new ComboBoxObject("P2",Language.Port+" 2"));
					cboxPort.addItem(new ComboBoxObject("P3",Language.Port+" 3"));
					cboxPort.addItem(new ComboBoxObject("P4",Language.Port+" 4"));
					cboxChan.removeAllItems();
					cboxChan.addItem(new ComboBoxObject("Ch1",Language.Channel+" 1"));
					cboxChan.addItem(new ComboBoxObject("Ch2",Language.Channel+" 2"));
					cboxChan.addItem(new ComboBoxObject("Ch3",Language.Channel+" 3"));
					cboxChan.addItem(new ComboBoxObject("Ch4",Language.Channel+" 4"));
					cboxPara.removeAllItems();
					cboxPara.addItem(new ComboBoxObject("ES" ,Language.ES));
					cboxPara.addItem(new ComboBoxObject("SES" ,Language.SES));
                    // Adding "Line" fires CboxItemListener with port Aggregate, leaving ES and SES
                    // as the parameter list; adding "Path" does not change the selection.
                    cboxItem.removeAllItems();
                    cboxItem.addItem("Line");
                    cboxItem.addItem("Path");
					break;
				}
				
				// validate and repaint are needed because enabled states and list contents changed
				// on a displayed panel.
				validate();
				repaint();
			}
		}
	}
	
	/**
	 * Shared by cboxPort and cboxItem: a port change on type 30 toggles the channel box, and a
	 * port or item change on type 31 rebuilds the parameter list from both selections.
	 */
	private class CboxItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			String cboxName = ((JComboBox) e.getSource()).getName();
			// itemName is the displayed text, so ports are matched by their localized names while
			// items are matched against the literal "Line" and "Path".
			String itemName = e.getItem().toString();
			AgentNode agentNode = getSelectedAgentNode();
			if (agentNode == null) {
				return;
			}
			if(cboxName.equals(Language.Port)){
				if (e.getStateChange() == ItemEvent.SELECTED) {
					switch (agentNode.serverAgent.deviceType) {
					case 30:
						// On type 30 only non-Optical ports have channels.
						cboxChan.setEnabled(!itemName.equals(Language.Optical));
						break;
					case 31:
						// On type 31 the parameter list depends on port and item together:
						// Aggregate with Line gives ES and SES, any other port with Line gives CV,
						// ES and SES, and any port with Path gives CV, ES, SES and UAS.
						cboxPara.removeAllItems();
						if(itemName.equals(Language.Aggregate)){
							cboxChan.setEnabled(false);
							
		                    if(cboxItem.getSelectedItem().equals("Line")){
                                cboxPara.addItem(new ComboBoxObject("ES" ,Language.ES));
                                cboxPara.addItem(new ComboBoxObject("SES" ,Language.SES)); 
                            }
                            else if(cboxItem.getSelectedItem().equals("Path")){
                                cboxPara.addItem(new ComboBoxObject("CV",Language.CV));
                                cboxPara.addItem(new ComboBoxObject("ES" ,Language.ES));
                                cboxPara.addItem(new ComboBoxObject("SES" ,Language.SES));
                                cboxPara.addItem(new ComboBoxObject("UAS" ,Language.UAS)); 
                            }
						}else{
							cboxChan.setEnabled(true);
							
							if(cboxItem.getSelectedItem().equals("Line")){
								cboxPara.addItem(new ComboBoxObject("CV",Language.CV));
								cboxPara.addItem(new ComboBoxObject("ES" ,Language.ES));
								cboxPara.addItem(new ComboBoxObject("SES" ,Language.SES)); 
							}
							else if(cboxItem.getSelectedItem().equals("Path")){
								cboxPara.addItem(new ComboBoxObject("CV",Language.CV));
								cboxPara.addItem(new ComboBoxObject("ES" ,Language.ES));
								cboxPara.addItem(new ComboBoxObject("SES" ,Language.SES));
								cboxPara.addItem(new ComboBoxObject("UAS" ,Language.UAS)); 
							}
							
						}
						break;
					}
				}
			}
			else if(cboxName.equals(Language.Item)){
			    if (e.getStateChange() == ItemEvent.SELECTED) {
	                // Item changes rebuild the list: type 30 Line gives CV and ES, type 30 Path
	                // gives CV, ES, UAS, SES and EFS; type 31 follows the same rule as a port
	                // change.
	                cboxPara.removeAllItems();
	                if(itemName.equals("Line")){
		                switch(agentNode.serverAgent.deviceType) {
		                    case 30:
		                        cboxPara.addItem(new ComboBoxObject("CV",Language.CV)); 
		                        cboxPara.addItem(new ComboBoxObject("ES" ,Language.ES)); 
		                        break;
		                    case 31:
		                        String portName = cboxPort.getSelectedItem().toString(); 
		                        if(portName.equals(Language.Aggregate)){
		                            cboxPara.addItem(new ComboBoxObject("ES" ,Language.ES));
		                            cboxPara.addItem(new ComboBoxObject("SES" ,Language.SES)); 
		                        }else{
		                            cboxPara.addItem(new ComboBoxObject("CV",Language.CV));
	                                cboxPara.addItem(new ComboBoxObject("ES" ,Language.ES));
	                                cboxPara.addItem(new ComboBoxObject("SES" ,Language.SES)); 
		                        }
		                        break;
		                }
	                }
	                else if(itemName.equals("Path")){
	                    switch(agentNode.serverAgent.deviceType) {
	                        case 30:
	                            cboxPara.addItem(new ComboBoxObject("CV",Language.CV)); 
	                            cboxPara.addItem(new ComboBoxObject("ES" ,Language.ES));
	                            cboxPara.addItem(new ComboBoxObject("UAS" ,Language.UAS)); 
	                            cboxPara.addItem(new ComboBoxObject("SES" ,Language.SES));
	                            cboxPara.addItem(new ComboBoxObject("EFS" ,Language.EFS));
	                            break;
	                        case 31:
	                            cboxPara.addItem(new ComboBoxObject("CV",Language.CV)); 
	                            cboxPara.addItem(new ComboBoxObject("ES" ,Language.ES));
	                            cboxPara.addItem(new ComboBoxObject("SES" ,Language.SES));
	                            cboxPara.addItem(new ComboBoxObject("UAS" ,Language.UAS)); 
	                            break;
	                    }
	                }
			    }
			}
		}
	}
	/**
	 * A single instance is created in init, so these fields persist between clicks; pmPort and
	 * pmChan are set only for types 30 and 31, and setChart reads them only in those branches.
	 */
	private class ButtonLaunchListener implements ActionListener {
		String agentName;
		String pmSite;
		String pmPort;
		String pmChan;
		String pmPara;
		String timeUnit;
		String timeNum;
		public void actionPerformed(ActionEvent arg0) {
			AgentNode agentNode = getSelectedAgentNode();
			if (agentNode == null) {
				return;
			}
			agentName = agentNode.serverAgent.name;
			// The site key is "local" or "remote"; setChart uses it to choose the body prefix for
			// 21 and 24 and as a LIKE filter for 30 and 31.
			pmSite = ((ComboBoxObject) cboxSite.getSelectedItem()).name;
			timeNum = txttime.getText();
			timeUnit = ((ComboBoxObject) cboxtime.getSelectedItem()).name;
			switch (agentNode.serverAgent.deviceType) {
			case 21:
			case 24:
				pmPara = ((ComboBoxObject) cboxPara.getSelectedItem()).name;
				break;
			case 30:
				pmPort = ((ComboBoxObject) cboxPort.getSelectedItem()).name;
				// An empty channel for the Optical port turns the channel filter in setChart into
				// LIKE '%%', which matches any body.
				pmChan = pmPort.equals("Optical") ? "" : ((ComboBoxObject) cboxChan.getSelectedItem()).name;
				// The item text and parameter key are joined, e.g. "Line" and "CV" give "LineCV",
				// which setChart's plotting loop matches case-insensitively to a Node field; for
				// 21 and 24 pmPara is just "ES" or "UAS".
				pmPara = cboxItem.getSelectedItem()+((ComboBoxObject) cboxPara.getSelectedItem()).name;
				break;
			case 31:
				pmPort = ((ComboBoxObject) cboxPort.getSelectedItem()).name;
				pmChan = pmPort.equals("Aggregate") ? "" : ((ComboBoxObject) cboxChan.getSelectedItem()).name;
				pmPara = cboxItem.getSelectedItem()+((ComboBoxObject) cboxPara.getSelectedItem()).name;
				break;
			}
			setChart();
		}
		/**
		 * Builds the query from the fields set by actionPerformed, runs it, parses each row per
		 * device type and draws the chosen parameter, or shows a warning when there are too few or
		 * too many rows.
		 */
		private void setChart() {
			AgentNode agentNode = getSelectedAgentNode();
			if (agentNode == null) {
				return;
			}
		  	String fromSystime = txtFromTime.getText();
			String toSystime = txtToTime.getText();
			// With both bounds empty, interval mode is switched to period mode, so the query then
			// uses txttime and cboxtime.
			if(fromSystime.equals("") && toSystime.equals("")){
				rbtPeriod.setSelected(true);
			}
			// Joins pmLog to nodes on the agent id so rows can be filtered by the agent's name.
			String sql = "select t.agent_id, a.name, t.time, t.body from pmLog t, nodes a where t.agent_id=a.id";
			if (rbtInterval.isSelected()) {
				if (!fromSystime.equals("")) {
					sql += " and t.time>='" + escapeSql(fromSystime) + "'";
				}
				if (!toSystime.equals("")) {
					sql += " and t.time<='" + escapeSql(toSystime) + "'";
				}
			}else if(rbtPeriod.isSelected()){
				// Uses the T-SQL dateadd and getdate functions: txttime "7" with unit day keeps
				// rows newer than seven days ago and not later than now.
				sql += " and t.time>dateadd("+timeUnit+",-"+timeNum.replaceAll("[^0-9]", "")+",getdate()) and t.time<=getdate()";
			}
			sql += " and a.name='" + escapeSql(agentName) + "'";
			// The previous chart is removed before any query runs, so a failed or rejected query
			// leaves the CENTER empty.
			Component component = ((BorderLayout) getLayout())
					.getLayoutComponent(BorderLayout.CENTER);
			if (component != null) {
					remove(component);
			}
			String tracePMName = null;
			Vector<Node> vtNodes = new Vector<Node>();
			String[][] rs = null;
			int indexTime = 0;
			int indexBody = 0;
			switch (agentNode.serverAgent.deviceType) {
			case 21:
			case 24:
				// For 21 and 24 the body starts with the history prefix and the parameter key,
				// e.g. LIKE 'perFirstHistory-ES%' for local ES.
				if(pmSite.equalsIgnoreCase("local")){
					sql += " and t.body like 'perFirstHistory-"+ pmPara + "%'"; 
				}
				if(pmSite.equalsIgnoreCase("remote")){
					sql += " and t.body like 'remote-perFirstHistory-"+ pmPara + "%'"; 
				}

				// Row 0 of the result holds column names and data starts at row 1; a null result
				// leaves vtNodes empty, which leads to the too-few-rows warning.
				rs = ClientFrame.getWorker().dbQuery(sql);
				if (rs == null) {
					break;
				}

			    // Column positions are found by name here without regard to case; a missing column
			    // leaves the index at 0.
			    for (int i = 0; i < rs[0].length; i++) {
			    	if (rs[0][i].equalsIgnoreCase("time")) {
			    		indexTime = i;
			    	}
			    	if (rs[0][i].equalsIgnoreCase("body")) {
			    		indexBody = i;
			    	}
			    }

				for (int i = 1; i < rs.length; i++) {
					// the key string fetch the date
					String sqlTime = rs[i][indexTime];
					// For a timestamp formatted "yyyy-MM-dd HH:mm:ss" the date is the five
					// characters after the first '-', "MM-dd", and the time runs from two before
					// the first ':' to two after it, "HH:mm".
					String date = sqlTime.substring(sqlTime.indexOf("-") + 1, sqlTime.indexOf("-") + 6);
					String time = sqlTime.substring(sqlTime.indexOf(":") - 2, sqlTime.indexOf(":") + 3);
					String body = rs[i][indexBody];
					String ES = "-100";
					String UAS = "-100";
					// Status rows get marker values instead of counts: Disconnect gives -300,
					// RemoteLoss -200, and a body whose first ':' is its last character gives
					// -100.
					if (body.contains("Disconnect")) {
						ES = "-300";
						UAS = "-300";
					} else if (body.contains("RemoteLoss")) {
						ES = "-200";
						UAS = "-200";
					} else if (body.length() == body.indexOf(":") + 1) {
						// No data
						ES = "-100";
						UAS = "-100";
				    } else {
				    	// Only the selected parameter receives the text after the last ':'; the
				    	// other field keeps -100.
				    	if (pmPara.equalsIgnoreCase("ES")) {
				    		ES = body.substring(body.lastIndexOf(":") + 1, body.length());
				    	}

				    	if (pmPara.equalsIgnoreCase("UAS")) {
				    		UAS = body.substring(body.lastIndexOf(":") + 1, body.length());
				    	}
				    }
					Node node = new Node();
					node.date = date;
					node.time = time;
					node.ES = ES;
					node.UAS = UAS;
					vtNodes.add(node);
				}
				tracePMName = Language.Param+":"+ cboxPara.getSelectedItem();
				break;
			case 30:
				// For 30 and 31 the site, port and channel keys are matched anywhere in the body
				// text.
				sql += "and t.body like '%" + pmSite + "%'";
				sql += "and t.body like '%" + pmPort + "%' and t.body like '%" + pmChan + "%'";

		        rs = ClientFrame.getWorker().dbQuery(sql);
				if (rs == null) {
					break;
				}

			    // Unlike the 21 and 24 branch, the column names here must match case exactly.
			    for (int i = 0; i < rs[0].length; i++) {
			    	if (rs[0][i].equals("time")) {
			    		indexTime = i;
			    	}
			    	if (rs[0][i].equals("body")) {
			    		indexBody = i;
			    	}
				}

				for (int i = 1; i < rs.length; i++) {
					// the key string fetch the date
					String sqlTime = rs[i][indexTime];
					String date = sqlTime.substring(sqlTime.indexOf("-") + 1, sqlTime.indexOf("-") + 6);
					String time = sqlTime.substring(sqlTime.indexOf(":") - 2,sqlTime.indexOf(":") + 3);
					String body = rs[i][indexBody];
					String portItem = null;
					String oidName = null;
					// The port and channel come from the name before the body's first ':' (or,
					// when that colon is at index 1, from that colon to the next one): its text
					// after the last '_' is split at '-', so "x_P1-ChA" gives port "P1" and
					// channel "ChA".
					if(body.indexOf(":") == 1){
						oidName = body.substring(body.indexOf(":"), body.indexOf(":", body.indexOf(":") + 1));
						portItem = oidName.substring(oidName.lastIndexOf("_") + 1, oidName.length());
					}else{
						oidName = body.substring(0, body.indexOf(":"));
						portItem = oidName.substring(oidName.lastIndexOf("_") + 1, oidName.length());
					}
					String portName = null;
					String chanName = null;
					// The Optical port has no channel, so namech stays null.
					if (portItem.equalsIgnoreCase("Optical")) {
						portName = "Optical"; 
					} else {
						portName = portItem.substring(0, portItem.indexOf("-"));
						chanName = portItem.substring(portItem.indexOf("-") + 1,portItem.length());
					}
					String lineCV=null,lineES=null,pathCV=null,pathES=null,pathUAS=null,pathEFS=null,pathSES=null;
					// Disconnect gives -300, Unlink gives -200, and Nocard or an empty body after
					// the first ':' gives -100 for every value.
					if (body.contains("Disconnect")) {
						lineCV ="-300";
						lineES ="-300";
						pathCV ="-300";
						pathES ="-300";
						pathUAS="-300";
						pathEFS="-300";
						pathSES="-300";
					} else if (body.contains("Unlink")) {
						lineCV ="-200";
						lineES ="-200";
						pathCV ="-200";
						pathES ="-200";
						pathUAS="-200";
						pathEFS="-200";
						pathSES="-200";
					} else if (body.contains("Nocard")) {
						lineCV ="-100";
						lineES ="-100";
						pathCV ="-100";
						pathES ="-100";
						pathUAS="-100";
						pathEFS="-100";
						pathSES="-100";
						
					} else if (body.length() == body.indexOf(":") + 1) {
						lineCV ="-100";
						lineES ="-100";
						pathCV ="-100";
						pathES ="-100";
						pathUAS="-100";
						pathEFS="-100";
						pathSES="-100";
					} else {
						// The Line section is the text from "Line" up to "Path" and the Path
						// section runs from "Path" to the end; each value is the text after ':'
						// that follows its tag, up to the next ']', so "CV:12]" yields "12".
						String line=body.substring(body.indexOf("Line"), body.indexOf("Path"));
						String temCV=line.substring(line.indexOf("CV"),line.indexOf("]", line.indexOf("CV")));
						lineCV=temCV.substring(temCV.indexOf(":")+1, temCV.length());
						String temES=line.substring(line.indexOf("ES"),line.indexOf("]", line.indexOf("ES")));
						lineES=temES.substring(temES.indexOf(":")+1, temES.length());
						
						String path=body.substring(body.indexOf("Path"), body.length());
						temCV=path.substring(path.indexOf("CV"),path.indexOf("]", path.indexOf("CV")));
						pathCV=temCV.substring(temCV.indexOf(":")+1, temCV.length());
						temES=path.substring(path.indexOf("ES"),path.indexOf("]", path.indexOf("ES")));
						pathES=temES.substring(temES.indexOf(":")+1, temES.length());
						String temSES = path.substring(path.indexOf("SES"),path.indexOf("]", path.indexOf("SES")));
						pathSES = temSES.substring(temSES.indexOf(":")+1, temSES.length());
						
						String temUAS = path.substring(path.indexOf("UAS"),path.indexOf("]", path.indexOf("UAS")));
						pathUAS = temUAS.substring(temUAS.indexOf(":")+1, temUAS.length());
						String temEFS = path.substring(path.indexOf("EFS"),path.indexOf("]", path.indexOf("EFS")));
						pathEFS = temEFS.substring(temEFS.indexOf(":")+1, temEFS.length());
					}
					Node node = new Node();
					node.date = date;
					node.time = time;
					node.namepo = portName;
					node.namech = chanName;
					node.lineCV=lineCV;
					node.lineES=lineES;
					node.pathCV=pathCV;
					node.pathES=pathES;
					node.pathSES=pathSES;
					node.pathUAS=pathUAS;
					node.pathEFS=pathEFS;
					vtNodes.add(node);
				}

				// The Optical port's trace title leaves out the channel because no channel
				// applies.
				String tracePort=Language.Port+":"+ cboxPort.getSelectedItem();
				String traceChan=Language.Chan+":"+ cboxChan.getSelectedItem();
				String traceLine=Language.Item+":"+cboxItem.getSelectedItem();
				String tracePara=Language.Param+":"+cboxPara.getSelectedItem();
				if(pmPort.equalsIgnoreCase("Optical"))
				   tracePMName = tracePort+".  "+traceLine+".  "+tracePara;
				else{
				   tracePMName = tracePort+".  "+traceChan+".  "+traceLine+".  "+tracePara;
				}
				break;
			case 31:
				// Type 31 repeats the type 30 query and parsing, with Aggregate as the port that
				// has no channel.
				sql += "and t.body like '%" + pmSite + "%'";
				sql += "and t.body like '%" + pmPort + "%' and t.body like '%" + pmChan + "%'";

		        rs = ClientFrame.getWorker().dbQuery(sql);
				if (rs == null) {
					break;
				}

			    for (int i = 0; i < rs[0].length; i++) {
			    	if (rs[0][i].equals("time")) {
			    		indexTime = i;
			    	}
			    	if (rs[0][i].equals("body")) {
			    		indexBody = i;
			    	}
				}

				for (int i = 1; i < rs.length; i++) {
					// the key string fetch the date
					String sqlTime = rs[i][indexTime];
					String date = sqlTime.substring(sqlTime.indexOf("-") + 1, sqlTime.indexOf("-") + 6);
					String time = sqlTime.substring(sqlTime.indexOf(":") - 2, sqlTime.indexOf(":") + 3);
					String body = rs[i][indexBody];
					String portItem = null;
					String oidName = null;
					if(body.indexOf(":") == 1){
						oidName = body.substring(body.indexOf(":"), body.indexOf(":", body.indexOf(":") + 1));
						portItem = oidName.substring(oidName.lastIndexOf("_") + 1, oidName.length());
					}else{
						oidName = body.substring(0, body.indexOf(":"));
						portItem = oidName.substring(oidName.lastIndexOf("_") + 1, oidName.length());
					}
					String portName = null;
					String chanName = null;
					if (portItem.equalsIgnoreCase("Aggregate")) {
						portName = "Aggregate"; 
					} else {
						portName = portItem.substring(0, portItem.indexOf("-"));
						chanName = portItem.substring(portItem.indexOf("-") + 1,portItem.length());
					}
					String lineCV=null,lineES=null,lineSES=null,pathCV=null,pathES=null,pathUAS=null,pathSES=null;
					if (body.contains("Disconnect")) {
						lineCV ="-300";
						lineES ="-300";
						lineSES="-300";
						pathCV ="-300";
						pathES ="-300";
						pathUAS="-300";
						pathSES="-300";
					} else if (body.contains("NoData")) {
						lineCV ="-100";
						lineES ="-100";
						lineSES="-100";
						pathCV ="-100";
						pathES ="-100";
						pathUAS="-100";
						pathSES="-100";
					} else if (body.length() == body.indexOf(":") + 1) {
						lineCV ="-100";
						lineES ="-100";
						lineSES="-100";
						pathCV ="-100";
						pathES ="-100";
						pathUAS="-100";
						pathSES="-100";
					}else{
						String line=body.substring(body.indexOf("Line"), body.indexOf("Path"));
						// On type 31, Line CV and Line SES may be absent and then take the -100 no-value marker.
						if(line.indexOf("CV") != -1 ){
							String temCV=line.substring(line.indexOf("CV"),line.indexOf("]", line.indexOf("CV")));
							lineCV=temCV.substring(temCV.indexOf(":")+1, temCV.length());  
						} else {
							lineCV="-100";
						}
						String temES=line.substring(line.indexOf("ES"),line.indexOf("]", line.indexOf("ES")));
						lineES=temES.substring(temES.indexOf(":")+1, temES.length());
						if(line.indexOf("SES") != -1 ){
							String temSES = line.substring(line.indexOf("SES"),line.indexOf("]", line.indexOf("SES")));
							lineSES = temSES.substring(temSES.indexOf(":")+1, temSES.length());
						} else {
							lineSES="-100";
						}
						
						// Path CV, ES, SES and UAS are read the same way as in type 30, with no
						// EFS.
						String path=body.substring(body.indexOf("Path"), body.length());
						String temCV=path.substring(path.indexOf("CV"),path.indexOf("]", path.indexOf("CV")));
						pathCV=temCV.substring(temCV.indexOf(":")+1, temCV.length());
						temES=path.substring(path.indexOf("ES"),path.indexOf("]", path.indexOf("ES")));
						pathES=temES.substring(temES.indexOf(":")+1, temES.length());
						String temSES = path.substring(path.indexOf("SES"),path.indexOf("]", path.indexOf("SES")));
						pathSES = temSES.substring(temSES.indexOf(":")+1, temSES.length());
						String temUAS = path.substring(path.indexOf("UAS"),path.indexOf("]", path.indexOf("UAS")));
						pathUAS = temUAS.substring(temUAS.indexOf(":")+1, temUAS.length());
					}
					Node node = new Node();
					node.date = date;
					node.time = time;
					node.namepo = portName;
					node.namech = chanName;
					node.lineCV=lineCV;
					node.lineES=lineES;
					node.lineSES=lineSES;
					node.pathCV=pathCV;
					node.pathES=pathES;
					node.pathSES=pathSES;
					node.pathUAS=pathUAS;
					vtNodes.add(node);
				}

				// The Aggregate port's trace title omits the channel, as for Optical on type 30.
				String tracePortFMUX01APlus=Language.Port+":"+ cboxPort.getSelectedItem();
				String traceChanFMUX01APlus=Language.Chan+":"+ cboxChan.getSelectedItem();
				String traceLineFMUX01APlus=Language.Item+":"+cboxItem.getSelectedItem();
				String traceParaFMUX01APlus=Language.Param+":"+cboxPara.getSelectedItem();
				if(pmPort.equalsIgnoreCase("Aggregate"))
				   tracePMName =tracePortFMUX01APlus+".  "+traceLineFMUX01APlus+".  "+traceParaFMUX01APlus;
				else{
				   tracePMName =tracePortFMUX01APlus+".  "+traceChanFMUX01APlus+".  "+traceLineFMUX01APlus+".  "+traceParaFMUX01APlus;
				}
				
				break;
			}
			// Between 2 and 999 parsed rows are needed; otherwise a warning is shown and the
			// method returns, with the earlier chart already removed.
			if (vtNodes.size() < 2) {
				JOptionPane.showMessageDialog(null, Language.PMGraphs_setChart_Msg,
						Language.Warning, JOptionPane.WARNING_MESSAGE);
				return;
			} else if (vtNodes.size() >= 1000) {
				JOptionPane.showMessageDialog(null, Language.PMGraphs_setChart_Msg1,
						Language.Warning, JOptionPane.WARNING_MESSAGE);
				return;
			}
			Chart2D chart = new Chart2D();
			ITrace2D trace = new Trace2DSimple();
			String traceAgent=Language.Agent+":"+agentName;
			String traceSite=Language.Site+":"+cboxSite.getSelectedItem();
			// The final trace title is agent, then site, then the device-specific part built
			// above.
			tracePMName =traceAgent+".  "+traceSite+".  "+tracePMName;
			trace.setName(tracePMName);
			trace.setColor(Color.RED);
			// Row 0 is left empty so that label row i+1 lines up with the point at x = i+1; three
			// nodes give rows 0 to 3 and points at x = 1 to 3.
			String[][] timeX = new String[vtNodes.size() + 1][2];

			Enumeration<Node> enu = vtNodes.elements();
			int i = 0;
			while (enu.hasMoreElements()) {
				String para = null;
				Node node = enu.nextElement();
				// ES and UAS are matched exactly, as set for 21 and 24; the line and path keys
				// built from item and parameter are matched without regard to case.
				if(pmPara.equals("ES")){
					para = node.ES;
				}else if(pmPara.equals("UAS")){
					para = node.UAS;
				}else if(pmPara.equalsIgnoreCase("LineCV")){
					para = node.lineCV;
				}else if(pmPara.equalsIgnoreCase("LineES")){
					para = node.lineES;
				}else if(pmPara.equalsIgnoreCase("LineSES")){
					para = node.lineSES;
				}else if(pmPara.equalsIgnoreCase("PathCV")){
					para = node.pathCV;
				}else if(pmPara.equalsIgnoreCase("PathES")){
					para = node.pathES;
				}else if(pmPara.equalsIgnoreCase("PathUAS")){
					para = node.pathUAS;
				}else if(pmPara.equalsIgnoreCase("PathSES")){
					para = node.pathSES;
				}else if(pmPara.equalsIgnoreCase("PathEFS")){
					para = node.pathEFS;
				}
				timeX[i + 1][0] = node.date;
				timeX[i + 1][1] = node.time ;
				// The parsed value must be an integer string. Text left over from parsing, or a
				// null for a parameter this device did not fill, leaves that point out of the
				// trace while its time label is kept.
				if (para != null) {
					try {
						trace.addPoint(i + 1, Integer.parseInt(para.trim()));
					} catch (NumberFormatException ex) {
						// not an integer, so no point is added for this row
					}
				}
				i++;
			}
			chart.setStringX(timeX);
			chart.addTrace(trace);
			chart.setGridX(true);
			chart.setGridY(true);
			// The Y axis is forced to the 0 to 900 range whatever values are plotted.
			chart.setForceYRange(new Range(0d, 900d));
			chart.setDecimalsY(5);
			// The new chart takes the CENTER slot freed earlier; validate and repaint make the
			// already displayed panel lay it out.
			add(chart, BorderLayout.CENTER);
			validate();
			repaint();
		}
	}
	
}
