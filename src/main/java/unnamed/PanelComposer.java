/*
 * Finds the panel XML for a report or for a single datablock and composes it into composeResult,
 * using the config of the ZMLPageRenderer held in contentLazy. Mode 2 reads the first child of the
 * given datablock's node; other modes read the report's first datablock or parse its panelXml. A
 * first child not named panel is replaced by a default panel with one 72px row holding one
 * full-width column. A real panel has its whitespace nodes stripped first.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.zml.android.ZMLPageRenderer;

import org.w3c.dom.Node;

import java.util.Objects;

public final class PanelComposer
{
    public Integer cachedId;
    public ComposeResult composeResult;
    public final Report viewModel;
    public final int mode;
    public final XmlElementInfo datablock;
    public final ThemeHolder themeProvider;
    public final LazyValue contentLazy;
    
    public PanelComposer(final Context context, final Report viewModel, final int mode, final XmlElementInfo datablock) {
        super();
        this.viewModel = viewModel;
        this.mode = mode;
        this.datablock = datablock;
        this.themeProvider = ContextExtensionsKt.findThemeDetails(context);
        final RendererFactoryLambda rendererFactory = new RendererFactoryLambda(12, context, this);
        this.contentLazy = new LazyValue(rendererFactory);
    }
    
    public final void loadPanelNode() {
        final ZMLPageRenderer value = (ZMLPageRenderer)this.contentLazy.getValue();
        Node panelNode;
        if (this.mode == 2) {
            final XmlElementInfo datablock = this.datablock;
            // Without a datablock the method logs and returns before composing, leaving any
            // earlier composeResult in place.
            if (datablock == null) {
                TooltipLogger.logMessage("Datablock instance not available..");
                return;
            }
            final Node node = datablock.node;
            panelNode = (node == null) ? null : node.getFirstChild();
            if (MediaUtils2.areEqual((panelNode == null) ? null : panelNode.getNodeName(), "panel")) {
                // Whitespace removal is best effort: an exception leaves the panel node as it was,
                // and composition still goes ahead.
                try {
                    final ZmlViewUtils instance = ZmlViewUtils.INSTANCE;
                    ZmlViewUtils.removeWhitespaceNodes(panelNode);
                }
                catch (Exception ex) {
                    // cleanup failures are ignored; the node is used as is
                }
            }
            else {
                final ZmlViewUtils instance2 = ZmlViewUtils.INSTANCE;
                panelNode = ZmlViewUtils.parseXml("<panel><pr height='72px' width='fill'><pc width='100%'></pc></pr></panel>");
                Objects.requireNonNull(panelNode);
            }
        }
        else {
            final Report viewModel = this.viewModel;
            Node documentElement;
            // With usesDatablocks set but an empty list, documentElement stays null and the
            // default panel is used; panelXml is then ignored.
            if (viewModel.usesDatablocks) {
                if (!viewModel.datablocks.isEmpty()) {
                    documentElement = ((XmlElementInfo)viewModel.datablocks.get(0)).node;
                }
                else {
                    documentElement = null;
                }
            }
            else if (viewModel.panelXml.length() > 0) {
                final ZmlViewUtils instance3 = ZmlViewUtils.INSTANCE;
                documentElement = ZmlViewUtils.parseXml(viewModel.panelXml);
            }
            else {
                documentElement = null;
            }
            // The assignment inside the condition sets panelNode only when documentElement is
            // non-null; any failing test falls through to the default panel.
            if (documentElement != null && (panelNode = documentElement.getFirstChild()) != null && MediaUtils2.areEqual(panelNode.getNodeName(), "panel")) {
                try {
                    final ZmlViewUtils instance4 = ZmlViewUtils.INSTANCE;
                    ZmlViewUtils.removeWhitespaceNodes(panelNode);
                }
                catch (Exception ex2) {
                    // cleanup failures are ignored; the node is used as is
                }
            }
            else {
                final ZmlViewUtils instance5 = ZmlViewUtils.INSTANCE;
                panelNode = ZmlViewUtils.parseXml("<panel><pr height='72px' width='fill'><pc width='100%'></pc></pr></panel>");
                Objects.requireNonNull(panelNode);
            }
        }
        final ZmlRenderConfig config = ((ZMLPageRenderer)this.contentLazy.getValue()).config;
        this.composeResult = ComposeHelper.composeSection(null, panelNode, config);
    }
    
    /**
     * Defaults to mode 1 with no datablock, so loadPanelNode follows the report path.
     */
    public PanelComposer(final Context context, final Report viewModel) {
        this(context, viewModel, 1, null);
    }
}
