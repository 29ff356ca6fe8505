/*
 * Builds a switch configuration page that maps protocol group names to VLANs. The page has a table
 * of existing groups, each with a delete checkbox, a name, a VLAN ID field and one checkbox per
 * port, and an Add button below it. Table rows come from the indexes of the port-list MIB table,
 * where each index encodes the group name. On submit, getInput turns each row into either a new
 * port-list value or a delete action. The Add button opens a dialog, validates the input and
 * returns row-editor parameters that create a new group.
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

public class Page_VCL_Protocol_Group extends MibConfigPagePanel
{
	public Page_VCL_Protocol_Group(MibConfigPanel root, AgentNode agent)
	{
		super(root, agent);
		this.init();
	}

	/**
	 * Registers the VLAN ID, port list and action columns under the agent-specific prefix, so the
	 * rows shown in the table can be backed by these values.
	 */
	@Override
	protected void addViewOids()
	{
		this.addViewOid(this.prefix + "VclConfigProtocolGroupVlanId");
		this.addViewOid(this.prefix + "VclConfigProtocolGroupPortList");
		this.addViewOid(this.prefix + "VclConfigProtocolGroupAction");
	}

	/**
	 * The config table is created before the button because the button's action parameters
	 * delegate to it. REMAINDER puts the table and the button on separate rows, and the bottom
	 * inset of 10 pixels spaces them apart.
	 */
	private void init()
	{
		final ConfigPanel panConfig = new ConfigPanel();

		// The button text is passed through so it becomes the title of the add dialog.
		final JButton btAdd = new MibActionButton("Add")
		{
			@Override
			public Parameter[] getActionParameters()
			{
				return panConfig.getActionAdd(this.getText());
			}
		};

		this.setLayout(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();

		gc.anchor = GridBagConstraints.WEST;

		gc.insets = new Insets(0, 0, 1*10, 0);

		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);

		this.add(btAdd, gc);
	}

	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			super();

			// The port count sets both the number of header columns and the checkboxes per row.
			// getInput reads it again and needs the same count to find every port parameter.
			final int ports = Page_VCL_Protocol_Group.this.agent.getInterfaceNumber();

			final JLabel labTitle = new TableTitleLabel("Group Name to VLAN mapping Table");
			final JLabel labMember = new TableHeaderLabel("Port Members");
			final JLabel labDelete = new TableHeaderLabel("Delete");
			final JLabel labName = new TableHeaderLabel("Group Name");
			final JLabel labVlan = new TableHeaderLabel("VLAN ID");

			this.setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();

			gc.anchor = GridBagConstraints.WEST;

			gc.fill = GridBagConstraints.BOTH;

			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			this.add(labMember, gc);

			gc.gridwidth = 1;
			this.add(labDelete, gc);
			this.add(labName, gc);
			this.add(labVlan, gc);

			for(int i = 1 ; i <= ports; i++)
			{
				// The last port column takes REMAINDER so the next row starts on a new grid line.
				gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
				this.add(new TableHeaderLabel(i + ""), gc);
			}

			for(String index : Page_VCL_Protocol_Group.this.agent.getMibTableIndexes(Page_VCL_Protocol_Group.this.prefix + "VclConfigProtocolGroupPortList"))
			{
				// index is the name length followed by the character codes of the name
				String name = "";
				String[] parts = index.split("\\.");
				for(int i = 1; i < parts.length; i++)
					name += Character.toString((char) Integer.parseInt(parts[i]));

				String groupName = "Group " + name;


				ArrayList<Integer> lsPorts = new ArrayList<Integer>();
				// Collects the port numbers from the stored port-list value as Integers, used
				// below to pre-tick each port checkbox.
				lsPorts.addAll(Arrays.asList(BitHelper.toBitArray(Page_VCL_Protocol_Group.this.agent.getMibPropertyValue(Page_VCL_Protocol_Group.this.prefix + "VclConfigProtocolGroupPortList." + index))));

				// The keys "delete.<index>", "name.<index>" and "port.<index>.<x>" are what
				// getInput reads back. getActionAdd also looks up the name key to detect a
				// duplicate group.
				final JCheckBox ckboxDel = new ParamCheckBox("delete." + index, groupName + " " + labDelete.getText());
				final JTextField txtName = new ParamLabelTextFieldLeading("name." + index, name);
				final JTextField txtVlan = new MibLabelTextField(Page_VCL_Protocol_Group.this.prefix + "VclConfigProtocolGroupVlanId." + index);

				gc.gridwidth = 1;
				this.add(ckboxDel, gc);
				this.add(txtName, gc);
				this.add(txtVlan, gc);

				for(int x = 1; x <= ports; x++)
				{
					// Here x is autoboxed, so contains(Object) matches port numbers by value, not
					// by list position.
					JCheckBox ckboxPort = new ParamCheckBox("port." + index + "." + x, groupName + " " + labMember.getText(), lsPorts.contains(x));
					gc.gridwidth = (x == ports) ? GridBagConstraints.REMAINDER : 1;
					this.add(ckboxPort, gc);
				}
			}
		}

		@Override
		protected Parameter[] getInput()
		{
			final int ports = Page_VCL_Protocol_Group.this.agent.getInterfaceNumber();

			final ArrayList<Parameter> ls = new ArrayList<Parameter>();

			// Each row is found through its delete parameter, so every table row yields exactly
			// one output parameter.
			for(String index : Page_VCL_Protocol_Group.this.getParameterIndexes("delete"))
			{
				final Parameter paramDelete = Page_VCL_Protocol_Group.this.getParameter("delete." + index);

				final boolean delete = paramDelete.getBoolean();

				// An unticked row rewrites its port list from the checkboxes; for example, ports 1
				// and 3 ticked give "1,3" before bit conversion. A ticked row instead sends "1" to
				// that row's action column.
				if(!delete)
				{
					String list = "";
					for(int j = 1; j <= ports; j++)
					{
						final Parameter paramPort = Page_VCL_Protocol_Group.this.getParameter("port." + index + "." + j);
						final boolean port = paramPort.getBoolean();
						if(port) list += (list.length() == 0 ? "" : ",") + j;
					}
					list = BitHelper.toBitList(BitHelper.bitBytes(list));

					ls.add(new Parameter(Page_VCL_Protocol_Group.this.prefix + "VclConfigProtocolGroupPortList." + index, list, "Port Member"));
				}
				else
					ls.add(new Parameter(Page_VCL_Protocol_Group.this.prefix + "VclConfigProtocolGroupAction." + index, "1", paramDelete.getLabel(), true));
			}

			return ls.toArray(new Parameter[0]);
		}

		/**
		 * Shows the add dialog until the input passes every check or the user cancels, returning
		 * the row-editor parameters or an empty array.
		 */
		private Parameter[] getActionAdd(String text)
		{
			final ArrayList<Parameter> ls = new ArrayList<Parameter>();

			JLabel labName = new JLabel("Group Name:");
			JLabel labVlan = new JLabel("VLAN ID:");
			JLabel labMemeber = new JLabel("Port Member:");

			JTextField txtName = new JTextField(20);
			JTextField txtVlan = new JTextField(20);
			JTextField txtMember = new JTextField(20);
			

			JPanel panel = new JPanel(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();

			gc.anchor = GridBagConstraints.WEST;

			gc.fill = GridBagConstraints.BOTH;

			gc.insets = new Insets(1, 2, 1, 2);

			gc.gridwidth = 1;
			panel.add(labName, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtName, gc);

			gc.gridwidth = 1;
			panel.add(labVlan, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtVlan, gc);
			
			gc.gridwidth = 1;
			panel.add(labMemeber, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtMember, gc);

			// Each failed check hands control back here, so the dialog reappears with the same
			// fields and the text already typed.
			while(UIMessage.showDialogOkCanel(this.getRootPane(), text, panel))
			{
				// Checks run in order: the name is non-empty, at most 16 characters and
				// alphanumeric, the VLAN is 1 to 4095, and the member list is non-empty with ports
				// between 1 and the port count.
				if(!InputChecker.checkStringEmpty(this.getRootPane(), labName.getText(), txtName.getText())) continue;
				if(!InputChecker.checkStringMax(this.getRootPane(), labName.getText(), txtName.getText(), 16)) continue;
				if(!InputChecker.checkStringCharater(this.getRootPane(), labName.getText(), txtName.getText(), "[a-zA-Z0-9]")) continue;
				if(!InputChecker.checkNumberRange(this.getRootPane(), labVlan.getText(), txtVlan.getText(), 1, 4095)) continue;
				if(!InputChecker.checkStringEmpty(this.getRootPane(), labMemeber.getText(), txtMember.getText())) continue;
				if(!InputChecker.checkBitListRange(this.getRootPane(), labMemeber.getText(), txtMember.getText(), 1, Page_VCL_Protocol_Group.this.agent.getInterfaceNumber())) continue;

				// build the table index from the name: length, then each character code
				String index = txtName.getText().length()+"";
				// For example, the name "ab" produces the index "2.97.98", matching the form the
				// table rows use.
				for(char c : txtName.getText().toCharArray())
					index += "."+(int)c;

				// A null result means the table built no row with this index, so the name is new.
				if(Page_VCL_Protocol_Group.this.getParameter("name." + index) == null)
				{
					final String name = txtName.getText();
					final String vlan = txtVlan.getText();
					final String member = txtMember.getText();

					// The new group is written through row-editor instance 0: first name, VLAN and
					// member list, then action 3 followed by action 2, in that order.
					ls.add(new Parameter(Page_VCL_Protocol_Group.this.prefix + "VclConfigProtocolGroupRowEditorProtocolGroupName.0", name));
					ls.add(new Parameter(Page_VCL_Protocol_Group.this.prefix + "VclConfigProtocolGroupRowEditorVlanId.0", vlan));
					ls.add(new Parameter(Page_VCL_Protocol_Group.this.prefix + "VclConfigProtocolGroupRowEditorPortList.0", member));
					ls.add(new Parameter(Page_VCL_Protocol_Group.this.prefix + "VclConfigProtocolGroupRowEditorAction.0", "3"));
					ls.add(new Parameter(Page_VCL_Protocol_Group.this.prefix + "VclConfigProtocolGroupRowEditorAction.0", "2"));

					return ls.toArray(new Parameter[0]);
				}
				else
				{
					// A duplicate name shows Msg265 with the name, and the loop then reopens the
					// dialog.
					String msg = String.format("%s\n%s", Language.Msg265, "Name " + txtName.getText());
					UIMessage.showErrorMsg(this.getRootPane(), msg);
				}
			}
			// Reached only when the dialog is cancelled, so no parameters are sent.
			return new Parameter[0];
		}
	}
}
