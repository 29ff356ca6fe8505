/*
 * Builds the configuration page for IP subnet-based VLAN membership on the agent. The table is
 * read from the agent's MIB, with one row per table index: a delete box, the address, the mask
 * length, the VLAN ID and one checkbox per port. getInput turns each row back into either a new
 * port list or a delete action. The Add button opens a validated dialog in getActionAdd and
 * returns row-editor parameters, or nothing if the user cancels.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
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
 * The page holds a single ConfigPanel, with the Add button below it.
 */
public class Page_VCL_IP extends MibConfigPagePanel {
	
	public Page_VCL_IP(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	@Override
	protected void addViewOids() {
		// These are the three columns of the subnet table that the page shows or writes for each
		// index.
		addViewOid(prefix + "VclConfigIpVlanId");
		addViewOid(prefix + "VclConfigIpPortList");
		addViewOid(prefix + "VclConfigIpAction");
	}

	/**
	 * The table is built before the button because the button's anonymous class captures
	 * panConfig.
	 */
	private void init() {
		// view
		final ConfigPanel panConfig = new ConfigPanel();
		
		// action
		JButton btAdd = new MibActionButton("Add") {
			@Override
			public Parameter[] getActionParameters() {
				// The label text doubles as the dialog title, and an empty array comes back when
				// the dialog is cancelled.
				return panConfig.getActionAdd(getText());
			}
		};
		
		// layout
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0,0,10,0);
		// REMAINDER puts the table and the button each on their own full-width row.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig,gc);
		add(btAdd,gc);
	}
	
	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			// The port count sets both the number of header columns and the number of member
			// checkboxes in each row.
			int ports = agent.getInterfaceNumber();
			
			JLabel labTitle = new TableTitleLabel("IP Subnet-based VLAN Membership Configuration");
			JLabel labMember = new TableHeaderLabel("Port Members");
			JLabel labDelete = new TableHeaderLabel("Delete");
			JLabel labAddress = new TableHeaderLabel("IP Addres");
			JLabel labMask = new TableHeaderLabel("Mask Length");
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
			add(labMask,gc);
			add(labVlan,gc);
			for(int i = 1;i <= ports;++i) {
				// The last port column takes REMAINDER so that the next component starts a new
				// grid row.
				gc.gridwidth = i == ports ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(i+""),gc);
			}
			//查表
			String[] mibTableIndexes = agent.getMibTableIndexes(prefix+"VclConfigIpPortList");
			for(String index : mibTableIndexes) {
				String[] parts = index.split("\\.");
				String ipAddr = "";
				for(int i = 0;i <= 3;++i)
					ipAddr += (i == 0 ? "" :".")+parts[i];
				String mask = parts[4];
				String ipName = "IP "+ipAddr+"/"+mask;
				ArrayList<Integer> lsPorts = new ArrayList<Integer>();
				// The stored port list is decoded into port numbers so that each port checkbox can
				// be pre-checked with contains(x).
				lsPorts.addAll(Arrays.asList(BitHelper.toBitArray(agent.getMibPropertyValue(prefix+"VclConfigIpPortList."+index))));
				// The keys "delete.", "addr.", "mask." and "port.<index>.<x>" are the names that
				// getInput and getActionAdd later look up.
				JCheckBox ckboxDel = new ParamCheckBox("delete."+index,ipName+" "+labDelete.getText());
				JTextField txtAddress = new ParamLabelTextFieldLeading("addr."+index,ipAddr);
				JTextField txtMask = new ParamLabelTextField("mask."+index,mask);
				// The VLAN field is bound straight to its MIB OID, so getInput does not rebuild
				// it.
				JTextField txtVlan = new MibLabelTextField(prefix+"VclConfigIpVlanId."+index);
				gc.gridwidth = 1;
				add(ckboxDel,gc);
				add(txtAddress,gc);
				add(txtMask,gc);
				add(txtVlan,gc);
				for(int x = 1;x <= ports;++x) {
					JCheckBox ckboxPort = new ParamCheckBox("port."+index+"."+x,ipName+" "+labMember.getText(),lsPorts.contains(x));
					gc.gridwidth = x == ports ? GridBagConstraints.REMAINDER : 1;
					add(ckboxPort,gc);
				}
			}
		}
		
		@Override
		protected Parameter[] getInput() {
			int ports = agent.getInterfaceNumber();
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			// Every row has a delete parameter, so iterating its indexes visits each table entry
			// once.
			for(String index : getParameterIndexes("delete")) {
				Parameter paramDelete = getParameter("delete."+index);
				// A checked delete box sends the value "1" to the row's Action OID instead of a
				// port list.
				boolean delete = paramDelete.getBoolean();
				if(!delete){
					String list = "";
					// Checked ports are joined in ascending order, so ports 1 and 3 give "1,3".
					for(int j = 1;j <= ports;++j) {
						Parameter paramPort = getParameter("port."+index+"."+j);
						boolean port = paramPort.getBoolean();
						if(port)
							list += (list.length() == 0 ? "" : ",")+j;
					}
					// The comma list is re-encoded through bitBytes and toBitList into the form
					// written to the PortList OID.
					list = BitHelper.toBitList(BitHelper.bitBytes(list));
					ls.add(new Parameter(prefix+"VclConfigIpPortList."+index,list,"Port Member"));
				}else ls.add(new Parameter(prefix+"VclConfigIpAction."+index,"1",paramDelete.getLabel(),true));
			}
			return ls.toArray(new Parameter[0]);
		}
		
		private Parameter[] getActionAdd(String text) {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			//view
			JLabel labAddr = new JLabel("IP Address:");
			JLabel labMask = new JLabel("Mask Length:");
			JLabel labVlan = new JLabel("VLAN ID:");
			JLabel labMemeber = new JLabel("Port Member:");
			JTextField txtAddr = new JTextField(20);
			JTextField txtMask = new JTextField(20);
			JTextField txtVlan = new JTextField(20);
			JTextField txtMember = new JTextField(20);
			
			//layout
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = gc.WEST;
			gc.fill = gc.BOTH;
			gc.insets = new Insets(1,2,1,2);
			gc.gridwidth = 1;
			panel.add(labAddr,gc);
			gc.gridwidth = gc.REMAINDER;
			panel.add(txtAddr,gc);
			gc.gridwidth = 1;
			panel.add(labMask,gc);
			gc.gridwidth = gc.REMAINDER;
			panel.add(txtMask,gc);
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
				if(!InputChecker.checkIpAddress(getRootPane(),labAddr.getText(),txtAddr.getText()))
					continue;
				// The mask length must be 1 to 32 and the VLAN ID 1 to 4095.
				if(!InputChecker.checkNumberRange(getRootPane(),labMask.getText(),txtMask.getText(),1,32))
					continue;
				if(!InputChecker.checkNumberRange(getRootPane(),labVlan.getText(),txtVlan.getText(),1,4095))
					continue;
				if(!InputChecker.checkStringEmpty(getRootPane(),labMemeber.getText(),txtMember.getText()))
					continue;
				if(!InputChecker.checkBitListRange(getRootPane(),labMemeber.getText(),txtMember.getText(),1,agent.getInterfaceNumber()))
					continue;
				if(getParameter("addr."+txtAddr.getText()+"."+txtMask.getText()) != null) {
					UIMessage.showErrorMsg(getRootPane(), String.format("%s\n%s", Language.Msg265,"IP "+txtAddr.getText()+" Mask "+txtMask.getText()));
					continue;
				}
				//value
				String ipAddr = txtAddr.getText();				
				String mask = txtMask.getText();
				String vlan = txtVlan.getText();
				String member = txtMember.getText();
				
				//action
				ls.add(new Parameter(prefix+"VclConfigIpRowEditorIpSubnetAddress.0",ipAddr));
				ls.add(new Parameter(prefix+"VclConfigIpRowEditorIpSubnetMaskLength.0",mask));
				ls.add(new Parameter(prefix+"VclConfigIpRowEditorVlanId.0",vlan));
				ls.add(new Parameter(prefix+"VclConfigIpRowEditorPortList.0",member));
				// Both action values go to the same row-editor OID, added in this order after the
				// field values.
				ls.add(new Parameter(prefix+"VclConfigIpRowEditorAction.0","3"));
				ls.add(new Parameter(prefix+"VclConfigIpRowEditorAction.0","2"));
				break;
			}
			return ls.toArray(new Parameter[0]);
		}

	}
}
