/*
 * Flips two intercom icons between two frames while the static changepic flag is true.
 * changeInterm starts a pooled background loop that posts message 1025 every 800 ms, and the
 * handler alternates frames using changeNumber, changing nothing once changepic is false.
 */
package com.zenvatix.help;

import android.os.Message;
import android.widget.ImageView;

import com.manager.ThreadManager;
import com.zenvatix.R;
import com.zenvatix.handle.IntermAnimHandler;
import com.zenvatix.util.ZimaUtils;

public class IntermAnim {

    private ImageView landPreviewInterIv;
    private ImageView                        previewIntercomImg;
    private static IntermAnim                instance;
    /**
     * Shared by every caller; setting it false ends the loop in changeInterm and makes messages
     * still queued do nothing.
     */
    public static boolean changepic  = false;
    /**
     * 0 means the next message shows frame 1, otherwise frame 2; it toggles 0, 1, 0 while
     * changepic stays true.
     */
    private int           changeNumber;

    private IntermAnimHandler handler = new IntermAnimHandler(ZimaUtils.getContext().getApplicationContext()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1025:
                    if (changeNumber == 0) {
                        if (changepic) {
                            landPreviewInterIv.setImageResource(R.mipmap.preview_talks_lan2_1);
                            previewIntercomImg.setImageResource(R.mipmap.preview_talks_lan_1);
                            changeNumber++;
                        }
                    } else {
                        if (changepic) {
                            landPreviewInterIv.setImageResource(R.mipmap.preview_talks_lan2_2);
                            previewIntercomImg.setImageResource(R.mipmap.preview_talks_lan_2);
                            changeNumber = 0;
                        }
                    }
                    break;

            }
        }
    };

    private IntermAnim(ImageView previewIntercomImg, ImageView landPreviewInterIv) {
        this.previewIntercomImg = previewIntercomImg;
        this.landPreviewInterIv = landPreviewInterIv;
    }

    /**
     * Each call binds the instance to the given pair of views and returns it.
     */
    public static IntermAnim getInstance(ImageView previewIntercomImg, ImageView landPreviewInterIv) {
        if (instance == null) {
            instance = new IntermAnim(previewIntercomImg, landPreviewInterIv);
        } else {
            instance.previewIntercomImg = previewIntercomImg;
            instance.landPreviewInterIv = landPreviewInterIv;
        }
        return instance;
    }

    /**
     * Each call submits its own loop, so two calls while changepic is true post two messages per
     * 800 ms; changepic must already be true or the loop exits at once.
     */
    public void changeInterm() {
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    while (changepic) {
                        handler.sendEmptyMessage(1025);
                        Thread.sleep(800);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
