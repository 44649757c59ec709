package com.wzgiceman.rxretrofitlibrary.retrofit_rx.download;

import android.os.Handler;
import android.os.Looper;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpDownOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.DbDownUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs downloads through HttpDownService: each request asks for the rest of the file with a
 * "bytes=&lt;readLength&gt;-" Range header and writes it at that offset of savePath, so a paused
 * download goes on where it stopped; a server that ignores the header sends the whole file, which
 * is written from the start. Progress and the end of a download go to the DownInfo's
 * listener on the main thread, and the record is stored through DbDownUtil.
 */
public class HttpDownManager {
    /** Least time between two progress callbacks of one download. */
    private static final long PROGRESS_INTERVAL_MS = 200;
    private static HttpDownManager instance;

    /** Downloads started and not finished or removed. */
    private final Set<DownInfo> downInfos = new HashSet<>();
    /** The running request of each download id. */
    private final Map<Long, Subscription> subMap = new HashMap<>();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DbDownUtil db = DbDownUtil.getInstance();

    private HttpDownManager() {
    }

    public static synchronized HttpDownManager getInstance() {
        if (instance == null) {
            instance = new HttpDownManager();
        }
        return instance;
    }

    /**
     * Starts or resumes a download. One already running is left alone.
     */
    public void startDown(final DownInfo info) {
        if (info == null || subMap.containsKey(info.getId())) {
            return;
        }
        final HttpDownOnNextListener<DownInfo> listener = info.getListener();
        HttpUrl url = info.getUrl() == null ? null : HttpUrl.parse(info.getUrl());
        if (url == null) {
            info.setState(DownState.ERROR);
            db.update(info);
            if (listener != null) {
                listener.onError(new IllegalArgumentException("bad download url: " + info.getUrl()), info);
            }
            return;
        }
        HttpDownService service = new Retrofit.Builder()
                .client(client)
                .baseUrl(url.resolve("/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(HttpDownService.class);
        info.setState(DownState.DOWN);
        downInfos.add(info);
        db.update(info);
        if (listener != null) {
            listener.onStart();
        }
        Subscription subscription = service.download("bytes=" + info.getReadLength() + "-", info.getUrl())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<Response<ResponseBody>, DownInfo>() {
                    @Override
                    public DownInfo call(Response<ResponseBody> response) {
                        if (!response.isSuccessful()) {
                            throw new HttpException(response);
                        }
                        if (response.code() != 206) {
                            info.setReadLength(0);
                        }
                        try {
                            writeCache(response.body(), info);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                        return info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownInfo>() {
                    @Override
                    public void onNext(DownInfo downInfo) {
                        subMap.remove(downInfo.getId());
                        downInfos.remove(downInfo);
                        downInfo.setState(DownState.FINISH);
                        db.update(downInfo);
                        if (downInfo.getListener() != null) {
                            downInfo.getListener().onNext(downInfo);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (info.getListener() != null) {
                            info.getListener().onComplete(info);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A download that was paused or removed meanwhile ends without an error.
                        if (info.getState() != DownState.DOWN) {
                            return;
                        }
                        subMap.remove(info.getId());
                        info.setState(DownState.ERROR);
                        db.update(info);
                        if (info.getListener() != null) {
                            info.getListener().onError(e.getCause() instanceof IOException ? e.getCause() : e, info);
                        }
                    }
                });
        if (!subscription.isUnsubscribed()) {
            subMap.put(info.getId(), subscription);
        }
    }

    /**
     * Writes the body at offset readLength of savePath. countLength becomes readLength plus the
     * body's length. Stops with an IOException once the download is no longer in state DOWN.
     */
    private void writeCache(ResponseBody body, final DownInfo info) throws IOException {
        File file = new File(info.getSavePath());
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        long contentLength = body.contentLength();
        if (contentLength >= 0) {
            info.setCountLength(info.getReadLength() + contentLength);
        }
        RandomAccessFile raf;
        try {
            raf = new RandomAccessFile(file, "rw");
        } catch (IOException e) {
            body.close();
            throw e;
        }
        InputStream in = body.byteStream();
        try {
            raf.seek(info.getReadLength());
            byte[] buffer = new byte[8192];
            long lastNotify = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                if (info.getState() != DownState.DOWN) {
                    throw new IOException("download stopped");
                }
                raf.write(buffer, 0, len);
                info.setReadLength(info.getReadLength() + len);
                long now = System.currentTimeMillis();
                if (now - lastNotify >= PROGRESS_INTERVAL_MS) {
                    lastNotify = now;
                    postProgress(info, info.getReadLength(), info.getCountLength());
                }
            }
            if (info.getCountLength() < info.getReadLength()) {
                info.setCountLength(info.getReadLength());
            }
            postProgress(info, info.getReadLength(), info.getCountLength());
        } finally {
            raf.close();
            body.close();
        }
    }

    private void postProgress(final DownInfo info, final long readLength, final long countLength) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (info.getState() == DownState.DOWN && info.getListener() != null) {
                    info.getListener().updateProgress(readLength, countLength);
                }
            }
        });
    }

    /**
     * Stops a running download and keeps what was written, so startDown resumes it.
     */
    public void pause(DownInfo info) {
        if (info == null) {
            return;
        }
        info.setState(DownState.PAUSE);
        Subscription subscription = subMap.remove(info.getId());
        if (subscription != null) {
            subscription.unsubscribe();
        }
        db.update(info);
        if (info.getListener() != null) {
            info.getListener().onPuase();
        }
    }

    /**
     * Pauses every download this manager has started.
     */
    public void pauseAll() {
        for (DownInfo info : new ArrayList<>(downInfos)) {
            pause(info);
        }
    }

    /**
     * Stops the download's request and forgets it; its state and record are left as they are.
     */
    public void remove(DownInfo info) {
        if (info == null) {
            return;
        }
        Subscription subscription = subMap.remove(info.getId());
        if (subscription != null) {
            subscription.unsubscribe();
        }
        downInfos.remove(info);
    }

    /**
     * Starts every download of the list that has not finished.
     */
    public void startAll(List<DownInfo> infos) {
        if (infos == null) {
            return;
        }
        for (DownInfo info : infos) {
            if (info.getState() != DownState.FINISH) {
                startDown(info);
            }
        }
    }
}
