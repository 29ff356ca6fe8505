/*
 * Keeps a server-side inventory table in step with the cards that agents report online, and adds
 * helper types for sorting agents and describing device interfaces. compareList takes a query
 * result whose first row holds column names and finds the index of each column it needs. It then
 * handles each reported card in turn: it first deletes stale offline entries that share the card's
 * serial number, then updates or inserts the card's own row. Finally it marks as offline any row
 * still stored as online whose card is absent from the list. Every SQL statement is built by
 * concatenation, and card values pass through quoteSql first. Comparator orders agents by name or
 * by IP address, falling back to the other key on a tie, and DeviceInterface turns a
 * colon-separated id into numeric position fields.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.util.ServerInventoryInfo;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UserComparator;
import java.util.Vector;

public class NMSAgentImpl extends NMSAgent {
	// Escapes single quotes so a value can be placed inside an SQL string literal
	private static String quoteSql(Object value)
	{
		// String.valueOf turns a null value into the text "null" instead of throwing. Doubling
		// each quote, so that it's becomes it''s, keeps the surrounding literal from closing
		// early.
		return String.valueOf(value).replace("'", "''");
	}

	// Syncs the stored inventory list with the cards currently reported online; returns true if the database changed
	private boolean compareList(String[][] result, Vector<ServerInventoryInfo> vtCardMIB)
	{
		// Without at least the header row no column index can be resolved, so nothing is written,
		// not even the offline marking in the last pass.
		if(result==null || result.length==0)
			return false;
		
		boolean booModified=false;

		int indexInventoryAgentId=-1;
		int indexInventoryLocation=-1;
		int indexInventoryType=-1;
		int indexInventoryHW=-1;
		int indexInventoryFW=-1;
		int indexInventorySN=-1;
		int indexInventoryAlias=-1;
		int indexInventoryStatus=-1;
		
		String strInventoryAgentId="";
		String strInventoryLocation="";
		String strInventoryType="";
		String strInventoryHW="";
		String strInventoryFW="";
		String strInventorySN="";
		String strInventoryAlias="";
		String srtInventoryStatus="";
	
		// Row 0 is the header, and columns are located by case-insensitive name, so the query's
		// column order does not matter. Every data loop below therefore starts at row 1.
		String[] dbColumnNames=result[0];
		for(int i=0;i<dbColumnNames.length;i++)
		{
			if(dbColumnNames[i].equalsIgnoreCase("agent_id"))
				indexInventoryAgentId=i;
			else if(dbColumnNames[i].equalsIgnoreCase("location"))
				indexInventoryLocation=i;
			else if(dbColumnNames[i].equalsIgnoreCase("type"))
				indexInventoryType=i;
			else if(dbColumnNames[i].equalsIgnoreCase("hw"))
				indexInventoryHW=i;
			else if(dbColumnNames[i].equalsIgnoreCase("fw"))
				indexInventoryFW=i;
			else if(dbColumnNames[i].equalsIgnoreCase("sn"))
				indexInventorySN=i;
			else if(dbColumnNames[i].equalsIgnoreCase("alias"))
				indexInventoryAlias=i;
			else if(dbColumnNames[i].equalsIgnoreCase("status"))
				indexInventoryStatus=i;
		}

		String query="";
		String sql="";
		String key;
		String duplication[][];
		for(ServerInventoryInfo onlineCard: vtCardMIB)
		{
			// With serial checking on and a non-empty reported serial, offline rows holding the
			// same serial elsewhere are taken as the card's former position and deleted, so a
			// moved card does not keep two entries.
			if(ServerFrame.getFrame().isCheckSN() && onlineCard.SN.length()!=0){
				query = "SELECT agent_id, location FROM inventoryListByServer " +
					"WHERE sn='" + quoteSql(onlineCard.SN) + "' " +
							"AND status='" + Language.Offline + "' ";

				duplication = ServerFrame.getDbDriver().dbQuery(query);
				// Deletion only happens while the broker is polling the card's agent.
				if(duplication!= null && 
						ServerFrame.getBroker().getPolledAgent(onlineCard.agentId) != null){
					for(int row = 1 ; row < duplication.length ; row++){
						// The card's own row is skipped here so the update pass below can revive
						// it rather than remove it.
						if((duplication[row][0]+","+duplication[row][1]).equalsIgnoreCase(onlineCard.agentId+","+onlineCard.location))
							continue;
						query = "DELETE FROM inventoryListByServer " +
								"WHERE agent_id='" + quoteSql(duplication[row][0].toString()) + "' " +
								"AND location='" + quoteSql(duplication[row][1].toString()) + "'";
						
						if(ServerFrame.getDbDriver().dbExecute(query))
							booModified=true;
					}
				}
			}
			
			sql="";
			key=onlineCard.agentId+","+onlineCard.location;
			boolean booInDB = false;
			for(int i=1;i<result.length;i++)
			{
				strInventoryAgentId = result[i][indexInventoryAgentId];
				strInventoryLocation = result[i][indexInventoryLocation];
				
				if(key.equalsIgnoreCase(strInventoryAgentId+","+strInventoryLocation))
				{
					booInDB=true;
					
					srtInventoryStatus = result[i][indexInventoryStatus];
					// A row returning from offline is rewritten with every reported field and set
					// to online, even when no field differs.
					if(srtInventoryStatus.equalsIgnoreCase(Language.Offline))
					{
						sql="UPDATE inventoryListByServer SET " +
								"status='" + Language.Online + "', " +
								"type='" + quoteSql(onlineCard.type) + "', " +
								"hw='" + quoteSql(onlineCard.HW) + "', " +
								"fw='" + quoteSql(onlineCard.FW) + "', " +
								"sn='" + quoteSql(onlineCard.SN) + "', " +
								"alias='" + quoteSql(onlineCard.alias) + "' ";
					}
					else
					{
						strInventoryType = result[i][indexInventoryType];
						strInventoryHW = result[i][indexInventoryHW];
						strInventoryFW = result[i][indexInventoryFW];
						strInventorySN = result[i][indexInventorySN];
						strInventoryAlias = result[i][indexInventoryAlias];
						
						// Blank reported HW, FW or SN values are filled from the stored row, so an
						// update never blanks a known value. This also changes the card object
						// inside vtCardMIB itself.
						if(onlineCard.HW.length()==0)
						{
							onlineCard.HW = strInventoryHW;
						}
						if(onlineCard.FW.length()==0)
						{
							onlineCard.FW = strInventoryFW;
						}
						if(onlineCard.SN.length()==0)
						{
							onlineCard.SN = strInventorySN;
						}

						// The update runs only when at least one of the five fields differs
						// ignoring case. Otherwise sql stays empty and no statement is executed.
						if(!strInventoryType.equalsIgnoreCase(onlineCard.type) ||
								!strInventoryHW.equalsIgnoreCase(onlineCard.HW) ||
								!strInventoryFW.equalsIgnoreCase(onlineCard.FW) ||
								!strInventorySN.equalsIgnoreCase(onlineCard.SN) ||
								!strInventoryAlias.equalsIgnoreCase(onlineCard.alias)
								)
						{
							sql="UPDATE inventoryListByServer SET " +
									"type='" + quoteSql(onlineCard.type) + "', " +
									"hw='" + quoteSql(onlineCard.HW) + "', " +
									"fw='" + quoteSql(onlineCard.FW) + "', " +
									"sn='" + quoteSql(onlineCard.SN) + "', " +
									"alias='" + quoteSql(onlineCard.alias) + "' ";
						}
					}
					
					if(sql.length()>0)
					{
						sql=sql+"WHERE agent_id='" + quoteSql(strInventoryAgentId) + "' " +
								"AND location='" + quoteSql(strInventoryLocation) + "'";
						if(ServerFrame.getDbDriver().dbExecute(sql))
							booModified=true;
					}
					// Only the first matching row is handled for each card.
					break;
				}
			}

			if(!booInDB)
			{
				sql="INSERT INTO inventoryListByServer (agent_id, location, type, hw, fw, sn, alias, status, date) VALUES " +
						"('"+quoteSql(onlineCard.agentId)+"','"+quoteSql(onlineCard.location)+"','"+quoteSql(onlineCard.type)+"','"+quoteSql(onlineCard.HW)+"'," +
								"'"+quoteSql(onlineCard.FW)+"','"+quoteSql(onlineCard.SN)+"','"+quoteSql(onlineCard.alias)+"','"+Language.Online+"'," +
										"'"+ TimeFormatter.getCurrentTime() +"');";
				
				// New rows are inserted only for agents the broker is polling, and their date
				// column is stamped with the current time.
				if(ServerFrame.getBroker().getPolledAgent(onlineCard.agentId) != null){
					if(ServerFrame.getDbDriver().dbExecute(sql))
						booModified=true;
				}
			}
		}
		
		// Second pass: each row stored as online whose key matches no reported card is set
		// offline. Rows already offline are left unchanged.
		for(int i=1;i<result.length;i++)
		{
			sql="";
			srtInventoryStatus = result[i][indexInventoryStatus];
			boolean booOnLine = false;
			if(srtInventoryStatus.equalsIgnoreCase(Language.Online))
			{
				strInventoryAgentId = result[i][indexInventoryAgentId];
				strInventoryLocation = result[i][indexInventoryLocation];
				for(ServerInventoryInfo onlineCard: vtCardMIB)
				{
					key=onlineCard.agentId+","+onlineCard.location;
					if(key.equalsIgnoreCase(strInventoryAgentId+","+strInventoryLocation))
					{
						booOnLine = true;
						break;
					}
				}
				
				if(!booOnLine)
				{
					sql="UPDATE inventoryListByServer SET " +
							"status='" + Language.Offline + "' "+
							"WHERE agent_id='" + quoteSql(strInventoryAgentId) + "' " +
							"AND location='" + quoteSql(strInventoryLocation) + "'";
					
					if(ServerFrame.getDbDriver().dbExecute(sql))
						booModified=true;
				}
			}
		}
		
		return booModified;
	}

	/**
	 * Instances always sort by ORDER_NAME, since order is private and nothing here changes it. The
	 * static overloads let callers choose the order.
	 */
	public static class Comparator implements java.util.Comparator<NMSAgentImpl> {
		
	    public static final int ORDER_NAME = 0;
	   	public static final int ORDER_IPADDRESS = 1;

	    private int order = ORDER_NAME;
	    
	    @Override
	    public int compare(NMSAgentImpl o1, NMSAgentImpl o2) {
	        return compareObject(o1, o2, order);
	    }

	    public static int compareObject(NMSAgentImpl o1, NMSAgentImpl o2) {
	        return compareObject(o1, o2, ORDER_NAME);
	    }

	    public static int compareObject(NMSAgentImpl o1, NMSAgentImpl o2, int order) {
	    	// If either side is null, the pair is reported as equal rather than throwing.
	    	if ((o1 == null) || (o2 == null))
	            return 0;

	        int compare = 0;

	        switch (order) {
	            case ORDER_IPADDRESS:
	                compare = UserComparator.compareIpAddress(o1.ipAddress, o2.ipAddress);
	                if (compare == 0) {
	                	compare = o1.name.compareTo(o2.name);
	                }
	                break;
	            case ORDER_NAME:
	            	compare = o1.name.compareTo(o2.name);
	                if (compare == 0) {
	                    compare = UserComparator.compareIpAddress(o1.ipAddress, o2.ipAddress);
	                }
	                break;
	            // An unknown order value leaves compare at 0, so every pair counts as equal.
	            default:
	                break;
	        }
	        return compare;
	    }
	    
	}
	
	public static class DeviceStructure {
		public int racks;
		public int slots;
		public int sides;
		
		public DeviceStructure(int rackNum, int slotNum, int sideNum) {
			this.racks = rackNum;
			this.slots = slotNum;
			this.sides = sideNum;
		}
	}
	
	public static class DeviceInterface {
		private String id;
		
		private int rack;
		private int slot;
		private int side;
		private int model;
		
		private int deviceType;
		private int type;
		private int index;
		
		private int status;
		private int oldStatus;
		
		public DeviceInterface(int deviceType, String id) {
			this.deviceType = deviceType;
			this.id = id;
			// The id is parsed as six colon-separated integers in the order rack, slot, side,
			// model, type and index. For example, 1:3:0:1030:3:2 gives rack 1, slot 3, model 1030,
			// type 3 and index 2. Any other part count leaves these fields at 0, and a non-numeric
			// part throws NumberFormatException.
			String[] elements = id.split(":");
			if (elements.length == 6) {
				this.rack = Integer.parseInt(elements[0]);
				this.slot = Integer.parseInt(elements[1]);
				this.side = Integer.parseInt(elements[2]);
				this.model = Integer.parseInt(elements[3]);
				this.type = Integer.parseInt(elements[4]);
				this.index = Integer.parseInt(elements[5]);
			}
			// oldStatus starts at 0, so an object built with a non-zero status through the
			// three-argument constructor reports isStatusChanged as true straight away.
			this.status = 0;
			this.oldStatus = 0;
		}
		
		public DeviceInterface(int deviceType, String id, int status) {
			this(deviceType, id);
			this.status = status;
		}
		
		@Override
		public String toString() {
			return new StringBuilder("Rack:").append(rack)
					.append(" slot:").append(slot)
					.append(" side:").append(side)
					.append(" model:").append(model)
					.append(" ").append(getName()).toString();
		}
		
		public String getId() { return id; }
		public int getRack() { return rack; }
		public int getSlot() { return slot; }
		public int getSide() { return side; }
		public int getModel() { return model; }
		public int getType() { return type; }
		public int getIndex() { return index; }
		
		/**
		 * For device types 40 and 83 the text is prefixed with rack and slot. Models 1030–1037,
		 * 1048 and 1049 with interface type 3 are labelled as E1 channels instead of by type name.
		 * Any other model, or any other type, falls out of the inner switch to the generic form.
		 * All other device types get only the type name followed by the port id.
		 */
		public String getName() {
			String location = new StringBuilder(String.valueOf(Language.Rack)).append(":").append(rack)
								.append(" ").append(Language.Slot).append(":").append(slot).toString();
			String name = getInterfaceTypeName(type);
			String portId = getInterfacePortId(model, type, index);
			switch (deviceType) {
			case 40:
			case 83:
				switch (model) {
				case 1030:	case 1031:	case 1032:	case 1033:
				case 1034:	case 1035:	case 1036:	case 1037:
				case 1048:	case 1049:	
					if (type == 3) {
						return new StringBuilder(String.valueOf(location)).append(" E1 ").append(Language.CH).append(portId).toString();
					}
				}
				return new StringBuilder(String.valueOf(location)).append(" ").append(name).append(portId).toString();
			default:
				return new StringBuilder(String.valueOf(name)).append(portId).toString();
			}
			
		}
		
		public boolean isStatusChanged() {
			if (status != oldStatus) 
				return true;
			else
				return false;
		}
		public int getStatus() { return status; }
		public String getStatusName() { return getInterfaceStatusName(status); }
	}
	
	private class G821PM {
		public final int INDEX_15MIN = 0;
		public final int INDEX_24HR = 1;
		public final String INIT_SN = "-1";
		public final int INIT_ROUND_DIF = -1;

		/**
		 * The first dimension is selected by INDEX_15MIN or INDEX_24HR, giving arrays of 2 by 10
		 * by 20 cells.
		 */
		private String[][][] sn = new String[2][10][20];
		private int[][][] roundDifSN = new int[2][10][20];
		
		/**
		 * Every cell is set to INIT_SN and INIT_ROUND_DIF, so cells not yet written can be told
		 * apart from stored values.
		 */
		public G821PM() {
			for (int i=0;i<2;i++) {
				for (int r=0;r<10;r++) {
					for (int s=0;s<20;s++) {
						sn[i][r][s] = INIT_SN;
						roundDifSN[i][r][s] = INIT_ROUND_DIF;
					}
				}
			}
		}
		
	}

	private enum TranslateType {
		COUNTER64,
		DATEUNSIGNED64,
		DATEANDTIME,
		ETHERTYPE,
		INETADDRESSIPV6,
		MACADDRESS,
		PORTLIST,
	}
	
	public enum ErrorType {
		NONE,
		POLLING_TIMEOUT,
		POLLING_ERROR,
		POLLING_WRONGTYPE,
		POLLING_NOPROTPERY,
	}
}
