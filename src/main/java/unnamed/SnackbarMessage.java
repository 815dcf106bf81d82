/*
 * A LiveData of string resource ids that calls its listener once per setValue. setValue raises a
 * pending flag, and the observer clears the flag atomically before calling the listener. The flag
 * is shared, so with several observers only the first one to run gets the message.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A message for a snackbar, given as a string resource: each value set is shown once, so a
 * message is not shown again when the screen is recreated.
 */
public class SnackbarMessage extends MutableLiveData<Integer> {

    public interface MessageListener {
        void showMessage(int stringRes);
    }

    private final AtomicBoolean pending = new AtomicBoolean(false);

    public void observe(LifecycleOwner owner, final MessageListener listener) {
        super.observe(owner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer stringRes) {
                // A null value is skipped before compareAndSet runs, so the flag stays raised.
                if (stringRes != null && pending.compareAndSet(true, false)) {
                    listener.showMessage(stringRes);
                }
            }
        });
    }

    @Override
    public void setValue(Integer stringRes) {
        pending.set(true);
        super.setValue(stringRes);
    }
}
