/*
 * Wraps a URL value (href, title, text) for a form field, tracks whether edits change it, and
 * renders it as an HTML anchor. setValue and the per-part setters compare old and new parts with
 * MediaUtils2.areEqual and mark the element modified only on a difference, except while
 * initializing, when the value is stored silently. toHtml picks one of four anchor shapes from the
 * field's title and link-name requirements, escaping every interpolated part.
 */
package unnamed;

import java.util.Objects;

public final class LinkElement extends FieldValue2 {

  public UrlFieldValue data;

  public LinkElement(final FormField field, final UrlFieldValue value) {
    super(field);
    this.data = value;
    IdGenerator.randomUuid();

  }

  public LinkElement(final FormField field, final String ref,
                     final String title, final String text) {
    this(field, new UrlFieldValue(ref, title, text));
  }

  @Override
  public final String describeValue() {
    return String.valueOf(this.data);
  }

  @Override
  public final FieldValue2 copy() {
    // The parts are copied into a fresh UrlFieldValue, so the copy never shares the mutable value
    // object, and a null value becomes an empty one; hidden and calculated state come from the
    // field, not from this element.
    final LinkElement result = new LinkElement(this.field,
        (this.data != null)
            ? new UrlFieldValue(this.data.href,
            this.data.title, this.data.text)
            : new UrlFieldValue()
    );
    result.hidden = this.field.hidden;
    result.setCalculated(this.field.isCalculated());
    return result;
  }

  @Override
  public final FieldData getValue() {
    return this.data;
  }

  @Override
  public final void notifyChanged() {
    ListUtils4.dispatchChange(this);
  }

  @Override
  public final void setData(final FieldData data) {

    this.setValue((UrlFieldValue) data);
  }

  public final void setValue(final UrlFieldValue value) {
    if (this.initializing) {
      this.data = value;
      if (value != null) {
        IdGenerator.randomUuid();
      }
      return;
    }

    // Null-to-value and value-to-null transitions always count as changes; when both are null the
    // modified flag is left untouched.
    if (this.data == null && value != null) {
      setModified(true);

    } else if (this.data != null && value == null) {
      setModified(true);
    } else if (this.data != null) {
      // With both values present, modified is set to the comparison result, so assigning an equal
      // value clears it: same href, title and text gives setModified(false).
      final boolean dataChanged = !MediaUtils2.areEqual(this.data.href, value.href) ||
          !MediaUtils2.areEqual(this.data.title, value.title) ||
          !MediaUtils2.areEqual(this.data.text, value.text);

      setModified(dataChanged);
    }

    this.data = value;
  }

  public final String getHref() {
    return (this.data != null && this.data.href != null) ? this.data.href : "";
  }

  public final String getText() {
    return (this.data != null && this.data.text != null) ? this.data.text : "";
  }

  public final String getTitle() {
    return (this.data != null && this.data.title != null) ? this.data.title : "";
  }

  public final void setHref(final String ref) {
    Objects.requireNonNull(ref);

    // A missing value is first replaced by an empty one through setValue, which itself marks the
    // element modified outside initialization.
    if (this.data == null) {
      this.setValue(new UrlFieldValue());
    }
    if (!MediaUtils2.areEqual(this.data.href, ref)) {
      setModified(true);
    }
    // The part is changed in place on the held object, so the value returned by getValue reflects
    // it too.
    this.data.href = ref;
  }

  public final void setText(final String text) {
    Objects.requireNonNull(text);

    if (this.data == null) {
      this.setValue(new UrlFieldValue());
    }

    if (!MediaUtils2.areEqual(this.data.text, text)) {
      setModified(true);
    }
    this.data.text = text;
  }

  public final void setTitle(final String title) {
    Objects.requireNonNull(title);

    if (this.data == null) {
      this.setValue(new UrlFieldValue());
    }
    if (!MediaUtils2.areEqual(this.data.title, title)) {
      setModified(true);

    }
    this.data.title = title;
  }

  public final String toHtml() {

    if (this.data == null) {
      return "";
    }
    // When both title and link name are required, the anchor carries href, title and text whenever
    // any of the three is non-empty.
    if (this.field.urlTitleRequired

        &&

        this.field.urlLinkNameRequired) {

      if (this.data.href.length() > 0 || this.data.title.length() > 0 ||
          this.data.text.length() > 0) {
        return TextJoin.join(
            StringConcat.concat(
                "<a href=\"",
                escapeHtml(this.data.href),
                "\" title=\"",
                escapeHtml(this.data.title),
                "\" target=\"_blank\">"),
            escapeHtml(this.data.text),
            "</a>");
      } else {
        return "";
      }

    } else if (this.field.urlTitleRequired) {

      // With only the title required, the escaped href doubles as the visible link text.
      if (this.data.href.length() > 0 || this.data.title.length() > 0) {
        String href = escapeHtml(this.data.href);
        return TextJoin.join(
            StringConcat.concat(
                "<a href=\"",
                href,
                "\" title=\"", escapeHtml(this.data.title), "\" target=\"_blank\">"),
            href, "</a>");
      } else {
        return "";
      }

    } else if (this.field.urlLinkNameRequired) {
      // With only the link name required, there is no title attribute, and the anchor is rendered
      // if href or text is non-empty.
      if (this.data.href.length() > 0 || this.data.text.length() > 0) {
        return StringFormatter.concat(
            "<a href=\"", escapeHtml(this.data.href), "\" target=\"_blank\">",
            escapeHtml(this.data.text), "</a>");
      } else {
        return "";
      }

    } else {

      // With neither required, an empty anchor holds only the href, e.g. href x gives <a href="x"
      // target="_blank"></a>.
      if (this.data.href.length() > 0) {

        return StringFormatter.concat(
            "<a href=\"", escapeHtml(this.data.href), "\" target=\"_blank\"></a>");
      } else {
        return "";
      }
    }
  }

  /**
   * Escapes the five HTML-special characters, so values are safe inside double-quoted attributes
   * and element text. Example: a"b becomes a&quot;b.
   */
  private static String escapeHtml(final String value) {
    final StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      final char c = value.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
