/*
 * Gson model of an address list answer. It holds the message, the count and page as strings, and
 * the address rows. Gson fills the private fields directly, so fields without setters, such as id
 * and the receiver fields, are still read from the JSON. The setters cover the location fields and
 * the default flag, so a row can be changed in memory after it is parsed.
 */
package com.shopping.android.model;

import java.io.Serializable;
import java.util.List;

public class AddressVO {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Text, not a number; any comparison with page is done on strings.
         */
        private String count;
        private List<AddressListBean> list;
        private String page;

        public String getCount() {
            return count;
        }

        public List<AddressListBean> getList() {
            return list;
        }

        public String getPage() {
            return page;
        }

        /**
         * Serializable so a row can be put into an Intent or a Bundle as a whole object.
         */
        public static class AddressListBean implements Serializable {

            private String address;
            private String city;
            private String district;
            private String door;
            /**
             * Read-only: rows keep the id given by the server.
             */
            private String id;
            /**
             * Latitude and longitude are kept as the server's text and parsed, if at all, by the
             * reader.
             */
            private String lat;
            private String lng;
            private String province;
            private String receiver_address;
            private String receiver_mobile;
            private String receiver_name;
            /**
             * The default flag as the server's text; setIs_default changes only this in-memory
             * copy.
             */
            private String is_default;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getDoor() {
                return door;
            }

            public void setDoor(String door) {
                this.door = door;
            }

            public String getId() {
                return id;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getReceiver_address() {
                return receiver_address;
            }

            public String getReceiver_mobile() {
                return receiver_mobile;
            }

            public String getReceiver_name() {
                return receiver_name;
            }

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }
        }
    }
}
