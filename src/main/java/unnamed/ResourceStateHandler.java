/*
 * Reacts to values pushed to a notification preferences sheet, with kind choosing the reaction.
 * Kind 0 drives the sheet's loading flag from a resource status and applies the loaded preferences
 * on success. Kinds 1 and 2 both forward a Boolean to setAllNotifications. Kind 3 and any higher
 * kind re-apply the view model's cached preferences after a successful result, and every case
 * returns the unit value.
 */
package unnamed;

import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

public final class ResourceStateHandler implements UnaryFunction {
    /**
     * Picks the reaction in invoke: 0, 1, 2 and 3 have their own cases, and any other value takes
     * the last one.
     */
    public final int kind;

    public final NotificationPreferencesSheet owner;

    public ResourceStateHandler(NotificationPreferencesSheet notificationPreferencesSheet, int kind) {
        this.kind = kind;
        this.owner = notificationPreferencesSheet;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Resource resource = (Resource) obj;
                NotificationPreferencesSheet notificationPreferencesSheet = this.owner;
                MutableState2 mutableState2 = notificationPreferencesSheet.loadingState;
                ResourceStatus resourceStatus = resource.a;
                // LOADING sets the flag; SUCCESS clears it and applies the loaded preference set;
                // any other status only clears it, so the sheet does not stay in loading.
                switch (resourceStatus) {
                    case LOADING:
                        mutableState2.setValue(Boolean.TRUE);
                        break;
                    case SUCCESS:
                        mutableState2.setValue(Boolean.FALSE);
                        notificationPreferencesSheet.applyPreferences((PreferenceSet) resource.b);
                        break;
                    default:
                        mutableState2.setValue(Boolean.FALSE);
                        break;
                }
                return UnitValue.INSTANCE;
            case 1:
                this.owner.setAllNotifications((Boolean) obj);
                return UnitValue.INSTANCE;
            case 2:
                this.owner.setAllNotifications((Boolean) obj);
                return UnitValue.INSTANCE;
            case 3:
                Resource resource2 = (Resource) obj;
                ResourceStatus resourceStatus2 = resource2.a;
                // Only a SUCCESS status acts here; the preferences come from the view model cache
                // rather than this resource and are null when nothing is cached.
                if (resourceStatus2 != ResourceStatus.LOADING && resourceStatus2 == ResourceStatus.SUCCESS) {
                    NotificationPreferencesSheet notificationPreferencesSheet2 = this.owner;
                    NotificationViewModel notificationViewModel = notificationPreferencesSheet2.viewModel;
                    // viewModel must be assigned before this handler runs; otherwise the
                    // uninitialized-property helper is called and the null throw ends the call.
                    if (notificationViewModel != null) {
                        Resource cachedNotificationPreferences = (Resource) notificationViewModel.cachedNotificationPreferences.getValue();
                        PreferenceSet preferenceSet2 = cachedNotificationPreferences != null ? (PreferenceSet) cachedNotificationPreferences.b : null;
                        notificationPreferencesSheet2.applyPreferences(preferenceSet2);
                    } else {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                }
                return UnitValue.INSTANCE;
            default:
                Resource resource3 = (Resource) obj;
                ResourceStatus resourceStatus3 = resource3.a;
                // Same as kind 3: on SUCCESS the cached preference set is applied, or null when
                // the cache holds no resource.
                if (resourceStatus3 != ResourceStatus.LOADING && resourceStatus3 == ResourceStatus.SUCCESS) {
                    NotificationPreferencesSheet notificationPreferencesSheet3 = this.owner;
                    NotificationViewModel notificationViewModel2 = notificationPreferencesSheet3.viewModel;
                    if (notificationViewModel2 != null) {
                        Resource cachedNotificationPreferences2 = (Resource) notificationViewModel2.cachedNotificationPreferences.getValue();
                        PreferenceSet preferenceSet3 = cachedNotificationPreferences2 != null ? (PreferenceSet) cachedNotificationPreferences2.b : null;
                        notificationPreferencesSheet3.applyPreferences(preferenceSet3);
                    } else {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                }
                return UnitValue.INSTANCE;
        }
    }
}
