/*
 * Builds a page that edits the window and threshold of three OAM link events for one port. The
 * constructor reads that port from the agent's OAM_PORT property, with "1" as the default. It
 * registers six MIB parameters suffixed with the port, then stacks a port selector above an event
 * table. The selector passes its changes to an agent listener for the same property. The table
 * fields and checkInput stay bound to the port read at construction.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * OAM事件设定面板。
 */
public class Page_OAM_Event_Setting extends MibConfigPagePanel2{
	private AgentFRM220A_2000EAS agent;
	
	/**
	 * Port index read once in the constructor; every parameter name and every field on this page
	 * is keyed with it.
	 */
	private String port;
	/**
	 * Port count, assigned before ButtonPanel is built because its loop reads it; left at zero,
	 * the selector would list no ports.
	 */
	private int ports;
	
	private ButtonPanel panButton;

	public Page_OAM_Event_Setting(AgentFRM220A_2000EAS agent, int device, String name){
		super(device, name);
		this.port  = agent.getProperty(DeviceNode.Property.OAM_PORT, "1");
		this.agent = agent;
		
		ports = agent.getPorts();

		// Names follow the pattern name.port, for example iLinkOAMEFEWindow.1 for port 1;
		// checkInput fetches the same values by name and port.
		ArrayList<String> ls = new ArrayList<String>();
		
		ls.add("iLinkOAMEFEWindow." + this.port);
		ls.add("iLinkOAMEFEThreshold." + this.port);
		
		ls.add("iLinkOAMSPEEWindow." + this.port);
		ls.add("iLinkOAMSPEEThreshold." + this.port);
		
		ls.add("iLinkOAMSSEWindow." + this.port);
		ls.add("iLinkOAMSSEThreshold." + this.port);
		
		this.addMibParameters(ls.toArray(new String[0]));
		
		panButton = new ButtonPanel();
		JPanel panEvent = new EventPanel();
		
		this.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor    = GridBagConstraints.WEST;
		gc.insets    = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		this.add(panButton, gc);
		this.add(panEvent, gc);
	}
	
	/**
	 * Port selector whose items carry the plain number as value and "Port n" as text, for example
	 * value 2 shown as Port 2.
	 */
	private class ButtonPanel extends JPanel{
		private ButtonPanel(){
			JLabel labPort = new JLabel("Port:");
			
			@SuppressWarnings({ "unchecked", "rawtypes" })
			JComboBox<OptionItem> cbPorts = new JComboBox();
			
			for(int i = 1; i <= ports; i++){
				cbPorts.addItem(new OptionItem("" + i, "Port " + i));
			}
			
			// The current port is selected before the listener is attached, so this initial
			// selection is not reported to it.
			setComboBoxSelection(cbPorts, port);
			cbPorts.addItemListener(agent.new PropertyItemListener(DeviceNode.Property.OAM_PORT));
			
			add(labPort);
			add(cbPorts);
		}
	}
    
    /**
     * Table with one row per link event, holding the window and threshold fields of the current
     * port.
     */
    private class EventPanel extends TablePanel{
		public EventPanel(){
			super();
			
			JLabel labTitle     = new TableTitleLabel("Link Event Configuration");
			JLabel labName	    = new TableHeaderLabel("Event Name");
			JLabel labWindow    = new TableHeaderLabel("Error Window");
			JLabel labThreshold = new TableHeaderLabel("Error Threshold");
			
			JTextField txtFrame  = new TableLabelTextFieldLeading("Error Frame");
			JTextField txtPeriod = new TableLabelTextFieldLeading("Symbol Period Error");
			JTextField txtSecond = new TableLabelTextFieldLeading("Seconds Summary");			
			
			// Each field's label joins the row text and the column text, for example Error Frame
			// plus Error Window gives "Error Frame Error Window".
			JTextField txtWindowFrame    = new MibTextField("iLinkOAMEFEWindow", port, txtFrame.getText() + " " + labWindow.getText());
			JTextField txtThresholdFrame = new MibTextField("iLinkOAMEFEThreshold", port, txtFrame.getText() + " " + labThreshold.getText());
			
			JTextField txtWindowPeriod    = new MibTextField("iLinkOAMSPEEWindow", port, txtPeriod.getText() + " " + labWindow.getText());
			JTextField txtThresholdPeriod = new MibTextField("iLinkOAMSPEEThreshold", port, txtPeriod.getText() + " " + labThreshold.getText());
			
			JTextField txtWindowSecond	  = new MibTextField("iLinkOAMSSEWindow", port, txtSecond.getText() + " " + labWindow.getText());
			JTextField txtThresholdSecond = new MibTextField("iLinkOAMSSEThreshold", port, txtSecond.getText() + " " + labThreshold.getText());			
			
			this.setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor 	 = GridBagConstraints.WEST;
			gc.fill   	 = GridBagConstraints.BOTH;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.insets    = new Insets(1, 1, 1, 1);
			
			this.add(labTitle, gc);
			
			// The title spans the full width; in each later row the first two cells take width 1
			// and the third takes REMAINDER, which closes the row.
			gc.gridwidth = 1;
			
			this.add(labName, gc);
			this.add(labWindow, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labThreshold, gc);
			
			gc.gridwidth = 1;
			
			this.add(txtFrame, gc);
			this.add(txtWindowFrame, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtThresholdFrame, gc);
			
			gc.gridwidth = 1;
			this.add(txtPeriod, gc);
			this.add(txtWindowPeriod, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtThresholdPeriod, gc);
			
			gc.gridwidth = 1;
			this.add(txtSecond, gc);
			this.add(txtWindowSecond, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtThresholdSecond, gc);
		}

		/**
		 * Validates the six values of the current port in table order, each first for emptiness
		 * and then numerically, and returns false at the first failure. The frame and
		 * symbol-period windows are checked against 1 and 60, the seconds-summary window against
		 * 10 and 900, and every threshold against a minimum of 0.
		 */
		@Override
		protected boolean checkInput(){
			Parameter paramWindowFrame    = getParameter("iLinkOAMEFEWindow", port);
			Parameter paramThresholdFrame = getParameter("iLinkOAMEFEThreshold", port);
			
			Parameter paramWindowPeriod    = getParameter("iLinkOAMSPEEWindow", port);
			Parameter paramThresholdPeriod = getParameter("iLinkOAMSPEEThreshold", port);
			
			Parameter paramWindowSecond    = getParameter("iLinkOAMSSEWindow", port);
			Parameter paramThresholdSecond = getParameter("iLinkOAMSSEThreshold", port);
			
			// Each check receives the root pane, the parameter's label and its value; the empty
			// check runs before the numeric one so that a blank entry is caught on its own.
			if(InputChecker.checkStringEmpty(this.getRootPane(), paramWindowFrame.getLabel(), paramWindowFrame.getValue())){
				if(InputChecker.checkNumberRange(this.getRootPane(), paramWindowFrame.getLabel(), paramWindowFrame.getValue(), 1, 60)){
					if(InputChecker.checkStringEmpty(this.getRootPane(), paramThresholdFrame.getLabel(), paramThresholdFrame.getValue())){
						if(InputChecker.checkNumberMin(this.getRootPane(), paramThresholdFrame.getLabel(), paramThresholdFrame.getValue(), 0)){
							if(InputChecker.checkStringEmpty(this.getRootPane(), paramWindowPeriod.getLabel(), paramWindowPeriod.getValue())){
								if(InputChecker.checkNumberRange(this.getRootPane(), paramWindowPeriod.getLabel(), paramWindowPeriod.getValue(), 1, 60)){
									if(InputChecker.checkStringEmpty(this.getRootPane(), paramThresholdPeriod.getLabel(), paramThresholdPeriod.getValue())){
										if(InputChecker.checkNumberMin(this.getRootPane(), paramThresholdPeriod.getLabel(), paramThresholdPeriod.getValue(), 0)){
											if(InputChecker.checkStringEmpty(this.getRootPane(), paramWindowSecond.getLabel(), paramWindowSecond.getValue())){
												// For example, a seconds-summary window of 5 passes
												// its empty check but fails the 10 to 900 range, so
												// the method returns false and its threshold is
												// never checked.
												if(InputChecker.checkNumberRange(this.getRootPane(), paramWindowSecond.getLabel(), paramWindowSecond.getValue(), 10, 900)){
													if(InputChecker.checkStringEmpty(this.getRootPane(), paramThresholdSecond.getLabel(), paramThresholdSecond.getValue())){
														if(InputChecker.checkNumberMin(this.getRootPane(), paramThresholdSecond.getLabel(), paramThresholdSecond.getValue(), 0)){
															// Reached only when all twelve checks pass.
															return true;
														}
														else{
															return false;
														}
													}
													else{
														return false;
													}
												}
												else{
													return false;
												}
											}
											else{
												return false;
											}											
										}
										else{
											return false;
										}
									}
									else{
										return false;
									}
								}
								else{
									return false;
								}
							}
							else{
								return false;
							}
						}
						else{
							return false;
						}
					}
					else{
						return false;
					}
				}
				else{
					return false;
				}
			}
			else{
				return false;
			}
		}
    }
}
