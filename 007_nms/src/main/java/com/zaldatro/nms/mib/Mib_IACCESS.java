/*
 * Registers a fixed catalogue of named SNMP objects for the IACCESS module. Each entry pairs a
 * name with a dotted OID, built by appending a relative path to ROOT, and a value type: INTEGER,
 * STRING or COUNTER. init makes every registration through the private three-argument add, which
 * forwards to the inherited four-argument add with MibModule.IACCESS attached, so no line below
 * repeats the module. get turns a name back into its MibOid through the inherited get1 with the
 * same module tag. Nothing in this class calls init, so the entries below exist only after other
 * code has run it.
 */
package com.zaldatro.nms.mib;

/**
 * All members are static and there is no instance state. The class extends Mib to reach the
 * four-argument add, get1 and the type constants INTEGER, STRING and COUNTER, none of which is
 * declared or imported here.
 */
public class Mib_IACCESS extends Mib
{
   /**
    * ROOT evaluates to ".1.3.6.1.4.1.4756.174". Its first part is the standard SNMP enterprises
    * prefix. Every OID in init is ROOT followed by a relative path, so changing ROOT moves every
    * entry at once.
    */
   static public final String ROOT = ".1.3.6.1.4.1" +
                                     ".4756" + // CTCU
                                     ".174" +  // IACCESS
                                     "";

   /**
    * Private, so only init uses it. It fixes the module argument to MibModule.IACCESS and keeps
    * name, oid and type in the same order the four-argument form takes them.
    */
   static private void add(String name,
                           String oid,
                           int type)
   {
      add(name, oid, type, MibModule.IACCESS);
   }
   /**
    * Resolves a name to its registered MibOid by passing the name together with MibModule.IACCESS
    * to get1. The name must be spelled exactly as it is given to add in init, for example
    * get("iIPv4Address").
    */
   static public MibOid get(String name)
   {
      return get1(name, MibModule.IACCESS);
   }
   /**
    * Protected and static, and never called from this class. Each add call builds its OID string
    * by concatenation when init runs, not at class load, so the catalogue is filled only when init
    * is invoked.
    */
   static protected void init()
   {
      // iModelType
      add("iModelType",             ROOT+".1.10.1",       INTEGER);
   // iManager
      add("iBaseMacAddress",        ROOT+".1.10.2.1",     STRING);
      // The iManager entries are scalars directly under .1.10.2, whose first entry,
      // iBaseMacAddress, sits just above. All of them are STRING, the two date entries included.
      // For example, iHardWareVersion resolves to ".1.3.6.1.4.1.4756.174.1.10.2.2".
      add("iHardWareVersion",       ROOT+".1.10.2.2",     STRING);
      add("iSystemDate",            ROOT+".1.10.2.3",     STRING);
      add("iSoftWareVersion",       ROOT+".1.10.2.4",     STRING);
      add("iSoftWareDate",          ROOT+".1.10.2.5",     STRING);
      //   iIP
      add("iMode",                  ROOT+".1.10.3.1",     INTEGER);
      // The iIP scalars continue after iMode at .1.10.3.1. The type is chosen per entry, not per
      // branch: iDNSServerSetting is STRING while the entries around it are INTEGER.
      add("iDNSServerType",         ROOT+".1.10.3.2",     INTEGER);
      add("iDNSServerSetting",      ROOT+".1.10.3.3",     STRING);
      add("iDNSproxy",              ROOT+".1.10.3.4",     INTEGER);
      // The add and delete interface entries are STRING scalars that sit beside the interface
      // table registered next, not inside it.
      add("iAddInterface",          ROOT+".1.10.3.5",     STRING);
      add("iDeleteInterface",       ROOT+".1.10.3.6",     STRING);
      // The table columns follow the SNMP layout of table, then entry .1, then column number. Here
      // the table is .1.10.3.7, the entry is .1.10.3.7.1, and the column is the last number.
      // iIPv4Address is column 3. An SNMP request for the row with index 5 would address
      // .1.10.3.7.1.3.5 under ROOT, because the stored OID carries no instance suffix.
      add("iIPinterfaceVLAN",       ROOT+".1.10.3.7.1.1", INTEGER);
      add("iIPinterfaceDHCP",       ROOT+".1.10.3.7.1.2", INTEGER);
      add("iIPv4Address",           ROOT+".1.10.3.7.1.3", STRING);
      // The mask lengths in columns 4 and 7 are INTEGER, while the addresses and the current lease
      // in columns 3, 5 and 6 are STRING.
      add("iIPv4MaskLenth",         ROOT+".1.10.3.7.1.4", INTEGER);
      add("iIPv4CurrentLease",      ROOT+".1.10.3.7.1.5", STRING);
      add("iIPv6Address",           ROOT+".1.10.3.7.1.6", STRING);
      add("iIPv6MaskLenth",         ROOT+".1.10.3.7.1.7", INTEGER);
      add("iFallbackTimeout",       ROOT+".1.10.3.7.1.8", INTEGER);
      // The add and delete route scalars at .1.10.3.8 and .1.10.3.9 take STRING values and sit
      // beside the route table at .1.10.3.10.
      add("iAddRoutes",             ROOT+".1.10.3.8",     STRING);
      add("iDeleteRoutes",          ROOT+".1.10.3.9",     STRING);
      // This is the route table, entry .1.10.3.10.1. Column 1 is the index, and columns 2 to 5
      // hold network, mask length, gateway and next-hop VLAN, with network and gateway as STRING.
      add("iIProuteIndex",          ROOT+".1.10.3.10.1.1", INTEGER);
      add("iNetwork",               ROOT+".1.10.3.10.1.2", STRING);
      add("iMaskLenth",             ROOT+".1.10.3.10.1.3", INTEGER);
      add("iGateway",               ROOT+".1.10.3.10.1.4", STRING);
      add("iNextHopVlan",           ROOT+".1.10.3.10.1.5", INTEGER);
      //   iNTP
      add("iNtpMode",               ROOT+".1.10.4.1",      INTEGER);
      // The iNTP branch is .1.10.4. Its first two entries are INTEGER scalars, while the server
      // list below is a table.
      add("iNtpSyncWithServer",     ROOT+".1.10.4.2",      INTEGER);
      // The NTP server table .1.10.4.3.1 has column 1 as the index and column 2 as the server
      // address, a STRING.
      add("iNtpServerIndex",        ROOT+".1.10.4.3.1.1",  INTEGER);
      add("iNtpServerAddress",      ROOT+".1.10.4.3.1.2",  STRING);
      //  iTimezone
      add("iTimezone",              ROOT+".1.10.5.1",      INTEGER);
      // The iTimezone branch is .1.10.5. The scalar iTimezone at .1.10.5.1 has the same name as
      // the branch comment above, and iTimezoneAcronym is its STRING companion.
      add("iTimezoneAcronym",       ROOT+".1.10.5.2",      STRING);
      add("iDaylightSavingTimeMode",ROOT+".1.10.5.3",      INTEGER);
      // The daylight-saving start fields take consecutive scalars .1.10.5.4 through .1.10.5.10,
      // ordered week, day, month, date, year, hour, minute. All are INTEGER.
      add("iDaylightSavingStartingWeek",  ROOT+".1.10.5.4",  INTEGER);
      add("iDaylightSavingStartingDay",   ROOT+".1.10.5.5",  INTEGER);
      add("iDaylightSavingStartingMonth", ROOT+".1.10.5.6",  INTEGER);
      add("iDaylightSavingStartingDate",  ROOT+".1.10.5.7",  INTEGER);
      add("iDaylightSavingStartingYear",  ROOT+".1.10.5.8",  INTEGER);
      add("iDaylightSavingStartingHour",  ROOT+".1.10.5.9",  INTEGER);
      add("iDaylightSavingStartingMinute",ROOT+".1.10.5.10", INTEGER);
      // The end fields repeat the start layout seven positions later, .1.10.5.11 through
      // .1.10.5.17. For example, the start month is .5.6 and the end month is .5.13.
      add("iDaylightSavingEndingWeek",    ROOT+".1.10.5.11", INTEGER);
      add("iDaylightSavingEndingDay",     ROOT+".1.10.5.12", INTEGER);
      add("iDaylightSavingEndingMonth",   ROOT+".1.10.5.13", INTEGER);
      add("iDaylightSavingEndingDate",    ROOT+".1.10.5.14", INTEGER);
      add("iDaylightSavingEndingYear",    ROOT+".1.10.5.15", INTEGER);
      add("iDaylightSavingEndingHour",    ROOT+".1.10.5.16", INTEGER);
      add("iDaylightSavingEndingMinute",  ROOT+".1.10.5.17", INTEGER);
      add("iDaylightSavingTimeOffset",    ROOT+".1.10.5.18", INTEGER);
      // iSetTime closes the timezone branch at .1.10.5.19 and is the only STRING in it besides the
      // acronym.
      add("iSetTime",                     ROOT+".1.10.5.19", STRING);
      //   iLOG
      add("iSystemLogClear",        ROOT+".1.10.6.1",        INTEGER);
      // The access-log table .1.10.6.2.1 is keyed by the INTEGER message ID in column 1. Its time
      // and text columns are STRING. The clear scalar .1.10.6.1 sits just above.
      add("iAccessLogMessageID",    ROOT+".1.10.6.2.1.1",    INTEGER);
      add("iAccessLogMessageTime",  ROOT+".1.10.6.2.1.2",    STRING);
      add("iAccessLogMessage",      ROOT+".1.10.6.2.1.3",    STRING);
      //    iDevice
      add("iRestartDevice",         ROOT+".1.10.7.1",        INTEGER);
      // These are device scalars under .1.10.7. The two firmware-load entries are STRING, while
      // restart, upgrade status, save and default are INTEGER.
      add("iIPv4LoadFirmware",      ROOT+".1.10.7.2",        STRING);
      add("iIPv6LoadFirmware",      ROOT+".1.10.7.3",        STRING);
      add("iFirmwareUpgradeStatus", ROOT+".1.10.7.4"  ,      INTEGER);
      add("iSaveStartupConfig",     ROOT+".1.10.7.5",        INTEGER);
      add("iSetToDefault",          ROOT+".1.10.7.6",        INTEGER);

   // iPort
      add("iPortIndex",             ROOT+".1.20.1.1.1",      INTEGER);
      // The port table is .1.20.1.1. Column 1, iPortIndex, is registered just above, and this run
      // continues through column 16. All port columns are INTEGER.
      add("iPortLink",              ROOT+".1.20.1.1.2",      INTEGER);
      add("iPortSpeedCurrent",      ROOT+".1.20.1.1.3",      INTEGER);
      add("iPortSpeedMode",         ROOT+".1.20.1.1.4",      INTEGER);
      add("iPortFlowCtrlCurrentRx", ROOT+".1.20.1.1.5",      INTEGER);
      add("iPortFlowCtrlCurrentTx", ROOT+".1.20.1.1.6",      INTEGER);
      add("iPortFlowCtrlEnabled",   ROOT+".1.20.1.1.7",      INTEGER);
      add("iPortMaxFrameSize",      ROOT+".1.20.1.1.8",      INTEGER);
      add("iPortExcCollMode",       ROOT+".1.20.1.1.9",      INTEGER);
      add("iPortALS",               ROOT+".1.20.1.1.10",     INTEGER);
      add("iPortLLFLogic",          ROOT+".1.20.1.1.11",     INTEGER);
      add("iPortLLFP1",             ROOT+".1.20.1.1.12",     INTEGER);
      add("iPortLLFP2",             ROOT+".1.20.1.1.13",     INTEGER);
      add("iPortLLFP3",             ROOT+".1.20.1.1.14",     INTEGER);
      add("iPortMEPInstance",       ROOT+".1.20.1.1.15",     INTEGER);
      add("iPortMEPLogic",          ROOT+".1.20.1.1.16",     INTEGER);
      // iPortsTrafficClear is a scalar at .1.20.2 that sits between the port table and the traffic
      // table, not under either of them.
      add("iPortsTrafficClear",     ROOT+".1.20.2",          INTEGER);
      // The traffic table .1.20.3.1 has 13 columns, and every one is registered as STRING. By
      // contrast, the access-management packet statistics further down use COUNTER, so the stored
      // type differs between the two groups.
      add("iReceivedPackets",       ROOT+".1.20.3.1.1",      STRING);
      add("iTransmittedPackets",    ROOT+".1.20.3.1.2",      STRING);
      add("iReceivedBytes",         ROOT+".1.20.3.1.3",      STRING);
      add("iTransmittedBytes",      ROOT+".1.20.3.1.4",      STRING);
      add("iReceivedErrors",        ROOT+".1.20.3.1.5",      STRING);
      add("iTransmittedErrors",     ROOT+".1.20.3.1.6",      STRING);
      add("iReceivNIDrops",         ROOT+".1.20.3.1.7",      STRING);
      add("iTransmittNIDrops",      ROOT+".1.20.3.1.8",      STRING);
      add("iReceivedBitRate",       ROOT+".1.20.3.1.9",      STRING);
      add("iTransmittedBitRate",    ROOT+".1.20.3.1.10",     STRING);
      add("iReceivedUtilization",   ROOT+".1.20.3.1.11",     STRING);
      add("iTransmittedUtilization",ROOT+".1.20.3.1.12",     STRING);
      add("iReceivedFiltered",      ROOT+".1.20.3.1.13",     STRING);
      // The three LED scalars sit at .1.20.8, .1.20.9 and .1.20.10. Nothing in this file is
      // registered at .1.20.4 through .1.20.7.
      add("iPortsTestLedStatus",    ROOT+".1.20.8",          INTEGER);
      add("iPortsTestLedStatus2",   ROOT+".1.20.9",          INTEGER);
      add("iPortsAlarmLedStatus",   ROOT+".1.20.10",         INTEGER);
      //    iSFPTable
      add("iSFPIndex",              ROOT+".1.20.20.1.1",     INTEGER);
      // The SFP table is .1.20.20.1, with the index in column 1 just above. Module and type are
      // INTEGER, and the remaining 11 columns, through serial number at column 14, are STRING.
      add("iSfpModule",             ROOT+".1.20.20.1.2",     INTEGER);
      add("iSfpVendorName",         ROOT+".1.20.20.1.3",     STRING);
      add("iSfpVendorPartNumber",   ROOT+".1.20.20.1.4",     STRING);
      add("iSfpType",               ROOT+".1.20.20.1.5",     INTEGER);
      add("iSfpWaveLength",         ROOT+".1.20.20.1.6",     STRING);
      add("iSfpWaveLength2",        ROOT+".1.20.20.1.7",     STRING);
      add("iSfpLinkLength",         ROOT+".1.20.20.1.8",     STRING);
      add("iSfpTXPower",            ROOT+".1.20.20.1.9",     STRING);
      add("iSfpRXPower",            ROOT+".1.20.20.1.10",    STRING);
      add("iSfpRXSensitivity",      ROOT+".1.20.20.1.11",    STRING);
      add("iSfpTemperature",        ROOT+".1.20.20.1.12",    STRING);
      add("iSfpBiasCurrent",	    ROOT+".1.20.20.1.13",    STRING);
      add("iSfpVendorSerialNumber", ROOT+".1.20.20.1.14",    STRING);
      //   iAAA
      add("iAddUser",                       ROOT+".1.30.1.1" ,       STRING);
      // User management lives under .1.30.1. The add user entry is at .1.30.1.1 and delete user
      // follows at .1.30.1.2, both STRING scalars.
      add("iDeleteUser",                    ROOT+".1.30.1.2",        STRING);
      // The user table .1.30.1.3.1 has four columns: index, name, password and privilege level.
      // Name and password are STRING.
      add("iUserIndex",                     ROOT+".1.30.1.3.1.1",    INTEGER);
      add("iUserName",                      ROOT+".1.30.1.3.1.2",    STRING);
      add("iUserPassword",                  ROOT+".1.30.1.3.1.3",    STRING);
      add("iUserPrivilegeLevel",            ROOT+".1.30.1.3.1.4",    INTEGER);
      // The privilege group table .1.30.1.4.1 has an INTEGER ID in column 1, a STRING name in
      // column 2, and four INTEGER level columns, 3 to 6.
      add("iPrivilegeGroupID",              ROOT+".1.30.1.4.1.1",    INTEGER);
      add("iPrivilegeGroupName",            ROOT+".1.30.1.4.1.2",    STRING);
      add("iPrivilegeConfigReadOnlyLevel",  ROOT+".1.30.1.4.1.3",    INTEGER);
      add("iPrivilegeConfigReadWriteLevel", ROOT+".1.30.1.4.1.4",    INTEGER);
      add("iPrivilegeStatusReadOnlyLevel",  ROOT+".1.30.1.4.1.5",    INTEGER);
      add("iPrivilegeStatusReadWriteLevel", ROOT+".1.30.1.4.1.6",    INTEGER);
      // The authentication client table .1.30.1.5.1 has the client interface in column 2 as
      // STRING, followed by three INTEGER method columns, 3 to 5.
      add("iAuthenticationClientIndex",     ROOT+".1.30.1.5.1.1",    INTEGER);
      add("iAuthenticationClientInterface", ROOT+".1.30.1.5.1.2",    STRING);
      add("iAuthenticationMethod1",         ROOT+".1.30.1.5.1.3",    INTEGER);
      add("iAuthenticationMethod2",         ROOT+".1.30.1.5.1.4",    INTEGER);
      add("iAuthenticationMethod3",         ROOT+".1.30.1.5.1.5",    INTEGER);
      // The SSH, Telnet, HTTPS and redirect mode switches are plain INTEGER scalars at .1.30.1.6
      // through .1.30.1.9.
      add("iSshMode",                       ROOT+".1.30.1.6",        INTEGER);
      add("iTelnetMode",                    ROOT+".1.30.1.7",        INTEGER);
      add("iHttpsMode",                     ROOT+".1.30.1.8",        INTEGER);
      add("iHttpsAutomaticRedirect",        ROOT+".1.30.1.9",        INTEGER);
      // Access management nests one level deeper under .1.30.1.10. For example, iAccessMgmtVID is
      // ROOT+".1.30.1.10.4.1.2", which is column 2 of the table whose entry is .1.30.1.10.4.1.
      add("iAccessMgmtProtocolMode",        ROOT+".1.30.1.10.1",     INTEGER);
      add("iAddAccessMgmtProtocol",         ROOT+".1.30.1.10.2",     STRING);
      add("iDeleteAccessMgmtProtocol",      ROOT+".1.30.1.10.3",     STRING);
      // The access-management table has the index and VID in columns 1 and 2 and the start and end
      // IP in columns 3 and 4 as STRING. Columns 5 to 7 are INTEGER enable flags.
      add("iAccessMgmtIndex",               ROOT+".1.30.1.10.4.1.1", INTEGER);
      add("iAccessMgmtVID",                 ROOT+".1.30.1.10.4.1.2", INTEGER);
      add("iAccessMgmtProtocolStartIP",     ROOT+".1.30.1.10.4.1.3", STRING);
      add("iAccessMgmtProtocolEndIP",       ROOT+".1.30.1.10.4.1.4", STRING);
      add("iAccessMgmtHttpHttpsEnable",     ROOT+".1.30.1.10.4.1.5", INTEGER);
      add("iAccessMgmtSnmpEnable",          ROOT+".1.30.1.10.4.1.6", INTEGER);
      add("iAccessMgmtTelnetSshEnable",     ROOT+".1.30.1.10.4.1.7", INTEGER);
      // The statistics clear entry is a scalar at .1.30.1.10.5, placed between the two
      // access-management tables.
      add("iAccessMgmtStatisticsClear",     ROOT+".1.30.1.10.5",     INTEGER);
      // The per-interface statistics table .1.30.1.10.6.1 has the index and interface in columns 1
      // and 2.
      add("iAccessMgmtInterfaceIndex",      ROOT+".1.30.1.10.6.1.1", INTEGER);
      add("iAccessMgmtInterface",           ROOT+".1.30.1.10.6.1.2", STRING);
      // Columns 3 to 5 are the first entries in this file registered as COUNTER. Everything above
      // uses INTEGER or STRING.
      add("iAccessMgmtReceivedPackets",     ROOT+".1.30.1.10.6.1.3", COUNTER);
      add("iAccessMgmtAllowedPackets",      ROOT+".1.30.1.10.6.1.4", COUNTER);
      add("iAccessMgmtDiscardedPackets",    ROOT+".1.30.1.10.6.1.5", COUNTER);
      //   iRADIUS
      add("iServerTimeout",                   ROOT+".1.30.3.1",        INTEGER);
      // The RADIUS settings are scalars under .1.30.3. This file registers nothing under .1.30.2.
      // The server key is STRING, as are both NAS addresses and the NAS identifier.
      add("iServerRetransmit",                ROOT+".1.30.3.2",        INTEGER);
      add("iServerDeadTime",                  ROOT+".1.30.3.3",        INTEGER);
      add("iServerKey",                       ROOT+".1.30.3.4",        STRING);
      add("iServerNasIpAddress",              ROOT+".1.30.3.5",        STRING);
      add("iServerNasIPv6Address",            ROOT+".1.30.3.6",        STRING);
      add("iServerNasIdentifier",             ROOT+".1.30.3.7",        STRING);
      // The add and delete RADIUS server entries are STRING scalars at .1.30.3.8 and .1.30.3.9.
      add("iAddRadiusServer",                 ROOT+".1.30.3.8" ,       STRING);
      add("iDeleteRadiusServer",              ROOT+".1.30.3.9",        STRING);
      // The RADIUS server table .1.30.3.10.1 has seven columns. The hostname in column 2 and the
      // key in column 7 are STRING, and the ports, timeout and retransmit count are INTEGER.
      add("iRadiusServerIndex",               ROOT+".1.30.3.10.1.1",   INTEGER);
      add("iRadiusServerHostname",            ROOT+".1.30.3.10.1.2",   STRING);
      add("iRadiusAuthServerPort",            ROOT+".1.30.3.10.1.3",   INTEGER);
      add("iRadiusAccountingServerPort",      ROOT+".1.30.3.10.1.4",   INTEGER);
      add("iRadiusServerTimeout",             ROOT+".1.30.3.10.1.5",   INTEGER);
      add("iRadiusServerRetransmit",          ROOT+".1.30.3.10.1.6",   INTEGER);
      add("iRadiusAuthkey",                   ROOT+".1.30.3.10.1.7",   STRING);
      // The RADIUS state table .1.30.3.11.1 alternates between an address column (STRING) and a
      // state column (INTEGER), first for authentication in columns 1 and 2, then for accounting
      // in columns 3 and 4.
      add("iRadiusAuthIpAddress",             ROOT+".1.30.3.11.1.1",   STRING);
      add("iRadiusAuthState",                 ROOT+".1.30.3.11.1.2",  INTEGER);
      add("iRadiusAccountingIpAddress",       ROOT+".1.30.3.11.1.3",  STRING);
      add("iRadiusAccountingState",           ROOT+".1.30.3.11.1.4",  INTEGER);
      // The RADIUS statistics table .1.30.3.12.1 has 27 columns. Column 1 is an INTEGER clear
      // entry, so the clear lives inside the table rather than as a separate scalar, as it does
      // for access management.
      add("iRadiusStatisticsClear",           ROOT+".1.30.3.12.1.1",  INTEGER);
      // Columns 2 to 12 are authentication counters, all registered as COUNTER.
      add("iRadiusAuthRxAccessAccepts",       ROOT+".1.30.3.12.1.2",  COUNTER);
      add("iRadiusAuthRxAccessRejects",       ROOT+".1.30.3.12.1.3",  COUNTER);
      add("iRadiusAuthRxAccessChallenges",    ROOT+".1.30.3.12.1.4",  COUNTER);
      add("iRadiusAuthRxMalformedAccessRespones",ROOT+".1.30.3.12.1.5",  COUNTER);
      add("iRadiusAuthRxBadAuthentications",  ROOT+".1.30.3.12.1.6",  COUNTER);
      add("iRadiusAuthRxUnknowTypes",         ROOT+".1.30.3.12.1.7",  COUNTER);
      add("iRadiusAuthRxDroppeds",            ROOT+".1.30.3.12.1.8",  COUNTER);
      add("iRadiusAuthTxAccessRequests",      ROOT+".1.30.3.12.1.9",  COUNTER);
      add("iRadiusAuthTxAccessRetransmissions",ROOT+".1.30.3.12.1.10",  COUNTER);
      add("iRadiusAuthTxPendingRequests",     ROOT+".1.30.3.12.1.11",  COUNTER);
      add("iRadiusAuthTxTimeouts",            ROOT+".1.30.3.12.1.12",  COUNTER);
      // Columns 13 to 15 hold other authentication info. The IP address and round-trip time are
      // STRING, and the status in between is INTEGER.
      add("iRadiusAuthOtherInfoIPAddress",    ROOT+".1.30.3.12.1.13",  STRING);
      add("iRadiusAuthOtherInfoStatus",       ROOT+".1.30.3.12.1.14",  INTEGER);
      add("iRadiusAuthOtherInfoRoundTripTime",ROOT+".1.30.3.12.1.15",  STRING);
      // Columns 16 to 24 are accounting counters, registered as COUNTER. Columns 25 to 27 mirror
      // the authentication info columns 13 to 15, twelve positions later.
      add("iRadiusAccountingRxResponses",     ROOT+".1.30.3.12.1.16",  COUNTER);
      add("iRadiusAccountingRxMalformedResponses",ROOT+".1.30.3.12.1.17",  COUNTER);
      add("iRadiusAccountingRxBadAuthentications",ROOT+".1.30.3.12.1.18",  COUNTER);
      add("iRadiusAccountingRxUnknowTypes",   ROOT+".1.30.3.12.1.19",  COUNTER);
      add("iRadiusAccountingRxDroppeds",      ROOT+".1.30.3.12.1.20",  COUNTER);
      add("iRadiusAccountingTxRequests",      ROOT+".1.30.3.12.1.21",  COUNTER);
      add("iRadiusAccountingTxRetransmissions",ROOT+".1.30.3.12.1.22",  COUNTER);
      add("iRadiusAccountingTxPendingRequests",ROOT+".1.30.3.12.1.23",  COUNTER);
      add("iRadiusAccountingTxTimeouts",      ROOT+".1.30.3.12.1.24",  COUNTER);
      add("iRadiusAccountingOtherInfoIPAddress",ROOT+".1.30.3.12.1.25",  STRING);
      add("iRadiusAccountingOtherInfoStatus", ROOT+".1.30.3.12.1.26",  INTEGER);
      add("iRadiusAccountingOtherInfoRoundTripTime",ROOT+".1.30.3.12.1.27",  STRING);
      //  iTACACS+
      add("iTACACSPlusGlobalTimeout",         ROOT+".1.30.3.13",       INTEGER);
      // TACACS+ shares the .1.30.3 branch with RADIUS and continues its numbering from .13.
      // Timeout and dead time are INTEGER, and the global key is STRING.
      add("iTACACSPlusGlobalDeadTime",        ROOT+".1.30.3.14",       INTEGER);
      add("iTACACSPlusGlobalKey",             ROOT+".1.30.3.15",       STRING);
      // The add and delete TACACS+ server entries are STRING scalars at .1.30.3.16 and .1.30.3.17.
      add("iAddTACACSPlusServer",             ROOT+".1.30.3.16",       STRING);
      add("iDeleteTACACSPlusServer",          ROOT+".1.30.3.17",       STRING);
      // In the TACACS+ server table .1.30.3.18.1, column 1 is the hostname. No separate index
      // column is registered for this table.
      add("iTACACSPlusServerHostname",        ROOT+".1.30.3.18.1.1",   STRING);
      add("iTACACSPlusServerPort",            ROOT+".1.30.3.18.1.2",   INTEGER);
      add("iTACACSPlusServerTimeout",         ROOT+".1.30.3.18.1.3",   INTEGER);
      add("iTACACSPlusKey",                   ROOT+".1.30.3.18.1.4",   STRING);
      //   iLPPD (Loop Protection Protocol)
      add("iLoopProtectionEnable",            ROOT+".1.60.1",      INTEGER);
      // The loop-protection branch is .1.60. The enable setting at .1.60.1 is registered just
      // above, and the transmit and shutdown times follow as INTEGER scalars.
      add("iLoopProtectionTxTime",            ROOT+".1.60.2",      INTEGER);
      add("iLoopProtectionShutdownTime",      ROOT+".1.60.3",      INTEGER);
      // The loop-protection port configuration table .1.60.4.1 has three INTEGER columns.
      add("iLoopProtectionPortEnabled",       ROOT+".1.60.4.1.1",  INTEGER);
      add("iLoopProtectionPortAction",        ROOT+".1.60.4.1.2",  INTEGER);
      add("iLoopProtectionPortTxMode",        ROOT+".1.60.4.1.3",  INTEGER);
      // The loop-protection port status table .1.60.5.1 has four columns. Only the last-loop
      // column, 4, is STRING.
      add("iLoopProtectionPortLoops",         ROOT+".1.60.5.1.1",  INTEGER);
      add("iLoopProtectionPortStatus",        ROOT+".1.60.5.1.2",  INTEGER);
      add("iLoopProtectionPortLoop",          ROOT+".1.60.5.1.3",  INTEGER);
      add("iLoopProtectionPortLastLoop",      ROOT+".1.60.5.1.4",  STRING);
    //   iOAM (Operations, administration, and maintenance)
      add("iAddNewMEP",                       ROOT+".1.120.1",     STRING);
      // The OAM branch is .1.120. Add MEP at .1.120.1 sits just above and delete MEP at .1.120.2
      // here, both STRING scalars.
      add("iDeleteMEP",                       ROOT+".1.120.2",     STRING);
    //    iMEP
      add("iMEPInstanceIndex",                ROOT+".1.120.3.1.1", INTEGER);
      // The MEP table .1.120.3.1 has 22 columns. Only ThisMAC in column 7, domain name in column
      // 11 and MEGID in column 12 are STRING, and the rest are INTEGER.
      add("iMEPDomain",                       ROOT+".1.120.3.1.2", INTEGER);
      add("iMEPMode",                         ROOT+".1.120.3.1.3", INTEGER);
      add("iMEPDirection",                    ROOT+".1.120.3.1.4", INTEGER);
      add("iMEPResidencePort",                ROOT+".1.120.3.1.5", INTEGER);
      add("iMEPFlowInstance",                 ROOT+".1.120.3.1.6", INTEGER);
      add("iMEPThisMAC",                      ROOT+".1.120.3.1.7", STRING);
      add("iMEPAlarm",                        ROOT+".1.120.3.1.8", INTEGER);
      add("iMEPLevel",                        ROOT+".1.120.3.1.9", INTEGER);
      add("iMEPFormat",                       ROOT+".1.120.3.1.10", INTEGER);
      add("iMEPDomainName",                   ROOT+".1.120.3.1.11", STRING);
      add("iMEGID",                           ROOT+".1.120.3.1.12", STRING);
      add("iMEPID",                           ROOT+".1.120.3.1.13", INTEGER);
      add("iMEPTaggedID",                     ROOT+".1.120.3.1.14", INTEGER);
      // Columns 15 to 22 use short lower-case prefixed names. Those names are exactly what get
      // must be given, for example get("icLevel").
      add("icLevel",                          ROOT+".1.120.3.1.15", INTEGER);
      add("icMEG",                            ROOT+".1.120.3.1.16", INTEGER);
      add("icMEP",                            ROOT+".1.120.3.1.17", INTEGER);
      add("icAIS",                            ROOT+".1.120.3.1.18", INTEGER);
      add("icLCK",                            ROOT+".1.120.3.1.19", INTEGER);
      add("icSSF",                            ROOT+".1.120.3.1.20", INTEGER);
      add("iaBLK",                            ROOT+".1.120.3.1.21", INTEGER);
      add("iaTSF",                            ROOT+".1.120.3.1.22", INTEGER);
      // iAddNewPeerMEPID is registered as column 1 of a table entry .1.120.4.1 rather than as a
      // scalar, unlike the other add entries in this file.
      add("iAddNewPeerMEPID",                 ROOT+".1.120.4.1.1",     STRING);
      // The peer MEP table .1.120.5.1 has eight columns. Delete is a per-row INTEGER column 2
      // here, and the unicast peer MAC in column 4 is STRING.
      add("iPeerMEPIndex",                    ROOT+".1.120.5.1.1",     INTEGER);
      add("iDeletePeerMEPID",                 ROOT+".1.120.5.1.2",     INTEGER);
      add("iPeerMEPID",                       ROOT+".1.120.5.1.3",     INTEGER);
      add("iUnicastPeerMAC",                  ROOT+".1.120.5.1.4",     STRING);
      add("icLOC",                            ROOT+".1.120.5.1.5",     INTEGER);
      add("icRDI",                            ROOT+".1.120.5.1.6",     INTEGER);
      add("icPeriod",                         ROOT+".1.120.5.1.7",     INTEGER);
      add("icPriority",                       ROOT+".1.120.5.1.8",     INTEGER);
      // The table .1.120.6.1 holds the continuity-check settings in columns 1 to 3 and the APS
      // settings in columns 4 to 8, all INTEGER.
      add("iContinuityCheckEnable",           ROOT+".1.120.6.1.1",     INTEGER);
      add("iContinuityCheckPriority",         ROOT+".1.120.6.1.2",     INTEGER);
      add("iContinuityCheckFrameRate",        ROOT+".1.120.6.1.3",     INTEGER);
      add("iAPSProtocolEnable",               ROOT+".1.120.6.1.4",    INTEGER);
      add("iAPSProtocolPriority",             ROOT+".1.120.6.1.5",    INTEGER);
      add("iAPSProtocolCast",                 ROOT+".1.120.6.1.6",    INTEGER);
      add("iAPSProtocolType",                 ROOT+".1.120.6.1.7",    INTEGER);
      add("iAPSProtocolLastOctet",            ROOT+".1.120.6.1.8",    INTEGER);

      //   iERPS
      add("iAddNewERPSID",                   ROOT+".1.130.1",      STRING);
      // The ERPS branch is .1.130. Add and delete ERPS ID are STRING scalars at .1.130.1 and
      // .1.130.2.
      add("iDeleteERPSID",                   ROOT+".1.130.2",      STRING);
      //    iERPSIDTable
      add("iERPSIDIndex",                    ROOT+".1.130.3.1.1",  INTEGER);
      // The ERPS ID table is .1.130.3.1, with the index in column 1 just above. Columns 2 to 12
      // are INTEGER except the major ID in column 11, which is STRING.
      add("iERPSIDPort0",                    ROOT+".1.130.3.1.2",  INTEGER);
      add("iERPSIDPort1",                    ROOT+".1.130.3.1.3",  INTEGER);
      add("iERPSIDPort0APSMEP",              ROOT+".1.130.3.1.4",  INTEGER);
      add("iERPSIDPort1APSMEP",              ROOT+".1.130.3.1.5",  INTEGER);
      add("iERPSIDPort0SFMEP",               ROOT+".1.130.3.1.6",  INTEGER);
      add("iERPSIDPort1SFMEP",               ROOT+".1.130.3.1.7",  INTEGER);
      add("iERPSIDRingType",                 ROOT+".1.130.3.1.8",  INTEGER);
      add("iERPSIDInterconnectedNode",       ROOT+".1.130.3.1.9",  INTEGER);
      add("iERPSIDVirtualChannel",           ROOT+".1.130.3.1.10", INTEGER);
      add("iERPSIDMajorID",                  ROOT+".1.130.3.1.11", STRING);
      add("iERPSIDAlarm",                    ROOT+".1.130.3.1.12", INTEGER);
      //    iERPSConfigTable
      add("iERPSConfigStatus",               ROOT+".1.130.4.1.1",  INTEGER);
      // The ERPS configuration table .1.130.4.1 has its status column 1 registered just above.
      // Guard, WTR and hold-off times, version and revertive mode follow in columns 2 to 6.
      add("iERPSGuardTime",                  ROOT+".1.130.4.1.2",  INTEGER);
      add("iERPSWTRTime",                    ROOT+".1.130.4.1.3",  INTEGER);
      add("iERPSHoldOffTime",                ROOT+".1.130.4.1.4",  INTEGER);
      add("iERPSVersion",                    ROOT+".1.130.4.1.5",  INTEGER);
      add("iERPSRevertive",                  ROOT+".1.130.4.1.6",  INTEGER);

      // The add and delete ERPS VID entries are STRING scalars at .1.130.5 and .1.130.6.
      add("iAddERPSVID",                     ROOT+".1.130.5",      STRING);
      add("iDeleteERPSVID",                  ROOT+".1.130.6",      STRING);
      // The VLAN table .1.130.7.1 has an index in column 1 and the VLAN ID in column 2, both
      // INTEGER.
      add("iERPSVLANIDIndex",                ROOT+".1.130.7.1.1",  INTEGER);
      add("iERPSVLANID",                     ROOT+".1.130.7.1.2",  INTEGER);
      //     RPL
      add("iRPLOwnerSetting",                ROOT+".1.130.8",      STRING);
      // Together with the setting at .1.130.8 just above, the RPL owner and neighbour set and
      // clear entries are four STRING scalars, .1.130.8 through .1.130.11.
      add("iRPLOwnerClear",                  ROOT+".1.130.9",      STRING);
      add("iRPLNeighbourSetting",            ROOT+".1.130.10",     STRING);
      add("iRPLNeighbourClear",              ROOT+".1.130.11",     STRING);
      // The RPL role and port table .1.130.12.1 has two INTEGER columns.
      add("iRPLRole",                        ROOT+".1.130.12.1.1", INTEGER);
      add("iRPLPort",                        ROOT+".1.130.12.1.2", INTEGER);
      //      iProtectionStatus
      add("iProtectionState",                ROOT+".1.130.13.1.1", STRING);
      // The protection status table .1.130.13.1 has 12 columns, with its state in column 1 just
      // above. The per-port states and the two flag columns are INTEGER, while the APS,
      // WTR-remaining and block-status columns are STRING.
      add("iPort0State",                     ROOT+".1.130.13.1.2", INTEGER);
      add("iPort1State",                     ROOT+".1.130.13.1.3", INTEGER);
      add("iTransmitAPS",                    ROOT+".1.130.13.1.4", STRING);
      add("iPort0ReceiveAPS",                ROOT+".1.130.13.1.5", STRING);
      add("iPort1ReceiveAPS",                ROOT+".1.130.13.1.6", STRING);
      add("iWTRRemaining",                   ROOT+".1.130.13.1.7", STRING);
      add("iRPLunblocked",                   ROOT+".1.130.13.1.8", INTEGER);
      add("iNoAPSReceived",                  ROOT+".1.130.13.1.9", INTEGER);
      add("iPort0BlockStatus",               ROOT+".1.130.13.1.10",STRING);
      add("iPort1BlockStatus",               ROOT+".1.130.13.1.11",STRING);
      add("iFOPAlarm",                       ROOT+".1.130.13.1.12",INTEGER);
      //   iMAC
      add("iDisableAutoAging"   ,            ROOT+".1.140.1",      INTEGER);
      add("iAgingTime"  ,                    ROOT+".1.140.2",      INTEGER);
      // The learning-mode table .1.140.3.1 has a single INTEGER column. The add and delete static
      // MAC entries follow as STRING scalars.
      add("iPortLearningMode"   ,            ROOT+".1.140.3.1.1",  INTEGER);
      add("iAddStaticMAC"   ,                ROOT+".1.140.4",      STRING);
      add("iDeleteStaticMAC"    ,            ROOT+".1.140.5",      STRING);
      // The static MAC table .1.140.6.1 keys on an INTEGER VLAN ID. Its address and port-member
      // columns are STRING.
      add("iStaticMacVlanID"    ,            ROOT+".1.140.6.1.1",  INTEGER);
      add("iStaticMacAddress"   ,            ROOT+".1.140.6.1.2",  STRING);
      add("iStaticMacPortMembers"   ,        ROOT+".1.140.6.1.3",  STRING);
      // The flush entry is an INTEGER scalar at .1.140.7, between the static and dynamic MAC
      // tables.
      add("iFlushDynamicMacEntries"   ,      ROOT+".1.140.7",      INTEGER);
      // The MAC address table .1.140.8.1 has four columns. Its type column 3 is INTEGER, and the
      // address and port members are STRING.
      add("iMacAddressVlanID"   ,            ROOT+".1.140.8.1.1",  INTEGER);
      add("iMacAddress"   ,                  ROOT+".1.140.8.1.2",  STRING);
      add("iMacAddressType"   ,              ROOT+".1.140.8.1.3",  INTEGER);
      add("iMacAddressPortMembers",          ROOT+".1.140.8.1.4",  STRING);



    // The second top-level branch, ROOT+".2", begins here. chassisID is column 1 of table .2.1.1.1
    // and shares that entry with the alarm columns below.
    add("chassisID", ROOT+".2.1.1.1.1", INTEGER);

    //聲光警報行為
    add("alarmIndex", ROOT+".2.1.1.1.2", INTEGER);
    // Columns 3 to 18 of the .2.1.1.1 entry are all INTEGER. They continue directly after
    // alarmIndex, which is column 2, with no gap.
    add("alarmSts", ROOT+".2.1.1.1.3", INTEGER);
    add("alarmMode", ROOT+".2.1.1.1.4", INTEGER);
    add("chPower1", ROOT+".2.1.1.1.5", INTEGER);
    add("chPower2", ROOT+".2.1.1.1.6", INTEGER);
    add("chFan1", ROOT+".2.1.1.1.7", INTEGER);
    add("chFan2", ROOT+".2.1.1.1.8", INTEGER);
    add("chFan3", ROOT+".2.1.1.1.9", INTEGER);
    add("chFan4", ROOT+".2.1.1.1.10", INTEGER);
    add("localUtpLD", ROOT+".2.1.1.1.11", INTEGER);
    add("localFxLD", ROOT+".2.1.1.1.12", INTEGER);
    add("localFEF", ROOT+".2.1.1.1.13", INTEGER);
    add("localRmPWRfail", ROOT+".2.1.1.1.14", INTEGER);
    add("localSignalLoss", ROOT+".2.1.1.1.15", INTEGER);
    add("remoteUtpLD", ROOT+".2.1.1.1.16", INTEGER);
    add("remoteFxLD", ROOT+".2.1.1.1.17", INTEGER);
    add("remoteSignalLoss", ROOT+".2.1.1.1.18", INTEGER);

    //syslog server IP setting
    add("syslogServerIP1", ROOT+".2.1.2", STRING);
    // The syslog server addresses are three STRING scalars, .2.1.2 through .2.1.4, with the first
    // just above.
    add("syslogServerIP2", ROOT+".2.1.3", STRING);
    add("syslogServerIP3", ROOT+".2.1.4", STRING);
    // The table .2.1.5.1 has three INTEGER columns: index, facility and severity.
    add("itemIndex", ROOT+".2.1.5.1.1", INTEGER);
    add("facility", ROOT+".2.1.5.1.2", INTEGER);
    add("severity", ROOT+".2.1.5.1.3", INTEGER);

    //Info and Status
    add("chassisType", ROOT+".2.1.6.1.1", INTEGER);
    // The info and status table .2.1.6.1 runs to column 32. Voltages, currents, temperatures and
    // humidities are STRING, while fan speed, mode, direction and power status are INTEGER.
    add("busVoltage1", ROOT+".2.1.6.1.2", STRING);
    add("busVoltage2", ROOT+".2.1.6.1.3", STRING);
    add("moduleVoltage1", ROOT+".2.1.6.1.4", STRING);
    add("moduleVoltage2", ROOT+".2.1.6.1.5", STRING);
    add("moduleCurrent1", ROOT+".2.1.6.1.6", STRING);
    add("moduleCurrent2", ROOT+".2.1.6.1.7", STRING);
    add("fanRPM1", ROOT+".2.1.6.1.8", INTEGER);
    add("fanRPM2", ROOT+".2.1.6.1.9", INTEGER);
    add("fanRPM3", ROOT+".2.1.6.1.10", INTEGER);
    add("fanRPM4", ROOT+".2.1.6.1.11", INTEGER);
    add("fan1Mode", ROOT+".2.1.6.1.12", INTEGER);
    add("fan2Mode", ROOT+".2.1.6.1.13", INTEGER);
    add("fan3Mode", ROOT+".2.1.6.1.14", INTEGER);
    add("fan4Mode", ROOT+".2.1.6.1.15", INTEGER);
    add("fanDIR1", ROOT+".2.1.6.1.16", INTEGER);
    add("fanDIR2", ROOT+".2.1.6.1.17", INTEGER);
    add("temperature1", ROOT+".2.1.6.1.18", STRING);
    add("temperature2", ROOT+".2.1.6.1.19", STRING);
    add("temperature3", ROOT+".2.1.6.1.20", STRING);
    add("temperature4", ROOT+".2.1.6.1.21", STRING);
    add("humidity1", ROOT+".2.1.6.1.22", STRING);
    add("humidity2", ROOT+".2.1.6.1.23", STRING);
    add("pwrSts1", ROOT+".2.1.6.1.24", INTEGER);
    add("pwrSts2", ROOT+".2.1.6.1.25", INTEGER);
    // The power type columns 26 and 27 are STRING, even though the power status columns just
    // before them are INTEGER.
    add("pwrType1", ROOT+".2.1.6.1.26", STRING);
    add("pwrType2", ROOT+".2.1.6.1.27", STRING);
    add("localTemp", ROOT+".2.1.6.1.28", STRING);
    add("chipTemp", ROOT+".2.1.6.1.29", STRING);
	
    // Columns 30 to 32 continue the same .2.1.6.1 entry. The mixed indentation on the next lines
    // does not change the calls.
    add("t2Temp", ROOT+".2.1.6.1.30", STRING);
	add("t3Temp", ROOT+".2.1.6.1.31", STRING);
	add("allRRULos", ROOT+".2.1.6.1.32", INTEGER);

    // iSlot 模組資訊表
    add("chassisIndex", ROOT+".2.1.7.1.1", INTEGER);
    // The slot table .2.1.7.1 has the chassis index in column 1 above, then slot, side, card type
    // and a STRING card name.
    add("slotIndex", ROOT+".2.1.7.1.2", INTEGER);
    add("sideIndex", ROOT+".2.1.7.1.3", INTEGER);
    add("cardType", ROOT+".2.1.7.1.4", INTEGER);
    add("cardName", ROOT+".2.1.7.1.5", STRING);

    //NMC Log Message
    add("nmcSystemLogClear", ROOT+".2.1.8", INTEGER);
    // The NMC log table .2.1.9.1 has five columns, with trigger time, clear time and message as
    // STRING. Its clear scalar .2.1.8 sits just above.
    add("nmcSystemLogMessageID", ROOT+".2.1.9.1.1", INTEGER);
    add("nmcSystemLogMessageLevel", ROOT+".2.1.9.1.2", INTEGER);
    add("nmcSystemLogMessageTriggerTime", ROOT+".2.1.9.1.3", STRING);
    add("nmcSystemLogMessageClearTime", ROOT+".2.1.9.1.4", STRING);
    add("nmcSystemLogMessage", ROOT+".2.1.9.1.5", STRING);

    // 12GTP 表
    add("i12GTPChassis", ROOT+".2.2.1.1.1.1", INTEGER);
    // Card-specific data sits under .2.2.N, where N separates the card groups: 12GTP .1, CWDM .2,
    // PT .3, 16SP .4 and MD80DP .5. Each group's subtable 1 starts with chassis, slot and side
    // columns, and this group's chassis column is just above.
    add("i12GTPSlot", ROOT+".2.2.1.1.1.2", INTEGER);
    add("i12GTPSide", ROOT+".2.2.1.1.1.3", INTEGER);
    add("i12GTPHWVer", ROOT+".2.2.1.1.1.4", STRING);
    add("i12GTPFWVer", ROOT+".2.2.1.1.1.5", STRING);
    add("i12GTPCPLDVer", ROOT+".2.2.1.1.1.6", STRING);
    add("i12GTPFPGAVer", ROOT+".2.2.1.1.1.7", STRING);
    add("i12GTPPwrLED", ROOT+".2.2.1.1.1.8", INTEGER);
    add("i12GTPSysLED", ROOT+".2.2.1.1.1.9", INTEGER);
    add("i12GTPModeLED", ROOT+".2.2.1.1.1.10", INTEGER);
    add("i12GTPTestLED", ROOT+".2.2.1.1.1.11", INTEGER);
    add("i12GTPSfp1LED", ROOT+".2.2.1.1.1.12", INTEGER);
    add("i12GTPSfp2LED", ROOT+".2.2.1.1.1.13", INTEGER);
    add("i12GTPSfp3LED", ROOT+".2.2.1.1.1.14", INTEGER);
    add("i12GTPSfp4LED", ROOT+".2.2.1.1.1.15", INTEGER);
    // The 12GTP subtable .2.2.1.2.1 has nine INTEGER columns.
    add("i12GTPFxSignal", ROOT+".2.2.1.2.1.1", INTEGER);
    add("i12GTPFxCDRLock", ROOT+".2.2.1.2.1.2", INTEGER);
    add("i12GTPFxTxFault", ROOT+".2.2.1.2.1.3", INTEGER);
    add("i12GTPFxSFP", ROOT+".2.2.1.2.1.4", INTEGER);
    add("i12GTPFxDD", ROOT+".2.2.1.2.1.5", INTEGER);
    add("i12GTPLoopbackTest", ROOT+".2.2.1.2.1.6", INTEGER);
    add("i12GTPLIPT", ROOT+".2.2.1.2.1.7", INTEGER);
    add("i12GTPALS", ROOT+".2.2.1.2.1.8", INTEGER);
    add("i12GTPLinkAlm", ROOT+".2.2.1.2.1.9", INTEGER);
    // The subtable .2.2.1.3.1 has 11 columns. The two data rate info columns, 4 and 5, are STRING,
    // while the matching configuration columns, 6 and 7, are INTEGER.
    add("i12GTPWorkMode", ROOT+".2.2.1.3.1.1", INTEGER);
    add("i12GTPWorkingPathStatus", ROOT+".2.2.1.3.1.2", INTEGER);
    add("i12GTPWorkingPathConf", ROOT+".2.2.1.3.1.3", INTEGER);
    add("i12GTPDataRateInfoCH1", ROOT+".2.2.1.3.1.4", STRING);
    add("i12GTPDataRateInfoCH2", ROOT+".2.2.1.3.1.5", STRING);
    add("i12GTPDataRateConfCH1", ROOT+".2.2.1.3.1.6", INTEGER);
    add("i12GTPDataRateConfCH2", ROOT+".2.2.1.3.1.7", INTEGER);
    add("i12GTPCH1Line", ROOT+".2.2.1.3.1.8", INTEGER);
    add("i12GTPCH1Client", ROOT+".2.2.1.3.1.9", INTEGER);
    add("i12GTPCH2Line", ROOT+".2.2.1.3.1.10", INTEGER);
    add("i12GTPCH2Client", ROOT+".2.2.1.3.1.11", INTEGER);
    // The subtable .2.2.1.4.1 has five columns. Temperature is STRING, and port active, clear,
    // default and reset are INTEGER.
    add("i12GTPTemperature", ROOT+".2.2.1.4.1.1", STRING);
    add("i12GTPPortActive", ROOT+".2.2.1.4.1.2", INTEGER);
    add("i12GTPClearPM", ROOT+".2.2.1.4.1.3", INTEGER);
    add("i12GTPSetToDefault", ROOT+".2.2.1.4.1.4", INTEGER);
    add("i12GTPReset", ROOT+".2.2.1.4.1.5", INTEGER);
    // The subtable .2.2.1.5.1 has 17 columns, mostly STRING readings. Fiber type in column 3 and
    // the trap, alarm and threshold columns 14 to 17 are INTEGER.
    add("i12GTPDDVenderName", ROOT+".2.2.1.5.1.1", STRING);
    add("i12GTPDDVenderPartNumber", ROOT+".2.2.1.5.1.2", STRING);
    add("i12GTPDDFiberType", ROOT+".2.2.1.5.1.3", INTEGER);
    add("i12GTPDDWaveLength", ROOT+".2.2.1.5.1.4", STRING);
    add("i12GTPDDWaveLength2", ROOT+".2.2.1.5.1.5", STRING);
    add("i12GTPDDLinkLength", ROOT+".2.2.1.5.1.6", STRING);
    add("i12GTPDDTxPower", ROOT+".2.2.1.5.1.7", STRING);
    add("i12GTPDDRxPower", ROOT+".2.2.1.5.1.8", STRING);
    add("i12GTPDDRxSensitivity", ROOT+".2.2.1.5.1.9", STRING);
    add("i12GTPDDRxPowerMargin", ROOT+".2.2.1.5.1.10", STRING);
    add("i12GTPDDTemperature", ROOT+".2.2.1.5.1.11", STRING);
    add("i12GTPDDRxPwrSts", ROOT+".2.2.1.5.1.12", STRING);
    add("i12GTPDDBiasCurrent", ROOT+".2.2.1.5.1.13", STRING);
    add("i12GTPRxPwrStsTrap", ROOT+".2.2.1.5.1.14", INTEGER);
    add("i12GTPLOSAssertAlm", ROOT+".2.2.1.5.1.15", INTEGER);
    add("i12GTPDDAlarmThreshold", ROOT+".2.2.1.5.1.16", INTEGER);
    add("i12GTPDDWarningThreshold", ROOT+".2.2.1.5.1.17", INTEGER);
    // The current performance values in subtable .2.2.1.6.1 are INTEGER, not COUNTER.
    add("i12GTPCurrCV", ROOT+".2.2.1.6.1.1", INTEGER);
    add("i12GTPCurrES", ROOT+".2.2.1.6.1.2", INTEGER);
    add("i12GTPCurrUAS", ROOT+".2.2.1.6.1.3", INTEGER);
    add("i12GTPCurrSES", ROOT+".2.2.1.6.1.4", INTEGER);
    add("i12GTPCurrEFS", ROOT+".2.2.1.6.1.5", INTEGER);
    // The history subtable .2.2.1.7.1 has index and count in columns 1 and 2, five INTEGER values
    // in columns 3 to 7, and a STRING timestamp in column 8.
    add("i12GTPPMindex", ROOT+".2.2.1.7.1.1", INTEGER);
    add("i12GTPPMcnt", ROOT+".2.2.1.7.1.2", INTEGER);
    add("i12GTPHistoryCV", ROOT+".2.2.1.7.1.3", INTEGER);
    add("i12GTPHistoryES", ROOT+".2.2.1.7.1.4", INTEGER);
    add("i12GTPHistoryUAS", ROOT+".2.2.1.7.1.5", INTEGER);
    add("i12GTPHistorySES", ROOT+".2.2.1.7.1.6", INTEGER);
    add("i12GTPHistoryEFS", ROOT+".2.2.1.7.1.7", INTEGER);
    add("i12GTPPMTimeStamp", ROOT+".2.2.1.7.1.8", STRING);
    // In the daily subtable .2.2.1.8.1, the same five values are STRING, while the current and
    // history subtables register them as INTEGER.
    add("i12GTPDayFLAG", ROOT+".2.2.1.8.1.1", INTEGER);
    add("i12GTPDayCV", ROOT+".2.2.1.8.1.2", STRING);
    add("i12GTPDayES", ROOT+".2.2.1.8.1.3", STRING);
    add("i12GTPDayUAS", ROOT+".2.2.1.8.1.4", STRING);
    add("i12GTPDaySES", ROOT+".2.2.1.8.1.5", STRING);
    add("i12GTPDayEFS", ROOT+".2.2.1.8.1.6", STRING);
    add("i12GTPDayTime", ROOT+".2.2.1.8.1.7", STRING);

    // CWDM 表
    add("cwdmChassis", ROOT+".2.2.2.1.1.1", INTEGER);
    // The CWDM info subtable .2.2.2.1.1 inserts a model column at 4, so its hardware, firmware,
    // CPLD and FPGA versions sit at columns 5 to 8 rather than at 4 to 7 as in the other card
    // groups.
    add("cwdmSlot", ROOT+".2.2.2.1.1.2", INTEGER);
    add("cwdmSide", ROOT+".2.2.2.1.1.3", INTEGER);
    add("cwdmModel", ROOT+".2.2.2.1.1.4", INTEGER);
    add("cwdmHWVer", ROOT+".2.2.2.1.1.5", STRING);
    add("cwdmFWVer", ROOT+".2.2.2.1.1.6", STRING);
    add("cwdmCPLDVer", ROOT+".2.2.2.1.1.7", STRING);
    add("cwdmFPGAVer", ROOT+".2.2.2.1.1.8", STRING);
    // In the optical subtable .2.2.2.2.1, column 1 is a count, and wavelength n sits at column
    // n+1. For example, iCWDMwaveLength10 is .2.2.2.2.1.11 and iCWDMwaveLength16 is .2.2.2.2.1.17.
    add("iCWDMOpticalInfoNum", ROOT+".2.2.2.2.1.1", INTEGER);
    add("iCWDMwaveLength1", ROOT+".2.2.2.2.1.2", STRING);
    add("iCWDMwaveLength2", ROOT+".2.2.2.2.1.3", STRING);
    add("iCWDMwaveLength3", ROOT+".2.2.2.2.1.4", STRING);
    add("iCWDMwaveLength4", ROOT+".2.2.2.2.1.5", STRING);
    add("iCWDMwaveLength5", ROOT+".2.2.2.2.1.6", STRING);
    add("iCWDMwaveLength6", ROOT+".2.2.2.2.1.7", STRING);
    add("iCWDMwaveLength7", ROOT+".2.2.2.2.1.8", STRING);
    add("iCWDMwaveLength8", ROOT+".2.2.2.2.1.9", STRING);
    add("iCWDMwaveLength9", ROOT+".2.2.2.2.1.10", STRING);
    add("iCWDMwaveLength10", ROOT+".2.2.2.2.1.11", STRING);
    add("iCWDMwaveLength11", ROOT+".2.2.2.2.1.12", STRING);
    add("iCWDMwaveLength12", ROOT+".2.2.2.2.1.13", STRING);
    add("iCWDMwaveLength13", ROOT+".2.2.2.2.1.14", STRING);
    add("iCWDMwaveLength14", ROOT+".2.2.2.2.1.15", STRING);
    add("iCWDMwaveLength15", ROOT+".2.2.2.2.1.16", STRING);
    add("iCWDMwaveLength16", ROOT+".2.2.2.2.1.17", STRING);

    // PT 表
    add("iPTChassis", ROOT+".2.2.3.1.1.1", INTEGER);
    // The PT info subtable .2.2.3.1.1 has 13 columns. The versions in columns 4 to 7 are STRING,
    // and the LED columns 8 to 13 are INTEGER.
    add("iPTSlot", ROOT+".2.2.3.1.1.2", INTEGER);
    add("iPTSide", ROOT+".2.2.3.1.1.3", INTEGER);
    add("iPTHWVer", ROOT+".2.2.3.1.1.4", STRING);
    add("iPTFWVer", ROOT+".2.2.3.1.1.5", STRING);
    add("iPTCPLDVer", ROOT+".2.2.3.1.1.6", STRING);
    add("iPTFPGAVer", ROOT+".2.2.3.1.1.7", STRING);
    add("iPTPwrLED", ROOT+".2.2.3.1.1.8", INTEGER);
    add("iPTSysLED", ROOT+".2.2.3.1.1.9", INTEGER);
    add("iPTPRISignalLED", ROOT+".2.2.3.1.1.10", INTEGER);
    add("iPTPRIWorkingLED", ROOT+".2.2.3.1.1.11", INTEGER);
    add("iPTSECSignalLED", ROOT+".2.2.3.1.1.12", INTEGER);
    add("iPTSECWorkingLED", ROOT+".2.2.3.1.1.13", INTEGER);
    // The PT port subtable .2.2.3.2.1 has 15 columns, all INTEGER.
    add("iPTPortActive", ROOT+".2.2.3.2.1.1", INTEGER);
    add("iPTWorkingPath", ROOT+".2.2.3.2.1.2", INTEGER);
    add("iPTPrimaryReceiveLight", ROOT+".2.2.3.2.1.3", INTEGER);
    add("iPTSecondaryReceiveLight", ROOT+".2.2.3.2.1.4", INTEGER);
    add("iPTPrimaryPwr", ROOT+".2.2.3.2.1.5", INTEGER);
    add("iPTSecondaryPwr", ROOT+".2.2.3.2.1.6", INTEGER);
    add("iPTPTMode", ROOT+".2.2.3.2.1.7", INTEGER);
    add("iPTPrimaryDetectLvl", ROOT+".2.2.3.2.1.8", INTEGER);
    add("iPTSecondaryDetectLvl", ROOT+".2.2.3.2.1.9", INTEGER);
    add("iPTPrimaryLinkAlm", ROOT+".2.2.3.2.1.10", INTEGER);
    add("iPTSecondaryLinkAlm", ROOT+".2.2.3.2.1.11", INTEGER);
    add("iPTForceWorkingPath", ROOT+".2.2.3.2.1.12", INTEGER);
    add("iPTRestoreTimer", ROOT+".2.2.3.2.1.13", INTEGER);
    add("iPTDeviceReset", ROOT+".2.2.3.2.1.14", INTEGER);
    add("iPTSetToDefault", ROOT+".2.2.3.2.1.15", INTEGER);

    // 16SP 表
    add("iDmux16SPChassis", ROOT+".2.2.4.1.1.1", INTEGER);
    // The 16SP group .2.2.4 repeats the PT column layout exactly, so only the group digit differs.
    // For example, iPTRestoreTimer is .2.2.3.2.1.13 and iDmux16SPRestoreTimer is .2.2.4.2.1.13.
    add("iDmux16SPSlot", ROOT+".2.2.4.1.1.2", INTEGER);
    add("iDmux16SPSide", ROOT+".2.2.4.1.1.3", INTEGER);
    add("iDmux16SPHWVer", ROOT+".2.2.4.1.1.4", STRING);
    add("iDmux16SPFWVer", ROOT+".2.2.4.1.1.5", STRING);
    add("iDmux16SPCPLDVer", ROOT+".2.2.4.1.1.6", STRING);
    add("iDmux16SPFPGAVer", ROOT+".2.2.4.1.1.7", STRING);
    add("iDmux16SPPwrLED", ROOT+".2.2.4.1.1.8", INTEGER);
    add("iDmux16SPSysLED", ROOT+".2.2.4.1.1.9", INTEGER);
    add("iDmux16SPPRISignalLED", ROOT+".2.2.4.1.1.10", INTEGER);
    add("iDmux16SPPRIWorkingLED", ROOT+".2.2.4.1.1.11", INTEGER);
    add("iDmux16SPSECSignalLED", ROOT+".2.2.4.1.1.12", INTEGER);
    add("iDmux16SPSECWorkingLED", ROOT+".2.2.4.1.1.13", INTEGER);
    // This port subtable mirrors PT columns 1 to 15 one for one, all INTEGER.
    add("iDmux16SPPortActive", ROOT+".2.2.4.2.1.1", INTEGER);
    add("iDmux16SPWorkingPath", ROOT+".2.2.4.2.1.2", INTEGER);
    add("iDmux16SPPrimaryReceiveLight", ROOT+".2.2.4.2.1.3", INTEGER);
    add("iDmux16SPSecondaryReceiveLight", ROOT+".2.2.4.2.1.4", INTEGER);
    add("iDmux16SPPrimaryPwr", ROOT+".2.2.4.2.1.5", INTEGER);
    add("iDmux16SPSecondaryPwr", ROOT+".2.2.4.2.1.6", INTEGER);
    add("iDmux16SPPTMode", ROOT+".2.2.4.2.1.7", INTEGER);
    add("iDmux16SPPrimaryDetectLvl", ROOT+".2.2.4.2.1.8", INTEGER);
    add("iDmux16SPSecondaryDetectLvl", ROOT+".2.2.4.2.1.9", INTEGER);
    add("iDmux16SPPrimaryLinkAlm", ROOT+".2.2.4.2.1.10", INTEGER);
    add("iDmux16SPSecondaryLinkAlm", ROOT+".2.2.4.2.1.11", INTEGER);
    add("iDmux16SPForceWorkingPath", ROOT+".2.2.4.2.1.12", INTEGER);
    add("iDmux16SPRestoreTimer", ROOT+".2.2.4.2.1.13", INTEGER);
    add("iDmux16SPDeviceReset", ROOT+".2.2.4.2.1.14", INTEGER);
    add("iDmux16SPSetToDefault", ROOT+".2.2.4.2.1.15", INTEGER);
    // The optical subtable .2.2.4.3.1 follows the CWDM optical layout: a count in column 1 and
    // sixteen STRING wavelengths in columns 2 to 17.
    add("iDmux16SPopticalInfoNum", ROOT+".2.2.4.3.1.1", INTEGER);
    add("iDmux16SPwaveLength1", ROOT+".2.2.4.3.1.2", STRING);
    add("iDmux16SPwaveLength2", ROOT+".2.2.4.3.1.3", STRING);
    add("iDmux16SPwaveLength3", ROOT+".2.2.4.3.1.4", STRING);
    add("iDmux16SPwaveLength4", ROOT+".2.2.4.3.1.5", STRING);
    add("iDmux16SPwaveLength5", ROOT+".2.2.4.3.1.6", STRING);
    add("iDmux16SPwaveLength6", ROOT+".2.2.4.3.1.7", STRING);
    add("iDmux16SPwaveLength7", ROOT+".2.2.4.3.1.8", STRING);
    add("iDmux16SPwaveLength8", ROOT+".2.2.4.3.1.9", STRING);
    add("iDmux16SPwaveLength9", ROOT+".2.2.4.3.1.10", STRING);
    add("iDmux16SPwaveLength10", ROOT+".2.2.4.3.1.11", STRING);
    add("iDmux16SPwaveLength11", ROOT+".2.2.4.3.1.12", STRING);
    add("iDmux16SPwaveLength12", ROOT+".2.2.4.3.1.13", STRING);
    add("iDmux16SPwaveLength13", ROOT+".2.2.4.3.1.14", STRING);
    add("iDmux16SPwaveLength14", ROOT+".2.2.4.3.1.15", STRING);
    add("iDmux16SPwaveLength15", ROOT+".2.2.4.3.1.16", STRING);
    add("iDmux16SPwaveLength16", ROOT+".2.2.4.3.1.17", STRING);

    // MD80DP 表
    add("iMD80DPChassis", ROOT+".2.2.5.1.1.1", INTEGER);
    // The MD80DP group .2.2.5 again repeats the PT info and port layouts column for column.
    add("iMD80DPSlot", ROOT+".2.2.5.1.1.2", INTEGER);
    add("iMD80DPSide", ROOT+".2.2.5.1.1.3", INTEGER);
    add("iMD80DPHWVer", ROOT+".2.2.5.1.1.4", STRING);
    add("iMD80DPFWVer", ROOT+".2.2.5.1.1.5", STRING);
    add("iMD80DPCPLDVer", ROOT+".2.2.5.1.1.6", STRING);
    add("iMD80DPFPGAVer", ROOT+".2.2.5.1.1.7", STRING);
    add("iMD80DPPwrLED", ROOT+".2.2.5.1.1.8", INTEGER);
    add("iMD80DPSysLED", ROOT+".2.2.5.1.1.9", INTEGER);
    add("iMD80DPPRISignalLED", ROOT+".2.2.5.1.1.10", INTEGER);
    add("iMD80DPPRIWorkingLED", ROOT+".2.2.5.1.1.11", INTEGER);
    add("iMD80DPSECSignalLED", ROOT+".2.2.5.1.1.12", INTEGER);
    add("iMD80DPSECWorkingLED", ROOT+".2.2.5.1.1.13", INTEGER);
    // The port subtable .2.2.5.2.1 has columns 1 to 15, all INTEGER, matching the PT and 16SP port
    // subtables.
    add("iMD80DPPortActive", ROOT+".2.2.5.2.1.1", INTEGER);
    add("iMD80DPWorkingPath", ROOT+".2.2.5.2.1.2", INTEGER);
    add("iMD80DPPrimaryReceiveLight", ROOT+".2.2.5.2.1.3", INTEGER);
    add("iMD80DPSecondaryReceiveLight", ROOT+".2.2.5.2.1.4", INTEGER);
    add("iMD80DPPrimaryPwr", ROOT+".2.2.5.2.1.5", INTEGER);
    add("iMD80DPSecondaryPwr", ROOT+".2.2.5.2.1.6", INTEGER);
    add("iMD80DPPTMode", ROOT+".2.2.5.2.1.7", INTEGER);
    add("iMD80DPPrimaryDetectLvl", ROOT+".2.2.5.2.1.8", INTEGER);
    add("iMD80DPSecondaryDetectLvl", ROOT+".2.2.5.2.1.9", INTEGER);
    add("iMD80DPPrimaryLinkAlm", ROOT+".2.2.5.2.1.10", INTEGER);
    add("iMD80DPSecondaryLinkAlm", ROOT+".2.2.5.2.1.11", INTEGER);
    add("iMD80DPForceWorkingPath", ROOT+".2.2.5.2.1.12", INTEGER);
    add("iMD80DPRestoreTimer", ROOT+".2.2.5.2.1.13", INTEGER);
    add("iMD80DPDeviceReset", ROOT+".2.2.5.2.1.14", INTEGER);
    add("iMD80DPSetToDefault", ROOT+".2.2.5.2.1.15", INTEGER);
    // The MD80DP optical subtable .2.2.5.3.1 holds only eight wavelengths, in columns 2 to 9,
    // against sixteen in the CWDM and 16SP groups.
    add("iMD80DPopticalInfoNum", ROOT+".2.2.5.3.1.1", INTEGER);
    add("iMD80DPwaveLength1", ROOT+".2.2.5.3.1.2", STRING);
    add("iMD80DPwaveLength2", ROOT+".2.2.5.3.1.3", STRING);
    add("iMD80DPwaveLength3", ROOT+".2.2.5.3.1.4", STRING);
    add("iMD80DPwaveLength4", ROOT+".2.2.5.3.1.5", STRING);
    add("iMD80DPwaveLength5", ROOT+".2.2.5.3.1.6", STRING);
    add("iMD80DPwaveLength6", ROOT+".2.2.5.3.1.7", STRING);
    add("iMD80DPwaveLength7", ROOT+".2.2.5.3.1.8", STRING);
    add("iMD80DPwaveLength8", ROOT+".2.2.5.3.1.9", STRING);

    // chassis firmware upgrade
    add("upgradeCardType", ROOT+".2.3.1", INTEGER);
    // The chassis firmware upgrade entries are scalars .2.3.1 through .2.3.6, with card type at
    // .2.3.1 just above. Slot, side and trigger are INTEGER, while the filename and status are
    // STRING.
    add("upgradeSlot", ROOT+".2.3.2", INTEGER);
    add("upgradeSide", ROOT+".2.3.3", INTEGER);
    add("upgradeIpFilename", ROOT+".2.3.4", STRING);
    add("upgradeTrigger", ROOT+".2.3.5", INTEGER);
    // upgradeSts is the last registration in init. Any entry added after it still needs to go
    // inside init to be registered with the others.
    add("upgradeSts", ROOT+".2.3.6", STRING);




    }
}
