// Small working replacement for the TastyToast library, which no registry serves: shows a plain
// Toast with the text; the type only names the look the library would give it.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {

    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    public static final int SUCCESS = 1;
    public static final int WARNING = 2;

    /**
     * The type is ignored in this stub, so every toast looks plain, whereas the library draws a
     * styled toast with an icon for each type.
     */
    public static Toast makeText(Context context, String msg, int length, int type) {
        Toast toast = Toast.makeText(context, msg, length);
        toast.show();
        return toast;
    }
}
