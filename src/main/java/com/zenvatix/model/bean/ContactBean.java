package com.zenvatix.model.bean;

import java.io.Serializable;

/**
 * A phone-book contact offered for sharing a device: name, number, the phone book's sort key and
 * ids, and the index letter and spellings used to sort and search the list.
 */
public class ContactBean implements Serializable {
    private int contactId;
    private String desplayName;
    private String phoneNum;
    private String sortKey;
    private Long photoId;
    private String lookUpKey;
    private String phonebook_label;
    public String sortLetters;
    public SortToken sortToken = new SortToken();

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getDesplayName() {
        return desplayName;
    }

    public void setDesplayName(String desplayName) {
        this.desplayName = desplayName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setPhotoId(Long photoId) {
        this.photoId = photoId;
    }

    public void setLookUpKey(String lookUpKey) {
        this.lookUpKey = lookUpKey;
    }

    public void setPhonebook_label(String phonebook_label) {
        this.phonebook_label = phonebook_label;
    }
}
