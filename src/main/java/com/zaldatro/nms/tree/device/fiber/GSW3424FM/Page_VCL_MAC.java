/*
 * Builds the configuration page for MAC-based VLAN membership, one row per MAC entry in the
 * agent's MIB table. Each row has a delete box, the MAC address, a VLAN ID bound to its OID and
 * one checkbox per port. getInput converts each row into either a port list write or a delete
 * action. The Add button runs getActionAdd, which validates a dialog and returns row-editor
 * parameters, or nothing if the user cancels.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.MacHelper;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The page is a single ConfigPanel with the Add button stacked below it.
 */
public class Page_VCL_MAC extends MibConfigPagePanel {
	
	public Page_VCL_MAC(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	@Override
	protected void addViewOids() {
		// These are the per-entry VLAN, port list and action columns of the MAC table.
		addViewOid(prefix + "VclConfigMacVlanId");
		addViewOid(prefix + "VclConfigMacPortList");
		addViewOid(prefix + "VclConfigMacAction");
	}

	/**
	 * The table is created first because the Add button's anonymous class captures panConfig.
	 */
	private void init() {
		// view
		final ConfigPanel panConfig = new ConfigPanel();
		
		// action
		JButton btAdd = new MibActionButton("Add") {
			@Override
			public Parameter[] getActionParameters() {
				// The button text is used as the dialog title, and cancelling gives an empty
				// parameter array.
				return panConfig.getActionAdd(getText());
			}
		};
		
		// layout
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0,0,10,0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig,gc);
		add(btAdd,gc);
	}
	
	private class ConfigPanel extends TablePanel {
		
		public ConfigPanel() {
			// The agent's port count fixes the number of port header columns and the number of
			// member checkboxes in each row.
			int ports = agent.getInterfaceNumber();
			
			JLabel labTitle = new TableTitleLabel("MAC-based VLAN Membership Configuration");
			JLabel labMember = new TableHeaderLabel("Port Members");
			JLabel labDelete = new TableHeaderLabel("Delete");
			JLabel labAddress = new TableHeaderLabel("MAC Addres");
			JLabel labVlan = new TableHeaderLabel("VLAN ID");
			// layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			add(labMember, gc);
			gc.gridwidth = 1;
			add(labDelete,gc);
			add(labAddress,gc);
			add(labVlan,gc);
			for(int i = 1;i <= ports;++i) {
				// The last header takes REMAINDER so that the first data row starts on a new grid
				// line.
				gc.gridwidth = i == ports ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(i+""),gc);
			}
			//查表
			String[] mibTableIndexes = agent.getMibTableIndexes(prefix+"VclConfigMacPortList");
			for(String index : mibTableIndexes) {
				// The table index encodes the MAC, and MacHelper turns it into the displayed
				// address, which also names the row's checkboxes.
				String macAddr = MacHelper.toAddress(index);
				String macName = "MAC "+macAddr;
				ArrayList<Integer> lsPorts = new ArrayList<Integer>();
				// The stored port list is decoded into port numbers so that each port checkbox can
				// start checked where lsPorts contains it.
				lsPorts.addAll(Arrays.asList(BitHelper.toBitArray(agent.getMibPropertyValue(prefix+"VclConfigMacPortList."+index))));
				JCheckBox ckboxDel = new ParamCheckBox("delete."+index,macName+" "+labDelete.getText());
				// The "mac.<index>" key is what getActionAdd looks up to detect a duplicate
				// address.
				JTextField txtAddress = new ParamLabelTextFieldLeading("mac."+index,macAddr);
				// The VLAN field is tied to its OID directly rather than being rebuilt in
				// getInput.
				JTextField txtVlan = new MibLabelTextField(prefix+"VclConfigMacVlanId."+index);
				gc.gridwidth = 1;
				add(ckboxDel,gc);
				add(txtAddress,gc);
				add(txtVlan,gc);
				for(int x = 1;x <= ports;++x) {
					JCheckBox ckboxPort = new ParamCheckBox("port."+index+"."+x,macName+" "+labMember.getText(),lsPorts.contains(x));
					gc.gridwidth = x == ports ? GridBagConstraints.REMAINDER : 1;
					add(ckboxPort,gc);
				}
			}
		}
		
		@Override
		protected Parameter[] getInput() {
			int ports = agent.getInterfaceNumber();
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			// The indexes come from the delete parameters, one per row.
			for(String index : getParameterIndexes("delete")) {
				Parameter paramDelete = getParameter("delete."+index);
				boolean delete = paramDelete.getBoolean();
				// An unchecked delete box means the row's checked ports are written back, for
				// example "2,5" if only ports 2 and 5 are ticked.
				if(!delete){
					String list = "";
					for(int j = 1;j <= ports;++j) {
						Parameter paramPort = getParameter("port."+index+"."+j);
						boolean port = paramPort.getBoolean();
						if(port)
							list += (list.length() == 0 ? "" : ",")+j;
					}
					// The comma list is converted by BitHelper into the encoding written to
					// VclConfigMacPortList.
					list = BitHelper.toBitList(BitHelper.bitBytes(list));
					ls.add(new Parameter(prefix+"VclConfigMacPortList."+index,list,"Port Member"));
				}else ls.add(new Parameter(prefix+"VclConfigMacAction."+index,"1",paramDelete.getLabel(),true));
			}
			return ls.toArray(new Parameter[0]);
		}
		
		private Parameter[] getActionAdd(String text) {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			//view
			JLabel labMac = new JLabel("MAC Address:");
			JLabel labVlan = new JLabel("VLAN ID:");
			JLabel labMemeber = new JLabel("Port Member:");
			JTextField txtMac = new JTextField(20);
			JTextField txtVlan = new JTextField(20);
			JTextField txtMember = new JTextField(20);
			
			//layout
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = gc.WEST;
			gc.fill = gc.BOTH;
			gc.insets = new Insets(1,2,1,2);
			gc.gridwidth = 1;
			panel.add(labMac,gc);
			gc.gridwidth = gc.REMAINDER;
			panel.add(txtMac,gc);
			gc.gridwidth = 1;
			panel.add(labVlan,gc);
			gc.gridwidth = gc.REMAINDER;
			panel.add(txtVlan,gc);
			gc.gridwidth = 1;
			panel.add(labMemeber,gc);
			gc.gridwidth = gc.REMAINDER;
			panel.add(txtMember,gc);
			
			//action
			while((UIMessage.showDialogOkCanel(getRootPane(),text,panel))) {
				if(!InputChecker.checkMacAddress(getRootPane(),labMac.getText(),txtMac.getText()))
					continue;
				// reject multicast addresses
				byte[] bytes = MacHelper.toBytes(txtMac.getText());
				if((bytes[0]&0x01) == 0x01) {
					UIMessage.showErrorMsg(getRootPane(), String.format("%s\n%s", Language.Msg264,"MAC "+txtMac.getText()));
					continue;
				}
				// The VLAN ID is limited to 1 to 4095, and port numbers to 1 through the agent's
				// port count.
				if(!InputChecker.checkNumberRange(getRootPane(),labVlan.getText(),txtVlan.getText(),1,4095))
					continue;
				if(!InputChecker.checkStringEmpty(getRootPane(),labMemeber.getText(),txtMember.getText()))
					continue;
				if(!InputChecker.checkBitListRange(getRootPane(),labMemeber.getText(),txtMember.getText(),1,agent.getInterfaceNumber()))
					continue;
				// The typed MAC is converted to the same integer form as the table indexes so it
				// can be matched against existing "mac." keys.
				if(getParameter("mac."+MacHelper.toIntegerAddress(txtMac.getText())) != null) {
					UIMessage.showErrorMsg(getRootPane(), String.format("%s\n%s", Language.Msg265,"MAC "+txtMac.getText()));
					continue;
				}
				//value
				String mac = txtMac.getText();				
				String vlan = txtVlan.getText();
				String member = txtMember.getText();
				
				//action
				ls.add(new Parameter(prefix+"VclConfigMacRowEditorMacAddress.0",mac));
				ls.add(new Parameter(prefix+"VclConfigMacRowEditorVlanId.0",vlan));
				ls.add(new Parameter(prefix+"VclConfigMacRowEditorPortList.0",member));
				// Both action values target the same row-editor OID, in this order, after the
				// address, VLAN and port list.
				ls.add(new Parameter(prefix+"VclConfigMacRowEditorAction.0","3"));
				ls.add(new Parameter(prefix+"VclConfigMacRowEditorAction.0","2"));
				break;
			}
			return ls.toArray(new Parameter[0]);
		}

	}
}
