// Stand-in for the AMap search SDK's geocoding result (address to point); nothing here asks for one.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
