/*
 * Receives the outcome of one query-generation request: it stores the query info on success or the
 * error text on failure in the shared result object, then tells the pending counter that this
 * request has finished.
 */
package app.ads.signals;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import com.ads.mediation.adapter.common.PendingCounter;

public class QueryCallback extends QueryInfoGenerationCallback {

  public PendingCounter callback;

  public QueryResult result;

  public QueryCallback(QueryResult result, PendingCounter callback) {
    this.callback = callback;
    this.result = result;
  }

  @Override
  public void onFailure(String errorMessage) {
    result.error = errorMessage;
    callback.done();
  }

  @Override
  public void onSuccess(QueryInfo queryInfo) {
    result.queryInfo = queryInfo;
    callback.done();
  }
}
