// Stand-in for the data binding runtime's TextViewBindingAdapter (androidx.databinding.adapters).
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text only when it differs, so a rebind does not move the cursor or relayout. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        // Ignores spans; the library compares Spanned with equals.
        if (text == old || (text != null && text.toString().contentEquals(old))) return;
        view.setText(text);
    }
}
