package com.norvero.sixhandssocialnetwork.ui.fragments.profile.tabs;

/** The profile's pages, in their order. */
public enum Tab {
    CONTENT,
    COLLECTIONS
}
