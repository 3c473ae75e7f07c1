/*
 * Holds one ad unit's query outcome: its id, plus the generated query info or an error message.
 */
package app.ads.signals;

import com.google.android.gms.ads.query.QueryInfo;

public class QueryResult {

  public String adUnitId;
  public QueryInfo queryInfo;
  public String error;

  public QueryResult(String adUnitId) {
    this.adUnitId = adUnitId;
  }
}
