package com.zaldatro.nms.tree.device.industry.IPS803;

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

public class AgentIPS803 extends AgentNode {

    // Link-style button that selects an ACE index; index 0 leads back to the access control list.
    private class aclACEJButton extends JButton {

        private int aceIdx;

        public aclACEJButton(int aceIx, String aceId) {
            aceIdx = aceIx;
            // Index 0 shows the access control list label in place of a number.
            String txt = (aceIx == 0 ? Language.AccessControlList : aceIdx + "");
            this.setText("<html><a href>" + txt + "</a></html>");
            this.setCursor(new Cursor(Cursor.HAND_CURSOR));
            this.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The index is stored before refreshTool so that the rebuilt page reads the
                    // new selection.
                    setACLACEIdx(aceIdx);
                    ClientFrame.getNetworkPanel().refreshTool();
                }
            });

        }
    }

    /**
     * Builds the detail page for the single ACE selected by getACLACEIdx(). The page has a back
     * link, then the ACE table, the MAC/VLAN pair and one frame-type section, then a second back
     * link. If the entry's AceIndex is empty, the page holds only a "No Entry" label.
     */
    private void getPropPanelSecurity_Network_ACL_ACL_ACE(JPanel panPage, MibConfigPanel panel) {
        String prefix = "i";
        String suffix = "";

        int aceIndex = getACLACEIdx();
        String aceId = agentNode.getMibPropertyValue("iAceID." + aceIndex);
        Vector<String> rowNameACE = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataACE = new Vector<Vector<MibPropertyForm>>();
        // This loop runs exactly once, for aceIndex alone, so each table has at most one row. It
        // also leaves suffix set to "." + aceIndex. The frame-type, fragment and option checks
        // after the loops rely on that value, so every loop must keep assigning suffix.
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            // An empty AceIndex means the row is absent, and no row is added. rowNameACE then
            // stays empty, and the else branch at the end shows "No Entry" instead of the tables.
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameACE.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                vtRowData.add(agentNode.getMibProperty("AceIngressPort", prefix, suffix).getMibColumn());
                vtRowData.add(agentNode.getMibProperty("AcePolicyFilter", prefix, suffix).getMibColumn());
                // The value and bitmask columns appear only for a "specific" policy filter. The
                // table's column count therefore changes with the current MIB value, so columns
                // cannot be found by fixed position.
                if (agentNode.isMibPropertyInCondition(prefix + "AcePolicyFilter" + suffix, "specific")) {
                    vtRowData.add(agentNode.getMibProperty("AcePolicyValue", prefix, suffix).getMibColumn());
                    vtRowData.add(agentNode.getMibProperty("AcePolicyBitmask", prefix, suffix).getMibColumn());
                }

                vtRowData.add(agentNode.getMibProperty("AceFrameType", prefix, suffix).getMibColumn());
                vtRowData.add(agentNode.getMibProperty("AceAction", prefix, suffix).getMibColumn());
                // The filter port column follows AceAction "filter", while the port redirect
                // column further down follows "deny". The two are checked separately, and the rate
                // limiter column always sits between them.
                if (agentNode.isMibPropertyInCondition(prefix + "AceAction" + suffix, "filter")) {
                    vtRowData.add(agentNode.getMibProperty("AceFilterPort", prefix, suffix).getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty("AceRateLimiterID", prefix, suffix).getMibColumn());
                if (agentNode.isMibPropertyInCondition(prefix + "AceAction" + suffix, "deny")) {
                    vtRowData.add(agentNode.getMibProperty("AcePortRedirect", prefix, suffix).getMibColumn());
                }
                // When is10gCore is set, the mirror column is left out here and the 802.1Q tagged
                // column is left out of the VLAN table.
                if (!is10gCore) {
                    vtRowData.add(agentNode.getMibProperty("AceMirror", prefix, suffix).getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty("AceLogging", prefix, suffix).getMibColumn());
                vtRowData.add(agentNode.getMibProperty("AceShutdown", prefix, suffix).getMibColumn());
                vtDataACE.add(vtRowData);
            }
        }
        JPanel panACE = panel.getMibHorizonTable(false, 0, null, "ACE " + aceId, rowNameACE, null, vtDataACE);

        // These read the frame type of aceIndex through the suffix left by the loop above. If that
        // loop never ran, suffix would still be "", and a different property name would be
        // checked.
        boolean isFrameAny = agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "any");
        boolean isFrameIPv4 = agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "ipv4");
        boolean isFrameEth = agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "ethernetType");
        // The source MAC columns appear only when the frame type is neither "any" nor "ipv4". For
        // example, "arp" and "ethernetType" both show them.
        boolean isAddSMAC = ((!isFrameAny) && (!isFrameIPv4));
        // Equivalent to is10gCore || !isFrameAny. On is10gCore the destination MAC columns appear
        // even for frame type "any"; otherwise they need a frame type other than "any".
        boolean isAddDMAC = (is10gCore ? true : (!is10gCore && !isFrameAny));

        Vector<String> rowNameMAC = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataMAC = new Vector<Vector<MibPropertyForm>>();
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameMAC.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                if (isAddSMAC) {
                    vtRowData.add(agentNode.getMibProperty("AceSMacFilter", prefix, suffix).getMibColumn());

                    if (agentNode.isMibPropertyInCondition(prefix + "AceSMacFilter" + suffix, "specific")) {
                        vtRowData.add(agentNode.getMibProperty("AceSMacValue", prefix, suffix).getMibColumn());
                    }
                }

                if (isAddDMAC) {
                    // Only the Ethernet-type frame offers every destination MAC filter choice. For
                    // other frame types the column is built with the option list {"specific"}.
                    if (isFrameEth) {
                        vtRowData.add(agentNode.getMibProperty("AceDMacFilter", prefix, suffix).getMibColumn());
                    } else {
                        String[] filterOptions = new String[]{"specific"};
                        vtRowData.add(agentNode.getMibProperty("AceDMacFilter", prefix, suffix).getMibColumn(filterOptions));
                    }
                    // The MAC value column follows the filter's stored value, not the restricted
                    // option list. A stored "specific" shows the value field whatever the frame
                    // type.
                    if (agentNode.isMibPropertyInCondition(prefix + "AceDMacFilter" + suffix, "specific")) {
                        vtRowData.add(agentNode.getMibProperty("AceDMacValue", prefix, suffix).getMibColumn());
                    }
                }
                vtDataMAC.add(vtRowData);
            }
        }
        JPanel panMAC = panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " MAC", rowNameMAC, null, vtDataMAC);

        Vector<String> rowNameVLAN = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataVLAN = new Vector<Vector<MibPropertyForm>>();
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameVLAN.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                if (!is10gCore) {
                    vtRowData.add(agentNode.getMibProperty("Ace802dot1qTagged", prefix, suffix).getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty("AceVlanIdFilter", prefix, suffix).getMibColumn());
                if (agentNode.isMibPropertyInCondition(prefix + "AceVlanIdFilter" + suffix, "specific")) {
                    vtRowData.add(agentNode.getMibProperty("AceVlanID", prefix, suffix).getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty("AceTagPriority", prefix, suffix).getMibColumn());
                vtDataVLAN.add(vtRowData);
            }
        }
        JPanel panVLAN = panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " VLAN", rowNameVLAN, null, vtDataVLAN);
        JPanel panMACVLAN;
        panMACVLAN = panel.getMibHorizonPanel();
        panMACVLAN.add(panMAC);
        panMACVLAN.add(panVLAN);

        Vector<String> rowNameEthernet = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataEthernet = new Vector<Vector<MibPropertyForm>>();
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {

                rowNameEthernet.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                // From this table on, properties are fetched by their full name plus a display
                // label, not by the name/prefix/suffix form used above. The prefix and suffix are
                // therefore joined in by hand here.
                vtRowData.add(agentNode.getMibProperty(prefix + "AceEtherTypeFilter" + suffix, "EtherType Filter").getMibColumn());
                if (agentNode.isMibPropertyInCondition(prefix + "AceEtherTypeFilter" + suffix, "specific")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceEtherTypeValue" + suffix, "EtherType Value").getMibColumn());
                }
                vtDataEthernet.add(vtRowData);
            }
        }
        JPanel panEthernet = panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " Ethernet", rowNameEthernet, null, vtDataEthernet);

        Vector<String> rowNameARP1 = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataARP1 = new Vector<Vector<MibPropertyForm>>();
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameARP1.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                // The ARP data is split into two tables placed one above the other, with a
                // 10-pixel strut between them inside panARP.
                vtRowData.add(agentNode.getMibProperty(prefix + "AceArpFlagArpRarp" + suffix, "ARP/RARP").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceArpFlagRequestRelay" + suffix, "Request/Reply").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceArpSenderIpFilter" + suffix, "Sender IP Filter").getMibColumn());
                // The sender address column shows for any filter other than "any", while the mask
                // column shows only for "network". Any other non-"any" value gets an address but
                // no mask.
                if (agentNode.isMibPropertyNotInCondition(prefix + "AceArpSenderIpFilter" + suffix, "any")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceArpSenderIpAddress" + suffix, "Sender IP Address").getMibColumn());
                }
                if (agentNode.isMibPropertyInCondition(prefix + "AceArpSenderIpFilter" + suffix, "network")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceArpSenderIpMask" + suffix, "Sender IP Mask").getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty(prefix + "AceArpTargetIpFilter" + suffix, "Target IP Filter").getMibColumn());
                // Same rule as the sender: an address for anything but "any", and a mask only for
                // "network".
                if (agentNode.isMibPropertyNotInCondition(prefix + "AceArpTargetIpFilter" + suffix, "any")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceArpTargetIpAddress" + suffix, "Target IP Address").getMibColumn());
                }
                if (agentNode.isMibPropertyInCondition(prefix + "AceArpTargetIpFilter" + suffix, "network")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceArpTargetIpMask" + suffix, "Target IP Mask").getMibColumn());
                }
                vtDataARP1.add(vtRowData);
            }
        }
        Vector<String> rowNameARP2 = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataARP2 = new Vector<Vector<MibPropertyForm>>();
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameARP2.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                vtRowData.add(agentNode.getMibProperty(prefix + "AceArpSMacMatch" + suffix, "ARP Sender MAC Match").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceRarpDMacMatch" + suffix, "RARP Target MAC Match").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceArpIpEthernetLength" + suffix, "IP/Ethernet Length").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceArpIp" + suffix, "IP").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceArpEthernet" + suffix, "Ethernet").getMibColumn());
                vtDataARP2.add(vtRowData);
            }
        }
        JPanel panARP = panel.getMibVerticalPanel("ACE " + aceId + " ARP");
        panARP.add(panel.getMibHorizonTable(false, 0, null, null, rowNameARP1, null, vtDataARP1));
        panARP.add(Box.createVerticalStrut(10));
        panARP.add(panel.getMibHorizonTable(false, 0, null, null, rowNameARP2, null, vtDataARP2));


        Vector<String> rowNameIP = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataIP = new Vector<Vector<MibPropertyForm>>();
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
             if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameIP.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                vtRowData.add(agentNode.getMibProperty(prefix + "AceIpProtocolFilter" + suffix, "IP Protocol Filter").getMibColumn());
                // The protocol number column appears only when the protocol filter is "other". The
                // named protocols pick the ICMP, UDP or TCP table below instead.
                if (agentNode.isMibPropertyInCondition(prefix + "AceIpProtocolFilter" + suffix, "other")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceIpProtocolValue" + suffix, "IP Protocol Value").getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty(prefix + "AceIpTTL" + suffix, "IP TTL").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceIpFragment" + suffix, "IP Fragment").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceIpOption" + suffix, "IP Option").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceSIpFilter" + suffix, "SIP Filter").getMibColumn());
                // Same address/mask rule as the ARP sender and target columns.
                if (agentNode.isMibPropertyNotInCondition(prefix + "AceSIpFilter" + suffix, "any")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceSIpAddress" + suffix, "SIP Address").getMibColumn());
                }
                if (agentNode.isMibPropertyInCondition(prefix + "AceSIpFilter" + suffix, "network")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceSIpMask" + suffix, "SIP Mask").getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty(prefix + "AceDIpFilter" + suffix, "DIP Filter").getMibColumn());
                if (agentNode.isMibPropertyNotInCondition(prefix + "AceDIpFilter" + suffix, "any")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceDIpAddress" + suffix, "DIP Address").getMibColumn());
                }
                if (agentNode.isMibPropertyInCondition(prefix + "AceDIpFilter" + suffix, "network")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceDIpMask" + suffix, "DIP Mask").getMibColumn());
                }
                vtDataIP.add(vtRowData);
            }
        }

        // The ICMP, UDP and TCP rows are always built, but at most one of these tables is added to
        // panIP, chosen below.
        Vector<String> rowNameICMP = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataICMP = new Vector<Vector<MibPropertyForm>>();
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameICMP.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                vtRowData.add(agentNode.getMibProperty(prefix + "AceIcmpTypeFilter" + suffix, "ICMP Type Filter").getMibColumn());
                if (agentNode.isMibPropertyInCondition(prefix + "AceIcmpTypeFilter" + suffix, "specific")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceIcmpTypeValue" + suffix, "ICMP Type Value").getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty(prefix + "AceIcmpCodeFilter" + suffix, "ICMP Code Filter").getMibColumn());
                if (agentNode.isMibPropertyInCondition(prefix + "AceIcmpCodeFilter" + suffix, "specific")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceIcmpCodeValue" + suffix, "ICMP Code Value").getMibColumn());
                }
                vtDataICMP.add(vtRowData);
            }
        }

        Vector<String> rowNameUDP = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataUDP = new Vector<Vector<MibPropertyForm>>();
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameUDP.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpSPortFilter" + suffix, "Source Port Filter").getMibColumn());
                // "specific" adds one port column and "range" adds a start and an end column. Any
                // other filter value adds no port column at all.
                if (agentNode.isMibPropertyInCondition(prefix + "AceUdpSPortFilter" + suffix, "specific")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpSPortNumberSpecific" + suffix, "Source Port No.").getMibColumn());
                } else if (agentNode.isMibPropertyInCondition(prefix + "AceUdpSPortFilter" + suffix, "range")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpSPortNumberStart" + suffix, "Source Port Range Start").getMibColumn());
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpSPortNumberLast" + suffix, "Source Port Range End").getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpDPortFilter" + suffix, "Dest. Port Filter").getMibColumn());
                if (agentNode.isMibPropertyInCondition(prefix + "AceUdpDPortFilter" + suffix, "specific")) {
                    // The label reads "Dest. Port Filter" on the number column as well as on the
                    // filter column.
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpDPortNumberSpecific" + suffix, "Dest. Port Filter").getMibColumn());
                } else if (agentNode.isMibPropertyInCondition(prefix + "AceUdpDPortFilter" + suffix, "range")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpDPortNumberStart" + suffix, "Dest. Port Range Start").getMibColumn());
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpDPortNumberLast" + suffix, "Dest. Port Range End").getMibColumn());
                }
                vtDataUDP.add(vtRowData);
            }
        }

        Vector<String> rowNameTCP = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataTCP = new Vector<Vector<MibPropertyForm>>();
        // Besides the port columns that mirror the UDP table, the TCP table always adds the six
        // flag columns.
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameTCP.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSPortFilter" + suffix, "Source Port Filter").getMibColumn());
                if (agentNode.isMibPropertyInCondition(prefix + "AceTcpSPortFilter" + suffix, "specific")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSPortNumberSpecific" + suffix, "Source Port No.").getMibColumn());
                } else if (agentNode.isMibPropertyInCondition(prefix + "AceTcpSPortFilter" + suffix, "range")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSPortNumberStart" + suffix, "Source Port Range Start").getMibColumn());
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSPortNumberLast" + suffix, "Source Port Range End").getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpDPortFilter" + suffix, "Dest. Port Filter").getMibColumn());
                if (agentNode.isMibPropertyInCondition(prefix + "AceTcpDPortFilter" + suffix, "specific")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpDPortNumberSpecific" + suffix, "Dest. Port Filter").getMibColumn());
                } else if (agentNode.isMibPropertyInCondition(prefix + "AceTcpDPortFilter" + suffix, "range")) {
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
        }
        JPanel panIP = panel.getMibVerticalPanel();
        panIP.add(panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " IP", rowNameIP, null, vtDataIP));
        // Protocol-specific tables are only shown for unfragmented packets without IP options
        if (agentNode.isMibPropertyNotInCondition(prefix + "AceIpFragment" + suffix, "yes")
                && agentNode.isMibPropertyNotInCondition(prefix + "AceIpOption" + suffix, "yes")) {
            // The checks run as an else-if chain, so only the first matching protocol adds a
            // table. A filter value outside icmp, udp and tcp adds none.
            if (agentNode.isMibPropertyInCondition(prefix + "AceIpProtocolFilter" + suffix, "icmp")) {
                panIP.add(Box.createVerticalStrut(10));
                panIP.add(panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " ICMP", rowNameICMP, null, vtDataICMP));
            } else if (agentNode.isMibPropertyInCondition(prefix + "AceIpProtocolFilter" + suffix, "udp")) {
                panIP.add(Box.createVerticalStrut(10));
                panIP.add(panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " UDP", rowNameUDP, null, vtDataUDP));
            } else if (agentNode.isMibPropertyInCondition(prefix + "AceIpProtocolFilter" + suffix, "tcp")) {
                panIP.add(Box.createVerticalStrut(10));
                panIP.add(panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " TCP", rowNameTCP, null, vtDataTCP));
            }
        }
        // The layout is reset on panPage itself, so whatever the caller passed in gets this
        // GridBag layout.
        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = this.getMibPanelCst_Leaf();
        // Setting gridwidth to REMAINDER before each add places every component on a row of its
        // own.
        cs.gridwidth = GridBagConstraints.REMAINDER;
        // Index 0 makes this a link back to the access control list. The same link is repeated
        // below the tables.
        panPage.add(new aclACEJButton(0,""), cs);
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(Box.createVerticalStrut(10), cs);
        cs.gridwidth = GridBagConstraints.REMAINDER;
        // rowNameACE is non-empty only if the single loop pass found an AceIndex. When it is
        // empty, the other tables are skipped as well.
        if (rowNameACE.size() > 0) {
            panPage.add(panACE, cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(10), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(panMACVLAN, cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(10), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            // Only one frame-type section is shown. "any" and any value not listed show none,
            // though all three panels were built above.
            if (agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "ethernetType")) {
                panPage.add(panEthernet, cs);
            } else if (agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "arp")) {
                panPage.add(panARP, cs);
            } else if (agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "ipv4")) {
                panPage.add(panIP, cs);
            }
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(5), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(new aclACEJButton(0,""), cs);
        } else {
            panPage.add(new JLabel("No Entry                       "), cs);
        }
    }

    
    /**
     * Used only to decide which columns the ACE, MAC and VLAN tables include.
     */
    private boolean is10gCore;
}
