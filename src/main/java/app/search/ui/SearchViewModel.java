/*
 * The search screen's list model. setSearchConstraint and setDestination store their input and
 * call refreshQuery. The base class then runs createQuery's SQL and hands the rows to submitItems,
 * which lays them out with status headers. The selection lives in the base class as selectedIds
 * and selectedEntries: rows read it when they are built, and getState reduces the selected entries
 * to one state.
 */
package app.search.ui;

import execution.AlarmHelper;

import app.parcel.SectionAdapter;
import app.storage.DatabaseHelperAdapter;
import app.sync.EmptyStateInfo;
import app.sync.RowFactory;
import app.sync.NoteListViewModel;
import app.ui.binding.LayoutBinding;
import app.export.NoteScreenConfig;

import helpers.ListsKt;

import items.HeaderItem;
import java.util.ArrayList;

import androidx.lifecycle.SavedStateHandle;
import androidx.room.RoomRawQuery;

import app.parcel.HomeDestination;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import app.model.EntryRow;
import model.EntryState;
import app.model.NoteWithLabels;

public final class SearchViewModel extends NoteListViewModel {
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
    public static final void submitResults(SearchViewModel section, List results) {
        List items = new ArrayList();
        // searchQuery orders rows active, archived, then the rest, so each flag flips once and
        // each header lands right above its group. Example: active, active, archived, deleted
        // gives two rows, the archived header, a row, the deleted header, a row.
        boolean archivedHeaderAdded = false;
        boolean deletedHeaderAdded = false;
        for (NoteWithLabels result : (List<NoteWithLabels>) results) {
            EntryRow note = result.entry;
            EntryState status = note.state;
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
            // rowFactory holds the text last given to setSearchConstraint, so every row built here
            // uses it.
            items.add(rowFactory.createRow(note, labels, selected, false));
        }
        // The whole list is replaced each time, headers included.
        section.setItems(items);
    }

    // Null when nothing is selected, active if any selected entry is active, else archived if any
    // is archived, else deleted.
    @Override
    public final EntryState getState() {
        LinkedHashSet selectedItems = this.selectedEntries;
        if (selectedItems.isEmpty()) {
            return null;
        } else {
            Iterator iterator = selectedItems.iterator();
            while (iterator.hasNext()) {
                // The first active entry ends the scan early.
                if (((EntryRow) iterator.next()).state == EntryState.ACTIVE) {
                    return EntryState.ACTIVE;
                }
            }
            // Without an active entry, one archived entry makes it ARCHIVED; only deleted entries
            // give DELETED.
            return selectedItems.stream().anyMatch(e -> ((EntryRow) e).state == EntryState.ARCHIVED) ? EntryState.ARCHIVED : EntryState.DELETED;
        }
    }

    @Override
    public final EmptyStateInfo getEmptyState() {
        return new EmptyStateInfo(2131230918, 2131886437);
    }

    public SearchViewModel(SavedStateHandle viewModel, DatabaseHelperAdapter databaseHelper,
                           LayoutBinding layoutBinding, NoteScreenConfig config, RowFactory rowFactory,
                           AlarmHelper reference) {
        super(viewModel, databaseHelper, layoutBinding, config, rowFactory, reference);
    }

    /**
     * Starts empty, for which searchQuery returns null, so createQuery gives null until text is
     * set.
     */
    private String searchConstraint = "";
    private HomeDestination destination;

    /** Searches the notes for the text typed in the search field; the rows highlight it. */
    public final void setSearchConstraint(String constraint) {
        // The text reaches rowFactory before the refresh, so rows built from the new results
        // highlight it.
        searchConstraint = constraint;
        rowFactory.setQuery(constraint);
        refreshQuery();
    }

    /** The home screen's destination: when it is a label, only that label's notes are searched. */
    public final void setDestination(HomeDestination destination) {
        // The field starts null, so the first call always refreshes; passing the same destination
        // again doesn't rerun the query.
        if (destination.equals(this.destination)) return;
        this.destination = destination;
        refreshQuery();
    }

    @Override
    protected final RoomRawQuery createQuery() {
        return SearchQuery.searchQuery(prefs, searchConstraint, destination);
    }

    @Override
    protected final void submitItems(List<NoteWithLabels> results) {
        submitResults(this, results);
    }
}
