package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.MIBConstants;
import com.adventnet.snmp.mibs.mibparser.MIBParser;
import com.adventnet.snmp.mibs.mibparser.ParseException;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpInt;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.applet.Applet;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The main interface to the MIB related Functionalities.
 */
public class MibOperations implements Serializable, MIBConstants {
	boolean throwFileNotFound = false;

	public void setThrowFileNotFound(boolean throwFileNotFound) {
		this.throwFileNotFound = throwFileNotFound;
	}

	public boolean getThrowFileNotFound() {
		return throwFileNotFound;
	}

	Vector userLabel = null;
	static boolean errMsg = false;
	MibNode starters[] = new MibNode[3];
	boolean serializeMibs = false;
	boolean loadFromSerializedMibs = false;
	String sfName = "";
	String serializedFileName = "";
	ImportResolver resolver;
	boolean justParse = true;
	boolean overWrite = false;
	boolean isLoadedFromApplURL = false;
	String mibFileName = null;
	String searchPath = null;

	static Vector standardNodes = null;

	static int oidNums[] = { 3, 6, 1, 1, 2, 3, 4, 6, 1, 1, 1, 2, 3 };

	boolean calledFromMibModule = false;

	String mibFileDir = null;

	Applet applet = null;

	private boolean searching = false;

	private byte[] writerVer = new byte[2];

	final static byte[] readerVer = { 0, 1 };

	Hashtable modules = new Hashtable(5);

	/**
	 * <code>ALL_MESSAGES</code> is used to set the debug messaging level to ALL
	 * Debug messages are printed when setDebug(true) is set. The default
	 * messaging level is set to MibOperations.SERIOUS_MESSAGES
	 */
	public static final int ALL_MESSAGES = 0;
	/**
	 * <code>WARNING_MESSAGES</code> is used to set the debug messaging level to
	 * WARNING Debug messages are printed when setDebug(true) is set. The
	 * default messaging level is set to MibOperations.SERIOUS_MESSAGES
	 */
	public static final int WARNING_MESSAGES = 1;
	/**
	 * <code>SERIOUS_MESSAGES</code> is used to set the debug messaging level to
	 * SERIOUS Debug messages are printed when setDebug(true) is set. The
	 * default messaging level is set to MibOperations.SERIOUS_MESSAGES
	 */
	public static final int SERIOUS_MESSAGES = 2;
	/**
	 * <code>CRITICAL_MESSAGES</code> is used to set the debug messaging level
	 * to CRITICAL Debug messages are printed when setDebug(true) is set. The
	 * default messaging level is set to MibOperations.SERIOUS_MESSAGES
	 */
	public static final int CRITICAL_MESSAGES = 3;

	static int allowedLevel = SERIOUS_MESSAGES;

	private boolean ignoreSpecificControlCodes = true;

	boolean isDescRead = true;

	/*
	 * Maps the name of each imported module to a Vector of the modules that
	 * import it.
	 */
	Hashtable globalImports = null;

	/**
	 * Generic Textual Convention (TC) List. This List is Maintained Globally
	 * for all Mibs loaded for the MibOperations object.
	 */
	Hashtable genericTcList = new Hashtable(10);

	public void setDebug(boolean choice) {
		errMsg = choice;
	}

	void setErrMsg(boolean choice) {
		errMsg = choice;
	}

	/**
	 * The standard node names are built once per class and shared. Roots and syntaxes must exist
	 * before the resolver is created with this object.
	 */
	public MibOperations() {
		if (standardNodes == null)

		{
			stdNodes();
		}
		initialiseRoots();
		initialiseSyntaxes();

		resolver = new com.adventnet.snmp.mibs.ImportResolver(this);

	}

	/*
	 * Set true if the user wants to serialize MIBs. The Serialized MIB
	 * Repository (SMR) is written when a single MIB module is loaded through
	 * loadMibModule(String filename).
	 */
	public void setSerializeMibs(boolean flg) {
		serializeMibs = flg;
	}

	public boolean isSerializeMibs() {
		return serializeMibs;
	}

	/*
	 * Set true if the MIBs are to be loaded from a Serialized MIB Repository
	 * (SMR).
	 */
	public void setLoadFromSerializedMibs(boolean flg) {
		loadFromSerializedMibs = flg;
	}

	public boolean isLoadFromSerializedMibs() {
		return loadFromSerializedMibs;
	}

	/*
	 * Use this method to specify the name of the SMR file, which stores the
	 * MIB information in a serialized format. When the name is not specified,
	 * it is derived from the MIB File Name of the MibModule.
	 */

	public void setSerializedMibFileName(String name) {
		serializedFileName = name;
		sfName = name;
	}

	public String getSerializedMibFileName() {
		return sfName;
	}

	/**
	 * If the user wants the MibOperations object to be loaded from .CMI files
	 * set the following to true. By default this is false. If the user wants
	 * to force parse and create CMI file set the following to false.
	 */
	public void setLoadFromCompiledMibs(boolean flg) {

		justParse = !flg;

	}

	public boolean isLoadFromCompiledMibs() {

		return !justParse;

	}

	/**
	 * Set to true if the user wants to overwrite the cmi file present. By
	 * default false.
	 */

	public void setOverwriteCMI(boolean flg) {

		overWrite = flg;
	}

	public boolean getOverwriteCMI() {

		return overWrite;
	}

	/*
	 * Sets a '|' separated list of directories searched for MIB files. The
	 * current directory is always searched first.
	 */
	public void setMibPath(String searchPath) {
		this.searchPath = searchPath;
	}

	public String getMibPath() {
		return searchPath;
	}

	private static void stdNodes() {
		standardNodes = new Vector(13);
		standardNodes.addElement("org");
		standardNodes.addElement("dod");
		standardNodes.addElement("internet");
		standardNodes.addElement("directory");
		standardNodes.addElement("mgmt");
		standardNodes.addElement("experimental");
		standardNodes.addElement("private");
		standardNodes.addElement("snmpV2");
		standardNodes.addElement("enterprises");
		standardNodes.addElement("mib-2");
		standardNodes.addElement("snmpDomains");
		standardNodes.addElement("snmpProxys");
		standardNodes.addElement("snmpModules");
	}

	/**
	 * Loads the Mibs specified in mibList. If it's a compiled Mib , then CMI
	 * files are loaded. Else the Mib textual specification in parsed and loaded
	 * into the system
	 * 
	 * @param mibList
	 *            the list of mibs to be loaded, separated by whitespace or '|'.
	 *            File names containing spaces may be quoted.
	 * @throws java.io.FileNotFoundException
	 *             if any Mib file in the list is not found
	 * @throws java.io.IOException
	 *             if any IO error occurs.
	 * @throws com.adventnet.snmp.mibs.MibException
	 *             if a Mib cannot be parsed or its imports cannot be resolved.
	 * @see #unloadMibModule(String moduleName) unloadMibModule
	 */
	public void loadMibModules(String mibList) throws MibException, IOException, FileNotFoundException {
		if (mibList == null) {
			return;
		}
		mibList = mibList.trim();
		if (mibList.equals("")) {
			return;
		}
		// Delimiters are returned as tokens so that a quote can be seen and the words between two
		// quotes rebuilt as one file name. i is advanced by hand to keep it equal to the number of
		// tokens consumed.
		String separator = "\" \t\n\r|";
		StringTokenizer st = new StringTokenizer(mibList, separator, true);
		int tokens = st.countTokens();
		int tokencount = 0;
		for (int i = 0; i < tokens; i++) {
			String filename = st.nextToken();
			// A quote opens a file name that runs to the next quote, delimiters included. An empty
			// pair "" is skipped. A quote with no partner runs out of tokens; globalImports is
			// then cleared and a FileNotFoundException is thrown.
			if (filename.equals("\"")) {
				try {
					filename = "";
					String tmp = st.nextToken();
					i++;
					if (tmp.equals("\"")) {
						continue;
					}
					while (true) {
						filename = filename + tmp;
						tmp = st.nextToken();
						i++;
						if (tmp.equals("\"")) {
							break;
						}
					}
				} catch (Exception e) {
					globalImports = null;
					throw new FileNotFoundException("Error parsing quoted filename : " + e);
				}
			}
			// This drops the bare delimiter tokens, which are substrings of the separator set, so
			// only file names are loaded.
			if (separator.indexOf(filename) < 0) {
				mibFileName = filename;
				// Only the first file starts a new import table. Later files carry the list
				// marker, so modules imported by earlier files count as already available.
				if (tokencount > 0) {
					loadMibModule(filename + "@*$#&");
				} else {
					loadMibModule(filename);
				}

				tokencount++;
			}
		}
	}

	void getAugInfo() {
		Enumeration enumeration = modules.keys();
		while (enumeration.hasMoreElements()) {
			String moduleName = (String) enumeration.nextElement();
			MibModule module = (MibModule) modules.get(moduleName);
			getAugInfo(module);
		}
	}

	/**
	 * Copies the index list of each augmented row into the row that augments it. This depends on
	 * the target row being loaded; otherwise getMibNode returns null.
	 */
	void getAugInfo(MibModule module) {
		for (int i = 0; i < module.augList.size(); i++) {
			MibNode row = (MibNode) module.augList.elementAt(i);
			row.augmentNode = getMibNode(row.augmentStr);
			row.indexNames = row.augmentNode.indexNames;
		}

	}

	/**
	 * Takes the text after the last slash and drops any ".cmi"/".CMI" and a trailing quote. For
	 * example, "\"C:\\my mibs\\IF-MIB.cmi\"" gives "IF-MIB". The trailing quote is stripped
	 * because import loads wrap paths containing spaces in quotes before adding the marker.
	 */
	private String getModuleNameFromPath(String mibList) {
		Object moduleName = null;
		String filename;
		String newMibName;
		newMibName = mibList.replace('\\', '/');
		filename = newMibName;
		int lastDelim = filename.lastIndexOf("/");
		int cmiIndex = filename.indexOf(".cmi");
		if (cmiIndex == -1) {
			cmiIndex = filename.indexOf(".CMI");
		}
		if (lastDelim != -1) {
			if (cmiIndex != -1) {
				moduleName = filename.substring(lastDelim + 1, cmiIndex);
			} else {
				moduleName = filename.substring(lastDelim + 1);
			}
		} else if (cmiIndex != -1) {
			moduleName = filename.substring(0, cmiIndex);
		} else
			moduleName = filename;
		if (moduleName != null) {
			moduleName = ((String) moduleName).trim();
			if (((String) moduleName).endsWith("\"")){
				moduleName = ((String) moduleName).substring(0, ((String) moduleName).length() - 1);
			}
		}
		return (String) moduleName;
	}

	/**
	 * Loads the Mibs specified in mibList. If it's a compiled Mib , then CMI
	 * files are loaded. Else the Mib textual specification in parsed and loaded
	 * into the system
	 * 
	 * @param applet
	 *            Applet object, which is used for fetching the MIB(specified in
	 *            mibList) from a jar file packaged with class files.
	 * @param mibList
	 *            the list of mibs to be loaded, separated by whitespace or '|'.
	 *            File names containing spaces may be quoted.
	 * @throws java.io.FileNotFoundException
	 *             if any Mib file in the list is not found
	 * @throws java.io.IOException
	 *             if any IO error occurs.
	 * @throws com.adventnet.snmp.mibs.MibException
	 *             if a Mib cannot be parsed or its imports cannot be resolved.
	 * @see #unloadMibModule(String moduleName) unloadMibModule
	 */

	public void loadMibModules(Applet applet, String mibList) throws MibException, IOException, FileNotFoundException {

		if (mibList == null) {
			return;
		}
		mibList = mibList.trim();
		if (mibList.equals("")) {
			return;
		}
		// This marker reaches the list loader only from an import load. The shared import table is
		// then kept, and the module name computed from the path is discarded here.
		if (mibList.endsWith("&#$*@")) // forced global imports
		{
			mibList = mibList.substring(0, mibList.length() - 5);
			getModuleNameFromPath(mibList);

		} else {
			globalImports = new Hashtable(1);
		}
		this.applet = applet;
		String separator = "\" \t\n\r|";
		StringTokenizer st = new StringTokenizer(mibList, separator, true);
		int tokens = st.countTokens();
		for (int i = 0; i < tokens; i++) {
			String filename = st.nextToken();
			if (filename.equals("\"")) {
				try {
					filename = "";
					String tmp = st.nextToken();
					i++;
					if (tmp.equals("\"")) {
						continue;
					}
					while (true) {
						filename = filename + tmp;
						tmp = st.nextToken();
						i++;
						if (tmp.equals("\"")) {
							break;
						}
					}
				} catch (Exception e) {
					globalImports = null;
					throw new FileNotFoundException("Error parsing quoted filename : " + e);
				}
			}
			if (separator.indexOf(filename) < 0) {
				// This branch keys on the token index rather than on a count of loaded files. Any
				// file after the first token of the list, including one after a leading quote or
				// space, is loaded with the list marker.
				if (i > 0) {
					loadMibModule(applet, filename + "@*$#&");
				} else {
					loadMibModule(applet, filename);
				}
			}
		}
	}

	/**
	 * Only an HTTP 200 counts as found; redirects and other codes are treated as missing.
	 */
	boolean validateUrl(HttpURLConnection huc) throws IOException {
		if (huc.getResponseCode() != 200)
			return false;
		return true;
	}

	synchronized void loadMibModule(Applet app, String mibFileName) throws MibException, IOException,
			FileNotFoundException

	{
		if (mibFileName == null) {
			return;
		}
		InputStream dis_desc = null;
		URL url = null;
		URL descURL = null;
		URL compURL = null;
		String name = null;
		InputStream is = null;

		// "@*$#&" marks a further entry of a list, "&#$*@" a module loaded for an import
		if (mibFileName.endsWith("@*$#&")) {
			mibFileName = mibFileName.substring(0, mibFileName.length() - 5);
		} else if (mibFileName.endsWith("&#$*@")) {
			mibFileName = mibFileName.substring(0, mibFileName.length() - 5);
			name = getModuleNameFromPath(mibFileName);
		} else {
			globalImports = new Hashtable(1);
		}
		if (mibFileName.startsWith("\"") && mibFileName.endsWith("\"")) {
			mibFileName = mibFileName.substring(1, mibFileName.length() - 1);
		}
		mibFileName = mibFileName.replace('\\', '/');
		this.mibFileName = mibFileName;
		boolean isCmiFile = false;
		if (mibFileName.endsWith(".cmi") || mibFileName.endsWith(".CMI")) {
			isCmiFile = true;
		}

		boolean loadedFromLocalMachine = false;

		// "./|" is put in front once, so the current directory is always tried first. The change
		// is stored in searchPath and lasts for later loads.
		if (searchPath != null) {

			if (searchPath.indexOf("./|") < 0) {
				searchPath = "./|" + searchPath;
			}

			// This stays true until some directory yields a stream. If it is still true after the
			// loop, every directory failed and FileNotFoundException is thrown.
			searching = true;

			java.util.StringTokenizer strtokn = null;

			strtokn = new StringTokenizer(searchPath, "|");

			String file;

			// Each search directory is tried in turn. Only a MibException escapes the loop; any
			// other failure moves on to the next directory.
			while (strtokn.hasMoreTokens()) {
				try {
					file = strtokn.nextToken();
					file = file.replace('\\', '/');

					if (!(file.endsWith("/"))) {
						file = file + "/";
					}

					file = file.trim();

					file = file + mibFileName;
					mibFileDir = file.substring(0, file.lastIndexOf("/") + 1);
					try {
						// Sources are tried in this order: a plain URL, then a resource relative
						// to the applet class, then the document base host with an absolute path,
						// then a path relative to the document base.
						if (loadFromSerializedMibs) {
							url = new URL(file);
							is = url.openStream();
							deserialize(is);
							is.close();
						} else {
							if (justParse) {
								url = new URL(file);
								is = url.openStream();
							} else {
								try {
									if (isCmiFile == false) {
										compURL = new URL(file + ".cmi");
									} else {
										compURL = new URL(file);
									}
									is = compURL.openStream();
								} catch (Exception e) {
									// The .cmi is named after the module, not the file. When
									// "x.cmi" cannot be opened, the source is read for its module
									// name and "<dir>/<ModuleName>.cmi" is opened instead.
									url = new URL(file);
									is = url.openStream();
									String mibNameFromURL = getModuleNameDefinition(url.toString());
									compURL = new URL(file.toString().substring(0, file.lastIndexOf("/") + 1)
											+ mibNameFromURL + ".cmi");
									is = compURL.openStream();
								}

								// The description file sits beside the .cmi and differs only in
								// the last three letters. For example, ".../IF-MIB.cmi" becomes
								// ".../IF-MIB.cds".
								if (isReadDesc()) {
									String temp = compURL.toString();
									temp = temp.substring(0, temp.length() - 3);
									temp = temp + "cds";
									descURL = new URL(temp);
									dis_desc = descURL.openStream();
								}
							}

						}
					}

					catch (Exception e) {
						loadedFromLocalMachine = false;
						try {

							if (loadFromSerializedMibs) {
								url = app.getClass().getResource(file);
								is = url.openStream();
								deserialize(is);
								is.close();
							} else {
								if (justParse) {
									url = app.getClass().getResource(file);
									is = url.openStream();
								} else {
									if (isCmiFile == false) {
										compURL = app.getClass().getResource(file + ".cmi");
									} else {
										compURL = app.getClass().getResource(file);
									}

									if (compURL == null) {
										url = app.getClass().getResource(file);
										url.openStream();
										String mibNameFromURL = getModuleNameDefinition(url.toString());
										compURL = app
												.getClass()
												.getResource(
														file.toString().substring(0, file.toString().lastIndexOf("/") + 1)
																+ mibNameFromURL + ".cmi");
									}

									is = compURL.openStream();

									if (isReadDesc()) {
										String temp = compURL.toString();
										temp = temp.substring(0, temp.length() - 3);
										temp = temp + "cds";
										descURL = app.getClass().getResource(temp);
										dis_desc = descURL.openStream();
									}
								}

							}

							// A resource found by a bare name has no directory part, so imports
							// are also looked up by bare name. mibFileDir stays "" and is not
							// derived from the URL.
							if (file.indexOf("/") == -1) {
								mibFileDir = "";
								loadedFromLocalMachine = true;
							}

						}

						catch (Exception e2) {
							loadedFromLocalMachine = false;
							try {
								String mibFile = file;
								String protocol = (app.getDocumentBase()).getProtocol();
								// URL(protocol, host, port, file) needs an absolute path for http.
								// "mibs/A" becomes "/mibs/A" on the document base's host.
								if (protocol != null && protocol.equalsIgnoreCase("http")) {
									if (!mibFile.startsWith("/")) {
										mibFile = "/" + mibFile;
									}
								}
								if (loadFromSerializedMibs) {
									url = new URL(app.getDocumentBase().getProtocol(), app.getDocumentBase()
											.getHost(), app.getDocumentBase().getPort(), mibFile);
									is = url.openStream();
									deserialize(is);
									is.close();
								} else if (justParse) {
									url = new URL(app.getDocumentBase().getProtocol(), app.getDocumentBase().getHost(),
											app.getDocumentBase().getPort(), mibFile);
									if (url.getProtocol().equalsIgnoreCase("http")) {
										HttpURLConnection uc = (HttpURLConnection) url.openConnection();
										if (!validateUrl(uc)) {
											throw new FileNotFoundException(url.toString());
										}
										is = uc.getInputStream();
									} else {
										is = url.openStream();
									}
								} else {
									if (mibFile.endsWith(".cmi") || mibFile.endsWith(".CMI")) {
										compURL = new URL(app.getDocumentBase().getProtocol(), app.getDocumentBase()
												.getHost(), app.getDocumentBase().getPort(), mibFile);
									} else {
										compURL = new URL(app.getDocumentBase().getProtocol(), app.getDocumentBase()
												.getHost(), app.getDocumentBase().getPort(), mibFile + ".cmi");

									}

									try {
										is = compURL.openStream();
									} catch (Exception e3) {
										url = new URL(app.getDocumentBase().getProtocol(), app.getDocumentBase()
												.getHost(), app.getDocumentBase().getPort(), mibFile);

										url.openStream();

										String mibNameFromURL = getModuleNameDefinition(url.toString());

										compURL = new URL(app.getDocumentBase().getProtocol(), app.getDocumentBase()
												.getHost(), app.getDocumentBase().getPort(), mibFile.substring(0,
												mibFile.lastIndexOf("/") + 1)
												+ mibNameFromURL + ".cmi");
										is = compURL.openStream();

									}

									if (isReadDesc()) {
										String temp = compURL.toString();
										temp = temp.substring(0, temp.length() - 3);
										temp = temp + "cds";
										descURL = new URL(temp);
										dis_desc = descURL.openStream();
									}
								}
							} catch (Exception e3) {
								if (loadFromSerializedMibs) {
									url = new URL(app.getDocumentBase(), file);
									is = url.openStream();
									deserialize(is);
									is.close();
								} else if (justParse) {
									url = new URL(app.getDocumentBase(), file);

									if (url.getProtocol().equalsIgnoreCase("http")) {

										HttpURLConnection uc = (HttpURLConnection) url.openConnection();

										if (!validateUrl(uc)) {
											throw new FileNotFoundException(url.toString());
										}

										is = uc.getInputStream();
									} else {
										is = url.openStream();
									}
								} else {
									try {
										if (isCmiFile == false) {
											compURL = new URL(app.getDocumentBase(), file + ".cmi");
										} else {
											compURL = new URL(app.getDocumentBase(), file);
										}
										is = compURL.openStream();
									} catch (Exception e4) {
										url = new URL(app.getDocumentBase(), file);

										url.openStream();

										String mibNameFromURL = getModuleNameDefinition(url.toString());

										compURL = new URL(app.getDocumentBase(),
												file.toString().substring(0, file.toString().lastIndexOf("/") + 1)
														+ mibNameFromURL + ".cmi");
										is = compURL.openStream();
									}
									if (isReadDesc()) {
										String temp = compURL.toString();
										temp = temp.substring(0, temp.length() - 3);
										temp = temp + "cds";
										descURL = new URL(temp);
										dis_desc = descURL.openStream();
									}

								}
							}
						}
					}
					// Imports of this module are looked up in the directory of the URL that
					// actually supplied it: the source when parsing, the .cmi otherwise.
					if (!loadedFromLocalMachine) {
						if (justParse) {
							mibFileDir = url.toString();
							mibFileDir = mibFileDir.substring(0, mibFileDir.lastIndexOf("/") + 1);
						}

						else {
							mibFileDir = compURL.toString();
							mibFileDir = mibFileDir.substring(0, mibFileDir.lastIndexOf("/") + 1);
						}
					}

					searching = false;
					break;

				} catch (Exception ee) {
					if (ee instanceof MibException) {
						throw new MibException(ee.getMessage());
					}
				}

			}
			// mibFileDir is reset to "" after the search loop whether or not a directory
			// succeeded.
			mibFileDir = "";
			if (searching) {
				throw new FileNotFoundException("Couldn't find file in search path specified: " + mibFileName);
			}

		} else

		{
			try {
				if (loadFromSerializedMibs) {

					url = new URL(mibFileName);
					is = url.openStream();
					deserialize(is);
					is.close();
				} else {
					if (justParse) {
						url = new URL(mibFileName);
						is = url.openStream();
					} else {
						try {
							if (isCmiFile == false) {
								compURL = new URL(mibFileName + ".cmi");
							} else {
								compURL = new URL(mibFileName);
							}
							is = compURL.openStream();
						} catch (Exception e) {
							url = new URL(mibFileName);
							url.openStream();
							String mibNameFromURL = getModuleNameDefinition(url.toString());
							compURL = new URL(mibFileName.toString().substring(0, mibFileName.lastIndexOf("/") + 1)
									+ mibNameFromURL + ".cmi");
							is = compURL.openStream();
						}
						if (isReadDesc()) {
							String temp = compURL.toString();
							temp = temp.substring(0, temp.length() - 3);
							temp = temp + "cds";
							descURL = new URL(temp);
							dis_desc = descURL.openStream();
						}
					}

				}
			}

			catch (Exception e) {

				loadedFromLocalMachine = false;
				try {
					if (loadFromSerializedMibs) {
						url = app.getClass().getResource(mibFileName);
						is = url.openStream();
						deserialize(is);
						is.close();
					} else {
						if (justParse) {
							url = app.getClass().getResource(mibFileName);
							is = url.openStream();
						} else {
							if (isCmiFile == false) {

								compURL = app.getClass().getResource(mibFileName + ".cmi");

							} else {
								compURL = app.getClass().getResource(mibFileName);

							}

							if (compURL == null) {
								url = app.getClass().getResource(mibFileName);
								url.openStream();

								String mibNameFromURL = getModuleNameDefinition(url.toString());
								compURL = app.getClass().getResource(
										mibFileName.toString().substring(0,
												mibFileName.toString().lastIndexOf("/") + 1)
												+ mibNameFromURL + ".cmi");
							}

							is = compURL.openStream();

							if (isReadDesc()) {
								String temp = compURL.toString();
								temp = temp.substring(0, temp.length() - 3);
								temp = temp + "cds";
								descURL = app.getClass().getResource(temp);
								dis_desc = descURL.openStream();
							}
						}

					}
					if (mibFileName.indexOf("/") == -1) {
						mibFileDir = "";
						loadedFromLocalMachine = true;
					}
				}

				catch (Exception e2) {
					loadedFromLocalMachine = false;
					try {
						String tmpMibName = mibFileName;
						String protocol = (app.getDocumentBase()).getProtocol();
						if (protocol != null && protocol.equalsIgnoreCase("http")) {
							if (!mibFileName.startsWith("/")) {
								tmpMibName = "/" + mibFileName;
							}
						}
						if (loadFromSerializedMibs) {
							url = new URL(app.getDocumentBase().getProtocol(), app.getDocumentBase().getHost(), app
									.getDocumentBase().getPort(), tmpMibName);
							is = url.openStream();
							deserialize(is);
							is.close();
						} else if (justParse) {
							url = new URL(app.getDocumentBase().getProtocol(), app.getDocumentBase().getHost(), app
									.getDocumentBase().getPort(), tmpMibName);
							if (url.getProtocol().equalsIgnoreCase("http")) {
								HttpURLConnection uc = (HttpURLConnection) url.openConnection();
								if (!validateUrl(uc)) {
									throw new FileNotFoundException(url.toString());
								}
								is = uc.getInputStream();
							} else {
								is = url.openStream();
							}
						} else {
							if (tmpMibName.endsWith(".cmi") || tmpMibName.endsWith(".CMI")) {
								compURL = new URL(app.getDocumentBase().getProtocol(), app.getDocumentBase().getHost(),
										app.getDocumentBase().getPort(), tmpMibName);
							} else {
								compURL = new URL(app.getDocumentBase().getProtocol(), app.getDocumentBase().getHost(),
										app.getDocumentBase().getPort(), tmpMibName + ".cmi");

							}
							try {
								is = compURL.openStream();
							} catch (Exception e3) {
								url = new URL(app.getDocumentBase().getProtocol(), app.getDocumentBase().getHost(), app
										.getDocumentBase().getPort(), tmpMibName);
								url.openStream();

								String mibNameFromURL = getModuleNameDefinition(url.toString());

								compURL = new URL(app.getDocumentBase().getProtocol(), app.getDocumentBase().getHost(),
										app.getDocumentBase().getPort(), tmpMibName.substring(0,
												tmpMibName.lastIndexOf("/") + 1)
												+ mibNameFromURL + ".cmi");
								is = compURL.openStream();

							}

							if (isReadDesc()) {
								String temp = compURL.toString();
								temp = temp.substring(0, temp.length() - 3);
								temp = temp + "cds";
								descURL = new URL(temp);
								dis_desc = descURL.openStream();
							}
						}

					} catch (Exception e3) {
						if (loadFromSerializedMibs) {
							url = new URL(app.getDocumentBase(), mibFileName);
							is = url.openStream();
							deserialize(is);
							is.close();
						} else if (justParse) {
							url = new URL(app.getDocumentBase(), mibFileName);
							if (url.getProtocol().equalsIgnoreCase("http")) {
								HttpURLConnection uc = (HttpURLConnection) url.openConnection();
								if (!validateUrl(uc)) {
									throw new FileNotFoundException(url.toString());
								}
								is = uc.getInputStream();
							} else {
								is = url.openStream();
							}
						} else {
							try {
								if (isCmiFile == false) {
									compURL = new URL(app.getDocumentBase(), mibFileName + ".cmi");
								} else {
									compURL = new URL(app.getDocumentBase(), mibFileName);
								}
								is = compURL.openStream();
							} catch (Exception e4) {
								url = new URL(app.getDocumentBase(), mibFileName);
								url.openStream();

								String mibNameFromURL = getModuleNameDefinition(url.toString());

								compURL = new URL(app.getDocumentBase(),
										mibFileName.toString().substring(0,
												mibFileName.toString().lastIndexOf("/") + 1)
												+ mibNameFromURL + ".cmi");
								is = compURL.openStream();
							}
							if (isReadDesc()) {
								String temp = compURL.toString();
								temp = temp.substring(0, temp.length() - 3);
								temp = temp + "cds";
								descURL = new URL(temp);
								dis_desc = descURL.openStream();
							}

						}
					}
				}
			}

			if (!loadedFromLocalMachine) {
				if (justParse) {
					mibFileDir = url.toString();
					mibFileDir = mibFileDir.substring(0, mibFileDir.lastIndexOf("/") + 1);
				}

				else {
					mibFileDir = compURL.toString();
					mibFileDir = mibFileDir.substring(0, mibFileDir.lastIndexOf("/") + 1);
				}
			}

		}

		// The applet parameter MIBS_DIR, when present, overrides the directory used to find
		// imported modules. A slash is added if it is missing.
		if (app.getParameter("MIBS_DIR") != null) {
			mibFileDir = app.getParameter("MIBS_DIR");
			if (!mibFileDir.endsWith("/")) {
				mibFileDir = mibFileDir + "/";
			}

		}
		MibModule m;
		if (justParse) {
			if (is == null) {
				throw new FileNotFoundException(mibFileName);
			}
			m = new MibModule(is, this);
			m.filename = mibFileName;

		}

		else {
			// Neither branch reaches this point with an unopened stream unless a lookup returned
			// null. Descriptions are required whenever isReadDesc is true.
			if (is == null) {
				throw new FileNotFoundException(compURL.toString());
			}
			if (isReadDesc() && dis_desc == null) {
				throw new FileNotFoundException(descURL.toString());
			}
			m = loadModule(is, dis_desc, name);
			m.filename = mibFileName;
			if (isReadDesc()) {
				dis_desc.close();
				dis_desc = null;
			}

		}

		is.close();
		is = null;

		// An import file must contain the module it was loaded for. For example, if file "A-MIB"
		// declares "B-MIB", the load fails.
		if (name != null && !m.getName().equals(name)) {
			throw new MibException("imported file name " + name + " and module name " + m.getName() + " mismatch !");
		}

		// globalImports now holds every module named in an IMPORTS clause during this load. Each
		// one not already loaded, either here or among the importers, is loaded from mibFileDir
		// with the import marker.
		Enumeration e = (globalImports).keys();
		while (e.hasMoreElements()) {
			String str = (String) e.nextElement();
			try {
				if (modules.get(str) == null && getModuleFromGlobalImports(str) == null) {
					// A directory containing a space is quoted so the path survives the quote
					// handling in the called loader.
					if (mibFileDir.indexOf(" ") != -1) {
						str = "\"" + mibFileDir + str + "\"";
						loadMibModule(app, str + "&#$*@");
					} else {
						loadMibModule(app, mibFileDir + str + "&#$*@");
					}
				}
			} catch (FileNotFoundException fnf) {
				globalImports = null;
				String tempString = fnf.getMessage();
				// The prefix is added only once, so a failure deep in a chain of imports reads
				// "IMPORTS failed: ..." and not a repeated prefix.
				if (tempString.indexOf("IMPORTS failed:") == -1) {
					tempString = "IMPORTS failed: " + tempString;

				}
				throw new FileNotFoundException(tempString);
			} catch (MibException mb) {
				globalImports = null;
				String tempString = mb.getMessage();
				if (tempString.indexOf("IMPORTS failed:") == -1) {
					tempString = "IMPORTS failed: " + tempString;

				}
				throw new MibException(tempString);
			}

		}

		// Resolution runs only after all imports are loaded, so references between the newly
		// loaded modules can be found.
		e = (globalImports).keys();

		while (e.hasMoreElements()) {
			String str = (String) e.nextElement();
			MibModule ml;
			if ((ml = (MibModule) modules.get(str)) != null) {
				resolver.performResolution(ml);
			} else {
				ml = getModuleFromGlobalImports(str);
				resolver.performResolution(ml);
			}
		}

		// The full resolution pass runs only for the outer load (name == null) and only if
		// anything was imported.
		if (name == null && !globalImports.isEmpty()) {
			resolver.performResolution();
		}
		// Augmentation links are rebuilt over every loaded module. An AUGMENTS target that cannot
		// be found stops the rebuild without failing the load.
		try {
			getAugInfo();
		} catch (Exception mbb) {
		}

	}

	/**
	 * Loads the Mib at the URL specified. If it's a compiled Mib , then CMI
	 * files are loaded. Else the Mib textual specification in parsed and loaded
	 * into the system
	 * 
	 * @param app
	 *            Applet object, whose document base is used to resolve the
	 *            imported Mibs.
	 * @param url
	 *            the URL of the mib to be loaded
	 * @throws java.io.FileNotFoundException
	 *             if any Mib file is not found
	 * @throws java.io.IOException
	 *             if any IO error occurs.
	 * @throws com.adventnet.snmp.mibs.MibException
	 *             if a Mib cannot be parsed or its imports cannot be resolved.
	 * @see #unloadMibModule(String moduleName) unloadMibModule
	 */

	public synchronized MibModule loadMibModule(Applet app, URL url) throws MibException, IOException,
			FileNotFoundException {

		if (url == null) {
			return null;
		}

		String name = null;

		String temp = url.toString();
		// For an import URL the marker is stripped. When loading compiled MIBs, ".cmi" is
		// appended, because the import table holds module names without extensions.
		if (temp.endsWith("&#$*@")) {

			temp = temp.substring(0, temp.length() - 5);

			if (justParse) {
				url = new URL(temp);
			} else {
				url = new URL(temp + ".cmi");
			}

			name = getModuleNameFromPath(temp);

		} else {
			globalImports = new Hashtable(1);
		}

		InputStream is = url.openStream();
		InputStream descStream = null;

		if (!(justParse)) {

			temp = url.toString();
			mibFileName = temp;
			// The description URL is the .cmi URL with "cds" as its last three letters, or ".cds"
			// added when the URL lacks the .cmi extension.
			if (!(temp.endsWith(".cmi") || temp.endsWith(".CMI"))) {
				temp = temp + ".cds";
			} else {
				temp = temp.substring(0, temp.length() - 3);
				temp = temp + "cds";
			}
			if (isReadDesc()) {
				descStream = new URL(temp).openStream();
			}
		}

		MibModule m;

		temp = url.toString();
		mibFileDir = temp.substring(0, temp.lastIndexOf("/") + 1);

		if (justParse) {
			mibFileName = url.toString();
			m = new MibModule(is, this);
		} else {
			m = loadModule(is, descStream, name);
		}
		m.filename = url.toString();
		is.close();
		if (descStream != null)
			descStream.close();
		if (name != null && !m.getName().equals(name)) {
			throw new MibException("imported file name " + name + " and module name " + m.getName() + " mismatch !");
		}

		if (app.getParameter("MIBS_DIR") != null) {
			mibFileDir = app.getParameter("MIBS_DIR");
			if (!mibFileDir.endsWith("/")) {
				mibFileDir = mibFileDir + "/";
			}

		}
		Enumeration e = (globalImports).keys();
		while (e.hasMoreElements()) {
			String str = (String) e.nextElement();
			try {
				URL new_url;
				if (modules.get(str) == null && getModuleFromGlobalImports(str) == null) {
					// Import URLs are resolved against the applet's document base, using the
					// directory of this module's URL or MIBS_DIR.
					new_url = new URL(app.getDocumentBase(), mibFileDir + str + "&#$*@");
					if (mibFileDir.indexOf(" ") != -1) {
						loadMibModule(app, new_url);
					} else {
						loadMibModule(app, new_url);
					}
				}
			} catch (FileNotFoundException fnf) {
				globalImports = null;
				String tempString = fnf.getMessage();
				if (tempString.indexOf("IMPORTS failed:") == -1) {
					tempString = "IMPORTS failed: " + tempString;

				}
				throw new FileNotFoundException(tempString);
			} catch (MibException mb) {
				globalImports = null;
				String tempString = mb.getMessage();
				if (tempString.indexOf("IMPORTS failed:") == -1) {
					tempString = "IMPORTS failed: " + tempString;

				}
				throw new MibException(tempString);
			}

		}
		e = (globalImports).keys();

		while (e.hasMoreElements()) {
			String str = (String) e.nextElement();
			MibModule ml;
			if ((ml = (MibModule) modules.get(str)) != null) {
				resolver.performResolution(ml);
			} else {
				ml = getModuleFromGlobalImports(str);
				resolver.performResolution(ml);
			}
		}

		if (name == null && !globalImports.isEmpty()) {
			resolver.performResolution();
		}
		try {
			getAugInfo();
		} catch (Exception mbb) {
		}

		return m;
	}

	/**
	 * Loads the Mib specified. If it's a compiled Mib , then CMI files are
	 * loaded. Else the Mib textual specification in parsed and loaded into the
	 * system
	 * 
	 * @param mibFileName
	 *            the mib to be loaded; its imports are loaded from the same
	 *            directory
	 * @throws java.io.FileNotFoundException
	 *             if any Mib file is not found
	 * @throws java.io.IOException
	 *             if any IO error occurs.
	 * @throws com.adventnet.snmp.mibs.MibException
	 *             if a Mib cannot be parsed or its imports cannot be resolved.
	 * @see #unloadMibModule(String moduleName) unloadMibModule
	 */
	public synchronized MibModule loadMibModule(String mibFileName) throws MibException, IOException,
			FileNotFoundException {
		if (mibFileName == null) {
			return null;
		}
		mibFileName = mibFileName.trim();
		if (mibFileName.equals("")) {
			return null;
		}

		// path of the module named in the MIB's definition, used when no file of the given name exists
		String defName = null;

		boolean idName = true;

		String name = null;

		String trueName = null;

		boolean isGlobalLoad = false;

		if (loadFromSerializedMibs) {

			// An SMR is read whole from the named file, quotes stripped, and carries its own
			// imports. No import resolution or augmentation pass follows.
			if (mibFileName.startsWith("\"") && mibFileName.endsWith("\"")) {
				mibFileName = mibFileName.substring(1, mibFileName.length() - 1);
			}

			FileInputStream fis = new FileInputStream(mibFileName);
			MibModule module = deserialize(fis);
			fis.close();
			return module;

		} else {
			// Same five-character markers as the other loaders. Only an unmarked call sets
			// isGlobalLoad, which is the only case that may write an SMR at the end.
			if (mibFileName.endsWith("@*$#&")) {
				mibFileName = mibFileName.substring(0, mibFileName.length() - 5);
			} else if (mibFileName.endsWith("&#$*@")) {
				mibFileName = mibFileName.substring(0, mibFileName.length() - 5);
				// For an import, name is the module name taken from the path. After loading it
				// must equal the module's declared name, or a MibException is thrown.
				name = getModuleNameFromPath(mibFileName);
			} else {
				isGlobalLoad = true;
				globalImports = new Hashtable(1);
			}

		}
		if (mibFileName.startsWith("\"") && mibFileName.endsWith("\"")) {
			mibFileName = mibFileName.substring(1, mibFileName.length() - 1);
		}
		String newMibName = mibFileName.replace('\\', '/');
		// The default import directory is the directory part of the name, or "./" for a bare name.
		// Later branches replace it with the place the module was actually found.
		int lastDelim = (newMibName).lastIndexOf("/");
		if (lastDelim != -1) {
			mibFileDir = newMibName.substring(0, lastDelim + 1);
		} else {
			mibFileDir = "./";
		}

		InputStream is = null;
		InputStream desc_is = null;
		File file = null;

		boolean isCmiFile = false;
		if ((newMibName.endsWith(".cmi") || newMibName.endsWith(".CMI"))) {
			isCmiFile = true;
		}

		String newFileName = null;
		boolean isParsed = false;

		if (searchPath != null) {

			if (searchPath.indexOf("./|") < 0) {
				searchPath = "./|" + searchPath;
			}

			searching = true;

			StringTokenizer strtokn = null;

			strtokn = new StringTokenizer(searchPath, "|");
			String file1 = null;

			while (strtokn.hasMoreTokens()) {
				try {
					file1 = strtokn.nextToken();
					file1 = file1.replace('\\', '/');

					if (!(file1.endsWith("/"))) {
						file1 = file1 + "/";
					}
					file1 = file1.trim();

					// an absolute name (a file picked in a chooser) is taken as is, not under the search directory
					file1 = (new File(newMibName).isAbsolute() ? newMibName : file1 + newMibName);

					mibFileDir = file1.substring(0, file1.lastIndexOf("/") + 1);

					if (justParse) {
						is = new FileInputStream(file1);
						this.mibFileName = file1;

					} else {
						File fPath = null;
						if (!isCmiFile) {
							fPath = new File(file1 + ".cmi");
						} else
							fPath = new File(file1);
						if (!fPath.exists()) {
							defName = mibFileDir + getModuleNameDefinition(file1);
							fPath = new File(defName + ".cmi");
							if (!defName.equals(file1))
								idName = false;
						}
						// A missing .cmi, or overWrite, forces a parse of the source, which writes
						// the .cmi and .cds named after the module. A .cmi name, or a source that
						// does not exist, cannot be compiled, so FileNotFoundException is thrown
						// and this directory is skipped.
						if (!fPath.exists() || overWrite) {
							if (isCmiFile || !(new File(file1).exists()))
								throw new FileNotFoundException(newMibName);
							try {
								trueName = MIBParser.parseMibModule(file1, userLabel);

								isParsed = true;
								this.mibFileName = file1;
								newFileName = mibFileDir + trueName + ".cds";
							} catch (ParseException e) {
								globalImports = null;
								throw new MibException(e.getMessage());
							}

							is = new FileInputStream(mibFileDir + trueName + ".cmi");
						} else {
							is = new FileInputStream(fPath.toString());
						}

						if (isReadDesc()) {
							// After a fresh parse, newFileName already names the module's .cds.
							// Otherwise it is derived from the file that was opened. For example,
							// "dir/A.cmi" gives "dir/A.cds", and "dir/A" gives "dir/A.cds".
							if (!isParsed) {

								if (idName) {

									if (isCmiFile) {
										newFileName = file1.substring(0, file1.length() - 4);
										newFileName = newFileName + ".cds";
									} else {
										newFileName = file1 + ".cds";
									}

								} else {
									newFileName = defName + ".cds";
								}
							}

							desc_is = new FileInputStream(newFileName);
						}
					}

					searching = false;
					break;

				} catch (Exception fi) {

					if (fi instanceof MibException) {
						throw new MibException(fi.getMessage());
					}
				}

			}
			mibFileDir = "";
			if (searching) {
				throw new FileNotFoundException("Couldn't find file in search path specified: " + newMibName);
			}

		} else {
			// Without a search path the lookup order is: a class resource, then a URL, then
			// parsing a URL source into ./tmp/, then the local file system, then a system
			// class-loader resource.
			try {
				if (justParse) {

					is = getClass().getResource(newMibName).openStream();
					mibFileDir = "";
				} else {
					URL newURL = null;
					if (!isCmiFile) {
						newURL = getClass().getResource(newMibName + ".cmi");
					} else {
						newURL = getClass().getResource(newMibName);
					}
					if (newURL == null) {
						newURL = getClass().getResource(newMibName);
						newURL.openStream();
						defName = mibFileDir + getModuleNameDefinition(newURL.toString());
						newURL = getClass().getResource(defName + ".cmi");
						if (newURL != null) {
							idName = false;
						}
					}

					is = newURL.openStream();
					mibFileDir = "";

					if (isReadDesc()) {

						newFileName = newURL.toString();
						newFileName = newFileName.substring(0, newFileName.length() - 3);
						newFileName += "cds";
						try {
							desc_is = new URL(newFileName).openStream();
						} catch (IOException ioe) {
							is.close();
							throw ioe;
						}
					}

				}

			} catch (Exception e) {
				try {
					if (justParse) {

						URL url = new URL(newMibName);
						if (url.getProtocol().equalsIgnoreCase("http")) {
							HttpURLConnection uc = (HttpURLConnection) url.openConnection();
							if (!validateUrl(uc)) {
								throw new FileNotFoundException(url.toString());
							}
							is = uc.getInputStream();
						} else {
							is = url.openStream();
						}

						mibFileDir = url.toString();

						mibFileDir = mibFileDir.substring(0, mibFileDir.lastIndexOf("/") + 1);
					} else {

						URL furl = null;
						if (!isCmiFile) {
							furl = new URL(newMibName + ".cmi");
						} else {
							furl = new URL(newMibName);
						}

						try {
							is = furl.openStream();
						} catch (IOException ee) {
							URL url = new URL(newMibName);
							url.openStream();
							defName = mibFileDir + getModuleNameDefinition(url.toString());

							furl = new URL(defName + ".cmi");
							is = furl.openStream();

						}
						mibFileDir = furl.toString();
						mibFileDir = mibFileDir.substring(0, mibFileDir.lastIndexOf("/") + 1);
						if (isReadDesc()) {
							newFileName = furl.toString();
							newFileName = newFileName.substring(0, newFileName.length() - 3);
							newFileName += "cds";
							URL url = new URL(newFileName);
							desc_is = url.openStream();
						}
					}
				} catch (Exception ee) {

					try {
						if (justParse) {
							// This step only compiles, so when parsing is requested it is skipped
							// and control passes to the local file branch.
							throw new Exception();
						}
						URL url = new URL(newMibName);
						url.openStream();

						// the parser writes the compiled files of a MIB read from a URL to ./tmp/
						String mibNameFromURL = MIBParser.parseMibModule(url, userLabel);
						String tmpDir = "./tmp/";

						is = new FileInputStream(tmpDir + mibNameFromURL + ".cmi");

						if (isReadDesc()) {
							desc_is = new FileInputStream(tmpDir + mibNameFromURL + ".cds");
						}

						mibFileDir = url.toString();
						mibFileDir = mibFileDir.substring(0, mibFileDir.lastIndexOf("/") + 1);
						isLoadedFromApplURL = true;
					} catch (Exception e2) {
						isLoadedFromApplURL = false;

						if (newMibName.indexOf("/") != -1) {
							mibFileDir = newMibName.substring(0, newMibName.lastIndexOf("/") + 1);
						} else {
							mibFileDir = "./";
						}

						try {

							if (justParse) {
								is = new FileInputStream(newMibName);
								this.mibFileName = newMibName;
							} else {

								if (!isCmiFile) {
									file = new File(newMibName + ".cmi");
								} else {
									file = new File(newMibName);
								}
								if (!file.exists()) {
									defName = mibFileDir + getModuleNameDefinition(newMibName);
									if (!newMibName.equals(defName))
										idName = false;
									file = new File(defName + ".cmi");

								}
								// An existing .cmi is used unless overWrite is set. Then a source
								// that exists and is not itself a .cmi is parsed. Last, the .cmi
								// is opened if it exists.
								if (file.exists() && !overWrite) {
									is = new FileInputStream(file.toString());
								} else if (!isCmiFile && new File(newMibName).exists()) {
									try {
										trueName = MIBParser.parseMibModule(newMibName, userLabel);
										isParsed = true;
										this.mibFileName = newMibName;
										newFileName = mibFileDir + trueName + ".cds";
									} catch (ParseException e1) {
										globalImports = null;
										throw new MibException(e1.getMessage());
									}

									is = new FileInputStream(mibFileDir + trueName + ".cmi");
								} else {
									if (!file.exists()) {
										throw new FileNotFoundException(newMibName);
									}
									is = new FileInputStream(file.toString());
								}

								if (isReadDesc()) {

									if (!isParsed) {

										if (idName) {
											if (isCmiFile) {
												String extn = newMibName.substring(0, newMibName.length() - 4);
												newFileName = extn + ".cds";
											} else {
												newFileName = newMibName + ".cds";
											}

										} else {
											newFileName = defName + ".cds";
										}

									}

									desc_is = new FileInputStream(newFileName);

								}
							}

						} catch (Exception e1) {

							// A parse failure is re-thrown as is, so the class-loader fallback
							// runs only when a file could not be found.
							if (e1 instanceof MibException)
								throw new MibException(e1.getMessage());

							if (justParse) {
								URL url = ClassLoader.getSystemResource(newMibName);
								if (url == null) {
									globalImports = null;
									throw new FileNotFoundException("Could not open file " + newMibName);
								}
								is = url.openStream();
								// For a bare name lastIndexOf gives -1, so the directory becomes
								// "".
								mibFileDir = newMibName.substring(0, newMibName.lastIndexOf("/") + 1);
							} else {
								URL furl1 = null;
								if (!isCmiFile) {
									furl1 = ClassLoader.getSystemResource(newMibName + ".cmi");
								} else {
									furl1 = ClassLoader.getSystemResource(newMibName);
								}
								if (furl1 == null) {
									debugPrint("Couldn't open stream for " + file, CRITICAL_MESSAGES);
									globalImports = null;
									throw new FileNotFoundException("Couldn't open stream for " + file);
								}
								is = furl1.openStream();
								mibFileDir = newMibName.substring(0, newMibName.lastIndexOf("/") + 1);
								if (isReadDesc()) {
									if (!isCmiFile) {
										newFileName = newMibName + ".cds";
										furl1 = ClassLoader.getSystemResource(newFileName);
									} else {
										newFileName = newMibName.substring(0, newMibName.length() - 3);
										newFileName += "cds";
										furl1 = ClassLoader.getSystemResource(newFileName);
									}
									if (furl1 == null) {
										debugPrint("Could not open description file " + newFileName, WARNING_MESSAGES);
										globalImports = null;
										throw new FileNotFoundException("Could not open description file "
												+ newFileName);
									}

									desc_is = furl1.openStream();

								}
							}

						}
					}

				}
			}
		}

		MibModule module = null;

		if (justParse) {
			module = new MibModule(is, this);
			module.filename = newMibName;

		} else {

			module = loadModule(is, desc_is, name);
			module.filename = newMibName;

			if (isReadDesc()) {
				desc_is.close();
				desc_is = null;
			}
		}

		is.close();
		is = null;

		if (name != null && !module.getName().equals(name)) {
			throw new MibException("imported file name " + name + " and module name " + module.getName()
					+ " mismatch !");
		}

		Enumeration e = (globalImports).keys();
		while (e.hasMoreElements()) {
			String str = (String) e.nextElement();
			try {
				// Same import pass as the applet loader, but through file paths. A directory with
				// a space is wrapped in quotes before the import marker is added.
				if (modules.get(str) == null && getModuleFromGlobalImports(str) == null) {

					if (mibFileDir.indexOf(" ") != -1) {
						str = "\"" + mibFileDir + str + "\"";
						loadMibModule(str + "&#$*@");
					} else {
						loadMibModule(mibFileDir + str + "&#$*@");
					}
				}
			} catch (FileNotFoundException fnf) {
				globalImports = null;
				String tempString = fnf.getMessage();
				if (tempString.indexOf("IMPORTS failed:") == -1) {
					tempString = "IMPORTS failed: " + tempString;

				}
				throw new FileNotFoundException(tempString);
			} catch (MibException mb) {
				globalImports = null;
				String tempString = mb.getMessage();
				if (tempString.indexOf("IMPORTS failed:") == -1) {
					tempString = "IMPORTS failed: " + tempString;

				}
				throw new MibException(tempString);
			}
		}

		e = (globalImports).keys();

		while (e.hasMoreElements()) {
			String str = (String) e.nextElement();
			MibModule ml;
			if ((ml = (MibModule) modules.get(str)) != null) {
				resolver.performResolution(ml);
			} else {
				ml = getModuleFromGlobalImports(str);
				resolver.performResolution(ml);
			}
			// A full resolution pass follows each imported module here, and another follows at the
			// end for a top-level load.
			resolver.performResolution();
		}

		if (name == null && !globalImports.isEmpty()) {
			resolver.performResolution();
		}
		try {
			getAugInfo();
		} catch (Exception mbb) {
		}

		// An SMR is written only for a top-level load, with serialization on and not while reading
		// from SMRs.
		if (isGlobalLoad && isSerializeMibs() && !isLoadFromSerializedMibs()) {
			processSerialization(module);
		}

		searching = false;
		return module;
	}

	public void createCompiledMibs(String mibFileNames) throws MibException, IOException, FileNotFoundException {
		if (mibFileNames == null) {
			return;
		}
		mibFileNames = mibFileNames.trim();
		if (mibFileNames.equals("")) {
			return;
		}
		String separator = "\" \t\n\r|";
		StringTokenizer st = new StringTokenizer(mibFileNames, separator, true);
		int tokens = st.countTokens();
		for (int i = 0; i < tokens; i++) {
			String filename = st.nextToken();
			if (filename.equals("\"")) {
				try {
					filename = "";
					String tmp = st.nextToken();
					i++;
					if (tmp.equals("\"")) {
						continue;
					}
					while (true) {
						filename = filename + tmp;
						tmp = st.nextToken();
						i++;
						if (tmp.equals("\"")) {
							break;
						}
					}
				} catch (Exception e) {
					globalImports = null;
					throw new FileNotFoundException("Error parsing quoted filename : " + e);
				}
			}
			// Directory entries are compiled one by one, skipping compiled .cmi and .cds files. A
			// trailing slash or backslash is stripped first so that File recognises the directory.
			if (separator.indexOf(filename) < 0) {
				try {
					if (filename.endsWith("\\") || filename.endsWith("/")) {
						filename = filename.substring(0, filename.length() - 1);
					}
					File fileDir = new File(filename);
					if (fileDir.isDirectory()) {
						String dir = fileDir.getPath();
						String files[] = fileDir.list();
						for (int j = 0; j < files.length; j++) {
							String file = dir + "/" + files[j];
							if (file.endsWith(".cmi") || file.endsWith(".CMI") || file.endsWith(".cds")
									|| file.endsWith(".CDS")) {
								continue;
							}
							MIBParser.parseMibModule(file, userLabel, true);
						}
					} else {
						if (filename.endsWith(".cmi") || filename.endsWith(".CMI")) {
							throw new MibException("cmi file cannot be compiled");
						}
						if (filename.endsWith(".cds") || filename.endsWith(".CDS")) {
							throw new MibException("cds file cannot be compiled");
						}
						MIBParser.parseMibModule(filename, userLabel, true);
					}
				} catch (ParseException e) {
					globalImports = null;
					throw new MibException(e.getMessage());
				}
			}
		}
	}

	/**
	 * Finds an already-loaded module among the importers recorded in globalImports. The entry
	 * keyed by the module's own name is skipped, since those Vectors hold the modules that import
	 * it, not the module itself. Returns null when no import table exists.
	 */
	MibModule getModuleFromGlobalImports(String module) {
		if (globalImports != null) {
			Enumeration e = globalImports.keys();
			for (; e.hasMoreElements();) {
				String str1 = (String) e.nextElement();

				if (str1.equals(module)) {
					continue;
				}

				Vector v1 = (Vector) globalImports.get(str1);
				for (int i = 0; i < v1.size(); i++) {
					MibModule ml = (MibModule) v1.elementAt(i);

					if ((ml.getName().equals(module))) {
						return ml;
					}
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Writes the SMR for a module loaded on its own. The module gets a fresh MibOperations whose
	 * table holds only the module and, through serializImportedModules, its transitive imports.
	 * Writing the module object therefore drags only those modules into the stream, not everything
	 * loaded here.
	 */
	private void processSerialization(MibModule module) throws MibException, IOException, FileNotFoundException {
		module.mibOps = null;
		module.mibOps = new MibOperations();
		module.mibOps.modules = null;
		module.mibOps.modules = new Hashtable();
		module.mibOps.modules.put(module.name, module);
		serializImportedModules(module.getImportedModules(), module);

		String smrName = null;
		if (module.filename != null) {
			// The SMR name is the file name up to its first dot, plus ".ser". For example,
			// "mibs/IF-MIB.my" gives "IF-MIB.ser". A name set through setSerializedMibFileName
			// overrides this, and the module name is used when there is no file name.
			smrName = module.filename.substring(module.filename.lastIndexOf("/") + 1);
			int pos = smrName.indexOf(".");
			if (pos != -1) {
				smrName = smrName.substring(0, pos);
			}
			smrName += ".ser";
		}

		if (serializedFileName.trim().length() > 0) {
			smrName = serializedFileName;
		}

		if (smrName == null) {
			String moduleName = module.name;
			smrName = moduleName + ".ser";
		}

		sfName = smrName;
		String ofilename = module.filename;
		// The SMR is written into the current mibFileDir, not the working directory.
		FileOutputStream fos = new FileOutputStream(mibFileDir + smrName);
		ObjectOutputStream oos = new ObjectOutputStream(fos);
		oos.writeObject(module);
		oos.flush();
		fos.close();
		// The file name is saved and put back around the write, so the loaded module keeps the
		// name it was loaded under.
		module.filename = ofilename;

	}

	/**
	 * Walks the space-separated import list depth first. Each imported module's own imports are
	 * added before the module itself. Each module's mibOps is cleared so that only the copy built
	 * in processSerialization is written. A module missing from the table, or any other failure,
	 * is skipped silently.
	 */
	private void serializImportedModules(String Names, MibModule module) {
		try {
			if (Names == null && Names.trim().equals(""))
				return;
			StringTokenizer str_token = new StringTokenizer(Names, " ");
			while (str_token.hasMoreTokens()) {
				try {
					String name = str_token.nextToken();
					// modules.get returns null for an import that is not loaded; the resulting
					// exception skips just that name.
					MibModule mdl = (MibModule) modules.get(name);
					serializImportedModules(mdl.getImportedModules(), module);
					mdl.mibOps = null;
					module.mibOps.modules.put(name, mdl);
				} catch (Exception ex) {
					// Do nothing
				}
			}
		} catch (Exception ee) {
			// Do nothing
		}

	}

	/**
	 * Allow-list for class names met while reading an SMR. Array names are unwrapped first:
	 * "[Ljava.lang.String;" is checked as "java.lang.String", and a primitive array such as "[I"
	 * reduces to one letter and is accepted. Reflection and invoke classes are refused even though
	 * they sit under java.lang. Everything else must live under com.adventnet.snmp., java.lang. or
	 * java.util.
	 */
	private static boolean isMibClassName(String className) {
		String name = className;
		boolean isArray = false;
		while (name.startsWith("[")) {
			name = name.substring(1);
			isArray = true;
		}
		if (isArray) {
			if (name.startsWith("L") && name.endsWith(";")) {
				name = name.substring(1, name.length() - 1);
			} else {
				return name.length() == 1;
			}
		}
		if (name.startsWith("java.lang.reflect.") || name.startsWith("java.lang.invoke.")) {
			return false;
		}
		return name.startsWith("com.adventnet.snmp.") || name.startsWith("java.lang.")
				|| name.startsWith("java.util.");
	}

	private MibModule deserialize(InputStream dis) throws MibException {
		try {
			// The stream only resolves classes that pass isMibClassName. Any other class named in
			// the SMR fails with InvalidClassException, which the generic catch below reports as a
			// MibException.
			ObjectInputStream obs = new ObjectInputStream(dis) {
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!isMibClassName(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "unexpected class in serialized MIB");
					}
					return super.resolveClass(desc);
				}
			};
			// The SMR holds one MibModule whose private mibOps carries that module and its
			// imports. Each of those is merged into this object's table, but a module that is
			// already loaded is never replaced.
			MibModule module = ((MibModule) obs.readObject());
			Enumeration enumer = module.mibOps.modules.keys();
			while (enumer.hasMoreElements()) {
				String key = (String) enumer.nextElement();
				if (!modules.containsKey(key))
					modules.put(key, (MibModule) module.mibOps.modules.get(key));
			}
			return module;
		}

		catch (StreamCorruptedException e) {
			throw new MibException("Stream Corrupted ");
		} catch (ClassNotFoundException e) {
			throw new MibException("Class Not found ");
		} catch (FileNotFoundException e) {
			throw new MibException("File not found");
		} catch (Exception e) {
			throw new MibException(e.toString());
		}
	}

	/**
	 * Reads the two version bytes at the head of a .cmi, so the stream is positioned at the module
	 * name afterwards. A mismatch is only logged; the method returns true.
	 */
	boolean isVersionOk(DataInputStream dis, DataInputStream dis_desc) throws IOException {

		dis.read(writerVer);

		if (writerVer[0] != readerVer[0] || writerVer[1] != readerVer[1]) {
			debugPrint("Writer version :" + writerVer[0] + "." + writerVer[1]);
			debugPrint("Reader version :" + readerVer[0] + "." + readerVer[1]);
			debugPrint("Writer version doesn't match reader version \nContinuing anyway...");
		}
		return true;
	}

	/**
	 * A module already loaded under the same name is replaced only for a top-level load (name ==
	 * null). For an import load the existing module is returned and the stream is not parsed.
	 */
	MibModule loadModule(InputStream is, InputStream is_desc, String name) throws IOException, MibException {
		BufferedInputStream bis = new BufferedInputStream(is);
		BufferedInputStream bis_desc = new BufferedInputStream(is_desc);
		DataInputStream dis = new DataInputStream(bis);
		DataInputStream dis_desc = new DataInputStream(bis_desc);

		if (!isVersionOk(dis, dis_desc))
			return null;

		String name_r = null;

		if ((name_r = readInitialisers(dis)) == null) {
			return null;
		}
		MibModule m = (MibModule) modules.get(name_r);
		if (m == null) {
			debugPrint("Loading afresh.. " + name_r);
			m = new MibModule(name_r, dis, dis_desc, this);
		} else if (name == null) {

			modules.remove(name_r);

			debugPrint("ReLoading .. " + name_r);

			m = new MibModule(name_r, dis, dis_desc, this);
		}

		dis.close();
		dis = null;
		bis.close();
		bis = null;
		is.close();

		// The description streams are closed only when descriptions are read, because is_desc is
		// null otherwise.
		if (isReadDesc()) {
			dis_desc.close();
			dis_desc = null;
			bis_desc.close();
			bis_desc = null;
			is_desc.close();
		}
		return m;
	}

	String readMibModuleName(DataInputStream dis) throws IOException {
		String name;
		name = dis.readUTF();
		debugPrint("Module Name :" + name);
		return name;
	}

	String readInitialisers(DataInputStream dis) throws IOException {
		return readMibModuleName(dis);
	}

	/**
	 * A module that is loaded but not yet resolved is not returned.
	 */
	public MibModule getMibModule(String name) {
		if (name == null) {
			return null;
		}

		MibModule m = (MibModule) modules.get(name);
		if (m != null && m.isResolved()) {
			return m;
		}

		return null;
	}

	public String getModuleNameDefinition(String contextURL) throws MibException, IOException, FileNotFoundException {

		String moduleName = null;
		if (contextURL == null)
			return null;
		InputStream fis = null;
		DataInputStream dis = null;

		String line = null;

		URL url;

		if (contextURL.indexOf("http://") >= 0) {
			url = new URL(contextURL);
			if (url.getProtocol().equalsIgnoreCase("http")) {
				HttpURLConnection uc = (HttpURLConnection) url.openConnection();
				if (!validateUrl(uc)) {
					throw new FileNotFoundException(contextURL);
				}
				fis = uc.getInputStream();
			} else {
				fis = url.openStream();
			}

		} else {
			try {
				fis = new FileInputStream(contextURL);
			} catch (FileNotFoundException fnfe) {
				try {
					url = new URL(contextURL);
				} catch (IOException ioe) {
					throw fnfe;
				}
				fis = url.openStream();
			}
		}

		if (contextURL.endsWith(".cmi") || contextURL.endsWith(".CMI")) {
			dis = new DataInputStream(fis);

			if (!isVersionOk(dis, null)) {

				return null;
			}

			String mibModuleName = readInitialisers(dis);

			dis.close();
			return mibModuleName;
		}

		if (contextURL.endsWith(".cds") || contextURL.endsWith(".CDS")) {
			return null;
		}

		BufferedReader buf = new BufferedReader(new InputStreamReader(fis));

		while ((line = buf.readLine()) != null) {
			line = line.trim();

			if (line.startsWith("--"))
				continue;
			StringTokenizer str_token = new StringTokenizer(line, " ,\t,\r,\n,\f");

			if (str_token.hasMoreTokens()) {
				moduleName = str_token.nextToken();
				break;
			}
		}
		buf.close();
		return moduleName;
	}

	public MibModule getMibModule(MibNode m) {
		if (m == null) {
			return null;
		}
		return getMibModule(m.getModuleName());
	}

	public Enumeration getMibModules() {
		return (modules.elements());
	}

	/**
	 * Messages without a level use ALL_MESSAGES, so they show only when the allowed level is
	 * ALL_MESSAGES.
	 */
	void debugPrint(String str) {
		if (errMsg) {
			debugPrint(str, ALL_MESSAGES);
		}
	}

	/**
	 * Sets the debug messaging level. Debug messages are printed only when
	 * setDebug(true) is set. By default the debug messaging level is set at
	 * MibOperations.SERIOUS_MESSAGES
	 * 
	 * @param level
	 *            , has to be any one of the constants MibOperations.ALL_MESSAGES
	 *            MibOperations.WARNING_MESSAGES
	 *            MibOperations.SERIOUS_MESSAGES
	 *            MibOperations.CRITICAL_MESSAGES
	 */

	public static void setDebugMessageLevel(int level) {
		allowedLevel = level;
	}

	/**
	 * The level and the debug switch are static, so they apply to every MibOperations object.
	 * Messages print only when level >= allowedLevel and debug is on.
	 */
	static void debugPrint(String str, int level) {
		if (level >= allowedLevel) {
			if (errMsg) {
				System.out.println(str);
			}
		}
	}

	SnmpOID getNumericOID(String str) {
		SnmpOID oid = new SnmpOID(str);
		if (oid.toValue() == null)
			return null;
		return oid;
	}

	/**
	 * Creates an SnmpVarBind object from the parameters specified.
	 * 
	 * @param fullOID
	 *            the fully qualified oid (not limited to leaf index)
	 * @param indexValues
	 *            the indices of the OID
	 * @param value
	 *            the value to be assigned to the VarBind This value should be
	 *            valid , since it is not validated for the range restrictions
	 *            specified in the Mib file for the leaf.
	 * @throws java.lang.IllegalArgumentException
	 *             when the oid does not correspond to a leaf node or an invalid
	 *             oid is specified or the number of indices specified does not
	 *             match the number of indices specified in the Mib file, or an
	 *             invalid value is specified.
	 */
	public SnmpVarBind createVariableBinding(String fullOID, String[] indexValues, String value)
			throws IllegalArgumentException, SnmpException {
		MibNode leaf;
		// A leading digit, or a digit after a leading dot, marks a numeric OID. A label string
		// must have at least two characters for this test.
		if (Character.isDigit(fullOID.charAt(0)) || Character.isDigit(fullOID.charAt(1))) {
			leaf = getMibNode(new SnmpOID(fullOID));
		} else {
			leaf = getMibNode(fullOID);
		}
		if (leaf == null) {
			throw new IllegalArgumentException("MIB not loaded or not a valid OID.  Cannot find MIB node. OID: "
					+ fullOID);
		}
		Vector indices = leaf.getIndexes(this);
		if (leaf.getSyntax() == null) {
			throw new IllegalArgumentException("Not a leaf node. OID: " + fullOID);
		}
		Vector ind_value = new Vector();
		if (indices != null) {
			// Each index value is converted with its index column's syntax. The count must equal
			// the table's number of indices, and indexValues is ignored for a scalar.
			if (indexValues != null && indexValues.length == indices.size()) {
				for (int i = 0; i < indexValues.length; i++) {
					MibNode var = (MibNode) indices.elementAt(i);
					SnmpVar snmpvar = var.getSyntax().createVariable(indexValues[i]);
					ind_value.addElement(snmpvar);
				}
			} else {
				throw new IllegalArgumentException("Incorrect number of Index values. OID: " + fullOID);
			}
		}

		SnmpVar setValue = null;
		if (value != null) {
			setValue = leaf.getSyntax().createVariable(value);
		}
		return leaf.createSnmpVarBind(ind_value, setValue, indices);
	}

	/**
	 * Returns SnmpOID object for the string representation specified. The
	 * string passed can be a numeric oid such as 1.3.6.1.2.1.1.1, or an ASN1
	 * label oid such as mib-2.system.sysDescr or
	 * .iso.org.dod.internet.mgmt.mib-2.system.sysDescr, optionally followed by
	 * numeric sub-identifiers.
	 * 
	 * @param str
	 *            the oid string to be converted.
	 * @return an SnmpOID corresponding to the oid string specified, if it
	 *         exists.
	 */
	public SnmpOID getSnmpOID(String str) {
		// Labels are resolved from the left as far as they name nodes, and the rest must be
		// numeric. For example, "sysDescr.0" gives sysDescr's OID followed by 0. If no label
		// matches, modules are searched by a path under the standard prefix. Last, the string is
		// parsed as a numeric OID.
		if (str == null || str.equals("")) {
			return null;
		}
		MibNode node = null;
		int skip = 0;
		Vector vec = new Vector();
		StringTokenizer st = new StringTokenizer(str, ".");
		while (st.hasMoreTokens()) {
			vec.addElement(st.nextToken());
		}
		if (!Character.isDigit(((String) vec.firstElement()).charAt(0))) {
			node = getMibNode((String) vec.firstElement(), vec, skip);

			if (node != null) {
				// A leaf, or a single label, ends the label part. Otherwise each following label
				// is taken as long as it resolves under the labels before it, as in
				// "system.sysDescr.0".
				if (node.syntax != null || vec.size() <= 1) {
					skip = 1;
				} else {
					skip++;
					while (skip < vec.size() && !Character.isDigit(((String) vec.elementAt(skip)).charAt(0))
							&& (getMibNode((String) vec.elementAt(skip), vec, skip) != null)) {
						node = getMibNode((String) vec.elementAt(skip), vec, skip);
						skip++;
					}
				}
				Vector oidVec = node.getOIDVector();
				for (int i = skip; i < vec.size(); i++) {
					oidVec.addElement((String) vec.elementAt(i));
				}
				vec = oidVec;
			}
		}
		if (node == null) {
			vec = toVector(str);

			for (Enumeration e = modules.elements(); e.hasMoreElements();) {
				MibModule m = (MibModule) e.nextElement();

				if ((node = m.getMibNode(vec)) != null) {
					int length = node.getOID().length;
					if (length >= vec.size()) {
						break;
					}
					try {
						if (Character.isDigit(((String) vec.elementAt(length)).charAt(0))) {
							break;
						} else {
							node = null;
						}
					} catch (Exception e1) {

						System.out.println("Exception:" + e1);
					}
				}
			}
		}
		if (node == null) {
			return getNumericOID(str);
		}
		int[] arr = node.getOID();
		int[] finalArr = new int[vec.size()];
		// Positions past the node's own OID must be numbers. Any non-number makes the result null,
		// with a message on stderr.
		System.arraycopy(arr, 0, finalArr, 0, arr.length);
		for (int i = arr.length; i < finalArr.length; i++) {
			try {
				finalArr[i] = (new Integer((String) vec.elementAt(i))).intValue();
			} catch (NumberFormatException e) {
				System.err.println("Invalid OID format: " + str);
				return null;
			}
		}
		return new SnmpOID(finalArr);

	}

	/**
	 * Returns the LeafSyntax of the index specified if it is a leaf.
	 * 
	 * @param oid
	 *            the OID to be checked.
	 * @return the LeafSyntax of the index specified if it is a leaf. If the oid
	 *         is not a oid of a leaf or if it is not available in the mib
	 *         returns null.
	 */
	public LeafSyntax getLeafSyntax(SnmpOID oid) {
		MibNode leaf = getMibNode(oid);
		if (leaf != null) {
			return leaf.getSyntax();
		}
		return null;
	}

	/**
	 * Returns the MibNode of the index specified as a vector if it is a leaf.
	 * 
	 * @param vec
	 *            the OID to be checked as a vector.
	 * @return the MibNode of the index specified as a vector if it is a leaf.
	 *         If the oid can not found,returns null.
	 */

	public MibNode getMibNode(Vector vec) {
		for (Enumeration e = modules.elements(); e.hasMoreElements();) {
			MibModule m = (MibModule) (e.nextElement());

			MibNode mnode = m.getMibNode(vec);
			if (mnode != null) {
				return mnode;
			}
		}
		return null;
	}

	/**
	 * Returns a String representation of the VarBinds in the SnmpPDU specified.
	 * 
	 * @param pdu
	 *            SnmpPDU whose VarBinds are to be converted to a string
	 * @return a String representation of the VarBinds in the SnmpPDU specified.
	 */
	public String varBindsToString(SnmpPDU pdu) {
		if (pdu == null) {
			return null;
		}
		StringBuffer varband = new StringBuffer();
		varband.append("SNMP PDU Variable Bindings: \n");
		for (Enumeration e = pdu.getVariableBindings().elements(); e.hasMoreElements();) {
			SnmpVarBind var = (SnmpVarBind) e.nextElement();
			varband.append(toTagString(var));
		}
		return varband.toString();
	}

	/**
	 * Returns a String representation of the errors for the SnmpPDU specified.
	 * 
	 * @param pdu
	 *            SnmpPDU whose errors are to be converted to String
	 * @return a String representation of the errors for the SnmpPDU specified.
	 */

	public String getErrorString(SnmpPDU pdu) {
		StringBuffer errorString = new StringBuffer();
		// The error index is 1-based, so varbind n is read at n - 1. An index of 0 names no
		// varbind.
		if (pdu.getErrstat() != 0) {
			errorString.append("Error Status: " + SnmpException.exceptionString((byte) pdu.getErrstat()) + "\n");
			errorString.append("Error Index: " + pdu.getErrindex() + "\n");
			if (pdu.getErrindex() > 0) {
				errorString.append("" + "Errored Object ID: "
						+ toString(pdu.getObjectID(pdu.getErrindex() - 1)) + "\n");
			}
		} else if (pdu.getVersion() == 1) {
			// version 1 is SNMPv2c, whose responses carry per-varbind errors
			for (Enumeration e = pdu.getVariableBindings().elements(); e.hasMoreElements();) {
				int errindex;
				SnmpVarBind varbind = (SnmpVarBind) e.nextElement();
				if ((errindex = varbind.getErrindex()) != 0) {
					errorString.append("Error Indication in response: "
							+ SnmpException.exceptionString((byte) errindex));
					errorString.append(this.toString(varbind));
					errorString.append("\n");
				}
			}
		}

		return errorString.toString();
	}

	/**
	 * Returns a String representation of the SnmpPDU specified.
	 * 
	 * @param pdu
	 *            SnmpPDU to be converted to a String
	 * @return a String representation of the SnmpPDU specified.
	 */
	public String toString(SnmpPDU pdu) {

		StringBuffer pduString = new StringBuffer();
		// PDU types are the ASN.1 tags 0xA0..0xA8 as signed bytes
		if (pdu.getCommand() == -96) {
			pduString.append("SNMP Get Request PDU\n");
		} else if (pdu.getCommand() == -95) {
			pduString.append("SNMP Get Next Request PDU\n");
		} else if (pdu.getCommand() == -94) {
			pduString.append("SNMP Get Response PDU\n");
		} else if (pdu.getCommand() == -93) {
			pduString.append("SNMP Set Request PDU\n");
		} else if (pdu.getCommand() == -92) {
			pduString.append("SNMP Trap PDU\n");

		} else if (pdu.getCommand() == -91) {
			pduString.append("SNMP Get Bulk Request PDU\n");
		} else if (pdu.getCommand() == -90) {
			pduString.append("SNMP Inform Request Request PDU\n");

		} else if (pdu.getCommand() == -89) {
			pduString.append("SNMP V2 Trap PDU\n");
		} else if (pdu.getCommand() == -88) {
			pduString.append("SNMP Report PDU\n");
		}

		else {
			pduString.append("SNMP PDU (type unknown/unspecified)" + "\n");
		}

		if (pdu.getVersion() == 0) {
			pduString.append("SNMP Version: " + "Version 1" + "\n");
		} else if (pdu.getVersion() == 1) {
			pduString.append("SNMP Version: " + "Version 2C" + "\n");
		} else if (pdu.getVersion() == 2) {
			pduString.append("SNMP Version: " + "Version 2" + "\n");
		} else {
			pduString.append("SNMP Version: " + pdu.getVersion() + "\n");
		}

		if (pdu.getRemoteHost() != null) {
			pduString.append("Remote Host: " + pdu.getRemoteHost() + "\n");

		} else if (pdu.getAddress() != null) {
			pduString.append("Remote Address: " + pdu.getAddress() + "\n");
		}
		pduString.append("Remote Port: " + pdu.getRemotePort() + "\n");
		pduString.append("Community: " + pdu.getCommunity() + "\n");
		pduString.append("Request ID: " + pdu.getReqid() + "\n");
		pduString.append("Timeout: " + pdu.getTimeout() + "\n");
		pduString.append("Retries: " + pdu.getRetries() + "\n");

		if (pdu.getCommand() == -92) {
			pduString.append("Enterprise: " + pdu.getEnterprise() + "\n");
			pduString.append("Trap Type: " + pdu.getTrapType() + "\n");
			pduString.append("Specific Type: " + pdu.getSpecificType() + "\n");
			pduString.append("UpTime: " + pdu.getUpTime() + "\n");

		}

		if (pdu.getCommand() == -94) {
			pduString.append("Round Trip Delay: " + pdu.getRoundTripDelay() + " ms\n");

		}

		if (pdu.getErrstat() != 0) {
			pduString.append("Error Status: " + SnmpException.exceptionString((byte) pdu.getErrstat()) + "\n");
			pduString.append("Error Index: " + pdu.getErrindex() + "\n");

		} else {
			pduString.append("Error Status: no error" + "\n");
		}

		pduString.append(this.varBindsToString(pdu));

		return pduString.toString();
	}

	/**
	 * Returns a String representation of the SnmpVarBind specified.
	 * 
	 * @param vb
	 *            SnmpVarBind to be converted to a String
	 */
	public String toString(SnmpVarBind vb) {
		if (vb == null) {
			return null;
		}
		SnmpVar var = vb.getVariable();
		SnmpOID oid = vb.getObjectID();
		MibNode mnode = this.getMibNode(oid);
		return (toShortString(oid, mnode) + ":" + toString(var, oid, mnode, false));
	}

	/**
	 * Returns a String representation of the SnmpVarBind with the tags. (Object
	 * ID and the String value)
	 * 
	 * @param vb
	 *            SnmpVarBind to be converted to a String
	 */
	public String toTagString(SnmpVarBind vb) {
		if (vb == null) {
			return null;
		}
		SnmpVar var = vb.getVariable();
		SnmpOID oid = vb.getObjectID();
		StringBuffer tagvarbind = new StringBuffer();

		MibNode mnode = this.getNearestNode(oid);

		tagvarbind.append("Object ID: " + toString(oid, mnode) + "\n");
		tagvarbind.append((var.getTypeString()) + ": " + this.toString(var, oid, mnode, false) + "\n");
		return tagvarbind.toString();
	}

	/**
	 * Converts an SnmpVar to a String representation.
	 */
	public String toString(SnmpVar var, SnmpOID oid) {
		if (var == null) {
			return null;
		}
		return toString(var, oid, null, true);
	}

	private String toString(SnmpVar var, SnmpOID oid, MibNode mnode, boolean gMib) {
		if (var == null) {
			return null;
		}

		if (var instanceof SnmpOID) {
			return this.toString((SnmpOID) var);
		}

		// type 4 is OCTET STRING
		if (mnode == null && gMib && ((var instanceof SnmpInt) || (var.getType() == 4))) {
			mnode = getMibNode(oid);
		}

		if (mnode == null) {
			return getVarString(var);
		} else if (mnode.isLeaf()) {
			LeafSyntax leaf = mnode.getSyntax();

			if (((var instanceof SnmpInt) && leaf.isEnumerated())) {
				int val = ((SnmpInt) var).intValue();
				String label = leaf.getLabel(val);
				if (label != null) {
					return (label + "(" + val + ")");
				}

			}

			// DisplayString and DateAndTime values always print as text. Other octet strings go
			// through the printable-byte check in getString.
			if ((var.getType()) == 4
					&& (leaf.getName().equals("DisplayString") || leaf.getName().equals("DateAndTime"))) {
				return var.toString();

			}
		}
		return getVarString(var);

	}

	/**
	 * Returns the String representation of the OID given.
	 * 
	 * @param oid
	 *            SnmpOID to be converted to a String
	 * @return a String representation of the ObjectId
	 */
	public String toString(SnmpOID oid) {
		if (oid == null) {
			return null;
		}
		MibNode mnode = getNearestNode(oid);
		return toString(oid, mnode);
	}

	String toString(SnmpOID oid, MibNode mnode) {
		if (mnode == null) {
			return oid.toString();
		} else {
			return mnode.getOIDString() + getInstanceString(oid, mnode);
		}
	}

	String subidString(int subid) {
		// Prints a sub-identifier as unsigned 32-bit. For example, -1 becomes 4294967295.
		long subidstring = subid;
		subidstring = subidstring & 0x7fffffff;
		if (subid < 0) {
			subidstring = (long) subidstring + (long) 2147483648L;
		}
		return Long.toString(subidstring);
	}

	/**
	 * Returns the string representation of the given SnmpOID. If it contains
	 * numeric subids not defined in the Mib, then those subids are not resolved
	 * for the Oid.
	 */

	public String toShortString(SnmpOID oid) {
		MibNode mnode = getMibNode(oid);
		return toShortString(oid, mnode);
	}

	private String toShortString(SnmpOID oid, MibNode mnode) {
		if (oid == null) {
			return null;
		}
		if (mnode == null) {
			return oid.toString();
		} else {
			return mnode.getLabel() + getInstanceString(oid, mnode);
		}
	}

	/**
	 * Returns the instance part of the OID. For, System.system.sysDesc.0 the
	 * instance returned would be ".0"
	 */
	public String getInstanceString(SnmpOID oid) {
		MibNode mnode = getMibNode(oid);
		if (mnode == null) {
			return null;
		}
		return getInstanceString(oid, mnode);
	}

	/**
	 * Returns the instance part of the OID. For, System.system.sysDesc.0 the
	 * instance returned would be ".0"
	 */
	public String getInstanceString(SnmpOID oid, MibNode mnode) {
		// The instance is the numeric OID text after the node's own. For example,
		// ".1.3.6.1.2.1.1.1.0" less ".1.3.6.1.2.1.1.1" gives ".0". The result is null when the OID
		// is shorter than the node.
		if (mnode == null) {
			return null;
		}
		String mnodeOID = mnode.getNumberedOIDString();
		String oidString = oid.toString();
		if (oidString.length() < mnodeOID.length()) {
			return null;
		}
		return oidString.substring(mnodeOID.length());
	}

	/**
	 * Returns the MibNode corresponding to the OID specified. A node matching
	 * the whole OID or a leaf node is preferred, else the longest match is
	 * returned.
	 * 
	 * @param oid
	 *            the OID to be checked.
	 * @return returns the MibNode corresponding to the OID specified if it
	 *         exists else returns null. For eg., sysDescr is a string object in
	 *         SNMPv2-MIB with ID = .1.3.6.1.2.1.1.1
	 */
	public MibNode getMibNode(SnmpOID oid) {
		if (oid == null) {
			return null;
		}
		MibNode node, bestFit = null;
		int length, best = 0;
		int[] val = (int[]) oid.toValue();

		// The first module giving an exact match, a longer match, or a leaf wins at once. Failing
		// that, the deepest partial match across all modules is kept.
		for (Enumeration e = modules.elements(); e.hasMoreElements();) {
			MibModule m = (MibModule) (e.nextElement());

			if ((node = m.getMibNode(val)) == null) {
				continue;
			} else if (node == null) {
				continue;
			} else if ((length = node.getOID().length) >= val.length) {
				bestFit = node;
				break;
			} else if (node.syntax != null) {
				bestFit = node;
				break;
			} else if (length > best) {
				bestFit = node;
				best = length;
			}
		}
		return bestFit;

	}

	/**
	 * Returns a MibNode either corresponding to the OID specified exactly or
	 * returns the nearest parent node for the OID.
	 * 
	 * @param oid
	 *            the OID of the node to be checked.
	 * @return a MibNode either corresponding to the OID specified exactly or
	 *         returns the nearest parent node for the OID. For eg., even if
	 *         sysDescr.0 is specified, the MibNode for the object
	 *         sysDescr(.1.3.6.1.2.1.1.1) is returned.
	 */
	public MibNode getNearestNode(SnmpOID oid) {
		MibNode node, bestFit = null;
		int length, best = 0;
		int[] val = (int[]) oid.toValue();
		for (Enumeration e = modules.elements(); e.hasMoreElements();) {
			MibModule m = (MibModule) (e.nextElement());

			if ((node = m.getNearestNode(val)) == null) {
				continue;
			} else if (node == null) {
				continue;
			} else if ((length = node.getOID().length) >= val.length) {
				bestFit = node;
				break;
			} else if (node.syntax != null) {
				bestFit = node;
				break;
			} else if (length > best) {
				bestFit = node;
				best = length;
			}

		}
		return bestFit;
	}

	/**
	 * Returns the MibTrap object for the trap whose parameters are specified.
	 * 
	 * @param enterprise
	 *            the enterprise generating the trap
	 * @param generic
	 *            the generic trap type
	 * @param specific
	 *            the specific trap type
	 * @return the MibTrap object which has the specified attributes. If no such
	 *         object exists, returns null.
	 */

	public MibTrap getMibTrap(SnmpOID enterprise, int generic, int specific) {

		MibTrap trap;

		for (Enumeration e = modules.elements(); e.hasMoreElements();) {
			MibModule m = (MibModule) (e.nextElement());
			for (Enumeration k = m.trapList.elements(); k.hasMoreElements();) {

				trap = (MibTrap) k.nextElement();
				if (enterprise != null) {
					// An enterprise of "11", the snmp subtree, matches the generic traps defined
					// under .1.3.6.1.2.1.11 by generic type. Any other enterprise matches only
					// when generic is 6 and the trap's value equals specific.
					if ((enterprise.toString()).equals((new SnmpOID("11")).toString())
							&& (trap.getEnterprise().toString()).equals(".1.3.6.1.2.1.11") && trap.getValue() == generic) {
						return trap;
					}

					if ((enterprise.toString()).equals(trap.getEnterprise().toString())
							&& !(trap.getEnterprise().toString()).equals(".1.3.6.1.2.1.11") && generic == 6
							&& specific == trap.getValue()) {
						return trap;
					}
				}
			}

		}
		return null;
	}

	Vector toVector(String str) {
		Vector v = new Vector();
		// A string without a leading dot is taken to be relative to SnmpAPI.Standard_Prefix.
		if (str.charAt(0) != '.') {
			str = new String(SnmpAPI.Standard_Prefix + str);

		}
		StringTokenizer st = new StringTokenizer(str, ".");
		while (st.hasMoreTokens()) {
			v.addElement(st.nextToken());
		}
		return v;
	}

	/**
	 * A label defined in several modules is chosen by checking that the labels before index match
	 * its parents. The first module whose node fits is used.
	 */
	private MibNode getMibNode(String newLabel, Vector labels, int index) {
		MibNode node = null;
		if (newLabel == null) {
			return null;
		}

		for (Enumeration e = modules.elements(); e.hasMoreElements();) {
			MibModule module = (MibModule) e.nextElement();

			if (errMsg) {
				System.err.println("Searching in module " + module.getName() + " for " + newLabel);
			}
			if ((node = (MibNode) module.nodeList.get(newLabel)) != null) {
				if (findCorrectNode(node, labels, index)) {
					node = null;

				} else {
					if (errMsg) {
						System.err.println("Found node " + node.toTagString());
					}
					return node;
				}

			}

		}
		if (errMsg) {
			System.err.println("Couldn't find it");
		}
		return null;
	}

	// Returns true if the parents of node do not match the labels preceding index
	private boolean findCorrectNode(MibNode node, Vector labels, int index) {
		// Returns true when the node should be rejected, meaning some preceding label differs from
		// the matching ancestor. Roots iso and ccitt, and a call without labels, always accept.
		MibNode currNode = node.getParent();
		if (labels == null || node.getLabel().equals("iso") || node.getLabel().equals("ccitt"))
			return false;
		index--;
		for (int i = index; i >= 0; i--) {
			if (currNode.getLabel().equals((String) labels.elementAt(i))) {
				currNode = currNode.getParent();
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the MibNode corresponding to the label specified.
	 * 
	 * @param newLabel
	 *            label whose mib node is to be found.
	 * @return MibNode object for the label specified. If the label does not
	 *         exist returns null.
	 * @see #getMibNode(String label, String mibModule) getMibNode
	 */
	public MibNode getMibNode(String newLabel) {
		MibNode node = getMibNode(newLabel, (Vector) null, 0);
		if (node != null) {
			return node;
		}
		return node;
	}

	/**
	 * Returns the root node specified, currently supports only ccitt, iso and
	 * joint-iso-ccitt.
	 * 
	 * @param index
	 *            index of the root node to be searched.
	 * @return the root node corresponding to the root index specified. If the
	 *         root node does not exist, returns null.
	 */

	MibNode getStarterNode(int index) {
		if (index > 2 || index < 0) {
			return null;
		}
		return starters[index];
	}

	/**
	 * Returns the root node specified, currently supports only ccitt, iso and
	 * joint-iso-ccitt.
	 * 
	 * @param rootLabel
	 *            label of the root node to be searched, currently only support
	 *            'iso','ccitt' and 'joint-iso-ccitt'
	 * @return the root node corresponding to the root lable specified. If the
	 *         root node does not exist, returns null.
	 */

	MibNode getStarterNode(String rootLabel) {
		if (rootLabel.equals("iso")) {
			return starters[1];
		} else if (rootLabel.equals("ccitt")) {
			return starters[0];
		} else if (rootLabel.equals("joint-iso-ccitt")) {
			return starters[2];
		} else {
			return null;
		}

	}

	/**
	 * Returns the MibNode corresponding to the label specified in the mibModule
	 * specified.
	 * 
	 * @param label
	 *            the label whose mib node is to be found.
	 * @param mibModule
	 *            the mib module name where to search
	 * @return MibNode object for the label specified in the mib module
	 *         specified. If the label does not exist returns null.
	 * @see #getMibNode(String label) getMibNode
	 */

	public MibNode getMibNode(String label, String mibModule) {
		MibModule m = (MibModule) getMibModule(mibModule);
		if (m != null) {
			return m.getMibNodeByName(label);
		}
		return null;

	}

	/**
	 * Returns the nodes in the label string given.
	 * 
	 * @param labels
	 *            vector of labels for the nodes.
	 * @return vector of MibNodes corresponding to the labels. If a corresponding
	 *         MibNode is not found, a null is inserted for the corresponding
	 *         position.
	 */

	public Vector getNodesFromNames(Vector labels) {
		Vector nodeList = new Vector();
		for (Enumeration e = labels.elements(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			// "IMPLIED" is seven characters. Stripping it lets an INDEX entry such as "IMPLIED
			// ifName" resolve to ifName.
			if (name.startsWith("IMPLIED")) {
				name = name.substring(7);
			}
			nodeList.addElement(this.getMibNode(name.trim()));
		}
		return nodeList;

	}

	/**
	 * Returns the nodes in the label string given.
	 * 
	 * @param nodes
	 *            string of nodes to be parsed. It is expected that the tokens in
	 *            the string are separated by whitespace characters or commas
	 * @return vector of MibNodes corresponding to the labels. If a corresponding
	 *         MibNode is not found, a null is inserted for the corresponding
	 *         position.
	 */
	public Vector getNodesFromString(String nodes) {
		if (nodes == null) {
			return null;
		}
		Vector nodeNames = new Vector();
		StringTokenizer st = new StringTokenizer(nodes, " ,\n\r\t");
		while (st.hasMoreTokens()) {
			nodeNames.addElement(st.nextToken());
		}
		return getNodesFromNames(nodeNames);
	}

	/**
	 * Returns the LeafSyntax object for the (text-convention) label specified.
	 * 
	 * @param label
	 *            textConvention label whose LeafSyntax object is to be found.
	 * @return LeafSyntax object for the label specified. If the syntax does not
	 *         exist returns null.
	 */
	public LeafSyntax getSyntaxByName(String label) {
		// Built-in syntaxes are checked before per-module textual conventions. A module therefore
		// cannot shadow a base type name, and among modules the first found wins.
		LeafSyntax syn = (LeafSyntax) (genericTcList.get(label));

		if (syn != null) {
			return syn;
		} else {
			for (Enumeration e = modules.elements(); e.hasMoreElements();) {
				MibModule m = (MibModule) (e.nextElement());
				if ((syn = (LeafSyntax) (m.tcList.get(label))) != null) {
					return syn;
				}
			}
		}
		return null;

	}

	/**
	 * Returns the number of modules loaded in the system.
	 */

	public int getModuleSize() {
		return modules.size();
	}

	public boolean unloadMibModule(MibModule module) {

		if ((unloadMibModule(module.getName())) == null) {
			return false;
		}
		return true;
	}

	/**
	 * Unloads a previously loaded module. The String representation of the mib
	 * module is provided to this function.
	 * 
	 * @param moduleName
	 *            name of the module to be unloaded
	 * @return MibModule being unloaded, if no module is unloaded returns null.
	 */
	public MibModule unloadMibModule(String moduleName) {
		removeFromNodeList(moduleName);
		MibModule m = (MibModule) modules.remove(moduleName);
		return m;
	}

	public void unloadAllMibModules() {
		for (Enumeration enuModuleNames = getMibModuleNames(); enuModuleNames.hasMoreElements();) {
			String moduleName = (String) enuModuleNames.nextElement();
			removeFromNodeList(moduleName);
			MibModule m = (MibModule) modules.remove(moduleName);
		}
	}

	/**
	 * Clears the module's label table before the module is dropped, so lookups through a reference
	 * that is still held find nothing.
	 */
	private void removeFromNodeList(String moduleName) {
		if (moduleName == null) {
			return;
		}
		MibModule module = (MibModule) modules.get(moduleName);
		if (module != null) {
			for (Enumeration e = module.nodeList.keys(); e.hasMoreElements();) {
				String key = (String) e.nextElement();
				module.nodeList.remove(key);
			}
		} else {
			return;
		}
	}

	public void addLabel(String label) {
		if (userLabel != null) {
			userLabel.addElement(label);
		} else {
			userLabel = new Vector();
			userLabel.addElement(label);
		}
	}

	/*
	 * When true, tab, line feed and carriage return do not make an SnmpString
	 * print as a byte string. By default, the ignore control codes is set to
	 * true.
	 */
	public boolean getIgnoreSpecificControlCodes() {
		return ignoreSpecificControlCodes;
	}

	public void setIgnoreSpecificControlCodes(boolean ignoreSpecificControlCodes) {
		this.ignoreSpecificControlCodes = ignoreSpecificControlCodes;
	}

	private String getVarString(SnmpVar var) {
		if (var.getClass() == SnmpString.class) {
			return getString((SnmpString) var);
		} else {
			return var.toString();
		}
	}

	private String getString(SnmpString str) {
		byte[] bt = str.toBytes();
		boolean isStr = true;

		// Detect whether is a string or byte string
		for (int i = 0; i < bt.length; i++) {
			// Printable ASCII is 32 to 126. Tab (9), LF (10) and CR (13) count as text only while
			// ignoreSpecificControlCodes is true. Any other byte makes the value print as a byte
			// string.
			if ((bt[i] < 32 || bt[i] >= 127) && !((bt[i] == 10) || (bt[i] == 9) || (bt[i] == 13))) {
				isStr = false;
				break;
			} else {
				if ((bt[i] == 10) || (bt[i] == 9) || (bt[i] == 13)) {

					if (ignoreSpecificControlCodes) {
						isStr = true;
					} else {
						isStr = false;

					}

				}

			}
		}

		if (isStr) {
			return str.toString();
		}
		return str.toByteString();
	}

	public void setReadDesc(boolean flg) {

		isDescRead = flg;

	}

	public boolean isReadDesc() {

		return isDescRead;

	}

	Vector getMibModules(MibNode node) {
		getMibModule(node);
		return new Vector();
	}

	public Enumeration getMibModuleNames() {
		return modules.keys();
	}

	/**
	 * Records that importer imports module. The Vector can list the same importer again if it is
	 * registered twice.
	 */
	void registerImport(String module, MibModule importer) {
		if (globalImports == null) {
			globalImports = new Hashtable(1);
		}

		Vector v1 = (Vector) globalImports.get(module);
		if (v1 != null) {
			v1.addElement(importer);
		} else {
			v1 = new Vector();
			v1.addElement(importer);
			globalImports.put(module, v1);
		}

	}

	/**
	 * This expects module to have been registered; the key is removed when its last importer goes.
	 */
	void deregisterImport(String module, MibModule importer) {
		Vector v = (Vector) globalImports.get(module);
		v.removeElement(importer);
		if (v.size() == 0) {
			globalImports.remove(module);
		}
	}

	// Initialises values for pre-defined syntaxes to LeafSyntax
	void initialiseSyntaxes() {

		int i;
		LeafSyntax leaf;
		// The first two base types share a signed 32-bit range. Types 2 to 8 get 0 to 4294967295.
		// Tags are i | 0x40, the ASN.1 application class.
		RangeList range = new RangeList(1, false);
		range.preDefinedRange = true;
		range.addRange(2147483647L, -2147483648L);

		for (i = 0; i < 2; i++) {
			leaf = new LeafSyntax((i | (0x40)), numericStr[i], range);
			genericTcList.put(leaf.getName(), leaf);
		}

		range = new RangeList(1, false);
		range.addRange(4294967295L, 0L);
		range.preDefinedRange = true;

		for (; i < 9; i++) {
			leaf = new LeafSyntax((i | (0x40)), numericStr[i], range);
			genericTcList.put(leaf.getName(), leaf);

		}

		// Counter64 exceeds the 32-bit range set in the loop, so its range is cleared.
		leaf = (LeafSyntax) genericTcList.get("Counter64");
		leaf.setRange(null);

		for (i = 0; i < 6; i++) {
			leaf = new LeafSyntax((i | (0x60)), alphaStr[i], null);
			genericTcList.put(leaf.getName(), leaf);
		}
		leaf = new LeafSyntax(1, "OBJECT IDENTIFIER", null);
		genericTcList.put(leaf.getName(), leaf);
		leaf = new LeafSyntax(101, "NULL", null);
		genericTcList.put(leaf.getName(), leaf);

	}

	// Initialises values for ccitt,iso and joint-iso-ccitt root MibNodes
	private void initialiseRoots() {
		// Each root's index in starters equals its arc number, 0, 1 and 2. getStarterNode(int)
		// relies on this.
		MibNode node = new MibNode();
		node.subid = 0;
		node.label = "ccitt";
		node.oid_array = new int[1];
		node.oid_array[0] = 0;
		node.oid_string = ".ccitt";
		starters[0] = node;

		node = new MibNode();
		node.subid = 1;
		node.label = "iso";
		node.oid_array = new int[1];
		node.oid_array[0] = 1;
		node.oid_string = ".iso";
		starters[1] = node;

		node = new MibNode();
		node.subid = 2;
		node.label = "joint-iso-ccitt";
		node.oid_array = new int[1];
		node.oid_array[0] = 2;
		node.oid_string = ".joint-iso-ccitt";
		starters[2] = node;

	}

	boolean isStarterNode(MibNode node) {
		return node.getLabel().equals(starters[0].getLabel())
				|| node.getLabel().equals(starters[1].getLabel())
				|| node.getLabel().equals(starters[2].getLabel());

	}

	/**
	 * Registration is keyed by module name, so a second module with the same name replaces the
	 * first.
	 */
	void registerModule(MibModule m) {
		modules.put(m.getName(), m);
	}
}
