/*
 * Shows a list of cities passed in through the intent extras and records the one the user picks as
 * their location. A tap builds an address string, putting the province name first when the list
 * belongs to a province. It then posts the address on EventBus as a LocationEvent and asks the
 * presenter to upload it with the country, and closes at once. modifyResult shows a success or
 * failure toast for the upload.
 */
package com.zenvatix.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.CommonAdapter;
import com.zenvatix.base.ViewHolder;
import com.zenvatix.base.contract.mine.CityContract;
import com.zenvatix.component.evenbus.LocationEvent;
import com.zenvatix.model.bean.CityInfo;
import com.zenvatix.presenter.mine.CityPresenter;
import com.zenvatix.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:城市列表
 */
public class CityActivity extends BaseActivity<CityContract.Presenter> implements CityContract.View {
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.cityList) ListView cityList;
    private CommonAdapter<CityInfo> mCommonAdapter;
    private boolean isProvince;
    private String address;
    private String province;
    private String country;

    @Override protected void initInject() {
        mPresenter = new CityPresenter();
    }

    @Override protected int getLayout() {
        return R.layout.activity_city;
    }

    @Override protected void initEventAndData() {
        super.initEventAndData();
        Bundle bundle = getIntent().getExtras();
        // A missing flag counts as false, so the address is then just the city name.
        isProvince = bundle.getBoolean("isProvince", false);
        province = bundle.getString("province");
        country = bundle.getString("country");
        // The same list backs the adapter and the click handler, so a row's position indexes it
        // directly.
        final List<CityInfo> citys = (List<CityInfo>) bundle.getSerializable("citys");
        tvTitle.setText(R.string.selectaddr);
        mCommonAdapter = new CommonAdapter<CityInfo>(this, citys, R.layout.province_listitem, 0) {
            @Override public void convert(ViewHolder holder, CityInfo cityInfo, int position) {
                // Each row reuses the province_listitem layout and hides its view with the
                // back-arrow id.
                holder.getView(R.id.iv_back).setVisibility(View.GONE);
                TextView tv_city = (TextView) holder.getView(R.id.province);
                tv_city.setText(cityInfo.getCityName());
            }
        };
        cityList.setAdapter(mCommonAdapter);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityInfo cityInfo = citys.get(position);
                if (isProvince) {
                    // For example, province "Hubei" and city "Wuhan" give "Hubei Wuhan"; the two
                    // parts are joined with a single space.
                    address = province + " " + cityInfo.getCityName();
                } else {
                    address = cityInfo.getCityName();
                }
                // Posted before the upload is even sent, so listeners get the new address whatever
                // the server answers.
                EventBus.getDefault().post(new LocationEvent(address, "location"));
                mPresenter.upDataLocation(address, country);
                // The screen closes without waiting for modifyResult.
                finish();
            }
        });
    }

    /**
     * Only passes through to the base class; nothing of this screen is released here.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({ R.id.iv_back }) public void onClick() {
        finish();
    }

    @Override public void modifyResult(Boolean aBoolean) {
        // A true result shows the success toast and a false one the failure toast. Both paths then
        // finish.
        if (aBoolean) {
            ToastUtils.show(R.string.update_success);
        } else {
            ToastUtils.show(R.string.updateFial);
        }
        finish();
    }
}
