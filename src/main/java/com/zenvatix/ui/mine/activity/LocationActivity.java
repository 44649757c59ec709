/*
 * Lets the user set their region either from the device's detected position or by picking from a
 * country list. On start it asks the presenter for the countries and configures and starts a
 * LocationClient, first asking for coarse-location permission on API 23 and above.
 * MyLocationListener fills address and country from each fix, and tapping the location row sends
 * them through the presenter. Picking a country opens ProvinceActivity or CityActivity with the
 * nested data as Serializable extras, or uploads the country name at once when it has no
 * subdivisions. The client is unregistered and stopped in onStop, which also posts address on the
 * EventBus, and is resumed in onRestart.
 */
package com.zenvatix.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mine.LocationContract;
import com.zenvatix.component.evenbus.LocationEvent;
import com.zenvatix.model.bean.CityInfo;
import com.zenvatix.model.bean.CountryInfo;
import com.zenvatix.model.bean.ProvinceInfo;
import com.zenvatix.presenter.mine.LocationPresenter;
import com.zenvatix.ui.mine.adapter.LocationAdapter;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.ScrollListView;
import com.zenvatix.widget.percent.PercentLinearLayout;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 位置信息
 */
public class LocationActivity extends BaseActivity<LocationContract.Presenter> implements LocationContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    PercentLinearLayout llLocation;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.lv_country)
    ScrollListView lvCountry;
    @BindView(R.id.activity_location_new)
    PercentLinearLayout activityLocationNew;
    /**
     * The same instance is registered in initEventAndData, unregistered in onStop and registered
     * again in onRestart, so each unregister call matches the listener that was added.
     */
    private MyLocationListener myListener;
    private LocationClient mLocationClient;
    /**
     * Holds "province city" from the last fix, or a country name set in chooseCountry. It stays
     * null until one of them sets it, and it is what onStop posts and the location row uploads.
     */
    private String address;
    /**
     * Set only by the location listener, so a country picked from the list never fills it.
     */
    private String country;


    @Override
    protected void initInject() {
        mPresenter = new LocationPresenter();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_location;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        tvTitle.setText(R.string.location_area);
        tvLocation.setText(R.string.locationing);

        //获取所有的国家和地区
        mPresenter.getCountryAndArea();

        //百度定位
        mLocationClient = new LocationClient(getApplicationContext());
        myListener = new MyLocationListener(mLocationClient);
        mLocationClient.registerLocationListener(myListener);
        // Options are applied here, before any start() call in this method, so the client starts
        // with address lookup already requested.
        initLocation();

        // Runtime permissions exist only from API 23. Below that the permission is granted at
        // install, so the client is started straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            // 检查是否有定位的权限
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // The request code is matched in onRequestPermissionsResult, which starts the
                // client only when the user grants the permission.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 127);
            } else {
                mLocationClient.start();
            }
        } else {
            //定位初始化
            mLocationClient.start();
        }
    }


    @Override
    protected void onStop() {
        // On every stop the current address is posted with the tag "location", even if no fix or
        // choice has set it yet. Unregistering and stopping keeps fixes from arriving while the
        // screen is not visible.
        super.onStop();
        //把当前位置传回去
        EventBus.getDefault().post(new LocationEvent(address,"location"));
        //取消百度定位
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mLocationClient.registerLocationListener(myListener);
        // The listener is always re-registered, but the client restarts only if permission is now
        // held, so a denial leaves the row showing its "locating" text.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationClient.start();
        }
    }


    @OnClick({R.id.iv_back, R.id.ll_location})
    public void onClick(View view) {
        // Both buttons close the screen. The location row uploads first, but only when a fix has
        // filled both address and country; before the first fix it simply closes.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_location:
                //上传定位结果
                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(country)) {
                    // The upload result arrives later in modifyResult, which calls finish() as
                    // well.
                    mPresenter.upDataLocation(address, country);
                }
                finish();
                break;
        }
    }

    /**
     * The path depends on the country's province list. If the first province has a null name, the
     * country is treated as having only cities, and CityActivity gets that entry's cities with
     * isProvince false. Otherwise ProvinceActivity gets the whole list. A country with no
     * provinces is uploaded directly. The screen finishes on every path.
     */
    private void chooseCountry(int position, View view, List<CountryInfo> countryInfos) {
        CountryInfo countryInfo = countryInfos.get(position);
        tvChoose.setText(countryInfo.getCountryName());
        List<ProvinceInfo> provinceInfoList = countryInfo.getCountryProvinces();
        if (provinceInfoList != null && provinceInfoList.size() > 0) {
            //进入二级页面
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Only the first element is checked. A list whose first entry is unnamed counts as a
            // city-only country even if later entries have names.
            if (provinceInfoList.get(0).getProvinceName() == null) {
                List<CityInfo> cityInfos = provinceInfoList.get(0).getProvinceCitys();
                intent.setClass(this, CityActivity.class);
                bundle.putString("country", countryInfo.getCountryName());
                // The cast throws ClassCastException if the list object does not implement
                // Serializable.
                bundle.putSerializable("citys", (Serializable) cityInfos);
                bundle.putBoolean("isProvince", false);
            } else {
                intent.setClass(this, ProvinceActivity.class);
                bundle.putString("country", countryInfo.getCountryName());
                bundle.putSerializable("provinces", (Serializable) provinceInfoList);
            }
            intent.putExtras(bundle);
            IntentUtil.startActivityAnim(LocationActivity.this, intent);
        }else{
            //只有国家信息的直接更新位置
            address = countryInfo.getCountryName();
            // The same name is sent as both address and country, because this country has no
            // province or city to add.
            mPresenter.upDataLocation(address,address);
        }
        // Runs right after starting the next screen or sending the upload. In the upload case
        // modifyResult also calls finish() when the result comes back.
        finish();
    }

    /**
     * 配置定位SDK参数
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        option.setIsNeedAddress(true);
        // The "all" address type together with the need-address flag makes each fix carry the
        // country, province and city names that MyLocationListener reads.
        option.setAddrType("all");
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode) {
            case 127: {
                // 如果权限请求被中断，grantResults 为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    //定位初始化
                    mLocationClient.start();
                } else {
                    // On denial only a toast is shown, and tvLocation keeps the "locating" text
                    // set in initEventAndData.
                    ToastUtils.show(getString(R.string.locationpermissions));
                    return;
                }
                return;
            }
        }
    }

    /**
     * Called by the presenter with the result of getCountryAndArea. The final local lets the click
     * listener index the same list the adapter shows, so a tapped position matches the row.
     */
    @Override
    public void refreshView(List<CountryInfo> list) {
        //存储所有的国家、省市
        final List<CountryInfo> countryInfos = list;
        //适配国家以及地区名称
        LocationAdapter locationAdapter = new LocationAdapter(this, countryInfos, R.layout.province_listitem, 0);
        lvCountry.setAdapter(locationAdapter);
        // Sizes lvCountry from its rows after the adapter is set; called before setAdapter, it
        // would have no rows to measure.
        locationAdapter.setListViewHeightBasedOnChildren(lvCountry);
        lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到省市页面
                chooseCountry(position, view, countryInfos);
            }
        });
    }

    @Override
    public void modifyResult(boolean result) {
        // Any upload from this screen ends here with a success or failure toast, then closes.
        if (result) {
            ToastUtils.show(R.string.update_success);
        }else {
            ToastUtils.show(R.string.updateFial);
        }
        finish();
    }

    /**
     * 实现百度定位回调声明
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        private LocationClient mLocClient;

        public MyLocationListener(LocationClient locClient) {
            this.mLocClient = locClient;
        }

        /**
         * Only when the app language is exactly "zh" or "zh_CH" is the fix shown. Otherwise the
         * current label and the location row are hidden, so no upload can be triggered from it. A
         * null fix is ignored.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if(bdLocation != null){
                if(ZimaUtils.getLanguage().equals("zh") || ZimaUtils.getLanguage().equals("zh_CH")){
                    //中文状态下才需要定位,其他语言不显示
                    if(bdLocation.getCountry() != null){
                        //获取到中国的省市需要去掉汉字
                        if(bdLocation.getProvince().endsWith("省") || bdLocation.getCity().endsWith("市")){
                            // Drops each name's own suffix when present: province 广东省 and city 广州市
                            // become 广东 and 广州.
                            String province = bdLocation.getProvince().endsWith("省") ? bdLocation.getProvince().substring(0,bdLocation.getProvince().length()-1) : bdLocation.getProvince();
                            String city = bdLocation.getCity().endsWith("市") ? bdLocation.getCity().substring(0,bdLocation.getCity().length()-1) : bdLocation.getCity();
                            // The display text puts the country first, but address leaves it out.
                            // For example, province 广东省 and city 广州市 show as "<country> 广东 广州" and
                            // store address "广东 广州".
                            tvLocation.setText(bdLocation.getCountry() + " " + province + " " + city);
                            address = province + " " + city;
                            country = bdLocation.getCountry();
                        }else {
                            // Neither name ends with its suffix, so both are kept exactly as the
                            // fix gives them.
                            tvLocation.setText(bdLocation.getCountry() + " " + bdLocation.getProvince() + " " + bdLocation.getCity());
                            address = bdLocation.getProvince() + " " + bdLocation.getCity();
                            country = bdLocation.getCountry();
                        }
                    }else {
                        // A fix with no country only changes the label; address and country keep
                        // whatever earlier fix set them.
                        tvLocation.setText(R.string.location_failed);
                    }
                }else {
                    tvCurrent.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                }
            }
        }
    }
}
