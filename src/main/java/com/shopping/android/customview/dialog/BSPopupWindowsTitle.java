package com.shopping.android.customview.dialog;

import com.shopping.android.model.TreeVO;

/**
 * Category choice pop-up of the goods list; it reports the chosen node through TreeCallBack.
 */
public class BSPopupWindowsTitle {

    public interface TreeCallBack {
        void callback(TreeVO result);
    }
}
