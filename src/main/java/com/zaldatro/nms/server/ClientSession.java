/*
 * Holds one logged-in client's identity and login time, together with a queue of events waiting to
 * be fetched. Producers call addEvent, which drops a repeated event that has no data and the same
 * type as the last one; the client drains the queue through getEvents, which also sets kicked
 * true.
 */
package com.zaldatro.nms.server;

import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.setup.Debug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class ClientSession
{
    /**
     * Orders sessions by ascending time, oldest first.
     */
    public static class Comparator implements java.util.Comparator<ClientSession>
    {
        @Override
        public int compare(ClientSession o1, ClientSession o2)
        {
            return o1.time > o2.time ? 1 : -1;
        }
    }

    public int uid;
    public String username;
    public String id;
    public String host;
    public long time;
    public boolean kicked;
    private List<NMSClientEventImpl> lsEvents = Collections.synchronizedList(new ArrayList<NMSClientEventImpl>());

    /**
     * Takes the start time from the caller; kicked stays false and id stays null.
     */
    public ClientSession(int uid, String username, String host, long time)
    {
        this.uid = uid;
        this.username = username;
        this.host = host;
        this.time = time;
    }

    /**
     * Stamps the current time and starts with kicked true.
     */
    public ClientSession(int uid, String username, String id, String host)
    {
        this.uid = uid;
        this.username = username;
        this.id = id;
        this.host = host;
        this.time = System.currentTimeMillis();
        this.kicked = true;
    }

    public Vector<Object> toTableData()
    {
        Vector<Object> vtData = new Vector<Object>();
        vtData.add(username);
        vtData.add(host);
        // Minutes since time, truncated by integer division, so 125000 ms gives 2.
        vtData.add((System.currentTimeMillis() - time) / 60000L);
        return vtData;
    }

    public void addEvent(NMSClientEventImpl event)
    {
        synchronized (lsEvents)
        {
            // The check and the add run under one lock, because the synchronized list protects
            // each call but not the pair. Only the last entry is compared, so a sequence of types
            // A, B, A is kept in full.
            int size = lsEvents.size();
            // An event without data that repeats the type of the last queued event is dropped.
            if (event.data == null && size > 0 && event.type == lsEvents.get(size - 1).type) return;
            lsEvents.add(event);
        }
    }

    /**
     * Returns every queued event in order and empties the queue in one locked step, so an event
     * added at the same time lands either in this batch or in the next.
     */
    public NMSClientEventImpl[] getEvents()
    {
        kicked = true;
        NMSClientEventImpl[] events = null;
        synchronized (lsEvents)
        {
            events = lsEvents.toArray(new NMSClientEventImpl[0]);
            lsEvents.clear();
        }
        Debug.print(false, String.format("Get event. %s:%s, events:%s", host, username, events.length));
        return events;
    }
}
