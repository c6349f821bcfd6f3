package app.room

import app.search.ui.SearchFragmentInjector

/** A fragment's view of the container: [holder] gives its view model factory. */
class FragmentEntryPoint(@JvmField val holder: AppContainer) : SearchFragmentInjector
