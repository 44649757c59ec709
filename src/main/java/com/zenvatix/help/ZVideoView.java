/*
 * Holds the views of one video preview: the connection-failure layout and its texts, the preview
 * container, status icons and labels, the bottom bar and the loading frame. It has no logic of its
 * own. Each field starts as null, is filled through its setter and is read back unchanged through
 * the matching getter. Callers pass one instance around instead of looking up each view again.
 */
package com.zenvatix.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class ZVideoView {

    /**
     * Root view of the preview. It stays null until setmView is called.
     */
    private View mView;
    /**
     * Failure layout; its setter is the last method in the class.
     */
    private PercentLinearLayout mPllConnFail;
    private RelativeLayout mRlPreviewParent;
    /**
     * Image views for the preview's icons and the loading image, each set separately.
     */
    private ImageView mIvNoLine, mIvPreviewWifi, mIvPreviewImgVideo, mIvPreviewTalksLan, mIvLoadImgVideo;
    /**
     * Text views for the failure message, its hint, the preview labels and the continue hint.
     */
    private TextView mTvConnFail, mTvConnFailHint, mTvPreviewKB, mTvPreviewKWH, mTvContinueHint;
    private LinearLayout mLlPreviewBottom;
    private PercentFrameLayout mFlLoadImgVideoLLT;

    /**
     * Returns whatever setmPllConnFail last stored, or null before that call.
     */
    public PercentLinearLayout getmPllConnFail() {
        return mPllConnFail;
    }

    public RelativeLayout getmRlPreviewParent() {
        return mRlPreviewParent;
    }

    /**
     * Each setter simply overwrites the stored reference. It does no checks, so passing null
     * clears the stored view.
     */
    public void setmRlPreviewParent(RelativeLayout mRlPreviewParent) {
        this.mRlPreviewParent = mRlPreviewParent;
    }

    public TextView getmTvConnFail() {
        return mTvConnFail;
    }

    public void setmTvConnFail(TextView mTvConnFail) {
        this.mTvConnFail = mTvConnFail;
    }

    public ImageView getmIvNoLine() {
        return mIvNoLine;
    }

    public void setmIvNoLine(ImageView mIvNoLine) {
        this.mIvNoLine = mIvNoLine;
    }

    public TextView getmTvConnFailHint() {
        return mTvConnFailHint;
    }

    public void setmTvConnFailHint(TextView mTvConnFailHint) {
        this.mTvConnFailHint = mTvConnFailHint;
    }

    public TextView getmTvPreviewKB() {
        return mTvPreviewKB;
    }

    public void setmTvPreviewKB(TextView mTvPreviewKB) {
        this.mTvPreviewKB = mTvPreviewKB;
    }

    public ImageView getmIvPreviewWifi() {
        return mIvPreviewWifi;
    }

    public void setmIvPreviewWifi(ImageView mIvPreviewWifi) {
        this.mIvPreviewWifi = mIvPreviewWifi;
    }

    public TextView getmTvPreviewKWH() {
        return mTvPreviewKWH;
    }

    public void setmTvPreviewKWH(TextView mTvPreviewKWH) {
        this.mTvPreviewKWH = mTvPreviewKWH;
    }

    public ImageView getmIvPreviewImgVideo() {
        return mIvPreviewImgVideo;
    }

    public void setmIvPreviewImgVideo(ImageView mIvPreviewImgVideo) {
        this.mIvPreviewImgVideo = mIvPreviewImgVideo;
    }

    public LinearLayout getmLlPreviewBottom() {
        return mLlPreviewBottom;
    }

    public void setmLlPreviewBottom(LinearLayout mLlPreviewBottom) {
        this.mLlPreviewBottom = mLlPreviewBottom;
    }

    public ImageView getmIvLoadImgVideo() {
        return mIvLoadImgVideo;
    }

    public void setmIvLoadImgVideo(ImageView mIvLoadImgVideo) {
        this.mIvLoadImgVideo = mIvLoadImgVideo;
    }

    /**
     * Frame holding the loading image, set separately from mIvLoadImgVideo.
     */
    public PercentFrameLayout getmFlLoadImgVideoLLT() {
        return mFlLoadImgVideoLLT;
    }

    public void setmFlLoadImgVideoLLT(PercentFrameLayout mFlLoadImgVideoLLT) {
        this.mFlLoadImgVideoLLT = mFlLoadImgVideoLLT;
    }

    public TextView getmTvContinueHint() {
        return mTvContinueHint;
    }

    public void setmTvContinueHint(TextView mTvContinueHint) {
        this.mTvContinueHint = mTvContinueHint;
    }

    public ImageView getmIvPreviewTalksLan() {
        return mIvPreviewTalksLan;
    }

    public void setmIvPreviewTalksLan(ImageView mIvPreviewTalksLan) {
        this.mIvPreviewTalksLan = mIvPreviewTalksLan;
    }

    /**
     * Returns the root view given to setmView, or null if it was never set.
     */
    public View getmView() {
        return mView;
    }

    public void setmView(View mView) {
        this.mView = mView;
    }

    public void setmPllConnFail(PercentLinearLayout mPllConnFail) {
        this.mPllConnFail = mPllConnFail;
    }
}
