/*
 * Lists the labels from SyncController and switches between two modes depending on whether the
 * noteIds argument is present. Every itemsData update refills the adapter and recomputes the empty
 * view, the toolbar title and the visible menu items from the items' checked flags. Taps and long
 * taps go through onLabelClicked and toggle, the label editor opens by navigation, and the view
 * model's events raise the delete confirmation and leave the screen.
 */
package com.fenrotra.notes.ui.labels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.context.NavUtils
import app.labels.edit.LabelEditAction
import app.labels.edit.LabelItem
import app.labels.edit.SyncController
import app.text.edit.EventObserver
import com.fenrotra.notes.App
import com.fenrotra.notes.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The labels. Without the "noteIds" argument they are managed: add, tap to rename, long tap to
 * check and delete the checked ones. With it, tapping checks the labels to set on those notes and
 * the toolbar's confirm sets them.
 */
class LabelFragment : Fragment(R.layout.fragment_labels) {

    private val viewModel: SyncController by viewModels()

    /**
     * Read from the arguments on each access; requireArguments throws when there are none, so the
     * fragment must always get a bundle, with or without noteIds.
     */
    private val settingLabels get() = requireArguments().getLongArray("noteIds") != null

    /**
     * Makes viewModels() build SyncController with the app container's factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (requireActivity().application as App).container.viewModelFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        val empty = view.findViewById<View>(R.id.label_empty)
        val adapter = LabelAdapter()
        view.findViewById<RecyclerView>(R.id.label_list).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        view.findViewById<View>(R.id.label_add_button).apply {
            isVisible = !settingLabels
            // LabelEditAction(0) opens the editor for a new label; the button is hidden while
            // labels are being set on notes.
            setOnClickListener { NavUtils.navigate(navController, LabelEditAction(0), null, SAFE_NAVIGATE) }
        }
        toolbar.apply {
            inflateMenu(R.menu.labels)
            setNavigationIcon(R.drawable.ic_back_24dp)
            setNavigationContentDescription(R.string.action_back)
            setNavigationOnClickListener { navController.navigateUp() }
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_confirm_labels -> viewModel.confirm()
                    R.id.action_delete_labels -> viewModel.deleteSelected()
                    R.id.action_select_all_labels -> viewModel.setBusy(true)
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }
        }
        viewModel.itemsData.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            empty.isVisible = items.isEmpty()
            // Only checked items count. Example: with 3 of 5 checked while managing, selecting is
            // true, the title is the quantity string for 3, and delete and select-all show.
            val count = items.count { it.checked }
            val selecting = !settingLabels && count > 0
            // When labels are being set, checked items never switch the title to a count, because
            // selecting is false there.
            toolbar.title = when {
                selecting -> resources.getQuantityString(R.plurals.selection_count, count, count)
                settingLabels -> getString(R.string.action_labels)
                else -> getString(R.string.labels_title)
            }
            toolbar.menu.findItem(R.id.action_confirm_labels).isVisible = settingLabels
            toolbar.menu.findItem(R.id.action_delete_labels).isVisible = selecting
            toolbar.menu.findItem(R.id.action_select_all_labels).isVisible = selecting
        }
        // Deletion takes two steps: the dialog's positive button calls deleteConfirmed, and cancel
        // just closes it.
        viewModel.progress.observe(viewLifecycleOwner, EventObserver(0) { _: Unit ->
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.label_delete_confirm)
                .setPositiveButton(R.string.action_delete) { _, _ -> viewModel.deleteConfirmed() }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
        })
        viewModel.finishedEvent.observe(viewLifecycleOwner, EventObserver(0) { _: Unit -> navController.navigateUp() })
    }

    private fun onLabelClicked(item: LabelItem) {
        // Once any label is selected while managing, a tap extends the selection instead of
        // opening the editor; with none selected it opens that label's editor by id.
        if (settingLabels || viewModel.selectedIds.isNotEmpty()) {
            viewModel.toggle(item.label)
        } else {
            NavUtils.navigate(findNavController(), LabelEditAction(item.label.id), null, SAFE_NAVIGATE)
        }
    }

    /**
     * Inner, so that bound rows can read settingLabels and call onLabelClicked.
     */
    private inner class LabelAdapter : ListAdapter<LabelItem, RecyclerView.ViewHolder>(DIFF) {

        /**
         * The holder is an anonymous subclass with no fields, so bind looks up the row's views by
         * id each time.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_label, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            val row = holder.itemView
            row.findViewById<TextView>(R.id.label_name_txv).text = item.label.name
            // Managing, only the labels checked for deletion show their box.
            row.findViewById<CheckBox>(R.id.label_check).apply {
                isChecked = item.checked
                isVisible = item.checked || settingLabels
            }
            // Listeners are set again on every bind, so they capture the item now at this
            // position.
            row.setOnClickListener { onLabelClicked(item) }
            row.setOnLongClickListener {
                if (!settingLabels) viewModel.toggle(item.label)
                // The long press counts as handled only while managing; while labels are being set
                // it returns false and changes nothing.
                !settingLabels
            }
        }
    }

    private companion object {
        /** NavUtils.navigate's mask: no options, and nothing when the edit dialog is already shown. */
        const val SAFE_NAVIGATE = 6

        val DIFF = object : DiffUtil.ItemCallback<LabelItem>() {
            // Rows are matched by label id, and areContentsTheSame compares whole LabelItems with
            // ==, so a changed item keeps its row and is rebound rather than replaced.
            override fun areItemsTheSame(oldItem: LabelItem, newItem: LabelItem) = oldItem.label.id == newItem.label.id
            override fun areContentsTheSame(oldItem: LabelItem, newItem: LabelItem) = oldItem == newItem
        }
    }
}
