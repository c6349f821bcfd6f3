/*
 * Rebuilds objects of many unrelated types from a Parcel through one Parcelable.Creator, picking
 * the type by the integer kind fixed when the creator is built. createFromParcel reads each kind's
 * fields in a fixed order, so every branch must match the order and types its writer used, or
 * later reads shift. newArray uses the same numbering to allocate an array of the matching element
 * type. Any kind outside 0 to 28 falls through to ParcelableOptions in both methods, so the two
 * when blocks must keep the same numbers.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.versionedparcelable.ParcelImpl
import app.model.NamedItem
import model.EntryState as ParcelableEnum
import app.options.ParcelableOptions
import app.saved.ParcelableAction
import app.saved.ParcelableHolder
import app.saved.ParcelableItem
import app.saved.ParcelableState
import app.saved.ParcelableStep
import app.saving.NullableIntHolder
import app.util.MultiHolder
import app.values.ParcelableList
import app.values.ParcelableMap
import app.values.ParcelableRange
import app.values.ParcelableSet
import app.values.ParcelableSlot
import app.values.ParcelableSpan
import app.values.ParcelableValue
import app.view.IntHolder
import app.widget.IntParcelable
import app.widget.ParcelableFlag
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.*
import com.google.android.material.datepicker.SingleDateSelector
import com.google.android.material.timepicker.*
import com.fenrotra.recurpicker.Recurrence
import model.RecurrenceSettings as RecurrencePickerSettings
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * kind is a val, so one instance only ever builds one type, and each type needs its own instance.
 */
class TypedParcelCreator(@JvmField val kind: Int) :
	Parcelable.Creator<Any?> {

	@Suppress("DEPRECATION")
	override fun createFromParcel(parcel: Parcel): Any? {
		return when (kind) {
			0 -> NamedItemHolder(NamedItem.CREATOR.createFromParcel(parcel))
			1 -> {
				// The int is read only to move the parcel position past it, and the shared EMPTY
				// instance is returned whatever its value.
				parcel.readInt()
				ParcelableEmpty.EMPTY
			}
			// A null string fails at !!, and a name that is not in the enum makes valueOf throw
			// IllegalArgumentException.
			2 -> EnumHolder(ParcelableEnum.valueOf(parcel.readString()!!))
			3 -> ParcelImpl(parcel)
			// IntHolder gets the parcel first, then value is set from the next int, so any reads
			// done by its constructor come before this one.
			4 -> IntHolder(parcel).apply {
				value = parcel.readInt()
			}
			// Values are read in constructor order, and the two serializable reads must be a
			// Period and an EndType or the casts throw. The calendar is not read; it is a fresh
			// current instance.
			5 -> Recurrence(
				parcel.readSerializable() as Recurrence.Period,
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readSerializable() as Recurrence.EndType,
				parcel.readLong(),
				parcel.readInt(),
				Calendar.getInstance()	)
			6 -> run {
				// Results of these calls are discarded
				DateFormat.getDateInstance()
				Calendar.getInstance()
				listOf(
					Recurrence.DOES_NOT_REPEAT,
					Recurrence.Builder(Recurrence.Period.DAILY)
						.build(),
					Recurrence.Builder(Recurrence.Period.WEEKLY)
						.build(),
					Recurrence.Builder(Recurrence.Period.MONTHLY)
						.build(),
					Recurrence.Builder(Recurrence.Period.YEARLY)
						.build(),
					null,
				)
				Recurrence.Builder(Recurrence.Period.DAILY).build()
				val bundle = parcel.readBundle(RecurrencePickerSettings::class.java.classLoader)!!
				// The formatter is recovered in three steps: a serialized DateFormat under
				// dateFormat, else a SimpleDateFormat from dfPattern in the default locale, else a
				// logged error and the default date instance. Any exception in the first step,
				// such as the cast failing on a missing key, moves to the fallback.
				val format: DateFormat =
					try {
						bundle.getSerializable("dateFormat") as DateFormat
					} catch (e: Exception) {
						if (bundle.containsKey("dfPattern")) {
							SimpleDateFormat(
								bundle.getString("dfPattern", ""),
								Locale.getDefault())
						} else {
							Log.e(
								"f",
								"RecurrencePickerSettings formatter's date " +
										"format lost during unparcelization.")
							DateFormat.getDateInstance()
						}
					}
				val formatter = MultiHolder(format)
				// presets and defaultPickerRecurrence are required, and a missing key fails at !!.
				val presets = bundle.getParcelableArrayList<Recurrence>("presets")!!
				val defaultPickerRecurrence =
					bundle.getParcelable<Recurrence>("defaultPickerRecurrence")!!
				// Bundle.getInt gives 0 for a missing key, so an absent maxFrequency fails the
				// check below. For example, 0 throws and 1 passes, and maxEndCount follows the
				// same rule.
				val maxFrequency = bundle.getInt("maxFrequency")
				if (maxFrequency < 1) {
					throw IllegalArgumentException("Max frequency must be at least 1.")
				}
				val maxEndCount = bundle.getInt("maxEndCount")
				if (maxEndCount < 1) {
					throw IllegalArgumentException("Max end count must be at least 1.")
				}
				RecurrencePickerSettings(
					formatter,
					presets,
					defaultPickerRecurrence,
					maxFrequency,
					maxEndCount
				)
			}
			7 -> NullableIntHolder(parcel).apply {
				// readValue keeps the null marker, so a null that was written comes back as null
				// rather than 0.
				value = parcel.readValue(NullableIntHolder::class.java.classLoader) as Int?
			}
			8 -> {
				// The reads come in the order start, end, openAt, validator, then an int. The
				// constructor takes validator before openAt, so the read order, not the argument
				// order, is what must match the writer.
				val start = parcel.readParcelable<Month>(Month::class.java.classLoader)
				val end = parcel.readParcelable<Month>(Month::class.java.classLoader)
				val openAt = parcel.readParcelable<Month>(Month::class.java.classLoader)
				val validator = parcel.readParcelable<DateValidatorPointForward>(
					DateValidatorPointForward::class.java.classLoader)
				CalendarConstraints(
					start,
					end,
					validator,
					openAt,
					parcel.readInt()
				)
			}
			9 -> DateValidatorPointForward(
				parcel.readLong()
			)
			10 -> Month.create(
				parcel.readInt(),
				parcel.readInt()
			)
			11 -> SingleDateSelector().apply {
				// A null value means no date is selected.
				selectedItem = parcel.readValue(Long::class.javaObjectType.classLoader) as Long?
			}
			12 -> TimeModel(
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt()
			)
			13 -> ActivityResult(parcel)
			// The IntentSender is required and fails at !! if absent, while the fill-in Intent may
			// be null.
			14 -> IntentSenderRequest(
				parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
				parcel.readParcelable<Intent>(Intent::class.java.classLoader),
				parcel.readInt(),
				parcel.readInt()
			)
			15 -> ParcelableAction(parcel)
			16 -> ParcelableStep(parcel)
			17 -> ParcelableItem().apply {
				label = parcel.readString()
				count = parcel.readInt()
			}
			// Fields are cleared first and then refilled from the parcel in a fixed order.
			// transitionActions becomes an array, while the string and step lists become
			// ArrayLists.
			18 -> ParcelableState().apply {
				defaultTransitionColor = null
				selectedTransitionStepKeys = ArrayList()
				transitionSteps = ArrayList()
				startColors = parcel.createStringArrayList()
				endColors = parcel.createStringArrayList()
				transitionActions = parcel.createTypedArray(ParcelableAction.CREATOR)
				transitionStyle = parcel.readInt()
				defaultTransitionColor = parcel.readString()
				selectedTransitionStepKeys = parcel.createStringArrayList()
				transitionSteps = parcel.createTypedArrayList(ParcelableStep.CREATOR)
				transitionStepItems = parcel.createTypedArrayList(ParcelableItem.CREATOR)
			}
			19 -> ParcelableHolder(parcel)
			20 -> IntParcelable().apply {
				value = parcel.readInt()
			}
			21 -> ParcelableFlag(parcel).apply {
				// Any nonzero byte reads as true, and only 0 reads as false.
				flag = parcel.readByte() != 0.toByte()
			}
			22 -> ParcelableValue(parcel)
			23 -> ParcelableList(parcel)
			24 -> ParcelableMap(parcel)
			25 -> ParcelableSet(parcel)
			26 -> ParcelableSlot(parcel)
			27 -> ParcelableRange(parcel)
			28 -> ParcelableSpan(parcel)
			else -> ParcelableOptions().apply {
				ordinal = parcel.readInt()
				mask = parcel.readInt()
				// Only an int of exactly 1 enables it, so 0, 2 or -1 all give false.
				enabled = parcel.readInt() == 1
			}
		}
	}

	/**
	 * Each branch allocates an array of the concrete type. The unchecked cast to Array<Any?>
	 * succeeds because JVM arrays are covariant, which is what lets one creator serve every kind.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun newArray(size: Int): Array<Any?> {
		return when (kind) {
			0 -> arrayOfNulls<NamedItemHolder>(size)
			1 -> arrayOfNulls<ParcelableEmpty>(size)
			2 -> arrayOfNulls<EnumHolder>(size)
			3 -> arrayOfNulls<ParcelImpl>(size)
			4 -> arrayOfNulls<IntHolder>(size)
			5 -> arrayOfNulls<Recurrence>(size)
			6 -> arrayOfNulls<RecurrencePickerSettings>(size)
			7 -> arrayOfNulls<NullableIntHolder>(size)
			8 -> arrayOfNulls<CalendarConstraints>(size)
			9 -> arrayOfNulls<DateValidatorPointForward>(size)
			10 -> arrayOfNulls<Month>(size)
			11 -> arrayOfNulls<SingleDateSelector>(size)
			12 -> arrayOfNulls<TimeModel>(size)
			13 -> arrayOfNulls<ActivityResult>(size)
			14 -> arrayOfNulls<IntentSenderRequest>(size)
			15 -> arrayOfNulls<ParcelableAction>(size)
			16 -> arrayOfNulls<ParcelableStep>(size)
			17 -> arrayOfNulls<ParcelableItem>(size)
			18 -> arrayOfNulls<ParcelableState>(size)
			19 -> arrayOfNulls<ParcelableHolder>(size)
			20 -> arrayOfNulls<IntParcelable>(size)
			21 -> arrayOfNulls<ParcelableFlag>(size)
			22 -> arrayOfNulls<ParcelableValue>(size)
			23 -> arrayOfNulls<ParcelableList>(size)
			24 -> arrayOfNulls<ParcelableMap>(size)
			25 -> arrayOfNulls<ParcelableSet>(size)
			26 -> arrayOfNulls<ParcelableSlot>(size)
			27 -> arrayOfNulls<ParcelableRange>(size)
			28 -> arrayOfNulls<ParcelableSpan>(size)
			else -> arrayOfNulls<ParcelableOptions>(size)
		} as Array<Any?>
	}
}
