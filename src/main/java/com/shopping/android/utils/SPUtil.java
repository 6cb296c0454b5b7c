package com.shopping.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.shopping.android.App;
import com.shopping.android.model.CategoryMenuVO;
import com.shopping.android.model.mg.GlobalModel;
import com.shopping.android.model.mg.UserDataModel;

/**
 * SharedPreferences of the app. Models are kept as JSON text: "user_data" (the logged-in user,
 * "" after logout), "global_para" (global parameters) and "TYPE_CATEGROY" (category menu).
 */
public class SPUtil {

    private static final String FILE_NAME = "shopping_sp";

    private static SharedPreferences getSp() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    private static <T> T getModel(String key, Class<T> clazz) {
        String json = getSp().getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, clazz);
    }

    /**
     * null when no user is logged in.
     */
    public static UserDataModel getUserDataModel() {
        return getModel("user_data", UserDataModel.class);
    }

    public static GlobalModel getGlobalModel() {
        return getModel("global_para", GlobalModel.class);
    }

    public static CategoryMenuVO getMenuModel() {
        return getModel("TYPE_CATEGROY", CategoryMenuVO.class);
    }
}
