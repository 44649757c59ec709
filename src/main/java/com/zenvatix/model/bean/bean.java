/*
 * Groups four user-related strings (provice, userName, userAdress and reason), each with a plain
 * getter and setter and no validation.
 */
package com.zenvatix.model.bean;

public class bean{
   /**
    * Every field stays null until its setter runs, since the class has only the default
    * constructor.
    */
   private      String provice;
    private String userName;
    private String userAdress;
    private String reason;
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getProvice() {
        return provice;
    }
    public void setProvice(String provice) {
        this.provice = provice;
    }
    public String getUserAdress() {
        return userAdress;
    }
    public void setUserAdress(String userAdress) {
        this.userAdress = userAdress;
    }
    public String getReason() {
        return reason;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }

}
