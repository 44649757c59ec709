package com.Player.Source;

import com.Player.Core.PlayerCore;
import com.bean.DataTest;
import com.bean.DiskInfo;
import com.utils.UtilityCommon;

import java.nio.ByteBuffer;

/**
 * A stream source as the player drives it: connect with the player's parameters, play live or
 * recorded video, hand out audio and video frames, talk back, and the device commands (light,
 * doorbell call, disk, upgrade, network test).
 */
public interface SourceInterface {
	boolean InitParam(PlayerCore obj);

	boolean Play(TVideoFile myVideoFile);

	boolean PlayEx(TVideoFile myVideoFile, int recoding);

	boolean Play();

	int SendPPTAudio(ByteBuffer pInBuffer, int length, int isEncode);

	void SetPtzEx(int PtzCmd, int PtzData);

	void Stop();

	void SetCurChanel(int tempCurChanelIndex);

	int GetSourceState();

	void SetSourceState(int tempStatu);

	TSourceFrame GetNextVideoFrame();

	void Pause();

	void Resume();

	int Seek(UtilityCommon.Owsp_DATE startdate, UtilityCommon.Owsp_TIME startime, int offset);

	int GetVideoFrameLeft();

	TSourceFrame GetNextAudioFrame();

	int CloseAudio();

	int OpenAudio();

	int StartPPtTalk();

	int StopPPtTalk();

	int SetStreamType(int streamType);

	int getUpgradeProes();

	void setPauseVideo(int videoStatus);

	int zmBell_call_start();

	int zmBell_call_stop();

	int zmBell_call_keepalive();

	void mp4Init(int nSampleRate, int nChannal, int bitsPerSample, String pMp4FilePath);

	void mp4WriteAudioToMp4(ByteBuffer pBufferG711, int nG711Len);

	void mp4WriteVideoToMp4(ByteBuffer pbufferH264, int nH264Len);

	void mp4Finish();

	void resetDefault();

	String getDeviceStatus();

	DiskInfo getDiskInfo();

	void formatDisk(int diskIndex);

	int zmbell_dev_inspect(String sendBuf, int sendLen, DataTest dataTest, int revSize);

	int GetConnectError();

	int ctrolLight(int statusLight);

	int networkTest();
}
