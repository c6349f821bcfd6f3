package helpers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** The factory a container-injected fragment makes its view models with: [default], the container's (NoteListFragment). */
fun wrapViewModelFactory(@Suppress("UNUSED_PARAMETER") fragment: Fragment, default: ViewModelProvider.Factory): ViewModelProvider.Factory =
    default
