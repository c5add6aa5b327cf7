/*
 * Three constants, SUCCESS, ERROR and LOADING, with no fields or methods.
 */
package com.norvero.sixhandssocialnetwork.enums;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
