package im.maka.wenzy;

import android.text.Spanned;
import android.widget.TextView;

/**
 * Binding adapters of fragment_vip: the view model's text fills a title that the page left empty,
 * so a title the page set itself (half-screen mode) stays.
 */
public class BindingAdapters {

  public static void bindTitle(TextView view, Spanned title) {
    if (title != null && view.getText().length() == 0) {
      view.setText(title);
    }
  }

  public static void bindTitleDes(TextView view, Spanned titleDes) {
    if (titleDes != null && view.getText().length() == 0) {
      view.setText(titleDes);
    }
  }
}
