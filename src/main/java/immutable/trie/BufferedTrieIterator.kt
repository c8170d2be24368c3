package immutable.trie

class BufferedTrieIterator<E>(root: Array<Any?>, index: Int, size: Int, depth: Int) :
    TrieIterator<E>(index, size) {
    var depth: Int = depth
    /**
     * buffers[k] holds the node at level k on the path to index, and buffers[depth - 1] is the
     * leaf.
     */
    var buffers = arrayOfNulls<Any>(this.depth)
    var atEnd: Boolean = index == size

    init {
        this.buffers[0] = root
        // At the end no element exists at index, so the path is built for index - 1 and previous()
        // can read it without refilling.
        fillBuffers(
            if (atEnd) {
                index - 1
            } else {
                index
            }, 1
        )
    }

    @SuppressWarnings("unchecked")
    fun currentValue(): E {
        val array = buffers[depth - 1] as Array<E>
        return array[index and 0x01F]
    }

    fun reseatPath(level: Int) {
        var h = 0
        var j = index
        // Skip the trailing 5-bit groups of the index that equal the given level
        while ((j shr h) and 0x01F == level) {
            h += 5
        }
        if (h > 0) {
            // With depth 3 and index 1024 (groups 0, 0, 1), h is 10, so refilling starts at level
            // 1.
            fillBuffers(j, depth - 1 - (h / 5) + 1)
        }
    }

    override fun next(): E {
        if (hasNext()) {
            val value = currentValue()
            index++
            if (index == size) {
                atEnd = true
            } else {
                reseatPath(0)
            }
            return value
        } else {
            throw NoSuchElementException()
        }
    }

    override fun previous(): E {
        if (hasPrevious()) {
            index--
            if (atEnd) {
                atEnd = false
            } else {
                reseatPath(0x1F)
            }
            return currentValue()
        } else {
            throw NoSuchElementException()
        }
    }

    fun fillBuffers(index: Int, level: Int) {
        // Each level takes 5 bits. With depth 3 and level 1, indexing starts at bits 10-14.
        var h = 5 * (depth - level)
        var k = level
        while (k < depth) {
            val array = buffers[k - 1] as Array<Any?>
            buffers[k] = array[index.shr(h) and 0x01F]
            h -= 5
            k++
        }
    }
}
