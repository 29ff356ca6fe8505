/*
 * Registers the MIB names for one WiFi module's intrusion-detection counters and its per-VAP
 * traffic statistics with the base page, then stacks two table panels that show them. The IDS
 * counters are scalars at index 0. The traffic columns are table rows 1 to 8. The inner panels
 * create fields bound to the same name and index pairs, and VapPanel asks the base class for the
 * indexes of the band column to decide how many rows to draw. Both tables use GridBagLayout, where
 * REMAINDER on a row's last cell ends the row.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class Page_WiFi_Traffics extends MibConfigPagePanel2 {

	public Page_WiFi_Traffics(int device, String name) {
		super(device, name);
		
		// Each entry is object name plus "." plus index: 8 scalar counters at .0, plus 4 columns
		// times 8 rows, giving 8 + 32 = 40 names in all.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("wifiModuleOneIDSStatusAuthenticationFrame.0");
		ls.add("wifiModuleOneIDSStatusAssociationRequestFrame.0");
		ls.add("wifiModuleOneIDSStatusReassociationRequestFrame.0");
		ls.add("wifiModuleOneIDSStatusProbeRequestFrame.0");
		ls.add("wifiModuleOneIDSStatusDisassociationFrame.0");
		ls.add("wifiModuleOneIDSStatusDeauthenticationFrame.0");
		ls.add("wifiModuleOneIDSStatusEAPRequestFrame.0");
		ls.add("wifiModuleOneIDSStatusMaliciousDataFrame.0");
		for (int i = 1; i<=8; i++) {
			ls.add("wifiModuleOneTrafficStatisticOPBand." + i);
			ls.add("wifiModuleOneTrafficStatisticVAPID." + i);
			ls.add("wifiModuleOneTrafficStatisticRxPackets." + i);
			ls.add("wifiModuleOneTrafficStatisticTxPackets." + i);
		}
		// Registration comes before the panels are built, because their fields and VapPanel's row
		// loop look parameters up by these names.
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panIds = new IdsPanel();
		JPanel panVap = new VapPanel();
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		// The 10-pixel bottom inset separates the two tables, and REMAINDER puts each panel on its
		// own row.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panIds, gc);
		this.add(panVap, gc);
	}

	/**
	 * An eight-column table: a title row spanning all columns, one row of header labels, and one
	 * row of value fields.
	 */
	private class IdsPanel extends TablePanel {

		public IdsPanel() {
			super();
			
			JLabel labTitle = new TableTitleLabel("WiFi Module One IDS Status");
			JLabel labAuth = new TableHeaderLabel("Authentication");
			JLabel labAssociate = new TableHeaderLabel("<HTML>Association<P> Request");
			JLabel labReassociate = new TableHeaderLabel("<HTML>Re-association<P> Request");
			JLabel labProbe = new TableHeaderLabel("<HTML>Probe<P> Request");
			JLabel labDisassociate = new TableHeaderLabel("Disassociation");
			JLabel labDeauth = new TableHeaderLabel("Deauthentication");
			JLabel labEap = new TableHeaderLabel("<HTML>EAP<P> Request");
			JLabel labMalicious = new TableHeaderLabel("Malicious Data");
			
			// The row takes the tallest preferred height, and fill BOTH stretches the other
			// headers to it, so this 50 applies to the whole header row, including the two-line
			// HTML labels.
			setPrefferedHeigh(labAuth, 50);
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// REMAINDER lets the title span the full width. Each later cell is one column wide
			// until the eighth, which closes the row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labAuth, gc);
			this.add(labAssociate, gc);
			this.add(labReassociate, gc);
			this.add(labProbe, gc);
			this.add(labDisassociate, gc);
			this.add(labDeauth, gc);
			this.add(labEap, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMalicious, gc);
			
			// Index "0" matches the ".0" names registered in the page constructor.
			JTextField txtAuth = new MibLabelTextField("wifiModuleOneIDSStatusAuthenticationFrame", "0");
			JTextField txtAssociate = new MibLabelTextField("wifiModuleOneIDSStatusAssociationRequestFrame", "0");
			JTextField txtReassociate = new MibLabelTextField("wifiModuleOneIDSStatusReassociationRequestFrame", "0");
			JTextField txtProbe = new MibLabelTextField("wifiModuleOneIDSStatusProbeRequestFrame", "0");
			JTextField txtDisassociate = new MibLabelTextField("wifiModuleOneIDSStatusDisassociationFrame", "0");
			JTextField txtDeauth = new MibLabelTextField("wifiModuleOneIDSStatusDeauthenticationFrame", "0");
			JTextField txtEap = new MibLabelTextField("wifiModuleOneIDSStatusEAPRequestFrame", "0");
			JTextField txtMalicious = new MibLabelTextField("wifiModuleOneIDSStatusMaliciousDataFrame", "0");
			gc.gridwidth = 1;
			this.add(txtAuth, gc);
			this.add(txtAssociate, gc);
			this.add(txtReassociate, gc);
			this.add(txtProbe, gc);
			this.add(txtDisassociate, gc);
			this.add(txtDeauth, gc);
			this.add(txtEap, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtMalicious, gc);
		}
		
	}
	
	/**
	 * A four-column table with one row per traffic-statistics index: band, VAP ID, and received
	 * and transmitted packet counts.
	 */
	private class VapPanel extends TablePanel {

		public VapPanel() {
			super();
			
			JLabel labTitle = new TableTitleLabel("WiFi Module One Traffic Statistics");
			JLabel labBand = new TableHeaderLabel("Op. Band");
			JLabel labId = new TableHeaderLabel("ID");
			JLabel labRx = new TableHeaderLabel("Received Packets");
			JLabel labTx = new TableHeaderLabel("Transmitted Packets");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labBand, gc);
			this.add(labId, gc);
			this.add(labRx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTx, gc);

			// Rows follow the indexes reported for the band column alone. The other three fields
			// reuse the same index, so each row's cells belong to the same table entry. With
			// indexes 1 to 8 registered, this gives up to eight rows.
			for (String index : getMibParamIndexes("wifiModuleOneTrafficStatisticOPBand")) {
				JTextField txtBand = new MibLabelTextField("wifiModuleOneTrafficStatisticOPBand", index);
				JTextField txtId = new MibLabelTextField("wifiModuleOneTrafficStatisticVAPID", index);
				JTextField txtRx = new MibLabelTextFieldTrailing("wifiModuleOneTrafficStatisticRxPackets", index);
				JTextField txtTx = new MibLabelTextFieldTrailing("wifiModuleOneTrafficStatisticTxPackets", index);
						
				// The width must be reset to 1 on every pass, because the previous row ended by
				// setting REMAINDER.
				gc.gridwidth = 1;
				this.add(txtBand, gc);
				this.add(txtId, gc);
				this.add(txtRx, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtTx, gc);
			}
		}
		
	}
	
}
