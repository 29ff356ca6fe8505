package com.zaldatro.nms.tree.device.fiber.GSW3208M2;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AgentGSW3208M2 extends AgentNode {

	private String prefix;
	
	/**
	 * A button styled as a link. Index 0 carries the access control list title and takes the user
	 * back to that view. Any other index shows its number as the text. Clicking it stores the
	 * index through setACLACEIdx and reopens the tool view, which rebuilds the page for that
	 * entry. The aceId argument is accepted but not used.
	 */
	private class aclACEJButton extends JButton {
		private int aceIdx = 0;
		public aclACEJButton(int aceIx, String aceId) {
			aceIdx = aceIx;
			String txt = (aceIdx==0) ? Language.AccessControlList
					: (aceIdx + "");
			setText("<html><a href>" + txt + "</a></html>");
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					setACLACEIdx(aceIdx);
					ClientFrame.getNetworkPanel().showToolView();
				}
			});
		}
	}
	
	/**
	 * Builds the detail page for the one ACE selected by getACLACEIdx(): a general table,
	 * side-by-side MAC and VLAN tables, then at most one frame-type-specific panel (Ethernet, ARP
	 * or IPv4). Which columns appear depends on the current values of other columns, so the page
	 * must be rebuilt whenever one of those values changes.
	 */
	private void getPropPanelSecurity_Network_ACL_ACL_ACE(JPanel panPage, MibConfigPanel panel) {
		String suffix = "";
		int aceIndex = getACLACEIdx();
		String aceId = agentNode.getMibPropertyValue(prefix + "AceID." + aceIndex);
		
		Vector<String> rowNameACE = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataACE = new Vector<Vector<MibPropertyForm>>();
		// A single-pass loop over the selected index. If the AceIndex property is empty, the entry
		// is skipped, rowNameACE stays empty, and the page falls through to the "No Entry" label
		// further down.
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameACE.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("AceIngressPort", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AcePolicyFilter", prefix, suffix).getMibColumn());
			// The value and bitmask columns are added only when the policy filter is "specific",
			// so the column count of this row changes with that setting.
			if(agentNode.isMibPropertyInCondition(prefix + "AcePolicyFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty("AcePolicyValue", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("AcePolicyBitmask", prefix, suffix).getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty("AceFrameType", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AceAction", prefix, suffix).getMibColumn());
			if(agentNode.isMibPropertyInCondition(prefix + "AceAction" + suffix, "filter")) {
				vtRowData.add(agentNode.getMibProperty("AceFilterPort", prefix, suffix).getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty("AceRateLimiterID", prefix, suffix).getMibColumn());
			// The port redirect column depends on the action being "deny", and the filter port
			// column above depends on "filter". At most one of the two appears.
			if(agentNode.isMibPropertyInCondition(prefix + "AceAction" + suffix, "deny")) {
				vtRowData.add(agentNode.getMibProperty("AcePortRedirect", prefix, suffix).getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty("AceMirror", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AceLogging", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AceShutdown", prefix, suffix).getMibColumn());
			vtDataACE.add(vtRowData);
		}
		JPanel panACE = panel.getMibHorizonTable(false, 0, null, "ACE " + aceId, rowNameACE, null, vtDataACE);
		
		// suffix still holds "." + aceIndex from the loop above. Every loop in this method runs
		// once, from aceIndex to aceIndex, so suffix is the same after each one, and these
		// frame-type checks and the later ones read the selected entry. If a loop is ever widened
		// to span several indexes, suffix would point at the last index only.
		boolean isFrameAny = agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "any");
		boolean isFrameIPv4 = agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "ipv4");
		boolean isFrameEth = agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "ethernetType");
		// The source MAC columns are shown only for frame types other than "any" and "ipv4". The
		// destination MAC columns are hidden only for "any".
		boolean isAddSMAC = !(isFrameAny || isFrameIPv4);
		boolean isAddDMAC = !isFrameAny;
		
		Vector<String> rowNameMAC = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataMAC = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameMAC.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			if(isAddSMAC) {
				vtRowData.add(agentNode.getMibProperty("AceSMacFilter", prefix, suffix).getMibColumn());
				if(agentNode.isMibPropertyInCondition(prefix + "AceSMacFilter" + suffix, "specific")) {
					vtRowData.add(agentNode.getMibProperty("AceSMacValue", prefix, suffix).getMibColumn());
				}
			}
			if(isAddDMAC) {
				if(isFrameEth) {
					vtRowData.add(agentNode.getMibProperty("AceDMacFilter", prefix, suffix).getMibColumn());
				} else {
					// For frame types other than ethernetType, the destination MAC filter column
					// is built with the option list {"specific"} instead of the default one.
					String[] filterOptions = new String[]{"specific"};
					vtRowData.add(agentNode.getMibProperty("AceDMacFilter", prefix, suffix).getMibColumn(filterOptions));
				}
				if(agentNode.isMibPropertyInCondition(prefix + "AceDMacFilter" + suffix, "specific")) {
					vtRowData.add(agentNode.getMibProperty("AceDMacValue", prefix, suffix).getMibColumn());
				}
			}
			vtDataMAC.add(vtRowData);
		}
		JPanel panMAC = panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " MAC", rowNameMAC, null, vtDataMAC);
		
		Vector<String> rowNameVLAN = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVLAN = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameVLAN.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Ace802dot1qTagged", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AceVlanIdFilter", prefix, suffix).getMibColumn());
			if(agentNode.isMibPropertyInCondition(prefix + "AceVlanIdFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty("AceVlanID", prefix, suffix).getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty("AceTagPriority", prefix, suffix).getMibColumn());
			vtDataVLAN.add(vtRowData);
		}
		JPanel panVLAN = panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " VLAN", rowNameVLAN, null, vtDataVLAN);
		
		JPanel panMACVLAN = panel.getMibHorizonPanel();
		panMACVLAN.add(panMAC);
		panMACVLAN.add(panVLAN);
		
		Vector<String> rowNameEthernet = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataEthernet = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameEthernet.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// From this table on, properties are looked up by full key with an explicit header
			// label, not by the (name, prefix, suffix) form used above.
			vtRowData.add(agentNode.getMibProperty(prefix + "AceEtherTypeFilter" + suffix, "EtherType Filter").getMibColumn());
			if(agentNode.isMibPropertyInCondition(prefix + "AceEtherTypeFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceEtherTypeValue" + suffix, "EtherType Value").getMibColumn());
			}
			vtDataEthernet.add(vtRowData);
		}
		JPanel panEthernet = panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " Ethernet", rowNameEthernet, null, vtDataEthernet);
		
		Vector<String> rowNameARP1 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataARP1 = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameARP1.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "AceArpFlagArpRarp" + suffix, "ARP/RARP").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceArpFlagRequestRelay" + suffix, "Request/Reply").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceArpSenderIpFilter" + suffix, "Sender IP Filter").getMibColumn());
			// An address column appears for any sender IP filter mode except "any". The mask
			// column appears only for "network", so "network" shows both address and mask.
			if(agentNode.isMibPropertyNotInCondition(prefix + "AceArpSenderIpFilter" + suffix, "any")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceArpSenderIpAddress" + suffix, "Sender IP Address").getMibColumn());
			}
			if(agentNode.isMibPropertyInCondition(prefix + "AceArpSenderIpFilter" + suffix, "network")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceArpSenderIpMask" + suffix, "Sender IP Mask").getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty(prefix + "AceArpTargetIpFilter" + suffix, "Target IP Filter").getMibColumn());
			if(agentNode.isMibPropertyNotInCondition(prefix + "AceArpTargetIpFilter" + suffix, "any")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceArpTargetIpAddress" + suffix, "Target IP Address").getMibColumn());
			}
			if(agentNode.isMibPropertyInCondition(prefix + "AceArpTargetIpFilter" + suffix, "network")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceArpTargetIpMask" + suffix, "Target IP Mask").getMibColumn());
			}
			vtDataARP1.add(vtRowData);
		}
		
		Vector<String> rowNameARP2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataARP2 = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameARP2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "AceArpSMacMatch" + suffix, "ARP Sender MAC Match").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceRarpDMacMatch" + suffix, "RARP Target MAC Match").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceArpIpEthernetLength" + suffix, "IP/Ethernet Length").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceArpIp" + suffix, "IP").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceArpEthernet" + suffix, "Ethernet").getMibColumn());
			vtDataARP2.add(vtRowData);
		}
		
		JPanel panARP = panel.getMibVerticalPanel("ACE " + aceId + " ARP");
		panARP.add(panel.getMibHorizonTable(false, 0, null, null, rowNameARP1, null, vtDataARP1));
		panARP.add(Box.createVerticalStrut(10));
		panARP.add(panel.getMibHorizonTable(false, 0, null, null, rowNameARP2, null, vtDataARP2));
		
		Vector<String> rowNameIP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataIP = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameIP.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "AceIpProtocolFilter" + suffix, "IP Protocol Filter").getMibColumn());
			if(agentNode.isMibPropertyInCondition(prefix + "AceIpProtocolFilter" + suffix, "other")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceIpProtocolValue" + suffix, "IP Protocol Value").getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty(prefix + "AceIpTTL" + suffix, "IP TTL").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceIpFragment" + suffix, "IP Fragment").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceIpOption" + suffix, "IP Option").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceSIpFilter" + suffix, "SIP Filter").getMibColumn());
			if(agentNode.isMibPropertyNotInCondition(prefix + "AceSIpFilter" + suffix, "any")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceSIpAddress" + suffix, "SIP Address").getMibColumn());
			}
			if(agentNode.isMibPropertyInCondition(prefix + "AceSIpFilter" + suffix, "network")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceSIpMask" + suffix, "SIP Mask").getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty(prefix + "AceDIpFilter" + suffix, "DIP Filter").getMibColumn());
			if(agentNode.isMibPropertyNotInCondition(prefix + "AceDIpFilter" + suffix, "any")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceDIpAddress" + suffix, "DIP Address").getMibColumn());
			}
			if(agentNode.isMibPropertyInCondition(prefix + "AceDIpFilter" + suffix, "network")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceDIpMask" + suffix, "DIP Mask").getMibColumn());
			}
			vtDataIP.add(vtRowData);
		}
		
		Vector<String> rowNameICMP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataICMP = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameICMP.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "AceIcmpTypeFilter" + suffix, "ICMP Type Filter").getMibColumn());
			if(agentNode.isMibPropertyInCondition(prefix + "AceIcmpTypeFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceIcmpTypeValue" + suffix, "ICMP Type Value").getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty(prefix + "AceIcmpCodeFilter" + suffix, "ICMP Code Filter").getMibColumn());
			if(agentNode.isMibPropertyInCondition(prefix + "AceIcmpCodeFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceIcmpCodeValue" + suffix, "ICMP Code Value").getMibColumn());
			}
			vtDataICMP.add(vtRowData);
		}
		
		Vector<String> rowNameUDP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataUDP = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameUDP.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpSPortFilter" + suffix, "Source Port Filter").getMibColumn());
			// Only one of the two branches can match: "specific" adds one port column and "range"
			// adds a start and an end column. Any other mode adds no port columns.
			if(agentNode.isMibPropertyInCondition(prefix + "AceUdpSPortFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpSPortNumberSpecific" + suffix, "Source Port No.").getMibColumn());
			} else if(agentNode.isMibPropertyInCondition(prefix + "AceUdpSPortFilter" + suffix, "range")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpSPortNumberStart" + suffix, "Source Port Range Start").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpSPortNumberLast" + suffix, "Source Port Range End").getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpDPortFilter" + suffix, "Dest. Port Filter").getMibColumn());
			if(agentNode.isMibPropertyInCondition(prefix + "AceUdpDPortFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpDPortNumberSpecific" + suffix, "Dest. Port Filter").getMibColumn());
			} else if(agentNode.isMibPropertyInCondition(prefix + "AceUdpDPortFilter" + suffix, "range")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpDPortNumberStart" + suffix, "Dest. Port Range Start").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpDPortNumberLast" + suffix, "Dest. Port Range End").getMibColumn());
			}
			vtDataUDP.add(vtRowData);
		}
		
		Vector<String> rowNameTCP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataTCP = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameTCP.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSPortFilter" + suffix, "Source Port Filter").getMibColumn());
			if(agentNode.isMibPropertyInCondition(prefix + "AceTcpSPortFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSPortNumberSpecific" + suffix, "Source Port No.").getMibColumn());
			} else if(agentNode.isMibPropertyInCondition(prefix + "AceTcpSPortFilter" + suffix, "range")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSPortNumberStart" + suffix, "Source Port Range Start").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSPortNumberLast" + suffix, "Source Port Range End").getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpDPortFilter" + suffix, "Dest. Port Filter").getMibColumn());
			if(agentNode.isMibPropertyInCondition(prefix + "AceTcpDPortFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpDPortNumberSpecific" + suffix, "Dest. Port Filter").getMibColumn());
			} else if(agentNode.isMibPropertyInCondition(prefix + "AceTcpDPortFilter" + suffix, "range")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpDPortNumberStart" + suffix, "Dest. Port Range Start").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpDPortNumberLast" + suffix, "Dest. Port Range End").getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpFIN" + suffix, "TCP FIN").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSYN" + suffix, "TCP SYN").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpRST" + suffix, "TCP RST").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpPSH" + suffix, "TCP PSH").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpACK" + suffix, "TCP ACK").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpURG" + suffix, "TCP URG").getMibColumn());
			vtDataTCP.add(vtRowData);
		}
		
		// The IP table is always built. A protocol sub-table is added under it only when both the
		// fragment and the option settings are something other than "yes", and then only for icmp,
		// udp or tcp. The ICMP, UDP and TCP rows are collected whether or not they end up being
		// shown.
		JPanel panIP = panel.getMibVerticalPanel();
		panIP.add(panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " IP", rowNameIP, null, vtDataIP));
		if(agentNode.isMibPropertyNotInCondition(prefix + "AceIpFragment" + suffix, "yes")
			&& agentNode.isMibPropertyNotInCondition(prefix + "AceIpOption" + suffix, "yes")) {
			if(agentNode.isMibPropertyInCondition(prefix + "AceIpProtocolFilter" + suffix, "icmp")) {
				panIP.add(Box.createVerticalStrut(10));
				panIP.add(panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " ICMP", rowNameICMP, null, vtDataICMP));
			} else if(agentNode.isMibPropertyInCondition(prefix + "AceIpProtocolFilter" + suffix, "udp")) {
				panIP.add(Box.createVerticalStrut(10));
				panIP.add(panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " UDP", rowNameUDP, null, vtDataUDP));
			} else if(agentNode.isMibPropertyInCondition(prefix + "AceIpProtocolFilter" + suffix, "tcp")) {
				panIP.add(Box.createVerticalStrut(10));
				panIP.add(panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " TCP", rowNameTCP, null, vtDataTCP));
			}
		}
		/***** panel *****/
		panPage.setLayout(new GridBagLayout());
		// Every component is set to GridBagConstraints.REMAINDER, so each one sits on its own row
		// and the page stacks vertically.
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(new aclACEJButton(0, ""), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// rowNameACE is empty exactly when the selected entry was skipped for an empty AceIndex.
		// All the other tables were skipped in the same way, so none of them is shown.
		if(rowNameACE.size()>0) {
			panPage.add(panACE, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(10), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panMACVLAN, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(10), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			// Only one frame-specific panel is placed on the page. For other frame types,
			// including "any", no extra panel is added.
			if(agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "ethernetType")) {
				panPage.add(panEthernet, cs);
			} else if(agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "arp")) {
				panPage.add(panARP, cs);
			} else if(agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "ipv4")) {
				panPage.add(panIP, cs);
			}
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			// A second back-link at the bottom, so a long page does not need to be scrolled up to
			// leave it.
			panPage.add(new aclACEJButton(0, ""), cs);
		} else {
			panPage.add(new JLabel("No Entry                       "), cs);
		}
	}
	
}
