/*
 * Plain holder for a person's name, mobile number and email, each null until set and stored
 * without checks.
 */
package com.garbevik.portal.vmsgate.schedule;

public class UserInfo {
    private String name = null;
    private String mobile = null;
    private String email = null;

    public void setName(String name) { this.name = name; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setEmail(String email) { this.email = email; }

    public String getName() { return name; }
    public String getMobile() { return mobile; }
    public String getEmail() { return email; }
}
