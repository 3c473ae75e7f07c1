package app.ads.signals;

import java.util.HashMap;
import java.util.Map;

/**
 * The query of each ad unit, keyed by ad unit id, for the signal reporter to send.
 */
public class SignalRegistry {

  public Map<String, QueryResult> queries = new HashMap<>();
}
