// Stand-in for the non-public library constructors and members that the library kinds of the copy in app/parcel/TypedParcelCreator.kt call (versionedparcelable's protected ParcelImpl(Parcel), material's private CalendarConstraints and DateValidatorPointForward constructors and SingleDateSelector.selectedItem, activity's internal ActivityResult(Parcel) and IntentSenderRequest constructors); same package, so they are found in place of the inaccessible ones.
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.versionedparcelable.ParcelImpl
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.SingleDateSelector

fun ParcelImpl(parcel: Parcel): ParcelImpl = ParcelImpl.CREATOR.createFromParcel(parcel)

/**
 * Ignores start, end and openAt, so the builder's defaults apply.
 */
fun CalendarConstraints(start: Month?, end: Month?, validator: DateValidatorPointForward?, openAt: Month?, firstDayOfWeek: Int): CalendarConstraints {
    val builder = CalendarConstraints.Builder().setFirstDayOfWeek(firstDayOfWeek)
    if (validator != null) builder.setValidator(validator)
    return builder.build()
}

fun DateValidatorPointForward(point: Long): DateValidatorPointForward = DateValidatorPointForward.from(point)

/**
 * Setting goes through setSelection, which drops the time of day.
 */
var SingleDateSelector.selectedItem: Long?
    get() = selection
    set(value) = setSelection(value)

fun ActivityResult(parcel: Parcel): ActivityResult = ActivityResult.CREATOR.createFromParcel(parcel)

fun IntentSenderRequest(intentSender: IntentSender, fillInIntent: Intent?, flagsMask: Int, flagsValues: Int): IntentSenderRequest =
    IntentSenderRequest.Builder(intentSender).setFillInIntent(fillInIntent).setFlags(flagsValues, flagsMask).build()
