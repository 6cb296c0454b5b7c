/*
 * Stand-in for AMap location (com.amap.api.location.AMapLocation), a device service that is not
 * rebuilt here: a position, or an error code when none is known (0 = success, 12 = no location or
 * no permission). There is no geocoder, so it carries no address.
 */
package com.amap.api.location;

public class AMapLocation {

    private final int errorCode;
    private final double latitude;
    private final double longitude;

    AMapLocation(int errorCode, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
