package com.telnoria.mpos.misc;

/**
 * The logged-in user of this session. One instance is provided by ApplicationModule; login fills it
 * from the user row and logout clears it.
 */
public class User {

    public int userid;

    public String username;

    public String password;

    //Designation name
    public String designation;

    public String staffName;

    public int designationID;

    public int locationID;

    /**
     * Forgets the logged-in user; a userid of 0 means nobody is logged in.
     */
    public void clearUser() {
        userid = 0;
        username = null;
        password = null;
        designation = null;
        staffName = null;
        designationID = 0;
        locationID = 0;
    }
}
