package queue;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.internal.fuseable.SimplePlainQueue;

import io.reactivex.internal.util.Pow2;

/**
 * Ring buffer in which a null slot means free. producerLimit is a plain field read and written
 * only in offer.
 */
public final class SpscQueue<E> extends AtomicReferenceArray<E> implements SimplePlainQueue<E> {
   final int mask;
   final AtomicLong producerIndex;
   final AtomicLong consumerIndex;
   long producerLimit;
   final int lookAheadStep;
   private static final Integer maxLookAheadStep;
   
   int indexFor(long index) {
      return this.maskedIndex(index, this.mask);
   }
   
   int maskedIndex(long index, int mask) {
      // Wraps correctly only when the array length is a power of two. With length 8, mask 7 maps
      // index 10 to slot 2.
      return (int)index & mask;
   }
   
   E lvElement(int index) {
      return this.get(index);
   }
   
   @Override
   public void clear() {
      do {
         // Polls until poll returns null, repeating while isEmpty still sees pending elements.
         do {
         } while(this.poll() != null);
      } while(!this.isEmpty());

   }
   
   void soConsumerIndex(long index) {
      this.consumerIndex.lazySet(index);
   }
   
   void soElement(int index, E element) {
      this.lazySet(index, element);
   }
   
   void soProducerIndex(long index) {
      this.producerIndex.lazySet(index);
   }
   
   // Polls the next element, or returns null when the queue is empty
   @Override
   public E poll() {
      long consumerIdx = this.consumerIndex.get();
      int index = this.indexFor(consumerIdx);
      E element = this.lvElement(index);
      if (element == null) {
         return null;
      }
      this.soConsumerIndex(consumerIdx + 1L);
      // The slot counts as free to the producer only once it is nulled.
      this.soElement(index, null);
      return element;
   }
   
   // Offers an element; returns false when the queue is full
   @Override
   public boolean offer(E e) {
      Objects.requireNonNull(e, "Null is not a valid element");
      int localMask = this.mask;
      long producerIndex = this.producerIndex.get();
      int index = this.maskedIndex(producerIndex, localMask);
      if (producerIndex >= this.producerLimit) {
         // Look ahead so the slot check is needed only once per lookAheadStep offers
         long lookAheadIndex = this.lookAheadStep + producerIndex;
         // An empty slot lookAheadStep ahead lets later offers up to that index skip the check.
         // With step 4 at index 10, the limit becomes 14.
         if (this.lvElement(this.maskedIndex(lookAheadIndex, localMask)) == null) {
            this.producerLimit = lookAheadIndex;
         } else if (this.lvElement(index) != null) {
            return false;
         }
      }

      // The element is stored before producerIndex advances.
      this.soElement(index, e);
      this.soProducerIndex(producerIndex + 1L);
      return true;
   }
   
   @Override
   public boolean offer(E v1, E v2) {
      return offer(v1) && offer(v2);
   }

   @Override
   public boolean isEmpty() {
      return this.producerIndex.get() == this.consumerIndex.get();
   }
   
   public SpscQueue(int capacity) {
      super(Pow2.roundToPowerOfTwo(capacity));
      this.mask = this.length() - 1;
      this.producerIndex = new AtomicLong();
      this.consumerIndex = new AtomicLong();
      // Capacity 16 gives step 4. A capacity under 4 gives step 0, so each offer at the limit
      // checks its own slot.
      this.lookAheadStep = Math.min(capacity / 4, maxLookAheadStep);
   }
   
   static {
      maxLookAheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
   }
}
