/*
 * Shows a user's profile screen, either the signed-in user's own or another user's, picked by
 * whether a "userId" argument is present. onCreateView builds the binding, ViewModel and tab pager
 * callback; onActivityCreated then points the ViewModel at the right user data, starts content
 * loading and observes the profile and the active user's following list. The two observers share
 * userProfile and isGuestProfile, so follow buttons appear whichever of the two results arrives
 * first. For another user's profile, a user component on ComponentHolder is created on demand and
 * set back to null when the profile is left or destroyed.
 */
package com.norvero.sixhandssocialnetwork.ui.fragments.profile

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import app.social.core.AvatarDefaults
import app.social.core.ComponentHolder
import app.social.core.FragmentObserver
import app.social.core.R
import app.social.core.ui.fragments.profile.ProfileActions
import app.social.core.ui.fragments.profile.ProfileMappers
import app.social.core.ui.fragments.profile.tabs.TabAdapter
import app.social.core.ui.fragments.profile.tabs.TabFragment
import app.social.core.analytics.AnalyticsHelper
import app.social.core.models.UserProfile
import app.social.core.utils.UiHelper
import app.social.core.databinding.FragmentSnProfileBinding
import app.social.core.di.UserModule
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.norvero.sixhandssocialnetwork.enums.AnalyticsScreen
import com.norvero.sixhandssocialnetwork.enums.Status
import com.norvero.sixhandssocialnetwork.exceptions.UserSignOutException
import com.norvero.sixhandssocialnetwork.ui.fragments.profile.tabs.Tab

/**
 * Profile screen that also serves as the ProfileActions target for its tab pages, which call back
 * into it to open the feed or switch follow-button state.
 */
class SnProfileFragment: Fragment(), ProfileActions {

    /**
     * Assigned in onCreateView; every other method and handleError reads it, so none may run
     * before the view is created.
     */
    lateinit var binding: FragmentSnProfileBinding
    lateinit var viewModel: SnProfileViewModel
    lateinit var profileNavController: NavController
    // The fullscreen host builds its controller after the main host's screens, so it is looked up on use
    val fullScreenNavController: NavController
        get() = Navigation.findNavController(requireActivity(), R.id.appFullscreenNavHostFragment)

    /**
     * Starts as true and only changes through setCurrentUserMode, so until then both observers
     * treat the screen as another user's profile.
     */
    private var isGuestProfile: Boolean = true
    /**
     * Last profile delivered by a successful load; the following-list observer needs its userId to
     * choose Follow or Unfollow.
     */
    private var userProfile: UserProfile? = null

    private val analyticsHelper: AnalyticsHelper =
            ComponentHolder.appComponent().analytics()

    // The avatar request is kept so it can be cleared in onDestroy
    private var avatarRequest: Target<*>? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentSnProfileBinding.inflate(inflater)
        this.binding = binding
        // Lets data-binding expressions that read the ViewModel's LiveData update with this
        // fragment's lifecycle.
        binding.lifecycleOwner = this
        // Without this movement method, the links Linkify adds to the bio would show but could not
        // be tapped.
        binding.bio.movementMethod = LinkMovementMethod.getInstance()
        // Kept hidden until a profile arrives; the profile observer then decides between VISIBLE
        // and INVISIBLE.
        binding.instagramLayout.visibility = View.GONE

        // Tinting progressbars
        UiHelper.tint(binding.progress, Color.WHITE)
        UiHelper.tint(binding.avatarProgress, Color.WHITE)
        UiHelper.tint(binding.subscribeProgress, Color.WHITE)
        binding.subscribeProgress.visibility = View.GONE
        // The full-screen progress layout stays up until the first successful profile result hides
        // it.
        binding.progressLayout.visibility = View.VISIBLE

        // Initializing navigation
        val navController =
            Navigation.findNavController(requireActivity(), R.id.navHostFragment)
        profileNavController = navController

        // Initializing ViewModel
        val viewModel = ViewModelProvider(this).get(SnProfileViewModel::class.java)
        this.viewModel = viewModel
        binding.viewModel = viewModel

        // Load content if trigger set value
        viewModel.contentTrigger.observe(viewLifecycleOwner, FragmentObserver(this))

        // Setup ViewPager
        val onPageChangeCallback: ViewPager2.OnPageChangeCallback =
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The page position is used as the Tab ordinal, so the pager's page order must
                    // match the declaration order of Tab.
                    val tab = Tab.values()[position]

                    // Changing visual state of tabs
                    binding.contentTab.setTextColor(if (tab == Tab.CONTENT) Color.WHITE else Color.GRAY)
                    binding.collectionsTab.setTextColor(if (tab == Tab.COLLECTIONS) Color.WHITE else Color.GRAY)

                    // Loading content if needed
                    if (tab == Tab.CONTENT) {
                        val contentStatus = viewModel.contentLiveData.value
                        // Content loads when nothing has been requested yet, or when an earlier
                        // load succeeded with no data; a LOADING or ERROR value, or a success that
                        // has data, starts no new load.
                        if (contentStatus == null || (contentStatus.data == null && contentStatus.status == Status.SUCCESS)) {
                            // userData and contentLiveData are assigned in onActivityCreated,
                            // before the adapter is attached there, so this callback reads them
                            // only after they are set.
                            viewModel.userData.loadContent()
                        }
                    }

                    // Call load or reload tab content
                    val tabFragment =
                        (binding.tabVP.adapter as TabAdapter).tabFragments[tab.ordinal] as? TabFragment
                    // Runs each time a tab is selected, so a tab's load() is called again on every
                    // return to it; pages that are not TabFragment are skipped by the safe cast.
                    tabFragment?.load()
                }
            }
        binding.tabVP.registerOnPageChangeCallback(onPageChangeCallback)
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireArguments throws when the fragment has no arguments bundle; a bundle without
        // "userId" means the signed-in user's own profile.
        val userId = requireArguments().getString("userId")

        if (userId != null) {
            // Other user's profile case
            if (ComponentHolder.userComponent == null) {
                ComponentHolder.userComponent =
                    ComponentHolder.appComponent().createUserComponent(UserModule(userId))
            }
            // Only the screen is recorded for another user's profile; this branch sends no screen
            // view.
            viewModel.analyticsHelper.setScreen(AnalyticsScreen.GUEST_USER_PROFILE)

            viewModel.userData = ComponentHolder.userComponent!!.userData()
            viewModel.profileLiveData = viewModel.userData.profileLiveData
        } else {
            // Active user's profile case
            viewModel.userData = viewModel.appData.currentUser!!
            viewModel.profileLiveData =
                Transformations.switchMap(viewModel.appData.activeUserLiveData, ProfileMappers)

            // Sending profile screen view if current screen is not FOR YOU
            if (viewModel.analyticsHelper.currentScreen != AnalyticsScreen.FOR_YOU) {
                viewModel.analyticsHelper.setScreen(AnalyticsScreen.USER_PROFILE)
                viewModel.analyticsHelper.sendScreenView()
            }
        }
        viewModel.contentLiveData = viewModel.userData.contentLiveData
        // Updating the trigger hands the new loader to the FragmentObserver registered in
        // onCreateView.
        viewModel.contentTrigger.update(viewModel.createContentLoader())
        viewModel.activeUserFollowingLiveData = viewModel.appData.followingLiveData
        lifecycle.addObserver(viewModel.lifecycleObserver())


        viewModel.userProfileLiveData().observe(viewLifecycleOwner, { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    val profile = res.data
                    if (profile != null) {
                        userProfile = profile
                        if (profile.instagram.isEmpty()) {
                            // INVISIBLE, unlike the GONE set at creation, keeps the Instagram
                            // row's space in the layout when the profile has no handle.
                            binding.instagramLayout.visibility = View.INVISIBLE
                        } else {
                            binding.instagramLayout.visibility = View.VISIBLE
                            binding.instagram.text = profile.instagram
                        }
                        binding.bio.text = profile.bio
                        // Linkify must run after the text is set, because assigning new text
                        // discards earlier link spans.
                        Linkify.addLinks(binding.bio, Linkify.WEB_URLS)

                        binding.userName.text = profile.name

                        binding.avatarProgress.visibility = View.VISIBLE
                        // The request target is replaced on every successful load; the callback
                        // hides the avatar spinner once loading finishes.
                        avatarRequest = UiHelper.loadAvatar(binding.avatar, profile.avatar, AvatarDefaults.defaultAvatar) {
                            binding.avatarProgress.visibility = View.GONE
                        }

                        // On another user's profile, follow buttons are only set here if the
                        // following list is already loaded; otherwise the following observer sets
                        // them once userProfile is known, so either arrival order works.
                        val followerIds = viewModel.activeUserFollowingLiveData.value?.data
                        // Example: if the following list already holds this profile's userId, the
                        // button is set to Unfollow at once; if the list is still null, the
                        // following observer does this later.
                        if (isGuestProfile && followerIds != null) {
                            binding.apply {
                                editBtn.visibility = View.GONE
                                followBtn.visibility = View.VISIBLE
                                loginToFollowBtn.visibility = View.GONE
                                if (followerIds.contains(profile.userId)) {
                                    showUnfollowButton()
                                } else {
                                    showFollowButton()
                                }
                                editFollowBtnsLayout.visibility = View.VISIBLE
                            }
                        }
                    }

                    // After we are done with the profile show binding
                    binding.progressLayout.visibility = View.GONE
                    binding.userName.visibility = View.VISIBLE
                }
                Status.LOADING -> {
                    binding.progressLayout.visibility = View.VISIBLE
                    binding.noInternetConnection.visibility = View.GONE
                    binding.userName.visibility = View.GONE
                }
                Status.ERROR -> {
                    // An ERROR leaves the progress layout and the hidden user name as they were;
                    // only handleError reacts.
                    handleError(this, res.error)
                }
            }
        })

        viewModel.activeUserFollowingLiveData.observe(viewLifecycleOwner, { res ->
            if (isGuestProfile) {
                when (res.status) {
                    Status.SUCCESS -> {
                        val followerIds = res.data
                        if (followerIds != null && userProfile != null) {
                            binding.apply {
                                editBtn.visibility = View.GONE
                                followBtn.visibility = View.VISIBLE
                                loginToFollowBtn.visibility = View.GONE
                                if (followerIds.contains(userProfile!!.userId)) {
                                    showUnfollowButton()
                                } else {
                                    showFollowButton()
                                }
                                editFollowBtnsLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                    Status.ERROR -> {
                        binding.apply {
                            editBtn.visibility = View.GONE
                            followBtn.visibility = View.GONE
                            // When the following list cannot load, a login-to-follow button
                            // replaces both the edit and follow buttons.
                            loginToFollowBtn.visibility = View.VISIBLE
                            editFollowBtnsLayout.visibility = View.VISIBLE
                        }
                    }
                    Status.LOADING -> {
                        // INVISIBLE hides the buttons while keeping their space, so the header
                        // does not shift while the list loads.
                        binding.editFollowBtnsLayout.visibility = View.INVISIBLE
                    }
                }
            }

        })

        // The adapter is set last, after userData, contentLiveData and both observers are wired,
        // since the page callback reads them.
        binding.tabVP.adapter = TabAdapter(this)
    }

    /**
     * Stores the mode that both observers, openProfileFeed, leaveGuestProfile and onDestroy read,
     * and updates the header buttons to match.
     */
    override fun setCurrentUserMode(isGuestProfile: Boolean) {
        this.isGuestProfile = isGuestProfile

        // Own-profile views hide on a guest profile, and guest-profile views show only there.
        val visibilityForOwnProfile = UiHelper.visibilityOf(!isGuestProfile)
        val visibilityForGuestProfile = UiHelper.visibilityOf(isGuestProfile)

        binding.editBtn.visibility = visibilityForOwnProfile
        binding.settingsBtn.visibility = visibilityForOwnProfile
        binding.backBtn.visibility = visibilityForGuestProfile
        binding.followBtnLayout.visibility = visibilityForGuestProfile

        if (this.isGuestProfile) {
            // The back callback is tied to the view lifecycle, so it is removed along with the
            // view; a back press then leaves the profile through leaveGuestProfile instead of the
            // default handling.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        leaveGuestProfile()
                    }
                }
            )
        } else {
            // On the own profile, the edit/follow area is shown at once, since the following
            // observer never shows it in that mode.
            binding.editFollowBtnsLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Passes the tapped item's position to the profile feed; the navigation action depends on
     * which kind of profile this is.
     */
    override fun openProfileFeed(contentPosition: Int) {
        val bundle = Bundle()
        bundle.putInt("contentPosition", contentPosition)
        if (isGuestProfile) {
            fullScreenNavController.navigate(R.id.guestProfileToProfileFeed, bundle)
        } else {
            fullScreenNavController.navigate(R.id.emptyToProfileFeed, bundle)
        }
    }

    /**
     * Clears the shared user component before popping the fullscreen stack; on the own profile it
     * does nothing.
     */
    fun leaveGuestProfile() {
        if (this.isGuestProfile) {
            ComponentHolder.userComponent = null
            fullScreenNavController.popBackStack()
        }
    }

    /**
     * White Follow text and gray Unfollow text tell the two states apart on the same button.
     */
    override fun showFollowButton() {
        binding.followBtn.apply {
            setTextColor(Color.WHITE)
            setText(R.string.follow)
        }
    }

    override fun showUnfollowButton() {
        binding.followBtn.apply {
            setTextColor(Color.GRAY)
            setText(R.string.unfollow)
        }
    }


    /**
     * Also clears the avatar image request through the application context and cancels the
     * ViewModel's requests.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Another user's profile releases the shared component here too, however it was left.
        if (isGuestProfile) {
            ComponentHolder.userComponent = null
        }
        context?.let { Glide.with(it.applicationContext).clear(avatarRequest) }
        viewModel.cancelRequests()
    }

    companion object {
        /**
         * Prints the stack trace, shows the no-internet banner for network errors, and pops the
         * main profile navigation when the user has signed out.
         */
        fun handleError(fragment: SnProfileFragment, t: Throwable?) {
            t?.printStackTrace()
            if (UiHelper.isNoInternetError(t!!)) {
                fragment.binding.noInternetConnection.visibility = View.VISIBLE
            }
            when (t) {
                is UserSignOutException -> {
                    fragment.profileNavController.popBackStack()
                }
            }
        }
    }
}
