/*
 * Request body that encodes its text once, at construction, using the content type's charset or a
 * default when the type names none. The content length is the encoded byte count, not the
 * character count. The body has no content range, and toString shows the type and the text cut to
 * 30.
 */
package unnamed;

import java.nio.charset.Charset;

public final class TextBody extends BinaryContent {
    public final String text;
    public final Dispatcher2 contentType;
    public final byte[] bytes;

    public TextBody(String text, Dispatcher2 contentType) {
        text.getClass();
        contentType.getClass();
        this.text = text;
        this.contentType = contentType;
        Charset charset = ContentTypes.charsetOf(contentType);
        this.bytes = ActionChipBuilder.encode(text, charset == null ? DefaultCharsets.DEFAULT : charset);
    }

    @Override
    public final Long getContentLength() {
        return (long) bytes.length;
    }

    @Override
    public final Dispatcher2 getContentType() {
        return this.contentType;
    }

    @Override
    public final HttpMethod2 getContentRange() {
        return null;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }

    @Override
    public final String toString() {
        return "TextContent[" + this.contentType + "] \"" + StringUtils.truncate(30, this.text) + "\"";
    }
}
