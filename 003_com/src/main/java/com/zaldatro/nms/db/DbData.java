package com.zaldatro.nms.db;

/**
 * <p>
 * Title: NMS
 * </p>
 * <p>
 * Description: Collection of some data classes only to download or upload into database table
 * </p>
 */
public class DbData {

	/**
	 * IVData, this class collect all required field information of the
	 * ProgramsDriverTable class, any object of this class only to be relevant
	 * one database table record.
	 * 
	 */
	public static class DbDataAgentDriver {

		/**
		 * Database identifier
		 */
		public int dbId = 0;
		/**
		 * Brocker's database identifier
		 */
		public int brokerDbId = 0;
		/**
		 * Name of this IntervalProgram will be executed
		 */
		public String driverName = "Polling-1";
		/**
		 * Delay before first executing
		 */
		public int delayRead = 0;
		/**
		 * Periodic
		 */
		public int pollInterval = 5;
		/**
		 * Timeout, 0 for unused
		 */
		public int pollTimeout = 3;
		/**
		 * Type
		 */
		public int type = 0;

		/**
		 * Agents are related to this IntervalProgram
		 */
		public DbData.DbDataAgent[] agentDescrs = new DbData.DbDataAgent[0];

		/**
		 * <b>public String toString()</b>, to show this object by using String
		 * format
		 * 
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			// Builds the header with every scalar field and the agent count, then one line per
			// agent below it. An empty agentDescrs gives "0 agents:" followed directly by the
			// closing brace line.
			String s = "{" + dbId + ", " + brokerDbId + ", " + driverName
					+ ", " + delayRead + ", " + pollInterval + ", "
					+ pollTimeout + ", " +type + ", " + agentDescrs.length
					+ " agents:";
			// Each agent is rendered through its own toString, so a null entry prints as "null"
			// instead of failing. A null array itself would throw here.
			for (int i = 0; i < agentDescrs.length; i++) {
				// Two tabs nest agents one level deeper than drivers, which the broker output
				// indents with one tab.
				s = s + "\n\t\t" + agentDescrs[i];
			}
			// The closing brace carries one tab so it lines up with the driver line that opened it
			// inside a broker dump.
			s = s + "\n\t}";
			return s;
		}
	}

	/**
	 * IVData, this class collect all required field information of the
	 * AgentTable class, any object of this class only to be relevant one
	 * database table record.
	 * 
	 */
	public static class DbDataAgent {

		/**
		 * Database identifier.
		 */
		public int dbId = 0;
		/**
		 * The name of the Agent.
		 */
		public String agentName = "Agent-1";
		/**
		 * The device type of the Agent, which can be defined by user according
		 * his crossbase.
		 */
		public short deviceType = 40;
		/**
		 * Agent's inetAddress
		 */
		public String ipAddress = "10.1.1.1";
		/**
		 * SNMP service port
		 */
		public int snmpPort = 161;
		/**
		 * TRAP service port
		 */
		public int trapPort = 162;
		/**
		 * MIB2-Name (plz keep empty if you are not so sure)
		 */
		public String mibName = "";
		/**
		 * Community REAS
		 */
		public String readCommunity = "public";
		/**
		 * Communtiy WRITE
		 */
		public String writeCommunity = "public";
		/**
		 * Community TRAP
		 */
		public String trapCommunity = "public";
		
		
		public String opName = "admin";
		
		/**
		 * <b>public String toString()</b>, to show this object by using String
		 * format
		 * 
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			// Flat one-line form with no nested records. The community strings and opName are
			// printed as they are, so this text reveals them wherever it is logged.
			String s = "{" + dbId + ", " + agentName + ", " + deviceType
					+ ", " + ipAddress + ", " + snmpPort + ", " + trapPort
					+ ", " + mibName + ", " + readCommunity + ", "
					+ writeCommunity + ", " + trapCommunity + ", " + opName + "}";
			return s;
		}
	}

	/**
	 * IVData, this class collect all required field information of the
	 * BrokersTable class, any object of this class only to be relevant one
	 * database table record.
	 * 
	 */
	public static class DbDataBroker {

		/**
		 * Database identifier of the broker record. It is printed first in toString.
		 */
		public int dbId = 0;
		/**
		 * Name
		 */
		public String brokerName = "Broker-1";
		/**
		 * inetAddress (nullable)
		 */
		public String ipAddress = "10.1.1.1";
		/**
		 * Time between two scanagent run (in Ten milliseconds)
		 */
		public int scanPeriod = 1000;
		/**
		 * IT-Service port
		 */
		public int servicePort = 900;
		/**
		 * Enable
		 */
		public boolean isEnable = false;
		/**
		 * The DbDataAgentDriver describe by agentsDriverDescrs
		 */
		public DbData.DbDataAgentDriver[] agentsDriverDescrs = new DbData.DbDataAgentDriver[0];
		
		/**
		 * <b>public String toString()</b>, to show this object by using String
		 * format
		 * 
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			// isEnable is not part of this text, so two brokers that differ only in enable state
			// print the same.
			String s = "{" + this.dbId + ", " + this.brokerName + ", "
					+ this.ipAddress + ", " + this.scanPeriod + ", "
					+ this.servicePort + ", " + this.agentsDriverDescrs.length
					+ " agentsDrivers:";
			// Drivers go one per line, and each brings its own nested agent lines.
			for (int i = 0; i < this.agentsDriverDescrs.length; i++) {
				s = s + "\n\t" + this.agentsDriverDescrs[i];
			}
			// The outermost closing brace has no indent, which closes the broker block.
			s = s + "\n}";
			return s;
		}
	}
	
	/**
	 * IVData, this class collect all required field information of the
	 * ClientTable class, any object of this class only to be relevant one
	 * database table record.
	 * 
	 */
	public static class DbDataClient {
	
		/**
		 * Database identifier
		 */
		public int dbId = 0;
		/**
		 * User name
		 */
		public String name="user1";
		/**
		 * User password
		 * */
		public String password="";
		/**
		 * User access level
		 * */
		public int acl =0;
		/**
		 * User phone number
		 * */
		public String phone="";
		/**
		 * User division
		 * */
		public String division="";
		/**
		 * User address
		 * */
		public String address="";
		/**
		 * description
		 */
		public String description="";
		/**
		 * <b>public String toString()</b>, to show this object by using String
		 * format
		 * 
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			// The text opens with "{, " because dbId is not printed. password is also left out, so
			// this form never shows it.
			String s = "{" + ", "+ this.name + ", "
					+ this.acl + ", " + this.phone + ", " + this.division
					+ ", " + this.address + ", "+ this.description+ "}";
			return s;
		}
	}
}
