/*
 * Login answer body: a token, the organisation's country names in two languages, and the signed-in
 * user's station and organisation fields.
 */
package com.talnelin.module.login.bean;

public class LoginBean {
    public String token;
    public OrgBean org;
    public UserBean user;

    public static class OrgBean {
        public String countryName;
        public String countryEnName;
    }

    public static class UserBean {
        public String stCode;
        public String stName;
        public String ogName;
        public String ogShortcode;
    }
}
