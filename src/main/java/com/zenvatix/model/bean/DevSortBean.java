package com.zenvatix.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One row of the device order table: the device's cloud id and its place in the home list
 * (0 is the top).
 */
@Entity
public class DevSortBean {
    @Id(autoincrement = true)
    private Long id;
    private String cloudId;
    private int sort;

    public DevSortBean(Long id, String cloudId, int sort) {
        this.id = id;
        this.cloudId = cloudId;
        this.sort = sort;
    }

    public DevSortBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
