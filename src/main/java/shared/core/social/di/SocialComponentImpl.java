/*
 * Creates one share helper for the given context and returns that same instance on every call.
 */
package shared.core.social.di;

import android.content.Context;

import shared.core.social.share.ShareHelper;

public class SocialComponentImpl {
    private final ShareHelper shareHelper;

    public SocialComponentImpl(Context context) {
        shareHelper = new ShareHelper(context);
    }

    public ShareHelper shareHelper() {
        return shareHelper;
    }
}
