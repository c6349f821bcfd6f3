package app.search.ui;

import execution.TaskExecutor;

import app.parcel.SectionAdapter;
import app.storage.DatabaseHelperAdapter;
import app.sync.EmptyStateInfo;
import app.sync.RowFactory;
import app.sync.SyncSection;
import app.ui.binding.LayoutBinding;
import app.export.NoteScreenConfig;

import helpers.ListsKt;

import items.HeaderItem;
import collections.ListBuilder;

import androidx.lifecycle.L_2;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import model.EntryRow;
import model.EntryState;
import model.NoteResult;

public final class NoteListSection extends SyncSection {
    /**
     * The ids -1 and -2 tell the two headers apart.
     */
    public static final HeaderItem archivedHeader = new HeaderItem(2131886327, -1L);
    public static final HeaderItem deletedHeader = new HeaderItem(2131886328, -2L);

    public SectionAdapter sectionAdapter;

    /**
     * Results are not sorted here. Each header goes just before the first entry of its status, so
     * the grouping depends on the order of the input. Empty results give an empty list with no
     * headers.
     */
    public static final void submitResults(NoteListSection section, List results) {
        ListBuilder items = ListsKt.createListBuilder();
        boolean archivedHeaderAdded = false;
        boolean deletedHeaderAdded = false;
        for (NoteResult result : (List<NoteResult>) results) {
            EntryRow note = result.note;
            EntryState status = note.status;
            // Each header is added once, before the first entry with its status.
            if (!archivedHeaderAdded && status == EntryState.ARCHIVED) {
                items.add(archivedHeader);
                archivedHeaderAdded = true;
            }
            if (!deletedHeaderAdded && status == EntryState.DELETED) {
                items.add(deletedHeader);
                deletedHeaderAdded = true;
            }
            // Selection is looked up by note id, so a rebuilt row keeps its selected state.
            boolean selected = section.selectedIds.contains(note.id);
            RowFactory rowFactory = section.rowFactory;
            List labels = result.labels;
            items.add(rowFactory.createRow(note, labels, selected, false));
        }
        section.setItems(ListsKt.build(items));
    }

    // Null when nothing is selected, active if any selected entry is active, else archived.
    @Override
    public final EntryState getState() {
        LinkedHashSet selectedItems = this.selectedItems;
        if (selectedItems.isEmpty()) {
            return null;
        } else {
            Iterator iterator = selectedItems.iterator();
            while (iterator.hasNext()) {
                // The first active entry ends the scan early.
                if (((EntryRow) iterator.next()).status == EntryState.ACTIVE) {
                    return EntryState.ACTIVE;
                }
            }
            // Any selection without an active entry reports ARCHIVED, even if it holds only
            // deleted entries.
            return EntryState.ARCHIVED;
        }
    }

    @Override
    public final EmptyStateInfo getEmptyState() {
        return new EmptyStateInfo(2131230918, 2131886437);
    }

    public NoteListSection(L_2 viewModel, DatabaseHelperAdapter databaseHelper,
                           LayoutBinding layoutBinding, NoteScreenConfig config, RowFactory rowFactory,
                           TaskExecutor reference) {
        super(viewModel, databaseHelper, layoutBinding, config, rowFactory, reference);
    }
}
