/*
 * Fills a lazy-list spec with a threaded message list. It adds an optional previous-page loader
 * first, then for each top-level record a keyed row, an optional parent divider, an optional
 * previous-replies entry, a block of reply entries and a closing divider. Finally it adds a loader
 * when more top-level items exist. All entries share the state, tint and gap captured here, and
 * each record supplies the id its keys are built from.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * header, showDividers, showTitle, footer, empty and shape are forwarded unchanged to both the
 * top-level and the reply content lambdas.
 */
public final class MessageListBuilder implements UnaryFunction {
    public final MessageListState state;
    public final ActionCallback2 scrollState;
    public final float gap;
    public final TintSpec tint;
    public final UnaryFunction header;
    public final boolean showDividers;
    public final boolean showTitle;
    public final UnaryFunction footer;
    public final UnaryFunction empty;
    public final TwoArgFunction shape;
    public final CommentsViewModel inset;
    public final Context context;

    public MessageListBuilder(MessageListState state, ActionCallback2 scrollState, float gap, TintSpec tint,
                              UnaryFunction header, boolean showDividers, boolean showTitle,
                              UnaryFunction footer, UnaryFunction empty, TwoArgFunction shape,
                              CommentsViewModel inset, Context context) {
        this.state = state;
        this.scrollState = scrollState;
        this.gap = gap;
        this.tint = tint;
        this.header = header;
        this.showDividers = showDividers;
        this.showTitle = showTitle;
        this.footer = footer;
        this.empty = empty;
        this.shape = shape;
        this.inset = inset;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        SpecBuilder builder = (SpecBuilder) obj;
        builder.getClass();

        MessageListState state = this.state;
        // Checked before the loop so the previous-page loader is the first entry in the list.
        boolean loadMore = state.getHasPreviousPage();
        ActionCallback2 stateRef = this.scrollState;
        float gap = this.gap;
        TintSpec tint = this.tint;
        if (loadMore) {
            ComposableLambdaWrapper2 wrapper = new ComposableLambdaWrapper2(state, stateRef, gap, tint);
            SpecBuilder.addKeyedEntry(builder, "previous_loader", null,
                    new ComposableLambda3(-100677236, true, wrapper), 2);
        }

        List items = (List) state.listState.items;
        // For a record with id 7, two replies and no parent, the entries are the row keyed 7, the
        // parent divider, a reply block with count 2 and the closing divider.
        for (Object item : items) {
            RecordKey topLevel = (RecordKey) item;
            topLevel.getClass();
            long id = topLevel.id;
            ArrayList replies = topLevel.replies;
            // The row key is the boxed Long id, while the divider and reply-prev entries use
            // string keys built from the same id with distinct prefixes, so the row key is of a
            // different type from its string keys.
            Long key = id;

            UnaryFunction topHeader = this.header;
            boolean topShowDividers = this.showDividers;
            boolean topShowTitle = this.showTitle;
            UnaryFunction topFooter = this.footer;
            UnaryFunction topEmpty = this.empty;
            TwoArgFunction topShape = this.shape;

            // Build top-level row content lambda.
            UiContentLambda topContent = new UiContentLambda(state, topLevel, topHeader,
                    topShowDividers, topShowTitle, tint, topFooter, topEmpty, topShape);
            SpecBuilder.addKeyedEntry(builder, key, null,
                    new ComposableLambda3(1443567400, true, topContent), 2);

            // Divider between top-level and replies (if replies exist)
            if (!replies.isEmpty() || topLevel.hasParent) {
                String topDividerKey = ChildViews.keyFor(id, "parent_divider_");
                DividerLambda dividerLambda = new DividerLambda(gap, tint, 0);
                SpecBuilder.addKeyedEntry(builder, topDividerKey, null,
                        new ComposableLambda3(1131555245, true, dividerLambda), 2);
            }

            if (topLevel.hasParent) {
                String replyPrevKey = ChildViews.keyFor(id, "reply_prev_");
                ComposeContentLambda11 replyPrevLambda = new ComposeContentLambda11(state, topLevel, tint, stateRef, 9);
                SpecBuilder.addKeyedEntry(builder, replyPrevKey, null,
                        new ComposableLambda3(-1968230762, true, replyPrevLambda), 2);
            }

            ConstantFactory replyKeySource = new ConstantFactory(5);
            int replyCount = replies.size();
            KeyLambda replyKeyLambda = new KeyLambda(25, replyKeySource, replies);
            ItemTypeLambda replyTypeLambda = new ItemTypeLambda(13, replies);
            ContentLambda replyContentLambda = new ContentLambda(
                    replies, replies, state, topHeader, topShowDividers, topShowTitle,
                    tint, topFooter, topEmpty, topLevel, topShape);
            // The whole reply block is registered in one call with the reply count and key, type
            // and content lambdas over the replies list; the content lambda also receives the
            // parent record.
            builder.addEntryAt(replyCount, replyKeyLambda, replyTypeLambda,
                    new ComposableLambda3(802480018, true, replyContentLambda));

            // Divider after replies
            String afterDividerKey = ChildViews.keyFor(id, "divider_");
            // Every top-level record ends with this divider, whatever its replies.
            DividerLambda afterDivider = new DividerLambda(gap, tint, 1);
            SpecBuilder.addKeyedEntry(builder, afterDividerKey, null,
                    new ComposableLambda3(1522706769, true, afterDivider), 2);
        }

        // Either flag adds the trailing loader, placed after all records.
        if (state.hasMore || state.hasNext) {
            LoaderLambda loaderLambda = new LoaderLambda(state, this.inset, this.context, 1);
            SpecBuilder.addKeyedEntry(builder, "top_level_loader", null,
                    new ComposableLambda3(-776516939, true, loaderLambda), 2);
        }

        return UnitValue.INSTANCE;
    }
}
