package co.zenvotix.dogs;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Host set-up: a device gives a text toast of an app that targets SDK 28 a view holding a TextView
 * android.R.id.message, which QuestionActivity colours; Robolectric's own shadow gives none.
 */
@Implements(Toast.class)
public class ToastViewShadow extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        message.setText(text);
        toast.setView(message);
        return toast;
    }
}
