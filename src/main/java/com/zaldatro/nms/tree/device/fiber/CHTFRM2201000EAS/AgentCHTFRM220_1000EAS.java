/*
 * Represents one agent in the device tree that owns up to three card sites (local, remote A,
 * remote B) and builds the configuration view for that agent. checkEquipChildren compares each
 * site slot with the card type reported by the server-side agent object. It creates missing sites
 * through createCardSite and removes sites whose card type has changed or, in brief mode, whose
 * slot has become empty. getConfigurationPanel assembles an LED panel, a title block of names and
 * IP addresses, a function button bar and three tabbed pages (date/time, alarm, syslog), each
 * filled with MIB property widgets looked up by name on agentNode. Every card query casts
 * serverAgent to EmsAgentCHTFRM220_1000EAS, so this node only works with a server agent of that
 * type.
 */
package com.zaldatro.nms.tree.device.fiber.CHTFRM2201000EAS;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentCHTFRM220_1000EAS;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class AgentCHTFRM220_1000EAS extends AgentNode {
    protected static final int PROPERTY_KEY_macTablePage = 0;

    public AgentCHTFRM220_1000EAS(NMSAgentImpl serverAgent) {
        super(serverAgent);
    }

    /**
     * Allocates one slot per site: index 0 is the local card, 1 is remote A and 2 is remote B,
     * matching getCardSiteName and getCardAliasName. The slots start as null and are filled by
     * checkEquipChildren. Because the array's runtime type is SiteCHTFRM220_1000EAS[], the cast in
     * checkEquipChildren holds for every stored element.
     */
    @Override
    protected void createEquipChildren() {
        equipChildren = new SiteCHTFRM220_1000EAS[3];
    }

    /**
     * Brings the three site slots in line with the card types the server agent currently reports.
     * It returns true if any site was created or removed, so the caller can tell whether the tree
     * structure changed. Each slot is checked on its own, and a change in one slot does not stop
     * the loop.
     */
    @Override
    protected boolean checkEquipChildren() {
        boolean isStructureChanged = false;
        for (int siteId = 0; siteId < equipChildren.length; siteId++) {

            EmsAgentCHTFRM220_1000EAS.CardType cardType = getCardType(siteId);
            // A site built for one card type is dropped as soon as the reported type differs, so a
            // card swap never leaves a node of the wrong class in the slot.
            if (equipChildren[siteId] != null && cardType != ((SiteCHTFRM220_1000EAS)equipChildren[siteId]).getCardType()) {
                remove(equipChildren[siteId]);
                isStructureChanged = true;
            }

            // In brief mode only occupied slots get a node: an Empty card removes any existing
            // site and a non-empty card creates one. Outside brief mode, every one of the three
            // slots gets a site, including empty ones, which createCardSite builds as the generic
            // Other variant.
            if (ClientFrame.getPropSettingBoolean("Tree.BriefMode")) {
                if (cardType != EmsAgentCHTFRM220_1000EAS.CardType.Empty) {
                    if (equipChildren[siteId] == null) {
                        equipChildren[siteId] = createCardSite(this, siteId);
                        isStructureChanged = true;
                    }
                } else if (equipChildren[siteId] != null) {
                    remove(equipChildren[siteId]);
                    isStructureChanged = true;
                }
            } else {
                if (equipChildren[siteId] == null) {
                    equipChildren[siteId] = createCardSite(this, siteId);
                    isStructureChanged = true;
                }
            }
        }

        return isStructureChanged;
    }

    /**
     * Maps a location string to a tree node by deriving a site index from its space-separated
     * tokens. Only the part of each token before the first ':' is examined. A later matching token
     * overwrites an earlier one, so the last local or remote token decides the site. If no token
     * matches, siteId stays -1 and the lookup uses the agent's database id alone.
     */
    @Override
    public DeviceNode getEquipByLocation(String location) {
        int siteId = -1;
        for (String equipment : location.split(" ")) {
            String[] equipParts = equipment.split(":");
            String equipName = equipParts[0];
            if (equipName.equalsIgnoreCase(Language.Local)) {
                siteId = 0;
            } else if (equipName.startsWith(Language.Remote)) {
                // The site index comes from the final letter of the remote token, counted from 'A'
                // plus one. A name ending in 'A' gives 1 and one ending in 'B' gives 'B' - 'A' + 1
                // = 2, which is the inverse of getCardSiteName.
                siteId = equipName.charAt(equipName.length()-1) - 'A' + 1;
            }
        }

        // The structure id is the agent's dbId, followed by ":" and the site index when one was
        // found. For dbId 17 and site 2 this is "17:2"; with no site it is just "17".
        String equipStructureId = serverAgent.dbId + "";
        equipStructureId += siteId != -1 ? ":" + siteId : "";
        return getEquipment(equipStructureId);
    }

    /**
     * Builds the whole configuration view for this agent, or returns null when the Connect
     * property reads "disconnected" in any letter case. The title block shows the name and memory
     * usage in one group, and the local, remote A and remote B IP addresses in another. The local
     * address comes from serverAgent, while the two remote addresses are read from MIB properties.
     */
    public JPanel getConfigurationPanel() {
        if (getMibPropertyValue("Connect").equalsIgnoreCase("disconnected")) {
            return null;
        }

        JPanel panLed = new LedPanelCHTFRM220_1000EAS(this);

        Vector<String[][]> vtTitleNames = new Vector<String[][]>();
        String[][] title1 = {{Language.Name3,getMibPropertyValue("Name")},
                {Language.MemoryUsage2, getMibPropertyValue("memoryUsage")}};
        vtTitleNames.add(title1);
        String[][] title2 = {{Language.Local + " " + Language.IP, serverAgent.ipAddress},
                {Language.Remote + " A " + Language.IP, getMibPropertyValue("remoteAIP")},
                {Language.Remote + " B " + Language.IP, getMibPropertyValue("remoteBIP")}};
        vtTitleNames.add(title2);
        JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

        Vector<MibConfigPanel> vtPropertyPanels = new Vector<MibConfigPanel>();
        vtPropertyPanels.add(getPropPanelDateTime(Language.DateTime));
        vtPropertyPanels.add(getPropPanelAlarm(Language.Alarm1));
        vtPropertyPanels.add(getPropPanelSyslog(Language.SysLog));

        // Each property page is wrapped in a scroll pane and titled with the name that its
        // MibConfigPanel constructor was given.
        JTabbedPane tabPane = new JTabbedPane();
        for (JPanel panProps : vtPropertyPanels) {
            tabPane.add(panProps.getName(), new JScrollPane(panProps));
        }
        tabPane.addChangeListener(new TabPaneChangeListener());

        // The function panel receives the tab pane so that its buttons can act on whichever page
        // is selected.
        MibFunctionPanel panFunction = getFunctionPanel();
        panFunction.setTabPane(tabPane);

        // tabIndex is the inherited record of the last selected tab, presumably kept current by
        // the change listener added above. It is only applied when it is within range, so a stored
        // index of 3 against three tabs leaves the default selection instead of throwing.
        if (tabIndex < tabPane.getComponentCount()) {
            tabPane.setSelectedIndex(tabIndex);
        }

        // Lays out a titled grid whose first column holds the LED panel, spanning two rows. The
        // title block and the function area fill the rest of those rows, and the tab pane sits
        // below them.
        JPanel panTool = new JPanel(new GridBagLayout());
        panTool.setBorder(UIFormatter.getTitleBorder(serverAgent.name, TitledBorder.LEFT));
        GridBagConstraints cs = new GridBagConstraints();
        cs.anchor = GridBagConstraints.WEST;
        cs.fill = GridBagConstraints.BOTH;
        cs.gridwidth = 1;
        cs.gridheight = 2;
        panTool.add(panLed, cs);
        cs.weightx = 1.0;
        cs.gridheight = 1;
        // REMAINDER ends the row after each of these components, so the title, function area,
        // strut and tabs each take a full row to the right of or below the LED panel.
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panTool.add(panTitle, cs);
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panTool.add(panFunction, cs);
        // panFunction is added directly and then placed in a horizontally scrolling view. A Swing
        // component has only one parent, so building the scroll pane moves panFunction into its
        // viewport, and it shows only inside that scroll pane.
        panTool.add(new JScrollPane(panFunction, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panTool.add(Box.createVerticalStrut(5), cs);
        // Only the tab pane gets vertical weight, so extra height goes to the property pages
        // rather than to the header rows.
        cs.weighty = 1;
        panTool.add(tabPane, cs);

        return panTool;
    }

    /**
     * Builds the date/time page: a single-column setting group holding the current time, time
     * server, time zone and auto-receive forms, followed by the syncTime action button. The local
     * GridBagConstraints gc is prepared but never passed to add, so the four forms are placed by
     * the GridLayout alone.
     */
    private MibConfigPanel getPropPanelDateTime(String panName) {
        MibConfigPanel panel = new MibConfigPanel(panName);
        JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));

        GridBagConstraints gc = new GridBagConstraints();
        gc.fill = GridBagConstraints.BOTH;

        panSetting.add(agentNode.getMibProperty("curDateTime", null, null).getMibForm());
        panSetting.add(agentNode.getMibProperty("timeServerIP", null, null).getMibForm());
        panSetting.add(agentNode.getMibProperty("timeZone", null, null).getMibForm());
        panSetting.add(agentNode.getMibProperty("autoRecvTime", null, null).getMibForm());

        // Every page follows the same pattern: take the panel's own configuration area and its
        // default constraints, stack the groups one per row with REMAINDER, then end with glue.
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panSetting, consts);
        panConfig.add(agentNode.getMibProperty("syncTime", null, null).getMibButton(), consts);
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        // The glue carries weighty 1 and takes up the leftover height, which keeps the groups
        // above it pinned to the top of the scroll pane.
        panConfig.add(Box.createGlue(), consts);
        return panel;
    }

    /**
     * Builds the alarm page: an alarm status line, then an alarm setting group with the alarm
     * mode, followed by twelve event checkboxes for the local side and twelve for the remote side.
     * Each checkbox is bound to one MIB property. Both sides use the same events: fiber ports 1
     * and 2 link up and down, UTP ports 1 and 2 link up and down, and remote A and B power on and
     * off.
     */
    private MibConfigPanel getPropPanelAlarm(String panName) {
        MibConfigPanel panel = new MibConfigPanel(panName);

        JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
        panStatus.add(agentNode.getMibProperty("alarmStatus", null, null).getMibForm());

        JPanel panDefine1 = panel.new ConfigPanel(Language.AlarmSetting, new GridBagLayout());

        // The loop body runs once, with i = 1, and adds its rows to panDefine1, which is created
        // outside the loop.
        for(int i = 1; i <= 1; i++){

            JPanel panMode = panel.new ConfigPanel(new GridLayout());
            panMode.add(agentNode.getMibProperty("alarmMode", null, null).getMibForm(false, false));

            // A two-column grid with five-pixel horizontal gaps lays the twelve checkboxes out as
            // six rows of paired up/down or on/off events.
            JPanel panLocal = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0));
            panLocal.setBorder(BorderFactory.createEtchedBorder());
            panLocal.setBackground(UIFormatter.COLOR_PANEL);
            // The property name is a pattern, and the argument i+"Local" evaluates to "1Local" on
            // the single pass, filling its %s slot. The remote panel below passes "1Remote" to the
            // matching patterns.
            panLocal.add(agentNode.getMibProperty("usr%sX1LKUp", null, null, new Object[] {i+"Local"}, null).getMibCheckBoxColor(4));
            panLocal.add(agentNode.getMibProperty("usr%sX1LKDn", null, null, new Object[] {i+"Local"}, null).getMibCheckBoxColor(4));
            panLocal.add(agentNode.getMibProperty("usr%sX2LkUp", null, null, new Object[] {i+"Local"}, null).getMibCheckBoxColor(4));
            panLocal.add(agentNode.getMibProperty("usr%sX2LkDn", null, null, new Object[] {i+"Local"}, null).getMibCheckBoxColor(4));
            panLocal.add(agentNode.getMibProperty("usr%sUTP1LkUp", null, null, new Object[] {i+"Local"}, null).getMibCheckBoxColor(4));
            panLocal.add(agentNode.getMibProperty("usr%sUTP1LkDn", null, null, new Object[] {i+"Local"}, null).getMibCheckBoxColor(4));
            panLocal.add(agentNode.getMibProperty("usr%sUTP2LkUp", null, null, new Object[] {i+"Local"}, null).getMibCheckBoxColor(4));
            panLocal.add(agentNode.getMibProperty("usr%sUTP2LkDn", null, null, new Object[] {i+"Local"}, null).getMibCheckBoxColor(4));
            panLocal.add(agentNode.getMibProperty("usr%sRemoAPWRON", null, null, new Object[] {i+"Local"}, null).getMibCheckBoxColor(4));
            panLocal.add(agentNode.getMibProperty("usr%sRemoAPWROFF", null, null, new Object[] {i+"Local"}, null).getMibCheckBoxColor(4));
            panLocal.add(agentNode.getMibProperty("usr%sRemoBPWRON", null, null, new Object[] {i+"Local"}, null).getMibCheckBoxColor(4));
            panLocal.add(agentNode.getMibProperty("usr%sRemoBPWROFF", null, null, new Object[] {i+"Local"}, null).getMibCheckBoxColor(4));

            JPanel panRemote = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0));
            panRemote.setBorder(BorderFactory.createEtchedBorder());
            panRemote.setBackground(UIFormatter.COLOR_PANEL);
            panRemote.add(agentNode.getMibProperty("usr%sX1LkUp", null, null, new Object[] {i+"Remote"}, null).getMibCheckBoxColor(4));
            panRemote.add(agentNode.getMibProperty("usr%sX1LkDn", null, null, new Object[] {i+"Remote"}, null).getMibCheckBoxColor(4));
            panRemote.add(agentNode.getMibProperty("usr%sX2LkUp", null, null, new Object[] {i+"Remote"}, null).getMibCheckBoxColor(4));
            panRemote.add(agentNode.getMibProperty("usr%sX2LkDn", null, null, new Object[] {i+"Remote"}, null).getMibCheckBoxColor(4));
            panRemote.add(agentNode.getMibProperty("usr%sUTP1LkUp", null, null, new Object[] {i+"Remote"}, null).getMibCheckBoxColor(4));
            panRemote.add(agentNode.getMibProperty("usr%sUTP1LkDn", null, null, new Object[] {i+"Remote"}, null).getMibCheckBoxColor(4));
            panRemote.add(agentNode.getMibProperty("usr%sUTP2LkUp", null, null, new Object[] {i+"Remote"}, null).getMibCheckBoxColor(4));
            panRemote.add(agentNode.getMibProperty("usr%sUTP2LkDn", null, null, new Object[] {i+"Remote"}, null).getMibCheckBoxColor(4));
            panRemote.add(agentNode.getMibProperty("usr%sRemoAPWRON", null, null, new Object[] {i+"Remote"}, null).getMibCheckBoxColor(4));
            panRemote.add(agentNode.getMibProperty("usr%sRemoAPWROFF", null, null, new Object[] {i+"Remote"}, null).getMibCheckBoxColor(4));
            panRemote.add(agentNode.getMibProperty("usr%sRemoBPWRON", null, null, new Object[] {i+"Remote"}, null).getMibCheckBoxColor(4));
            panRemote.add(agentNode.getMibProperty("usr%sRemoBPWROFF", null, null, new Object[] {i+"Remote"}, null).getMibCheckBoxColor(4));

            // panDefine is an alias for panDefine1, so everything added through it lands in the
            // group that is placed on the page after the loop.
            JPanel panDefine = panDefine1;

            GridBagConstraints consts = new GridBagConstraints();
            consts.anchor = GridBagConstraints.NORTHWEST;
            consts.gridwidth = GridBagConstraints.REMAINDER;
            // The mode form takes a full row, followed by a ten-pixel gap before the per-side
            // rows.
            panDefine.add(panMode, consts);
            panDefine.add(Box.createVerticalStrut(10), consts);

            // Each side becomes one row: a label in a single cell with no internal padding, then
            // the checkbox grid filling the rest of the row. The checkbox grid gets 20 pixels of
            // internal padding on each axis, so ipadx and ipady must be reset to 0 before the next
            // label.
            consts.fill = GridBagConstraints.BOTH;
            consts.ipadx = 0;
            consts.ipady = 0;
            consts.gridwidth = 1;
            panDefine.add(UIFormatter.getLabel(Language.Local, SwingConstants.LEFT), consts);
            consts.ipadx = 20;
            consts.ipady = 20;
            consts.gridwidth = GridBagConstraints.REMAINDER;
            panDefine.add(panLocal, consts);

            consts.ipadx = 0;
            consts.ipady = 0;
            consts.gridwidth = 1;
            panDefine.add(UIFormatter.getLabel(Language.Remote, SwingConstants.LEFT), consts);
            consts.ipadx = 20;
            consts.ipady = 20;
            consts.gridwidth = GridBagConstraints.REMAINDER;
            panDefine.add(panRemote, consts);
        }

        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panDefine1, consts);
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    /**
     * Builds the syslog page as a four-column table with columns for item, event, facility and
     * severity. Each event row pairs a label with the facility and severity columns of its MIB
     * property. The syslogDefault button follows the table.
     */
    private MibConfigPanel getPropPanelSyslog(String panName) {
        MibConfigPanel panel = new MibConfigPanel(panName);
        JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        gc.fill = GridBagConstraints.BOTH;

        // The header "Item" spans the first two columns, covering both the side label and the
        // event label, so the Facility and Severity headers line up over columns three and four.
        gc.gridwidth = 2;
        panSetting.add(UIFormatter.getLabel(Language.Item, SwingConstants.CENTER, SwingConstants.LEFT), gc);
        gc.gridwidth = 1;
        panSetting.add(UIFormatter.getLabel(Language.Facility, SwingConstants.CENTER, SwingConstants.LEFT), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(UIFormatter.getLabel(Language.Severity, SwingConstants.CENTER, SwingConstants.LEFT), gc);

        gc.gridwidth = 1;
        // The Local label is eight rows tall and fills column one. Each of the next eight rows
        // therefore places its event label, facility and severity in columns two to four, one row
        // for each link up/down event on fiber ports 1 and 2 and UTP ports 1 and 2.
        gc.gridheight = 8;
        panSetting.add(UIFormatter.getLabel(Language.Local, SwingConstants.LEFT), gc);

        gc.gridheight = 1;
        panSetting.add(UIFormatter.getLabel(Language.Fiber1LinkUp, SwingConstants.LEFT), gc);
        // Each row ends its facility cell with gridwidth 1 and its severity cell with REMAINDER.
        // gridwidth must be set back to 1 before the next row's label, or that label would fill a
        // whole row.
        panSetting.add(agentNode.getMibProperty("localX1LKUpFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("localX1LKUpSev", null, null).getMibColumn(), gc);

        gc.gridheight = 1;
        gc.gridwidth = 1;
        panSetting.add(UIFormatter.getLabel(Language.Fiber1LinkDown, SwingConstants.LEFT), gc);
        panSetting.add(agentNode.getMibProperty("localX1LKDnFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("localX1LKDnSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 1;
        panSetting.add(UIFormatter.getLabel(Language.Fiber2LinkUp, SwingConstants.LEFT), gc);
        panSetting.add(agentNode.getMibProperty("localX2LkUpFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("localX2LkUpSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 1;
        panSetting.add(UIFormatter.getLabel(Language.Fiber2LinkDown, SwingConstants.LEFT), gc);
        panSetting.add(agentNode.getMibProperty("localX2LkDnFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("localX2LkDnSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 1;
        panSetting.add(UIFormatter.getLabel(Language.UTP3LinkUp, SwingConstants.LEFT), gc);
        panSetting.add(agentNode.getMibProperty("localUTP1LkUpFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("localUTP1LkUpSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 1;
        panSetting.add(UIFormatter.getLabel(Language.UTP3LinkDown, SwingConstants.LEFT), gc);
        panSetting.add(agentNode.getMibProperty("localUTP1LkDnFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("localUTP1LkDnSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 1;
        panSetting.add(UIFormatter.getLabel(Language.UTP4LinkUp, SwingConstants.LEFT), gc);
        panSetting.add(agentNode.getMibProperty("localUTP2LkUpFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("localUTP2LkUpSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 1;
        panSetting.add(UIFormatter.getLabel(Language.UTP4LinkDown, SwingConstants.LEFT), gc);
        panSetting.add(agentNode.getMibProperty("localUTP2LkDnFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("localUTP2LkDnSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 1;
        // The Remote block repeats the same eight-row structure, using the remote property names.
        gc.gridheight = 8;
        panSetting.add(UIFormatter.getLabel(Language.Remote, SwingConstants.LEFT), gc);

        gc.gridheight = 1;
        panSetting.add(UIFormatter.getLabel(Language.Fiber1LinkUp, SwingConstants.LEFT), gc);
        panSetting.add(agentNode.getMibProperty("remoteX1LkUpFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("remoteX1LkUpSev", null, null).getMibColumn(), gc);

        gc.gridheight = 1;
        gc.gridwidth = 1;
        panSetting.add(UIFormatter.getLabel(Language.Fiber1LinkDown, SwingConstants.LEFT), gc);
        panSetting.add(agentNode.getMibProperty("remoteX1LkDnFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("remoteX1LkDnSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 1;
        panSetting.add(UIFormatter.getLabel(Language.Fiber2LinkUp, SwingConstants.LEFT), gc);
        panSetting.add(agentNode.getMibProperty("remoteX2LkUpFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("remoteX2LkUpSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 1;
        panSetting.add(UIFormatter.getLabel(Language.Fiber2LinkDown, SwingConstants.LEFT), gc);
        panSetting.add(agentNode.getMibProperty("remoteX2LkDnFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("remoteX2LkDnSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 1;
        panSetting.add(UIFormatter.getLabel(Language.UTP3LinkUp, SwingConstants.LEFT), gc);
        panSetting.add(agentNode.getMibProperty("remoteUTP1LkUpFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("remoteUTP1LkUpSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 1;
        panSetting.add(UIFormatter.getLabel(Language.UTP3LinkDown, SwingConstants.LEFT), gc);
        panSetting.add(agentNode.getMibProperty("remoteUTP1LkDnFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("remoteUTP1LkDnSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 1;
        panSetting.add(UIFormatter.getLabel(Language.UTP4LinkUp, SwingConstants.LEFT), gc);
        panSetting.add(agentNode.getMibProperty("remoteUTP2LkUpFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("remoteUTP2LkUpSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 1;
        panSetting.add(UIFormatter.getLabel(Language.UTP4LinkDown, SwingConstants.LEFT), gc);
        panSetting.add(agentNode.getMibProperty("remoteUTP2LkDnFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("remoteUTP2LkDnSev", null, null).getMibColumn(), gc);

        // The remaining nine events, covering remote A/B power, remote loopback, web, telnet and
        // console login, and cold start, have no side grouping. Their labels span two columns so
        // the facility and severity cells stay in columns three and four.
        gc.gridwidth = 2;
        panSetting.add(UIFormatter.getLabel(Language.RemoteAPowerOn, SwingConstants.LEFT), gc);
        gc.gridwidth = 1;
        panSetting.add(agentNode.getMibProperty("remoAPWRONFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("remoAPWRONSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 2;
        panSetting.add(UIFormatter.getLabel(Language.RemoteAPowerOff, SwingConstants.LEFT), gc);
        gc.gridwidth = 1;
        panSetting.add(agentNode.getMibProperty("remoAPWROFFFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("remoAPWROFFSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 2;
        panSetting.add(UIFormatter.getLabel(Language.RemoteBPowerOn, SwingConstants.LEFT), gc);
        gc.gridwidth = 1;
        panSetting.add(agentNode.getMibProperty("remoBPWRONFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("remoBPWRONSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 2;
        panSetting.add(UIFormatter.getLabel(Language.RemoteBPowerOff, SwingConstants.LEFT), gc);
        gc.gridwidth = 1;
        panSetting.add(agentNode.getMibProperty("remoBPWROFFFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("remoBPWROFFSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 2;
        panSetting.add(UIFormatter.getLabel(Language.RemoteLoopback, SwingConstants.LEFT), gc);
        gc.gridwidth = 1;
        panSetting.add(agentNode.getMibProperty("remoLBFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("remoLBSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 2;
        panSetting.add(UIFormatter.getLabel(Language.WebLogin, SwingConstants.LEFT), gc);
        gc.gridwidth = 1;
        panSetting.add(agentNode.getMibProperty("webLoginFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("webLoginSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 2;
        panSetting.add(UIFormatter.getLabel(Language.TelnetLogin, SwingConstants.LEFT), gc);
        gc.gridwidth = 1;
        panSetting.add(agentNode.getMibProperty("telnetLoginFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("telnetLoginSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 2;
        panSetting.add(UIFormatter.getLabel(Language.ConsoleLogin, SwingConstants.LEFT), gc);
        gc.gridwidth = 1;
        panSetting.add(agentNode.getMibProperty("consoleLoginFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("consoleLoginSev", null, null).getMibColumn(), gc);

        gc.gridwidth = 2;
        panSetting.add(UIFormatter.getLabel(Language.ColdStartReboot, SwingConstants.LEFT), gc);
        gc.gridwidth = 1;
        panSetting.add(agentNode.getMibProperty("coldStarRebootFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("coldStarRebootSev", null, null).getMibColumn(), gc);

        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panSetting, consts);
        // The syslogDefault button gets its own full row below the table.
        panConfig.add(agentNode.getMibProperty("syslogDefault", null, null).getMibButton(), consts);
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    /**
     * Builds the function bar from two global action buttons, deviceReset and set2default, each
     * looked up with "Local" as the third argument to getMibProperty.
     */
    protected MibFunctionPanel getFunctionPanel() {
        Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
        vtGlobalButtons.add(agentNode.getMibProperty("deviceReset", null, "Local").getMibButton(true));
        vtGlobalButtons.add(agentNode.getMibProperty("set2default", null, "Local").getMibButton(true));
        return new MibFunctionPanel(vtGlobalButtons);
    }

    /**
     * Asks the server agent what card occupies the given site. The same cast-and-delegate pattern
     * is used by the suffix, active and link-count queries below. Each cast throws
     * ClassCastException if serverAgent is any other agent type.
     */
    public EmsAgentCHTFRM220_1000EAS.CardType getCardType(int siteId) {
        return ((EmsAgentCHTFRM220_1000EAS)serverAgent).getCardType(siteId, this);
    }

    public String getCardSuffix(int siteId) {
        return ((EmsAgentCHTFRM220_1000EAS)serverAgent).getCardOidSuffix(siteId, this);
    }

    public boolean getCardActive(int siteId) {
        return ((EmsAgentCHTFRM220_1000EAS)serverAgent).getCardActive(siteId, this);
    }

    /**
     * The local link count is requested from the server agent for this node as a whole.
     */
    public int getCardLocalLinkNum(int rackId) {
        return ((EmsAgentCHTFRM220_1000EAS)serverAgent).getCardLocalLinkNum(this);
    }

    /**
     * Returns the display name for the card at a site. An Empty card gives Language.Empty through
     * the early return, CARDCHT_1000EAS gives "1000EAS", and any other type gives an empty string.
     */
    public String getCardName(int siteId) {
        EmsAgentCHTFRM220_1000EAS.CardType cardType = getCardType(siteId);
        if (cardType == EmsAgentCHTFRM220_1000EAS.CardType.Empty) {
            return Language.Empty;
        }

        String cardName = "";
        switch (cardType) {
            case Empty:
                cardName = Language.Empty;
                break;
            case CARDCHT_1000EAS:
                cardName = "1000EAS";
                break;
        }
        return cardName;
    }

    /**
     * Turns a site index into its display name. Site 0 gives Language.Local, and any other index
     * gives the remote label followed by a letter counted from 'A'. Site 1 therefore gives "A",
     * site 2 gives 'A' + 2 - 1 = 'B', and an index of 3 would give "C".
     */
    public String getCardSiteName(int siteId) {
        return (siteId == 0) ? Language.Local : Language.Remote + " " + (char)('A' + siteId - 1);
    }

    /**
     * Looks up the user-assigned alias for a site. Sites 0, 1 and 2 map to aliasLocal, aliasRemote
     * and aliasRemoteB, and ".0.1" is appended to that base. Site 2, for example, reads
     * "aliasRemoteB.0.1".
     */
    public String getCardAliasName(int siteId) {
        String propName = "";
        switch (siteId) {
            case 0:
                propName = "aliasLocal";
                break;
            case 1:
                propName = "aliasRemote";
                break;
            case 2:
                propName = "aliasRemoteB";
                break;
        }
        // Any other siteId leaves the base name empty, so the property read is ".0.1" on its own.
        propName += ".0.1";
        String aliasName = agentNode.getMibPropertyValue(propName);
        // An empty alias value is reported as null, so callers only need to check for null to tell
        // that no alias is set.
        if (aliasName.equals("")) {
            aliasName = null;
        }
        return aliasName;
    }

    /**
     * Creates the site node for a slot according to the card type reported there. The local
     * variable shadows the inherited agentNode field, casting it to this class to reach
     * getCardType. This means the field must refer to an AgentCHTFRM220_1000EAS.
     */
    public SiteCHTFRM220_1000EAS createCardSite(DeviceNode deviceNode, int siteId) {
        AgentCHTFRM220_1000EAS agentNode = (AgentCHTFRM220_1000EAS)this.agentNode;
        final EmsAgentCHTFRM220_1000EAS.CardType cardType = agentNode.getCardType(siteId);

        // Only CARDCHT_1000EAS gets the dedicated card class. Every other type, including Empty,
        // is built as CardCHT1000EAS_Other, and both receive the card type so checkEquipChildren
        // can later detect a change.
        switch (cardType) {
            case CARDCHT_1000EAS:
                return new CardCHT1000EAS(deviceNode, siteId, cardType);
            default:
                return new CardCHT1000EAS_Other(deviceNode, siteId, cardType);
        }

    }
}
