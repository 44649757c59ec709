/*
 * Lists the phone's contacts with a search box and an alphabet scroll bar, for picking who to
 * share a device with. The intent supplies the existing share users, a shift string and the
 * DeviceInfo. These are stored before any adapter is built, because the adapter needs them.
 * Contacts are loaded off the UI thread by an AsyncQueryHandler and reduced to one ContactBean per
 * contact id. The result replaces the empty list that was bound at start-up. refreshView drops the
 * device from RingFragment.Devs and closes the screen once the presenter reports success.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.AddDevShareContract;
import com.zenvatix.model.bean.ContactBean;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.presenter.mobell.AddDevSharePresenter;
import com.zenvatix.ui.main.fragment.RingFragment;
import com.zenvatix.ui.mobell.adapter.ContactListAdapter;
import com.zenvatix.util.PermissionUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.NotEmojiEditText;
import com.zenvatix.widget.contact.QuickAlphabeticBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddDevShareActivity extends BaseActivity<AddDevShareContract.Presenter> implements AddDevShareContract.View {
    @BindView(R.id.contact_list)
    ListView contactList;
    @BindView(R.id.searchContact)
    NotEmojiEditText searchContact;
    @BindView(R.id.fast_scroller)
    QuickAlphabeticBar fastScroller;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private List<ContactBean> cbList;
    private Map<String, String> mShareUsers; //分享的用户列表
    private ContactListAdapter adapter;
    private MyAsyncQueryHandler asyncQueryHandler; // 异步查询数据库类对象
    private String mShift;
    private DeviceInfo mDevInfo; //分享的设备是哪个
    /**
     * Extra column added to the projection; it is read back by name with getColumnIndex rather
     * than by position.
     */
    private static final String PHONE_BOOK_LABLE = "phonebook_label";

    @Override
    protected void initInject() {
        mPresenter = new AddDevSharePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_dev_share;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The contact load below starts right after the permission check;
        // onRequestPermissionsResult runs the same load again.
        PermissionUtil.judgeReadContact(this);
        tvTitle.setText(R.string.myshare);
        getPhoneCodeData();
    }

    private void getPhoneCodeData() {
        try {
            // The empty-map fallback applies only when reading the extras throws, for example when
            // there are no extras at all; if there are extras but no "shareUsers" key, the field
            // is left null.
            mShareUsers = (Map<String, String>) getIntent().getExtras().get("shareUsers");
        } catch (Exception e) {
            mShareUsers = new HashMap<>();
        }
        mShift = getIntent().getStringExtra("shift");
        // mDevInfo must be non-null, because setAdapter calls getCloudId on it.
        mDevInfo = (DeviceInfo) getIntent().getSerializableExtra("devInfo");
        // The handler has to exist before init, since init starts the query on it.
        asyncQueryHandler = new MyAsyncQueryHandler(getContentResolver());
        init();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * 初始化
     */
    private void init() {
        // 设置搜索框的textChanged事件监听函数
        searchContact.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence cs, int start, int bef, int cou) {
            }

            public void beforeTextChanged(CharSequence cs, int start, int cou, int aft) {
            }

            public void afterTextChanged(Editable editable) {
                // 获得搜索框中的内容
                String content = searchContact.getText().toString();
                // Clearing the box brings back the full list; any non-empty text filters cbList
                // through ZimaUtils.search.
                if (content.length() > 0) {
                    // 根据输入值模糊搜索 并返回过滤后的数据
                    List<ContactBean> slist = ZimaUtils.search(content, cbList);
                    ArrayList<ContactBean> fileterList = (ArrayList<ContactBean>) slist;
                    // When nothing matches, a single row is shown with the typed text as its
                    // number and the not-friend label. For example, typing 555 with no match lists
                    // one row for 555.
                    if (fileterList.size() <= 0) {//添加非好友
                        ContactBean contactBean = new ContactBean();
                        contactBean.setPhoneNum(content);
                        contactBean.setDesplayName(getString(R.string.notfriend));
                        fileterList.add(contactBean);
                    }
                    adapter.updateListView(fileterList);// 刷新adapter绑定的list
                } else {
                    adapter.updateListView(cbList);
                }
                // Every change of the text scrolls the list back to the first row.
                contactList.setSelection(0);
            }
        });
        // 通过ContentResolver查询联系人数据
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // The order of this projection fixes the cursor indexes 1 to 6 that onQueryComplete reads,
        // so reordering it breaks those reads.
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
                PHONE_BOOK_LABLE
        };
        // An empty list and adapter are bound at once, so search and the alphabet bar work before
        // the query returns; onQueryComplete later rebinds with the loaded list.
        cbList = new ArrayList<ContactBean>();
        setAdapter(cbList);
        // The token 0 and the null cookie are not used on completion. Rows come back ordered by
        // sort_key under localized collation, so the list arrives already grouped for the alphabet
        // bar.
        asyncQueryHandler.startQuery(0, null, uri, projection, null, null,
                "sort_key COLLATE LOCALIZED asc");
    }

    /**
     * 为ListView绑定显示的adapter数据
     */
    private void setAdapter(List<ContactBean> list) {
        // A new adapter is built on each call; it receives the presenter, the share users, the
        // shift string and the device's cloud id.
        adapter = new ContactListAdapter(AddDevShareActivity.this, mPresenter, list, mShareUsers, fastScroller, mShift, mDevInfo.getCloudId());
        contactList.setAdapter(adapter);
        fastScroller.init(this);
        fastScroller.setListView(contactList);// 为QuickAlphabeticBar绑定滑动的ListView
        // The bar is given its current measured height.
        fastScroller.setHight(fastScroller.getHeight());
        fastScroller.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshView(ResponseData responseData) {
        // Removes the shared device from the static device list before closing this screen.
        RingFragment.Devs.remove(mDevInfo);
        finish();
        ToastUtils.show(getString(R.string.devshiftsuccess));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reloads everything whatever the request code or grant result. Each run re-reads the
        // intent, registers another text listener and starts a new query.
        getPhoneCodeData();
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * 异步查询联系人数据，避免阻塞UI
     **/
    private class MyAsyncQueryHandler extends AsyncQueryHandler {
        public MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // A null or empty cursor leaves the current list and adapter as they are and only
            // closes the cursor.
            if (cursor != null && cursor.getCount() > 0) {
                // 联系人ID与联系人对象的映射
                Map<Integer, ContactBean> contactIdMap = new HashMap<Integer, ContactBean>();
                // A fresh list replaces the field, so later searches filter this query's result.
                cbList = new ArrayList<ContactBean>();
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    // 获取联系人姓名
                    String name = cursor.getString(1);
                    // 获取联系人电话号码
                    String number = cursor.getString(2);
                    String sortKey = cursor.getString(3);
                    int contactId = cursor.getInt(4);
                    Long photoId = cursor.getLong(5);
                    String lookUpKey = cursor.getString(6);
                    String phonebook_label = cursor.getString(cursor.getColumnIndex(PHONE_BOOK_LABLE));
                    ZimaLog.e("phonebook_label : " + phonebook_label);
                    // 同一联系人ID只保留第一条，实现过滤重复联系人
                    if (!contactIdMap.containsKey(contactId)) {
                        ContactBean contact = new ContactBean();
                        contact.setDesplayName(name);
                        contact.setPhoneNum(number);
                        contact.setSortKey(sortKey);
                        contact.setPhotoId(photoId);
                        contact.setLookUpKey(lookUpKey);
                        contact.setContactId(contactId);
                        contact.setPhonebook_label(phonebook_label);

                        // The sort letter comes from the sort key, falling back to one derived
                        // from the display name when the sort key yields none.
                        String sortLetters = ZimaUtils.getSortLetterBySortKey(sortKey);
                        if (sortLetters == null) {
                            sortLetters = ZimaUtils.getSortLetter(name);
                        }

                        contact.sortLetters = sortLetters;
                        contact.sortToken = ZimaUtils.parseSortKey(sortKey);

                        cbList.add(contact);
                        contactIdMap.put(contactId, contact);
                    }
                }
                if (cbList.size() > 0) {
                    setAdapter(cbList);
                }
            }
            // The superclass is notified first; this handler then closes the cursor itself.
            super.onQueryComplete(token, cookie, cursor);
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
