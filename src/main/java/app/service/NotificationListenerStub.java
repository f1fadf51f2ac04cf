/*
 * NotificationListener with no behaviour of its own; the constructor ignores the activity it
 * receives.
 */
package app.service;

import app.ads.NotificationListener;

import com.solviro.thanossnap.MainActivity;

public class NotificationListenerStub implements NotificationListener {

    public NotificationListenerStub(MainActivity activity) {
    }
}
