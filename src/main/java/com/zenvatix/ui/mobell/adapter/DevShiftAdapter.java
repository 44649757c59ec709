/*
 * Renders one user row of a device-transfer list with the same avatar and name layout as the
 * sharing list, but with a shift action as the status label. Tapping the label opens a
 * confirmation dialog. Confirming calls the presenter's shiftDev with that row's user name and the
 * cloud id given at construction, then dismisses the dialog.
 */
package com.zenvatix.ui.mobell.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zenvatix.R;
import com.zenvatix.base.CommonAdapter;
import com.zenvatix.base.ViewHolder;
import com.zenvatix.base.contract.mobell.DevShiftContract;
import com.zenvatix.model.bean.UserInfo;
import com.zenvatix.util.DailogUtil;
import com.zenvatix.widget.CircleView;
import com.zenvatix.widget.dailog.SweetAlertDialog;

import java.util.List;

/**
 * 转移设备适配器
 */

public class DevShiftAdapter extends CommonAdapter<UserInfo> {

    private Context mContext;
    /**
     * Cloud id of the device being transferred, shared by every row's action.
     */
    private String mClouId;
    private DevShiftContract.Presenter mPresenter;

    //头像颜色
    private String[] colorDec = {
            "#4da9eb",
            "#f7b55e",
            "#568aad",
            "#17c295",
            "#5f70a7",
            "#b38979"
    };

    public DevShiftAdapter(Context context, List<UserInfo> datas, int layoutId , int style ,
                           String cloudId , DevShiftContract.Presenter presenter) {
        super(context, datas, layoutId , style );
        mContext = context;
        mClouId = cloudId;
        mPresenter = presenter;
    }

    @Override
    public void convert(ViewHolder holder, final UserInfo user, int position) {

        TextView nickName = holder.getView(R.id.share_nickName);
        TextView userPhone = holder.getView(R.id.share_userPhone);
        TextView shareStatus = holder.getView(R.id.share_status);
        CircleView ivHeader = holder.getView(R.id.iv_header);

        String mNickName = user.getNickname();
        nickName.setText(mNickName);
        userPhone.setText(user.getUserName());

        //随机色生成
        int randomTable = (int)(Math.random()*6);
        // randomTable is 0..5 because Math.random() is below 1, so it always picks one of the six
        // colors, chosen again on each bind.
        ivHeader.setBackgroundColor(Color.parseColor(colorDec[randomTable]));
        if(mNickName != null && mNickName.length() >0){
            ivHeader.setText(mNickName.substring(0, 1));
        }else{
            ivHeader.setText("");
        }

        // Every row gets the same color and text, so a recycled view needs no reset here.
        shareStatus.setTextColor(ContextCompat.getColor(mContext , R.color.title_app_yes));
        shareStatus.setText(mContext.getString(R.string.shift));
        // The listener captures this row's user, which is why user is final, and replaces any
        // listener left from an earlier bind of the view.
        shareStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailogUtil.exitDialog(mContext, mContext.getString(R.string.areyousureshift), mContext.getString(R.string.shiftdevinfohint)
                        , new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The transfer request is sent before the dialog closes; handling the
                        // outcome is left to the presenter.
                        mPresenter.shiftDev(user.getUserName() , mClouId);
                        sDialog.dismiss();
                    }
                });
            }
        });

    }
}
