/*
 * Process-wide singleton that publishes playback progress and a cycling data counter into
 * ObservableValue objects kept per string key. Two java.util.Timer tasks, started on demand, write
 * into those values from their timer threads. One advances playStartTime while playing is set and
 * the count is below maxTime; the other counts seconds. getPlayState creates a key's value on
 * first request, so timers, setters and observers share it by name. stopTimer drops a key and can
 * cancel the data timer.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PlayTimer {
    /**
     * Starts at -1 so that the first data tick publishes 0.
     */
    public int dataCounter = -1;
    public boolean playing;
    public final Map<String, ObservableValue> playStates;
    public Timer playTimer;
    public int playStartTime;
    public int maxTime;
    public Timer dataTimer;

    public abstract static class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, which the JVM does once under
         * class-initialization locking.
         */
        public static final PlayTimer instance = new PlayTimer();

        public static PlayTimer getInstance() {
            return instance;
        }
    }

    public PlayTimer(){
        this.maxTime = 0;
        this.playStartTime = 0;
        this.playing = false;
        this.playStates = new HashMap();
    }

    public static PlayTimer getInstance() {
        return InstanceHolder.getInstance();
    }

    public void startPlayTimer(String key) {
        Logger2.log("startTiming", "startPlayTiming = " + key);
        // Only the first call starts a task; later calls, even with another key, leave the running
        // task publishing to the first key.
        if (this.playTimer == null) {
            Logger2.log("startTiming", "startPlayTiming2 = " + key);
            this.playTimer = new Timer();
            this.playTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Example: with maxTime 50 and playStartTime 48, two ticks publish 49 and 50,
                    // then nothing until maxTime grows or playStartTime is set lower.
                    if (PlayTimer.this.playing && PlayTimer.this.maxTime > PlayTimer.this.playStartTime) {
                        PlayTimer.this.playStartTime++;
                        PlayTimer.getInstance().getPlayState(key).setValue(PlayTimer.this.playStartTime);
                    }
                }
            }, 10L, 100L);
        }
    }

    public void startDataTimer(String key) {
        if (this.dataTimer == null) {
            this.dataTimer = new Timer();
            this.dataTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Increment, publish, then wrap. Starting from -1, the ticks publish 0 up to
                    // 33; publishing 33 resets the counter to 0, and later cycles publish 1 to 33.
                    PlayTimer.this.dataCounter++;
                    PlayTimer.getInstance().getPlayState(key).setValue(PlayTimer.this.dataCounter);
                    if (PlayTimer.this.dataCounter > 32) {
                        PlayTimer.this.dataCounter = 0;
                    }
                }
            }, 1000L, 1000L);
        }
    }

    public synchronized void stopTimer(String key) {
        // Only the key "GetData_Timer" cancels the data timer; resetting the counter to -1 makes a
        // restart publish 0 first.
        if (key.equals("GetData_Timer") && this.dataTimer != null) {
            this.dataTimer.cancel();
            this.dataTimer = null;
            this.dataCounter = -1;
        }
        // Once the key is dropped, the next getPlayState call creates a new value that earlier
        // observers do not watch, including a call from a running timer tick.
        if (this.playStates.containsKey(key)) {
            this.playStates.remove(key);
        }
    }

    public void setPlayStartTime(int time) {
        Logger2.log("startTiming", "setPlayStartTime = " + time);
        this.playStartTime = time;
        // Always published under "playing", whatever key startPlayTimer was given.
        getInstance().getPlayState("playing").setValue(Integer.valueOf(this.playStartTime));
    }

    public void setPlaying(boolean playing) {
        Logger2.log("startTiming", "setPlayStatus = " + playing);
        this.playing = playing;
    }

    public void setMaxTime(int maxTime) {
        Logger2.log("startTiming", "max_time = " + maxTime);
        this.maxTime = maxTime;
    }

    public ObservableValue getPlayState(String key) {
        return getPlayState(key, Object.class);
    }

    /**
     * cls only fixes the type parameter; the stored value's type is never checked. Synchronized
     * with stopTimer, so creating and removing a key cannot interleave.
     */
    public synchronized <T> ObservableValue<T> getPlayState(String key, Class<T> cls) {
        if (!this.playStates.containsKey(key)) {
            this.playStates.put(key, new ObservableValue());
            this.playStates.containsKey(key);
        }
        return this.playStates.get(key);
    }

    /** A non-sticky view of the key: its observers get only the values posted after they observe. */
    public <T> ObservableValue<T> getPlayState(String key, Class<T> cls, boolean sticky) {
        ObservableValue<T> value = getPlayState(key, cls);
        return sticky ? value : new ObservableValue<T>() {
            @Override
            public void observe(LifecycleOwner owner, Observer<? super T> observer) {
                int[] posted = {0};
                Observer<T> counter = v -> posted[0]++; // counts the value held now, then each one posted
                value.observeForever(counter);
                int held = posted[0];
                // Values reach the caller's observer only once the counter has seen more
                // deliveries than it had at subscription.
                value.observe(owner, v -> { if (posted[0] > held) observer.onChanged(v); });
                // The counter is registered forever, so it is removed here when the owner is
                // destroyed.
                owner.getLifecycle().addObserver((LifecycleEventObserver) (o, event) -> { if (event == Lifecycle.Event.ON_DESTROY) value.removeObserver(counter); });
            }
            // Writes and reads go to the shared value, so every observer of the key sees them.
            @Override
            public void setValue(T v) { value.setValue(v); }
            @Override
            public void postValue(T v) { value.postValue(v); }
            @Override
            public T getValue() { return value.getValue(); }
        };
    }

}
