package unnamed;

import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue;

/**
 * Location callbacks of the address field: show the location icon, show the loader while the
 * address is resolved, and show the resolved latitude and longitude.
 */
public interface FieldViewCallbacks {

  void showLocationIcon();

  void showLoader();

  void updateLatLng(AddressRecordValue addressValue, ZCField zcField);
}
