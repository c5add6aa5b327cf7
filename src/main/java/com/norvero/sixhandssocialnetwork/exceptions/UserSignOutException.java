package com.norvero.sixhandssocialnetwork.exceptions;

/** The active user was signed out while their data was asked for. */
public class UserSignOutException extends Exception {
    public UserSignOutException() {
        super("signed out");
    }
}
