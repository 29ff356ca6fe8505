package com.zaldatro.nms.db;
import com.zaldatro.nms.corba.servant.NMSDevice1;
import com.zaldatro.nms.corba.servant.NMSRole;
import com.zaldatro.nms.corba.servant.NMSRole1;
import com.zaldatro.nms.corba.servant.NMSRoleImpl;
import com.zaldatro.nms.corba.servant.NMSRoleNode;
import com.zaldatro.nms.corba.servant.NMSUser;
import com.zaldatro.nms.corba.servant.NMSUser1;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.TimeHelper;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Database controller.
 */
public class DbDriver implements DbDrivable {
	private String url=null;
	private String username=null;
	private String password=null;

	private boolean isConnectionGetting=false;

	/**
	 * Doubles single quotes so that a value can be placed inside a quoted SQL
	 * string literal.
	 */
	private static String escapeSqlLiteral(String value) {
		return value==null?null:value.replace("'", "''");
	}

	/****************************************************************
	 *      Table U S E R
	 ' ***************************************************************
	 */
	/**
	 * Get a user account information.
	 * 
	 * @param name The user account name.
	 * @return NMSUser
	 */
	public NMSUser getUser(String name) {
		String sql="SELECT * FROM CLIENT WHERE name='%s'";
		// The name is escaped so that a quote in it cannot end the SQL literal early.
		String[][] rs=dbQuery(String.format(sql, escapeSqlLiteral(name)));
		// Row 0 holds column names, so lookups go by name against rs[0]. If no user matches, rs[1]
		// is out of range; the exception is caught and null is returned.
		if(rs==null) return null;
		int indexId, indexName, indexPassword, indexPhone,
			indexDivision, indexAddress, indexDescr, indexModify, indexNext,
			indexFirst, indexAttempt, indexLock;
		try {
			indexId=getColumnIndex(rs[0], "id");
			indexName=getColumnIndex(rs[0], "name");
			indexPassword=getColumnIndex(rs[0], "password");
			indexPhone=getColumnIndex(rs[0], "phone");
			indexDivision=getColumnIndex(rs[0], "division");
			indexAddress=getColumnIndex(rs[0], "address");
			indexDescr=getColumnIndex(rs[0], "description");
			indexModify=getColumnIndex(rs[0], "modify");
			indexNext=getColumnIndex(rs[0], "next");
			indexFirst=getColumnIndex(rs[0], "first");
			indexAttempt=getColumnIndex(rs[0], "attempt");
			indexLock=getColumnIndex(rs[0], "lock");

			NMSUser user=new NMSUser();
			user.id=Integer.parseInt(rs[1][indexId]);
			user.password=rs[1][indexPassword];
			user.name=rs[1][indexName];
			user.phone=rs[1][indexPhone];
			user.division=rs[1][indexDivision];
			user.address=rs[1][indexAddress];
			user.description=rs[1][indexDescr];
			user.modify=rs[1][indexModify];
			user.next=Integer.parseInt(rs[1][indexNext]);

			// unlock, role and roles are not read from this query. Callers get fixed defaults and
			// have to load the roles on their own.
			user.unlock=0;

			user.first=Integer.parseInt(rs[1][indexFirst]);
			user.attempt=Integer.parseInt(rs[1][indexAttempt]);
			user.lock=rs[1][indexLock];

			user.role=0;
			user.roles=new NMSRole1[0];

			return user;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Get a user account list.
	 * 
	 * @return NMSUser1[]
	 */
	public NMSUser1[] getUserList() {
		String sql="SELECT id, name FROM CLIENT ORDER BY name";
		String[][] rs=dbQuery(sql);
		if(rs==null) return null;

		ArrayList<NMSUser1> ls=new ArrayList<NMSUser1>();
		try {
			// Starts at 1 because row 0 of the result holds column names. If one row fails to
			// parse, the whole list is dropped and null is returned.
			for(int i=1; i<rs.length; i++) {
				NMSUser1 user=new NMSUser1();
				user.id=Integer.parseInt(rs[i][0]);
				user.name=rs[i][1];
				ls.add(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return ls.toArray(new NMSUser1[0]);
	}

	/**
	 * Add a user account.
	 * 
	 * @param name The user account name.
	 * @param password The user account password.
	 * @param description The description of the user.
	 * @param division The division of the user.
	 * @param phone The phone number of the user.
	 * @param address The address of the user.
	 * @param modify The details modification of the user.
	 * @param next The next login need modify the password. If next is 0, then no next.
	 * Or it is the days valid from the modification.
	 * @return Executive result.
	 */
	public boolean addUser(String name,
		String password, String description, String division, String phone,
		String address, String modify, int next) {
		// A single batch inserts the client, takes its new identity value and gives it role 3 and
		// an empty ACL row. The '%s' for next is filled from an int, so it cannot carry quotes.
		String sql="DECLARE @id int INSERT INTO client(name, password, phone, division, address, description, default_tree, modify, next, first, attempt) VALUES('%s', '%s', '%s', '%s', '%s', '%s', 0, '%s', %s, 1, 0) SET @id=@@identity INSERT INTO clientRole(client_id, role_id) VALUES(@id, 3) INSERT INTO clientACL(client_id, ip, mac) VALUES(@id, '', '') ";
		return dbExecute(String.format(sql, escapeSqlLiteral(name),
			escapeSqlLiteral(password), escapeSqlLiteral(phone),
			escapeSqlLiteral(division), escapeSqlLiteral(address),
			escapeSqlLiteral(description), escapeSqlLiteral(modify), next));
	}

	/**
	 * Modify a user account.
	 * 
	 * @param id The id of the user to be modified.
	 * @param name The new user account name.
	 * @param password The new user account password.
	 * @param description The new description of the user.
	 * @param division The new division of the user.
	 * @param phone The new phone number of the user.
	 * @param address The new address of the user.
	 * @param modify The details modification of the user.
	 * @param next The new next login need modify the password. If next is 0, then no next.
	 * Or it is the days valid from the modification.
	 * @param lock The new lock of the user.
	 * @return Executive result.
	 */
	public boolean setUser(int id, String name, String password,
		String description, String division, String phone, String address,
		String modify, int next, String lock) {
		String sql;
		if(id==1) {
			// the account with id 1 keeps its name
			sql="UPDATE client SET password='%s', phone='%s', division='%s', address='%s', description='%s', modify='%s', next=%s, lock=%s WHERE id=%s";
			return dbExecute(String.format(sql, escapeSqlLiteral(password),
				escapeSqlLiteral(phone), escapeSqlLiteral(division),
				escapeSqlLiteral(address), escapeSqlLiteral(description),
				escapeSqlLiteral(modify), next, getNullValue(lock), id));
		} else {
			sql="UPDATE client SET name='%s', password='%s', phone='%s', division='%s', address='%s', description='%s', modify='%s', next=%s, lock=%s WHERE id=%s";
			return dbExecute(String.format(sql, escapeSqlLiteral(name),
				escapeSqlLiteral(password), escapeSqlLiteral(phone),
				escapeSqlLiteral(division), escapeSqlLiteral(address),
				escapeSqlLiteral(description), escapeSqlLiteral(modify), next,
				getNullValue(lock), id));
		}
	}

	/**
	 * Delete a user account.
	 * 
	 * @param id The id of the user to be deleted.
	 * @return The name of the deleted user, or null.
	 */
	public String deleteUser(int id) {
		// The account with id 1 cannot be deleted.
		if(id==1) return null;
		// The row is read before it is deleted in the same batch, so the deleted user's name can
		// still be returned. A header-only result means no user had this id.
		String sql="SELECT * FROM client WHERE id=%s DELETE client WHERE id=%s ";
		String[][] rs=dbQuery(String.format(sql, id, id));
		// Row 0 holds the column names. A length of 1 means no data rows came back.
		if(rs==null||rs.length==1) return null;
		int indexName=getColumnIndex(rs[0], "name");
		return rs[1][indexName];
	}

	/**
	 * Modify the user account's password.
	 * 
	 * @param name The user account name.
	 * @param password The new user account password.
	 * @return Executive result.
	 */
	public boolean setUserPassword(String name, String password) {
		// Setting a password records the time of the change and clears the next and first flags.
		String sql="UPDATE client SET password='%s', modify='%s', next=0, first=0  WHERE name='%s'";
		return dbExecute(String.format(sql, escapeSqlLiteral(password), TimeHelper
			.getCurrentTime(), escapeSqlLiteral(name)));
	}

	/**
	 * Change the user's "first" value.
	 * 
	 * @param id The id of a user.
	 * @param first The new "first" value.
	 * @return Executive result.
	 */
	public boolean setUserFirst(int id, int first) {
		String sql="UPDATE client SET first=%s WHERE id=%s";
		return dbExecute(String.format(sql, first, id));
	}

	/**
	 * Change the user's attempt value and lock status.
	 * 
	 * @param id The id of a user.
	 * @param attempt The number of login attempt.
	 * @param lock The last lock time of the user account.
	 * @return Executive result.
	 */
	public boolean setUserAttempt(int id, int attempt, String lock) {
		String sql="UPDATE client SET attempt=%s, lock=%s WHERE id=%s";
		return dbExecute(String.format(sql, attempt, getNullValue(lock), id));
	}

	/****************************************************************
	 *      Table C L I E N T R O L E
	 ' ***************************************************************
	 */
	/**
	 * Get the role(s) of a user.
	 * 
	 * @param user The id of a user.
	 * @return NMSRole1[]
	 */
	public NMSRole1[] getUserRoles(int user) {
		String sql="SELECT id, name FROM clientRole c, userRole r WHERE c.role_id=r.id AND c.client_id=%s ORDER BY name";
		String[][] rs=dbQuery(String.format(sql, user));
		if(rs==null) return null;

		ArrayList<NMSRole1> ls=new ArrayList<NMSRole1>();
		try {
			for(int i=1; i<rs.length; i++) {
				NMSRole1 role=new NMSRole1();
				role.id=Integer.parseInt(rs[i][0]);
				role.name=rs[i][1];
				ls.add(role);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return ls.toArray(new NMSRole1[0]);
	}

	/**
	 * Add a role to a user.
	 * 
	 * @param user The id of a user.
	 * @param role The id of a role.
	 * @return Executive result.
	 */
	public boolean addUserRole(int user, int role) {
		// the roles of the user with id 1 are not changed
		if(user==1) return true;
		String sql="INSERT INTO clientRole(client_id, role_id) VALUES(%s, %s)";
		return dbExecute(String.format(sql, user, role));
	}

	/**
	 * Delete a role from a user.
	 * 
	 * @param user The id of a user.
	 * @param role The id of a role.
	 * @return Executive result.
	 */
	public boolean deleteUserRole(int user, int role) {
		// the roles of the user with id 1 are not changed
		if(user==1) return true;
		String sql="DELETE clientRole WHERE client_id=%s AND role_id=%s";
		return dbExecute(String.format(sql, user, role));
	}

	/****************************************************************
	 *      Table U S E R R O L E
	 ' ***************************************************************
	 */
	/**
	 * Get roles.
	 * 
	 * @return NMSRole[]
	 */
	public NMSRole[] getRoles() {
		// The [user], device and tree counts come back as columns 4 to 6. The parsing below
		// depends on r.* giving exactly id, name, description and function first, in that order.
		String sql="SELECT r.*, [user]=(SELECT COUNT(*) FROM clientRole c WHERE c.role_id=r.id), device=(SELECT COUNT(*) FROM roleaccess a, nodes n WHERE a.role_id=r.id AND a.node_id=n.id AND (n.type_id=0 or n.type_id>1)), tree=(SELECT COUNT(*) FROM roleaccess a, nodes n WHERE a.role_id=r.id AND a.node_id=n.id AND n.type_id=1) FROM userRole r ORDER BY r.name";
		String[][] rs=dbQuery(sql);
		if(rs==null) return null;

		ArrayList<NMSRole> ls=new ArrayList<NMSRole>();
		try {
			for(int i=1; i<rs.length; i++) {
				NMSRole role=new NMSRoleImpl();
				role.id=Integer.parseInt(rs[i][0]);
				role.name=rs[i][1];
				role.description=rs[i][2];
				// The stored privilege is a string of binary digits, so it is parsed in base 2.
				role.privilege=Integer.parseInt(rs[i][3], 2);
				role.user=Integer.parseInt(rs[i][4]);
				role.device=Integer.parseInt(rs[i][5]);
				role.tree=Integer.parseInt(rs[i][6]);
				ls.add(role);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return ls.toArray(new NMSRole[0]);
	}

	/**
	 * Get the detailed information of a role.
	 * 
	 * @param role The id of a role.
	 * @return NMSRole
	 */
	public NMSRole getRole(int role) {
		String sql="SELECT * FROM userRole WHERE id=%s";
		String[][] rs=dbQuery(String.format(sql, role));
		if(rs==null) return null;

		// Each part must load. If any sub-query fails, the whole role is reported as null.
		NMSUser1[] users=getRoleUsers(role);
		if(users==null) return null;
		NMSDevice1[] devices=getRoleDevices(role);
		if(devices==null) return null;
		NMSRoleNode[] nodes=getRoleNodes(role);
		if(nodes==null) return null;

		try {
			NMSRole r=new NMSRoleImpl();
			r.id=Integer.parseInt(rs[1][0]);
			r.name=rs[1][1];
			r.description=rs[1][2];
			r.privilege=Integer.parseInt(rs[1][3], 2);
			// Only user is filled in here. device and tree are not set by this method, unlike in
			// getRoles.
			r.user=users.length;
			r.users=users;
			r.devices=devices;
			r.nodes=nodes;
			return r;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Get the role list.
	 * 
	 * @return NMSRole1[]
	 */
	public NMSRole1[] getRoleList() {
		String sql="SELECT id, name FROM userRole ORDER BY name";
		String[][] rs=dbQuery(sql);
		if(rs==null) return null;

		ArrayList<NMSRole1> ls=new ArrayList<NMSRole1>();
		try {
			for(int i=1; i<rs.length; i++) {
				NMSRole1 role=new NMSRole1();
				role.id=Integer.parseInt(rs[i][0]);
				role.name=rs[i][1];
				ls.add(role);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return ls.toArray(new NMSRole1[0]);
	}

	/**
	 * Add a role to the system.
	 * 
	 * @param name The name of the role.
	 * @param description The description of the role.
	 * @param privilege The functions of the role as bit flags.
	 */
	public void addRole(String name, String description, int privilege) {
		// Privileges are stored as a binary string left-padded to at least four digits. Example: 5
		// gives "101", stored as "0101". Larger values give longer strings. Reading it back with
		// Integer.parseInt(..., 2) returns the same int.
		String function=String.format("%4s", Integer
			.toBinaryString(privilege)).replace(" ", "0");
		String sql="INSERT INTO userRole(name, description, [function]) VALUES('%s', '%s', '%s')";
		dbExecute(String.format(sql, escapeSqlLiteral(name),
			escapeSqlLiteral(description), function));
	}

	/**
	 * Set role to new values.
	 * 
	 * @param id The id of the role.
	 * @param name The new name of the role.
	 * @param description The new description of the role.
	 * @param privilege The new functions of the role as bit flags.
	 */
	public void setRole(int id, String name, String description,
		int privilege) {
		String function=String.format("%4s", Integer
			.toBinaryString(privilege)).replace(" ", "0");
		String sql="UPDATE userRole SET name='%s', description='%s', [function]='%s' WHERE id=%s";
		dbExecute(String.format(sql, escapeSqlLiteral(name),
			escapeSqlLiteral(description), function, id));
	}

	/**
	 * Delete a role from the system. Users left without any role get role 3.
	 * 
	 * @param role The id of the role.
	 */
	public void deleteRole(int role) {
		// The users are read before the delete, because the role's links cannot be found
		// afterwards. A null result here makes the loop below throw.
		NMSUser1[] users=getRoleUsers(role);

		String sql="DELETE userRole WHERE id=%s";
		dbExecute(String.format(sql, role));

		for(NMSUser1 u:users) {
			// Any user left with no role gets role 3. addUserRole skips id 1, so that account is
			// never given it.
			if(getUserRoles(u.id).length==0) addUserRole(u.id, 3);
		}
	}

	/****************************************************************
	 *      Table R O L E A C C E S S
	 ' ***************************************************************
	 */
	/**
	 * Get user(s) associated with the role.
	 * 
	 * @param role The id of the role.
	 * @return NMSUser1[]
	 */
	public NMSUser1[] getRoleUsers(int role) {
		String sql="SELECT c.id, c.name FROM clientRole r, client c WHERE r.role_id=%s AND r.client_id=c.id ORDER BY c.name";
		String[][] rs=dbQuery(String.format(sql, role));
		if(rs==null) return null;

		ArrayList<NMSUser1> ls=new ArrayList<NMSUser1>();
		try {
			for(int i=1; i<rs.length; i++) {
				NMSUser1 user=new NMSUser1();
				user.id=Integer.parseInt(rs[i][0]);
				user.name=rs[i][1];
				ls.add(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return ls.toArray(new NMSUser1[0]);
	}

	/**
	 * Get device(s) associated with the role.
	 * 
	 * @param role The id of the role.
	 * @return NMSDevice1[]
	 */
	public NMSDevice1[] getRoleDevices(int role) {
		// Device types are 0 and anything above 1. Type 1 is a tree node and is handled by
		// getRoleNodes.
		String sql="SELECT n.id, n.name, n.type_id, a.ip_address FROM roleAccess r, nodes n, agent a WHERE r.role_id=%s AND r.node_id=n.id AND (n.type_id=0 OR n.type_id>1) AND n.id=a.id ORDER BY n.name";
		String[][] rs=dbQuery(String.format(sql, role));
		if(rs==null) return null;

		ArrayList<NMSDevice1> ls=new ArrayList<NMSDevice1>();
		try {
			for(int i=1; i<rs.length; i++) {
				NMSDevice1 device=new NMSDevice1();
				device.id=Integer.parseInt(rs[i][0]);
				device.name=rs[i][1];
				device.type=Integer.parseInt(rs[i][2]);
				device.ip=rs[i][3];
				ls.add(device);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return ls.toArray(new NMSDevice1[0]);
	}

	/**
	 * Get association node(s) about the role.
	 * 
	 * @param role The id of the role.
	 * @return NMSRoleNode[]
	 */
	public NMSRoleNode[] getRoleNodes(int role) {
		String sql="SELECT l.parent_id, l.child_id, n.name FROM treelinks l, nodes n WHERE l.tree_id>1 AND l.child_id=n.id AND n.type_id=1";
		String[][] rs=dbQuery(sql);
		if(rs==null) return null;

		final int indexParent=0;
		final int indexId=1;
		final int indexName=2;
		HashMap<Integer, String[]> hm=
			new HashMap<Integer, String[]>();
		try {
			for(int i=1; i<rs.length; i++) {
				String node[]=new String[3];
				node[indexParent]=rs[i][0];
				node[indexId]=rs[i][1];
				node[indexName]=rs[i][2];
				// Keyed by child id, so a node with several rows in treelinks keeps only the last
				// parent read.
				hm.put(Integer.parseInt(node[1]), node);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		String sql1="SELECT r.node_id FROM roleAccess r, nodes n WHERE r.role_id=%s AND r.node_id=n.id AND n.type_id=1";
		String[][] roleNodeRows=dbQuery(String.format(sql1, role));
		if(roleNodeRows==null) return null;
		TreeSet<NMSRoleNode> tsNodes=new TreeSet<NMSRoleNode>(
			new Comparator<NMSRoleNode>() {
				@Override
				public int compare(NMSRoleNode o1, NMSRoleNode o2) {
					int value=o1.path.compareTo(o2.path);
					// Returning 1 for equal paths means two nodes with the same path are both
					// kept, so every granted node id gives one entry. It also means contains() and
					// remove() on this set never find an element; it serves only to sort.
					return value==0?1:value;
				}
			});
		String path;
		try {
			for(int i=1; i<roleNodeRows.length; i++) {
				// Granted nodes not found in the tree map, for example those in tree 1 or below,
				// are skipped.
				String[] node=hm.get(Integer.parseInt(roleNodeRows[i][0]));
				if(node!=null) {
					path=node[indexName];
					String[] current=node;
					// Climbs parent links up to a node not in the map. Each step puts the parent's
					// name in front, separated by a space. A cycle in treelinks would keep this
					// loop running forever.
					while((current=hm.get(Integer
						.parseInt(current[indexParent])))!=null) {
						path=current[indexName]+" "+path;
					}
					NMSRoleNode n=new NMSRoleNode();
					n.id=Integer.parseInt(node[indexId]);
					n.name=node[indexName];
					// Spaces mark the levels and turn into "/", so a space inside a node name also
					// becomes a separator. Example: "Root" over "Site A" gives "Root Site A", then
					// "Root/Site/A".
					n.path=path.trim().replace(" ", "/");
					tsNodes.add(n);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return tsNodes.toArray(new NMSRoleNode[0]);
	}

	/**
	 * Get the optional association nodes of a role.
	 * 
	 * @return NMSRoleNode[]
	 */
	public NMSRoleNode[] getRoleNodes() {
		String sql="SELECT l.parent_id, l.child_id, n.name FROM treelinks l, nodes n WHERE l.tree_id>1 AND l.child_id=n.id AND n.type_id=1";
		String[][] rs=dbQuery(sql);
		if(rs==null) return null;

		final int indexParent=0;
		final int indexId=1;
		final int indexName=2;

		HashMap<Integer, String[]> hm=new HashMap<Integer, String[]>();
		try {
			for(int i=1; i<rs.length; i++) {
				String node[]=new String[3];
				node[indexParent]=rs[i][0];
				node[indexId]=rs[i][1];
				node[indexName]=rs[i][2];
				hm.put(Integer.parseInt(node[1]), node);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		TreeSet<NMSRoleNode> tsNodes=new TreeSet<NMSRoleNode>(
			new Comparator<NMSRoleNode>() {
				@Override
				public int compare(NMSRoleNode o1, NMSRoleNode o2) {
					// Here equal paths count as the same element, so a second node with a path
					// already seen is dropped from the list of choices.
					return o1.path.compareTo(o2.path);
				}
			});
		String path;
		try {
			Iterator<Integer> it=hm.keySet().iterator();
			while(it.hasNext()) {
				String node[]=hm.get(it.next());
				if(node==null) continue;
				path=node[indexName];
				String[] current=node;
				while((current=hm.get(Integer
					.parseInt(current[indexParent])))!=null) {
					path=current[indexName]+" "+path;
				}
				NMSRoleNode n=new NMSRoleNode();
				n.id=Integer.parseInt(node[indexId]);
				n.name=node[indexName];
				n.path=path.trim().replace(" ", "/");
				tsNodes.add(n);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return tsNodes.toArray(new NMSRoleNode[0]);
	}

	/**
	 * Add node(s) to the role.
	 * 
	 * @param role The id of the role.
	 * @param node The id of a node.
	 */
	public void addRoleNode(int role, int node) {
		String sql="INSERT INTO roleAccess(role_id, node_id) VALUES(%s, %s)";
		dbExecute(String.format(sql, role, node));
	}

	/**
	 * Delete node(s) from the role.
	 * 
	 * @param role The id of the role.
	 * @param node The id of a node.
	 */
	public void deleteRoleNode(int role, int node) {
		String sql="DELETE roleAccess WHERE role_id=%s AND node_id=%s";
		dbExecute(String.format(sql, role, node));
	}

	/**
	 * This inner class is a daemon thread. It check the status of DB connection
	 * pool and maintains the status by keeping make some dummy DB operations. 
	 */
	private class ThreadCheckConnection extends DaemonThread {

		public ThreadCheckConnection() {
			super(SysParam.ThreadConfig.THREAD_DbConnectionChecker);
		}

		/**
		 * Thread running code of the inner class.
		 */
		@Override
		public void run() {
			// This only runs once url, username and password are all set. With an empty pool it
			// adds one new connection. Otherwise it runs the version query once for each pooled
			// connection, so connections stay in use.
			while(isThreadEnabled) {
				if(url!=null&&username!=null&&password!=null) {
					int connectionCount=getConnectionPoolSize();
					if(connectionCount==0) {
						Connection connection=getConnection();
						if(connection!=null) addConnection(connection);
					} else {
						for(int i=0; i<connectionCount; i++) {
							Connection connection=null;
							try {
								connection=getConnection();
								if(connection!=null) {
									Statement stmt=connection.createStatement();
									ResultSet rs=stmt.executeQuery(DbSql
										.getDbVersion());
									releaseConnection(rs);
								}
							} catch (SQLException e) {
								removeConnection(connection);
								closeConnection(connection);
							}
						}
					}
				}
				try {
					Thread.sleep(SysParam.ThreadConfig.THREAD_DbConnectionChecker
						.getCycleSleepTime());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * This inner class is an implementation of the Thread class. It initiatively
	 * get a database connection.
	 */
	private class ThreadGetConnection extends Thread {
		private Connection connection=null;

		/**
		 * Thread running code of the inner class.
		 */
		@Override
		public void run() {
			setName(SysParam.ThreadConfig.THREAD_GetDbConnection.name());
			// This flag is set for the whole time connect is blocking, so other code can tell that
			// a connection attempt is running.
			isConnectionGetting=true;
			try {
				// If this fails, connection stays null. Callers must check for null after the
				// thread ends.
				connection=DriverManager.getConnection(url, username, password);
			} catch (SQLException e) {
				e.printStackTrace();
				System.err.println(Thread.currentThread().getName()
					+ ": Create DB connection, " + TimeHelper.getCurrentTime()
					+ " ... Failed.");
			}
			isConnectionGetting=false;
		}

		/**
		 * Return a database connection that thread initiatively get.
		 */
		public Connection getConnection() {
			return connection;
		}
	}
}
