/*
 * Android IInterface callback that receives a single ResultData through onResult.
 */
package unnamed;

import android.os.IInterface;

public interface ResultListener2 extends IInterface {
  void onResult(ResultData result);
}
