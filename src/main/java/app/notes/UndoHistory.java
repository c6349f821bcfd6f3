/*
 * Keeps a linear undo history of ChangeEvents, with cursor on the current entry. While batching is
 * set, record gathers item events into batch and merges adjacent ones where mergeWith allows.
 * endBatch then records the gathered events as a single history entry.
 */
package app.notes;

import java.util.ArrayList;

import events.BatchChangeEvent;
import events.ChangeEvent;
import events.ItemChangeEvent;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UndoHistory {
    public boolean batching;
    public final ArrayList<ChangeEvent> batch = new ArrayList<>();
    public final kotlin.collections.ArrayDeque<ChangeEvent> history = new kotlin.collections.ArrayDeque<>();
    public int cursor = -1;
    public int limit = Integer.MAX_VALUE;

    public final synchronized void record(ChangeEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        if (batching) {
            if (!(event instanceof ItemChangeEvent)) {
                throw new IllegalStateException("Cannot do non-item events in batch mode.");
            }

            if (event instanceof BatchChangeEvent) {
                CollectionsKt.addAll(batch, ((BatchChangeEvent) event).events);
            } else if (batch.isEmpty()) {
                batch.add(event);
            } else {
                ItemChangeEvent tail = (ItemChangeEvent) CollectionsKt.last(batch);
                ItemChangeEvent merged = tail.mergeWith((ItemChangeEvent) event);

                if (merged != null) {
                    batch.set(batch.size() - 1, merged);
                } else {
                    batch.add(event);
                }
            }

            return;
        }

        // Recording after an undo drops the redo tail. For example, with size 5 and cursor 2,
        // indices 3 and 4 are cleared, the new event becomes index 3 and cursor becomes 3.
        // Eviction at limit applies only when nothing was cleared.
        if (cursor < CollectionsKt.getLastIndex(history)) {
            int endIndex = cursor + 1;
            history.subList(endIndex, history.size()).clear();
        } else if (history.size() == limit) {
            history.removeFirst();
        }

        history.addLast(event);
        cursor = CollectionsKt.getLastIndex(history);
    }

    public final void endBatch() {
        if (!batching) {
            return;
        }

        // batching must be cleared before the record calls below, or they would feed the event
        // back into batch instead of history.
        batching = false;
        ArrayList<ChangeEvent> items = batch;

        switch (items.size()) {
            case 0:
                break;
            case 1:
                record((ChangeEvent) CollectionsKt.first(items));
                break;
            default:
                // toList copies the list, so the clear below does not empty the recorded
                // BatchChangeEvent.
                record(new BatchChangeEvent(CollectionsKt.toList(items)));
        }

        items.clear();
    }

}
