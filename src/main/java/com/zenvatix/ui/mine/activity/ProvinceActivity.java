/*
 * Shows the provinces of a country, received as the "provinces" and "country" extras from
 * LocationActivity, with an arrow on each row that has cities. Tapping a province with cities
 * opens CityActivity with the cities, province, country and isProvince true. Tapping one without
 * cities posts a LocationEvent with the province name and asks the presenter to upload province
 * and country. The screen finishes after either choice, and modifyResult toasts the upload outcome
 * and finishes again.
 */
package com.zenvatix.ui.mine.activity;

import android.content.Intent;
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
import com.zenvatix.base.contract.mine.ProvinceContract;
import com.zenvatix.component.evenbus.LocationEvent;
import com.zenvatix.model.bean.CityInfo;
import com.zenvatix.model.bean.ProvinceInfo;
import com.zenvatix.presenter.mine.ProvincePresenter;
import com.zenvatix.util.ToastUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 省/州列表页面
 */
public class ProvinceActivity extends BaseActivity<ProvinceContract.Presenter> implements ProvinceContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.provinceList)
    ListView provinceList;
    private List<ProvinceInfo> mProvinces;
    private String country;
    private String province;

    @Override
    protected void initInject() {
        mPresenter = new ProvincePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_province;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        //获取省/州列表
        Bundle bundle = getIntent().getExtras();
        // Unchecked cast of the extra. It throws NullPointerException if the activity is started
        // without extras, which LocationActivity always supplies.
        mProvinces = (List<ProvinceInfo>) bundle.getSerializable("provinces");
        country = bundle.getString("country");
        //展示所有的省份
        provinceList.setAdapter(new CommonAdapter<ProvinceInfo>(this, mProvinces, R.layout.province_listitem, 0) {
            @Override
            public void convert(ViewHolder holder, ProvinceInfo provinceInfo, int position) {
                // The row's iv_back image is the arrow. It shows only when the province has at
                // least one city and is hidden for a null or empty list.
                ImageView imageView = holder.getView(R.id.iv_back);
                if (provinceInfo.getProvinceCitys() != null && provinceInfo.getProvinceCitys().size() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                TextView t_province = holder.getView(R.id.province);
                t_province.setText(provinceInfo.getProvinceName());
            }
        });
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mProvinces directly, the same list and order the adapter was
                // given.
                List<CityInfo> cityInfos = mProvinces.get(position).getProvinceCitys();
                province = mProvinces.get(position).getProvinceName();
                if (cityInfos != null && cityInfos.size() > 0) {
                    Intent intent = new Intent();
                    Bundle bun = new Bundle();
                    intent.setClass(ProvinceActivity.this, CityActivity.class);
                    bun.putSerializable("citys", (Serializable) cityInfos);
                    bun.putString("province", province);
                    // true here, whereas LocationActivity passes false and no province when a
                    // country has only cities.
                    bun.putBoolean("isProvince", true);
                    bun.putString("country", country);
                    intent.putExtras(bun);
                    startActivity(intent);
                } else {
                    province = mProvinces.get(position).getProvinceName();
                    // The event is posted before the upload result is known, so subscribers see
                    // the province even if the upload later fails.
                    EventBus.getDefault().post(new LocationEvent(province, "location"));
                    mPresenter.upDataLocation(province, country);
                }
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void modifyResult(Boolean result) {
        if (result) {
            ToastUtils.show(R.string.update_success);
        } else {
            ToastUtils.show(R.string.updateFial);
        }
        finish();
    }
}
