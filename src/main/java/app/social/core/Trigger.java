package app.social.core;

import androidx.lifecycle.MutableLiveData;

/** LiveData that is set to start something, which its observer runs. */
public class Trigger<T> extends MutableLiveData<T> {
    public void update(T value) {
        setValue(value);
    }
}
