/*
 * Builds a read-only Swing table with one row per LACP aggregation from the agent's system
 * aggregation table. ConfigPanel lays out a two-row header with Partner over three sub-columns. It
 * then walks the aggregation indexes and adds six cells per row from the columns registered in
 * addViewOids. Most cells are bound to a MIB property by OID, while Last Changed is read first and
 * turned into text through TimeHelper. init places the table in the page's outer grid layout.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.TimeHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LACP_System extends MibConfigPagePanel {

	public Page_LACP_System(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	@Override
	protected void addViewOids() {
		addViewOid(prefix + "LacpStatusSystemDot3adAggrID");
		addViewOid(prefix + "LacpStatusSystemDot3adAggrPartnerSystemID");
		addViewOid(prefix + "LacpStatusSystemDot3adAggrPartnerOperKey");
		addViewOid(prefix + "LacpStatusSystemDot3adAggrPartnerOperSystemPriority");
		addViewOid(prefix + "LacpStatusSystemDot3adAggrPartnerStateLastChanged");
		addViewOid(prefix + "LacpStatusSystemDot3adAggrLocalPorts");
	}
	
	private void init() {
		JPanel panConfig = new ConfigPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);

		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}


	private class ConfigPanel extends TablePanel {
		
		public ConfigPanel() {
			
			JLabel labTitle = new TableTitleLabel("LACP System Status");
			JLabel labId = new TableHeaderLabel("Aggr ID");
			JLabel labPartner = new TableHeaderLabel("Partner");
			JLabel labPartId = new TableHeaderLabel("System ID");
			JLabel labPartKey = new TableHeaderLabel("Key ");
			JLabel labPartPrio = new TableHeaderLabel("Priority");
			JLabel labChange = new TableHeaderLabel("Last Changed");
			JLabel labPorts = new TableHeaderLabel("Local Ports");
			
			setPrefferedWidth(labPartKey, 80);
			setPrefferedWidth(labPartPrio, 80);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			// Aggr ID, Last Changed and Local Ports span both header rows in columns 0, 4 and 5,
			// while Partner covers columns 1 to 3 of the first header row.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labId, gc);		
			gc.gridwidth = 3;
			gc.gridheight = 1;
			add(labPartner, gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labChange, gc);
			add(labPorts, gc);
			
			// The sub-headers need an explicit position: left RELATIVE, System ID would follow
			// Local Ports on row 1. Placing it at column 1 of row 2 and then switching back to
			// RELATIVE puts Key and Priority in columns 2 and 3.
			gc.gridx = 1;
			gc.gridy = 2;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labPartId, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labPartKey, gc);
			add(labPartPrio, gc);
			
			for (String index :  agent.getMibTableIndexes(prefix + "LacpStatusSystemDot3adAggrID")) {
				
				String change = agent.getMibPropertyValue(prefix + "LacpStatusSystemDot3adAggrPartnerStateLastChanged." + index);
				
				JTextField txtId = new MibLabelTextField(prefix + "LacpStatusSystemDot3adAggrID." + index);
				JTextField txtPartId = new MibLabelTextFieldLeading(prefix + "LacpStatusSystemDot3adAggrPartnerSystemID." + index);
				JTextField txtPartKey = new MibLabelTextFieldTrailing(prefix + "LacpStatusSystemDot3adAggrPartnerOperKey." + index);				
				JTextField txtPartPrio = new MibLabelTextFieldTrailing(prefix + "LacpStatusSystemDot3adAggrPartnerOperSystemPriority." + index);	
				// parseInt throws NumberFormatException if the last-changed value is missing or
				// not an integer, which stops the whole panel from being built.
				JTextField txtChange = new TableLabelTextFieldTrailing(TimeHelper.toDuration(Integer.parseInt(change)));
				// Local Ports shows the raw MIB value here, while the port status page decodes the
				// same column into port numbers.
				JTextField txtPorts = new MibLabelTextFieldTrailing(prefix + "LacpStatusSystemDot3adAggrLocalPorts." + index);
				
				// gridy stays fixed from the sub-header row, so it must advance once per
				// aggregation. The first data row lands in row 3, and with gridx RELATIVE its six
				// cells fill columns 0 to 5.
				gc.gridy++;
				add(txtId, gc);
				add(txtPartId, gc);
				add(txtPartKey, gc);
				add(txtPartPrio, gc);		
				add(txtChange, gc);
				add(txtPorts, gc);
			}
		}
	}
}
