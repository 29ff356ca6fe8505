/*
 * Builds a configuration page for CIST spanning tree port settings: a one-row table for the
 * aggregated port sits above a table with one row per port. Each table lays out a two-row header
 * with GridBagLayout and then adds rows of widgets keyed by MIB object names, each formed from
 * prefix plus a column name. The aggregated row uses names ending in ".0", while the normal table
 * adds one row per index the agent reports for the CIST enable column. In each row, a
 * PathCostListener ties the Auto/Specific combo to its path cost field. Each table's checkInput
 * rejects a Specific cost outside 1 to 200000000.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The constructor calls init, so both tables are built as soon as the page is constructed.
 */
public class Page_STP_CIST_Ports extends MibConfigPagePanel {
	public Page_STP_CIST_Ports(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}
	
	/**
	 * Adds the aggregate table first; REMAINDER width ends each row, so the two tables stack
	 * vertically, left aligned, with 10 pixels below each.
	 */
	private void init() {
		JPanel panPort = new PortPanel();
		JPanel panAggregate = new AggregatePanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panAggregate, gc);
		add(panPort, gc);
	}
	
	/**
	 * One instance is made per table row, each holding only that row's cost field.
	 */
	private class PathCostListener implements ItemListener {
		private JTextField pathCost;
		
		public PathCostListener(JTextField pathCost) {
			this.pathCost = pathCost;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Only SELECTED events are handled, so the DESELECTED event that JComboBox also fires
			// for the previous item is ignored.
			if(e.getStateChange() == ItemEvent.SELECTED) {
				// Choosing Auto disables the field and writes "0", the same value the constructors
				// read as meaning automatic cost.
				if(e.getItem().equals("Auto")) {
					pathCost.setEnabled(false);
					pathCost.setText("0");
				} else {
					// Specific only re-enables the field; a "0" left by Auto stays until the user
					// types a cost, and checkInput rejects it.
					pathCost.setEnabled(true);
				}
			}
		}
	}
	
	private class AggregatePanel extends TablePanel {
		public AggregatePanel() {
			// Priority choices step by 16 from 0 to 240; for example, i = 15 gives "240" as both
			// the value and the displayed text.
			ArrayList<OptionItem> lsPrioritys = new ArrayList<OptionItem>();
			for(int i = 0; i < 16; i++) {
				lsPrioritys.add(new OptionItem(i * 16 + "", i * 16 + ""));
			}
			
			JLabel labTitle = new TableTitleLabel("CIST Aggregated Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("STP Enabled");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			JLabel labPrior = new TableHeaderLabel("Priority");
			JLabel labAdmin = new TableHeaderLabel("Admin Edge");
			JLabel labAuto = new TableHeaderLabel("Auto Edge");
			JLabel labRestrict = new TableHeaderLabel("Restricted");
			JLabel labGuard = new TableHeaderLabel("BPDU Guard");
			JLabel labPoint = new TableHeaderLabel("Point-to-Point");
			JLabel labRole = new TableHeaderLabel("Role");
			JLabel labTcn = new TableHeaderLabel("TCN");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			// Port and STP Enabled take one column and two header rows, Path Cost spans two
			// columns over the mode combo and the cost field, and Restricted below spans two
			// columns but only one row, leaving room for Role and TCN beneath it.
			gc.gridwidth = 1; gc.gridheight = 2;
			add(labPort, gc);
			add(labEnable, gc);
			gc.gridwidth = 2;
			add(labCost, gc);
			gc.gridwidth = 1;
			add(labPrior, gc);
			add(labAdmin, gc);
			add(labAuto, gc);
			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labRestrict, gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labGuard, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPoint, gc);
			
			// Columns run Port 0, Enabled 1, Path Cost 2-3, Priority 4, Admin 5, Auto 6 and
			// Restricted 7-8, so Role is placed at row 2, column 7, and TCN follows at column 8.
			gc.gridy = 2;
			gc.gridx = 7;
			gc.gridwidth = 1; gc.gridheight = 1;
			add(labRole, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labTcn, gc);
			
			// Going back to relative rows makes each data row start below the two header rows.
			gc.gridy = GridBagConstraints.RELATIVE;
			
			String portName;
			
			portName = "Aggregate Port";
			
			JTextField txtPort = new TableLabelTextField("--");
			JCheckBox ckboxEnable = new MibCheckBox(prefix + "MstpConfigAggrParamsEnable.0", portName + " " + labEnable.getText(), CheckItem.TRUE_FALSE);
			// Its name "cost" is the one checkInput passes to getParameter to read the chosen
			// mode.
			JComboBox<String> cboxCost = new ParamComboBox("cost", null, new String[] {"Auto", "Specific"});
			JTextField txtCost = new MibTextFieldTrailing(prefix + "MstpConfigMstiAggrParamAdminPathCost.0", portName + " " + labCost.getText());
			JComboBox<OptionItem> cboxPrior = new MibComboBox(prefix + "MstpConfigMstiAggrParamAdminPortPriority.0", portName + " " + labPrior.getText(), lsPrioritys.toArray(new OptionItem[0]));
			JComboBox<OptionItem> cboxAdmin = new MibComboBox(prefix + "MstpConfigAggrParamsAdminEdgePort.0", portName + " " + labAdmin.getText(), new OptionItem[] {new OptionItem("true", "Edge"), new OptionItem("false", "Non-Edge")});
			JCheckBox ckboxAuto = new MibCheckBox(prefix + "MstpConfigAggrParamsAdminAutoEdgePort.0", labAuto.getText(), CheckItem.TRUE_FALSE);
			JCheckBox ckboxRole = new MibCheckBox(prefix + "MstpConfigAggrParamsRestrictedRole.0", labRole.getText(), CheckItem.TRUE_FALSE);
			JCheckBox ckboxTcn = new MibCheckBox(prefix + "MstpConfigAggrParamsRestrictedTcn.0", labTcn.getText(), CheckItem.TRUE_FALSE);
			JCheckBox ckboxGuard = new MibCheckBox(prefix + "MstpConfigAggrParamsBpduGuard.0", labGuard.getText(), CheckItem.TRUE_FALSE);
			JComboBox<OptionItem> cboxPoint = new MibComboBox(prefix + "MstpConfigAggrParamsAdminPointToPointMAC.0", portName + " " + labPoint.getText(), new OptionItem[] {
					new OptionItem("forceTrue", "Forced True"), new OptionItem("forceFalse", "Forced False"), new OptionItem("auto", "Auto")
			});
			
			// A stored cost other than "0" means a specific cost is set, so the combo starts on
			// Specific; otherwise its selection is left as constructed.
			if(!txtCost.getText().equals("0")) {
				cboxCost.setSelectedItem("Specific");
			}
			
			// The listener is attached only after the initial selection is made, so that selection
			// never reaches it; the manual call below brings the field into line with the
			// selection.
			cboxCost.addItemListener(new PathCostListener(txtCost));
			// apply the initial selection to the path cost field
			cboxCost.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxCost, -1, cboxCost.getSelectedItem(), ItemEvent.SELECTED));
			// Fixes the cost field at 80 pixels wide so its size does not depend on the loaded
			// value.
			setPrefferedWidth(txtCost, 80);

			// The eleven widgets fill columns 0 to 10 in header order, and cboxPoint ends the row.
			gc.gridwidth = 1;
			add(txtPort, gc);
			add(ckboxEnable, gc);
			add(cboxCost, gc);
			add(txtCost, gc);
			add(cboxPrior, gc);
			add(cboxAdmin, gc);
			add(ckboxAuto, gc);
			add(ckboxRole, gc);
			add(ckboxTcn, gc);
			add(ckboxGuard, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxPoint, gc);
		}

		@Override
		public boolean checkInput() {
			Parameter paramCost1, paramCost2;
			String cost1, cost2;
			
			paramCost1 = getParameter("cost");
			paramCost2 = getParameter(prefix + "MstpConfigMstiAggrParamAdminPathCost.0");
			
			cost1 = paramCost1.getValue();
			cost2 = paramCost2.getValue();
			
			if(cost1.equals("Specific")) {
				if(!InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), cost2, 1, 200000000)) {
					return false;
				}
			}
			
			return true;
		}
	}
	
	private class PortPanel extends TablePanel {
		public PortPanel() {
			ArrayList<OptionItem> lsPrioritys = new ArrayList<OptionItem>();
			for(int i = 0; i < 16; i++) {
				lsPrioritys.add(new OptionItem(i * 16 + "", i * 16 + ""));
			}
			
			JLabel labTitle = new TableTitleLabel("CIST Normal Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("STP Enabled");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			JLabel labPrior = new TableHeaderLabel("Priority");
			JLabel labAdmin = new TableHeaderLabel("Admin Edge");
			JLabel labAuto = new TableHeaderLabel("Auto Edge");
			JLabel labRestrict = new TableHeaderLabel("Restricted");
			JLabel labGuard = new TableHeaderLabel("BPDU Guard");
			JLabel labPoint = new TableHeaderLabel("Point-to-Point");
			JLabel labRole = new TableHeaderLabel("Role");
			JLabel labTcn = new TableHeaderLabel("TCN");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth = 1; gc.gridheight = 2;
			add(labPort, gc);
			add(labEnable, gc);
			gc.gridwidth = 2;
			add(labCost, gc);
			gc.gridwidth = 1;
			add(labPrior, gc);
			add(labAdmin, gc);
			add(labAuto, gc);
			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labRestrict, gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labGuard, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPoint, gc);
			
			gc.gridy = 2;
			gc.gridx = 7;
			gc.gridwidth = 1; gc.gridheight = 1;
			add(labRole, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labTcn, gc);
			
			gc.gridy = GridBagConstraints.RELATIVE;
			
			int port;
			String portName;
			// Adds one row per index the agent reports for the enable column; if there are no
			// indexes, only the header rows are shown.
			for(String index : agent.getMibTableIndexes(prefix + "MstpConfigCistInterfaceParamEnable")) {
				// The shown port number is the index mod 1000, so index "1012" is labelled Port
				// 12, while MIB names keep the full index.
				port = Integer.parseInt(index) % 1000;
				portName = "Port " + port;
				
				JTextField txtPort = new TableLabelTextField(port + "");
				JCheckBox ckboxEnable = new MibCheckBox(prefix + "MstpConfigCistInterfaceParamEnable." + index, portName + " " + labEnable.getText(), CheckItem.TRUE_FALSE);
				// Adding the index to "cost" gives each row's combo its own name for checkInput to
				// look up.
				JComboBox<String> cboxCost = new ParamComboBox("cost." + index, null, new String[] {"Auto", "Specific"});
				// The path cost and priority names append ".0" after the port index, unlike the
				// CIST columns, which end at the index.
				JTextField txtCost = new MibTextFieldTrailing(prefix + "MstpConfigMstiInterfaceParamAdminPathCost." + index + ".0", portName + " " + labCost.getText());
				JComboBox<OptionItem> cboxPrior = new MibComboBox(prefix + "MstpConfigMstiInterfaceParamAdminPortPriority." + index + ".0", portName + " " + labPrior.getText(), lsPrioritys.toArray(new OptionItem[0]));
				JComboBox<OptionItem> cboxAdmin = new MibComboBox(prefix + "MstpConfigCistInterfaceParamAdminEdgePort." + index, portName + " " + labAdmin.getText(), new OptionItem[] {new OptionItem("true", "Edge"), new OptionItem("false", "Non-Edge")});
				JCheckBox ckboxAuto = new MibCheckBox(prefix + "MstpConfigCistInterfaceParamAdminAutoEdgePort." + index, labAuto.getText(), CheckItem.TRUE_FALSE);
				JCheckBox ckboxRole = new MibCheckBox(prefix + "MstpConfigCistInterfaceParamRestrictedRole." + index, labRole.getText(), CheckItem.TRUE_FALSE);
				JCheckBox ckboxTcn = new MibCheckBox(prefix + "MstpConfigCistInterfaceParamRestrictedTcn." + index, labTcn.getText(), CheckItem.TRUE_FALSE);
				JCheckBox ckboxGuard = new MibCheckBox(prefix + "MstpConfigCistInterfaceParamBpduGuard." + index, labGuard.getText(), CheckItem.TRUE_FALSE);
				JComboBox<OptionItem> cboxPoint = new MibComboBox(prefix + "MstpConfigCistInterfaceParamAdminPointToPointMAC." + index, portName + " " + labPoint.getText(), new OptionItem[] {
						new OptionItem("forceTrue", "Forced True"), new OptionItem("forceFalse", "Forced False"), new OptionItem("auto", "Auto")
				});
				
				// A stored cost other than "0" puts this row's combo on Specific, so the listener
				// call below enables the field instead of resetting it.
				if(!txtCost.getText().equals("0")) {
					cboxCost.setSelectedItem("Specific");
				}
				
				cboxCost.addItemListener(new PathCostListener(txtCost));
				// apply the initial selection to the path cost field
				cboxCost.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxCost, -1, cboxCost.getSelectedItem(), ItemEvent.SELECTED));
				setPrefferedWidth(txtCost, 80);
				
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(ckboxEnable, gc);
				add(cboxCost, gc);
				add(txtCost, gc);
				add(cboxPrior, gc);
				add(cboxAdmin, gc);
				add(ckboxAuto, gc);
				add(ckboxRole, gc);
				add(ckboxTcn, gc);
				add(ckboxGuard, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cboxPoint, gc);
			}
		}

		@Override
		public boolean checkInput() {
			Parameter paramCost1, paramCost2;
			String cost1, cost2;
			
			// Walks the same enable column the rows were built from and stops at the first row
			// whose Specific cost is out of range.
			for(String index : getParameterIndexes(prefix + "MstpConfigCistInterfaceParamEnable")) {
				paramCost1 = getParameter("cost." + index);
				paramCost2 = getParameter(prefix + "MstpConfigMstiInterfaceParamAdminPathCost." + index + ".0");
				
				cost1 = paramCost1.getValue();
				cost2 = paramCost2.getValue();
				
				if(cost1.equals("Specific")) {
					// The range is 1 to 200000000; the parameter's label is passed with the value,
					// and a false result ends the check for every row.
					if(!InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), cost2, 1, 200000000)) {
						return false;
					}
				}
			}
			return true;
		}
	}
}
