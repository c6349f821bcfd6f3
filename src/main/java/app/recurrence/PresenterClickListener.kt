/*
 * One listener class serves both picker buttons; [kind] picks the presenter call, and any kind but
 * 0 cancels.
 */
package app.recurrence

import android.content.DialogInterface

/** The picker dialog's buttons: [kind] 0 is Done, 1 is Cancel. */
class PresenterClickListener(private val presenter: RecurrencePresenter, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 0) presenter.confirm() else presenter.cancel()
    }
}
