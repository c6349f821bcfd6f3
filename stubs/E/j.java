// Stand-in for two R8-merged library classes both named E.j: lifecycle's ViewModelProvider (get(key, modelClass) = o), read by the ViewModelLazy copy in app/export/DataExporter.kt, and emoji2's MetadataRepo(typeface, metadata list), read by kind 7 of app/notes/DispatchRunnable.java.
package E;

import android.graphics.Typeface;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.reflect.KClass;

public class j {
    private ViewModelProvider provider;
    public Typeface typeface;
    public Object metadataList;

    public j(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        this.provider = new ViewModelProvider(store, factory, extras);
    }

    /**
     * Only stores both values, while emoji2's MetadataRepo also builds its emoji lookup tree from
     * the list.
     */
    public j(Typeface typeface, Object metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
    }

    @SuppressWarnings("unchecked")
    public Object o(KClass<?> modelClass, String key) {
        return provider.get(key, (KClass<ViewModel>) modelClass);
    }
}
