/*
 * Stores two untyped slots plus a kind tag, and the constructor that sets the kind decides which
 * group of methods can be used. The groups are: recurrence dates and their text, alarm scheduling,
 * a position map of ints with a sorted list of pending updates, per-view-holder animation info,
 * saved-state registry operations, fragment lifecycle forwarding, window-inset padding,
 * action-mode delegation, span collection, SQL argument binding and constraint XML loading.
 * Methods cast first and second to the types their group expects, so using a holder built for
 * another kind fails with ClassCastException. Within a group, methods share state through the
 * slots: computeRecurrenceDates and compareDates both move the calendar held in second. The
 * saved-state methods depend on call order, with performRestore running before
 * consumeRestoredState.
 */
package app.util;

import font.CollectContinuation;
import font.TypefaceErrorRunnable;
import font.TypefaceResult;

import format.OrdinalText;

import callbacks.TypefaceCallback;

import com.fenrotra.recurpicker.Recurrence;
import com.fenrotra.recurpicker.Recurrence.EndType;
import com.fenrotra.recurpicker.Recurrence.Period;

import app.view.InsetsProvider;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;
import app.view.OnApplyWindowInsetsListener;
import app.view.ViewCompat;
import app.view.ViewGroupCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import app.view.WindowInsetsCompat;

import app.text.edit.TextCompat;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;

import androidx.savedstate.SavedStateRegistryOwner;
import androidx.lifecycle.Lifecycle;
import androidx.preference.Preference;
import androidx.preference.*;
import androidx.core.app.AlarmManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.*;
import com.fenrotra.notes.receiver.AlarmReceiver;

import emoji.SpanAdder;
import emoji.SpannableHolder;
import emoji.SpanSpec;
import emoji.SpanWrapper;

import emojiconfig.SpanFactory;

import fragment.ActivityHost;
import fragment.FragmentHostState;

import app.ui.binding.PaddingSnapshot;
import app.ui.binding.RtlUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParserException;

import prefs.PreferenceListener;

import padding.PaddingState;

import settings.HandlerHolder;
import settings.Keyed;

import collection.IndexedMap;
import collection.SparseObjects;
import collection.Tombstone;

import recycler.ItemInfo;
import recycler.LayoutProvider;
import recycler.PendingUpdate;
import recycler.ScrollState;
import recycler.ViewHolderRef;

import bundles.FontFiles;

import pairs.StateEntry;

import kotlin.jvm.internal.Intrinsics;

import tasks.DeferredRunnable;
import tasks.ResultProvider;

import actionmode.ActionModeCallback;
import actionmode.ActionModeRef;

import delegate.ActionBarHost;
import delegate.FadeOutListener;
import delegate.TransitionState;

import datetime.InstantParseException;
import datetime.InstantParser;
import datetime.ParsedInstant;
import datetime.Strings;

import sql.SqlBindable;
import sql.SqlBinder;

import kotlin.NoWhenBranchMatchedException;

import data.DatabaseRef;

import graphics.Range;

import insets.InsetsHolder;

import constraint.ConstraintBuilder;
import constraint.ConstraintSetData;
import constraint.CustomAttributeParser;

import androidx.savedstate.SavedStateRegistry.SavedStateProvider;
import savedstate.SavedStateRecorder;

import registry.SavedStateRegistryImpl;

import textwatch.EditTextWatcher;
import textwatch.EditableFactoryImpl;

/**
 * Holder of two values whose meaning depends on {@link #kind}; each kind uses its own group of methods.
 */
public final class MultiHolder
        implements
        InstantParser,
        SqlBindable,
        PreferenceListener,
        SpanAdder,
        OnApplyWindowInsetsListener,
        ResultProvider,
        ActionModeCallback,
        Keyed {
    /**
     * Holds the primary object for the current kind, for example an int position map, a
     * FragmentHostState, a SavedStateRegistryImpl, a calendar, a Context or a SpannableHolder. It
     * is public and mutable, and ensureCapacity, addSpan and the gap methods replace it in place.
     */
    public Object first;
    /**
     * Holds the secondary object for the current kind, such as the pending-update list, the
     * calendar that compareDates moves, the AlarmManager or a listener list. reset sets it to
     * null, addPendingUpdate recreates it when needed and registerSavedStateRestorer fills it
     * lazily.
     */
    public Object second;
    /**
     * Fixed at construction. toString reads it directly, and two constructors switch on it to
     * decide what goes into the slots.
     */
    public final int kind;

    /**
     * Stores the arguments in the order given: object goes to first and object2 to second.
     */
    public MultiHolder(Object object, int kind, Object object2) {
        this.kind = kind;
        this.first = object;
        this.second = object2;
    }

    /**
     * Stores the arguments in reversed slots, object to second and object2 to first; the boolean
     * only gives this overload a separate signature.
     */
    public MultiHolder(Object object, Object object2, int kind, boolean unused) {
        this.kind = kind;
        this.second = object;
        this.first = object2;
    }

    /**
     * Counts how many full cycles of cycleLength fit into count items by stepping a position that
     * wraps to zero at each cycle end. For count 5 and cycleLength 2, position runs 1,2→0,1,2→0,1,
     * so two cycles are counted. For a cycleLength of 1 or more the result is count divided by
     * cycleLength, rounded down.
     */
    public static int countCycles(int count, int cycleLength) {
        int cycles = 0;
        int position = 0;
        for (int index = 0; index < count; index++) {
            position++;
            if (position == cycleLength) {
                cycles++;
                position = 0;
            } else if (position > cycleLength) {
                // Reached only when cycleLength is zero or negative: each item then restarts
                // position at 1 and adds a cycle.
                position = 1;
                cycles++;
            }
        }
        // Position ends below cycleLength whenever cycleLength is at least 1, so the extra cycle
        // is added only for zero or negative lengths; for example, count 3 with cycleLength 0
        // returns 4.
        return position + 1 > cycleLength ? cycles + 1 : cycles;
    }

    /**
     * Applies only to count-limited recurrences. Callers pass a counter that starts at doneCount
     * minus one, so with endCount 3 and doneCount 0 the counter runs -1, 0, 1, 2 and three
     * occurrences are counted before this returns true.
     */
    public static final boolean isCountLimitReached(MultiHolder multiHolder, Recurrence recurrence, int count) {
        return recurrence.endType == EndType.BY_COUNT && count >= recurrence.endCount;
    }

    /**
     * Applies only to date-limited recurrences and compares by calendar day through compareDates.
     * An occurrence on the end date itself therefore still passes, and only a later day stops the
     * loop. compareDates moves the calendar held in multiHolder.second as a side effect.
     */
    public static final boolean isDateLimitReached(MultiHolder multiHolder, Recurrence recurrence, long date) {
        return recurrence.endType == EndType.BY_DATE && multiHolder.compareDates(date, recurrence.endDate) > 0;
    }

    /**
     * Appends the labels of the set weekdays, joined by ", ", to sb. Day d (1 to 7) is tested
     * through bit 1<<d of the recurrence, so bit 0 is never read here. With bits 2 and 8 set, days
     * 1 and 3 are appended as labels 0 and 2 of the string array.
     */
    public static void appendDaysOfWeek(StringBuilder sb, Recurrence recurrence, Resources resources) {
        String[] stringArray = resources.getStringArray(2130903050);
        Intrinsics.checkNotNullExpressionValue(stringArray, "res.getStringArray(R.array.rp_days_of_week_abbr3)");
        int day = 1;
        // index advances in step with day, so stringArray[index - 1] is always the label for the
        // day just tested.
        int index = 1;
        while (true) {
            int nextDay = day + 1;
            if (recurrence.isRecurringOn(1 << day)) {
                sb.append(stringArray[index - 1]);
                sb.append(", ");
            }
            index++;
            if (nextDay > 7) {
                // drop the trailing separator
                sb.delete(sb.length() - 2, sb.length());
                return;
            }
            day = nextDay;
        }
    }

    /**
     * Forwards the event to the parent host's lifecycle dispatcher first, with recursive set to
     * true, then walks this holder's own listener list. A top-level host with no parent skips the
     * forwarding step. The other dispatchFragment methods below follow the same pattern for their
     * own events.
     */
    public void dispatchFragmentPreAttached(ActivityHost fragment, boolean recursive) {
        Intrinsics.checkNotNullParameter(fragment, "f");
        FragmentHostState fragmentHostState = (FragmentHostState) this.first;
        ActivityHost activityHost = fragmentHostState.parent;
        if (activityHost != null) {
            activityHost.getParentManager().lifecycleDispatcher.dispatchFragmentPreAttached(fragment, true);
        }
        // The list is a CopyOnWriteArrayList, so the iterator reads a snapshot and registrations
        // made during dispatch do not change this pass.
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() != null) {
                throw new ClassCastException();
            }
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * The saved-state bundle given by the caller is passed unchanged to the parent dispatcher.
     */
    public void dispatchFragmentPreCreated(ActivityHost fragment, Bundle bundle, boolean recursive) {
        Intrinsics.checkNotNullParameter(fragment, "f");
        FragmentHostState fragmentHostState = (FragmentHostState) this.first;
        ActivityHost activityHost = fragmentHostState.parent;
        if (activityHost != null) {
            activityHost.getParentManager().lifecycleDispatcher.dispatchFragmentPreCreated(fragment, bundle, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() != null) {
                throw new ClassCastException();
            }
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchFragmentCreated(ActivityHost fragment, boolean recursive) {
        Intrinsics.checkNotNullParameter(fragment, "f");
        FragmentHostState fragmentHostState = (FragmentHostState) this.first;
        ActivityHost activityHost = fragmentHostState.parent;
        if (activityHost != null) {
            activityHost.getParentManager().lifecycleDispatcher.dispatchFragmentCreated(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() != null) {
                throw new ClassCastException();
            }
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchFragmentActivityCreated(ActivityHost fragment, boolean recursive) {
        Intrinsics.checkNotNullParameter(fragment, "f");
        FragmentHostState fragmentHostState = (FragmentHostState) this.first;
        ActivityHost activityHost = fragmentHostState.parent;
        if (activityHost != null) {
            activityHost.getParentManager().lifecycleDispatcher.dispatchFragmentActivityCreated(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() != null) {
                throw new ClassCastException();
            }
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Both the fragment and its view must be non-null, and both go to the parent dispatcher.
     */
    public void dispatchFragmentViewCreated(ActivityHost fragment, View view, boolean recursive) {
        Intrinsics.checkNotNullParameter(fragment, "f");
        Intrinsics.checkNotNullParameter(view, "v");
        FragmentHostState fragmentHostState = (FragmentHostState) this.first;
        ActivityHost activityHost = fragmentHostState.parent;
        if (activityHost != null) {
            activityHost.getParentManager().lifecycleDispatcher.dispatchFragmentViewCreated(fragment, view, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() != null) {
                throw new ClassCastException();
            }
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchFragmentStarted(ActivityHost fragment, boolean recursive) {
        Intrinsics.checkNotNullParameter(fragment, "f");
        FragmentHostState fragmentHostState = (FragmentHostState) this.first;
        ActivityHost activityHost = fragmentHostState.parent;
        if (activityHost != null) {
            activityHost.getParentManager().lifecycleDispatcher.dispatchFragmentStarted(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() != null) {
                throw new ClassCastException();
            }
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Grows the int position map in first so that index is a valid slot, filling new slots with -1
     * to mean "no mapping". The first allocation has room for at least 11 slots: for index 3 the
     * array gets length max(3,10)+1 = 11.
     */
    public void ensureCapacity(int index) {
        int[] positions = (int[]) this.first;
        if (positions == null) {
            int[] created = new int[Math.max(index, 10) + 1];
            this.first = created;
            Arrays.fill(created, -1);
        } else if (index >= positions.length) {
            int length = positions.length;
            // Doubles the length until it passes index: length 11 with index 30 becomes 22 and
            // then 44.
            while (length <= index) {
                length *= 2;
            }
            int[] grown = new int[length];
            this.first = grown;
            System.arraycopy(positions, 0, grown, 0, positions.length);
            int[] current = (int[]) this.first;
            // Only the slots added past the old length are reset to -1; copied slots keep their
            // values.
            Arrays.fill(current, positions.length, current.length, -1);
        }
    }

    /**
     * Returns a list with at most one date, the next occurrence of the recurrence on or after
     * fromDate, or the day after fromDate when includeStart is false. Iteration starts at fromDate
     * rather than startDate. doneCount is the number of occurrences already used, so count-limited
     * recurrences stop in the right place. first is the stepping calendar and second is the helper
     * calendar, which compareDates also moves.
     */
    public ArrayList computeRecurrenceDates(Recurrence recurrence, long startDate, long fromDate, int doneCount, boolean includeStart) {
        ArrayList arrayList;
        GregorianCalendar helperCalendar = (GregorianCalendar) this.second;
        GregorianCalendar calendar = (GregorianCalendar) this.first;
        Intrinsics.checkNotNullParameter(recurrence, "r");
        int byDay = recurrence.byDay;
        int frequency = recurrence.frequency;
        // Long.MIN_VALUE is the "no date" sentinel, and computing dates needs a real start.
        if (startDate == Long.MIN_VALUE) {
            throw new IllegalArgumentException("Start date cannot be none.");
        }
        long minDate;
        // When the start day itself is excluded, the lower bound becomes fromDate plus one day
        // through the helper calendar, before any compareDates call moves that calendar again.
        if (!includeStart) {
            helperCalendar.setTimeInMillis(fromDate);
            helperCalendar.add(5, 1);
            minDate = helperCalendar.getTimeInMillis();
        } else {
            minDate = fromDate;
        }
        calendar.setTimeInMillis(fromDate);
        switch (recurrence.period.ordinal()) {
            // A one-time recurrence yields startDate only if it is not before the lower bound;
            // otherwise the list is empty.
            case 0:
                ArrayList onceList = new ArrayList();
                if (compareDates(startDate, minDate) >= 0) {
                    onceList.add(Long.valueOf(startDate));
                }
                arrayList = onceList;
                break;
            case 1:
                ArrayList dailyList = new ArrayList();
                boolean dailyStarted = false;
                // Every loop starts its counter at doneCount minus one. Each stepped occurrence
                // adds one to the counter, including occurrences skipped for being before minDate,
                // so those still count toward endCount.
                int dailyCount = doneCount - 1;
                // The size check ends the loop as soon as one date is collected. The count and
                // end-date limits end it earlier when the recurrence is exhausted, which leaves
                // the list empty.
                while (dailyList.size() < 1 && !isCountLimitReached(this, recurrence, dailyCount) && !isDateLimitReached(this, recurrence, calendar.getTimeInMillis())) {
                    // Once one occurrence reaches minDate, started stays true, so the day-by-day
                    // comparison is skipped for later steps.
                    if (dailyStarted || compareDates(calendar.getTimeInMillis(), minDate) >= 0) {
                        dailyStarted = true;
                    }
                    if (dailyStarted) {
                        dailyList.add(Long.valueOf(calendar.getTimeInMillis()));
                    }
                    dailyCount++;
                    calendar.add(5, frequency);
                }
                arrayList = dailyList;
                break;
            case 2:
                // The weekday of fromDate is remembered before the calendar moves back to day 1 of
                // its week. If that day lies after fromDate, the calendar goes back one more week
                // so the scan covers the whole week holding fromDate.
                int startDayOfWeek = calendar.get(7);
                calendar.set(7, 1);
                if (calendar.getTimeInMillis() > fromDate) {
                    calendar.add(5, -7);
                }
                ArrayList weeklyList = new ArrayList();
                boolean weeklyStarted = false;
                boolean firstWeek = true;
                int weeklyCount = doneCount - 1;
                int dayOfWeek = 1;
                while (weeklyList.size() < 1 && !isCountLimitReached(this, recurrence, weeklyCount) && !isDateLimitReached(this, recurrence, calendar.getTimeInMillis())) {
                    // In the first week, days before fromDate's weekday are skipped so nothing
                    // earlier than fromDate is produced.
                    boolean notBeforeStart = !firstWeek || dayOfWeek >= startDayOfWeek;
                    // A byDay value of exactly 1 means "repeat on the start's weekday"; any other
                    // value selects days through bits 1<<dayOfWeek.
                    boolean sameDayAsStart = byDay == 1 && dayOfWeek == startDayOfWeek;
                    boolean onSelectedDay = byDay != 1 && recurrence.isRecurringOn(1 << dayOfWeek);
                    if (notBeforeStart && (sameDayAsStart || onSelectedDay)) {
                        if (weeklyStarted || compareDates(calendar.getTimeInMillis(), minDate) >= 0) {
                            weeklyStarted = true;
                        }
                        if (weeklyStarted) {
                            weeklyList.add(Long.valueOf(calendar.getTimeInMillis()));
                        }
                        // The counter only moves on matching days, so non-selected weekdays do not
                        // use up endCount.
                        weeklyCount++;
                    }
                    calendar.add(5, 1);
                    dayOfWeek++;
                    if (dayOfWeek > 7) {
                        // skip the weeks between two recurring weeks
                        calendar.add(5, (frequency - 1) * 7);
                        dayOfWeek = 1;
                        firstWeek = false;
                    }
                }
                arrayList = weeklyList;
                break;
            case 3:
                // A byMonthDay of zero takes the day of month from fromDate. Positive values count
                // from the start of the month, negative values from the end.
                int dayOfMonth = recurrence.byMonthDay;
                if (dayOfMonth == 0) {
                    dayOfMonth = calendar.get(5);
                }
                ArrayList monthlyList = new ArrayList();
                boolean monthlyStarted = false;
                int monthlyCount = doneCount - 1;
                while (monthlyList.size() < 1 && !isCountLimitReached(this, recurrence, monthlyCount) && !isDateLimitReached(this, recurrence, calendar.getTimeInMillis())) {
                    boolean dayInMonth = true;
                    // When byDay is set, the calendar is first put in the middle of the month so
                    // that setting the weekday and the week-in-month stays within the current
                    // month.
                    if (byDay != 0) {
                        calendar.set(5, 15);
                        calendar.set(7, recurrence.getDayOfWeek());
                        calendar.set(8, recurrence.getWeekInMonth());
                    } else if (Math.abs(dayOfMonth) <= calendar.getActualMaximum(5)) {
                        // A negative day counts back from the month's last day: -1 in a 30-day
                        // month gives 30 + (-1) + 1 = 30, and -2 gives 29.
                        calendar.set(5, dayOfMonth > 0 ? dayOfMonth : calendar.getActualMaximum(5) + dayOfMonth + 1);
                    } else {
                        // this month has no such day
                        dayInMonth = false;
                    }
                    if (dayInMonth) {
                        if (monthlyStarted || compareDates(calendar.getTimeInMillis(), minDate) >= 0) {
                            monthlyStarted = true;
                        }
                        if (monthlyStarted) {
                            monthlyList.add(Long.valueOf(calendar.getTimeInMillis()));
                        }
                        monthlyCount++;
                    }
                    // Moves frequency months ahead from whatever day was last set, and the next
                    // pass sets the target day again.
                    calendar.add(2, frequency);
                }
                arrayList = monthlyList;
                break;
            case 4:
                // The helper calendar is positioned on startDate and onLeapDay is read right away,
                // because the compareDates calls inside the loop move that same calendar.
                helperCalendar.setTimeInMillis(startDate);
                boolean onLeapDay = helperCalendar.isLeapYear(helperCalendar.get(1)) && helperCalendar.get(6) == 60;
                ArrayList yearlyList = new ArrayList();
                boolean yearlyStarted = false;
                int yearlyCount = doneCount - 1;
                while (yearlyList.size() < 1 && !isCountLimitReached(this, recurrence, yearlyCount) && !isDateLimitReached(this, recurrence, calendar.getTimeInMillis())) {
                    // a leap day only recurs in leap years
                    if (!onLeapDay || calendar.isLeapYear(calendar.get(1))) {
                        if (onLeapDay) {
                            // In leap years the calendar is forced back onto day 60 of the year,
                            // so a series that started on a leap day stays on it.
                            calendar.set(6, 60);
                        }
                        if (yearlyStarted || compareDates(calendar.getTimeInMillis(), minDate) >= 0) {
                            yearlyStarted = true;
                        }
                        if (yearlyStarted) {
                            yearlyList.add(Long.valueOf(calendar.getTimeInMillis()));
                        }
                        yearlyCount++;
                    }
                    // Moves frequency years ahead; a leap-day series then checks the new year
                    // again at the top of the loop.
                    calendar.add(1, frequency);
                }
                arrayList = yearlyList;
                break;
            default:
                // Raised for a period ordinal outside 0 to 4.
                throw new NoWhenBranchMatchedException();
        }
        return arrayList;
    }

    /**
     * Scans layout children from fromIndex toward toIndex, excluding toIndex, and tests each
     * child's span against the parent bounds in the shared ScrollState. It returns the first child
     * that matches preferredFlags. If none does, it returns the last child that matched
     * acceptableFlags, or null. Passing 0 for either flag set turns that test off.
     */
    public View findViewMatching(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        ScrollState scrollState = (ScrollState) this.second;
        LayoutProvider layoutProvider = (LayoutProvider) this.first;
        int parentStart = layoutProvider.getParentStart();
        int parentEnd = layoutProvider.getParentEnd();
        // The direction follows the index order, so a range given as high-to-low scans children
        // backwards.
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptableView = null;
        while (fromIndex != toIndex) {
            View child;
            switch (layoutProvider.type) {
                case 0:
                    child = layoutProvider.layoutManager.getChildAt(fromIndex);
                    break;
                default:
                    child = layoutProvider.layoutManager.getChildAt(fromIndex);
                    break;
            }
            int childStart = layoutProvider.getChildStart(child);
            int childEnd = layoutProvider.getChildEnd(child);
            // The same ScrollState object is rewritten for each child before matches() is called,
            // so its contents describe only the latest child.
            scrollState.parentStart = parentStart;
            scrollState.parentEnd = parentEnd;
            scrollState.childStart = childStart;
            scrollState.childEnd = childEnd;
            if (preferredFlags != 0) {
                scrollState.flags = preferredFlags;
                if (scrollState.matches()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                scrollState.flags = acceptableFlags;
                if (scrollState.matches()) {
                    // Later matches overwrite earlier ones, so the acceptable result is the match
                    // farthest along the scan.
                    acceptableView = child;
                }
            }
            fromIndex += step;
        }
        return acceptableView;
    }

    /**
     * Drops every pending update at or after position, then clears the position map from there on.
     */
    public void removeFrom(int position) {
        List list = (ArrayList) this.second;
        if (list != null) {
            for (int index = list.size() - 1; index >= 0; index--) {
                if (((PendingUpdate) ((ArrayList) this.second).get(index)).position >= position) {
                    ((ArrayList) this.second).remove(index);
                }
            }
        }
        // With the later updates already removed, removeMapping finds no following entry and fills
        // the map with -1 from position to the end.
        removeMapping(position);
    }

    /**
     * Builds text for a recurrence from plural and string resources: the period phrase, then
     * weekday or month-day details, then the end condition after "; ". The calendar in second is
     * positioned on startDate when one is given and is used to compare the start's weekday and day
     * of month. The DateFormat in first formats the end date.
     */
    public String describeRecurrence(Context context, Recurrence recurrence, long startDate) {
        String quantityString;
        Calendar calendar = (Calendar) this.second;
        Intrinsics.checkNotNullParameter(recurrence, "r");
        EndType recurrenceEnd = recurrence.endType;
        Period recurrenceFrequency = recurrence.period;
        int byDay = recurrence.byDay;
        Resources resources = context.getResources();
        if (startDate != Long.MIN_VALUE) {
            calendar.setTimeInMillis(startDate);
        }
        StringBuilder sb = new StringBuilder();
        Intrinsics.checkNotNullExpressionValue(resources, "res");
        // A recurrence with Period.NONE uses a single fixed string, and the switch below is
        // skipped.
        if (recurrenceFrequency == Period.NONE) {
            quantityString = resources.getString(2131886423);
        } else {
            switch (recurrenceFrequency.ordinal()) {
                case 0:
                    // The plural resources are picked by recurrence.frequency, which is both the
                    // quantity and the format argument, so a frequency of 3 selects the plural
                    // form for 3 and inserts "3".
                    quantityString = resources.getQuantityString(0, recurrence.frequency, Integer.valueOf(recurrence.frequency));
                    break;
                case 1:
                    quantityString = resources.getQuantityString(2131820554, recurrence.frequency, Integer.valueOf(recurrence.frequency));
                    break;
                case 2:
                    quantityString = resources.getQuantityString(2131820557, recurrence.frequency, Integer.valueOf(recurrence.frequency));
                    break;
                case 3:
                    quantityString = resources.getQuantityString(2131820556, recurrence.frequency, Integer.valueOf(recurrence.frequency));
                    break;
                case 4:
                    quantityString = resources.getQuantityString(2131820558, recurrence.frequency, Integer.valueOf(recurrence.frequency));
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        sb.append(quantityString);
        if (recurrenceFrequency == Period.WEEKLY) {
            StringBuilder sb2 = new StringBuilder();
            // With more than two bits set, a byDay of 255 (all eight low bits) uses one fixed
            // string; other sets list each weekday.
            if (Integer.bitCount(byDay) > 2) {
                if (byDay == 255) {
                    sb2.append(resources.getString(2131886424));
                } else {
                    appendDaysOfWeek(sb2, recurrence, resources);
                }
            } else {
                // With two bits or fewer, nothing is added when byDay is the start-weekday flag or
                // when the start date falls on a selected day, because the period phrase already
                // covers that case.
                boolean sameDayAsStart = byDay == 1;
                boolean onStartDay = startDate != Long.MIN_VALUE && recurrence.isRecurringOn(1 << calendar.get(7));
                if (!sameDayAsStart && !onStartDay) {
                    appendDaysOfWeek(sb2, recurrence, resources);
                }
            }
            // The day list is added only when something was written, so weekly text can end after
            // the period phrase.
            if (sb2.length() > 0) {
                sb.append(' ');
                sb.append(resources.getString(2131886425, sb2.toString()));
            }
        } else if (recurrenceFrequency == Period.MONTHLY) {
            int byMonthDay = recurrence.byMonthDay;
            // Monthly text gets a parenthesised detail only when a weekday rule or a month day is
            // set.
            if (byDay != 0 || byMonthDay != 0) {
                sb.append(" (");
                // With byMonthDay 12 and a start on day 12, the "same day" string is used. With
                // byMonthDay 12 and a start on day 13, the first branch is taken and, since the
                // value is neither -1 nor paired with a byDay, it throws IllegalArgumentException.
                if (startDate == Long.MIN_VALUE || byMonthDay != calendar.get(5)) {
                    if (byMonthDay == -1) {
                        sb.append(resources.getString(2131886415));
                    } else if (byDay != 0) {
                        sb.append(OrdinalText.describe(resources, recurrence.getDayOfWeek(), recurrence.getWeekInMonth()));
                    } else {
                        throw new IllegalArgumentException("Unsupported value of Recurrence.byMonthDay");
                    }
                } else {
                    sb.append(resources.getString(2131886417));
                }
                sb.append(')');
            }
        }
        // Unbounded recurrences get no end clause. Other end types add either the formatted end
        // date or a plural phrase built from endCount.
        if (recurrenceEnd != EndType.NEVER) {
            sb.append("; ");
            if (recurrenceEnd == EndType.BY_DATE) {
                sb.append(resources.getString(2131886413, ((DateFormat) this.first).format(new Date(recurrence.endDate))));
            } else {
                sb.append(resources.getQuantityString(2131820555, recurrence.endCount, Integer.valueOf(recurrence.endCount)));
            }
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "sb.toString()");
        return string;
    }

    /**
     * Builds the broadcast that AlarmReceiver gets for a note, carrying the note id as an extra.
     * The request code is the note id cast to int, so repeated calls for one note return a
     * matching PendingIntent that a later schedule can replace. On API 23 and later an extra flag
     * value is passed; earlier releases pass 0.
     */
    public PendingIntent createAlarmIntent(long noteId) {
        Context context = (Context) this.first;
        Intent intent = new Intent(context, (Class<?>) AlarmReceiver.class);
        intent.setAction("com.fenrotra.notes.reminder.ALARM");
        intent.putExtra("com.fenrotra.notes.reminder.NOTE_ID", noteId);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, (int) noteId, intent, Build.VERSION.SDK_INT >= 23 ? 67108864 : 0);
        Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(...)");
        return broadcast;
    }

    /**
     * Returns the first pending update whose position lies in [minPosition, maxPosition) and fits
     * the gap direction, or null. A gapDirection of 0 accepts any entry; otherwise an entry fits
     * if its direction matches or it has hasUnwantedGap set.
     */
    public PendingUpdate findFirstInRange(int minPosition, int maxPosition, int gapDirection) {
        List list = (ArrayList) this.second;
        if (list != null) {
            int size = list.size();
            int index = 0;
            while (index < size) {
                PendingUpdate pendingUpdate = (PendingUpdate) ((ArrayList) this.second).get(index);
                int position = pendingUpdate.position;
                // addPendingUpdate keeps the list sorted by position, so the scan can stop at the
                // first entry at or past maxPosition.
                if (position >= maxPosition) {
                    break;
                }
                if (position >= minPosition && (gapDirection == 0 || pendingUpdate.gapDirection == gapDirection || pendingUpdate.hasUnwantedGap)) {
                    return pendingUpdate;
                }
                index++;
            }
        }
        return null;
    }

    /**
     * Returns the pending update at exactly this position, or null when there is none or no list
     * exists yet.
     */
    public PendingUpdate findEntryByKey(int position) {
        List list = (ArrayList) this.second;
        if (list != null) {
            for (int index = list.size() - 1; index >= 0; index--) {
                PendingUpdate pendingUpdate = (PendingUpdate) ((ArrayList) this.second).get(index);
                if (pendingUpdate.position == position) {
                    return pendingUpdate;
                }
            }
        }
        return null;
    }

    /**
     * Looks under the registry lock for the provider registered under the fixed
     * saved-state-handles key and returns it, or null when no such key is registered.
     */
    public SavedStateProvider getSavedStateProvider() {
        SavedStateRegistryImpl savedStateRegistryImpl = (SavedStateRegistryImpl) this.first;
        synchronized (savedStateRegistryImpl.lock) {
            Iterator it = savedStateRegistryImpl.providers.entrySet().iterator();
            SavedStateProvider savedStateProvider;
            do {
                savedStateProvider = null;
                if (!it.hasNext()) {
                    return savedStateProvider;
                }
                Map.Entry entry = (Map.Entry) it.next();
                String str = (String) entry.getKey();
                SavedStateProvider value = (SavedStateProvider) entry.getValue();
                if (Intrinsics.areEqual(str, "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
                    savedStateProvider = value;
                }
            } while (savedStateProvider == null);
            return savedStateProvider;
        }
    }

    /**
     * Clears the position map from position up to the next pending update and returns the end of
     * the cleared range. It returns -1 when the map is missing or position is past its end.
     * Example: a map of length 20 with updates at 5 and 9; removeMapping(5) removes both, fills
     * slots 5 to 9 with -1 and returns 10. With no later update, slots are cleared to the end and
     * 20 is returned.
     */
    public int removeMapping(int position) {
        int[] positions = (int[]) this.first;
        if (positions != null && position < positions.length) {
            int nextPosition = -1;
            if (((ArrayList) this.second) != null) {
                // The update exactly at position is removed first, so the search below finds the
                // next one strictly after it.
                PendingUpdate entryByKey = findEntryByKey(position);
                if (entryByKey != null) {
                    ((ArrayList) this.second).remove(entryByKey);
                }
                int size = ((ArrayList) this.second).size();
                int index = 0;
                while (true) {
                    if (index >= size) {
                        index = -1;
                        break;
                    } else if (((PendingUpdate) ((ArrayList) this.second).get(index)).position >= position) {
                        break;
                    } else {
                        index++;
                    }
                }
                // That following update is also removed, and its position marks where clearing
                // stops, inclusive.
                if (index != -1) {
                    PendingUpdate pendingUpdate = (PendingUpdate) ((ArrayList) this.second).get(index);
                    ((ArrayList) this.second).remove(index);
                    nextPosition = pendingUpdate.position;
                }
            }
            if (nextPosition == -1) {
                int[] current = (int[]) this.first;
                Arrays.fill(current, position, current.length, -1);
                return ((int[]) this.first).length;
            }
            int end = nextPosition + 1;
            int[] current2 = (int[]) this.first;
            // The bound is capped at the array length so a pending update past the map's end
            // cannot overrun the fill.
            int min = Math.min(end, current2.length);
            Arrays.fill((int[]) this.first, position, min, -1);
            return min;
        }
        return -1;
    }

    /**
     * Empties only the SparseIntArray in first; the one in second is left as is.
     */
    public void clear() {
        ((SparseIntArray) this.first).clear();
    }

    /**
     * Fills the shared ScrollState with the parent bounds and this view's bounds, then tests them
     * against a fixed flag set. The returned match result decides whether focus may go to the
     * view.
     */
    public boolean checkFocusSearch(View view) {
        ScrollState scrollState = (ScrollState) this.second;
        LayoutProvider layoutProvider = (LayoutProvider) this.first;
        int parentStart = layoutProvider.getParentStart();
        int parentEnd = layoutProvider.getParentEnd();
        int childStart = layoutProvider.getChildStart(view);
        int childEnd = layoutProvider.getChildEnd(view);
        scrollState.parentStart = parentStart;
        scrollState.parentEnd = parentEnd;
        scrollState.childStart = childStart;
        scrollState.childEnd = childEnd;
        scrollState.flags = 24579;
        return scrollState.matches();
    }

    /**
     * Opens count empty slots at position in the position map and moves later pending updates up
     * by count. Example: with length 11, insertGap(2, 3) copies slots 2 to 7 into 5 to 10, sets
     * slots 2 to 4 to -1, and an update at 6 becomes 9. Nothing happens when the map is absent or
     * position is past its end.
     */
    public void insertGap(int position, int count) {
        int[] positions = (int[]) this.first;
        if (positions == null || position >= positions.length) {
            return;
        }
        int end = position + count;
        // The map is grown before the shift so that slot end exists; values shifted past the
        // array's end are dropped.
        ensureCapacity(end);
        int[] current = (int[]) this.first;
        System.arraycopy(current, position, current, end, (current.length - position) - count);
        Arrays.fill((int[]) this.first, position, end, -1);
        List list = (ArrayList) this.second;
        if (list != null) {
            for (int index = list.size() - 1; index >= 0; index--) {
                PendingUpdate pendingUpdate = (PendingUpdate) ((ArrayList) this.second).get(index);
                int itemPosition = pendingUpdate.position;
                if (itemPosition >= position) {
                    pendingUpdate.position = itemPosition + count;
                }
            }
        }
    }

    /**
     * Removes count slots at position: later slots move down and count -1 slots fill the tail.
     * Example: deleteGap(2, 3) moves slot 5 to slot 2. An update at 3 is dropped and one at 8
     * becomes 5.
     */
    public void deleteGap(int position, int count) {
        int[] positions = (int[]) this.first;
        if (positions == null || position >= positions.length) {
            return;
        }
        int end = position + count;
        ensureCapacity(end);
        int[] current = (int[]) this.first;
        System.arraycopy(current, end, current, position, (current.length - position) - count);
        int[] resized = (int[]) this.first;
        // The tail is cleared after the shift so the last count slots do not keep copies of values
        // that moved down.
        Arrays.fill(resized, resized.length - count, resized.length, -1);
        List list = (ArrayList) this.second;
        if (list != null) {
            for (int index = list.size() - 1; index >= 0; index--) {
                PendingUpdate pendingUpdate = (PendingUpdate) ((ArrayList) this.second).get(index);
                int itemPosition = pendingUpdate.position;
                if (itemPosition >= position) {
                    // Updates inside the removed range [position, end) are dropped, not moved,
                    // because their slots no longer exist.
                    if (itemPosition < end) {
                        ((ArrayList) this.second).remove(index);
                    } else {
                        pendingUpdate.position = itemPosition - count;
                    }
                }
            }
        }
    }

    /**
     * Passes the typeface lookup result on through the continuation. A result code of 0 delivers
     * the typeface to a TypefaceCallback; any other code runs TypefaceErrorRunnable with that
     * code. Both runnables get the DatabaseRef from first.
     */
    public void onTypefaceResult(TypefaceResult typefaceResult) {
        CollectContinuation collectContinuation = (CollectContinuation) this.second;
        DatabaseRef databaseRef = (DatabaseRef) this.first;
        int resultCode = typefaceResult.resultCode;
        if (resultCode == 0) {
            Typeface typeface = typefaceResult.typeface;
            collectContinuation.execute(new TypefaceCallback(databaseRef, 5, typeface));
            return;
        }
        collectContinuation.execute(new TypefaceErrorRunnable(resultCode, 0, databaseRef));
    }

    /**
     * Reads the element the parser is on. On finding its "id" attribute, it resolves that id,
     * parses the following elements into a ConstraintSetData, and stores the result in the
     * SparseArray in second under the id. Only the first "id" attribute is used, because the
     * method returns after storing. An element without one stores nothing.
     */
    public void loadConstraintSet(Context context, XmlResourceParser xmlResourceParser) {
        ConstraintSetData constraintSetData = new ConstraintSetData();
        int attributeCount = xmlResourceParser.getAttributeCount();
        for (int attributeIndex = 0; attributeIndex < attributeCount; attributeIndex++) {
            String attributeName = xmlResourceParser.getAttributeName(attributeIndex);
            String attributeValue = xmlResourceParser.getAttributeValue(attributeIndex);
            if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
                int identifier = -1;
                // A value containing "/" is looked up as a resource name: the text after the first
                // slash is searched for among the app package's id resources.
                if (attributeValue.contains("/")) {
                    identifier = context.getResources().getIdentifier(attributeValue.substring(attributeValue.indexOf(47) + 1), "id", context.getPackageName());
                }
                // When no resource was found, the value minus its first character is parsed as an
                // integer. A one-character value logs an error and leaves the id at -1, and the
                // data is still stored under -1.
                if (identifier == -1) {
                    if (attributeValue.length() > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    int eventType = xmlResourceParser.getEventType();
                    ConstraintBuilder constraintBuilder = null;
                    // Walks parser events until the document ends. currentBuilder holds the
                    // constraint being filled between its start and end elements.
                    for (; eventType != 1; eventType = xmlResourceParser.next()) {
                        if (eventType == 0) {
                            xmlResourceParser.getName();
                        } else if (eventType != 2) {
                            if (eventType == 3) {
                                String lowerCase = xmlResourceParser.getName().toLowerCase(Locale.ROOT);
                                int endTag;
                                switch (lowerCase) {
                                    case "guideline":
                                        endTag = 3;
                                        break;
                                    case "constraint":
                                        endTag = 1;
                                        break;
                                    case "constraintoverride":
                                        endTag = 2;
                                        break;
                                    case "constraintset":
                                        endTag = 0;
                                        break;
                                    default:
                                        endTag = -1;
                                        break;
                                }
                                // The end of the constraintset element stops the walk, so elements
                                // after it are not read.
                                if (endTag == 0) {
                                    break;
                                }
                                // When a constraint, override or guideline element closes, its
                                // builder is stored by view id and cleared. The lowercase match
                                // makes this insensitive to case.
                                if (endTag == 1 || endTag == 2 || endTag == 3) {
                                    constraintSetData.constraints.put(constraintBuilder.viewId, constraintBuilder);
                                    constraintBuilder = null;
                                }
                            }
                        } else {
                            String name = xmlResourceParser.getName();
                            int startTag;
                            switch (name) {
                                case "Layout":
                                    startTag = 6;
                                    break;
                                case "Motion":
                                    startTag = 7;
                                    break;
                                case "ConstraintOverride":
                                    startTag = 1;
                                    break;
                                case "PropertySet":
                                    startTag = 4;
                                    break;
                                case "Transform":
                                    startTag = 5;
                                    break;
                                case "Guideline":
                                    startTag = 2;
                                    break;
                                case "CustomMethod":
                                    startTag = 9;
                                    break;
                                case "Barrier":
                                    startTag = 3;
                                    break;
                                case "CustomAttribute":
                                    startTag = 8;
                                    break;
                                case "Constraint":
                                    startTag = 0;
                                    break;
                                default:
                                    startTag = -1;
                                    break;
                            }
                            switch (startTag) {
                                case 0:
                                    // Constraint, ConstraintOverride, Guideline and Barrier start
                                    // a new builder; the override variant passes true to
                                    // createConstraint. Guideline and Barrier then mark the layout
                                    // as guideline or helper type 1.
                                    constraintBuilder = ConstraintSetData.createConstraint(context, Xml.asAttributeSet(xmlResourceParser), false);
                                    break;
                                case 1:
                                    constraintBuilder = ConstraintSetData.createConstraint(context, Xml.asAttributeSet(xmlResourceParser), true);
                                    break;
                                case 2:
                                    constraintBuilder = ConstraintSetData.createConstraint(context, Xml.asAttributeSet(xmlResourceParser), false);
                                    constraintBuilder.layout.isGuideline = true;
                                    break;
                                case 3:
                                    constraintBuilder = ConstraintSetData.createConstraint(context, Xml.asAttributeSet(xmlResourceParser), false);
                                    constraintBuilder.layout.helperType = 1;
                                    break;
                                case 4:
                                    // Property, transform, layout, motion and custom child
                                    // elements fill the current builder and must appear inside a
                                    // constraint element, or a RuntimeException reports the parser
                                    // line.
                                    if (constraintBuilder == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    constraintBuilder.propertySet.fillFromAttributes(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case 5:
                                    if (constraintBuilder == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    constraintBuilder.transform.fillFromAttributes(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case 6:
                                    if (constraintBuilder == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    constraintBuilder.layout.fillFromAttributes(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case 7:
                                    if (constraintBuilder == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    constraintBuilder.motion.fillFromAttributes(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case 8:
                                case 9:
                                    if (constraintBuilder == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    CustomAttributeParser.parse(context, xmlResourceParser, constraintBuilder.customAttributes);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } catch (XmlPullParserException e) {
                    // Parse and read errors are logged rather than thrown, and whatever was parsed
                    // before the error is still stored below.
                    Log.e("ConstraintSet", "Error parsing XML resource", e);
                } catch (IOException e2) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e2);
                }
                ((SparseArray) this.second).put(identifier, constraintSetData);
                return;
            }
        }
    }

    /**
     * Attaches the registry in first; performRestore also attaches it when that has not happened
     * yet.
     */
    public void performAttach() {
        ((SavedStateRegistryImpl) this.first).attach();
    }

    /**
     * Loads the previously saved state into the registry. It must run once, before the owner's
     * lifecycle reaches STARTED; a later or repeated call throws IllegalStateException. The nested
     * bundle under the registry's key becomes restoredState, or null when there is no bundle or no
     * key, and consumeRestoredState reads it afterwards.
     */
    public void performRestore(Bundle bundle) {
        SavedStateRegistryImpl savedStateRegistryImpl = (SavedStateRegistryImpl) this.first;
        SavedStateRegistryOwner owner = savedStateRegistryImpl.owner;
        if (!savedStateRegistryImpl.attached) {
            savedStateRegistryImpl.attach();
        }
        if (owner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            throw new IllegalStateException(("performRestore cannot be called when owner is " + owner.getLifecycle().getCurrentState()).toString());
        }
        if (savedStateRegistryImpl.restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        Bundle bundle2 = null;
        if (bundle != null) {
            if (bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
                bundle2 = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
                if (bundle2 == null) {
                    FontFiles.missingKey("androidx.lifecycle.BundlableSavedStateRegistry.key");
                    throw null;
                }
            }
        }
        savedStateRegistryImpl.restoredState = bundle2;
        savedStateRegistryImpl.restored = true;
    }

    /**
     * Writes the registry's state into bundle under a single key. The nested bundle starts empty
     * and takes any restored entries that were never consumed. Then, under the lock, it takes each
     * provider's saveState result under the provider's key.
     */
    public void performSave(Bundle bundle) {
        SavedStateRegistryImpl savedStateRegistryImpl = (SavedStateRegistryImpl) this.first;
        Bundle savedBundle = FontFiles.createBundle(Arrays.copyOf(new StateEntry[0], 0));
        Bundle bundle2 = savedStateRegistryImpl.restoredState;
        if (bundle2 != null) {
            savedBundle.putAll(bundle2);
        }
        // Providers are written after the restored leftovers, so a provider's fresh state replaces
        // a stale entry with the same key.
        synchronized (savedStateRegistryImpl.lock) {
            for (Object object : savedStateRegistryImpl.providers.entrySet()) {
                Map.Entry entry = (Map.Entry) object;
                FontFiles.putBundle(savedBundle, (String) entry.getKey(), ((SavedStateProvider) entry.getValue()).saveState());
            }
        }
        // An empty result adds nothing, so bundle is left without the registry key.
        if (!savedBundle.isEmpty()) {
            FontFiles.putBundle(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key", savedBundle);
        }
    }

    /**
     * Adds a span for [start, end) to a Spannable built lazily around the text, and always returns
     * true so span collection goes on. Specs with flag bit 4 set are skipped. getResult later
     * returns the holder, which is null if no span was ever added.
     */
    @Override
    public boolean addSpan(CharSequence charSequence, int start, int end, SpanSpec spanSpec) {
        if ((spanSpec.flags & 4) > 0) {
            return true;
        }
        if (((SpannableHolder) this.first) == null) {
            // Text that is already Spannable is wrapped directly; other text is first copied into
            // a SpannableString.
            this.first = new SpannableHolder(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((SpanFactory) this.second).getClass();
        SpanWrapper spanWrapper = new SpanWrapper(spanSpec);
        ((SpannableHolder) this.first).setSpan(spanWrapper, start, end, 33);
        return true;
    }

    /**
     * Takes the PRE (4) or POST (8) info recorded for a view holder and clears that bit. When
     * neither bit remains, the entry is removed and returned to the pool. Example: flags 12, take
     * 4 leaves 8 and keeps the entry; take 8 then leaves 0 and recycles it. It returns null when
     * the holder has no entry or the bit is not set.
     */
    public ItemHolderInfo takeInfo(ViewHolderRef viewHolderRef, int flag) {
        ItemInfo itemInfo;
        int index = ((IndexedMap) this.first).indexOfKey(viewHolderRef);
        if (index >= 0 && (itemInfo = (ItemInfo) ((IndexedMap) this.first).valueAt(index)) != null) {
            int flags = itemInfo.flags;
            if ((flags & flag) != 0) {
                int remaining = (~flag) & flags;
                itemInfo.flags = remaining;
                ItemHolderInfo itemHolderInfo = null;
                if (flag == 4) {
                    itemHolderInfo = itemInfo.preInfo;
                } else if (flag == 8) {
                    itemHolderInfo = itemInfo.postInfo;
                } else {
                    throw new IllegalArgumentException("Must provide flag PRE or POST");
                }
                // Only bits 4 and 8 keep the entry. Flags 5 with a take of 4 leaves 1, which fails
                // the mask test, so the entry is recycled.
                if ((remaining & 12) == 0) {
                    ((IndexedMap) this.first).removeAt(index);
                    // The entry's fields are reset before release so a pooled object does not
                    // carry old info to its next holder.
                    itemInfo.flags = 0;
                    itemInfo.preInfo = null;
                    itemInfo.postInfo = null;
                    ItemInfo.pool.release(itemInfo);
                }
                return itemHolderInfo;
            }
        }
        return null;
    }

    /**
     * Reacts to a preference change by posting the sync runnable on the holder's handler.
     */
    @Override
    public void onPreferenceChanged(Preference preference) {
        ((PreferenceGroup) this.first).T = Integer.MAX_VALUE;
        HandlerHolder handlerHolder = (HandlerHolder) this.second;
        Handler handler = handlerHolder.handler;
        DeferredRunnable syncRunnable = handlerHolder.syncRunnable;
        // Removing before posting keeps at most one pending run, so a burst of changes triggers a
        // single sync.
        handler.removeCallbacks(syncRunnable);
        handler.post(syncRunnable);
    }

    /**
     * Adds a provider under str while holding the registry lock; a key that is already registered
     * throws IllegalArgumentException instead of replacing it.
     */
    public void registerSavedStateProvider(String str, SavedStateProvider savedStateProvider) {
        Intrinsics.checkNotNullParameter(savedStateProvider, "provider");
        SavedStateRegistryImpl savedStateRegistryImpl = (SavedStateRegistryImpl) this.first;
        synchronized (savedStateRegistryImpl.lock) {
            if (savedStateRegistryImpl.providers.containsKey(str)) {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            }
            savedStateRegistryImpl.providers.put(str, savedStateProvider);
        }
    }

    /**
     * Passes action-mode creation to the wrapped callback in first and returns its answer.
     */
    @Override
    public boolean onCreateActionMode(ActionModeRef actionModeRef, Menu menu) {
        return ((ActionModeCallback) this.first).onCreateActionMode(actionModeRef, menu);
    }

    /**
     * Clears bit 1 of the holder's info flags; a holder with no entry is ignored.
     */
    public void clearAddedFlag(ViewHolderRef viewHolderRef) {
        ItemInfo itemInfo = (ItemInfo) ((IndexedMap) this.first).get(viewHolderRef);
        if (itemInfo == null) {
            return;
        }
        itemInfo.flags &= -2;
    }

    /**
     * Removes a view holder from both structures. The sparse collection in second is scanned from
     * the end, and only the last slot holding this exact reference is marked DELETED. The garbage
     * flag set there defers compaction. The info entry in first is then removed and its object
     * returned to the pool.
     */
    public void removeViewInfo(ViewHolderRef viewHolderRef) {
        SparseObjects sparseObjects = (SparseObjects) this.second;
        int index = sparseObjects.size() - 1;
        while (index >= 0) {
            if (viewHolderRef != sparseObjects.valueAt(index)) {
                index--;
                continue;
            }
            Object[] values = sparseObjects.values;
            Object value = values[index];
            Object deleted = Tombstone.DELETED;
            // A slot already marked DELETED is left alone, so the garbage flag is set only when a
            // value actually changes.
            if (value != deleted) {
                values[index] = deleted;
                sparseObjects.garbage = true;
            }
            break;
        }
        ItemInfo itemInfo = (ItemInfo) ((IndexedMap) this.first).remove(viewHolderRef);
        if (itemInfo != null) {
            itemInfo.flags = 0;
            itemInfo.preInfo = null;
            itemInfo.postInfo = null;
            ItemInfo.pool.release(itemInfo);
        }
    }

    @Override
    public boolean onActionItemClicked(ActionModeRef actionModeRef, MenuItem menuItem) {
        return ((ActionModeCallback) this.first).onActionItemClicked(actionModeRef, menuItem);
    }

    /**
     * Registers the class androidx.lifecycle.k_2 for automatic recreation by recording its name in
     * a lazily created SavedStateRecorder. This is refused with IllegalStateException once the
     * registry no longer allows saving state. A class without a no-argument constructor throws
     * IllegalArgumentException, and nothing is recorded.
     */
    public void registerSavedStateRestorer() {
        if (!((SavedStateRegistryImpl) this.first).allowingSavingState) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        SavedStateRecorder savedStateRecorder = (SavedStateRecorder) this.second;
        if (savedStateRecorder == null) {
            // The recorder is created once and kept in second, so repeated calls add to the same
            // class set.
            savedStateRecorder = new SavedStateRecorder(this);
        }
        this.second = savedStateRecorder;
        try {
            androidx.lifecycle.k_2.class.getDeclaredConstructor(null);
            SavedStateRecorder savedStateRecorder2 = (SavedStateRecorder) this.second;
            if (savedStateRecorder2 != null) {
                ((LinkedHashSet) savedStateRecorder2.classes).add(androidx.lifecycle.k_2.class.getName());
            }
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + androidx.lifecycle.k_2.class.getSimpleName() + " must have default constructor in order to be automatically recreated", e);
        }
    }

    /**
     * Applies window insets to a bottom-sheet view. It stores the top system inset in x and
     * rebuilds padding from the saved PaddingSnapshot plus insets on the sides the behavior
     * enables. It updates the enabled margins and may record the gesture bottom inset. The insets
     * are returned unchanged, so child views still receive them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        InsetsHolder insetsHolder = (InsetsHolder) this.first;
        PaddingSnapshot paddingSnapshot = (PaddingSnapshot) this.second;
        int startPadding = paddingSnapshot.start;
        int endPadding = paddingSnapshot.end;
        int bottomPadding = paddingSnapshot.bottom;
        InsetsProvider insetsProvider = windowInsetsCompat.impl;
        Range systemInsets = insetsProvider.getInsets(519);
        Range gestureInsets = insetsProvider.getInsets(32);
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) insetsHolder.behavior;
        bottomSheetBehavior.x = systemInsets.top;
        boolean isRtl = RtlUtils.isRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        // When p is set, w takes the bottom inset and the padding bottom becomes the snapshot
        // bottom plus w; a snapshot bottom of 8 with a 48 inset gives 56.
        if (bottomSheetBehavior.p) {
            bottomSheetBehavior.w = windowInsetsCompat.bottomInset();
            paddingBottom = bottomPadding + bottomSheetBehavior.w;
        }
        if (bottomSheetBehavior.q) {
            // Left padding uses the end value in right-to-left layouts and the start value
            // otherwise. An LTR view with start 16 and a 24 left inset gets 40.
            paddingLeft = (isRtl ? endPadding : startPadding) + systemInsets.left;
        }
        if (bottomSheetBehavior.r) {
            paddingRight = (!isRtl ? endPadding : startPadding) + systemInsets.right;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginLeft = bottomSheetBehavior.t;
        // Margins are compared first, so setLayoutParams, which triggers a new layout, is called
        // only when a margin actually changed.
        boolean marginsChanged = false;
        if (marginLeft && marginLayoutParams.leftMargin != systemInsets.left) {
            marginLayoutParams.leftMargin = systemInsets.left;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.u && marginLayoutParams.rightMargin != systemInsets.right) {
            marginLayoutParams.rightMargin = systemInsets.right;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.v && marginLayoutParams.topMargin != systemInsets.top) {
            marginLayoutParams.topMargin = systemInsets.top;
            marginsChanged = true;
        }
        if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (insetsHolder.gestureInsets) {
            bottomSheetBehavior.n = gestureInsets.bottom;
        }
        // Q() runs when the bottom inset or the gesture inset may have changed.
        if (bottomSheetBehavior.p || insetsHolder.gestureInsets) {
            bottomSheetBehavior.Q();
        }
        return windowInsetsCompat;
    }

    /**
     * Records the requested content padding and applies it plus the shadow padding. Left 8 with a
     * shadow left of 4 is applied as 12.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        PaddingState paddingState = (PaddingState) this.second;
        paddingState.contentPadding.set(left, top, right, bottom);
        Rect rect = paddingState.shadowPadding;
        PaddingState.applyPadding(paddingState, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom);
    }

    /**
     * Returns the span holder built by addSpan, or null when nothing was added.
     */
    @Override
    public Object getResult() {
        return (SpannableHolder) this.first;
    }

    /**
     * Lets the wrapped callback finish first. Then it removes a pending popup show, fades the mode
     * view out, clears the stored action mode, asks the decor to reapply insets and notifies the
     * host.
     */
    @Override
    public void onDestroyActionMode(ActionModeRef actionModeRef) {
        ((ActionModeCallback) this.first).onDestroyActionMode(actionModeRef);
        ActionBarHost actionBarHost = (ActionBarHost) this.second;
        if (actionBarHost.actionModePopup != null) {
            actionBarHost.window.getDecorView().removeCallbacks(actionBarHost.showActionModePopup);
        }
        if (actionBarHost.actionModeView != null) {
            // Any running fade is cancelled before a new one starts, so two animators never act on
            // the view's alpha at once.
            ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = actionBarHost.fadeAnimator;
            if (viewPropertyAnimatorCompat != null) {
                viewPropertyAnimatorCompat.cancel();
            }
            ViewPropertyAnimatorCompat fadeOut = ViewCompat.animate(actionBarHost.actionModeView);
            fadeOut.alpha(0.0f);
            actionBarHost.fadeAnimator = fadeOut;
            // The listener gets this holder, so the end of the fade can reach it.
            fadeOut.setListener(new FadeOutListener(2, this));
        }
        actionBarHost.actionMode = null;
        ViewGroup viewGroup = actionBarHost.subDecor;
        WeakHashMap weakHashMap = ViewCompat.properties;
        ViewGroupCompat.requestApplyInsets(viewGroup);
        actionBarHost.onActionModeFinished();
    }

    /**
     * Sets an exact wake-up alarm at time (wall-clock millis) for the note, using the idle-allowed
     * form on API 23 and later. The AlarmManager is in second and the Context in first. The user
     * gets a toast on the main thread if the alarm is refused, and another if notifications are
     * not permitted.
     */
    public void scheduleAlarm(long noteId, long time) {
        AlarmManager alarmManager = (AlarmManager) this.second;
        PendingIntent alarmIntent = createAlarmIntent(noteId);
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, time, alarmIntent);
            } else {
                alarmManager.setExact(0, time, alarmIntent);
            }
        } catch (SecurityException unused) {
            // A refused exact alarm shows a message instead of failing; the posted runnable runs
            // on the main looper because toasts need it.
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(2131886459, 0, this));
        }
        // This check runs even after a successful schedule, so an alarm can be set yet still
        // produce a warning that notifications are blocked.
        if (ContextCompat.checkSelfPermission((Context) this.first, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(2131886460, 0, this));
        }
    }

    /**
     * Inserts an update into the list in second while keeping it sorted by position. An entry at
     * the same position is replaced. Example with positions [2,5,9]: adding 5 replaces the old 5
     * in place, adding 7 goes before 9, and adding 12 is appended.
     */
    public void addPendingUpdate(PendingUpdate pendingUpdate) {
        if (((ArrayList) this.second) == null) {
            this.second = new ArrayList();
        }
        int size = ((ArrayList) this.second).size();
        for (int index = 0; index < size; index++) {
            PendingUpdate existing = (PendingUpdate) ((ArrayList) this.second).get(index);
            if (existing.position == pendingUpdate.position) {
                ((ArrayList) this.second).remove(index);
            }
            // existing still refers to the entry read before any removal, so an equal position
            // satisfies this test and the new update takes the freed index.
            if (existing.position >= pendingUpdate.position) {
                ((ArrayList) this.second).add(index, pendingUpdate);
                return;
            }
        }
        ((ArrayList) this.second).add(pendingUpdate);
    }

    /**
     * Returns first as the key string.
     */
    @Override
    public String getKey() {
        return (String) this.first;
    }

    /**
     * Records post-layout info for a holder, taking a pooled entry when none exists, and sets bit
     * 8 so that takeInfo(…, 8) can return it.
     */
    public void setPostInfo(ViewHolderRef viewHolderRef, ItemHolderInfo itemHolderInfo) {
        ItemInfo itemInfo = (ItemInfo) ((IndexedMap) this.first).get(viewHolderRef);
        if (itemInfo == null) {
            itemInfo = ItemInfo.obtain();
            ((IndexedMap) this.first).put(viewHolderRef, itemInfo);
        }
        itemInfo.postInfo = itemHolderInfo;
        itemInfo.flags |= 8;
    }

    /**
     * Marks each slot of the position map as unmapped and drops the pending-update list;
     * addPendingUpdate creates a new list when needed.
     */
    public void reset() {
        int[] positions = (int[]) this.first;
        if (positions != null) {
            Arrays.fill(positions, -1);
        }
        this.second = null;
    }

    /**
     * Binds the stored argument array to the statement in order, using 1-based indices. A null
     * array binds nothing. Null elements bind SQL NULL, and any unsupported type throws
     * IllegalArgumentException naming the value and its index.
     */
    @Override
    public void bindArguments(SqlBinder sqlBinder) {
        Object[] arguments = (Object[]) this.second;
        if (arguments != null) {
            int length = arguments.length;
            int bindIndex = 0;
            for (int index = 0; index < length; index++) {
                Object obj = arguments[index];
                // The index is raised before binding, so the first argument goes to index 1 as SQL
                // parameters expect.
                bindIndex++;
                if (obj != null) {
                    if (obj instanceof byte[]) {
                        sqlBinder.bindBlob(bindIndex, (byte[]) obj);
                    } else if (obj instanceof Float) {
                        // Float is widened to double, and Integer, Short and Byte are widened to
                        // long, so only the long, double, blob and string binders are used.
                        sqlBinder.bindDouble(bindIndex, ((Number) obj).floatValue());
                    } else if (obj instanceof Double) {
                        sqlBinder.bindDouble(bindIndex, ((Number) obj).doubleValue());
                    } else if (obj instanceof Long) {
                        sqlBinder.bindLong(bindIndex, ((Number) obj).longValue());
                    } else if (obj instanceof Integer) {
                        sqlBinder.bindLong(bindIndex, ((Number) obj).intValue());
                    } else if (obj instanceof Short) {
                        sqlBinder.bindLong(bindIndex, ((Number) obj).shortValue());
                    } else if (obj instanceof Byte) {
                        sqlBinder.bindLong(bindIndex, ((Number) obj).byteValue());
                    } else if (obj instanceof String) {
                        sqlBinder.bindString((String) obj, bindIndex);
                    } else if (obj instanceof Boolean) {
                        // Boolean is stored as 1 or 0.
                        sqlBinder.bindLong(bindIndex, ((Boolean) obj).booleanValue() ? 1L : 0L);
                    } else {
                        throw new IllegalArgumentException("Cannot bind " + obj + " at index " + bindIndex + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                    }
                } else {
                    sqlBinder.bindNull(bindIndex);
                }
            }
        }
    }

    /**
     * Compares two instants by calendar day in the calendar's time zone, using year and then day
     * of year, and returns -1, 0 or 1. Two times on the same day at different hours compare as 0.
     * The comparison moves the calendar in second as a side effect.
     */
    public int compareDates(long date1, long date2) {
        Calendar calendar = (GregorianCalendar) this.second;
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        // Long.MIN_VALUE means "no date": two missing dates are equal, and one missing date cannot
        // be ordered, so it throws.
        if (date2 == Long.MIN_VALUE && date1 == Long.MIN_VALUE) {
            return 0;
        }
        if (date2 == Long.MIN_VALUE || date1 == Long.MIN_VALUE) {
            throw new IllegalArgumentException("Cannot compare dates.");
        }
        calendar.setTimeInMillis(date1);
        int year1 = calendar.get(1);
        int dayOfYear1 = calendar.get(6);
        calendar.setTimeInMillis(date2);
        int year2 = calendar.get(1);
        int dayOfYear2 = calendar.get(6);
        if (year1 > year2) {
            return 1;
        }
        if (year1 < year2) {
            return -1;
        }
        if (dayOfYear1 > dayOfYear2) {
            return 1;
        }
        return dayOfYear1 < dayOfYear2 ? -1 : 0;
    }

    /**
     * Returns and removes the restored bundle saved under str. It returns null when there was no
     * restored state or no entry for str, so a second call for the same key gets null. It throws
     * IllegalStateException if performRestore has not run.
     */
    public Bundle consumeRestoredState(String str) {
        SavedStateRegistryImpl savedStateRegistryImpl = (SavedStateRegistryImpl) this.first;
        if (!savedStateRegistryImpl.restored) {
            throw new IllegalStateException("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
        }
        Bundle bundle = savedStateRegistryImpl.restoredState;
        if (bundle == null) {
            return null;
        }
        Bundle bundle2;
        if (bundle.containsKey(str)) {
            bundle2 = bundle.getBundle(str);
            if (bundle2 == null) {
                FontFiles.missingKey(str);
                throw null;
            }
        } else {
            bundle2 = null;
        }
        bundle.remove(str);
        // Once every key has been taken, restoredState becomes null, so performSave has no
        // leftovers to copy.
        if (bundle.isEmpty()) {
            savedStateRegistryImpl.restoredState = null;
        }
        return bundle2;
    }

    /**
     * Asks the decor to reapply insets before the wrapped callback prepares the menu, then returns
     * the callback's answer.
     */
    @Override
    public boolean onPrepareActionMode(ActionModeRef actionModeRef, Menu menu) {
        ViewGroup viewGroup = ((ActionBarHost) this.second).subDecor;
        WeakHashMap weakHashMap = ViewCompat.properties;
        ViewGroupCompat.requestApplyInsets(viewGroup);
        return ((ActionModeCallback) this.first).onPrepareActionMode(actionModeRef, menu);
    }

    public void dispatchFragmentResumed(ActivityHost fragment, boolean recursive) {
        Intrinsics.checkNotNullParameter(fragment, "f");
        FragmentHostState fragmentHostState = (FragmentHostState) this.first;
        ActivityHost activityHost = fragmentHostState.parent;
        if (activityHost != null) {
            activityHost.getParentManager().lifecycleDispatcher.dispatchFragmentResumed(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() != null) {
                throw new ClassCastException();
            }
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Pause events are also forwarded to the parent dispatcher before the local listeners are
     * walked.
     */
    public void dispatchFragmentPaused(ActivityHost fragment, boolean recursive) {
        Intrinsics.checkNotNullParameter(fragment, "f");
        FragmentHostState fragmentHostState = (FragmentHostState) this.first;
        TransitionState transitionState = fragmentHostState.host.owner;
        ActivityHost activityHost = fragmentHostState.parent;
        if (activityHost != null) {
            activityHost.getParentManager().lifecycleDispatcher.dispatchFragmentPaused(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() != null) {
                throw new ClassCastException();
            }
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Always throws InstantParseException. The message joins the stored error text with the input
     * from second, passed through Strings.truncate with a limit of 64, in quotes.
     */
    @Override
    public ParsedInstant toInstant() {
        throw new InstantParseException(((String) this.first) + " when parsing an Instant from \"" + Strings.truncate((String) this.second, 64) + '\"');
    }

    /**
     * Kind 10 prints first as the lower bound and second as the upper bound; other kinds use
     * Object's default text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 10:
                Range range = (Range) this.first;
                StringBuilder sb = new StringBuilder("Bounds{lower=");
                sb.append(range);
                sb.append(" upper=");
                sb.append((Range) this.second);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public void dispatchFragmentStopped(ActivityHost fragment, boolean recursive) {
        Intrinsics.checkNotNullParameter(fragment, "f");
        FragmentHostState fragmentHostState = (FragmentHostState) this.first;
        ActivityHost activityHost = fragmentHostState.parent;
        if (activityHost != null) {
            activityHost.getParentManager().lifecycleDispatcher.dispatchFragmentStopped(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() != null) {
                throw new ClassCastException();
            }
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchFragmentSaveInstanceState(ActivityHost fragment, boolean recursive) {
        Intrinsics.checkNotNullParameter(fragment, "f");
        FragmentHostState fragmentHostState = (FragmentHostState) this.first;
        ActivityHost activityHost = fragmentHostState.parent;
        if (activityHost != null) {
            activityHost.getParentManager().lifecycleDispatcher.dispatchFragmentSaveInstanceState(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() != null) {
                throw new ClassCastException();
            }
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchFragmentViewDestroyed(ActivityHost fragment, boolean recursive) {
        Intrinsics.checkNotNullParameter(fragment, "f");
        FragmentHostState fragmentHostState = (FragmentHostState) this.first;
        ActivityHost activityHost = fragmentHostState.parent;
        if (activityHost != null) {
            activityHost.getParentManager().lifecycleDispatcher.dispatchFragmentViewDestroyed(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() != null) {
                throw new ClassCastException();
            }
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchFragmentDestroyed(ActivityHost fragment, boolean recursive) {
        Intrinsics.checkNotNullParameter(fragment, "f");
        FragmentHostState fragmentHostState = (FragmentHostState) this.first;
        ActivityHost activityHost = fragmentHostState.parent;
        if (activityHost != null) {
            activityHost.getParentManager().lifecycleDispatcher.dispatchFragmentDestroyed(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() != null) {
                throw new ClassCastException();
            }
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchFragmentPreDetached(ActivityHost fragment, boolean recursive) {
        Intrinsics.checkNotNullParameter(fragment, "f");
        FragmentHostState fragmentHostState = (FragmentHostState) this.first;
        TransitionState transitionState = fragmentHostState.host.owner;
        ActivityHost activityHost = fragmentHostState.parent;
        if (activityHost != null) {
            activityHost.getParentManager().lifecycleDispatcher.dispatchFragmentPreDetached(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() != null) {
                throw new ClassCastException();
            }
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchFragmentDetached(ActivityHost fragment, boolean recursive) {
        Intrinsics.checkNotNullParameter(fragment, "f");
        FragmentHostState fragmentHostState = (FragmentHostState) this.first;
        ActivityHost activityHost = fragmentHostState.parent;
        if (activityHost != null) {
            activityHost.getParentManager().lifecycleDispatcher.dispatchFragmentDetached(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.second).iterator();
        if (it.hasNext()) {
            if (it.next() != null) {
                throw new ClassCastException();
            }
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Kind 3 keeps the registry in first and puts a nested kind-2 holder around the same registry
     * in second. Any other kind stores only the registry.
     */
    public MultiHolder(SavedStateRegistryImpl savedStateRegistryImpl, int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.first = savedStateRegistryImpl;
                this.second = new MultiHolder(savedStateRegistryImpl, 2);
                break;
            default:
                this.first = savedStateRegistryImpl;
                break;
        }
    }

    /**
     * Kind 17 pairs the fragment host state with an empty listener list used by the
     * dispatchFragment methods.
     */
    public MultiHolder(FragmentHostState fragmentHostState) {
        this.kind = 17;
        this.first = fragmentHostState;
        this.second = new CopyOnWriteArrayList();
    }

    /**
     * Sets only the kind and leaves both slots null.
     */
    public MultiHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kind 6 keeps the query and its positional arguments; bindArguments reads the arguments from
     * second.
     */
    public MultiHolder(String query, Object[] arguments) {
        this.kind = 6;
        Intrinsics.checkNotNullParameter(query, "query");
        this.first = query;
        this.second = arguments;
    }

    /**
     * Kind 13 supplies the DateFormat and Calendar that describeRecurrence expects in first and
     * second.
     */
    public MultiHolder(DateFormat dateFormat) {
        this.kind = 13;
        this.first = dateFormat;
        this.second = Calendar.getInstance();
    }

    /**
     * Kind 0 keeps the Context and its AlarmManager for alarm scheduling; a missing system service
     * fails the non-null check right here.
     */
    public MultiHolder(Context context) {
        this.kind = 0;
        this.first = context;
        Object service = ContextCompat.getSystemService(context, AlarmManager.class);
        Intrinsics.checkNotNull(service);
        this.second = (AlarmManager) service;
    }

    /**
     * Kind 28 pairs the layout provider with one reusable ScrollState that findViewMatching and
     * checkFocusSearch overwrite on each test.
     */
    public MultiHolder(LayoutProvider layoutProvider) {
        this.kind = 28;
        this.first = layoutProvider;
        ScrollState scrollState = new ScrollState();
        scrollState.flags = 0;
        this.second = scrollState;
    }

    /**
     * Kind 16 built from a view Animation keeps it in first and leaves second null.
     */
    public MultiHolder(Animation animation) {
        this.kind = 16;
        this.first = animation;
        this.second = null;
    }

    /**
     * Kind 16 built from an Animator puts it in a new AnimatorSet in second and leaves first null,
     * so exactly one slot is set.
     */
    public MultiHolder(Animator animator) {
        this.kind = 16;
        this.first = null;
        AnimatorSet animatorSet = new AnimatorSet();
        this.second = animatorSet;
        animatorSet.play(animator);
    }

    /**
     * Kind 7 copies parallel color and position lists into arrays of the colors' length. positions
     * must be at least as long as colors, and null elements fail when unboxed.
     */
    public MultiHolder(ArrayList colors, ArrayList positions) {
        this.kind = 7;
        int size = colors.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int index = 0; index < size; index++) {
            ((int[]) this.first)[index] = (Integer) colors.get(index);
            ((float[]) this.second)[index] = (Float) positions.get(index);
        }
    }

    /**
     * Two stops at positions 0 and 1.
     */
    public MultiHolder(int startColor, int endColor) {
        this.kind = 7;
        this.first = new int[]{startColor, endColor};
        this.second = new float[]{0.0F, 1.0F};
    }

    /**
     * Three stops, with the center color at 0.5.
     */
    public MultiHolder(int startColor, int centerColor, int endColor) {
        this.kind = 7;
        this.first = new int[]{startColor, centerColor, endColor};
        this.second = new float[]{0.0F, 0.5F, 1.0F};
    }

    /**
     * Kind 15 attaches a text watcher to the EditText and installs a shared Editable factory on
     * it.
     */
    public MultiHolder(EditText editText) {
        this.kind = 15;
        this.first = editText;
        EditTextWatcher editTextWatcher = new EditTextWatcher(editText);
        this.second = editTextWatcher;
        editText.addTextChangedListener(editTextWatcher);
        // The factory is created once under a lock, and the null check is repeated inside the lock
        // so two threads racing here cannot each create one.
        if (EditableFactoryImpl.instance == null) {
            Object lock = EditableFactoryImpl.lock;
            synchronized (lock) {
                if (EditableFactoryImpl.instance == null) {
                    EditableFactoryImpl editableFactory = new EditableFactoryImpl();
                    try {
                        // The class lookup may fail; the factory is still published without a
                        // watcher class.
                        EditableFactoryImpl.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                EditableFactoryImpl.class.getClassLoader());
                    } catch (Throwable unused) {
                        // the change watcher class is optional
                    }
                    EditableFactoryImpl.instance = editableFactory;
                }
            }
        }
        editText.setEditableFactory(EditableFactoryImpl.instance);
    }

    /**
     * Kind 21 keeps only the padding state in second, which setPadding reads; first stays null.
     */
    public MultiHolder(PaddingState paddingState) {
        this.kind = 21;
        this.second = paddingState;
    }

    /**
     * Kind 4 holds the error text and the rejected input for toInstant; the error must be
     * non-null.
     */
    public MultiHolder(String error, String input) {
        this.kind = 4;
        Intrinsics.checkNotNullParameter(error, "error");
        this.first = error;
        this.second = input;
    }

    /**
     * Kind 12 gives two calendars for recurrence work: first is stepped and second backs
     * compareDates. Kind 26 gives two SparseIntArrays, and kind 29 the info map and sparse holder
     * collection used by the view-holder methods. Any other kind gets two Rects.
     */
    public MultiHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                // The default time zone is only checked for null here; the calendars are created
                // with their own default zone.
                Intrinsics.checkNotNullExpressionValue(TimeZone.getDefault(), "getDefault()");
                this.first = new GregorianCalendar();
                this.second = new GregorianCalendar();
                return;
            case 26:
                this.first = new SparseIntArray();
                this.second = new SparseIntArray();
                return;
            case 29:
                this.first = new IndexedMap(0);
                this.second = new SparseObjects(null);
                return;
            default:
                this.first = new Rect();
                this.second = new Rect();
                return;
        }
    }
}
