/*
 * Lets the user pick a delivery address from map search results and hands it back to the screen
 * that opened this one. After location permission is granted, a single location fix fills the
 * upper list with places within 3000 metres of it. Typing a keyword searches the current city,
 * mCity, into a second list shown over the first. Choosing a city from the server's list refills
 * the upper list with that whole city. mCity comes from the incoming address, else from the first
 * nearby result, else from the city dialog. Tapping an item in either list posts a "searchaddress"
 * event with the built address and closes the screen.
 */
package com.shopping.android.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shopping.android.R;
import com.shopping.android.customview.dialog.ActionSheetDialog;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.model.AddressVO;
import com.shopping.android.model.EventBusModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 搜索收货地址：定位后列出附近地点，或按关键字在所选城市中搜索；选中后发送 "searchaddress" 并关闭
 */
@RuntimePermissions
public class AddressSearchListActivity extends BaseActivity {

    @BindView(R.id.address_edit)
    EditText addressEdit;
    @BindView(R.id.address_recyclerview)
    RecyclerView addressRecyclerview;
    @BindView(R.id.city_choise)
    TextView cityChoise;
    @BindView(R.id.search_recyclerview)
    RecyclerView searchRecyclerview;
    @BindView(R.id.rl_delete_keywords)
    RelativeLayout rl_delete_keywords;
    @BindView(R.id.back_laytout)
    LinearLayout backLaytout;
    @BindView(R.id.map)
    MapView mMapView;

    //传入的地址信息
    private AddressVO.DataBean.AddressListBean info;
    //当前城市
    private String mCity = "";
    private AMapLocationClient mLocationClient;
    //附近地点
    private BaseQuickAdapter<PoiItem, BaseViewHolder> mAddressAdapter;
    //搜索结果
    private BaseQuickAdapter<PoiItem, BaseViewHolder> mSearchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.address_search_list_activity;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        // Null when the opener sent no "info" extra; choiseAddress then uses an empty door number.
        info = (AddressVO.DataBean.AddressListBean) getIntent().getSerializableExtra("info");
        if (info != null && !TextUtils.isEmpty(info.getCity())) {
            mCity = info.getCity();
            cityChoise.setText(mCity);
        }
        // Both lists use the same item layout and the same tap behaviour, so a place tapped in
        // either list goes through choiseAddress.
        mAddressAdapter = getPoiAdapter(addressRecyclerview);
        mSearchAdapter = getPoiAdapter(searchRecyclerview);
        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a whitespace-only entry count as empty, so it hides the results
                // rather than searching.
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    // Hiding the list does not clear it, so the last keyword results stay in
                    // mSearchAdapter until the next search replaces them.
                    searchRecyclerview.setVisibility(View.GONE);
                    rl_delete_keywords.setVisibility(View.GONE);
                } else {
                    rl_delete_keywords.setVisibility(View.VISIBLE);
                    // A new search runs on every text change, and only the first page of 20
                    // results is asked for; its results replace the search list.
                    PoiSearch.Query query = new PoiSearch.Query(keyword, "", mCity);
                    query.setPageSize(20);
                    query.setPageNum(1);
                    poiSearch(query, null, mSearchAdapter);
                    searchRecyclerview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initHttpData() {
        // The PermissionsDispatcher helper runs getLocationData only once location permission is
        // granted, possibly after the system dialog returns through onRequestPermissionsResult.
        AddressSearchListActivityPermissionsDispatcher.getLocationDataWithPermissionCheck(this);
    }

    private BaseQuickAdapter<PoiItem, BaseViewHolder> getPoiAdapter(RecyclerView recyclerView) {
        // The adapter is held in a final local so the tap listener can read its own data; the
        // tapped position indexes that adapter's current list.
        final BaseQuickAdapter<PoiItem, BaseViewHolder> adapter = new BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.address_search_item, new ArrayList<PoiItem>()) {
            @Override
            protected void convert(BaseViewHolder helper, PoiItem item) {
                helper.setText(R.id.address_item_title, item.getTitle());
                helper.setText(R.id.address_item_snippet, item.getSnippet());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                choiseAddress(adapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return adapter;
    }

    /**
     * 定位，然后列出附近地点
     */
    @NeedsPermission({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    void getLocationData() {
        // The client and its listener are created once and reused by later calls, which only
        // restart locating.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Stopping on the first callback makes this a one-shot fix instead of
                    // continuous tracking.
                    mLocationClient.stopLocation();
                    // An error code of 0 means the fix succeeded; any other code leaves the nearby
                    // list empty and asks the user to search by text.
                    if (location.getErrorCode() == 0) {
                        PoiSearch.Query query = new PoiSearch.Query("", "", "");
                        query.setPageSize(20);
                        query.setPageNum(1);
                        // With an empty keyword and city, the search is limited only by the circle
                        // of radius 3000 metres around the fix.
                        poiSearch(query, new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 3000), mAddressAdapter);
                    } else {
                        showToast("定位失败，请输入地址搜索");
                    }
                }
            });
        }
        mLocationClient.startLocation();
    }

    private void poiSearch(PoiSearch.Query query, PoiSearch.SearchBound bound, final BaseQuickAdapter<PoiItem, BaseViewHolder> adapter) {
        PoiSearch poiSearch = new PoiSearch(this, query);
        // Without a bound, the query's keyword and city alone decide the results.
        if (bound != null) {
            poiSearch.setBound(bound);
        }
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Only result code 1000 fills the list; any other code keeps what the adapter
                // already shows.
                if (rCode == 1000) {
                    adapter.setNewData(result.getPois());
                    //定位所在城市
                    if (adapter == mAddressAdapter && TextUtils.isEmpty(mCity) && result.getPois().size() > 0) {
                        mCity = result.getPois().get(0).getCityName();
                        cityChoise.setText(mCity);
                    }
                }
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Maps the place onto the address model: the administrative area name becomes the district and
     * the place title becomes the street address.
     */
    private void choiseAddress(PoiItem item) {
        AddressVO.DataBean.AddressListBean bean = new AddressVO.DataBean.AddressListBean();
        bean.setProvince(item.getProvinceName());
        bean.setCity(item.getCityName());
        bean.setDistrict(item.getAdName());
        bean.setAddress(item.getTitle());
        // Longitude and latitude are stored as decimal strings built by string concatenation.
        bean.setLng("" + item.getLatLonPoint().getLongitude());
        bean.setLat("" + item.getLatLonPoint().getLatitude());
        bean.setDoor(info != null && info.getDoor() != null ? info.getDoor() : "");
        // The event is posted before the screen closes, so the subscriber receives the address
        // while this screen is still open.
        EventBus.getDefault().post(new EventBusModel("searchaddress", bean));
        removeActivity(this);
    }

    /**
     * 选择城市，列出该城市的地点
     */
    @OnClick(R.id.city_choise)
    public void onViewClicked() {
        // Expects a "data" array of objects with a "city" field; a missing array shows no dialog.
        // Failure and other statuses give no feedback.
        HttpUtils.POST("/api/publics/getCity.html", new HashMap<String, String>(), new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, Object o) {
                JSONArray cities = JSONObject.parseObject(json).getJSONArray("data");
                if (cities == null) {
                    return;
                }
                ActionSheetDialog dialog = new ActionSheetDialog(AddressSearchListActivity.this)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true);
                for (int i = 0; i < cities.size(); i++) {
                    // Each sheet item captures its own final city, so a tap selects the city that
                    // was listed on that item.
                    final String city = cities.getJSONObject(i).getString("city");
                    dialog.addSheetItem(city, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            mCity = city;
                            cityChoise.setText(mCity);
                            // Clearing the text runs the watcher with an empty keyword, which
                            // hides the keyword results and the clear button.
                            addressEdit.setText("");
                            PoiSearch.Query query = new PoiSearch.Query("", "", mCity);
                            query.setPageSize(20);
                            query.setPageNum(1);
                            // With mCity now set, this city-wide search refills the upper list but
                            // does not change the city again.
                            poiSearch(query, null, mAddressAdapter);
                        }
                    });
                }
                dialog.show();
            }

            @Override
            public void onOtherStatus(String json, String code) {

            }

            @Override
            public void onFailed(Throwable e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick({R.id.rl_delete_keywords, R.id.back_laytout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_delete_keywords:
                // Clearing through the text field lets the watcher hide the results and this
                // button.
                addressEdit.setText("");
                break;
            case R.id.back_laytout:
                removeActivity(this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to the dispatcher is what lets getLocationData run after the user
        // grants permission.
        AddressSearchListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Releases the location client only if getLocationData created one.
            mLocationClient.onDestroy();
        }
    }
}
