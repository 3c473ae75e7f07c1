// Stand-in for the Kochava attribution tracker, written from the game's calls. Nothing is sent
// anywhere: what the game sends is kept in static lists a test can read (and clear):
//   Tracker.configurations         each Configuration passed to configure(), in order
//   Tracker.limitAdTrackingSettings each value passed to setAppLimitAdTracking(), in order
//   Tracker.events                 each event sent after configure(), in order; an event sent as
//                                  sendEvent(name, data) is kept as an Event of type 0 with that name and data
// Events sent before configure() are dropped, as the tracker does before it is configured.
package com.kochava.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Tracker {
    public static final List<Configuration> configurations = Collections.synchronizedList(new ArrayList<>());
    public static final List<Boolean> limitAdTrackingSettings = Collections.synchronizedList(new ArrayList<>());
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    private Tracker() {
    }

    public static void configure(Configuration configuration) {
        configurations.add(configuration);
    }

    public static void setAppLimitAdTracking(boolean limit) {
        limitAdTrackingSettings.add(limit);
    }

    public static void sendEvent(Event event) {
        if (!configurations.isEmpty()) events.add(event);
    }

    public static void sendEvent(String name, String data) {
        Event event = new Event(0);
        event.name = name;
        event.data = data;
        sendEvent(event);
    }

    public static final class Configuration {
        public final Context context;
        public String appGuid;
        public boolean appLimitAdTracking;

        public Configuration(Context context) {
            this.context = context;
        }

        public Configuration setAppGuid(String guid) {
            appGuid = guid;
            return this;
        }

        public Configuration setAppLimitAdTracking(boolean limit) {
            appLimitAdTracking = limit;
            return this;
        }
    }

    /** An event: the game sends type 6 (purchase) and 12 (ad view); 0 marks one sent by name. */
    public static final class Event {
        public final int type;
        public String name;
        public double price;
        public String currency;
        public String data;

        public Event(int type) {
            this.type = type;
        }

        public Event setName(String value) {
            name = value;
            return this;
        }

        public Event setPrice(double value) {
            price = value;
            return this;
        }

        public Event setCurrency(String value) {
            currency = value;
            return this;
        }
    }
}
