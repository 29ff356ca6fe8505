/*
 * Builds a port security status page for one agent. It registers the MIB properties it views, then
 * stacks a fixed legend table above a per-port status table. The superclass constructor must set
 * agent and prefix before init runs, because the port table reads the agent's MIB values while it
 * is being built. The legend letters and state words in the port table are fixed strings, computed
 * once when the table is built.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.IntegerHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_PortSecurity_Switch extends MibConfigPagePanel {

	public Page_PortSecurity_Switch(MibConfigPanel panel, AgentNode agent) {
		super(panel, agent);
		init();
	}

	@Override
	protected void addViewOids() {
		// These names carry no instance suffix. The port table later reads
		// PsecConfigGlobalsEnabled at instance .0 and reads the other properties with each port
		// index appended.
		addViewOid(prefix + "PsecConfigGlobalsEnabled");
		addViewOid(prefix + "PsecStatusPortUsers");
		addViewOid(prefix + "PsecConfigPortEnabled");
		addViewOid(prefix + "PsecStatusPortLimitReached");
		addViewOid(prefix + "PsecStatusPortShutdown");
	}

	private void init() {
		JPanel panUser = new UserPanel();
		JPanel panPort = new PortPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		// Both tables sit left-aligned in one column. REMAINDER ends the row after each table, and
		// the bottom inset leaves 10 pixels below each one.
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panUser, gc);
		add(panPort, gc);
	}

	private class UserPanel extends TablePanel {
		public UserPanel() {
			JLabel labTitle = new TableTitleLabel("User Module Legend");
			{
				JLabel labModule = new TableHeaderLabel("User Module Name");
				JLabel labAbbr = new TableHeaderLabel("Abbr");
				JTextField labLimit1 = new TableLabelTextFieldLeading("Limit Control");
				JTextField labLimit2 = new TableLabelTextField("L");
				JTextField lab802x1 = new TableLabelTextFieldLeading("802.1X");
				JTextField lab802x2 = new TableLabelTextField("8");
				JTextField labVoice1 = new TableLabelTextFieldLeading("Voice VLAN");
				JTextField labVoice2 = new TableLabelTextField("V");

				// The legend has two columns, a name and an abbreviation. Each row is closed by
				// setting gridwidth to REMAINDER for its second cell, then back to 1 for the first
				// cell of the next row.
				setLayout(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(1, 1, 1, 1);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				{
					add(labTitle, gc);
					gc.gridwidth = 1;
					{
						add(labModule, gc);
						gc.gridwidth = GridBagConstraints.REMAINDER;
						add(labAbbr, gc);
						gc.gridwidth = 1;
						{
							// These abbreviations are the same letters that the port table writes
							// into its Users column.
							add(labLimit1, gc);
							gc.gridwidth = GridBagConstraints.REMAINDER;
							add(labLimit2, gc);
							gc.gridwidth = 1;
							add(lab802x1, gc);
							gc.gridwidth = GridBagConstraints.REMAINDER;
							add(lab802x2, gc);
							gc.gridwidth = 1;
							add(labVoice1, gc);
							gc.gridwidth = GridBagConstraints.REMAINDER;
							add(labVoice2, gc);
						}
					}
				}
			}
		}
	}

	private class PortPanel extends TablePanel {
		public PortPanel() {
			JLabel labTitle = new TableTitleLabel("Port Status");
			{
				JLabel labPort = new TableHeaderLabel("Port");
				JLabel labUsers = new TableHeaderLabel("Users");
				JLabel labState = new TableHeaderLabel("State");
				JLabel labMacCount = new TableHeaderLabel("MAC Count");
				JLabel labCurrent = new TableHeaderLabel("Current");
				JLabel labLimit = new TableHeaderLabel("Limit");
				setPrefferedWidth(labState, 80);
				setPrefferedWidth(labCurrent, 80);
				setPrefferedWidth(labLimit, 80);

				setLayout(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(1, 1, 1, 1);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				{
					add(labTitle, gc);
					gc.gridwidth = 1;
					// Port, Users and State span both header rows. MAC Count therefore takes the
					// rest of the first row, and Current and Limit fall beneath it on the second
					// row.
					gc.gridheight = 2;
					{
						add(labPort, gc);
						add(labUsers, gc);
						add(labState, gc);
						gc.gridheight = 1;
						gc.gridwidth = GridBagConstraints.REMAINDER;
						add(labMacCount, gc);
						gc.gridwidth = 1;
						{
							add(labCurrent, gc);
							gc.gridwidth = GridBagConstraints.REMAINDER;
							add(labLimit, gc);

							// Builds one row per index of the PsecStatusPortUsers table, and reads
							// every other per-port property with that same index appended.
							for (String index : agent.getMibTableIndexes(prefix + "PsecStatusPortUsers")) {
								// The users value must be a decimal integer, because parseInt
								// throws on anything else.
								int users = Integer.parseInt(agent.getMibPropertyValue(prefix + "PsecStatusPortUsers." + index));
								boolean gbEnabled = agent.isMibPropertyInCondition(prefix + "PsecConfigGlobalsEnabled.0", "true");
								boolean enabled = agent.isMibPropertyInCondition(prefix + "PsecConfigPortEnabled." + index, "true");
								boolean reached = agent.isMibPropertyInCondition(prefix + "PsecStatusPortLimitReached." + index, "true");
								boolean shutdown = agent.isMibPropertyInCondition(prefix + "PsecStatusPortShutdown." + index, "true");
								// user module
								String userText = "";
								// When isOneBit reports positions 0, 1 and 2 set, they become L, 8
								// and V in that order, and a clear position becomes -. For
								// example, only positions 0 and 2 set gives "L - V".
								userText += IntegerHelper.isOneBit(users, 0) ? "L" : "-";
								userText += IntegerHelper.isOneBit(users, 1) ? " 8" : " -";
								userText += IntegerHelper.isOneBit(users, 2) ? " V" : " -";
								String state = null;
								// A port counts as active only when both the global setting and
								// its own setting are true. Limit Reached is checked first, so a
								// port that reports both conditions shows Limit Reached.
								if (gbEnabled && enabled) {
									if (reached) {
										state = "Limit Reached";
									} else if (shutdown) {
										state = "Shutdown";
									} else {
										state = "Ready";
									}
								} else {
									state = "Disabled";
								}
								// Shows only the remainder after dividing the index by 1000, so
								// index 1012 is displayed as port 12.
								JTextField txtPort = new TableLabelTextField(Integer.parseInt(index) % 1000 + "");
								JTextField txtUser = new TableLabelTextField(userText);
								JTextField txtState = new TableLabelTextFieldLeading(state);
								// MAC count and limit are given property names to display, not
								// values read here.
								JTextField txtCount = new MibLabelTextFieldTrailing(prefix + "PsecStatusPortMacCount." + index);
								JTextField txtLimit = new MibLabelTextFieldTrailing(prefix + "PsecConfigPortLimit." + index);

								// Each port row has five cells, and the Limit cell closes the row.
								gc.gridwidth = 1;
								{
									add(txtPort, gc);
									add(txtUser, gc);
									add(txtState, gc);
									add(txtCount, gc);
									gc.gridwidth = GridBagConstraints.REMAINDER;
									add(txtLimit, gc);
								}

							}
						}
					}
				}
			}
		}
	}
}
