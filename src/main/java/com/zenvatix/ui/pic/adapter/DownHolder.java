/*
 * Binds one download record to a list row and drives it. setData attaches this holder's progress
 * listener to the record, fills in the title, size, progress bar and thumbnail, and one second
 * later starts downloads left in START, ERROR or DOWN. The listener turns manager callbacks into
 * row text and progress; on finish it renames the saved file and drops the row, and on error it
 * fetches a newly signed URL and restarts. Taps on the row start or pause the download, and the
 * delete button tears it down; emptying the adapter shows the empty layout.
 */
package com.zenvatix.ui.pic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bean.MessageBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownInfo;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownState;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.HttpDownManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpDownOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.DbDownUtil;
import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.handle.HandlerUtil;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.util.MyBitmapUtils;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;
import com.zenvatix.widget.percent.PercentRelativeLayout;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DownHolder extends BaseViewHolder<DownInfo> implements View.OnClickListener {


    /**
     * 更新下载状态和进度
     */
    HttpDownOnNextListener<DownInfo> httpProgressOnNextListener = new HttpDownOnNextListener<DownInfo>() {
        @Override
        public void onNext(DownInfo baseDownEntity) {
            // Called when the download ends. A non-empty save path is renamed with every ".avi"
            // replaced by ".mp4", so clip.avi becomes clip.mp4.
            String path = baseDownEntity.getSavePath();
            if (path != null&&path.length()>0){
                String savePath = path.replace(".avi", ".mp4");
                File file = new File(path);
                file.renameTo(new File(savePath));
            }
                ZimaLog.e(" download HttpDownOnNextListener : " + baseDownEntity.getSavePath());
                tvMsg.setText(R.string.download_completes);
                // The row is removed by record and the list is redrawn; once the list is empty,
                // the list layout is swapped for the empty one.
                adapter.remove(baseDownEntity);
                adapter.notifyDataSetChanged();


            if (adapter.getAllData().size()==0){
                prlNoDown.setVisibility(View.VISIBLE);
                pllDown.setVisibility(View.GONE);
            }
        }

        @Override
        public void onStart() {
            ivGray.setVisibility(View.GONE);
            tvMsg.setText(R.string.is_the_buffer);
        }

        @Override
        public void onComplete(DownInfo info) {

            // Posts an "isupdate" MessageBean on the default EventBus before showing the suspended
            // text.
            EventBus.getDefault().post(new MessageBean("isupdate",""));

            ivGray.setVisibility(View.GONE);
            tvMsg.setText(R.string.download_the_suspended);
        }

        @Override
        public void onError(Throwable e, DownInfo downInfo) {
            // On failure the record is dropped from the manager and its counted and read lengths
            // are zeroed before a retry with a newly signed URL.
            super.onError(e, downInfo);
            ivGray.setVisibility(View.GONE);
            tvMsg.setText(R.string.error_fail);

            ZimaLog.e("失败 ： " + e.getMessage());

            //1.删除
            HttpDownManager.getInstance().remove(downInfo);
            //2.清除下载长度和文件大小
            downInfo.setCountLength(0);
            downInfo.setReadLength(0);
            //3.获取新的签名地址后重新下载
            Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
            if (downInfo != null && downInfo.getUrl().length() > 0) {
                String url = downInfo.getUrl();
                // baseUrl is the URL up to its last '?', so a/b.avi?sig=1 gives a/b.avi; the
                // stored URL is expected to carry a query.
                String baseUrl = url.substring(0, url.lastIndexOf("?"));
                // The header map, with baseUrl and the user id added, is signed and sent to
                // request a private download URL.
                header.put("baseUrl", baseUrl);
                header.put("userId", PreferencesHelper.getInstance().getUserId());
                DataManager.getInstance().privateDownloadUrl(RequestParameter.getInstance().headerSigna(header))
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleMyResult())
                        .subscribe(new CommonSubscriber<ResponseData>(null) {
                            @Override
                            public void onNext(ResponseData responseData) {
                                // The returned signed URL replaces the old one, and the state is
                                // set to DOWN and written to the database before the manager
                                // restarts the download.
                                String singnaUrl = responseData.getPrivateDownloadUrl();
                                downInfo.setUrl(singnaUrl);
                                downInfo.setState(DownState.DOWN);
                                dbDownUtil.update(downInfo);
                                HttpDownManager.getInstance().startDown(downInfo);
                            }
                        });
            }
        }

        @Override
        public void onPuase() {
            super.onPuase();
            tvMsg.setText(R.string.pause);
            // A pause shows the grey overlay on the thumbnail; the start, complete, error and
            // progress callbacks hide it again.
            ivGray.setVisibility(View.VISIBLE);

        }

        @Override
        public void onStop() {
            super.onStop();

        }

        @Override
        public void updateProgress(long readLength, long countLength) {
            ivGray.setVisibility(View.GONE);
            tvMsg.setText(R.string.download);
            // Max and progress are both in KB, so the bar shows the fraction read.
            progressBar.setMax((int) (countLength / 1024));
            progressBar.setProgress((int) (readLength / 1024));
            // Above 1,048,576 KB (1 GB) sizes are shown in MB, otherwise in KB. A total of
            // 2,147,483,648 bytes is 2,097,152 KB, above the limit, so it shows "2048.0M";
            // 10,485,760 bytes shows "10240.0kb".
            if (countLength / 1024 > 1024 * 1024) {
                tvSize.setText(convert(readLength / 1024 / 1024) + "M/" + convert(countLength / 1024 / 1024) + "M");
            } else {
                tvSize.setText(convert(readLength / 1024) + "kb/" + convert(countLength / 1024) + "kb");
            }
        }
    };
    private TextView tvMsg;
    private ProgressBar progressBar;
    private TextView tvTitle;
    private TextView tvSize;
    private ImageView iv;
    private ImageView ivGray;
    private DbDownUtil dbDownUtil;

    /**
     * apkApi is the record from the latest setData; clicks and the delayed start act on it.
     */
    private DownInfo apkApi;
    /**
     * The shared download manager instance, used to start, pause and remove downloads.
     */
    private HttpDownManager manager = HttpDownManager.getInstance();

    private DownAdapter adapter;
    private PercentRelativeLayout prlNoDown;
    private PercentRelativeLayout pllDown;

    private RxPresenter mPresenter;

    /**
     * Inflates down_video_item, finds the row views and listens for clicks on the whole row and on
     * its delete button. The adapter and layouts are kept so the row can remove itself and swap in
     * the empty layout.
     */
    public DownHolder(ViewGroup parent, DownAdapter adapter, PercentRelativeLayout prlNoDown, PercentRelativeLayout pllDown, RxPresenter presenter) {
        super(parent, R.layout.down_video_item);



        dbDownUtil=DbDownUtil.getInstance();
        tvMsg=$(R.id.tv_pause);
        tvSize=$(R.id.tv_size);

        iv=$(R.id.iv_msg_item);
        ivGray=$(R.id.gray);
        progressBar = $(R.id.progressBar);
        tvTitle=$(R.id.tv_title_time);
        $(R.id.main).setOnClickListener(this);
        $(R.id.delete).setOnClickListener(this);
        this.adapter=adapter;
        this.prlNoDown=prlNoDown;
        this.pllDown=pllDown;
        mPresenter=presenter;
    }


    @Override
    public void setData(DownInfo data) {
        super.setData(data);
        //绑定监听
        data.setListener(httpProgressOnNextListener);
        // The listener is re-attached on each bind because a recycled holder may now show a
        // different record.
        apkApi = data;

        // The title is the download name with every ".avi" removed.
        tvTitle.setText(data.getDownName().replace(".avi",""));
        // Here the unit is chosen from the read length, with the same 1,048,576 KB limit that
        // updateProgress applies to the total.
        if (data.getReadLength() / 1024 > 1024 * 1024) {
            tvSize.setText(convert(data.getReadLength() / 1024 / 1024) + "M/" + convert(data.getCountLength()/ 1024 / 1024) + "M");
        } else {
            tvSize.setText(convert(data.getReadLength() / 1024) + "kb/" + convert(data.getCountLength() / 1024) + "kb");
        }

        progressBar.setMax((int) (apkApi.getCountLength() / 1024));
        progressBar.setProgress((int) (apkApi.getReadLength() / 1024));


        // With a picture URL, the thumbnail is loaded through MyBitmapUtils using the presenter
        // and message id; without one, a fixed icon is shown.
        if(data!=null&&data.getPictureUrl()!=null){
            MyBitmapUtils bitmaputils = new MyBitmapUtils();
            bitmaputils.disPlay(iv,data.getPictureUrl(),mPresenter,data.getMsgId());
        }else{
            iv.setImageResource(R.mipmap.dev_more_mesg);
        }





        // The overlay is hidden first so that only PAUSE shows it. Each listed state sets its
        // status text, and a state not listed leaves the previous text.
        ivGray.setVisibility(View.GONE);
        switch (apkApi.getState()) {
            case START:
                tvMsg.setText(R.string.is_the_buffer);
                break;
            case PAUSE:
                ivGray.setVisibility(View.VISIBLE);
                tvMsg.setText(R.string.pause);
                break;
            case DOWN:
                tvMsg.setText(R.string.download);
                break;
            case STOP:
                tvMsg.setText(R.string.download_the_suspended);
                break;

            case ERROR:
                tvMsg.setText(R.string.download_error);
                break;
            case FINISH:
                tvMsg.setText(R.string.download_completes);
                break;
            default:
                break;
        }

          // One second after binding, START, ERROR and DOWN downloads are started; one already
          // running is left running. Other states are left alone. apkApi is read when the delay
          // ends, so a later bind of this holder changes which download it acts on.
          HandlerUtil.getInstance(ZimaUtils.getContext()).postDelayed(new Runnable() {
              @Override
              public void run() {

                  if (apkApi.getState()==DownState.START||apkApi.getState()==DownState.ERROR
                          ||apkApi.getState()==DownState.DOWN){
                      manager.startDown(apkApi);
                  }
              }
          },1000);


    }


    /**
     * Rounds to two decimals: 12.345 becomes round(1234.5) = 1235, then 12.35. The callers here
     * pass whole numbers from long division, so the text ends in ".0".
     */
    public double convert(double value)
    {
        long l1 = Math.round(value * 100.0D);
        double ret = l1 / 100.0D;
        return ret;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                // Delete runs in order: download stopped and removed from the manager, then
                // database record, then file, then row. Emptying the list shows the empty layout.
                apkApi.setState(DownState.STOP);
                manager.remove(apkApi);
                dbDownUtil.deleteInfo(apkApi);
                File file = new File(apkApi.getSavePath());
                if (file != null)
                    file.delete();
                adapter.remove(apkApi);
                adapter.notifyDataSetChanged();
                if (adapter.getAllData().size()<1){
                    prlNoDown.setVisibility(View.VISIBLE);
                    pllDown.setVisibility(View.GONE);
                }
                break;
            case R.id.main:
                // A tap starts a download in START, ERROR or PAUSE and pauses one in DOWN; any
                // other state does nothing.
                if (apkApi.getState() == DownState.START || apkApi.getState() == DownState.ERROR || apkApi.getState() == DownState.PAUSE) {
                    manager.startDown(apkApi);
                } else if (apkApi.getState() == DownState.DOWN) {
                    manager.pause(apkApi);
                }
                break;
        }

    }


}
