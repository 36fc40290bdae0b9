/*
 * Immutable linked chain of Result2 elements looked up by ConnectionCallback key: head holds one
 * element, and rest holds either another EntryChain or the last element. create walks from head to
 * tail and returns the first answer. then removes the element matching a key, rebuilding only the
 * nodes before it. fold applies an operation tail-first with head last, and andThen merges another
 * Pipeline in through fold.
 */
package unnamed;

import java.io.Serializable;

public final class EntryChain implements Pipeline, Serializable {
    public final Pipeline rest;
    public final Result2 head;

    public EntryChain(Result2 result2, Pipeline pipeline) {
        pipeline.getClass();
        result2.getClass();
        this.rest = pipeline;
        this.head = result2;
    }

    @Override
    public final Pipeline then(ConnectionCallback key) {
        key.getClass();
        Result2 result2 = this.head;
        // A head that answers the key is the element to drop, so rest is returned as is.
        if (result2.create(key) != null) {
            return this.rest;
        }
        Pipeline pipeline = this.rest;
        Pipeline then = pipeline.then(key);
        // An identical rest means the key was absent, so this chain is reused rather than copied.
        if (then == pipeline) {
            return this;
        }
        // If removal left rest as EmptyContext, the head alone becomes the result and no node is
        // built around the empty value.
        if (then == EmptyContext.instance) {
            return result2;
        }
        return new EntryChain(result2, then);
    }

    // Two chains are equal when they have the same length and every element of this chain is found in the other.
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EntryChain) {
            EntryChain other = (EntryChain) obj;
            // Counting starts at 2 because a node holds its head and at least one more element;
            // for A, B, C the loop meets one nested chain and ends at 3.
            int otherSize = 2;
            EntryChain node = other;
            while (true) {
                Pipeline next = node.rest;
                node = next instanceof EntryChain ? (EntryChain) next : null;
                if (node == null) {
                    break;
                }
                otherSize++;
            }
            int size = 2;
            node = this;
            while (true) {
                Pipeline next = node.rest;
                node = next instanceof EntryChain ? (EntryChain) next : null;
                if (node == null) {
                    break;
                }
                size++;
            }
            if (size == otherSize) {
                EntryChain current = this;
                while (true) {
                    Result2 result2 = current.head;
                    // Each element is looked up in the other chain by its own key, so element
                    // order does not affect equality.
                    if (!VectorUtil.areEqual(other.create(result2.getKey()), result2)) {
                        return false;
                    }
                    Pipeline next = current.rest;
                    if (!(next instanceof EntryChain)) {
                        // The tail is not an EntryChain; it is cast to Result2 and checked the
                        // same way.
                        Result2 last = (Result2) next;
                        return VectorUtil.areEqual(other.create(last.getKey()), last);
                    }
                    current = (EntryChain) next;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.head.hashCode() + this.rest.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilderUtil.appendAndClose(new StringBuilder("["), (String) fold(new UnaryFunction(25), ""), ']');
    }

    @Override
    public final Pipeline andThen(Pipeline contextData) {
        contextData.getClass();
        // Merging EmptyContext returns this unchanged; otherwise each element of contextData is
        // folded onto this chain with ComposeLambda4.
        return contextData == EmptyContext.instance ? this : (Pipeline) contextData.fold(new ComposeLambda4(4), this);
    }

    @Override
    public final Object fold(TwoArgFunction operation, Object initial) {
        return operation.invoke(this.rest.fold(operation, initial), this.head);
    }

    @Override
    public final Result2 create(ConnectionCallback key) {
        EntryChain node = this;
        key.getClass();
        while (true) {
            // Each node's head is tried in turn, and the first non-null answer ends the search.
            Result2 result2 = node.head.create(key);
            if (result2 != null) {
                return result2;
            }
            Pipeline next = node.rest;
            if (!(next instanceof EntryChain)) {
                return next.create(key);
            }
            node = (EntryChain) next;
        }
    }
}
