/*
 * Mutable record of one route-search entry: station identifiers, index range, step count, cost and
 * flags. toString shows only the id and the done flag.
 */
package com.dordafen.metro;

import java.util.ArrayList;

public final class RouteInfo {
   public String stationId;
   public String stationKey;
   public final ArrayList stationIds = new ArrayList();
   public boolean done;
   public int startIndex;
   public int endIndex;
   public int stepCount;
   public boolean hasFrom;
   public boolean hasTo;
   public int cost;

   @Override
   public String toString() {
      return "#" + stationId + ", done: " + done;
   }
}
