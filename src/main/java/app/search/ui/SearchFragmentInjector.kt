package app.search.ui

/** What the search screen gets from the container (the component HiltFragmentBase casts to). */
interface SearchFragmentInjector
