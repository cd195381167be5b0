/*
 * Base fragment for a language-selection screen that inflates `LfoBinding`, adds a configurable
 * toolbar and two ad containers, then hands off to the subclass's `setupViews`. A single language
 * is stored directly in `LfoLanguages.chosen`. A group is wrapped in a `PendingRequest`, and
 * `requestAdIfNeeded` and `processPendingAction` run on it. `processPendingAction` either queues
 * the action and finishes the activity, or stores an `AppHolder.pendingResult` and runs a callback
 * that opens the group screen. State is shared through `AppHolder`, `LfoAdPreloader` and
 * `LfoLanguages`. `onAttach` must set `myContext` and `myActivity` before `onCreateView` uses
 * them.
 */
package com.rallanor.allvideodownloaderapp

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics

abstract class BaseLfoFragment : Fragment() {

    /**
     * Assigned in `onCreateView`; any access before that throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding: LfoBinding
    /**
     * Built on first access through `getViewModel`, so that call happens at most once per fragment
     * instance.
     */
    val viewModel: LfoViewModel by lazy { getViewModel() }
    /**
     * Both fields are set in `onAttach`; the host context is cast to `Activity` there, so a
     * non-Activity host throws `ClassCastException`.
     */
    lateinit var myContext: Context
    lateinit var myActivity: Activity
    @JvmField var pendingScrollY = NONE


    companion object {
        const val NONE = 0

        @JvmStatic
        fun isNetworkConnected(activity: Activity): Boolean {
            // `runCatching` turns any exception from the service lookup or cast into null, so the
            // check reports false instead of crashing.
            val activeNetworkInfo =
                runCatching { (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo }.getOrNull()
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
    }

    // Returns the nav controller only while resumed and showing the given destination.
    private fun getNavControllerAt(destinationId: Int): NavController? {
        // Checking `isAdded` first keeps `findNavController` from being called on a detached
        // fragment.
        return if (isAdded && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (findNavController().currentDestination?.id == destinationId) {
                findNavController()
            } else null
        } else null
    }

    /**
     * Three outcomes. With no session, a non-null action is queued and the activity finishes. With
     * a session whose access token is non-null and a `PendingRequest` action, items are prepared,
     * stored as `pendingResult`, and the callback runs. Any other action is queued and the
     * activity finishes. A null action with no matching path does nothing.
     */
    fun processPendingAction(
        action: PendingAction?,
        callback: () -> Unit
    ) {
        if (AppHolder.config.session == null) {
            action?.let {
                AppHolder.actionQueue().add(it)
                myActivity.finish()
            }
        } else {
            if (action is PendingRequest && (AppHolder.config.session?.accessToken as com.facebook.f?) != null) {
                // Every item is marked inactive before `prepareItems` gets them, together with 0
                // and the session's logged-in flag.
                action.items?.forEach { it.isActive = false }
                action.items?.let {
                    PendingItemsHelper.prepareItems(
                        action.key,
                        it,
                        0,
                        AppHolder.config.session?.isLoggedIn == true
                    )
                }
                // Null items become an empty list, so `PendingResult` always receives a list.
                val items = action.items ?: arrayListOf()
                AppHolder.pendingResult = PendingResult(
                    key = action.key,
                    type = action.type,
                    results = items
                )
                callback()
                // Returning here keeps a handled request from also being queued below.
                return
            }

            action?.let {
                AppHolder.actionQueue().add(it)
                myActivity.finish()
            }
        }
    }

    /**
     * Navigation happens only while resumed on `LFOFragment`; otherwise the call is a silent
     * no-op.
     */
    fun navigateToLfoSelect(position: Int, scrollY: Int) {
        val bundle = Bundle().apply {
            putBoolean("open_from_main", true)
            putInt("select_position", position)
            putInt("scroll_y", scrollY)
        }
        getNavControllerAt(R.id.LFOFragment)
            ?.navigate(R.id.action_LFOFragment_to_LFOSelectFragment, bundle)
    }

    /**
     * Acts only on `PendingRequest` actions and stops if the fragment currently has no context.
     */
    fun requestAdIfNeeded(action: PendingAction?) {
        if (action is PendingRequest) {
            val token = AppHolder.config.session
            val context = context?:return
            val appId = (token?.accessToken as com.facebook.f?)?.b.orEmpty()
            val clientToken = (token?.accessToken as com.facebook.f?)?.a.orEmpty()
            val slot = AppHolder.config.groupAdLayout
            // The flag works as a one-shot gate: it is cleared before loading, so later calls take
            // the else branch until the flag is set true again.
            if (token?.isLoggedIn == true && LfoAdPreloader.canRequestGroupAd) {
                LfoAdPreloader.canRequestGroupAd = false

                LfoAdPreloader.load(
                    context,
                    appId,
                    clientToken,
                    slot,
                    onLoaded = { LfoAdPreloader.adState.postValue(it) },
                    onFailed = { LfoAdPreloader.adState.postValue(null) },
                    onImpression = { AnalyticsHelper.logImpression(it, context) },
                    onClicked = { AnalyticsHelper.logClicked(it, context) }
                )
            } else {
                // Posts null only when `adState` holds no value yet, so an already loaded ad stays
                // in place.
                LfoAdPreloader.adState.value ?: LfoAdPreloader.adState.postValue(null)
            }
        }
    }


    /**
     * Called near the end of `onCreateView`, after the toolbar, ad containers and background are
     * set, so implementations can rely on `binding`.
     */
    abstract fun setupViews()

    // A single language becomes the LFO choice. A group opens the group screen with its
    // languages (and its native ad is requested on the way).
    fun onLanguageChosen(language: LanguageModel) {
        if (language.isGroup) {
            // The children are copied into a new `ArrayList`, so later changes to the request's
            // items do not touch `language.children`.
            val request = PendingRequest(language, language.code, PendingRequest.TYPE_GROUP, ArrayList(language.children))
            requestAdIfNeeded(request)
            // This callback runs only on the session-with-token path of `processPendingAction`.
            processPendingAction(request) {
                GroupSelectionState.select(AppHolder.pendingResult)
                findNavController().navigate(R.id.lfoGroupFragment)
            }
        } else {
            LfoLanguages.chosen = language
            updateChooseIcon()
        }
    }

    // Shows and enables the toolbar's confirm icon once a language is chosen, as setupToolbar does.
    fun updateChooseIcon() {
        // Returns early when the toolbar has not been inflated yet or its layout has no such icon.
        val icon = binding.toolbarContainer.findViewById<View>(R.id.imgChooseLanguage) ?: return
        if (AppHolder.config.showLanguageIcon) {
            icon.visibility = if (viewModel.selectedLanguage() != null) View.VISIBLE else View.INVISIBLE
        }
        // Enabled state follows the selection even when `showLanguageIcon` is off and visibility
        // is left alone.
        icon.isEnabled = viewModel.selectedLanguage() != null
    }

    /**
     * Requires `binding` to be set; `onCreateView` calls it right after inflating.
     */
    fun setupToolbar() {
        val layoutToolbar = AppHolder.config.toolbarLayout
        val view = LayoutInflater.from(myContext)
            .inflate(layoutToolbar, binding.toolbarContainer, false)
            ?: LayoutInflater.from(myContext)
                .inflate(R.layout.layout_toolbar_lfo, binding.toolbarContainer, false)

        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        binding.toolbarContainer.addView(view)

        if (AppHolder.config.showLanguageIcon) {
            view.findViewById<View>(R.id.imgChooseLanguage)?.visibility = if (viewModel.selectedLanguage() != null) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

        view.findViewById<View>(R.id.imgChooseLanguage)?.isEnabled = viewModel.selectedLanguage() != null

        view.findViewById<View?>(R.id.imgBack)?.setOnClickListener {
            // Clicks from a view marked not clickable are ignored.
            if (it?.isClickable == true) {
                findNavController().popBackStack()
            }
        }

        view.findViewById<View?>(R.id.imgChooseLanguage)?.setOnClickListener {
            if (it?.isClickable == true) {
                val selected = viewModel.selectedLanguage()

                if (selected != null) {
                    // Leaves for the main screen only with a selected language; otherwise a
                    // dismissible dialog asks the user to pick one.
                    findNavController().navigate(R.id.main_dest)
                } else {
                    AlertDialog.Builder(myContext)
                        .setCancelable(true)
                        .setMessage(R.string.load_lang)
                        .setPositiveButton(R.string.yes) { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                        }
                        .show()
                }
            }
        }
    }

    /**
     * Declared final so subclasses cannot skip storing the context and activity.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)

        this.myContext = context

        myActivity = context as Activity
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own `layoutInflater` rather than the `inflater` parameter.
        binding = LfoBinding.inflate(layoutInflater)
        binding.lifecycleOwner = viewLifecycleOwner

        setupToolbar()

        val adTopView: View?
        val adBottomView: View?

        if (AppHolder.config.dualLayout && AppHolder.config.showSecondLayout) {
            adTopView = LayoutInflater.from(myContext)
                .inflate(AppHolder.config.dualLayoutRes, binding.adContainerTop, false)
            adBottomView = LayoutInflater.from(myContext)
                .inflate(AppHolder.config.dualLayoutRes, binding.adContainerBottom, false)
        } else {
            adTopView = LayoutInflater.from(myContext)
                .inflate(AppHolder.config.singleLayoutRes, binding.adContainerTop, false)
            adBottomView = LayoutInflater.from(myContext)
                .inflate(AppHolder.config.singleLayoutRes, binding.adContainerTop, false)
        }


        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // A null view falls back to `native_language_big`, so the container always receives one
        // child.
        adBottomView?.let {
            it.layoutParams = params
            binding.adContainerBottom.addView(it)
        } ?: run {
            val defaultView = LayoutInflater.from(myContext)
                .inflate(R.layout.native_language_big, binding.adContainerBottom, false)
            defaultView.layoutParams = params
            binding.adContainerBottom.addView(defaultView)
        }

        adTopView?.let {
            it.layoutParams = params
            binding.adContainerTop.addView(it)
        } ?: run {
            val defaultView = LayoutInflater.from(myContext)
                .inflate(R.layout.native_language_big, binding.adContainerTop, false)
            defaultView.layoutParams = params
            binding.adContainerTop.addView(defaultView)
        }

        // `backgroundColor` is resolved as a color resource id against the activity.
        AppHolder.config.backgroundColor?.let {
            binding.contentContainer.setBackgroundColor(ContextCompat.getColor(myActivity, it))
        }

        setupViews()

        // Tied to the view lifecycle. While enabled it consumes every back press, navigating to
        // `main_dest` only when resumed on `LFOFragment`.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            getNavControllerAt(R.id.LFOFragment)?.navigate(R.id.main_dest)
        }

        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the screen under the runtime subclass's simple name, so each concrete screen is
        // reported separately.
        AnalyticsHelper.logScreenView(FirebaseAnalytics.getInstance(myActivity), this::class.simpleName.toString())
    }
}
