/*
 * Adapts an AllStreamParser to SourceInterface for a PlayerCore. InitParam copies the connection
 * settings from the PlayerCore, builds the parser and reports whether it connected. The Play
 * variants start streaming, and the frame getters copy each frame out of a ByteBuffer into a fresh
 * byte array on the frame. Stop waits for SourceThreadisExit, then stops, cleans up and drops the
 * parser. Many methods check for a null parser and return a fallback (0, -1, -1001, or 1 for
 * SetStreamType), and CurStatu supplies the state while no parser exists.
 */
package com.Player.Source;

import android.util.Log;

import com.Player.Core.PlayerCore;
import com.bean.DataTest;
import com.bean.DiskInfo;
import com.manager.ThreadManager;
import com.stream.AllStreamParser;
import com.utils.LogOut;
import com.utils.UtilityCommon;

import java.nio.ByteBuffer;
import java.util.Calendar;

public class AllSource implements SourceInterface {
	private static final String Tag = "AllSource";
	public PlayerCore mPlayerCore;

	public ByteBuffer pInBuffer264 = null;
	public ByteBuffer pInBufferAudio = null;
	public  int ConnMode;
	private AllStreamParser StreamParser = null;
	public String imsi = null;
	public String Address = null;
	public String Username = null;
	public String Password = null;
	public String PackageName = null;
	public String accountUserName = null;
	public int MediaStreamType = 1;
	public int StreamParserType = 0;
	public int checkconnection = 0;
	public int Port = 0;
	/**
	 * Holds the last positive frame length reported by the parser; it is only overwritten when
	 * that length is above zero.
	 */
	public int frameLength = -500000;
	public int CurChanelIndex = 0;
	/**
	 * Reported by GetSourceState while there is no parser, or at any time once it holds -11. A
	 * failed Play sets it to 3 and Stop sets it to 2.
	 */
	private int CurStatu = 4;
	/**
	 * Stop polls this flag until it is true. It starts true, so Stop does not wait unless
	 * something has cleared it.
	 */
	public boolean SourceThreadisExit = true;
	public int Mp4PlaySpeed=100;

	public AllSource(int parserType) {
		StreamParserType = parserType;
	}

	@Override
	public boolean InitParam(PlayerCore obj) {

		mPlayerCore = obj;
		imsi = "00000";
		PackageName = mPlayerCore.mContext.getPackageName();
		Address = mPlayerCore.mAddress;
		Port = mPlayerCore.mPort;
		Username = mPlayerCore.mUsrName;
		Password = mPlayerCore.mPswd;
		StreamParserType = mPlayerCore.mStreamParserType;
		CurChanelIndex = mPlayerCore.mCurChn;
		MediaStreamType = mPlayerCore.mStreamType;
		ConnMode = mPlayerCore.mConnMode;
		accountUserName = mPlayerCore.mAccountUserName;
		StreamParser = new AllStreamParser(Address, Port, CurChanelIndex,
				Username, Password, StreamParserType, MediaStreamType,
				ConnMode,accountUserName);
		// The result depends only on the parser's connection check; the parser is kept even when
		// this returns false.
		if (StreamParser.isConnectServer())
			return true;
		else {

			return false;
		}
	}

	@Override
	public synchronized boolean Play(TVideoFile myVideoFile) {
		try {
			if (StreamParser == null) {
				SetSourceState(3);
				LogOut.e(Tag, "error! Play failed ,StreamParser = null");
				return false;
			}
			int ret = StreamParser.Play(myVideoFile);
			// For Play with a file, only a negative result fails and zero counts as success. The
			// no-argument Play treats zero as failure.
			if (ret < 0) {

				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
                  e.printStackTrace();
		}
return false;
	}

	@Override
	public synchronized boolean PlayEx(TVideoFile myVideoFile,int recoding) {
		try {
			if (StreamParser == null) {
				SetSourceState(3);
				return false;
			}
			int ret = StreamParser.PlayEx(myVideoFile,recoding);
			if (ret < 0) {

				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
                  e.printStackTrace();
		}
return false;
	}


	@Override
	public synchronized boolean Play() {
		try {
			if (StreamParser == null) {
				SetSourceState(3);
				return false;
			}

			int ret = StreamParser.Play();
			// Here a result of zero or below fails and is logged; only a positive result returns
			// true.
			if (ret <= 0) {
				LogOut.e(Tag, "error! Play failed ,ret="+ret);
			} else {
				return true;
			}
		} catch (Exception e) {
                 e.printStackTrace();
		}
return false;
	}

	@Override
	public int SendPPTAudio(ByteBuffer pInBuffer, int length, int isEncode) {
		try {
			if (StreamParser != null)
				return StreamParser.SendPPTAudio(pInBuffer, length, isEncode);
		} catch (Exception e) {
                e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void SetPtzEx(int PtzCmd, int PtzData) {
		try
		{
			if (StreamParser != null) {
				StreamParser.SetPtzCmdEx(PtzCmd, PtzData, CurChanelIndex);
			}
		}
		catch (Exception e)
		{
                    e.printStackTrace();
		}
	}

	@Override
	public void Stop() {
		try
		{
			checkconnection = 0;
			// Waits in 30 ms steps with no timeout, so Stop and Cleanup run on the parser only
			// once the flag is true.
			while (!SourceThreadisExit) {
				Thread.sleep(30);
			}
			LogOut.d(Tag, "stop---3-0");
			if (StreamParser != null)
			{
				StreamParser.Stop();
				StreamParser.Cleanup();
				StreamParser = null;
			}

             // The parser is now null, so GetSourceState reports this 2 unless CurStatu is later
             // set to something else.
             SetSourceState(2);

		pInBuffer264 = null;
		pInBufferAudio = null;
		checkconnection = 0;
		}
		catch (Exception e)
		{
            e.printStackTrace();
		}
	}

	@Override
	public void SetCurChanel(int tempCurChanelIndex) {
		CurChanelIndex = tempCurChanelIndex;
	}

	@Override
	public int GetSourceState() {
		// A state of -11 takes precedence over the parser's own status.
		if(CurStatu == -11)
		{
			return CurStatu;
		}
		if (StreamParser != null)
			return  StreamParser.GetStatus();
		return CurStatu;
	}

	@Override
	public void SetSourceState(int tempStatu) {
		CurStatu = tempStatu;
	}

	@Override
	public TSourceFrame GetNextVideoFrame() {
		TSourceFrame mFrame = null;
		if (StreamParser != null)
		{
			// A length of zero or below returns null before any buffer is allocated. A positive
			// length gets a fresh buffer of exactly that size for each frame.
			int length =StreamParser.GetNextFrameLength();
			if(length<=0)
			{
				return mFrame;
			}else
			{
				frameLength=length;
			}

			pInBuffer264 = ByteBuffer.allocate(frameLength);
			pInBuffer264.position(0);

			mFrame = StreamParser.GetNextVideoFrame(pInBuffer264);

			mFrame.frameLength=length;
			if (mFrame.iLen == 0) {
				return null;
			} else {
				checkconnection=0;

				if (pInBuffer264 != null) {
					pInBuffer264.position(0);
					if (pInBuffer264 != null) {
						// Copies iLen bytes from the start of the buffer; iLen must not exceed the
						// allocated length, or get throws.
						mFrame.iData = new byte[mFrame.iLen];
						pInBuffer264.get(mFrame.iData, 0, mFrame.iLen);
						return mFrame;
					} else {
						return null;
					}
				}
				return null;
			}
		}
		return mFrame;
	}

	@Override
	public void Pause() {
		if(StreamParser != null)
		{
			StreamParser.Pause();
		}
	}

	@Override
	public void Resume() {
		if(StreamParser != null)
		{
			StreamParser.Resume();
		}
	}

	@Override
	public int Seek(UtilityCommon.Owsp_DATE startdate, UtilityCommon.Owsp_TIME startime,int offset) {
		// Adds the offset in seconds to the start time and splits off whole days. For example,
		// 23:30:00 plus 3600 gives 88200 seconds, which is 1 day and 1800 seconds, so the seek
		// time is 00:30:00 on the next day.
		long offset_time=((long)startime.m_hour)*3600+((long)startime.m_minute)*60+((long)startime.m_second)+(long)offset;
		long days=offset_time/86400;
		offset_time=offset_time%86400;

		long temp_hour=offset_time/3600;
		long temp_minute=(offset_time%3600)/60;
		long temp_second=offset_time%60;

		Date_Time seektime = new Date_Time();
		seektime.year = startdate.m_year;
		seektime.month = (short) startdate.m_month;
		seektime.day = startdate.m_day;
		// Calendar months are zero-based, hence the -1 here and the +1 when reading the month
		// back. Adding days this way rolls the last day of a month over to day 1 of the next
		// month.
		if (days > 0) {
			Calendar cal = Calendar.getInstance();
			cal.clear();
			cal.set(startdate.m_year, startdate.m_month - 1, startdate.m_day);
			cal.add(Calendar.DAY_OF_MONTH, (int) days);
			seektime.year += cal.get(Calendar.YEAR) - startdate.m_year;
			seektime.month = (short) (cal.get(Calendar.MONTH) + 1);
			seektime.day += cal.get(Calendar.DAY_OF_MONTH) - startdate.m_day;
		}
		seektime.hour = (byte) temp_hour;
		seektime.minute = (byte)temp_minute;
		seektime.second = (byte)temp_second;
		seektime.minsecond = 0;

		// Returns 0 when there is no parser.
		return (StreamParser != null)?StreamParser.Seek(seektime):0;
	}

	@Override
	public int GetVideoFrameLeft() {
		if (StreamParser != null)
			return StreamParser.GetVideoFrameLeft();
		return 0;
	}

	@Override
	public TSourceFrame GetNextAudioFrame() {
		try {
TSourceFrame mFrame = null;
		if (pInBufferAudio != null) {
			pInBufferAudio.position(0);
		} else {
			// The 20 KB audio buffer is allocated once and reused; later calls only rewind it to
			// position 0.
			pInBufferAudio = ByteBuffer.allocate(20 * 1024);
		}
		if (StreamParser != null){
			mFrame = StreamParser.GetNextAudioFrame(pInBufferAudio);}
		if ((mFrame == null) || (mFrame.iLen == 0)) {
			return null;
		} else {
			checkconnection=0;
			if (pInBufferAudio != null) {
				pInBufferAudio.position(0);
				// Oversized frames are only copied for encode type 10
				if (mFrame.iLen <= 10*1024 || mFrame.EncodeType == 10) {
					mFrame.iData = new byte[mFrame.iLen];
					pInBufferAudio.get(mFrame.iData, 0, mFrame.iLen);
				}
				// A frame over 10 KB of another encode type is still returned, but its iData is
				// not filled here.
				return mFrame;
			} else {
				return null;
			}
		}
		} catch (Exception e) {
            e.printStackTrace();
		}
		return null;
	}

	@Override
	public int CloseAudio() {
		try {
			if (StreamParser != null)
				return StreamParser.CloseAudio();
		} catch (Exception e) {
                e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int OpenAudio() {
		LogOut.e("zimaLog:","-----------OpenAudio-----------");
		try {
			if (StreamParser != null)
				return StreamParser.OpenAudio();
		} catch (Exception e) {
                e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int StartPPtTalk() {
		try {
			if (StreamParser != null)
				return StreamParser.StartPPtTalk();
		} catch (Exception e) {
                e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int StopPPtTalk() {
		try {
			if (StreamParser != null)
				return StreamParser.StopPPtTalk();
		} catch (Exception e) {
                e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int SetStreamType(int streamType) {
		// Unlike the other accessors, this one returns 1 when there is no parser.
		return (StreamParser != null)?StreamParser.SetStreamType(streamType):1;
	}

	@Override
	public int getUpgradeProes() {
		return StreamParser.getUpgradeProess();
	}

	@Override
	public void setPauseVideo(int videoStatus) {
		if (StreamParser != null)
		StreamParser.SetPauseVideo(videoStatus);

	}

	@Override
	public int zmBell_call_start() {
		if (StreamParser != null) {
			return StreamParser.zmBell_call_start();
		} else {
			Log.e("ZimaLog", "StreamParser is null -->start");
		}
		return -1;
	}

	@Override
	public int zmBell_call_stop() {
		if (StreamParser != null) {
			return StreamParser.zmBell_call_stop();
		} else {
			Log.e("ZimaLog", "StreamParser is null -->stop");
		}
		return -1;
	}

	@Override
	public int zmBell_call_keepalive() {
		if(StreamParser != null){

			return StreamParser.zmBell_call_keepalive();
		}

		return -1;
	}

	@Override
	public void mp4Init(int nSampleRate, int nChannal,int bitsPerSample, String pMp4FilePath) {
		StreamParser.mp4Init(nSampleRate,nChannal, bitsPerSample,pMp4FilePath);

	}

	@Override
	public void mp4WriteAudioToMp4(ByteBuffer pBufferG711, int nG711Len) {
		StreamParser.mp4WriteAudioToMp4(pBufferG711,nG711Len);

	}

	@Override
	public void mp4WriteVideoToMp4(ByteBuffer pbufferH264, int nH264Len) {
		StreamParser.mp4WriteVideoToMp4(pbufferH264,nH264Len);

	}

	@Override
	public void mp4Finish() {
		// The current parser is captured before the task is queued, so a later Stop that nulls the
		// field does not change which parser is finished. mp4Finish returns before the finish has
		// run.
		final AllStreamParser parser = StreamParser;
		ThreadManager.getCachThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				if (parser != null)
					parser.mp4Finish();
			}
		});

	}

	@Override
	public void resetDefault() {
		StreamParser.resetDefault();

	}

	@Override
	public String getDeviceStatus() {
		return StreamParser.getDeviceStatus();
	}

	@Override
	public DiskInfo getDiskInfo() {
		return StreamParser.getDiskInfo();
	}

	@Override
	public void formatDisk(int diskIndex) {
		StreamParser.formatDisk(diskIndex);

	}

	@Override
	public int zmbell_dev_inspect(String sendBuf,int sendLen, DataTest dataTest,int revSize) {
		// -1001 is the fallback for no parser here and in the next three methods.
		return (StreamParser!=null)?StreamParser.zmbell_dev_inspect( sendBuf, sendLen,  dataTest, revSize):-1001;
	}
	@Override
	public int GetConnectError(){
		return (StreamParser!=null)?StreamParser.GetConnectError():-1001;
	}
	@Override
	public int ctrolLight(int statusLight){
		return (StreamParser!=null)?StreamParser.ctrolLight(statusLight):-1001;
	}
	@Override
	public int networkTest() {
		return (StreamParser!=null)?StreamParser.networkTest():-1001;
	}

}
