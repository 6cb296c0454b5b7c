/*
 * Stand-in for AMap search (com.amap.api.services.poisearch.PoiResult), a map service that is not
 * rebuilt here: one page of places found.
 */
package com.amap.api.services.poisearch;

import java.util.ArrayList;

public class PoiResult {

    private final ArrayList<PoiItem> pois;

    PoiResult(ArrayList<PoiItem> pois) {
        this.pois = pois;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
