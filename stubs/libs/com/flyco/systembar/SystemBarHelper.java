/*
 * Stand-in for FlycoSystemBar (com.flyco.systembar.SystemBarHelper): lets the window's content run
 * under a see-through status bar, darkened by the given alpha.
 */
package com.flyco.systembar;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SystemBarHelper {

    /** alpha 0 = fully transparent status bar, 1 = black. */
    public static void immersiveStatusBar(Window window, float alpha) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb((int) (Math.max(0f, Math.min(1f, alpha)) * 255), 0, 0, 0));
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
