/*
 * Binds rows of the device-share message list. Each row shows who shared which cloud id, when it
 * was shared, and a snapshot. Its accept and decline buttons call the presenter's setShareMsg with
 * the message's cloud id and a code of 1 or 2.
 */
package com.zenvatix.ui.mobell.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.util.DateUtil;

import com.alibaba.fastjson.JSONObject;
import com.zenvatix.R;
import com.zenvatix.base.CommonAdapter;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.ViewHolder;
import com.zenvatix.base.contract.mobell.DevShareMsgContract;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.util.MyBitmapUtils;

import java.util.List;

public class DevMsgShareAdapter extends CommonAdapter<DevMsgInfo> {
	private List<DevMsgInfo> mDevMsgInfoList;
	private Context mContext;
	private DevShareMsgContract.Presenter mPresenter;

	public DevMsgShareAdapter(Context context, List<DevMsgInfo> datas, int layoutId, int style,DevShareMsgContract.Presenter
			presenter) {
		super(context, datas, layoutId, style);
		mContext = context;
		mPresenter=presenter;
	}

	@Override
	public void convert(ViewHolder holder, final DevMsgInfo msgInfo, int position) {
		TextView userName = holder.getView(R.id.shareMsg_userName);
		TextView shareMsgTime = holder.getView(R.id.shareMsg_time);
		TextView yes = holder.getView(R.id.shareMsg_yes);
		TextView no =	holder.getView(R.id.shareMsg_no);


		ImageView ivShare = holder.getView(R.id.iv_share);


		// the sender's name is escaped so it cannot inject markup into the message
		userName.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(msgInfo.getUserName())) + "  "+mContext.getString(R.string.sharedevtome)
				+ "  <font color=\"#ff3f3f\">" + msgInfo.getCloudId() + "</font>"));
		shareMsgTime.setText(DateUtil.getCountryDate(msgInfo.getTimestamp()));

		// Content is parsed without a null or empty check, so every share message must carry a
		// JSON object string; a null snapshotUrl is passed to the loader as is.
		JSONObject parse = (JSONObject) JSONObject.parse(msgInfo.getContent());
		String snapshotUrl = parse.getString("snapshotUrl");
		// As in DevMsgAdapter, the presenter must extend RxPresenter for this cast to succeed.
		new MyBitmapUtils().disPlay(ivShare,snapshotUrl, (RxPresenter) mPresenter,msgInfo.getMsgId());

		// Yes sends code 1 and no sends code 2, each with the cloud id captured from this row's
		// message.
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPresenter.setShareMsg(msgInfo.getCloudId(),1);
			}
		});

		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPresenter.setShareMsg(msgInfo.getCloudId(),2);
			}
		});

	}
}
