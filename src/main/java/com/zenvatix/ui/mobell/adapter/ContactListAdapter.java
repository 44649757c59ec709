package com.zenvatix.ui.mobell.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvatix.R;
import com.zenvatix.base.contract.mobell.AddDevShareContract;
import com.zenvatix.model.bean.ContactBean;
import com.zenvatix.widget.contact.QuickAlphabeticBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Phone contacts offered for sharing a device. A letter header shows on the first row of each
 * letter, and the alphabet bar is given the first position of every letter. Numbers already in
 * shareUsers are marked and cannot be picked again. Picking a contact returns it to the share
 * screen with result 11, or, when a shift extra was given, hands the device over to that number
 * through the presenter.
 */
public class ContactListAdapter extends BaseAdapter {
    private Activity mActivity;
    private AddDevShareContract.Presenter mPresenter;
    private List<ContactBean> mList;
    private Map<String, String> mShareUsers;
    private QuickAlphabeticBar mAlphabeticBar;
    private String mShift;
    private String mCloudId;
    /**
     * First position of each letter; a row without a letter counts as "#".
     */
    private Map<String, Integer> mAlphaIndexer;

    public ContactListAdapter(Activity activity, AddDevShareContract.Presenter presenter, List<ContactBean> list,
                              Map<String, String> shareUsers, QuickAlphabeticBar alphabeticBar, String shift, String cloudId) {
        this.mActivity = activity;
        this.mPresenter = presenter;
        this.mShareUsers = shareUsers;
        this.mAlphabeticBar = alphabeticBar;
        this.mShift = shift;
        this.mCloudId = cloudId;
        setList(list);
    }

    public void updateListView(List<ContactBean> list) {
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<ContactBean> list) {
        this.mList = list;
        mAlphaIndexer = new HashMap<>();
        for (int i = getCount() - 1; i >= 0; i--) {
            mAlphaIndexer.put(getLetter(i), i);
        }
        mAlphabeticBar.setAlphaIndexer(mAlphaIndexer);
    }

    private String getLetter(int position) {
        String letters = mList.get(position).sortLetters;
        if (letters == null || letters.length() == 0 || !Character.isLetter(letters.charAt(0))) {
            return "#";
        }
        return String.valueOf(Character.toUpperCase(letters.charAt(0)));
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_contact, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) view.findViewById(R.id.contact_alpha);
            holder.tvName = (TextView) view.findViewById(R.id.contact_name);
            holder.tvNumber = (TextView) view.findViewById(R.id.contact_number);
            holder.tvShared = (TextView) view.findViewById(R.id.contact_shared);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ContactBean contact = mList.get(position);
        String letter = getLetter(position);
        if (mAlphaIndexer.get(letter) == position) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(letter);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(contact.getDesplayName());
        holder.tvNumber.setText(contact.getPhoneNum());
        final String number = contact.getPhoneNum() == null ? "" : contact.getPhoneNum().replace(" ", "");
        boolean shared = mShareUsers != null && mShareUsers.containsKey(number);
        holder.tvShared.setVisibility(shared ? View.VISIBLE : View.GONE);
        view.setOnClickListener(shared ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShift != null) {
                    // Same user-name form as a share: country code, a dash, then the number.
                    mPresenter.shiftDev("+86-" + number, mCloudId);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("contact", contact);
                    mActivity.setResult(11, intent);
                    mActivity.finish();
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        TextView tvNumber;
        TextView tvShared;
    }
}
