/*
 * Builds the management-card view of an FRM220 chassis slot: its property tabs, its LED list and
 * the colour of each LED. getPropertiesPanels picks the System, Date/Time and Alarm pages
 * according to the chassis model reported by the AgentFRM220. Each page builder derives a MIB key
 * suffix from the same model checks and fetches property widgets through agentNode.getMibProperty.
 * The NMC firmware version string, read per rack, gates a few extra fields. getLedNames chooses
 * which LEDs exist for the model, and getLedIcon colours each one by reading MIB keys that the
 * pages also display, so key spellings in both places must stay in step.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Slot subclass for the chassis management card; all layout choices below branch on the model
 * tests of the owning AgentFRM220.
 */
public class CardFRM220_NMC extends SlotFRM220 {
	public CardFRM220_NMC(DeviceNode parentNode, int slotId,
			int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		
		super(parentNode, slotId, remoteLinkId, cardType );
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) 
	{
		// agentNode is cast outside any try block, so a non-FRM220 agent makes the whole method
		// throw instead of falling back to empty pages.
		AgentFRM220 agent = (AgentFRM220) agentNode;

		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		// The order of these tests decides the tabs: Ch02/Ch04 get no System page, and Ch02SMT
		// gets its own System builder. An agent that matches no branch yields an empty vector.
		if(agent.isCh02() || agent.isCh04())
		{
			// Each page is built in its own try, so an exception in one builder is replaced by an
			// empty MIB page with the same title and does not stop the later pages.
			try { vtPanels.add(this.getPropPanelDateTime(Language.DateTime, oidSuffix)); }
			catch(Exception ex) { vtPanels.add(agentNode.getEmptyMIBPage(Language.DateTime)); }
			
			try { vtPanels.add(getPropPanelAlarm(Language.Alarm1, oidSuffix)); }
			catch(Exception ex) { vtPanels.add(agentNode.getEmptyMIBPage(Language.Alarm1)); }
			
		}
		else if (agent.isCh02SMT())
		{
			try { vtPanels.add(getPropPanelSystem_CH02SMT(Language.System1, oidSuffix)); }
			catch(Exception ex) { vtPanels.add(agentNode.getEmptyMIBPage(Language.System1)); }
			
			try { vtPanels.add(this.getPropPanelDateTime(Language.DateTime, oidSuffix)); }
			catch(Exception ex) { vtPanels.add(agentNode.getEmptyMIBPage(Language.DateTime)); }
			
			try { vtPanels.add(getPropPanelAlarm(Language.Alarm1, oidSuffix)); }
			catch(Exception ex) { vtPanels.add(agentNode.getEmptyMIBPage(Language.Alarm1)); }
		}
		else if(agent.isCh04A() || agent.isCh08() || agent.isCh20())
		{
			try { vtPanels.add(getPropPanelSystem(Language.System1, oidSuffix)); }
			catch(Exception ex) { vtPanels.add(agentNode.getEmptyMIBPage(Language.System1)); }

			try { vtPanels.add(this.getPropPanelDateTime(Language.DateTime, oidSuffix)); }
			catch(Exception ex) { vtPanels.add(agentNode.getEmptyMIBPage(Language.DateTime)); }

			try { vtPanels.add(getPropPanelAlarm(Language.Alarm1, oidSuffix)); }
			catch(Exception ex) { vtPanels.add(agentNode.getEmptyMIBPage(Language.Alarm1)); }
			
		}
		
		return vtPanels;
	}

	private MibConfigPanel getPropPanelSystem(String panName, String oidSuffix) {
		AgentFRM220 agent = (AgentFRM220) agentNode;
		// Firmware version of the management card in this slot's rack; it is compared as a string
		// further down.
		String nmc = agent.getCardFW_NMC(this.getRack());
		String suffix = null;
		// The OID key infix depends on the chassis model, for example "CH04A" or "CH08". The MIB
		// property keys must match this exact spelling. ch20 uses the bare suffix.
		if(agent.isCh04A()) {
			suffix = "CH04A" + oidSuffix;	
		}
		else if(agent.isCh08()) {
			suffix = "CH08" + oidSuffix;
		}
		else { 
			suffix = oidSuffix; 
		}
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// Two power rows, labelled for example "Power 1" and "Power 2". Each row is a list of
		// column widgets keyed by "power%s…" with the index filled in.
		Vector<String> rowNamePower = new Vector<String>();
		Vector< Vector<MibPropertyForm> > vtDataPower = new Vector< Vector<MibPropertyForm> >();
		for(int i=1; i<=2; i++) {
			rowNamePower.add(Language.Power + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Only Ch08 and Ch20 get a power type column; for Ch04A each power row holds the
			// status column alone.
			if(agent.isCh08() || agent.isCh20()) {
				vtRowData.add(agentNode.getMibProperty("power%sType", null, suffix, new Object[] {i}, null).getMibColumn());	
			}
			vtRowData.add(agentNode.getMibProperty("power%sStatus", null, suffix, new Object[] {i}, null).getMibColumn());
			vtDataPower.add(vtRowData);
		}
		JPanel panPower = panel.getMibHorizonTable(rowNamePower, vtDataPower);
		
		JPanel panFan1 = null;
		JPanel panFan2 = null;
		// Ch08 shows four fans in two tables of two rows each. Ch20 shows one table with fans 1
		// and 2, and Ch04A shows no fan table.
		if(agent.isCh08()) {
			Vector<String> rowNameFan = new Vector<String>();
			Vector< Vector<MibPropertyForm> > vtDataFan = new Vector< Vector<MibPropertyForm> >();
			// i is a char, so the label concatenates left to right to "Fan 1a" or "Fan 1b", and
			// the key argument "1" + i becomes the string "1a" or "1b". getLedIcon reads these
			// same fan1a/fan1b status keys for FAN1.
			for(char i='a'; i<='b'; i++) {
				rowNameFan.add(Language.Fan + " " + 1 + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("fan%sRPM", null, suffix, new Object[] {"1" + i}, null).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("fan%sStatus", null, suffix, new Object[] {"1" + i}, null).getMibColumn());
				vtDataFan.add(vtRowData);
			}
			panFan1 = panel.getMibHorizonTable(rowNameFan, vtDataFan);
			
			rowNameFan = new Vector<String>();
			vtDataFan = new Vector< Vector<MibPropertyForm> >();
			for(char i='a'; i<='b'; i++) {
				rowNameFan.add(Language.Fan + " " + 2 + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("fan%sRPM", null, suffix, new Object[] {"2" + i}, null).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("fan%sStatus", null, suffix, new Object[] {"2" + i}, null).getMibColumn());
				vtDataFan.add(vtRowData);
			}
			panFan2 = panel.getMibHorizonTable(rowNameFan, vtDataFan);
		}
		else if(agent.isCh20()) {
			Vector<String> rowNameFan = new Vector<String>();
			Vector< Vector<MibPropertyForm> > vtDataFan = new Vector< Vector<MibPropertyForm> >();
			for(int i=1; i<=2; i++) {
				rowNameFan.add(Language.Fan + " " + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("fan%sRPM", null, suffix, new Object[] {i}, null).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("fan%sStatus", null, suffix, new Object[] {i}, null).getMibColumn());
				vtDataFan.add(vtRowData);
			}
			panFan1 = panel.getMibHorizonTable(rowNameFan, vtDataFan);
		}
		
		// Power and fan tables sit side by side in one GridBag row, each separated by a 10-pixel
		// strut. The fan tables are added only when they were built.
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new GridBagLayout());
		GridBagConstraints gcStatus = new GridBagConstraints();
		gcStatus.anchor = GridBagConstraints.NORTHWEST;
		panStatus.add(panPower, gcStatus);
		if(panFan1 != null) {
			panStatus.add(Box.createHorizontalStrut(10), gcStatus);
			panStatus.add(panFan1, gcStatus);	
		}
		if(panFan2 != null) {
			panStatus.add(Box.createHorizontalStrut(10), gcStatus);
			panStatus.add(panFan2, gcStatus);	
		}
		
		
		

		// Setting Panel
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		
		// Lexicographic string comparison: "5.60" and "5.53" pass, while "5.52" does not. Passing
		// versions get the two fan type forms, each on a row of its own.
		if(nmc.compareTo("5.53") >= 0) {						
			gcSetting.gridwidth = GridBagConstraints.REMAINDER;
			// These keys append the plain oidSuffix, not the chassis-specific suffix used for the
			// status tables.
			panSetting.add(agentNode.getMibProperty("fan1Type" + oidSuffix, Language.Fan1Type).getMibForm(), gcSetting);
			panSetting.add(agentNode.getMibProperty("fan2Type" + oidSuffix, Language.Fan2Type).getMibForm(), gcSetting);
		}
		
		// A form added with gridwidth 1, followed by a label added with REMAINDER, places the form
		// and its explanatory label on one row. The label's left inset of 5 is then reset to 0
		// before the next form.
		gcSetting.gridwidth = 1;
		panSetting.add(agentNode.getMibProperty("redundancy", null, oidSuffix).getMibForm(), gcSetting);
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		gcSetting.insets.left = 5;
		panSetting.add(new JLabel(Language.Msg3), gcSetting);		

		gcSetting.gridwidth = 1;
		gcSetting.insets.left = 0;
		panSetting.add(agentNode.getMibProperty("remotedevicepolling" + oidSuffix, Language.RemoteDevicePolling).getMibForm(), gcSetting);
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		gcSetting.insets.left = 5;
		panSetting.add(new JLabel(Language.Msg324), gcSetting);
		
		

		// Configuration Panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// The Setting group is built for every model but is added to the page only when the server
		// agent's deviceType equals 40 and Version.isZelax() is false.
		if(agentNode.serverAgent.deviceType==40 && !Version.isZelax()) {
			panConfig.add(panSetting, consts);	
		}
		
		// Trailing glue with weighty 1 absorbs the spare vertical space, keeping the groups pinned
		// to the top of the page.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panConfig.add(Box.createGlue(), consts);
			
		return panel;
	}

	private MibConfigPanel getPropPanelSystem_CH02SMT(String panName, String oidSuffix) 
	{
		// This builder is only reached for Ch02SMT, so the suffix is fixed rather than chosen by
		// model.
		String suffix = "CH02SMT" + oidSuffix;
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		Vector<String> rowNamePower = new Vector<String>();
		Vector< Vector<MibPropertyForm> > vtDataPower = new Vector< Vector<MibPropertyForm> >();
		for(int i=1; i<=2; i++) {
			rowNamePower.add(Language.Power + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Ch02SMT power rows carry four columns: type, status, voltage and current.
			vtRowData.add(agentNode.getMibProperty("power%sType", null, suffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("power%sStatus", null, suffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("power%sVolt", null, suffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("power%sCurr", null, suffix, new Object[] {i}, null).getMibColumn());
			vtDataPower.add(vtRowData);
		}
		JPanel panPower = panel.getMibHorizonTable(rowNamePower, vtDataPower);
		
		Vector<String> rowNameFan = new Vector<String>();
		Vector< Vector<MibPropertyForm> > vtDataFan = new Vector< Vector<MibPropertyForm> >();
		for(int i=1; i<=2; i++) {
			rowNameFan.add(Language.Fan + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("fan%sRPM", null, suffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("fan%sStatus", null, suffix, new Object[] {i}, null).getMibColumn());
			vtDataFan.add(vtRowData);
		}
		JPanel panFan = panel.getMibHorizonTable(rowNameFan, vtDataFan);
		
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new GridBagLayout());
		GridBagConstraints gcStatus = new GridBagConstraints();
		gcStatus.anchor = GridBagConstraints.NORTHWEST;
		panStatus.add(panPower, gcStatus);
		panStatus.add(Box.createHorizontalStrut(10), gcStatus);
		panStatus.add(panFan, gcStatus);
	
		


		// Setting Panel
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		// fanCtrl uses the Ch02SMT suffix and takes a full row; the polling form and its label
		// share the next row.
		panSetting.add(agentNode.getMibProperty("fanCtrl", null, suffix).getMibForm(), gcSetting);

		gcSetting.gridwidth = 1;
		panSetting.add(agentNode.getMibProperty("remotedevicepolling" + oidSuffix, Language.RemoteDevicePolling).getMibForm(), gcSetting);
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		gcSetting.insets.left = 5;
		panSetting.add(new JLabel(Language.Msg324), gcSetting);
		
		

		// Configuration Panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panConfig.add(Box.createGlue(), consts);
			
		return panel;
	}	
	
	private MibConfigPanel getPropPanelDateTime(String panName, String oidSuffix) 
	{
		AgentFRM220 agent = (AgentFRM220) agentNode;
		String suffix = null;
		// Same model-to-suffix mapping as the Alarm page. Ch02, Ch04 and Ch20 all use the bare
		// oidSuffix here.
		if(agent.isCh02SMT()) {
			suffix = "CH02SMT" + oidSuffix;
		}
		else if(agent.isCh04A()) {
			suffix = "CH04A" + oidSuffix;	
		}
		else if(agent.isCh08()) {
			suffix = "CH08" + oidSuffix;
		}
		else { 
			suffix = oidSuffix; 
		}
		MibConfigPanel panel = new MibConfigPanel(panName);

		
		// Setting Panel
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0,1));
		panSetting.add( agentNode.getMibProperty("curDateTime", null, suffix).getMibForm());
		panSetting.add( agentNode.getMibProperty("timeServerIP", null, suffix).getMibForm());
		panSetting.add( agentNode.getMibProperty("timeZone", null, suffix).getMibForm());
		panSetting.add( agentNode.getMibProperty("autoRecvTime", null, suffix).getMibForm());
		
		

		// Configuration Panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		// The syncTime button sits below the settings group, keyed with the same chassis suffix.
		panConfig.add( agentNode.getMibProperty("syncTime", null, suffix).getMibButton(), consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	private MibConfigPanel getPropPanelAlarm(String panName, String oidSuffix) 
	{
		AgentFRM220 agent = (AgentFRM220)agentNode;
		String nmc = agent.getCardFW_NMC(this.getRack());
		String suffix = null;
		if(agent.isCh02SMT()) {
			suffix = "CH02SMT" + oidSuffix;
		}
		else if(agent.isCh04A()) {
			suffix = "CH04A" + oidSuffix;	
		}
		else if(agent.isCh08()) {
			suffix = "CH08" + oidSuffix;
		}
		else { 
			suffix = oidSuffix; 
		}
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		

		// Status Panel
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add( agentNode.getMibProperty("alarm1Status", null, suffix).getMibForm());
		panStatus.add( agentNode.getMibProperty("alarm2Status", null, suffix).getMibForm());
		
		// Setting Panel
		JPanel panDefine1 = panel.new ConfigPanel(Language.AlarmSetting+" 1", new GridBagLayout());
		JPanel panDefine2 = panel.new ConfigPanel(Language.AlarmSetting+" 2", new GridBagLayout());
		
		// Builds identical groups for alarm 1 and alarm 2; i fills the %s in every "alarm%s…" and
		// "user%s…" key.
		for(int i=1; i<=2; i++) 
		{
			

			// Alarm Panel
			JPanel panSetting = (JPanel) panel.new ConfigPanel(new GridLayout(0,1));

			// Ch02/Ch04 pass both "power-fail" and "fan-fail" as items to ignore, and Ch04A passes
			// only "fan-fail". This matches which models get power and fan checkboxes in the
			// chassis panel below.
			if(agent.isCh02() || agent.isCh04())
			{
				String[] ignoreItems = new String[] { "power-fail", "fan-fail" };
				panSetting.add( agentNode.getMibProperty("alarm%sMode", null, oidSuffix, new Object[] {i}, null).getMibForm(false, ignoreItems, false));
			}
			else if(agent.isCh04A())
			{
				String[] ignoreItems = new String[] { "fan-fail" };
				panSetting.add( agentNode.getMibProperty("alarm%sMode", null, oidSuffix, new Object[] {i}, null).getMibForm(false, ignoreItems, false));
			}
			else if(agent.isCh02SMT() || agent.isCh08() || agent.isCh20()) 
			{
				panSetting.add( agentNode.getMibProperty("alarm%sMode", null, oidSuffix, new Object[] {i}, null).getMibForm(false, false) );
			}


			// Chassis Panel
			JPanel panChassis = (JPanel) panel.new ConfigPanel(new GridLayout(0,2,5,0));
			panChassis.setBorder(BorderFactory.createEtchedBorder());
			panChassis.setBackground(UIFormatter.COLOR_PANEL);
			// Power checkboxes go to Ch02SMT, Ch04A, Ch08 and Ch20; fan checkboxes go to the same
			// models except Ch04A.
			if(agent.isCh02SMT() || agent.isCh04A() || agent.isCh08() || agent.isCh20()) 
			{
				panChassis.add( agentNode.getMibProperty("user%sPower1", null, oidSuffix, new Object[] {i}, null).getMibCheckBoxColor(4) );
				panChassis.add( agentNode.getMibProperty("user%sPower2", null, oidSuffix, new Object[] {i}, null).getMibCheckBoxColor(4) );
			}
			if(agent.isCh02SMT() || agent.isCh08() || agent.isCh20()) 
			{
				panChassis.add( agentNode.getMibProperty("user%sFan1", null, oidSuffix, new Object[] {i}, null).getMibCheckBoxColor(4) );
				panChassis.add( agentNode.getMibProperty("user%sFan2", null, oidSuffix, new Object[] {i}, null).getMibCheckBoxColor(4) );
			}
			

			// Local Panel
			String suffixLocal = "Local"+oidSuffix;
			JPanel panLocal = (JPanel) panel.new ConfigPanel(new GridLayout(0,2,5,0));
			panLocal.setBorder(BorderFactory.createEtchedBorder());
			panLocal.setBackground(UIFormatter.COLOR_PANEL);
			panLocal.add( agentNode.getMibProperty("user%sUtpLinkDN", null, suffixLocal, new Object[] {i}, null).getMibCheckBoxColor(4));
			panLocal.add( agentNode.getMibProperty("user%sFxLinkDN", null, suffixLocal, new Object[] {i}, null).getMibCheckBoxColor(4));
			panLocal.add( agentNode.getMibProperty("user%sFEF", null, suffixLocal, new Object[] {i}, null).getMibCheckBoxColor(4));
			panLocal.add( agentNode.getMibProperty("user%sRemoPWRAB", null, suffixLocal, new Object[] {i}, null).getMibCheckBoxColor(4));
			panLocal.add( agentNode.getMibProperty("user%sSignalLoss", null, suffixLocal, new Object[] {i}, null).getMibCheckBoxColor(4));
			// The sync-loss checkbox appears only when the firmware string compares at or above
			// "5.53", in both the local and the remote panel.
			if (nmc.compareTo("5.53") >= 0) {
				panLocal.add( agentNode.getMibProperty("user%sSyncLoss", null, suffixLocal, new Object[] {i}, null).getMibCheckBoxColor(4));
			}			

			
			// Remote Panel
			String suffixRemote = "Remote"+oidSuffix;
			JPanel panRemote = (JPanel) panel.new ConfigPanel(new GridLayout(0,2,5,0));
			panRemote.setBorder(BorderFactory.createEtchedBorder());
			panRemote.setBackground(UIFormatter.COLOR_PANEL);
			panRemote.add( agentNode.getMibProperty("user%sUtpLinkDN", null, suffixRemote, new Object[] {i}, null).getMibCheckBoxColor(4));
			// The only checkbox here passing a non-null last argument, " *".
			panRemote.add( agentNode.getMibProperty("user%sFxLinkDN", null, suffixRemote, new Object[] {i}, " *").getMibCheckBoxColor(4));
			panRemote.add( agentNode.getMibProperty("user%sSignalLoss", null, suffixRemote, new Object[] {i}, null).getMibCheckBoxColor(4));
			if (nmc.compareTo("5.53") >= 0) {
				panRemote.add( agentNode.getMibProperty("user%sSyncLoss", null, suffixRemote, new Object[] {i}, null).getMibCheckBoxColor(4));
			}			
			
		

			// Alarm Setting layout
			JPanel panDefine = i==1? panDefine1 : panDefine2;
			GridBagConstraints consts = new GridBagConstraints();
			consts.anchor = GridBagConstraints.NORTHWEST;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panDefine.add(panSetting, consts);
			panDefine.add(Box.createVerticalStrut(10), consts);
			
			// From here on every row stretches both ways with extra internal height of 20. The
			// mode form and strut above were added before these settings and keep their natural
			// size.
			consts.fill = GridBagConstraints.BOTH;
			consts.weightx = 1;
			consts.weighty = 1;
			consts.ipady = 20;
			if(agent.isCh02SMT() || agent.isCh04A() || agent.isCh08() || agent.isCh20()) 
			{
				// The label takes one cell and the panel takes the rest of the row, giving a
				// two-column label and content grid.
				consts.gridwidth = 1;
				panDefine.add(UIFormatter.getLabel(Language.Chassis, 2), consts);
				consts.gridwidth = GridBagConstraints.REMAINDER;
				panDefine.add(panChassis, consts);
			}

			consts.gridwidth = 1;
			panDefine.add(UIFormatter.getLabel(Language.Local, 2), consts);
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panDefine.add(panLocal, consts);

			consts.gridwidth = 1;
			panDefine.add(UIFormatter.getLabel(Language.Remote, 2), consts);
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panDefine.add(panRemote, consts);
			
			// gridwidth is still REMAINDER from the remote row, so this note spans its own full
			// row.
			panDefine.add(UIFormatter.getLabel(Language.Msg22, 3), consts);
		}
		

		// Configuration Panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// Alarm groups 1 and 2 are placed side by side beneath the status row: group 1 with
		// gridwidth 1, group 2 closing the row.
		consts.gridwidth = 1;
		panConfig.add(panDefine1, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panDefine2, consts);
		
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panConfig.add(Box.createGlue(), consts);
			
		return panel;	
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix) 
	{
		// No global buttons are supplied, so the function panel is built from an empty list.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LED_NAME[] getLedNames() 
	{
		AgentFRM220 agent = (AgentFRM220) agentNode;

		// List order is the order the LEDs are returned. Ch02 and Ch04 get the same three LEDs,
		// and only Ch20 gets STK. An unmatched model yields an empty array.
		ArrayList<LedPanel.LED_NAME> ls = new ArrayList<LedPanel.LED_NAME>();
		if(agent.isCh02()) {
			ls.add(LED_NAME.ALM1);
			ls.add(LED_NAME.ALM2);
			ls.add(LED_NAME.ACT);
		}
		else if(agent.isCh02SMT()) {
			ls.add(LED_NAME.PWR1);
			ls.add(LED_NAME.PWR2);
			ls.add(LED_NAME.FAN1);
			ls.add(LED_NAME.FAN2);
			ls.add(LED_NAME.ALM1);
			ls.add(LED_NAME.ALM2);
			ls.add(LED_NAME.ACT);
		}
		else if(agent.isCh04()) {
			ls.add(LED_NAME.ALM1);
			ls.add(LED_NAME.ALM2);
			ls.add(LED_NAME.ACT);
		}
		else if(agent.isCh04A()) {
			ls.add(LED_NAME.PWR1);
			ls.add(LED_NAME.PWR2);
			ls.add(LED_NAME.ALM1);
			ls.add(LED_NAME.ALM2);
			ls.add(LED_NAME.ACT);
		}
		else if(agent.isCh08()) {
			ls.add(LED_NAME.PWR1);
			ls.add(LED_NAME.PWR2);
			ls.add(LED_NAME.FAN1);
			ls.add(LED_NAME.FAN2);
			ls.add(LED_NAME.ALM1);
			ls.add(LED_NAME.ALM2);
			ls.add(LED_NAME.ACT);
		}
		else if(agent.isCh20()) {
			ls.add(LED_NAME.PWR1);
			ls.add(LED_NAME.PWR2);
			ls.add(LED_NAME.FAN1);
			ls.add(LED_NAME.FAN2);
			ls.add(LED_NAME.ALM1);
			ls.add(LED_NAME.ALM2);
			ls.add(LED_NAME.STK);
			ls.add(LED_NAME.ACT);
		}
		return ls.toArray(new LED_NAME[0]);
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed) 
	{
		AgentFRM220 agent = (AgentFRM220) agentNode;
	
		// Any case that does not return falls through to the black icon at the end.
		switch(ledName) 
		{
			case ACT:
				// ACT is green only when the agent reports "Connected", ignoring case, and
				// isFlashLed is true; any other call gives black.
				String connect = this.agentNode.getMibPropertyValue("Connect");
				if(connect.equalsIgnoreCase("Connected")
						&&	isFlashLed)
					return LedPanel.LED_GREEN;
				
				break;
			case STK:
				// STK is lit only on Ch20 when stackIn reads "yes", ignoring case.
				if(agent.isCh20()) { 
					String stack = this.agentNode.getMibPropertyValue("stackIn");
					if(stack.equalsIgnoreCase("yes")) 
						return LedPanel.LED_GREEN;
				}
				break;
			case PWR1:
			case PWR2:
				// getInterfaceIndex gives 1 or 2 for PWR1/PWR2, and the index is spliced into the
				// key, for example "power1StatusCH08" plus the suffix.
				int index = ledName.getInterfaceIndex();
				// index and status are declared in this case but scoped to the whole switch, so
				// the later cases reuse them.
				String status = null;
				if(agent.isCh02SMT()) {
					status = this.agentNode.getMibPropertyValue("power"+index+"StatusCH02SMT"+oidSuffix);
				}
				else if(agent.isCh04A()) {
					status = this.agentNode.getMibPropertyValue("power"+index+"StatusCH04A"+oidSuffix);
				}
				else if(agent.isCh08()) {
					status = this.agentNode.getMibPropertyValue("power"+index+"StatusCH08"+oidSuffix);
				}
				else if(agent.isCh20()) { 
					status = this.agentNode.getMibPropertyValue("power"+index+"Status"+oidSuffix);
				}
				// Models without a branch above (Ch02, Ch04) leave status null and the power LED
				// black; a match with "ok" in any case gives green.
				if(status != null
						&& status.equalsIgnoreCase("ok"))
					return LedPanel.LED_GREEN;
					
				break;
				
			case FAN1:
			case FAN2:
				index = ledName.getInterfaceIndex();
				if(agent.isCh02SMT()) {
					status = this.agentNode.getMibPropertyValue("fan"+index+"StatusCH02SMT"+oidSuffix);
					// These comparisons are case sensitive. On Ch02SMT, "OK" is steady green, and
					// any other value except "OFF" is green only on flash calls, so it shows as
					// green or black depending on isFlashLed.
					if(status.equals("OK")) {
						return LedPanel.LED_GREEN;
					}
					else if(!status.equals("OFF") && isFlashLed) {
						return LedPanel.LED_GREEN;
					}
				}
				else if(agent.isCh08()) { 
					// FAN1 combines fans 1a and 1b, and FAN2 combines fans 2a and 2b; the LED is
					// green only if both report "ok".
					boolean fanaOk = this.agentNode.isMibPropertyInCondition("fan"+index+"aStatusCH08"+oidSuffix, "ok");
					boolean fanbOk = this.agentNode.isMibPropertyInCondition("fan"+index+"bStatusCH08"+oidSuffix, "ok");
					if(fanaOk && fanbOk)
						return LedPanel.LED_GREEN;
					
				}
				else if(agent.isCh20()) { 
					status = this.agentNode.getMibPropertyValue("fan"+index+"Status"+oidSuffix);
					// Ch20 uses the bare key and needs exact lowercase "ok".
					if(status.equals("ok"))
						return LedPanel.LED_GREEN;
				}
				break;				
			case ALM1:
			case ALM2:
				index = ledName.getInterfaceIndex();
				// status is reset here so that a model with no matching branch below leaves it
				// null and the LED black.
				status = null;
				if(agent.isCh02SMT()) {
					status = this.agentNode.getMibPropertyValue("alarm"+index+"StatusCH02SMT"+oidSuffix);
				}
				else if(agent.isCh04A()) {
					status = this.agentNode.getMibPropertyValue("alarm"+index+"StatusCH04A"+oidSuffix);
				}
				else if(agent.isCh08()) {
					status = this.agentNode.getMibPropertyValue("alarm"+index+"StatusCH08"+oidSuffix);
				}
				else if(agent.isCh02() || agent.isCh04() || agent.isCh20()) {
					status = this.agentNode.getMibPropertyValue("alarm"+index+"Status"+oidSuffix);
				}
				// Alarm LEDs are the only red ones: an "active" status in any case gives red,
				// anything else gives black.
				if(status != null
						&& status.equalsIgnoreCase("active"))
					return LedPanel.LED_RED;
				break;
			default:
				break;
		}
		
		// Default colour for every LED and state not matched above.
		return LedPanel.LED_BLACK;
	}
}
