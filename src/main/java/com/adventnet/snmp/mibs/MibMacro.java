/*
 * Fills a MibNode and its owning MibModule from one macro definition, either by copying values
 * from a parsed syntax object or by reading the same values back from a DataInputStream. Each
 * reader comes as a pair of overloads that take the same steps. readElements picks the reader from
 * a numeric kind and also records module-level facts: the version-2 flag, the module identity node
 * and the agent capabilities node. Compliance definitions go one level deeper: each module entry
 * becomes a MibModuleCompliance, and each of its group entries is appended to that object's
 * vectors. The stream readers must consume values in exactly the order the data was written, with
 * free text coming through mib.readNextDesc rather than from the stream directly.
 */
package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.ACModule;
import com.adventnet.snmp.mibs.mibparser.CommentClass;
import com.adventnet.snmp.mibs.mibparser.MCModule;
import com.adventnet.snmp.mibs.mibparser.MIBConstants;
import com.adventnet.snmp.mibs.mibparser.ModuleGroup;
import com.adventnet.snmp.mibs.mibparser.SyntaxAgentCapabilities;
import com.adventnet.snmp.mibs.mibparser.SyntaxModuleCompliance;
import com.adventnet.snmp.mibs.mibparser.SyntaxModuleIdentity;
import com.adventnet.snmp.mibs.mibparser.SyntaxNotification;
import com.adventnet.snmp.mibs.mibparser.SyntaxNotificationGroup;
import com.adventnet.snmp.mibs.mibparser.SyntaxOID;
import com.adventnet.snmp.mibs.mibparser.SyntaxObjectGroup;
import com.adventnet.snmp.mibs.mibparser.SyntaxObjectIdentity;
import com.adventnet.snmp.mibs.mibparser.SyntaxObjectType;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * Has no fields; every member is a static helper that writes into the MibNode, MibModule or
 * MibModuleCompliance passed to it.
 */
class MibMacro implements Serializable,MIBConstants
	{

		/**
		 * Appends one group entry of a compliance module to mc. A non-exception entry adds to the
		 * group name and group description vectors. An exception entry adds to the object name,
		 * description and access vectors, and always adds exactly one element, possibly null, to
		 * each of objectSyntax and objectWriteSyntax.
		 */
		public static void mGrpReadElements(ModuleGroup ele, MibNode node, MibModule mib, MibModuleCompliance mc)
		{
			String name = ele.getName();
			boolean isException = ele.isException;

			String description = ele.getDescription();
			if (!isException)
			{
				mc.group.addElement(name);
				mc.groupDescription.addElement(description);
			}
			else
			{
				mc.object.addElement(name);
				mc.objectDescription.addElement(description);
			}
			if (isException)
			{
				// Access is converted through MibModule.getAccess only for exception entries;
				// group entries store no access value.
				int access = MibModule.getAccess(ele.getMinAccess());
				mc.objectAccess.addElement(new Integer(access));
			}
			// A syntax on a non-exception entry is still appended to objectSyntax, while a missing
			// one adds nothing for it; only exception entries get the null placeholder.
			boolean isSyntax = ele.getSyntax() == null ? false : true;
			if (isSyntax == true)
			{
				LeafSyntax syn = LeafSyntax.readType(ele.getSyntax(), node, mib);
				mc.objectSyntax.addElement(syn);
			}
			else if (isException) mc.objectSyntax.addElement(null);
			boolean isWriteSyntax = ele.getWriteSyntax() == null ? false : true;
			if (isWriteSyntax == true)
				{
					LeafSyntax syn = LeafSyntax.readType(ele.getWriteSyntax(), node, mib);
					mc.objectWriteSyntax.addElement(syn);
				}
			else if (isException) mc.objectWriteSyntax.addElement(null);
		}

		/**
		 * Reads the same entry from the stream in a fixed order: name, exception flag, description
		 * through mib.readNextDesc, access int, then a presence flag and optional syntax for the
		 * read syntax, and again for the write syntax.
		 */
		public static void mGrpReadElements(DataInputStream dis, MibNode node, MibModule mib, MibModuleCompliance mc) throws IOException
		{

			String name = dis.readUTF();
			boolean isException = dis.readBoolean();

			String description = mib.readNextDesc();
			if (!isException)
			{
				mc.group.addElement(name);
				mc.groupDescription.addElement(description);
			}
			else
			{
				mc.object.addElement(name);
				mc.objectDescription.addElement(description);
			}
			// The access int is read for every entry, group entries included, because it sits in
			// the stream unconditionally; skipping the read would shift every later value.
			int access = dis.readInt();
			access = MibModule.getAccess(access);
			if (isException) mc.objectAccess.addElement(new Integer(access));
			if (dis.readBoolean() == true)
			{
				LeafSyntax syn = LeafSyntax.readType(dis, node, mib);
				mc.objectSyntax.addElement(syn);
			}
			else if (isException) mc.objectSyntax.addElement(null);
			if (dis.readBoolean() == true)
			{
				LeafSyntax syn = LeafSyntax.readType(dis, node, mib);
				mc.objectWriteSyntax.addElement(syn);
			}
			else if (isException) mc.objectWriteSyntax.addElement(null);
		}

		/**
		 * Builds one MibModuleCompliance for a compliance module: its name, its mandatory groups
		 * joined into one string, then each group entry through mGrpReadElements.
		 */
		public static MibModuleCompliance mcReadElements(MCModule ele, MibNode node, MibModule mib)
		{
			MibModuleCompliance mc = new MibModuleCompliance();
			mc.module = ele.getName();

			int count = ele.getGroups().size();
			// Each name gets " ," appended and the last character is then cut off, so groups a and
			// b give "a ,b ," and then "a ,b " with a trailing space. With no groups,
			// mandatoryGroups is left as the constructor set it.
			if (count > 0) mc.mandatoryGroups = "";
			for (int i = 0; i < count; i++)
			{
				mc.mandatoryGroups += (String)ele.getGroups().elementAt(i) + " ,";
			}
			if (count > 0) mc.mandatoryGroups = mc.mandatoryGroups.substring(0, mc.mandatoryGroups.length() - 1);
			count = ele.getGroupList().size();
			for (int i = 0; i < count; i++)
			{
				mGrpReadElements((ModuleGroup)ele.getGroupList().elementAt(i), node, mib, mc);
			}
			return mc;
		}

		/**
		 * Stream order: module name, mandatory group count and that many names, then the
		 * group-entry count and that many entries.
		 */
		public static MibModuleCompliance mcReadElements(DataInputStream dis, MibNode node, MibModule mib) throws IOException
		{
			MibModuleCompliance mc = new MibModuleCompliance();
			mc.module = dis.readUTF();
			int count = dis.readInt();
			if (count > 0) mc.mandatoryGroups = "";
			for (int i = 0; i < count; i++)
			{
				mc.mandatoryGroups += dis.readUTF() + " ,";
			}
			if (count > 0) mc.mandatoryGroups = mc.mandatoryGroups.substring(0, mc.mandatoryGroups.length() - 1);
			count = dis.readInt();
			for (int i = 0; i < count; i++)
			{
				mGrpReadElements(dis, node, mib, mc);
			}
			return mc;
		}
		/**
		 * Copies status, product release, description and reference. The raw status stays in
		 * node_status and its converted form goes to status. Each supported module becomes a new
		 * AgentCapabilitiesModule appended to node.agentCap, so a second call on the same node
		 * adds to the existing entries.
		 */
		static void readAgentCapabilitiesSyntax(SyntaxAgentCapabilities syntax, MibNode node, MibModule mib)
		{
			node.node_status = syntax.getStatus();
			node.status = MibModule.getStatus(node.node_status);
			node.productrelease = syntax.getProductRelease();
			node.description = syntax.getDescription();
			node.reference = syntax.getReference();

			AgentCapabilitiesModule acMod = null;
			int count = syntax.getSupportModule().size();
			for (int i = 0; i < count; i++)
			{
				acMod = new AgentCapabilitiesModule();
				acMod.readElements((ACModule)syntax.getSupportModule().elementAt(i), node, mib);
				node.agentCap.addElement(acMod);
			}
			// The node shares the parsed syntax's comment object rather than getting a copy.
			node.commentObj = syntax.commentObj;
		}

		/**
		 * Description and reference go through mib.readNextDesc, but the product release is read
		 * directly with readUTF, so the two encodings must match how the writer stored each value.
		 */
		static void readAgentCapabilitiesSyntax(DataInputStream dis, MibNode node, MibModule mib) throws IOException
		{
			node.node_status = dis.readInt();
			node.status = MibModule.getStatus(node.node_status);
			node.productrelease = dis.readUTF();
			node.description = mib.readNextDesc();
			node.reference = mib.readNextDesc();

			AgentCapabilitiesModule acMod = null;
			int count = dis.readInt();
			for (int i = 0; i < count; i++)
			{
				acMod = new AgentCapabilitiesModule();
				acMod.readElements(dis, node, mib);
				node.agentCap.addElement(acMod);
			}
			// Seven comment strings follow the modules in this fixed order, and their count and
			// order must match the written data.
			node.commentObj = new CommentClass();

			node.commentObj.node = mib.readNextDesc();
			node.commentObj.objType = mib.readNextDesc();
			node.commentObj.prodRel = mib.readNextDesc();
			node.commentObj.status = mib.readNextDesc();
			node.commentObj.description = mib.readNextDesc();
			node.commentObj.reference = mib.readNextDesc();
			node.commentObj.commentStr = mib.readNextDesc();

		}

		/**
		 * Routes the parsed syntax to the reader whose cast matches its kind; a kind with no case
		 * leaves the node untouched. Every case except the object-type case and kind 1 sets the
		 * module's version-2 flag.
		 */
		static void readElements(SyntaxOID syn, int type, MibNode node, MibModule mib)
		{
			// dispatches on the type carried by the parsed syntax, not on the type argument
			switch (syn.getType())
			{

				case 32:
					{
						readObjectTypeSyntax((SyntaxObjectType)syn, node, mib);
						break;
					}

				case 33:
					{
						readAgentCapabilitiesSyntax((SyntaxAgentCapabilities)syn, node, mib);
						// A later agent-capabilities definition replaces the node recorded by an
						// earlier one.
						mib.agentCapabilitiesNode = node;
						mib.isVersion2Mib = true;
						break;
					}

				case 38:
					{
						readModuleComplianceSyntax((SyntaxModuleCompliance)syn, node, mib);
						mib.isVersion2Mib = true;
						break;
					}

				case 34:
					{
						readModuleIdentitySyntax((SyntaxModuleIdentity)syn, node, mib);
						mib.moduleIdentity = node;
						mib.isVersion2Mib = true;
						break;
					}

				case 39:
					{
						readNotificationGroupSyntax((SyntaxNotificationGroup)syn, node, mib);
						mib.isVersion2Mib = true;
						break;
					}

				case 36:
					{
						readNotificationTypeSyntax((SyntaxNotification)syn, node, mib);
						mib.isVersion2Mib = true;
						break;
					}

				case 37:
					{
						readObjectGroupSyntax((SyntaxObjectGroup)syn, node, mib);
						mib.isVersion2Mib = true;
						break;
					}

				case 35:
					{
						readObjectIdentitySyntax((SyntaxObjectIdentity)syn, node, mib);
						mib.isVersion2Mib = true;
						break;
					}

				// Kind 1 neither sets the version-2 flag nor reads status or description; only its
				// comments are taken.
				case 1:
					{
						readOBIDComments(syn, node, mib);
						break;
					}

			}
		}

		/**
		 * Unlike the parsed overload, this one switches on the type argument, because the kind is
		 * supplied by the caller rather than read here. An unmatched type reads nothing and leaves
		 * the stream position unchanged.
		 */
		static void readElements(DataInputStream dis, int type, MibNode node, MibModule mib) throws IOException
		{
			switch (type)
			{

				case 32:
					{
						readObjectTypeSyntax(dis, node, mib);
						break;
					}

				case 33:
					{
						readAgentCapabilitiesSyntax(dis, node, mib);
						mib.agentCapabilitiesNode = node;
						mib.isVersion2Mib = true;
						break;
					}

				case 38:
					{
						readModuleComplianceSyntax(dis, node, mib);
						mib.isVersion2Mib = true;
						break;
					}

				case 34:
					{
						readModuleIdentitySyntax(dis, node, mib);
						mib.moduleIdentity = node;
						mib.isVersion2Mib = true;
						break;
					}

				case 39:
					{
						readNotificationGroupSyntax(dis, node, mib);
						mib.isVersion2Mib = true;
						break;
					}

				case 36:
					{
						readNotificationTypeSyntax(dis, node, mib);
						mib.isVersion2Mib = true;
						break;
					}

				case 37:
					{
						readObjectGroupSyntax(dis, node, mib);
						mib.isVersion2Mib = true;
						break;
					}

				case 35:
					{
						readObjectIdentitySyntax(dis, node, mib);
						mib.isVersion2Mib = true;
						break;
					}

				case 1:
					{
						readOBIDComments(dis, node, mib);
						break;
					}

			}
		}

		/**
		 * Each compliance module becomes a MibModuleCompliance built by mcReadElements and
		 * appended to node.moduleCompliance.
		 */
		static void readModuleComplianceSyntax(SyntaxModuleCompliance syntax, MibNode node, MibModule mib)
		{
			node.node_status = syntax.getStatus();
			node.status = MibModule.getStatus(node.node_status);
			node.description = syntax.getDescription();
			node.reference = syntax.getReference();

			MibModuleCompliance mc = null;
			int count = syntax.getModuleList().size();
			for (int i = 0; i < count; i++)
			{
				mc = mcReadElements((MCModule)syntax.getModuleList().elementAt(i), node, mib);
				node.moduleCompliance.addElement(mc);
			}
			node.commentObj = syntax.commentObj;

		}

		static void readModuleComplianceSyntax(DataInputStream dis, MibNode node, MibModule mib) throws IOException
		{
			node.node_status = dis.readInt();
			node.status = MibModule.getStatus(node.node_status);
			node.description = mib.readNextDesc();
			node.reference = mib.readNextDesc();

			MibModuleCompliance mc = null;
			int count = dis.readInt();
			for (int i = 0; i < count; i++)
			{
				mc = mcReadElements(dis, node, mib);
				node.moduleCompliance.addElement(mc);
			}
			// Six comment strings follow; there is no product-release slot here, unlike the
			// agent-capabilities record.
			node.commentObj = new CommentClass();

			node.commentObj.node = mib.readNextDesc();
			node.commentObj.objType = mib.readNextDesc();

			node.commentObj.status = mib.readNextDesc();
			node.commentObj.description = mib.readNextDesc();
			node.commentObj.reference = mib.readNextDesc();
			node.commentObj.commentStr = mib.readNextDesc();

		}

		/**
		 * getRevision returns a two-element array, with the revision at index 0 and its
		 * description at index 1, and the two are split into vectors of equal length. Status and
		 * reference are not set by this reader.
		 */
		static void readModuleIdentitySyntax(SyntaxModuleIdentity syntax, MibNode node, MibModule mib)
		{
			node.description = syntax.getDescription();
			node.lastupdated = syntax.getLastUpdated();
			node.organization = syntax.getOrganization();
			node.contactinfo = syntax.getContactInfo();


			int count = syntax.getRevisionCount();
			node.revisions = new java.util.Vector(count);
			node.revisionDescriptions = new java.util.Vector(count);
			String[] revAndDesc;
			for (int i = 0; i < count; i++)
			{
				revAndDesc = syntax.getRevision(i);
				node.revisions.addElement(revAndDesc[0]);
				node.revisionDescriptions.addElement(revAndDesc[1]);
			}
			node.commentObj = syntax.commentObj;

		}

		/**
		 * Revisions and their descriptions are stored as two separately counted lists, so their
		 * lengths may differ, unlike in the parsed overload.
		 */
		static void readModuleIdentitySyntax(DataInputStream dis, MibNode node, MibModule mib) throws IOException
		{
			node.description = mib.readNextDesc();
			node.lastupdated = dis.readUTF();
			node.organization = dis.readUTF();
			node.contactinfo = mib.readNextDesc();

			// The count is a single byte from read(), so it ranges from 0 to 255. At end of stream
			// read() returns -1, and the Vector constructor then throws IllegalArgumentException.
			int count = dis.read();
			node.revisions = new java.util.Vector(count);
			for (int i = 0; i < count; i++)
			{
				node.revisions.addElement(mib.readNextDesc());
			}
			count = dis.read();
			node.revisionDescriptions = new java.util.Vector(count);
			for (int i = 0; i < count; i++)
			{
				node.revisionDescriptions.addElement(mib.readNextDesc());
			}
			node.commentObj = new CommentClass();

			node.commentObj.node = mib.readNextDesc();
			node.commentObj.objType = mib.readNextDesc();

			node.commentObj.lastUpd = mib.readNextDesc();
			node.commentObj.org = mib.readNextDesc();
			node.commentObj.conInfo = mib.readNextDesc();
			node.commentObj.description = mib.readNextDesc();
			node.commentObj.commentStr = mib.readNextDesc();
		}

		/**
		 * Notification names are joined the same way as mandatory groups ("x ,y " for x and y),
		 * and only the joined string is kept. With none, notificationsNames keeps its previous
		 * value.
		 */
		static void readNotificationGroupSyntax(SyntaxNotificationGroup syntax, MibNode node, MibModule mib)
		{
			node.node_status = syntax.getStatus();
			node.status = MibModule.getStatus(node.node_status);
			node.description = syntax.getDescription();
			node.reference = syntax.getReference();
			int count = syntax.notifications.size();
			if (count > 0) node.notificationsNames = "";
			for (int i = 0; i < count; i++)
			{
				node.notificationsNames += syntax.notifications.elementAt(i) + " ,";
			}
			if (count > 0) node.notificationsNames = node.notificationsNames.substring(0, node.notificationsNames.length() - 1);
			node.commentObj = syntax.commentObj;

		}

		static void readNotificationGroupSyntax(DataInputStream dis, MibNode node, MibModule mib) throws IOException
		{
			node.node_status = dis.readInt();
			node.status = MibModule.getStatus(node.node_status);
			node.description = mib.readNextDesc();
			node.reference = mib.readNextDesc();
			int count = dis.readInt();
			if (count > 0) node.notificationsNames = "";
			for (int i = 0; i < count; i++)
			{
				node.notificationsNames += dis.readUTF() + " ,";
			}
			if (count > 0) node.notificationsNames = node.notificationsNames.substring(0, node.notificationsNames.length() - 1);
			node.commentObj = new CommentClass();

			node.commentObj.node = mib.readNextDesc();
			node.commentObj.objType = mib.readNextDesc();

			node.commentObj.objects = mib.readNextDesc();
			node.commentObj.status = mib.readNextDesc();
			node.commentObj.description = mib.readNextDesc();
			node.commentObj.reference = mib.readNextDesc();
			node.commentObj.commentStr = mib.readNextDesc();
		}

		/**
		 * Registers the node in mib.notificationList under its label before any field is read, so
		 * the node is listed even when a later step returns early.
		 */
		static void readNotificationTypeSyntax(SyntaxNotification syntax, MibNode node, MibModule mib)
		{
			mib.notificationList.put(node.label, node);
			node.node_status = syntax.getStatus();
			node.status = MibModule.getStatus(node.node_status);
			node.description = syntax.getDescription();
			node.reference = syntax.getReference();
			int count = syntax.objects.size();
			// With no objects the method returns here, so objects, objectNames and commentObj keep
			// whatever the node held before.
			if (count == 0)
			{
				return;
			}
			node.objects = new java.util.Vector(count);
			// Each name goes into node.objects and into the joined objectNames string, so ifIndex
			// and ifDescr give "ifIndex ,ifDescr ".
			StringBuffer buf = new StringBuffer();
			String objname;
			for (int i = 0; i < count; i++)
			{
				objname = (String)syntax.objects.elementAt(i);
				node.objects.addElement(objname);
				buf.append(objname + " ,");
			}
			if (count > 0)
			{
				node.objectNames = buf.toString();
				node.objectNames = node.objectNames.substring(0, node.objectNames.length() - 1);
			}
			node.commentObj = syntax.commentObj;

		}

		static void readNotificationTypeSyntax(DataInputStream dis, MibNode node, MibModule mib) throws IOException
		{
			// The node is registered before the stream is read, so it stays in notificationList
			// even if a later read throws.
			mib.notificationList.put(node.label, node);
			node.node_status = dis.readInt();
			node.status = MibModule.getStatus(node.node_status);
			node.description = mib.readNextDesc();
			node.reference = mib.readNextDesc();
			int count = dis.readInt();
			// On an empty list the method returns before the seven comment strings, so none of
			// them are read for this node.
			if (count == 0)
			{
				return;
			}
			node.objects = new java.util.Vector(count);
			StringBuffer buf = new StringBuffer();
			String objname;
			for (int i = 0; i < count; i++)
			{
				objname = dis.readUTF();
				node.objects.addElement(objname);
				buf.append(objname + " ,");
			}
			if (count > 0)
			{
				node.objectNames = buf.toString();
				node.objectNames = node.objectNames.substring(0, node.objectNames.length() - 1);
			}
			node.commentObj = new CommentClass();

			node.commentObj.node = mib.readNextDesc();
			node.commentObj.objType = mib.readNextDesc();

			node.commentObj.objects = mib.readNextDesc();
			node.commentObj.status = mib.readNextDesc();
			node.commentObj.description = mib.readNextDesc();
			node.commentObj.reference = mib.readNextDesc();
			node.commentObj.commentStr = mib.readNextDesc();
		}

		/**
		 * Builds a new comment object and copies over only the node text and the trailing comment
		 * string from the parsed one.
		 */
		static void readOBIDComments(SyntaxOID syntax, MibNode node, MibModule mib)
		{
			node.commentObj = new CommentClass();

			node.commentObj.node = syntax.commentObj.node;
			node.commentObj.commentStr = syntax.commentObj.commentStr;

		}

		/**
		 * Exactly two strings are read: node text, then comment.
		 */
		static void readOBIDComments(DataInputStream dis, MibNode node, MibModule mib) throws IOException
		{
			node.commentObj = new CommentClass();

			node.commentObj.node = mib.readNextDesc();
			node.commentObj.commentStr = mib.readNextDesc();
		}

		/**
		 * Fills both node.objects and the joined objectNames. node.objects is always replaced by a
		 * new Vector, even when the list is empty, while objectNames is left unchanged in that
		 * case.
		 */
		static void readObjectGroupSyntax(SyntaxObjectGroup syntax, MibNode node, MibModule mib)
		{
			node.node_status = syntax.getStatus();
			node.status = MibModule.getStatus(node.node_status);
			node.description = syntax.getDescription();
			node.reference = syntax.getReference();


			int count = syntax.objects.size();
			node.objects = new java.util.Vector(count);
			if (count > 0) node.objectNames = "";
			for (int i = 0; i < count; i++)
			{
				node.objectNames += syntax.objects.elementAt(i) + " ,";
				node.objects.addElement(syntax.objects.elementAt(i));
			}
			if (count > 0) node.objectNames = node.objectNames.substring(0, node.objectNames.length() - 1);
			node.commentObj = syntax.commentObj;

		}

		/**
		 * Only the joined objectNames string is rebuilt here; node.objects is neither created nor
		 * filled, unlike in the parsed overload.
		 */
		static void readObjectGroupSyntax(DataInputStream dis, MibNode node, MibModule mib) throws IOException
		{
			node.node_status = dis.readInt();
			node.status = MibModule.getStatus(node.node_status);
			node.description = mib.readNextDesc();
			node.reference = mib.readNextDesc();


			int count = dis.readInt();
			if (count > 0) node.objectNames = "";
			for (int i = 0; i < count; i++)
			{
				node.objectNames += dis.readUTF() + " ,";
			}
			if (count > 0) node.objectNames = node.objectNames.substring(0, node.objectNames.length() - 1);
			node.commentObj = new CommentClass();

			node.commentObj.node = mib.readNextDesc();
			node.commentObj.objType = mib.readNextDesc();

			node.commentObj.objects = mib.readNextDesc();
			node.commentObj.status = mib.readNextDesc();
			node.commentObj.description = mib.readNextDesc();
			node.commentObj.reference = mib.readNextDesc();
			node.commentObj.commentStr = mib.readNextDesc();
		}

		/**
		 * Sets only status, description and reference; an object identity carries no object list.
		 */
		static void readObjectIdentitySyntax(SyntaxObjectIdentity syntax, MibNode node, MibModule mib)
		{
			node.node_status = syntax.getStatus();
			node.status = MibModule.getStatus(node.node_status);
			node.description = syntax.getDescription();
			// The reference field is set from the parsed REFERENCE clause.
			node.reference = syntax.getReference();
			node.commentObj = syntax.commentObj;

		}

		/**
		 * Six comment strings follow, with no objects slot.
		 */
		static void readObjectIdentitySyntax(DataInputStream dis, MibNode node, MibModule mib) throws IOException
		{
			node.node_status = dis.readInt();
			node.status = MibModule.getStatus(node.node_status);
			node.description = mib.readNextDesc();
			node.reference = mib.readNextDesc();
			node.commentObj = new CommentClass();

			node.commentObj.node = mib.readNextDesc();
			node.commentObj.objType = mib.readNextDesc();

			node.commentObj.status = mib.readNextDesc();
			node.commentObj.description = mib.readNextDesc();
			node.commentObj.reference = mib.readNextDesc();
			node.commentObj.commentStr = mib.readNextDesc();
		}

		/**
		 * Fills an object-type node along one of three branches: a table that names a sequence, an
		 * indexed row, or a leaf with its own syntax. Each step is traced through mib.debugPrint.
		 */
		static void readObjectTypeSyntax(SyntaxObjectType syntax, MibNode node, MibModule mib)
		{
			node.node_status = syntax.getStatus();
			mib.debugPrint("Reading OBJECT_TYPE");
			node.status = MibModule.getStatus(node.node_status);
			mib.debugPrint("Node status " + node.getStatus());

			node.node_access = syntax.getAccess();
			node.access = MibModule.getAccess(node.node_access);
			mib.debugPrint("Node access " + node.getNodeAccessStr());
			node.description = syntax.getDescription();
			mib.debugPrint("Description " + node.description);
			node.reference = syntax.getReference();
			mib.debugPrint("Reference " + node.reference);

			node.units = syntax.getUnits();
			mib.debugPrint("Units " + node.units);
			node.defval = syntax.getDefVal();
			mib.debugPrint("Defval " + node.defval);

			// A sequence name marks a table, whose row items come from the Sequence registered in
			// mib.seqList. The lookup result is used without a null check, so the sequence must be
			// registered before its table is read.
			boolean table_flg = syntax.getSequence() != null;
			mib.debugPrint("sequence ? " + table_flg);
			if (table_flg == true)
			{
				node.tableSequence = syntax.getSequence();
				node.tableItems = ((Sequence)mib.seqList.get(node.tableSequence)).getElements();
			}
			else
			{
				// Without a sequence, a non-empty index list marks a row; only nodes with neither
				// get a leaf syntax.
				boolean index_flg = syntax.getIndices().size() > 0;
				mib.debugPrint("Is it indexed ? " + index_flg);
				if (index_flg)
				{
					if (node.parent != null)
					{
						// The row records its parent table's sequence name; a row without a parent
						// keeps rowName unchanged.
						node.rowName = node.parent.getTableSequence();
					}
					boolean augments = syntax.augments != null;
					if (!augments)
					{
						node.isImplied = syntax.isImplied();
						int count = syntax.getIndices().size();
						// Index names are appended to any existing vector, so reading the same row
						// twice duplicates them.
						if (node.indexNames == null) node.indexNames = new java.util.Vector();
						for (int i = 0; i < count; i++)
						{
							node.indexNames.addElement(syntax.getIndices().elementAt(i));
						}
					}
					else
					{
						// With AUGMENTS, the row takes the augmented node's index-name vector by
						// reference, so both rows share one Vector. If getAugments returns null,
						// indexNames is left as it was.
						String augmentsNodeName = syntax.augments.getName();
						node.isAugments = augments;
						node.setAugment(augmentsNodeName, mib);
						MibNode nd_2 = node.getAugments();
						if (nd_2 != null)
						{
							node.indexNames = nd_2.indexNames;
						}
					}
				}
				else
				{
					node.syntax = LeafSyntax.readType(syntax.getSyntax(), node, mib);


				}
			}
			node.commentObj = syntax.commentObj;


		}

		/**
		 * The stream order mirrors the parsed branches: status, access, description, reference,
		 * units, defval and the table flag. Then come either the sequence name, or an index flag
		 * followed by augments and index data, or a leaf syntax.
		 */
		static void readObjectTypeSyntax(DataInputStream dis, MibNode node, MibModule mib) throws IOException
		{
			node.node_status = dis.readInt();
			mib.debugPrint("Reading OBJECT_TYPE");
			node.status = MibModule.getStatus(node.node_status);
			mib.debugPrint("Node status " + node.getStatus());

			node.node_access = dis.readInt();
			node.access = MibModule.getAccess(node.node_access);
			mib.debugPrint("Node access " + node.getNodeAccessStr());
			node.description = mib.readNextDesc();
			mib.debugPrint("Description " + node.description);
			node.reference = mib.readNextDesc();
			mib.debugPrint("Reference " + node.reference);

			// Units and defval are read with readUTF rather than readNextDesc, unlike description
			// and reference.
			node.units = dis.readUTF();
			mib.debugPrint("Units " + node.units);
			node.defval = dis.readUTF();
			mib.debugPrint("Defval " + node.defval);

			boolean table_flg = dis.readBoolean();
			mib.debugPrint("sequence ? " + table_flg);
			if (table_flg == true)
			{
				node.tableSequence = dis.readUTF();
				node.tableItems = ((Sequence)mib.seqList.get(node.tableSequence)).getElements();
			}
			else
			{
				boolean index_flg = dis.readBoolean();
				mib.debugPrint("Is it indexed ? " + index_flg);

				if (index_flg)
				{
					if (node.parent != null)
					{
						node.rowName = node.parent.getTableSequence();
					}
					// A true flag means the next value is the augmented node's name; otherwise an
					// implied flag, a count and that many index names follow.
					boolean augments = dis.readBoolean();
					if (!augments)
					{
						node.isImplied = dis.readBoolean();
						int count = dis.readInt();

						if (node.indexNames == null) node.indexNames = new java.util.Vector();
						for (int i = 0; i < count; i++)
						{
							node.indexNames.addElement(dis.readUTF());
						}
					}
					else
					{
						String augmentsNodeName = dis.readUTF();
						node.isAugments = augments;
						node.setAugment(augmentsNodeName, mib);
						MibNode nd_2 = node.getAugments();
						if (nd_2 != null)
						{
							node.indexNames = nd_2.indexNames;
						}
					}
				}
				else
				{
					node.syntax = LeafSyntax.readType(dis, node, mib);

				}
			}
			// Ten comment strings close every object-type record, whichever branch was taken, so
			// they must be read even for tables and rows.
			node.commentObj = new CommentClass();

			node.commentObj.node = mib.readNextDesc();
			node.commentObj.objType = mib.readNextDesc();

			node.commentObj.syntax = mib.readNextDesc();
			node.commentObj.units = mib.readNextDesc();
			node.commentObj.access = mib.readNextDesc();
			node.commentObj.status = mib.readNextDesc();
			node.commentObj.description = mib.readNextDesc();
			node.commentObj.reference = mib.readNextDesc();
			node.commentObj.defval = mib.readNextDesc();
			node.commentObj.commentStr = mib.readNextDesc();
		}
	}
