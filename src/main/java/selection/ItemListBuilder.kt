/*
 * One callback that reinserts a batch of removed checklist items.
 */
package selection

/** What puts removed checklist items back into the editor's list (CaseDispatcher kind 2 runs for it). */
interface ItemListBuilder {
    fun insertItems(items: List<Selection>)
}
