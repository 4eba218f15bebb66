/*
 * Checks that the relay made by PendingSubject.FACTORY holds values until a first subscriber
 * arrives and hands them over in order. Values sent after that go out live, and a second
 * subscriber gets none of the held values.
 */
package rx.subject;

import app.rx.subject.SubjectBase;
import io.reactivex.observers.TestObserver;
import org.junit.Test;

public class PendingSubjectTest {
    @Test
    public void queuesValuesUntilTheFirstSubscriber() {
        SubjectBase<Integer> relay = PendingSubject.FACTORY.create();
        relay.accept(1);
        relay.accept(2);
        TestObserver<Integer> observer = relay.test();
        relay.accept(3);
        observer.assertValues(1, 2, 3);
        relay.test().assertNoValues();
    }
}
