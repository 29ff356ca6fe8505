/*
 * Plain holders for rows read from the database. Brokers nest agent drivers, and drivers nest
 * agents. Client data carries roles whose function-bit strings combine into privilege flags, and
 * user roles carry the users that hold them. toString renders each nested level on its own line,
 * indented one tab deeper.
 */
package com.zaldatro.nms.db;

import java.util.Vector;

public class DbData
{
	
	
	/**
	 * agents starts as an empty array, so toString and length checks work before any agents are
	 * assigned.
	 */
	public static class DbDataAgentDriver
	{
		public int dbId = 0;
		public int brokerDbId = 0;
		public String name = "Polling-1";
		public int interval = 1;
		public int timeout = 3;
		public int thread = 1;
		public int delayRead = 0;
		public int type = 0;
		
		public DbDataAgent[] agents = new DbDataAgent[0];
		
		@Override
		public String toString()
		{
			String s = "{" + dbId + ", " + brokerDbId +", " + name +
					", " + delayRead +
					", " + interval + ", " + timeout + 
					", " + type +
					", " + agents.length + " agents:";
			// Each agent is printed on its own line, two tabs in, under the driver's header.
			for(int i=0; i<agents.length; i++)
			{
				s += "\n\t\t" + agents[i];
			}
			s += "\n\t}" ;
			return s;
		}
	}
	
	
	
	public static class DbDataAgent
	{
		public int dbId = 0;
		public String agentName = "Agent-1";
		public short deviceType = 40;
		public String ipAddress = "10.1.1.1";
		public short version = 1;
		/**
		 * The SNMP and trap ports default to the standard 161 and 162.
		 */
		public int snmpPort = 161;
		public int trapPort = 162;
		public short repetition = 10;
		public short snmp = 1;
		public int syncTime = 0;
		public String readCommunity = "public";
		public String writeCommunity = "public";
		public String trapCommunity = "public";
		public String mibName = "";
		public String opName = "";
		
		public boolean isPmEnabled = false;
		
		
		/**
		 * version, repetition, snmp, syncTime and isPmEnabled are left out of this text.
		 */
		@Override
		public String toString()
		{
			String s = "{" + dbId + ", " + agentName + ", " + deviceType + ", " + ipAddress +
											", " + snmpPort + ", " + trapPort +
											", " + mibName +
											", " + readCommunity + ", " + writeCommunity + 
											", " + trapCommunity +
											", " + opName + "}";
			return s;
		}
	}
	
	
	public static class DbDataClient
	{
		public int dbId = 0;
		public String name = "user1";
		public String password = "";
		public Vector<Role> vtRoles = new Vector<Role>();
		public String phone = "";
		public String division = "";
		public String address = "";
		public String description = "";
		
		
		public static class Role
		{
			private int id;
			private String name;
			private String funcBits;
			
			public Role(int id, String name, String bits)
			{
				this.id = id;
				this.name = name;
				this.funcBits = bits;
			}
			
			public int getId()
			{
				return id;
			}
		}
		
		
		
		@Override
		public String toString()
		{
			String s = "{, " + name
							+ ", " + phone + ", " + division + ", " + address + ", " + description + "}";
			return s;
		}
		
		/**
		 * Joins clientRole with userRole on role id for this client's dbId, which is concatenated
		 * into the SQL and so must be set first. Row 0 holds headers, and each later row gives the
		 * id, name and function bits. Rows are appended to vtRoles without clearing it, so calling
		 * twice duplicates the roles.
		 */
		public void addRolesByCleintId(DbDriver driver)
		{
			String sql = "SELECT cRole." + DbSql.ClientRole_roleId + ", uRole." + DbSql.UserRole_name
						+ ", uRole." + DbSql.UserRole_function
						+ " FROM " + "clientRole" + " cRole, " + "userRole" + " uRole "
						+ " WHERE cRole." + DbSql.ClientRole_clientId + " = " + dbId 
						+ " AND cRole." + DbSql.ClientRole_roleId + " = " + "uRole." + DbSql.UserRole_id;
			String[][] roles = driver.dbQuery(sql);
			// first row holds the column headers
			if(roles == null || roles.length <= 1)
			{
				return;
			}
			for(int r=1; r<roles.length; r++)
			{
				// A non-numeric role id makes parseInt throw, and the roles from earlier rows stay
				// added.
				addRole(Integer.parseInt(roles[r][0]), roles[r][1], roles[r][2]);
			}
		}
		
		private void addRole(int id, String name, String bits)
		{
			vtRoles.add(new Role(id, name, bits));
		}
		
		/**
		 * Position i is true when any role has '1' there, so roles "0100" and "0011" give false,
		 * true, true, true. With no roles the array is empty.
		 */
		public boolean[] getRoleFuncBitBooleans()
		{
			// One flag per function position of the stored bit strings (the first role's length).
			boolean[] roleFuncBits = new boolean[vtRoles.isEmpty() ? 0 : vtRoles.get(0).funcBits.length()];
			for(int i=0; i<roleFuncBits.length; i++)
			{
				roleFuncBits[i] = false;
			}

			for(int i=0; i<roleFuncBits.length; i++)
			{
				for(Role role : vtRoles)
				{
					// Each role's funcBits must be at least as long as the first role's, or
					// substring throws.
					if(role.funcBits.substring(i, i+1).equals("1"))
					{
						roleFuncBits[i] = true;
						break;
					}
				}
			}
			
			return roleFuncBits;
		}
		
		/**
		 * The functions of all roles as bit flags: each role's funcBits is a string of binary
		 * digits, as the role's privilege is stored.
		 */
		public int getPrivilege()
		{
			int privilege = 0;
			for(Role role : vtRoles)
			{
				// Skips null, empty or non-binary strings. For example, "0100" and "0011" give 4 |
				// 3 = 7. A value above Integer.MAX_VALUE, such as 32 ones, makes parseInt throw
				// NumberFormatException.
				if(role.funcBits != null && role.funcBits.matches("[01]+"))
					privilege |= Integer.parseInt(role.funcBits, 2);
			}
			return privilege;
		}
		
		/**
		 * True when any role has id 1. Duplicate roles don't change the answer.
		 */
		public boolean isContainRoleAdmin()
		{
			for(Role role : vtRoles)
			{
				if(role.id == 1)	return true;
			}
			
			return false;
		}
	}
	
	
	
	
	public static class DbDataUserRole
	{
		public int dbId = 0;
		public String name = "role1";
		public String description = "";
		public String function = "0000";
		public int radiusId = 0;
		/**
		 * Users holding this role, stored as id-name pairs. getUserIds and getUserNames return
		 * them in insertion order.
		 */
		public Vector<ObjIdName> vtUsers = new Vector<ObjIdName>();
		
		
		
		public static class ObjIdName
		{
			private int id;
			private String name;

			
			public ObjIdName(int id, String name)
			{
				this.id = id;
				this.name = name;
			}
		}
		
		
		@Override
		public String toString()
		{
			String s = "{, " + name
							+ ", " + description + ", " + function + "}";
			return s;
		}
		
		public void addUser(int id, String name)
		{
			vtUsers.add(new ObjIdName(id, name));
		}
		
		public Vector<Integer> getUserIds()
		{
			Vector<Integer> vtIds = new Vector<Integer>();			
			for(ObjIdName obj : vtUsers)
			{
				vtIds.add(obj.id);
			}
			return vtIds;
		}
		
		public Vector<String> getUserNames()
		{
			Vector<String> vtNames = new Vector<String>();			
			for(ObjIdName obj : vtUsers)
			{
				vtNames.add(obj.name);
			}
			return vtNames;
		}
	}
	
	
	public static class DbDataBroker
	{
		public int dbId = 0;
		public String brokerName = "Broker-1";
		public String ipAddress = "10.1.1.1";
		public int scanPeriod = 1000;
		public int servicePort = 900;
		/**
		 * This field has no initializer, so it starts false.
		 */
		public boolean isEnable;
		public DbDataAgentDriver[] agentsDrivers = new DbDataAgentDriver[0];
		
		@Override
		public String toString()
		{
			// Each driver's text follows on its own line, and each driver in turn nests its agents
			// one tab deeper.
			String s = "{" + dbId + ", " + brokerName + ", " + ipAddress +
											", " + scanPeriod + ", " + servicePort + 
											", " + agentsDrivers.length + " agentsDrivers:";
			for(int i=0; i<agentsDrivers.length; i++)
			{
				s += "\n\t" + agentsDrivers[i];
			}
			s += "\n}";
			return s;
		}
	}
	
}
