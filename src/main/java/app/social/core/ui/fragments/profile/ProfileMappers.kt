package app.social.core.ui.fragments.profile

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.social.core.UserData
import app.social.core.models.UserProfile
import shared.modules.common.Resource

/** Maps a user to their profile, which it starts loading. */
object ProfileMappers : Function<UserData, LiveData<Resource<UserProfile>>> {
    override fun apply(userData: UserData): LiveData<Resource<UserProfile>> {
        userData.loadProfile()
        return userData.profileLiveData
    }
}
