package helpers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenrotra.notes.App

/** The factory a container-injected fragment makes its view models with: the container's. */
fun wrapViewModelFactory(fragment: Fragment, @Suppress("UNUSED_PARAMETER") default: ViewModelProvider.Factory): ViewModelProvider.Factory =
    (fragment.requireActivity().application as App).container.viewModelFactory
