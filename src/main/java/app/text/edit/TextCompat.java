/*
 * Collects static helpers for text editing and the framework classes around it: version fallbacks
 * for drawables, system services, colors and permissions, content-based Bundle equality and
 * hashing, argument checks, and text routines that find query matches, cut leading context before
 * highlights, style highlight spans and reduce an edit to its changed span. Several compat methods
 * delegate to ApiLevel23Helper on API 23 and later and otherwise use older framework calls or
 * reflection, caching reflected methods in static fields. The instance side concerns fonts:
 * subclasses implement family and style loading, while shared methods pick the nearest style and
 * build typefaces through a temporary cache file. The text helpers' types fit together:
 * findMatches yields end-exclusive ranges, ellipsizeAroundHighlights shifts them when it shortens
 * the text, and buildHighlightedText turns the result into spans.
 */
package app.text.edit;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

import items.TextSource;

import app.notification.NotificationChecks;
import app.notification.NotificationContext;

import app.history.TextChange;

import app.res.ColorStateListApi23;
import app.res.ColorStateListCache;
import app.res.ColorStateListCacheEntry;
import app.res.ColorStateListParser;
import app.res.FontInfo;
import app.res.ResourcesKey;

import app.font.FontStyle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import app.context.*;
import app.notes.TextDocument;
import app.notes.TextReader;
import app.notes.TextSourceReader;
import app.sync.HighlightedText;

import app.database.DatabaseRef;

import app.range.TextRange;
import app.range.TextRangeHolder;

import kotlin.text.StringsKt;

import app.sqlite.SqliteConnection;
import app.sqlite.SqliteStatement;

import app.content.ApiLevel23Helper;
import app.content.SystemServiceNames;

import app.wrapper.DatabaseWrapper;

import androidx.core.graphics.drawable.TintAwareDrawable;
import app.drawable.WrappedDrawable;
import app.drawable.WrappedDrawableHost;

import app.bundle.BundleApi34Helper;

import app.util.FontFiles;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

import app.collections.ArrayOps;
import kotlin.collections.CollectionsKt;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.function.ToStringFunction;

import kotlin.jvm.internal.Intrinsics;
import app.internal.JavaClassRef;

/**
 * Abstract only for the two font-loading methods near the end; every other member has a body, and
 * most are static.
 */
public abstract class TextCompat {
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_STYLE = 0;
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_OFFSET = 0;
    public static final int DEFAULT_COUNT = 0;
    /**
     * Reflected Drawable.setLayoutDirection(int), looked up once while its Fetched flag is false;
     * reset to null after a failed invoke while the flag stays true, so later calls below API 23
     * return false without retrying the lookup.
     */
    public static Method mSetLayoutDirectionMethod;
    public static boolean mSetLayoutDirectionMethodFetched;
    /**
     * Same scheme for getLayoutDirection(): once it is null with the flag set, calls below API 23
     * return 0.
     */
    public static Method mGetLayoutDirectionMethod;
    public static boolean mGetLayoutDirectionMethodFetched;
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_TYPE = 0;
    public static final int DEFAULT_LEVEL = 0;
    public static final int DEFAULT_POSITION = 0;
    public static final int DEFAULT_VALUE = 0;

    public TextCompat() {
        new ConcurrentHashMap();
    }

    /**
     * Below API 23 the direction comes from the reflected getter, and 0 is returned when the
     * method cannot be found or a call throws.
     */
    public static int getLayoutDirectionCompat(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 23) {
            return ApiLevel23Helper.getLayoutDirection(drawable);
        }
        if (!mGetLayoutDirectionMethodFetched) {
            try {
                Method declaredMethod = Drawable.class.getDeclaredMethod("getLayoutDirection", new Class[0]);
                mGetLayoutDirectionMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("DrawableCompat", "Failed to retrieve getLayoutDirection() method", e);
            }
            // Set even when the lookup failed, so a missing method costs one lookup in total
            // rather than one per call.
            mGetLayoutDirectionMethodFetched = true;
        }
        Method method = mGetLayoutDirectionMethod;
        if (method != null) {
            try {
                return ((Integer) method.invoke(drawable, new Object[0])).intValue();
            } catch (Exception e2) {
                Log.i("DrawableCompat", "Failed to invoke getLayoutDirection() via reflection", e2);
                mGetLayoutDirectionMethod = null;
            }
        }
        return 0;
    }

    /**
     * Reads a parcelable list under the key, using the class-aware read on API 34 and later and
     * the untyped read below; a missing entry and a stored null both go to
     * FontFiles.throwMissingKey.
     */
    public static final ArrayList getParcelableArrayListCompat(String str, Bundle bundle) {
        Intrinsics.checkNotNullParameter(str, "key");
        Class klass = NavUtils.toJavaClass(JavaClassRef.toKotlinClass(Bundle.class));
        ArrayList parcelableArrayList = Build.VERSION.SDK_INT >= 34 ? BundleApi34Helper.getParcelableArrayList(bundle, str, klass) : bundle.getParcelableArrayList(str);
        if (parcelableArrayList != null) {
            return parcelableArrayList;
        }
        FontFiles.throwMissingKey(str);
        // Reached only if throwMissingKey returns normally; throwing null then raises a
        // NullPointerException, so callers never receive null.
        throw null;
    }

    /**
     * Cuts text ahead of the first highlight when that highlight starts after index i, keeping at
     * most min(maxContext, i) characters of context behind a two-character ellipsis prefix, and
     * shifts every range to match. highlights is rewritten in place with set, so it must be a
     * mutable list and the caller sees the shifted ranges; an empty list or a first range starting
     * at or before i returns the input untouched.
     */
    public static HighlightedText ellipsizeAroundHighlights(String text, List<IntRange> highlights, int i, int maxContext) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(highlights, "highlights");
        if (!highlights.isEmpty()) {
            int start = ((IntRange) CollectionsKt.first(highlights)).getFirst();
            if (start > i) {
                int i4 = start - Math.min(maxContext, i);
                // Skip whitespace at the start of the kept context
                while (true) {
                    int i5 = i4 + 1;
                    if (!isSpaceLike(text.charAt(i4))) {
                        break;
                    }
                    i4 = i5;
                }
                // The prefix takes two characters, so a character at old index p lands at p - i4 +
                // 2 = p - i6. Example: first highlight 50..55, i = 10, maxContext = 20, no space
                // at 40: i4 = 40, i6 = 38, the text keeps index 40 onward and the highlight
                // becomes 12..17.
                int i6 = i4 - 2;
                // When i6 is 0 or less, cutting saves no more than the prefix adds, so text and
                // ranges stay as they are.
                if (i6 > 0) {
                    String substring = text.substring(i4);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    text = "\u2026\ufeff".concat(substring);
                    int i7 = 0;
                    Iterator it = highlights.iterator();
                    while (it.hasNext()) {
                        IntRange textRange = (IntRange) it.next();
                        highlights.set(i7, new IntRange(textRange.getFirst() - i6, textRange.getLast() - i6));
                        i7++;
                    }
                }
            }
        }
        return new HighlightedText(text, highlights);
    }

    /**
     * On API 23 and later the helper resolves the service by class; below that the class is looked
     * up in the SystemServiceNames.names map, and a class with no entry gives null rather than an
     * exception.
     */
    public static Object getSystemServiceCompat(Context context, Class cls) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 23) {
            return ApiLevel23Helper.getSystemService(context, cls);
        }
        String systemServiceName = i >= 23 ? ApiLevel23Helper.getSystemServiceName(context, cls) : (String) SystemServiceNames.names.get(cls);
        if (systemServiceName != null) {
            return context.getSystemService(systemServiceName);
        }
        return null;
    }

    /**
     * Reuses the wrapper kept in the holder while it wraps a database equal to the one given;
     * otherwise builds a new wrapper and stores it, so repeated calls with one database share one
     * wrapper and a different database replaces it.
     */
    public static DatabaseWrapper getCachedDatabase(DatabaseRef databaseRef, SQLiteDatabase sQLiteDatabase) {
        Intrinsics.checkNotNullParameter(databaseRef, "refHolder");
        DatabaseWrapper databaseWrapper = (DatabaseWrapper) databaseRef.wrapper;
        if (databaseWrapper == null || !databaseWrapper.database.equals(sQLiteDatabase)) {
            databaseWrapper = new DatabaseWrapper(sQLiteDatabase);
            databaseRef.wrapper = databaseWrapper;
        }
        return databaseWrapper;
    }

    /**
     * True only for a key present and mapped to null; an absent key gives false, a case Bundle.get
     * alone cannot tell apart since it returns null for both.
     */
    public static final boolean isBundleValueNull(String str, Bundle bundle) {
        Intrinsics.checkNotNullParameter(str, "key");
        return bundle.containsKey(str) && bundle.get(str) == null;
    }

    /**
     * isWhitespace covers tabs and line breaks but not no-break spaces, while isSpaceChar covers
     * Unicode space separators including no-break spaces, so either kind counts.
     */
    public static boolean isSpaceLike(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Registers an EventObserver holding the callback, bound to the owner's lifecycle so
     * observation ends with the owner; send and notifyUnit store values in the EventWrapper form.
     */
    public static final void observeEvents(MutableLiveData mutableLiveData, LifecycleOwner lifecycleOwner, Function1 toStringFunction) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<this>");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        mutableLiveData.observe(lifecycleOwner, new EventObserver(0, toStringFunction));
    }

    /**
     * Sends Unit through send, for events that carry no payload.
     */
    public static final void notifyUnit(MutableLiveData mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<this>");
        send(mutableLiveData, Unit.INSTANCE);
    }

    /**
     * Each value gets a fresh EventWrapper, so sending an equal payload twice still sets a new
     * object; setValue requires the main thread.
     */
    public static final void send(MutableLiveData mutableLiveData, Object obj) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<this>");
        mutableLiveData.setValue(new EventWrapper(obj));
    }

    /**
     * Below API 23 calls the reflected setter; true means the call went through, false that the
     * method is missing or an invoke has failed.
     */
    public static boolean setLayoutDirectionCompat(Drawable drawable, int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            return ApiLevel23Helper.setLayoutDirection(drawable, i);
        }
        if (!mSetLayoutDirectionMethodFetched) {
            try {
                Method declaredMethod = Drawable.class.getDeclaredMethod("setLayoutDirection", new Class[]{Integer.TYPE});
                mSetLayoutDirectionMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("DrawableCompat", "Failed to retrieve setLayoutDirection(int) method", e);
            }
            mSetLayoutDirectionMethodFetched = true;
        }
        Method method = mSetLayoutDirectionMethod;
        if (method != null) {
            try {
                method.invoke(drawable, new Object[]{Integer.valueOf(i)});
                return true;
            } catch (Exception e2) {
                Log.i("DrawableCompat", "Failed to invoke setLayoutDirection(int) via reflection", e2);
                mSetLayoutDirectionMethod = null;
            }
        }
        return false;
    }

    public static void applyTint(Drawable drawable, int i) {
        drawable.setTint(i);
    }

    /**
     * Shares plain text through a chooser with no chooser title, using the request's title as both
     * the title and subject extras and its text as the body.
     */
    public static final void shareText(Fragment activityHost, FocusRequest focusRequest) {
        Intrinsics.checkNotNullParameter(activityHost, "<this>");
        Intrinsics.checkNotNullParameter(focusRequest, "data");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TITLE", focusRequest.title);
        intent.putExtra("android.intent.extra.SUBJECT", focusRequest.title);
        intent.putExtra("android.intent.extra.TEXT", focusRequest.text);
        // Fragment.startActivity needs the fragment attached to a host; a detached fragment
        // throws.
        activityHost.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Always throws SQLException; code 7 with message "oops" gives "Error code: 7, message: oops",
     * and a null message leaves only "Error code: 7".
     */
    public static final void throwSqlError(String str, int i) {
        StringBuilder sb = new StringBuilder();
        sb.append("Error code: " + i);
        if (str != null) {
            sb.append(", message: ".concat(str));
        }
        String sb2 = sb.toString();
        throw new SQLException(sb2);
    }

    /**
     * Returns the drawable itself on API 23 and later or when it already implements
     * TintAwareDrawable; only older, tint-unaware drawables get a WrappedDrawable, whose state is
     * created before the drawable is attached.
     */
    public static Drawable wrapDrawableForTint(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 23 || (drawable instanceof TintAwareDrawable)) {
            return drawable;
        }
        WrappedDrawable wrappedDrawable = new WrappedDrawable();
        wrappedDrawable.state = wrappedDrawable.createState();
        wrappedDrawable.setDrawable(drawable);
        WrappedDrawable.ensureInitialized();
        return wrappedDrawable;
    }

    /**
     * Picks the text in order: the function's output when one is given, the value as is when null
     * or a CharSequence, a single char for a Character, otherwise toString. A null value with no
     * function appends "null", as StringBuilder does for a null CharSequence.
     */
    public static void appendValue(StringBuilder sb, Object obj, ToStringFunction toStringFunction) throws IOException {
        if (toStringFunction != null) {
            ((Appendable) sb).append((CharSequence) toStringFunction.apply(obj));
        } else if (obj == null || (obj instanceof CharSequence)) {
            ((Appendable) sb).append((CharSequence) obj);
        } else if (obj instanceof Character) {
            ((Appendable) sb).append(((Character) obj).charValue());
        } else {
            ((Appendable) sb).append((CharSequence) obj.toString());
        }
    }

    /**
     * The reader starts at the source's actualPos; i and z are handed to TextReader unchanged.
     */
    public static TextReader createTextReader(TextSource textSource, int i, boolean z) {
        return new TextReader(new TextSourceReader(textSource.actualPos), i, z);
    }

    /**
     * Throws with str as the message only when z is false.
     */
    public static void checkArgument(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Zero passes; only negative values throw, with no message.
     */
    public static void checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Accepts 2 through 36 inclusive, so 1 and 37 both throw; the message shows the allowed range
     * through a TextRange built from 2, 36 and 1.
     */
    public static void checkRadix(int i) {
        if (2 > i || i >= 37) {
            TextRange textRange = new TextRange(2, 36, 1);
            throw new IllegalArgumentException("radix " + i + " was not in valid range " + textRange);
        }
    }

    /**
     * Returns 0 for granted and -1 for denied, the values of PackageManager.PERMISSION_GRANTED and
     * PERMISSION_DENIED. Before API 33 POST_NOTIFICATIONS is not a runtime permission, so it is
     * answered from whether notifications are enabled for the app; every other case goes to
     * Context.checkPermission.
     */
    public static int checkNotificationPermission(Context context, String str) {
        if (str == null) {
            throw new NullPointerException("permission must be non-null");
        }
        int i = Build.VERSION.SDK_INT;
        if (i < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", str)) {
            NotificationContext notificationContext = new NotificationContext(context);
            // Starts as granted, so below API 24 any reflection failure caught below reports
            // granted.
            boolean z = true;
            if (i >= 24) {
                if (!NotificationChecks.areNotificationsEnabled(notificationContext.context)) {
                    z = false;
                }
            } else {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                String packageName = context.getApplicationContext().getPackageName();
                int i2 = applicationInfo.uid;
                // Reads the notification app-op through reflection on older platforms
                try {
                    Class<?> cls = Class.forName(AppOpsManager.class.getName());
                    Class[] clsArr = {Integer.TYPE, Integer.TYPE, String.class};
                    Method method = cls.getMethod("checkOpNoThrow", clsArr);
                    Field declaredField = cls.getDeclaredField("OP_POST_NOTIFICATION");
                    Integer num = (Integer) declaredField.get(Integer.class);
                    Objects.requireNonNull(num);
                    // Only mode 0, AppOpsManager.MODE_ALLOWED, keeps the grant; any other mode
                    // counts as denied.
                    if (((Integer) method.invoke(appOpsManager, new Object[]{num, Integer.valueOf(i2), packageName})).intValue() != 0) {
                        z = false;
                    }
                } catch (ClassNotFoundException | NoSuchFieldException | NoSuchMethodException | RuntimeException | IllegalAccessException | InvocationTargetException unused) {
                }
            }
            return z ? 0 : -1;
        }
        // Checks the current process and uid, so the answer is about this app itself.
        return context.checkPermission(str, Process.myPid(), Process.myUid());
    }

    /**
     * Returns i2 when i is below it and i3 when above; the lower bound is tested first, so with i2
     * > i3 it wins, e.g. clamp(5, 8, 3) gives 8.
     */
    public static int clamp(int i, int i2, int i3) {
        return i < i2 ? i2 : i > i3 ? i3 : i;
    }

    /**
     * On API 23 and later clears only the drawable's own filter; below that also descends into
     * inset, wrapped and container children, skipping null children, so filters set on inner
     * drawables are cleared too.
     */
    public static void clearColorFilterRecursive(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 23) {
            drawable.clearColorFilter();
            return;
        }
        drawable.clearColorFilter();
        if (drawable instanceof InsetDrawable) {
            clearColorFilterRecursive(((InsetDrawable) drawable).getDrawable());
        } else if (drawable instanceof WrappedDrawableHost) {
            // Any WrappedDrawableHost reaching here must be a WrappedDrawable, or the cast throws
            // ClassCastException.
            clearColorFilterRecursive(((WrappedDrawable) ((WrappedDrawableHost) drawable)).wrapped);
        } else if (drawable instanceof DrawableContainer) {
            DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) ((DrawableContainer) drawable).getConstantState();
            if (drawableContainerState != null) {
                int childCount = drawableContainerState.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    Drawable child = drawableContainerState.getChild(i);
                    if (child != null) {
                        clearColorFilterRecursive(child);
                    }
                }
            }
        }
    }

    /**
     * Compares by content: equal sizes plus every key of the first bundle found with a matching
     * value in the second means equal key sets. Nested bundles recurse, arrays compare
     * element-wise (object arrays deeply), and other values use equals.
     */
    public static final boolean bundlesEqual(Bundle bundle, Bundle bundle2) {
        if (bundle == bundle2) {
            return true;
        }
        if (bundle.size() != bundle2.size()) {
            return false;
        }
        for (String str : bundle.keySet()) {
            Object obj = bundle.get(str);
            Object obj2 = bundle2.get(str);
            // A key the second bundle lacks differs, even where the first holds null under it.
            if (obj == null && !bundle2.containsKey(str)) {
                return false;
            }
            // Identity or Intrinsics.areEqual, a null-safe equals, settles most values; arrays go
            // on to the type checks because their own equals is identity.
            if (obj != obj2 && !Intrinsics.areEqual(obj, obj2)) {
                if (obj == null || obj2 == null) {
                    return false;
                }
                if (!(obj instanceof Bundle) || !(obj2 instanceof Bundle)) {
                    if ((obj instanceof Object[]) && (obj2 instanceof Object[])) {
                        if (!ArrayOps.contentDeepEquals((Object[]) obj, (Object[]) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof byte[]) && (obj2 instanceof byte[])) {
                        if (!Arrays.equals((byte[]) obj, (byte[]) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof short[]) && (obj2 instanceof short[])) {
                        if (!Arrays.equals((short[]) obj, (short[]) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof int[]) && (obj2 instanceof int[])) {
                        if (!Arrays.equals((int[]) obj, (int[]) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof long[]) && (obj2 instanceof long[])) {
                        if (!Arrays.equals((long[]) obj, (long[]) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof float[]) && (obj2 instanceof float[])) {
                        if (!Arrays.equals((float[]) obj, (float[]) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof double[]) && (obj2 instanceof double[])) {
                        if (!Arrays.equals((double[]) obj, (double[]) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof char[]) && (obj2 instanceof char[])) {
                        if (!Arrays.equals((char[]) obj, (char[]) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof boolean[]) && (obj2 instanceof boolean[])) {
                        if (!Arrays.equals((boolean[]) obj, (boolean[]) obj2)) {
                            return false;
                        }
                    } else if (!obj.equals(obj2)) {
                        return false;
                    }
                } else if (!bundlesEqual((Bundle) obj, (Bundle) obj2)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Hashes the values in keySet order the way List.hashCode does: start at 1, then multiply by
     * 31 and add each value's hash, with arrays hashed by content and nested bundles recursively;
     * keys add nothing. An empty bundle gives 1, and one key holding int[]{1} gives 31 + 32 = 63.
     */
    public static final int bundleHashCode(Bundle bundle) {
        int i = 1;
        for (String str : bundle.keySet()) {
            Object obj = bundle.get(str);
            int i2 = i * 31;
            int hash;
            if (obj instanceof Bundle) {
                hash = bundleHashCode((Bundle) obj);
            } else if (obj instanceof Object[]) {
                hash = Arrays.deepHashCode((Object[]) obj);
            } else if (obj instanceof byte[]) {
                hash = Arrays.hashCode((byte[]) obj);
            } else if (obj instanceof short[]) {
                hash = Arrays.hashCode((short[]) obj);
            } else if (obj instanceof int[]) {
                hash = Arrays.hashCode((int[]) obj);
            } else if (obj instanceof long[]) {
                hash = Arrays.hashCode((long[]) obj);
            } else if (obj instanceof float[]) {
                hash = Arrays.hashCode((float[]) obj);
            } else if (obj instanceof double[]) {
                hash = Arrays.hashCode((double[]) obj);
            } else if (obj instanceof char[]) {
                hash = Arrays.hashCode((char[]) obj);
            } else if (obj instanceof boolean[]) {
                hash = Arrays.hashCode((boolean[]) obj);
            } else {
                // A null value adds 0.
                hash = obj != null ? obj.hashCode() : 0;
            }
            i = i2 + hash;
        }
        return i;
    }

    /**
     * Trims the common prefix and suffix of the old and new text and keeps only the differing
     * middle, moving i right by the prefix length and i2 left by the suffix length. Example: "cat"
     * to "cart" with i = 10, i2 = 13 gives prefix 2 and suffix 1, so the change spans 12..12,
     * removing "" and inserting "r".
     */
    public static TextChange computeTextChange(TextDocument textDocument, int i, int i2, String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "oldText");
        Intrinsics.checkNotNullParameter(str2, "newText");
        int i3 = 0;
        int i4 = 0;
        // Length of the common prefix
        while (i4 < str.length() && i4 < str2.length() && str.charAt(i4) == str2.charAt(i4)) {
            i4++;
        }
        // Length of the common suffix that does not overlap the prefix
        while (i3 < str.length() - i4 && i3 < str2.length() - i4
                && str.charAt(StringsKt.getLastIndex(str) - i3) == str2.charAt(StringsKt.getLastIndex(str2) - i3)) {
            i3++;
        }
        int i6 = i + i4;
        int i7 = i2 - i3;
        // Identical strings leave a full prefix and no suffix, so both substrings are empty and
        // the start is i plus the whole length.
        String substring = str.substring(i4, str.length() - i3);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        String substring2 = str2.substring(i4, str2.length() - i3);
        Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
        return new TextChange(textDocument, i6, i7, substring, substring2);
    }

    /**
     * With z false only exact equality counts; with z true, characters also match when their
     * upper-case forms agree or when those forms lower-case to the same character, which catches
     * letters whose upper forms differ but fold together.
     */
    public static final boolean charsEqual(char c, char c2, boolean z) {
        if (c == c2) {
            return true;
        }
        if (!z) {
            return false;
        }
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    /**
     * Prepares one statement, runs it once and closes it; an exception from prepare itself happens
     * before the try and leaves nothing to close.
     */
    public static final void executeSql(SqliteConnection sqliteConnection, String str) {
        Intrinsics.checkNotNullParameter(sqliteConnection, "<this>");
        Intrinsics.checkNotNullParameter(str, "sql");
        SqliteStatement prepare = sqliteConnection.prepare(str);
        // The statement is closed in every case; a failure is rethrown after closing
        try {
            prepare.execute();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                NavUtils.closeResource(prepare, th);
            }
        }
        // Normal path: close with no pending error.
        NavUtils.closeResource(prepare, (Throwable) null);
    }

    /**
     * Searches only the direct children of a ViewGroup, in order, returning the first hit of each
     * child's own findViewById; the view's own id is never tested, so a non-group view gives null.
     */
    public static View findViewByIdRecursive(View view, int i) {
        View findViewById;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i2 = 0; i2 < childCount; i2++) {
                findViewById = viewGroup.getChildAt(i2).findViewById(i);
                if (findViewById != null) {
                    return findViewById;
                }
            }
        }
        return null;
    }

    /**
     * Returns at most i case-insensitive matches, and none when i is 0 or less. A query wrapped in
     * double quotes is searched without the quotes; a lone quote mark is searched as it is.
     */
    public static ArrayList findMatches(int i, String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "text");
        Intrinsics.checkNotNullParameter(str2, "query");
        ArrayList arrayList = new ArrayList();
        if (str2.length() >= 2 && StringsKt.first(str2) == '\"' && StringsKt.last(str2) == '\"') {
            String substring = str2.substring(1, str2.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            str2 = substring;
        }
        if (i > 0) {
            // Each search restarts one past the previous match's start, so overlapping matches
            // count: text "aaa" with query "aa" gives 0..2 and 1..3, then indexOf returns -1. An
            // empty query, including "" after quote stripping, matches at every index before the
            // end.
            for (int i2 = 0; i2 < str.length(); i2++) {
                i2 = StringsKt.indexOf(str, str2, i2, true);
                if (i2 == -1) {
                    break;
                }
                // last holds the exclusive end, index plus query length, which
                // buildHighlightedText uses as the span end.
                arrayList.add(new IntRange(i2, str2.length() + i2));
                if (arrayList.size() == i) {
                    break;
                }
            }
        }
        return arrayList;
    }

    /**
     * Below API 23 uses Resources.getColor without a theme.
     */
    public static int getColorCompat(Context context, int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            return ApiLevel23Helper.getColor(context, i);
        }
        return context.getResources().getColor(i);
    }

    /**
     * Serves a ColorStateList from a shared cache keyed by resources and theme, and otherwise
     * resolves the resource: non-color values are parsed as XML, and when parsing yields nothing
     * the framework loader is used.
     */
    public static ColorStateList getColorStateListCompat(Context context, int i) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ResourcesKey resourcesKey = new ResourcesKey(resources, theme);
        ColorStateList colorStateList = null;
        ColorStateList colorStateList2 = null;
        // The lock covers lookup and eviction only; parsing runs after release, so two threads
        // missing together may each parse the same id.
        synchronized (ColorStateListCache.lock) {
            SparseArray sparseArray = (SparseArray) ColorStateListCache.entries.get(resourcesKey);
            if (sparseArray != null && sparseArray.size() > 0) {
                ColorStateListCacheEntry colorStateListCacheEntry = (ColorStateListCacheEntry) sparseArray.get(i);
                if (colorStateListCacheEntry != null) {
                    // A hit requires the cached configuration to equal the current one and the
                    // theme hash to match, with a null theme matching a stored 0.
                    if (colorStateListCacheEntry.configuration.equals(resources.getConfiguration()) && ((theme == null && colorStateListCacheEntry.themeHash == 0) || (theme != null && colorStateListCacheEntry.themeHash == theme.hashCode()))) {
                        colorStateList2 = colorStateListCacheEntry.colorStateList;
                    } else {
                        // Stale entry for another configuration or theme
                        sparseArray.remove(i);
                    }
                }
            }
        }
        if (colorStateList2 != null) {
            return colorStateList2;
        }
        // Each thread reuses its own TypedValue, since this step runs outside the lock and a
        // shared one could be overwritten mid-use.
        ThreadLocal threadLocal = ColorStateListCache.typedValues;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        resources.getValue(i, typedValue, true);
        // Types 28 through 31 are TypedValue.TYPE_FIRST_COLOR_INT through TYPE_LAST_COLOR_INT, the
        // plain color literals.
        int i2 = typedValue.type;
        // Plain color values are left to the framework; anything else is parsed as XML
        if (i2 < 28 || i2 > 31) {
            XmlResourceParser xml = resources.getXml(i);
            try {
                colorStateList = ColorStateListParser.parse(resources, xml, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        // Only lists parsed here enter the cache; framework-loaded lists are returned uncached, so
        // each such call loads again.
        if (colorStateList != null) {
            ColorStateListCache.put(resourcesKey, i, colorStateList, theme);
        } else if (Build.VERSION.SDK_INT >= 23) {
            colorStateList = ColorStateListApi23.loadColorStateList(resources, i, theme);
        } else {
            colorStateList = resources.getColorStateList(i);
        }
        return colorStateList;
    }

    /**
     * Sets a background span in color i and a foreground span in color i2 over each range from
     * first to last, end exclusive; INCLUSIVE_EXCLUSIVE lets text inserted at a span's start join
     * it while text at its end does not. An empty list returns the plain String, and a range
     * outside the text makes setSpan throw.
     */
    public static final CharSequence buildHighlightedText(HighlightedText highlightedText, int i, int i2) {
        Intrinsics.checkNotNullParameter(highlightedText, "text");
        String str = highlightedText.text;
        List<IntRange> list = highlightedText.highlights;
        if (list.isEmpty()) {
            return str;
        }
        Spannable newSpannable = new SpannableString(str);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            IntRange textRange = (IntRange) it.next();
            newSpannable.setSpan(new BackgroundColorSpan(i), textRange.getFirst(), textRange.getLast(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            newSpannable.setSpan(new ForegroundColorSpan(i2), textRange.getFirst(), textRange.getLast(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return newSpannable;
    }

    /**
     * Tells a missing key from a stored Integer.MIN_VALUE by reading twice with different
     * defaults: a stored MIN_VALUE comes back both times and passes, while an absent key, or a
     * value of another type, returns each default and throws through throwMissingKey.
     */
    public static final int getRequiredInt(String str, Bundle bundle) {
        int i = bundle.getInt(str, Integer.MIN_VALUE);
        if (i == Integer.MIN_VALUE && bundle.getInt(str, Integer.MAX_VALUE) == Integer.MAX_VALUE) {
            FontFiles.throwMissingKey(str);
            throw null;
        }
        return i;
    }

    /**
     * Bit 1 of i asks for bold, weight 700 instead of 400, and bit 2 for italic. With bold italic
     * requested, a 400 italic style scores 600 and a 700 upright one scores 1, so the upright one
     * wins; ties keep the earlier entry, and an empty array returns null.
     */
    public FontStyle findBestMatch(FontStyle[] fontStyleArr, int i) {
        int i2 = (i & 1) == 0 ? 400 : 700;
        boolean z = false;
        if ((i & 2) != 0) {
            z = true;
        }
        FontStyle fontStyle = null;
        int i3 = Integer.MAX_VALUE;
        // Lower score is closer: weight distance counts double, an italic mismatch adds one
        for (FontStyle fontStyle2 : fontStyleArr) {
            int abs = (Math.abs(fontStyle2.weight - i2) * 2) + (fontStyle2.italic == z ? 0 : 1);
            if (fontStyle == null || i3 > abs) {
                fontStyle = fontStyle2;
                i3 = abs;
            }
        }
        return fontStyle;
    }

    public Typeface createTypefaceFromFontInfo(Context context, List list, int i) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    /**
     * Copies the stream into a temporary cache file and builds the typeface from it; returns null
     * when no cache file is available, the write fails or a RuntimeException occurs.
     */
    public Typeface createTypefaceFromStream(Context context, InputStream inputStream) {
        File cacheFile = FontFiles.getCacheFile(context);
        if (cacheFile == null) {
            return null;
        }
        try {
            if (FontFiles.writeStream(cacheFile, inputStream)) {
                return Typeface.createFromFile(cacheFile.getPath());
            }
            return null;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            // Deletion runs on every path, success included, after createFromFile has returned.
            cacheFile.delete();
        }
    }

    /**
     * Same temporary-file route as createTypefaceFromStream, with the file filled by
     * FontFiles.writeResource from resources and i.
     */
    public Typeface createTypefaceFromResource(Context context, Resources resources, int i, String str, int i2) {
        File cacheFile = FontFiles.getCacheFile(context);
        if (cacheFile == null) {
            return null;
        }
        try {
            if (FontFiles.writeResource(cacheFile, resources, i)) {
                return Typeface.createFromFile(cacheFile.getPath());
            }
            return null;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            cacheFile.delete();
        }
    }

    public abstract Typeface createFromFontFamily(Context context, FontInfo fontInfo, Resources resources, int i);

    public abstract Typeface createFromFontStyles(Context context, FontStyle[] fontStyleArr, int i);

    public TextCompat(int i) {
    }
}
