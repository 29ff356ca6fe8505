/*
 * Polls SFP transmit power, receive power and temperature plus remote card types for a 2000EAS
 * device in one SNMP batch, and turns the readings into PmParameter records. getParameters fetches
 * all varbinds at once and indexes the non-empty values by OID string. It then reads local ports
 * through getLocal_2000EAS, and sides 1 to 4 through getRemote_2000EAS, which takes its fiber
 * count and model from each side's card type. Both helpers look up the same map, using the
 * device's resolved MIB OID plus index suffixes.
 */
package com.zaldatro.nms.server.performance;

import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_2000EAS;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.db.DbDataPmParameter.PmParameter;
import com.zaldatro.nms.device.FRM220A_2000EAS.CardType_2000EAS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class Performance_2000EAS extends Performance {

    public Performance_2000EAS(PmPoller.ThreadPmPoll p, NMSAgentImpl nms) {
        super(p, nms);
    }

    @Override
    public Vector<PmParameter> getParameters() {
        Vector<PmParameter> vtParameters = new Vector<PmParameter>();
        ArrayList<String> lsOids = new ArrayList<String>();

        lsOids.add("iSfpTXPower");
        lsOids.add("iSfpRXPower");
        lsOids.add("iSfpTemperature");

        lsOids.add("i2000easCardType");
        lsOids.add("i2000easSfpTXPower");
        lsOids.add("i2000easSfpRXPower");
        lsOids.add("i2000easSfpTemperature");

        SnmpVarBind[] varbinds = poller.getParamValues(device, lsOids.toArray(new String[0]));
        // An empty or failed poll yields null, not an empty vector.
        if (null == varbinds || varbinds.length == 0) {
            return null;
        }

        HashMap<String, String> hmValues = new HashMap<String, String>();
        for (SnmpVarBind varbind : varbinds) {
            String oid = varbind.getObjectID().toString();
            String value = varbind.getVariable().toString();
            // Empty values are dropped, so later lookups see null and skip that reading.
            if (value.length() != 0) {
                hmValues.put(oid, value);
            }
        }

        // get local param
        int deviceType = device.deviceType;
        int side = 0; // 本侧
        vtParameters.addAll(this.getLocal_2000EAS(deviceType, side, hmValues));

        // get remote param
        for (int i = 1; i <= 4; ++i) {
            String type = hmValues.get(
                    device.getMibOid("i2000easCardType") + "." + i);

            // Sides with no card type reported are skipped entirely.
            if (type != null) {

                // A non-numeric card type value throws NumberFormatException and aborts the whole
                // call.
                CardType_2000EAS ctype = CardType_2000EAS.getType(Integer.parseInt(type));

                // get params
                vtParameters.addAll(this.getRemote_2000EAS(ctype, i, hmValues));
            }
        }

        // Callers get null rather than an empty vector when nothing was collected.
        return vtParameters.size() == 0 ? null : vtParameters;

    }

    private ArrayList<PmParameter> getLocal_2000EAS(int type, int side, HashMap<String, String> hmValues) {

        // The device must be an EmsAgent_FRM220A_2000EAS, or this cast throws ClassCastException.
        int ports = ((EmsAgent_FRM220A_2000EAS) device).getFibers();
        ArrayList<PmParameter> ls = new ArrayList<PmParameter>();

        for (int i = 1; i <= ports; ++i) {
            String powerTx = hmValues.get(device.getMibOid("iSfpTXPower") + "." + i);
            if (powerTx != null && !powerTx.equals("None")) {
                // Only the first space-separated token is kept, for example "-5.2 dBm" becomes
                // "-5.2"; codes 7, 8 and 9 go with TX, RX and temperature.
                ls.add(new PmParameter(0, 0, side, type, 7, i, powerTx.split(" ")[0]));
            }

            String powerRx = hmValues.get(device.getMibOid("iSfpRXPower") + "." + i);
            if (powerRx != null && !powerRx.equals("None")) {
                ls.add(new PmParameter(0, 0, side, type, 8, i, powerRx.split(" ")[0]));
            }

            String temp = hmValues.get(device.getMibOid("iSfpTemperature") + "." + i);
            if (temp != null && !temp.equals("None")) {
                ls.add(new PmParameter(0, 0, side, type, 9, i, temp.split(" ")[0]));
            }
        }

        return ls;
    }

    private ArrayList<PmParameter> getRemote_2000EAS(CardType_2000EAS type, int side, HashMap<String, String> hmValues) {

        // The remote model, not the local device type, is recorded with each reading.
        int fibers = type.getFibers();
        int model = type.getModel();
        ArrayList<PmParameter> ls = new ArrayList<PmParameter>();

        for (int i = 1; i <= fibers; ++i) {

            // Keys carry side then fiber, for example side 2, fiber 1 gives the OID plus ".2.1".
            String powerTx = hmValues.get(device.getMibOid("i2000easSfpTXPower") + "." + side + "." + i);
            // Remote readings of "0" are treated as absent and are stored unsplit, unlike the
            // local "None" check.
            if (powerTx != null && !powerTx.equals("0")) {
                ls.add(new PmParameter(0, 0, side, model, 7, i, powerTx));

            }

            String powerRx = hmValues.get(device.getMibOid("i2000easSfpRXPower") + "." + side + "." + i);
            if (powerRx != null && !powerRx.equals("0")) {
                ls.add(new PmParameter(0, 0, side, model, 8, i, powerRx));
            }

            String temp = hmValues.get(device.getMibOid("i2000easSfpTemperature") + "." + side + "." + i);
            if (temp != null && !temp.equals("0")) {
                ls.add(new PmParameter(0, 0, side, model, 9, i, temp));
            }

        }

        return ls;
    }
}
