/*
 * Builds a read-only Swing table of per-port LACP status for an agent. ConfigPanel first reads the
 * system aggregation table, decodes each aggregation's local-ports value into port numbers, and
 * maps each port to that aggregation's ID and partner system ID. It then walks the per-port table,
 * gets the port number from each index, and fills one row per port from the port columns plus that
 * map. Ports with LACP off show "--" in every column after the LACP flag. init places the table in
 * the page's outer grid layout.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.BitHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LACP_Status extends MibConfigPagePanel {

	public Page_LACP_Status(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	@Override
	protected void addViewOids() {
		// Registers the columns ConfigPanel reads. The three system-table columns only build the
		// port-to-aggregation map, and the four port-table columns each fill one cell of a row.
		addViewOid(prefix + "LacpStatusSystemDot3adAggrID");
		addViewOid(prefix + "LacpStatusSystemDot3adAggrPartnerSystemID");
		addViewOid(prefix + "LacpStatusSystemDot3adAggrLocalPorts");

		addViewOid(prefix + "LacpStatusPortDot3adAggrActorAdminMode");
		addViewOid(prefix + "LacpStatusPortDot3adAggrActorAdminKey");
		addViewOid(prefix + "LacpStatusPortDot3adAggrPartnerOperPortIndex");
		addViewOid(prefix + "LacpStatusPortDot3adAggrPartnerOperPortPriority");	}
	
	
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
			
			// Keyed by port number, with the value {aggregation ID, partner system ID}. If a
			// port's bit is set in more than one aggregation, the aggregation read last overwrites
			// the earlier entry.
			HashMap<Integer, String[]> hmLacps = new HashMap<Integer, String[]>();
			for (String index :  agent.getMibTableIndexes(prefix + "LacpStatusSystemDot3adAggrID")) {
				String id = agent.getMibPropertyValue(prefix + "LacpStatusSystemDot3adAggrID." + index);
				String sysId = agent.getMibPropertyValue(prefix + "LacpStatusSystemDot3adAggrPartnerSystemID." + index);
				String ports = agent.getMibPropertyValue(prefix + "LacpStatusSystemDot3adAggrLocalPorts." + index);
				for (int port : BitHelper.toBitArray(ports)) {
					hmLacps.put(port, new String[] { id, sysId } );
				}
			}
			
			JLabel labTitle = new TableTitleLabel("LACP Port Status");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLacp = new TableHeaderLabel("LACP");
			JLabel labKey = new TableHeaderLabel("Key");
			JLabel labId = new TableHeaderLabel("Aggr ID ");
			JLabel labPartner = new TableHeaderLabel("Partner");
			JLabel labPartId = new TableHeaderLabel("System ID");
			JLabel labPartPort = new TableHeaderLabel("Port");
			JLabel labPartPrior = new TableHeaderLabel("Priority");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);


			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			// The first four headers span both header rows, and Partner then fills the rest of the
			// top row. Its three sub-headers sit beneath it, so each data row has seven cells in
			// matching order.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labPort, gc);		
			add(labLacp, gc);	
			add(labKey, gc);
			add(labId, gc);
			
			gc.gridheight = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER; 
			add(labPartner, gc);		
			gc.gridwidth = 1;
			add(labPartId, gc);
			add(labPartPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER; 
			add(labPartPrior, gc);					
			
			for (String index :  agent.getMibTableIndexes(prefix + "LacpStatusPortDot3adAggrActorAdminMode")) {
				
				// the port number is the last three digits of the table index
				int port = Integer.parseInt(index) % 1000;
				// For example, index 1005 gives port 5. A port missing from hmLacps yields null,
				// so the Aggr ID and System ID cells get null text. A non-numeric index makes
				// parseInt throw.
				String[] lacp = hmLacps.get(port);
				
				JTextField txtPort = new TableLabelTextField(port + "");
				JTextField txtLacp = new MibLabelTextField(prefix + "LacpStatusPortDot3adAggrActorAdminMode." + index, new OptionItem[] {new OptionItem("true", "Yes"),new OptionItem("false", "No")});
				JTextField txtKey = new MibLabelTextFieldTrailing(prefix + "LacpStatusPortDot3adAggrActorAdminKey." + index);
				JTextField txPartPort = new MibLabelTextField(prefix + "LacpStatusPortDot3adAggrPartnerOperPortIndex." + index);
				
				JTextField txtAggId = new TableLabelTextField(lacp == null ? null : lacp[0]);
				JTextField txtSysId = new TableLabelTextFieldLeading(lacp == null ? null : lacp[1]);				
				JTextField txPartPrior = new MibLabelTextFieldTrailing(prefix + "LacpStatusPortDot3adAggrPartnerOperPortPriority." + index);
				
				// Relies on the option mapping above: an admin mode of "false" is shown as "No".
				// In that case every cell except Port and LACP is overwritten with "--".
				if (txtLacp.getText().equals("No")) {
					txtKey.setText("--");
					txPartPort.setText("--");
					txtAggId.setText("--");
					txtSysId.setText("--");
					txPartPrior.setText("--");
				}				

				setPrefferedWidth(txtKey, 80);
				setPrefferedWidth(txPartPrior, 80);
				
				gc.gridwidth = 1;		
				add(txtPort, gc);
				add(txtLacp, gc);
				add(txtKey, gc);
				add(txtAggId, gc);
				add(txtSysId, gc);
				add(txPartPort, gc);
				
				gc.gridwidth = GridBagConstraints.REMAINDER; 
				add(txPartPrior, gc);
			}
		}
	}
}
