/*
 * Searches a device for recorded video files through an AllStreamParser. InitParam stores the
 * connection settings and builds the parser, StartSearch asks it for files in a time range on a
 * channel, GetNextVideoFile pulls the results one at a time, and StopSearch stops the parser and
 * drops it. InitParam must run before StartSearch; if it has not, the null parser throws, the
 * exception is caught, and StartSearch returns -1.
 */
package com.Player.Core;

import android.content.Context;
import android.util.Log;

import com.Player.Source.Date_Time;
import com.Player.Source.TVideoFile;
import com.stream.AllStreamParser;

public class SearchVideoFileCore
{

    private final String Tag = "SearchVideoFileCore";
    private AllStreamParser StreamParser = null;
    public Context mContext;
    public String Address = null;
    public int Port = 0;
    public String Username = null;
    public String Password = null;
    public int StreamParserType = 0;
    public String CompanyIdentity = "";
    public int CurChanelIndex = 0;
    public int ConnMode;


    public SearchVideoFileCore(Context cxt, int parserType)
    {
        Log.d(Tag, "###### new SearchVideoFileCore");
        mContext = cxt;
        StreamParserType = parserType;
        CompanyIdentity = mContext.getPackageName();
    }


    public void InitParam(String adrress, int port, String usrname, String pswd, int chn, int parserType,int streamType,String accountUserName)
    {
        Address = adrress;
        Port = port;
        Username = usrname;
        Password = pswd;
        Address = Address.replaceAll("http://", "");
        CurChanelIndex = chn;
        StreamParserType = parserType;
        ConnMode=1;
        StreamParser = new AllStreamParser(Address, port, chn, usrname, pswd, parserType,streamType,ConnMode,accountUserName);
    }


    public int StartSearch(Date_Time Starttime, Date_Time Endtime, int Channel, int FileType)
    {
        int ret = -1;
        try
        {
            Log.d(Tag, "###### StartSearch ########");
            ret = StreamParser.SearchVideoFile(Starttime, Endtime, Channel, FileType);
            // Negative results collapse to -1 and zero stays 0; positive results pass through
            // unchanged, so -3 returns -1 and 5 returns 5.
            if (ret <= 0)
            {
                Log.e(Tag, "[StartSearch] SearchVideoFile failed");
                if(ret < 0)
                {
                	ret = -1;
                }
                else
                {
                	ret = 0;
                }
            }
        }
        catch (Exception e)
        {
            Log.e("SearchVideoFile", "[StartSearch] SearchVideoFile failed");
            ret = -1;
        }
        return ret;
    }

    public TVideoFile GetNextVideoFile()
    {
        TVideoFile ret = null;
        // Returns null before InitParam and after StopSearch, since both leave the parser null.
        if (StreamParser != null)
        {
            ret = StreamParser.GetOneVideoFile();
        }
        return ret;
    }


    public int StopSearch()
    {
        if (StreamParser != null)
        {
            StreamParser.Stop();
            // Dropping the parser makes later GetNextVideoFile calls return null; StopSearch
            // returns 1 whether or not a parser existed.
            StreamParser = null;
        }
        return 1;
    }



}
