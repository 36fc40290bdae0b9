package unnamed;

import java.util.ArrayList;

/**
 * Mutable holder that starts disabled, with an empty label and an empty list. A copy of
 * com.zoho.creator.framework.model.components.form.ChoiceListResponse, whose isSaturated,
 * optionsDigest and choices these fields hold.
 */
public final class ChoiceListResponse {
    public boolean enabled;
    public String label = "";
    public ArrayList items = new ArrayList();
}
