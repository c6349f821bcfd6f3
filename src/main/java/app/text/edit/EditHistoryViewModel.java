/*
 * Keeps a mutable current snapshot, a storage adapter and an alarm helper taken from the
 * constructor, and eleven MutableLiveData holders for undo and redo availability, loading, errors,
 * text, selection, events, progress, messages, state and results. The holders are created empty
 * and untyped, and nothing in this class sets them.
 */
package app.text.edit;

import execution.AlarmHelper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.storage.DatabaseHelperAdapter;

public final class EditHistoryViewModel extends ViewModel {
    /**
     * Starts null and is public and mutable, so any holder of the view model can replace it.
     */
    public EditSnapshot currentState;
    public final DatabaseHelperAdapter repository;
    public final AlarmHelper alarmHelper;
    public final MutableLiveData canUndoData = new MutableLiveData();
    public final MutableLiveData canRedoData = new MutableLiveData();
    public final MutableLiveData loadingData = new MutableLiveData();
    public final MutableLiveData errorData = new MutableLiveData();
    public final MutableLiveData textData = new MutableLiveData();
    public final MutableLiveData selectionData = new MutableLiveData();
    public final MutableLiveData eventData = new MutableLiveData();
    public final MutableLiveData progressData = new MutableLiveData();
    public final MutableLiveData messageData = new MutableLiveData();
    public final MutableLiveData stateData = new MutableLiveData();
    public final MutableLiveData resultData = new MutableLiveData();

    public EditHistoryViewModel(DatabaseHelperAdapter databaseHelperAdapter, AlarmHelper alarmHelper) {
        this.repository = databaseHelperAdapter;
        this.alarmHelper = alarmHelper;
    }
}
