/*
 * Binds one named request value to a request builder, in a way chosen by mode: 0 adds a form
 * field, 1 adds a header and any other mode adds a query parameter. The value becomes text through
 * toString and is skipped when it or its text is null. The encoded flag is passed through to each
 * target.
 */
package unnamed;

import java.util.Objects;

import okhttp3.FormBody;

public final class FormFieldPart extends ComposeHelpers2 {

    /**
     * Chooses the target in bindHolder: 0 for the form body, 1 for a header, anything else for the
     * query string.
     */
    public final int mode;

    public final String name;

    public final AutomationIds converter;

    public final boolean encoded;

    @Override
    public final void bindHolder(RequestBuilder holder, Object value) {
        String stringValue;
        switch (mode) {
            case 0:
                if (value != null) {
                    stringValue = value.toString();
                    if (stringValue != null) {
                        FormBody.Builder formBuilder = holder.formBuilder;
                        if (encoded) {
                            // addEncoded takes the name and value as already percent-encoded,
                            // while add encodes them itself.
                            formBuilder.addEncoded(name, stringValue);
                        } else {
                            formBuilder.add(name, stringValue);
                        }
                    }
                }
                break;

            case 1:
                if (value != null) {
                    stringValue = value.toString();
                    if (stringValue != null) {
                        holder.addHeader(name, stringValue, encoded);
                    }
                }
                break;

            default:
                if (value != null) {
                    stringValue = value.toString();
                    if (stringValue != null) {
                        holder.addQueryParam(name, stringValue, encoded);
                    }
                }
        }
    }

    /**
     * Every mode sets the same fields: the name must not be null, and the converter is the shared
     * AutomationIds instance whatever the mode.
     */
    public FormFieldPart(int mode, String name, boolean encoded) {
        this.mode = mode;
        switch (mode) {
            case 1: {
                AutomationIds converter = AutomationIds.INSTANCE;
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.converter = converter;
                this.encoded = encoded;
                break;
            }
            case 2: {
                AutomationIds converter = AutomationIds.INSTANCE;
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.converter = converter;
                this.encoded = encoded;
                break;
            }
            default: {
                AutomationIds converter = AutomationIds.INSTANCE;
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.converter = converter;
                this.encoded = encoded;
            }
        }
    }

}
