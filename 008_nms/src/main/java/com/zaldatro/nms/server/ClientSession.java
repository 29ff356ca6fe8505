/*
 * Holds one connected client's identity and login time, plus a queue of events waiting for that
 * client. Producers call addEvent, which merges back-to-back events that carry no data and share a
 * type. The client empties the queue with getEvents. Both methods lock the list, so an add and a
 * drain never interleave.
 */
package com.zaldatro.nms.server;

import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.setup.Debug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * ClientSession: 클라이엉트 정보와 Event 를 저장하는 Class
 */

public class ClientSession {
    public String username, id, host;
    public long time;
    public boolean kicked;

    public static class Comparator implements java.util.Comparator<ClientSession> {
        @Override
        public int compare(ClientSession o1, ClientSession o2) {
            return o1.time > o2.time ? 1 : -1;
        }
    }

    private List<NMSClientEventImpl> lsEvents = Collections.synchronizedList(new ArrayList<NMSClientEventImpl>());

    /**
     * This form leaves id null and kicked false.
     */
    public ClientSession(String username, String host, long time) {
        this.username = username;
        this.host = host;
        this.time = time;
    }

    /**
     * Stamps the current time and starts with kicked set.
     */
    public ClientSession(String username, String id, String host) {
        this.username = username;
        this.id = id;
        this.host = host;
        this.time = System.currentTimeMillis();
        this.kicked = true;
    }

    public Vector<Object> toTableData() {
        Vector<Object> vtData = new Vector<Object>();
        vtData.add(username);
        vtData.add(host);
        // Counts whole minutes since time, so 150000 ms gives 2.
        vtData.add((System.currentTimeMillis() - time) / 60000);
        return vtData;
    }

    // 클라이언트 이벤트 추가
    public void addEvent(NMSClientEventImpl event) {
        synchronized (lsEvents) {
            int size = lsEvents.size();
            // An event without data is dropped when the last queued event has the same type, so
            // repeated notifications in a row collapse into one.
            if(event.data == null && size > 0) {
                NMSClientEventImpl last = lsEvents.get(size -1);
                if(event.type == last.type) return;
            }
            lsEvents.add(event);
        }
    }

    public NMSClientEventImpl[] getEvents() {
        // Every drain marks the session as kicked.
        kicked = true;
        NMSClientEventImpl[] events = null;
        synchronized (lsEvents) {
            events = lsEvents.toArray(new NMSClientEventImpl[0]);
            lsEvents.clear();
        }
        Debug.print(false, String.format("Get event. %s:%s, events:%s", host, username, events.length));
        return events;
    }

}
