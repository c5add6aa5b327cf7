/*
 * Holds the drawable resource id that stands for the default avatar.
 */
package app.social.core;

public final class AvatarDefaults {
    public static final int defaultAvatar = R.drawable.default_avatar;
}
