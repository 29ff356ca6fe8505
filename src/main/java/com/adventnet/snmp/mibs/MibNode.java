package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.CommentClass;
import com.adventnet.snmp.mibs.mibparser.MIBConstants;
import com.adventnet.snmp.mibs.mibparser.SyntaxOID;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
  * TMNodes in a module. Each TMNode is represented by an instance of this class.
  * The toolkit stores the SNMP MIBs inside the loaders in a tree
  * format. Root of this tree can be called as {@link MibModule} and each node in this
  * tree is an instance of this MibNode. The following figure depicts a portion of the
  * complete MIB tree. <br>
  * <br><image src="doc-files/MIB-Tree.gif"><br>
  * <br>This class contains all the properties that are part of the SMI definition of every node. Every MIB 
  * node made visible through this SMI ( Structure of Management Information ) represents a SNMP variable.
  * This class also defines methods to provide the tree structure as well.
  */


public class MibNode extends Object implements Serializable, MIBConstants{

	
	
	/**
	 * Object that can be assigned to this node. In the context of an agent or subagent, this
	 * object can be assigned an implementor.
	 */
	Object userObj = null;
	/**
	 * This stores the comments of this node, if they were collected, otherwise it is null.
	 */
	CommentClass commentObj = null;
	
	MibNode ()
	{
		
	
	}

	Object getUserObject ()
	{
		return userObj;
	}
		
	void setUserObject (Object o)
	{
		userObj = o;
	}
	CommentClass getCommentObject ()
	{
		return commentObj;
	}
		
	void setCommentObject (CommentClass o)
	{
		commentObj = o;
	}
	boolean isImported = false;
	/**
	 * This method will return <code>true</code> if this mib node was imported from some other
	 * module. Else it'll return <code>false</code>
	 */
	public boolean isImportedNode()
	{
		return isImported;
	}

	int subid = -1; 

	/**
	  * Returns the subid of this node.
	  */
	public int getSubid(){ return subid; } 
	   // sub-id for this leaf relative to its parent
							


	Vector childList =  new Vector ();   
	/**
	 * Returns a Vector object containing the child nodes of this node.
	 */
	public Vector getChildList(){ return childList; } 

       	/*This is a method used for cloning a particular node */

	MibNode cloneNode()
	{
        	// The copy is always marked imported. Its parent chain is cloned recursively, while
        	// the children list and index and table vectors are shallow copies that share their
        	// elements.
        	MibNode mNode =  new MibNode();
		mNode.isImported = true;
        	if( moduleName != null) 
        	mNode.moduleName = new String(moduleName);

        	mNode.m_type = m_type;
        	if(macroType  != null)
        	mNode.macroType = new String(macroType);

        	mNode.label = new String(label);

        	mNode.subid = subid;

        	if (parent  != null)
        	mNode.parent = parent.cloneNode();
		else
		mNode.parent = null;

        	mNode.childList = (Vector)childList.clone();

        	try{
                	if(syntax != null)
                	mNode.syntax = (LeafSyntax)syntax.clone();
        	}
        	catch (CloneNotSupportedException cex){System.out.println(cex.getMessage());}

        	mNode.access = access;
        	mNode.node_access = node_access;
        	mNode.node_status = node_status;
        	mNode.defval = defval;
        	mNode.units = units;
        	if(status != null)
        	mNode.status = new String(status);

        	if(description != null)
        	mNode.description = new String(description);

        	if(reference != null)
        	mNode.reference = new String(reference);

        	if (indexNames != null)
        	mNode.indexNames = (Vector)indexNames.clone();

        	if(tableItems != null)
        	mNode.tableItems = (Vector)tableItems.clone();

        	return mNode;

	}


	/**
	  * Returns the node that is a child of this node and has the subid given
	  * by the id parameter.  Returns null if there is no such node.
	  */

	public MibNode getChild ( int id )
	{
		MibNode node = null;
		int size = this.childList.size();
		for(int i=0;i<size;i++)
		{
			node = (MibNode)childList.elementAt(i);
			if(node.getSubid() == id)
				return node;
		}
		return null;
	}
				

	boolean isAugments = false;
	MibNode augmentNode;
	/**
	  * Label of the node named in the AUGMENTS clause.
	  */
	String augmentStr;

  	int []oid_array;
  	/**
	  * The last value obtained while obtaining the OID string. This may 
	  * be used for efficiently obtaining the OID string repetitively.
	  * @see #getOIDString()
	  */
	String oid_string;
 


	/**
	  * Returns whether this node has an AUGMENTS clause.
	  */
	 
	boolean isAugments()
	{
		return isAugments;
	}

	public MibNode getAugments()
	{
		return augmentNode;
	}

	void setAugment (MibNode augmentNode)
	{
		this.augmentStr = augmentNode.label;
		this.augmentNode = augmentNode;
	}
	void setAugment (String augmentStr,MibModule mod)
	{
		this.augmentStr = augmentStr;
		mod.augList.addElement(this);
	}

	public String toString()
	{
		return label;
	}

	boolean isImplied = false;
	/**
	  * Returns whether this node is marked IMPLIED in an INDEX clause. 
	  * This is used when decoding an instance string.
	  */
	public boolean isImplied()
	{
		return isImplied;
	}

	MibNode nextNode; 


	MibNode getNextNode()
	{
		return nextNode;
	}

	/**
	  * Returns the next leaf node in tree order, or null if there is none.
	  */

	public MibNode getNextLeafNode()
	{
		// Walks the tree depth first: go down to the first child, otherwise climb up to the next
		// sibling. Only nodes with a syntax count as leaves, so bare OBJECT IDENTIFIER nodes are
		// skipped.
		MibNode node;
		MibNode parentOfNode;
		node = this;
		while(true)
		{
			if (node.childList.size() != 0) 
			   node = (MibNode)node.childList.firstElement();
	    		else
	    		{
				// climb up until a following sibling is found
				do
				{
		     	    		// Returns null once the climb goes past a node with no parent, meaning
		     	    		// the whole tree is done.
		     	    		parentOfNode = node.parent;
		     	    		if (parentOfNode==null)
			     	    		return null;
			     	    		Enumeration e2 = parentOfNode.childList.elements();
			     	    		while (e2.hasMoreElements() && !((MibNode)e2.nextElement()).label.equals(node.label));
						if (e2.hasMoreElements())
		    			 	{
                         		    		node = (MibNode)e2.nextElement();
			     	    		}
						else
		    			 	{
				     	    		// No next sibling: move up to the parent. Setting parentOfNode
				     	    		// to null makes the do-while climb again from the parent.
				     	    		node = parentOfNode;
							parentOfNode = null;
			     	    		}
					}
		   			while (parentOfNode == null);
	        	}
			if (node.syntax != null)
			{
				return node;
			}
		}
	}

	public SnmpVarBind createSnmpVarBind(Vector sntax,SnmpVar value,Vector skipped)
	{
		int indexArray[];
	     	// we are using the encodeInstanceString method in the Syntax class itself since
	     	// ipaddress and octet string have different logic altogether. Leaf sntax id the best for this

		indexArray = syntax.encodeInstanceString(sntax,skipped);

		// The variable OID is the node OID followed by the encoded index subids. Example: node
		// 1.3.6.1.2.1.2.2.1.2 with index 3 gives 1.3.6.1.2.1.2.2.1.2.3.
		int arrayOfInts[] = getOID();
		int returnArr[] = new int[indexArray.length + arrayOfInts.length ];
		int i;
		for (i=0;i<arrayOfInts.length;i++)
		{
			returnArr[i] = arrayOfInts[i];
		}
		for (int j=0;j<indexArray.length;j++)
			returnArr[i++] = indexArray[j];
		SnmpOID snOID = new SnmpOID (returnArr);
		// 128 subids is the SNMP limit on OID length; going over it only prints a warning, and the
		// varbind is still built.
		if (returnArr.length > 128)
		{
			if (MibOperations.errMsg)
				System.err.println("Warning : OID Sub-Identifiers exceed 128 ");
		}
		SnmpVarBind varbind = new SnmpVarBind (snOID,value);
		return varbind;
	}
				

		
  	public boolean isTableColumn()
	{
	    	boolean ret=false;

	    	// A column is a node whose parent carries INDEX names; a root node never counts as
	    	// one.
	    	if (parent == null) return false;

	    	Vector indexes = parent.getIndexNames();
	    	if (indexes==null || indexes.size() == 0)
			ret = false;
	    	else
			ret = true;

	    	return ret;
	}


  	public boolean isInCurrentTable(java.lang.String tablestr)
	{
		boolean ret=false;
		Vector vec1 = this.getTableItems();
		if(vec1 != null && vec1.contains(tablestr))
	    		ret=true;
		return ret;
	}

	/**
	 * Checks whether a SnmpVarible can be GET from the node by this method.
	 * The value of the node will be <code>true</code> if the node is 
	 * read-only, read-write or read-create else it would be <code>false</code>.
	 */

	public boolean isReadable()
	{
  		if (syntax!=null)
  		{
	  		if (node_access==1)
	  		{
  		    		return true;
  	    		}
	  		else if (node_access==2)
	  		{
  		    		return true;
  	    		}
	  		else if (node_access==4)
	  		{
  		    		return true;
  	    		}
	  		else
	  		{
  		    		return false;
  	    		}
  		}
  		return false;	
	}
		
	/**
	 * Checks whether a SnmpVariable can be SET in the node by this method. 
	 * The value of the node will be <code>true</code> if the node is 
	 * write-only, read-write or read-create else it would be <code>false</code>.
	 */

  	public boolean isWriteable()
  	{
	    	if (syntax!=null)
	    	{
		    	if (node_access==3)
		    	{
			    	return true;
		    	}
		    	else if (node_access==2)
		    	{
			    	return true;
		    	}
		    	else if (node_access==4)
		    	{
			    	return true;
		    	}
		    	else
		    	{
			    return false;
		    	}
	    	}
	    	return false;
  	}
	
	   	
	
	
	/**
	  * A node is said to be scalar if it has a syntax and is not
	  * a column of a table.
	  */
	public boolean isScalar ()
  	{
		if(this.getSyntax() == null)
			return false;
	
		if (this.isTableColumn())
			return false;
		return true;
	}

	/**
	  * A node is said to be a table if it contains tableItems
	  */
  	public boolean isTable ()
     	{
		Vector vec1 = this.getTableItems();
    		if((vec1 == null)||(vec1.size() == 0))
    			return false;
    		return true;
    	}

	
	/**
	  *return true if node is a table entry
	  */
  	public boolean isTableEntry()
	{
   		Vector indexes = getIndexNames();
    		if (indexes==null||indexes.size()==0)
    		{
	    		// An entry with no INDEX of its own counts as an entry if the row it AUGMENTS is
	    		// one.
	    		if (this.isAugments())
				return this.getAugments().isTableEntry();
        		return false;
    		}
   		return true;    
	}

	
	/**
	  * A node is said to be a leaf if it has a syntax
	  */
  	public boolean isLeaf()
  	{
		if(this.getSyntax() == null)
			return false;
		return true;
	}

	   
	/**
	  * Get a Vector containing the index nodes of the instance. 
	  * @param mibOp The MibOperations object which has loaded the MIBs. This is
	  * necessary since we may have to refer to other TMNodes while finding out the indexes. 
	  * In any case we just have the label of indexes stored as strings
	  * @return The index nodes. null if the parent of this node is not a table entry
	  */
	public Vector getIndexes (MibOperations mibOp)
	{
  		// A table entry with no INDEX names of its own passes the check above, and then the
  		// INDEX names of the row it AUGMENTS are used.
  		if ((parent!=null)&&(parent.isTableEntry()) )
  		{
			Vector res = new Vector();
			String temp = null;
			Enumeration e = ((parent.indexNames == null || parent.indexNames.size() == 0) ? parent.getAugments().indexNames : parent.indexNames).elements();
			while (e.hasMoreElements())
			{
				temp = (String)e.nextElement();
				res.addElement(mibOp.getMibNode(temp));
			}

			// Only the last index can be IMPLIED, so just the last element is looked up again with
			// the seven-letter IMPLIED prefix removed.
			if (temp.startsWith("IMPLIED"))
	    			temp = temp.substring(7);
			res.setElementAt(mibOp.getMibNode(temp.trim()),res.size()-1);
			return res;
		}
		return null;
	}

	/**
	  * Decodes the defval into an SnmpVar of the type of this node's syntax.
	  * Returns null if there is no defval or it cannot be decoded.
	  */
	public SnmpVar decodeDefval () throws MibException, SnmpException
	{
  		String temp = getDefval();
	  	if (temp==null)
  			return null;

	  	temp = temp.trim();
  		// The value is trimmed and braces are stripped once before the type-specific decoding.
  		if (temp.equals("{") || temp.equals("}"))
  		{
      			return null;
  		}
	   	if (temp.startsWith("{"))
  	   	temp = temp.substring(1,temp.length());
   		if (temp.endsWith("}"))
	   		temp = temp.substring(0,temp.length()-1);

   		// The syntax type codes follow SMI tags: 2 INTEGER, 4 OCTET STRING, 5 NULL, 6 OBJECT
   		// IDENTIFIER, 64 IpAddress, and 65-67, 70, 71 for the numeric application types.
   		switch (syntax.type)
		{
	   		default : 
				throw new MibException ("Could not recognize syntax type: " + this.syntax.type + " in DEFVAL");
   	   		// numeric types
   	   		case 2 :
   	   		case 65 :
   	   		case 66 :
   	   		case 67 :
   	   		case 70 :
   	   		case 71 :
	   	   			return syntax.createVariable(temp);
   	   		// NULL
   	   		case 5 :
	   	   			return syntax.createVariable(temp);
   	   		// OBJECT IDENTIFIER
   	   		case 6 :
	   	   			//check if this is really an OID
	   	   			String defValStr = getDefval().trim();
	   	   			// The braces were stripped from temp above, so the value is read again here to
	   	   			// check for them.
	   	   			if (defValStr.startsWith("{"))
	   	   			{
   	    	   			//check if the last is }
   	    	   			defValStr = defValStr.substring(1,defValStr.length());
   	    	   			if (defValStr.endsWith("}"))
   	    	    			defValStr = defValStr.substring(0,defValStr.length()-1);
   	    	   			// Tokens split on spaces are joined with dots and a leading dot. Example:
   	    	   			// "iso 3 6" becomes ".iso.3.6.".
   	    	   			String objID = ".";
   	    	   			StringTokenizer st = new StringTokenizer(defValStr);
   	    	   			while (st.hasMoreTokens())
   	    	   			{
   	        	   			objID += (st.nextToken() + ".");
	        	   		}
	        	    		return syntax.createVariable(objID);
	        	 	}
	        	 	else
	        	 	{ // this is some defval which is not a well formed specified
	          	    		return null;
	        	 	}
   	   		// OCTET STRING
   	   		case 4 :
   	   		{
   	    	   		// check for prefacing H or B or a '
   	    	    		if (!temp.startsWith("\'") && !temp.startsWith("`")) // some poorly defined mibs may have ` instead
   	    	    		{
      	    	    			return syntax.createVariable(temp);
      	    	    		}
      	       			Object osobj=null;
      	       			// A quoted literal looks like 'xx'H or 'xx'B: the last char gives the
      	       			// radix, and the digits sit between the opening quote and the closing
      	       			// quote.
      	       			char temper = temp.charAt(temp.length()-1);
      	       			String octdefnum = temp.substring(1,temp.length()-2);
      	       			char ch[];
      	       			String current;
      	       			switch (temper)
      	       			{
        	   	   			case 'H' :
			   	   			case 'h':
           						// Two hex digits make one char, and an odd count puts a single
           						// digit in the last char. Example: 'ABC'H gives chars 0xAB and
           						// 0xC.
           						if ((octdefnum.length() % 2) == 0)
           						{
               						ch = new char[octdefnum.length()/2];
           						}
           						else
           						{
               						ch = new char[octdefnum.length()/2+1];
           						}
           						for (int i=0;i<ch.length;i++)
            						{
               						if ((i*2+2) <= octdefnum.length())
               						{
                   						current = octdefnum.substring(i*2,i*2+2);
               						}
               						else
               						{
                   						current = octdefnum.substring(i*2);
               						}
               						ch[i] = (char)(Integer.parseInt(current, 16));
           						}
           						String outStr = new String(ch);
		   						return syntax.createVariable(outStr);

        	   	   			case 'B' :
        	   	   			case 'b' :
           						// Eight bits make one char, and a short remainder becomes the last
           						// char. Example: '0100000101'B gives chars 0x41 and 0x1.
           						if ((octdefnum.length() % 8)==0)
             							ch = new char[octdefnum.length()/8];
           						else
             							ch = new char[octdefnum.length()/8+1];
	     						for (int j=0;j<ch.length;j++)
           						{
               						if ((j*8+8)<=octdefnum.length())
	       						{
                   						current = octdefnum.substring(j*8,j*8+8);
               						}
                						else
	       						{
                   						current = octdefnum.substring(j*8);
               						}
               						ch[j] = (char)(Integer.parseInt(current,2));
           						}
           						String outStr1 = new String(ch);
		   						return syntax.createVariable(outStr1);
		   					default : throw new MibException ("Exception in parsing OCTET STRING defval: " + temper + "\n");
	    	   	   		}

   		   		}
   		   		// IpAddress
   		   		case 64 :
   		   		{
   	    	    		if (!temp.startsWith("\'") && !temp.startsWith("`"))
   	    	    		{
      	    	    			return syntax.createVariable(temp);
      	    	    		}
      	       			StringBuffer ipBuffer = new StringBuffer();
      	       			char ipFormat = temp.charAt(temp.length()-1);
      	       			String ipdefnum = temp.substring(1,temp.length()-2);
      	       			switch (ipFormat)
      	       			{
        	   	   			case 'B' :
        	   	   			case 'b' :
           						throw new MibException ("Ipaddress can't be represented in binary format in DEFVAL clause\n");
        	   	   			case 'H' :
        	   	   			case 'h' :
           						// An IpAddress in hex must be exactly 8 digits, one pair per
           						// octet. Example: 'C0A80001'H gives 192.168.0.1.
           						if (ipdefnum.length() != 8)
           						{
               						throw new MibException ("Some problem in decoding IPADDRESS defval: " + ipdefnum + "+\n");
           						}
           						for (int k=0;k<4;k++)
           						{
               						String octet = ipdefnum.substring(2*k,2*k+2);
               						if (k != 0)
                   						ipBuffer.append(".");
               						ipBuffer.append(Long.toString(Long.parseLong(octet, 16)));
           						}
		   						return syntax.createVariable(ipBuffer.toString());
		   					default : throw new MibException ("Exception in parsing defval: " + ipFormat + "\n");
      	       			}
   	    			}
		}
	}
	   

	
	Vector revisions;
	// revision clauses
	Vector revisionDescriptions;

	/**
	  * Revisions performed for this Module . 
	  * @return null if none has been defined
	  */
	public Vector getRevisions(){ return revisions; } 

	/**
	  * Revisions Descriptions
	  */
	public Vector getRevisionDescriptions(){ return revisionDescriptions; } 


	Vector objects;
	
	/**
	  * Returns the objects listed for this node.
	  */
	public Vector getObjects(){ return objects; } 


	boolean addedForResolving = false;
				// this is a flag, which if set to true when we are reading the elements
				// it means that this was an exception to some import failed ..
				// Probably because of org .. etc ..

	/**
	  * Recursively reads SMI nodes and their children from the specified stream.
	  * This function is used ONLY to load the binary generated MIBs into memory.
	  * @param dinput the stream to read from
	  * @param parent the parent node, or null
	  * @param mod the module being loaded
	  */

	MibNode readElements (DataInputStream dinput,MibNode parent,MibModule mod ) throws IOException
	{
		
		this.label = dinput.readUTF();
		mod.debugPrint("Reading OID : " + label);
		this.subid = dinput.readInt();
		this.moduleName = mod.name;
		mod.mibOps.debugPrint("Sub-Id : " + subid);
		// The marker subid -5555 on "org" tells the loader to fill in its standard number and flag
		// it as added for resolving. This is kept out of the module's root nodes.
		if (label.equals("org") && subid == -5555)
		{
			int i = MibOperations.standardNodes.indexOf(label);
			addedForResolving = true;
			subid = MibOperations.oidNums[i];
		}
		else
		{
			addedForResolving = false;
		}
		// Other negative subids below -1 mark standard nodes whose number comes from the table; a
		// label that is not in the table keeps its negative subid.
		if (subid < -1)
		{
	    		// check if it is a standard node
	    		if (MibOperations.standardNodes.contains(label))
	    		{
				int i = MibOperations.standardNodes.indexOf(label);
				subid = MibOperations.oidNums[i];
				mod.rootNodes.addElement(this);
	    		}
		}
		else if (subid == -1)
		{
	    		// it is an imported node
	    		moduleName = mod.getName();
	    		MibOperations.debugPrint ("Set the module Name for " + getLabel() + " to " + moduleName,0);
	    		mod.mibOps.debugPrint("Should have resolved or atleast fixed import by now." + label);
		    // procedure to handle SMI nodes resolving at a later stage
			mod.unResolvedNodes.put( getLabel(), this);
		}

		int type = dinput.readInt();
		setMacroTypeInt(type);

		if (parent != null)
		{
	    		if (mod.isBaseNode(parent))
				{
	    				if (!addedForResolving)
					{
						moduleName = mod.getName();
    						mod.rootNodes.addElement(this);
					}
				}

				// The node is attached to its parent before its macro body and children are read,
				// so children added later see the parent's OID.
				MibNode child = parent.addChild(this);
				child.parent = parent;
				mod.debugPrint("parent : " + parent.getLabel());
		}
		else if (subid != -1)
		{
				mod.debugPrint ("Why is parent null for this " + label);
				mod.mibOps.debugPrint("Assuming this is a root element such as iso.. :" + label);
		
				
				if(!mod.isBaseNode(this))
				{
		    			MibOperations.debugPrint("Failed. This is not the root of class iso..:" + label,2);
		    			MibOperations.debugPrint("Performing recovery..\nsome behaviour could be unexpected..",2);
				}
		}
		mod.debugPrint("Macro Type is " + getMacroTypeStr());
		// The stream order is label, subid, macro type, macro body, child count, then the
		// children; reading out of this order breaks the stream.
		MibMacro.readElements(dinput, type,this,mod);
		mod.skipToEol();
		int noKids = dinput.readInt();
		mod.debugPrint("No. of kids : " + noKids);
		mod.skipToEol();
		// Each child is read depth first from the same stream and registered by label; a later
		// node with the same label replaces the earlier entry.
		for (int i=0;i<noKids;i++)
		{
			if (noKids>0)
			{
				MibNode node = new MibNode();
				node = node.readElements (dinput,this,mod);
				mod.nodeList.put(node.getLabel(),node);
			}
		}
		return this;
	}
	
	/**
	Recursively reads nodes from the parsed structure of the MIB files.
	*/
	MibNode readElements (com.adventnet.snmp.mibs.mibparser.SyntaxOID oid,MibNode parent,MibModule mod )
	{
		this.label = oid.getName();
		this.subid = oid.getValue();
		this.moduleName = mod.name;
		if (label.equals("org") && subid == -5555)
		{
			int i = MibOperations.standardNodes.indexOf(label);
			addedForResolving = true;
			subid = MibOperations.oidNums[i];
		}
		else
		{
			addedForResolving = false;
		}
		if (subid < -1)
		{
	    		if (MibOperations.standardNodes.contains(label))
	    		{
				int i = MibOperations.standardNodes.indexOf(label);
				subid = MibOperations.oidNums[i];
				mod.rootNodes.addElement(this);
	    		}
		}
		else if (subid == -1)
		{
			moduleName = mod.getName();
			MibOperations.debugPrint ("Set the module Name for " + getLabel() + " to " + moduleName,0);
			mod.mibOps.debugPrint("Should have resolved or atleast fixed import by now." + label);
			mod.unResolvedNodes.put(getLabel(), this);
		}
		int type = oid.getType();
		setMacroTypeInt(type);

		if (parent != null)
		{
	    		if (mod.isBaseNode(parent))
	    		{
				if (!addedForResolving)
				{
					moduleName = mod.getName();
    					mod.rootNodes.addElement(this);
				}
	    		}
			
			parent.addChild(this);
			this.parent = parent;
			mod.debugPrint("parent : " + parent.getLabel());
		}
		else if (subid != -1)
		{
				mod.debugPrint ("Why is parent null for this " + label);
				mod.mibOps.debugPrint("Assuming this is a root element such as iso.. :" + label);
				if(!mod.isBaseNode(this))
				{
		    			MibOperations.debugPrint("Failed. This is not the root of class iso..:" + label,2);
		    			MibOperations.debugPrint("Performing recovery..\nsome behaviour could be unexpected..",2);
				}
		}
		mod.debugPrint("Macro Type is " + getMacroTypeStr());
		MibMacro.readElements(oid,type,this,mod);
		int noKids = oid.childOIDList.size();
		mod.debugPrint("No. of kids : " + noKids);
		for (int i=0;i<oid.childOIDList.size();i++)
		{
			if (noKids>0)
			{
				MibNode node = new MibNode();
				node = node.readElements ((com.adventnet.snmp.mibs.mibparser.SyntaxOID)oid.childOIDList.elementAt(i),this,mod);
				mod.nodeList.put(node.getLabel(),node);
			}
		}
		return this;
	}

	void addToNodeList(MibModule mod)
	{
		// Only nodes defined in or imported into this module are registered, but the walk still
		// goes through every descendant.
		if(mod.getName().equals(this.getModuleName()))
      			mod.nodeList.put(this.label,this);

		Enumeration enum1 = childList.elements();
		while(enum1.hasMoreElements())
		{
	    		MibNode node = (MibNode)enum1.nextElement();
	    		node.addToNodeList(mod);
		}
	}

	int getMacroTypeInt()
	{
		return m_type;
	}

	
	int m_type = -1;
	
	void setMacroTypeInt (int type)
	{
		m_type = type;
	}
	
	static String odd = "OBJECT IDENTIFIER";
	
  	MibNode remoteParent;
	// parent in a different file 

	String moduleName;
	// module name that has imported this leaf
	// or defined it
	String macroType;

	String label;
	// name of the leaf
	MibNode parent;
	
	LeafSyntax syntax;
	
	int access;
	// node access
	String status;
	// node status
	
	String getMacroTypeStr()
	{
		if (m_type == 1)
		{
			return odd;
		}
		// Only the low four bits pick the entry in the table; type 1 is handled separately as
		// OBJECT IDENTIFIER.
		return MIBConstants.macroStr[m_type & 0xF];
	}
	
	/**
		Adds the given node as a child of this node. The module name of
		the node is used, or this node's module name if the node has none.
		@param node MibNode to be added
	*/
	MibNode addChild (MibNode node)
	{

		if (MibOperations.errMsg)
		{
			System.err.println ("Node : " + this.getLabel() + "\n" + this.toTagString());
			System.err.println ("Node : " + node.getLabel() + "\n" + node.toTagString());
		}
		
		if(node.moduleName == null) 
       			return (addChild(node,this.getModuleName()));
    		
		return (addChild(node,node.getModuleName()));
	}
			
	

			 
	/**
		Adds the given node as a child of this node, keeping the
		children sorted by subid.
		@param node The node to be added
		@param mNodeName The module name of the node to be added.
		@see #addChild(MibNode)
	*/
	MibNode addChild ( MibNode node, String mNodeName )
	{
    		// If this node's OID is already cached, it is pushed into the new child and its
    		// subtree; updateOID only fills empty caches, so a child that already has one keeps
    		// it.
    		if ( oid_array != null)
        		node.updateOID(oid_array);

    		if ( oid_string != null)
        		node.updateOID(oid_string);
    
    		int i;
	
    		boolean addAsSibling = false;

    		// The child counts as a sibling from another module when its module name differs from
    		// this node's; both branches below still set this node as its parent.
    		if (!mNodeName.equals(this.getModuleName()) && this.getModuleName() != null)
    		{
        		addAsSibling = true;
    		}

    		// pulling up the node in a sorted order
		int size = childList.size();
    		// Children are kept in ascending subid order: the node goes in before the first child
    		// with a larger subid. Example: children 1, 3, 5 and a new node with subid 4 gives 1,
    		// 3, 4, 5.
    		for(i=0;i<size;i++)
    		{
        		MibNode mNode = (MibNode)childList.elementAt(i);
        		int idOfNode = node.getSubid();
        		// A node with subid -1 (unresolved import) is never inserted mid-list; it ends up
        		// appended at the end once the loop finishes.
        		if( idOfNode != -1)
        		{
        			if(idOfNode < mNode.getSubid())
        			{
            				childList.insertElementAt(node, i);
				
            				if(addAsSibling)
            				{
                				node.setParent(this);
                				break;
            				}
				
            				node.setParent(this);
            				break;
        			}
       			}
       			else
       			{
            			if (MibOperations.errMsg)
            			{
                			System.err.println ("Critical error in adding child " + node.getLabel() + "\n" + node.toTagString());
            			}
        		}
    	    }
	    // Reached when no larger subid was found or the list was empty, so the node is appended at
	    // the end. Equal subids are not merged; a duplicate goes after the existing one.
	    if (i==size)
	    {
		    childList.addElement(node);
		    if(addAsSibling)
	    	{
				node.setParent(this);
	    	}
	    	else
	    	{
				node.setParent(this);
	    	}
    	}

    	return node;
	}
	
	/**
	 * @param remoteParent The Mib node which is to be set as the parent to this node
	 */
	void setRemoteParent(MibNode remoteParent)
	{
			this.remoteParent=remoteParent;
	}

	/**
	  * Returns the label and the macro type of this node as text.
	  */
	String printNodeProperties()
	{
    		StringBuffer returnString  = new StringBuffer ();
    		returnString.append("Node: " + label + "\n");
    		returnString.append("macroType = " + getMacroTypeInt() + " " + getMacroTypeStr() + "\n");
    		return returnString.toString();
	}
						
	/**
	@param syn A new syntax object
	  * Update the syntax of the leaf. If the leaf already has a syntax,
	  * a clone of the given syntax is used and an existing range is kept.
	  */
	void updateSyntax (LeafSyntax syn)
	{
		MibOperations.debugPrint("Updating syntax for " + this.getLabel() + " to use " + syn,3);
    		// If there is no syntax yet, the given object is used as it is, not cloned, and the
    		// range setup at the end is skipped.
    		if (syntax==null)
    		{
			this.syntax=syn;
			this.syntax.type = this.syntax.getType();
			return;
    		}
    		else
    		{
	    		// to handle imports where a Type is aliased to an existing type
	    		// but in turn does not contain a range. Since this may point to OldTypes
	    		// separately the ranges are preserved
	    		if ( this.syntax.range != null)
	    		{
				LeafSyntax newSyntax = null;
				try{
					newSyntax=(LeafSyntax)syn.clone();
				}
				catch (CloneNotSupportedException cex)
				{
					if (MibOperations.errMsg)
					{
					    	System.err.println("Error cloning in updateSyntax of MibNode :" + this.getLabel());
					}
				}
				if(newSyntax != null)
				{
	    				newSyntax.range=this.syntax.range;
					this.syntax=newSyntax;
	    		
				}
				else
					this.syntax=syn;
	    		
	    		
	    		}
	    		else
	    		{
				try{
					this.syntax=(LeafSyntax)syn.clone();
					// A range that comes with the new type is flagged as predefined.
					if(this.syntax.range != null)
						this.syntax.range.preDefinedRange=true;
	    		
				}
				catch (CloneNotSupportedException cex)
				{
					if (MibOperations.errMsg)
					{
					    	System.err.println("Error cloning in updateSyntax of MibNode :" + this.getLabel());
					}
				}
	    	
	    		}
		}
		this.syntax.type = this.syntax.getType();
		this.syntax.initializeMINandMAXvalues();
	}

	/**
	  * @return true if leaf has children false otherwise
	  */
	boolean hasChildren()
	{
		if(childList.size() <= 0)
			return false;
    		return true;
	}

	/**
	@param node Node to be merged with this
	  * Merges two trees, but does not clone each node. The child list of
	  * the merging node is not changed.
	  * This function does not perform a search to see whether a particular
	  * node is already present and just counts on the fact that the callers
	  * will maintain this.
	  */

	void merge(MibNode node) throws MibException
	{
    		// Children are added one by one through addChild, so sorting and parent links follow
    		// its rules and nothing is deduplicated.
    		Vector vec2 = node.getChildList();
    		int vecsize = vec2.size();
    		for(int l=0;l<vecsize;l++)
    		{
        		MibNode node2 = (MibNode)vec2.elementAt(l);
			this.addChild(node2);
    		}
	}

	/**
	  * get the module that has imported this node, or defined it
	  */
	public String getModuleName()
	{
		// With no module name of its own, the node takes the nearest ancestor's, or null at the
		// root.
		if(moduleName == null)
		{
	    		if (MibOperations.errMsg)
	    		{
				System.err.println ("Module name not found in " + getLabel());
	    		}
	    		if (this.parent == null)
				return null;
	    		return parent.getModuleName();
		}
		if (MibOperations.errMsg)
		{
			System.err.println ("Found module Name in " + getLabel());
		}
		return moduleName;
	}


	/**
	@param oid1 The OID of the parent node. In this case only the last subid needs to be sought.
	  * It is used for optimizing performance
	  */
	void updateOID(int oid1[])
	{
    		// The cache is filled once; after that both this node and its subtree are left as they
    		// are.
    		if(oid_array == null)
    		{
        		oid_array = new int[oid1.length+1];
        		System.arraycopy(oid1,0,oid_array,0,oid1.length);
        		oid_array[oid1.length] = this.getSubid();
        		int size = childList.size();
        		for(int i=0;i<size;i++)
        		{
            			MibNode node = (MibNode) childList.elementAt(i);
            			node.updateOID(oid_array);
        		}
    		}
	}

	/**
	@param oidString The MIB OID of the parent
	  * @see #getOIDString
	  */
	void updateOID(String oidString)
	{
    		if ( oid_string == null)
    		{
        		oid_string = oidString+"."+label;
        		int size = childList.size();
        		for(int i=0; i<size; i++)
        		{
            			MibNode node = (MibNode) childList.elementAt(i);
            			node.updateOID(oid_string);
        		}
    		}
	}



	public String getMacroType()
	{
		if(m_type == -1)
			return macroType;
		return getMacroTypeStr();
	}


	public String getLabel()
	{
    		return label;
	}


	/**
	  * Returns the parent node of this node. Returns null if 
	  * if this node is the root node of the tree. 
	  */
	
	public MibNode getParent()
	{
    		return parent;
	} 

	void setParent (MibNode parent)
	{
		this.parent = parent ;
	}


	public LeafSyntax getSyntax()
	{
    		return syntax;
	}


	public int getAccess()
	{
    		return access;
	}


	public String getStatus()
	{
    		return status;
	}

	int node_status = -1;

	int getNodeStatus()
	{
		return node_status;
	}


	int node_access =-1;

	String description ; 



	String reference ;

	Vector indexNames    ;
	
	String defval        ;

	String tableSequence  ;

	String rowName        ;
	//index item stored in a vector format
	Vector tableItems     ;

	String units         ;

	String lastupdated   ;

	String organization  ;

	String contactinfo   ;

	String revdescription;

	Vector moduleCompliance = new Vector();

	Vector agentCap = new Vector();

	String objectNames;

	String notificationsNames;

	String productrelease ;

	int getNodeAccess()
	{
		return node_access;
	}

	String getNodeAccessStr()
	{
	    	if (node_access==-1)
	    	{
			if(MibOperations.errMsg)
			{
		    		System.err.println("Access is -1. Verify why. A simple reason could be that this IS AN OBJECT-IDENTIFIER");
			}
			return null;
		}
		return MIBConstants.accessStr[node_access];
	}

 
	/**
	  * Get The description for this leaf
	  */
 
	public String getDescription()
 	{
		// The first call strips surrounding quotes from the stored description, so later calls
		// return the same text.
		if(description != null && description.startsWith("\"") && description.endsWith("\""))
			this.description = description.substring(1, description.length()-1);
    		return description;
	}


	public String getReference()
	{
    		return reference;
	}



	public Vector getIndexNames( )
	{
    		return indexNames;
	}

	public String getDefval( )
	{
	    	// by default I am stripping off quotes here
	    	if (defval != null)
    		{
			// The stored value is trimmed in place, but quotes are only stripped from the returned
			// copy.
			defval = defval.trim();
	    		if (defval.startsWith("\"") && defval.endsWith("\""))
	    		{
				return defval.substring(1, defval.length()-1 );
	    		}
    		}

    		return defval;
	}

	public void setDefval( java.lang.String defval )
	{
 		this.defval=defval;
	}




	public String getTableSequence( )
	{
    		return tableSequence;
	}


	public String getRowName()
	{
    		return rowName;
	}


	public Vector getTableItems( )
	{
    		// A copy is returned, so callers cannot change the node's table items.
    		if(tableItems != null)
    			return (Vector)tableItems.clone();
    		else
    			return null;
	}

	public boolean getIsAugmented()
	{
		return isAugments;
	}

	
	public String getUnits( )
	{
    		return units;
	}


	public String getLastupdated()
	{
    		return lastupdated;
	}


	public String getOrganization()
	{
    		return organization;
	}


	public String getContactinfo()
	{
    		return contactinfo;
	}

	// returns the first revision, or null if there is none
	public String getRevision()
	{
	    	if (revisions==null||revisions.isEmpty())
	    	{
	     		return null;
	    	}
	    	else
	    	{
	        		return (String)revisions.elementAt(0);

	    	}
	}

	public String getRevdescription()
	{
    		return revdescription;
	}

	public Vector getModuleCompliance()
	{
    		return moduleCompliance;
	}


	public Vector getAgentCapabilities()
	{
		return agentCap;
	}


	public String getObjectNames()
	{
		if(objectNames == null)
    		{
        		if(objects == null)
			{
	    			return null;
			}
        		StringBuffer temp = new StringBuffer();
        		Enumeration en = objects.elements();
        		while(en.hasMoreElements())
        		{
            			temp.append(en.nextElement());
        		}

 		       return temp.toString();  
    		}
    		return objectNames;
	}


	public String getNotificationsNames()
	{
    		return notificationsNames;
	}


	public String getProductrelease()
	{
    		return productrelease;
	}

	/**
	 * This method will return <b>true</b> if this TMNode
	 * is an ancester of the TMNode passed.
	 */

	public boolean isAncestorOf(MibNode node)
	{
		//1.3.6.1.1;1.3.6.1.1.1
		int[] ancesterOID = getOID();
		int[] descOID = node.getOID();
		// Only the ancestor's length is compared, so 0 means its OID is a prefix of the other.
		// Example: 1.3.6.1.1 against 1.3.6.1.1.1 gives 0, and the shorter length makes it an
		// ancestor.
		int res = compare(ancesterOID,descOID,ancesterOID.length);
		if(res == 0)
		{
			// Equal length with an equal prefix means the same OID, and a node is not its own
			// ancestor.
			if(ancesterOID.length == descOID.length)
				return false;
			else if(ancesterOID.length < descOID.length)
				return true;
			else
				return false;
		}
		else
			return false;
	}

	/**
	 * This method will return <b>true</b> if this TMNode
	 * is a descendant of the TMNode passed.
	 */

	public boolean isDescendentOf(MibNode node)
	{
		//1.3.6.1.1.1;1.3.6.1.1
		return node.isAncestorOf(this);
	}

	/**
	 * This method returns the node which represents the common
	 * ancester of this MibNode and the Given MibNode
	 */
	public MibNode getCommonAncestorWith(MibNode node)
	{
    // Nodes are matched by label here, not by OID or identity.
    if (node.getLabel().equals(label))
    {
        return node;
    }
	
    if(node.isAncestorOf(this))
    {
        return node;
    }
    
    if(node.isDescendentOf(this))
    {
        return this;
    }
    
    MibNode parent = this.getParent();
    
    while( parent != null)
    {
        // compare each ancestor's label with the labels in the other node's OID
        if(node.getOIDVector().contains(parent.label))
            break;
                
        parent = parent.getParent();
    }

    return parent;
	}

	/**
	 * Returns 1 when one sorts before two, -1 when after, and 0 when the first minLen entries
	 * match. minLen is cut to the shorter length, so a prefix compares as equal.
	 */
	int compare(int[] one,int[] two,int minLen)
	{
		if(two.length < minLen)
			minLen = two.length;

		for(int i=0;i<minLen;i++)
		{
			if(one[i]<two[i])
				return 1;
			else if(one[i]>two[i])
				return -1;
		}
		return 0;
	}
	public String printAccess()
	{
    		return getNodeAccessStr();
	}

	public String printStatus()
	{
    		if (getNodeStatus() == -1)
    			return null;
    		return MIBConstants.statusStr[getNodeStatus()];
	}

	public String printDescription()
	{
    		return this.description;
	}

	public String printReference()
	{
    		return this.reference;
	}
	/**
	 * Returns the value of the node in a string format with necessary tags.
	 * This is like representing the MibNode in a string format in the MIB text format.
	 */
 
	public String toTagString()
	{
		StringBuffer str = new StringBuffer();
		str.append("Node OID: "+getOIDString());
		str.append("\nSyntax: "+syntax );
    	str.append(", Access: " +printAccess());
		str.append(", Status: " + getStatus());
		str.append("\nDescription: " + description+"\n");
		str.append("Reference: " + reference);
		str.append(", Index: " + indexNames);
		str.append("\nTableItems: ");
    	if(tableItems != null)
    	{
			Enumeration en = tableItems.elements();
			while(en.hasMoreElements())
	    		str.append(" "+(String)en.nextElement());
		}
		return str.toString();
	}
	
	/**
	 * Returns  the OID in an int array format
	 */
	public int [] getOID()
	{
		// A clone is returned so callers cannot change the cached OID.
		if(oid_array != null)
		{
			return oid_array.clone();
		}
    	Vector oid = new Vector();
    	MibNode n1=this;
    	// Builds the OID root first by walking up parent links and inserting each subid at the
    	// front; the result is cached in oid_array.
    	while(n1!=null)
    	{
			oid.insertElementAt(new Integer(n1.getSubid()),0);
        	n1= n1.getParent();
    	}

    	int []arr = new int[oid.size()];
    	int i=0;
    	Enumeration en =oid.elements();
    	while (en.hasMoreElements())
		arr[i++]=((Integer)en.nextElement()).intValue();
    	oid_array = arr.clone();
    	return arr;
	}

	/**
	 * Returns the String-representation of the OID
	 */
 
   	public String getOIDString()
   	{
		if(oid_string != null)
		{
	        return oid_string;
		}
    
		if(parent != null)
		{
	   		// The label path is built recursively from the root and is not cached here; oid_string
	   		// is set only through updateOID.
	   		return parent.getOIDString()+ "."+label;
		}
		return "."+label;
	}

	public String getNumberedOIDString()
	{
	    	// getOID fills oid_array as a side effect, which the loop below relies on.
	    	if (oid_array == null)
		getOID();

	    	StringBuffer returnBuffer=new StringBuffer();
	    	returnBuffer.append("."+oid_array[0]);
	    	for (int iterator=1;iterator<oid_array.length;iterator++)
		returnBuffer.append("."+oid_array[iterator]);
	    	if (MibOperations.errMsg)
		System.err.println ("++++++returning numbered oid :"+returnBuffer);
	    	return returnBuffer.toString();
	}
   
   	/**
	  * Returns the OID represented by the node in a vector format
	  */
   	public Vector getOIDVector ()
	{
		// just splitter off the getOIDString
		Vector holder = new Vector();
		String oidString = getOIDString();
		StringTokenizer strtokenizer = new StringTokenizer(oidString, ".");
		while(strtokenizer.hasMoreTokens())
			holder.addElement(strtokenizer.nextToken());
		return holder;
	}

	/**
	  * Returns vector of OID represented in Nodeids till root
	  */
 
   	public Vector getOIDVectorIds()
   	{
		/*
		  Each TMNode has a pointer to its parent.
		  So by going up that hierarchy, we can easily extract the
		  Oid in the Integer format
		 */
		Vector holder=new Vector();
		MibNode n1=this;
		while(n1!=null)
		{
		holder.insertElementAt(new Integer(n1.getSubid()),0);
		n1=n1.getParent();
		}
		return holder;
 
	}

	/**
	 * Returns the INDEX for the TMNode
	 * @return the INDEX for the TMNode
	 * @see #getIndexes
	 * @see #getIndexNames
	 */

	public Vector printIndex()
	{
		return indexNames;
	}

}
