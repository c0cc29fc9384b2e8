/*
 * Adds to BaseView a public copy of the device listener, so subclasses can call it directly.
 */
package unnamed;

import android.content.Context;

public abstract class BaseCallbackView extends BaseView {

   public BluetoothDeviceListener callback;

   public BaseCallbackView(Context context) {
      super(context);
   }

   @Override
   public void setCallback(BluetoothDeviceListener callback) {
      super.setCallback(callback);
      this.callback = callback;
   }
}
