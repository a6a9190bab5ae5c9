// Stand-in for Google Maps' GoogleMap under its R8 name (play-services-maps is not served); MapController holds its members.
package h2;

import mapcontrol.MapController;

public class h_2 extends MapController {
}
