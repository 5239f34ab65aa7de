/*
 * Plain holder for a user record whose fields are all Strings, including active.
 * UserModel$$JsonObjectMapper reads and writes them through direct public field access.
 */
package com.dravedex.smartasset.network.model;

public class UserModel {
    public String firstname;
    public String lastname;
    public String email;
    public String username;
    public String password;
    public String companyid;
    public String userid;
    public String subsidiaryid;
    public String systemuserid;
    public String active;
    public String imagename;
    public String imageuniqueid;
    public String phone;
    public String companylogo;
    public String companycode;
    public String companyname;
}
