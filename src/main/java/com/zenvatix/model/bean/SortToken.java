package com.zenvatix.model.bean;

import java.io.Serializable;

/**
 * 名字的排序
 */
public class SortToken implements Serializable {
    //简拼
    public String simpleSpell = "";
    //全拼
    public String wholeSpell = "";
    //汉字
    public String chName = "";
}
