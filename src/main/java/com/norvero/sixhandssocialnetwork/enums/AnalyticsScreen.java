/*
 * Three named constants with no fields or methods of their own.
 */
package com.norvero.sixhandssocialnetwork.enums;

public enum AnalyticsScreen {
    FOR_YOU,
    USER_PROFILE,
    GUEST_USER_PROFILE
}
