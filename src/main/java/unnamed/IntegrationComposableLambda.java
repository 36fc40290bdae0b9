/*
 * Composable body for the integration screen, with mode choosing what it draws. Mode 0 wraps
 * content in the app theme from the fragment's zcApplication and nests a mode 1 instance inside
 * it. Mode 1 draws the tab layout, taking the selected index from the fragment's counter and a tab
 * callback bound to that counter. Constructor argument order sets mode: fragment first gives 0,
 * color first gives 1.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.connection.IntegrationFragment;
import com.zoho.creator.ui.base.connection.IntegrationTabLayoutKt;

public final class IntegrationComposableLambda implements TwoArgFunction {
	public final int mode;
	public final long tabColor;
	public final IntegrationFragment fragment;

	public IntegrationComposableLambda(long j, IntegrationFragment integrationFragment) {
		this.mode = 1;
		this.tabColor = j;
		this.fragment = integrationFragment;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int i = this.mode;
		VoidResult unit = VoidResult.INSTANCE;
		boolean shouldRun = false;
		IntegrationFragment integrationFragment = this.fragment;
		ComposeContext composer = (ComposeContext) obj;
		int changedFlags = (Integer) obj2;
		switch (i) {
			case 0: {
				// The low two bits of changedFlags set shouldRun and bit 0 is passed on: flags 2
				// give shouldRun false and skipFlag 0, flags 3 give true and 1; when shouldExecute
				// returns false the group is skipped.
				if ((changedFlags & 3) != 2) {
					shouldRun = true;
				}
				int skipFlag = changedFlags & 1;
				ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
				if (composerImpl.shouldExecute(skipFlag, shouldRun)) {
					AppDetails appDetails = integrationFragment.zcApplication;
					// zcApplication must be set before this runs, or throwUninitializedProperty
					// throws.
					if (appDetails == null) {
						Checks.throwUninitializedProperty("zcApplication");
						throw null;
					}
					// The nested instance uses the color-first constructor, so it runs mode 1 with
					// the same color and fragment.
					ComposableLambda3 themedContent = ComposableLambdaFactory.create(-602443297, new IntegrationComposableLambda(this.tabColor, integrationFragment), composerImpl);
					ZCThemeUtil.Companion.applyTheme(appDetails, themedContent, composerImpl, 432);
				} else {
					composerImpl.skipToGroupEnd();
				}
				return unit;
			}
			default: {
				if ((changedFlags & 3) != 2) {
					shouldRun = true;
				}
				int skipFlag = changedFlags & 1;
				ComposeContextImpl composerImpl2 = (ComposeContextImpl) composer;
				if (composerImpl2.shouldExecute(skipFlag, shouldRun)) {
					Object rememberedCounter = composerImpl2.rememberedValue();
					Object empty = ComposerEmpty.EMPTY;
					// On the first pass the slot is empty, so the fragment's counter is stored and
					// that same Counter4 is reused afterwards, even if the fragment's field later
					// changes.
					if (rememberedCounter == empty) {
						rememberedCounter = integrationFragment.counter;
						composerImpl2.updateRememberedValue(rememberedCounter);
					}
					Counter4 counter4 = (Counter4) rememberedCounter;
					int selectedIndex = counter4.getInt();
					boolean fragmentChanged = composerImpl2.changed(integrationFragment);
					Object onTabSelected = composerImpl2.rememberedValue();
					// The tab callback is rebuilt when the fragment reference changed or nothing
					// is stored yet; otherwise the stored MultiLambda is reused.
					if (fragmentChanged || onTabSelected == empty) {
						onTabSelected = new MultiLambda(20, integrationFragment, counter4);
						composerImpl2.updateRememberedValue(onTabSelected);
					}
					IntegrationTabLayoutKt.IntegrationTabLayout(selectedIndex, this.tabColor, (UnaryFunction) onTabSelected, composerImpl2, 0);
				} else {
					composerImpl2.skipToGroupEnd();
				}
				return unit;
			}
		}
	}

	public IntegrationComposableLambda(IntegrationFragment integrationFragment, long j) {
		this.mode = 0;
		this.fragment = integrationFragment;
		this.tabColor = j;
	}
}
