/*
 * Reads and writes the network management database for the CORBA servants: tree links, batches and
 * their lines, templates, an agent count and compressed per-node objects. Most methods take a SQL
 * template from procedures, splice each argument into its '?' marks as literal text, run it, and
 * map the rows onto servant implementation objects. A result set is handed back through
 * releaseConnection on success or closeConnection after an SQLException, and callers get a
 * sentinel (-1, null or an empty array) rather than an exception.
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.corba.servant.NMSBatchImpl;
import com.zaldatro.nms.corba.servant.NMSBatchLineImpl;
import com.zaldatro.nms.corba.servant.NMSTreeLink;
import com.zaldatro.nms.corba.servant.NMSTreeLinkImpl;
import com.zaldatro.nms.util.Debugger;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.ResultSet;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class DbDriver implements DbDrivable{
	/**
	 * Values are SQL text with '?' marks that the methods below replace by string splicing, not by
	 * JDBC parameter binding, so each template must hold exactly as many '?' as its method fills,
	 * or indexOf returns -1 and substring throws.
	 */
	private Properties procedures; // SP hash table

	/**
	 * Returns one link per row from the DbSql query, or an empty array when the query yields no
	 * result set, no rows, or an SQLException.
	 */
	public NMSTreeLink[] selectNodeLinks(int tree_id, int node_id, String userName) {
		ResultSet rs = executeQuery(DbSql.selectNodeLinks(tree_id, node_id, userName));
		if (rs == null) return new NMSTreeLink[0];

		try {
			Vector<NMSTreeLinkImpl> vtTreeLinks = new Vector<NMSTreeLinkImpl>();

			while (rs.next()) {
				int parentId = rs.getInt("parentId");
				int childId = rs.getInt("childId");
				int level = rs.getInt("level");
				int index = rs.getInt("index");
				NMSTreeLinkImpl treeLink = new NMSTreeLinkImpl();
				treeLink.parentId = parentId;
				treeLink.childId = childId;
				treeLink.level = level;
				treeLink.index = index;
				vtTreeLinks.add(treeLink);
  			}

			// An empty result takes this early path so the connection is still released before
			// returning.
			if (vtTreeLinks.size() == 0) {
				releaseConnection(rs);
				return new NMSTreeLinkImpl[0];
			}

			// The NMSTreeLinkImpl array is returned as NMSTreeLink[] through Java array
			// covariance.
			NMSTreeLinkImpl[] treeLinks = new NMSTreeLinkImpl[vtTreeLinks.size()];
			vtTreeLinks.toArray(treeLinks);
			releaseConnection(rs);
			return treeLinks;
		} catch (java.sql.SQLException e) {
			Debugger.print(e);
			showDbAcessErrorMsg(e);
			// After an error the connection is closed rather than released.
			closeConnection(rs);
			return new NMSTreeLink[0];
		}
	}

	/**
	 * Returns the "id" of the last row the procedure yields, or -1 when there is no result set, no
	 * row, or an SQLException.
	 */
	public int createBatch(String worker_name, String name, int ppp, int prm){
		int id = -1;
		String buffer = procedures.getProperty("createBatch");
		int i = 0;
		// fill the '?' placeholders of the procedure template in order
		String _query = buffer.substring(0, i = buffer.indexOf("?",1));
		// String values are quoted and each single quote doubled, so it's becomes 'it''s'; a null
		// argument becomes the quoted text 'null' through String.valueOf.
		_query += "'"+String.valueOf(worker_name).replace("'","''")+"'";
		// Each step copies the template text between the previous '?' and the next one, then moves
		// i to that next '?'; the search starts at i+1 so the mark just filled is skipped.
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += "'"+String.valueOf(name).replace("'","''")+"'";
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += ppp;
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		// Nothing after the last '?' is appended, so this template has to end at its fourth mark.
		_query += prm;
		ResultSet rs = executeQuery(_query);
		if( rs==null ) return id;
		try{
			while( rs.next() ){
				id = rs.getInt("id");
			}
			releaseConnection(rs);
		}catch( java.sql.SQLException e ){
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
      }
		return id;
	}

	/**
	 * Same splicing and result rules as createBatch, with six marks in the order worker, batch id,
	 * agent, property, row, value; only the batch id goes in unquoted.
	 */
	public int insertToBatch(String worker_name, int batch_id, String agent_id, String prop, String row, String val){
		int id = -1;
		String buffer = procedures.getProperty("insertToBatch");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?",1));
		_query += "'"+String.valueOf(worker_name).replace("'","''")+"'";
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += batch_id;
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += "'"+String.valueOf(agent_id).replace("'","''")+"'";
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += "'"+String.valueOf(prop).replace("'","''")+"'";
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += "'"+String.valueOf(row).replace("'","''")+"'";
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += "'"+String.valueOf(val).replace("'","''")+"'";
		ResultSet rs = executeQuery(_query);
		if( rs==null ) return id;
		try{
			while( rs.next() ){
				id = rs.getInt("id");
			}
			releaseConnection(rs);
		}catch( java.sql.SQLException e ){
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
      }
		return id;
	}

	/**
	 * Fills only the first '?' with the batch id and drops the rest of the template.
	 */
	public int runBatch(int id){
		int ix = -1;
		String buffer = procedures.getProperty("runBatch");
		String _query = buffer.substring(0, buffer.indexOf("?",1));
		_query += id;
		ResultSet rs = executeQuery(_query);
		if( rs==null ) return ix;
		try{
			while( rs.next() ){
				ix = rs.getInt("id");
			}
			releaseConnection(rs);
		}catch( java.sql.SQLException e ){
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
      }
		return ix;
	}

	/**
	 * Reuses the getBatches template with the worker name in the first mark and the batch id in
	 * the second; if several rows match, the last one wins.
	 */
	public NMSBatchImpl getBatch(String worker_name,int batch_id){
		String buffer = procedures.getProperty("getBatches");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?",1));
		_query += "'"+String.valueOf(worker_name).replace("'","''")+"'";
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += batch_id;
		ResultSet rs = executeQuery(_query);
		if( rs==null ) return null;

		try{
			NMSBatchImpl batch = null;
			while( rs.next() ){
				int id = rs.getInt("id");
				String name = rs.getString("name");
				String client_name = rs.getString("worker_name");
				short acl = rs.getShort("acl");
				short ppp = rs.getShort("ppp");
				short prm = rs.getShort("prm");
				short doit = rs.getShort("doit");
				batch = new NMSBatchImpl(id,name,client_name,acl,ppp,prm,doit,null);
			}
			// No matching row gives null, not an empty batch.
			if(batch==null) {
				releaseConnection(rs);
				return null;
			}
			// The lines are fetched by a second query while this result set is still open, and
			// only afterwards is the outer one released.
			batch.lines = getBatchLines(batch.id);
			releaseConnection(rs);
			return batch;
		}catch( java.sql.SQLException e ){
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return null;
		}

	}

	/**
	 * Returns an empty array both for a batch without lines and for a failed query, so callers
	 * cannot tell the two apart.
	 */
	public NMSBatchLineImpl[] getBatchLines(int batch_id){
		String buffer = procedures.getProperty("getBatchLines");
		String _query = buffer.substring(0, buffer.indexOf("?",1));
		_query += batch_id;
		ResultSet rs = executeQuery(_query);
		if( rs==null ) return new NMSBatchLineImpl[0];
		try{
			Vector<Object> v = new Vector<Object>();
			while( rs.next() ){
				int id = rs.getInt("id");
				int ag_id = rs.getInt("ag_id");
				String agent_id = rs.getString("agent_id");
				String prop=rs.getString("prop");
				String row=rs.getString("row");
				String val=rs.getString("val");
				String result = rs.getString("result");
				v.add(new NMSBatchLineImpl(id,ag_id,agent_id,prop,row,val,result));
        }
			NMSBatchLineImpl[] lines = new NMSBatchLineImpl[v.size()];
			for( int j=0;j<lines.length;j++){
				lines[j] = (NMSBatchLineImpl)v.elementAt(j);
			}
			releaseConnection(rs);
			return lines;
		}catch( java.sql.SQLException e ){
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSBatchLineImpl[0];
		}
	}

	public NMSBatchImpl getBatchResult(String worker_name, int batch_id){
		return null;
	}

	/**
	 * Cuts the template at its last '?' and puts -1 there as the batch id, which is the only
	 * difference in the text from getBatch's query.
	 */
	public NMSBatchImpl[] getBatches(String worker_name){
		String buffer = procedures.getProperty("getBatches");
		String _query = buffer.substring(0, buffer.lastIndexOf("?"));
		_query += -1;
		// The earlier '?' stays in the query text, and worker_name is passed to the two-argument
		// executeQuery instead of being spliced in.
		ResultSet rs = executeQuery(_query, worker_name);
		if( rs==null ) return new NMSBatchImpl[0];
		try{
			Vector<Object> v = new Vector<Object>();
			NMSBatchImpl batch = null;
			while( rs.next() ){
				int id = rs.getInt("id");
				String name = rs.getString("name");
				String client_name = rs.getString("worker_name");
				short acl = rs.getShort("acl");
				short ppp = rs.getShort("ppp");
				short prm = rs.getShort("prm");
				// Listed batches carry doit 0 and an empty line array; getBatch fills both for a
				// single batch.
				batch = new NMSBatchImpl(id,name,client_name,acl,ppp,prm,(short)0,new NMSBatchLineImpl[0]);
				v.add(batch);
         }
			NMSBatchImpl[] batches = new NMSBatchImpl[v.size()];
			for(int j=0;j<v.size();j++){
				batches[j]=(NMSBatchImpl)v.get(j);
			}
			releaseConnection(rs);
			return batches;
		}catch( java.sql.SQLException e ){
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSBatchImpl[0];
		}

	}

	/**
	 * Returns the row count of the agent table, or -1 when the query yields no result set or
	 * fails.
	 */
	public int getAgentCount(){
		int count = -1;
		String _query = "select count(*) from agent ";
		ResultSet rs = executeQuery(_query);
		if( rs==null ) return count;
		try{
			// The return of next() is not checked; a count(*) query yields one row, and if none
			// came back getInt would throw and the method returns -1.
			rs.next();
			count = rs.getInt(1);
			releaseConnection(rs);
			return count;
      }catch( java.sql.SQLException e ){
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}
	/**
	 * Fills the tree and node marks and keeps the template tail after the second '?'. Returns the
	 * decompressed bytes of the last row's "obj", an empty array when there is no result set or no
	 * decodable row, and null when reading the column itself throws.
	 */
	public byte[] getObject(int tree,int node){
		byte[] ix=null;
		String buffer = procedures.getProperty("obj_get");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?",1));
		_query += tree;
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += node;
		_query += buffer.substring(i+1,i=buffer.length());
		ResultSet rs = executeQuery(_query);
		if( rs==null ) return new byte[0];
		try{
			while( rs.next() ){
				try{
					// A SQL NULL column makes the stream constructor throw inside the inner try,
					// which only prints the error and leaves ix as it was.
					byte[] bb = rs.getBytes("obj");
					try{
						// stored objects are gzip-compressed
						ByteArrayInputStream bis = new ByteArrayInputStream(bb);
						GZIPInputStream zis = new GZIPInputStream(bis);
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						int bf;
						// Decompresses one byte at a time until read() returns -1 at the end of
						// the gzip stream.
						while((bf=zis.read())!=-1){
							bos.write(bf);
						}
						bos.flush();
						ix=bos.toByteArray();
						zis.close();
					}catch( Exception e){
						System.err.println(e);
					}
				}catch( Exception ee ){
					System.err.print("Failed get image!");
					System.err.println(ee.getMessage());
					// This return skips releaseConnection and closeConnection for the open result
					// set.
					return null;
				}
			}
			if( ix == null)
				ix = new byte[0];
			releaseConnection(rs);
			return ix;
		}catch( java.sql.SQLException e ){
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new byte[0];
      }
	}

	/**
	 * Gzip-compresses the bytes, writes them as hex into the obj_put template, runs it, and always
	 * returns 0 whatever execute reports.
	 */
	public int putObject(int tree,int node,byte[] unzipstr){
		int ix=0;
		byte[] zipped=null;
		try{
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		GZIPOutputStream zos = new GZIPOutputStream(os);
		zos.write(unzipstr);
			os.flush();
			// The gzip trailer is written only on close, so toByteArray must come after
			// zos.close().
			zos.close();
			zipped = os.toByteArray();
		}catch( Exception e ){
			System.err.println(e);
		};
		String buffer = procedures.getProperty("obj_put");
		// the compressed bytes are passed as a 0x... hex literal
		String body = "0x";
		char[] ca = new char[zipped.length*2];
		for(int ii =0; ii<zipped.length;ii++){
		  // Masking with 0xF0 before the shift keeps the high nibble in 0..15 even for negative
		  // bytes: 0x8B, stored as -117, gives (0x80)>>4 = 8 here and 0xB = 'B' below, so it
		  // becomes "8B".
		  switch ((0xF0 & zipped[ii])>>4){
			 case (0):{ ca[2*ii] = '0';break;}
			 case (1):{ ca[2*ii] = '1';break;}
			 case (2):{ ca[2*ii] = '2';break;}
			 case (3):{ ca[2*ii] = '3';break;}
			 case (4):{ ca[2*ii] = '4';break;}
			 case (5):{ ca[2*ii] = '5';break;}
			 case (6):{ ca[2*ii] = '6';break;}
			 case (7):{ ca[2*ii] = '7';break;}
			 case (8):{ ca[2*ii] = '8';break;}
			 case (9):{ ca[2*ii] = '9';break;}
			 case (10):{ ca[2*ii] = 'A';break;}
			 case (11):{ ca[2*ii] = 'B';break;}
			 case (12):{ ca[2*ii] = 'C';break;}
			 case (13):{ ca[2*ii] = 'D';break;}
			 case (14):{ ca[2*ii] = 'E';break;}
			 case (15):{ ca[2*ii] = 'F';break;}
		  }
		  // The low nibble goes to the odd position, so byte ii fills ca[2*ii] and ca[2*ii+1] and
		  // the digits stay in byte order with uppercase letters.
		  switch (0xF & zipped[ii] ){
			 case (0):{ ca[2*ii+1] = '0';break;}
			 case (1):{ ca[2*ii+1] = '1';break;}
			 case (2):{ ca[2*ii+1] = '2';break;}
			 case (3):{ ca[2*ii+1] = '3';break;}
			 case (4):{ ca[2*ii+1] = '4';break;}
			 case (5):{ ca[2*ii+1] = '5';break;}
			 case (6):{ ca[2*ii+1] = '6';break;}
			 case (7):{ ca[2*ii+1] = '7';break;}
			 case (8):{ ca[2*ii+1] = '8';break;}
			 case (9):{ ca[2*ii+1] = '9';break;}
			 case (10):{ ca[2*ii+1] = 'A';break;}
			 case (11):{ ca[2*ii+1] = 'B';break;}
			 case (12):{ ca[2*ii+1] = 'C';break;}
			 case (13):{ ca[2*ii+1] = 'D';break;}
			 case (14):{ ca[2*ii+1] = 'E';break;}
			 case (15):{ ca[2*ii+1] = 'F';break;}
		  }
		}
		body += new String(ca);
		int i = 0;
		// Three marks are filled (tree, node, hex body) and the text after the third is kept.
		String _query = buffer.substring(0, i = buffer.indexOf("?",1));
		_query += tree;
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += node;
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += body;
		_query += buffer.substring(i+1,i=buffer.length());
		execute(_query);

		return ix;
	}
	/**
	 * Runs the obj_clr template with the tree and node filled in and always returns 0, whatever
	 * execute reports.
	 */
	public int clrObject(int tree,int node){
		int ix=0;
		String buffer = procedures.getProperty("obj_clr");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?",1));
		_query += tree;
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += node;
		_query += buffer.substring(i+1,i=buffer.length());
		execute(_query);

		return ix;
	}


	/**
	 * Same splicing and return rules as createBatch, applied to the createTemplate procedure.
	 */
	public int createTemplate(String worker_name, String name, int ppp, int prm){
		int id = -1;
		String buffer = procedures.getProperty("createTemplate");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?",1));
		_query += "'"+String.valueOf(worker_name).replace("'","''")+"'";
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += "'"+String.valueOf(name).replace("'","''")+"'";
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += ppp;
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += prm;
		ResultSet rs = executeQuery(_query);
		if( rs==null ) return id;
		try{
			while( rs.next() ){
				id = rs.getInt("id");
			}
			releaseConnection(rs);
		}catch( java.sql.SQLException e ){
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
      }
		return id;
	}

	/**
	 * Fills the worker name and template id, and returns the last "id" the procedure yields or -1
	 * on no result set, no row or an SQLException.
	 */
	public int removeTemplate(String worker_name, int template_id){
		int id = -1;
		String buffer = procedures.getProperty("removeTemplate");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?",1));
		_query += "'"+String.valueOf(worker_name).replace("'","''")+"'";
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += template_id;
		ResultSet rs = executeQuery(_query);
		if( rs==null ) return id;
		try{
			while( rs.next() ){
				id = rs.getInt("id");
			}
			releaseConnection(rs);
		}catch( java.sql.SQLException e ){
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
      }
		return id;
	}

	/**
	 * Mirrors insertToBatch with a template id in place of the batch id; anything after the sixth
	 * '?' is dropped.
	 */
	public int insertToTemplate(String worker_name, int template_id, String agent_id, String prop, String row, String val){
		int id = -1;
		String buffer = procedures.getProperty("insertToTemplate");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?",1));
		_query += "'"+String.valueOf(worker_name).replace("'","''")+"'";
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += template_id;
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += "'"+String.valueOf(agent_id).replace("'","''")+"'";
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += "'"+String.valueOf(prop).replace("'","''")+"'";
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += "'"+String.valueOf(row).replace("'","''")+"'";
		_query += buffer.substring(i+1,i=buffer.indexOf("?",i+1));
		_query += "'"+String.valueOf(val).replace("'","''")+"'";
		ResultSet rs = executeQuery(_query);
		if( rs==null ) return id;
		try{
			while( rs.next() ){
				id = rs.getInt("id");
			}
			releaseConnection(rs);
		}catch( java.sql.SQLException e ){
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
      }
		return id;
	}


	}
