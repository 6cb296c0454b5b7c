/*
 * Wraps one city name, set once by the constructor and read only afterwards.
 */
package com.shopping.android.model.cityselected;

public class MeiTuanBean {

    private String city;

    public MeiTuanBean(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
