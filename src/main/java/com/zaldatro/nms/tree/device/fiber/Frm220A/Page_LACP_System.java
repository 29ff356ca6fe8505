/*
 * Shows read-only LACP system status as a grid with one row per aggregation index. The constructor
 * registers the five columns it reads with addMibParameters, then adds a single PartnerPanel.
 * PartnerPanel builds a two-row header and then a row of fields for each index returned for
 * lacpSysAggrID. The other columns are looked up with that same index.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LACP_System extends MibConfigPagePanel2 {

	public Page_LACP_System(int device, String snmpName) {
		super(device, snmpName);
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("lacpSysAggrID");		
		ls.add("lacpSysPartnerID");
		ls.add("lacpSysPartnerKey");
		ls.add("lacpSysLastChanged");
		ls.add("lacpSysLoaclPorts");
		// The columns must be registered here, before PartnerPanel is built, because its
		// constructor reads the indexes of lacpSysAggrID.
		addMibParameters(ls.toArray(new String[0]));

		JPanel panPartner = new PartnerPanel();
		
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panPartner, gc);	
	}
	
	private class PartnerPanel extends TablePanel {

		public PartnerPanel() {
			JLabel labTitle = new TableTitleLabel("LACP System Status");
			JLabel labId = new TableHeaderLabel("Aggr ID");
			JLabel labPartner = new TableHeaderLabel("Partner");
			JLabel labPartId = new TableHeaderLabel("System ID");
			JLabel labPartKey = new TableHeaderLabel("Key ");
			JLabel labChange = new TableHeaderLabel("Last Changed");
			JLabel labPorts = new TableHeaderLabel("Local Ports");
			setPrefferedWidth(labPartKey, 100);
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			// The header spans two rows: Aggr ID, Last Changed and Local Ports are two cells high.
			// Partner is two cells wide so it can sit above its two sub-headers.
			gc.gridwidth = 1;			
			gc.gridheight = 2;
			this.add(labId, gc);
			gc.gridwidth = 2;		
			gc.gridheight = 1;
			this.add(labPartner, gc);
			gc.gridwidth = 1;	
			gc.gridheight = 2;
			this.add(labChange, gc);
			this.add(labPorts, gc);
				
			// The sub-headers go in row 2 at columns 1 and 2, under Partner. The columns are then
			// Aggr ID 0, System ID 1, Key 2, Last Changed 3 and Local Ports 4, which matches the
			// order of the data fields added below.
			gc.gridx = 1;
			gc.gridy = 2;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			this.add(labPartId, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			this.add(labPartKey, gc);				

			for (String index : getMibParamIndexes("lacpSysAggrID")) {
				JTextField txtId = new MibLabelTextField("lacpSysAggrID", index);
				JTextField txtPartId = new MibLabelTextField("lacpSysPartnerID", index);
				JTextField txtPartKey = new MibLabelTextFieldTrailing("lacpSysPartnerKey", index);
				JTextField txtChange = new MibLabelTextFieldTrailing("lacpSysLastChanged", index);
				JTextField txtPorts = new MibLabelTextFieldTrailing("lacpSysLoaclPorts", index);
				// Data rows start at row 3. With gridx left as RELATIVE, the five fields of each
				// index fill that row left to right from column 0.
				gc.gridy++;
				this.add(txtId, gc);
				this.add(txtPartId, gc);
				this.add(txtPartKey, gc);
				this.add(txtChange, gc);
				this.add(txtPorts, gc);
			}
			
		}
	}
}
