/*
 * Builds the port page for one card slot. The constructor registers the slot's portNStatus
 * parameter, and getCard turns that parameter's value into a Card. The Card then picks both the
 * name shown in TypePanel and the card-specific page built by getCardPanel, and the two are
 * stacked in one column. If the status parameter is missing or its value is not one of the codes
 * "0" to "8", the constructor returns before any layout is set, and getPortPanel then yields null.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Page_Port extends MibConfigPagePanel2 {
	private enum Card {
		CARD_UNKONWN,
		CARD_EMPTY,
		CARD_E1T1RJ45,
		CARD_E1T1WIRE,
		CARD_E1BNC,
		CARD_FXO,
		CARD_FXS,
		CARD_V35,
		CARD_RS232,
	};
	
	private AgentNode agentNode;
	private int device;
	private int port;
	/**
	 * Instance suffix appended after a dot to each parameter name registered here, and handed on
	 * to every card page.
	 */
	private String index;
	/**
	 * Card-specific page chosen in the constructor; it stays null when the card code cannot be
	 * resolved.
	 */
	private MibConfigPagePanel2 panCard;
	
	public Page_Port(AgentNode agentNode, int device, int port, String index, String name) {
		super(device, name);
		this.agentNode = agentNode;
		this.device = device;
		this.port = port;
		this.index = index;
		
		ArrayList<String> ls = new ArrayList<String>();
		// For port 2 and index "1" this registers "port2Status.1". getCard looks up the same name
		// as "port2Status" with index "1", so the two forms must stay in step.
		ls.add("port" + port + "Status" + "." + index);
		addMibParameters(ls.toArray(new String[0]));
		
		Card card = getCard();
		if(card == null) {
			return;
		}
		JPanel panType = new TypePanel(card);
		panCard = getCardPanel(card);
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panType, gc);
		add(panCard, gc);
	}
	
	protected MibConfigPagePanel2 getPortPanel() {
		return panCard;
	}
	
	private Card getCard() {
		MibParameter param = getMibParameter("port" + port + "Status", index);
		if(param == null) {
			return null;
		}
		return getCard(param.getValue());
	}
	
	/**
	 * Codes "3" and "4" map to E1 BNC and E1/T1 wire, which is not the order the enum declares
	 * them in. Any other string gives null.
	 */
	private Card getCard(String type) {
		if(type.equals("0")) {
			return Card.CARD_UNKONWN;
		}
		else if(type.equals("1")) {
			return Card.CARD_EMPTY;
		}
		else if(type.equals("2")) {
			return Card.CARD_E1T1RJ45;
		}
		else if(type.equals("3")) {
			return Card.CARD_E1BNC;
		}
		else if(type.equals("4")) {
			return Card.CARD_E1T1WIRE;
		}
		else if(type.equals("5")) {
			return Card.CARD_FXO;
		}
		else if(type.equals("6")) {
			return Card.CARD_FXS;
		}
		else if(type.equals("7")) {
			return Card.CARD_V35;
		}
		else if(type.equals("8")) {
			return Card.CARD_RS232;
		}
		
		return null;
	}
	
	private String getCardName(Card card) {
		switch(card) {
			case CARD_EMPTY:
				return "Empty";
			case CARD_E1T1RJ45:
				return "E1/T1 4 Channel RJ45";
			case CARD_E1T1WIRE:
				return "E1/T1 4 Channel WIRE";
			case CARD_E1BNC:
				return "E1 4 Channel BNC";
			case CARD_FXO:
				return "FXO 4 Port";
			case CARD_FXS:
				return "FXS 4 Port";
			case CARD_V35:
				return "V.35 4 Port";
			case CARD_RS232:
				return "RS232 4 Channel";
			default:
				return "Unknown";
		}
	}
	
	/**
	 * E1 BNC shares the E1/T1 page but with modeless set, which there disables the mode selector.
	 * Unknown and empty slots get a bare page with a null name.
	 */
	private MibConfigPagePanel2 getCardPanel(Card card) {
		String name = getName();
		switch(card) {
			case CARD_E1T1RJ45:
			case CARD_E1T1WIRE:
			case CARD_E1BNC:
				boolean modeless = (card == Card.CARD_E1BNC);
				return new Page_Port_E1T1(device, port, modeless, index, name);
			case CARD_FXO:
				return new Page_Port_FXO(device, port, index, name);
			case CARD_FXS:
				return new Page_Port_FXS(device, port, index, name);
			case CARD_V35:
				return new Page_Port_V35(agentNode, device, port, index, name);
			case CARD_RS232:
				return new Page_Port_RS232(device, port, index, name);
			case CARD_UNKONWN:
			case CARD_EMPTY:
			default:
				return new MibConfigPagePanel2(device, null);
		}
	}
	
	private class TypePanel extends TablePanel {
		public TypePanel(Card card) {
			// Shows the card's readable name in a labelled field. CARD_UNKONWN has no case of its
			// own and falls to "Unknown".
			String name = getCardName(card);
			JLabel labType = new TableHeaderLabel("Card Type");
			TableLabelTextField txtType = new TableLabelTextField(name);
			
			setPrefferedWidth(labType, 200);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labType, gc);
			add(txtType, gc);
		}
	}
}
