/*
 * Checked exception that carries a string error code next to its message and maps a fixed set of
 * numeric code strings to localized text from the app's string resources. The single-argument
 * constructor stores the message as the code too, so an exception built from a message like "2003"
 * is looked up the same way as one given an explicit code. getErrorMsg needs ZimaUtils to hold a
 * context when it is called, because each matching branch reads a string resource through it.
 */
package com.zenvatix.model.http.exciption;

import com.zenvatix.R;
import com.zenvatix.util.ZimaUtils;

public class ApiException extends Exception {

    /**
     * Compared by exact string equality in getErrorMsg; it is null only if a constructor or
     * setCode was given null.
     */
    private String code;

    public ApiException(String message) {
        super(message);
        // Reuses the message as the code, so new ApiException("1002") later resolves getErrorMsg
        // to R.string.E1002, while a free-text message matches no branch and yields null.
        code = message;
    }

    public ApiException(String message, String code) {
        super(message);
        // Message and code are independent here; only the code drives getErrorMsg.
        this.code = code;
    }

    public String getCode(){
        return code;
    }

    public void setCode(String code){
        this.code = code;
    }

    /**
     * 根据错误码获取对应的提示文字，未知错误码返回 null
     */
    public String getErrorMsg(){
        // Stays null when no branch matches, for example "2015" or "4000", which fall in the gaps
        // between the listed codes.
        String ret = null;
        // code.equals throws NullPointerException when code is null, so a code must be set first;
        // matching is exact, so " 1001" or "1001 " finds nothing.
        if(code.equals("1001")){
            ret = ZimaUtils.getContext().getString(R.string.E1001);
        } else if(code.equals("1002")){
            ret = ZimaUtils.getContext().getString(R.string.E1002);
        } else if(code.equals("1003")){
            ret = ZimaUtils.getContext().getString(R.string.E1003);
        } else if(code.equals("1004")){
            ret = ZimaUtils.getContext().getString(R.string.E1004);
        } else if(code.equals("2001")){
            ret = ZimaUtils.getContext().getString(R.string.E2001);
        } else if(code.equals("2002")){
            ret = ZimaUtils.getContext().getString(R.string.E2002);
        } else if(code.equals("2003")){
            ret = ZimaUtils.getContext().getString(R.string.E2003);
        } else if(code.equals("2004")){
            ret = ZimaUtils.getContext().getString(R.string.E2004);
        } else if(code.equals("2005")){
            ret = ZimaUtils.getContext().getString(R.string.E2005);
        } else if(code.equals("2006")){
            ret = ZimaUtils.getContext().getString(R.string.E2006);
        } else if(code.equals("2007")){
            ret = ZimaUtils.getContext().getString(R.string.E2007);
        } else if(code.equals("2008")){
            ret = ZimaUtils.getContext().getString(R.string.E2008);
        } else if(code.equals("2009")) {
            ret = ZimaUtils.getContext().getString(R.string.E2009);
        } else if(code.equals("2010")) {
            ret = ZimaUtils.getContext().getString(R.string.E2010);
        } else if(code.equals("2011")) {
            ret = ZimaUtils.getContext().getString(R.string.E2011);
        } else if(code.equals("2012")) {
            ret = ZimaUtils.getContext().getString(R.string.E2012);
        } else if(code.equals("2013")) {
            ret = ZimaUtils.getContext().getString(R.string.E2013);
        } else if(code.equals("2014")) {
            ret = ZimaUtils.getContext().getString(R.string.E2014);
        } else if(code.equals("2020")) {
            ret = ZimaUtils.getContext().getString(R.string.E2020);
        } else if(code.equals("2021")) {
            ret = ZimaUtils.getContext().getString(R.string.E2021);
        } else if(code.equals("2022")) {
            ret = ZimaUtils.getContext().getString(R.string.E2022);
        } else if(code.equals("2023")) {
            ret = ZimaUtils.getContext().getString(R.string.E2023);
        } else if(code.equals("2024")) {
            ret = ZimaUtils.getContext().getString(R.string.E2024);
        } else if(code.equals("2025")) {
            ret = ZimaUtils.getContext().getString(R.string.E2025);
        }else if(code.equals("2026")) {
            ret = ZimaUtils.getContext().getString(R.string.E2026);
        }else if(code.equals("2027")) {
            ret = ZimaUtils.getContext().getString(R.string.E2027);
        }else if(code.equals("3001")) {
            ret = ZimaUtils.getContext().getString(R.string.E3001);
        }else if(code.equals("4001")) {
            ret = ZimaUtils.getContext().getString(R.string.E4001);
        }else if(code.equals("4002")) {
            ret = ZimaUtils.getContext().getString(R.string.E4002);
        }else if(code.equals("4040")) {
            ret = ZimaUtils.getContext().getString(R.string.E4040);
        }else if(code.equals("5000")) {
            ret = ZimaUtils.getContext().getString(R.string.E5000);
        }
        return ret;
    }
}
