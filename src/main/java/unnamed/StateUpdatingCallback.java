/*
 * Callback adapter whose kind picks how the argument is handled: most kinds write a value derived
 * from it into the shared state and then forward to onResult. Writing state first means onResult
 * sees the updated state. Kind 5 only reads the state, as a text layout, and forwards the
 * character offset under a pointer position. Every kind returns UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.zcmaps.ZMapCameraState;

public final class StateUpdatingCallback implements UnaryFunction {
   public final int kind;
   public final UnaryFunction onResult;
   public final MutableState state;
   
   public StateUpdatingCallback(UnaryFunction callback, MutableState state, int i) {
      this.kind = i;
      this.onResult = callback;
      this.state = state;
   }
   
   /**
    * Same fields as the other constructor, taken in the opposite order.
    */
   public StateUpdatingCallback(MutableState state, UnaryFunction callback, int i) {
      this.kind = i;
      this.state = state;
      this.onResult = callback;
   }

   public final Object invoke(Object obj) {
      switch(this.kind) {
      case 0:
         String updateOfUserName = (String)obj;
         // getClass serves as a null check, so a null name throws before the state changes.
         updateOfUserName.getClass();
         this.state.setValue(Boolean.FALSE);
         this.onResult.invoke(updateOfUserName);
         return UnitValue.INSTANCE;
      case 1: {
          ZMapCameraState cameraState = (ZMapCameraState)obj;
          cameraState.getClass();
          // Kinds 1 and 2 behave the same: both store the camera zoom and forward the whole camera
          // state.
          this.state.setValue(cameraState.zoom);
          this.onResult.invoke(cameraState);
          return UnitValue.INSTANCE;
      }
      case 2: {
          ZMapCameraState cameraState = (ZMapCameraState)obj;
          cameraState.getClass();
          this.state.setValue(cameraState.zoom);
          this.onResult.invoke(cameraState);
          return UnitValue.INSTANCE;
      }
      case 3:
          obj.getClass();
          this.state.setValue(Boolean.FALSE);

          this.onResult.invoke(obj);
          return UnitValue.INSTANCE;
      case 4:
         // Kind 4 has no null check; a null argument is stored and forwarded as is.
         this.state.setValue(obj);
         this.onResult.invoke(obj);
         return UnitValue.INSTANCE;
      case 5:
         PointerPosition it = (PointerPosition)obj;
         // Without a stored layout, nothing is forwarded.
         TextLayoutInfo info = (TextLayoutInfo)this.state.getValue();
         if (info != null) {
            long position = it.position;
            this.onResult.invoke(info.layout.offsetAt(position));
         }
         return UnitValue.INSTANCE;
      case 6:
         Event event = (Event)obj;
         event.getClass();
         this.state.setValue(event);
         // The whole event is stored, but only its item's value is forwarded.
         this.onResult.invoke(event.item.value);
         return UnitValue.INSTANCE;
      default:
         String text = (String)obj;
         text.getClass();
         this.state.setValue(text);
         this.onResult.invoke(text);
         return UnitValue.INSTANCE;
      }
   }
}
