package com.wzgiceman.rxretrofitlibrary.retrofit_rx.download;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpDownOnNextListener;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A download record kept in the library's database: where the file comes from (url, and cutUrl
 * without its query) and goes to (savePath), how much of it is written (readLength of
 * countLength bytes), its state, and what the list shows for it (name, picture, message id).
 * The listener is not stored.
 */
@Entity
public class DownInfo {
    @Id
    private long id;
    private String savePath;
    private long countLength;
    private long readLength;
    private String downName;
    private String pictureUrl;
    private String msgId;
    private String cutUrl;
    private String url;
    private int stateInte;
    @Transient
    private HttpDownOnNextListener<DownInfo> listener;

    public DownInfo(long id, String savePath, long countLength, long readLength, String downName,
                    String pictureUrl, String msgId, String cutUrl, String url, int stateInte) {
        this.id = id;
        this.savePath = savePath;
        this.countLength = countLength;
        this.readLength = readLength;
        this.downName = downName;
        this.pictureUrl = pictureUrl;
        this.msgId = msgId;
        this.cutUrl = cutUrl;
        this.url = url;
        this.stateInte = stateInte;
    }

    public DownInfo() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public String getDownName() {
        return downName;
    }

    public void setDownName(String downName) {
        this.downName = downName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getCutUrl() {
        return cutUrl;
    }

    public void setCutUrl(String cutUrl) {
        this.cutUrl = cutUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStateInte() {
        return stateInte;
    }

    public void setStateInte(int stateInte) {
        this.stateInte = stateInte;
    }

    public DownState getState() {
        return DownState.values()[stateInte];
    }

    public void setState(DownState state) {
        this.stateInte = state.ordinal();
    }

    public HttpDownOnNextListener<DownInfo> getListener() {
        return listener;
    }

    public void setListener(HttpDownOnNextListener<DownInfo> listener) {
        this.listener = listener;
    }
}
