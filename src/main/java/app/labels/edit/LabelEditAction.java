/*
 * Navigation directions for the action to the label edit screen, carrying one label id:
 * getActionId returns the action resource and getArguments puts the id into a new Bundle under the
 * "labelId" key. Equality and hashing depend only on that id.
 */
package app.labels.edit;

import android.os.Bundle;

import com.fenrotra.notes.R;

import androidx.navigation.NavDirections;

public final class LabelEditAction implements NavDirections {
    public final long labelId;

    public LabelEditAction(long labelId) {
        this.labelId = labelId;
    }

    @Override
    public final int getActionId() {
        return R.id.actionLabelToLabelEdit;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("labelId", this.labelId);
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LabelEditAction)) {
            return false;
        }
        return this.labelId == ((LabelEditAction) other).labelId;
    }

    @Override
    public final int hashCode() {
        long value = this.labelId;
        // XOR folds the high 32 bits into the low 32 bits, which gives the same value as
        // Long.hashCode; for example, labelId 5 hashes to 5.
        return (int) (value ^ (value >>> 32));
    }

    public final String toString() {
        return "ActionLabelToLabelEdit(labelId=" + this.labelId + ")";
    }
}
