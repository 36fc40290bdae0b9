/*
 * Pull-parses the styles.xml and content.xml entries of a zipped ODS workbook into model objects
 * (styles, number formats, sheets, rows, cells, validations, filters, conditional formats, pivot
 * tables, forms, frames) and hands them to an ODSEventListener. Each start tag is passed, together
 * with this parser, to a processor that the NodeProcessorFactory picks by prefix and name;
 * traverseNode repeats that dispatch for every child, so the call stack follows the XML nesting.
 * Objects under construction live in fields: a parent handler creates one, child handlers fill it
 * during traversal, and the parent publishes and clears it. The path-based entry points parse
 * styles.xml before content.xml.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.Annotation;
import com.adventnet.zoho.websheet.model.Attachment;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.DataBar;
import com.adventnet.zoho.websheet.model.DrawControl;
import com.adventnet.zoho.websheet.model.ErrorCode;
import com.adventnet.zoho.websheet.model.Filter;
import com.adventnet.zoho.websheet.model.FilterCondition;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Form;
import com.adventnet.zoho.websheet.model.FormProperty;
import com.adventnet.zoho.websheet.model.Forms;
import com.adventnet.zoho.websheet.model.Frame;
import com.adventnet.zoho.websheet.model.IconSet;
import com.adventnet.zoho.websheet.model.Image;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.Protection;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.ScriptEventListener;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.ZSString;
import com.adventnet.zoho.websheet.model.pivot.PivotDisplayInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.pivot.PivotFieldReference;
import com.adventnet.zoho.websheet.model.pivot.PivotLayoutInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotLevel;
import com.adventnet.zoho.websheet.model.pivot.PivotMember;
import com.adventnet.zoho.websheet.model.pivot.PivotSortInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotSubtotal;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.EmbeddedText;
import com.adventnet.zoho.websheet.model.style.FontFace;
import com.adventnet.zoho.websheet.model.style.NumberElement;
import com.adventnet.zoho.websheet.model.style.NumberStyle;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.zoho.sheet.util.AppResources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.util.XmlPullUtil;

/**
 * Parses the styles.xml and content.xml of an ODS workbook and publishes the parsed elements to an ODSEventListener.
 *
 */
public class ODSWorkbookParser implements Names {

    public static Logger logger = Logger.getLogger(ODSWorkbookParser.class.getName());
    /**
     * Form opened by the most recent form node; button nodes add their controls to it, so a button
     * met before any form node finds it null.
     */
    private Form form;
    /**
     * Button most recently read; property and script listener nodes go to it while isForm is
     * false.
     */
    private Form formElement;
    Frame frame; //To set the property of the frame and store the reference for the frame 
    /**
     * Looks up a processor for each start tag by prefix and local name; parse uses it for the root
     * element and traverseNode for every child.
     */
    private NodeProcessorFactory npFactory = null;
    /**
     * One pull parser shared by all handlers. Attributes can only be read while it sits on the
     * element's start tag, so every handler reads them before calling traverseNode, nextTag or
     * skipSubTree, which move it on.
     */
    protected XmlPullParser xpp = null;
    private ODSEventListener listener = null;
    /**
     * Set by stop(); traverseNode checks it before each event, so every open level returns at once
     * and skips its end-tag check.
     */
    protected boolean stopped = false;
    /**
     * True only while processAnnotateNode traverses its children; paragraph text then goes to
     * commentBuff and the annotation instead of the cell text.
     */
    private boolean insideAnnotate = false;
    /**
     * When true, font declarations and every style family except table are skipped wholesale.
     */
    private boolean dataOnly = false;
    /**
     * When false, getName returns the prefixed name such as style:style and getPrefix returns
     * null, so several methods split names on ':' themselves.
     */
    private boolean isNameSpaceAware = true;
    /**
     * Annotation text for the current cell, each paragraph followed by a newline; setCellDetails
     * moves it into the annotation and empties it.
     */
    private StringBuffer commentBuff = new StringBuffer();
    /**
     * Cell or message text, paragraphs joined by newlines. It is emptied after each cell and after
     * each help or error message, so text never carries into the next element.
     */
    private StringBuffer textBuff = new StringBuffer();
    /**
     * Style objects under construction: processStyleNode creates the one for the style's family,
     * processStylePropsNode fills it from the properties children, and processStyleNode publishes
     * it.
     */
    protected RowStyle rowStyle = null;
    protected ColumnStyle columnStyle = null;
    private CellStyle cellStyle = null;
    protected TableStyle tableStyle = null;
    private ParagraphStyle paragraphStyle = null;
    private TextStyle textStyle = null;
    private NumberStyle numberStyle = null;
    /**
     * Element being built by processNumberNode; embedded-text, space-index and repeat-index
     * handlers modify it, so they must run inside a number element.
     */
    private NumberElement numberElement = null;
    /**
     * Replaced on every forms node, filled while its children are traversed, then published as a
     * whole.
     */
    private Forms forms = new Forms();
    /**
     * Routes property and script listener nodes: a form node sets it true and a button node sets
     * it false.
     */
    private boolean isForm = false;
    /**
     * Controls found inside the current cell; setCellDetails attaches them to the cell and resets
     * the list to null.
     */
    private List<DrawControl> drawControlList = null;
    /**
     * Controls found inside a shapes node; processTableNode attaches them to the sheet before
     * endSheet and resets the list.
     */
    private List<DrawControl> drawControlShapeList = null;
    /**
     * Show-value text for the current icon set or data bar, taken from its own node or from the
     * first entry that carries one.
     */
    private String csShowValue = null;
    /**
     * Name of the current icon set, used by entries that name no set of their own.
     */
    private String iconSetName = null;
    /**
     * Next implicit icon index: 0 at the start of an icon set and null inside a data bar, so
     * entries without an id are numbered in order only inside an icon set.
     */
    private Integer iconId = null;
    /**
     * True while a shapes node is traversed; decides which draw-control list receives new
     * controls.
     */
    private boolean isSheetScopeShape = false;
    /**
     * Pivot table and field under construction; child handlers add the source range, fields,
     * levels and members to them.
     */
    private PivotTable pivotTable = null;
    private PivotField pivotField = null;
    /**
     * Database range being read; the root filter node attaches its filter here.
     */
    private FilterRange filterRange = null;
    /**
     * Filters still open, innermost on top; conditions and nested OR/AND filters attach to the top
     * entry.
     */
    private Stack<Filter> filterStack = new Stack<>();
    /**
     * Created by processAnnotateNode; date, style and text come from child handlers, and
     * setCellDetails attaches it when comment text exists.
     */
    private Annotation annotation = null;
    /**
     * Attachments read for the current cell; handed to the cell and then replaced with a new empty
     * list.
     */
    private Collection<Attachment> attachments = new LinkedList<>();
    /**
     * Messages built by child handlers of a validation node; processContentValidationNode passes
     * them on and clears both.
     */
    private DVHelpMessage helpMessage = null;
    private DVErrorMessage errorMessage = null;
    /**
     * True while styles.xml is parsed; number styles then default to volatile and to auto order
     * when the volatile attribute is missing.
     */
    private boolean isFromStylesXML = false;
    /**
     * Prefix of the number style being read, for example number; processStylePropsNode tests it,
     * and it is cleared once the style is published.
     */
    private String prefix = null;
    // after processStyleNode(), Value is removed
    protected String styleFamily = "";
    /**
     * Links found in the current cell's text; setCellDetails adds them to the cell and starts a
     * new list.
     */
    private List links = new ArrayList<>();
    /**
     * Repeat count of the most recent row, 1 when the attribute is missing.
     */
    private int nRowsRepeated = 1;
    /**
     * Set by processTextNode for a cell paragraph; lets setCellDetails tell a cell with text from
     * one without, even when the text is empty.
     */
    boolean isTextNodeExist = false ;

    /**
     * Creates a new instance of ODSWorkbookParser
     *
     * @param listener object which recieves and process the valid events
     * @param dataOnly boolean value
     * @param isNameSpaceAware to set the XmlParser according to namespace
     * @throws XmlPullParserException
     */
    ODSWorkbookParser(ODSEventListener listener, boolean dataOnly, boolean isNameSpaceAware, NodeProcessorFactory npFactory) throws XmlPullParserException {
        this.npFactory = npFactory;
        // The factory implementation is named by an application property; namespace awareness must
        // be set before newPullParser for the parser to use it.
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance(AppResources.getProperty("org.xmlpull.v1.XmlPullParserFactory"), null);
        factory.setNamespaceAware(isNameSpaceAware);
        this.xpp = factory.newPullParser();
        // With no listener, a no-op listener takes its place so a parse can run without a
        // receiver.
        this.listener = listener == null ? new DummyTransformer() : listener;
        this.dataOnly = dataOnly;
        this.isNameSpaceAware = isNameSpaceAware;
    }

    /**
     *
     * @param listener
     * @param dataOnly
     * @throws XmlPullParserException
     */
    public ODSWorkbookParser(ODSEventListener listener, boolean dataOnly) throws XmlPullParserException {
        // Public entry uses a namespace-aware parser and the shared default processor factory.
        this(listener, dataOnly, true, NodeProcessorFactory.npFactory);
    }

    String getAttribute(XmlName name) {
        // Returns null when the attribute is absent; callers turn that into a default, mostly
        // through Utility.masknull or null checks.
        String val = this.xpp.getAttributeValue(name.namespace, name.lName);
        return val;
    }

    void assertStartTag(XmlName namespace) throws IOException, XmlPullParserException {
        // require throws XmlPullParserException unless the parser is on a start tag with this
        // namespace and local name, so handlers fail fast when dispatched to the wrong element.
        xpp.require(XmlPullParser.START_TAG, namespace.namespace, namespace.lName);
    }

    void assertEndTag(XmlName namespace) throws IOException, XmlPullParserException {
        xpp.require(XmlPullParser.END_TAG, namespace.namespace, namespace.lName);
    }

    void assertEndTag() throws IOException, XmlPullParserException {
        // Passing nulls makes require check only that the current event is an end tag, whatever
        // its name.
        xpp.require(XmlPullParser.END_TAG, null, null);
    }

    /**
     * @return the isNameSpaceAware
     */
    public boolean isNameSpaceAware() {
        return isNameSpaceAware;
    }

    /**
     * This method is used to get the ZipInputStream from the inputstream.
     *
     * @param is inputstream for a file
     * @param fileName name of the file for the getting the contained stream
     * @return ZipInputStream
     * @throws IOException
     */
    private InputStream getInputStream(InputStream is, String fileName) throws IOException {
        // With no entry name, the content part is read.
        if (fileName == null) {
            fileName = "content.xml";
        }
        ZipInputStream zis = new ZipInputStream(is);
        ZipEntry entry;
        // Entries are scanned in archive order; the stream is returned positioned on the first
        // matching entry, so reads from it yield only that entry's bytes. It returns null when no
        // entry matches.
        while ((entry = zis.getNextEntry()) != null) {
            if (fileName.equals(entry.getName())) {
                return zis;
            }
        }
        return null;
    }

    /**
     * This method is used to get data from InputStream of the given file name.
     *
     * @param is inputstream for a file
     * @param fileName name of the file for the getting the contained stream
     * @exception IOException
     */
    public void parse(InputStream is, String fileName) throws Exception {
        // fileName must not be null; the flag tells setNumberStyleAttributes which defaults apply.
        isFromStylesXML = fileName.equals("styles.xml");
        InputStream fin = null;
        try {
            fin = getInputStream(is, fileName);
            xpp.setInput(fin, "UTF-8");
            xpp.next(); // to process the root node <office:document-content>
            // The root element, such as office:document-content, is dispatched like any other
            // node; its processor drives the whole traversal.
            this.npFactory.getInstance(xpp.getPrefix(), xpp.getName()).processNode(this);
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Engine: Exception while parsing File from parse() method.", ex);
            // Any failure, including one thrown by the listener, is logged and rethrown under the
            // message key Document.Parse.Error with the cause kept.
            throw new Exception("Document.Parse.Error", ex);
        } finally {
            // Both the entry stream and the caller's stream are closed here even on failure, so
            // callers must not reuse the stream they passed.
            try {
                if (fin != null) {
                    fin.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException ex) {
                logger.log(Level.WARNING, null, ex);
            }
        }
    }

    /**
     * This method is used to get data from InputStream of the given file name.
     *
     * @param fileName name of the file for the getting the contained stream
     * @param is inputstream for a file
     * @exception IOException
     */
    public void parse(String fileName, InputStream is) throws Exception {
        if (is != null) {
            // A ZipInputStream consumes its source, yet two entries are needed, so the whole
            // archive is buffered in memory and each pass gets a fresh ByteArrayInputStream over
            // the same bytes.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] byteArray = new byte[32468];
            int bytesRead;
            while ((bytesRead = is.read(byteArray)) > -1) {
                baos.write(byteArray, 0, bytesRead);
            }
            baos.flush();
            // Styles go first so the listener has the named styles before content.xml refers to
            // them.
            parse(new ByteArrayInputStream(baos.toByteArray()), "styles.xml");
            parse(new ByteArrayInputStream(baos.toByteArray()), "content.xml");
        } else {
            // With no stream, fileName is treated as a path on disk.
            parse(fileName);
        }
    }
    
    public void parse(String filePath) throws Exception {
        File file = new File(filePath);
        // A missing path or a directory is only logged; nothing is parsed and no exception is
        // thrown.
        if (file.exists() && file.isFile ()) {
            parse(filePath, "styles.xml");
            parse(filePath, "content.xml");
        } else {
            logger.log(Level.INFO, "The specified file not found : {0}", filePath );
        }
    }

    /**
     * This method is used to get data from the given fileName withis the file.
     *
     * @param fileName file to be parsed
     * @param fileType type of the file
     * @exception Exception
     */
    private void parse(String fileName, String fileType) throws Exception {
        isFromStylesXML = fileType.equals("styles.xml");
        File file = new File(fileName);
        // The stream opened here is closed by the finally block of parse(InputStream, String).
        FileInputStream fis = new FileInputStream(file);
        parse(fis, fileType);
    }

    /**
     * To stop the parsing of the workbook.
     *
     */
    public void stop() {
        // Takes effect at the next event read by any traverseNode loop.
        stopped = true;
    }

    /**
     * Processes the child nodes of the given node until its end tag is reached or parsing is stopped.
     */
    void traverseNode(XmlName myNode) throws IOException, XmlPullParserException, Exception {
        // The parser must be on myNode's start tag; the loop then reads events until it meets
        // myNode's own end tag.
        assertStartTag(myNode);
        while (!stopped) {
            int tag = xpp.next();


            if (tag == XmlPullParser.END_TAG) {
                // Without namespace support, getName carries the prefix, so the expected name is
                // rebuilt as prefix:local; with it, local name and prefix are compared separately.
                if (!isNameSpaceAware && ((myNode.prefix + ":" + myNode.lName).equals(xpp.getName()))) {
                    break;
                } else if (myNode.lName.equals(xpp.getName()) && myNode.prefix.equals(xpp.getPrefix())) {
                    break;
                }
            } else if (tag == XmlPullParser.START_TAG) {
                // Each child start tag is dispatched. A handler that returns while still on its
                // own start tag leaves its children and end tag to this loop: the children are
                // dispatched here and its end tag, not matching myNode, is ignored.
                this.npFactory.getInstance(xpp.getPrefix(), xpp.getName()).processNode(this);
            }
        }
        // A stopped parse may sit inside any element, so the end-tag check is done only for a
        // completed traversal.
        if (!stopped) {
            assertEndTag();
        }
    }

    void processDocumentNode(XmlName frameNode) throws IOException, XmlPullParserException, Exception {
        traverseNode(frameNode);
    }

    void processScriptsNode(XmlName frameNode) throws IOException, XmlPullParserException, Exception {
        traverseNode(frameNode);
    }

    void processShapesNode(XmlName shapesNode) throws IOException, XmlPullParserException, Exception {
        // While the flag is set, processDrawControlNode files controls as sheet-level shapes.
        isSheetScopeShape = true;
        traverseNode(shapesNode);
        isSheetScopeShape = false;
    }

    void processFormsNode(XmlName formsNode) throws IOException, XmlPullParserException, Exception {
        // A fresh Forms per forms node, so forms from an earlier node are not carried over.
        forms = new Forms();
        forms.setAutomaticFocus(getAttribute(aAutomaticFocus));
        forms.setApplyDesignMode(getAttribute(aApplyDesignMode));
        traverseNode(Names.nOfficeForms);
        // Published only after all child forms and buttons have been read.
        listener.updateForms(forms);
    }

    void processFormFormNode(XmlName formFormNode) throws IOException, XmlPullParserException, Exception {
        form = new Form();
        form.setType("form");
        // The form joins the collection before its children are read, so its properties and
        // buttons are added to an object already in place.
        forms.addForm(form);
        setFormData(form, formFormNode);
        // Property and listener nodes after this point go to the form until a button node clears
        // the flag.
        isForm = true;
        traverseNode(Names.nFormForm);
    }

    void processFormButtonNode(XmlName formButtonNode) throws IOException, XmlPullParserException, Exception {
        formElement = new Form();
        formElement.setType("button");
        setFormData(formElement, formButtonNode);
        // Requires a form node to have been read first, since the button is added to form.
        form.addFormElement(formElement);
        // Following property and listener nodes go to this button.
        isForm = false;
        traverseNode(Names.nFormButton);
    }

    private void setFormData(Form form, XmlName node) throws IOException, XmlPullParserException {
        form.setName(getAttribute(aFormName));
        form.setApplyFilter(getAttribute(aApplyFilter));
        form.setControlImplementation(getAttribute(aCtrlImpl));
        form.setId(getAttribute(aFormId));
        form.setLabel(getAttribute(aLabel));
        form.setDelayForRepeat(getAttribute(aApplyFilter));
        form.setImageData(getAttribute(aImageData));
        form.setImagePosition(getAttribute(aImagePosition));
        form.setDelayForRepeat(getAttribute(aDelayForRepeat));
        form.setTargetFrame(getAttribute(aTargetFrame));
        form.setHref(getAttribute(aHref));
        form.setCommandType(getAttribute(aCommandType));
    }

    void processFormPropertyNode(XmlName formProperyNode) throws IOException, XmlPullParserException {
        String pName = getAttribute(aPropertyName);
        String pValueType = getAttribute(aTableValueType);
        // The value attribute depends on the value type: date, time, boolean and string each have
        // their own attribute, and any other type, such as float, reads table:value. A missing
        // value type throws NullPointerException.
        String pValue = pValueType.equals("date") ? getAttribute(aTableDateVal) : pValueType.equals("time") ? getAttribute(aTableTimeVal) : pValueType.equals("boolean") ? getAttribute(aTableBoolVal) : pValueType.equals("string") ? getAttribute(aTableStringVal) : getAttribute(aTableValue);
        FormProperty property = new FormProperty(pName, pValueType, pValue);
        // The most recent form or button node decides who receives the property.
        if (isForm) {
            form.addFormProperty(property);
        } else {
            formElement.addFormProperty(property);
        }
    }

    void processScriptEventListenerNode(XmlName scriptNode) throws IOException, XmlPullParserException {
        String language = getAttribute(aScriptEventLanguage);
        String eventName = getAttribute(aScriptEventName);
        String hRef = getAttribute(aHref);
        ScriptEventListener script = new ScriptEventListener(language, eventName, hRef);
        if (isForm) {
            form.addScriptEventListener(script);
        } else {
            formElement.addScriptEventListener(script);
        }
    }

    /**
     * To process the fontDecl node for the Document which will hold the font related information.
     *
     * @throws IOException
     * @throws Exception
     */
    void processFontDeclsNode() throws IOException, XmlPullParserException, Exception {
        // Data-only parses ignore fonts; skipSubTree consumes the whole element so the parent
        // traversal resumes after it.
        if (dataOnly) {
            XmlPullUtil.skipSubTree(xpp);
            return;
        }
        traverseNode(Names.nFontDecls);
    }

    /**
     * method to get the autostyle node which will have styles for number, table, column, row, cell etc.,
     *
     * @throws IOException
     * @throws Exception
     */
    void processAutoStylesNode() throws IOException, XmlPullParserException, Exception {
        traverseNode(Names.nAutomaticStyles);
    }

    /**
     * Method to get the font related styles which covers font Name, Family, charset, pitch ...
     *
     * @throws IOException
     * @throws Exception
     */
    void processFontNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(nFontDecl);
        FontFace fontFace = new FontFace();
        String s;
        s = getAttribute(Names.aStyleName);
        // Single quotes around the name are dropped, so 'My Font' becomes My Font; the family name
        // gets the same treatment.
        if (s != null && s.startsWith("'") && s.endsWith("'")) {
            s = s.substring(1, s.length() - 1);
        }
        String styleName = s;
        s = getAttribute(Names.aFontFamily);
        if (s != null && s.startsWith("'") && s.endsWith("'")) {
            s = s.substring(1, s.length() - 1);
        }
        String fontFamily = s;
        fontFace.setStyleName(styleName);
        fontFace.setFontFamily(fontFamily);
        fontFace.setFontFamilyGeneric(getAttribute(Names.aFontFamilyGeneric));
        fontFace.setFontAdornments(getAttribute(Names.aFontAdornments));
        fontFace.setFontPitch(getAttribute(Names.aFontPitch));
        fontFace.setFontCharset(getAttribute(Names.aFontCharset));
        // All font data comes from attributes, so children are skipped and the parser ends on the
        // element's end tag.
        XmlPullUtil.skipSubTree(xpp);
        listener.updateFontFace(fontFace);
    }

    /**
     * Method to get the styles which can be applied for table, row, column.
     *
     * @throws IOException
     * @throws Exception
     */
    void processStyleNode() throws IOException, XmlPullParserException, Exception {
        XmlName namespace = Names.nStyle;
        String nodeName = xpp.getName();
        // default-style shares this handler with style; the local name, with any prefix removed,
        // decides which element the traversal must close.
        if ("default-style".equals(!isNameSpaceAware ? nodeName.substring(nodeName.indexOf(":")+1) : nodeName)) {
            namespace = Names.nDefaultStyle;
        }
        assertStartTag(namespace);
        styleFamily = getAttribute(Names.aStyleFamily);
        // In data-only mode only table styles are kept; every other family is skipped.
        if (dataOnly && !"table".equals(styleFamily)) {
            XmlPullUtil.skipSubTree(xpp);
        } else {
            String styleName = getAttribute(Names.aStyleName);

            if (styleFamily != null) {
                // Each family follows the same pattern: create the object, traverse so
                // processStylePropsNode can fill it through styleFamily, then publish it.
                switch (styleFamily) {
                    case "table-column":
                        columnStyle = new ColumnStyle();
                        columnStyle.setStyleName(styleName);
                        traverseNode(namespace);
                        listener.updateColumnStyle(columnStyle);
                        break;
                    case "table-row":
                        rowStyle = new RowStyle();
                        rowStyle.setStyleName(styleName);
                        traverseNode(namespace);
                        listener.updateRowStyle(rowStyle);
                        break;
                    case "table-cell":
                        if (namespace.equals(Names.nStyle) || namespace.equals(Names.nDefaultStyle)) {
                            cellStyle = new CellStyle();
                            if (namespace.equals(Names.nDefaultStyle)) {
                                // A default-style carries no name of its own, so its cell style is
                                // published under the name Default.
                                styleName = "Default";
                            }
                            else {
                                // Strips the "P0" suffix from the referenced data style name
                                String dataStyleName = getAttribute(Names.aDataStyleName);
                                if (dataStyleName != null && dataStyleName.endsWith("P0")) {
                                    dataStyleName = dataStyleName.substring(0, dataStyleName.length() - 2);
                                }
                                cellStyle.setDataStyleName(dataStyleName);
                                // A named style called Default is marked as the default style as
                                // well.
                                if (styleName.equals("Default")) {
                                    cellStyle.setIsDefaultStyle(true);
                                }
                            }
                            cellStyle.setStyleName(styleName);
                            cellStyle.setDisplayName(getAttribute(Names.aDisplayName));
                            cellStyle.setParenStyleName(getAttribute(Names.aParentStyleName));
                            // An empty default-style element, or an empty style named Default, is
                            // neither traversed nor published; its end tag is then left to the
                            // parent traversal.
                            if (!xpp.isEmptyElementTag() || !styleName.equals("Default")) {
                                traverseNode(namespace);
                                listener.updateCellStyle(cellStyle);
                            }
                            // Cleared so properties met outside a cell style cannot write into
                            // this one.
                            cellStyle = null;
                        } else {
                            XmlPullUtil.skipSubTree(xpp);
                        }
                        break;
                    case "table":
                        tableStyle = new TableStyle();
                        tableStyle.setStyleName(styleName);
                        tableStyle.setMasterPageName(getAttribute(Names.aMasterPageName));
                        traverseNode(namespace);
                        listener.updateTableStyle(tableStyle);
                        break;
                    case "graphic":
                        XmlPullUtil.skipSubTree(xpp);
                        break;
                    case "paragraph":
                        paragraphStyle = new ParagraphStyle();
                        paragraphStyle.setStyleName(getAttribute(Names.aStyleName));
                        paragraphStyle.setStyleFamily(getAttribute(Names.aStyleFamily));
                        traverseNode(namespace);
                        listener.updateParagraphStyle(paragraphStyle);
                        break;
                    case "text":
                        textStyle = new TextStyle();
                        textStyle.setStyleName(getAttribute(Names.aStyleName));
                        textStyle.setStyleFamily(getAttribute(Names.aStyleFamily));
                        traverseNode(namespace);
                        listener.updateTextStyle(textStyle);
                        textStyle = null;
                        break;
                    default:
                        XmlPullUtil.skipSubTree(xpp);
                        break;
                }
            }
        }
        // Cleared so a later properties node outside any style does not match a family branch;
        // number styles rely on this to reach their own branch.
        styleFamily = null;
    }

    /**
     * Method to get the style properties which covers column width, background color, border style.
     *
     * @throws IOException
     * @throws Exception
     */
    void processStylePropsNode() throws IOException, XmlPullParserException, Exception {
        String currentPrefix = xpp.getName();
        // Despite its name, the variable holds the element's local name, such as text-properties,
        // with any prefix removed.
        currentPrefix = !isNameSpaceAware ? currentPrefix.substring(currentPrefix.indexOf(":")+1) : currentPrefix;
        if ("table-column".equals(styleFamily)) {
            columnStyle.setColumnWidth(getAttribute(Names.aColumnWidth));
            columnStyle.setBreakBefore(getAttribute(Names.aBreakBefore));
            columnStyle.setBreakAfter(getAttribute(Names.aBreakAfter));
            columnStyle.setRelColumnWidth(getAttribute(Names.aRelColumnWidth));
            columnStyle.setUseOptimalColumnWidth(getAttribute(Names.aUseOptimalColumnWidth));
        } 
        else if ("table-row".equals(styleFamily)) {
            rowStyle.setRowHeight(getAttribute(Names.aRowHeight));
            rowStyle.setMinRowHeight(getAttribute(Names.aMinRowHeight));
            rowStyle.setBackgroundColor(getAttribute(Names.aFontBGColor));
            rowStyle.setBreakBefore(getAttribute(Names.aBreakBefore));
            rowStyle.setBreakAfter(getAttribute(Names.aBreakAfter));
            rowStyle.setKeepTogether(getAttribute(Names.aKeepTogether));
            String s = getAttribute(Names.aUseOptimalRowHeight);
            // A missing use-optimal-row-height counts as true.
            rowStyle.setUseOptimalRowHeight(s != null ? Boolean.valueOf(s) : true);
        } 
        else if ("table-cell".equals(styleFamily)) {
            if (currentPrefix != null) {
                switch (currentPrefix) {
                    case "table-cell-properties":
                        this.initCellStyle();
                        break;
                    case "paragraph-properties":
                        paragraphStyle = new ParagraphStyle();
                        this.initParagraphProperties();
                        // Paragraph and text properties get their own objects, attached to the
                        // cell style and then cleared from the shared fields.
                        cellStyle.setParagraphStyle(paragraphStyle);
                        paragraphStyle = null;
                        break;
                    case "text-properties":
                        textStyle = new TextStyle();
                        this.initTextProperties();
                        cellStyle.setTextStyle(textStyle);
                        textStyle = null;
                        break;
                    case "map":
                        // A conditional style map is published only when its condition passes
                        // unsupportedCondition; the condition must be present, since changeFormula
                        // does not accept null.
                        String condition = changeFormula(getAttribute(Names.aCondition_Style));
                        if (!unsupportedCondition(condition)) {
                            String rangeAddress = getAttribute(Names.aBaseCellAddress);
                            String styleName = getAttribute(Names.aApplyStyleName);
                            listener.updateMapStyle(condition, rangeAddress, styleName, cellStyle);
                        }   break;
                    default:
                        break;
                }
            }
        }  
        else if ("table".equals(styleFamily)) {
            this.initTableStyle();
        } 
        else if ("graphic".equals(styleFamily)) {
            // graphic properties are ignored
        } 
        else if ("paragraph".equals(styleFamily)) {
            if ("paragraph-properties".equals(currentPrefix)) {
                this.initParagraphProperties();
            }
            if ("text-properties".equals(currentPrefix)) {
                textStyle = new TextStyle();
                this.initTextProperties();
                paragraphStyle.setTextStyle(textStyle);
                textStyle = null;
            }
        } 
        else if ("text".equals(styleFamily)) {
            this.initTextProperties();
        } 
        else if ("number".equals(prefix) && currentPrefix != null) {
            switch (currentPrefix) {
                case "text-properties":
                    textStyle = new TextStyle();
                    this.initTextProperties();
                    numberStyle.setTextStyle(textStyle);
                    textStyle = null;
                    break;
                case "map":
                    String condition = changeFormula(getAttribute(Names.aCondition_Style));
                    if (!unsupportedCondition(condition)) {
                        String rangeAddress = getAttribute(Names.aBaseCellAddress);
                        String styleName = getAttribute(Names.aApplyStyleName);
                        listener.updateMapStyle(condition, rangeAddress, styleName, numberStyle);
                    }   break;
            }
        }
        // Properties nodes carry everything in attributes, so the subtree is consumed here and any
        // children are never dispatched.
        XmlPullUtil.skipSubTree(xpp);
    }

    /**
     * To process the Number related styles which will be used for formatting the cell value. This styles will factor out from format
     * which is applied to the cell.
     *
     * @throws IOException
     * @throws Exception
     */
    void processNumberStyleNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nNumberStyle);
        // Every number-format flavour shares setNumberStyleAttributes, which tells them apart by
        // tag name.
        setNumberStyleAttributes(Names.nNumberStyle);
    }

    /**
     *
     * @throws IOException
     * @throws Exception
     */
    void processPercentageStyleNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nPercentageStyle);
        setNumberStyleAttributes(Names.nPercentageStyle);
    }

    /**
     * this method is used to process the number format for the date, like dd/MM/yyyy, dd-MMM-yyyy etc.,
     *
     * @throws IOException
     * @throws Exception
     */
    void processDateStyleNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nDateStyle);
        setNumberStyleAttributes(Names.nDateStyle);
    }

    /**
     * This method is process the Currency styles which will be used for formatting the number to display as currency.
     *
     * @throws IOException
     * @throws Exception
     */
    void processCurrencyStyleNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nCurrencyStyle);
        setNumberStyleAttributes(Names.nCurrencyStyle);
    }

    /**
     * To factor the number format for boolean, like TRUE/FALSE, 1 or 0 etc.,
     *
     * @throws IOException
     * @throws Exception
     */
    void processBooleanStyleNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nBooleanStyle);
        setNumberStyleAttributes(Names.nBooleanStyle);
    }

    /**
     * To factor the number format for Time, like 12 hours clock etc.,
     *
     * @throws IOException
     * @throws Exception
     */
    void processTimeStyleNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nTimeStyle);
        setNumberStyleAttributes(Names.nTimeStyle);
    }

    /**
     * To factor the style for the text string in the cell.
     *
     * @throws IOException
     * @throws Exception
     */
    void processTextStyleNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nTextStyle);
        setNumberStyleAttributes(Names.nTextStyle);
    }

    /**
     * @throws IOException
     * @throws Exception
     */
    void processStylesNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nStyles);
        // A width of 80 is published before the children are read, so the listener has a value
        // even when no default-column-width node appears.
        listener.publishDefaultColumnWidth(Integer.toString(80));
        traverseNode(nStyles);
    }

    /**
     * @throws IOException
     * @throws Exception
     */
    void processDefaultColumnWidthNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.defaultColumnWidth);
        // The default width comes from the node's value attribute.
        listener.publishDefaultColumnWidth(getAttribute(Names.aTableValue));
        traverseNode(Names.defaultColumnWidth);
    }

    /**
     *
     * @throws IOException
     * @throws Exception
     */
    void processNumberNode() throws IOException, XmlPullParserException, Exception {
        String tagName = xpp.getName();
        if(!isNameSpaceAware){
            // Without namespace support the prefix is stripped so the element is recognised by
            // local name, for example number or fill-character.
            tagName = tagName.substring(tagName.indexOf(":")+1);
        }
        numberElement = new NumberElement(tagName);
        numberElement.setDecimalPlaces(Utility.masknull(getAttribute(aDecimalPlaces), numberElement.getDecimalPlaces()));
        numberElement.setDecimalReplacement(getAttribute(aDecimalReplacement));
        // A missing display factor counts as 1, so values are not scaled; the other numeric
        // attributes fall back to the values given to masknull.
        numberElement.setDisplayFactor(new Double(Utility.masknull(getAttribute(aDisplayFactor), "1")));
        numberElement.setMinIntDigits(Utility.masknull(getAttribute(aMinIntDigits), -1));
        numberElement.setMinExpDigits(Utility.masknull(getAttribute(aMinExpDigits), 0));
        numberElement.setGroupingUsed(Boolean.parseBoolean(getAttribute(aGrouping)));
        numberElement.setDenomValue(Utility.masknull(getAttribute(aDenomValue), 0));
        numberElement.setMinNumDigits(Utility.masknull(getAttribute(aMinNumDigits), 0));
        numberElement.setMinDenomDigits(Utility.masknull(getAttribute(aMinDenomDigits), 0));
        numberElement.setCalender(getAttribute(aCalender));
        numberElement.setPossesiveForm(getAttribute(aPossesiveForm));
        numberElement.setStyle(Utility.masknull(getAttribute(aStyle), "short"));
        numberElement.setTextual(getAttribute(aTextual));
        numberElement.setLanguage(getAttribute(aLanguage_Number));
        numberElement.setCountry(getAttribute(aCountry_Number));
        // Only a number element has child nodes, such as embedded text, which
        // processEmbeddedTextNode adds to numberElement while it is current.
        if ("number".equals(tagName)) {
            traverseNode(Names.nNumber);
        } 
        else {
            // Other elements hold at most one text node, which becomes their content; the parser
            // then stays on that text, and the element's end tag is left to the parent traversal.
            int nodeType = xpp.next();
            if (nodeType == XmlPullParser.TEXT) {
                String content = xpp.getText();
                numberElement.setContent(content);
                // A fill-character element also supplies the repeat character.
                if (tagName.equals("fill-character")) {
                    numberElement.setRepeatChar(content);
                }
            } 
        }         
        // Requires setNumberStyleAttributes to have created numberStyle; the element is added
        // after its children, so it arrives complete.
        numberStyle.addNumberElement(numberElement);
    }

    /**
     *
     * @throws IOException
     * @throws Exception
     */
    void processEmbeddedTextNode() throws IOException, XmlPullParserException, Exception {
        EmbeddedText eText = new EmbeddedText();
        // Position defaults to 0 when absent; the following text node, if any, is the embedded
        // text.
        eText.setPosition(Utility.masknull(getAttribute(aPosition), 0));
        int nodeType = xpp.next();
        if (nodeType == XmlPullParser.TEXT) {
            eText.setContent(xpp.getText());
        }
        numberElement.addEmbeddedText(eText);
    }

    /**
     *
     * @throws IOException
     * @throws Exception
     */
    void processSpaceIndexsNode() throws IOException, XmlPullParserException, Exception {
        String spaceIndexs = getAttribute(aSpaceIndexsString);
        if ((spaceIndexs != null) && !spaceIndexs.isEmpty()) {
            List<Integer> spaceList = new ArrayList();
            // Indexes are separated by semicolons and empty pieces are skipped, so 3;;7; gives [3,
            // 7]; a non-numeric piece throws NumberFormatException.
            String[] indexArray = spaceIndexs.split(";");
            for (String str : indexArray) {
                if (!str.isEmpty()) {
                    spaceList.add(Integer.parseInt(str));
                }
            }
            numberElement.setSpaceIndexs(spaceList);
        }
    }

    /**
     *
     * @throws IOException
     * @throws Exception
     */
    void processRepeatIndexNode() throws IOException, XmlPullParserException, Exception {
        String repeatIndex = getAttribute(aRepeatIndexString);
        String repeatChar = getAttribute(aRepeatCharString);
        // -1 or a missing index means no repeat; otherwise index and character are set and the
        // repeat is placed in decimal-format mode.
        if ((repeatIndex != null) && !(repeatIndex.equals("-1"))) {
            numberElement.setRepeatIndex(Integer.parseInt(repeatIndex));
            numberElement.setRepeatChar(repeatChar);
            numberElement.setRepeatLocation(SpecialFormat.RepeatLocation.DECIMALFORMAT);
        }
    }

    /**
     * this method will process all the number style which are defined in the document.
     *
     * @param namespace name of the style like_currency-style
     * @throws IOException
     * @throws Exception
     */
    public void setNumberStyleAttributes(XmlName namespace) throws IOException, XmlPullParserException, Exception {
        // A style without a name cannot be referenced, so its whole subtree is skipped.
        if(getAttribute (Names.aStyleName)== null){
            XmlPullUtil.skipSubTree(xpp);
            return;
        }
        String language = getAttribute(Names.aLanguage_Number);
        String country = getAttribute(Names.aCountry_Number);
        // The prefix is kept in a field so processStylePropsNode can find this style's properties;
        // without namespace support it is cut from the qualified name.
        prefix = xpp.getPrefix();
        String currentTag = xpp.getName();
        if(!isNameSpaceAware){
            int index = currentTag.indexOf(":");
            prefix = currentTag.substring(0,index);
            currentTag = currentTag.substring(index+1);
        }
        boolean accountingBoolean = false;
        Cell.Type cellType = Cell.Type.UNDEFINED;
        // The tag name gives the first guess at the cell type; any other tag leaves UNDEFINED.
        switch (currentTag) {
            case "number-style":
                cellType = Cell.Type.FLOAT;
                break;
            case "currency-style":
                accountingBoolean = getAttribute(Names.aAccounting) != null;
                cellType = Cell.Type.CURRENCY;
                break;
            case "time-style":
                cellType = Cell.Type.TIME;
                break;
            case "percentage-style":
                cellType = Cell.Type.PERCENTAGE;
                break;
            case "boolean-style":
                cellType = Cell.Type.BOOLEAN;
                break;
            case "date-style":
                cellType = Cell.Type.DATE;
                break;
            case "text-style":
                cellType = Cell.Type.STRING;
                break;
        }
        String displayName = getAttribute(Names.aDisplayName);
        String styleName = getAttribute(Names.aStyleName);
        String styleVolatile = getAttribute(Names.aStyleVolatile);
        // number styles from styles.xml default to volatile when the attribute is missing
        boolean isStyleVolatile = Boolean.parseBoolean(Utility.masknull(styleVolatile, isFromStylesXML ? "true" : "false"));
        // Auto order is forced to true only for styles.xml styles lacking the volatile attribute;
        // otherwise it is the attribute's own value, which may be null.
        String autoOrder = (isFromStylesXML && styleVolatile == null) ? "true" : getAttribute(Names.aAutoOrder);
        // Missing truncate-on-overflow counts as true.
        Boolean truncateOnOverflow = Boolean.parseBoolean(Utility.masknull(getAttribute(Names.aTruncateOnOverflow), "true"));
        String title = getAttribute(Names.aTitle);
        String formatSource = getAttribute(Names.aFormatSource);
        // Created before the traversal so child number and properties handlers have a target.
        numberStyle = new NumberStyle();
        traverseNode(namespace);
        List<NumberElement> numberElementList = numberStyle.getNumberElementList();

        // The first element can override the tag's type: a leading fraction makes it FRACTION and
        // a leading scientific-number makes it SCIENTIFIC.
        if (!numberElementList.isEmpty()) {
            if (numberElementList.get(0).getTagName().equals("fraction")) {
                cellType = Cell.Type.FRACTION;
            }
            if (numberElementList.get(0).getTagName().equals("scientific-number")) {
                cellType = Cell.Type.SCIENTIFIC;
            }
        }
        // A date style containing any hours, minutes, seconds or am-pm element becomes DATETIME;
        // year, month and day alone stay DATE.
        if (cellType.equals(Cell.Type.DATE)) {
            if (!numberElementList.isEmpty()) {
                for (NumberElement numberElement : numberElementList) {
                    if ((numberElement.getTagName().equals("hours")) || (numberElement.getTagName().equals("minutes")) || (numberElement.getTagName().equals("seconds")) || (numberElement.getTagName().equals("am-pm"))) {
                        cellType = Cell.Type.DATETIME;
                        break;
                    }
                }
            }
        }
        numberStyle.setType(cellType);
        numberStyle.setAccountingBoolean(accountingBoolean);
        numberStyle.setLanguage(language);
        numberStyle.setCountry(country);
        numberStyle.setDisplayName(displayName);
        numberStyle.setStyleName(styleName);
        numberStyle.setStyleVolatile(isStyleVolatile);
        numberStyle.setTruncateOnOverflow(truncateOnOverflow);
        numberStyle.setTitle(title);
        numberStyle.setFormatSource(formatSource);
        numberStyle.setAutoOrder(autoOrder);
        listener.updateNumberStyle(numberStyle);
        // Both fields are cleared after publishing so later properties nodes are not taken as part
        // of this style.
        numberStyle = null;
        prefix = null;
    }

    /**
     * This method is used for doing text property initialisation for the textstyle to initialise the different attributes like font family,
     * size, style, color ..etc.,
     */
    private void initTextProperties() {
        // Copies the text attributes of the current properties start tag into textStyle, which the
        // caller must have set; absent attributes yield null.
        textStyle.setBackgroundColor(getAttribute(Names.aBackgroundColor));
        textStyle.setColor(getAttribute(Names.aColor));
        textStyle.setCondition(getAttribute(Names.aCondition));
        textStyle.setCountry(getAttribute(Names.aCountry));
        textStyle.setCountryAsian(getAttribute(Names.aCountryAsian));
        textStyle.setCountryComplex(getAttribute(Names.aCountryComplex));
        textStyle.setDisplay(getAttribute(Names.aDisplay));
        textStyle.setFontCharSet(getAttribute(Names.aFontCharSet));
        textStyle.setFontCharSetAsian(getAttribute(Names.aFontCharSetAsian));
        textStyle.setFontCharSetComplex(getAttribute(Names.aFontCharSetComplex));
        textStyle.setFontFamily(getAttribute(Names.aFontFamily_FO)); 
        textStyle.setFontFamilyAsian(getAttribute(Names.aFontFamilyAsian));
        textStyle.setFontFamilyComplex(getAttribute(Names.aFontFamilyComplex));
        textStyle.setFontFamilyGeneric(getAttribute(Names.aFontFamilyGeneric));
        textStyle.setFontFamilyGenericAsian(getAttribute(Names.aFontFamilyGenericAsian));
        textStyle.setFontFamilyGenericComplex(getAttribute(Names.aFontFamilyGenericComplex));
        textStyle.setFontName(getAttribute(Names.aFontName));
        textStyle.setFontNameAsian(getAttribute(Names.aFontNameAsian));
        textStyle.setFontNameComplex(getAttribute(Names.aFontNameComplex));
        textStyle.setFontPitchName(getAttribute(Names.aFontPitchName));
        textStyle.setFontPitchNameAsian(getAttribute(Names.aFontPitchNameAsian));
        textStyle.setFontPitchNameComplex(getAttribute(Names.aFontPitchNameComplex));
        textStyle.setFontRelief(getAttribute(Names.aFontRelief));
        textStyle.setFontSize(getAttribute(Names.aFontSize));
        textStyle.setFontSizeAsian(getAttribute(Names.aFontSizeAsian));
        textStyle.setFontSizeComplex(getAttribute(Names.aFontSizeComplex));
        textStyle.setFontSizeRel(getAttribute(Names.aFontSizeRel));
        textStyle.setFontSizeRelAsian(getAttribute(Names.aFontSizeRelAsian));
        textStyle.setFontSizeRelComplex(getAttribute(Names.aFontSizeRelComplex));
        textStyle.setFontStyle(getAttribute(Names.aFontStyle));
        textStyle.setFontStyleAsian(getAttribute(Names.aFontStyleAsian));
        textStyle.setFontStyleComplex(getAttribute(Names.aFontStyleComplex));
        textStyle.setFontVariant(getAttribute(Names.aFontVariant));
        textStyle.setFontWeight(getAttribute(Names.aFontWeight));
        textStyle.setFontWeightAsian(getAttribute(Names.aFontWeightAsian));
        textStyle.setFontWeightComplex(getAttribute(Names.aFontWeightComplex));
        textStyle.setHyphenate(getAttribute(Names.aHyphenate));
        textStyle.setHyphenationPushCharCount(getAttribute(Names.aHyphenationPushCharCount));
        textStyle.setHyphenationRemainCharCount(getAttribute(Names.aHyphenationRemainCharCount));
        textStyle.setLanguage(getAttribute(Names.aLanguage));
        textStyle.setLanguageAsian(getAttribute(Names.aLanguageAsian));
        textStyle.setLanguageComplex(getAttribute(Names.aLanguageComplex));
        textStyle.setLetterKerning(getAttribute(Names.aLetterKerning));
        textStyle.setLetterSpacing(getAttribute(Names.aLetterSpacing));
        textStyle.setScriptType(getAttribute(Names.aScriptType));
        textStyle.setTextBlinking(getAttribute(Names.aTextBlinking));
        textStyle.setTextCombine(getAttribute(Names.aTextCombine));
        textStyle.setTextCombineEndChar(getAttribute(Names.aTextCombineEndChar));
        textStyle.setTextCombineStartChar(getAttribute(Names.aTextCombineStartChar));
        textStyle.setTextEmphasize(getAttribute(Names.aTextEmphasize));
        textStyle.setTextLineThroughColor(getAttribute(Names.aTextLineThroughColor));
        textStyle.setTextLineThroughMode(getAttribute(Names.aTextLineThroughMode));
        textStyle.setTextLineThroughStyle(getAttribute(Names.aTextLineThroughStyle));
        textStyle.setTextLineThroughText(getAttribute(Names.aTextLineThroughText));
        textStyle.setTextLineThroughTextStyle(getAttribute(Names.aTextLineThroughTextStyle));
        textStyle.setTextLineThroughType(getAttribute(Names.aTextLineThroughType));
        textStyle.setTextLineThroughWidth(getAttribute(Names.aTextLineThroughWidth));
        textStyle.setTextOutline(getAttribute(Names.aTextOutline));
        textStyle.setTextPosition(getAttribute(Names.aTextPosition));
        textStyle.setTextRotationAngle(getAttribute(Names.aTextRotationAngle));
        textStyle.setTextRotationScale(getAttribute(Names.aTextRotationScale));
        textStyle.setTextScale(getAttribute(Names.aTextScale));
        textStyle.setTextShadow(getAttribute(Names.aTextShadow));
        textStyle.setTextTransform(getAttribute(Names.aTextTransform));
        textStyle.setTextUnderlineColor(getAttribute(Names.aTextUnderlineColor));
        textStyle.setTextUnderlineMode(getAttribute(Names.aTextUnderlineMode));
        textStyle.setTextUnderlineStyle(getAttribute(Names.aTextUnderlineStyle));
        textStyle.setTextUnderlineType(getAttribute(Names.aTextUnderlineType));
        textStyle.setTextUnderlineWidth(getAttribute(Names.aTextUnderlineWidth));
    }

    /**
     * This method will do the paragraph property initialisation for the paragraph style object which includes text alignment, tabs, line
     * height, spacing, justify etc.,
     */
    private void initParagraphProperties() {
        // Copies the paragraph attributes of the current properties start tag into paragraphStyle,
        // which the caller must have set; absent attributes yield null.
        paragraphStyle.setAutoTextIndent(getAttribute(Names.aAutoTextIndent));
        paragraphStyle.setBackgroundColor(getAttribute(Names.aBackgroundColor));
        paragraphStyle.setBackgroundTransparency(getAttribute(Names.aBackgroundTransparency));
        paragraphStyle.setBorder(getAttribute(Names.aBorder));
        paragraphStyle.setBorderBottom(getAttribute(Names.aBorderBottom));
        paragraphStyle.setBorderLeft(getAttribute(Names.aBorderLeft));
        paragraphStyle.setBorderRight(getAttribute(Names.aBorderRight));
        paragraphStyle.setBorderTop(getAttribute(Names.aBorderTop));
        paragraphStyle.setBorderLineWidth(getAttribute(Names.aBorderLineWidth));
        paragraphStyle.setBorderLineWidthBottom(getAttribute(Names.aBorderLineWidthBottom));
        paragraphStyle.setBorderLineWidthLeft(getAttribute(Names.aBorderLineWidthLeft));
        paragraphStyle.setBorderLineWidthRight(getAttribute(Names.aBorderLineWidthRight));
        paragraphStyle.setBorderLineWidthTop(getAttribute(Names.aBorderLineWidthTop));
        paragraphStyle.setBreakAfter(getAttribute(Names.aBreakAfter));
        paragraphStyle.setBreakBefore(getAttribute(Names.aBreakBefore));
        paragraphStyle.setFontIndependentLineSpacing(getAttribute(Names.aIndependentLineSpacing));
        paragraphStyle.setHyphenationKeep(getAttribute(Names.aHyphenationKeep));
        paragraphStyle.setHyphenationLadderCount(getAttribute(Names.aHyphenationLadderCount));
        paragraphStyle.setJustifySingleWord(getAttribute(Names.aJustifySingleWord));
        paragraphStyle.setKeepTogether(getAttribute(Names.aKeepTogether));
        paragraphStyle.setKeepWithNext(getAttribute(Names.aKeepWithNext));
        paragraphStyle.setLineBreak(getAttribute(Names.aLineBreak));
        paragraphStyle.setLineHeight(getAttribute(Names.aLineHeight));
        paragraphStyle.setLineHeightAtLeast(getAttribute(Names.aLineHeightAtleast));
        paragraphStyle.setLineNumber(getAttribute(Names.aLineNumber));
        paragraphStyle.setLineSpacing(getAttribute(Names.aLineSpacing));
        paragraphStyle.setMargin(getAttribute(Names.aMargin));
        paragraphStyle.setMarginBottom(getAttribute(Names.aMarginBottom));
        paragraphStyle.setMarginLeft(getAttribute(Names.aMarginLeft));
        paragraphStyle.setMarginRight(getAttribute(Names.aMarginRight));
        paragraphStyle.setMarginTop(getAttribute(Names.aMarginTop));
        paragraphStyle.setNumberLines(getAttribute(Names.aNumberLines));
        paragraphStyle.setOrphans(getAttribute(Names.aOrphans));
        paragraphStyle.setPadding(getAttribute(Names.aPadding));
        paragraphStyle.setPaddingBottom(getAttribute(Names.aPaddingBottom));
        paragraphStyle.setPaddingLeft(getAttribute(Names.aPaddingLeft));
        paragraphStyle.setPaddingRight(getAttribute(Names.aPaddingRight));
        paragraphStyle.setPaddingTop(getAttribute(Names.aPaddingTop));
        paragraphStyle.setPageNumber(getAttribute(Names.aPageNumber));
        paragraphStyle.setPunctuationWrap(getAttribute(Names.aPunctuationWrap));
        paragraphStyle.setRegisterTrue(getAttribute(Names.aRegisterTrue));
        paragraphStyle.setShadow(getAttribute(Names.aShadow));
        paragraphStyle.setSnapToLayoutgrid(getAttribute(Names.aSnapToLayoutGrid));
        paragraphStyle.setTextAlign(getAttribute(Names.aTextAlign));
        paragraphStyle.setTextAlignLast(getAttribute(Names.aTextAlignLast));
        paragraphStyle.setTextAutospace(getAttribute(Names.aTextAutospace));
        paragraphStyle.setTextIndent(getAttribute(Names.aTextIndent));
        paragraphStyle.setVerticalAlign(getAttribute(Names.aVerticalAlign));
        paragraphStyle.setWindows(getAttribute(Names.aWindows));
        paragraphStyle.setWritingMode(getAttribute(Names.aWritingMode));
        paragraphStyle.setWritingModeAutomatic(getAttribute(Names.aWritingModeAutomatic));
    }

    /**
     * This method will do the initialisation for the cell style which includes background color, background image, border, alignment,
     * padding, etc.,
     */
    private void initCellStyle() {
        // Copies the cell-level attributes of the current table-cell-properties tag into
        // cellStyle; absent attributes yield null.
        cellStyle.setBackgroundColor(getAttribute(Names.aFontBGColor));
        cellStyle.setBackgroundImage(getAttribute(Names.aFontBGImage));
        cellStyle.setTextAlignSource(getAttribute(Names.aTextAlignSource));
        cellStyle.setVerticalAlign(getAttribute(Names.aVAlign));
        cellStyle.setGlyphOrientationVertical(getAttribute(Names.aGOVertical));
        cellStyle.setDirection(getAttribute(Names.aDirection));
        cellStyle.setBorderFromParser(getAttribute(Names.aBorder));
        cellStyle.setBorderBottomFromParser(getAttribute(Names.aBorderBottom));
        cellStyle.setBorderLeftFromParser(getAttribute(Names.aBorderLeft));
        cellStyle.setBorderRightFromParser(getAttribute(Names.aBorderRight));
        cellStyle.setBorderTopFromParser(getAttribute(Names.aBorderTop));
        cellStyle.setBorderLineWidth(getAttribute(Names.aBorderLineWidth));
        cellStyle.setBorderLineWidthBottom(getAttribute(Names.aBorderLineWidthBottom));
        cellStyle.setBorderLineWidthLeft(getAttribute(Names.aBorderLineWidthLeft));
        cellStyle.setBorderLineWidthRight(getAttribute(Names.aBorderLineWidthRight));
        cellStyle.setBorderLineWidthTop(getAttribute(Names.aBorderLineWidthTop));
        cellStyle.setDiagonalBLTR(getAttribute(Names.aDiagonalBLTR));
        cellStyle.setDiagonalBLTR_Widths(getAttribute(Names.aDiagonalBLTRWidths));
        cellStyle.setDiagonalTLBR(getAttribute(Names.aDiagonalTLBR));
        cellStyle.setDiagonalTLBR_Widths(getAttribute(Names.aDiagonalTLBRWidths));
        cellStyle.setPadding(getAttribute(Names.aPadding));
        cellStyle.setPaddingBottom(getAttribute(Names.aPaddingBottom));
        cellStyle.setPaddingLeft(getAttribute(Names.aPaddingLeft));
        cellStyle.setPaddingRight(getAttribute(Names.aPaddingRight));
        cellStyle.setPaddingTop(getAttribute(Names.aPaddingTop));
        cellStyle.setCellProtect(getAttribute(Names.aCellProtect));
        cellStyle.setDecimalPlaces(getAttribute(Names.aDecimalPlaces));
        cellStyle.setPrintContent(getAttribute(Names.aPrintContent));
        cellStyle.setRepeatContent(getAttribute(Names.aRepeatContent));
        cellStyle.setRotationAlign(getAttribute(Names.aRotationAlign));
        cellStyle.setRotationAngle(getAttribute(Names.aRotationAngle));
        cellStyle.setShadow(getAttribute(Names.aShadow));
        cellStyle.setShrinkToFit(getAttribute(Names.aShrinkToFit));
        cellStyle.setWrapOption(getAttribute(Names.aWrap));
    }

    /**
     * This method will do the initialisation for the table style which will have an information about the table background color, image,
     * border, width ...
     */
    private void initTableStyle() {
        // Copies the table attributes of the current properties tag into tableStyle, including the
        // tab colour.
        tableStyle.setAlign(getAttribute(Names.aAlign));
        tableStyle.setWidth(getAttribute(Names.aWidth));
        tableStyle.setRelWidth(getAttribute(Names.aRelWidth));
        tableStyle.setBorderModel(getAttribute(Names.aBorderModel));
        tableStyle.setBackgroundColor(getAttribute(Names.aFontBGColor));
        tableStyle.setBackgroundImage(getAttribute(Names.aFontBGImage));
        tableStyle.setBreakAfter(getAttribute(Names.aBreakAfter));
        tableStyle.setBreakBefore(getAttribute(Names.aBreakBefore));
        tableStyle.setDisplay(getAttribute(Names.aDisplay));
        tableStyle.setKeepWithNext(getAttribute(Names.aKeepWithNext));
        tableStyle.setMargin(getAttribute(Names.aMargin));
        tableStyle.setMarginBottom(getAttribute(Names.aMarginBottom));
        tableStyle.setMarginLeft(getAttribute(Names.aMarginLeft));
        tableStyle.setMarginRight(getAttribute(Names.aMarginRight));
        tableStyle.setMarginTop(getAttribute(Names.aMarginTop));
        tableStyle.setMayBreakBetweenRows(getAttribute(Names.aMayBreakBetweenRows));
        tableStyle.setPageNumber(getAttribute(Names.aPageNumber));
        tableStyle.setShadow(getAttribute(Names.aShadow));
        tableStyle.setWritingMode(getAttribute(Names.aWritingMode));
        tableStyle.setTabColor(getAttribute(Names.ATABCOLOR));
    }

    /**
     * This method is used to process the table content validations which is applied for the cell. This will hold the formula condition
     * which is applied for the cell
     *
     * @throws IOException
     * @throws Exception
     */
    void processContentValidationsNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.NCONTENT_VALIDATIONS);
        traverseNode(Names.NCONTENT_VALIDATIONS);
    }

    /**
     * This method is used to get content-validation node which holds the condition for the formula which is verified for the cell value.
     *
     * @throws IOException
     * @throws Exception
     */
    void processContentValidationNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.NCONTENT_VALIDATION);
        String validationName = getAttribute(Names.aTableName);
        String condition = getAttribute(Names.ATABLE_CONDITION);
        // Only validations with a condition are traversed and published; one without is left on
        // its start tag, and its children are then dispatched by the parent traversal.
        if (condition != null) {
            condition = changeFormula(condition);
            boolean isAllowEmptyCell = Boolean.parseBoolean(getAttribute(Names.ATABLE_ALLOWEMPTYCELL));
            String validationEntryIdentifier = getAttribute(Names.ATABLE_DISPLAYLIST);
            String rangeAddress = getAttribute(Names.aBaseCellAddress_Range);
            // The traversal lets the help and error message handlers fill helpMessage and
            // errorMessage before they are passed on.
            traverseNode(Names.NCONTENT_VALIDATION);
            listener.updateContentValidation(condition, rangeAddress, validationName, isAllowEmptyCell, validationEntryIdentifier, helpMessage, errorMessage);
        }
        // Cleared so messages from this validation do not attach to the next one.
        helpMessage = null;
        errorMessage = null;
    }

    /**
     * This method is used to process help error message that will show the information about the error
     *
     * @throws IOException
     * @throws Exception
     */
    void processTableHelpMessageNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.NTABLE_HELPMESSAGE);
        String title = getAttribute(Names.ATABLE_TITLE);
        boolean show = Boolean.parseBoolean(getAttribute(Names.aDisplay));
        // Paragraphs inside the message collect in textBuff through processTextNode and become the
        // message text, which is then emptied.
        traverseNode(Names.NTABLE_HELPMESSAGE);
        helpMessage = new DVHelpMessage(show, title, textBuff.toString());
        textBuff.setLength(0);
    }

    /**
     * TO process the error message that will popup when the invalid data is entered in the cell. Which should satisfies the condition.
     *
     * @throws IOException
     * @throws Exception
     */
    void processTableErrorMessageNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.NTABLE_ERRORMESSAGE);
        // Type defaults to information and is upper-cased to match the enum, so warning becomes
        // WARNING; an unknown type throws IllegalArgumentException.
        String passMessageType = Utility.masknull(getAttribute(Names.ATABLE_MESSAGETYPE), "information");
        String title = getAttribute(Names.ATABLE_TITLE);
        boolean show = Boolean.parseBoolean(getAttribute(Names.aDisplay));
        traverseNode(Names.NTABLE_ERRORMESSAGE);
        errorMessage = new DVErrorMessage(ErrorCode.MsgType.valueOf(passMessageType.toUpperCase()), show, title, textBuff.toString());
        textBuff.setLength(0);
    }

    /**
     * Method to get the definitions for the identified ranges which are defined in the document.
     *
     * @throws IOException
     * @throws Exception
     */
    void processNamedExprssionsNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nNamedExpressions);
        traverseNode(Names.nNamedExpressions);
    }

    /**
     * Method to process the node for the named range, which have the formula for the ranges which can be referred.
     *
     * @throws IOException
     * @throws Exception
     */
    void processNamedRangeNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nNamedRange);
        String tableName = getAttribute(Names.aTableName);
        String cellRangeAddress = getAttribute(Names.aCellRangeAddress);
        String baseCellAdd = getAttribute(Names.aBaseCellAddress_Range);
        // Reserved name prefixes route the range to a dedicated listener call; any other name is
        // an ordinary named range, published with the range flag true.
        if (tableName.startsWith("zs_inbuilt_cp")) {
            String authUsers = getAttribute(Names.ATABLE_AUTHUSERS);
            String unauthUsers = getAttribute(Names.ATABLE_UNAUTHUSERS);
            String authGroups = getAttribute(Names.ATABLE_AUTHGROUPS);
            String authOrgs = getAttribute(Names.ATABLE_AUTHORGS);
            String isPublic = getAttribute(Names.ATABLE_IS_PUBLIC_AUTHORIZED);
            listener.updateProtectedRange(changeFormula(cellRangeAddress), baseCellAdd, authUsers, unauthUsers, authGroups, authOrgs, isPublic);
        } 
        else if (tableName.startsWith("zs_inbuilt_formrange")) {
            listener.updateFormRange(changeFormula(cellRangeAddress), baseCellAdd);
        } 
        else if (tableName.startsWith("zs_inbuilt_comment")) {
            listener.updateCommentRange(tableName, changeFormula(cellRangeAddress), baseCellAdd);
        } 
        else if (tableName.startsWith("zs_inbuilt_cbx")) {
            listener.updateCheckboxRange(changeFormula(cellRangeAddress), baseCellAdd);
        } 
        else {
            listener.updateNamedExpression(tableName, changeFormula(cellRangeAddress), baseCellAdd, true);
        }
    }

    /**
     * method to get the defined identifiers which is referred by the formula.
     *
     * @throws IOException
     * @throws Exception
     */
    void processNamedExpressionNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nNamedExpression);
        String tableName = getAttribute(Names.aTableName);
        String expression = getAttribute(Names.aExpression);
        String baseCellAdd = getAttribute(Names.aBaseCellAddress_Range);
        // Named expressions are published like ranges but with the range flag false.
        listener.updateNamedExpression(tableName, changeFormula(expression), baseCellAdd, false);
    }

    void processFilterRangeNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nDatabaseRange);
        String rangeAddress = getAttribute(Names.aTargetRangeAddress);
        // Filter buttons default to hidden and the header row defaults to present.
        String displayButton = Utility.masknull(getAttribute(Names.aDisplayFilterButtons), "false");
        String containsHeader = Utility.masknull(getAttribute(Names.aContainsHeader), "true");
        filterRange = new FilterRange(rangeAddress, Boolean.parseBoolean(displayButton), Boolean.parseBoolean(containsHeader));
        // Children build the filter tree through filterStack before the range is published and
        // cleared.
        traverseNode(Names.nDatabaseRange);
        listener.updateFilterRange(filterRange);
        filterRange = null;
    }

    void processFilterNode() throws IOException, XmlPullParserException, Exception {
        // The root filter attaches to filterRange; the pop after traversal keeps the stack depth
        // equal to the current nesting depth.
        setFilterNode(Filter.Type.NONE);
        traverseNode(Names.nFilter);
        filterStack.pop();
    }

    void processFilterORNode() throws IOException, XmlPullParserException, Exception {
        setFilterNode(Filter.Type.OR);
        traverseNode(Names.nFilterOR);
        filterStack.pop();
    }

    void processFilterANDNode() throws IOException, XmlPullParserException, Exception {
        setFilterNode(Filter.Type.AND);
        traverseNode(Names.nFilterAND);
        filterStack.pop();
    }

    void setFilterNode(Filter.Type type) {
        Filter filter = new Filter(type);
        // Only a plain filter is a root; OR and AND filters become the child of the filter on top
        // of the stack, which must be non-empty. For a filter holding an OR with two conditions,
        // the root gets one OR child carrying both conditions.
        if (Filter.Type.NONE == type) {
            filterRange.setFilter(filter);
        } else {
            Filter parentFilter = filterStack.peek();
            parentFilter.setChildFilter(filter);
        }
        filterStack.push(filter);
    }

    void processFilterConditionNode() throws IOException, XmlPullParserException, Exception {
        // The column number defaults to 0 when the field number attribute is missing.
        int colNo = Utility.masknull(getAttribute(Names.aFieldNumber), 0);
        String operator = getAttribute(Names.aOperator);
        String dataType = getAttribute(Names.aDataType);
        String dataValue = getAttribute(Names.aDataValue);
        FilterCondition filterCondition = new FilterCondition(colNo, dataType, dataValue, operator);
        // Conditions attach to the innermost open filter.
        Filter filter = filterStack.peek();
        filter.addCondition(filterCondition);
    }

    protected static Set<String> createSetFromString(String ocString) {
        // Null or blank input yields null rather than an empty set; the first and last characters
        // are assumed to be braces.
        if(ocString == null || ocString.trim().isEmpty()){
            return null;
        }
        Set<String> set = new HashSet<>();
        ocString = ocString.trim();
        ocString = ocString.substring(1, ocString.length() - 1); // to remove curly brackets
        // Items are split on commas and trimmed, so {u1, u2} gives the set u1 and u2.
        String[] items = ocString.split(",");
        for (String item : items) {
            set.add(item.trim());
        }
        return set;
    }

    protected static Map<String, Integer> createMapFromString(String ocString) {
        // Null or blank input yields null, while {} yields an empty map.
        if(ocString == null || ocString.trim().isEmpty()){
            return null;
        }
        Map<String, Integer> map = new HashMap<>();
        ocString = ocString.trim();
        ocString = ocString.substring(1, ocString.length() - 1); // to remove curly brackets
        if (!ocString.isEmpty()) {
            String[] items = ocString.split(",");
            for (String item : items) {
                item = item.trim();
                // Each item is key=number, so {s1=2, s2=5} maps s1 to 2 and s2 to 5; an item
                // without = or with a non-numeric value throws.
                String[] str = item.split("=");
                map.put(str[0], Integer.parseInt(str[1]));
            }
        }return map;
    }

    /**
     * This method is used for publishing the starting of workbook to the listener.
     *
     * @throws IOException
     * @throws Exception
     */
    void processSpreadSheetNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nSpreadSheet);
        String workbookKey = getAttribute(Names.aTableProtectionKey);
        // The workbook starts with its protection key before any sheet is read.
        listener.startWorkbook(workbookKey);
        traverseNode(Names.nSpreadSheet);
    }

    /**
     * called to parse the table node which will contain the table name
     *
     * @throws IOException
     * @throws Exception
     */
    void processTableNode(boolean traverseNode) throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nTable);
        Sheet sheet = new Sheet();
        sheet.setName(getAttribute(Names.aTableName));
        sheet.setStyleName(getAttribute(Names.aTableStyleName));
        sheet.setAssociatedName(getAttribute(Names.aTableId));
        Set<String> authUsers = createSetFromString(getAttribute(Names.ATABLE_AUTHUSERS));
        Set<String> unauthUsers = createSetFromString(getAttribute(Names.ATABLE_UNAUTHUSERS));
        Set<String> authGroups = createSetFromString(getAttribute(Names.ATABLE_AUTHGROUPS));
        Set<String> authOrgs = createSetFromString(getAttribute(Names.ATABLE_AUTHORGS));
        Boolean isPublic = getAttribute(Names.ATABLE_IS_PUBLIC_AUTHORIZED) == null ? null : Boolean.parseBoolean(getAttribute(Names.ATABLE_IS_PUBLIC_AUTHORIZED));
        // Permission sets missing from the element stay null; protection is attached only when the
        // resulting map is non-empty.
        EnumMap permissionMap = Protection.createPermissionMap(authUsers, unauthUsers, authGroups, authOrgs, isPublic);
        Protection protection = new Protection(permissionMap);
        if (!protection.isMapEmpty()) {
            sheet.setProtection(protection);
        }
        sheet.setPrintStatus(getAttribute(Names.aTablePrint));
        sheet.setPrintRanges(getAttribute(Names.aTablePrintRanges));
        sheet.setIsProtected(Boolean.parseBoolean(getAttribute(Names.aTableProtected)));
        sheet.setProtectionKey(getAttribute(Names.aTableProtectionKey));
        // A listener that refuses the sheet with IllegalStateException makes the whole table be
        // skipped, and endSheet is not called for it.
        try {
            listener.startSheet(sheet);
        } catch (IllegalStateException ex) {
            XmlPullUtil.skipSubTree(xpp);
            return;
        }
        // Dependency data is applied only when the sheet is linked to a workbook after startSheet;
        // a missing map marks the workbook's dependencies as not updated.
        if (sheet.getWorkbook() != null) {
            Map<String, Integer> sheetDependencyMap = createMapFromString(getAttribute(Names.aTableSheetDependencyMap));
            if (sheetDependencyMap == null) {
                sheet.getWorkbook().setIsSheetDependencyUpdated(false);
            } else {
                for (String tableId : sheetDependencyMap.keySet()) {
                    sheet.putSheetDependencyMap(tableId, sheetDependencyMap.get(tableId));
                }
                sheet.getWorkbook().setIsSheetDependencyUpdated(true); //dependency has been updated
            }
        }
        // With traverseNode false the sheet is still started and ended, but its rows, cells and
        // shapes are skipped.
        if (traverseNode) {
            traverseNode(Names.nTable);
        } else {
            XmlPullUtil.skipSubTree(xpp);
        }
        // Sheet-level shapes gathered during the traversal are attached before endSheet so the
        // listener receives a complete sheet.
        if (drawControlShapeList != null) {
            for (DrawControl drawControl : drawControlShapeList) {
                sheet.addDrawControlShape(drawControl);
            }
            drawControlShapeList = null;
        }
        listener.endSheet(sheet);
    }

    /**
     * This method is used for processing the column information which is available in the table and publishing it.
     *
     * @throws IOException
     * @throws Exception
     */
    void processTableColumnNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nTableColumn);
        String styleName = getAttribute(Names.aTableStyleName);
        // A missing repeat count means a single column, and a missing visibility means visible.
        int colsRepeated = Utility.masknull(getAttribute(Names.aNoColsRepeated), 1);
        String defCellStyleName = getAttribute(Names.aDefCellStyleName);
        String visibility = Utility.masknull(getAttribute(Names.aVisibility), "visible");
        ColumnHeader header = new ColumnHeader();
        header.setColsRepeated(colsRepeated);
        header.setStyleName(styleName);
        header.setDefaultCellStyleName(defCellStyleName);
        header.setVisibility(visibility,false);
        // A column element must have no children: nextTag has to land on its end tag, otherwise
        // assertEndTag throws.
        xpp.nextTag();
        assertEndTag(Names.nTableColumn);
        publishTableColumnNode(header);
    }

    /**
     * This method is used to publish the column header information to the listener.
     *
     * @param columnHeader ColumnHeader object
     * @throws IOException
     * @throws Exception
     */
    void publishTableColumnNode(ColumnHeader columnHeader) throws IOException, XmlPullParserException, Exception {
        listener.updateColumnHeader(columnHeader);
    }

    /**
     * This method is used to process the information about the row which holds the information about the cell which is available.
     *
     * @throws IOException
     * @throws Exception
     */
    void processTableRowNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nTableRow);
        Row row = new Row();
        String styleName = getAttribute(Names.aTableStyleName);
        String defCellStyleName = getAttribute(Names.aDefCellStyleName);
        // A missing repeat count means a single row.
        nRowsRepeated = Utility.masknull(getAttribute(Names.aNoRowsRepeated), 1);
        String visibility = Utility.masknull(getAttribute(Names.aVisibility), "visible");
        row.setStyleName(styleName);
        row.setDefaultCellStyleName(defCellStyleName);
        row.setRowsRepeated(nRowsRepeated);
        row.setVisibility(visibility);
        // startRow comes before the cells and endRow after them, so the listener can place cells
        // in the open row.
        listener.startRow(row);
        traverseNode(Names.nTableRow);
        publishTableRowNode(row);
    }

    /**
     * This method is used to publish the new row information.
     *
     * @param row Row object
     * @throws IOException
     * @throws Exception
     */
    void publishTableRowNode(Row row) throws IOException, XmlPullParserException, Exception {
        listener.endRow(row);
    }

    /**
     * This method is used to process the information about the cell which is merged with another cell and not the actual cell in the sheet.
     *
     * @throws IOException
     * @throws Exception
     */
    void processCoveredCellNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nCoveredTableCell);
        // Covered cells go through the same path as ordinary cells; only the element that must be
        // closed differs.
        setCellDetails(Names.nCoveredTableCell);
    }

    /**
     * This method is used to process the information about the cell which holds the value in a sheet.
     *
     * @throws IOException
     * @throws Exception
     */
    void processCellNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nTableCell);
        setCellDetails(Names.nTableCell);
    }

    void processDrawControlNode() throws IOException, XmlPullParserException, Exception {
        DrawControl drawControl = new DrawControl();
        drawControl.setDrawControl(getAttribute(Names.aDrawControl));
        drawControl.setEndCellAddress(getAttribute(Names.aEndCellAddress));
        drawControl.setEndX(getAttribute(Names.aEndX));
        drawControl.setEndY(getAttribute(Names.aEndY));
        drawControl.setZIndex(getAttribute(Names.aZIndex));
        drawControl.setSvgHeight(getAttribute(Names.aHeight_SVG));
        drawControl.setSvgWidth(getAttribute(Names.aWidth_SVG));
        //specific x, y represent the position of shape in the cell
        drawControl.setSvgX(getAttribute(Names.aX));
        drawControl.setSvgY(getAttribute(Names.aY));
        drawControl.setTextStyleName(getAttribute(Names.aTextStyleName));
        // Inside a shapes node the control belongs to the sheet; elsewhere it belongs to the cell
        // being read and is attached by setCellDetails.
        if (isSheetScopeShape) {
            if (drawControlShapeList == null) {
                drawControlShapeList = new ArrayList();
            }
            drawControlShapeList.add(drawControl);
        } else {
            if (drawControlList == null) {
                drawControlList = new ArrayList();
            }
            drawControlList.add(drawControl);
        }
    }

    /**
     * This method is used to extract sparklines
     *
     * @throws IOException
     * @throws Exception
     */
    void processSparklinesNode() throws IOException, XmlPullParserException, Exception {
        // Only the start tag is checked; the children are dispatched by the parent traversal.
        assertStartTag(Names.ZSsparklines);
    }

    /**
     * This method is used to extract sparklines group
     *
     * @throws IOException
     * @throws Exception
     */
    void processSparklinesGroupNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.ZSsparklines_group);
        // The listener is told a new group begins before its properties and sparklines follow.
        listener.updateSparklinesGroup();
    }

    /**
     * This method is used to extract sparklines properties
     *
     * @throws IOException
     * @throws Exception
     */
    void processSparklinePropertiesNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.properties);
        String type = getAttribute(Names.type);
        // Boolean flags parse as false when missing; colours and types pass through as text, null
        // when absent.
        boolean isMarkerRequired = Boolean.parseBoolean(getAttribute(Names.isMarkerRequired));
        String sparklineColor = getAttribute(Names.sparklineColor);
        String negativeColor = getAttribute(Names.negativeColor);
        String markerColor = getAttribute(Names.markerColor);
        String highPointColor = getAttribute(Names.highPointColor);
        String lowPointColor = getAttribute(Names.lowPointColor);
        String firstPointColor = getAttribute(Names.firstPointColor);
        String lastPointColor = getAttribute(Names.lastPointColor);
        String minimumType = getAttribute(Names.minimumType);
        String maximumType = getAttribute(Names.maximumType);
        boolean isXAxisRequired = Boolean.parseBoolean(getAttribute(Names.isXAxisRequired));
        String showHiddenCells = getAttribute(Names.showHiddenCells);
        String showEmptyCells = getAttribute(Names.showEmptyCells);
        boolean isXAxisReversed = Boolean.parseBoolean(getAttribute(Names.isXAxisReversed));
        listener.updateSparklineProperties(type, sparklineColor, isMarkerRequired, markerColor, negativeColor, highPointColor, lowPointColor, firstPointColor, lastPointColor, minimumType, maximumType, isXAxisRequired, showHiddenCells, showEmptyCells, isXAxisReversed);
    }

    /**
     * This method is used to extract sparklines
     *
     * @throws IOException
     * @throws Exception
     */
    void processSparklineNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.ZSsparkline);
        String source = getAttribute(Names.source);
        String destination = getAttribute(Names.destination);
        String orientation = getAttribute(Names.orientation);
        String yAxisMinimum = getAttribute(Names.yAxisMinimum);
        String yAxisMaximum = getAttribute(Names.yAxisMaximum);
        listener.updateSparkline(source, destination, orientation, yAxisMinimum, yAxisMaximum);
    }

    /**
     * This method is used to process NodeList for the conditional_format Node.
     *
     * @throws IOException
     * @throws Exception
     */
    void processConditionalFormatsNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nCondition_formats);
        listener.startConditionalFormats();
        traverseNode(Names.nCondition_formats);
    }

    /**
     * This method is used to process the conditionalFormat starting node.
     *
     * @throws IOException
     * @throws Exception
     */
    void processConditionFormatNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nCondition_format);
        String range = getAttribute(Names.aTarget_address);
        String priority = getAttribute(Names.aCSPriority);
        try {
            listener.startConditionalFormat(range, priority);
            traverseNode(Names.nCondition_format);
        } catch (SheetEngineException ex) {
            logger.log(Level.INFO, "Unable to create range {0}", range);
            XmlPullUtil.skipSubTree(xpp);
        }

    }

    /**
     * This method is used to get a conditional style condition.
     *
     * @throws IOException
     * @throws Exception
     */
    void processConditionNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nCondition);
        String styleName = getAttribute(Names.aApplyStyleNameCALC);
        String formula = changeFormula(getAttribute(Names.aValueCALC));
        if (!unsupportedCondition(formula)) {
            String rangeAddress = getAttribute(Names.aBaseCellAddressCALC);
            listener.updateCondition(styleName, formula, rangeAddress);
        }
    }

    /**
     * This method is used to process Date for Conditional Formatting.
     *
     * @throws IOException
     * @throws Exception
     */
    void processConditionDateNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nDateCALC);
        String formula = getAttribute(Names.aDateCALC);
        if (!unsupportedCondition(formula)) {
            String styleName = getAttribute(Names.aStyleCALC);
            listener.updateCondition(styleName, formula, null);
        }
    }

    /**
     * This method is used to process the ColorScale Node.
     *
     * @throws IOException
     * @throws Exception
     */
    void processColorScaleNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nColor_scale);
        boolean autoColor = Boolean.valueOf(getAttribute(Names.aCSAutoColor));
        String showValueString = getAttribute(Names.aCSShowValue);
        // Without a show-value attribute the flag is the hide-text attribute itself; otherwise it
        // is the negation of show-value, so show-value false gives true.
        boolean showValue = showValueString == null ? Boolean.valueOf(getAttribute(Names.aCSHideText)) : !Boolean.valueOf(showValueString);
        traverseNode(Names.nColor_scale);
        listener.updateColorScale(autoColor, showValue);
    }

    /**
     * This method is used to process the ColorScale Entry Node.
     *
     * @throws IOException
     * @throws Exception
     */
    void processColorScaleEntryNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nColor_Scale_entry);
        String color = getAttribute(Names.aColorScale_Color);
        String valueString = getAttribute(Names.aCS_Value);
        // The type attribute is upper-cased to the enum name and must be present; only formula
        // entries go through changeFormula.
        ConditionalFormatEntry.Entry_Type type = ConditionalFormatEntry.Entry_Type.valueOf(getAttribute(Names.aCS_Type).toUpperCase());
        if (type == ConditionalFormatEntry.Entry_Type.FORMULA) {
            valueString = changeFormula(valueString);
        }
        listener.updateColorScaleEntry(type, valueString, color);
    }

    /**
     * This method is used to process the IconSet Node.
     *
     * @throws IOException
     * @throws Exception
     */
    void processIconSetNode() throws IOException, XmlPullParserException, Exception {
        // Reset so the show-value of an earlier icon set or data bar is not reused.
        csShowValue = null; // in case of this value is taken from icon_set or formatting_entry node ...
        assertStartTag(Names.nIcon_Set);
        iconSetName = getAttribute(Names.aIcon_Set_Name);
        // The set name falls back to the set type attribute, then passes through
        // replaceUnSupportedIconSetName.
        if (iconSetName == null) { //set name # set type of open document
            iconSetName = getAttribute(Names.aIcon_Set_Type);
        }
        iconSetName = IconSet.replaceUnSupportedIconSetName(iconSetName, 0);
        // Starting at 0 makes entries without an explicit id count 0, 1, 2 in document order.
        iconId = 0;
        boolean iconSetDefaultSize = Boolean.valueOf(getAttribute(Names.aIcon_Default_Size));
        boolean reverseOrder = Boolean.valueOf(getAttribute(Names.aIcon_Reverse_Order));
        boolean contextWise = false;
        traverseNode(Names.nIcon_Set);
        // The flag is true only when a show-value was found and is not true; with none found it is
        // false.
        boolean showValue = csShowValue != null && !Boolean.valueOf(csShowValue);
        listener.updateIconSet(iconSetName, iconSetDefaultSize, reverseOrder, contextWise, showValue);
    }

    /**
     * This method is used to process the IconSet And DataBar Entry Node.
     *
     * @throws IOException
     * @throws Exception
     */
    void processIconSetAndDataBarEntryNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nFormatting_entry);
        // The first show-value seen wins; later entries do not overwrite it.
        csShowValue = csShowValue == null ? getAttribute(Names.aCSShowValue) : csShowValue;
        String valueString = getAttribute(Names.aCS_Value);
        // Hyphens become underscores before upper-casing, so a type written auto-minimum maps to
        // AUTO_MINIMUM.
        ConditionalFormatEntry.Entry_Type type = ConditionalFormatEntry.Entry_Type.valueOf(getAttribute(Names.aCS_Type).replace('-', '_').toUpperCase());
        if (type == ConditionalFormatEntry.Entry_Type.FORMULA) {
            valueString = changeFormula(valueString);
        }
        //value for open document
        String iSetName = getAttribute(Names.aIconSet_Name);
        iSetName = iSetName == null ? iconSetName : iSetName;
        String id = getAttribute(Names.aIconSet_ID);
        // without an explicit id, icons are numbered in order of their entries
        Integer iconIndex;
        // An explicit id wins; otherwise the running counter is used and advanced, and inside a
        // data bar, where the counter is null, the index stays null.
        if (id != null) {
            iconIndex = Integer.parseInt(id);
        } else if (iconId != null) {
            iconIndex = iconId++;
        } else {
            iconIndex = null;
        }
        // An entry with no set name or no icon index is treated as a data bar entry; otherwise it
        // is an icon set entry with its criteria.
        if (iSetName == null || iconIndex == null) {
            listener.updateDataBarEntry(type, valueString);
        } else {
            listener.updateIconSetEntry(type, valueString, iSetName, iconIndex, getAttribute(Names.aIconSet_Criteria));
        }
    }

    /**
     * This method is used to process the Data Bar Node.
     *
     * @throws IOException
     * @throws Exception
     */
    void processDataBarNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nData_Bar);
        boolean autoColor = Boolean.valueOf(getAttribute(Names.aCSAutoColor));
        csShowValue = getAttribute(Names.aCSShowValue);
        String temp = getAttribute(Names.aData_Bar_Direction);
        // Missing attributes default to a context direction, gradient fill, no border and an
        // automatic axis; present ones are upper-cased to enum names.
        DataBar.Direction direction = temp != null ? DataBar.Direction.valueOf(temp.toUpperCase()) : DataBar.Direction.CONTEXT;
        temp = getAttribute(Names.aData_Bar_Fill_Type);
        DataBar.Type fillType = temp != null ? DataBar.Type.valueOf(temp.toUpperCase()) : DataBar.Type.GRADIENT;
        String positiveFill = getAttribute(Names.aFill_Positive_Color);
        String negativeFill = getAttribute(Names.aFill_Negative_Color);
        temp = getAttribute(Names.aData_Bar_Border_Type);
        DataBar.Type borderType = temp != null ? DataBar.Type.valueOf(temp.toUpperCase()) : DataBar.Type.NONE;
        String positiveBordoer = getAttribute(Names.aBorder_Positive_Color);
        String negativeBordoer = getAttribute(Names.aBorder_Negative_Color);
        temp = getAttribute(Names.aAxis_Position);
        DataBar.Axis axis = temp != null ? DataBar.Axis.valueOf(temp.toUpperCase()) : DataBar.Axis.AUTOMATIC;
        String axisColor = getAttribute(Names.aAxis_Color);
        // Null makes the following entries be reported as data bar entries rather than icon
        // entries.
        iconId = null;//for identifying first datbarentry
        traverseNode(Names.nData_Bar);
        // Boolean.valueOf(null) is false, so with no show-value found the flag passed is true.
        boolean showValue = !Boolean.valueOf(csShowValue);
        listener.updateDataBar(direction, fillType, positiveFill, negativeFill, borderType, positiveBordoer, negativeBordoer, axis, axisColor, autoColor, showValue);
    }

    void processExpressionsNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.expressions);
        traverseNode(Names.expressions);
    }

    void processExpressionNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.expression);
        String name = getAttribute(Names.expressionName);
        // nextText reads the element's text and leaves the parser on its end tag, so the element
        // is fully consumed here.
        String formula = xpp.nextText();
        listener.putExpressionNameExpressionEntry(name, formula);
    }

    private Date parseTime(String str) throws ParseException, Exception {
        Date d, date;
        // Four patterns are tried in turn: whole seconds, then with a leading minus, then
        // fractional seconds, then both; for example PT01H30M00S matches the first, and the last
        // ParseException is rethrown.
        SimpleDateFormat df = new SimpleDateFormat("'PT'HH'H'mm'M'ss'S'");
        try {
            d = df.parse(str);
        } catch (ParseException e) {
            df = new SimpleDateFormat("-'PT'HH'H'mm'M'ss'S'");
            try {
                d = df.parse(str);
            } catch (ParseException e1) {
                df = new SimpleDateFormat("'PT'HH'H'mm'M'ss.S'S'");
                try {
                    d = df.parse(str);
                } catch (ParseException e2) {
                    df = new SimpleDateFormat("-'PT'HH'H'mm'M'ss.S'S'");
                    try {
                        d = df.parse(str);
                    } catch (ParseException e3) {
                        throw e3;
                    }
                }
            }
        }
        // The parsed time is turned into a number, 25569.0 is subtracted, and the result is turned
        // back into a Date.
        date = DateUtil.convertNumberToDate(DateUtil.convertDateToNumber(d).doubleValue() - 25569.0);
        return date;
    }

    private static String changeFormula(String formula) {
        // Removes the dot after a range colon, so [.A1:.B2] becomes [.A1:B2].
        formula = formula.replace(":.", ":");
        // AMJ standing right after a colon is rewritten, so :AMJ becomes :IV.
        formula = formula.replaceAll("(?<=[:[$]?]{1})AMJ", "IV");
        // The formula then passes through the Utility helpers in a fixed order; the input must not
        // be null.
        formula = Utility.parseFormula(formula);
        formula = Utility.trimAddInFunctions(formula);
        formula = Utility.changeDepricatedFunctionNames(formula);
        formula = Utility.changeXMLToObjectFunctionNames(formula);
        return formula;
    }

    private static Cell.Error convertOOErrorCode(String code) {
        // Exact matches only: Err:532 maps to DIV and Err:502 to NUM, while any other text, even
        // one that starts with a known code, maps to UNKNOWN_ERROR.
        switch (code) {
            case "Err:501":
            case "Err:511":
            case "Err:525":
                return Cell.Error.NAME;
            case "Err:532":
                return Cell.Error.DIV;
            case "Err:504":
            case "Err:519":
                return Cell.Error.VALUE;
            case "Err:522":
                return Cell.Error.CIRCULARREF;
            case "Err:503":
            case "Err:502":
            case "Err:523":
                return Cell.Error.NUM;
            case "Err:508":
            case "Err:509":
            case "Err:510":
            case "Err:524":
                return Cell.Error.REF;
            default:
                return Cell.Error.UNKNOWN_ERROR;
        }
    }

    /**
     * This method reads the attributes and content of a table cell or covered cell and publishes the cell.
     *
     * @param namespace XmlName object
     * @throws IOException
     * @throws Exception
     */
    public void setCellDetails(XmlName namespace) throws IOException, XmlPullParserException, Exception {
        Object value = null;
        CellImpl cell = new CellImpl();
        String styleName = getAttribute(Names.aTableStyleName);
        // A missing value type becomes empty, which matches no case below and leaves the type
        // UNDEFINED.
        String typeName = Utility.masknull(getAttribute(Names.aTableValueType), "empty");
        String errorType = getAttribute(Names.aCalcextValueType);
        String validationName = getAttribute(Names.ATABLE_CONTENTVALIDATIONNAME);
        int noRowsSpanned = Utility.masknull(getAttribute(Names.aNoRowsSpanned), 1);
        int noColsSpanned = Utility.masknull(getAttribute(Names.aNoColsSpanned), 1);
        int noColsRepeated = Utility.masknull(getAttribute(Names.aNoColsRepeated), 1);
        int noMatrixRowsSpanned = Utility.masknull(getAttribute(Names.aMatrixRowsSpanned), 0);
        int noMatrixColsSpanned = Utility.masknull(getAttribute(Names.aMatrixColsSpanned), 0);
        int noMatrixAutoRowsSpanned = Utility.masknull(getAttribute(Names.aMatrixAutoRowsSpanned), 0);
        int noMatrixAutoColsSpanned = Utility.masknull(getAttribute(Names.aMatrixAutoColsSpanned), 0);
        // Quote prefix and derived pattern are 0 or 1 flags; only 1 counts as set.
        boolean isQuotePrefixed = Utility.masknull(getAttribute(Names.aQuotePrefix), 0) == 1;
        boolean isDerivedPattern = Utility.masknull(getAttribute(Names.aIsDerivedPattern), 0) == 1;
        // Array, merge and derived-pattern spans are reported with the cell before its content is
        // read, using the cell as the anchor.
        listener.updateArrayParentCells(cell, noMatrixRowsSpanned, noMatrixColsSpanned);
        listener.updateAutoArrayParentCells(cell, noMatrixAutoRowsSpanned, noMatrixAutoColsSpanned);
        if (isDerivedPattern) { //derived pattern
            listener.updateDerivedPatternCells(cell);
        }
        cell.setStyleNameFromParser(styleName);
        cell.setContentValidationNameFromParser(validationName); 
        listener.updateMergeCells(cell, noRowsSpanned, noColsSpanned);
        cell.setColsRepeated(noColsRepeated);
        Cell.Type type = Cell.Type.UNDEFINED;
        if (typeName != null) {
            try {
                switch (typeName) {
                    case "string":
                        type = Cell.Type.STRING;
                        // A string cell with a string-value attribute takes it as its value;
                        // without one, the value comes from the cell text later.
                        String cValue = getAttribute(Names.aTableStringVal);
                        if (cValue != null) {
                            value = new ZSString(cValue, isQuotePrefixed);
                        }
                        break;
                    case "float":
                        type = Cell.Type.FLOAT;
                        cValue = getAttribute(Names.aTableValue);
                        value = Double.parseDouble(cValue);
                        break;
                    case "currency":
                        type = Cell.Type.CURRENCY;
                        cValue = getAttribute(Names.aTableValue);
                        value = Double.parseDouble(cValue);
                        cell.setCurrencyCode(getAttribute(Names.aCurrency));
                        break;
                    case "percentage":
                        type = Cell.Type.PERCENTAGE;
                        cValue = getAttribute(Names.aTableValue);
                        value = Double.parseDouble(cValue);
                        break;
                    case "boolean":
                        type = Cell.Type.BOOLEAN;
                        cValue = getAttribute(Names.aTableBoolVal);
                        value = Boolean.parseBoolean(cValue);
                        break;
                    case "date":
                        // Date values are tried with fractional seconds, then whole seconds, both
                        // giving DATETIME, then date only, giving DATE.
                        String dValue = getAttribute(Names.aTableDateVal);
                        value = null;
                        try {
                            value = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S").parse(dValue);
                            type = Cell.Type.DATETIME;
                        } catch (ParseException pe1) {
                            try {
                                value = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dValue);
                                type = Cell.Type.DATETIME;
                            } catch (ParseException pe2) {
                                value = new SimpleDateFormat("yyyy-MM-dd").parse(dValue);
                                type = Cell.Type.DATE;
                            }
                        }
                        break;
                    case "time":
                        type = Cell.Type.TIME;
                        cValue = getAttribute(Names.aTableTimeVal);
                        value = parseTime(cValue);
                        break;
                }
            } catch (ParseException pe) {
                logger.log(Level.WARNING, null, pe);
            }
        }
        String formula = getAttribute(Names.aTableFormula);
        if (formula != null) {
            formula = changeFormula(formula);
            // Text before the first equals sign is dropped, so the stored formula always starts
            // with =.
            int index = formula.indexOf("=");
            formula = formula.substring(index);
            cell.setFormulaFromParser(formula);
        }
        String expressionName = getAttribute(Names.cellExpressionName);

        // A cell naming an expression is registered with the listener before its content is read.
        if (expressionName != null) {
            listener.putCellExpressionNameEntry(expressionName, cell);
        }
        isTextNodeExist = false;
        // The traversal runs the text, annotation, attachment and draw-control handlers, which
        // fill the shared buffers read below.
        traverseNode(namespace); //Text Node as well as optional node like Annotation, 
        String formattedValue = null;
        if (isTextNodeExist) {
            // A formula cell with text but no value type is treated as a string cell.
            if (type == Cell.Type.UNDEFINED && cell.isFormula()) {
                type = Cell.Type.STRING;
            }
            formattedValue = textBuff.toString();

            // When no string value came from the attributes, the visible text becomes the value,
            // keeping the quote-prefix flag.
            if (type.equals(Cell.Type.STRING) && value == null) {
                value = textBuff.toString();
                if (value != null) {
                    value = new ZSString((String) value, isQuotePrefixed);
                }
            }
            textBuff.setLength(0);
        }
        isTextNodeExist = false;
        // Comment text exists only when an annotation paragraph was read, so annotation is set
        // whenever this branch runs.
        if (commentBuff.length() > 0) {
            cell.setAnnotationFromParser(annotation);
            annotation.setContent(commentBuff.toString());
            commentBuff.setLength(0);
        }
        if (attachments.size() > 0) {
            cell.addAllAttachment(attachments);
            // A new list, so the next cell starts without attachments.
            attachments = new LinkedList();
        }
        int lsize = links.size();
        if (lsize > 0) {
            // A single link whose label equals the whole cell text becomes a cell-bound link; a
            // cell reading Docs with one link labelled Docs is an example.
            if (links.size() == 1) { // a single link labelled with the whole cell text becomes a cell-bound link
                Link link = (Link) links.get(0);
                if (formattedValue != null && formattedValue.equals(link.getLabel())) {
                    links.set(0, Link.toCellBoundLink(link));
                }
            }
            for (int i = 0; i < lsize; i++) {
                cell.addLink((Link) links.get(i));
            }
        }
        Value cellValue = null;
        // A cell without a value is always UNDEFINED, whatever type its attributes named.
        if (value == null) {
            type = Cell.Type.UNDEFINED;
        }
        // For formula cells whose type is not string, or whose error value type is error, the
        // cached text is checked: Err:532 gives a DIV error value, text starting with # gives an
        // error wrapping that text, and anything else keeps the parsed value.
        if (cell.isFormula() && (!type.equals(Cell.Type.STRING) || "ERROR".equalsIgnoreCase(errorType)) && formattedValue != null) {
            if (formattedValue.startsWith("Err:")) {
                Cell.Error error = convertOOErrorCode(formattedValue);
                cellValue = Value.getInstance(Cell.Type.ERROR, error);
            } else if (formattedValue.startsWith("#")) {
                cellValue = Value.getInstance(Cell.Type.ERROR, new Throwable(formattedValue));
            } else {
                cellValue = Value.getInstance(type, value);
            }
        } else {
            cellValue = Value.getInstance(type, value);
        }
        cell.setValueFromParser(cellValue);
        // Controls read inside this cell are attached, and the list is reset so they do not reach
        // the next cell.
        if (drawControlList != null) {
            for (DrawControl drawControl : drawControlList) {
                cell.addDrawControl(drawControl);
            }
            drawControlList = null;
        }
        publishCellNode(cell);
        // Links are reset after publishing so each cell starts with an empty list.
        links = new ArrayList();
    }

    /**
     * To post the processed cell to the listener
     *
     * @param cell is Cell object
     * @throws IOException
     * @throws Exception
     */
    void publishCellNode(Cell cell) throws IOException, XmlPullParserException, Exception {
        listener.updateCell(cell);
    }

    /**
     * To process the cell annotation (comment) attached to the cell
     *
     * @throws IOException
     * @throws Exception
     */
    void processAnnotateNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nAnnotation);
        // Set for the whole traversal so the paragraphs inside go to the comment instead of the
        // cell.
        insideAnnotate = true;
        annotation = new Annotation();
        annotation.setDisplay(getAttribute(Names.aDisplay_OFFICE));
        annotation.setX(getAttribute(Names.aX));
        annotation.setCaptionPointX(getAttribute(Names.aCaptionPointX));
        annotation.setCaptionPointY(getAttribute(Names.aCaptionPointY));
        annotation.setCornerRadius(getAttribute(Names.aCornerRadius));
        annotation.setEndCellAddress(getAttribute(Names.aEndCellAddress));
        annotation.setEndX(getAttribute(Names.aEndX));
        annotation.setEndY(getAttribute(Names.aEndY));
        annotation.setHeight(getAttribute(Names.aHeight_SVG));
        annotation.setId(getAttribute(Names.aId));
        annotation.setLayer(getAttribute(Names.aLayer));
        annotation.setName(getAttribute(Names.aName));
        annotation.setTransform(getAttribute(Names.aTransform));
        annotation.setWidth(getAttribute(Names.aWidth_SVG));
        annotation.setY(getAttribute(Names.aY));
        annotation.setZIndex(getAttribute(Names.aZIndex));
        traverseNode(Names.nAnnotation);
        insideAnnotate = false;
    }

    void processAttachmentNode() {
        String attachmentId = getAttribute(Names.aAttachmentID);
        String attachmentName = getAttribute(Names.aAttachmentName);
        Attachment attachment = new Attachment(attachmentId, attachmentName);
        // Attachments collect until setCellDetails hands them to the cell.
        attachments.add(attachment);
    }

    /**
     * To process the date of the comment
     *
     * @throws IOException
     * @throws Exception
     */
    void processDateNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nDate);
        int eventType = xpp.next();
        // Only a text node directly after the start tag is taken as the date; the end tag is left
        // to the parent traversal.
        if (eventType == XmlPullParser.TEXT) {
            annotation.setDate(xpp.getText());
        }
    }

    /**
     * To process a text paragraph of a cell or of an annotation
     *
     * @throws IOException
     * @throws Exception
     */
    void processTextNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nTextP);
        // Annotation paragraphs each end with a newline; cell paragraphs are joined with one, so
        // paragraphs a and b give a then newline then b.
        if (insideAnnotate) {
            annotation.setParagraphStyle(getAttribute(Names.aParagraphStyle));
            commentBuff.append(extractFromTextNode());
            commentBuff.append("\n");
        } else {
            isTextNodeExist = true;
            // The separator is added before extraction, so link offsets computed in
            // extractFromTextNode already count it.
            if (textBuff.length() > 0) {
                textBuff.append("\n");
            }
            textBuff.append(extractFromTextNode());
        }
    }

    void processFrameNode() throws IOException, XmlPullParserException, Exception {
        XmlName frameNode = Names.nDrawFrame;
        assertStartTag(frameNode);

        String name = getAttribute(Names.aDrawName);
        String styleName = getAttribute(Names.aDrawStyleName);
        String textStyleName = getAttribute(Names.aTextStyleName);
        String zIndex = getAttribute(Names.aZIndex); //Stack Order
        String svgHeight = getAttribute(Names.aHeight_SVG);
        String svgWidth = getAttribute(Names.aWidth_SVG);
        String svgX = getAttribute(Names.aX);
        String svgY = getAttribute(Names.aY);
        String endCellAddress = getAttribute(Names.aEndCellAddress);
        String endX = getAttribute(Names.aEndX);
        String endY = getAttribute(Names.aEndY);
        String tableBackground = getAttribute(Names.aTableBackground);
        String anchorPageNumber = getAttribute(Names.aAnchorPageNumber);
        String anchorType = getAttribute(Names.aAnchorType);
        String transform = getAttribute(Names.aTransform);
        // The frame is kept in a field so a child image node can complete it.
        frame = new Frame();
        frame.setName(name);
        frame.setStyleName(styleName);
        frame.setTextStyleName(textStyleName);
        frame.setzIndex(zIndex);
        frame.setSvgHeight(svgHeight);
        frame.setSvgWidth(svgWidth);
        frame.setSvgX(svgX);
        frame.setSvgY(svgY);
        frame.setEndCellAddress(endCellAddress);
        frame.setEndX(endX);
        frame.setEndY(endY);
        frame.setTableBackground(tableBackground);
        frame.setAnchorPageNumber(anchorPageNumber);
        frame.setAnchorType(anchorType);
        traverseNode(frameNode);
    }

    void processImageNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nDrawImage);
        String linkActuate = getAttribute(Names.aActuate);
        String linkHref = getAttribute(Names.aHref);
        String linkShow = getAttribute(Names.aShow);
        String linkType = getAttribute(Names.aImageType);
        Image image = new Image();
        image.setXlinkActuate(linkActuate);
        image.setXlinkHref(linkHref);
        image.setXlinkShow(linkShow);
        image.setXlinkType(linkType);
        // A frame is published when its image is read, so a frame without an image child is never
        // published.
        frame.setImage(image);
        listener.updateFrameList(frame);
    }

    /**
     * Collects the text of a text:p element, expanding tabs and spaces and recording hyperlinks.
     *
     * @return the collected text
     * @throws IOException
     * @throws Exception
     */
    @SuppressWarnings("empty-statement")
    private StringBuffer extractFromTextNode() throws IOException, XmlPullParserException, Exception {
        // Must start on a text paragraph; count tracks element depth from 1, rising on start tags
        // and falling on end tags, so the loop ends on the paragraph's own end tag and the
        // paragraph is fully consumed.
        assertStartTag(Names.nTextP);

        StringBuffer strBuff = new StringBuffer();
        String linkHref = null;
        for (int count = 1; count > 0;) {
            int type = xpp.next();
            int strBuffLength = strBuff.length();

            switch (type) {
                case XmlPullParser.START_TAG: {
                    String currentTag = xpp.getName();
                    String currentPrefix = xpp.getPrefix();
                    if (!isNameSpaceAware){
                        currentPrefix = currentTag.substring(0,currentTag.indexOf(":"));
                        currentTag = currentTag.substring(currentTag.indexOf(":")+1);
                    }
                    // A tab element adds one tab character.
                    if (currentTag.equals("tab")) {
                        strBuff.append("\t");
                    }
                    if (currentTag.equals("s")) {
                        // The space element adds c spaces, at least one even when c is 0, and any
                        // count above 32 falls back to 1; c=3 adds three spaces, c=40 adds one.
                        int spaces = Integer.parseInt(Utility.masknull(getAttribute(Names.aTextC), "0"));
                        if (spaces > 32) {
                            spaces = 1;
                        }
                        do {
                            strBuff.append(" ");
                        } while (--spaces > 0);
                    }
                    // Outside annotations, a link element's href is kept until the next text
                    // event.
                    if (!insideAnnotate && Names.nTextA.prefix.equals(currentPrefix)  && Names.nTextA.lName.equals(currentTag)) {
                        linkHref = getAttribute(Names.aHref);
                    }
                    if (currentTag.equals("span") && insideAnnotate) {
                        annotation.setTextStyle(getAttribute(Names.aTextStyle));
                    }
                    count++;
                    break;
                }
                case XmlPullParser.TEXT: {
                    if (linkHref != null) {
                        // The text right after a link start becomes its label; the offset counts
                        // text already in textBuff plus this paragraph, so a link starting a
                        // second paragraph after ab sits at 3.
                        Link link = new Link(linkHref, xpp.getText(), textBuff.length() + strBuff.length());
                        links.add(link);
                        linkHref = null;
                    }
                    strBuff.append(xpp.getText());
                    break;
                }
                case XmlPullParser.END_TAG: {
                    count--;
                }
            }
        }
        return strBuff;
    }

    /**
     * This will get the information about the pivot table which is used to calculate and rearrange the data which is more flexible, clear
     * and understandable to the user. This is used for easy representation of Rows and Columns of data.
     *
     * @throws IOException
     * @throws Exception
     */
    void processDataPilotTableNode() throws IOException, XmlPullParserException, Exception {
        pivotTable = new PivotTable(true);
        pivotTable.setName(getAttribute(Names.aTableName));
        pivotTable.setApplicationData(getAttribute(Names.aApplicationData));
        pivotTable.setTargetRangeAddress(getAttribute(Names.aTargetRangeAddress));
        pivotTable.setGrandTotalFromParser(getAttribute(Names.aGrandTotal));
        pivotTable.setIgnoreEmptyRows(Boolean.valueOf(getAttribute(Names.aIgnoreEmptyRows)));
        pivotTable.setIdentifyCatagories(Boolean.valueOf(getAttribute(Names.aIdentifyCatagories)));
        // A theme attribute without a subtotal attribute marks the table as old-version.
        if (getAttribute(Names.aTheme) != null && getAttribute(Names.aSubTotal) == null) {
            pivotTable.setOldVersion(true);
        }
        // A missing theme falls back to the constant 3tc1.
        String theme = getAttribute(Names.aTheme) != null ? getAttribute(Names.aTheme) : "3tc1";
        pivotTable.setThemeConstant(theme);
        if (getAttribute(Names.aSubTotal) != null) {
            pivotTable.setSubTotalON(Boolean.valueOf(getAttribute(Names.aSubTotal)));
        }
        String buttons = getAttribute(Names.aButtons);
        if (buttons != null) {
            // Buttons are listed space-separated, one entry per word.
            String[] strArr = buttons.split(" ");
            for (String str : strArr) {
                pivotTable.addButton(str);
            }
        }
        // Children set the source range and add fields before the table is published.
        traverseNode(Names.nDataPilotTable);
        listener.updatePivotTable(pivotTable);
    }

    void processSourceCellRangeNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nSourceCellRange);
        pivotTable.setSourceRangeAddress(getAttribute(Names.aCellRangeAddress));
    }

    void processDataPilotFieldNode() throws IOException, XmlPullParserException, Exception {
        pivotField = new PivotField();
        pivotField.setSourceFieldName(getAttribute(Names.aSourceFieldName));
        pivotField.setOrientationFromParser(getAttribute(Names.aOrientation));
        if (getAttribute(Names.aUsedHierarchy) != null) {
            // The hierarchy is optional; when present it must be numeric.
            pivotField.setUsedHierarchy(Integer.parseInt(getAttribute(Names.aUsedHierarchy)));
        }
        pivotField.setFunctionFromParser(getAttribute(Names.aFunction));
        pivotField.setIsDataLayoutField(getAttribute(Names.aIsDataLayoutField));
        // Children add reference, level and level details to the current field before it joins the
        // table.
        traverseNode(Names.nDataPilotField);
        pivotTable.addPivotField(pivotField);
    }

    void processDataPilotFieldReferenceNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nDataPilotFieldReference);
        PivotFieldReference fieldReference = new PivotFieldReference();
        fieldReference.setFieldName(getAttribute(Names.aFieldName));
        fieldReference.setMemberTypeFromParser(getAttribute(Names.aMemberType));
        fieldReference.setTypeFromParser(getAttribute(Names.aType));
        pivotField.setPivotFieldReference(fieldReference);
    }

    void processDataPilotLevelNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nDataPilotLevel);
        PivotLevel level = new PivotLevel();
        level.setShowEmpty(Boolean.valueOf(getAttribute(Names.aShowEmpty)));
        // The level must be read before display-info, sort-info, layout-info, member and subtotal
        // nodes, since they all attach through getPivotLevel.
        pivotField.setPivotLevel(level);
    }

    void processDataPilotDisplayInfoNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nDataPilotDisplayInfo);
        PivotDisplayInfo displayinfo = new PivotDisplayInfo();
        displayinfo.setEnabled(Boolean.valueOf(getAttribute(Names.aEnabled)));
        displayinfo.setDataField(getAttribute(Names.aDataField));
        // The member count attribute must be present and numeric; the data-field index is
        // optional.
        displayinfo.setMemberCount(Integer.parseInt(getAttribute(Names.aMemberCount)));
        displayinfo.setDisplayMemberModeFromParser(getAttribute(Names.aDisplayMemberMode));
        if (getAttribute(Names.aDataFieldIndex) != null) {
            displayinfo.setDataFieldIndex(Integer.parseInt(getAttribute(Names.aDataFieldIndex)));
        }
        pivotField.getPivotLevel().setPivotDisplayInfo(displayinfo);
    }

    void processDataPilotSortInfoNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nDataPilotSortInfo);
        PivotSortInfo sortInfo = new PivotSortInfo();
        sortInfo.setOrderFromParser(getAttribute(Names.aOrder));
        sortInfo.setSortModeFromParser(getAttribute(Names.aSortMode));
        String datafield = getAttribute(Names.aDataField);
        // Index and function are read only when a data field is named.
        if (datafield != null) { // optional attribute
            sortInfo.setDatafield(datafield);
            if (getAttribute(Names.aDataFieldIndex) != null) {
                sortInfo.setDataFieldIndex(Integer.parseInt(getAttribute(Names.aDataFieldIndex)));
            }
            if (getAttribute(Names.aFunction) != null) {
                sortInfo.setFunction(getAttribute(Names.aFunction));
            }
        }
        pivotField.getPivotLevel().setPivotSortInfo(sortInfo);
    }

    void processDataPilotLayoutInfoNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nDataPilotLayoutInfo);
        PivotLayoutInfo layoutInfo = new PivotLayoutInfo();
        layoutInfo.setAddEmptyLines(Boolean.valueOf(getAttribute(Names.aAddEmptyLines)));
        layoutInfo.setLayoutModeFromParser(getAttribute(Names.aLayoutMode));
        pivotField.getPivotLevel().setPivotLayoutInfo(layoutInfo);
    }

    void processDataPilotMemberNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nDataPilotMember);
        PivotMember pivotMember = new PivotMember();
        pivotMember.setName(getAttribute(Names.aTableName));
        pivotMember.setDisplay(Boolean.valueOf(getAttribute(Names.aDisplay)));
        pivotMember.setShowDetails(Boolean.valueOf(getAttribute(Names.aShowDetails)));
        pivotField.getPivotLevel().addPivotMember(pivotMember);
    }

    void processDataPilotSubtotalNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nDataPilotSubtotal);
        PivotSubtotal subtotal = new PivotSubtotal();
        subtotal.setFunctionFromParser(getAttribute(Names.aFunction));
        pivotField.getPivotLevel().addPivotSubtotals(subtotal);
    }

    void processDataPilotFilterInfoNode() throws IOException, XmlPullParserException, Exception {
    }

    /**
     * This will return true to ignore the unsupported condition. If the node is there for limitation of the items.
     *
     * @param formula which hold CALC:value attribute value as a string
     * @return true if prcess to be ignored.
     */
    private static boolean unsupportedCondition(String formula) {
        // Matches ten prefixes of rank, average, duplicate and unique rules, so such conditions
        // are skipped by every caller; the formula must not be null.
        return formula.startsWith("top-elements") || formula.startsWith("bottom-elements") || formula.startsWith("top-percent") || formula.startsWith("bottom-percent") || formula.startsWith("above-average") || formula.startsWith("below-average") || formula.startsWith("above-equal-average") || formula.startsWith("below-equal-average") || formula.startsWith("duplicate") || formula.startsWith("unique");
    }

    /**
     * No-op listener used when the caller supplies none; every callback ignores its arguments.
     */
    private class DummyTransformer implements ODSEventListener {

        public DummyTransformer() {
        }

        @Override
        public void updateFontFace(FontFace fontFace) {
        }

        @Override
        public void updateProtectedRange(String rangeAddress, String baseCellAdd, String authUsers, String unauthUsers, String authGroups, String authOrgs, String isPubliclyAuthorized) {
        }

        @Override
        public void publishDefaultColumnWidth(String width) {
        }

        @Override
        public void updateColumnHeader(ColumnHeader columnHeader) {
        }

        @Override
        public void startRow(Row row) {
        }

        @Override
        public void endRow(Row row) {
        }

        @Override
        public void startSheet(Sheet sheet) {
        }

        @Override
        public void endSheet(Sheet sheet) {
        }

        @Override
        public void updateNumberStyle(NumberStyle numberStyle) {
        }

        @Override
        public void updateCellStyle(CellStyle cellStyle) {
        }

        @Override
        public void updateRowStyle(RowStyle rowStyle) {
        }

        @Override
        public void updateColumnStyle(ColumnStyle columnStyle) {
        }

        @Override
        public void updateParagraphStyle(ParagraphStyle paragraphStyle) {
        }

        @Override
        public void updateTextStyle(TextStyle textStyle) {
        }

        @Override
        public void updateTableStyle(TableStyle tableStyle) {
        }

        @Override
        public void updateCondition(String styleName, String rule, String conditionAddress) {
        }

        @Override
        public void updateContentValidation(String formula, String address, String name, boolean isAllowEmptyCell, String cellHelp, DVHelpMessage helpMessage, DVErrorMessage errorMsg) {
        }

        @Override
        public void updateCell(Cell cell) {
        }

        @Override
        public void updateMergeCells(Cell anchorCell, int rowSpanned, int colSpanned) {
        }

        @Override
        public void updateArrayParentCells(Cell cell, int rowSpanned, int colSpanned) {
        }

        @Override
        public void updateAutoArrayParentCells(Cell cell, int rowSpanned, int colSpanned) {
        }

        @Override
        public void updateDerivedPatternCells(Cell anchorCell) {
        }

        @Override
        public void updateFrameList(Frame frame) {
        }

        @Override
        public void updateMapStyle(String rule, String conditionAddress, String applyStyleName, Object object) {
        }

        @Override
        public void updateNamedExpression(String tableName, String expression, String baseCellAdd, boolean isRange) {
        }

        @Override
        public void updateCheckboxRange(String rangeAddress, String baseCellAdd) {
        }

        @Override
        public void updateFormRange(String rangeAddress, String baseCellAdd) {
        }

        @Override
        public void updateCommentRange(String tableName, String rangeAddress, String baseCellAdd) {
        }

        @Override
        public void updateForms(Forms forms) {
        }

        @Override
        public void updatePivotTable(PivotTable pivotTable) {
        }

        @Override
        public void updateFilterRange(FilterRange filterRange) {
        }

        @Override
        public void updateDataBar(DataBar.Direction direction, DataBar.Type fillType, String fillPositiveColor, String fillNegativeColor, DataBar.Type borderType, String borderPositiveColor, String borderNegativeColor, DataBar.Axis axis, String axisColor, boolean contextType, boolean showValue) {
        }

        @Override
        public void updateColorScaleEntry(ConditionalFormatEntry.Entry_Type type, String value, String color) {
        }

        @Override
        public void updateColorScale(boolean autoColor, boolean showValue) {
        }

        @Override
        public void updateDataBarEntry(ConditionalFormatEntry.Entry_Type type, String value) {
        }

        @Override
        public void updateIconSetEntry(ConditionalFormatEntry.Entry_Type type, String value, String name, Integer id, String criteria) {
        }

        @Override
        public void updateIconSet(String name, boolean defaultSize, boolean reverseOrder, boolean contextWise, boolean showValueFlag) {
        }

        @Override
        public void putExpressionNameExpressionEntry(String expressionName, String expression) {
        }

        @Override
        public void putCellExpressionNameEntry(String expressionName, Cell cell) {
        }

        @Override
        public void startConditionalFormat(String range, String priority) throws SheetEngineException {
        }

        @Override
        public void startConditionalFormats() {
        }

        @Override
        public void updateSparklinesGroup() {
        }

        @Override
        public void updateSparkline(String source, String destination, String orientation, String yAxisMinimum, String yAxisMaximum) {
        }

        @Override
        public void updateSparklineProperties(String type, String sparklineColor, boolean isMarkerRequired, String markerColor, String negativeColor, String highPointColor, String lowPointColor, String firstPointColor, String lastPointColor, String minimumType, String maximumType, boolean isXAxisRequired, String showHiddenCells, String showEmptyCells, boolean isXAxisReversed) {
        }

    }

}
