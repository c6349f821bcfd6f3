// Stand-in for emoji2's package-private EmojiEditableFactory (sInstance = instance, INSTANCE_LOCK = lock, sWatcherClass = watcherClass), read by the EmojiEditTextHelper copy (kind 15) in app/util/MultiHolder.java.
package textwatch;

import android.text.Editable;

/**
 * Inherits Editable.Factory's newEditable, so it makes no watcher-aware builder.
 */
public class EditableFactoryImpl extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile EditableFactoryImpl instance;
    public static Class<?> watcherClass;
}
