/*
 * Part of the device stand-in: Robolectric's activity shadow, told when a screen closes its whole task
 * (finishAffinity, finishAndRemoveTask), which Robolectric treats as a plain finish. The device then closes every
 * screen below it too, as a phone does. Registered in robolectric.properties.
 */
package standin.device;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class TaskShadow extends ShadowActivity {

    boolean closesTask;

    @Implementation
    @Override
    protected void finishAffinity() {
        closesTask = true;
        super.finishAffinity();
    }

    @Implementation
    @Override
    protected void finishAndRemoveTask() {
        closesTask = true;
        super.finishAndRemoveTask();
    }
}
