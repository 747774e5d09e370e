/*
 * Serializable record of a logged-in user's identity, credential and presence fields, with a
 * toString that masks the credential fields it prints.
 */
package jd.dd.waiter;

import java.io.Serializable;

public final class UserInfo implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = -473506597581815279L;

    public String pin;
    public String aid;
    public String app;
    public String pwd;
    public String a2;
    public String datetime;
    public String loginToken;
    public int presence;
    public String waiterType;
    public String waiterLevel;
    public int status;
    public String svt;

    @Override
    public String toString() {
        // pwd and a2 print as *** when set and as null when not; loginToken, status and svt are
        // left out.
        return "[UserInfo] pin : " + pin + ",aid : " + aid + ",app : " + app + ",pwd : " + (pwd == null ? null : "***") + ",a2 : " + (a2 == null ? null : "***") + ",datatime : " + datetime + ",presence : " + presence + ",waiterType : " + waiterType + ",waiterLevel : " + waiterLevel;
    }
}
