/*
 * Shows a search screen built on the base list fragment, with this fragment's SearchViewModel
 * supplied as the list's view model. Once the base view exists, the toolbar becomes a back button
 * plus a search menu, and the add button is hidden. Every change to the query text goes to the
 * view model, and the main view model's home destination is mirrored into it.
 */
package com.fenrotra.notes.ui.search

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.fenrotra.notes.R
import app.sync.NoteListViewModel
import app.search.ui.HiltFragmentBase
import app.sync.addButton
import app.sync.appBar
import app.sync.list
import app.sync.toolbar
import app.search.ui.SearchViewModel
import app.search.ui.SearchFocusListener
import app.notes.MenuPreDrawListener
import app.notes.ActionClickListener

class SearchFragment : HiltFragmentBase() {

    /**
     * Scoped to this fragment; listViewModel returns it so the base class lists search results.
     */
    private val viewModel by viewModels<SearchViewModel>()

    override val listViewModel: NoteListViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupAnimations()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()

        // Runs after super.onViewCreated; binding!! throws if the base class has not set binding
        // by then.
        binding!!.apply {
            (toolbar as MaterialToolbar).apply {
                // Must come before the findItem call below, which looks up an item from this menu.
                inflateMenu(R.menu.search)

                setNavigationIcon(R.drawable.ic_back_24dp)
                setNavigationContentDescription(R.string.action_back)
                setNavigationOnClickListener(ActionClickListener(view, 5, navController))

                viewTreeObserver.addOnPreDrawListener(
                    MenuPreDrawListener(this, view)
                )
            }

            addButton.visibility = View.GONE
            (list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        binding!!.toolbar.menu.findItem(R.id.action_search).actionView.apply {
            this as SearchView

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Only clears focus, because each keystroke has already updated the search.
                    view.clearFocus()
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    viewModel.setSearchConstraint(newText)
                    // Returning false leaves the SearchView's default handling in place.
                    return false
                }
            })

            (binding!!.appBar as AppBarLayout).setLiftOnScroll(false)
            setOnQueryTextFocusChangeListener(SearchFocusListener())

            // Focuses the search field as soon as the screen opens.
            requestFocus()
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        mainViewModel.currentHomeDestination.observe(viewLifecycleOwner, viewModel::setDestination)
    }
}
