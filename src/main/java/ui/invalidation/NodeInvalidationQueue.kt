/*
 * Batches key changes and, after the owner's apply, walks the node tree to invalidate LayoutNodes
 * that read a changed key. recordChange queues a change against the node's host and schedules a
 * flush. The dirty flag keeps only one runAfterApply callback pending at a time. The flush drains
 * modifierChanges, then nodeChanges, then removedNodes, and skips detached entries.
 */
package ui.invalidation

import androidx.compose.runtime.collection.mutableVectorOf
import ui.nodes.CaptiveFocusRunnable
import ui.nodes.ErrorDialogListener
import ui.nodes.LayoutNode
import ui.traversal.addChildNodes
import ui.traversal.requireHostNode
import ui.tree.NodeTree

class NodeInvalidationQueue(val owner: CaptiveFocusRunnable) {

    /**
     * True while a flush is pending. It is cleared when the callback starts, so later changes can
     * schedule another flush.
     */
    var dirty = false
    val nodeChanges = mutableVectorOf<Pair<LayoutNode, DelegatedValue<*>>>()
    val removedNodes = mutableVectorOf<Pair<LayoutNode, DelegatedValue<*>>>()
    val modifierChanges =
        mutableVectorOf<Pair<ErrorDialogListener, DelegatedValue<*>>>()

    /**
     * Stack-based depth-first search: it pops the last pushed node and scans its element chain
     * only when the aggregate kind set has bit 0x20. A LayoutNode wrapping a ChannelDataCallback
     * whose readValues contain the key is collected.
     */
    fun collectInvalidatedNodes(
        fromNode: NodeTree.Node,
        key: DelegatedValue<*>,
        layoutNodes: MutableSet<LayoutNode>
    ) {
        val root = fromNode.node
        check(root.isAttached)
        val toVisit = mutableVectorOf<NodeTree.Node>()
        val child = root.child
        if (child == null) {
            toVisit.addChildNodes(root)
        } else {
            toVisit += child
        }
        outer@ while (toVisit.isNotEmpty()) {
            val node = toVisit.removeAt(toVisit.size - 1)
            if ((node.aggregateChildKindSet and 0x20) != 0) {
                var element: NodeTree.Node? = node
                while (element != null) {
                    if ((element.kindSet and 0x20) != 0) {
                        if (element is ApplyRuleListener) {
                            if (element is LayoutNode &&
                                element.wrapped is ChannelDataCallback &&
                                key in element.readValues
                            ) {
                                layoutNodes += element
                            }
                            // A node that provides the key itself hides it from the nodes below
                            if (element.providedValues().contains(key)) continue@outer
                        }
                    }
                    element = element.child
                }
            }
            // Children are pushed even when the bit check fails. Only a node that provides the key
            // stops the descent below it.
            toVisit.addChildNodes(node)
        }
    }

    fun recordChange(node: LayoutNode, key: DelegatedValue<*>) {
        modifierChanges.add(node.requireHostNode() to key)
        scheduleFlush()
    }

    fun scheduleFlush() {
        if (!dirty) {
            dirty = true
            owner.runAfterApply {
                dirty = false
                val layoutNodes = HashSet<LayoutNode>()
                modifierChanges.forEach { (elementNode, key) ->
                    if (elementNode.isAttached()) {
                        collectInvalidatedNodes(elementNode.nodes.head, key, layoutNodes)
                    }
                }
                modifierChanges.clear()

                nodeChanges.forEach { (fromNode, key) ->
                    if (fromNode.isAttached) {
                        collectInvalidatedNodes(fromNode, key, layoutNodes)
                    }
                }
                nodeChanges.clear()

                removedNodes.forEach { (fromNode, key) ->
                    if (fromNode.isAttached) {
                        collectInvalidatedNodes(fromNode, key, layoutNodes)
                    }
                }
                removedNodes.clear()
                // The HashSet merges nodes reached from several changes, so each one is
                // invalidated once.
                layoutNodes.forEach { it.invalidate() }
            }
        }
    }
}
