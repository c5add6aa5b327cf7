/*
 * Static holder for the social component, null until assigned.
 */
package shared.core.social;

import shared.core.social.di.SocialComponentImpl;

public final class SocialNetwork {
    public static SocialComponentImpl component;
}
