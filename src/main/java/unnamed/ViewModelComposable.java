/*
 * Compose lambda bound to a RecordCommentsFragment, whose selector picks a branch in invoke. Case
 * 0 renders content unless the composer skips it. Cases 1 and default re-invoke renderContent with
 * updated flags. Case 2 draws the comments body, choosing between a comment section and a themed
 * comments list by the fragment's applyBackground flag. The themed list keeps its helper objects
 * in the composer's remembered slots across recompositions.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;

public final class ViewModelComposable implements Function2 {
    public final int classId;
    public final RecordCommentsFragment this$0;

    public ViewModelComposable(RecordCommentsFragment recordCommentsFragment, int i) {
        this.classId = i;
        this.this$0 = recordCommentsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.classId) {
            case 0: {
                int intValue = num.intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Low two bits equal to 2 mean nothing changed; unless shouldExecute decides to
                // run, the whole group is skipped.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    this.this$0.renderContent(0, composerImpl);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 1:
                num.intValue();
                // Re-invokes renderContent with flags from updateChangedFlags(1), ignoring the
                // incoming Integer's value.
                this.this$0.renderContent(ComposeFlags.updateChangedFlags(1), composer);
                return UnitValue.INSTANCE;
            case 2: {
                int intValue2 = num.intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                if (composerImpl2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    RecordCommentsFragment recordCommentsFragment3 = this.this$0;
                    // When applyBackground is false, the comment section is rendered directly;
                    // otherwise a theme is required and the list is shown.
                    if (!((Boolean) recordCommentsFragment3.applyBackground$delegate.getValue()).booleanValue()) {
                        // Each branch opens its own replaceable group with a distinct key and
                        // closes it with endGroup on every normal path, which keeps the slot table
                        // balanced.
                        composerImpl2.startReplaceGroup(-217180042);
                        CommentsViewModel commentsViewModel = recordCommentsFragment3.viewModel;
                        if (commentsViewModel != null) {
                            CommentComposables.showCommentSection(commentsViewModel, null, composerImpl2, 8);
                            composerImpl2.endGroup(false);
                        } else {
                            // A null viewModel ends rendering by throwing.
                            ZGeneratedStubsKt.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                    } else {
                        composerImpl2.startReplaceGroup(-217566271);
                        // Without a theme from the composition, the fragment's container is closed
                        // and nothing is drawn.
                        if (ZCComposeTheme.getTheme(composerImpl2) == null) {
                            recordCommentsFragment3.closeContainer();
                            composerImpl2.endGroup(false);
                        } else {
                            // DeviceCapabilities is created once and kept in the slot; EMPTY marks
                            // a slot where nothing has been remembered yet.
                            Object remembered = composerImpl2.rememberedValue();
                            EmptySlot empty = ComposerDefaults.EMPTY;
                            if (remembered == empty) {
                                remembered = new DeviceCapabilities();
                                composerImpl2.updateRememberedValue(remembered);
                            }
                            DeviceCapabilities deviceCapabilities = (DeviceCapabilities) remembered;
                            CommentsViewModel commentsViewModel2 = recordCommentsFragment3.viewModel;
                            if (commentsViewModel2 != null) {
                                // The callback lambda is rebuilt when the fragment instance
                                // changes or nothing is remembered yet, so it never captures a
                                // stale fragment.
                                boolean changed = composerImpl2.changed(recordCommentsFragment3);
                                Object remembered2 = composerImpl2.rememberedValue();
                                if (changed || remembered2 == empty) {
                                    remembered2 = new RecordCommentsLambda(recordCommentsFragment3, 1);
                                    composerImpl2.updateRememberedValue(remembered2);
                                }
                                CommentsUi.renderCommentsList(commentsViewModel2, null, deviceCapabilities, (Function0) remembered2, composerImpl2, 392);
                                composerImpl2.endGroup(false);
                            } else {
                                ZGeneratedStubsKt.throwUninitializedProperty("viewModel");
                                throw null;
                            }
                        }
                    }
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            default:
                num.intValue();
                // Same as case 1.
                this.this$0.renderContent(ComposeFlags.updateChangedFlags(1), composer);
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Same as the two-argument form, with the selector taken from the third argument.
     */
    public ViewModelComposable(RecordCommentsFragment recordCommentsFragment, int i, int i2) {
        this.classId = i2;
        this.this$0 = recordCommentsFragment;
    }
}
