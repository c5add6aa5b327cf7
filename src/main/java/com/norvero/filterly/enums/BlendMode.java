/*
 * Nine blend modes listed as plain constants with no attached data.
 */
package com.norvero.filterly.enums;

public enum BlendMode {
    NORMAL,
    DARKEN,
    MULTIPLY,
    LIGHTEN,
    SCREEN,
    OVERLAY,
    SOFT_LIGHT,
    HARD_LIGHT,
    PIN_LIGHT
}
