/*
 * Stand-in for AMap location (com.amap.api.location.AMapLocationListener), a device service that
 * is not rebuilt here: receives a location fix or its failure.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
