/*
 * Builds the management tree node and configuration screen for an agent with two card sites, index
 * 0 for local and 1 for remote. Card type, OID suffix and activity for each site come from the
 * server-side EmsAgentIMC1000M, and checkEquipChildren uses the type to add, keep or drop the two
 * child site nodes. Tree.BriefMode decides whether empty sites get a node. getConfigurationPanel
 * assembles an LED panel, title rows, global function buttons and a tab pane whose Device, Port
 * and optional SFP pages read MIB values through agentNode. Property names are built from a base
 * name plus the site's card suffix, and values such as descriptionRemote and fiberDD decide which
 * sites and sections appear.
 */
package com.zaldatro.nms.tree.device.industry.IMC1000M;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIMC1000M;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class AgentIMC1000M extends AgentNode{
	  protected static final int PROPERTY_KEY_macTablePage = 0;
	  
	  public AgentIMC1000M(NMSAgentImpl serverAgent)
	  {
	    super(serverAgent);
	  }
	  
	  protected void createEquipChildren() {
	    // Exactly two slots are allocated, one per site index 0 and 1, and they start null until
	    // checkEquipChildren fills them.
	    this.equipChildren = new SiteIMC1000M[2];
	  }
	  
	  /**
	   * Reconciles the two child slots with the card types currently reported, returning true if
	   * at least one node was removed or created during the pass.
	   */
	  protected boolean checkEquipChildren()
	  {
	    boolean isStructureChanged = false;
	    
	    for (int siteId = 0; siteId < this.equipChildren.length; siteId++)
	    {
	      EmsAgentIMC1000M.CardType cardType = getCardType(siteId);
	      // A node built for a different card type is removed first, so a swapped card is not
	      // shown under its old type.
	      if ((this.equipChildren[siteId] != null) && (cardType != ((SiteIMC1000M)this.equipChildren[siteId]).getCardType()))
	      {
	        remove(this.equipChildren[siteId]);
	        isStructureChanged = true;
	      }
	      

	      // In brief mode a site has a node only while its card is present: an Empty slot gets no
	      // node and an existing one is removed. Otherwise each null slot gets a node whatever its
	      // type, so Empty sites appear too, built by createCardSite as Card1000M_Other.
	      if (ClientFrame.getPropSettingBoolean("Tree.BriefMode"))
	      {
	        if (cardType != EmsAgentIMC1000M.CardType.Empty)
	        {
	          if (this.equipChildren[siteId] == null)
	          {
	            this.equipChildren[siteId] = createCardSite(this, siteId);
	            isStructureChanged = true;
	          }
	        }
	        else if (this.equipChildren[siteId] != null)
	        {
	          remove(this.equipChildren[siteId]);
	          isStructureChanged = true;
	        }
	        


	      }
	      else if (this.equipChildren[siteId] == null)
	      {
	        this.equipChildren[siteId] = createCardSite(this, siteId);
	        isStructureChanged = true;
	      }
	    }
	    


	    return isStructureChanged;
	  }
	
	  /**
	   * Maps a space-separated location string to a site node by the part of each token before its
	   * first colon. A part equal to Language.Local ignoring case picks site 0, and one starting
	   * with Language.Remote picks site 1. A later matching token overrides an earlier one.
	   */
	  public DeviceNode getEquipByLocation(String location)
	  {
	    int siteId = -1;
	    for (String equip : location.split(" "))
	    {
	      String equipName = equip.split(":")[0];
	      
	      if (equipName.equalsIgnoreCase(Language.Local)) {
	        siteId = 0;
	      }
	      else if (equipName.startsWith(Language.Remote)) {
	        siteId = 1;
	      }
	    }
	    // The lookup id is the agent dbId with ':0' or ':1' appended when a site was matched; for
	    // example a dbId of 7 and a Remote token give '7:1', while no match gives '7' alone.
	    String equipStructureId = this.serverAgent.dbId + (siteId != -1 ? ":" + siteId : "");
	    
	    return getEquipment(equipStructureId);
	  }
	  
	  /**
	   * Builds the full configuration view, or returns null when the Connect property reads
	   * disconnected in any letter case.
	   */
	  public JPanel getConfigurationPanel()
	  {
	    if (getMibPropertyValue("Connect").equalsIgnoreCase("disconnected")) {
	      return null;
	    }
	    
	    JPanel panLed = new LedPanelIMC1000M(this);
	    
	    // Each array in the vector is one title row of label and value pairs: the first holds the
	    // name, the second the local and remote IP addresses.
	    Vector<String[][]> vtTitleNames = new Vector();
	    String[][] title1 = { { Language.Name3 + 
	    
	      "", getMibPropertyValue("Name") } };
	    vtTitleNames.add(title1);
	    String[][] title2 = { { Language.Local + " " + Language.IP, getMibPropertyValue("ipAddrLocal") }, { Language.Remote + " " + Language.IP, getMibPropertyValue("ipAddrRemote") } };
	    vtTitleNames.add(title2);
	    
	    JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
	    
	    Vector<MibConfigPanel> vtPropertyPanels = new Vector();
	    // Each page is built in its own try, so a failure while reading properties replaces only
	    // that tab with an empty page under the same title and leaves the other tabs intact.
	    try
	    {
	      vtPropertyPanels.add(getPropPanelDevice(Language.Device));
	    }
	    catch (Exception e) {
	      vtPropertyPanels.add(this.agentNode.getEmptyMIBPage(Language.Device));
	    }
	    try
	    {
	      vtPropertyPanels.add(getPropPanelPort(Language.Port2));
	    }
	    catch (Exception e) {
	      vtPropertyPanels.add(this.agentNode.getEmptyMIBPage(Language.Port2));
	    }
	    // A single SFP tab is added when either site reports fiberDD as yes; the break stops a
	    // second one when both do, since the page itself covers both sites.
	    for (int s = 0; s < 2; s++)
	    {
	      String site = s == 0 ? "Local" : "Remote";
	      
	      if (this.agentNode.getMibPropertyValue("fiberDD" + site).equalsIgnoreCase("yes"))
	      {
	        try
	        {
	          vtPropertyPanels.add(getPropPanelSFP(Language.SFP));
	        }
	        catch (Exception e) {
	          vtPropertyPanels.add(this.agentNode.getEmptyMIBPage(Language.SFP));
	        }
	        break;
	      } }
	    JTabbedPane tabPane = new JTabbedPane();
	    for (JPanel panProps : vtPropertyPanels) {
	      tabPane.add(panProps.getName(), new JScrollPane(panProps));
	    }
	    tabPane.addChangeListener(new DeviceNode.TabPaneChangeListener());
	    
	    MibFunctionPanel panFunction = getFunctionPanel();
	    panFunction.setTabPane(tabPane);
	    
	    // The previously selected tab index is restored only if it still exists, since the SFP tab
	    // may be absent this time.
	    if (tabIndex < tabPane.getComponentCount()) {
	      tabPane.setSelectedIndex(tabIndex);
	    }
	    JPanel panTool = new JPanel(new GridBagLayout());
	    panTool.setBorder(UIFormatter.getTitleBorder(this.serverAgent.name, 1));
	    
	    // Anchor 17 is WEST and fill 1 is BOTH; a gridwidth of 0 is REMAINDER, which ends the row
	    // after that component.
	    GridBagConstraints cs = new GridBagConstraints();
	    cs.anchor = 17;
	    cs.fill = 1;
	    
	    cs.gridwidth = 1;
	    cs.gridheight = 2;
	    // The LED panel spans two rows at the left, so the title and the function panel stack
	    // beside it.
	    panTool.add(panLed, cs);
	    
	    cs.weightx = 1.0D;
	    cs.gridheight = 1;
	    cs.gridwidth = 0;
	    panTool.add(panTitle, cs);
	    cs.gridwidth = 0;
	    panTool.add(panFunction, cs);
	    // The function panel sits in a scroll pane that never shows a vertical bar and scrolls
	    // horizontally when the buttons are wider than the window.
	    panTool.add(new JScrollPane(panFunction, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);
	    
	    cs.gridwidth = 0;
	    panTool.add(Box.createVerticalStrut(5), cs);
	    // Only the tab pane gets vertical weight, so it takes all extra height while the header
	    // rows keep their preferred size.
	    cs.weighty = 1.0D;
	    panTool.add(tabPane, cs);
	    
	    return panTool;
	  }

	  
	  /**
	   * Device page: one vertical column per site showing model, MAC, firmware and IP settings,
	   * read through property names built from the base name and the card suffix.
	   */
	  private MibConfigPanel getPropPanelDevice(String panName)
	  {
	    final MibConfigPanel panel = new MibConfigPanel(panName);
	    
	    String suffix = "";
	    JPanel panComp = panel.getConfigurationPanel();
	    JPanel panDeviceInfo = new JPanel(new GridBagLayout());
	    GridBagConstraints gcFiberInfo = new GridBagConstraints();	    
	    // Fill 2 is HORIZONTAL and anchor 18 is NORTHWEST; with the default relative grid position
	    // the site columns sit side by side.
	    gcFiberInfo.fill = 2;
	    gcFiberInfo.anchor = 18;
	    // The remote column is shown only when descriptionRemote does not contain '-----';
	    // otherwise siteNum stays 1 and only the local column is built.
	    int siteNum = 1;
	    if (!this.agentNode.getMibPropertyValue("descriptionRemote").contains("-----"))
	      siteNum = 2;	    
	    for (int i = 1; i <= siteNum; i++) {
	      suffix = getCardSuffix(i - 1);
	      String siteName = i == 1 ? Language.Local : Language.Remote;
	      JPanel panSite = panel.getMibVerticalPanel(siteName);

	      panSite.add(this.agentNode.getMibProperty("description" + suffix, Language.Model).getMibForm(2));
	      panSite.add(this.agentNode.getMibProperty("macAddr" + suffix, Language.MACAddress).getMibForm(2));
	      panSite.add(this.agentNode.getMibProperty("fwVer" + suffix, Language.FWVersion).getMibForm(2));
	      panSite.add(this.agentNode.getMibProperty("ipAddr" + suffix, Language.IPAddress).getMibForm(2));
	      panSite.add(this.agentNode.getMibProperty("gateway" + suffix, Language.IPGateway).getMibForm(2));
	      panSite.add(this.agentNode.getMibProperty("mask" + suffix, Language.IPNetworkMask).getMibForm(2));
	      
	      // Power supply statuses are always listed for the local site, but for the remote one
	      // only when cardIDRemote does not contain 'frm'.
	      if ((i == 1) || ((i == 2) && (!this.agentNode.getMibPropertyValue("cardIDRemote").contains("frm"))))
	      {
	        panSite.add(this.agentNode.getMibProperty("power1" + suffix, Language.Power1Status).getMibForm(2));
	        panSite.add(this.agentNode.getMibProperty("power2" + suffix, Language.Power2Status).getMibForm(2));
	      }
	      panDeviceInfo.add(panSite, gcFiberInfo);
	    }
	    GridBagConstraints consts = panel.getDefaultGridBagConstraints();	     
	    consts.gridwidth = 0;
	    panComp.add(panDeviceInfo, consts);  
	    
	    // The glue with weighty 1 absorbs spare height so the content stays at the top of the
	    // page.
	    consts.weighty = 1.0D;
	    consts.gridwidth = 0;
	    panComp.add(Box.createGlue(), consts);
	    
	    return panel;
	  }
	  
	  /**
	   * Port page: one table per site with rows TP (port index 1) and FX (index 2), each property
	   * named base name, card suffix, a dot and the index. The remote table is skipped when
	   * descriptionRemote contains '-----'.
	   */
	  private MibConfigPanel getPropPanelPort(String panName)
	  {
	    final MibConfigPanel panel = new MibConfigPanel(panName);
	    
	    String suffix = "";
	    JPanel panComp = panel.getConfigurationPanel();
	    
	    GridBagConstraints consts = panel.getDefaultGridBagConstraints();
	    for (int s = 0; s <= 1; s++) {
	      if ((s == 1) && (this.agentNode.getMibPropertyValue("descriptionRemote").contains("-----")))
	        break;
	      Vector<String> rowName = new Vector();
	      Vector<Vector<MibPropertyForm>> vtData = new Vector();
	      for (int i = 1; i <= 2; i++) {
	        suffix = getCardSuffix(s);
	        rowName.add(i == 1 ? "TP" : "FX");
	        Vector<MibPropertyForm> vtRowData = new Vector();	      
	        vtRowData.add(this.agentNode.getMibProperty("linkState" + suffix + "." + i, Language.LinkStatus).getMibColumn());
	        vtRowData.add(this.agentNode.getMibProperty("linkSpeed" + suffix + "." + i, Language.SpeedStatus).getMibColumn());
	        vtRowData.add(this.agentNode.getMibProperty("duplexMode" + suffix + "." + i, Language.DuplexMode).getMibColumn());
	        vtRowData.add(this.agentNode.getMibProperty("flowControl" + suffix + "." + i, Language.FlowControl).getMibColumn());
	        
	        if (i == 1) {
	          // The TP negotiation column uses the getMibColumn(false, true) variant, unlike the
	          // other columns.
	          vtRowData.add(this.agentNode.getMibProperty("speed" + suffix + "." + i, Language.Negotiation).getMibColumn(false, true));
	        }
	        else if (i == 2) {
	          // On the four 100M card types the FX negotiation column is given the option names
	          // speed1000MFull and speedAuto as a filter list. For example, a CARD_FRM220_100M
	          // site builds 'speed' plus suffix plus '.2' with that list, while 1000M types and
	          // any other type use the plain column.
	          switch (getCardType(s))
	          {
	          case CARD_IMC_100M:
	          case CARD_IMC_100MS:
	          case CARD_FRM220_100M:
	          case CARD_FRM220_100MS:
	            String[] filterCollision = { "speed1000MFull", "speedAuto" };
	            vtRowData.add(this.agentNode.getMibProperty("speed" + suffix + "." + i, Language.Negotiation).getMibColumn(false, filterCollision));
	            break;
	          default:
	            vtRowData.add(this.agentNode.getMibProperty("speed" + suffix + "." + i, Language.Negotiation).getMibColumn());
	          }
	        }	        vtData.add(vtRowData);
	      }
	      consts.gridwidth = 0;
	      panComp.add(panel.getMibHorizonTable(0, Language.Port2, getCardSiteName(s), rowName, null, vtData), consts);
	    }
	    

	    consts.weighty = 1.0D;
	    consts.gridwidth = 0;
	    panComp.add(Box.createGlue(), consts);
	    
	    return panel;
	  }
	  
	  /**
	   * SFP page: for each site with fiberDD yes, a one-column block of vendor, fiber type,
	   * wavelength and link length, plus digital diagnostic readings when fiberDDStatus is also
	   * yes.
	   */
	  private MibConfigPanel getPropPanelSFP(String panName)
	  {
	    final MibConfigPanel panel = new MibConfigPanel(panName);
	    
	    String suffix = "";
	    JPanel panComp = panel.getConfigurationPanel();
	    
	    GridBagConstraints consts = panel.getDefaultGridBagConstraints();
	    
	    for (int s = 0; s < 2; s++) {
	      suffix = getCardSuffix(s);
	      JPanel panFiberInfo = new JPanel(new GridBagLayout());
	      GridBagConstraints gcFiberInfo = new GridBagConstraints();
	      gcFiberInfo.fill = 2;
	      gcFiberInfo.anchor = 18;
	      
	      // A site without fiberDD yes still adds its panFiberInfo, left empty.
	      if (this.agentNode.getMibPropertyValue("fiberDD" + suffix).equalsIgnoreCase("yes"))
	      {
	        // ConfigPanel is an inner class of MibConfigPanel, so it is created through the panel
	        // instance.
	        JPanel panSFPInfo = panel.new ConfigPanel(getCardSiteName(s) + " " + Language.SFPInfo, new GridLayout(0, 1));
	        
	        panSFPInfo.add(this.agentNode.getMibProperty("vendorName" + suffix, Language.VendorName).getMibForm(2));
	        panSFPInfo.add(this.agentNode.getMibProperty("vendorNum" + suffix, Language.VendorPartNumber).getMibForm(2));
	        panSFPInfo.add(this.agentNode.getMibProperty("fiberType" + suffix, Language.FiberType).getMibForm(2));
	        // Vendor names starting with CTC get separate transmit and receive wavelength rows;
	        // any other vendor shows txWaveLen alone under the generic wavelength label.
	        if (this.agentNode.getMibPropertyValue("vendorName" + suffix).startsWith("CTC"))
	        {
	          panSFPInfo.add(this.agentNode.getMibProperty("txWaveLen" + suffix, Language.TxWaveLength).getMibForm(2));
	          panSFPInfo.add(this.agentNode.getMibProperty("rxWaveLen" + suffix, Language.RxWaveLength).getMibForm(2));
	        }
	        else
	        {
	          panSFPInfo.add(this.agentNode.getMibProperty("txWaveLen" + suffix, Language.WaveLength).getMibForm(2));
	        }
	        

	        panSFPInfo.add(this.agentNode.getMibProperty("linkLen" + suffix, Language.LinkLength).getMibForm(2));
	        
	        if (this.agentNode.getMibPropertyValue("fiberDDStatus" + suffix).equalsIgnoreCase("yes")) {
	          panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, 0));
	          panSFPInfo.add(this.agentNode.getMibProperty("txPower" + suffix, Language.TxPower).getMibForm(2));
	          panSFPInfo.add(this.agentNode.getMibProperty("rxPower" + suffix, Language.RxPower).getMibForm(2));
	          panSFPInfo.add(this.agentNode.getMibProperty("rxSensitivity" + suffix, Language.RxSensitivity).getMibForm(2));
	          panSFPInfo.add(this.agentNode.getMibProperty("temperature" + suffix, Language.Temperature).getMibForm(2));
	        }
	        panFiberInfo.add(panSFPInfo, gcFiberInfo);
	      }
	      panComp.add(panFiberInfo, consts);
	    }
	    

	    consts.weighty = 1.0D;
	    consts.gridwidth = 0;
	    panComp.add(Box.createGlue(), consts);
	    
	    return panel;
	  }
	  
	  /**
	   * Builds the global action buttons, each property name given as a '%s' template with the
	   * argument '.0'. Save is the only one built without the true flag, and load-default also
	   * passes Language.Msg1_Default.
	   */
	  protected MibFunctionPanel getFunctionPanel()
	  {
	    Vector<JPanel> vtGlobalButtons = new Vector();
	    
	    vtGlobalButtons.add(this.agentNode.getMibProperty("sysReboot%s", null, null, new Object[] { ".0" }, null).getMibButton(true));
	    vtGlobalButtons.add(this.agentNode.getMibProperty("sysSave%s", null, null, new Object[] { ".0" }, null).getMibButton());
	    vtGlobalButtons.add(this.agentNode.getMibProperty("sysLoadFlash%s", null, null, new Object[] { ".0" }, null).getMibButton(true));
	    vtGlobalButtons.add(this.agentNode.getMibProperty("sysLoadDefault%s", null, null, new Object[] { ".0" }, null).getMibButton(true, Language.Msg1_Default));
	    

	    return new MibFunctionPanel(vtGlobalButtons);
	  }
	  
	  /**
	   * This and the card queries below cast serverAgent to EmsAgentIMC1000M and pass this node
	   * along, so they throw ClassCastException if the agent holds another servant type.
	   */
	  public EmsAgentIMC1000M.CardType getCardType(int siteId)
	  {
	    return ((EmsAgentIMC1000M)this.serverAgent).getCardType(siteId, this);
	  }
	  
	  public String getCardSuffix(int siteId)
	  {
	    return ((EmsAgentIMC1000M)this.serverAgent).getCardOidSuffix(siteId, this);
	  }
	  
	  public boolean getCardActive(int siteId)
	  {
	    return ((EmsAgentIMC1000M)this.serverAgent).getCardActive(siteId, this);
	  }
	  
	  public int getCardLocalLinkNum(int rackId)
	  {
	    return ((EmsAgentIMC1000M)this.serverAgent).getCardLocalLinkNum(this);
	  }
	  
	  /**
	   * Maps the card type to a short rate label. FRM220 types read as Empty at site 0 and show
	   * the rate only at site 1; for example, CARD_FRM220_1000MS gives Language.Empty for site 0
	   * and '1000MS' for site 1. A type not listed returns an empty string.
	   */
	  public String getCardName(int siteId)
	  {
	    EmsAgentIMC1000M.CardType cardType = getCardType(siteId);
	    if (cardType == EmsAgentIMC1000M.CardType.Empty) {
	      return Language.Empty;
	    }
	    String cardName = "";
	    switch (cardType) {
	    case Empty: 
	      cardName = Language.Empty;
	      break;
	    case CARD_IMC_1000M: 
	      cardName = "1000M";
	      break;
	    case CARD_IMC_1000MS: 
	      cardName = "1000MS";
	      break;
	    case CARD_IMC_100M: 
	      cardName = "100M";
	      break;
	    case CARD_IMC_100MS: 
	      cardName = "100MS";
	      break;
	    case CARD_FRM220_1000M: 
	      cardName = siteId == 0 ? Language.Empty : "1000M";
	      break;
	    case CARD_FRM220_1000MS: 
	      cardName = siteId == 0 ? Language.Empty : "1000MS";
	      break;
	    case CARD_FRM220_100M: 
	      cardName = siteId == 0 ? Language.Empty : "100M";
	      break;
	    case CARD_FRM220_100MS: 
	      cardName = siteId == 0 ? Language.Empty : "100MS";
	    }
	    return cardName;
	  }
	  
	  public String getCardSiteName(int siteId)
	  {
	    // Any id other than 0 is named Remote.
	    return siteId == 0 ? Language.Local : Language.Remote;
	  }
	  
	  /**
	   * Reads the alias from aliasLocal.0.1 or aliasRemote.0.1 for sites 0 and 1; an empty value
	   * is returned as null.
	   */
	  public String getCardAliasName(int siteId)
	  {
	    String propName = "";
	    switch (siteId) {
	    case 0: 
	      propName = "aliasLocal";
	      break;
	    case 1: 
	      propName = "aliasRemote";
	    }
	    
	    propName = propName + ".0.1";
	    String aliasName = this.agentNode.getMibPropertyValue(propName);
	    if (aliasName.equals("")) aliasName = null;
	    return aliasName;
	  }

	  public SiteIMC1000M createCardSite(DeviceNode deviceNode, int siteId)
	  {
	    AgentIMC1000M agentNode = (AgentIMC1000M)this.agentNode;
	    EmsAgentIMC1000M.CardType cardType = agentNode.getCardType(siteId);
	    
	    // The eight listed IMC and FRM220 types build a Card1000M; any other type, Empty included,
	    // falls through to Card1000M_Other.
	    switch (cardType)
	    {
	    case CARD_IMC_1000M: 
	    case CARD_IMC_1000MS: 
	    case CARD_IMC_100M: 
	    case CARD_IMC_100MS: 
	    case CARD_FRM220_1000M: 
	    case CARD_FRM220_1000MS: 
	    case CARD_FRM220_100M: 
	    case CARD_FRM220_100MS: 
	      return new Card1000M(deviceNode, siteId, cardType);
	    }
	    

	    return new Card1000M_Other(deviceNode, siteId, cardType);
	  }
	
}
