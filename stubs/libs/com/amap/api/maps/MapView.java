/*
 * Stand-in for AMap (com.amap.api.maps.MapView), a map service that is not rebuilt here: a plain
 * view that draws no map.
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
