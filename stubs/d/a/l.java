// Stand-in for RxJava 2's Scheduler: holds an io.reactivex.Scheduler.
package d.a;

public class l {
    public final io.reactivex.Scheduler scheduler;

    public l(io.reactivex.Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
