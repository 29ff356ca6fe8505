package com.zaldatro.nms.db;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSBatchImpl;
import com.zaldatro.nms.corba.servant.NMSBatchLineImpl;
import com.zaldatro.nms.corba.servant.NMSNodeItem;
import com.zaldatro.nms.corba.servant.NMSNodeItemImpl;
import com.zaldatro.nms.corba.servant.NMSTreeLink;
import com.zaldatro.nms.corba.servant.NMSTreeLinkImpl;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.Version;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Reads and writes the tree, node, batch and stored-object data. Most methods take an SQL template
 * from the procedures properties and replace each '?' in turn with a value.
 */
public class DbDriver implements DbDrivable
{
	private Properties procedures;
	
	/**
	 * Passes rootId as the only argument to the getTreeCreator procedure and returns the rows from
	 * dbQueryRow.
	 */
	public String[][] getTreeCreator(int rootId)
	{
		Object[] arr = new Object[1];
		arr[0] = rootId;
		String sqlstr = DbSql.formatProcedureSql("getTreeCreator",arr);
		return this.dbQueryRow(sqlstr);
	}
	
	/**
	 * Returns an empty array if the query or the row read fails, never null.
	 */
	public NMSNodeItem[] getTreeNodes(int treeDBId, String userName)
	{
		ResultSet rs = executeQuery(DbSql.getTreeNodes(treeDBId, userName));
		if (rs == null)
			return new NMSNodeItem[0];					
		try
		{
			Vector<NMSNodeItemImpl> vtNodeItems = new Vector<NMSNodeItemImpl>();
			while (rs.next()) 
    	    {
    	    	int dBId = rs.getInt(1);
    	    	String nodeName = rs.getString(2);
                short 	nodeTypeId = rs.getShort(3);      
                
                // The fixed names for ids 1, 4 and 7 apply only when Version.VERSION is 4.
                if(Version.VERSION==4)
                {	                
	                if(dBId == 1)
	                	nodeName = "ACMENET";
	                else if(dBId == 4)
	                	nodeName = "ZOS";
	                else if(dBId == 7)
	                	nodeName = "ZES";
                }
                
                // Ids 21 through 999 take their name from the device type, not from the row. This
                // check runs after the version names, so it wins wherever the two ranges could
                // meet.
                if(dBId>20&&dBId<1000)
                	nodeName = NMSAgentImpl.getDeviceTypeName(dBId);
                	
                NMSNodeItemImpl nodeItem = new NMSNodeItemImpl();
                nodeItem.nodeDBId 	= dBId;
                nodeItem.nodeName 	= nodeName;
                nodeItem.nodeTypeId = nodeTypeId;
                nodeItem.treeDBId 	= treeDBId; 
                // Each node is formatted before it goes into the result.
                nodeItem.unicodeFormat();
                vtNodeItems.add(nodeItem);

            }
			NMSNodeItem[] nodeItems = new NMSNodeItem[vtNodeItems.size()];
			vtNodeItems.toArray(nodeItems);
			releaseConnection(rs);
			return nodeItems;
		}
		catch(SQLException e)
        {       
        	Debug.print(e);
        	showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return new NMSNodeItemImpl[0];
        } 
      
	}
	/**
	 * Columns are read by position: parent, child, level, index. Any failure gives an empty array.
	 */
	public NMSTreeLink[] getTreeLinks(int tree_id, String userName)
	{
		ResultSet rs = executeQuery(DbSql.getTreeLinks(tree_id, userName));
		if (rs == null)
			return new NMSTreeLink[0];
		try
		{
			Vector<NMSTreeLinkImpl> vtTreeLinks = new Vector<NMSTreeLinkImpl>();
			
			NMSTreeLinkImpl treeLink;
			while(rs.next())
			{
				int parentId = rs.getInt(1);
				int childId = rs.getInt(2);
				int level = rs.getInt(3);
				int index = rs.getInt(4);
				
				treeLink = new NMSTreeLinkImpl();
				treeLink.parentId = parentId;
				treeLink.childId = childId;
				treeLink.level = level;
				treeLink.index = index;
				vtTreeLinks.add(treeLink);
			}
			
			if(vtTreeLinks.size()==0)
				return new NMSTreeLinkImpl[0];
			NMSTreeLinkImpl[] treeLinks = new NMSTreeLinkImpl[vtTreeLinks.size()];
			vtTreeLinks.toArray(treeLinks);
			releaseConnection(rs);
			return treeLinks;
		}
		catch(SQLException e)
		{
			Debug.print(e);
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return new NMSTreeLink[0];
		}
	}
	
	/**
	 * Unlike getTreeNodes, this returns null, not an empty array, when the query fails or any
	 * field does not parse as an integer.
	 */
	public NMSNodeItemImpl[] getNodeNodes(int tree, int node, String user)
	{
		String[][] rs = dbQuery(String.format("EXEC getNodeNodes '%s', '%s', '%s'", tree, node, escapeSqlLiteral(user)));
		if(rs == null)
			return null;
		ArrayList<NMSNodeItemImpl> list = new ArrayList<NMSNodeItemImpl>();
		try
		{
			// Row 0 of the dbQuery result is skipped, so node rows start at index 1. A result with
			// one row gives an empty array.
			for(int i = 1; i < rs.length; i++)
			{
				NMSNodeItemImpl item = new NMSNodeItemImpl();
				item.treeDBId = tree;
				item.nodeDBId = Integer.parseInt(rs[i][0]);
				item.nodeName = rs[i][1];
				item.nodeTypeId = Integer.parseInt(rs[i][2]);
				list.add(item);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		
		return list.toArray(new NMSNodeItemImpl[0]);
	}
	
	/**
	 * Returns null on query failure or parse failure, the same as getNodeNodes. Row 0 is skipped
	 * here too.
	 */
	public NMSTreeLink[] getNodeLinks(int tree, int node, String user)
	{
		String[][] rs = dbQuery(String.format("EXEC getNodeLinks '%s', '%s', '%s'", tree, node, escapeSqlLiteral(user)));
		if(rs == null)
			return null;
		ArrayList<NMSTreeLinkImpl> list = new ArrayList<NMSTreeLinkImpl>();
		try
		{
			for(int i = 1; i < rs.length; i++)
			{
				NMSTreeLinkImpl link = new NMSTreeLinkImpl();
				link.parentId = Integer.parseInt(rs[i][0]);
				link.childId = Integer.parseInt(rs[i][1]);
				link.level = Integer.parseInt(rs[i][2]);
				link.index = Integer.parseInt(rs[i][3]);
				list.add(link);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		
		return list.toArray(new NMSTreeLink[0]);
	}
	
	/**
	 * Returns the id from the last row returned, or -1 if there are no rows or the query fails.
	 */
	public int createBatch(String worker_name, String name, int ppp, int prm) {
		int id = -1;
		String buffer = procedures.getProperty("createBatch");
		int i = 0;
		
	    // Placeholders are searched from index 1, so a '?' at position 0 is never replaced. The
	    // template needs at least four '?' or indexOf returns -1 and substring throws. Text after
	    // the fourth '?' is not copied into the query.
	    String query = buffer.substring(0, i = buffer.indexOf("?",1));
	    // Strings are quoted and escaped. Numbers are inserted as bare literals.
	    query += "'" + escapeSqlLiteral(worker_name) + "'";
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += "'" + escapeSqlLiteral(name) + "'";
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += ppp;
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += prm;
	    
		ResultSet rs = executeQuery(query);
		if (rs == null)
			return id;
		try
		{
			while (rs.next())
				id = rs.getInt("id");
			releaseConnection(rs);
			return id;
		}
		catch(SQLException e)
		{
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return -1;
		}
	}
	
	/**
	 * Fills six placeholders in order: worker, batch id, agent id, prop, row, value. Text after
	 * the last '?' is dropped. Returns the last "id" read, or -1.
	 */
	public int insertToBatch(String worker_name,
							 int batch_id, 
							 String agent_id, 
							 String prop,
							 String row, 
							 String val) {
		int id = -1;
		String buffer = procedures.getProperty("insertToBatch");
		int i = 0;
		
	    String query = buffer.substring(0, i = buffer.indexOf("?",1));
	    query += "'" + escapeSqlLiteral(worker_name) + "'";
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += batch_id;
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += "'" + escapeSqlLiteral(agent_id) + "'";
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += "'" + escapeSqlLiteral(prop) + "'";
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += "'" + escapeSqlLiteral(row) + "'";
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += "'" + escapeSqlLiteral(val) + "'";
	    
		ResultSet rs = executeQuery(query);
		if (rs == null)
			return id;
		try
		{
			while (rs.next())
				id = rs.getInt("id");
			releaseConnection(rs);
			return id;
		}
		catch(SQLException e)
		{
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return -1;
		}
	}

	public int runBatch(int id) {
		int resultId = -1;
		String buffer = procedures.getProperty("runBatch");
		
	    // Only the text before the first '?' is kept, followed by the id.
	    String query = buffer.substring(0, buffer.indexOf("?",1));
	    query += id;
	    
		ResultSet rs = executeQuery(query);
		if (rs == null) {
			return id;
		}
		try
		{
			// If there are no rows, the result stays -1.
			while (rs.next())
				resultId = rs.getInt("id");
			releaseConnection(rs);
			return resultId;
		}
		catch(SQLException e)
		{
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return -1;
		}
	}	
	
	/**
	 * Uses the getBatches template with both the worker and batch_id filled in. If several rows
	 * match, the last one becomes the batch. No rows gives null.
	 */
	public NMSBatchImpl getBatch(String worker_name, int batch_id) {
		String buffer = procedures.getProperty("getBatches");
		int i = 0;
		
	    String query = buffer.substring(0, i = buffer.indexOf("?",1));
	    query += "'" + escapeSqlLiteral(worker_name) + "'";
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += batch_id;
		
	    ResultSet rs = executeQuery(query);
		if (rs == null) {
			return null;
		}		
		try
		{
			NMSBatchImpl batch = null; 
			while (rs.next()) {
				int id = rs.getInt("id");
				String name = rs.getString("name");
				String client_name = rs.getString("worker_name");
				short acl = rs.getShort("acl");
				short ppp = rs.getShort("ppp");
				short prm = rs.getShort("prm");
				short doit = rs.getShort("doit");
								
				batch = new NMSBatchImpl(id, name, client_name, acl, ppp, prm, doit, null);
			}
			if (batch == null) {
				return null;
			}
			
			// The lines are fetched with a second query while this result set is still open. It is
			// released only after they are loaded.
			batch.lines = getBatchLines(batch.id);
			
			releaseConnection(rs);
			return batch;
		}
		catch(SQLException e)
		{
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return null;
		}
	}
	
	public NMSBatchLineImpl[] getBatchLines(int batch_id) {
		String buffer = procedures.getProperty("getBatchLines");
		
	    // The template is cut at its first '?' and batch_id is appended there.
	    String query = buffer.substring(0, buffer.indexOf("?",1));
	    query += batch_id;
		
	    ResultSet rs = executeQuery(query);
	    if (rs == null) {
	    	return new NMSBatchLineImpl[0];
	    }
	    try
		{
	    	Vector<Object> v = new Vector<Object>();
	    	while (rs.next()) {
	    		int id = rs.getInt("id");
	    		int ag_id = rs.getInt("ag_id");
	    		String agent_id = rs.getString("agent_id");
	    		String prop = rs.getString("prop");
	    		String row = rs.getString("row");
	    		String val = rs.getString("val");
	    		String result = rs.getString("result");

	    		v.add(new NMSBatchLineImpl(id, ag_id, agent_id, prop, row, val, result));
	    	}
	    	
	    	NMSBatchLineImpl[] lines = new NMSBatchLineImpl[v.size()];
	    	for (int j = 0; j < lines.length; j++) {
	    		lines[j] = (NMSBatchLineImpl) v.elementAt(j);
	    	}
			releaseConnection(rs);
	    	return lines;
		}
	    catch(SQLException e)
		{
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return new NMSBatchLineImpl[0];
		}	
	}
	
	public NMSBatchImpl getBatchResult(String worker_name, int batch_id) {
		return null;
	}
	
	/**
	 * Only the first placeholder of the getBatches template is filled, and it is filled with -1.
	 * The batches come back with doit 0 and no lines.
	 */
	public NMSBatchImpl[] getBatches(String worker_name) {
		String buffer = procedures.getProperty("getBatches");
		
	    String query = buffer.substring(0, buffer.indexOf("?",1));
	    query += -1;
		
	    ResultSet rs = executeQuery(query);
	    if (rs == null) {
	    	return new NMSBatchImpl[0];
	    }
	    try
		{
	    	Vector<Object> v = new Vector<Object>();
	    	NMSBatchImpl batch = null;
	    	while (rs.next()) {
	    		int id = rs.getInt("id");
	    		String name = rs.getString("name");
	    		String client_name = rs.getString("worker_name");
	    		short acl = rs.getShort("acl");
	    		short ppp = rs.getShort("ppp");
	    		short prm = rs.getShort("prm");
	    		batch = new NMSBatchImpl(
				id, 
				name,
				client_name,
				acl,
				ppp,
				prm, 
				(short)0, 
				new NMSBatchLineImpl[0]
				);
				
	    		v.add(batch);
	    	}
	    	
	    	NMSBatchImpl[] batches = new NMSBatchImpl[v.size()];
	    	for (int j = 0; j < v.size(); j++) {
	    		batches[j] = (NMSBatchImpl) v.get(j);
	    	}
			releaseConnection(rs);
	    	return batches;
	    }
	    catch(SQLException e)
		{
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return new NMSBatchImpl[0];
		}
	}
	
	public int getAgentCount() {
		int count = -1;
		String query = "select count(*) from agent ";
		
		ResultSet rs = executeQuery(query);
		if (rs == null) {
			return count;
		}
		try
		{
			// count(*) always yields exactly one row, so the single next() is enough.
			rs.next();
			count = rs.getInt(1);
			releaseConnection(rs);
			return count;
		}
		catch(SQLException e)
		{
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return -1;
		}
	}

	/**
	 * Fills tree and node into obj_get and keeps the text after the second '?'. The stored "obj"
	 * column is gzip data and is returned unzipped.
	 */
	public byte[] getObject(int tree, int node) {
		byte [] data = null;
		String buffer = procedures.getProperty("obj_get");
		int i = 0;
		
	    String query = buffer.substring(0, i = buffer.indexOf("?",1));
	    query += tree;
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += node;
	    query += buffer.substring(i+1, i = buffer.length());	
		
	    ResultSet rs = executeQuery(query);
		if (rs == null)
			return new byte[0];
		try
		{
			// With several rows, the last one that unzips wins. If unzipping fails, that row is
			// skipped and data keeps its earlier value.
			while (rs.next())
			{
				try		
				{	
					byte [] buff = rs.getBytes("obj");

					try {
						ByteArrayInputStream bis = new ByteArrayInputStream(buff);
						GZIPInputStream zis = new GZIPInputStream(bis);
						int b;
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
					
						while ((b = zis.read()) != -1)
							bos.write(b);
						
						bos.flush();
						data = bos.toByteArray();
						zis.close();
					} catch (Exception e) {
						System.err.println(e);
					}					

		        }
		        catch(Exception ee)
		        {
		            System.err.print("Failed get image!");
		            System.err.println(ee.getMessage());
		            return null;
		        }
		    }
			
			// No rows, or no row that unzips, gives an empty array rather than null.
			if (data == null)
				data = new byte[0];

			releaseConnection(rs);
			return data;
		}
		catch(SQLException e)
		{
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return new byte[0];
		}	
	}
	
	/**
	 * Gzips the bytes and writes them as a hex literal. The result is always 0, whatever execute
	 * does.
	 */
	public int putObject(int tree, int node, byte[] unzipstr) {
		int result = 0;
		
	    byte[] zipped = null;

	    try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			GZIPOutputStream zos = new GZIPOutputStream(os);
			zos.write(unzipstr);
			os.flush();
			// close() writes the gzip trailer, so toByteArray must come after it or the stored
			// data would be truncated.
			zos.close();
			
			zipped = os.toByteArray();
		} catch (Exception e) {
			System.err.println(e);
		}
		
		String buffer = procedures.getProperty("obj_put");
		// the compressed object is passed to the SQL statement as a hex binary literal
		String body = "0x";
		// Each byte becomes two uppercase hex digits, high nibble first. For example, 0x1A gives
		// "1A". A negative byte such as -1 sign-extends to an int, but the masks keep only its low
		// 8 bits, so it gives "FF".
		char[] hexChars = new char[zipped.length * 2];
		for ( int ii = 0; ii < zipped.length; ii++ ) {
			int vint = zipped[ii];
		    switch ((vint & 0xF0) >> 4) {
		    case 0:  hexChars[2*ii] = '0'; break;
		    case 1:  hexChars[2*ii] = '1'; break;
		    case 2:  hexChars[2*ii] = '2'; break;
		    case 3:  hexChars[2*ii] = '3'; break;
		    case 4:  hexChars[2*ii] = '4'; break;
		    case 5:  hexChars[2*ii] = '5'; break;
		    case 6:  hexChars[2*ii] = '6'; break;
		    case 7:  hexChars[2*ii] = '7'; break;
		    case 8:  hexChars[2*ii] = '8'; break;
		    case 9:  hexChars[2*ii] = '9'; break;
		    case 10: hexChars[2*ii] = 'A'; break;
		    case 11: hexChars[2*ii] = 'B'; break;
		    case 12: hexChars[2*ii] = 'C'; break;
		    case 13: hexChars[2*ii] = 'D'; break;
		    case 14: hexChars[2*ii] = 'E'; break;
		    case 15: hexChars[2*ii] = 'F'; break;
		    }
		    switch (vint & 0x0F) {
		    case 0:  hexChars[2*ii+1] = '0'; break;
		    case 1:  hexChars[2*ii+1] = '1'; break;
		    case 2:  hexChars[2*ii+1] = '2'; break;
		    case 3:  hexChars[2*ii+1] = '3'; break;
		    case 4:  hexChars[2*ii+1] = '4'; break;
		    case 5:  hexChars[2*ii+1] = '5'; break;
		    case 6:  hexChars[2*ii+1] = '6'; break;
		    case 7:  hexChars[2*ii+1] = '7'; break;
		    case 8:  hexChars[2*ii+1] = '8'; break;
		    case 9:  hexChars[2*ii+1] = '9'; break;
		    case 10: hexChars[2*ii+1] = 'A'; break;
		    case 11: hexChars[2*ii+1] = 'B'; break;
		    case 12: hexChars[2*ii+1] = 'C'; break;
		    case 13: hexChars[2*ii+1] = 'D'; break;
		    case 14: hexChars[2*ii+1] = 'E'; break;
		    case 15: hexChars[2*ii+1] = 'F'; break;
		    }				
		}
		
		body += new String(hexChars);
		
		int i = 0;
		
	    // Three placeholders are filled in order: tree, node, then the hex body unquoted. The text
	    // after the third '?' is kept.
	    String query = buffer.substring(0, i = buffer.indexOf("?",1));
	    query += tree;
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += node;
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += body;
	    query += buffer.substring(i+1, i = buffer.length());	
		
	    execute(query);
		return result;
	}
	
	/**
	 * Fills tree and node into obj_clr and keeps the rest of the template. It always returns 0.
	 */
	public int clrObject(int tree, int node) {
		int result = 0;
		
		String buffer = procedures.getProperty("obj_clr");
		int i = 0;
		
	    String query = buffer.substring(0, i = buffer.indexOf("?",1));
	    query += tree;
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += node;
	    query += buffer.substring(i+1, i = buffer.length());	
	    execute(query);
		return result;
	}

	// doubles single quotes so a value can sit inside a quoted SQL string literal; null stays null
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
