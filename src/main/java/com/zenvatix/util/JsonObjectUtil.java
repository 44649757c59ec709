/*
 * Parses a JSON string with Gson into DevVerBean and returns its dev_version part, or null after
 * logging through ZimaLog when parsing or that lookup throws.
 */
package com.zenvatix.util;

import com.google.gson.Gson;
import com.zenvatix.model.bean.DevVerBean;

public class JsonObjectUtil {
    public static DevVerBean.DevVersionBean jsonToMap(String jsonStr) {
        DevVerBean.DevVersionBean ver = null;
        try {
            Gson mGson=new Gson();
            DevVerBean verBean = mGson.fromJson(jsonStr, DevVerBean.class);
            ver = verBean.getDev_version();
        } catch (Throwable e) {
            ZimaLog.e("Gson Parse:" + e.getMessage());
        }
        return ver;
    }
}
