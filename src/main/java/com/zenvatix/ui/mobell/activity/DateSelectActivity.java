/*
 * Lets the user pick a day on a KCalendar and returns it to the caller with result code 19. An
 * optional "currentDate" of the form year-month-day opens the calendar on that month and
 * highlights the day. It also asks the presenter for that month's visitor status, using the cloud
 * id and type. refershDate turns the returned bitmask into date strings and marks those days. Only
 * marked days respond to a click.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.DateSelectContract;
import com.zenvatix.presenter.mobell.DateSelectPresenter;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.widget.datepopupw.KCalendar;

import java.util.ArrayList;
import java.util.List;

public class DateSelectActivity extends BaseActivity<DateSelectContract.Presenter> implements DateSelectContract.View {


    @BindView(R.id.popupwindow_calendar_year)
    TextView popupwindowCalendarYear;
    @BindView(R.id.popupwindow_calendar_month)
    TextView popupwindowCalendarMonth;

    @BindView(R.id.popupwindow_calendar)
    KCalendar popupwindowCalendar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_over)
    TextView tvOver;
    /**
     * Date strings of days that have visitor records, such as "Y-03-1", with the month padded to
     * two digits and the day left unpadded. Entries are appended and never cleared.
     */
    List<String> hasVistor = new ArrayList<>();
    private String mCurrentDate;
    private String mCloudId;
    private int mType;


    @Override
    protected int getLayout() {
        return R.layout.activity_date_select;
    }

    @Override
    protected void initEventAndData() {
        mCurrentDate = getIntent().getStringExtra("currentDate");
        mCloudId = getIntent().getStringExtra("cloudId");
        // The type defaults to -1 when absent and is passed unchanged to the presenter.
        mType = getIntent().getIntExtra("type", -1);
        tvTitle.setText(getString(R.string.choose_date));
        tvOver.setVisibility(View.VISIBLE);
        tvOver.setText(getString(R.string.confirm));
        initView();
    }

    @Override
    protected void initInject() {
        mPresenter = new DateSelectPresenter();
    }


    private void initView() {
        popupwindowCalendarYear.setText(popupwindowCalendar.getCalendarYear() + getString(R.string.year));
        popupwindowCalendarMonth.setText(popupwindowCalendar.getCalendarMonth() + getString(R.string.month));

        // With no date given, the calendar keeps its own month and no visitor marks are requested.
        if (mCurrentDate != null) {
            int years = Integer.parseInt(mCurrentDate.substring(0, mCurrentDate.indexOf("-")));
            // The month is the text between the first and last dash, so "Y-05-12" yields 5.
            int month = (Integer.parseInt(mCurrentDate.substring(mCurrentDate.indexOf("-") + 1, mCurrentDate.lastIndexOf("-"))));
            popupwindowCalendarYear.setText(years + getString(R.string.year));
            popupwindowCalendarMonth.setText(month + getString(R.string.month));
            popupwindowCalendar.showCalendar(years, month);
            // 标记
            popupwindowCalendar.setCalendarDayBgColor(mCurrentDate, R.drawable.calendar_date_focused);
            // Marks are requested only for this first month; the date-changed listener below only
            // updates the labels.
            mPresenter.getmonthMessage(String.valueOf(years), String.valueOf(month), mCloudId, mType);
        }
        // 监听所选中的日期
        popupwindowCalendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int row, int col, String dateFormat) {
                // Clicks on days without a visitor mark are ignored.
                if (hasVistor.contains(dateFormat)) {
                    int month = (Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-"))));
                    // A difference of 1 or -11 means the previous month, the -11 covering January
                    // against December. For example, showing 1 and clicking a day in 12 gives 1 -
                    // 12 = -11. Clicking a day in an adjacent month only turns the page and does
                    // not select it.
                    if (popupwindowCalendar.getCalendarMonth() - month == 1 || popupwindowCalendar.getCalendarMonth() - month == -11) {//跳转到上个月
                        popupwindowCalendar.lastMonth();
                    } else if (month - popupwindowCalendar.getCalendarMonth() == 1 || month - popupwindowCalendar.getCalendarMonth() == -11) {//跳转到下个月
                        popupwindowCalendar.nextMonth();
                    } else {//当前月
                        // A day in the shown month clears every highlight, highlights that day and
                        // stores it as the result.
                        popupwindowCalendar.removeAllBgColor();
                        popupwindowCalendar.setCalendarDayBgColor(dateFormat, R.drawable.calendar_date_focused);
                        mCurrentDate = dateFormat;

                    }


                }
            }
        });
        // 监听当前月份
        popupwindowCalendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                popupwindowCalendarYear.setText(year + getString(R.string.year));
                popupwindowCalendarMonth.setText(month + getString(R.string.month));
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_over, R.id.popupwindow_calendar_last_month, R.id.popupwindow_calendar_next_month})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_over:
                Intent intent = new Intent();
                intent.putExtra("selectDate", mCurrentDate);
                // mCurrentDate can still be null if none was passed in and no day was chosen.
                setResult(19, intent);
                finish();
                break;
            case R.id.popupwindow_calendar_last_month:
                popupwindowCalendar.lastMonth();
                break;
            case R.id.popupwindow_calendar_next_month:
                popupwindowCalendar.nextMonth();
                break;
        }
    }

    @Override
    public void refershDate(String status, String year, String month) {
        // status is a decimal integer whose bits flag the days of the month.
        int monthStatus = Integer.parseInt(status);
        String monthv;
        // The month is padded to two digits, so month 3 gives the prefix "Y-03-".
        if (Integer.parseInt(month) < 10) {
            monthv = year + "-0" + month + "-";
        } else {
            monthv = year + "-" + month + "-";
        }
        ZimaLog.e("=====date 123====");
        // 每一位表示当月对应的一天是否有访客记录
        for (int i = 0; i < 32; i++) {
            if ((monthStatus & 1 << i) > 0) {
                hasVistor.add(monthv + String.valueOf(i + 1));
            }
        }
        // All collected dates are marked again, including those from earlier calls.
        popupwindowCalendar.addMarks(hasVistor, R.drawable.calendar_date_focused);
    }
}
