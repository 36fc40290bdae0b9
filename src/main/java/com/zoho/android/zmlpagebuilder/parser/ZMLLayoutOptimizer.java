/*
 * Turns ZML markup into a compact tree of page components and then into Android views. Parsing
 * goes from a layout to its first row, that row's first column and the column's panel, and
 * getComponentToBeAdded hands each element by tag to builders that return a lone child without a
 * wrapper, gather several children into a ZCPageLinearLayout (horizontal for rows, vertical for
 * columns) and copy the element's attributes onto the result. getPanelView then walks that tree
 * recursively, creating a CustomLinearLayout, CustomTextView or CustomImageView per component and
 * applying size, spacing, gravity and text styling in getViewWithParams. The record-parsing flags
 * and the fieldTags list come from ZMLPageComponentsBuilder; getPanelView sets them before the
 * build reads them, so they always describe the most recent getPanelView call.
 */
package com.zoho.android.zmlpagebuilder.parser;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.android.zmlpagebuilder.R;
import com.zoho.android.zmlpagebuilder.util.CustomFrameLayout;
import com.zoho.android.zmlpagebuilder.util.CustomImageView;
import com.zoho.android.zmlpagebuilder.util.CustomLinearLayout;
import com.zoho.android.zmlpagebuilder.util.CustomRelativeLayout;
import com.zoho.android.zmlpagebuilder.util.CustomTextView;
import com.zoho.android.zmlpagebuilder.util.FontSizeMappingEnum;
import com.zoho.android.zmlpagebuilder.util.MarkUpException;
import com.zoho.android.zmlpagebuilder.util.PageBuilderAttributes;
import com.zoho.android.zmlpagebuilder.util.PageBuilderTags;
import com.zoho.android.zmlpagebuilder.util.TypefaceManager;
import com.zoho.android.zmlpagebuilder.util.ZMLUtil;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageAction;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageButton;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageColumn;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageComponent;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageImage;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLinearLayout;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageText;

import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Suppresses Android lint's LogConditional check, so the Log.i call in printView needs no
 * isLoggable or build-type guard.
 */
@SuppressLint ("LogConditional")
public class ZMLLayoutOptimizer extends ZMLPageComponentsBuilder {
  private long time = System.currentTimeMillis ();

  // Parses the string, clears empty text nodes, then looks for layout elements directly under each
  // top-level zml element. Each layout clears externalDataComps before its rows are walked, so
  // data gathered for one layout does not carry into the next. The returned document is the one
  // built from the fixed root template, and the component returned by getRowsNode is not kept
  // here.
  public Document getOptimizedLayoutZML (String zmlString) throws MarkUpException, XPathExpressionException {
    Document document = ZMLPageComponentsBuilder.stringToDocument (zmlString);
    // Runs before any traversal because later builders branch on raw getChildNodes().getLength()
    // counts, such as == 1 and > 1.
    ZMLUtil.removeEmptyTextnode (document);
    Document optimizedDocument = ZMLPageComponentsBuilder.stringToDocument ("<zml id=\"root\"></zml>");
    NodeList rootNodes = document.getChildNodes ();
    for (int k = 0; k < rootNodes.getLength (); k++) {
      Node rootNode = rootNodes.item (k);
      if (PageBuilderTags.ZML_TAG.equals (PageBuilderTags.getTagType (rootNode.getNodeName ()))) {
        NodeList childs = rootNode.getChildNodes ();
        for (int i = 0; i < childs.getLength (); i++) {
          Node childNode = childs.item (i);
          String tagName = childNode.getNodeName ();
          PageBuilderTags tag = PageBuilderTags.getTagType (tagName);
          switch (tag) {
            case LAYOUT_TAG:
              externalDataComps=new ArrayList<> ();// Reset the existing external datas found
              getRowsNode (childNode, optimizedDocument);
              break;
            default:
              break;
          }
        }
      }
    }
    return optimizedDocument;
  }

  // Follows only the first row element under the layout and returns as soon as it finds it, so
  // later rows are not visited; returns null when the layout has no row child.
  private ZCPageComponent getRowsNode (Node node, Document document) {
    NodeList rowList = node.getChildNodes ();
    for (int j = 0; j < rowList.getLength (); j++) {
      Node row = rowList.item (j);
      String rowName = row.getNodeName ();
      PageBuilderTags rowTag = PageBuilderTags.getTagType (rowName);
      switch (rowTag) {
        case ROW_TAG:
          return getComponentsNode (row, document);
      }
    }
    return null;
  }

  // Descends from a row to its first column, and from a column to a panel, but a column counts
  // only when the panel is its sole child node. Example: row > column > panel gives the panel's
  // component, while row > column > (panel, text) or a row without a column gives null.
  private ZCPageComponent getComponentsNode (Node node, Document document) {
    PageBuilderTags tag = PageBuilderTags.getTagType (node.getNodeName ());
    switch (tag) {
      case ROW_TAG: {
        NodeList rowChildList = node.getChildNodes ();
        for (int i = 0; i < rowChildList.getLength (); i++) {
          Node rowChild = rowChildList.item (i);
          PageBuilderTags rowChildTag = PageBuilderTags.getTagType (rowChild.getNodeName ());
          if (rowChildTag.equals (PageBuilderTags.COLUMN_TAG)) {
            return getComponentsNode (rowChild, document);
          }
        }
        break;
      }
      case COLUMN_TAG: {
        NodeList columnChildList = node.getChildNodes ();
        for (int i = 0; i < columnChildList.getLength (); i++) {
          Node columnChild = columnChildList.item (i);
          PageBuilderTags columnChildTag = PageBuilderTags.getTagType (columnChild.getNodeName ());
          if (columnChildTag.equals (PageBuilderTags.PANEL_TAG) && columnChildList.getLength () == 1) {
            return getComponentToBeAdded (columnChild, document, new ArrayList<> ());
          }
        }
        break;
      }
    }
    return null;
  }

  // Dispatcher that every builder below uses to turn one element into a component. Row and
  // panel-row share one builder, and column and panel-column share another. Any tag not listed
  // returns null, and callers skip null results.
  private ZCPageComponent getComponentToBeAdded (Node node, Document document, List<Node> nodeList) {
    PageBuilderTags tag = PageBuilderTags.getTagType (node.getNodeName ());
    ZCPageComponent individualRowLayoutObject;
    switch (tag) {
      case ROW_TAG:
      case PANEL_ROW_TAG:
        individualRowLayoutObject = getIndividualRowLayoutObject (node, document, nodeList);
        break;
      case COLUMN_TAG:
      case PANEL_COLUMN_TAG:
        individualRowLayoutObject = getIndividualColumnLayoutObject (node, document, nodeList);
        break;
      case PANEL_TAG:
        individualRowLayoutObject = getPanelLayoutObject (node, document, nodeList);
        break;
      case TEXT_TAG:
        individualRowLayoutObject = getTextObject (node);
        break;
      case IMAGE_TAG:
        individualRowLayoutObject = getImageObject (node);
        break;
      default:
        individualRowLayoutObject = null;
        break;
    }
    return individualRowLayoutObject;
  }

  // Debug helper that logs whatever text the two-argument overload has appended to the builder.
  private void printView (ZCPageComponent zcPageComponent) {
    StringBuilder xmlString = new StringBuilder ();
    printView (zcPageComponent, xmlString);
    Log.i ("ZML - Optimized view hirarchy --> ", xmlString.toString ());
  }

  private void printView (ZCPageComponent zcPageComponent, StringBuilder xmlString) {
  }

  // Entry point for record listings: it logs the panel markup, builds the panel with no document
  // or node list, and always returns a root ZCPageLinearLayout. A layout result is flagged as root
  // in place. Any other result, including null when no child produced a component, is placed
  // inside a new root layout. The root flag later makes getViewFromObject give that view plain
  // ViewGroup.LayoutParams.
  public ZCPageLinearLayout getPanelLayoutObjectForRecordListing (Node node) {
    String nodestring = ZMLUtil.getStringFromNode (node);
    logLargeString (nodestring);
    ZCPageComponent zcPageComponent = getPanelLayoutObject (node, null, null);
    if (zcPageComponent instanceof ZCPageLinearLayout) {
      ((ZCPageLinearLayout) zcPageComponent).setRootView(true);
      zcPageComponent=(ZCPageLinearLayout) zcPageComponent;
    } else {
      ZCPageLinearLayout zcPageLinearLayout = new ZCPageLinearLayout ();
      zcPageLinearLayout.setRootView(true);
      zcPageLinearLayout.addPageComponent (zcPageComponent);
      zcPageComponent=zcPageLinearLayout;
    }
    return (ZCPageLinearLayout) zcPageComponent;
  }

  // Builds every child and collects non-null results in a lazily created ZCPageLinearLayout whose
  // orientation is left at its default. The single-child shortcut checks the total child count, so
  // a panel with exactly one child returns that child's component without a wrapper. A panel whose
  // children all yield null returns null.
  private ZCPageComponent getPanelLayoutObject (Node node, Document document, List<Node> nodeList) {
    NodeList panelChildsList = node.getChildNodes ();
    ZCPageLinearLayout zcPageLinearLayout = null;
    ZCPageComponent componentToBeAdded;
    for (int i = 0; i < panelChildsList.getLength (); i++) {
      Node panelChild = panelChildsList.item (i);
      componentToBeAdded = getComponentToBeAdded (panelChild, document, nodeList);
      if (componentToBeAdded != null) {
        if (panelChildsList.getLength () == 1) {
          return componentToBeAdded;
        }
        if (zcPageLinearLayout == null) {
          zcPageLinearLayout = new ZCPageLinearLayout ();
        }
        zcPageLinearLayout.addPageComponent (componentToBeAdded);
      }
    }
    componentToBeAdded=zcPageLinearLayout;
    return componentToBeAdded;
  }

  // Turns a column element into a vertical stack. An empty column becomes an empty vertical
  // container styled through the non-optimization path of getComponentWithProperties. With one
  // child, the child's component is returned as is; with several, they share one vertical layout.
  // Images are first wrapped in a vertical image container, so their alignment is applied through
  // the container's gravity.
  private ZCPageComponent getIndividualColumnLayoutObject (Node node, Document document, List<Node> nodeList) {
    ZCPageLinearLayout zcPageLinearLayout = null;
    ZCPageComponent zcPageComponentToReturn = null;
    NodeList columnChildsList = node.getChildNodes ();
    if (columnChildsList.getLength () == 0) {
      ZCPageLinearLayout columnContainer = new ZCPageLinearLayout ();
      columnContainer.setOrientation (LinearLayout.VERTICAL);
      getComponentWithProperties (columnContainer, node, false);
      zcPageComponentToReturn = columnContainer;
    } else {
      for (int i = 0; i < columnChildsList.getLength (); i++) {
        Node columnChild = columnChildsList.item (i);
        ZCPageComponent pageComponent = getComponentToBeAdded (columnChild, document, nodeList);
        if (pageComponent != null) {
          //Adding image layout
          if (pageComponent instanceof ZCPageImage) {
            // The wrapper replaces the image in pageComponent, so the steps below add or return
            // the container rather than the bare image.
            ZCPageLinearLayout imageContainer = new ZCPageLinearLayout ();
            imageContainer.setImageContainer (true);
            imageContainer.addPageComponent (pageComponent);
            imageContainer.setOrientation (LinearLayout.VERTICAL);
            pageComponent = imageContainer;
            // When the column has siblings, the container also takes the column's attributes. A
            // lone image container gets the same attributes once, through the last-child step
            // below.
            if (columnChildsList.getLength () > 1) {
              getComponentWithProperties (imageContainer, node, true);
            }
          }
          if (columnChildsList.getLength () > 1) {
            if (zcPageLinearLayout == null) {
              zcPageLinearLayout = new ZCPageLinearLayout ();
              zcPageLinearLayout.setOrientation (LinearLayout.VERTICAL);
              zcPageComponentToReturn = zcPageLinearLayout;
            }
            zcPageLinearLayout.addPageComponent (pageComponent);
          } else {
            zcPageComponentToReturn = pageComponent;
          }
          // Layout specific attributes...
          if (i == columnChildsList.getLength () - 1) {
            // Column attributes are applied once, after the last child is built, to whatever is
            // being returned; if the last child yields null this step is skipped. Example:
            // column(text, image) gives a vertical layout [text, image container], and at i = 1
            // the container gets the column attributes and then the outer layout gets them as
            // well.
            getComponentWithProperties (zcPageComponentToReturn, node, true);
          }
        }
      }
    }
    return zcPageComponentToReturn;
  }

  // Turns a row element into a horizontal layout. Several children are collected into one lazily
  // created horizontal ZCPageLinearLayout, while a single child is returned without a wrapper.
  // Images are not wrapped here. As with columns, the row's attributes are applied only when the
  // last child produced a component, and a row whose children all yield null returns null.
  private ZCPageComponent getIndividualRowLayoutObject (Node node, Document document, List<Node> nodeList) {
    ZCPageLinearLayout zcPageLinearLayout = null;
    ZCPageComponent zcPageComponent=null;
    NodeList rowChildsList = node.getChildNodes ();
    for (int i = 0; i < rowChildsList.getLength (); i++) {
      Node rowChild = rowChildsList.item (i);
      ZCPageComponent pageComponent = getComponentToBeAdded (rowChild, document, nodeList);
      if (pageComponent != null) {
        if (rowChildsList.getLength () > 1) {
          if (zcPageLinearLayout == null) {
            zcPageLinearLayout = new ZCPageLinearLayout ();
            zcPageLinearLayout.setOrientation (LinearLayout.HORIZONTAL);
            zcPageComponent = zcPageLinearLayout;
          }
          zcPageLinearLayout.addPageComponent (pageComponent);
        }else {
          zcPageComponent = pageComponent;
        }
        if (i == rowChildsList.getLength () - 1) {
          getComponentWithProperties (zcPageComponent, node, true);
        }
      }
    }
    return zcPageComponent;
  }

  // Copies an element's attributes onto a component that has already been built. Without the
  // optimization flag it defers to the superclass overload. With the flag, it gathers margins,
  // paddings, alignment and size into locals and uses them only for panel-column and panel-row
  // tags; background-image placeholders and actions apply to any tag. The component is changed in
  // place and also returned, but the callers in this class ignore the return value.
  private ZCPageComponent getComponentWithProperties (ZCPageComponent zcPageComponent, Node node, boolean isOptimizationFlow) {
    if (!isOptimizationFlow) {
      zcPageComponent = getComponentWithProperties (zcPageComponent, node);
    } else {
      PageBuilderTags tag = PageBuilderTags.getTagType (node.getNodeName ());
      NamedNodeMap attrMap = node.getAttributes ();
      Rect margins = new Rect (0, 0, 0, 0);
      Rect paddings = new Rect (0, 0, 0, 0);
      int padding = 0;
      String[] borders = {"", "", "", ""};
      String vAlign = "", hAlign = "", width = "", height = "";
      for (int m = 0; m < attrMap.getLength (); m++) {
        String attrName = attrMap.item (m).getNodeName ();
        String attrVal = attrMap.item (m).getNodeValue ();
        PageBuilderAttributes attrType = PageBuilderAttributes.getTagType (attrName);
        // Each side of the margin or padding keeps 0 unless its own attribute is present; size
        // strings are converted with getDPValue.
        switch (attrType) {
          case MARGIN_LEFT_ATTRIBUTE:
            margins.left = getDPValue (attrVal);
            break;
          case MARGIN_TOP_ATTRIBUTE:
            margins.top = getDPValue (attrVal);
            break;
          case MARGIN_RIGHT_ATTRIBUTE:
            margins.right = getDPValue (attrVal);
            break;
          case MARGIN_BOTTOM_ATTRIBUTE:
            margins.bottom = getDPValue (attrVal);
            break;
          case VERTICAL_ALIGN_ATTRIBUTE:
            if (!attrVal.equals ("")) {
              vAlign = attrVal;
            }
            break;
          case HORIZONTAL_ALIGN_ATTRIBUTE:
            if (!attrVal.equals ("")) {
              hAlign = attrVal;
            }
            break;
          case WIDTH_ATTRIBUTE:
            width = attrVal;
            break;
          case HEIGHT_ATTRIBUTE:
            height = attrVal;
            break;
          case PADDING_LEFT_ATTRIBUTE:
            paddings.left = getDPValue (attrVal);
            break;
          case PADDING_TOP_ATTRIBUTE:
            paddings.top = getDPValue (attrVal);
            break;
          case PADDING_RIGHT_ATTRIBUTE:
            paddings.right = getDPValue (attrVal);
            break;
          case PADDING_BOTTOM_ATTRIBUTE:
            paddings.bottom = getDPValue (attrVal);
            break;
          case BG_IMAGE_ATTRIBUTE:
            // A value containing ${ is a field placeholder. It is stored as the component's field
            // values, so addFieldNameTagToLayout can tag the view later.
            if (attrVal.contains ("${")) {
              zcPageComponent.setFieldValues (attrVal);
            }
            if (isValidURL (attrVal)) {
              Bitmap bitmapForImageView = (Bitmap) getBitmapForImageView (attrVal);
            }
            break;
          case PADDING_ATTRIBUTE:
            padding = getDPValue (attrVal);
            break;
          case MARGIN_ATTRIBUTE:
            getDPValue (attrVal);
            break;
          case BORDER_ATTRIBUTE:
            if (zcPageComponent instanceof ZCPageColumn) {
            }
            break;
          case BORDER_LEFT_ATTRIBUTE:
            if (zcPageComponent instanceof ZCPageColumn) {
              borders[0] = attrVal;
            }
            break;
          case BORDER_TOP_ATTRIBUTE:
            if (zcPageComponent instanceof ZCPageColumn) {
              borders[1] = attrVal;
            }
            break;
          case BORDER_RIGHT_ATTRIBUTE:
            if (zcPageComponent instanceof ZCPageColumn) {
              borders[2] = attrVal;
            }
            break;
          case BORDER_BOTTOM_ATTRIBUTE:
            if (zcPageComponent instanceof ZCPageColumn) {
              borders[3] = attrVal;
            }
            break;
          case BORDER_WIDTH_ATTRIBUTE:
            if (zcPageComponent instanceof ZCPageColumn) {
            }
            break;
          case ACTION_TYPE_ATTRIBUTE:
            // An empty action type or "none" means no action. Otherwise the action is built from
            // the full attribute map and linked to the component's ID, so that ID must already be
            // set when this runs.
            if (!attrVal.isEmpty () && !attrVal.equals ("none")) {
              final ZCPageAction pageAction = getActionForComponent (attrMap, attrVal);
              pageAction.setAssociatedCompoenentID(zcPageComponent.getComponentID());
              zcPageComponent.setPageAction (pageAction);
            }
            break;
          default:
            break;
        }
      }
      // Panel columns move spacing inward: the component's own margins are added to the column's
      // padding and then cleared, so the gap appears inside the cell rather than around it.
      // Example: a component with marginLeft 10 in a column with padding-left 6 ends with
      // paddingLeft 16 and marginLeft 0. Alignment changes only when the attribute is given, and
      // width and height fill in only where the component has none of its own.
      if (tag.equals (PageBuilderTags.PANEL_COLUMN_TAG)) {
        zcPageComponent.setPadding (zcPageComponent.getMargin () + padding);
        zcPageComponent.setPaddingLeft (paddings.left + zcPageComponent.getMarginLeft ());
        zcPageComponent.setPaddingRight (paddings.right + zcPageComponent.getMarginRight ());
        zcPageComponent.setPaddingTop (paddings.top + zcPageComponent.getMarginTop ());
        zcPageComponent.setPaddingBottom (paddings.bottom + zcPageComponent.getMarginBelow ());
        //Reset the margin for components in the column cell
        zcPageComponent.setMargin (0);
        zcPageComponent.setMargins(0,0,0,0);

        if (!vAlign.isEmpty ()) {
          zcPageComponent.setVAlignment (vAlign);
        }
        if (!hAlign.isEmpty ()) {
          zcPageComponent.setHAlignment (hAlign);
        }
        if (zcPageComponent.getWidth().isEmpty()) {
          zcPageComponent.setWidth(width);
        }
        if (zcPageComponent.getHeight().isEmpty()) {
          zcPageComponent.setHeight(height);
        }
      }
      // Panel rows take only the height, and unlike columns they overwrite any height the
      // component already had.
      if (tag.equals (PageBuilderTags.PANEL_ROW_TAG)) {
        if(!height.isEmpty()){
          zcPageComponent.setHeight(height);
        }

      }

    }
    return zcPageComponent;
  }

  // Builds the view tree for the panel; in record parsing, the generated field tags are joined onto the root view
  public View getPanelView (ZCPageLinearLayout zcPageLinearLayout, boolean isRecordParsing) {
    // The recursive build reads these flags and the fresh fieldTags list, so they must be set
    // before buildOptimizedUI runs; each call replaces the list.
    this.isRecordParsing = isRecordParsing;
    isRecordListing = zcPageLinearLayout.isRecordListing ();
    fieldTags = new ArrayList<> ();
    View view = buildOptimizedUI (zcPageLinearLayout);
    // The tags collected by addFieldNameTagToLayout are joined onto the root with the
    // --zmlparser-- separator; for example, tags a and b become a--zmlparser--b. The white
    // background is set only when at least one tag exists.
    if (isRecordParsing && fieldTags.size () > 0) {
      view.setTag (R.id.field_names_list_tag, TextUtils.join ("--zmlparser--", fieldTags));
      view.setBackgroundColor (Color.WHITE);
    }
    return view;
  }

  // Top-level build with no parent component, so getViewWithParams skips parent-based child
  // gravity for the root.
  private View buildOptimizedUI (ZCPageLinearLayout zcPageLinearLayout) {
    return buildOptimizedUI (zcPageLinearLayout, null);
  }

  // Recursively turns a layout component into a CustomLinearLayout and appends one view per child,
  // in list order. This layout is passed as the parent, so each child's gravity follows its
  // orientation. A null layout yields an empty CustomLinearLayout. Children of a type
  // getViewFromObject does not handle come back null and are left out.
  private View buildOptimizedUI (ZCPageLinearLayout zcPageLinearLayout, ZCPageComponent parentComponent) {
    CustomLinearLayout rootView;
    if (zcPageLinearLayout == null) {
      rootView = new CustomLinearLayout (act);
    } else {
      // The cast holds because, for any ZCPageLinearLayout, getViewFromObject returns the
      // CustomLinearLayout it created.
      rootView = (CustomLinearLayout) getViewFromObject (zcPageLinearLayout, parentComponent);
      View childView;
      List<ZCPageComponent> zcPageComponents = zcPageLinearLayout.getPageComponents ();
      for (ZCPageComponent zcPageComponent : zcPageComponents) {
        if (zcPageComponent instanceof ZCPageLinearLayout) {
          childView = buildOptimizedUI ((ZCPageLinearLayout) zcPageComponent, zcPageLinearLayout);
        } else {
          childView = getViewFromObject (zcPageComponent, zcPageLinearLayout);
        }
        if (childView != null) {
          rootView.addView (childView);
        }
      }
    }
    return rootView;
  }

  // Creates and configures one view per component type: a CustomLinearLayout for layouts, a
  // CustomTextView for text, and for images either a text view that draws an icon glyph or a
  // CustomImageView. Any other component type returns null. Sizing, spacing and IDs all go through
  // getViewWithParams, and field-name tags are added here for layout and image views.
  private View getViewFromObject (ZCPageComponent zcPageComponent, ZCPageComponent parentComponent) {
    View view = null;
    if(zcPageComponent instanceof ZCPageLinearLayout) {
      ZCPageLinearLayout zcPageLinearLayout = (ZCPageLinearLayout) zcPageComponent;
      CustomLinearLayout linearLayout = new CustomLinearLayout (act);

      linearLayout.setOrientation (((ZCPageLinearLayout) zcPageComponent).getOrientation ());
      ViewGroup.LayoutParams params = null;
      // Root layouts get plain ViewGroup.LayoutParams, and getViewWithParams applies percentage
      // weights, margins and child gravity only to LinearLayout.LayoutParams. Image containers
      // wrap their content, while other layouts fill the parent's width.
      if(zcPageLinearLayout.isRootView ()){
        params=new ViewGroup.LayoutParams (((ZCPageLinearLayout) zcPageComponent).isImageContainer() ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }else {
        params = new LinearLayout.LayoutParams (((ZCPageLinearLayout) zcPageComponent).isImageContainer() ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }
      view = getViewWithParams(zcPageComponent, params, linearLayout, parentComponent);
      if (view!=null) {
        addFieldNameTagToLayout (view, zcPageComponent);
      }
    } else if(zcPageComponent instanceof ZCPageText) {
      CustomTextView textView = new CustomTextView ( act );
      textView.setIncludeFontPadding (false);
      view = textView;
      ViewGroup.LayoutParams params = new LinearLayout.LayoutParams ( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT ));
      // Text properties are set before getViewWithParams, so anything getViewWithParams sets on
      // the same text view is applied after them.
      setTextViewProperties ( zcPageComponent, textView );
      view=getViewWithParams ( zcPageComponent, params, textView, parentComponent );
      ((TextView) view).setTag(R.id.width_tag, 0);
      // When printing, the text view's width is capped at printPageWidth, so long text wraps
      // within the page.
      if(isFromPrint) {
        textView.setMaxWidth(printPageWidth);
      }
    } else if(zcPageComponent instanceof ZCPageImage) {
      // Icon images are drawn as a font glyph. The value is read as a hexadecimal character code,
      // turned into an HTML numeric entity and decoded into a string. The icon size maps through
      // FontSizeMappingEnum to a text size, and the typeface depends on the solid flag.
      if(((ZCPageImage) zcPageComponent).getImageType().equals("icon")){
        CustomTextView textViewForComponentIcon= new CustomTextView (act);
        view=getViewWithParams (zcPageComponent, new  LinearLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT), textViewForComponentIcon, parentComponent);
        boolean isSolid = ((ZCPageImage) zcPageComponent).isSolid();
        textViewForComponentIcon.setTypeface (pageBuilderHelper.getTypefaceForPageComponent (isSolid,act));
        FontSizeMappingEnum fontSizeEnum = FontSizeMappingEnum.getFontSizeype (((ZCPageImage) zcPageComponent).getImageSize ());
        int fontSize = FontSizeMappingEnum.getIconSize (fontSizeEnum);
        textViewForComponentIcon.setTextSize (fontSize);
        String unicodeValueForIcon;
        // Html.fromHtml with a mode flag exists only from API 24, so older releases use the
        // deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          unicodeValueForIcon = Html.fromHtml ( "&#x" + ((ZCPageImage) zcPageComponent).getValue (),Html.FROM_HTML_MODE_LEGACY).toString ();
        } else {
          //noinspection deprecation
          unicodeValueForIcon = Html.fromHtml ( "&#x" + ((ZCPageImage) zcPageComponent).getValue ()).toString ();
        }
        textViewForComponentIcon.setTextColor (getColorValueToSet (((ZCPageImage) zcPageComponent).getTxtColor()));
        textViewForComponentIcon.setText (unicodeValueForIcon);
        view=textViewForComponentIcon;
      }else {

        // Non-icon images use FIT_XY, which stretches the bitmap to the view's bounds. A bitmap is
        // set only when the value is a Bitmap; any other value leaves the view without one.
        CustomImageView imageView = new CustomImageView(act);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        getViewWithParams(zcPageComponent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT), imageView, parentComponent);
        if (((ZCPageImage) zcPageComponent).getValue() != null && ((ZCPageImage) zcPageComponent).getValue() instanceof Bitmap) {
          imageView.setImageBitmap((Bitmap) ((ZCPageImage) zcPageComponent).getValue());
        }
        view = imageView;
      }
      if (view != null) {
        addFieldNameTagToLayout(view, zcPageComponent);
        view.setTag(R.id.width_tag, 0);
      }

    }
    return view;
  }

  // Tags only views whose component holds a ${ placeholder. field_names_tag keeps the HTML-decoded
  // placeholder text. In record parsing, the view's plain tag also gets a nanoTime string that is
  // recorded in fieldTags, so getPanelView can list these views by tag on the root.
  private void addFieldNameTagToLayout (View view, ZCPageComponent zcPageComponent) {
    if (view != null) {
      String fieldValues = zcPageComponent.getFieldValues();
      if (fieldValues != null && fieldValues.contains("${")) {
        view.setTag(R.id.field_names_tag, Html.fromHtml(fieldValues).toString());
        if (isRecordParsing) {
          // Now Add Tag for Field Id List
          String currentNano=String.valueOf(System.nanoTime());
          view.setTag (currentNano);
          fieldTags.add (currentNano);
        }
      }
    }
  }


  // Applies a component's ID, size, padding, margins, colours, text styling and alignment to the
  // view it is given, then attaches childParams and returns that same view. Every edit to
  // childParams happens before the final setLayoutParams call, so any new step that changes the
  // params belongs above it.
  private View getViewWithParams(ZCPageComponent pageComponent, ViewGroup.LayoutParams childParams, View toReturn, ZCPageComponent parentComponent) {

    // The string ID is mapped to an integer view ID and also kept in id_tag, so the string form
    // can be read back from the view.
    if (!pageComponent.getComponentID ().isEmpty ()) {
      toReturn.setId(getIntegerValueForID ( pageComponent.getComponentID () )  );
      toReturn.setTag(R.id.id_tag,pageComponent.getComponentID ());
    }

    // Component width can be set directly
    if (!pageComponent.getWidth ().isEmpty ()) {
      String width = pageComponent.getWidth ();
      // A percentage width becomes a LinearLayout weight with zero width, so siblings share the
      // space by their percentages; "50%" gives weight 0.5. Text before the % that is not a number
      // makes parseFloat throw. Plain ViewGroup params, used for root views, leave the percentage
      // unapplied.
      if (width.contains ("%")) {
        float widthVal = Float.parseFloat (width.substring (0, width.length () - 1)) * 0.01F;
        if (childParams instanceof LinearLayout.LayoutParams) {
          ((LinearLayout.LayoutParams) childParams).weight = widthVal;
          childParams.width = 0; // Made by Weight
        }
      }else if(!width.isEmpty()) {
        // "auto" wraps content, "fill" matches the parent, and any other value goes through
        // getDPValue.
        if (width.equals ("auto")) {
          childParams.width=LinearLayout.LayoutParams.WRAP_CONTENT;
        } else if (width.equals ("fill")) {
          childParams.width=LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
          childParams.width = getDPValue (width);
        }
      }
    }
    //Component height can be set directly
    if (!pageComponent.getHeight ().isEmpty ()) {
      // Height takes the same keywords as width but no percentages.
      String height = pageComponent.getHeight ();
      if (!height.isEmpty()) {
        if (height.equals("auto")) {
          childParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
        } else if (height.equals("fill")) {
          childParams.height=LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
          childParams.height = getDPValue(height);
        }
      }
    }
    // Calculate padding
    Rect paddings = new Rect (0, 0, 0, 0);
    // Rect.offset adds its arguments to both opposite edges, so offsetting the empty rect by p
    // sets all four sides to p. Non-zero per-side values then replace single sides. Example:
    // padding 8 with paddingLeft 4 gives (4, 8, 8, 8). A per-side value of 0 leaves the uniform
    // value in place.
    if (pageComponent.getPadding () != 0)
      paddings.offset (pageComponent.getPadding (), pageComponent.getPadding ());
    if (pageComponent.getPaddingLeft () != 0)
      paddings.left = pageComponent.getPaddingLeft ();
    if (pageComponent.getPaddingRight () != 0)
      paddings.right = pageComponent.getPaddingRight ();
    if (pageComponent.getPaddingTop () != 0)
      paddings.top = pageComponent.getPaddingTop ();
    if (pageComponent.getPaddingBottom () != 0)
      paddings.bottom = pageComponent.getPaddingBottom ();
    //      Component Marigns Can be added any field view
    Rect margins = new Rect (0, 0, 0, 0);
    // Margins follow the same rule as padding: the uniform value first, then non-zero per-side
    // values.
    if (pageComponent.getMargin () != 0)
      margins.offset (pageComponent.getMargin (), pageComponent.getMargin ());
    if (pageComponent.getMarginLeft () != 0)
      margins.left = pageComponent.getMarginLeft ();
    if (pageComponent.getMarginTop () != 0)
      margins.top = pageComponent.getMarginTop ();
    if (pageComponent.getMarginRight () != 0)
      margins.right = pageComponent.getMarginRight ();
    if (pageComponent.getMarginBelow () != 0)
      margins.bottom = pageComponent.getMarginBelow ();
    // Component type 1 is text, 8 is button
    if (pageComponent.getCompType () == 1 && isRecordParsing) {
      if (!((ZCPageText) pageComponent).getTxtSize ().isEmpty ()) {
        int txtSize = getTextSizeFromFontString ( ((ZCPageText) pageComponent).getTxtSize ());
        (  (CustomTextView) toReturn ).setTextSize (txtSize);
      }
    }
    // Text colour is likewise applied only while record parsing.
    if (pageComponent.getCompType () == 1 && isRecordParsing && (!((ZCPageText) pageComponent).getTxtColor ().isEmpty ())) {
        ((CustomTextView) toReturn).setTextColor(getColorValueToSet(((ZCPageText) pageComponent).getTxtColor()));
    }
    // Text alignment applies in every mode and sets the text view's own gravity; values other than
    // center, left or right change nothing.
    if (pageComponent.getCompType () == 1 && (!((ZCPageText) pageComponent).getTxtAlignment ().isEmpty ())) {
      String txtAlign = ((ZCPageText) pageComponent).getTxtAlignment ();
      if (txtAlign.equals ( "center" )) {
        ((TextView) toReturn).setGravity (Gravity.CENTER);
      } else if (txtAlign.equals ("left")) {
        ((TextView) toReturn).setGravity (Gravity.LEFT);
      } else if (txtAlign.equals("right")) {
        ((TextView) toReturn).setGravity (Gravity.RIGHT);
      }

    }

    // Corner Radius Can be set for the custom views
    if (!pageComponent.getCornerRadius ().isEmpty ()) {
      String radius = pageComponent.getCornerRadius ();
      if (toReturn instanceof CustomRelativeLayout) {
        ((CustomRelativeLayout) toReturn).setCornerRadius (getDPValue (radius));
      } else if (toReturn instanceof CustomImageView) {
        ((CustomImageView) toReturn).setCornerRadius (getDPValue (radius));
      } else if (toReturn instanceof CustomTextView) {
        ((CustomTextView) toReturn).setCornerRadius (getDPValue (radius));
      } else if(toReturn instanceof  CustomLinearLayout){
        ((CustomLinearLayout) toReturn).setCornerRadius (getDPValue (radius));
      } else if(toReturn instanceof CustomFrameLayout){
        ((CustomFrameLayout) toReturn).setCornerRadius (getDPValue (radius));
      }

    }
    //Background Color can be set directly
    if (!pageComponent.getBgColor ().isEmpty ()) {
      toReturn.setBackgroundColor (getColorValueToSet (pageComponent.getBgColor ()));
    }
    if (!pageComponent.getMinHeight ().isEmpty ()) {
      toReturn.setMinimumHeight (getDPValue (pageComponent.getMinHeight ()));
    }
    // Set TextStyle
    if (pageComponent.getCompType () == 1 && isRecordParsing || pageComponent.getCompType () == 8) {
      if (pageComponent.getCompType () == 8) {
        Typeface typeface=TypefaceManager.getInstance().getTypeface(act, ((ZCPageButton) pageComponent).getTextStyle ());
        ( (Button) toReturn ).setTypeface (typeface);
      } else if (pageComponent.getCompType () == 1) {
        Typeface typeface=TypefaceManager.getInstance().getTypeface(act, ((ZCPageText) pageComponent).getTextStyle());
        ( (TextView) toReturn ).setTypeface (typeface);
      }
    }
      // Line limits apply to text outside record parsing or during record listing, and truncate
      // with an ellipsis at the end. A non-numeric value makes Integer.parseInt throw
      // NumberFormatException.
      if (pageComponent.getCompType () == 1&&!((ZCPageText) pageComponent).getNumOfLines ().isEmpty ()&&(!isRecordParsing||isRecordListing)) {
        String numLines = ((ZCPageText) pageComponent).getNumOfLines ();
        int numOfLines = Integer.parseInt (numLines);
        ((TextView) toReturn).setMaxLines (numOfLines);
        ((TextView) toReturn).setEllipsize(TextUtils.TruncateAt.END);
      }
      // Applying the above ALignment Stuff Based on Parent Alignment
      if (toReturn!=null) {

      // Set Padding for all views
        toReturn.setPadding (paddings.left, paddings.top, paddings.right, paddings.bottom);
      // If Parent for that Row or Column Having Orientation
        if (childParams instanceof LinearLayout.LayoutParams) {
          ((LinearLayout.LayoutParams) childParams).setMargins (margins.left, margins.top, margins.right, margins.bottom); // (left, top, right, bottom)
          // Child gravity depends on the parent's orientation. In a vertical parent only the
          // horizontal alignment counts (center, left, right). In any other orientation only the
          // vertical alignment counts: top, bottom, or middle, which maps to CENTER. Image
          // components are left out of this child gravity.
          if  (parentComponent instanceof ZCPageLinearLayout && !(pageComponent instanceof ZCPageImage)) {
            if (((ZCPageLinearLayout) parentComponent).getOrientation () == LinearLayout.VERTICAL) {
              String hAlign = pageComponent.getHAlignment ();
              if (hAlign.equals ("center")) {
                ((LinearLayout.LayoutParams) childParams).gravity = Gravity.CENTER;
              } else if (hAlign.equals ("left")) {
                ((LinearLayout.LayoutParams) childParams).gravity = Gravity.LEFT;
              } else if (hAlign.equals ("right")) {
                ((LinearLayout.LayoutParams) childParams).gravity = Gravity.RIGHT;
              }
            } else {
              String vAlign = pageComponent.getVAlignment ();
              if (vAlign.equals ("top")) {
                ((LinearLayout.LayoutParams) childParams).gravity = Gravity.TOP;
              } else if (vAlign.equals ("bottom")) {
                ((LinearLayout.LayoutParams) childParams).gravity = Gravity.BOTTOM;
              } else if (vAlign.equals ("middle")) {
                ((LinearLayout.LayoutParams) childParams).gravity = Gravity.CENTER;
              }
            }

          }
        }

      // Image containers align their content through their own gravity. The horizontal alignment
      // goes through the helper first and then the vertical one.
      if (pageComponent instanceof ZCPageLinearLayout && ((ZCPageLinearLayout) pageComponent).isImageContainer()) {
        setAlignmentForLinearLayout(pageComponent.getHAlignment(), (LinearLayout) toReturn);
        setAlignmentForLinearLayout(pageComponent.getVAlignment(), (LinearLayout) toReturn);
      }

      // Setting the params last means the parent sees the weight, size, margins and gravity
      // computed above.
      toReturn.setLayoutParams (childParams);
    }

    return toReturn;
  }

}
