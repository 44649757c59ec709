/*
 * Connects to a DVR over TCP, logs in, asks for a live view of one channel and splits the returned
 * stream into frames queued on the PlayerCore packet queue. Play parses Address as host:port. A
 * port string longer than five characters is sent as a relay id to port 10088, and the listener
 * thread then waits for a 107 reply that names the host and port for the command socket; otherwise
 * the command socket connects directly. The command thread appends raw bytes to mQueue, decodes
 * 20-byte command headers, answers a login reply with the view requests and turns data packets
 * into frames. ThreadisTrue is set by Play and cleared by Stop, and it governs both loops.
 */
package com.Player.Source;

import android.util.Log;

import com.Player.Core.PlayerCore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class BxsNetworkFilter {
	/**
	 * Builds the login, parameter, live-view and relay messages this class sends; the constructor
	 * gives it a back-reference to this filter.
	 */
	private BxsDemuxFilter mDemuxFilter = new BxsDemuxFilter();
	
	
	private DataOutputStream doscmd = null;
	private DataInputStream discmd = null;
	/**
	 * Set only on the relay path of Play and read only by the listener thread.
	 */
	private DataInputStream disSvr = null;
	public Socket socketcmd = null;
	public Socket socketSvrlisten = null;
	
	public boolean IsSupperuser = true;
	
	/**
	 * Counts empty polls of the relay socket and is reset whenever a full reply is buffered.
	 */
	public int checkconnection = 0;
	public int cmdcheckconnection = 0;
	public Thread Svelistenthread = null;
	public Thread cmdthread = null;
	
	public int CurChanelIndex = 0;
	/**
	 * Stays at 4 until a login reply overwrites it.
	 */
	public int ChanelToalNum = 4;

	public String Address = null;
	public String Username = null;
	public String Password = null;
	
	/**
	 * Both worker loops poll this flag, so clearing it in Stop ends them at their next check.
	 */
	private boolean ThreadisTrue = false;
	
	public PlayerCore myPlayerCore;
	public BxsNetworkFilter(PlayerCore user) {
		myPlayerCore = user;
		mDemuxFilter.SetParam(this);
	}
	public Runnable doSvelistenThreadProcessing = new Runnable() {
		public void run() {
			try {
				SvelistenThreadProcessing();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};
	public void SvelistenThreadProcessing()
	throws InterruptedException
	{
		try
		{
				// Each poll sizes the array to the bytes buffered right now, so one read takes the
				// whole reply.
				while(ThreadisTrue)
				{
					byte[] data = new byte[disSvr.available()];
					Log.d("SvelistenThreadProcessing", "data length:"+ data.length);
					// Decoding starts only once at least 232 bytes are buffered; shorter data is
					// left in the stream for a later poll.
					if(data.length >= 232)
					{
						checkconnection = 0;
						disSvr.read(data, 0, data.length);
						NetRequest NetReq = new NetRequest();
						NetReq.decode(data);
						if(NetReq.cmd == 107)
						{
							Log.d("SvelistenThreadProcessing", "cmd:"+ NetReq.cmd);
							String strAddress = new String(NetReq.dvrName).trim();
							Log.d("SvelistenThreadProcessing", "dvrName:"+ strAddress);
							Log.d("SvelistenThreadProcessing", "port1:"+ NetReq.port1);
							socketcmd = new Socket();
							// The 107 reply supplies the host name (dvrName) and port of the
							// command connection, replacing the direct connect Play would
							// otherwise make.
							socketcmd.connect(new InetSocketAddress(strAddress, NetReq.port1), 10000);
							doscmd = new DataOutputStream(socketcmd.getOutputStream());
					        discmd = new DataInputStream(socketcmd.getInputStream());
					        Thread.sleep(500);
							// cmdthread was created by Play before this thread started; starting
							// it here makes video handling begin only after the relay hands over.
							cmdthread.start();
							Log.d("TCP", "connecten!!!!");
							Network_Send(1,CurChanelIndex);						
							
						}//接收cmd == 107
						// The loop ends after the first buffered reply, whether or not its cmd was
						// 107.
						break;
					}
					else //小于网络标记长度
					{
						checkconnection++;
						// 300 empty polls at 30 ms each give up after about 9 seconds.
						if(checkconnection > 300)
						{
							checkconnection = 0;
							break;
						}
						Thread.sleep(30);
					}
				}//end while
		}//end try
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public Runnable doCmdThreadProcessing = new Runnable() {
		public void run() {
			try {
				CmdThreadProcessing();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};
	public void CmdThreadProcessing()
	throws InterruptedException
	{
		try
		{
			byte[] datavideoEx = new byte[8196];
			// A read happens only while more than 8196 bytes are free in mQueue, so one full read
			// always fits. The free space is recomputed on every cycle.
			int left = myPlayerCore.mQueue.size - myPlayerCore.mQueue.length();
			while(ThreadisTrue)
			{						
				left = myPlayerCore.mQueue.size - myPlayerCore.mQueue.length();
				if((discmd.available() > 0)&&(left > datavideoEx.length))
				{
					cmdcheckconnection = 0;
					int Readdatasize = discmd.read(datavideoEx, 0, 8196);
					if(0 < Readdatasize)
						myPlayerCore.mQueue.enqueue(datavideoEx, Readdatasize);
					left = myPlayerCore.mQueue.size - myPlayerCore.mQueue.length();
					// One read can carry several messages, so headers keep being parsed while at
					// least 20 bytes stay queued.
					do{
						if(myPlayerCore.mQueue.length() < 20)break;
						NetCommand netcommand = new NetCommand();
						netcommand.decode(myPlayerCore.mQueue.dequeue(20));
						// A heartbeat ends this parsing pass; any bytes after it wait for the next
						// read cycle.
						if(netcommand.command == 10)break;//如果是心跳包.不做处理
						else if(netcommand.command == 18)//如果是登录返回数据包
						{
							// A login reply with length -2 ends the thread without asking for
							// video.
							if(netcommand.length == -2)
							{
								return;
							}
							Network_Send(2,CurChanelIndex);
								  
							if(netcommand.page == 2)	IsSupperuser = true;					  
							else   IsSupperuser = false;
							// Only the last two decimal digits count as the channel total, e.g.
							// searchDate 1216 gives 16.
							ChanelToalNum = netcommand.searchDate %100 ;
							if(CurChanelIndex >= ChanelToalNum)
							{
								Log.d("CmdThreadProcessing","CurChanelIndex is:"+CurChanelIndex+"dvrInfo.iDvrChannel:"+ChanelToalNum);
							}
						}
						else if(netcommand.command == 2)//如果是数据包
						{
				              FrameHeaderInfo frameHeaderInfo  = new FrameHeaderInfo();
				              int offerset = 0;
				              // The packet needs more than its 36-byte frame header queued;
				              // GotoBack is given the 20 command-header bytes just taken, and
				              // parsing waits for more data.
				              if(myPlayerCore.mQueue.length()<= FrameHeaderInfo.size)
				            	{
				            	myPlayerCore.mQueue.GotoBack(20);
				            	break;
				            	}

				              frameHeaderInfo.decode(myPlayerCore.mQueue.dequeue(FrameHeaderInfo.size),offerset);                	
				            	if(frameHeaderInfo.ulDataLen < 0)
				            	{
				            		break;
				            	}
				            	// 56 is the 20-byte command header plus the 36-byte frame header
				            	// already dequeued, handed to GotoBack while the payload is still
				            	// incomplete.
				            	if((frameHeaderInfo.ulDataLen > myPlayerCore.mQueue.length()))
				            	{
				            		myPlayerCore.mQueue.GotoBack(56);
				            		break;
				            	}
				            	
				              	// Only frame headers of type 0x56 produce frames.
				              	if(frameHeaderInfo.type == 0x56){
				              		TSourceFrame mFrame = new TSourceFrame();
				              		// A zero timestamp marks a payload that bundles ulFrameNumber
				              		// sub-frames, each with its own 36-byte header.
				              		if((frameHeaderInfo.ulTimeSec == 0)&&((frameHeaderInfo.ulTimeUsec == 0)))
				              		{
				              	        byte[] PageData = myPlayerCore.mQueue.dequeue(frameHeaderInfo.ulDataLen);
				              	        // The count is copied before the loop because decode below
				              	        // overwrites frameHeaderInfo with each sub-frame header.
				              	        int buf_count = frameHeaderInfo.ulFrameNumber,i= 0;
				              			for(;i<buf_count;i++)
				              			{
				              				if(!frameHeaderInfo.decode(PageData,offerset))
				              					break;
				              				// Example of the walk: a header at 0 with 10 payload
				              				// bytes copies bytes 36 to 45, then the next header
				              				// starts at (36 + 10 + 3) / 4 * 4 = 48.
				              				offerset += FrameHeaderInfo.size;
				              				if((frameHeaderInfo.ulDataLen < 0)||(frameHeaderInfo.ulDataLen > PageData.length - offerset))
				              					break;
						              		mFrame = new TSourceFrame();
						              		mFrame.iData = new byte[ frameHeaderInfo.ulDataLen];
						              		System.arraycopy(PageData, offerset, mFrame.iData, 0, frameHeaderInfo.ulDataLen);
						              		mFrame.iLen = frameHeaderInfo.ulDataLen;
						              		mFrame.iPTS = frameHeaderInfo.ulFrameNumber;
						              		mFrame.Framekind = 0x01;
						              		// When a key frame arrives with 35 or more frames
						              		// waiting, the backlog is dropped so playback resumes
						              		// at that key frame.
						              		if((frameHeaderInfo.ulFrameType==1)&&(myPlayerCore.mPacket.size() >= 35))
						              		{
						              			myPlayerCore.mPacket.clear();
						              		}
						              		// Backpressure: this thread stalls in 20 ms steps
						              		// while 128 frames are waiting, unless Stop clears the
						              		// run flag.
						              		while(myPlayerCore.mPacket.size() >= 128 && ThreadisTrue)
						              		{
						              			Thread.sleep(20);
						              		}
						              		myPlayerCore.mPacket.enQueue(mFrame);
						              		// next sub-frame header starts on a 4-byte boundary
						              		offerset = (offerset + frameHeaderInfo.ulDataLen + 3)/4*4;
				              			}
				              		}else{
					              		// A non-zero timestamp means the payload is one frame,
					              		// taken straight from mQueue.
					              		mFrame.iData = myPlayerCore.mQueue.dequeue(frameHeaderInfo.ulDataLen);
					              		mFrame.iLen = frameHeaderInfo.ulDataLen;
					              		mFrame.iPTS = frameHeaderInfo.ulFrameNumber;
					              		mFrame.Framekind = 0x01;
					              		Log.e("ReciveData",": iChannel "+frameHeaderInfo.iChannel + " ulFrameNumber "
					    				+frameHeaderInfo.ulFrameNumber +" ulDataLen "+ frameHeaderInfo.ulDataLen);
					              		if((frameHeaderInfo.ulFrameType==1)&&(myPlayerCore.mPacket.size() >= 35))
					              		{
					              			myPlayerCore.mPacket.clear();
					              		}
					              		while((myPlayerCore.mPacket.size() >= 128)&&ThreadisTrue)
					              		{
					              			Thread.sleep(20);
					              		}
					              		myPlayerCore.mPacket.enQueue(mFrame);
				              		}
				              	}//frameHeaderInfo.type == 0x56
						}//if(netcommand.command == 2)
					
					}while((myPlayerCore.mQueue.length() >= 20)&&(ThreadisTrue));
				}
				else
				{
					cmdcheckconnection++;
					// As in the listener, 300 idle cycles of about 30 ms end the thread.
					if(cmdcheckconnection > 300)
					{
						cmdcheckconnection = 0;
						break;
					}
				}
				Thread.sleep(30);
			}//end while
		}//end try
		catch(Exception e)
		{
			e.printStackTrace();
		}		
	}
	
	 /**
	  * Returns false only when connecting or sending the first request throws; the worker threads
	  * report no result.
	  */
	 public synchronized boolean Play() {
		 ThreadisTrue = true;
		Log.d("TCP", "connecting......");
		URLParserEx tempURLParserEx = new URLParserEx(Address);
		// Numeric ports have at most five digits, so a longer port string selects the relay path,
		// e.g. "host:8000" connects directly.
		if(tempURLParserEx.getPort().length() > 5)
		{
			try {
				socketSvrlisten = new Socket();
				socketSvrlisten.connect(new InetSocketAddress(tempURLParserEx.getAddress(), 10088), 10000);
				DataOutputStream dosSvr = new DataOutputStream(socketSvrlisten.getOutputStream());
				disSvr = new DataInputStream(socketSvrlisten.getInputStream());
				// The port string itself becomes the payload of the relay request.
				byte[] messes = mDemuxFilter.GetSVRLISTEN(tempURLParserEx.getPort());
				int length = messes.length;
				dosSvr.write(messes, 0, length);
				dosSvr.flush();
				Thread.sleep(500);
				
				// cmdthread is only created here; the listener starts it after the 107 reply.
				cmdthread = null;
				cmdthread = new Thread(null,doCmdThreadProcessing,"CmdThread");
				Svelistenthread = null;
				Svelistenthread = new Thread(null,doSvelistenThreadProcessing,"SvelistenThread");	
				Log.i("ZimaLog","Bxs Svelistenthread Thread-->  name: "+ Svelistenthread.getName()+ " id: "+ Svelistenthread.getId()+" Priority: "+ Svelistenthread.getPriority());
				Svelistenthread.start();
				
			}
			catch (Exception e) {
				e.printStackTrace();
				return (false);
			}
			
		}else{
			try {
				socketcmd = new Socket();
				socketcmd.connect(new InetSocketAddress(tempURLParserEx.getAddress(), Integer.parseInt(tempURLParserEx.getPort())), 10000);
				doscmd = new DataOutputStream(socketcmd.getOutputStream());
		        discmd = new DataInputStream(socketcmd.getInputStream());
		        Thread.sleep(500);
		        cmdthread = null;
				cmdthread = new Thread(null,doCmdThreadProcessing,"CmdThread");
				Log.i("ZimaLog","Bxs cmdthread Thread-->  name: "+ cmdthread.getName()+ " id: "+ cmdthread.getId()+" Priority: "+ cmdthread.getPriority());
				cmdthread.start();
			
				Log.d("TCP", "connecten!!!!");
				// The login goes out after doscmd exists and the reader thread is running, so the
				// reply is not missed.
				Network_Send(1,CurChanelIndex);	
		    }
			catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}	
	    return true;
	 }
	 
	 /**
	  * Command 1 sends the login and command 2 sends a parameter request followed by a live view
	  * of DChannel; write failures are only printed, and other codes send nothing.
	  */
	 public void Network_Send(int Network_cmd,int DChannel)
	 {
		 byte[] messes;
		 int length = 0;
		 switch(Network_cmd)
		 {
		 case 1://发送登录帧
			 try {
					messes = mDemuxFilter.doRequestLogin(Username,Password);
					Log.d("TCP", "send LoginRequest");
					length = messes.length;
					doscmd.write(messes, 0, length);
                    doscmd.flush();
		     }
			catch (Exception e) {
				e.printStackTrace();
			}
			break;
		 case 2://发送请求视频帧	
			try{
				 messes = mDemuxFilter.Getparamsrequest(3);
				 length = messes.length;
				 doscmd.write(messes, 0, length);
		         doscmd.flush();
				 messes = mDemuxFilter.GetlocalViewcmd(DChannel);
				 length = messes.length;
				 doscmd.write(messes, 0, length);
		         doscmd.flush();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			break;
		 }//end swtich
	 }//end method

	 public void Stop() {
		 try{
		 ThreadisTrue = false;
		 // The 100 ms pause gives the worker loops time to see the cleared flag before their
		 // sockets close.
		 Thread.sleep(100);
		 Log.d("TCP", "disconnect");
		 CloseConn();
		
	    checkconnection = 0;
	    cmdcheckconnection = 0;
		 }catch (Exception e) {
				e.printStackTrace();
			}
	 }
	    
	 /**
	  * Closes whichever sockets are connected and drops both references, so a later Play opens
	  * fresh ones.
	  */
	 private void CloseConn()
	 {
		try{  
				if(socketcmd != null)
				{
					if(socketcmd.isConnected())
					socketcmd.close();
				} 
				if(socketSvrlisten != null)
				{
					if(socketSvrlisten.isConnected())
					socketSvrlisten.close();
				} 
				 
		        socketcmd = null;
		        socketSvrlisten = null;
		    } catch (Exception e) {
		    	e.printStackTrace();
		    }

	    }
	 
	 /**
	  * Opens a server socket on 12345, learns the local address from an outbound connection to an
	  * external host, then connects to its own server socket and logs both ends.
	  */
	 public void test() throws Exception
	 {
		 ServerSocket myservsocket = null;
		 try{
			    myservsocket = new ServerSocket(12345);
			    Socket sockettest = new Socket();
			    sockettest.connect(new InetSocketAddress("dvr-test.example", 9191), 10000);
	        	String str = sockettest.getLocalAddress().getHostAddress();
	        	if(sockettest.isConnected())
	        	sockettest.close();
	    	    
	    		Socket sockettest1 = new Socket();
		 		sockettest1.connect(new InetSocketAddress(str, 12345), 10000);
	    	    Log.d("socketServer", myservsocket.getLocalSocketAddress().toString());
	    	    Log.d("socketClient", str);
	    	    sockettest1.close();
	    	    
			    }catch (Exception e) {
					e.printStackTrace();
				}finally {
					if (myservsocket != null) myservsocket.close();
				}
	 }
	 
	 /**
	  * Splits an address at its first colon; without a colon the default port "10088" is kept,
	  * which is five characters long and so takes the direct path.
	  */
	 protected class URLParserEx {
			String addr;
			String port = "10088";
			public URLParserEx(String url) {
				int portIndex = url.indexOf(':', 0);
				if(-1 != portIndex)
				{
					addr = url.substring(0, portIndex);
					port = url.substring(portIndex+1, url.length());
				}
				else
				{
					addr = url;
				}
		    }
			public String getAddress() {
				return addr.trim();
			}
			public String getPort() {
				return port.trim();
			}
	    }
}
