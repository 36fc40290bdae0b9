/*
 * Renders a subform field as a themed card with a title, an optional tooltip, a RecyclerView of
 * rows, add buttons in the header and footer, and a show-more link. Rows are added, edited,
 * deleted and reordered against the ZCField's subform entries, and the adapter is notified after
 * each change. Adding and editing open FormActivity through the form fragment, and results come
 * back through handleActivityResult. The swipe callback built with the adapter is kept in
 * scrollHelper, so updateAddButtons can switch swipe deletion on or off.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.InsetDrawable;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm;

import com.zoho.creator.ui.form.FormResultLauncher;

import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken;

import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider;

import com.zoho.creator.ui.base.interfaces.ViewVisibilityChangeListener;

import java.util.Objects;

import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;
import com.zoho.creator.ui.base.theme.NewThemeDesignValues;
import androidx.activity.result.ActivityResult;

import com.zoho.creator.framework.model.components.form.ZCField;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.compose.common.NewThemeUIUtil;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.FormActivity;
import com.zoho.creator.ui.form.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;
import com.zoho.creator.framework.model.components.form.ZCForm;

public final class SubformFieldView extends FormFieldView {
    /**
     * Equals View.VISIBLE. It is also used as a plain zero for a rectangle shape, a zero width, a
     * transparent colour and a counter seed.
     */
    public static final int FLAG_NONE = 0;
    /**
     * Presenter taken from the source cursor. Through its form fragment this view launches entry
     * screens, deletes records and reads the form model.
     */
    public final FieldPresenter host;
    public final ZCField zcField2;
    /**
     * Swipe callback created by getSubFormRecordsAdapter. It stays null while no adapter has been
     * built, for example when the entry list is null.
     */
    public SubformSwipeDeleteCallback scrollHelper;
    /**
     * Set at the end of the constructor so visibility changes re-apply the container background.
     */
    public ViewVisibilityChangeListener visibilityListener;

    /**
     * Inflates the layout, then styles the title, buttons, link and row list, sets the adapter,
     * wires click handlers, and finally applies visibility and alpha. The adapter must be set
     * before updateAddButtons, which reads its showAll flag.
     */
    public SubformFieldView(Context context, ZCField formField, SourceCursor sourceCursor) {
        super(context, formField, sourceCursor);
        this.zcField2 = formField;
        // The layout is inflated into this view, so each findViewById below searches the subform
        // layout.
        LayoutInflater.from(context).inflate(R.layout.subform_field_layout_new_theme, this);
        ZCRecordValueNew fieldValue = formField.getRecordValueNew();
        this.host = sourceCursor.presenter;
        // The tooltip row checks the field taken from the record value, while the title tooltip
        // further down checks formField itself.
        ZCField tooltipField = fieldValue.getField();
        // The tooltip row is shown only when the selected cell's field has index 2, and it uses
        // that field's description message as its text.
        if (tooltipField.getDescriptiontype() == 2) {
            String descriptionMessage = tooltipField.getDescriptionMessage();
            View toolTipView = findViewById(R.id.ToolTipView);
            ((LinearLayout) toolTipView).setVisibility(FLAG_NONE);
            ZCCustomTextView toolTipTextView = (ZCCustomTextView) findViewById(R.id.ToolTipTextView);
            toolTipTextView.setText(descriptionMessage);
            toolTipTextView.setTextColor(getContext().getResources().getColor(R.color.form_tooltip_message_newthemecolor));
        }
        // Gives the container its rounded background before the remaining views are styled.
        applyContainerStyle();
        ZCCustomTextView fieldDisplayName = (ZCCustomTextView) findViewById(R.id.fieldDisplayName);
        ThemeHolder theme = ContextExtensionsKt.findThemeDetails(getContext());
        fieldDisplayName.setTextColor(theme.getColors().textColors.getPrimaryText());
        ThemeHolder theme2 = ContextExtensionsKt.findThemeDetails(getContext());
        fieldDisplayName.setTextStyleForNewTheme(theme2.getTypography().styles.titleStyle());
        CharSequence displayName;
        // Mandatory fields show their name through appendMandatoryAsterisk. A null name stays
        // null, so the title is cleared.
        if (getZcField().isMandatory()) {
            String name = getZcField().getDisplayName();
            displayName = name != null ? appendMandatoryAsterisk(name) : null;
        } else {
            displayName = getZcField().getDisplayName();
        }
        fieldDisplayName.setText(displayName);
        View titleParentLayout = findViewById(R.id.titleParentLayout);
        titleParentLayout.setBackground(NewThemeUIUtil.getTopBgDrawable(getContext()));
        View addNewHeaderLayout = findViewById(R.id.addNewHeaderLayout);
        View addNewFooterLayout = findViewById(R.id.addNewFooterLayout);
        FormModuleTestIdProvider automationIds = FormModuleTestIdProvider.INSTANCE;
        String fieldName = getZcField().getDisplayName();
        FormModuleTestToken addressPart = FormModuleTestToken.SUBFORM_ADD_NEW;
        // Test ids are scoped by the field's display name together with the add-new token.
        AutomationTestIdViewExtKt.setAutomationTestId(addNewHeaderLayout, automationIds.createScopedTestId(fieldName, addressPart));
        // The footer button is told apart from the header one by its scope.
        AutomationTestIdViewExtKt.setAutomationTestId(addNewFooterLayout, automationIds.createScopedTestId(getZcField().getDisplayName() + "_footer", addressPart));
        ThemeHolder theme3 = ContextExtensionsKt.findThemeDetails(getContext());
        int surfaceColor = theme3.getColors().surface.getBase();
        ContextExtensionsKt.findThemeDetails(getContext());
        // Sizes are converted from dp using the system display density: 8 dp corners and a 1 dp
        // stroke, for example 16 px and 2 px at density 2.0.
        int cornerRadius = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
        int strokeWidth = (int) (1 * Resources.getSystem().getDisplayMetrics().density);
        ThemeHolder theme4 = ContextExtensionsKt.findThemeDetails(getContext());
        int strokeColor = theme4.getColors().border.getStrokeColor();
        // The same drawable instance is set on both the header and the footer add buttons, so they
        // share one style.
        GradientDrawable createDrawable = new GradientDrawable();
        // The stroke is drawn only when the scaled width truncates to at least 1 px.
        if (strokeWidth > 0) {
            createDrawable.setStroke(strokeWidth, strokeColor);
        }
        createDrawable.setCornerRadius(cornerRadius);
        createDrawable.setColor(surfaceColor);
        createDrawable.mutate();
        addNewHeaderLayout.setBackground(createDrawable);
        addNewHeaderLayout.setClipToOutline(true);
        addNewFooterLayout.setBackground(createDrawable);
        addNewFooterLayout.setClipToOutline(true);
        ZCCustomTextView addNewTextView = (ZCCustomTextView) findViewById(R.id.addNewTextView);
        ZCCustomTextView addNewTextViewFooter = (ZCCustomTextView) findViewById(R.id.addNewTextViewFooter);
        ThemeHolder theme5 = ContextExtensionsKt.findThemeDetails(getContext());
        addNewTextView.setTextColor(theme5.getColors().textColors.getAccent());
        ThemeHolder theme6 = ContextExtensionsKt.findThemeDetails(getContext());
        addNewTextView.setTextStyleForNewTheme(theme6.getTypography().styles.actionTextStyle());
        ThemeHolder theme7 = ContextExtensionsKt.findThemeDetails(getContext());
        addNewTextViewFooter.setTextColor(theme7.getColors().textColors.getAccent());
        ThemeHolder theme8 = ContextExtensionsKt.findThemeDetails(getContext());
        addNewTextViewFooter.setTextStyleForNewTheme(theme8.getTypography().styles.actionTextStyle());
        ZCCustomTextView showMoreTextView = (ZCCustomTextView) findViewById(R.id.showMoreTextView);
        ThemeHolder theme9 = ContextExtensionsKt.findThemeDetails(getContext());
        showMoreTextView.setTextColor(theme9.getColors().textColors.getAccent());
        ThemeHolder theme10 = ContextExtensionsKt.findThemeDetails(getContext());
        showMoreTextView.setTextStyleForNewTheme(theme10.getTypography().styles.titleStyle());
        AutomationTestIdViewExtKt.setAutomationTestId(showMoreTextView, automationIds.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.SUBFORM_SHOW_MORE));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        getContext();
        // Orientation 1 is vertical, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        // Rows are divided by a line under each row, starting at the field's left padding.
        int dividerInset = (int) getResources().getDimension(R.dimen.top_bottom_field_padding_left_new_theme);
        DividerItemDecoration bottomDividerDecoration2 = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        ThemeHolder theme11 = ContextExtensionsKt.findThemeDetails(getContext());
        int dividerColor = theme11.getColors().border.getStrokeColor();
        GradientDrawable drawableCreateDrawable = new GradientDrawable();
        // Shape 0 is a rectangle. The 1 dp height set below gives the divider its thickness, and
        // the zero width lets the decoration stretch it across the row.
        drawableCreateDrawable.setShape(FLAG_NONE);
        drawableCreateDrawable.setCornerRadius(0.0f);
        drawableCreateDrawable.setColor(dividerColor);
        drawableCreateDrawable.mutate();
        drawableCreateDrawable.setSize(FLAG_NONE, (int) (1 * Resources.getSystem().getDisplayMetrics().density));
        bottomDividerDecoration2.setDrawable(new InsetDrawable(drawableCreateDrawable, dividerInset, 0, 0, 0));
        recyclerView.addItemDecoration(bottomDividerDecoration2);
        // The divider added here is the only one; getSubFormRecordsAdapter does not add another.
        recyclerView.setAdapter(getSubFormRecordsAdapter());
        // Runs after the adapter is set, so the show-more label can read the adapter's showAll
        // flag.
        updateAddButtons();
        View addNewHeaderLayoutView = findViewById(R.id.addNewHeaderLayout);
        View addNewFooterLayoutView = findViewById(R.id.addNewFooterLayout);
        View titleLayout = findViewById(R.id.titleLayout);
        // Only description type 1 makes the title tappable. Type 2 was handled above by the inline
        // tooltip row.
        if (formField.getDescriptiontype() == 1) {
            // The title shows the field's description as a tooltip.
            titleLayout.setOnClickListener(v -> showTooltip(titleLayout, false, getZcField().getDescriptionMessage(), getZcField().getType()));
        }
        // The header and the footer add button both open a new row.
        addNewHeaderLayoutView.setOnClickListener(v -> openSubformEntry());
        addNewFooterLayoutView.setOnClickListener(v -> openSubformEntry());
        ZCCustomTextView zCCustomTextView6 = (ZCCustomTextView) findViewById(R.id.showMoreTextView);
        // Toggles between the first five rows and all rows.
        zCCustomTextView6.setOnClickListener(v -> {
            RecyclerView.Adapter adapter = ((RecyclerView) findViewById(R.id.recyclerView)).getAdapter();
            if (adapter instanceof SubformRowsAdapter) {
                SubformRowsAdapter rowsAdapter = (SubformRowsAdapter) adapter;
                // Flipping showAll and reloading the whole list lets the adapter decide how many
                // rows to bind; the label is then rewritten to match.
                rowsAdapter.showAll = !rowsAdapter.showAll;
                rowsAdapter.notifyDataSetChanged();
                updateShowMoreText(zCCustomTextView6, rowsAdapter.showAll);
            }
        });
        // onDisplay sets visibility and notifies the presenter; onClear sets the alpha from the
        // disabled state.
        onDisplay();
        onClear();
        // Re-runs applyContainerStyle whenever the listener fires.
        visibilityListener = this::applyContainerStyle;
    }

    /**
     * Builds a row adapter over the field's entry list and attaches an ItemTouchHelper for swipe
     * and drag. It returns null, and attaches nothing, when the entry list is null. Each call
     * replaces scrollHelper with the new callback.
     */
    private final SubformRowsAdapter getSubFormRecordsAdapter() {
        List<ZCRecordForm> rows = this.zcField2.getSubFormEntries();
        if (rows == null) {
            return null;
        }
        Context context = getContext();
        SubformRowsAdapter subformRecordAdapter = new SubformRowsAdapter(this, this.zcField2, rows);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        Context context2 = getContext();
        View view = this.host.formFragment.fragmentView;
        // fragmentView is a lateinit property; reading it before it is assigned throws
        // UninitializedPropertyAccessException.
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentView");
            throw null;
        }
        NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(R.id.scrollview);
        // Swipe deletion starts enabled unless the field hides row deletion.
        SubformSwipeDeleteCallback binderManager = new SubformSwipeDeleteCallback(context2, subformRecordAdapter, !this.zcField2.isSubformDeleteEntryHidden());
        this.scrollHelper = binderManager;
        ItemTouchHelper swipeTouchHelper = new ItemTouchHelper(binderManager);
        // Attaching here binds swipe and drag gestures to this field's list.
        swipeTouchHelper.attachToRecyclerView(recyclerView);
        // The row's drag handle starts drags through this helper.
        subformRecordAdapter.touchHelper = swipeTouchHelper;
        return subformRecordAdapter;
    }

    @Override
    public final void onClear() {
        // A disabled field fades to half opacity; any other field goes to full opacity.
        animateAlpha(isFieldDisabled() ? 0.5f : 1.0f);
    }

    @Override
    public final void onDisplay() {
        // Hidden fields become GONE, others VISIBLE, and the presenter is notified in both cases.
        if (this.zcField2.isHidden()) {
            // Effectively calculated fields take no layout space.
            setVisibility(View.GONE);
        } else {
            setVisibility(FLAG_NONE);
        }
        this.host.notifyStateChanged();
    }

    // Flashes the container background: transparent, highlight colour, transparent again.
    @Override
    public final void onInitialize() {
        // The cast assumes a GradientDrawable background, which applyContainerStyle sets on this
        // container.
        Drawable background = findViewById(R.id.subformContainerLayout).getBackground();
        final GradientDrawable gradientDrawable = (GradientDrawable) background;
        // Zero as an ARGB int is fully transparent, so the animation starts and ends without
        // colour.
        Integer numValueOf = FLAG_NONE;
        ThemeHolder theme = ContextExtensionsKt.findThemeDetails(getContext());
        // Runs for 1000 ms, fading from transparent to the brand palette's light primary colour
        // and back.
        ValueAnimator duration = ValueAnimator.ofObject(new ArgbEvaluator(), numValueOf, Integer.valueOf(NewThemeDesignValues.getBrandPalette(theme).primary.light), numValueOf).setDuration(1000L);
        duration.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // hashCode of a boxed Integer is its int value, so this applies the current
                // animated ARGB colour.
                gradientDrawable.setColor(valueAnimator.getAnimatedValue().hashCode());
            }
        });
        duration.start();
    }

    @Override
    public final void onRefresh() {
        // Reloads the rows when a row adapter exists. Otherwise it tries to build one, which can
        // still be null if the entry list is null, and then refreshes the buttons.
        SubformRowsAdapter subformRecordAdapter;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof SubformRowsAdapter) {
            subformRecordAdapter = (SubformRowsAdapter) adapter;
        } else {
            subformRecordAdapter = null;
        }
        if (subformRecordAdapter != null) {
            subformRecordAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setAdapter(getSubFormRecordsAdapter());
        }
        updateAddButtons();
    }

    @Override
    public final void onUpdateState() {
        // Clears the alert text and hides the alert block.
        View alertView = findViewById(R.id.mandatoryAlertView);
        View mandatoryAlertTextView = findViewById(R.id.mandatoryAlertTextView);
        ((ZCCustomTextView) mandatoryAlertTextView).setText("");
        alertView.setVisibility(View.GONE);
    }

    @Override
    public final void onValueChanged() {
    }

    @Override
    public final void setDisplayValue(String displayValue) {
        // Shows the given HTML as the mandatory alert message instead of as a field value, then
        // redraws every row.
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertView);
        View mandatoryAlertTextView = findViewById(R.id.mandatoryAlertTextView);
        ((ZCCustomTextView) mandatoryAlertTextView).setText(Html.fromHtml(displayValue));
        mandatoryAlertView.setVisibility(FLAG_NONE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.Adapter subformRecordAdapter = adapter instanceof SubformRowsAdapter ? (SubformRowsAdapter) adapter : null;
        if (subformRecordAdapter != null) {
            subformRecordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Background for the card. When this field equals the form model's first shown field, only the
     * bottom corners are rounded; every other field gets all four corners rounded. Both cases use
     * 24 dp and the surface colour.
     */
    public final void applyContainerStyle() {
        View subformContainerLayout = findViewById(R.id.subformContainerLayout);
        ZCForm formTemplate = this.host.formFragment.getFormModel();
        if (Objects.equals(formTemplate != null ? firstShownField(formTemplate) : null, getZcField())) {
            ContextExtensionsKt.findThemeDetails(getContext());
            float cornerRadius = 24 * Resources.getSystem().getDisplayMetrics().density;
            GradientDrawable gradientDrawableCreateDrawable = new GradientDrawable();
            // Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so the
            // four leading zeros keep the top square.
            gradientDrawableCreateDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
            ThemeHolder theme = ContextExtensionsKt.findThemeDetails(getContext());
            gradientDrawableCreateDrawable.setColor(theme.getColors().surface.getBase());
            subformContainerLayout.setBackground(gradientDrawableCreateDrawable);
            return;
        }
        ThemeHolder theme2 = ContextExtensionsKt.findThemeDetails(getContext());
        int fillColor = theme2.getColors().surface.getBase();
        ContextExtensionsKt.findThemeDetails(getContext());
        int cornerRadius = (int) (24 * Resources.getSystem().getDisplayMetrics().density);
        GradientDrawable gradientDrawableCreateDrawable2 = new GradientDrawable();
        gradientDrawableCreateDrawable2.setCornerRadius(cornerRadius);
        gradientDrawableCreateDrawable2.setColor(fillColor);
        gradientDrawableCreateDrawable2.mutate();
        subformContainerLayout.setBackground(gradientDrawableCreateDrawable2);
    }

    /**
     * Adds a new row and opens the entry screen for it. Once the row limit is reached it shows an
     * alert and adds nothing.
     */
    public final void openSubformEntry() {
        ZCField formField = this.zcField2;
        // A maxRows of -1 means there is no limit. Example: with maxRows 3 and 3 entries, the
        // dialog shows and no row is added.
        if (formField.getMaxRows() != -1 && formField.getSubFormEntriesSize() >= formField.getMaxRows()) {
            String message = getResources().getString(R.string.form_subform_maximumentries);
            ZCBaseUtil.showAlertDialog(getContext(), message);
            return;
        }
        // The row returned by addRowToSubform is looked up in the entry list, and its position
        // tells the entry screen which row to fill.
        int iIndexOfRow = formField.getSubFormEntries().indexOf(formField.addRowToSubform());
        Intent intent = new Intent(getContext(), (Class<?>) FormActivity.class);
        intent.putExtra("isSubFormEntry", true);
        intent.putExtra("subformRecordIndex", iIndexOfRow);
        FieldPresenter fieldPresenter = this.host;
        intent.putExtra("zc_SaveImage", fieldPresenter.formFragment.getSaveImageFlag());
        intent.putExtra("BaseSubformFieldID", formField.getFormComponentId());
        // The intent goes to the fragment's launchIntent, and, when a result launcher exists, it
        // is also launched for a result routed to handleActivityResult.
        fieldPresenter.formFragment.launchIntent(intent);
        FormResultLauncher dbMigrationHolder = fieldPresenter.formFragment.getActivityLauncher();
        if (dbMigrationHolder != null) {
            dbMigrationHolder.launchForResult(intent, result -> {
                handleActivityResult(result);
                return null;
            });
        }
    }

    /** Opens the tapped row in the subform entry screen for editing. */
    public final void openSubformRecord(int position) {
        // The keyboard is hidden before the edit screen opens.
        this.host.formFragment.hideKeyboard();
        Intent intent = new Intent(getContext(), (Class<?>) FormActivity.class);
        intent.putExtra("isSubFormEntry", true);
        // Unlike openSubformEntry, this marks the entry as an edit of the existing row at position
        // instead of adding a row.
        intent.putExtra("isSubFormEditEntry", true);
        intent.putExtra("subformRecordIndex", position);
        FieldPresenter fieldPresenter = this.host;
        intent.putExtra("zc_SaveImage", fieldPresenter.formFragment.getSaveImageFlag());
        intent.putExtra("BaseSubformFieldID", this.zcField2.getFormComponentId());
        fieldPresenter.formFragment.launchIntent(intent);
        // With no result launcher, the keyboard is still hidden but no form opens.
        FormResultLauncher launcher = fieldPresenter.formFragment.getActivityLauncher();
        if (launcher != null) {
            launcher.launchForResult(intent, result -> {
                handleActivityResult(result);
                return null;
            });
        }
    }

    /** Deletes the row the user confirmed after a swipe. */
    public final void deleteRow(int position) {
        // The adapter is fetched once, so both branches and the deferred callback notify the same
        // one.
        RecyclerView.Adapter adapter = ((RecyclerView) findViewById(R.id.recyclerView)).getAdapter();
        // The presenter is told the value changed, and the alert is cleared, before the row is
        // removed.
        this.host.onFieldValueChanged();
        onUpdateState();
        ZCField formField = this.zcField2;
        // Subforms with an on-delete-row workflow leave the removal to the form fragment, which
        // calls back to update the rows; others remove the row here.
        if (formField.isOnDeleteRowExists()) {
            this.host.formFragment.deleteRecord(formField, position, () -> {
                if (adapter != null) {
                    adapter.notifyItemRemoved(position);
                }
                onRefresh();
                return Unit.INSTANCE;
            });
        } else {
            // The entry is removed before notifyItemRemoved so the adapter already sees the
            // shorter list. onRefresh then reloads every row and updates the buttons.
            formField.removeSubFormEntry(position);
            if (adapter != null) {
                adapter.notifyItemRemoved(position);
            }
            onRefresh();
        }
    }

    /** Moves a dragged row to its new place in the subform's rows. */
    public final void moveRow(int from, int to) {
        // Requires a non-null entry list; the range check below indexes into it directly.
        List<ZCRecordForm> rows = this.zcField2.getSubFormEntries();
        // Both positions must be inside the rows; out-of-range or NO_POSITION values leave data
        // unchanged.
        if (from >= 0 && from < rows.size() && to >= 0 && to < rows.size()) {
            this.host.onFieldValueChanged();
            // Removing and then inserting moves a single item. Example: rows A, B, C, D with from
            // 0 and to 2 become B, C, A, D.
            rows.add(to, rows.remove(from));
            RecyclerView.Adapter adapter = ((RecyclerView) findViewById(R.id.recyclerView)).getAdapter();
            if (adapter != null) {
                // notifyItemMoved redraws only the moved row instead of the whole list.
                adapter.notifyItemMoved(from, to);
            }
        }
    }

    public final void handleActivityResult(ActivityResult activityResult) {
        // Pending state is cleared for every result, before the result code is checked.
        this.host.clearPendingState();
        // Any other result leaves rows and buttons unchanged.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            // The deleted index starts at -1, meaning no row was deleted. A DeletedEntry extra in
            // the returned data replaces it.
            CounterHolder counterHolder = new CounterHolder(FLAG_NONE);
            counterHolder.value = -1;
            if (intent != null) {
                counterHolder.value = intent.getIntExtra("DeletedEntry", -1);
            }
            RecyclerView.Adapter adapter = ((RecyclerView) findViewById(R.id.recyclerView)).getAdapter();
            SubformRowsAdapter subformRecordAdapter;
            if (adapter instanceof SubformRowsAdapter) {
                subformRecordAdapter = (SubformRowsAdapter) adapter;
            } else {
                subformRecordAdapter = null;
            }
            int deletedIndex = counterHolder.value;
            if (deletedIndex != -1) {
                ZCField formField = this.zcField2;
                // With an on-delete-row workflow, the fragment deletes the row and the callback
                // notifies the adapter; otherwise the entry is removed here and the adapter is
                // notified directly.
                if (formField.isOnDeleteRowExists()) {
                    final SubformRowsAdapter deletedAdapter = subformRecordAdapter;
                    Function0<Unit> onDeleted = () -> {
                        // Once the fragment has deleted the row, the adapter drops it from the list.
                        if (deletedAdapter != null) {
                            deletedAdapter.notifyItemRemoved(counterHolder.value);
                        }
                        return Unit.INSTANCE;
                    };
                    this.host.formFragment.deleteRecord(formField, deletedIndex, onDeleted);
                } else {
                    formField.removeSubFormEntry(deletedIndex);
                    if (subformRecordAdapter != null) {
                        subformRecordAdapter.notifyItemRemoved(counterHolder.value);
                    }
                }
            } else if (subformRecordAdapter != null) {
                subformRecordAdapter.notifyDataSetChanged();
            }
            // Runs for every OK result, in the workflow branch possibly before the fragment's
            // delete callback has run.
            updateAddButtons();
        }
    }

    public final ViewVisibilityChangeListener getVisibilityListener() {
        return this.visibilityListener;
    }

    public final void setVisibilityListener(ViewVisibilityChangeListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }
    /**
     * Shows or hides only the row list; the title, buttons and link keep their state.
     */
    public final void setExpanded(boolean expanded) { findViewById(R.id.recyclerView).setVisibility(expanded ? VISIBLE : GONE); }

    /**
     * When expanded, the label reads show less. When collapsed, it counts the rows beyond five:
     * for example, 8 rows give "+3 " followed by the "more" string.
     */
    public final void updateShowMoreText(ZCCustomTextView showMoreView, boolean showAll) {
        if (showAll) {
            showMoreView.setText(getResources().getString(R.string.form_label_show_less));
            return;
        }
        List rows = this.zcField2.getSubFormEntries();
        Integer hiddenCount = rows != null ? Integer.valueOf(rows.size() - 5) : null;
        String moreLabel = getResources().getString(R.string.form_label_more);
        showMoreView.setText("+" + hiddenCount + " " + moreLabel);
    }

    /**
     * With no rows, only the header add button can show, unless adding is hidden, and the footer
     * is gone. With rows, the header hides and the footer shows, and the footer's add button
     * follows the same hidden flag.
     */
    public final void updateAddButtons() {
        View addNewHeaderLayout = findViewById(R.id.addNewHeaderLayout);
        View footerLayout = findViewById(R.id.footerLayout);
        ZCField formField = this.zcField2;
        if (formField.getSubFormEntriesSize() == 0) {
            if (formField.isSubformAddEntryHidden()) {
                addNewHeaderLayout.setVisibility(View.GONE);
            } else {
                addNewHeaderLayout.setVisibility(FLAG_NONE);
            }
            footerLayout.setVisibility(View.GONE);
        } else {
            addNewHeaderLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(FLAG_NONE);
            View addNewFooterLayout = findViewById(R.id.addNewFooterLayout);
            if (formField.isSubformAddEntryHidden()) {
                addNewFooterLayout.setVisibility(View.GONE);
            } else {
                addNewFooterLayout.setVisibility(FLAG_NONE);
            }
        }
        ZCCustomTextView showMoreTextView = (ZCCustomTextView) findViewById(R.id.showMoreTextView);
        List rows = formField.getSubFormEntries();
        // A null entry list leaves the show-more link as it was.
        if (rows != null) {
            // At five rows or fewer the link text is cleared and the link is hidden.
            if (rows.size() > 5) {
                showMoreTextView.setVisibility(FLAG_NONE);
                RecyclerView.Adapter rowsAdapter = ((RecyclerView) findViewById(R.id.recyclerView)).getAdapter();
                // The label follows the adapter's showAll flag; without a row adapter it shows the
                // collapsed count.
                updateShowMoreText(showMoreTextView, rowsAdapter instanceof SubformRowsAdapter && ((SubformRowsAdapter) rowsAdapter).showAll);
            } else {
                showMoreTextView.setText("");
                showMoreTextView.setVisibility(View.GONE);
            }
        }
        SubformSwipeDeleteCallback swipeDeleteCallback = this.scrollHelper;
        if (swipeDeleteCallback != null) {
            // Keeps swipe deletion in step with the field's delete-hidden flag each time the
            // buttons refresh.
            swipeDeleteCallback.swipeEnabled = !getZcField().isSubformDeleteEntryHidden();
        }
    }
}
