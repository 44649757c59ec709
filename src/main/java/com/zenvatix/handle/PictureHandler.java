/*
 * Builds the picture list screen from a message carrying image and video entries grouped by date.
 * For each group it inflates a date header and a four-column grid, sorts the group's files, and
 * hands the views and the sorted list to the PictureContract view. Selection state lives in
 * PictureFragment's static mSelecteds, indexed first by group and then by grid position. A click
 * either toggles that state in select mode or opens the gallery. setmView must be called before a
 * message arrives, because handleMessage uses mView without a null check.
 */
package com.zenvatix.handle;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenvatix.R;
import com.zenvatix.base.BaseHandler;
import com.zenvatix.base.contract.mobell.PictureContract;
import com.zenvatix.model.bean.DatesInfo;
import com.zenvatix.model.bean.FileBean;
import com.zenvatix.presenter.mobell.PicturePresenter;
import com.zenvatix.ui.main.fragment.PictureFragment;
import com.zenvatix.util.SerializableMap;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.GridViewScollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictureHandler extends BaseHandler {
    private PictureContract.View mView;
    private PicturePresenter mPresenter;
    /**
     * datePicture and pictureGridview are reassigned for each group, so after a message they refer
     * to the last group's views.
     */
    private TextView datePicture;
    private GridViewScollView pictureGridview;
    private List<DatesInfo> mSourceDate;
    /**
     * Set through setSelected; decides whether a grid click toggles selection or opens the
     * gallery.
     */
    private boolean mIsSelect;
    /**
     * Running total of entries over every group handled so far; select-all is shown when the
     * presenter's selected count equals it.
     */
    private int count;

    public PictureHandler(Context mContext, PicturePresenter mPresenter) {
        super(mContext);
        this.mPresenter = mPresenter;
        mSourceDate = new ArrayList<>();
    }

    public void setmView(PictureContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1018:
                final List<DatesInfo> datesInfoList;
                mView.hideProgress();
                datesInfoList = (List<DatesInfo>) msg.obj;

                mView.setSourceDate(datesInfoList);
                // An empty list switches the view to its no-image state, and the loop below then
                // does nothing.
                if (datesInfoList.size() <= 0) {
                    mView.showNoImg();
                } else {
                    mView.showImg();
                }
                for (int i = 0; i < datesInfoList.size(); i++) {
                    count += datesInfoList.get(i).getImg_video_paths().size();
                    // One false flag per entry, so each group's list in mSelecteds starts
                    // unselected and lines up with its grid positions.
                    ArrayList<Boolean> booleanArrayList = new ArrayList();
                    for (int j = 0; j < datesInfoList.get(i).getImg_video_paths().size(); j++) {
                        booleanArrayList.add(false);
                    }
                    PictureFragment.mSelecteds.add(booleanArrayList);
                    final DatesInfo dates = datesInfoList.get(i);
                    View v = LayoutInflater.from(ZimaUtils.getContext()).inflate(R.layout.photo_video, null);
                    datePicture = (TextView) v.findViewById(R.id.picture_date);
                    pictureGridview = (GridViewScollView) v.findViewById(R.id.picture_gridview);
                    pictureGridview.setNumColumns(4);

                    String[] date = dates.getDate().split("-");
                    // Only a date that splits into exactly three parts on '-' gets 年, 月 and 日
                    // appended, so parts a, b and c become a年b月c日; any other string is shown
                    // unchanged.
                    if (date.length == 3) {
                        String date1 = date[0] + "年" + date[1] + "月" + date[2] + "日";
                        datePicture.setText(date1);
                    } else {
                        datePicture.setText(dates.getDate());
                    }
                    // Copied into a final local so the click listener keeps this group's index;
                    // the listener's own i is the clicked grid position.
                    final int finalI = i;
                    pictureGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                            if (mIsSelect) {//是可以进行多选操作
                                // Flips the flag and swaps the icon in PictureFragment.mSelectAll
                                // at the same group and position, which keeps the two in step.
                                if (PictureFragment.mSelecteds.get(finalI).get(i)) {
                                    PictureFragment.mSelectAll.get(finalI).get(i).setImageResource(R.mipmap.picture_noselect);
                                    PictureFragment.mSelecteds.get(finalI).set(i, false);
                                } else {
                                    PictureFragment.mSelectAll.get(finalI).get(i).setImageResource(R.mipmap.picture_select);
                                    PictureFragment.mSelecteds.get(finalI).set(i, true);
                                }
                                if (count == mPresenter.getSelectCount()) {
                                    //全选
                                    mView.selectAll(true,R.mipmap.picture_selectall2);
                                } else {
                                    mView.selectAll(false,R.mipmap.picture_selectall);
                                }

                                // Sharing is enabled only when at most one item is selected.
                                if (mPresenter.getSelectCount() > 1) {
                                    mView.setShareRes(R.mipmap.no_share,false);
                                } else {
                                    mView.setShareRes(R.mipmap.picture_share,true);
                                }
                            }else {
                                mView.startGalleryFileAc(finalI,i,datesInfoList);
                            }
                        }
                    });
                    SerializableMap myMap = new SerializableMap();
                    Map<String, View> map = new HashMap<>();
                    map.put("view", v);
                    // The grid's tag holds its group index.
                    pictureGridview.setTag(finalI);
                    map.put("datePicture", datePicture);
                    map.put("pictureGridview", pictureGridview);
                    myMap.setMap(map);
                    List<FileBean> imageVideoPath = dates.getImg_video_paths();
                    // Sorts the group's list in place, descending by the text between the last '_'
                    // and the last '.' of each path. For example, a_100.jpg and a_099.jpg give
                    // "100" and "099", and "099".compareTo("100") is negative, so a_100.jpg comes
                    // first. The comparison is by string, so it follows numeric order only for
                    // digit runs of equal length. Each path needs a '.' after its last '_', and a
                    // pair that includes a null entry compares as equal.
                    Collections.sort(imageVideoPath, new Comparator<FileBean>() {
                        @Override
                        public int compare(FileBean fileBean, FileBean t1) {
                            int i = 0;
                            if (fileBean != null && t1 != null) {
                                String fB = fileBean.getPath();
                                String filef = fB.substring(fB.lastIndexOf("_") + 1, fB.lastIndexOf("."));
                                String fT = t1.getPath();
                                String filet = fT.substring(fT.lastIndexOf("_") + 1, fT.lastIndexOf("."));
                                ZimaLog.e("compare : " + filef + " == " + filet);
                                i = filet.compareTo(filef);

                            }

                            return i;
                        }
                    });
                    // Hands the whole item view, its header and its grid, together with the sorted
                    // entries, to the view so it can fill the grid.
                    mView.refershPicGird(myMap,imageVideoPath);
                }
                break;

            default:
                break;
        }
    }

    public void setSelected(boolean isSelected) {
        this.mIsSelect = isSelected;
    }

    /**
     * Clears the header of the last group built; datePicture stays null until a 1018 message has
     * produced at least one group.
     */
    public void setDateText() {
        datePicture.setText("");
    }
}
