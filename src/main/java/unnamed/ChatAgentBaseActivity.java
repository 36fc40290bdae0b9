/*
 * Hosts the AI chat screen. onCreate gets a ChatAgentViewModel from the activity's view-model
 * store and binds it to the app session for the activity's app info. It then applies the theme,
 * inflates the edge-to-edge layout and sets up a toolbar titled from the view model's component.
 * The chat fragment is created in restoreState, which attaches a new ChatAgentFragment with the
 * intent extras as arguments and places it in ai_chat_layout_fragment_container. writeState saves
 * whatever fragment is in that container. onCreate casts this to ChatAgentActivity, so any
 * concrete subclass that is not that class fails with a ClassCastException.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.creator.chatagent.ChatAgentActivity;
import com.zoho.creator.chatagent.ChatAgentFragment;
import com.zoho.creator.chatagent.R;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.common.PaddingValues;
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil;
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil$applyInsetsAnimationToView$1;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCAppContainerViewModel;
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel;

public abstract class ChatAgentBaseActivity extends ZCBaseActivity {
    /**
     * Supplies the theme: a non-null result's category is passed to applyThemeToActivity, and a
     * null result falls back to category 1.
     */
    public abstract AppDetails getThemeConfig();

    @Override
    public final boolean supportsStateRestoration() {
        return true;
    }

    @Override
    public final void writeState(Bundle outState) {
        Fragment aiChatFragment =
                getSupportFragmentManager()
                        .findFragmentById(R.id.ai_chat_layout_fragment_container);
        // Nothing is saved when the container holds no fragment, for example before restoreState
        // has placed one.
        if (aiChatFragment == null) {
            return;
        }
        // Uses the same "ai_chat_fragment" tag that restoreState passes to attachFragment, so the
        // two stay paired.
        getActivityHelper().saveFragmentState(outState, aiChatFragment, "ai_chat_fragment");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatAgentActivity chatAgentActivity = (ChatAgentActivity) this;
        ModelStore viewModelStore = chatAgentActivity.getViewModelStore();
        ViewModelFactory viewModelFactory = ViewModelUtils.defaultFactory(chatAgentActivity);
        ModelCreationExtras defaultViewModelCreationExtras = ViewModelUtils.defaultCreationExtras(chatAgentActivity);
        // These getClass calls only throw a NullPointerException if the store, factory or extras
        // is null.
        viewModelStore.getClass();
        viewModelFactory.getClass();
        defaultViewModelCreationExtras.getClass();
        FeatureCoordinator provider = new FeatureCoordinator(viewModelStore, viewModelFactory, defaultViewModelCreationExtras);
        LayoutLoader loader =
                ImplementationLoader.implementation;
        ClassReference modelClass =
                loader.classOf(ChatAgentViewModel.class);
        String t = modelClass.getTypeName();
        // A class with no type name skips all setup and ends in the failure call at the bottom of
        // the method.
        if (t != null) {
            chatAgentActivity.compViewModel =
                    (ChatAgentViewModel) provider.getOrCreateViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + t);
            ZCAppSessionManagement current = ZCAppSessionManagement.current;
            ZCAppSessionManagement zcAppSessionMgmt = ZCAppSessionManagement.Companion.getOrCreate(chatAgentActivity.getActivityHelper().appInfo);
            zcAppSessionMgmt.getClass();
            chatAgentActivity.zcAppSessionMgmt = zcAppSessionMgmt;
            ZCAppContainerViewModel appViewModel = chatAgentActivity.compViewModel;
            // If either field is null the method throws, through throwUninitialized or the throw
            // null after it.
            if (appViewModel == null) {
                MediaUtils2.throwUninitialized("compViewModel");
                throw null;
            }
            ZCAppSessionManagement sessionManagement = chatAgentActivity.zcAppSessionMgmt;
            if (sessionManagement == null) {
                MediaUtils2.throwUninitialized("zcAppSessionMgmt");
                throw null;
            }
            // Must run after both fields are set, because it reads the view model and the session
            // assigned just above.
            appViewModel.initialize(sessionManagement);
            AppDetails themeConfig = getThemeConfig();
            // The theme is applied before setContentView so the inflated layout picks up its
            // attributes.
            if (themeConfig != null) {
                ZCBaseUtil.applyThemeToActivity(themeConfig.category, this, false);
            } else {
                ZCBaseUtil.applyThemeToActivity(1, this, false);
            }
            getWindow().setSoftInputMode(48);
            setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.activity_ai_chat, false, 24));
            // When restartApp returns true the method stops here, leaving insets, toolbar and
            // background unset.
            if (ZCBaseUtil.restartApp(this)) {
                return;
            }
            View findViewById = findViewById(R.id.zc_screen_container);
            View findViewById2 = findViewById(R.id.ai_chat_root_layout);
            Toolbar toolbar = (Toolbar) findViewById(R.id.activityToolbar);
            findViewById(R.id.ai_chat_layout_fragment_container);
            findViewById2.getClass();
            AnimationFlag animationFlag = new AnimationFlag(0);
            PaddingValues padding = PaddingValues.DEFAULT;
            // The insets animation callback and the insets listener below share animationFlag and
            // padding, and both act on the chat root layout.
            InsetsCompat.setInsetsAnimationCallback(findViewById2, new EdgeToEdgeUtil$applyInsetsAnimationToView$1(animationFlag, padding, findViewById2));
            MultiCaseLambda2 insetsCallback = new MultiCaseLambda2(animationFlag, 2);
            WindowInsetsBinder.setOnApplyWindowInsetsListener(findViewById2, new EdgeToEdgeInsetsListener(insetsCallback, true, true, true, true, true, padding, findViewById2));
            setSupportActionBar(toolbar);
            ZCComponentContainerViewModel componentViewModel = chatAgentActivity.compViewModel;
            if (componentViewModel == null) {
                MediaUtils2.throwUninitialized("compViewModel");
                throw null;
            }
            AccountInfo2 accountInfo = componentViewModel.getComponentObject();
            String str = accountInfo != null ? accountInfo.title : null;
            // Falls back to an empty title when there is no component object or its title is null.
            String str2 = str == null ? "" : str;
            ZCBaseUtil.setupCustomToolbar(this, toolbar, 1, str2, -1);
            findViewById.setBackground(new ColorDrawable(getColor(R.color.ai_chat_screen_content_bg_color)));
            getActivityHelper().activity.getIntent().getBooleanExtra("IS_RESTORING_SESSION", false);
            return;
        }
        Logger8.fail("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void restoreState(Bundle savedState) {
        // A new fragment is always built here, whatever savedState holds; attachFragment receives
        // the tag that writeState saves under.
        ChatAgentFragment aiChatFragment = new ChatAgentFragment();
        getActivityHelper().attachFragment(aiChatFragment, "ai_chat_fragment");
        // Ensures an arguments bundle exists, because requireArguments below throws when arguments
        // are null.
        if (aiChatFragment.getArguments() == null) {
            aiChatFragment.setArguments(new Bundle());
        }
        if (getIntent().getExtras() != null) {
            Bundle arguments =
                    aiChatFragment.requireArguments();
            Bundle extras = getIntent().getExtras();
            extras.getClass();
            // Copies every intent extra into the fragment's arguments, so the fragment sees the
            // same inputs as the activity.
            arguments.putAll(extras);
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a transaction = ErrorMessages.newTransaction(supportFragmentManager, supportFragmentManager);
        // Places the fragment in the same container that writeState reads from.
        transaction.f(R.id.ai_chat_layout_fragment_container, aiChatFragment, null);
        transaction.j();
    }
}
