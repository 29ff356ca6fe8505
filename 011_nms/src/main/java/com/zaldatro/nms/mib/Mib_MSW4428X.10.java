package com.zaldatro.nms.mib;

/**
 * Holds the OID tables of the MSW4428X module and registers each group through the inherited add.
 */
public class Mib_MSW4428X extends Mib {

	/**
	 * Every row of both groups below is registered under this one module value.
	 */
	private static final Module MODULE = Module.MSW4428X;

	// Registers the OIDs of the VCL MIB group.
	private static void initVcl_1_003(String version, String base) {
		// Each row holds three strings in a fixed order: object name, dotted OID, and a numeric
		// type code. Swapping columns would hand add a mismatched row. Every OID lies under the
		// SNMP enterprises arc .1.3.6.1.4.1. In this group, table columns sit one level deeper
		// than their RowEditor counterparts, and each pair shares the same final arc. For example,
		// MacAction is ...1.2.1.1.1.100 and RowEditorAction is ...1.2.1.2.100. A new column
		// therefore needs a RowEditor row with a matching last number. Action is arc 100 in every
		// table here.
		final String[][] oids = {
			{"ctcVclConfigMacMacAddress", ".1.3.6.1.4.1.4756.171.79.1.2.1.1.1.1", "4"},
			{"ctcVclConfigMacVlanId", ".1.3.6.1.4.1.4756.171.79.1.2.1.1.1.2", "2"},
			{"ctcVclConfigMacPortList", ".1.3.6.1.4.1.4756.171.79.1.2.1.1.1.3", "4"},
			{"ctcVclConfigMacAction", ".1.3.6.1.4.1.4756.171.79.1.2.1.1.1.100", "66"},
			{"ctcVclConfigMacRowEditorMacAddress", ".1.3.6.1.4.1.4756.171.79.1.2.1.2.1", "4"},
			{"ctcVclConfigMacRowEditorVlanId", ".1.3.6.1.4.1.4756.171.79.1.2.1.2.2", "2"},
			{"ctcVclConfigMacRowEditorPortList", ".1.3.6.1.4.1.4756.171.79.1.2.1.2.3", "4"},
			{"ctcVclConfigMacRowEditorAction", ".1.3.6.1.4.1.4756.171.79.1.2.1.2.100", "66"},
			{"ctcVclConfigIpIpSubnetAddress", ".1.3.6.1.4.1.4756.171.79.1.2.2.1.1.1", "64"},
			{"ctcVclConfigIpIpSubnetMaskLength", ".1.3.6.1.4.1.4756.171.79.1.2.2.1.1.2", "2"},
			{"ctcVclConfigIpVlanId", ".1.3.6.1.4.1.4756.171.79.1.2.2.1.1.3", "2"},
			{"ctcVclConfigIpPortList", ".1.3.6.1.4.1.4756.171.79.1.2.2.1.1.4", "4"},
			{"ctcVclConfigIpAction", ".1.3.6.1.4.1.4756.171.79.1.2.2.1.1.100", "66"},
			{"ctcVclConfigIpRowEditorIpSubnetAddress", ".1.3.6.1.4.1.4756.171.79.1.2.2.2.1", "64"},
			{"ctcVclConfigIpRowEditorIpSubnetMaskLength", ".1.3.6.1.4.1.4756.171.79.1.2.2.2.2", "2"},
			{"ctcVclConfigIpRowEditorVlanId", ".1.3.6.1.4.1.4756.171.79.1.2.2.2.3", "2"},
			{"ctcVclConfigIpRowEditorPortList", ".1.3.6.1.4.1.4756.171.79.1.2.2.2.4", "4"},
			{"ctcVclConfigIpRowEditorAction", ".1.3.6.1.4.1.4756.171.79.1.2.2.2.100", "66"},
			{"ctcVclConfigProtocolProtoProtocolEncapsulation", ".1.3.6.1.4.1.4756.171.79.1.2.3.1.1.1.1", "4"},
			{"ctcVclConfigProtocolProtoProtocolGroupName", ".1.3.6.1.4.1.4756.171.79.1.2.3.1.1.1.2", "4"},
			{"ctcVclConfigProtocolProtoAction", ".1.3.6.1.4.1.4756.171.79.1.2.3.1.1.1.100", "66"},
			{"ctcVclConfigProtocolProtoRowEditorProtocolEncapsulation", ".1.3.6.1.4.1.4756.171.79.1.2.3.1.2.1", "4"},
			{"ctcVclConfigProtocolProtoRowEditorProtocolGroupName", ".1.3.6.1.4.1.4756.171.79.1.2.3.1.2.2", "4"},
			{"ctcVclConfigProtocolProtoRowEditorAction", ".1.3.6.1.4.1.4756.171.79.1.2.3.1.2.100", "66"},
			{"ctcVclConfigProtocolGroupProtocolGroupName", ".1.3.6.1.4.1.4756.171.79.1.2.3.2.1.1.1", "4"},
			{"ctcVclConfigProtocolGroupVlanId", ".1.3.6.1.4.1.4756.171.79.1.2.3.2.1.1.2", "2"},
			{"ctcVclConfigProtocolGroupPortList", ".1.3.6.1.4.1.4756.171.79.1.2.3.2.1.1.3", "4"},
			{"ctcVclConfigProtocolGroupAction", ".1.3.6.1.4.1.4756.171.79.1.2.3.2.1.1.100", "66"},
			{"ctcVclConfigProtocolGroupRowEditorProtocolGroupName", ".1.3.6.1.4.1.4756.171.79.1.2.3.2.2.1", "4"},
			{"ctcVclConfigProtocolGroupRowEditorVlanId", ".1.3.6.1.4.1.4756.171.79.1.2.3.2.2.2", "2"},
			{"ctcVclConfigProtocolGroupRowEditorPortList", ".1.3.6.1.4.1.4756.171.79.1.2.3.2.2.3", "4"},
			{"ctcVclConfigProtocolGroupRowEditorAction", ".1.3.6.1.4.1.4756.171.79.1.2.3.2.2.100", "66"}
		};
		// The whole table is handed over in one call, with version and base passed through
		// unchanged.
		add(oids, MODULE, version, base);
	}

	// Registers the OIDs of the VLAN MIB group.
	private static void initVlan_1_003(String version, String base) {
		// Same three-column row layout as the VCL table. The VLAN ranges are split into four
		// objects, 0-1K up to 3K-4K, on consecutive arcs. Trunk uses 6 to 9, Hybrid 15 to 18 and
		// Forbidden 19 to 22. The trailing comma after the last row is legal Java and adds no
		// empty row.
		final String[][] oids = {
			{"ctcVlanCapabilitiesVlanIdMin", ".1.3.6.1.4.1.4756.171.13.1.1.1", "66"},
			{"ctcVlanCapabilitiesVlanIdMax", ".1.3.6.1.4.1.4756.171.13.1.1.2", "66"},
			{"ctcVlanCapabilitiesFidCnt", ".1.3.6.1.4.1.4756.171.13.1.1.3", "66"},
			{"ctcVlanConfigGlobalsMainCustomSPortEtherType", ".1.3.6.1.4.1.4756.171.13.1.2.1.1.1", "66"},
			{"ctcVlanConfigGlobalsMainAccessVlans0To1K", ".1.3.6.1.4.1.4756.171.13.1.2.1.1.2", "4"},
			{"ctcVlanConfigGlobalsMainAccessVlans1KTo2K", ".1.3.6.1.4.1.4756.171.13.1.2.1.1.3", "4"},
			{"ctcVlanConfigGlobalsMainAccessVlans2KTo3K", ".1.3.6.1.4.1.4756.171.13.1.2.1.1.4", "4"},
			{"ctcVlanConfigGlobalsMainAccessVlans3KTo4K", ".1.3.6.1.4.1.4756.171.13.1.2.1.1.5", "4"},
			{"ctcVlanConfigGlobalsNameVlanId", ".1.3.6.1.4.1.4756.171.13.1.2.1.2.1.1", "66"},
			{"ctcVlanConfigGlobalsNameName", ".1.3.6.1.4.1.4756.171.13.1.2.1.2.1.2", "4"},
			{"ctcVlanConfigInterfacesIfIndex", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.1", "2"},
			{"ctcVlanConfigInterfacesMode", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.2", "2"},
			{"ctcVlanConfigInterfacesAccessVlan", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.3", "66"},
			{"ctcVlanConfigInterfacesTrunkNativeVlan", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.4", "66"},
			{"ctcVlanConfigInterfacesTrunkTagNativeVlan", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.5", "2"},
			{"ctcVlanConfigInterfacesTrunkVlans0KTo1K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.6", "4"},
			{"ctcVlanConfigInterfacesTrunkVlans1KTo2K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.7", "4"},
			{"ctcVlanConfigInterfacesTrunkVlans2KTo3K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.8", "4"},
			{"ctcVlanConfigInterfacesTrunkVlans3KTo4K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.9", "4"},
			{"ctcVlanConfigInterfacesHybridNativeVlan", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.10", "66"},
			{"ctcVlanConfigInterfacesHybridPortType", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.11", "2"},
			{"ctcVlanConfigInterfacesHybridIngressFiltering", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.12", "2"},
			{"ctcVlanConfigInterfacesHybridIngressAcceptance", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.13", "2"},
			{"ctcVlanConfigInterfacesHybridEgressTagging", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.14", "2"},
			{"ctcVlanConfigInterfacesHybridVlans0KTo1K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.15", "4"},
			{"ctcVlanConfigInterfacesHybridVlans1KTo2K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.16", "4"},
			{"ctcVlanConfigInterfacesHybridVlans2KTo3K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.17", "4"},
			{"ctcVlanConfigInterfacesHybridVlans3KTo4K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.18", "4"},
			{"ctcVlanConfigInterfacesForbiddenVlans0KTo1K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.19", "4"},
			{"ctcVlanConfigInterfacesForbiddenVlans1KTo2K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.20", "4"},
			{"ctcVlanConfigInterfacesForbiddenVlans2KTo3K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.21", "4"},
			{"ctcVlanConfigInterfacesForbiddenVlans3KTo4K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.22", "4"},
			{"ctcVlanConfigInterfacesSvlVlanId", ".1.3.6.1.4.1.4756.171.13.1.2.2.2.1.1", "66"},
			{"ctcVlanConfigInterfacesSvlFilterId", ".1.3.6.1.4.1.4756.171.13.1.2.2.2.1.2", "66"},
			{"ctcVlanConfigInterfacesSvlAction", ".1.3.6.1.4.1.4756.171.13.1.2.2.2.1.100", "66"},
			{"ctcVlanConfigInterfacesSvlTableRowEditorVlanId", ".1.3.6.1.4.1.4756.171.13.1.2.2.3.1", "66"},
			{"ctcVlanConfigInterfacesSvlTableRowEditorFilterId", ".1.3.6.1.4.1.4756.171.13.1.2.2.3.2", "66"},
			{"ctcVlanConfigInterfacesSvlTableRowEditorAction", ".1.3.6.1.4.1.4756.171.13.1.2.2.3.100", "66"},
			{"ctcVlanStatusInterfacesIfIndex", ".1.3.6.1.4.1.4756.171.13.1.3.1.1.1.1", "2"},
			{"ctcVlanStatusInterfacesVlanUser", ".1.3.6.1.4.1.4756.171.13.1.3.1.1.1.2", "2"},
			{"ctcVlanStatusInterfacesPvid", ".1.3.6.1.4.1.4756.171.13.1.3.1.1.1.3", "66"},
			{"ctcVlanStatusInterfacesUvid", ".1.3.6.1.4.1.4756.171.13.1.3.1.1.1.4", "66"},
			{"ctcVlanStatusInterfacesPortType", ".1.3.6.1.4.1.4756.171.13.1.3.1.1.1.5", "2"},
			{"ctcVlanStatusInterfacesIngressFiltering", ".1.3.6.1.4.1.4756.171.13.1.3.1.1.1.6", "2"},
			{"ctcVlanStatusInterfacesIngressAcceptance", ".1.3.6.1.4.1.4756.171.13.1.3.1.1.1.7", "2"},
			{"ctcVlanStatusInterfacesEgressTagging", ".1.3.6.1.4.1.4756.171.13.1.3.1.1.1.8", "2"},
			{"ctcVlanStatusMembershipsVlanVlanId", ".1.3.6.1.4.1.4756.171.13.1.3.2.1.1.1", "66"},
			{"ctcVlanStatusMembershipsVlanVlanUser", ".1.3.6.1.4.1.4756.171.13.1.3.2.1.1.2", "2"},
			{"ctcVlanStatusMembershipsVlanPortList", ".1.3.6.1.4.1.4756.171.13.1.3.2.1.1.3", "4"},
		};
		// Called once with the complete VLAN table, like the VCL group.
		add(oids, MODULE, version, base);
	}
}
