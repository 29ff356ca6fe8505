/*
 * Builds the right-click menu for the node selected in the tree and the actions behind its items:
 * editing a node's name, its role access and the aliases of an agent's ports or slots, and opening
 * HTTP, Telnet or Ping against the agent's address through Windows cmd. The constructor picks
 * which prebuilt items to add from the worker's network privilege and the agent's device type. The
 * edit listeners read the selected node again when clicked. The network listeners use the address
 * captured when the menu was built. The alias listener stores the agent in a field that its
 * helpers checkInput and getAliasPanel read.
 */
package com.zaldatro.nms.tree;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220B.AgentFRM220B;
import com.zaldatro.nms.util.EditRoleAccess;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class PopupMenu extends JPopupMenu {

	public PopupMenu() {
		// ipAddress stays null unless the selection is a device with an agent; the network
		// listeners then refuse it through isHostAddress.
		EmsTreeNode selectedNode = ClientFrame.getTreePanel().getSelectedNode();
		String ipAddress = null;
		if (selectedNode instanceof DeviceNode) {
			AgentNode agentNode = ((DeviceNode) selectedNode).getAgentNode();
			if (agentNode == null) {
				// A device without an agent gets an empty menu, because no item has been added
				// yet.
				return;
			}
			ipAddress = agentNode.serverAgent.ipAddress;
		}
		
		// Every item is created here, but each one is added only where the privilege and type
		// checks below allow it.
		JMenuItem itemEdit = new JMenuItem(Language.EditName);
		itemEdit.addActionListener(new EditNodeNameListener());
		JMenuItem itemAlias = new JMenuItem(Language.EditAlias);
		itemAlias.addActionListener(new EditNodeAliasListener());
		JMenuItem itemRole = new JMenuItem(Language.RoleAccess);
		itemRole.addActionListener(new EditNodeRoleListener());
		JMenuItem itemHttp = new JMenuItem("HTTP");
		itemHttp.addActionListener(new HTTPActionListener(ipAddress));
		JMenuItem itemTelnet = new JMenuItem("Telnet");
		itemTelnet.addActionListener(new TelentActionListener(ipAddress));
		JMenuItem itemPing = new JMenuItem("Ping");
		itemPing.addActionListener(new PingActionListener(ipAddress));

		// Name and role items need a node id other than -1 and network privilege; agent nodes get
		// the role item but not the name item.
		if (selectedNode.getId() != -1
				&& ClientFrame.getWorker().isPrivilegeNetwork()) {
			if (!(selectedNode instanceof AgentNode)) {
				add(itemEdit);
			}
			add(itemRole);
		}
		if (selectedNode instanceof AgentNode) {
			// A disconnected agent still shows the alias item, but it is greyed out.
			if (!((AgentNode) selectedNode).isConnected()) {
				itemAlias.setEnabled(false);
			}
			// The first group of types gets only the network tools, with no alias item. Other
			// listed types get the alias item (with privilege) plus a type-specific subset of
			// HTTP, Telnet and Ping. Unlisted types add nothing more.
			switch (((AgentNode) selectedNode).getType()) {
			// device types without alias editing
			case 0:
			case 41:
			case 42:
			case 43:
			case 46:
			case 48:
			case 49:
			case 50:
			case 51:
			case 72:
			case 73:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 82:
			case 84:
			case 85:
			case 86:
			case 87:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
			case 97:
			case 98:
			case 99:
			case 100:
			case 101:
			case 102:
			case 103:
			case 104:
			case 105:
			case 106:
			case 107:
			case 108:
			case 109:
				// The separator is only added when items sit above it. For example, without
				// privilege the count is 0, so the menu starts directly with HTTP.
				if (getComponentCount() != 0) {
					addSeparator();
				}
				add(itemHttp);
				add(itemTelnet);
				add(itemPing);
				break;
			case 21:
			case 24:
			case 30:
			case 31:
				if (ClientFrame.getWorker().isPrivilegeNetwork()) {
					add(itemAlias);
				}
				if (getComponentCount() != 0) {
					addSeparator();
				}
				add(itemTelnet);
				add(itemPing);
				break;
			case 25:
				if (ClientFrame.getWorker().isPrivilegeNetwork()) {
					add(itemAlias);
				}
				if (getComponentCount() != 0) {
					addSeparator();
				}
				add(itemPing);
				break;
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 40:
			case 44:
			case 47:
			case 71:
			case 74:
			case 83:
				if (ClientFrame.getWorker().isPrivilegeNetwork()) {
					add(itemAlias);
				}
				if (getComponentCount() != 0) {
					addSeparator();
				}
				add(itemHttp);
				add(itemTelnet);
				add(itemPing);
				break;
			default:
				break;
			}
		}
	}

	private class EditNodeNameListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			EmsTreeNode node = ClientFrame.getTreePanel().getSelectedNode();
			if (node == null) {
				return;
			}
			// The current name comes from the node's AlarmNode identity and pre-fills the text
			// field.
			String oldName = ((AlarmNode) node).getIdentity().getName();

			JLabel labName = new JLabel(Language.Name + ":");
			JTextField txtName = new JTextField(oldName, 30);

			JPanel panel = new JPanel(new BorderLayout(2, 2));
			panel.add(labName, BorderLayout.WEST);
			panel.add(txtName);
			// The same panel is shown again after each failed check, so the typed text is kept.
			// The loop ends on cancel or when all three InputChecker checks pass, the second with
			// a limit of 128.
			while (true) {
				if (!UIMessage.showDialogOkCanel(ClientFrame.getFrame(),
						Language.Edit, panel)) {
					return;
				}
				if (InputChecker.checkStringEmpty(ClientFrame.getFrame(),
						labName.getText(), txtName.getText())
						&& InputChecker.checkStringMax(ClientFrame.getFrame(),
								labName.getText(), txtName.getText(), 128)
						&& InputChecker.checkStringCharater(
								ClientFrame.getFrame(), labName.getText(),
								txtName.getText())) {
					break;
				}
			}
			String name = txtName.getText();
			// An unchanged name ends here without contacting the worker.
			if (txtName.getText().equals(oldName)) {
				return;
			}

			// 修改后台节点名称
			if (!ClientFrame.getWorker().editTreeNode(
					ClientFrame.getTreePanel().getTreeId(), node.getId(), name)) {
				return;
			}
			// 修改前台节点名称
			ClientFrame.getTreePanel().editNode(node, name);
		}

	}

	private class EditNodeRoleListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			EmsTreeNode selectedNode = ClientFrame.getTreePanel()
					.getSelectedNode();
			if (selectedNode == null) {
				return;
			}
			// All roles (id and name) and the roles already granted to this node are queried and
			// handed to EditRoleAccess, which produces the new id list.
			String sql = "SELECT " + DbSql.UserRole_id + ", "
					+ DbSql.UserRole_name + " FROM " + "userRole";
			String rsTotal[][] = ClientFrame.getWorker().dbQuery(sql);
			int selectedNodeDbId = selectedNode.getId();
			sql = "SELECT " + DbSql.RoleAccess_roleId + " FROM "
					+ "roleAccess" + " WHERE "
					+ DbSql.RoleAccess_nodeId + "=" + selectedNodeDbId;
			String[][] rsAllow = ClientFrame.getWorker().dbQuery(sql);

			EditRoleAccess editRoleAccess = new EditRoleAccess(
					selectedNodeDbId, rsTotal, rsAllow, Language.RoleAccess);
			String roleIds = editRoleAccess.getAllowRoldIds(null);
			// A null id list skips both the role update and the user action log entry.
			if (roleIds != null) {
				ClientFrame.getWorker().editTreeNodeRole(
						ClientFrame.getTreePanel().getTreeId(),
						selectedNode.getId(), roleIds);

				// 增加用户操作日志
				int actionId = Language.ClientActCodeEdtRoleAcc.id;
				// The log content pairs codes with ids; for node 15 in tree 3 it reads "<node
				// code>:15,<tree code>:3".
				String content = Language.ClientActContentCodeNode.id + ":"
						+ selectedNode.getId() + ","
						+ Language.ClientActContentCodeTree.id + ":"
						+ ClientFrame.getTreePanel().getTreeId();
				ClientFrame.getWorker().addUserActionLog(actionId, content);
			}
		}
	}

	private class EditNodeAliasListener implements ActionListener {

		/**
		 * Set at the start of actionPerformed, before checkInput and getAliasPanel, which both
		 * read its device type.
		 */
		private AgentNode agentNode;

		@Override
		public void actionPerformed(ActionEvent e) {
			EmsTreeNode treeNode = ClientFrame.getTreePanel().getSelectedNode();
			AlarmNode selectedNode = (AlarmNode) treeNode;
			if (selectedNode == null
					|| !(selectedNode instanceof DeviceNode)) {
				return;
			}
			agentNode = ((DeviceNode) selectedNode).getAgentNode();

			// rack, side and chan size the field grid for each device type. For example, type 30
			// gives 1 × 2 × 20 fields.
			int rack = 0;
			int side = 0;
			int chan = 0;
			int i;
			switch (agentNode.serverAgent.deviceType) {
			case 21:
			case 24:
				rack = 1;
				side = 2;
				chan = 1;
				break;
			case 25:
				rack = 1;
				side = 1;
				chan = 10;
				break;
			case 30:
				rack = 1;
				side = 2;
				chan = 20;
				break;
			case 31:
				rack = 1;
				side = 2;
				chan = 20;
				break;
			case 32:
				rack = 1;
				side = 2;
				chan = 5;
				break;
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
				rack = 1;
				side = 2;
				chan = 1;
				break;
			case 40:
			case 44:
				rack = 10;
				side = 3;
				// For types 40 and 44 the channel count is the agent's chassis slot count; an
				// agent that is not an AgentFRM220 is cast to AgentFRM220B.
				chan = agentNode instanceof AgentFRM220 ? ((AgentFRM220) agentNode).getChassisSlot()
						: ((AgentFRM220B) agentNode).getChassisSlotNum();
				break;
			case 47:
				rack = 1;
				side = 3;
				chan = 1;
				break;
			case 71:
			case 74:
				rack = 1;
				side = 2;
				chan = 1;
				break;
			case 83:
				rack = 10;
				side = 5;
				chan = 20;
				break;
			default:
				break;
			}
			JTextField[][][] txtAlias = new JTextField[rack][side][chan];

			JTabbedPane panAlias = new JTabbedPane();
			int j = 0;
			String cardName = null;
			JTabbedPane tabRack = null;
			// For types 40, 44 and 83, a rack whose card MIB value is null or empty is skipped.
			// Its fields stay null and get no tab.
			for (i = 0; i < rack; i++) {
				// skip racks without a card
				switch (agentNode.serverAgent.deviceType) {
				case 40:
				case 44:
					cardName = agentNode
							.getMibPropertyValue("localCardName"
									+ "." + i + ".2");
					if (cardName == null || cardName.equals("")) {
						continue;
					}
					break;
				case 83:
					cardName = agentNode
							.getMibPropertyValue("iModelType" + "." + i);
					if (cardName == null || cardName.equals("")) {
						continue;
					}
					break;
				}
				tabRack = new JTabbedPane();
				for (j = 0; j < side; j++) {
					for (int k = 0; k < chan; k++) {
						String alias = null;
						// The MIB property name is side prefix, rack and 1-based channel. With
						// prefix P, rack 2 and k 0 it is "P.2.1". With no prefix, the field starts
						// empty.
						String aliasSide = agentNode.serverAgent.getAliasSide(j);
						if(aliasSide!=null){
							String name = aliasSide + "." + i + "." + (k + 1);
							alias = agentNode.getMibPropertyValue(name);
						}
						txtAlias[i][j][k] = new JTextField(alias, 30);
					}
					// The tab label comes from the side index, and some types add a Slot or Port
					// suffix.
					String tabName = "";
					switch (j) {
					case 0:
						tabName = Language.Local;
						break;
					case 1:
						tabName = Language.Remote;
						break;
					case 2:
						tabName = Language.RemoteB;
						break;
					case 3:
						tabName = Language.RemoteC;
						break;
					case 4:
						tabName = Language.RemoteD;
						break;
					default:
						break;
					}
					switch (agentNode.serverAgent.deviceType) {
					case 25:
					case 40:
					case 44:
					case 83:
						tabName += " " + Language.Slot;
						break;
					case 30:
					case 31:
					case 32:
						tabName += " " + Language.Port;
						break;
					default:
						break;
					}
					JPanel panAliasEdit = getAliasPanel(txtAlias[i][j]);
					tabRack.addTab(tabName, panAliasEdit);
				}
				// Rack tabs are numbered from 0, matching the array index.
				String tabName = Language.Rack + " " + i;
				panAlias.addTab(tabName, tabRack);
				j = 0;
			}
			// With a single rack tab, its inner tab pane is shown directly, dropping the one-tab
			// outer level.
			if (panAlias.getTabCount() == 1) {
				panAlias = (JTabbedPane) panAlias.getComponentAt(0);
			}
			// The dialog repeats until the user cancels or checkInput accepts every field.
			while (true) {
				String title = Language.EditAlias;
				int input = JOptionPane.showConfirmDialog(
						ClientFrame.getSelectedPanel(), panAlias, title,
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
				if (input != JOptionPane.OK_OPTION) {
					return;
				}
				if (checkInput(txtAlias)) {
					break;
				}
			}
			// Copies the text into an array of the same shape. Null fields from skipped racks
			// become "\0". For example, a type 83 rack with no card sends 5 × 20 "\0" entries.
			String[][][] aliases = new String[txtAlias.length][txtAlias[0].length][txtAlias[0][0].length];
			for (i = 0; i < aliases.length; i++) {
				for (j = 0; j < aliases[0].length; j++) {
					for (int k = 0; k < aliases[0][0].length; k++) {
						aliases[i][j][k] = txtAlias[i][j][k] == null ? "\0"
								: txtAlias[i][j][k].getText();
					}
				}
			}
			ClientFrame.getWorker().editAlias(
					ClientFrame.getTreePanel().getTreeId(), agentNode, aliases);
		}

		/**
		 * Allows 32 characters for type 42 and 128 for the others. It skips null fields and stops
		 * at the first failing field, naming its location in the message.
		 */
		private boolean checkInput(JTextField[][][] txtAlias) {
			int length = 0;
			switch (agentNode.serverAgent.deviceType) {
			case 42:
				length = 32;
				break;
			default:
				length = 128;
				break;
			}
			for (int i = 0; i < txtAlias.length; i++) {
				for (int j = 0; j < txtAlias[0].length; j++) {
					for (int k = 0; k < txtAlias[0][0].length; k++) {
						if (txtAlias[i][j][k] != null) {
							String sideName = "";
							switch (j) {
							case 0:
								sideName = Language.Local;
								break;
							case 1:
								sideName = Language.Remote;
								break;
							case 2:
								sideName = Language.RemoteB;
								break;
							case 3:
								sideName = Language.RemoteC;
								break;
							case 4:
								sideName = Language.RemoteD;
								break;
							default:
								break;
							}
							// For rack 0, side 0 and k 2 the location reads "<Rack> 0, <Slot> 3,
							// <Local>".
							String slotName = String.format("%s %s, %s %s, %s",
									Language.Rack, i, Language.Slot, k + 1,
									sideName);
							String alias = txtAlias[i][j][k].getText();
							if (alias.length() > length) {
								String msg = String
										.format("%s\n%s", Language.getMessage(
												Language.Msg230, length + ""),
												slotName);
								UIMessage
										.showErrorMsg(
												ClientFrame.getSelectedPanel(),
												msg);
								return false;
							} else if (!InputChecker
									.checkStringCharater(
											ClientFrame.getFrame(), slotName,
											alias)) {
								return false;
							}
						}
					}
				}
			}
			return true;
		}

		/**
		 * Lays out one labelled row per field for a single side of one rack. The label depends on
		 * the device type. Rows 0–9 go in the left column and any further rows in the right one.
		 */
		private JPanel getAliasPanel(JTextField[] txtField) {
			JPanel panAlias1 = new JPanel(new GridLayout(0, 1));
			JPanel panAlias2 = new JPanel(new GridLayout(0, 1));
			// Both columns share the same two border objects to get the same framed look.
			Border b1 = BorderFactory.createTitledBorder("");
			Border b2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
			panAlias1.setBorder(BorderFactory.createCompoundBorder(b1, b2));
			panAlias2.setBorder(BorderFactory.createCompoundBorder(b1, b2));
			for (int i = 0; i < txtField.length; i++) {
				JPanel panName = new JPanel(new BorderLayout());
				JLabel labName = new JLabel();
				JTextField txtAlias = txtField[i];
				// 修改此Dimension值可更改Alias编辑框的宽度和高度
				labName.setPreferredSize(new Dimension(50, 20));
				txtAlias.setPreferredSize(new Dimension(200, 20)); 
				switch (agentNode.serverAgent.deviceType) {
				case 21:
				case 24:
				case 33:
				case 34:
				case 35:
				case 36:
				case 37:
				case 42:
				case 47:
				case 71:
				case 74:
					labName.setText(Language.Name);
					break;
				case 25:
				case 40:
				case 44:
				case 83:
					labName.setText(Language.Slot + " " + (i + 1));
					break;
				case 30:
				case 31:
				case 32:
					// five entries per port: the port itself and four channels
					int portID = i / 5 + 1;
					int chanID = i % 5;
					if (chanID == 0) {
						labName.setText(Language.Port + " " + portID);
					} else {
						labName.setText("  " + Language.Channel + " " + chanID);
					}
					// The wider label fits the indented channel text.
					labName.setPreferredSize(new Dimension(70, 20));
					break;
				default:
					break;
				}
				panName.add(labName, BorderLayout.WEST);
				panName.add(txtAlias);
				// first ten fields in the left column, the rest in the right one
				if (i < 10) {
					panAlias1.add(panName);
				} else {
					panAlias2.add(panName);
				}
			}
			// One row with a column per added panel. For example, 20 fields fill two columns,
			// while 5 fill only the left one.
			JPanel panAlias = new JPanel(new GridLayout(1, 0, 10, 0));
			panAlias.add(panAlias1);
			// The right column is added only when more than ten fields exist.
			if (panAlias2.getComponentCount() != 0) {
				panAlias.add(panAlias2);
			}
			return panAlias;
		}
	}

	private static boolean isHostAddress(String address) {
		// Accepts only non-null text made of letters, digits, dots, colons and hyphens. Addresses
		// with spaces, quotes or other characters cmd treats specially are rejected before being
		// placed into a command line.
		return address != null && address.matches("[A-Za-z0-9.:\\-]+");
	}

	private class HTTPActionListener implements ActionListener {

		private String ipAddress;

		public HTTPActionListener(String ipAddress) {
			this.ipAddress = ipAddress;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (!isHostAddress(ipAddress)) {
				UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(),
						Language.MsgSystem_RunExec);
				return;
			}
			// Hands the URL to explorer through cmd, so this works only on Windows.
			String runCommand = "cmd /c explorer http://" + ipAddress;
			try {
				Runtime.getRuntime().exec(runCommand);
			} catch (IOException e1) {
				UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(),
						Language.MsgSystem_RunExec);
			}
		}
	}

	private class TelentActionListener implements ActionListener {

		private String ipAddress;

		public TelentActionListener(String ipAddress) {
			this.ipAddress = ipAddress;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (!isHostAddress(ipAddress)) {
				// Unlike the HTTP and Ping listeners, errors here are shown over the main frame
				// rather than the selected panel.
				UIMessage.showErrorMsg(ClientFrame.getFrame(),
						Language.MsgSystem_RunExec);
				return;
			}
			// START runs telnet.exe in its own console window, so exec returns at once.
			String cmd = "CMD /C START telnet.exe " + ipAddress;
			try {
				Runtime.getRuntime().exec(cmd);
			} catch (IOException e1) {
				UIMessage.showErrorMsg(ClientFrame.getFrame(),
						Language.MsgSystem_RunExec);
			}
		}
	}

	private class PingActionListener implements ActionListener {

		private String ipAddress;

		public PingActionListener(String ipAddress) {
			this.ipAddress = ipAddress;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (!isHostAddress(ipAddress)) {
				UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(),
						Language.MsgSystem_RunExec);
				return;
			}
			// START takes the first quoted argument as the window title; ping -t keeps pinging
			// until that window is stopped.
			String runCommand = "cmd /c start \"Ping " + ipAddress
					+ "\" ping -t " + ipAddress;
			try {
				Runtime.getRuntime().exec(runCommand);
			} catch (IOException e1) {
				UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(),
						Language.MsgSystem_RunExec);
			}
		}
	}
}
