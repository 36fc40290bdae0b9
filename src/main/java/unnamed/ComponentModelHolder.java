package unnamed;

import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ZCComponentUIModelHolder;

/**
 * What a component screen's session carries besides the component (ZCComponentSessionInfo's UI
 * model holder): the form to open as a template, when the screen opens a form prefilled from one.
 */
public final class ComponentModelHolder implements ZCComponentUIModelHolder {
    public ZCForm formTemplate;
}
