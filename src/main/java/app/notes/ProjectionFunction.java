/*
 * A Function1 whose selector, fixed at construction, picks one of 29 numbered, unrelated
 * projections or a default. They read TextSource fields, test single characters, format epoch
 * milliseconds as short dates, follow Context, View and navigation links, build ViewModels from
 * CreationExtras and assemble JSON-related pieces. Each case casts value to the type it expects,
 * so a mismatched argument throws ClassCastException. Most cases reject null through Intrinsics
 * checks, and primitive results come back boxed.
 */
package app.notes;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.Editable;
import android.view.View;
import android.view.ViewParent;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.Map;

import items.ContentItem;
import items.EditorItem;
import items.TextSource;
import items.TitleItem;
import app.model.EntryRow;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavControllerViewModel;
import androidx.navigation.fragment.FragmentNavigator;

public final class ProjectionFunction implements Function1 {
    /**
     * Any value outside 0 to 28 falls through to the default projection after the switch.
     */
    public final int selector;

    public ProjectionFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object value) {
        switch(this.selector) {
            // Cases 0 and 3 are identical; both return the item's checked value.
            case 0: {
                TextSource textSource = (TextSource) value;
                EntryRow entryRow = NoteEditorState.ENTRY_ROW;
                Intrinsics.checkNotNullParameter(textSource, "it");
                return textSource.checked;
            }
            case 1: {
                TextSource textSource = (TextSource) value;
                EntryRow entryRow = NoteEditorState.ENTRY_ROW;
                Intrinsics.checkNotNullParameter(textSource, "it");
                return textSource.actualPos;
            }
            case 2: {
                TextSource textSource = (TextSource) value;
                EntryRow entryRow = NoteEditorState.ENTRY_ROW;
                Intrinsics.checkNotNullParameter(textSource, "it");
                // Takes a String snapshot of the text, while case 4 returns the Editable itself,
                // which keeps changing as the text is edited. Both throw ClassCastException if
                // content.text is not an Editable.
                return ((Editable) textSource.content.text).toString();
            }
            case 3: {
                TextSource textSource = (TextSource) value;
                EntryRow entryRow = NoteEditorState.ENTRY_ROW;
                Intrinsics.checkNotNullParameter(textSource, "it");
                return textSource.checked;
            }
            case 4: {
                TextSource textSource = (TextSource) value;
                EntryRow entryRow = NoteEditorState.ENTRY_ROW;
                Intrinsics.checkNotNullParameter(textSource, "it");
                return (Editable) textSource.content.text;
            }
            case 5: {
                // Besides case 14, this is the only case that accepts null; it answers whether
                // value is null.
                boolean result = value == null;
                return result;
            }
            case 6: {
                ((Long) value).longValue();
                DateFormat dateFormat = DateFormat.getDateInstance(3);
                String string = dateFormat.format((Long) value);
                Intrinsics.checkNotNullExpressionValue(string, "format(...)");
                return (Object) string;
            }
            case 7: {
                // Cases 7 and 8 both test for the hyphen-minus character, code 45.
                boolean result = ((Character) value).charValue() == 45;
                return result;
            }
            case 8: {
                boolean result = ((Character) value).charValue() == 45;
                return result;
            }
            case 9: {
                // Matches the letter T in either case: 84 is 'T' and 116 is 't'.
                boolean result = ((Character) value).charValue() == 84 || ((Character) value).charValue() == 116;
                return result;
            }
            case 10: {
                // Cases 10 and 11 both test for a colon, code 58.
                boolean result = ((Character) value).charValue() == 58;
                return result;
            }
            case 11: {
                boolean result = ((Character) value).charValue() == 58;
                return result;
            }
            case 12: {
                // Because ':' directly follows '9', this accepts only the ASCII digits: '9' gives
                // true and ':' gives false.
                boolean result = '0' <= ((Character) value).charValue() && ((Character) value).charValue() < ':';
                return result;
            }
            case 13: {
                EditorItem item = (EditorItem) value;
                Intrinsics.checkNotNullParameter(item, "it");
                // Any other EditorItem gives false.
                return item instanceof TextSource || item instanceof ContentItem || item instanceof TitleItem;
            }
            case 14:
                // Returns null rather than throwing when value is not a CoroutineDispatcher.
                return value instanceof kotlinx.coroutines.CoroutineDispatcher ? (kotlinx.coroutines.CoroutineDispatcher) value : null;

            case 15: {
                ((Long) value).longValue();
                DateFormat dateFormat = DateFormat.getDateInstance(3);
                String string = dateFormat.format((Long) value);
                Intrinsics.checkNotNullExpressionValue(string, "format(...)");
                return (Object) string;
            }
            case 16: {
                S2.a_2 builder = (S2.a_2) value;
                Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");

                // Registers five named elements on the builder in this order, each wrapping a new
                // I0.c_2 built with 2 to 6 in turn. The case runs for these side effects only, so
                // it returns Unit.
                S2.a_2.a(builder, "JsonPrimitive", new V2.n_2(new I0.c_2(2)));
                S2.a_2.a(builder, "JsonNull", new V2.n_2(new I0.c_2(3)));
                S2.a_2.a(builder, "JsonLiteral", new V2.n_2(new I0.c_2(4)));
                S2.a_2.a(builder, "JsonObject", new V2.n_2(new I0.c_2(5)));
                S2.a_2.a(builder, "JsonArray", new V2.n_2(new I0.c_2(6)));

                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                Map.Entry entry = (Map.Entry) value;
                Intrinsics.checkNotNullParameter(entry, "<destruct>");
                String string = (String) entry.getKey();
                kotlinx.serialization.json.JsonElement element = (kotlinx.serialization.json.JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                // W2.w_2.a writes the key first, and then a colon and the element's toString
                // follow with no spaces.
                W2.w_2.a(sb, string);
                sb.append(':');
                sb.append(element);
                return (Object) sb.toString();
            }
            case 18: {
                Context context = (Context) value;
                Intrinsics.checkNotNullParameter(context, "it");
                // Removes one wrapper layer; a Context that is not a ContextWrapper gives null.
                // Cases 18 and 19 are identical.
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            }
            case 19: {
                Context context = (Context) value;
                Intrinsics.checkNotNullParameter(context, "it");
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            }
            case 20: {
                CreationExtras creationExtras = (CreationExtras) value;
                Intrinsics.checkNotNullParameter(creationExtras, "$this$initializer");
                // The creation extras are not read; each call builds a new NavControllerViewModel.
                return (Object) new NavControllerViewModel();
            }
            case 21: {
                p0.x_2 x = (p0.x_2) value;
                Intrinsics.checkNotNullParameter(x, "it");
                // Returns the d link unchanged, which may be null.
                return x.d;
            }
            case 22: {
                p0.x_2 x = (p0.x_2) value;
                Intrinsics.checkNotNullParameter(x, "it");

                // Only a z_2 yields a value, namely g applied to its own h.a_3; any other x_2
                // gives null.
                if (x instanceof p0.z_2) {
                    p0.z_2 z2 = (p0.z_2) x;
                    return z2.g(z2.h.a_3);
                }

                return null;
            }
            case 23: {
                View view = (View) value;
                Intrinsics.checkNotNullParameter(view, "it");
                ViewParent viewParent = view.getParent();
                // A parent that is a ViewParent but not a View, as at the top of a view hierarchy,
                // gives null.
                return viewParent instanceof View ? (View) viewParent : null;
            }
            case 24: {
                View view = (View) value;
                Intrinsics.checkNotNullParameter(view, "it");
                // The tag may hold the NavController directly or inside a WeakReference. A cleared
                // reference gives null, and so does any other kind of tag.
                Object object = view.getTag(R.id.nav_controller_view_tag);
                return object instanceof WeakReference ? (androidx.navigation.NavController) ((WeakReference) object).get() : (object instanceof androidx.navigation.NavController ? (androidx.navigation.NavController) object : null);
            }
            case 25: {
                CreationExtras creationExtras = (CreationExtras) value;
                Intrinsics.checkNotNullParameter(creationExtras, "$this$initializer");
                // As in case 20, the extras are not read, and each call builds a new instance.
                return (Object) new FragmentNavigator.ClearEntryStateViewModel();
            }
            case 26: {
                CreationExtras creationExtras = (CreationExtras) value;
                Intrinsics.checkNotNullParameter(creationExtras, "$this$initializer");
                // Unlike cases 20 and 25, this case reads the extras and turns them into the
                // SavedStateHandle passed to the new s0.b_2.
                return (Object) new s0.b_2(SavedStateHandleSupport.createSavedStateHandle(creationExtras));
            }
            case 27: {
                p0.x_2 x = (p0.x_2) value;
                Intrinsics.checkNotNullParameter(x, "destination");
                // Cases 27 and 28 return d only when it is non-null and its h.a_3 equals x.c.a.
                // For example, 5 against 5 returns d, while 5 against 6 returns null.
                p0.z_2 z2 = x.d;
                boolean result = false;

                if (z2 != null && z2.h.a_3 == x.c.a) {
                    result = true;
                }

                return (Object) (result ? z2 : null);
            }
            case 28: {
                p0.x_2 x = (p0.x_2) value;
                Intrinsics.checkNotNullParameter(x, "destination");
                p0.z_2 z2 = x.d;
                boolean result = false;

                if (z2 != null && z2.h.a_3 == x.c.a) {
                    result = true;
                }

                return (Object) (result ? z2 : null);
            }
        }
        // This default runs for every selector the switch does not handle; it reads value as a
        // p0.x_2 and returns its c.a.
        p0.x_2 x = (p0.x_2) value;
        Intrinsics.checkNotNullParameter(x, "it");
        return x.c.a;
    }
}
