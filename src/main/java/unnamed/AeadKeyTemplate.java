/*
 * Enum whose single constant stores a fixed template name and, through getKeyTemplate, looks that
 * name up with CreatorUtils; the lookup may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public enum AeadKeyTemplate {
    AES256_SIV;

    private final String mDeterministicAeadKeyTemplateName;

    AeadKeyTemplate() {
        mDeterministicAeadKeyTemplateName = "AES256_SIV";
    }

    public final KeyTemplateInfo getKeyTemplate()
            throws GeneralSecurityException {
        return CreatorUtils.getKeyTemplate(mDeterministicAeadKeyTemplateName);
    }
}
