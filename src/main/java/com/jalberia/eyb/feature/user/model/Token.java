package com.jalberia.eyb.feature.user.model;

/**
 * Answer of the password login.
 */
public class Token {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
