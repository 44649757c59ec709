/*
 * Renders one user row of a device-sharing list: nickname, user name, a circular avatar with a
 * random background color and the nickname's first character, and a sharing-status label chosen
 * from the user's flag.
 */
package com.zenvatix.ui.mobell.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.zenvatix.R;
import com.zenvatix.base.CommonAdapter;
import com.zenvatix.base.ViewHolder;
import com.zenvatix.model.bean.UserInfo;
import com.zenvatix.widget.CircleView;

import java.util.List;

/**
 * 共享设备适配器
 */

public class DevShareAdapter extends CommonAdapter<UserInfo> {

    private Context mContext;

    //头像颜色
    private String[] colorDec = {
        "#4da9eb",
        "#f7b55e",
        "#568aad",
        "#17c295",
        "#5f70a7",
        "#b38979"
    };

    /**
     * layoutId and style go straight to CommonAdapter.
     */
    public DevShareAdapter(Context context, List<UserInfo> datas, int layoutId , int style) {
        super(context, datas, layoutId , style );
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, UserInfo user, int position) {

        TextView nickName = holder.getView(R.id.share_nickName);
        TextView userPhone = holder.getView(R.id.share_userPhone);
        TextView shareStatus = holder.getView(R.id.share_status);
        CircleView ivHeader = holder.getView(R.id.iv_header);
        String mNickName = user.getNickname();
        nickName.setText(mNickName);
        userPhone.setText(user.getUserName());

        //随机色生成
        int randomTable = (int)(Math.random()*6);
        // Math.random() is below 1, so randomTable runs from 0 to 5 and always indexes one of the
        // six colors; the color is picked again on each bind, so a row can change color when
        // redrawn.
        ivHeader.setBackgroundColor(Color.parseColor(colorDec[randomTable]));
        // The avatar gets the first character of any non-empty nickname.
        if(mNickName != null && mNickName.length() >0){
            ivHeader.setText(mNickName.substring(0, 1));
        }else{
            ivHeader.setText("");
        }
        // getFlag must not return null, since equals is called on it.
        String flag = user.getFlag();
        // Flag "2" shows the shared text and "3" the waiting text; any other flag leaves the label
        // text unchanged.
        if(flag.equals("2")){
            shareStatus.setText(mContext.getString(R.string.yetshare));
        }else if(flag.equals("3")){
            shareStatus.setText(mContext.getString(R.string.waitshare));
        }
    }
}
