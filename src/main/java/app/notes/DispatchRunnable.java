/*
 * Runs one of many unrelated deferred tasks, chosen by the kind code, against a target object cast
 * to the type that branch expects. Among them are starting a postponed fragment transition,
 * recreating an activity, dispatching process pause and stop events, loading emoji font metadata,
 * completing fragment transition effects, stepping a side sheet settle, and refreshing text field
 * end icons. The runnable holds no state beyond kind and target, so each run repeats the same step
 * on the same object.
 */
package app.notes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.View;

import com.google.android.material.carousel.*;
import com.google.android.material.sidesheet.*;
import com.google.android.material.textfield.*;
import com.fenrotra.notes.ui.edit.EditFragment;

import h0.V_2;
import androidx.fragment.app.FragmentTransition;
import h0.l0_2;
import androidx.activity.ComponentActivity;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

import app.text.edit.*;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; any value without a case reaches the default branch, which
     * expects a TextInputLayout.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
        case 0: {
            EditFragment fragment = (EditFragment) this.target;
            fragment.startPostponedEnterTransition();
            break;
        }
        case 1: {
            Activity activity = (Activity) this.target;
            // A finishing activity is left alone.
            if (activity.isFinishing()) return;

            Handler mainHandler = G.f_2.g;
            Method relaunchMethod = G.f_2.f;
            // On API 28 and up, and on API 26 or 27 when the reflected relaunch method is missing,
            // the plain recreate call is used.
            if (Build.VERSION.SDK_INT >= 28) {
                activity.recreate();
                return;
            } else if ((Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) && relaunchMethod == null) {
                activity.recreate();
                return;
            }
            if (G.f_2.e == null && G.f_2.d == null) {
                activity.recreate();
                return;
            }

            // Any Throwable in the reflective path falls back to a plain recreate, so the activity
            // is still restarted when reflection fails.
            try {
                Object token = G.f_2.c.get(activity);
                if (token == null) {
                    activity.recreate();
                    return;
                }
                Object activityThread = G.f_2.b.get(activity);
                if (activityThread == null) {
                    activity.recreate();
                    return;
                }

                Application application = activity.getApplication();
                G.e_2 callbacks = new G.e_2(activity);
                application.registerActivityLifecycleCallbacks(callbacks);

                // The callbacks are registered and the first G.d_2 is posted before the relaunch
                // starts.
                mainHandler.post(new G.d_2(callbacks, 0, token));

                boolean startedManually = false;

                // On API 26 and 27 the activity is relaunched through reflection.
                if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                    startedManually = true;
                }

                try {
                    if (startedManually) {
                        // Only API 26 and 27 with the method present get here; older versions take
                        // the recreate branch below.
                        relaunchMethod.invoke(activityThread, token, null, null, Integer.valueOf(0),
                                false, null, null, false, false);
                    } else {
                        activity.recreate();
                    }
                } finally {
                    // In finally, so the second G.d_2 is posted even when the relaunch throws.
                    mainHandler.post(new G.d_2(application, callbacks, 1, false));
                }
            } catch (Throwable ignored) {
                activity.recreate();
                return;
            }
            break;
        }
        case 2: {
            CarouselLayoutManager layoutManager = (CarouselLayoutManager) this.target;
            layoutManager.t0();
            break;
        }
        case 3: {
            androidx.lifecycle.G_2 processOwner = (androidx.lifecycle.G_2) this.target;
            LifecycleRegistry lifecycleOwner = processOwner.g;
            // ON_PAUSE is dispatched only when c is zero, and ON_STOP only when b is zero and d
            // was set. So with both at zero, a single run dispatches pause and then stop.
            if (processOwner.c == 0) {
                processOwner.d = true;
                lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }

            if (processOwner.b == 0 && processOwner.d) {
                lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                processOwner.e = true;
            }
            break;
        }
        case 4: {
            ComponentActivity activity = (ComponentActivity) this.target;
            activity.invalidateOptionsMenu();
            break;
        }
        case 5: {
            c.j activity = (c.j) this.target;
            // The stored runnable is cleared after it runs, so a repeated post runs it at most
            // once.
            Runnable contextAware = activity.c;
            if (contextAware != null) {
                contextAware.run();
                activity.c = null;
            }
            break;
        }
        case 6: {
            c.l_2.b((c.l_2) this.target);
            break;
        }
        case 7: {
            d0.t_2 loader = (d0.t_2) this.target;
            synchronized (loader.d) {
                // When no callback is registered there is no one to report to, and the load is
                // skipped.
                if (loader.h == null) {
                    return;
                }
            }

            Throwable failure;
            try {
                O.l_2 result = loader.d();
                int resultCode = result.e;
                if (resultCode == 2) {
                    synchronized (loader.d) {
                    }
                }
                // Any status other than 0 becomes an exception, which the catch below routes to
                // the failure callback.
                if (resultCode != 0) {
                    throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                }

                E.j metadataRepo;
                try {
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                    Context context = loader.a;
                    O.l_2[] fontInfos = new O.l_2[]{result};
                    TextCompat typefaceImpl = J.f_2.a_3;
                    a.a_2.b("TypefaceCompat.createFromFontInfo");
                    Typeface typeface;
                    try {
                        typeface = J.f_2.a_3.n(context, fontInfos, 0);
                    } finally {
                        Trace.endSection();
                    }

                    MappedByteBuffer buffer = a.a_2.w(loader.a, result.a);
                    // A missing buffer or typeface also counts as a failure.
                    if (buffer == null || typeface == null) {
                        throw new RuntimeException("Unable to open file.");
                    }
                    try {
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        metadataRepo = new E.j(typeface, R1.F_2.y0(buffer));
                    } finally {
                        Trace.endSection();
                    }
                } finally {
                    Trace.endSection();
                }

                // The callback is read under the same lock as the early check, so it may have been
                // cleared in between; both outcomes then call b.
                synchronized (loader.d) {
                    R1.F_2 loaderCallback = loader.h;
                    if (loaderCallback != null) {
                        loaderCallback.s0(metadataRepo);
                    }
                }
                loader.b();
                return;
            } catch (Throwable t) {
                failure = t;
            }
            // The failure is reported only if a callback is still set at that point.
            synchronized (loader.d) {
                R1.F_2 loaderCallback = loader.h;
                if (loaderCallback != null) {
                    loaderCallback.p0(failure);
                }
            }
            loader.b();
            break;
        }
        case 8: {
            kotlin.jvm.internal.Ref.ObjectRef seekCancelLambda = (kotlin.jvm.internal.Ref.ObjectRef) this.target;
            kotlin.jvm.functions.Function0 cancelLambda = (kotlin.jvm.functions.Function0) seekCancelLambda.element;
            // The reference may hold null, in which case nothing is invoked.
            if (cancelLambda != null) {
                cancelLambda.invoke();
            }
            break;
        }
        case 9: {
            FragmentTransition.setViewVisibility((ArrayList) this.target, View.INVISIBLE);
            break;
        }
        case 10: {
            h0.p_2 transition = (h0.p_2) this.target;
            // The log line is written only when V_2.M(2) returns true; the completion loop runs
            // either way.
            if (V_2.M(2)) {
                Log.v("FragmentManager", "Transition for all operations has completed");
            }
            ArrayList operations = transition.c;
            int operationsCount = operations.size();
            // The effect of every operation held by the transition is marked complete, passing the
            // transition itself.
            for (int index = 0; index < operationsCount; index++) {
                ((DefaultSpecialEffectsController.SpecialEffectsInfo) operations.get(index)).getOperation().completeEffect(transition);
            }
            return;
        }
        case 11: {
            h0.D_2 fragment = (h0.D_2) this.target;
            l0_2 stateManager = fragment.S_3;
            Bundle bundle = fragment.e;
            // The pending bundle is handed over and then cleared, so a later run passes null.
            stateManager.g.Y(bundle);
            fragment.e = null;
            break;
        }
        case 12: {
            V_2 fragmentManager = (V_2) this.target;
            ArrayList listeners = fragmentManager.n;
            int size = listeners.size();
            for (int index = 0; index < size; index++) {
                FragmentManager.OnBackStackChangedListener listener = (FragmentManager.OnBackStackChangedListener) listeners.get(index);
            }
            return;
        }
        case 13: {
            A.c_2 holder = (A.c_2) this.target;
            i1.c_2 callback = (i1.c_2) holder.c;
            if (callback != null) {
                callback.b((i1.b_2) holder.d, (View) holder.e, true);
            }
            break;
        }
        case 14: {
            V0.e_2 settleRunnable = (V0.e_2) this.target;
            // The flag is cleared first so the settle step can be posted again.
            settleRunnable.c = false;
            SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleRunnable.e;
            ViewDragHelper dragHelper = sideSheetBehavior.j;
            // While the drag helper keeps settling, the step is re-posted through a with b. When
            // it stops and i equals 2, y is called with b instead.
            boolean running = dragHelper != null && dragHelper.continueSettling(true);
            if (running) {
                settleRunnable.a(settleRunnable.b);
            } else if (sideSheetBehavior.i == 2) {
                sideSheetBehavior.y(settleRunnable.b);
            }
            break;
        }
        case 15: {
            r1.c_2 endIconDelegate = (r1.c_2) this.target;
            endIconDelegate.t(true);
            break;
        }
        case 16: {
            r1.i_2 dropdownDelegate = (r1.i_2) this.target;
            // The current popup visibility is passed to t and stored in m, keeping the two in
            // step.
            boolean isDropDownVisible = dropdownDelegate.h.isPopupShowing();
            dropdownDelegate.t(isDropDownVisible);
            dropdownDelegate.m = isDropDownVisible;
            break;
        }
        default:
            final TextInputLayout layout = (TextInputLayout) this.target;
            // The default kind only requests a new layout of the layout's e view.
            layout.e.requestLayout();
        }
    }
}
