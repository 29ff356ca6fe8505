/*
 * Models one slot of an SML2000 chassis: it reads the parent agent's MIB values to raise alarm
 * events for that slot and builds its Swing configuration panel. Both main paths branch first on
 * whether the slot is 0 and then on the card type the agent reports for the slot. Most MIB keys
 * get a "." + slot suffix, but slot 0 and card type 24 read agent-level keys with no suffix. The
 * inherited tabIndex field is shared across rebuilds of the configuration panel, so the user's
 * selected tab survives a refresh. Alarm checks return a fresh Vector on every call and keep no
 * state between calls.
 */
package com.zaldatro.nms.tree.device.cwdm.SML2000;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Device-tree node for a single slot; the MIB data it shows and checks comes from the inherited
 * agentNode, which is cast to AgentSML2000 wherever the card type or card name is needed.
 */
public class SlotSML2000 extends DeviceNode {
	public SlotSML2000(DeviceNode parentNode, int slotID) {
		super(parentNode, slotID);
	}

	/**
	 * Returns the inherited equipId; the rest of the class uses this number as the slot index in
	 * alarm locations, tab titles and MIB key suffixes.
	 */
	public int getSlotID() {
		return this.equipId;
	}

	/**
	 * Hands the base class a SlotSML2000-specific description object during node initialisation.
	 */
	protected void initNode() {
		super.initNode(new SlotDescriptionSML2000());
	}

	/**
	 * Intentionally empty: a slot node creates no child equipment nodes of its own.
	 */
	protected void createEquipChildren() {
	}

	/**
	 * Always reports false, because a slot has no child nodes to check.
	 */
	protected boolean checkEquipChildren() {
		return false;
	}

	/**
	 * Builds this slot's current alarm list from MIB string values. Slot 0 reports the fan and
	 * relay alarms. A card type of -1 gives one warning, and a type of 0 gives nothing. Types 2/4,
	 * 3/5 and 24 each get their own link, transmitter and loopback checks. Any other type, such as
	 * 1 or 10, falls to the empty default and yields an empty list. Each value is compared with
	 * equalsIgnoreCase, so the comparison ignores letter case.
	 */
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
		String msg = "";

		int slotID = getSlotID();
		// Default location text such as "Slot:3"; the slot 0 branch replaces it with the
		// control-card label.
		String location = Language.Slot + ":" + slotID;
		// Fetched before the slot 0 test even though the slot 0 branch never uses it; other slots
		// dispatch on it below.
		int cardType = ((AgentSML2000) this.agentNode).getCardType(slotID);

		// Slot 0 carries the control card and fan alarms
		if (slotID == 0) {
			// For slot 0, every event is filed under the control card and fans rather than under a
			// slot number.
			location = Language.ControlCardFans;
			String fanStatus = this.agentNode.getMibPropertyValue("fanStatus");

			// Only the exact value "off" (any case) raises the fan warning; any other value raises
			// nothing here.
			if (fanStatus.equalsIgnoreCase("off")) {
				msg = Language.AlarmMsg1_SigmaLinks + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_WARNING, msg, location,
						this));
			}

			// The two relay values are read without a slot suffix. At most one MINOR event
			// results. Both "nc" gives message 10, major "nc" alone gives message 2, and minor
			// "nc" alone gives message 3. If neither is "nc", no event is added.
			String majorAlarm = this.agentNode.getMibPropertyValue("majorAlarm");
			String minorAlarm = this.agentNode.getMibPropertyValue("minorAlarm");

			if (majorAlarm.equalsIgnoreCase("nc")) {
				if (minorAlarm.equalsIgnoreCase("nc"))
					msg = Language.AlarmMsg10_SigmaLinks + ".";
				else {
					msg = Language.AlarmMsg2_SigmaLinks + ".";
				}
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_MINOR, msg, location, this));
			} else if (minorAlarm.equalsIgnoreCase("nc")) {
				// Reached only when majorAlarm is not "nc" but minorAlarm is.
				msg = Language.AlarmMsg3_SigmaLinks + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_MINOR, msg, location, this));
			}
		} else if (cardType == -1) {
			// A card type of -1 raises a single warning and skips every per-card check.
			msg = Language.AlarmMsg0_SigmaLinks + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(
					NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
		} else if (cardType != 0) {
			// A card type of 0 is excluded by the test above, so that slot raises no alarm at all.
			switch (cardType) {
			// Single-channel card types: a transmit-disabled warning or link-loss alarms for
			// channel 1, followed by a loopback check.
			case 2:
			case 4:
			{
				String ch1FxLink = null;
				String ch1FxClientLink = null;
				String ch1FxLineLink = null;
				String chanLBTest = null;
				String chanLBStatus = null;

				// Keys are suffixed with the slot, e.g. "ch1TxACTStatus.3" for slot 3.
				ch1FxLink = this.agentNode
						.getMibPropertyValue("ch1TxACTStatus." + slotID);

				// A disabled transmitter gives a WARNING and the link values are not even read.
				// Any value other than "disable" goes on to the link check.
				if (ch1FxLink.equalsIgnoreCase("disable")) {
					msg = Language.AlarmMsg14_SigmaLinks + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_WARNING, msg, location,
							this));
				} else {
					// Client and line loss map to three distinct MAJOR messages. Both lost gives
					// message 13, client only gives 12 and line only gives 11. No loss adds
					// nothing.
					ch1FxClientLink = this.agentNode
							.getMibPropertyValue("ch1ClientLink." + slotID);
					ch1FxLineLink = this.agentNode
							.getMibPropertyValue("ch1LineLink." + slotID);

					if (ch1FxClientLink.equalsIgnoreCase("loss")) {
						if (ch1FxLineLink.equalsIgnoreCase("loss")) {
							msg = Language.AlarmMsg13_SigmaLinks + ".";
						} else {
							msg = Language.AlarmMsg12_SigmaLinks + ".";
						}
						vtAlarmEvents.add(new NMSAlarmEventImpl(
								NMSAlarmEventImpl.SEVERITY_MAJOR, msg,
								location, this));
					} else {
						if (ch1FxLineLink.equalsIgnoreCase("loss")) {
							msg = Language.AlarmMsg11_SigmaLinks + ".";
							vtAlarmEvents.add(new NMSAlarmEventImpl(
									NMSAlarmEventImpl.SEVERITY_MAJOR, msg,
									location, this));
						}
					}
				}

				// The loopback check runs whether or not the transmitter was disabled above.
				chanLBTest = this.agentNode
						.getMibPropertyValue("ch1LBTest." + slotID);
				chanLBStatus = this.agentNode.getMibPropertyValue("ch1LBStatus." + slotID);

				// Needs both a test mode other than "off" and a status of "loopback". The chosen
				// test value is shown in brackets, e.g. MsgAlarm50A + "(x)." where x is the raw
				// ch1LBTest value.
				if ((!chanLBTest.equalsIgnoreCase("off")) && (chanLBStatus.equalsIgnoreCase("loopback"))) {
					msg = Language.MsgAlarm50A + "(" + chanLBTest + ").";
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_TESTING, msg,
							location, this));
				}
			}
				// Without this break, a type 2/4 card would fall into the dual-channel checks
				// below.
				break;
			// Dual-channel card types: one combined warning for disabled transmitters, one
			// combined MAJOR for link loss on both channels, and one TESTING event for loopback.
			case 3:
			case 5:
			{
				String ch1FxLink = null;
				String ch2FxLink = null;
				String ch1FxClientLink = null;
				String ch1FxLineLink = null;
				String ch2FxClientLink = null;
				String ch2FxLineLink = null;
				String chanLBTest = null;
				String chanLBStatus = null;

				ch1FxLink = this.agentNode.getMibPropertyValue("ch1TxACTStatus."
						+ slotID);
				ch2FxLink = this.agentNode.getMibPropertyValue("ch2TxACTStatus."
						+ slotID);

				// Picks a single warning: both disabled gives message 16, channel 1 only gives 14,
				// and channel 2 only gives 15.
				if (ch1FxLink.equalsIgnoreCase("disable")) {
					if (ch2FxLink.equalsIgnoreCase("disable")) {
						msg = Language.AlarmMsg16_SigmaLinks + ".";
					} else {
						msg = Language.AlarmMsg14_SigmaLinks + ".";
					}
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_WARNING, msg, location,
							this));
				} else if (ch2FxLink.equalsIgnoreCase("disable")) {
					msg = Language.AlarmMsg15_SigmaLinks + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_WARNING, msg, location,
							this));
				}

				// Collects "Chan n:<msg>, " fragments so that loss on both channels ends up in one
				// event instead of two.
				String allOfMsg = "";

				// Unlike the single-channel case, the link is checked only when the value is
				// exactly "enable". Any value that is neither "enable" nor "disable" skips both
				// the warning and the loss check.
				if (ch1FxLink.equalsIgnoreCase("enable")) {
					ch1FxClientLink = this.agentNode
							.getMibPropertyValue("ch1ClientLink." + slotID);
					ch1FxLineLink = this.agentNode
							.getMibPropertyValue("ch1LineLink." + slotID);

					if (ch1FxClientLink.equalsIgnoreCase("loss")) {
						if (ch1FxLineLink.equalsIgnoreCase("loss")) {
							allOfMsg += Language.Chan + " 1:"
									+ Language.AlarmMsg13_SigmaLinks + ", ";
						} else {
							allOfMsg += Language.Chan + " 1:"
									+ Language.AlarmMsg12_SigmaLinks + ", ";
						}
					} else {
						if (ch1FxLineLink.equalsIgnoreCase("loss")) {
							allOfMsg += Language.Chan + " 1:"
									+ Language.AlarmMsg11_SigmaLinks + ", ";
						}
					}
				}

				if (ch2FxLink.equalsIgnoreCase("enable")) {
					ch2FxClientLink = this.agentNode
							.getMibPropertyValue("ch2ClientLink." + slotID);
					ch2FxLineLink = this.agentNode
							.getMibPropertyValue("ch2LineLink." + slotID);

					if (ch2FxClientLink.equalsIgnoreCase("loss")) {
						if (ch2FxLineLink.equalsIgnoreCase("loss")) {
							allOfMsg += Language.Chan + " 2:"
									+ Language.AlarmMsg13_SigmaLinks + ", ";
						} else {
							allOfMsg += Language.Chan + " 2:"
									+ Language.AlarmMsg12_SigmaLinks + ", ";
						}
					} else {
						if (ch2FxLineLink.equalsIgnoreCase("loss")) {
							allOfMsg += Language.Chan + " 2:"
									+ Language.AlarmMsg11_SigmaLinks + ", ";
						}
					}
				}

				// The null test is always true here, since allOfMsg starts as "". Only the empty
				// check decides whether any channel reported loss.
				if (allOfMsg != null && !allOfMsg.equalsIgnoreCase("")) {
					// Trimming drops the trailing space, and the substring then drops the trailing
					// comma before the period is added. For example, "Chan 1:A, Chan 2:B, "
					// becomes "Chan 1:A, Chan 2:B," and then "Chan 1:A, Chan 2:B.".
					msg = allOfMsg.trim().substring(0,
							allOfMsg.trim().length() - 1)
							+ ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location,
							this));
				}

				// Parallel lists: entry k in each holds the channel number and its test value for
				// the k-th channel found in loopback.
				Vector<String> testChanIndex = new Vector<String>();
				Vector<String> testLBStatus = new Vector<String>();
				// Builds keys such as "ch1LBTest.3" and "ch2LBTest.3" for slot 3.
				for (int i = 1; i <= 2; i++) {
					chanLBTest = this.agentNode.getMibPropertyValue("ch" + i
							+ "LBTest." + slotID);
					chanLBStatus = this.agentNode.getMibPropertyValue("ch" + i
							+ "LBStatus." + slotID);

					if ((!chanLBTest.equalsIgnoreCase("off"))
							&& (chanLBStatus.equalsIgnoreCase("loopback"))) {
						testChanIndex.add(String.valueOf(i));
						testLBStatus.add(chanLBTest);
					}
				}

				// The message first carries only the first channel's test value. For one channel
				// it is passed with 4 and that channel's number to getReplaceAlarmDisplayString.
				// For two channels it is rebuilt as "(1:a, 2:b).".
				if (testChanIndex.size() > 0) {
					msg = Language.MsgAlarm50A + "(" + testLBStatus.get(0)
							+ ").";
					if (testChanIndex.size() == 1) {
						msg = Language.getReplaceAlarmDisplayString(msg, 4,
								testChanIndex.get(0));
					} else {
						// Reached only when both channels are in loopback, so get(1) exists.
						msg = Language.MsgAlarm50A + "(1:" + testLBStatus.get(0)
								+ ", 2:" + testLBStatus.get(1) + ").";
					}

					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_TESTING, msg, location,
							this));
				}
			}
				break;
			// These transmitter and LOS keys carry no slot suffix, so they are read at agent level
			// whatever the slot number.
			case 24:
			{
				String westFxTx = null;
				String eastFxTx = null;

				westFxTx = this.agentNode.getMibPropertyValue("westFxTxEnable");
				eastFxTx = this.agentNode.getMibPropertyValue("eastFxTxEnable");

				// A west value of "disable" gives message 4 if east is "enable", otherwise message
				// 6. This includes an east value that is neither word. A west value other than
				// "disable" warns with message 5 only if east is "disable".
				if (westFxTx.equalsIgnoreCase("disable")) {
					if (eastFxTx.equalsIgnoreCase("enable")) {
						msg = Language.AlarmMsg4_SigmaLinks + ".";
					} else {
						msg = Language.AlarmMsg6_SigmaLinks + ".";
					}
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_WARNING, msg, location,
							this));
				} else {
					if (eastFxTx.equalsIgnoreCase("disable")) {
						msg = Language.AlarmMsg5_SigmaLinks + ".";
						vtAlarmEvents.add(new NMSAlarmEventImpl(
								NMSAlarmEventImpl.SEVERITY_WARNING, msg,
								location, this));
					}
				}

				String westFxLink = null;
				String eastFxLink = null;

				// The LOS values are checked only for sides whose transmitter value is exactly
				// "enable". A west value that is neither word is therefore treated as disabled
				// here but as enabled in the warning block above.
				westFxLink = this.agentNode.getMibPropertyValue("westFxRxLOS");
				eastFxLink = this.agentNode.getMibPropertyValue("eastFxRxLOS");

				// Both sides enabled: both "los" gives message 9, west only gives 7 and east only
				// gives 8. At most one MAJOR event results.
				if (westFxTx.equalsIgnoreCase("enable")) {
					if (eastFxTx.equalsIgnoreCase("enable")) {
						if ((westFxLink.equalsIgnoreCase("los"))
								&& (eastFxLink.equalsIgnoreCase("los"))) {
							msg = Language.AlarmMsg9_SigmaLinks + ".";
							vtAlarmEvents.add(new NMSAlarmEventImpl(
									NMSAlarmEventImpl.SEVERITY_MAJOR, msg,
									location, this));
						} else if (westFxLink.equalsIgnoreCase("los")) {
							msg = Language.AlarmMsg7_SigmaLinks + ".";
							vtAlarmEvents.add(new NMSAlarmEventImpl(
									NMSAlarmEventImpl.SEVERITY_MAJOR, msg,
									location, this));
						} else {
							if (eastFxLink.equalsIgnoreCase("los")) {
								msg = Language.AlarmMsg8_SigmaLinks + ".";
								vtAlarmEvents.add(new NMSAlarmEventImpl(
										NMSAlarmEventImpl.SEVERITY_MAJOR, msg,
										location, this));
							}
						}
					} else {
						// West enabled but east not: only west loss can be reported.
						if (westFxLink.equalsIgnoreCase("los")) {
							msg = Language.AlarmMsg7_SigmaLinks + ".";
							vtAlarmEvents.add(new NMSAlarmEventImpl(
									NMSAlarmEventImpl.SEVERITY_MAJOR, msg,
									location, this));
						}
					}
				} else {
					// West not enabled: only an enabled east side can report loss.
					if ((eastFxTx.equalsIgnoreCase("enable"))
							&& (eastFxLink.equalsIgnoreCase("los"))) {
						msg = Language.AlarmMsg8_SigmaLinks + ".";
						vtAlarmEvents.add(new NMSAlarmEventImpl(
								NMSAlarmEventImpl.SEVERITY_MAJOR, msg,
								location, this));
					}
				}
			}
				break;
			// Unhandled card types, including 1 and 10, raise no alarms.
			default:
			}
		}

		// Events are only collected here; what happens to them is up to the caller.
		return vtAlarmEvents;
	}

	/**
	 * Builds the slot's tool panel. An LED strip and an identity table sit at the top, with a
	 * tabbed set of MIB property pages below. Slot 0 gets the chassis system, power, temperature,
	 * alarm and fan pages. Cards get pages chosen by their type.
	 */
	public JPanel getConfigurationPanel() {
		int slotID = getSlotID();
		int cardType = ((AgentSML2000) this.agentNode).getCardType(slotID);

		// Checked before the slot 0 test, so slot 0 also returns null when its reported type is 0,
		// -1 or 1. Callers must handle null.
		if ((cardType == 0) || (cardType == -1) || (cardType == 1)) {
			return null;
		}

		// Each entry is a group of {label, value} rows handed to UIFormatter to draw the identity
		// table.
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title1 = {
				{ Language.Name3 + "", this.agentNode.getMibPropertyValue("Name") },
				{ Language.IP + "", this.agentNode.serverAgent.ipAddress } };
		vtTitleNames.add(title1);

		// Slot 0 shows only the rack. Other slots show the rack and their slot number.
		if (slotID == 0) {
			String[][] title2 = { { Language.Rack + "",
					this.agentNode.getMibPropertyValue("chassisID") + "" } };
			vtTitleNames.add(title2);
		} else {
			String[][] title2 = { { Language.Rack + "",
					this.agentNode.getMibPropertyValue("chassisID") + "" },
					{ Language.Slot + "", slotID + "" } };
			vtTitleNames.add(title2);
		}

		// Slot 0 reads the control* properties with no suffix, and cards read card*.<slot>. A
		// missing property here would throw, since there is no catch around this block.
		if (slotID == 0) {
			MibProperty properyPartNo = this.agentNode
					.getMibProperty("controlPartNo");
			MibProperty properyName = this.agentNode
					.getMibProperty("controlName");
			MibProperty properyVersion = this.agentNode
					.getMibProperty("controlVersion");
			String[][] title3 = {
					{ properyPartNo.displayedName,
							properyPartNo.getNewValue().toString() },
					{ properyName.displayedName,
							properyName.getNewValue().toString().trim() },
					{ properyVersion.displayedName,
							properyVersion.getNewValue().toString() } };
			vtTitleNames.add(title3);
		} else {
			MibProperty properyPartNo = this.agentNode
					.getMibProperty("cardPartNo." + slotID);
			MibProperty properyName = this.agentNode.getMibProperty("cardName."
					+ slotID);
			MibProperty properyVersion = this.agentNode
					.getMibProperty("cardVersion." + slotID);
			// For cards, the name row takes only its label from the cardName property. The value
			// comes from getCardName(cardType), not from the MIB value.
			String[][] title3 = {
					{
							properyPartNo.displayedName,
							properyPartNo.getNewValue().toString() },
					{ properyName.displayedName,
							((AgentSML2000) this.agentNode)
									.getCardName(cardType) },
					{ properyVersion.displayedName,
							properyVersion.getNewValue().toString() } };
			vtTitleNames.add(title3);
		}

		// Built once and placed in the top area; the LED panel gets this node so it can read the
		// slot's state.
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
		JPanel panLED = new LEDPanelSML2000(this);

		// Each panel's setName text becomes its tab title below, so every page added here must
		// carry a name.
		Vector<JPanel> vtPanProps = new Vector<JPanel>();

		// Each slot 0 group sits in its own try. If any property in a group fails, the half-filled
		// panel is dropped and an empty page with the same name takes its place, and the other
		// groups still appear.
		if (slotID == 0) {
			JPanel panSystem = new JPanel(new GridLayout(0, 1, 1, 1));
			panSystem.setName(Language.System1 + "");
			// GridLayout(0, 1, ...) stacks each property row in one column, with as many rows as
			// there are properties.
			try {
				panSystem.add(this.agentNode.getMibProperty("chassisLink")
						.getPanel());
				panSystem.add(this.agentNode.getMibProperty("protectCardNo")
						.getPanel());
				panSystem.add(this.agentNode.getMibProperty("transpCardNo")
						.getPanel());

				vtPanProps.add(panSystem);
			} catch (Exception e) {
				vtPanProps.add(this.agentNode.getEmptyMIBPage(Language.System1 + ""));
			}

			JPanel panPower1 = new JPanel(new GridLayout(0, 1, 1, 1));
			panPower1.setName(Language.Power + "1");
			try {
				panPower1.add(this.agentNode.getMibProperty("power1Exist").getPanel());
				panPower1.add(this.agentNode.getMibProperty("power1ID").getPanel());
				panPower1.add(this.agentNode.getMibProperty("power1Vdet").getPanel());
				panPower1.add(this.agentNode.getMibProperty("power1FanRpm").getPanel());

				vtPanProps.add(panPower1);
			} catch (Exception e) {
				vtPanProps.add(this.agentNode.getEmptyMIBPage(Language.Power + "1"));
			}

			JPanel panPower2 = new JPanel(new GridLayout(0, 1, 1, 1));
			panPower2.setName(Language.Power + "2");
			try {
				panPower2.add(this.agentNode.getMibProperty("power2Exist").getPanel());
				panPower2.add(this.agentNode.getMibProperty("power2ID").getPanel());
				panPower2.add(this.agentNode.getMibProperty("power2Vdet").getPanel());
				panPower2.add(this.agentNode.getMibProperty("power2FanRpm").getPanel());

				vtPanProps.add(panPower2);
			} catch (Exception e) {
				vtPanProps.add(this.agentNode.getEmptyMIBPage(Language.Power + "2"));
			}

			JPanel panTemperature = new JPanel(new GridLayout(0, 1, 1, 1));
			panTemperature.setName(Language.Temperature1 + "");
			try {
				panTemperature.add(this.agentNode.getMibProperty("temperatureLeft").getPanel());
				panTemperature.add(this.agentNode.getMibProperty("temperatureRight").getPanel());

				vtPanProps.add(panTemperature);
			} catch (Exception e) {
				vtPanProps.add(this.agentNode.getEmptyMIBPage(Language.Temperature1 + ""));
			}

			JPanel panAlarms = new JPanel(new GridLayout(0, 1, 1, 1));
			panAlarms.setName(Language.Alarms + "");
			try {
				panAlarms.add(this.agentNode.getMibProperty("majorAlarm")
						.getPanel());
				panAlarms.add(this.agentNode.getMibProperty("minorAlarm")
						.getPanel());
				panAlarms.add(this.agentNode
						.getMibProperty("alarmRelayEnable").getPanel());
				panAlarms.add(this.agentNode.getMibProperty("aco").getPanel());

				vtPanProps.add(panAlarms);
			} catch (Exception e) {
				vtPanProps.add(this.agentNode.getEmptyMIBPage(Language.Alarms + ""));
			}

			JPanel panFanModule = new JPanel(new GridLayout(0, 1, 1, 1));
			panFanModule.setName(Language.FanModule + "");
			try {
				panFanModule.add(this.agentNode.getMibProperty("fanID").getPanel());
				panFanModule.add(this.agentNode.getMibProperty("fanMode")
						.getPanel());
				panFanModule.add(this.agentNode.getMibProperty("fanStatus")
						.getPanel());
				panFanModule.add(this.agentNode.getMibProperty("fan1Rpm").getPanel());
				panFanModule.add(this.agentNode.getMibProperty("fan2Rpm").getPanel());

				vtPanProps.add(panFanModule);
			} catch (Exception e) {
				vtPanProps.add(this.agentNode.getEmptyMIBPage(Language.FanModule
						+ ""));
			}
		} else {
			// Each tab is built separately through getPropertiesPanel and replaced by an empty
			// named page if it throws. Card types with no case here get a panel with no tabs.
			switch (cardType) {
			case 2:
			case 4:
				// Types 2 and 4 show only channel 1's general, line and client pages.
				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel + " 1"));
				} catch (Exception e) {
					vtPanProps.add(this.agentNode
							.getEmptyMIBPage(Language.Channel + " 1"));
				}

				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel1Line));
				} catch (Exception e) {
					vtPanProps.add(this.agentNode
							.getEmptyMIBPage(Language.Channel1Line));
				}

				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel1Client));
				} catch (Exception e) {
					vtPanProps.add(this.agentNode
							.getEmptyMIBPage(Language.Channel1Client));
				}
				break;
			// Types 3 and 5 show the same three pages for channel 1 and then for channel 2, six
			// tabs in all.
			case 3:
			case 5:
				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel + " 1"));
				} catch (Exception e) {
					vtPanProps.add(this.agentNode
							.getEmptyMIBPage(Language.Channel + " 1"));
				}

				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel1Line));
				} catch (Exception e) {
					vtPanProps.add(this.agentNode
							.getEmptyMIBPage(Language.Channel1Line));
				}

				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel1Client));
				} catch (Exception e) {
					vtPanProps.add(this.agentNode
							.getEmptyMIBPage(Language.Channel1Client));
				}

				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel + " 2"));
				} catch (Exception e) {
					vtPanProps.add(this.agentNode
							.getEmptyMIBPage(Language.Channel + " 2"));
				}

				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel2Line));
				} catch (Exception e) {
					vtPanProps.add(this.agentNode
							.getEmptyMIBPage(Language.Channel2Line));
				}

				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel2Client));
				} catch (Exception e) {
					vtPanProps.add(this.agentNode
							.getEmptyMIBPage(Language.Channel2Client));
				}
				break;
			// Types 10 and 24 each get one System page, whose content getPropertiesPanel picks by
			// card type.
			case 10:
				try {
					vtPanProps.add(getPropertiesPanel(Language.System1));
				} catch (Exception e) {
					vtPanProps.add(this.agentNode.getEmptyMIBPage(Language.System1));
				}
				break;
			case 24:
				try {
					vtPanProps.add(getPropertiesPanel(Language.System1));
				} catch (Exception e) {
					vtPanProps.add(this.agentNode.getEmptyMIBPage(Language.System1));
				}
				break;
			}
		}

		JTabbedPane tabPane = new JTabbedPane();

		for (JPanel panProps : vtPanProps) {
			// Placing the page at North of a BorderLayout keeps the rows at their preferred height
			// instead of stretching them to fill the scroll view.
			final JPanel panel = new JPanel(new BorderLayout());
			panel.add(panProps, "North");
			tabPane.add(panProps.getName(), new JScrollPane(panel));
		}

		// Restores the tab last chosen for this slot, if it still exists in this rebuild. A slot
		// whose type changed to one with fewer tabs falls back to the default first tab.
		if (this.tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(this.tabIndex);
		// Added after the restore, so only user changes (or later programmatic ones) write back to
		// tabIndex for the next rebuild.
		tabPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				SlotSML2000.this.tabIndex = tabPane.getSelectedIndex();
			}
		});
		// Border title: the System label for slot 0, otherwise "Slot n" using the Slot label text.
		String title = slotID == 0 ? Language.System1 : Language.Slot + " "
				+ slotID;

		// The LED strip goes above the identity table. The table scrolls if it outgrows the space.
		JPanel panN = new JPanel(new BorderLayout());
		panN.add(panLED, "North");
		panN.add(new JScrollPane(panTitle), "Center");

		// A vertical gap of 5 pixels separates the top section from the tabs.
		JPanel panTool = new JPanel(new BorderLayout(0, 5));
		panTool.setBorder(BorderFactory.createTitledBorder(title));

		panTool.add(panN, "North");
		panTool.add(tabPane, "Center");

		return panTool;
	}

	/**
	 * Builds one named property page for this slot by matching panelName against the localized
	 * labels used in getConfigurationPanel. A name that matches none, or a System page for a card
	 * type other than 10 or 24, returns an empty panel that still carries the name. A failed
	 * property lookup is left to the caller's catch.
	 */
	private JPanel getPropertiesPanel(String panelName) {
		int slotID = getSlotID();
		int cardType = ((AgentSML2000) this.agentNode).getCardType(slotID);

		// Suffix appended to per-card MIB names, e.g. slot 3 turns "ch1LineLink" into
		// "ch1LineLink.3".
		String oidIndex = "." + slotID;

		JPanel panel = new JPanel(new GridLayout(0, 1, 1, 1));
		panel.setName(panelName);

		// Dispatch uses equals on the exact label strings, so the labels passed in must match
		// these character for character.
		if (panelName.equals(Language.System1)) {
			switch (cardType) {
			case 10:
				panel.add(this.agentNode.getMibProperty(new StringBuilder().append("cardStatus")
						.append(oidIndex).toString()).getPanel());
				panel.add(this.agentNode.getMibProperty(new StringBuilder().append("priPower")
						.append(oidIndex).toString()).getPanel());
				panel.add(this.agentNode.getMibProperty(new StringBuilder().append("secPower")
						.append(oidIndex).toString()).getPanel());
				panel.add(this.agentNode.getMibProperty(new StringBuilder().append("path")
						.append(oidIndex).toString()).getPanel());
				panel.add(this.agentNode.getMibProperty(new StringBuilder().append("mode")
						.append(oidIndex).toString()).getPanel());
				panel.add(this.agentNode.getMibProperty(new StringBuilder().append("detectLevel")
						.append(oidIndex).toString()).getPanel());
				panel.add(this.agentNode.getMibProperty(new StringBuilder().append("priLink")
						.append(oidIndex).toString()).getPanel());
				panel.add(this.agentNode.getMibProperty(new StringBuilder().append("secLink")
						.append(oidIndex).toString()).getPanel());
				break;
			// Type 24 reads the same unsuffixed keys used by its alarm check. It groups them into
			// an SNMP row followed by bordered west and east transceiver boxes.
			case 24:
				// With gridx fixed at 0 and gridy left at its RELATIVE default, each add lands on
				// a new row of one column. Horizontal fill with weight 1 stretches each row to the
				// full width.
				GridBagConstraints bagConst = new GridBagConstraints();
				bagConst.fill = GridBagConstraints.HORIZONTAL;
				bagConst.weightx = 1.0D;
				bagConst.gridx = 0;
				bagConst.insets = new Insets(0, 0, 0, 0);

				JPanel panSNMP = new JPanel(new GridBagLayout());
				panSNMP.add(this.agentNode.getMibProperty("snmpActive")
						.getPanel(), bagConst);

				JPanel panWestFxTx = new JPanel(new GridBagLayout());
				panWestFxTx.setBorder(BorderFactory.createTitledBorder(Language.WestFxTransceiver));
				panWestFxTx.add(this.agentNode.getMibProperty("westFxPresent").getPanel(), bagConst);
				panWestFxTx.add(this.agentNode.getMibProperty("westFxTxEnable").getPanel(), bagConst);
				panWestFxTx.add(this.agentNode.getMibProperty("westFxTxFault").getPanel(), bagConst);
				panWestFxTx.add(this.agentNode.getMibProperty("westFxRxLOS").getPanel(), bagConst);

				JPanel panEastFxTx = new JPanel(new GridBagLayout());
				panEastFxTx.setBorder(BorderFactory.createTitledBorder(Language.EastFxTransceiver));
				panEastFxTx.add(this.agentNode.getMibProperty("eastFxPresent").getPanel(), bagConst);
				panEastFxTx.add(this.agentNode.getMibProperty("eastFxTxEnable").getPanel(), bagConst);
				panEastFxTx.add(this.agentNode.getMibProperty("eastFxTxFault").getPanel(), bagConst);
				panEastFxTx.add(this.agentNode.getMibProperty("eastFxRxLOS").getPanel(), bagConst);

				// GridBagLayout copies the constraints when a component is added, so this 5-pixel
				// top inset only spaces the two transceiver boxes. The rows added earlier keep
				// zero insets.
				bagConst.insets = new Insets(5, 0, 0, 0);
				panSNMP.add(panWestFxTx, bagConst);
				bagConst.insets = new Insets(5, 0, 0, 0);
				panSNMP.add(panEastFxTx, bagConst);

				panel.add(panSNMP);
				break;
			}

		} else if (panelName.equals(Language.Channel + " 1")) {
			// The four channel-1 control rows, all suffixed with this slot.
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1TxACTStatus")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1TxEnable")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1LBStatus")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1LBTest")
					.append(oidIndex).toString()).getPanel());
		} else if (panelName.equals(Language.Channel + " 2")) {
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2TxACTStatus")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2TxEnable")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2LBStatus")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2LBTest")
					.append(oidIndex).toString()).getPanel());
		} else if (panelName.equals(Language.Channel1Line)) {
			// The line-side transceiver page. The client pages below use the same ten fields with
			// "Client" in place of "Line".
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1LineTransceiver")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1LineFunc")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1LineVendorName")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1LineVendorPartNo")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1LineWaveLength")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1LineRate")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1LineLink")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1LineTxPower")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1LineRxPower")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1LineTemp")
					.append(oidIndex).toString()).getPanel());
		} else if (panelName.equals(Language.Channel2Line)) {
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2LineTransceiver")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2LineFunc")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2LineVendorName")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2LineVendorPartNo")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2LineWaveLength")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2LineRate")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2LineLink")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2LineTxPower")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2LineRxPower")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2LineTemp")
					.append(oidIndex).toString()).getPanel());
		} else if (panelName.equals(Language.Channel1Client)) {
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1ClientTransceiver")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1ClientFunc")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1ClientVendorName")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1ClientVendorPartNo")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1ClientWaveLength")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1ClientRate")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1ClientLink")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1ClientTxPower")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1ClientRxPower")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch1ClientTemp")
					.append(oidIndex).toString()).getPanel());
		} else if (panelName.equals(Language.Channel2Client)) {
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2ClientTransceiver")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2ClientFunc")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2ClientVendorName")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2ClientVendorPartNo")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2ClientWaveLength")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2ClientRate")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2ClientLink")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2ClientTxPower")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2ClientRxPower")
					.append(oidIndex).toString()).getPanel());
			panel.add(this.agentNode.getMibProperty(new StringBuilder().append("ch2ClientTemp")
					.append(oidIndex).toString()).getPanel());
		}

		// Returned with its name set even when no rows were added, so it can still title a tab.
		return panel;
	}
}
