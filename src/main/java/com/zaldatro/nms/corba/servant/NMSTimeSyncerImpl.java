/*
 * Gives a time syncer an empty address and empty, not null, lists, and maps the three sync modes
 * to display names.
 */
package com.zaldatro.nms.corba.servant;

public class NMSTimeSyncerImpl extends NMSTimeSyncer
{
  public static final int SYNCER_DISABLE = 0;
  public static final int SYNCER_NTP = 1;
  public static final int SYNCER_EMS = 2;

  public NMSTimeSyncerImpl()
  {
    this.ntpServerIP = "";
    this.agentSyncByNTP = new int[0];
    this.agentSyncByEMS = new int[0];
  }

  /**
   * For example, 1 gives "Sync. with NTP Server"; codes outside 0 to 2 give an empty string.
   */
  public static String getSyncTypeName(int type)
  {
    switch (type)
    {
    case 0:
      return "Disable";
    case 1:
      return "Sync. with NTP Server";
    case 2:
      return "Sync. with EMS Server";
    }
    return "";
  }
}
