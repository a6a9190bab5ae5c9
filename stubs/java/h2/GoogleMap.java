// Stand-in for Google Maps' GoogleMap under the name metro's MapReadyListener uses (play-services-maps is not served); the map fragments hand out this class.
package h2;

public class GoogleMap extends h_2 {
}
