/*
 * Gathers ad query strings for interstitial and rewarded ad units and reports them to a handler as
 * one JSON string. For each id, collectSignals adds one to a counter and calls requestQuery.
 * requestQuery records a QueryResult in the registry and starts query generation, whose callback
 * fills that result and marks it done. The SignalReporter is attached to the counter as its
 * completion action. It builds an id-to-query map from the registry and passes it to the handler.
 */
package app.ads.signals;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.ads.mediation.adapter.common.PendingCounter;
import com.ads.mediation.adapter.common.signals.SignalSource;

public class SignalCollector implements SignalSource {

  /**
   * Static, and replaced with a new map on every report, so it always holds the most recent
   * report.
   */
  public static Map<String, String> signals;

  public static SignalRegistry registry;

  public class SignalReporter implements Runnable {

    public SignalsHandler handler;

    public SignalReporter(SignalsHandler handler) {
      this.handler = handler;
    }

    @Override
    public void run() {
      signals = new HashMap<>();
      String err = null;
      // Reads every entry in the registry's query map, not only the ids requested by the current
      // call.
      for (Map.Entry<String, QueryResult> e : registry.queries.entrySet()) {
        QueryResult r = e.getValue();
        // A unit whose generation failed still gets a key, with a null value; a repeated ad unit
        // id keeps only the value written last.
        signals.put(r.adUnitId, r.queryInfo != null ? r.queryInfo.getQuery() : null);
        // If several units failed, the error seen last in iteration order is the one kept.
        if (r.error != null) err = r.error;
      }
      if (signals.size() > 0) {
        JSONObject json = new JSONObject(signals);
        handler.onSignalsCollected(json.toString());
      } else {
        if (err == null) handler.onSignalsCollected("");
        else handler.onSignalsCollectionFailed(err);
      }
    }
  }

  public SignalCollector(SignalRegistry registry) {
    this.registry = registry;
  }

  @Override
  public void collectSignals(
      Context ctx,
      String[] interstitialIds,
      String[] rewardedAdIds,
      SignalsHandler signalsHandlerCallback) {

    PendingCounter ctr = new PendingCounter();

    for (String id : interstitialIds) {
      ctr.add();
      requestQuery(ctx, id, AdFormat.INTERSTITIAL, ctr);
    }

    for (String id : rewardedAdIds) {
      ctr.add();
      requestQuery(ctx, id, AdFormat.REWARDED, ctr);
    }

    SignalReporter reporter = new SignalReporter(signalsHandlerCallback);
    // Attached only after every request has been started.
    ctr.onComplete = reporter;
    // Nothing was requested, so report right away
    if (ctr.count <= 0) {
      reporter.run();
    }
  }

  public final void requestQuery(Context ctx, String id, AdFormat adFormat, PendingCounter ctr) {
    AdRequest adRequest = new AdRequest.Builder().build();
    QueryResult result = new QueryResult(id);
    QueryCallback cb = new QueryCallback(result, ctr);
    // Registered before generation starts, so the callback's result object is already in the map;
    // a repeated id replaces the earlier entry.
    registry.queries.put(id, result);
    QueryInfo.generate(ctx, adFormat, adRequest, cb);
  }
}
