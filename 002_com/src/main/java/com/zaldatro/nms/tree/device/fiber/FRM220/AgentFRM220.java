/*
 * Represents one FRM220 agent in the device tree. It sizes the rack array from the chassis slot
 * count, and `checkEquipChildren` then rescans that array to add or remove racks that answer a
 * hardware-version MIB property. Alarm and performance location strings are turned into
 * colon-separated structure ids that `getEquipment` resolves. Card queries are delegated to
 * `serverAgent` cast to `EmsAgent_FRM220`, and `createCard` picks a card class from the reported
 * card type. `createEquipChildren` must run before `checkEquipChildren`, which walks the array it
 * allocates.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_FRM220;
import com.zaldatro.nms.client.performance.Performance_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AgentFRM220 extends AgentNode {
	
	/**
	 * Later methods cast `serverAgent` to `EmsAgent_FRM220`, so the agent passed here must be of
	 * that type or those casts throw `ClassCastException`.
	 */
	public AgentFRM220(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}
	
	/**
	 * 创建下级对象列表
	 */
	@Override
	protected void createEquipChildren() {
		// Only a 20-slot chassis gets ten rack entries; any other slot count gets one, so the
		// rescan probes rack 0 alone. Entries start null and are filled in by
		// `checkEquipChildren`.
		if(getChassisSlotNum() == 20) {
			//20槽机框,支持堆叠
			equipChildren = new RackFRM220[10];
		} else {
			//非20槽机框，不支持堆叠
			equipChildren = new RackFRM220[1];
		}
	}

	/**
	 * 机框个数为动态变化时使用
	 * @return 机框列表是否有变动
	 */
	@Override
	protected boolean checkEquipChildren() {
		boolean isStructureChanged = false;//判断在重新扫描机框时，网管的机框列表是否有变化
		// Each rack index is probed on its own, and the chassis type and slot count are read again
		// on every pass of the loop.
		for(int rackId=0; rackId<equipChildren.length; rackId++) {
			boolean isCh04A = (getMibPropertyValue("chassisType.0").equals("ch04A"));
			// An 8-slot chassis reads `snmpHWVerCH08`, a ch04A chassis reads `snmpHWVerCH04A`, and
			// any other chassis reads `snmpHWVer`. For example, rack 3 on a 20-slot chassis
			// queries "snmpHWVer.3".
			String propName = (getChassisSlotNum() == 8)
					? "snmpHWVerCH08" : (isCh04A ? "snmpHWVerCH04A" : "snmpHWVer");
			String snmpHWVer = getMibPropertyValue(propName+"."+rackId);
			// A null or empty hardware version means no rack answered at this index.
			if(snmpHWVer == null || snmpHWVer.equals("")) {
				//未检测到此机框
				if(equipChildren[rackId] != null) {
					//发现机框已被移除
					//删除此机框
					remove(equipChildren[rackId]);
					// Only a change in either direction sets the flag; a rack that was present and
					// still answers, or absent and still silent, leaves it untouched.
					isStructureChanged = true;
				}
			} else {
				//此机框为null是，表示在机框列表中不存在此机框
				//且在此插槽中发现机框
				if(equipChildren[rackId] == null) {
					//增加此机框入机框列表
					equipChildren[rackId] = new RackFRM220(this, rackId);
					isStructureChanged = true;
				}
			}
		}
		// True when at least one rack was added or removed during this scan, false when every
		// index matched its earlier state.
		return isStructureChanged;
	}
	
	/**
	 * 将告警或性能中的位置字符串转换为机框列表中对应的设备对象
	 * @param location 告警或性能时的位置
	 * @return 在机框列表中返回对应的设备对象
	 */
	@Override
	public DeviceNode getEquipByLocation(String location) {
		// All four indices start at -1, meaning the location did not name that level; only indices
		// that were set are appended to the structure id.
		int rackId = -1;
		int siteId = -1;
		int slotId = -1;
		int remoteLinkId = -1;//0-A, 1-B
		// The location is split on spaces into tokens of the form name or name:id, for example
		// "Rack:0 Local Slot:3".
		for(String equipment : location.split(" ")) {
			String[] equipParts = equipment.split(":");
			String equipName = equipParts[0];
			// A token without a colon yields a null id; a Rack or Slot token in that form makes
			// `Integer.parseInt` throw `NumberFormatException`.
			String equipId = (equipParts.length >= 2) ? equipParts[1] : null;
			if(equipName.equalsIgnoreCase(Language.Rack)) {
				rackId = Integer.parseInt(equipId);
			} else if (equipName.equalsIgnoreCase(Language.Slot)) {
				// Slot numbers in the location are one-based, while the structure id is
				// zero-based, so "Slot:3" becomes 2.
				slotId = Integer.parseInt(equipId)-1;
			} else if(equipName.equalsIgnoreCase(Language.Local)) {
				siteId = 0;
			} else if(equipName.startsWith(Language.Remote)) {
				// A Remote token may end in a link letter: the last character minus 'A' gives the
				// link, so a trailing 'B' gives 1. A bare Remote token leaves `remoteLinkId` at
				// -1.
				siteId = 1;
				if(!equipName.equalsIgnoreCase(Language.Remote)) {
					remoteLinkId = equipName.charAt(equipName.length() - 1) - 'A';
				}
			}
		}
		// Worked example: with `dbId` 5, "Rack:0 Local Slot:3" builds "5:0:0:2", which
		// `getEquipment` looks up among the tree nodes.
		String equipStructureId = ""+serverAgent.dbId;
		equipStructureId += (rackId != -1) ? (":"+rackId) : "";
		equipStructureId += (siteId != -1) ? (":"+siteId) : "";
		equipStructureId += (slotId != -1) ? (":"+slotId) : "";
		equipStructureId += (remoteLinkId != -1) ? (":"+remoteLinkId) : "";
		return getEquipment(equipStructureId);
	}
	
	/**
	 * 获取机框槽位数
	 */
	public int getChassisSlotNum() {
		// The slot count is asked of the EMS agent with this node passed along, not read from a
		// MIB property here.
		return ((EmsAgent_FRM220)serverAgent).getChassisSlotNum(this);
	}
	
	/**
	 * 判断是否支持堆叠
	 * @return true-支持堆叠
	 */
	public boolean isStackable() {
		// True only when the `chassisType` property equals "ch20" exactly.
		return getMibPropertyValue("chassisType").equals("ch20");//20槽机框类型
	}
	
	/**
	 * 获得当前槽位板卡的类型
	 * @param rackId 机框号
	 * @param siteId 站点
	 * @param slotId 槽位号
	 * @param remoteLinkId 远端Link计数
	 * @return 槽位上板卡的类型
	 */
	public EmsAgent_FRM220.Card getCardType(int rackId, int siteId, int slotId, int remoteLinkId) {
		// This and the following card queries all delegate to the FRM220 EMS agent with the same
		// four indices, adding this node as the last argument.
		return ((EmsAgent_FRM220)serverAgent).getCard(rackId, siteId, slotId, remoteLinkId,this);
	}
	
	/**
	 * 获取槽位对象MIB OID公共前缀
	 * @param rackId 机框号
	 * @param siteId 站点
	 * @param slotId 槽位号
	 * @param remoteLinkId 远端Link计数
	 * @return MIB OID公共前缀
	 */
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId) {
		return ((EmsAgent_FRM220)serverAgent).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId,this);
	}
	
	/**
	 * 槽位对象MIB索引
	 * @param rackId 机框号
	 * @param siteId 站点
	 * @param slotId 槽位号
	 * @param remoteLinkId 远端Link计数
	 * @return MIB索引
	 */
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId) {
		return ((EmsAgent_FRM220)serverAgent).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, this);
	}
	
	/**
	 * 槽位对象是否存在
	 * @param rackId 机框号
	 * @param siteId 站点
	 * @param slotId 槽位号
	 * @param remoteLinkId 远端Link计数
	 * @return true-存在，false-不存在
	 */
	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId) {
		return ((EmsAgent_FRM220)serverAgent).getCardActive(rackId, siteId, slotId, remoteLinkId, this);
	}
	
	/**
	 * 获取槽位上的Link数量
	 * @param rackId 机框号
	 * @param slotId 槽位号
	 * @return Link数量
	 */
	public int getCardLocalLinkNum(int rackId, int slotId) {
		// Unlike the other card queries, this one takes no site or link, only rack and slot.
		return ((EmsAgent_FRM220)serverAgent).getCardLocalLinkNum(rackId, slotId, this);
	}
	
	/**
	 * 获取槽位上板卡的名字
	 * @param rackId 机框号
	 * @param siteId 站点
	 * @param slotId 槽位号
	 * @param remoteLinkId 远端Link计数
	 * @return 返回槽位上的板卡名字，名字前不含生产厂商 前缀 FRM220-
	 */
	public String getCardName(int rackId, int siteId, int slotId, int remoteLinkId) {
		//processor槽位
		if(slotId == 1)
			return (Version.VERSION == 4) ? "MNT" : "NMC";
	
		// For site 0 the name comes from `localCardName.rack.slot`. On a remote site, link 1 reads
		// `remoteBCardName`, and every other link value, including -1 and 0, reads
		// `remoteCardName`.
		String propName = null;
		if(siteId == 0) {
			propName = "localCardName."+rackId+"."+slotId;
		} else {
			switch(remoteLinkId) {
			case 1:
				propName = "remoteBCardName."+rackId+"."+slotId;
				break;
			default:
				propName = "remoteCardName."+rackId+"."+slotId;
				break;
			}
		}
		// A null or empty name, or one equal to "Empty" after trimming (ignoring case), is
		// reported as `Language.Empty`.
		String cardName = agentNode.getMibPropertyValue(propName);
		if(cardName == null || cardName.equals(""))
			return Language.Empty;
		
		cardName = cardName.trim();
		
		if(cardName.equalsIgnoreCase("Empty"))
			return Language.Empty;
	
		// Any other name is shortened for display by `getCardName_GetUIName`.
		return getCardName_GetUIName(cardName); 
	}
	
	/**
	 * 获得板卡在界面上显示的名字
	 */
	public static String getCardName_GetUIName(String cardName) {
		// Only the exact name "FRM220-E1-Data" is mapped whole. Every other name goes through the
		// replacements in order, each replacing all occurrences; for example "FRM220-1000EAS"
		// becomes "1000EAS" and "CWDM8-MUX" becomes "8MUX".
		cardName = cardName.trim();
		if(cardName.equals("FRM220-E1-Data")) {
			cardName = "E1/DATA";
		} else {
			cardName = cardName.replace("FRM220-", "");
			cardName = cardName.replace("FRM220A-", "");
			cardName = cardName.replace("FRM220 OFC-", "");
			cardName = cardName.replace("FTH4-", "");
			cardName = cardName.replace("2CH Edge WDMM", "2 Edge WDM");
			cardName = cardName.replace("CWDM8-", "8");
			cardName = cardName.replace("CWDM16-", "16");
		}
		return cardName;
	}
	
	/**
	 * 获取槽位上板卡的别名
	 * @param rackId 机框号
	 * @param siteId(0-本端,1-远端) 站点
	 * @param slotId 槽位号
	 * @param remoteLinkId 远端Link计数,0表示A, 1表示B
	 * @return 返回槽位上的板卡的别名
	 */
	public String getCardAliasName(int rackId, int siteId, int slotId, int remoteLinkId) {
		// The link letter is appended only on a remote site with a link above 0. For example, site
		// 1, link 1, rack 0, slot 4 reads `aliasRemoteB.0.4`, while link 0 or -1 reads
		// `aliasRemote.0.4`, and site 0 ignores the link.
		String propName = (siteId == 0) ? "aliasLocal" : "aliasRemote";
		if(siteId == 1 && remoteLinkId > 0)
			propName += (char)('A'+remoteLinkId);
		propName += "."+rackId+"."+slotId;
		String aliasName = agentNode.getMibPropertyValue(propName);
		// An empty alias is returned as null so callers can tell that no alias is set.
		if(aliasName.equals(""))
			aliasName = null;
		return aliasName;
	}

	/**
	 * 为槽位建立对应类型的板卡对象
	 */
	public SlotFRM220 createCard(DeviceNode deviceNode, int slotId) {
		// -1 marks a card that is not on a remote link.
		return createCard(deviceNode, slotId, -1);
	}
	
	public SlotFRM220 createCard(DeviceNode deviceNode, int slotId, int remoteLinkId) {
		// Rack and site are taken from the parent node, so the same slot number resolves
		// differently under local and remote sites.
		int rackId = deviceNode.getRack();
		int siteId = deviceNode.getSide();

		AgentFRM220 agentNode = (AgentFRM220)this.agentNode;
		EmsAgent_FRM220.Card cardType = agentNode.getCardType(rackId, siteId, slotId, remoteLinkId);
		// Local slot 1 always becomes the NMC card, whatever type the agent reports. Every card
		// object receives `slotId-1`, so card objects hold zero-based slots while this method
		// takes one-based ones.
		if(siteId == 0 && slotId == 1) {
			return new CardFRM220_NMC(deviceNode, slotId-1, remoteLinkId, EmsAgent_FRM220.Card.CARD_NMC);
		} else if(siteId == 1 && remoteLinkId == -1 && agentNode.getCardLocalLinkNum(rackId,slotId) > 1) {
			return new CardFRM220_Other(deviceNode, slotId-1, remoteLinkId, cardType);
		} else {
			// Several related card types share one class and keep their exact type through the
			// `cardType` argument passed to it.
			switch(cardType) {
			case CARD_MD40_WA:
			case CARD_MD40_WB:
			case CARD_MD40_5157:
			case CARD_MD40_5561:
			case CARD_MD40_UP02:
			case CARD_MD41_WA:
			case CARD_MD41_WB:
			case CARD_MD80:
			case CARD_MD80_UP01:
			case CARD_2CH_Edge_WDMM:
			case CARD_CWDM16_DMUX:
			case CARD_CWDM8_MUX:
			case CARD_CWDM8_MUXOE:
			case CARD_CWDM16_MUX:
				return new CardFRM220_MD(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_DWDM:
				return new CardFRM220_DWDM(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_OAB15:
				return new CardFRM220_OAB15(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_OPS51:
				return new CardFRM220_OPS51(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_Protection:
				return new CardFRM220_Protection(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_2R4G_2S:
			case CARD_2R4G_3S:
				return new CardFRM220_2R4G(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_3R27G_2S:
			case CARD_3R27G_3S:
				return new CardFRM220_3R27G(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_3R10G_SS:
				return new CardFRM220_3R10G(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_10G_XX:
			case CARD_10G_SX:
			case CARD_10G_SXX:
				// When `Version.VERSION` is 6, the `CardCHT` variant is built instead; the same
				// choice recurs for the 1000EA family and for MSW202/MX210.
				if(Version.VERSION == 6) {
					return new CardCHTFRM220_10G(deviceNode, slotId-1, remoteLinkId, cardType);
				} else {
					return new CardFRM220_10G(deviceNode, slotId-1, remoteLinkId, cardType);
				}
			case CARD_10GE_TX:
			case CARD_10GE_TS:
				return new CardFRM220_10GE(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_16G_3R:
				return new CardFRM220_16G3R(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_1000E_1:
			case CARD_1000ES_1:
			case CARD_1000E_2F:
			case CARD_1000ES_2F:
			case CARD_1000EDS:
				return new CardFRM220_1000EDS(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_1000EA_1:
			case CARD_1000EAS_1:
			case CARD_1000EA_2F:
			case CARD_1000EAS_2F:
			case CARD_1000EAS:
				if(Version.VERSION == 6) {
					return new CardCHTFRM220_1000EAS(deviceNode, slotId-1, remoteLinkId, cardType);
				} else {
					return new CardFRM220_1000EAS(deviceNode, slotId-1, remoteLinkId, cardType);
				}
			case CARD_1000EASX:
				return new CardFRM220_1000EASX(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_1000EASX_1:
				return new CardFRM220_1000EASX_1(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_1000EASX_2F:
				return new CardFRM220_1000EASX_2F(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_1000DS:
				return new CardFRM220_1000DS(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_1000T:
			case CARD_1000TS:
				return new CardFRM220_1000TS(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_1002ES:
				return new CardFRM220_1002ES(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_IMC_1000M:
			case CARD_IMC_100M:
			case CARD_1000M:
			case CARD_100M:
			case CARD_IMC_1000MS:
			case CARD_IMC_100MS:
			case CARD_1000MS:
			case CARD_100MS:
			case CARD_FMC1000MS:
				return new CardFRM220_100M(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_100I:
			case CARD_FMC_100I:
				return new CardFRM220_100I(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_100I_2E:
				return new CardFRM220_100I_2E(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_100IS_2:
				return new CardFRM220_100IS_2(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_GFOM04:
				return new CardFRM220_GFOM04(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_GFOM08:
				return new CardFRM220_GFOM08(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_100A:
			case CARD_100AS:
				return new CardFRM220_100AS(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_100AS_1:
				return new CardFRM220_100AS_1(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_E1DATA:
				return new CardFRM220_E1DATA(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_FXOFXS:
				return new CardFRM220_FXOFXS(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_FXOFXS4:
				return new CardFRM220_FXOFXS4(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_DATA:
				return new CardFRM220_DATA(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_EOE1:
				return new CardFRM220_Eoe1(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_EOE1G:
				return new CardFRM220_Eoe1G(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_EOE1GS:
				return new CardFRM220_Eoe1GS(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_SERIAL:
				return new CardFRM220_SERIAL(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_E1T1:
				return new CardFRM220_E1T1(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_IMUX4T:
			case CARD_IMUX5T:
			case CARD_IMUX8T:
			case CARD_IMUX16T:
			case CARD_IMUX4S:
			case CARD_IMUX5S:
			case CARD_IMUX8S:
			case CARD_IMUX16S:
				return new CardFRM220_4_5_8_16E1ET100(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_DS3E3:
				return new CardFRM220_DS3E3(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_ET100:
				return new CardFRM220_ET100(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_FOM01:
				return new CardFRM220_FOM01(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_FOM04:
				return new CardFRM220_FOM04(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_FSW103:
				return new CardFRM220_FSW103(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_FTEC:
				return new CardFRM220_FTEC(deviceNode, slotId-1, remoteLinkId, cardType);
			case CARD_MSW202:
			case CARD_MX210:
				if(Version.VERSION == 6) {
					return new CardCHTFRM220_MSW202(deviceNode, slotId-1, remoteLinkId, cardType);
				} else {
					return new CardFRM220_MSW202(deviceNode, slotId-1, remoteLinkId, cardType);
				}
			// Any type without its own case, including types added to the enum later, falls back
			// to the generic card.
			default:
				return new CardFRM220_Other(deviceNode, slotId-1, remoteLinkId, cardType);
			}
		}
	}

	/**
	 * 获取配置面板
	 */
	@Override
	public JPanel getConfigurationPanel() {
		// With no children there is nothing to show, and null is returned instead of a panel.
		if(agentNode.getChildCount() == 0)
			return null;
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		for(int rackId = 0; rackId < agentNode.getEquipChildren().length; rackId++) {
			RackFRM220 rackNode = (RackFRM220)agentNode.getEquipChildren()[rackId];
			if(rackNode == null)
				continue;
			// Each rack's children are cast to `SiteFRM220`, and their panels are stacked
			// vertically with a 20-pixel gap after each.
			for(int siteId = 0; siteId < rackNode.getEquipChildren().length; siteId++) {
				SiteFRM220 siteNode = (SiteFRM220)rackNode.getEquipChildren()[siteId];
				panel.add(siteNode.getConfigurationPanel());
				panel.add(Box.createRigidArea(new Dimension(0,20)));
			}
		}
		// The stacked panel is wrapped in a scroll pane, placed in a `BorderLayout` panel, so tall
		// chassis lists can scroll.
		JPanel panTool = new JPanel(new BorderLayout());
		panTool.add(new JScrollPane(panel));
		return panTool;
	}

	@Override
	public JPanel getPerformancePanel() { 
		// Each call builds a new panel bound to this agent; the alarm panels below follow the same
		// pattern.
		return new Performance_FRM220(this);
	}
	
	@Override
	public JPanel getAlarmActivePanel() {
		return new AlarmActive_Device(this);
	}

	@Override
	public JPanel getAlarmPanel() { 
		return new AlarmHistory_FRM220(this);
	}
}
