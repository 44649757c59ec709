package com.zenvatix.model.http;

/**
 * Envelope of every backend answer: resCode ("0" means success), resMsg and the payload resData.
 * Callers that ignore the payload use the raw type.
 */
public class MobellResponse<T> {

    private String resCode;
    private String resMsg;
    private T resData;

    public String getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public T getResData() {
        return resData;
    }
}
