/*
 * Turns a ZPUIState into state UI for a screen. render hides the wrapper container for Hide. For
 * Show, it maps the binder state type to the proto state type, finds the segment configured for
 * that type in the app's uiConfig.stateSegments, resolves a pattern key, and passes a
 * UiStateContentRenderer to the state data handler. applyUiState and applyUiStateToHost gather the
 * container, view model buffers, component data and callbacks of a ScreenFragment or
 * ScreenFragment2 into UiStateParams, then call render.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import android.view.View;
import android.widget.FrameLayout;

import com.zoho.desk.platform.binder.core.util.ZPRender;
import com.zoho.desk.platform.binder.core.util.ZPRenderUIType;
import com.zoho.desk.platform.binder.core.util.ZPUIState;
import com.zoho.desk.platform.binder.core.util.ZPUIStateType;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment2;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenViewModel;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenViewModel2;

import java.util.LinkedHashMap;

import unnamed.ErrorLogger;
import kotlin.jvm.internal.Intrinsics;

public abstract class UiStateBinder {
	/**
	 * A null params argument throws immediately at the getClass() check. A state that is neither
	 * Hide nor Show falls through and does nothing.
	 */
	public static final void render(UiStateParams params) {
		params.getClass();
		ZPUIState uiState = params.state;
		// Hide is matched by equality with its singleton instance. When the container is null, the
		// Hide case does nothing.
		if (Intrinsics.areEqual(uiState, ZPUIState.Hide.INSTANCE)) {
			FrameLayout container = params.container;
			if (container != null) {
				container.setVisibility(View.GONE);
				return;
			}
		} else if (uiState instanceof ZPUIState.Show) {
			AppDataProvider provider = params.componentData.appDataProvider;
			ZPUIState.Show show = (ZPUIState.Show) uiState;
			ZPUIStateType type = show.getType();
			LinkedHashMap stateSegments = provider.uiConfig.stateSegments;
			ZPlatformUIProto.ZPSegment data;
			// If no stateSegments map is configured, data stays null and nothing is shown.
			if (stateSegments != null) {
				// map the binder state type to its proto counterpart
				ZPlatformUIProtoConstants.ZPUIStateType protoType;
				// For example, a Show of type NETWORK_ERROR maps to networkError, so the segment
				// stored under networkError in stateSegments is used.
				switch (type) {
					case NO_DATA:
						protoType = ZPlatformUIProtoConstants.ZPUIStateType.noData;
						break;
					case DATA_ERROR:
						protoType = ZPlatformUIProtoConstants.ZPUIStateType.dataError;
						break;
					case NETWORK_ERROR:
						protoType = ZPlatformUIProtoConstants.ZPUIStateType.networkError;
						break;
					case LOAD:
						protoType = ZPlatformUIProtoConstants.ZPUIStateType.load;
						break;
					case CUSTOM:
						protoType = ZPlatformUIProtoConstants.ZPUIStateType.custom;
						break;
					// For a type with no mapping, ErrorLogger.noWhenBranchMatched is called and
					// render returns without drawing.
					default:
						ErrorLogger.noWhenBranchMatched();
						return;
				}
				data = (ZPlatformUIProto.ZPSegment) stateSegments.get(protoType);
			} else {
				data = null;
			}
			// Both a configured segment and a non-null container are required. If either is
			// missing, the show request is dropped without any callback.
			if (data != null) {
				FrameLayout container = params.container;
				if (container != null) {
					// The resolver is asked about a UIState render type for the same state type. A
					// ZPRender.Render result supplies the pattern key; any other result gives
					// null.
					ZPRender render = (ZPRender) params.renderResolver.invoke(new ZPRenderUIType.UIState(show.getType()));
					String patternKey = render instanceof ZPRender.Render ? ((ZPRender.Render) render).getPatternKey() : null;
					// The handler receives the state type along with a renderer that captures the
					// params, container, key, segment and state. Actual drawing happens only if
					// that renderer is invoked.
					params.stateDataHandler.invoke(show.getType(), new UiStateContentRenderer(params, container, patternKey, data, uiState));
				}
			}
		}

	}

	/**
	 * The view model is fetched once for each of its three uses. uiStateWrapper is passed even
	 * when it is null, in which case render draws nothing.
	 */
	public static final void applyUiState(ScreenFragment context, ZPUIState state, String patternKey) {
		context.getClass();
		state.getClass();
		UiStateBinder.render(new UiStateParams(state, context.uiStateWrapper, new UiStateDataHandler(((ScreenViewModel) context.viewModel.getValue())), new UiStateRenderResolver(context, patternKey), ((ScreenViewModel) context.viewModel.getValue()).screenSources, ((ScreenViewModel) context.viewModel.getValue()).actionHandlers, ((ScreenComponentData) context.stateBundle.getValue()), new UiStateFragmentAction(context)));
	}

	/**
	 * Unlike applyUiState, this variant requires uiStateWrapper to be set. When it is null,
	 * Intrinsics.throwUninitializedProperty throws before render is called.
	 */
	public static final void applyUiStateToHost(ScreenFragment2 context, ZPUIState state, String patternKey) {
		context.getClass();
		state.getClass();
		FrameLayout frameLayoutContainer = context.uiStateWrapper;
		if (frameLayoutContainer != null) {
			// Here the component data comes from the fragment's eventHandler holder, the buffers
			// come from ScreenViewModel2, and the action slot is filled with NoOpAction.INSTANCE.
			UiStateBinder.render(new UiStateParams(state, frameLayoutContainer, new AnnouncementsFetchSuccess(((ScreenViewModel2) context.viewModel.getValue())), new ListStateAdapter(context, patternKey), ((ScreenViewModel2) context.viewModel.getValue()).eventBuffer, ((ScreenViewModel2) context.viewModel.getValue()).commandBuffer, ((ScreenComponentData) context.eventHandler.getValue()), NoOpAction.INSTANCE));
		} else {
			Intrinsics.throwUninitializedProperty("uiStateWrapper");
			throw null;
		}
	}
}
