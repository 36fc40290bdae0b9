/*
 * Adds emoji handling to an EditText. The constructor registers a text watcher, wraps it together
 * with the EditText in a holder chain, and installs a shared editable factory that is created once
 * for the whole process under a lock. The other methods go through that chain: they wrap key
 * listeners and input connections at most once, and they switch the watcher on or off, either
 * directly or from the emojiCompatEnabled style attribute. When emoji handling is switched on, the
 * watcher re-runs its setup for the current load state.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.R;

public final class EmojiTextHelper {
   public final EditText editText;
   /**
    * Its delegate is always the ClipboardHolder built in the constructor, which the other methods
    * cast back to reach the EditText and the watcher.
    */
   public final ConfigHolder helper;

   public EmojiTextHelper(EditText editText) {
      this.editText = editText;
      ConfigHolder config = new ConfigHolder();
      ClipboardHolder holder = new ClipboardHolder();
      holder.editText = editText;
      EmojiInputWatcher watcher = new EmojiInputWatcher(editText);
      holder.watcher = watcher;
      editText.addTextChangedListener(watcher);
      // lazily create the shared editable factory
      if (EditableFactory.instance == null) {
         Object lock = EditableFactory.lock;
         synchronized (lock) {
            if (EditableFactory.instance == null) {
               EditableFactory factory = new EditableFactory();
               try {
                  // Looks up the platform class without initialising it; any failure is ignored,
                  // and the factory is still published.
                  EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactory.class.getClassLoader());
               } catch (Throwable ignored) {
               }

               EditableFactory.instance = factory;
            }
         }
      }

      editText.setEditableFactory(EditableFactory.instance);
      config.delegate = holder;
      this.helper = config;
   }

   public final KeyListener wrapKeyListener(KeyListener listener) {
      // Number key listeners and listeners that are already wrapped are returned as they are, null
      // stays null, and any other listener is wrapped once.
      if (!(listener instanceof NumberKeyListener)) {
         ((ClipboardHolder)this.helper.delegate).getClass();
         if (listener instanceof KeyListenerWrapper) {
            return listener;
         } else if (listener == null) {
            return null;
         } else {
            return (KeyListener)(listener instanceof NumberKeyListener ? listener : new KeyListenerWrapper(listener));
         }
      } else {
         return listener;
      }
   }

   public final void readEmojiAttributes(AttributeSet attrs, int defStyleAttr) {
      TypedArray attributes = this.editText.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyleAttr, 0);

      boolean enabled;
      try {
         if (attributes.hasValue(R.styleable.AppCompatTextView_emojiCompatEnabled)) {
            enabled = attributes.getBoolean(R.styleable.AppCompatTextView_emojiCompatEnabled, true);
         } else {
            // If the attribute is missing, emoji handling defaults to enabled.
            enabled = true;
         }
      } finally {
         // The TypedArray is recycled in finally, so it is released even if reading the attribute
         // throws.
         attributes.recycle();
      }

      this.setEmojiEnabled(enabled);
   }

   public final EmojiAwareInputConnection createInputConnection(InputConnection connection, EditorInfo outAttrs) {
      ConfigHolder holder = this.helper;
      InputConnection result;
      // A null connection gives null, and an existing EmojiAwareInputConnection is returned as it
      // is, so connections are never wrapped twice.
      if (connection == null) {
         holder.getClass();
         result = null;
      } else {
         ClipboardHolder delegate = (ClipboardHolder)holder.delegate;
         delegate.getClass();
         if (!(connection instanceof EmojiAwareInputConnection)) {
            result = new EmojiAwareInputConnection(outAttrs, connection, (EditText)delegate.editText);
         } else {
            result = connection;
         }
      }

      return (EmojiAwareInputConnection)result;
   }

   public final void setEmojiEnabled(boolean enabled) {
      EmojiInputWatcher watcher = (EmojiInputWatcher)((ClipboardHolder)this.helper.delegate).watcher;
      // Does nothing when the requested state already matches the watcher's flag.
      if (watcher.enabled != enabled) {
         // If the watcher has an init callback, it is removed from the shared support's list under
         // that object's write lock, so concurrent readers never see the list while it is
         // changing.
         if (watcher.initCallback != null) {
            EmojiSupport support = EmojiSupport.get();
            EmojiInitCallback callback = watcher.initCallback;
            support.getClass();
            ColorResources.checkNotNull(callback, "initCallback cannot be null");
            support.readWriteLock.writeLock().lock();

            try {
               support.initCallbacks.remove(callback);
            } finally {
               support.readWriteLock.writeLock().unlock();
            }
         }

         watcher.enabled = enabled;
         if (enabled) {
            // Only enabling triggers setup; disabling just clears the flag.
            EmojiInputWatcher.setupEditText(watcher.editText, EmojiSupport.get().getLoadState());
         }

      }
   }
}
