package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class UserPrivacyBean implements Serializable {

    private String address;
    private String company;
    private String email;
    private String phone;

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
