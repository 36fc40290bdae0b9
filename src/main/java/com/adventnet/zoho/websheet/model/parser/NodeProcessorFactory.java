/*
 * Maps XML element names to NodeProcessor callbacks so that ODSWorkbookParser can dispatch each
 * start tag it meets to the right handling method. The constructor registers every known element
 * in a two-key map keyed by the XmlName prefix and local name. Each stored processor is a small
 * anonymous class whose processNode forwards to exactly one parser method. Only the generic
 * traversal, document, scripts, shapes, form and event-listener processors also pass their element
 * name. getInstance looks up a pair and falls back to a processor that skips the element's whole
 * subtree, so elements without a registration are consumed rather than interpreted. Two shared
 * instances are built when the class initialises.
 */
package com.adventnet.zoho.websheet.model.parser;

import java.io.IOException;

import org.apache.commons.collections4.map.MultiKeyMap;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.util.XmlPullUtil;

/**
 * Implementing Names brings the element-name constants such as nBody, nTable and nStyle into scope
 * unqualified, which is how almost every put in the constructor refers to them.
 */
class NodeProcessorFactory implements Names {

    /**
     * Shared default factory, built once during class initialisation, so the whole registration in
     * the constructor has run before any caller can read this field.
     */
    static NodeProcessorFactory npFactory = new NodeProcessorFactory();
    /**
     * Second shared instance, of a subclass. Since the no-argument constructor is the only one
     * here, building it also runs every registration below before any of the subclass's own
     * constructor code.
     */
    static NodeProcessorFactory npFactoryNamespaceUnaware = new NamespaceUnawareNodeProcessorFactory();
    /**
     * Raw two-key map from (prefix, local name) to NodeProcessor. Because it is raw, values come
     * back as Object and getInstance casts them. A later put with the same key pair replaces the
     * earlier value.
     */
    MultiKeyMap mToHandleNodes = new MultiKeyMap();
    /**
     * Fallback returned by getInstance for any key pair without a registration; one instance
     * serves every miss.
     */
    private NodeProcessor skipImpl;

    /**
     * Fills mToHandleNodes for the content document and the styles document, grouped by where each
     * element appears. Several names are registered more than once. Each repeat replaces the entry
     * with a fresh processor, and in every repeated case shown that processor is of the same kind
     * as before, so the map ends with one processor per name and the order of these puts does not
     * change which handler a name gets.
     */
    NodeProcessorFactory() {
        // Reused for registrations whose processor needs its own name, so the same XmlName serves
        // both as the map key and as the processor's constructor argument.
        XmlName xml = null;

        // initialize the document and scripts
        xml = Names.nOfficeDoc;
        // Root of the content document. processDocumentNode receives this name, which lets the
        // same factory method serve the styles document root further down with a different name.
        put(xml, formDocumentNode(xml));
        xml = nOfficeScripts;
        // The scripts element also passes its name through to the parser.
        put(xml, formScriptsNode(xml));
        put(nFontDecls, formFontDeclsNode());

        // Second registration of the font declarations block; it replaces the one just made with
        // an equivalent processor.
        put(nFontDecls, formFontDeclsNode());
        // A single font declaration inside the declarations block.
        put(nFontDecl, formFontNode());
        // Container of automatic styles, handled by its own parser method rather than by generic
        // traversal.
        put(nAutomaticStyles, formAutoStylesNode());
        // Named style entries; the styles document's default style later reuses this same factory.
        put(nStyle, formStyleNode());
        // Every property element of a style, whether column, row, table, cell, paragraph, text or
        // graphic, shares one handler. Each instance is built with nStyleProps, and
        // processStylePropsNode takes no name argument, so only the map key differs between these
        // tags.
        put(nTableColProps, formStylePropsNode());
        put(nTableRowProps, formStylePropsNode());
        put(nTableProps, formStylePropsNode());
        put(nTableCellProps, formStylePropsNode());
        put(nParagraphProps, formStylePropsNode());
        put(nTextProps, formStylePropsNode());
        put(nGraphicProps, formStylePropsNode());
        // Number style block; the lines after it register the child parts that can appear inside a
        // number format.
        put(nNumberStyle, formNumberStyleNode());
        put(nNumber, formNumberNode());
        // Embedded text, space index and repeat index children each get a dedicated no-argument
        // parser call.
        put(nEmbeddedText, formEmbeddedTextNode());
        put(nSpaceIndexs, formSpaceIndexsNode());
        put(nRepeatIndexs, formRepeatIndexNode());

        // formNumberNode serves every leaf part of a number format, from scientific and fraction
        // parts to fill and plain text. Each instance is created with nNumber whatever key it is
        // stored under, so the lookup key alone decides which tags reach processNumberNode.
        put(nScientificNumber, formNumberNode());
        put(nFraction, formNumberNode());
        put(nText_Number, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());
        put(nFill, formNumberNode());
        put(nText_Loext, formNumberNode());

        // Percentage style block. Its child names were already registered above, so these puts
        // only swap in new but equivalent processors.
        put(nPercentageStyle, formPercentageStyleNode());
        put(nNumber, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());
        put(nText_Number, formNumberNode());

        // Currency style block; the currency symbol is treated as one more number-format part.
        put(nCurrencyStyle, formCurrencyStyleNode());
        put(nNumber, formNumberNode());
        put(nCurrencySymbol, formNumberNode());
        put(nText_Number, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());

        // Date style block. Quarter, week, day, era, year, month and time parts all go to
        // processNumberNode, the same as the number-format parts above.
        put(nDateStyle, formDateStyleNode());
        put(nQuarter, formNumberNode());
        put(nWeekOfYear, formNumberNode());
        put(nDayOfWeek, formNumberNode());
        put(nEra, formNumberNode());
        put(nYear, formNumberNode());
        put(nMonth, formNumberNode());
        put(nDay, formNumberNode());
        put(nHours, formNumberNode());
        put(nMinutes, formNumberNode());
        put(nSeconds, formNumberNode());
        put(nAM_PM, formNumberNode());
        put(nText_Number, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());

        // Boolean style block; its single boolean part is again handled as a number-format part.
        put(nBooleanStyle, formBooleanStyleNode());
        put(nBoolean, formNumberNode());
        put(nText_Number, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());

        // Time style block; hours, minutes, seconds and AM/PM repeat names already registered for
        // dates.
        put(nTimeStyle, formTimeStyleNode());
        put(nHours, formNumberNode());
        put(nMinutes, formNumberNode());
        put(nSeconds, formNumberNode());
        put(nAM_PM, formNumberNode());
        put(nText_Number, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());

        // Text style block; the text content placeholder goes through processNumberNode as well.
        put(nTextStyle, formTextStyleNode());
        put(nTextContent, formNumberNode());
        put(nText_Number, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());

        //initialize body element
        xml = nBody;
        // Body has no dedicated handler. It gets the generic traversal processor, which hands its
        // name to parser.traverseNode. The same pattern covers the other pure containers below:
        // database ranges, header columns, column lists and groups, form properties, event
        // listeners, header rows, row lists and groups, and the data pilot container, member and
        // subtotal lists.
        put(xml, formTraverseNode(xml));
        // The spreadsheet element inside the body.
        put(nSpreadSheet, formSpreadsheetNode());

        // Content validations container and each validation, followed by its help and error
        // message children.
        put(NCONTENT_VALIDATIONS, formContentValidationsNode());
        put(NCONTENT_VALIDATION, formContentValidationNode());
        put(NTABLE_HELPMESSAGE, formTableHelpMessageNode());
        put(NTABLE_ERRORMESSAGE, formTableErrorMessageNode());

        // Named expressions container, named ranges and named expressions; each has its own parser
        // method.
        put(nNamedExpressions, formNamedExpressionsNode());
        put(nNamedRange, formNamedRangeNode());
        put(nNamedExpression, formNamedExpressionNode());

        xml = nDatabaseRanges;
        put(xml, formTraverseNode(xml));
        // Each database range inside the container is handled as a filter range.
        put(nDatabaseRange, formFilterRangeNode());

        // Filter tree: the filter root, OR and AND groups, and leaf conditions each map to their
        // own parser method, so nesting is driven by the parser calls themselves.
        put(nFilter, formFilterNode());
        put(nFilterOR, formFilterORNode());
        put(nFilterAND, formFilterANDNode());
        put(nFilterCondition, formFilterConditionNode());

        // Tables go through processTableNode with the literal argument true.
        put(nTable, formTableNode());
        xml = nTableHeaderColumns;
        put(xml, formTraverseNode(xml));
        xml = nTableColumns;
        put(xml, formTraverseNode(xml));
        xml = nTableColumnGroup;
        put(xml, formTraverseNode(xml));
        // A single column entry, reached through the column containers registered just above.
        put(nTableColumn, formTableColumnNode());

        xml = nShapes;
        // Shapes container passes its name; frames and images inside it have their own handlers.
        put(xml, formShapesNode(xml));
        put(nDrawFrame, formDrawFrameNode());
        put(nDrawImage, formDrawImageNode());

        xml = nOfficeForms;
        // Office forms, each form and each button pass their names to the parser. The property and
        // listener lists in between are only traversed, while individual properties and script
        // listeners get their own calls.
        put(xml, formOfficeFormsNode(xml));
        xml = nFormForm;
        put(xml, formFormFormNode(xml));
        xml = nFormButton;
        put(xml, formFormButtonNode(xml));
        xml = nFormProperties;
        put(xml, formTraverseNode(xml));
        xml = nFormProperty;
        put(xml, formFormPropertyNode(xml));
        xml = nOfficeEventListeners;
        put(xml, formTraverseNode(xml));
        xml = nScriptEventListener;
        put(xml, formScriptEventListenerNode(xml));

        xml = nTableHeaderRows;
        // Row containers are only traversed. Individual rows reach processTableRowNode.
        put(xml, formTraverseNode(xml));
        xml = nTableRows;
        put(xml, formTraverseNode(xml));
        xml = nTableRowGroup;
        put(xml, formTraverseNode(xml));
        put(nTableRow, formTableRowNode());

        // Covered cells, meaning cells hidden under a merged area, have a separate handler from
        // ordinary cells.
        put(nCoveredTableCell, formCoveredCellNode());

        // Annotation, attachment, date and paragraph handlers are registered here and again after
        // the cell entry. The second puts only replace them with equivalent processors.
        put(nAnnotation, formAnnotateNode());
        put(nAttachment, formAttachmentNode());
        put(nDate, formDateNode());
        put(nTextP, formTextNode());

        // Ordinary table cells; paragraphs, annotations and controls inside them resolve through
        // their own entries.
        put(nTableCell, formCellNode());
        put(nAnnotation, formAnnotateNode());
        put(nDate, formDateNode());
        put(nTextP, formTextNode());
        put(nDrawControl, formDrawControlNode());
        // Conditional formats container, each format, date and plain conditions, color scales with
        // their entries, icon sets, data bars, and the entry type that icon sets and data bars
        // share.
        put(nCondition_formats, formConditionalFormatsNode());
        put(nCondition_format, formConditionFormatNode());
        put(nDateCALC, formConditionDateNode());
        put(nCondition, formConditionNode());
        put(nColor_scale, formColorScaleNode());
        put(nColor_Scale_entry, formColorScaleEntryNode());
        put(nIcon_Set, formIconSetNode());
        put(nData_Bar, formDataBarNode());
        put(nFormatting_entry, formIconSetAndDataBarEntry());
        // Sparklines container, groups, group properties and individual sparklines, each with a
        // dedicated parser call.
        put(ZSsparklines, formSparklinesNode());
        put(ZSsparklines_group, formSparklinesGroupNode());
        put(properties, formSparklineProperties());
        put(ZSsparkline, formSparklineNode());

        //styles document
        xml = nOfficeDocStyle;
        // Root of the styles document, handled by the same document processor as the content root
        // but carrying its own name.
        put(xml, formDocumentNode(xml));
        // The styles container of the styles document.
        put(nStyles, formStylesNode());
        // Default column width element.
        put(defaultColumnWidth, formDefaultColumnWidthNode());
        // The default style is handled exactly like a named style.
        put(nDefaultStyle, formStyleNode());
        // Property elements of the default style reuse the shared style-properties handler.
        put(nTableCellProps, formStylePropsNode());
        put(nParagraphProps, formStylePropsNode());
        put(nTextProps, formStylePropsNode());
        put(nGraphicProps, formStylePropsNode());

        // Currency and date style blocks are registered a second time for the styles document. All
        // these names already exist in the map, so each put swaps in an equivalent processor.
        put(nCurrencyStyle, formCurrencyStyleNode());
        put(nNumber, formNumberNode());
        put(nCurrencySymbol, formNumberNode());
        put(nText_Number, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());

        put(nDateStyle, formDateStyleNode());
        put(nQuarter, formNumberNode());
        put(nWeekOfYear, formNumberNode());
        put(nDayOfWeek, formNumberNode());
        put(nEra, formNumberNode());
        put(nYear, formNumberNode());
        put(nMonth, formNumberNode());
        put(nDay, formNumberNode());
        put(nHours, formNumberNode());
        put(nMinutes, formNumberNode());
        put(nSeconds, formNumberNode());
        put(nAM_PM, formNumberNode());
        put(nText_Number, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());

        xml = nDataPilotTables;
        // Data pilot tables: the table, its source range, fields, field references, levels, and
        // display, sort, layout and filter info each map to one parser method.
        put(xml, formTraverseNode(xml));
        put(nDataPilotTable, formDataPilotTableNode());
        put(nSourceCellRange, formSourceCellRangeNode());
        put(nDataPilotField, formDataPilotFieldNode());
        // The field-reference factory's name starts with "from", unlike its neighbours, but it
        // builds the same kind of forwarding processor.
        put(nDataPilotFieldReference, fromDataPilotFieldReferenceNode());
        put(nDataPilotLevel, formDataPilotLevelNode());
        put(nDataPilotDisplayInfo, formDataPilotDisplayInfoNode());
        put(nDataPilotSortInfo, formDataPilotSortInfoNode());
        put(nDataPilotLayoutInfo, formDataPilotLayoutInfoNode());
        put(nDataPilotFilterInfo, formDataPilotFilterInfoNode());
        xml = nDataPilotMembers;
        put(xml, formTraverseNode(xml));
        put(nDataPilotMember, formDataPilotMemberNode());
        xml = nDataPilotSubtotals;
        put(xml, formTraverseNode(xml));
        put(nDataPilotSubtotal, formDataPilotSubtotalNode());

        // Expressions container and each expression inside it, registered last before the
        // fallback.
        put(expressions, formExpressionsNode());
        put(expression, formExpressionNode());

        // fallback for unregistered nodes: skip the whole subtree
        skipImpl = new NodeProcessor() {
            // Catch-all processor built with the no-argument constructor, so unlike every
            // registered processor it carries no element name.
            @Override
            public void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException {
                // skipSubTree expects the parser to sit on the unhandled START_TAG and leaves it
                // on the matching END_TAG. The element and all its descendants are consumed, so
                // parsing resumes after it as if it had been handled.
                XmlPullUtil.skipSubTree(parser.xpp);
            }
        };
    }

    /**
     * Resolves the handler for one element. It returns the processor stored for the exact (first
     * key, local name) pair, otherwise skipImpl, so after construction it never returns null.
     * Example: a pair stored through put(nTable, ...) yields the table processor, while a tag with
     * the same local name but a different first key gets skipImpl.
     */
    NodeProcessor getInstance(String xmlns_uri, String tagName) {
        // containsKey is checked first so that an absent pair falls through to skipImpl instead of
        // the null that get gives for a missing key.
        if (mToHandleNodes.containsKey(xmlns_uri, tagName)) {
            // The cast is needed because the map is raw. Only NodeProcessor values are ever stored
            // through put, so it cannot fail for entries added here.
            return (NodeProcessor) mToHandleNodes.get(xmlns_uri, tagName);
        } else {
            return skipImpl;
        }
    }

    /**
     * Stores under xml.prefix and xml.lName. A lookup through getInstance matches only when its
     * first argument equals the value this XmlName holds in its prefix field.
     */
    void put(XmlName xml, NodeProcessor nodeProcessor) {
        mToHandleNodes.put(xml.prefix, xml.lName, nodeProcessor);
    }

    /**
     * Generic processor for pure container elements. It does no work of its own beyond handing its
     * name to parser.traverseNode.
     */
    private NodeProcessor formTraverseNode(final XmlName xmlname) {
        NodeProcessor np = new NodeProcessor(xmlname) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                // name is the field inherited from NodeProcessor. It is passed so the traversal
                // can tell which container it is walking.
                parser.traverseNode(name);
            }

        };
        return np;
    }

    /**
     * Builds the processor for a document root. Taking the name as a parameter lets one factory
     * serve both the content and the styles roots.
     */
    private NodeProcessor formDocumentNode(final XmlName xmlname) {
        NodeProcessor np = new NodeProcessor(xmlname) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processDocumentNode(name);
            }

        };
        return np;
    }

    /**
     * Scripts processor; like the document root, it forwards the name it was built with.
     */
    private NodeProcessor formScriptsNode(final XmlName xmlname) {
        NodeProcessor np = new NodeProcessor(xmlname) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processScriptsNode(name);
            }

        };
        return np;
    }

    /**
     * Shapes container processor. It passes its name to the parser, unlike the frame and image
     * processors inside it.
     */
    private NodeProcessor formShapesNode(final XmlName xmlname) {
        NodeProcessor np = new NodeProcessor(xmlname) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processShapesNode(name);
            }

        };
        return np;
    }

    /**
     * Office forms container processor, forwarding its name to processFormsNode.
     */
    private NodeProcessor formOfficeFormsNode(final XmlName xmlname) {
        NodeProcessor np = new NodeProcessor(xmlname) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processFormsNode(name);
            }

        };
        return np;
    }

    /**
     * Processor for a single form; forwards its name to processFormFormNode.
     */
    private NodeProcessor formFormFormNode(final XmlName xmlname) {
        NodeProcessor np = new NodeProcessor(xmlname) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processFormFormNode(name);
            }

        };
        return np;
    }

    /**
     * Processor for a form button; forwards its name to processFormButtonNode.
     */
    private NodeProcessor formFormButtonNode(final XmlName xmlname) {
        NodeProcessor np = new NodeProcessor(xmlname) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processFormButtonNode(name);
            }

        };
        return np;
    }

    /**
     * This processNode declares only IOException and XmlPullParserException. By Java's
     * checked-exception rules, processFormPropertyNode can therefore throw no other checked
     * exception, or this would not compile.
     */
    private NodeProcessor formFormPropertyNode(final XmlName xmlname) {
        NodeProcessor np = new NodeProcessor(xmlname) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException {
                parser.processFormPropertyNode(name);
            }

        };
        return np;
    }

    /**
     * Same narrower throws clause as the form property processor, which constrains
     * processScriptEventListenerNode in the same way.
     */
    private NodeProcessor formScriptEventListenerNode(final XmlName xmlname) {
        NodeProcessor np = new NodeProcessor(xmlname) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException {
                parser.processScriptEventListenerNode(name);
            }

        };
        return np;
    }

    /**
     * Each call creates a new instance that declares no state of its own, so the many
     * registrations of this factory are interchangeable.
     */
    private NodeProcessor formNumberNode() {
        NodeProcessor np = new NodeProcessor(nNumber) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processNumberNode();
            }

        };
        return np;
    }

    private NodeProcessor formEmbeddedTextNode() {
        NodeProcessor np = new NodeProcessor(nEmbeddedText) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processEmbeddedTextNode();
            }
        };
        return np;
    }

    private NodeProcessor formSpaceIndexsNode() {
        NodeProcessor np = new NodeProcessor(nSpaceIndexs) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processSpaceIndexsNode();
            }
        };
        return np;
    }

    private NodeProcessor formRepeatIndexNode() {
        NodeProcessor np = new NodeProcessor(nRepeatIndexs) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processRepeatIndexNode();
            }
        };
        return np;
    }

    /**
     * Number style processor. It and the other style-block processors below start a format whose
     * child parts are resolved separately through the map.
     */
    private NodeProcessor formNumberStyleNode() {
        NodeProcessor np = new NodeProcessor(nNumberStyle) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processNumberStyleNode();
            }

        };
        return np;
    }

    private NodeProcessor formPercentageStyleNode() {
        NodeProcessor np = new NodeProcessor(nPercentageStyle) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processPercentageStyleNode();
            }
        };
        return np;
    }

    private NodeProcessor formDateStyleNode() {
        NodeProcessor np = new NodeProcessor(nDateStyle) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processDateStyleNode();
            }
        };
        return np;
    }

    private NodeProcessor formCurrencyStyleNode() {
        NodeProcessor np = new NodeProcessor(nCurrencyStyle) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processCurrencyStyleNode();
            }

        };
        return np;
    }

    private NodeProcessor formBooleanStyleNode() {
        NodeProcessor np = new NodeProcessor(nBooleanStyle) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processBooleanStyleNode();
            }
        };
        return np;
    }

    private NodeProcessor formTimeStyleNode() {
        NodeProcessor np = new NodeProcessor(nTimeStyle) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processTimeStyleNode();
            }
        };
        return np;
    }

    private NodeProcessor formTextStyleNode() {
        NodeProcessor np = new NodeProcessor(nTextStyle) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processTextStyleNode();
            }
        };
        return np;
    }

    /**
     * Annotation processor; the same factory is registered for annotations both before and after
     * the cell entry.
     */
    private NodeProcessor formAnnotateNode() {
        NodeProcessor np = new NodeProcessor(nAnnotation) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processAnnotateNode();
            }
        };
        return np;
    }

    /**
     * Attachment processor with the narrower throws clause, so processAttachmentNode may throw
     * only IOException or XmlPullParserException as checked exceptions.
     */
    private NodeProcessor formAttachmentNode() {
        NodeProcessor np = new NodeProcessor(nAttachment) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException {
                parser.processAttachmentNode();
            }
        };
        return np;
    }

    private NodeProcessor formDateNode() {
        NodeProcessor np = new NodeProcessor(nDate) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processDateNode();
            }
        };
        return np;
    }

    /**
     * Built with nStyle rather than the nStyles key it is stored under. processStylesNode takes no
     * argument, so only the key nStyles decides when it runs.
     */
    private NodeProcessor formStylesNode() {
        NodeProcessor np = new NodeProcessor(nStyle) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processStylesNode();
            }
        };
        return np;
    }

    private NodeProcessor formFontDeclsNode(){
       NodeProcessor np = new NodeProcessor(nFontDecls){
          @Override
          void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
              parser.processFontDeclsNode();
          }
       };
       return np;
    }

    private NodeProcessor formAutoStylesNode(){
       NodeProcessor np = new NodeProcessor(nAutomaticStyles){
          @Override
          void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
             parser.processAutoStylesNode();
          }
       };
       return np;
    }

    private NodeProcessor formFontNode(){
       NodeProcessor np = new NodeProcessor(nFontDecl){
          @Override
          void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception{
           parser.processFontNode();
          }
       };
      return np;
    }

    private NodeProcessor formTextNode() {
        NodeProcessor np = new NodeProcessor(nTextP) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception{
                parser.processTextNode();
            }
        };
        return np;
    }

    /**
     * Cell processor; covered cells are sent to a different parser method by their own entry.
     */
    private NodeProcessor formCellNode() {
        NodeProcessor np = new NodeProcessor(nTableCell) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processCellNode();
            }
        };
        return np;
    }

    /**
     * Draw control processor, registered next to the cell entries.
     */
    private NodeProcessor formDrawControlNode() {
        NodeProcessor np = new NodeProcessor(nDrawControl) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processDrawControlNode();
            }

        };
        return np;
    }

    private NodeProcessor formCoveredCellNode() {
        NodeProcessor np = new NodeProcessor(nCoveredTableCell) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processCoveredCellNode();
            }

        };
        return np;
    }

    private NodeProcessor formTableRowNode() {
        NodeProcessor np = new NodeProcessor(nTableRow) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processTableRowNode();
            }

        };
        return np;
    }

    private NodeProcessor formTableColumnNode() {
        NodeProcessor np = new NodeProcessor(nTableColumn) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processTableColumnNode();
            }

        };
        return np;
    }

    /**
     * Conditional formats container processor; individual formats and conditions have separate
     * entries.
     */
    private NodeProcessor formConditionalFormatsNode() {
        NodeProcessor np = new NodeProcessor(nCondition_formats) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processConditionalFormatsNode();
            }
        };
        return np;
    }

    private NodeProcessor formConditionFormatNode() {
        NodeProcessor np = new NodeProcessor(nCondition_format) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processConditionFormatNode();
            }
        };
        return np;
    }

    private NodeProcessor formConditionNode() {
        NodeProcessor np = new NodeProcessor(nCondition) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processConditionNode();
            }
        };
        return np;
    }

    private NodeProcessor formConditionDateNode() {
        NodeProcessor np = new NodeProcessor(nDateCALC) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processConditionDateNode();
            }
        };
        return np;
    }

    /**
     * Individual sparkline processor, distinct from the group and container processors below.
     */
    private NodeProcessor formSparklineNode() {
        NodeProcessor np = new NodeProcessor(ZSsparkline) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processSparklineNode();
            }
        };
        return np;
    }

    private NodeProcessor formSparklinesGroupNode() {
        NodeProcessor np = new NodeProcessor(ZSsparklines_group) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
              parser.processSparklinesGroupNode();
            }
        };
        return np;
    }

    /**
     * Built with the properties constant, the same key it is registered under for sparkline group
     * properties.
     */
    private NodeProcessor formSparklineProperties() {
        NodeProcessor np = new NodeProcessor(properties) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processSparklinePropertiesNode();
            }
        };
        return np;
    }

    private NodeProcessor formSparklinesNode() {
        NodeProcessor np = new NodeProcessor(ZSsparklines) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processSparklinesNode();
            }
        };
        return np;
    }
    private NodeProcessor formColorScaleNode() {
        NodeProcessor np = new NodeProcessor(nColor_scale) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processColorScaleNode();
            }
        };
        return np;
    }

    private NodeProcessor formColorScaleEntryNode() {
        NodeProcessor np = new NodeProcessor(nColor_Scale_entry) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processColorScaleEntryNode();
            }
        };
        return np;
    }

    private NodeProcessor formIconSetNode() {
        NodeProcessor np = new NodeProcessor(nIcon_Set) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processIconSetNode();
            }
        };
        return np;
    }

    private NodeProcessor formDataBarNode() {
        NodeProcessor np = new NodeProcessor(nData_Bar) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processDataBarNode();
            }
        };
        return np;
    }

    /**
     * One processor is shared by entries of icon sets and data bars, since both use the
     * nFormatting_entry key.
     */
    private NodeProcessor formIconSetAndDataBarEntry() {
        NodeProcessor np = new NodeProcessor(nFormatting_entry) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processIconSetAndDataBarEntryNode();
            }
        };
        return np;
    }

    /**
     * Content validations container processor; each validation inside it has its own entry.
     */
    private NodeProcessor formContentValidationsNode() {
        NodeProcessor np = new NodeProcessor(NCONTENT_VALIDATIONS) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processContentValidationsNode();
            }
        };
        return np;
    }

    private NodeProcessor formContentValidationNode() {
        NodeProcessor np = new NodeProcessor(NCONTENT_VALIDATION) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processContentValidationNode();
            }
        };
        return np;
    }

     private NodeProcessor formTableHelpMessageNode() {
        NodeProcessor np = new NodeProcessor(NTABLE_HELPMESSAGE) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processTableHelpMessageNode();
            }
        };
        return np;
    }

    private NodeProcessor formTableErrorMessageNode() {
        NodeProcessor np = new NodeProcessor(NTABLE_ERRORMESSAGE) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processTableErrorMessageNode();
            }
        };
        return np;
    }

    
    /**
     * Calls processNamedExprssionsNode, spelled exactly as the parser method is named.
     */
    private NodeProcessor formNamedExpressionsNode() {
        NodeProcessor np = new NodeProcessor(nNamedExpressions) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processNamedExprssionsNode();
            }
        };
        return np;
    }
    
    private NodeProcessor formNamedExpressionNode() {
        NodeProcessor np = new NodeProcessor(nNamedExpression) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                  parser.processNamedExpressionNode();
            }
        };
        return np;
    }
    
    private NodeProcessor formNamedRangeNode() {
        NodeProcessor np = new NodeProcessor(nNamedRange) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processNamedRangeNode();
            }
        };
        return np;
    }
    
    /**
     * Registered for database range elements, whose handling the parser performs as a filter
     * range.
     */
    private NodeProcessor formFilterRangeNode() {
        NodeProcessor np = new NodeProcessor(nDatabaseRange) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processFilterRangeNode();
            }
        };
        return np;
    }
    
    private NodeProcessor formFilterNode() {
        NodeProcessor np = new NodeProcessor(nFilter) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processFilterNode();
            }
        };
        return np;
    }
    
    private NodeProcessor formFilterORNode() {
        NodeProcessor np = new NodeProcessor(nFilterOR) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processFilterORNode();
            }
        };
        return np;
    }
    
    private NodeProcessor formFilterANDNode() {
        NodeProcessor np = new NodeProcessor(nFilterAND) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processFilterANDNode();
            }
        };
        return np;
    }
    
    private NodeProcessor formFilterConditionNode() {
        NodeProcessor np = new NodeProcessor(nFilterCondition) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processFilterConditionNode();
            }
        };
        return np;
    }
   
    private NodeProcessor formSpreadsheetNode() {
        NodeProcessor np = new NodeProcessor(nSpreadSheet) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processSpreadSheetNode();
            }
        };
        return np;
    }

    /**
     * Passes true to processTableNode; no other processor here calls that method.
     */
    private NodeProcessor formTableNode() {
        NodeProcessor np = new NodeProcessor(nTable) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processTableNode(true); 
            }

        };
        return np;
    }

    /**
     * Every style property element shares this factory, and each instance carries nStyleProps as
     * its name.
     */
    private NodeProcessor formStylePropsNode() {
        NodeProcessor np = new NodeProcessor(nStyleProps) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processStylePropsNode();
            }
        };
        return np;
    }

    /**
     * Used for both named styles and the default style.
     */
    private NodeProcessor formStyleNode() {
        NodeProcessor np = new NodeProcessor(nStyle) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processStyleNode();
            }
        };
        return np;
    }

    private NodeProcessor formDefaultColumnWidthNode() {

        NodeProcessor np = new NodeProcessor(defaultColumnWidth) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processDefaultColumnWidthNode();
            }
        };
        return np;
    }

    private NodeProcessor formDataPilotTableNode() {

        NodeProcessor np = new NodeProcessor(nDataPilotTable) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processDataPilotTableNode();
            }
        };
        return np;
    }

    private NodeProcessor formSourceCellRangeNode() {

        NodeProcessor np = new NodeProcessor(nSourceCellRange) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processSourceCellRangeNode();
            }
        };
        return np;
    }

    private NodeProcessor formDataPilotFieldNode() {

        NodeProcessor np = new NodeProcessor(nDataPilotField) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processDataPilotFieldNode();
            }
        };
        return np;
    }

    /**
     * Forwards to processDataPilotFieldReferenceNode, with no name argument.
     */
    private NodeProcessor fromDataPilotFieldReferenceNode() {

        NodeProcessor np = new NodeProcessor(nDataPilotFieldReference) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processDataPilotFieldReferenceNode();
            }
        };
        return np;
    }

    private NodeProcessor formDataPilotLevelNode() {

        NodeProcessor np = new NodeProcessor(nDataPilotLevel) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processDataPilotLevelNode();
            }
        };
        return np;
    }

    private NodeProcessor formDataPilotDisplayInfoNode() {

        NodeProcessor np = new NodeProcessor(nDataPilotDisplayInfo) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processDataPilotDisplayInfoNode();
            }
        };
        return np;
    }

    private NodeProcessor formDataPilotSortInfoNode() {

        NodeProcessor np = new NodeProcessor(nDataPilotSortInfo) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processDataPilotSortInfoNode();
            }
        };
        return np;
    }

    private NodeProcessor formDataPilotLayoutInfoNode() {

        NodeProcessor np = new NodeProcessor(nDataPilotLayoutInfo) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processDataPilotLayoutInfoNode();
            }
        };
        return np;
    }

    private NodeProcessor formDataPilotFilterInfoNode() {

        NodeProcessor np = new NodeProcessor(nDataPilotFilterInfo) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processDataPilotFilterInfoNode();
            }
        };
        return np;
    }

    private NodeProcessor formDataPilotMemberNode() {

        NodeProcessor np = new NodeProcessor(nDataPilotMember) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processDataPilotMemberNode();
            }
        };
        return np;
    }

    private NodeProcessor formDataPilotSubtotalNode() {

        NodeProcessor np = new NodeProcessor(nDataPilotSubtotal) {

            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processDataPilotSubtotalNode();
            }
        };
        return np;
    }

    /**
     * Frame processor inside shapes; calls processFrameNode, not a method named after the draw
     * prefix.
     */
    private NodeProcessor formDrawFrameNode() {
        NodeProcessor np = new NodeProcessor(nDrawFrame) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processFrameNode();
            }
        };
        return np;
    }

    private NodeProcessor formDrawImageNode() {
        NodeProcessor np = new NodeProcessor(nDrawImage) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processImageNode();
            }
        };
        return np;
    }

    /**
     * Expressions container processor; each expression inside it is handled by the following
     * factory.
     */
    private NodeProcessor formExpressionsNode() {
        NodeProcessor np = new NodeProcessor(expressions) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processExpressionsNode();
            }
        };
        return np;
    }

    private NodeProcessor formExpressionNode() {
        NodeProcessor np = new NodeProcessor(expression) {
            @Override
            void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception {
                parser.processExpressionNode();
            }
        };
        return np;
    }
}
