package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.MIBConstants;
import com.adventnet.snmp.mibs.mibparser.MIBParser;
import com.adventnet.snmp.mibs.mibparser.ParseException;
import com.adventnet.snmp.mibs.mibparser.SyntaxOID;
import com.adventnet.snmp.mibs.mibparser.SyntaxSequence;
import com.adventnet.snmp.mibs.mibparser.SyntaxTextualConvention;
import com.adventnet.snmp.mibs.mibparser.SyntaxTrapType;
import com.adventnet.snmp.snmp2.SnmpOID;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UTFDataFormatException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* <code>MibModule</code> represents a SNMP MIB module. It holds the nodes, textual conventions,
* traps, notifications and sequences defined in the module and offers methods to look them up.
* A module is built either from a compiled MIB stream or by parsing a MIB file.
*/
public class MibModule implements MIBConstants, Serializable
{

		/**
		 * Holds what this module imports from one module: the OID names with their children, and
		 * the TC names. It stays in imports until resolution drops it.
		 */
		class ImportsClass implements Serializable
		{
				Vector importOids = new Vector();
				Vector tcList = new Vector();

				
				public void addOidElement(ImportOid ele)
				{
						importOids.addElement (ele);
				} // end of adding the elements to Vector

				public void addTCElement(String tcName)
				{
						tcList.addElement (tcName);
				} // end of adding the TCs to the Vector
				
				String moduleName;
				/**
				 * Lists the OIDs, then the TCs, separated by commas. Example: OIDs a, b and TC t
				 * from M give "\n\ta, b, t\n\t\tFROM M". The loop leaves i on the last OID, which
				 * is appended afterwards.
				 */
				public String toString()
				{
						StringBuffer str = new StringBuffer();
						str.append("\n\t");

						int i;
						
						for(i=0; i < importOids.size() -1 ; i++)
						{
								str.append( ( (ImportOid)importOids.elementAt(i)).getOidName() + ", ");
						}

						if(tcList.size() > 0 )
						{
								if(importOids.size() > 0)
								{
										str.append( ( (ImportOid)importOids.elementAt(i)).getOidName() + ", ");
								}
								
								for(i=0; i < tcList.size() -1 ; i++)
										str.append( (String) tcList.elementAt(i)  +  ", ");

								if (i >= 0)
										str.append( (String) tcList.elementAt(i) + "\n\t");
						}
						else
						{
								if(importOids.size() > 0)
								{
										str.append( ( (ImportOid)importOids.elementAt(i)).getOidName() + "\n\t");
								}
						}
						str.append("\tFROM " + moduleName);
						return str.toString();
				} // end of a user defined string rep function
		} // end of the inner class 

		class ImportOid implements Serializable
		{
				Vector  childList = new Vector();
				String oidName;

				public void addChild(String name)
				{
						childList.addElement(name);
				}
				public ImportOid(String name)
				{
						oidName = name;
				}

				private ImportOid() {}
				public String getOidName()
				{
						return oidName;
				} // end of returning the  OID Name

				public Vector getChildList()
				{
						return childList;
				} // end of returning the childList

				public boolean hasChildren()
				{
						if (childList.size() == 0 )
								return false;
						return true;
				}
		} // end of inner class imported Oid

		Vector  augList = new Vector();

		boolean isVersion2Mib = false;
		public boolean getMibVersion()
		{
				return isVersion2Mib;
		}

		//------------------------------------------------------------------------------

		String name;
		public String getName()
		{
				return name;
		}

		/**
		 * Returns the module name. This is the name by which the module is identified, 
		 * i.e. between a <EM>DEFINITIONS</EM> keyword and a <EM> BEGIN </EM> keyword.
		 * This may not be same as the file name.
		 */
		public String toString()
		{
				return name;
		}

		MibNode root;

		/**
		 * Returns the root node of this module, computing it on first use, 
		 * or <EM>null</EM> if no single root node could be found.
		 */
		public MibNode getRootNode()
		{
				// An exception while finding the root is printed and yields null. root stays
				// uncached, so the next call tries again.
				try
				{
						if (root == null)
								root = getCurrentRoot();
						
						if (root == null)
						{
								if (MibOperations.errMsg)
										System.err.println("----All hell broke loose-------");
						}
						else if (MibOperations.errMsg)
								System.err.println("Root node is " + root.getLabel() + "\n" + root.toTagString());
				}
				catch (Exception e)
				{
						if (MibOperations.errMsg)
								System.err.println("Jolly. lots of errors: ");
						e.printStackTrace();
						return null;
				}
				return root;
		} // end of finding the root node

		private Vector getAllRoots()
		{
				// Returned as a copy, so callers cannot add or remove this module's roots.
				return (Vector) rootNodes.clone();
		}

		/**
		 * Returns a Vector holding the root node of this module, or a copy of all 
		 * the root nodes when no single root node exists.
		 */
		public Vector getRootNodes()
		{
				MibNode node = getRootNode();
				Vector vector = new Vector(1);
				if (node != null)
						vector.addElement(node);
				else
						vector = getAllRoots();
				return vector;
		} // end of finding all the root nodes 

		/**
		 * Reduces rootNodes to one root, editing the Vector in place. Roots under or above the
		 * current root are removed, but only while the current root belongs to this module; i
		 * steps back after a removal so the shifted element is not skipped. Two unrelated roots
		 * are replaced by their common ancestor, unless the current root is a starter node, which
		 * is returned at once. A null common ancestor makes the next round return null.
		 */
		MibNode getCurrentRoot()
		{
				int size = rootNodes.size();
				Vector nodes = rootNodes;
				if (size == 0)
						return null;
				MibNode root = (MibNode) nodes.elementAt (0);
				if (size == 1)
						return root;
				
				for (int i = 1; i < nodes.size(); i++)
				{
						if (root == null)
								return null;
						MibNode currentCompNode = (MibNode) nodes.elementAt (i);
						boolean alter = root.getModuleName().equals(getName());
						if (root.isAncestorOf(currentCompNode))
						{
								if (alter)
								{
										nodes.removeElementAt(i);  
										i--;
								}
						}
						else if (root.isDescendentOf(currentCompNode))
						{
								if (alter)
								{
										nodes.removeElementAt(i);
										i--;
								}
								root = currentCompNode;
						}
						else if (root != currentCompNode)
						{
								if (isBaseNode(root))
								{
										return root;
								}
								root = root.getCommonAncestorWith(currentCompNode);
						}
				}
				return root;
		} // end of finding the root node given a vector of root nodes

		boolean isBaseNode(MibNode node)
		{
				return mibOps.isStarterNode(node);
		} // end of checking if a node is a starter node
		//* ----------------done with the  root node part.  -------------------------------------

		Hashtable nodeList = new Hashtable(50);
		Hashtable trapList = new Hashtable(1);

		String filename;

		MibOperations mibOps;

		/**
  		 * Returns all the <code> MibTrap</code> objects defined in 
  		 * this MIB module.
  		 */
		public Enumeration getDefinedTraps()
		{
				return trapList.elements();
		} // end of finding the traps defined within a module

		/**
        * Returns the <code> MibTrap</code> object identified by the trapName given.
        * @param trapName the name of the <code>MibTrap</code> object to be retrieved.
        * @return A trap object with the given name or <em>null</em> if it is not available.
		*/
		public MibTrap getMibTrap(String trapName)
		{
				return  (MibTrap) trapList.get(trapName);
		}

		/**
  		 * Returns all the notification nodes defined in 
  		 * this MIB module.
  		 */
		public Enumeration getDefinedNotifications()
		{
				return notificationList.elements();
		}
		
		/**
        * Returns the notification node identified by the notificationName given.
        * @param notificationName the name of the notification to be retrieved.
        * @return A notification node with the given name or <em>null</em> if it is not available.
		*/
		public MibNode getMibNotification(String notificationName)
		{
				Object note = notificationList.get(notificationName);
				return (MibNode) note;
		}

		/**
  		 * Returns all the <code> MibNode</code> objects defined in 
  		 * this MIB module.
  		 */
		public Enumeration getDefinedNodes()
		{
				return nodeList.elements();
		} // end of finding the nodes defined in the module 

		/**
	     * Returns the filename of the MIB module, with '/' replaced by the 
	     * platform's file separator. 
	     * Note that this filename may not be the name of the MIB module returned by the 
	     * <code> getName() </code> method.
		 */
		public String getFileName ()
		{
				return filename.replace('/', File.separatorChar);
		} // end of finding the file Name of the module 

		 /**
	     * Returns the MIB module file name as stored.
		 */
		public String getFilename ()
		{
				return filename;
		} // end of finding the file Name of the module

        Hashtable notificationList = new Hashtable(1);

		MibNode  moduleIdentity;
		MibNode agentCapabilitiesNode;

		/**
         * Returns the <code>MibNode</code> representing the module identity node, given through a 
         * <EM>MODULE-IDENTITY</EM> macro invocation statement.
         * @return  the <code>MibNode</code> object that represents the 
		 * module identity of the module, or <I>NULL</I> if not defined.
		*/
		public MibNode getModuleIdentity()
		{
				return moduleIdentity;
		}

		String preModuleComments = "";

		/**
		 * Returns the comments available before the module name defn.  
		 */
		String getPreModuleComments ()
		{
				return preModuleComments;
		}

		public  MibNode getAgentCapabilities()
		{
				return agentCapabilitiesNode;
		}

		// Names of the modules this module IMPORTs from, separated by spaces.
		String importedModules = "";
		Vector importsVector = new Vector();

		/**
		 * Returns the names of the MIB modules that this module IMPORTs from, 
		 * separated by spaces, or an empty string if none.
		 * @exclude
		 */
		String getImportedModules()
		{
				return importedModules;
		} // end of what are the modules that who imports here.

		private MibModule(){ }

		/**
		 * Creates a MibModule corresponding to given input stream and marks it resolved 
		 * or unresolved 
		 * @exclude 
		 */
		MibModule(String moduleName, DataInputStream inputStream, 
				DataInputStream descFp, MibOperations mibOps)
				throws IOException, MibException
		{
				inp = inputStream;
				descInp = descFp;
				this.mibOps = mibOps;
				this.name = moduleName;

				// On a read failure both streams are closed and mibOps.globalImports is cleared
				// before rethrowing. inp and descInp are nulled on both paths, so they are usable
				// only while readFile runs.
				try
				{
						readFile();
				}
				catch (MibException mex)
				{
						mibOps.globalImports = null;
						inputStream.close();
						if (this.mibOps.isReadDesc())
								descFp.close();
						inp = null;
						descInp = null;
						throw new MibException(mex.getMessage());
				}
				inputStream.close();
				if (this.mibOps.isReadDesc())
						descFp.close();
				inp = null;
				descInp = null;
				// A module with no pending imports is registered at once; otherwise
				// performResolution registers it later.
				if (isResolved() == true)
				{
						mibOps.registerModule(this);
				} // end of checking the MIB resolution

				// mibModules, read last from the compiled stream, names further modules separated
				// by spaces, commas or brackets. Each one not yet known to mibOps or its global
				// imports is loaded now.
				if ( (mibModules != null) && (!mibModules.trim().equals("")))
				{
						StringTokenizer mibTokens = new StringTokenizer(mibModules, " [],");
						while (mibTokens.hasMoreTokens())
						{
								String token = mibTokens.nextToken();
								if ( (this.mibOps.modules.get(token) != null) ||
										 (this.mibOps.getModuleFromGlobalImports(token) != null))
								{
										continue;
								}
								if (this.mibOps.applet == null)
								{
										// Here the modules are read from ./tmp as name.cmi, plus
										// name.cds when descriptions are read. A module loaded
										// this way gets mibOps.mibFileName as its filename.
										if (this.mibOps.isLoadedFromApplURL)
										{
												FileInputStream inp = null;
												FileInputStream descInp = null;
												String dirName = "." + File.separator + "tmp" + File.separator;
												inp = new FileInputStream(dirName + token + ".cmi");
												if (this.mibOps.isReadDesc())
														descInp = new FileInputStream(dirName + token + ".cds");
												MibModule mod = this.mibOps.loadModule(inp, descInp, "");
												if (mod != null)
												{
														if (mod.isResolved() == true)
																this.mibOps.registerModule(mod);
														mod.filename = this.mibOps.mibFileName;
												} // end of checking if module is returned 
												if (inp != null)
														inp.close();
												if (descInp != null)
														descInp.close();
										}
										else
										{
												this.mibOps.loadMibModules(this.mibOps.mibFileDir + token + ".cmi&#$*@");
										}
								}
								else
								{
										this.mibOps.loadMibModules(this.mibOps.applet, this.mibOps.mibFileDir + token + ".cmi&#$*@");
								}
						} // end of looping
				} // end of checking if MIBs are available for imports 
		} // end of the files input based constructor


		/**
		 * Creates a MibModule corresponding to the given input stream and marks it resolved 
       	 * or unresolved 
         * @param  inputStream the stream containing the MIB module to be parsed.
         * @param mibOps the MibOperations instance that owns the module
		 * @exclude 
		 */
		MibModule(InputStream inputStream, MibOperations mibOps)
				throws IOException,
				MibException
		{
				this.mibOps = mibOps;

				try
				{
						// The parser keeps its result in static state, which readFromHashtables
						// reads before MIBParser.free clears it.
						MIBParser.parseMibModule(inputStream, mibOps.userLabel);
				}
				catch (ParseException pe)
				{
						inputStream.close();
						mibOps.globalImports = null;
						throw new MibException("Could not parse the file " + mibOps.mibFileName + " " +
								pe.getMessage());
				}

				try
				{
						readFromHashtables();
				}
				catch (MibException mex)
				{
						mibOps.globalImports = null;
						MIBParser.free();
						inputStream.close();
						throw new MibException(mex.getMessage());
				}

				MIBParser.free();
				if (isResolved() == true)
				{
						mibOps.registerModule(this);
				}

				boolean multipleModuleFile = false;
				// Each further module in the same stream is built by a nested constructor, which
				// itself consumes any modules after it. Resolution runs once the whole file has
				// been read, and only when the file held more than one module.
				while (MIBParser.containsMultipleModules() == true)
				{
						multipleModuleFile = true;
						MibModule applicableModule = new MibModule(inputStream, mibOps);
						applicableModule.filename = this.mibOps.mibFileName;	
				}
				inputStream.close();
				if (multipleModuleFile == true)
						mibOps.resolver.performResolution();
		} // end of the input stream based constructor.

		/**
		 * Copies the parser's tables into this module; it must run after MIBParser.parseMibModule
		 * and before MIBParser.free.
		 */
		void readFromHashtables()
				throws MibException, IOException
		{
				SyntaxOID sOID;
				SyntaxTextualConvention sTC;
				SyntaxTrapType sTrap;
				SyntaxSequence sSeq;
				Sequence seq;
				MibNode node;
				MibTrap mpTrap;
				MibTC mpTC;

				Hashtable impOids = null;
				Hashtable impTCs = null;
				Hashtable oids;
				Hashtable trapList;
				Hashtable tcList;
				Hashtable seqList;

				Enumeration eNum;

				impOids = MIBParser.getImportedOidTable();
				impTCs = MIBParser.getImportedTCTable();
				oids = MIBParser.getOIDTable();
				tcList = MIBParser.getTCTable();
				trapList = MIBParser.getTrapTable();
				seqList = MIBParser.getSequenceTable();
				name = MIBParser.moduleName;
				preModuleComments = MIBParser.preModuleComments;
				importsString = MIBParser.getImportAsInMIB();

				// roots gets iso, ccitt and joint-iso-ccitt when this module defines them, plus
				// every imported OID. Each becomes a MibNode, which goes into rootNodes unless it
				// is a starter node.
				Hashtable roots = new Hashtable(10);

				SyntaxOID  principals[] = new SyntaxOID[3];
				principals[0] = (SyntaxOID) oids.get("iso");
				principals[1] = (SyntaxOID) oids.get("ccitt");
				principals[2] = (SyntaxOID) oids.get("joint-iso-ccitt");

				if (principals[0] != null)
						roots.put("iso", principals[0]);
				if (principals[1] != null)
						roots.put("ccitt", principals[1]);
				if (principals[2] != null)
						roots.put("joint-iso-ccitt", principals[2]);

				ImportOid importListElement;

				eNum = impOids.keys();
				while (eNum.hasMoreElements())
				{
						String tempName = (String) eNum.nextElement();
						ImportsClass importElement = getImportsClass(tempName);

						Enumeration enum2;
						enum2 = ( (Vector) impOids.get(tempName)).elements();

						while (enum2.hasMoreElements())
						{
								SyntaxOID tempElement = (SyntaxOID) enum2.nextElement();
								importListElement = new ImportOid(tempElement.getName());
								roots.put(tempElement.getName(), tempElement);
								Enumeration enum3 = tempElement.childOIDList.elements();
								while (enum3.hasMoreElements())
								{
										importListElement.addChild(((SyntaxOID) enum3.nextElement()).getName());
								}
								importElement.addOidElement(importListElement);
						}
				}

				eNum = impTCs.keys();
				while (eNum.hasMoreElements())
				{
						String tempKey = (String) eNum.nextElement();
						ImportsClass importElement = getImportsClass(tempKey);
						Enumeration enum2 = ( (Vector) impTCs.get(tempKey)).elements();

						while (enum2.hasMoreElements())
						{
								sTC = (SyntaxTextualConvention) enum2.nextElement();
								if (sTC != null)
										importElement.addTCElement(sTC.getName());
						}
				}

				// the importList is available now. Add the TCs now
				for (eNum = tcList.keys(); eNum.hasMoreElements(); 	)
				{
						sTC = (SyntaxTextualConvention) tcList.get( (String) eNum.nextElement());
						mpTC = new MibTC();
						mpTC.readElements(sTC, this);
						this.tcList.put(mpTC.getName(), mpTC);
				}

				for (eNum = trapList.keys(); eNum.hasMoreElements(); 	)
				{
						sTrap = (SyntaxTrapType) trapList.get( (String) eNum.nextElement());
						mpTrap = new MibTrap();
						mpTrap.readElements(sTrap, this);
						this.trapList.put(mpTrap.getName(), mpTrap);
				}

				for (eNum = seqList.keys(); eNum.hasMoreElements(); 	)
				{
						sSeq = (SyntaxSequence) seqList.get( (String) eNum.nextElement());
						seq = new Sequence(sSeq.getName());
						// The parser's sequence vector alternates element name and Integer type,
						// so ctr moves two places per element. Example: [a, t1, b, t2] gives
						// elements a and b.
						for (int ctr = 0; ctr < sSeq.getSequence().size(); ctr++)
						{
								String element = (String) sSeq.getSequence().elementAt(ctr);
								int type = ( (Integer) sSeq.getSequence().elementAt(++ctr)).intValue();
								seq.addElement(element, type);
						}
						this.seqList.put(seq.getName(), seq);
				}

				eNum = roots.keys();
				while (eNum.hasMoreElements())
				{
						sOID = (SyntaxOID) roots.get(eNum.nextElement());
						node = new MibNode().readElements(sOID, null, this);
						String nodeName = node.getLabel();
						// When two roots share a label, the first one read stays in nodeList;
						// every non-starter root still goes into rootNodes.
						if (nodeList.get(nodeName) == null)
								nodeList.put(nodeName, node);
						if (mibOps.isStarterNode(node) == false)
								rootNodes.addElement(node);
				}
		} // end of populating data from the HashTables returned

		/**
        * Gets the string of values corresponding to each of the MIB node numbers given 
        * in the input OID string.
        * @param numericString
        * the numberic OID string whose MIB names need to be found out.
        * @return OID string of the corresponding symbolic names of the 
        * values of the OID, or null if no node matches.
		*/
		public String translateToNames(String numericString)
		{
				Vector numVector;
				StringTokenizer strTokens;
				strTokens = new StringTokenizer(numericString, "., \t\n\r");
				numVector = new Vector();
				while (strTokens.hasMoreTokens())
						numVector.addElement(strTokens.nextToken());

				MibNode node = getMibNode(numVector);
				if (node == null)
						return null;

				// The full numeric string, including any instance part past the node, goes to
				// mibOps.toString together with the found node.
				return mibOps.toString (new SnmpOID(numericString), node);
		} // end of translating to names

		/**
        * Gets the string of values corresponding to each of the MIB names given 
        * in the input OID string.
        * @param name
        * the symbolic OID string whose MIB numbers need to be found out
        * @return OID string of the corresponding numeric 
        * values of the name OID string, or null if no node matches.
		*/
		public String translateToNumbers(String name)
		{
				Vector nameVector;
				StringTokenizer strTokens;
				strTokens = new StringTokenizer(name, "., \t\n\r");
				nameVector = new Vector();
				while (strTokens.hasMoreTokens())
						nameVector.addElement(strTokens.nextToken());

				MibNode node = getMibNode(nameVector);
				if (node == null)
						return null;

				Vector numberVector = node.getOIDVectorIds();

				StringBuffer strBuff = new StringBuffer();
				Enumeration en = numberVector.elements();
				while (en.hasMoreElements())
						strBuff.append("." + en.nextElement());

				// Only tokens past those that name the node are appended. With a leaf name
				// followed by 0, the 0 is appended after the node's OID.
				int start = numberVector.size();
				int last = nameVector.size() - 1;
				while (last >= 0 && Character.isDigit(((String) nameVector.elementAt(last)).charAt(0)))
						last--;
				if (last >= 0)
						start = last + 1 + numberVector.size()
								- ((MibNode) nodeList.get(nameVector.elementAt(last))).getOIDVectorIds().size();
				for (int ctr = start; ctr < nameVector.size(); ctr++)
						strBuff.append("." + nameVector.elementAt(ctr));
				return strBuff.toString();
		} // end of translating to Ids 

		/**
  		 * Returns the <code>MibNode</code> object whose name is as provided.
		 * @param name Name of the MibNode to be returned
  		 * @return its <code>MibNode</code> representation, or <I>NULL</I> if no such node is defined in this module.
  		 */
		public MibNode getMibNodeByName(String name)
		{
				return (MibNode) nodeList.get(name);
		} // end of finding the MibNode by its name

		/**
  		 * Returns the <code>MibNode</code> object corresponding to the  subtree given by the 
  		 * <code>oidString</code> given. 
  		 * Typically this will be used to return the node object for which the 
  		 * given OID String could be the sub-oid of.
  		 * @param oidString a '.' separated list of MIBStrings or MIBIds
  		 * @return its <code>MibNode</code> representation, or <I>NULL</I> if no such 
  		 * node is defined in this module, or if the OID is not valid.
  		 */
		public MibNode getMibNode(String oidString)
		{
				if (oidString == null)
						return null;

				Vector nodes = new Vector();
				StringTokenizer strTokens;
				strTokens = new StringTokenizer(oidString, "., \t\n\r");
				while (strTokens.hasMoreTokens())
						nodes.addElement(strTokens.nextToken());

				return getMibNode(nodes);
		} // end of finding the MibNode defined in a module

		public LeafSyntax getLeafSyntax(SnmpOID oid)
		{
				// Null when no node matches or the node has no syntax.
				MibNode node = getMibNode(oid);
				if (node != null)
						return node.syntax;
				return null;
		}

		/** Returns the <code>MibNode</code> object representing a given <code>SnmpOID</code>.
  		 * @param oid
  		 * the oid representing the node being searched for.
  		 * @return its <code>MibNode</code> representation, or <I>NULL</I> if no such 
  		 * node is defined in this module, or if the OID is not valid.
  		 */
		public MibNode getMibNode(SnmpOID oid)
		{
				if (oid == null)
						return null;
				return getMibNode( (int[]) oid.toValue());
		} // end of finding node for a snmp oid 

		/**
		 * Splits the tokens into a leading path and a trailing run of numbers. A fully numeric OID
		 * is looked up through mibOps, not only in this module. Otherwise the last name is looked
		 * up in nodeList, the tokens before it must match its ancestors, and the numbers after it
		 * are followed down the children. Example: [system, 1, 0] finds system, then child 1, then
		 * child 0 unless child 1 is a leaf.
		 */
		public MibNode getMibNode(Vector nodes)
		{
				if (nodes == null || nodes.isEmpty())
						return null;
				MibNode node = null;
				String token = null;

				// OID values may be specified in names or values. Scan and get actual tag names.
				int index = nodes.size() - 1;
				Vector vector = new Vector();
				while (index >= 0)
				{
						token = (String) nodes.elementAt(index);
						if (MibOperations.errMsg)
								System.err.println("Checkin ... oid elem " + token);
						// Tokens are scanned from the end, so vector holds the numbers in reverse
						// order. A token starting with a digit that is not a whole int makes the
						// lookup return null.
						if (Character.isDigit(token.charAt(0)) == true)
						{
								Integer integer = null;
								try
								{
										integer = new Integer(token);
								}
								catch (NumberFormatException nme)
								{
										MibOperations.debugPrint("Invalid OID label :" + nme, 2);
										return null;
								}
								vector.addElement(integer);
						}
						else
								break;
						index--;
				} // end of iteration of the given input oid

				if (index < 0)
				{
						// the OID is fully numeric: look it up through MibOperations
						int[] oidValues = new int[vector.size()];
						int pos = 0;
						// Reverses vector back into OID order. Example: tokens 1 3 6 give vector
						// [6, 3, 1] and oidValues {1, 3, 6}.
						for (int ctr = vector.size() - 1; ctr >= 0; ctr--)
								oidValues[pos++] = ( (Integer) vector.elementAt(ctr)).intValue();
						return mibOps.getMibNode(new SnmpOID(oidValues));
				}

				if (MibOperations.errMsg)
						System.err.println("Searchin ... oid elem " + token);
				node = (MibNode) nodeList.get(token);
				if (node == null)
				{
						if (MibOperations.errMsg)
								System.err.println("Lookin..0");
						mibOps.debugPrint("Failed search for node:" + token +
								" in mib " + name);
						return null;
				}
				else if (node.isLeaf())
				{
						if (MibOperations.errMsg)
								System.err.println("Lookin..1");
						if (checkParents(nodes, index - 1, node) == true)
						{
								return node;
						}
						mibOps.debugPrint("Parent nodes did not match after finding node " + node);
						return null;
				} // end of checking if the found node is a leaf node

				if (MibOperations.errMsg)
						System.err.println("Lookin..2");

				if (checkParents(nodes, index - 1, node) == false)
				{
						if (MibOperations.errMsg)
						{
								System.err.println("Lookin..3");
						}
						mibOps.debugPrint("Parent nodes did not match after finding node " + node);
						return null;
				} // end of checking if the parents match
				else
						return getNodeFromStack(node, vector);
		} // end of finding the MibNode given the various OID parameters

		/**
		 * stack holds the numeric tail in reverse order, so it is read from the last element down.
		 * The walk stops at the first leaf and ignores the remaining numbers as the instance part;
		 * a missing child gives null.
		 */
		private MibNode getNodeFromStack(MibNode node, Vector stack)
		{
				// stack is the oid values.
				int size = stack.size();
				if (MibOperations.errMsg)
						System.err.println("Stack size : " + size);
				for (int ctr = size - 1; ctr >= 0; ctr--)
				{
						int integer = ( (Integer) stack.elementAt(ctr)).intValue();
						if (MibOperations.errMsg)
								System.err.println("Node data printin..." + node.getLabel() + node.toTagString());
						node = node.getChild(integer);

						if (node == null)
						{
								if (MibOperations.errMsg)
										System.err.println("Node data printin.1.." + "null");
								return null;
						}
						else if (node.isLeaf())
						{
								break;
						}
				}
				return node;
		}

		/**
		 * index points at the token just before the matched name. With index -1, any node that has
		 * a parent matches; a node without a parent never matches here, even by bare name.
		 * Otherwise the tokens must match successive ancestors by subid or label, and the first
		 * token must match the top of the tree. Example: [a, b, x] matches only when x's parent is
		 * b and b's parent is a, with nothing above a.
		 */
		private boolean checkParents(Vector oidparts, int index, MibNode node)
		{
				// An index past the end of the tokens is accepted without any check.
				if ( (oidparts.size() - 1) < index)
						return true;
				MibNode parent = node.getParent();
				if (parent == null)
						return false;
				if (index == -1)
						return true;
				while (index >= 0)
				{
						String strval = (String) oidparts.elementAt(index);
						if (Character.isDigit(strval.charAt(0)) == true)
						{
								int intval = parent.getSubid();
								int currval;
								try
								{
										currval = Integer.parseInt(strval);
								}
								catch (NumberFormatException nme)
								{
										mibOps.debugPrint("Error in label " + strval + " " + nme);
										return false;
								}
								if (currval != intval)
										return false;
						}
						else
						{
								if (parent.getLabel().equals(strval) == false)
										return false;
						}
						parent = parent.getParent();
						if (index == 0)
						{
								if (parent == null)
										return true;
								else
										return false;
						}
						if (parent == null)
								return false;
						index--;
				} // end of looping

				return false;
		} // end of checking within the nodes input is an ancestor of Node

		/** Returns the <code>MibNode</code> object representing a given 
  		 * numeric OID (in <code>int[]</code>).
		 * When a node with a syntax is reached on the way down, that node is 
		 * returned even if the OID goes further.
		 * @param oidValues
		 * the numberic oid values of the node for which the MibNode is to be searched
		 * @return its <code>MibNode</code> representation, or <I>NULL</I> if no such 
		 * node is defined in this module, or if the OID is not valid.
		 */
		public MibNode getMibNode(int[] oidValues)
		{
				if (oidValues == null)
						return null;
				MibNode currPos = null;
				MibNode rootNode = getRootNode();
				int oidLen = oidValues.length;

				Vector roots = new Vector();
				if (rootNode == null)
				{
						roots = getAllRoots();
				}
				else
						roots.addElement(rootNode);

				// Only the cached root is tried, or every root when there is no single one. A root
				// is skipped when its OID is longer than oidValues or is not a prefix of it.
				for (int rootNodeNo = 0; rootNodeNo < roots.size(); rootNodeNo++)
				{
						rootNode = (MibNode) roots.elementAt(rootNodeNo);
						int[] nodeOid = rootNode.getOID();

						if (oidLen < nodeOid.length)
						{
								continue;
						}

						int count = 0;
						for (count = 0; count < nodeOid.length; count++)
						{
								if (oidValues[count] != nodeOid[count])
										break;
						}

						if (count < nodeOid.length)
						{
								continue;
						} // mismatch 

						currPos = rootNode;
						while (count < oidLen)
						{
								if (currPos == null)
								{
										break;
								}
								// The first node with a syntax is returned even when oidValues
								// goes further; the rest is taken as the instance part.
								if (currPos.syntax != null)
								{
										return currPos;
								}

								// currPos is reset to null after every non-matching child, so when
								// no child matches, the walk ends with null. A node with no
								// children leaves currPos unchanged while count still advances.
								Enumeration eNum = currPos.childList.elements();
								while (eNum.hasMoreElements())
								{
										currPos = (MibNode) eNum.nextElement();
										if (oidValues[count] == currPos.subid)
										{
												break;
										} // found oid of interest
										else
										{
												currPos = null; // reset curr Pos
										}
								} // end of enumeration searching

								count++;
						} // end of looping

						// A node that stops short of oidValues and has no syntax is no match, and
						// the next root is tried.
						if (currPos == null || (
								(currPos.getOID().length < oidValues.length)
								&& (currPos.syntax == null)
								))
						{
								continue;
						} // if  node length is short

						return currPos;
				} // end of iteration

				return null;
		} // end of finding the MibNode for a numeric OID

		/** Returns the <code>MibNode</code> object representing a given 
  		 * numeric OID (in <code>int[]</code>).
		 * Unlike the <code>getMibNode(int [] oidValues)</code> method, this 
		 * hands-back a nearest ancestral node representing the oid value given.
		 * @param oidValues
		 * the numberic oid values of the node for which the MibNode is to be searched
		 * @return its <code>MibNode</code> representation, or <I>NULL</I> if no such 
		 * node is defined in this module, or if the OID is not valid.
		 * @see #getMibNode(int[])
		 */
		public MibNode getNearestNode(int[] oidValues)
		{
				MibNode currPos = null;
				MibNode rootNode = getRootNode();
				int oidLen = oidValues.length;
				Vector roots = new Vector();
				if (rootNode == null)
				{
						roots = getAllRoots();
				}
				else
						roots.addElement(rootNode);

				// Unlike getMibNode(int[]), the first root whose OID prefixes oidValues decides
				// the result; later roots are never tried.
				for (int rootNodeNo = 0; rootNodeNo < roots.size(); rootNodeNo++)
				{
						rootNode = (MibNode) roots.elementAt(rootNodeNo);
						int[] nodeOid = rootNode.getOID();

						if (oidLen < nodeOid.length)
						{
								continue;
						}

						int count = 0;
						for (count = 0; count < nodeOid.length; count++)
						{
								if (oidValues[count] != nodeOid[count])
										break;
						}

						if (count < nodeOid.length)
						{
								continue;
						} // mismatch 

						currPos = rootNode;
						MibNode holdNode = null;
						while (count < oidLen)
						{
								holdNode = currPos;
								if (currPos.syntax != null)
								{
										return currPos;
								}

								Enumeration eNum = currPos.childList.elements();
								while (eNum.hasMoreElements())
								{
										currPos = (MibNode) eNum.nextElement();
										if (oidValues[count] == currPos.subid)
										{
												break;
										} // found oid of interest

										// When the last child has been checked without a match,
										// holdNode, the deepest matched node, is returned.
										if (eNum.hasMoreElements() == false) // last round
										{
												return holdNode;
										}
								} // end of enumeration  searching

								count++;
						} // end of looping

						return currPos;
				} // end of iteration

				return null;
		} // end of finding the nearest MibNode

		/**
        * Returns the <code>SNMPOID</code> object representing the given MIBName OID.
        * @param symbolicOID
        * The symbolic OID string whose numeric SnmpOID presentation is needed.
        * @return
        * The actual <code>SnmpOID</code> object equivalent of the String 
        * of symbolic OID used, or <I>NULL</I> if the OID has an invalid format. 
		 */
		public SnmpOID getSnmpOID(String symbolicOID)
		{
				if (symbolicOID == null)
						return null;
				MibNode node = null;
				int[] subIds = null;
				Vector indices = null;
				Vector tempVec = new Vector();

				StringTokenizer strTokens = new StringTokenizer(symbolicOID, ".");
				while (strTokens.hasMoreTokens())
						tempVec.addElement(strTokens.nextToken());

				// A leading name found in nodeList is used directly only when the node has a
				// syntax or the name stands alone. Its OID arcs followed by the remaining tokens
				// become indices. Otherwise the whole string goes through mibOps.toVector and
				// getMibNode.
				if (Character.isDigit( ( (String) tempVec.firstElement()).charAt(0)) == false)
				{
						String rootNodeName = (String) tempVec.firstElement();
						node = (MibNode) nodeList.get(rootNodeName);
						if (node != null)
						{
								if (node.syntax != null || tempVec.size() <= 1)
								{
										indices = node.getOIDVector();
										for (int i = 1; i < tempVec.size(); i++)
										{
												indices.addElement( (String) tempVec.elementAt(i));
										}
								}
								else
										node = null;
						}
				}
				if (node == null)
				{
						indices = mibOps.toVector(symbolicOID);
						node = getMibNode(indices);
				}
				// When no node is found here, the conversion is left to mibOps.getNumericOID.
				if (node == null)
						return mibOps.getNumericOID(symbolicOID);
				subIds = node.getOID();
				// objectKey starts with the node's OID, and every entry of indices past it must
				// parse as an int, else null is returned. Example: a leaf with OID 1.3.6.1.2.1.1.1
				// and the input name.0 gives 1.3.6.1.2.1.1.1.0.
				int[] objectKey = new int[indices.size()];
				System.arraycopy(subIds, 0, objectKey, 0, subIds.length);
				int count = subIds.length;
				while (count < objectKey.length)
				{
						try
						{
								Integer i = new Integer((String) indices.elementAt(count));
								objectKey[count] = i.intValue();
						}
						catch (NumberFormatException nme)
						{
								if (MibOperations.errMsg)
										System.err.println("Invalid OID format: " + symbolicOID);
								return null;
						}
						++count;
				}
				return new SnmpOID(objectKey);
		} // end of finding the SNMPOID representation of a NodeOID

		static String getAccessStr(int aInt)
		{
				return MIBConstants.accessStr[aInt];
		} // end of converting the access value to String

		static int getAccess(int sintType)
		{
				int retVal = -1;
				// Codes 0 and 6 both give 0; any code outside 0..6 gives -1.
				switch (sintType)
				{
						case 0:
								retVal = 0;
								break;
						case 1:
								retVal = 43690;
								break;
						case 2:
								retVal = 43706;
								break;
						case 3:
								retVal = 43691;
								break;
						case 4:
								retVal = 43708;
								break;
						case 5:
								retVal = 1;
								break;
						case 6:
								retVal = 0;
								break;
				}
				return retVal;
		} // end of mapping a value to its access bits

		static String getSyntaxType(int sintType)
		{
				// The high nibble picks the table and the low nibble the entry. Example: 0x42
				// gives numericStr[2] and 0x25 gives macroStr[5].
				if ( (sintType & 0xf0) == 64)
						return MIBConstants.numericStr[sintType & 0xf];

				else if ( (sintType & 0xf0) == 96)
						return MIBConstants.alphaStr[sintType & 0xf];

				else if ( (sintType & 0xf0) == 32)
						return MIBConstants.macroStr[sintType & 0xf];
				else
				{
						if (MibOperations.errMsg)
								System.err.println("ASSERT:Invalid type");
						return null;
				}
		} // end of finding the syntax of a node

		static String getStatus(int  st)
		{
				// Only 0..4 are accepted; anything else gives null.
				if (st < 5 && st >= 0)
						return MIBConstants.statusStr[st];
				if (MibOperations.errMsg)
						System.err.println("ASSERT:Invalid Status value");
				return null;
		} // end of getStatus

		Hashtable imports = new Hashtable(1);
		String importsString;
		DataInputStream inp;
		DataInputStream descInp;

		/**
		 * The first request for a module creates its entry and registers the import with mibOps.
		 * importedModules gains the name and a space, as in "A B ", and importsVector gains the
		 * entry.
		 */
		private ImportsClass getImportsClass(String name)
		{
				MibOperations.debugPrint("Retrieving imports object for" + name, ALL_MESSAGES);
				ImportsClass importsClass;
				importsClass = (ImportsClass) imports.get(name);
				if (importsClass == null)
				{
						importsClass = new ImportsClass();
						importsClass.moduleName = name;
						imports.put(name, importsClass);
						mibOps.registerImport(name, this);
						importedModules += (name + " ");
						importsVector.addElement(importsClass);
				}
				return importsClass;
		}

		/**
		 * importsVector and importedModules are left as they are, so they still list the module
		 * after its import is resolved.
		 */
		private void removeImportsClass(String name)
		{
				imports.remove(name);
				mibOps.deregisterImport(name, this);
		}

		private ImportsClass getImportsClassForResolution(String name)
		{
				return (ImportsClass) imports.get(name);
		}

		static final int ALL_MESSAGES = 0;
		static final int WARNING_MESSAGES = 1;
		static final int SERIOUS_MESSAGES = 2;
		static final int CRITICAL_MESSAGES = 3;

		String mibModules;

		/**
		 * Resolves everything this module IMPORTs from impMibModule. Each imported OID must exist
		 * there and replaces this module's placeholder node of the same label. Each imported TC is
		 * then copied in, or handed to the nodes and TCs waiting on it. Any name missing from
		 * impMibModule clears mibOps.globalImports and throws.
		 */
		void performResolution(MibModule impMibModule)
				throws MibException
		{
				// check if the names in this name space are defined in nodelist.
				ImportsClass importsClass = getImportsClassForResolution(impMibModule.getName());
				boolean selfMib = false;
				if (impMibModule == this)
				{
						selfMib = true;
						mibOps.debugPrint("Called for resolution using self." + CRITICAL_MESSAGES);
				}
				Vector importsVec = importsClass.importOids;
				int length = importsVec.size();
				String label = null;

				// **********This loop is for the imported OIDs.
				for (int i = 0; i < length; i++)
				{
						label = ( (ImportOid) importsVec.elementAt(i)).getOidName();
						MibNode node = impMibModule.getMibNodeByName(label);

						if (node == null)
						{
								mibOps.globalImports = null;
								throw new MibException("import mib " + impMibModule.getName()
										+ " does not contain " + label);
						}
						// Only labels still held as placeholders in unResolvedNodes are grafted; a
						// label already resolved is skipped.
						MibNode  yetUnResNode = (MibNode) unResolvedNodes.get(label);
						if (yetUnResNode == null)
						{
								if (MibOperations.errMsg)
										System.err.println("funny no unresolved stuff for " + label);
								continue;
						}
						else
						{
								MibNode theNode = null;
								// Unless resolving against itself, the imported node is cloned, so
								// grafting it into this tree leaves impMibModule's own tree
								// untouched.
								if (!selfMib)
										theNode = node.cloneNode();
								else
										theNode = node;
								// A numbered OID starting with .-1 is treated as not yet anchored.
								// The ancestor chain is followed into the module whose imports
								// list its top label, and OIDs are recomputed with calcOID until
								// the prefix no longer starts that way.
								if (theNode.getNumberedOIDString().startsWith(".-1"))
								{
										MibModule mib = (MibModule) mibOps.modules.get (node.moduleName);
										if (mib == null)
												mib = mibOps.getModuleFromGlobalImports (node.moduleName);
										//the MIBModule containing the correct OID
										MibNode correctOID = new MibNode();
										correctOID = getCorrectOID(theNode);
										String correctModuleName = correctOID.moduleName;
										MibModule impModule = (MibModule) mibOps.modules.get(correctModuleName);

										if (impModule == null)
										{
												impModule = mibOps.getModuleFromGlobalImports(correctModuleName);
										}
										MibNode myNode = impModule.getMibNodeByName(correctOID.label);
										myNode.oid_array = calcOID(myNode);
										String str = myNode.getNumberedOIDString();
										String parentLabel = myNode.parent.label;
										String parentModuleName = myNode.moduleName;
										while (str.startsWith(".-1"))
										{
												impModule = (MibModule) mibOps.modules.get(parentModuleName);
												if (impModule == null)
												{
														impModule = mibOps.getModuleFromGlobalImports(parentModuleName);
												}
												MibNode currParentNode =
														(MibNode) impModule.unResolvedNodes.get(parentLabel);
												//the MIBModule containing the correct OID

												MibNode parentCorrectOID = new MibNode();
												parentCorrectOID = getCorrectOID(myNode);
												String correctModuleNameParent = parentCorrectOID.moduleName;
												MibModule impModuleParent =
														(MibModule) mibOps.modules.get(correctModuleNameParent);
												if (impModuleParent == null)
												{
														impModuleParent =
																 mibOps.getModuleFromGlobalImports(correctModuleNameParent);
												}
												MibNode currParent =
														impModuleParent.getMibNodeByName(parentCorrectOID.label);
												if (currParent == null)
														throw new MibException("IMPORTS failed : import MIB "
																+ impModuleParent.toString()
																+ " does not contain " + parentCorrectOID.toString());
												currParent.oid_array = calcOID(currParent);
												str = currParent.getNumberedOIDString();
												if (str.startsWith(".-1"))
												{
														parentLabel = currParent.parent.label;
														parentModuleName = currParent.moduleName;
												}
												else
												{
														currParent.oid_array = calcOID(currParent);
														if (!selfMib)
																parentCorrectOID.parent = currParent.parent.cloneNode();
														else
																parentCorrectOID.parent = currParent.parent;
														parentCorrectOID.moduleName = impMibModule.name;
														parentCorrectOID.subid = currParent.subid;
														break;
												}
										}

										myNode.oid_array = calcOID(myNode);

										if (!selfMib)
												correctOID.parent = myNode.parent.cloneNode();
										else
												correctOID.parent = myNode.parent;
										correctOID.moduleName = impMibModule.name;
										correctOID.subid = myNode.subid;
										theNode.oid_array = calcOID(theNode);
								}
								if (!selfMib)
										copyChildren(theNode, yetUnResNode);
						} // end of the else where this is amenabale to processing
				}

				// ************** Above loop acts for nodes. Make sure the TCs are loaded everywhere

				Vector unLoadedTCList = importsClass.tcList;
				Vector unloadedTCListCopy = (Vector) importsClass.tcList.clone();
				// resDone is set once and never reset inside the loop, so after one TC stays
				// pending, every later TC of this import also stays pending in this pass.
				boolean resDone = true;
				int lengthofTCs = unLoadedTCList.size();

				for (int l = 0; l < lengthofTCs; l++)
				{
						Vector impTCs = null;
						MibTC impTC = null;
						String tcLabel = (String) unLoadedTCList.elementAt(l);
						LeafSyntax tcSyntax = (LeafSyntax) impMibModule.tcList.get(tcLabel);

						//TC checking should happen now
						if (tcSyntax == null)
						{
								mibOps.globalImports = null;
								throw new MibException("import mib " + impMibModule.getName()
										+ " does not contain " + tcLabel);
						}
						else
						{
								// When nothing in this module waits on the TC, it is simply copied
								// into this module's tcList.
								impTCs = (Vector) unResolvedTCList.get(tcLabel);
								if (impTCs == null)
								{
										unloadedTCListCopy.removeElement(tcLabel);
										this.tcList.put(tcLabel, tcSyntax);
										continue;
								} // if no unresolveds are available, fine.
								else
								{
										for (int p = 0, tcImpLength = impTCs.size(); p < tcImpLength; p++)
										{
												Object impObj = impTCs.elementAt(p);
												if (! (impObj instanceof MibNode))
												{
														if (impObj instanceof MibTC)
														{
																impTC = (MibTC) impObj;
																impTC.updateSyntax(tcSyntax);
														}
														else
														{
																mibOps.debugPrint("Examine this case of LeafSyntax not being a proper TC :"
																		+ impObj);
														}
														continue;
												}

												// if it is a node
												MibNode impNode = (MibNode) impObj;
												int type = tcSyntax.getType();
												// A TC of type 0 is still unresolved itself, so its
												// syntax cannot be passed on yet. The TC stays
												// pending and this import's OID list is emptied.
												if (type != 0)
												{
														impNode.updateSyntax(tcSyntax);
												}
												else
												{
														resDone = false;
														break;
												}
										} // end of looping through all the nodes importing
								} // if there are imports
						} // if a tc  exists in the module
						if (resDone == true)
						{
								unResolvedTCList.remove(tcLabel);
								unloadedTCListCopy.removeElement(tcLabel);
						}
						else
						{
								importsClass.importOids.removeAllElements();
						}
				}
				// The import entry is dropped, which lets isResolved become true, only once none
				// of its TCs is pending.
				importsClass.tcList = unloadedTCListCopy;
				if (unloadedTCListCopy.isEmpty())
				{
						removeImportsClass(impMibModule.getName());
				}

				// Once resolved, every local TC of type 0 is followed by its syntax name through
				// this module's TCs until one with a non-zero type is found, and that type is
				// written into the original. Example: A with syntax B, B with syntax C, C of type
				// t gives A type t. TCRes is never reset, so after one chain leaves this module,
				// no later TC gets a type written.
				if (isResolved() == true)
				{
						// for each TC of type 0, follow its syntax name through the TCs
						// of this module until a TC with a known type is found
						MibTC impTC = null;
						boolean TCRes = true;
						String tCLabels;
						for (Enumeration en1 = this.tcList.keys(); en1.hasMoreElements(); )
						{
								tCLabels = (String) en1.nextElement();
								MibTC mytc = (MibTC) this.tcList.get(tCLabels);
								try
								{
										// The walk moves a clone along the chain, so mytc itself
										// changes only through mytc.syntax.type.
										impTC = (MibTC) mytc.clone();
								}
								catch (Exception e)
								{
								}
								int curType = impTC.getType();
								if (curType != 0)
								{
										continue;
								}
								else
								{
										while (curType == 0)
										{
												impTC = (MibTC) this.tcList.get(impTC.getSyntax().toString());
												if (impTC == null)
												{
														TCRes = false;
														break;
												}
												curType = impTC.getType();
										}
										if (TCRes == true)
										{
												mytc.syntax.type = impTC.getType();
										}
										this.tcList.put(tCLabels, mytc);
								}
						}
						mibOps.registerModule(this);
				} // end of the module being resolved
		}

		/**
		 * Grafts currentNode, the imported node, into this module's tree in place of the
		 * placeholder resolvedNode. It is hung under the nearest ancestor this module defines, the
		 * placeholder's children are merged into it, rootNodes swaps the placeholder for it, and
		 * its label leaves unResolvedNodes.
		 */
		private void copyChildren(MibNode currentNode, MibNode resolvedNode)
		{
				currentNode.moduleName = this.name;
				MibNode p = currentNode.parent;

				MibNode otherParent = null;
				if (p != null)
				{
						otherParent = getMibNodeByName(p.getLabel());
						if (otherParent == null)
						{
								// Climbs from the parent until an ancestor known in this module is
								// found. If none is found, every node of currentNode's chain is
								// registered in nodeList under this module's name.
								while (otherParent == null && p != null)
								{
										p = p.getParent();
										if (p == null)
										{
												MibNode tmpNode = currentNode;
												while (tmpNode != null)
												{
														tmpNode.moduleName = this.name;
														nodeList.put(tmpNode.getLabel(), tmpNode);
														tmpNode = tmpNode.getParent();
												}
												// the placeholder's children move under the imported chain
												currentNode.childList = new Vector();
												try
												{
														currentNode.merge(resolvedNode);
												}
												catch (Exception e)
												{
														e.printStackTrace();
												}
												rootNodes.removeElement(resolvedNode);
												rootNodes.addElement(currentNode);
												break;
										} // end of case when there is no ancestor
										else
												otherParent = getMibNodeByName(p.getLabel());
								} // end of looping

								if (otherParent != null)
								{
										MibNode tempNode = currentNode;
										// Finds the node of currentNode's chain that sits directly
										// below otherParent; that node is the one hung under
										// otherParent.
										while (! (tempNode.getParent().getLabel().equals(otherParent.getLabel())))
										{
												tempNode = tempNode.getParent();
												if (tempNode == null)
														break;
										}

										otherParent.addChild(tempNode);

										tempNode.parent = otherParent;

										// Registers every node between currentNode and that top
										// node, so lookups by name reach the imported ancestors.
										MibNode tempNode2 = currentNode;
										while (! (tempNode2.getLabel().equals(tempNode.getLabel())))
										{
												tempNode2 = tempNode2.getParent();
												if (tempNode2 == null)
														break;
												tempNode2.moduleName = this.name;
												nodeList.put(tempNode2.getLabel(), tempNode2);
										} // end of looping
										try
										{
												// childList is cleared first, so after merge
												// currentNode holds only the children the
												// placeholder had in this module, not those of the
												// imported tree.
												currentNode.childList = new Vector();
												currentNode.merge(resolvedNode);
										}
										catch (Exception e)
										{
												e.printStackTrace();
										}
										// Trims the grafted chain so each ancestor holds only the
										// path down to currentNode.
										upDateRootsChildren(tempNode, currentNode);

										rootNodes.removeElement(resolvedNode);
										rootNodes.addElement(currentNode);
								} // end of case where other ancestor is found

								currentNode.moduleName = this.name;
								nodeList.put(currentNode.getLabel(), currentNode);
						} // if ancestor is not yet defined

						else
						{
								otherParent.addChild(currentNode);
								currentNode.parent = otherParent;
								currentNode.childList = new Vector();
								if (resolvedNode.hasChildren())
								{
										try
										{
												currentNode.merge(resolvedNode);
										}
										catch (Exception e)
										{
												e.printStackTrace();
										}
										rootNodes.removeElement(resolvedNode);
										rootNodes.addElement(currentNode);
								}
								else
								{
										rootNodes.removeElement(resolvedNode);
										rootNodes.addElement(currentNode);
								}
						}
				} // end of handling case when there is a parent
				else
				{
						rootNodes.removeElement(resolvedNode);
						rootNodes.addElement(currentNode);
				} // if there is no parent

				unResolvedNodes.remove(resolvedNode.getLabel());
				if (currentNode != null)
				{
						currentNode.moduleName = this.name;
						nodeList.put(currentNode.getLabel(), currentNode);
				}
		} // end of handling the case when resoluton is impending

		/**
		 * Makes each node from currentNode's parent up to the one labelled like otherParent hold
		 * only the child on the path to currentNode. When both labels match, or currentNode is
		 * ccitt, currentNode becomes the cached root instead.
		 */
		void upDateRootsChildren(MibNode otherParent, MibNode currentNode)
		{
				MibNode tmpNode;
				MibNode t1;

				if (otherParent.label.equals(currentNode.label) || currentNode.label.equals("ccitt"))
				{
						root = currentNode;
						return;
				}

				t1 = currentNode;

				// make each ancestor up to otherParent hold only the path to currentNode
				while (t1 != null)
				{
						tmpNode = t1;
						t1 = t1.parent;
						if (t1 == null)
								break;
						if (t1.label.equals(otherParent.label))
						{
								update(t1, tmpNode);
								break;
						}
						update(t1, tmpNode);
				}
		}

		void update(MibNode parent, MibNode updateNode)
		{
				if (parent == null)
						return;

				parent.childList = new Vector();
				parent.addChild(updateNode);
				return;
		} // end of update

		/**
		 * Walks to the top of the chain and sets that top node's moduleName, in place, to the
		 * first module among its defining module's imports whose OID list holds the top label. If
		 * none holds it, the last enumerated name is written, or null when there are no imports;
		 * Hashtable order decides which name that is.
		 */
		private MibNode getCorrectOID(MibNode parent)
		{
				String correctModuleName = null;
				while (parent.parent != null)
				{
						parent = parent.parent;
				}
				MibModule mib = (MibModule) mibOps.modules.get(parent.moduleName);
				if (mib == null)
				{
						mib = mibOps.getModuleFromGlobalImports(parent.moduleName);
				}

				Enumeration eNum = mib.imports.keys();

				while (eNum.hasMoreElements())
				{
						correctModuleName = (String) eNum.nextElement();

						Vector correctOIDVector = ( (ImportsClass) mib.imports.get(correctModuleName)).importOids;

						int i = 0;
						while (i < correctOIDVector.size())
						{
								ImportOid str = (ImportOid) correctOIDVector.elementAt(i);
								if (str.oidName.equals(parent.label))
								{
										break;
								}
								i++;
						}
						if (i != correctOIDVector.size())
						{
								break;
						}
				}
				parent.moduleName = correctModuleName;

				return parent;
		}

		/**
		 * Builds the OID from the subids up the parent chain. Example: iso(1), org(3), dod(6)
		 * gives {1, 3, 6}.
		 */
		private int[] calcOID(MibNode node)
		{
				Vector oidVector = new Vector();
				while (node != null)
				{
						oidVector.insertElementAt(new Integer(node.subid), 0);
						node = node.parent;
				}

				int[] oidArray = new int[oidVector.size()];
				int i = 0;
				for (Enumeration e = oidVector.elements(); e.hasMoreElements(); i++)
						oidArray[i] = ( (Integer) e.nextElement()).intValue();

				return oidArray;
		} // end of finding the OID  (0.1.3.1.1) of a node

		/**
		 * Format: an int module count and a newline, then per module a UTF module name and an int
		 * OID count. Each OID has a UTF name, an int child count and that many UTF child names,
		 * and a newline ends each module.
		 */
		void readImportedOid()
				throws IOException
		{
				int numImports = inp.readInt();
				debugPrint("Count of Imported Oids:" + numImports);
				skipToEol();
				for (int ctr = 0; ctr < numImports; ctr++)
				{
						String moduleName = inp.readUTF();
						debugPrint("\t" + ctr + ". :" + moduleName);
						ImportsClass importsClass = getImportsClass(moduleName);
						int numImportOid = inp.readInt();
						debugPrint("\t" + ctr + "Number of :" + numImportOid);
						for (int oidCtr = 0; oidCtr < numImportOid; oidCtr++)
						{
								String importName = inp.readUTF();
								ImportOid oidObject = new ImportOid(importName);
								int treeLength = inp.readInt();
								for (int treeCtr = 0; treeCtr < treeLength; treeCtr++)
								{
										String oid = inp.readUTF();
										oidObject.addChild(oid);
								}
								importsClass.addOidElement(oidObject);
						}
						skipToEol();
				} // end of looping
		} // end of readImportedOIDs

		/**
		 * Format: an int module count and a newline, then per module a UTF module name, an int TC
		 * count, that many UTF TC names and a newline.
		 */
		void readImportedTC()
				throws IOException
		{
				int numImports = inp.readInt();
				debugPrint("Count of Modules:" + numImports);
				skipToEol();
				for (int ctr = 0; ctr < numImports; ctr++)
				{
						String moduleName = inp.readUTF();
						ImportsClass importsClass = getImportsClass(moduleName);
						int numImportTC = inp.readInt();
						for (int tcCtr = 0; tcCtr < numImportTC; tcCtr++)
						{
								String importName = inp.readUTF();
								importsClass.addTCElement(importName);
						}
						skipToEol();
				} // end of looping
		} // end of reading imported TCs

		/**
		 * Reads one UTF string from the description stream, or returns null when descriptions are
		 * not read or there is no such stream. Calls must keep the order in which the strings were
		 * written.
		 */
		String readNextDesc()
				throws IOException
		{
				if (mibOps.isReadDesc() && descInp != null)
				{
						String desc = descInp.readUTF();
						MibOperations.debugPrint("cds read in : " + desc, ALL_MESSAGES);
						return desc;
				}
				return null;
		}

		/**
		 * Reads a compiled module, whose sections must come in the order they were written: a
		 * line, then the pre-module comments and import text from the description stream, imported
		 * OIDs, imported TCs, TCs, traps, sequences, the node table, and finally an optional
		 * mibModules string.
		 */
		void readFile()
				throws MibException, IOException
		{
				try
				{
						skipToEol();
						// readNextDesc returns null when descriptions are not read, so
						// preModuleComments and importsString become null then, not empty.
						preModuleComments = readNextDesc();
						importsString = readNextDesc();
						readImportedOid();
						readImportedTC();
						readTCs();
						readTraps();
						readSequences();
						int count = inp.readInt();
						debugPrint("Primary OID Table size : " + count);
						skipToEol();
						for (int ctr = 0; ctr < count; ctr++)
						{
								MibNode node = new MibNode().readElements(inp, null, this);
								String  nodeName = node.getLabel();
								// A label already in nodeList keeps its first node; the node still
								// goes into rootNodes unless it is a starter node.
								if (nodeList.get(nodeName) == null)
										nodeList.put(node.getLabel(), node);
								// there are roots from the imports also.
								if (mibOps.isStarterNode(node) == false)
										rootNodes.addElement(node);
						} // end of adding the OIDs
						boolean canReadMIBModules = inp.readBoolean();
						if (canReadMIBModules == true)
						{
								this.mibModules = inp.readUTF();
						}
				}
				catch (ArrayIndexOutOfBoundsException ae)
				{
						// Bad indices and malformed UTF both mean a corrupted compiled file. Any
						// other IOException is rethrown as a plain IOException, after a dump of
						// the next 10 bytes when errMsg is set.
						throw new MibException("Compiled Mib " + this.mibOps.mibFileName + " is corrupted");
				}
				catch (UTFDataFormatException te)
				{
						throw new MibException("Compiled Mib " + this.mibOps.mibFileName + " is corrupted");
				}
				catch (IOException ie)
				{
						if (MibOperations.errMsg)
						{
								System.err.println("IOException : " + ie);
								System.err.println("Aborting at line : " + line + " " + ie);
								byte[] arr = new byte[10];
								try
								{
										inp.read(arr);
								}
								catch (IOException e)
								{
										System.err.println("Error generating Debug dump" + e);
								}
								debugPrint("Next 10 octets :");
								debugPrint(printOctets(arr, arr.length));
						}
						throw new IOException("Aborting ...");
				}
		} // end of file reading

		private int line = 1;
		/**
		 * Consumes bytes up to and including the next newline (byte 10); the end of the stream
		 * throws EOFException. line counts calls and is used only in the abort message.
		 */
		void skipToEol()
				throws IOException
		{
				++line;
				int val = 0;
				// ctr starts at -1 so the newline itself is not counted among the skipped bytes.
				int ctr = -1;
				while (val != 10)
				{
						val = inp.readByte();
						++ctr;
				}
				debugPrint("Skipped " + ctr + " additional bytes");
		}

		void readTCs()
				throws IOException
		{
				// An int count and a newline, then each TC followed by a newline; a later TC with
				// the same name replaces the earlier one.
				int count = inp.readInt();
				skipToEol();
				MibTC tc;
				debugPrint("Number of TCs to be added : " + count);
				for (int ctr = 0; ctr < count; ctr++)
				{
						tc = new MibTC();
						tc.readElements(inp, descInp, this);
						this.tcList.put(tc.getName(), tc);
						debugPrint("Adding TC Element " + tc.getName());
						skipToEol();
				} // end of  loop where new tcs are added
		} // end of reading the TCs

		void readTraps()
				throws IOException
		{
				int count = inp.readInt();
				skipToEol();
				MibTrap trap;
				debugPrint("Reading traps. Count : " + count);
				for (int ctr = 0; ctr < count; ctr++)
				{
						trap = new MibTrap();
						trap.readElements(inp, this);
						trapList.put(trap.getName(), trap);
						skipToEol();
				} // end of adding the traps
		} // end of reading the traps

		Hashtable seqList = new Hashtable(1);

		void readSequences()
				throws IOException
		{
				int bound = inp.readInt();
				debugPrint("Sequence List Count : " + bound);
				Sequence seq;
				skipToEol();
				for (int i = 0; i < bound; i++)
				{
						seq = readSequence();
						skipToEol();
						seqList.put(seq.getName(), seq);
				}
		} // end of reading the sequences

		/**
		 * Format: a UTF name, an int count, then that many pairs of UTF element name and int type.
		 */
		Sequence readSequence() throws IOException
		{
				Sequence seq = new Sequence(inp.readUTF());
				debugPrint("Reading Sequence " + seq.getName());
				int size = inp.readInt();
				debugPrint("Number of Elements " + size);

				String element;
				int type;
				for (int ctr = 0; ctr < size; ctr++)
				{
						element = inp.readUTF();
						debugPrint("\n\t" + ctr + "." + element);
						type = inp.readInt();
						debugPrint("\tType : " + type + ":" + LeafSyntax.getTypeStr(type));
						seq.addElement(element, type);
				}
				debugPrint("\n");
				return seq;
		} // end of reading the Sequence objects

		private void addToModule(MibNode node)
		{
				nodeList.put(node.getLabel(), node);
		} // end 

		void debugPrint(String str)
		{
				MibOperations.debugPrint(str, SERIOUS_MESSAGES);
		} // end of a DEBUG shortcut

		String printOctets(byte arr[], int level)
		{
				StringBuffer buf = new StringBuffer();
				int ctr = 0;
				if (arr.length < level)
						level = arr.length;

				// Writes two lowercase hex digits per byte, 20 bytes per line, with level capped
				// at the array length. Example: {10, -1} gives "0a ff ".
				for (int i = 0; i < level; i++)
				{
						if (ctr++ > 19)
						{
								ctr = 1;
								buf.append("\n");
						}

						String str = Integer.toString(byteToInt(arr[i]), 16);
						if (str.length() < 2)
						{
								str = "0" + str;
						}
						buf.append(str + " ");
				} // end of looping through the values

				return buf.toString();
		} // end of printing the bytes

		static int byteToInt(byte b)
		{
				// Example: (byte) -1 gives 255, not -1.
				return (b & 0xff);
		} // end of converting the bytes to int

		// This will be used as roots.
		Vector rootNodes = new Vector();
		/**
		 * Placeholder nodes by label, waiting for an imported definition; unResolvedTCList maps a
		 * TC name to the MibTC and MibNode objects waiting for it.
		 */
		Hashtable  unResolvedNodes = new Hashtable(1);
		Hashtable  unResolvedTCList = new Hashtable(1);

		/**
		 * A module counts as resolved exactly when no import entry is left.
		 */
		boolean isResolved()
		{
				if (MibOperations.errMsg)
						System.err.println("Checking if imports pending " + (imports.size() == 0 ? false : true));
				if (imports.size() != 0)
				{
						return false;
				}
				return true;
		}

		Hashtable tcList = new Hashtable(2);

		/** 
  		 * Returns an <code>Enumeration</code> of the TC objects defined in 
  		 * this MIB module.
  		 */
		public Enumeration getDefinedTCs()
		{
				return tcList.elements();
		} // end of finding the TCs defined in the module 

		/** 
	  	 * Returns the MibTC object defined in the module identified by the <code>syntaxName</code>
  		 * or <EM>NULL</EM> if a TC with that name could not be found in the MIB.
  		 */
		public MibTC getMibTC(String syntaxName)
		{
				if (tcList != null)
						return (MibTC) tcList.get(syntaxName);
				return null;
		} // end of finding the TC defined in the modules


}
